/*
 * Exercises the shop screens under Robolectric against a StandInServer, which returns queued
 * replies per service and method and records each call's parameters. setUp signs a user in by
 * setting Globle_Mode.userBean and sending one Login request with the device id as macno. Tests
 * open screens through start, which records each controller so that tearDown can destroy it. The
 * helper methods walk the visible view tree to find TextViews by exact text and climb to the
 * enclosing RecyclerView row. waitFor drives the main looper until the asynchronous replies have
 * been applied.
 */
package org.linphone.activity.shop;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.example.ltlinphone.R;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.ksoap2.serialization.SoapObject;
import org.linphone.activity.ShopListActivity;
import org.linphone.beans.UserBean;
import org.linphone.beans.shop.DeliveryAddressBean;
import org.linphone.beans.shop.ShoppingCarBean;
import org.linphone.event.UpdateShopAddressEvent;
import org.linphone.event.UpdateShopCarStateEvent;
import org.linphone.mode.Globle;
import org.linphone.mode.Globle_Mode;
import org.linphone.ui.ProbarDialog;
import org.linphone.utils.PhoneUtils;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.StandInServer;
import org.linphone.activity.AppDriver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The shop jobs through the shop screens against the stand-in server (service ShopService). */
@RunWith(RobolectricTestRunner.class)
public class ShopJobsTest {
    /**
     * Opening of a reply envelope up to its data field. shop() appends the data and the closing
     * brace.
     */
    private static final String OK = "{\"retun_code\":500,\"retun_msg\":\"ok\",\"data\":";
    private StandInServer server;
    /**
     * Every controller built by start, so that tearDown can pause, stop and destroy each one.
     */
    private final List<ActivityController<?>> started = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        server = new StandInServer();
        System.setProperty("ltlinphone.server", server.baseUrl());
        // The screens read this user's username and password; mine shows the username.
        Globle_Mode.userBean = new Gson().fromJson("{\"username\":\"13800000000\",\"password\":\"secret\"}", UserBean.class);
        // A request carrying the device id as macno lets the server read the user's "str" data.
        SoapObject hello = new SoapObject("http://callservice.example/", "Login");
        hello.addProperty("username", "13800000000");
        hello.addProperty("macno", PhoneUtils.getDeviceId(RuntimeEnvironment.getApplication()));
        Globle.getRemoteInfo(RuntimeEnvironment.getApplication(), hello, "Login");
    }

    @After
    public void tearDown() {
        AppDriver.endTest();
        // Destroyed screens leave the event bus, so later tests' events reach only their own.
        for (ActivityController<?> c : started) {
            c.pause().stop().destroy();
        }
        // userBean is reset so that a later test does not start out signed in.
        Globle_Mode.userBean = null;
        System.clearProperty("ltlinphone.server");
        server.stop();
    }

    private <A extends Activity> A start(Class<A> type, Intent intent) {
        // setup runs create, start and resume. The intent may be null, as several tests pass.
        ActivityController<A> c = Robolectric.buildActivity(type, intent).setup();
        started.add(c);
        return c.get();
    }

    private void shop(String method, String data) {
        // Queues a reply for a ShopService method. data must be a complete JSON value, and the
        // envelope's closing brace is added here.
        server.reply("ShopService", method, OK + data + "}");
    }

    /** Runs the main looper until the condition holds (the calls run on their own threads). */
    private static void waitFor(BooleanSupplier condition) throws Exception {
        // Fails with "timed out" if the condition is still false after 15000.
        assertTrue("timed out", AppDriver.waitUntil(condition, 15000));
    }

    private static List<TextView> texts(View v, List<TextView> out) {
        // isShown requires the view and all its ancestors to be visible, so hidden rows and tabs
        // are skipped. Buttons and check boxes are TextViews too, so find can return them for
        // clicking.
        if (v instanceof TextView && v.isShown()) {
            out.add((TextView) v);
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                texts(((ViewGroup) v).getChildAt(i), out);
            }
        }
        return out;
    }

    private static TextView find(Activity a, String text) {
        for (TextView t : texts(a.getWindow().getDecorView(), new ArrayList<TextView>())) {
            // Only a whole-text match counts, so checks such as "￥12.5元" must spell out the full
            // rendered string.
            if (t.getText().toString().equals(text)) {
                return t;
            }
        }
        return null;
    }

    private static boolean shows(Activity a, String text) {
        return find(a, text) != null;
    }

    /** The list row (the RecyclerView child) holding the text. */
    private static View row(Activity a, String text) {
        // Precondition: the text is shown inside a RecyclerView. Otherwise find returns null or
        // the climb reaches a parent that is not a View, and this throws.
        View v = find(a, text);
        while (!(v.getParent() instanceof RecyclerView)) {
            v = (View) v.getParent();
        }
        return v;
    }

    private static void clickRow(Activity a, String text) {
        row(a, text).performClick();
    }

    private static <T> T fromJson(String json, TypeToken<T> type) {
        // The TypeToken keeps the generic element type, so Gson builds typed beans rather than
        // maps.
        return new Gson().fromJson(json, type.getType());
    }

    @Test
    public void homeTabShowsHotGoodsAndOpensTheTappedOne() throws Exception {
        shop("spxx_hot", "[{\"id\":7,\"mc\":\"苹果\",\"jg\":\"12.5\"}]");
        shop("AdvList", "[]");
        final ShopMainActivity a = start(ShopMainActivity.class, null);
        waitFor(() -> shows(a, "苹果"));

        // The home tab asks for hot goods with an empty sjid, while the merchant page sends its
        // merchant id.
        assertEquals("", server.lastCall("spxx_hot").params.get("sjid"));
        assertTrue(shows(a, "￥12.5元"));
        clickRow(a, "苹果");
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(ShopGoodsDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(7, next.getIntExtra("id", 0));
    }

    /**
     * One merchant's cart with two rows: row 31 with 2 × 苹果 at 19.9 and row 32 with 1 × 梨 at 5.
     */
    private static final String CART = "{\"sj\":[{\"cars\":[{\"id\":31,\"spid\":7,\"sl\":2,\"jg\":19.9,\"mc\":\"苹果\",\"username\":\"shop1\"},"
            + "{\"id\":32,\"spid\":8,\"sl\":1,\"jg\":5,\"mc\":\"梨\",\"username\":\"shop1\"}]}]}";

    @Test
    public void cartSelectAllCountsAndTotalsThenChecksOutTheRows() throws Exception {
        shop("spxx_hot", "[]");
        shop("AdvList", "[]");
        shop("gwc_lst", CART);
        final ShopMainActivity a = start(ShopMainActivity.class, null);
        a.findViewById(R.id.activity_shop_main_rb_car).performClick();
        waitFor(() -> shows(a, "梨"));

        a.findViewById(R.id.fragment_shop_car_btn_select_all).performClick();
        // The main looper is drained so the select-all change reaches both rows and the totals
        // before they are read.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(((CheckBox) a.findViewById(R.id.fragment_shop_car_btn_select_all)).isChecked());
        // With both rows selected, the count is 2 + 1 = 3 pieces and the total is 2 × 19.9 + 1 × 5
        // = 44.8.
        assertTrue(shows(a, "购物车(3)"));
        assertTrue(shows(a, "￥44.8"));
        a.findViewById(R.id.fragment_shop_car_btn_js).performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(ShopOrderConfirmationActivity.class.getName(), next.getComponent().getClassName());
        // Checkout passes both selected rows to the confirmation screen.
        assertEquals(2, next.getParcelableArrayListExtra("data").size());
    }

    @Test
    public void cartReloadedEmptyDropsTheOldRows() throws Exception {
        shop("spxx_hot", "[]");
        shop("AdvList", "[]");
        shop("gwc_lst", CART);
        final ShopMainActivity a = start(ShopMainActivity.class, null);
        a.findViewById(R.id.activity_shop_main_rb_car).performClick();
        waitFor(() -> shows(a, "梨"));

        // An empty sj list is queued, and the cart event makes the cart reload. Both the empty
        // message and the disappearance of the old row are awaited, so an empty reply must clear
        // the earlier rows.
        shop("gwc_lst", "{\"sj\":[]}");
        EventBus.getDefault().post(new UpdateShopCarStateEvent());
        waitFor(() -> shows(a, "购物车是空的"));
        waitFor(() -> !shows(a, "梨"));
    }

    @Test
    public void confirmationPlacesTheSelectedRowsWithThePickedAddressAndAlipayLeavesItUnpaid() throws Exception {
        // Only row 31 has select true, and the confirmation screen lists only that row.
        ArrayList<ShoppingCarBean.SjBean.CarsBean> rows = fromJson(
                "[{\"id\":31,\"spid\":7,\"sl\":2,\"jg\":19.9,\"mc\":\"苹果\",\"select\":true},{\"id\":32,\"spid\":8,\"sl\":1,\"jg\":5,\"mc\":\"梨\"}]",
                new TypeToken<ArrayList<ShoppingCarBean.SjBean.CarsBean>>() {});
        server.reply("ShopService", "ddmx_add_zh", "{\"retun_code\":500,\"retun_msg\":\"alipay-order-string\"}");
        final ShopOrderConfirmationActivity a = start(ShopOrderConfirmationActivity.class, new Intent().putParcelableArrayListExtra("data", rows));
        assertTrue(shows(a, "苹果"));
        assertTrue(!shows(a, "梨"));

        a.findViewById(R.id.activity_shop_order_confirmation_text_address).performClick();
        // The address picker is started with flag 1. The pick itself is simulated by posting the
        // address event.
        assertEquals(1, shadowOf(a).getNextStartedActivity().getIntExtra("flag", 0));
        DeliveryAddressBean address = new Gson().fromJson("{\"id\":5,\"sjrxm\":\"张三\",\"sjhm\":\"13900000000\",\"xxdz\":\"人民路1号\"}", DeliveryAddressBean.class);
        EventBus.getDefault().post(new UpdateShopAddressEvent("添加", address));
        ((EditText) a.findViewById(R.id.activity_shop_order_confirmation_edit_remark)).setText("放门口");
        a.findViewById(R.id.activity_shop_order_confirmation_btn_zfb).performClick();
        // After ddmx_add_zh the screen finishes, and no payment completes in this test, hence the
        // unpaid toast checked below.
        waitFor(() -> a.isFinishing());

        StandInServer.Call call = server.lastCall("ddmx_add_zh");
        // gwc holds only the selected row id 31. zffs 1 comes from the Alipay button, and the
        // address id, name and remark come from the steps above.
        assertEquals("31", call.params.get("gwc"));
        assertEquals("1", call.params.get("zffs"));
        assertEquals("5", call.params.get("shrbh"));
        assertEquals("张三", call.params.get("shr"));
        assertEquals("放门口", call.params.get("ddbz"));
        assertTrue(ShadowToast.showedToast("支付未完成，可在待付款订单中继续支付"));
    }

    @Test
    public void addressListDeletesTheConfirmedRow() throws Exception {
        shop("sjrdz_Lst", "[{\"id\":5,\"sjrxm\":\"张三\",\"sjhm\":\"139\",\"xxdz\":\"人民路1号\"},{\"id\":6,\"sjrxm\":\"李四\",\"sjhm\":\"138\",\"xxdz\":\"解放路2号\"}]");
        shop("sjrdz_Del", "null");
        final ShopDeliveryAddressActivity a = start(ShopDeliveryAddressActivity.class, null);
        waitFor(() -> shows(a, "解放路2号"));

        // The delete button is looked up inside the row that shows the second address, so id 6 is
        // the one deleted. The NEGATIVE dialog button is the one that confirms the deletion.
        row(a, "解放路2号").findViewById(R.id.delivery_address_recycler_view_btn_delete).performClick();
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.NEGATIVE).performClick();
        waitFor(() -> server.lastCall("sjrdz_Del") != null);
        assertEquals("6", server.lastCall("sjrdz_Del").params.get("id"));
    }

    @Test
    public void unpaidOrderRowPayOpensTheDetailWhichPaysFromBalance() throws Exception {
        String order = "{\"id\":88,\"spid\":7,\"mc\":\"苹果\",\"mxzt\":\"待付款\",\"zj\":39.8,\"sl\":2,\"xdsj\":\"2024-01-01\"}";
        shop("ddmx_Lst", "[" + order + "]");
        final ShopOrderActivity list = start(ShopOrderActivity.class, null);
        waitFor(() -> shows(list, "88"));
        assertEquals("", server.lastCall("ddmx_Lst").params.get("state"));
        // An unpaid order row offers pay but not confirm receipt. The full order list is requested
        // with an empty state.
        assertTrue(shows(list, "付款") && !shows(list, "确认收货"));

        find(list, "付款").performClick();
        Intent detail = shadowOf(list).getNextStartedActivity();
        assertEquals(ShopOrderDetailActivity.STATE_DFK, detail.getStringExtra("state"));
        shop("ddmx_fk2", "null");
        final ShopOrderDetailActivity a = start(ShopOrderDetailActivity.class, detail);
        // Paying from balance sends ddmx_fk2 with the order id and the balance label as zffs, then
        // closes the screen.
        a.findViewById(R.id.activity_shop_order_detail_btn_yezf).performClick();
        waitFor(() -> a.isFinishing());
        assertEquals("88", server.lastCall("ddmx_fk2").params.get("id"));
        assertEquals("余额支付", server.lastCall("ddmx_fk2").params.get("zffs"));
    }

    @Test
    public void commentSendsTheBestRatingByDefault() throws Exception {
        shop("sppj_Add", "null");
        final ShopCommentActivity a = start(ShopCommentActivity.class, new Intent().putExtra("id", 7));
        ((EditText) a.findViewById(R.id.activity_shop_comment_edit_content)).setText("很好吃");
        a.findViewById(R.id.activity_shop_comment_btn_submit).performClick();
        waitFor(() -> a.isFinishing());

        StandInServer.Call call = server.lastCall("sppj_Add");
        assertEquals("7", call.params.get("spid"));
        // The rating is never touched, so pjdj 5 is the value sent by default.
        assertEquals("5", call.params.get("pjdj"));
        assertEquals("很好吃", call.params.get("pjnr"));
    }

    @Test
    public void favouritesAfterARowDeleteOneManageTapEntersEditMode() throws Exception {
        shop("spsc_Lst", "[{\"spid\":7,\"mc\":\"苹果\",\"jg\":\"12.5\"}]");
        shop("spsc_Del", "null");
        final ShopCollectActivity a = start(ShopCollectActivity.class, null);
        waitFor(() -> shows(a, "苹果"));
        a.findViewById(R.id.shop_collect_recycler_item_btn_delete).performClick();
        // Deleting sends spsc_Del, and the list then reloads. The wait ends only once the most
        // recent call is spsc_Lst, after the delete.
        waitFor(() -> server.lastCall("spsc_Del") != null && server.calls().get(server.calls().size() - 1).method.equals("spsc_Lst"));
        assertEquals("7", server.lastCall("spsc_Del").params.get("spid"));

        // A single tap on 管理 must reveal the bottom edit bar.
        find(a, "管理").performClick();
        assertEquals(View.VISIBLE, a.findViewById(R.id.activity_shop_collect_layout_bottom).getVisibility());
    }

    @Test
    public void categoryTabOpensTheSubtypeWhoseGoodsAreListed() throws Exception {
        shop("spxx_hot", "[]");
        shop("AdvList", "[]");
        shop("splx_lst", "[{\"mc\":\"水果\",\"arr\":[{\"id\":11,\"mc\":\"苹果类\"}]}]");
        final ShopMainActivity a = start(ShopMainActivity.class, null);
        a.findViewById(R.id.activity_shop_main_rb_type).performClick();
        waitFor(() -> shows(a, "苹果类"));
        clickRow(a, "苹果类");
        Intent next = shadowOf(a).getNextStartedActivity();
        // The subtype id is passed on as the string extra splx; the type screen sends it back with
        // current 1 for the first page.
        assertEquals("11", next.getStringExtra("splx"));

        shop("spxx_Lst", "[{\"id\":7,\"mc\":\"红富士\",\"jg\":\"9.9\"}]");
        final ShopTypeActivity list = start(ShopTypeActivity.class, next);
        waitFor(() -> shows(list, "红富士"));
        assertEquals("11", server.lastCall("spxx_Lst").params.get("splx"));
        assertEquals("1", server.lastCall("spxx_Lst").params.get("current"));
    }

    @Test
    public void goodsDetailShowsTheGoodsAndAddsOneToTheCart() throws Exception {
        server.reply("ShopService", "spxx_info", OK + "{\"id\":7,\"username\":\"shop1\",\"sc\":\"0\",\"mc\":\"苹果\",\"jg\":\"12.5\","
                + "\"yf\":\"包邮\",\"hp\":\"8\",\"pj\":\"10\",\"wbms\":\"脆甜\"},\"spms\":[],\"spzs\":[]}");
        shop("gwc_add", "null");
        final ShopGoodsDetailActivity a = start(ShopGoodsDetailActivity.class, new Intent().putExtra("id", 7));
        waitFor(() -> shows(a, "苹果"));
        assertEquals("7", server.lastCall("spxx_info").params.get("id"));
        // hp and pj render as "8/10", and pj alone as the comment count.
        assertTrue(shows(a, "￥12.5元") && shows(a, "8/10") && shows(a, "10人评论"));

        a.findViewById(R.id.activity_shop_goods_detail_btn_add).performClick();
        waitFor(() -> ShadowToast.showedToast("加入购物车成功"));
        StandInServer.Call call = server.lastCall("gwc_add");
        assertEquals("7", call.params.get("spid"));
        // The detail screen's add button sends quantity 1 and the goods' owner username as sjid.
        assertEquals("1", call.params.get("sl"));
        assertEquals("shop1", call.params.get("sjid"));
    }

    @Test
    public void goodsCommentsListTheRepliesCommentsOrSayThereAreNone() throws Exception {
        server.reply("ShopService", "spxx_info", OK + "{\"id\":7,\"username\":\"shop1\",\"sc\":\"0\",\"mc\":\"苹果\",\"hp\":\"1\",\"pj\":\"2\"},\"spms\":[],\"spzs\":[]}");
        shop("sppj_Lst", "[{\"username\":\"13900000001\",\"pjnr\":\"很甜\",\"pjdj\":\"1\"},"
                + "{\"username\":\"13900000002\",\"pjnr\":\"一般\",\"pjdj\":\"2\"}]");
        final ShopGoodsDetailActivity detail = start(ShopGoodsDetailActivity.class, new Intent().putExtra("id", 7));
        waitFor(() -> shows(detail, "2人评论"));
        detail.findViewById(R.id.activity_shop_goods_detail_text_pl_total).performClick();
        final Activity comments = start(ShopCommentListActivity.class, shadowOf(detail).getNextStartedActivity());
        // Each comment row is the username, two spaces, the rating label, a newline and the
        // content. pjdj 1 shows as 好评 and 2 as 中评.
        waitFor(() -> shows(comments, "13900000001  好评\n很甜"));
        assertTrue(shows(comments, "13900000002  中评\n一般"));
        assertEquals("7", server.lastCall("sppj_Lst").params.get("spid"));

        shop("sppj_Lst", "[]");
        // Started with only the spid extra, an empty reply shows the no-comments text.
        final Activity none = start(ShopCommentListActivity.class, new Intent().putExtra("spid", 7));
        waitFor(() -> shows(none, "暂无评论"));
    }

    @Test
    public void mineTabShowsBalanceAndTheBadgesOfNonEmptyOrderStates() throws Exception {
        shop("spxx_hot", "[]");
        shop("AdvList", "[]");
        // my_shop carries an empty data list followed by top-level balance, favourite and
        // per-state order counts.
        server.reply("ShopService", "my_shop", OK + "[],\"dqye\":\"100.5\",\"spsc\":\"3\",\"dfk\":\"2\",\"dfh\":\"0\","
                + "\"dsh\":\"0\",\"ysh\":\"1\",\"th\":\"0\"}");
        final ShopMainActivity a = start(ShopMainActivity.class, null);
        a.findViewById(R.id.activity_shop_main_rb_mine).performClick();
        waitFor(() -> shows(a, "100.5"));

        assertTrue(shows(a, "13800000000") && shows(a, "3"));
        TextView dfk = a.findViewById(R.id.fragment_shop_mine_index_dfk);
        assertEquals("2", dfk.getText().toString());
        // dfk 2 shows its badge while dfh 0 is hidden, so only non-empty order states get a badge.
        assertEquals(View.VISIBLE, dfk.getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.fragment_shop_mine_index_dfh).getVisibility());
    }

    private static final String DETAIL = OK + "{\"id\":7,\"username\":\"shop1\",\"sc\":\"0\",\"mc\":\"苹果\",\"jg\":\"12.5\"},\"spms\":[],\"spzs\":[]}";

    /** Opens the goods, then buys two through the bottom dialog. */
    private ShopGoodsDetailActivity buyTwo() throws Exception {
        // The dialog's add button is tapped once before buy, raising the quantity to 2. Buy then
        // adds to the cart with sl 2 and fetches gwc_lst, whose queued reply decides what happens
        // next.
        server.reply("ShopService", "spxx_info", DETAIL);
        shop("gwc_add", "null");
        final ShopGoodsDetailActivity a = start(ShopGoodsDetailActivity.class, new Intent().putExtra("id", 7));
        waitFor(() -> shows(a, "苹果"));
        a.findViewById(R.id.activity_shop_goods_detail_btn_buy).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.dialog_add_shopping_car_btn_add).performClick();
        dialog.findViewById(R.id.dialog_add_shopping_car_btn_buy).performClick();
        // The cart fetch follows the add, so waiting for gwc_lst covers both calls.
        waitFor(() -> server.lastCall("gwc_lst") != null);
        assertEquals("2", server.lastCall("gwc_add").params.get("sl"));
        return a;
    }

    @Test
    public void buyNowConfirmsOnlyThisGoodsCartRowWithTheChosenQuantity() throws Exception {
        shop("gwc_lst", CART);
        final ShopGoodsDetailActivity a = buyTwo();
        waitFor(() -> shadowOf(a).peekNextStartedActivity() != null);
        // CART holds rows for goods 7 and 8. Only row 31 of this goods 7 is confirmed, with sl 2
        // and marked selected.
        ArrayList<ShoppingCarBean.SjBean.CarsBean> rows = shadowOf(a).getNextStartedActivity().getParcelableArrayListExtra("data");
        assertEquals(1, rows.size());
        assertEquals(31, rows.get(0).getId());
        assertEquals(2, rows.get(0).getSl());
        assertTrue(rows.get(0).isSelect());
    }

    @Test
    public void buyNowWithoutItsRowInTheCartClosesTheProgress() throws Exception {
        shop("gwc_lst", "{\"sj\":[]}");
        buyTwo();
        // With an empty cart there is no row for goods 7. The wait passes only when no
        // ProbarDialog is still showing.
        waitFor(() -> {
            for (Dialog d : ShadowDialog.getShownDialogs()) {
                if (d instanceof ProbarDialog && d.isShowing()) {
                    return false;
                }
            }
            return true;
        });
    }

    @Test
    public void merchantPageListsTheMerchantsGoods() throws Exception {
        shop("spxx_hot", "[{\"id\":7,\"mc\":\"苹果\",\"jg\":\"12.5\"},{\"id\":8,\"mc\":\"梨\",\"jg\":\"5\"}]");
        final ShopMerchantActivity a = start(ShopMerchantActivity.class, new Intent().putExtra("sjid", "shop1"));
        // The two goods in the spxx_hot reply give the count 共2件商品.
        waitFor(() -> shows(a, "共2件商品"));
        assertEquals("shop1", server.lastCall("spxx_hot").params.get("sjid"));
        assertTrue(shows(a, "商家:shop1") && shows(a, "梨"));
    }

    @Test
    public void awaitingReceiptConfirmsReceiptAndReloads() throws Exception {
        shop("ddmx_Lst", "[{\"id\":90,\"spid\":7,\"mc\":\"苹果\",\"mxzt\":\"待收货\",\"zj\":12.5,\"sl\":1}]");
        shop("ddmx_sh", "null");
        final ShopOrderDshActivity a = start(ShopOrderDshActivity.class, null);
        waitFor(() -> shows(a, "90"));
        // This screen asks only for orders in the awaiting-receipt state.
        assertEquals("待收货", server.lastCall("ddmx_Lst").params.get("state"));

        find(a, "确认收货").performClick();
        // Confirming receipt sends ddmx_sh, and the list then reloads. The wait ends when the
        // latest call is the ddmx_Lst that follows.
        waitFor(() -> server.lastCall("ddmx_sh") != null && server.calls().get(server.calls().size() - 1).method.equals("ddmx_Lst"));
        assertEquals("90", server.lastCall("ddmx_sh").params.get("id"));
    }

    @Test
    public void shopManagementOpensAddGoodsWhichLoadsTheGoodsTypes() throws Exception {
        ShopListActivity manage = start(ShopListActivity.class, null);
        find(manage, "添加商品").performClick();
        Intent next = shadowOf(manage).getNextStartedActivity();
        assertEquals(AddGoodsActivity.class.getName(), next.getComponent().getClassName());

        // The goods types for this screen come from CallService, and the reply is a bare JSON list
        // without the OK envelope.
        server.reply("CallService", "splx_lst", "[{\"mc\":\"水果\",\"arr\":[{\"id\":11,\"mc\":\"苹果类\"}]}]");
        final AddGoodsActivity a = start(AddGoodsActivity.class, next);
        final Spinner child = a.findViewById(R.id.activity_add_goods_spinner_type_child);
        waitFor(() -> child.getAdapter() != null);
        // The child spinner lists the first type's arr entries, and the parent spinner lists the
        // type names.
        assertEquals("苹果类", child.getAdapter().getItem(0));
        assertEquals("水果", ((Spinner) a.findViewById(R.id.activity_add_goods_spinner_type)).getAdapter().getItem(0));
    }

    @Test
    public void addGoodsSubmitsTheCroppedCarouselPicture() throws Exception {
        server.reply("CallService", "splx_lst", "[{\"mc\":\"水果\",\"arr\":[{\"id\":11,\"mc\":\"苹果类\"}]}]");
        server.reply("CallService", "spxx_add", "{\"retun_code\":500}");
        final AddGoodsActivity a = start(AddGoodsActivity.class, null);
        waitFor(() -> ((Spinner) a.findViewById(R.id.activity_add_goods_spinner_type_child)).getAdapter() != null);

        ((ViewGroup) ((RecyclerView) a.findViewById(R.id.activity_add_goods_recycler_show)).getChildAt(0)).getChildAt(0).performClick();
        // AppDriver.pickAndCrop completes the picker started by tapping the first carousel cell.
        AppDriver.pickAndCrop(a);

        ((EditText) a.findViewById(R.id.activity_add_goods_edit_title)).setText("新鲜苹果");
        ((EditText) a.findViewById(R.id.activity_add_goods_edit_mc)).setText("苹果");
        ((EditText) a.findViewById(R.id.activity_add_goods_edit_kc)).setText("10");
        ((EditText) a.findViewById(R.id.activity_add_goods_edit_jg)).setText("5");
        a.findViewById(R.id.activity_add_goods_btn_submit).performClick();
        waitFor(a::isFinishing);
        assertEquals("苹果", server.lastCall("spxx_add").params.get("mc"));
        // The cropped picture is sent as base64 text; only that its length exceeds 10 is checked.
        assertTrue(server.lastCall("spxx_add").params.get("base64").length() > 10);
    }
}
