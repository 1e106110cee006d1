package org.linphone.beans.shop;

import java.util.List;

/** One goods type of the main service's splx_lst (AddGoodsActivity) with its sub-types. */
public class GoodTypeBean {
    private String mc;
    private List<ArrBean> arr;

    public String getMc() {
        return mc;
    }

    public List<ArrBean> getArr() {
        return arr;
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
