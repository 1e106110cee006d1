package org.linphone.beans.rcw;

/** Gson target of Globle_Rcw.check. No caller reads its fields yet. */
public class RcwCheckBean {
}
