package org.linphone.beans;

import org.linphone.beans.oa.AllAppBean;

import java.util.ArrayList;

/**
 * A menu tile or popup entry: either a home-menu tile (icon URL, title, label, link, shown flag,
 * sub-functions) or a popup entry (drawable and label).
 */
public class MenuItem {
    private int icon;
    private String ico;
    private String title;
    private String text;
    private String url;
    private boolean show;
    private ArrayList<AllAppBean.MenuBean.ItemBean.SubBean> sub;

    public MenuItem(int icon, String text) {
        this.icon = icon;
        this.text = text;
    }

    public MenuItem(String ico, String title, String text, String url, boolean show,
                    ArrayList<AllAppBean.MenuBean.ItemBean.SubBean> sub) {
        this.ico = ico;
        this.title = title;
        this.text = text;
        this.url = url;
        this.show = show;
        this.sub = sub;
    }

    public int getIcon() {
        return icon;
    }

    public String getIco() {
        return ico;
    }

    public String getTitle() {
        return title;
    }

    public String getText() {
        return text;
    }

    public String getUrl() {
        return url;
    }

    public boolean isShow() {
        return show;
    }

    public ArrayList<AllAppBean.MenuBean.ItemBean.SubBean> getSub() {
        return sub;
    }
}
