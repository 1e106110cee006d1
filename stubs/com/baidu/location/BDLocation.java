// Stand-in for the Baidu Location SDK's BDLocation: one location fix with its type, accuracy radius
// in metres and, when asked for, its address.
package com.baidu.location;

public class BDLocation {
    public static final int TypeGpsLocation = 61;
    public static final int TypeNetWorkLocation = 161;

    private double latitude;
    private double longitude;
    private float radius;
    private int locType;
    private Address address = new Address(null);

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public float getRadius() {
        return radius;
    }

    public void setRadius(float radius) {
        this.radius = radius;
    }

    public int getLocType() {
        return locType;
    }

    public void setLocType(int locType) {
        this.locType = locType;
    }

    /** Never null; its address is null when none is known. */
    public Address getAddress() {
        return address;
    }

    public String getAddrStr() {
        return address.address;
    }

    public void setAddrStr(String addrStr) {
        address = new Address(addrStr);
    }
}
