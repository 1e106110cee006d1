package org.linphone.beans.iot;

/** An IoT device's details of "device_info" (Gson target; no field of it is read yet). */
public class IotDeviceInfoBean {
}
