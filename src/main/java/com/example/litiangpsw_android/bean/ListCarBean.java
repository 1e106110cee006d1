/*
 * Adds the list row's service and position fields, kept as strings, to the base car, plus
 * client-side state: the expiry and selection flags and the resolved address. All of it goes
 * through the Parcel, so the flags and a found address survive passing the car to another screen.
 * getNewBaiDuAddress fills the address fields from a background geocoder callback.
 */
package com.example.litiangpsw_android.bean;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.example.litiangpsw_android.mode.Globle;

/**
 * One row of the CarList reply, plus the state the list screens keep on it: expired, selected, and
 * the address resolved for its position (with the failed attempts counted).
 */
public class ListCarBean extends BaseCarBean {
    private String sfky;
    private String overServiceTime;
    private String xhqd;
    private String ico;
    private String gpsdiff;
    private String speed;
    private String la;
    private String lo;

    private boolean expire;
    private boolean select;
    private String baiduAddress;
    private String baiduAddressLa;
    private String baiduAddressLo;
    /**
     * Public and never reset here, not even on success; it only grows by one per failed lookup.
     * For example, two failures followed by a success leave it at 2.
     */
    public int baiduAddressErrInt;

    public interface onGetBaiDuAddress {
        void onGetBaiduAddress(boolean isOk, String error);
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them, base fields first. Booleans
     * travel as a byte, 1 for true and 0 for false, and any nonzero byte reads as true.
     */
    protected ListCarBean(Parcel in) {
        super(in);
        sfky = in.readString();
        overServiceTime = in.readString();
        xhqd = in.readString();
        ico = in.readString();
        gpsdiff = in.readString();
        speed = in.readString();
        la = in.readString();
        lo = in.readString();
        expire = in.readByte() != 0;
        select = in.readByte() != 0;
        baiduAddress = in.readString();
        baiduAddressLa = in.readString();
        baiduAddressLo = in.readString();
        baiduAddressErrInt = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(sfky);
        dest.writeString(overServiceTime);
        dest.writeString(xhqd);
        dest.writeString(ico);
        dest.writeString(gpsdiff);
        dest.writeString(speed);
        dest.writeString(la);
        dest.writeString(lo);
        dest.writeByte((byte) (expire ? 1 : 0));
        dest.writeByte((byte) (select ? 1 : 0));
        dest.writeString(baiduAddress);
        dest.writeString(baiduAddressLa);
        dest.writeString(baiduAddressLo);
        dest.writeInt(baiduAddressErrInt);
    }

    public static final Parcelable.Creator<ListCarBean> CREATOR = new Parcelable.Creator<ListCarBean>() {
        @Override
        public ListCarBean createFromParcel(Parcel in) {
            return new ListCarBean(in);
        }

        @Override
        public ListCarBean[] newArray(int size) {
            return new ListCarBean[size];
        }
    };

    /**
     * Resolves the car's position to an address and keeps it, with the position it belongs to. A
     * failure clears the address and counts one more failed attempt, which callers use to stop
     * retrying.
     */
    public void getNewBaiDuAddress(Context context, final onGetBaiDuAddress listener) {
        // The position is captured when the request starts, so the stored baiduAddressLa and
        // baiduAddressLo name the point this address was resolved for.
        final String addrLa = la;
        final String addrLo = lo;
        // Globle.jwdJxAddr runs the lookup on a new thread and calls back there. These fields are
        // therefore written, and the listener called, off the main thread; a listener that touches
        // views has to post to the UI thread.
        Globle.jwdJxAddr(context, addrLa, addrLo, new Globle.OnGetAddress() {
            @Override
            public void onAddress(boolean isOk, String address, String city, String district) {
                if (isOk) {
                    baiduAddress = address;
                    baiduAddressLa = addrLa;
                    baiduAddressLo = addrLo;
                    listener.onGetBaiduAddress(true, "");
                } else {
                    // On failure the address becomes an empty string, not null. jwdJxAddr's
                    // failure text arrives in the address argument and is handed to the listener
                    // as the error.
                    baiduAddress = "";
                    baiduAddressErrInt++;
                    listener.onGetBaiduAddress(false, address);
                }
            }
        });
    }

    public String getSfky() {
        return sfky;
    }

    public String getOverServiceTime() {
        return overServiceTime;
    }

    public String getXhqd() {
        return xhqd;
    }

    public String getIco() {
        return ico;
    }

    public String getGpsdiff() {
        return gpsdiff;
    }

    public String getSpeed() {
        return speed;
    }

    public String getLa() {
        return la;
    }

    public String getLo() {
        return lo;
    }

    public boolean isExpire() {
        return expire;
    }

    public void setExpire(boolean expire) {
        this.expire = expire;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public String getBaiduAddress() {
        return baiduAddress;
    }

    public void setBaiduAddress(String baiduAddress) {
        this.baiduAddress = baiduAddress;
    }

    public void setBaiduAddressLa(String baiduAddressLa) {
        this.baiduAddressLa = baiduAddressLa;
    }

    public void setBaiduAddressLo(String baiduAddressLo) {
        this.baiduAddressLo = baiduAddressLo;
    }
}
