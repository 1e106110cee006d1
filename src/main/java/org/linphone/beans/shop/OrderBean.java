/*
 * Holds one order line as read-only fields and lets it move between screens as a Parcelable.
 * writeToParcel flattens the eleven fields in a fixed order, and CREATOR rebuilds them through the
 * protected Parcel constructor, which reads them back in that same order.
 */
package org.linphone.beans.shop;

import android.os.Parcel;
import android.os.Parcelable;

/** One order line of ddmx_Lst; passed to the order detail screen as the "data" extra. */
public class OrderBean implements Parcelable {
    private int id;
    private int spid;
    private String mc;
    private String mxzt;
    private double zj;
    private String xdsj;
    private String sl1;
    private int sl;
    private String shr;
    private String lxhm;
    private String kddz;

    public int getId() {
        return id;
    }

    public int getSpid() {
        return spid;
    }

    public String getMc() {
        return mc;
    }

    public String getMxzt() {
        return mxzt;
    }

    public double getZj() {
        return zj;
    }

    public String getXdsj() {
        return xdsj;
    }

    public String getSl1() {
        return sl1;
    }

    public int getSl() {
        return sl;
    }

    public String getShr() {
        return shr;
    }

    public String getLxhm() {
        return lxhm;
    }

    public String getKddz() {
        return kddz;
    }

    /**
     * Each field must be read with the same type and at the same position as writeToParcel writes
     * it. A Parcel stores no field names, so swapping two readString calls would silently put one
     * text into the other field, and an int/double mismatch would shift every later value.
     */
    protected OrderBean(Parcel in) {
        id = in.readInt();
        spid = in.readInt();
        mc = in.readString();
        mxzt = in.readString();
        zj = in.readDouble();
        xdsj = in.readString();
        sl1 = in.readString();
        sl = in.readInt();
        shr = in.readString();
        lxhm = in.readString();
        kddz = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeInt(spid);
        dest.writeString(mc);
        dest.writeString(mxzt);
        dest.writeDouble(zj);
        dest.writeString(xdsj);
        dest.writeString(sl1);
        dest.writeInt(sl);
        dest.writeString(shr);
        dest.writeString(lxhm);
        dest.writeString(kddz);
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The platform uses this to unmarshal the extra; newArray only sizes an empty array for
     * typed-array reads.
     */
    public static final Creator<OrderBean> CREATOR = new Creator<OrderBean>() {
        @Override
        public OrderBean createFromParcel(Parcel in) {
            return new OrderBean(in);
        }

        @Override
        public OrderBean[] newArray(int size) {
            return new OrderBean[size];
        }
    };
}
