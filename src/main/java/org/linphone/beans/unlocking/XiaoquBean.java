package org.linphone.beans.unlocking;

/** A community, building, door or room of "wy_xq_lst2", "wy_ld_lst", "wy_md_lst", "wy_fh_lst" (Gson target; no field of it is read yet). */
public class XiaoquBean {
}
