package org.linphone.beans.kd;

/** Element of the "kd" list of Globle_Kd.kd_dw. No caller reads its fields yet. */
public class KdDwBean {
}
