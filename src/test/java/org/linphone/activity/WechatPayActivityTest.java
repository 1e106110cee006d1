/*
 * Covers the WeChat top-up screen. It shows the balance from "userinfo" and keeps the pay button
 * disabled when the amount is not a number. It finishes with the entered amount as its result only
 * after WXPayEntryActivity has received a success response and its back button has been pressed.
 * setUp signs in through AppDriver against the fresh server, right after clearing the store.
 */
package org.linphone.activity;

import android.content.Context;
import android.widget.EditText;
import android.widget.TextView;

import com.example.ltlinphone.R;
import com.example.ltlinphone.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayResp;

import java.io.IOException;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.linphone.mode.Globle_Mode;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class WechatPayActivityTest {
    private StandInServer server;
    private Context context;

    @Before
    public void setUp() throws IOException {
        server = new StandInServer();
        System.setProperty("ltlinphone.server", server.baseUrl());
        context = RuntimeEnvironment.getApplication();
        Globle_Mode.clearLogin(context);
        // Signing in after clearing gives every test the same session.
        AppDriver.signIn(server);
    }

    @After
    public void tearDown() {
        AppDriver.endTest();
        Globle_Mode.clearLogin(context);
        server.stop();
    }

    @Test
    public void topUpShowsTheBalanceAndEndsOnlyOnAWechatSuccess() {
        server.reply("CallService", "userinfo", "{\"retun_code\":500,\"retun_msg\":\"ok\",\"data\":{\"username\":\"13800000000\",\"dqye\":\"12.5\"}}");
        WechatPayActivity pay = Robolectric.buildActivity(WechatPayActivity.class).setup().get();
        TextView balance = pay.findViewById(R.id.activity_wechat_pay_text_ye);
        // The balance field shows dqye as the text it was sent in, here "12.5".
        assertTrue(AppDriver.waitUntil(() -> "12.5".equals(balance.getText().toString()), 10000));
        EditText money = pay.findViewById(R.id.activity_wechat_pay_edit_money);
        // An amount of "." alone cannot be used, so the pay button stays disabled. "20" is then
        // entered for the rest of the test.
        money.setText(".");
        assertFalse(pay.findViewById(R.id.activity_wechat_pay_btn_pay).isEnabled());
        money.setText("20");

        // Leaving the WeChat result page before any result is no payment.
        WXPayEntryActivity unpaid = Robolectric.buildActivity(WXPayEntryActivity.class).setup().get();
        // Pressing back on a result page that never got onResp must not end the top-up.
        unpaid.findViewById(R.id.wx_pay_result_btn_back).performClick();
        // settle runs any pending work, so a finish triggered by the back press would already
        // show.
        AppDriver.settle();
        assertFalse(pay.isFinishing());

        WXPayEntryActivity paid = Robolectric.buildActivity(WXPayEntryActivity.class).setup().get();
        PayResp resp = new PayResp();
        resp.errCode = BaseResp.ErrCode.ERR_OK;
        // onResp is called directly with ERR_OK, as the WeChat SDK would deliver a successful
        // payment.
        paid.onResp(resp);
        assertEquals("支付成功", ((TextView) paid.findViewById(R.id.wx_pay_result_text_prompt)).getText().toString());
        paid.findViewById(R.id.wx_pay_result_btn_back).performClick();
        // The pay screen finishes only once the success page's back button is pressed.
        AppDriver.waitUntil(pay::isFinishing, 10000);

        assertTrue(pay.isFinishing());
        // The result intent carries the amount that was typed, "20", as the "money" extra.
        assertEquals("20", shadowOf(pay).getResultIntent().getStringExtra("money"));
    }
}
