package org.linphone.beans.qr;

/** Gson target of Globle_Ewm.ewm_lst_tj (statistics). No caller reads its fields yet. */
public class QrTotalInfoBean {
}
