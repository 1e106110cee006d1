package org.linphone.beans.shop;

import java.util.List;

/** One goods type of the shop's splx_lst with its sub-types; select is local list state. */
public class GoodsTypeBean {
    private String mc;
    private List<ArrBean> arr;
    private boolean select;

    public String getMc() {
        return mc;
    }

    public List<ArrBean> getArr() {
        return arr;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public static class ArrBean {
        private int id;
        private String mc;

        public int getId() {
            return id;
        }

        public String getMc() {
            return mc;
        }
    }
}
