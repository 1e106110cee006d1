package org.linphone.beans.qr;

/** Gson item of Globle_Ewm.ewm_hmd_list (blacklist). No caller reads its fields yet. */
public class QrBlacklistBean {
}
