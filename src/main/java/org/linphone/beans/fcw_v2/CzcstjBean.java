package org.linphone.beans.fcw_v2;

/** Gson item of Globle_Fcw.czcstj_v2 and Globle_Rcw.search_qzz / search_qyxx (filter options). No caller reads its fields yet. */
public class CzcstjBean {
}
