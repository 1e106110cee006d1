package org.linphone.beans.fcw;

import java.util.List;

/** Search options of Globle_Fcw.SearchJgHx, filled by hand from the reply's top-level keys. */
public class JianSuoConfigBean {
    private String zxbz;
    private String jg;
    private String hx;
    private String fypz;
    private String jgdw;
    private String month;
    private String lc;
    private String ckjf;
    private List<QyBean> qy;

    public void setZxbz(String zxbz) { this.zxbz = zxbz; }
    public void setJg(String jg) { this.jg = jg; }
    public void setHx(String hx) { this.hx = hx; }
    public void setFypz(String fypz) { this.fypz = fypz; }
    public void setJgdw(String jgdw) { this.jgdw = jgdw; }
    public void setMonth(String month) { this.month = month; }
    public void setLc(String lc) { this.lc = lc; }
    public void setCkjf(String ckjf) { this.ckjf = ckjf; }
    public void setQy(List<QyBean> qy) { this.qy = qy; }

    /** Gson item of the reply's data (districts). No caller reads its fields yet. */
    public static class QyBean {
    }
}
