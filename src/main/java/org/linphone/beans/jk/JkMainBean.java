package org.linphone.beans.jk;

/** The camera list reply of "jk_sj" / "gbjk_lst" (Gson target; no field of it is read yet). */
public class JkMainBean {
}
