package org.linphone.beans.oa;

/** A client visit record of the "bfkh_load" reply (Gson target; no field of it is read yet). */
public class VisitingClientsBean {
}
