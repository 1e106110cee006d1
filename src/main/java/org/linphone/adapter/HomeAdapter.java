/*
 * Binds each home-screen section to a card that shows its title and a nested four-column grid of
 * tiles, then routes tile taps to screens. convert turns the section's MenuBean list into MenuItem
 * objects, gives them to a new AppListAdapter, and wires that adapter's click listener to
 * toNextByText, which picks a destination from the tile's text label. Most destinations run only
 * when Globle_Mode.isLogin(mActivity, true) returns true. Some also need GPS to be on, and a few
 * post an EventBus event instead of starting an activity. skipActivity and
 * promptLocationNotOpenDialog are helpers of that dispatch, and all of it runs through the stored
 * mActivity.
 */
package org.linphone.adapter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.litiangpsw_android.Login;
import com.example.ltlinphone.R;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.linphone.activity.AllAppActivity;
import org.linphone.activity.AttendanceActivity;
import org.linphone.activity.ClientsManagementActivity;
import org.linphone.activity.EmployeeLocationActivity;
import org.linphone.activity.MessageActivity;
import org.linphone.activity.NodePublisherActivity;
import org.linphone.activity.QRScanActivity;
import org.linphone.activity.ShopListActivity;
import org.linphone.activity.VisitingClientsActivity;
import org.linphone.activity.WebActivity;
import org.linphone.activity.broadband.BroadbandMainActivity;
import org.linphone.activity.face.FaceHomeActivity;
import org.linphone.activity.iot.IotMainActivity;
import org.linphone.activity.jk2.Jk2DeviceActivity;
import org.linphone.activity.kd.KdManageActivity;
import org.linphone.activity.kd.KdPointMapOldActivity;
import org.linphone.activity.park.ParkHomeActivity;
import org.linphone.activity.qr.QrMainActivity;
import org.linphone.activity.recharge.RechargeHomeActivity;
import org.linphone.activity.shop.ShopMainActivity;
import org.linphone.beans.HomeMenuBean2;
import org.linphone.beans.MenuBean;
import org.linphone.beans.MenuItem;
import org.linphone.beans.oa.AllAppBean;
import org.linphone.event.UpdateTabEvent;
import org.linphone.mode.Globle_Mode;
import org.linphone.ui.pop.StatusPopupWindow;
import org.linphone.utils.LocationUtils;

/**
 * description: 首页适配器
 */
public class HomeAdapter extends BaseQuickAdapter<HomeMenuBean2.MBean, BaseViewHolder> {

    /**
     * Host activity used as the Context for every Intent, login check, popup and dialog started
     * from a tile tap; toNextByText returns early and does nothing if it is null.
     */
    private Activity mActivity;

    /**
     * The section list may be null, which BaseQuickAdapter allows, and every section is inflated
     * from fragment_home_item_layout.
     */
    public HomeAdapter(Activity activity, @Nullable List<HomeMenuBean2.MBean> data) {
        super(R.layout.fragment_home_item_layout, data);
        this.mActivity = activity;
    }

