package org.linphone.beans.fcw_v2;

/** Gson item of Globle_Fcw.txlist (withdrawal records). No caller reads its fields yet. */
public class TxRecordBean {
}
