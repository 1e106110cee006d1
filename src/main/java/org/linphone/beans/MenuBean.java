package org.linphone.beans;

import org.linphone.beans.oa.AllAppBean;

import java.util.ArrayList;

/** A home menu entry: icon URL, title, label (routes the tap), link and its sub-functions. */
public class MenuBean {
    private String ico;
    private String title;
    private String text;
    private String url;
    private ArrayList<AllAppBean.MenuBean.ItemBean.SubBean> sub;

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

    public ArrayList<AllAppBean.MenuBean.ItemBean.SubBean> getSub() {
        return sub;
    }
}
