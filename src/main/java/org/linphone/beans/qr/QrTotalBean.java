package org.linphone.beans.qr;

/** Gson target of Globle_Ewm.ewm_cw_yj / ewm_cw_ej (accounts). No caller reads its fields yet. */
public class QrTotalBean {
}
