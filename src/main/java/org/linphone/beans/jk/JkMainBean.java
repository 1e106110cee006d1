package org.linphone.beans.jk;

import java.util.List;

/** The camera list reply of "jk_sj" / "gbjk_lst": the user's cameras and those shared with them. */
public class JkMainBean {
    private List<JkVideoBean> lst;

    public List<JkVideoBean> getLst() {
        return lst;
    }
}
