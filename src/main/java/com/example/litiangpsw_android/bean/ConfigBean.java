package com.example.litiangpsw_android.bean;

import java.util.List;

/**
 * The GPS service's app configuration: current version and its APK, the home menu rows and the
 * home carousel.
 */
public class ConfigBean {
    private String verName;
    private String apk;
    private String xs;
    private List<MenuBean> menu;
    private List<AdvBean> adv;

    public String getVerName() {
        return verName;
    }

    public String getApk() {
        return apk;
    }

    public String getXs() {
        return xs;
    }

    public List<MenuBean> getMenu() {
        return menu;
    }

    public List<AdvBean> getAdv() {
        return adv;
    }

    /** A home menu entry: label, its colour (#RRGGBB), icon URL and the page it opens. */
    public static class MenuBean {
        private String txt;
        private String color;
        private String img;
        private String url;

        public String getTxt() {
            return txt;
        }

        public String getColor() {
            return color;
        }

        public String getImg() {
            return img;
        }

        public String getUrl() {
            return url;
        }
    }

    /** A carousel slide: image URL and the page it links to. */
    public static class AdvBean {
        private String url;
        private String img;

        public String getUrl() {
            return url;
        }

        public String getImg() {
            return img;
        }
    }
}
