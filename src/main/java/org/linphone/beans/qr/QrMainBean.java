package org.linphone.beans.qr;

import org.linphone.beans.fcw_v2.AdBean;

import java.util.ArrayList;
import java.util.List;

/** Gson target of Globle_Ewm.ewm_home: second-level seller flag ej ("1"), share url and banner ads. */
public class QrMainBean {
    private String ej;
    private String url;
    private List<AdBean> dav = new ArrayList<>();

    public String getEj() { return ej; }
    public String getUrl() { return url; }
    public List<AdBean> getDav() { return dav; }
}
