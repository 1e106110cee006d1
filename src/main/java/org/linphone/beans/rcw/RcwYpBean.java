package org.linphone.beans.rcw;

/** Gson item of Globle_Rcw.ypsc_qy_lst (applications received). No caller reads its fields yet. */
public class RcwYpBean {
}
