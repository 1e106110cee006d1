/*
 * Carries one broadband work order as parsed from the reply. It has seventeen String fields that
 * are read only through getters, so parsing fills them by their field names and any missing key
 * leaves its field null.
 */
package org.linphone.beans.kd;

/** One broadband work order of kd_pd_lst / kd_pd_work. */
public class KdOrderBean {
    /**
     * id is a String here, unlike the int ids of other beans, so callers compare or pass it on as
     * text.
     */
    private String id;
    private String username;
    private String pwd;
    private String lxr;
    private String lxdh;
    private String lxdz;
    private String bq;
    private String live;
    private String azl;
    private String azg;
    private String tv;
    private String zt;
    private String gdlx;
    private String bz;
    /**
     * adddate, pddate and wcdate stay as the server's text; nothing here parses, validates or
     * orders them.
     */
    private String adddate;
    private String pddate;
    private String wcdate;

    public String getId() {
        return id;
    }

    public String getUsername() {
        return username;
    }

    public String getPwd() {
        return pwd;
    }

    public String getLxr() {
        return lxr;
    }

    public String getLxdh() {
        return lxdh;
    }

    public String getLxdz() {
        return lxdz;
    }

    public String getBq() {
        return bq;
    }

    public String getLive() {
        return live;
    }

    public String getAzl() {
        return azl;
    }

    public String getAzg() {
        return azg;
    }

    public String getTv() {
        return tv;
    }

    public String getZt() {
        return zt;
    }

    public String getGdlx() {
        return gdlx;
    }

    public String getBz() {
        return bz;
    }

    public String getAdddate() {
        return adddate;
    }

    public String getPddate() {
        return pddate;
    }

    public String getWcdate() {
        return wcdate;
    }
}
