package org.linphone.beans.iot;

/** The IoT device list of "device_lst" (Gson target; no field of it is read yet). */
public class IotMainBean {
}
