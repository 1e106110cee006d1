package org.linphone.beans.kd;

/** Element of the data list of Globle_Kd.kd_user_gl. No caller reads its fields yet. */
public class KdSearchResultBean {
}
