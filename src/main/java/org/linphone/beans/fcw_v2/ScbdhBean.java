package org.linphone.beans.fcw_v2;

/** Gson target of Globle_Fcw.scbdh (exchange info). No caller reads its fields yet. */
public class ScbdhBean {
}
