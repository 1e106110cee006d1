package org.linphone.beans.oa;

/** A province, city or district of the area lists (keys as the server spells them). */
public class AreaBean {
    private String ProvinceID;
    private String ProvinceName;
    private String CityID;
    private String CityName;
    private String DistrictID;
    private String DistrictName;

    public String getProvinceID() {
        return ProvinceID;
    }

    public String getProvinceName() {
        return ProvinceName;
    }

    public String getCityID() {
        return CityID;
    }

    public String getCityName() {
        return CityName;
    }

    public String getDistrictID() {
        return DistrictID;
    }

    public String getDistrictName() {
        return DistrictName;
    }
}
