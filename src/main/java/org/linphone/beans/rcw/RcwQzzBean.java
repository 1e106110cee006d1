package org.linphone.beans.rcw;

/** Gson target of Globle_Rcw.qzz_info / qzz_ck (job seeker profile). No caller reads its fields yet. */
public class RcwQzzBean {
}
