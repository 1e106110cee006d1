package org.linphone.inteface;

import org.linphone.beans.kd.KdEverydayRecordBean;

import java.util.List;

/** A broadband user's online/offline records: the months that have records, and the records. */
public interface BroadbandDataCallbackListener {
    void onSuccess(List<String> months, List<KdEverydayRecordBean> records);

    void onError(String msg);
}
