package org.linphone.beans.fcw_v2;

/** Gson item of Globle_Fcw.qzqg_lst / qzqg_wd (wanted-to-rent/buy posts). No caller reads its fields yet. */
public class QzqgListBean {
}
