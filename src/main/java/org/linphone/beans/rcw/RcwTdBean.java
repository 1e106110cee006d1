package org.linphone.beans.rcw;

/** Gson item of Globle_Rcw.ypsc_gr_lst (applications sent). No caller reads its fields yet. */
public class RcwTdBean {
}
