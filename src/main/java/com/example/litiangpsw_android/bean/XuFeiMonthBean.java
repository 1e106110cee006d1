package com.example.litiangpsw_android.bean;

/** One renewal period offered for a device: a month count and its unit text. */
public class XuFeiMonthBean {
    private String month;
    private String dw;

    public String getMonth() {
        return month;
    }

    public void setMonth(String month) {
        this.month = month;
    }

    public String getDw() {
        return dw;
    }

    public void setDw(String dw) {
        this.dw = dw;
    }
}
