/*
 * Models the cart as nested lists: merchants (sj), each holding cart rows (cars). Only the
 * innermost CarsBean is Parcelable, so single rows, not the whole cart or a merchant, can travel
 * to another screen. Within a row, sl and select can be changed through setters and every other
 * field is read-only. The select flag also goes through the parcel, so a row's selection survives
 * the trip.
 */
package org.linphone.beans.shop;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/** "data" of gwc_lst: the cart grouped by merchant. */
public class ShoppingCarBean {
    private List<SjBean> sj;

    public List<SjBean> getSj() {
        return sj;
    }

    /** One merchant's cart rows. */
    public static class SjBean {
        private List<CarsBean> cars;

        public List<CarsBean> getCars() {
            return cars;
        }

        /** One cart row; select is local state. Passed to order confirmation as an extra. */
        public static class CarsBean implements Parcelable {
            private int id;
            private int spid;
            private int sl;
            /**
             * jg is a float here, unlike OrderBean's double, and it is written and read as a float
             * in the parcel.
             */
            private float jg;
            private String mc;
            private String username;
            private String sl2;
            /**
             * select defaults to false unless setSelect changes it or it is read from a parcel.
             */
            private boolean select;

            public int getId() {
                return id;
            }

            public int getSpid() {
                return spid;
            }

            public int getSl() {
                return sl;
            }

            /**
             * Changes only this object; a copy already written to a parcel keeps the value it had
             * when written.
             */
            public void setSl(int sl) {
                this.sl = sl;
            }

            public float getJg() {
                return jg;
            }

            public String getMc() {
                return mc;
            }

            public String getUsername() {
                return username;
            }

            public String getSl2() {
                return sl2;
            }

            public boolean isSelect() {
                return select;
            }

            public void setSelect(boolean select) {
                this.select = select;
            }

            /**
             * The reads mirror writeToParcel one for one (int, int, int, float, then three
             * strings, then a byte). A field added to one side must be added at the same position
             * on the other.
             */
            protected CarsBean(Parcel in) {
                id = in.readInt();
                spid = in.readInt();
                sl = in.readInt();
                jg = in.readFloat();
                mc = in.readString();
                username = in.readString();
                sl2 = in.readString();
                // Booleans cross the parcel as a byte: writeToParcel writes 1 for true and 0 for
                // false, and any nonzero byte reads back as true.
                select = in.readByte() != 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeInt(id);
                dest.writeInt(spid);
                dest.writeInt(sl);
                dest.writeFloat(jg);
                dest.writeString(mc);
                dest.writeString(username);
                dest.writeString(sl2);
                dest.writeByte((byte) (select ? 1 : 0));
            }

            @Override
            public int describeContents() {
                return 0;
            }

            public static final Creator<CarsBean> CREATOR = new Creator<CarsBean>() {
                @Override
                public CarsBean createFromParcel(Parcel in) {
                    return new CarsBean(in);
                }

                @Override
                public CarsBean[] newArray(int size) {
                    return new CarsBean[size];
                }
            };
        }
    }
}
