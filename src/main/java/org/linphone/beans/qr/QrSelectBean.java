package org.linphone.beans.qr;

/** Gson target of Globle_Ewm.ewm_search (search options). No caller reads its fields yet. */
public class QrSelectBean {
}
