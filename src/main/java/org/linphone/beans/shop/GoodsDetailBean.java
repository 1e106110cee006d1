/*
 * Holds the goods details parsed from the reply's data object. Because spms and spzs sit at the
 * reply's top level, parsing data leaves them null. The caller fills them through their setters,
 * and until then getSpms and getSpzs return null.
 */
package org.linphone.beans.shop;

import org.linphone.beans.ImgsBean;

import java.util.List;

/** "data" of spxx_info; spms and spzs come from the reply's top level and are set afterwards. */
public class GoodsDetailBean {
    private int id;
    private String username;
    private String sc;
    private String mc;
    private String jg;
    private String yf;
    private String hp;
    private String pj;
    private String wbms;
    private List<ImgsBean> spms;
    private List<ImgsBean> spzs;

    public int getId() {
        return id;
    }

    public String getUsername() {
        return username;
    }

    public String getSc() {
        return sc;
    }

    /**
     * The only setter for a scalar field, letting a caller change sc on this object after parsing
     * without reloading.
     */
    public void setSc(String sc) {
        this.sc = sc;
    }

    public String getMc() {
        return mc;
    }

    public String getJg() {
        return jg;
    }

    public String getYf() {
        return yf;
    }

    public String getHp() {
        return hp;
    }

    public String getPj() {
        return pj;
    }

    public String getWbms() {
        return wbms;
    }

    public List<ImgsBean> getSpms() {
        return spms;
    }

    public void setSpms(List<ImgsBean> spms) {
        this.spms = spms;
    }

    public List<ImgsBean> getSpzs() {
        return spzs;
    }

    public void setSpzs(List<ImgsBean> spzs) {
        this.spzs = spzs;
    }
}
