package org.linphone.beans.fcw;

/** Gson target of Globle_Fcw.PortSfbz (port fee standard). No caller reads its fields yet. */
public class PortSfbzBean {
}
