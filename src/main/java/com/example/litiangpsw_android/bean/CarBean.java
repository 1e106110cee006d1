/*
 * Carries a car's live position as strings, left for the screens that use them to parse, and
 * travels between screens as a Parcelable. The only constructor reads a Parcel.
 */
package com.example.litiangpsw_android.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One car's live position from Xzcarwz2016: the current point (la, lo), the previous one (la1, lo1),
 * speed, direction (0-7, in steps of 45 degrees), signal state and the ready-made info text.
 */
public class CarBean extends BaseCarBean {
    private String la;
    private String lo;
    private String la1;
    private String lo1;
    private String speed;
    private String direction;
    private String xhqd;
    private String panel;

    protected CarBean(Parcel in) {
        // The base fields are read first, then these eight in the order writeToParcel writes them.
        // The two methods must stay in step, or every later field is read into the wrong one.
        super(in);
        la = in.readString();
        lo = in.readString();
        la1 = in.readString();
        lo1 = in.readString();
        speed = in.readString();
        direction = in.readString();
        xhqd = in.readString();
        panel = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(la);
        dest.writeString(lo);
        dest.writeString(la1);
        dest.writeString(lo1);
        dest.writeString(speed);
        dest.writeString(direction);
        dest.writeString(xhqd);
        dest.writeString(panel);
    }

    /**
     * Parcelable requires this static CREATOR so that an Intent extra or Bundle can rebuild the
     * object as a CarBean.
     */
    public static final Parcelable.Creator<CarBean> CREATOR = new Parcelable.Creator<CarBean>() {
        @Override
        public CarBean createFromParcel(Parcel in) {
            return new CarBean(in);
        }

        @Override
        public CarBean[] newArray(int size) {
            return new CarBean[size];
        }
    };

    public String getLa() {
        return la;
    }

    public String getLo() {
        return lo;
    }

    public String getLa1() {
        return la1;
    }

    public String getLo1() {
        return lo1;
    }

    public String getSpeed() {
        return speed;
    }

    public String getDirection() {
        return direction;
    }

    public String getXhqd() {
        return xhqd;
    }

    public String getPanel() {
        return panel;
    }
}
