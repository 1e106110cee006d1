package org.linphone.beans.oa;

/** A community of the "wy_xq_lst" reply (Gson target; no field of it is read yet). */
public class CommunityBean {
}
