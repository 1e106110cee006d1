package org.linphone.beans.qr;

/** Gson target of Globle_Ewm.ewm_search_gl (management search options). No caller reads its fields yet. */
public class QrSearchBean {
}
