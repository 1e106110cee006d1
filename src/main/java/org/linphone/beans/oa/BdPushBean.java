package org.linphone.beans.oa;

/** The push message last received, kept in Globle_Mode.bdPushBean (no field of it is read yet). */
public class BdPushBean {
}
