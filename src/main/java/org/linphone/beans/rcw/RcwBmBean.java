package org.linphone.beans.rcw;

/** Gson item of Globle_Rcw.qybm_lst (company departments). No caller reads its fields yet. */
public class RcwBmBean {
}
