package org.linphone.beans.fcw_v2;

/** A banner ad: picture xt; tapping opens url/dt according to the link type ljlx (Globle.onAdsImagClick). */
public class AdBean {
    private String xt;
    private String ljlx;
    private String dt;
    private String url;

    public String getXt() { return xt; }
    public String getLjlx() { return ljlx; }
    public String getDt() { return dt; }
    public String getUrl() { return url; }
}
