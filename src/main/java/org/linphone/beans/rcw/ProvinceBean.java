package org.linphone.beans.rcw;

/** Gson item of Globle_Rcw.citys. No caller reads its fields yet. */
public class ProvinceBean {
}
