package com.example.litiangpsw_android.bean;

/** Renewal prices from gpshyj: the 12-month price, the monthly price (bzj) and the balance (dqye). */
public class XuFeiBiaoZhunBean {
    private String month12;
    private String bzj;
    private String dqye;

    public String getMonth12() {
        return month12;
    }

    public String getBzj() {
        return bzj;
    }

    public String getDqye() {
        return dqye;
    }
}
