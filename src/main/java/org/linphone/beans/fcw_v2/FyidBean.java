package org.linphone.beans.fcw_v2;

/** Gson target of Globle_Fcw.fyfbadd: the id of the new listing. */
public class FyidBean {
    private String id;

    public String getId() { return id; }
}
