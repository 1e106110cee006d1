package org.linphone.beans.rcw;

/** Gson target of Globle_Rcw.zpzx_sy (recruitment home page). No caller reads its fields yet. */
public class RcwHomeBean {
}
