/*
 * Tests buying points. Prices come from "jfjg" on FcwService. The picked price and payment option
 * build a "ZfbOrder" request on CallService. The order cannot be paid in the test, so the screen
 * stays open and shows a failure dialog. When the price load is refused, the screen shows the
 * server's message and closes.
 */
package org.linphone.activity.fcw_v2;

import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.example.ltlinphone.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.linphone.activity.MiscJobsBase;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Buying points (service FcwService; orders on CallService): prices, then an Alipay order. */
@RunWith(RobolectricTestRunner.class)
public class FcwV2RechargeActivityTest extends MiscJobsBase {

    @Test
    public void alipayOrderForThePickedPriceIsSentAndLeftUnpaid() throws Exception {
        // In this reply retun_msg carries a value the screen shows, "50.00", not a status text.
        // data lists the price options by id, each with its price jg.
        server.reply("FcwService", "jfjg", "{\"retun_code\":500,\"retun_msg\":\"50.00\",\"data\":[{\"id\":3,\"jg\":10},{\"id\":4,\"jg\":20}]}");
        // PLAIN encoding sends the reply as raw text, because the order reply is a query string
        // and not JSON.
        server.reply("CallService", "ZfbOrder", "app_id=1&biz_content=x", StandInServer.Encoding.PLAIN);
        FcwV2RechargeActivity a = Robolectric.buildActivity(FcwV2RechargeActivity.class,
                new Intent().putExtra("dqjf", "120")).setup().get();
        TextView price = a.findViewById(R.id.activity_fcw_v2_recharge_text_price);
        // The first option is selected on load, so its jg of 10 is shown as "10.0".
        waitFor(() -> "10.0".equals(price.getText().toString()));
        // The "dqjf" extra, "120", is shown unchanged.
        assertTrue(shows(a, "120"));
        assertTrue(shows(a, "50.00"));

        RecyclerView grid = a.findViewById(R.id.activity_fcw_v2_recharge_recycler);
        // Clicking the second grid item picks option id 4 with price 20, which updates the price
        // field.
        grid.getChildAt(1).findViewById(R.id.multi_select_item_text).performClick();
        assertEquals("20.0", price.getText().toString());
        // This picks the payment option whose order goes to ZfbOrder, as the assertions below
        // check.
        a.findViewById(R.id.wx_pay_result_layout_item2).performClick();
        a.findViewById(R.id.activity_fcw_v2_recharge_btn_pay).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);

        assertEquals("20.0", server.lastCall("ZfbOrder").params.get("total_fee"));
        assertEquals("积分充值", server.lastCall("ZfbOrder").params.get("body"));
        // attach is a JSON string built from the member type, the signed-in user, the chosen
        // option id "4" and the action.
        assertEquals("{\"hylx\":\"HUYOU\",\"hyh\":\"" + USER + "\",\"id\":\"4\",\"action\":\"积分\"}",
                server.lastCall("ZfbOrder").params.get("attach"));
        // The dialog reports that the payment failed and the order was left unpaid, and the screen
        // stays open.
        assertTrue(find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "支付失败:支付宝服务不可用，订单未支付") != null);
        assertFalse(a.isFinishing());
    }

    @Test
    public void aFailedPriceLoadShowsTheMessageAndCloses() throws Exception {
        server.reply("FcwService", "jfjg", "{\"retun_code\":400,\"retun_msg\":\"未登录\"}");
        FcwV2RechargeActivity a = Robolectric.buildActivity(FcwV2RechargeActivity.class).setup().get();
        // A code 400 reply finishes the screen, and the toast shows its retun_msg.
        waitFor(a::isFinishing);
        assertEquals("未登录", ShadowToast.getTextOfLatestToast());
        // The fields that were never loaded keep showing the placeholder text.
        assertTrue(shows(a, "未知"));
    }
}
