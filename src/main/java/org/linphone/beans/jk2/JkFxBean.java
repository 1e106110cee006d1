package org.linphone.beans.jk2;

/** A share of a camera ("jk_fx_list"): share id, the user it is shared with and when. */
public class JkFxBean {
    private int id;
    private String username;
    private String adddate;

    public int getId() {
        return id;
    }

    public String getUsername() {
        return username;
    }

    public String getAdddate() {
        return adddate;
    }
}
