package org.linphone.beans.kd;

import java.util.List;

/** "data" of kd_lb: the points (sjbh) of a category near a position. */
public class KdProjectDataBean {
    private List<KdPointBean> sjbh;

    public List<KdPointBean> getSjbh() {
        return sjbh;
    }
}
