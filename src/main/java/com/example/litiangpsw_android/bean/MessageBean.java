package com.example.litiangpsw_android.bean;

/** One message of the account's message list (User_mode.getMessage): title, time and text. */
public class MessageBean {
    private String title;
    private String time;
    private String content;

    public String getTitle() {
        return title;
    }

    public String getTime() {
        return time;
    }

    public String getContent() {
        return content;
    }
}
