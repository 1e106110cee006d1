package org.linphone.beans.rcw;

/** Gson item of Globle_Rcw.qzz_lst (job seekers). No caller reads its fields yet. */
public class RcwFindBean {
}