    /**
     * Called by BaseQuickAdapter for each section it binds; because row views are recycled, this
     * rebuilds the inner grid's layout manager, tile list and adapter on every bind instead of
     * reusing what the view held before.
     */
    @Override
    protected void convert(BaseViewHolder helper, HomeMenuBean2.MBean item) {
        helper.setText(R.id.fragment_home_item_text_title, item.getText());
        RecyclerView recyclerView = helper.getView(R.id.fragment_home_item_layout_recycler);
        // Four tiles per row, so a section with 6 entries lays out as one row of 4 and a second
        // row of 2.
        recyclerView.setLayoutManager(new GridLayoutManager(mActivity, 4) {

            @Override
            public boolean canScrollVertically() {
                // Vertical scrolling is turned off so the inner grid never scrolls by itself;
                // scrolling is left to the outer list.
                return false;
            }
        });

        // A null or empty data list leaves the grid with no tiles rather than failing; each
        // MenuBean becomes one MenuItem in the same order, so grid position i maps to menuBeanList
        // entry i.
        List<MenuBean> menuBeanList = item.getData();
        List<MenuItem> list = new ArrayList<>();
        if (menuBeanList != null && menuBeanList.size() > 0) {
            for (MenuBean bean : menuBeanList) {
                MenuItem menuItem = new MenuItem(bean.getIco(), bean.getTitle(), bean.getText(),
                        bean.getUrl(), true, bean.getSub());
                list.add(menuItem);
            }
        }

        // mContext is the context BaseQuickAdapter holds for its views; the listener reads from
        // the same list that was handed to the adapter, so the tapped position always indexes the
        // tile that was shown.
        AppListAdapter appListAdapter = new AppListAdapter(mContext, list);
        appListAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                toNextByText(list.get(position));
            }
        });
        recyclerView.setAdapter(appListAdapter);

    }

    /**
     * 根据菜单名称，跳转到对应的页面
     *
     * @param item 被点击的菜单项
     */
    private void toNextByText(MenuItem item) {
        // With no host activity the tap is ignored and the user gets no feedback.
        if (mActivity == null) {
            return;
        }

        // Dispatch is by the displayed label, which must equal a case string exactly; a label that
        // differs in any way, even by extra spaces, falls through to the default branch.
        String className = item.getText();

        switch (className) {
            case "卫星定位": {
                // 无需登录即可进入
                Intent intent = new Intent(mActivity, Login.class);
                mActivity.startActivity(intent);
                break;
            }
            // Opens the item's URL in WebActivity as the default branch does, but also adds
            // isCangguan=true to the same url_data bundle.
            case "仓管系统":
                if (Globle_Mode.isLogin(mActivity, true)) {
                    Intent i = new Intent(mActivity, WebActivity.class);
                    Bundle b = new Bundle();
                    b.putString("url", item.getUrl());
                    b.putBoolean("isCangguan", true);
                    i.putExtra("url_data", b);
                    mActivity.startActivity(i);
                }
                break;
            // Targets that need a sub-menu go through skipActivity, which forwards item.getSub()
            // under the sub extra.
            case "商城管理":
                if (Globle_Mode.isLogin(mActivity, true)) {
                    skipActivity(ShopListActivity.class, item.getSub());
                }
                break;
            case "移动办公":
                if (Globle_Mode.isLogin(mActivity, true)) {
                    Intent intent2 = new Intent(mActivity, AllAppActivity.class);
                    mActivity.startActivity(intent2);
                }
                break;


            case "扫码充电":
                if (Globle_Mode.isLogin(mActivity, true)) {
                    Intent intent2 = new Intent(mActivity, RechargeHomeActivity.class);
                    mActivity.startActivity(intent2);
                }
                break;

            case "宽带管理":
                if (Globle_Mode.isLogin(mActivity, true)) {
                    Intent intent2 = new Intent(mActivity, BroadbandMainActivity.class);
                    mActivity.startActivity(intent2);
                }
                break;

            case "商城":
                if (Globle_Mode.isLogin(mActivity, true)) {
                    Intent intent2 = new Intent(mActivity, ShopMainActivity.class);
                    mActivity.startActivity(intent2);
                }
                break;

            case "通知":
                if (Globle_Mode.isLogin(mActivity, true)) {
                    skipActivity(MessageActivity.class, item.getSub());
                }
                break;

            // This label and 宽带工单 both open KdManageActivity with no extras.
            case "工单管理":
                if (Globle_Mode.isLogin(mActivity, true)) {
                    Intent intent2 = new Intent(mActivity, KdManageActivity.class);
                    mActivity.startActivity(intent2);
                }
                break;
            case "宽带工单":
                if (Globle_Mode.isLogin(mActivity, true)) {
                    Intent intent2 = new Intent(mActivity, KdManageActivity.class);
                    mActivity.startActivity(intent2);
                }
                break;
            case "宽带覆盖":
                if (Globle_Mode.isLogin(mActivity, true)) {
                    Intent intent2 = new Intent(mActivity, KdPointMapOldActivity.class);
                    mActivity.startActivity(intent2);
                }
                break;
            case "人脸识别":
                if (Globle_Mode.isLogin(mActivity, true)) {
                    Intent intent2 = new Intent(mActivity, FaceHomeActivity.class);
                    mActivity.startActivity(intent2);
                }
                break;
            case "视频监控":
                if (Globle_Mode.isLogin(mActivity, true)) {
                    Intent intent2 = new Intent(mActivity, Jk2DeviceActivity.class);
                    mActivity.startActivity(intent2);
                }
                break;
            // The order of checks matters: login is checked first and GPS second, so a logged-out
            // user never sees the location dialog. With GPS off the screen is not opened and
            // promptLocationNotOpenDialog is shown instead.
            case "员工位置":
                if (Globle_Mode.isLogin(mActivity, true)) {
                    if (LocationUtils.isGpsEnabled(mActivity.getApplicationContext())) {
                        skipActivity(EmployeeLocationActivity.class, item.getSub());
                    } else {
                        promptLocationNotOpenDialog();
                    }
                }
                break;
            // Same login-then-GPS gate as 员工位置, leading to AttendanceActivity.
            case "考勤":
                if (Globle_Mode.isLogin(mActivity, true)) {
                    if (LocationUtils.isGpsEnabled(mActivity.getApplicationContext())) {
                        skipActivity(AttendanceActivity.class, item.getSub());
                    } else {
                        promptLocationNotOpenDialog();
                    }
                }
                break;
            case "智能设备":
                if (Globle_Mode.isLogin(mActivity, true)) {
                    Intent intent2 = new Intent(mActivity, IotMainActivity.class);
                    mActivity.startActivity(intent2);
                }
                break;
            case "停车":
                if (Globle_Mode.isLogin(mActivity, true)) {
                    Intent intent2 = new Intent(mActivity, ParkHomeActivity.class);
                    mActivity.startActivity(intent2);
                }
                break;
            case "拜访客户":
                if (Globle_Mode.isLogin(mActivity, true)) {
                    skipActivity(VisitingClientsActivity.class, item.getSub());
                }
                break;
            case "客户管理":
                if (Globle_Mode.isLogin(mActivity, true)) {
                    skipActivity(ClientsManagementActivity.class, item.getSub());
                }
                break;

            // Opens the shared QRScanActivity and passes the integer extra flag with value 2.
            case "来访验证":
                if (Globle_Mode.isLogin(mActivity, true)) {
                    Intent intent = new Intent(mActivity, QRScanActivity.class);
                    intent.putExtra("flag", 2);
                    mActivity.startActivity(intent);
                }
                break;

            case "直播":
                if (Globle_Mode.isLogin(mActivity, true)) {
                    Intent intent = new Intent(mActivity, NodePublisherActivity.class);
                    mActivity.startActivity(intent);
                }
                break;

            // No login check and no activity: an UpdateTabEvent carrying 3 is posted on the
            // default EventBus for its subscribers, and 房产 below does the same with 2.
            case "社区门禁":
                EventBus.getDefault().post(new UpdateTabEvent(3));
                break;

            case "房产":
                EventBus.getDefault().post(new UpdateTabEvent(2));
                break;

            case "挪车二维码":
                if (Globle_Mode.isLogin(mActivity, true)) {
                    Intent intent2 = new Intent(mActivity, QrMainActivity.class);
                    mActivity.startActivity(intent2);
                }
                break;

            // Any other label: after the login check, a non-empty URL opens WebActivity with the
            // URL inside the url_data bundle and without the isCangguan flag; a null or empty URL
            // shows the 暂未开放 status popup and opens nothing.
            default:
                if (Globle_Mode.isLogin(mActivity, true)) {
                    if (!TextUtils.isEmpty(item.getUrl())) {
                        Intent i = new Intent(mActivity, WebActivity.class);
                        Bundle b = new Bundle();
                        b.putString("url", item.getUrl());
                        i.putExtra("url_data", b);
                        mActivity.startActivity(i);
                    } else {
                        StatusPopupWindow statusPopupWindow1 = new StatusPopupWindow(mActivity);
                        statusPopupWindow1.setContentText("暂未开放")
                                .setBgColor(0)
                                .setType(StatusPopupWindow.Type.POP_TYPE_DEFAULT)
                                .showPopupWindow();
                    }
                }
                break;
        }
    }

    /**
     * 提示定位还没有开启的对话框
     */
    private void promptLocationNotOpenDialog() {
        // Only the positive button has a callback, which opens the system location settings
        // through LocationUtils using the application context; nothing checks GPS again or retries
        // the navigation afterwards, so the user has to tap the tile again.
        new MaterialDialog.Builder(mActivity)
                .title("提示")
                .content("定位未开启，请开启后重试")
                .positiveText("开启")
                .negativeText("取消")
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        LocationUtils.openGpsSettings(mActivity.getApplicationContext());
                    }
                }).show();
    }

    /**
     * 通用的跳转方法
     *
     * @param clazz 跳转的目标 Activity
     * @param data  传递的数据 List<AllAppBean.MenuBean.ItemBean.SubBean>
     */
    private void skipActivity(Class<?> clazz, ArrayList<AllAppBean.MenuBean.ItemBean.SubBean> data) {
        // Starts clazz with a copy of data stored under the extra key sub;
        // putParcelableArrayListExtra requires SubBean to be Parcelable, and the receiving
        // activity has to read the list back with the same key.
        Intent intent = new Intent(mActivity, clazz);
        intent.putParcelableArrayListExtra("sub", new ArrayList<AllAppBean.MenuBean.ItemBean.SubBean>(data));
        mActivity.startActivity(intent);
    }
}
