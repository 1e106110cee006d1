package org.linphone.beans.fcw_v2;

/** Gson item of Globle_Fcw.jflist (points records). No caller reads its fields yet. */
public class JfRecordBean {
}
