package org.linphone.beans.fcw;

/** Gson target of Globle_Fcw.fcwlogin (property-module user). No caller reads its fields yet. */
public class FcwUserBean {
}
