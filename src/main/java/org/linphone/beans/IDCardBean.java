/*
 * Holds the fields read from one identity card: every field is a string except the photo bytes.
 * There is no setter and no constructor with arguments, so the fields are filled by reflection or
 * stay null.
 */
package org.linphone.beans;

/** An identity card as read for real-name verification (smrz_add); avatar is the card's photo. */
public class IDCardBean {
    private String phone;
    private String name;
    private String sex;
    private String ethnicity;
    private String birth;
    private String address;
    private String cardNo;
    private String authority;
    private String period;
    private String dn;
    /**
     * Raw image bytes of the card photo. getAvatar returns this same array, so changes made
     * through it change the bean.
     */
    private byte[] avatar;

    public String getPhone() {
        return phone;
    }

    public String getName() {
        return name;
    }

    public String getSex() {
        return sex;
    }

    public String getEthnicity() {
        return ethnicity;
    }

    public String getBirth() {
        return birth;
    }

    public String getAddress() {
        return address;
    }

    public String getCardNo() {
        return cardNo;
    }

    public String getAuthority() {
        return authority;
    }

    public String getPeriod() {
        return period;
    }

    public String getDn() {
        return dn;
    }

    public byte[] getAvatar() {
        return avatar;
    }
}
