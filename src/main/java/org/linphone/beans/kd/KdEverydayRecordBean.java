package org.linphone.beans.kd;

/** Element of the data list of Globle_Kd.kd_radacct_lst. No caller reads its fields yet. */
public class KdEverydayRecordBean {
}
