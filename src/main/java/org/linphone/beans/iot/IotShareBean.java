package org.linphone.beans.iot;

/** A user an IoT device is shared with ("gxsblst") (Gson target; no field of it is read yet). */
public class IotShareBean {
}
