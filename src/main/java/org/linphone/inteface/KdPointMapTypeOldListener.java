package org.linphone.inteface;

import org.linphone.beans.kd.KdPointMapTypeDistanceBean;
import org.linphone.beans.kd.KdPointMapTypeLbBean;

import java.util.List;

/** Point-map settings (older reply): the distance choices and the point categories. */
public interface KdPointMapTypeOldListener {
    void onSuccess(String msg, List<KdPointMapTypeDistanceBean> distanceList, List<KdPointMapTypeLbBean> typeList);

    void onError(String msg);
}
