package org.linphone.beans.fcw_v2;

/** Gson target of Globle_Fcw.czcslist (listing page). No caller reads its fields yet. */
public class FcwV2PyBean {
}
