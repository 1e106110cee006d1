package org.linphone.beans.rcw;

/** Gson target of Globle_Rcw.qyxx_info / qyxx_ck (company info). No caller reads its fields yet. */
public class RcwQyInfoBean {
}
