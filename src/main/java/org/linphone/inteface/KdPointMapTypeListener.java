/*
 * Callback for the point-map settings request. onSuccess delivers the message, six lists and three
 * texts in one call, while onError carries only a message.
 */
package org.linphone.inteface;

import org.linphone.beans.kd.KdPointMapTypeDistanceBean;
import org.linphone.beans.kd.KdPointMapTypeLbBean;
import org.linphone.beans.kd.KdProjectCableBean;
import org.linphone.beans.kd.KdProjectLbBean;

import java.util.List;

/** Point-map settings: distances, categories, cable types, point types, areas, states, and three texts. */
public interface KdPointMapTypeListener {
    /**
     * lxList, dq and zt share the KdProjectCableBean type, so only their argument position tells
     * them apart.
     */
    void onSuccess(String msg, List<KdPointMapTypeDistanceBean> distanceList, List<KdPointMapTypeLbBean> typeList,
                   List<KdProjectCableBean> lxList, List<KdProjectLbBean> lblist, List<KdProjectCableBean> dq,
                   List<KdProjectCableBean> zt, String action, String wzjl, String sjjl);

    void onError(String msg);
}
