package org.linphone.beans.kd;

/** Element of the "distance" list of Globle_Kd.kd_dw_com / kd_d_com. No caller reads its fields yet. */
public class KdPointMapTypeDistanceBean {
}
