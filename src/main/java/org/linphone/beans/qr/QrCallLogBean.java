package org.linphone.beans.qr;

/** Gson item of Globle_Ewm.ewm_th_list (call log). No caller reads its fields yet. */
public class QrCallLogBean {
}
