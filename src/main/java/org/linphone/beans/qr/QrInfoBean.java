package org.linphone.beans.qr;

/** Gson item of Globle_Ewm.ewm_lst_my / ewm_bind (my move-car QR codes). No caller reads its fields yet. */
public class QrInfoBean {
}
