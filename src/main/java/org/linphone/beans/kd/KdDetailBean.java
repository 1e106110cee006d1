/*
 * Holds one broadband account from the reply. The fields have no setters, so they are filled by
 * field name when the reply is parsed, and any key the reply omits leaves its String field null.
 */
package org.linphone.beans.kd;

/** "data" of kd_user_info: one broadband account. */
public class KdDetailBean {
    private String uid;
    private String username;
    private String gs;
    private String reply;
    private String aplx;
    private String disable_time;
    private String lck;
    private String bq;

    public String getUid() {
        return uid;
    }

    public String getUsername() {
        return username;
    }

    public String getGs() {
        return gs;
    }

    public String getReply() {
        return reply;
    }

    public String getAplx() {
        return aplx;
    }

    public String getDisable_time() {
        return disable_time;
    }

    public String getLck() {
        return lck;
    }

    public String getBq() {
        return bq;
    }
}
