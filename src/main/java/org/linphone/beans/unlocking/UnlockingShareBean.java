package org.linphone.beans.unlocking;

/** The visitor-share data of "fkfx_data" (Gson target; no field of it is read yet). */
public class UnlockingShareBean {
}
