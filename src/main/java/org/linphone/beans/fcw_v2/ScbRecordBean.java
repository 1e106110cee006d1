package org.linphone.beans.fcw_v2;

/** Gson item of Globle_Fcw.cwlist (account records). No caller reads its fields yet. */
public class ScbRecordBean {
}
