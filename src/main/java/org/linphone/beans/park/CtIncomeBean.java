package org.linphone.beans.park;

/** A parking income record of "ltcw_lb" (Gson target; no field of it is read yet). */
public class CtIncomeBean {
}
