package org.linphone.beans;

/** One advert of the "homemenu" reply's "adv" list (Gson target; no field of it is read yet). */
public class AdvBean {
}
