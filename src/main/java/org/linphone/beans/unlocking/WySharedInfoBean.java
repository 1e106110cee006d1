package org.linphone.beans.unlocking;

/** One visitor-share record of "fkfx_upd" (Gson target; no field of it is read yet). */
public class WySharedInfoBean {
}
