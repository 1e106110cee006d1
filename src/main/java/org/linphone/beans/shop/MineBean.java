/*
 * Maps the whole reply rather than a data object. The top-level data list becomes viewed goods
 * entries, the counters stay text, and the shop object becomes a ShopBean holding one url. The
 * nested classes are static, so they can be created on their own during parsing.
 */
package org.linphone.beans.shop;

import java.util.List;

/** The whole my_shop reply: browsing history, balance, counters and the shop link. */
public class MineBean {
    /**
     * Null, not empty, if the reply has no data key, so code that iterates it needs a null check.
     */
    private List<DataBean> data;
    private String dqye;
    private String spsc;
    private String dfk;
    private String dfh;
    private String dsh;
    private String ysh;
    private String th;
    /**
     * Null when the reply lacks a shop object, in which case getShop().getUrl() would throw.
     */
    private ShopBean shop;

    public List<DataBean> getData() {
        return data;
    }

    public String getDqye() {
        return dqye;
    }

    public String getSpsc() {
        return spsc;
    }

    public String getDfk() {
        return dfk;
    }

    public String getDfh() {
        return dfh;
    }

    public String getDsh() {
        return dsh;
    }

    public String getYsh() {
        return ysh;
    }

    public String getTh() {
        return th;
    }

    public ShopBean getShop() {
        return shop;
    }

    /** One viewed goods entry. */
    public static class DataBean {
        private int id;
        private String mc;
        private String jg;
        private String sl3;

        public int getId() {
            return id;
        }

        public String getMc() {
            return mc;
        }

        public String getJg() {
            return jg;
        }

        public String getSl3() {
            return sl3;
        }
    }

    public static class ShopBean {
        private String url;

        public String getUrl() {
            return url;
        }
    }
}
