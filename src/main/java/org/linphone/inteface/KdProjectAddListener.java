package org.linphone.inteface;

import org.linphone.beans.ImgsBean;
import org.linphone.beans.kd.KdDwBean;
import org.linphone.beans.kd.KdPointBean;

import java.util.List;

/** A broadband point's details: its kdjz and kdcz pictures, the point (kddw), its upper point (sjdata) and its kd list. */
public interface KdProjectAddListener {
    void onSuccess(String msg, List<ImgsBean> kdjz, List<ImgsBean> kdcz, KdPointBean kddw, KdPointBean sjdata,
                   List<KdDwBean> kd);

    void onError(String msg);
}
