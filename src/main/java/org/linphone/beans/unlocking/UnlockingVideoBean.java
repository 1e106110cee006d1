package org.linphone.beans.unlocking;

/** A door device's details of "wy_md_sb" (Gson target; no field of it is read yet). */
public class UnlockingVideoBean {
}
