package org.linphone.beans;

import org.linphone.beans.fcw_v2.AdBean;

import java.util.List;

/** The "menu_v2" reply: return code, menu sections and the banner adverts. Cached as JSON by SPUtils. */
public class HomeMenuBean2 {
    private int retun_code;
    private List<MBean> menu;
    private List<AdBean> adv;

    public int getRetun_code() {
        return retun_code;
    }

    public List<MBean> getMenu() {
        return menu;
    }

    public List<AdBean> getAdv() {
        return adv;
    }

    /** A menu section: its title and its entries. */
    public static class MBean {
        private String text;
        private List<MenuBean> data;

        public String getText() {
            return text;
        }

        public List<MenuBean> getData() {
            return data;
        }
    }
}
