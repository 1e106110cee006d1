package org.linphone.beans;

/**
 * The signed-in user: Gson target of the Login reply and of userinfo's data, kept locally by
 * Globle_Mode.saveUserInfoToLocal. oaapi and wyapi are the per-user service addresses that
 * Globle.setApiUrl takes (absent: the configured server).
 */
public class UserBean {
    private String username;
    private String password;
    private String ico;
    private String dqye;
    private String kdsq;
    private String fxms;
    private String bfxms;
    private String androidVer;
    private String androidApk;
    private String oaapi;
    private String wyapi;

    public String getUsername() {
        return username;
    }

    public String getPassword() {
        return password;
    }

    /** Avatar image URL. */
    public String getIco() {
        return ico;
    }

    /** Account balance. */
    public String getDqye() {
        return dqye;
    }

    /** Broadband application page URL. */
    public String getKdsq() {
        return kdsq;
    }

    /** Text shown for goods that pay a distribution share. */
    public String getFxms() {
        return fxms;
    }

    /** Text shown for goods that pay none. */
    public String getBfxms() {
        return bfxms;
    }

    /** Newest app version on the server. */
    public String getAndroidVer() {
        return androidVer;
    }

    /** Download URL of the newest app. */
    public String getAndroidApk() {
        return androidApk;
    }

    public String getOaapi() {
        return oaapi;
    }

    public String getWyapi() {
        return wyapi;
    }
}
