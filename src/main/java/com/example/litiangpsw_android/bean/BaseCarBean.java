package com.example.litiangpsw_android.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The fields every car carries in the GPS service's replies (CarList, Xzcarwz2016). Screens that
 * take either kind of car read it back as this type.
 */
public abstract class BaseCarBean implements Parcelable {
    private String carID;
    private String carNO;
    private String machineNO;

    protected BaseCarBean() {
    }

    protected BaseCarBean(Parcel in) {
        carID = in.readString();
        carNO = in.readString();
        machineNO = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(carID);
        dest.writeString(carNO);
        dest.writeString(machineNO);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getCarID() {
        return carID;
    }

    public String getCarNO() {
        return carNO;
    }

    public String getMachineNO() {
        return machineNO;
    }
}
