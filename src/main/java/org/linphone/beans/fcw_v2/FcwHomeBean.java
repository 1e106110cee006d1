package org.linphone.beans.fcw_v2;

/** Gson target of Globle_Fcw.czcssy (property home page). No caller reads its fields yet. */
public class FcwHomeBean {
}
