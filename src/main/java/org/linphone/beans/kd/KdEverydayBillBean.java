package org.linphone.beans.kd;

/** Element of the data list of Globle_Kd.kd_raddate_day. No caller reads its fields yet. */
public class KdEverydayBillBean {
}
