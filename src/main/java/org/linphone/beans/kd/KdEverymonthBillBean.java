package org.linphone.beans.kd;

/** Element of the data list of Globle_Kd.kd_raddate_month. No caller reads its fields yet. */
public class KdEverymonthBillBean {
}
