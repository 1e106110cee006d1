package org.linphone.beans.unlocking;

import org.linphone.beans.fcw_v2.AdBean;

import java.util.List;

/**
 * The "wy_sq_lst" data: the keys, the community notices (xq), adverts, and the user's rights as
 * "0"/"1" texts: tjtz may add notices, sfky may manage members, wy is property staff; qyid is the
 * user's company id ("0" = none).
 */
public class UnlockingKeyBean {
    private List<UnlockingBean> data;
    private List<XqBean> xq;
    private List<AdBean> adv;
    private String tjtz;
    private String sfky;
    private String wy;
    private String qyid;

    public List<UnlockingBean> getData() {
        return data;
    }

    public List<XqBean> getXq() {
        return xq;
    }

    public List<AdBean> getAdv() {
        return adv;
    }

    public String getTjtz() {
        return tjtz;
    }

    public String getSfky() {
        return sfky;
    }

    public String getWy() {
        return wy;
    }

    public String getQyid() {
        return qyid;
    }

    /** A community notice; bt is its headline. */
    public static class XqBean {
        private String bt;

        public String getBt() {
            return bt;
        }
    }
}
