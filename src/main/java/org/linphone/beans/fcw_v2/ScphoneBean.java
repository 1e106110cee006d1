package org.linphone.beans.fcw_v2;

/** Gson target of Globle_Fcw.scphone / bddh: the message shown to the user. */
public class ScphoneBean {
    private String msg;

    public String getMsg() { return msg; }
}
