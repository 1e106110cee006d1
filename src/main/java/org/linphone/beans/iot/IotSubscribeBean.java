package org.linphone.beans.iot;

/** A subscription of an IoT device ("sbzl_lst") (Gson target; no field of it is read yet). */
public class IotSubscribeBean {
}
