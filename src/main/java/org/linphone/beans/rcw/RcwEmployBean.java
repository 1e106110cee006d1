package org.linphone.beans.rcw;

/** Gson target/item of Globle_Rcw.zpzx_info / zpzx_ck / zpzx_lst / zpzx_my (job posts). No caller reads its fields yet. */
public class RcwEmployBean {
}
