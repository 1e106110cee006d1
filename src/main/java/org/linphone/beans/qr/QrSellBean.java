package org.linphone.beans.qr;

/** Gson target of Globle_Ewm.ewm_lst_cx (QR codes for sale). No caller reads its fields yet. */
public class QrSellBean {
}
