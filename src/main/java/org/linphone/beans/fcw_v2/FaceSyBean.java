package org.linphone.beans.fcw_v2;

import java.util.ArrayList;
import java.util.List;

/** Gson target of Globle_Face.FaceSy: banner ads and the number of enrolled faces. */
public class FaceSyBean {
    private List<AdBean> adv = new ArrayList<>();
    private String num;

    public List<AdBean> getAdv() { return adv; }
    public String getNum() { return num; }
}
