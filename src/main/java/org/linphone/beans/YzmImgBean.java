package org.linphone.beans;

/** The "random" reply: the picture verification code as Base64 image text. */
public class YzmImgBean {
    private String img;

    public String getImg() {
        return img;
    }
}
