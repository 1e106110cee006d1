/*
 * Carries a room, its members and each member's granted doors as a three-level Parcelable tree,
 * with UnlockingManageBean holding CyBean entries and each CyBean holding MdBean entries. Each
 * level writes its own strings first and then hands its child list to writeTypedList, which calls
 * the child's writeToParcel once per element. Reading mirrors this with createTypedArrayList and
 * the child's CREATOR. Every id at every level is kept as a string, not an int.
 */
package org.linphone.beans.unlocking;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/** A room of "wy_yz_lst" (id = zyzid, fh = room number) with its members (cy). */
public class UnlockingManageBean implements Parcelable {
    private String id;
    private String fh;
    private List<CyBean> cy;

    public String getId() {
        return id;
    }

    public String getFh() {
        return fh;
    }

    public List<CyBean> getCy() {
        return cy;
    }

    /**
     * The reads must follow the write order: the two strings first, then the member list.
     */
    protected UnlockingManageBean(Parcel in) {
        id = in.readString();
        fh = in.readString();
        // createTypedArrayList reads the length that writeTypedList stored and then one CyBean per
        // entry through CyBean.CREATOR. A null list written there comes back as null, not as an
        // empty list, so getCy can still return null.
        cy = in.createTypedArrayList(CyBean.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(fh);
        // The list is written last and flattened recursively: each member writes its own strings
        // and then its own door list.
        dest.writeTypedList(cy);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<UnlockingManageBean> CREATOR = new Creator<UnlockingManageBean>() {
        @Override
        public UnlockingManageBean createFromParcel(Parcel in) {
            return new UnlockingManageBean(in);
        }

        @Override
        public UnlockingManageBean[] newArray(int size) {
            return new UnlockingManageBean[size];
        }
    };

    /** A member of the room: name, phone, member id and the doors (md) granted to them. */
    public static class CyBean implements Parcelable {
        private String lxr;
        private String lxdh;
        private String yzid;
        private List<MdBean> md;

        public String getLxr() {
            return lxr;
        }

        public String getLxdh() {
            return lxdh;
        }

        public String getYzid() {
            return yzid;
        }

        public List<MdBean> getMd() {
            return md;
        }

        protected CyBean(Parcel in) {
            lxr = in.readString();
            lxdh = in.readString();
            yzid = in.readString();
            // The door list is read with MdBean.CREATOR, mirroring the writeTypedList(md) call
            // that closes CyBean.writeToParcel.
            md = in.createTypedArrayList(MdBean.CREATOR);
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(lxr);
            dest.writeString(lxdh);
            dest.writeString(yzid);
            dest.writeTypedList(md);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * UnlockingManageBean's constructor uses this to rebuild each member.
         */
        public static final Creator<CyBean> CREATOR = new Creator<CyBean>() {
            @Override
            public CyBean createFromParcel(Parcel in) {
                return new CyBean(in);
            }

            @Override
            public CyBean[] newArray(int size) {
                return new CyBean[size];
            }
        };
    }

    /** A door granted to a member: its id (mdid) and name (mdm). */
    public static class MdBean implements Parcelable {
        private String mdid;
        private String mdm;

        public String getMdid() {
            return mdid;
        }

        public String getMdm() {
            return mdm;
        }

        protected MdBean(Parcel in) {
            mdid = in.readString();
            mdm = in.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(mdid);
            dest.writeString(mdm);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * CyBean's constructor uses this for the door list. MdBean is the leaf of the tree and
         * carries only two strings, with no nested list.
         */
        public static final Creator<MdBean> CREATOR = new Creator<MdBean>() {
            @Override
            public MdBean createFromParcel(Parcel in) {
                return new MdBean(in);
            }

            @Override
            public MdBean[] newArray(int size) {
                return new MdBean[size];
            }
        };
    }
}
