package org.linphone.beans.kd;

/** "data" of Globle_Kd.kd_upload1. No caller reads its fields yet. */
public class KdSpeedTest1Bean {
}
