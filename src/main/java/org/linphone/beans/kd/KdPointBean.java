/*
 * Holds one network point from several replies as a Parcelable, so it can be passed between
 * components. The Parcel constructor and writeToParcel copy the same twelve fields in one fixed
 * order, and CREATOR rebuilds instances from a Parcel.
 */
package org.linphone.beans.kd;

import android.os.Parcel;
import android.os.Parcelable;

/** One network point (kd_dw_list, kd_dw_map, kd_lb sjbh, kd_dw kddw/sjdata); carried by map markers. */
public class KdPointBean implements Parcelable {
    private int id;
    private String name;
    private String address;
    /**
     * la and lo are doubles, so a key absent from the reply reads as 0.0 rather than null.
     */
    private double la;
    private double lo;
    private String lbimg;
    private String ms;
    private String rjs;
    private String sfjtb;
    private String sfylgl;
    private String yljm;
    private String dqzt;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getAddress() {
        return address;
    }

    public double getLa() {
        return la;
    }

    public double getLo() {
        return lo;
    }

    public String getLbimg() {
        return lbimg;
    }

    public String getMs() {
        return ms;
    }

    public String getRjs() {
        return rjs;
    }

    public String getSfjtb() {
        return sfjtb;
    }

    public String getSfylgl() {
        return sfylgl;
    }

    public String getYljm() {
        return yljm;
    }

    public String getDqzt() {
        return dqzt;
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them: an int, two Strings, two
     * doubles, then seven Strings. Adding or moving a field means changing both methods the same
     * way, or every later field is read from the wrong bytes.
     */
    protected KdPointBean(Parcel in) {
        id = in.readInt();
        name = in.readString();
        address = in.readString();
        la = in.readDouble();
        lo = in.readDouble();
        lbimg = in.readString();
        ms = in.readString();
        rjs = in.readString();
        sfjtb = in.readString();
        sfylgl = in.readString();
        yljm = in.readString();
        dqzt = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(name);
        dest.writeString(address);
        dest.writeDouble(la);
        dest.writeDouble(lo);
        dest.writeString(lbimg);
        dest.writeString(ms);
        dest.writeString(rjs);
        dest.writeString(sfjtb);
        dest.writeString(sfylgl);
        dest.writeString(yljm);
        dest.writeString(dqzt);
    }

    @Override
    public int describeContents() {
        // Zero: the parcel carries no file descriptors.
        return 0;
    }

    /**
     * Android finds this static field by the name CREATOR when unmarshalling; newArray only
     * allocates an empty array.
     */
    public static final Creator<KdPointBean> CREATOR = new Creator<KdPointBean>() {
        @Override
        public KdPointBean createFromParcel(Parcel in) {
            return new KdPointBean(in);
        }

        @Override
        public KdPointBean[] newArray(int size) {
            return new KdPointBean[size];
        }
    };
}
