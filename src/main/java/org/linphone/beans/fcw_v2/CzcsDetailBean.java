package org.linphone.beans.fcw_v2;

/** Gson target of Globle_Fcw.czcsinfo (listing detail). No caller reads its fields yet. */
public class CzcsDetailBean {
}
