package org.linphone.beans.fcw_v2;

/** Gson target of Globle_Fcw.ssyy. No caller reads its fields yet. */
public class SsyyBean {
}
