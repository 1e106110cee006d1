// Stand-in for the Alipay SDK's PayTask (billing). There is no Alipay client here, so payV2 never pays:
// it answers resultStatus "4000" (payment failed) with a memo saying so, never the "9000" of a payment.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {
    public PayTask(Activity activity) {
    }

    public Map<String, String> payV2(String orderInfo, boolean showLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", "4000");
        result.put("result", "");
        result.put("memo", "支付宝服务不可用，订单未支付");
        return result;
    }
}
