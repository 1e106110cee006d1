/*
 * Shows the signed-in user's vehicles in three tabbed lists (zcl, xsz and ydq) inside a ViewPager,
 * with a side drawer, a search box, pull-to-refresh, a multi-vehicle selection mode and a
 * first-run guided tour. onCreate builds the pages, wires the listeners and fills the lists from
 * intent extras, and onResume and every pull-to-refresh fetch fresh lists through Car_Mode. After
 * a fetch the three list fields are replaced, then either shown whole or run through the current
 * search text again. Searching filters on a background thread and posts the results back through
 * handler, dropping them if the text has changed since. The ydindex field is shared tour state:
 * while a tour is running, several click handlers advance or end the tour instead of doing their
 * usual action.
 */
package com.example.litiangpsw_android.ui;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.TabLayout;
import android.support.v4.view.GravityCompat;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.example.litiangpsw_android.Login;
import com.example.litiangpsw_android.adapter.Adapter_CarList;
import com.example.litiangpsw_android.base.BaseActivity;
import com.example.litiangpsw_android.bean.ListCarBean;
import com.example.litiangpsw_android.bean.UserBean;
import com.example.litiangpsw_android.mode.Car_Mode;
import com.example.litiangpsw_android.mode.Globle;
import com.example.litiangpsw_android.mode.Globle_Mode;
import com.example.litianlibray.LiTianAlertDialog;
import com.example.litianlibray.LiTianUtil;
import com.example.ltlinphone.R;

import java.util.ArrayList;

import tourguide.tourguide.ChainTourGuide;
import tourguide.tourguide.Overlay;
import tourguide.tourguide.Pointer;
import tourguide.tourguide.Sequence;
import tourguide.tourguide.ToolTip;

/**
 * Registers itself as the refresh listener of all three SwipeRefreshLayouts, so a pull on any tab
 * reloads all three lists.
 */
public class Activity_CarList extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener{

    /**
     * Created on the main thread in onCreate. The search thread and the Car_Mode callbacks post
     * their UI updates through it.
     */
    private Handler handler;
    private DrawerLayout drawer;
    private TabLayout tabLayout;
    private ViewPager viewPager;

    private View zcl_View;  //总车辆布局
    private View xsz_View;  //行驶中车辆布局
    private View ydq_View;  //已到期车辆布局

    private ListView zcl_ListView;  //总车辆
    private ListView xsz_ListView;  //行驶中车辆
    private ListView ydq_ListView;  //已到期车辆

    private LinearLayout lin_zclnodata;  //总车辆无数据布局
    private LinearLayout lin_xsznodata;  //行驶中车辆无数据布局
    private LinearLayout lin_ydqnodata;  //已到期车辆无数据布局

    private TextView txt_zclnodata;     //总车辆无数据

    private TextView txt_xsznodata;     //行驶中车辆无数据

    private TextView txt_ydqnodata;     //已到期车辆无数据

    /**
     * Kept in parallel order, index 0 for zcl, 1 for xsz and 2 for ydq. MyPagerAdapter serves
     * pages and titles by the same position, so the two lists must stay aligned.
     */
    private ArrayList<View> viewList = new ArrayList<>();
    private ArrayList<String> titleList = new ArrayList<>();

    /**
     * Full, unfiltered data for each tab. Search builds filtered lists from these without
     * replacing them, and a successful fetch replaces them whole. Any of them can be null when the
     * launching intent lacked the extra.
     */
    public ArrayList<ListCarBean> zcl_List;
    public ArrayList<ListCarBean> xsz_List;
    public ArrayList<ListCarBean> ydq_List;

    /**
     * These stay null if initData returns early, until initCheLiangData creates them. The
     * pading*Data methods and onDuoCheJianKong do nothing while they are null.
     */
    private Adapter_CarList zclAdapter;
    private Adapter_CarList xszAdapter;
    private Adapter_CarList ydqAdapter;

    private SwipeRefreshLayout zcl_swipeRefreshLayout;
    private SwipeRefreshLayout xsz_swipeRefreshLayout;
    private SwipeRefreshLayout ydq_swipeRefreshLayout;

     private TextView txt_zcl;
     private TextView txt_xsz;
     private TextView txt_ydq;

     private TextView txt_UserName;
     private TextView txt_UserId;
     private TextView txt_Dqye;

     SweetAlertDialog sweetAlertDialog;

     private ImageButton imgbt_ClearSuosou;

    private ChainTourGuide mTourGuide;//引导控件
    /**
     * A value of -1 means no tour is showing. initTourGuide sets it to 0 and overlay taps count it
     * up, and any value of 0 or more makes the tab-list, map and multi-monitor buttons steer the
     * tour instead of doing their normal action.
     */
    private int ydindex = -1;//记录引导进度

    private LiTianAlertDialog liTianAlertDialog;

    private EditText ed_suosou;     //搜索关键字

    /**
     * Set by onDuoCheJianKong and cleared by the cancel button or after the selection is launched.
     * It must match the checkbox mode last pushed to the three adapters.
     */
    private boolean isDuoXuan = false;  //是否处于多选状态

    private long startTime = 0L;

    //静态参数

    public static final String CARZCLDATAKEY = Activity_CarList.class.getName()+"zcldataKey";
    /**
     * Together with CARZCLDATAKEY, these are intent extra keys prefixed with this class name. The
     * launching screen must put ArrayList<ListCarBean> parcelables under them, or initData leaves
     * the adapters unbuilt.
     */
    public static final String CARXSZDATAKEY = Activity_CarList.class.getName()+"xszdataKey";
    public static final String CARYDQDATAKEY = Activity_CarList.class.getName()+"ydqdataKey";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Order matters: initEvent attaches listeners to views that initView finds, and initData
        // needs the empty-state layouts and count TextViews that initView looks up.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_car_list);
        initView();
        initEvent();
        initData();
        handler = new Handler();
        //向UI线程发送一个线程

        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                initTourGuide();
            }
        });
        liTianAlertDialog = new LiTianAlertDialog(this);
    }

    private void initTourGuide(){
        // The tour shows until closeMengCengYinDao stores 0 under this class name. A missing entry
        // reads as -1, so a fresh install sees the tour.
        SharedPreferences spf = getSharedPreferences("MyUserInfo",Context.MODE_PRIVATE);
        int firestInt = spf.getInt(Activity_CarList.class.getName(),-1);
        if (firestInt==0){
            return;
        }
        // The overlay blocks touches to the views underneath, and each tap on it moves to the next
        // step and bumps ydindex.
        Overlay overlay = new Overlay()
                .setBackgroundColor(Color.parseColor("#99000000"))//设置背景颜色(透明度)
                .disableClick(true)//禁止点击穿透
                .setStyle(Overlay.Style.Circle)//设置背景风格
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mTourGuide.next();
                        ydindex++;
                        // With four steps, taps take ydindex from 0 to 1, 2, 3 and 4, and the
                        // fourth tap hits the >= 4 check and ends the tour.
                        if (ydindex>=4)
                            closeMengCengYinDao();
                    }
                });
        Pointer mPointer = new Pointer().setColor(LiTianUtil.getContentColor(this.getApplication(),R.color.dianzui)) // 设置指示器颜色
                .setGravity(Gravity.CENTER);
        // Slides each tooltip in from 200 pixels below its final spot, with no horizontal
        // movement.
        TranslateAnimation mEnterAnimation = new TranslateAnimation(0.0F, 0.0F, 200.0F, 0.0F);
        ToolTip mToolTip = new ToolTip()
                .setTitle(getString(R.string.dtcc))
                .setDescription(getString(R.string.ctctts))
                .setTextColor(Color.WHITE)
                .setBackgroundColor(LiTianUtil.getContentColor(getApplicationContext(),R.color.zhu))
                .setShadow(false)
                .setGravity(Gravity.LEFT).setEnterAnimation(mEnterAnimation);
        ToolTip mToolTip2 = new ToolTip()
                .setTitle(getString(R.string.xiahuashuaxin))
                .setDescription(getString(R.string.muzhixiahuashuaxin))
                .setTextColor(Color.WHITE)
                .setBackgroundColor(LiTianUtil.getContentColor(getApplicationContext(),R.color.zhu))
                .setShadow(true)
                .setGravity(Gravity.BOTTOM).setEnterAnimation(mEnterAnimation);
        ToolTip mToolTip3 = new ToolTip()
                .setTitle(getString(R.string.changangengduo))
                .setDescription(getString(R.string.changangengduogongneng))
                .setTextColor(Color.WHITE)
                .setBackgroundColor(LiTianUtil.getContentColor(getApplicationContext(),R.color.zhu))
                .setShadow(true)
                .setGravity(Gravity.BOTTOM).setEnterAnimation(mEnterAnimation);
        ToolTip mToolTip4 = new ToolTip()
                .setTitle(getString(R.string.duochejiankong))
                .setDescription(getString(R.string.dianjizheliduochejiankong))
                .setTextColor(Color.WHITE)
                .setBackgroundColor(LiTianUtil.getContentColor(getApplicationContext(),R.color.zhu))
                .setShadow(true)
                .setGravity(Gravity.TOP).setEnterAnimation(mEnterAnimation);



        // These two views are the anchors for steps 2 and 3, so they must be visible while the
        // tour shows. closeMengCengYinDao hides them again.
        findViewById(R.id.activity_car_list_content_xhssydd).setVisibility(View.VISIBLE);
        findViewById(R.id.activity_car_list_content_ca).setVisibility(View.VISIBLE);

        ChainTourGuide mTourGuide1 = new ChainTourGuide(this)
                .setToolTip(mToolTip)//设置内容指示器
                .playLater(findViewById(R.id.activity_car_list_mapico));
        ChainTourGuide mTourGuide2 = new ChainTourGuide(this)
                .setToolTip(mToolTip2)//设置内容指示器
                .playLater(findViewById(R.id.activity_car_list_content_xhssydd));
        ChainTourGuide mTourGuide3 = new ChainTourGuide(this)
                .setToolTip(mToolTip3)//设置内容指示器
                .playLater(findViewById(R.id.activity_car_list_content_ca));
        ChainTourGuide mTourGuide4 = new ChainTourGuide(this)
                .setToolTip(mToolTip4)//设置内容指示器
                .playLater(findViewById(R.id.activity_car_list_dcjk_bt));

        // With the OverlayListener continue method, the sequence moves on only when the overlay's
        // click listener above calls next().
        Sequence sequence = new Sequence.SequenceBuilder()
                .add(mTourGuide1, mTourGuide2,mTourGuide3,mTourGuide4)
                .setDefaultOverlay(overlay)
                .setDefaultPointer(mPointer)
                .setContinueMethod(Sequence.ContinueMethod.OverlayListener)
                .build();

        // Starts the first step right away. ydindex goes to 0 only after this, so handlers that
        // test ydindex >= 0 then find mTourGuide set.
        mTourGuide = ChainTourGuide.init(this).playInSequence(sequence);
        ydindex = 0;
    }

    private void initEvent(){
        // The bean is taken from the adapter's current data list, not from zcl_List, so a tap
        // while a search filter is applied opens the vehicle actually shown at that position.
        zcl_ListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                ListCarBean carBean = zclAdapter.getDataList().get(i);
                Intent intent = new Intent(Activity_CarList.this,Acvitity_VehicleMonitoring.class);
                intent.putExtra(Acvitity_VehicleMonitoring.CARDATAKEY, carBean);
                startActivity(intent);
            }
        });
        // Offers five actions for the pressed vehicle. The xsz and ydq tabs repeat the same menu,
        // so a change to the options must be made in all three places.
        zcl_ListView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> adapterView, View view, int i, long l) {
                final ListCarBean carBean = zclAdapter.getDataList().get(i);
                carBean.getCarID();
                carBean.getCarNO();
                ArrayList<String> dataList = new ArrayList<>();
                dataList.add(getString(R.string.carlistonLongclicksetting));
                dataList.add(getString(R.string.carlistonLongclickmorefun));
                dataList.add(getString(R.string.carlistonLongclickgjhf));
                dataList.add(getString(R.string.carlistonLongclicklctj));
                dataList.add(getString(R.string.duanyouduandian));
                // The chosen option is matched by comparing its label with the string resources,
                // not by index, so reordering dataList does not change which screen opens.
                liTianAlertDialog.showSelectAlertDialog(dataList, new LiTianAlertDialog.onSelectListener() {
                    @Override
                    public void onSelect(String data, int index) {
                        if (data.equals(getString(R.string.carlistonLongclicksetting))){
                            Intent it_carsetting = new Intent(Activity_CarList.this,Activity_CarSetting.class);
                            it_carsetting.putExtra(Activity_CarSetting.CARBEANKET,carBean);
                            startActivity(it_carsetting);
                        }
                        if (data.equals(getString(R.string.carlistonLongclickmorefun))){
                            Intent it_cardatekey = new Intent(Activity_CarList.this,Activity_CarDetails.class);
                            it_cardatekey.putExtra(Activity_CarDetails.CARDATEKEY, carBean);
                            startActivity(it_cardatekey);
                        }
                        if (data.equals(getString(R.string.carlistonLongclickgjhf))){
                            Intent it = new Intent(Activity_CarList.this,Activity_DataTimeSelect.class);
                            it.putExtra(Activity_DataTimeSelect.CARBEANKEY,carBean);
                            // Both history options open the same date-time picker. Only
                            // QURTYTYPEKEY differs: 0 here and 1 for the next option.
                            it.putExtra(Activity_DataTimeSelect.QURTYTYPEKEY,0);
                            startActivity(it);
                        }
                        if (data.equals(getString(R.string.carlistonLongclicklctj))){
                            Intent it = new Intent(Activity_CarList.this,Activity_DataTimeSelect.class);
                            it.putExtra(Activity_DataTimeSelect.CARBEANKEY,carBean);
                            it.putExtra(Activity_DataTimeSelect.QURTYTYPEKEY,1);
                            startActivity(it);
                        }
                        if (data.equals(getString(R.string.duanyouduandian))){
                            UserBean userBean = Globle.getUser(getApplicationContext());
                            // Without a loaded config or a stored user, this asks Globle_Mode to
                            // handle the missing config and reload it, then returns without
                            // opening anything. The user has to choose the option again
                            // afterwards.
                            if (Globle_Mode.configBean==null||userBean==null){
                                Globle_Mode.onConfiNull(getApplicationContext());
                                Globle_Mode.upConfig();
                                return;
                            }
                            Globle.openDuanYouDuanDian(Activity_CarList.this, carBean.getCarID(), carBean.getMachineNO(), userBean);
                        }
                    }
                });
                // Returning true consumes the long press, so the normal item click does not also
                // fire and open the monitoring screen.
                return true;
            }
        });
        xsz_ListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // On this tab a tap while the tour is running only closes the tour, and a second
                // tap is needed to open the vehicle.
                if (ydindex!=(-1)){
                    closeMengCengYinDao();
                    return;
                }
                ListCarBean carBean = xszAdapter.getDataList().get(i);
                Intent intent = new Intent(Activity_CarList.this,Acvitity_VehicleMonitoring.class);
                intent.putExtra(Acvitity_VehicleMonitoring.CARDATAKEY, carBean);
                startActivity(intent);
            }
        });
        xsz_ListView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> adapterView, View view, int i, long l) {
                final ListCarBean carBean = xszAdapter.getDataList().get(i);
                ArrayList<String> dataList = new ArrayList<>();
                dataList.add(getString(R.string.carlistonLongclicksetting));
                dataList.add(getString(R.string.carlistonLongclickmorefun));
                dataList.add(getString(R.string.carlistonLongclickgjhf));
                dataList.add(getString(R.string.carlistonLongclicklctj));
                dataList.add(getString(R.string.duanyouduandian));
                liTianAlertDialog.showSelectAlertDialog(dataList, new LiTianAlertDialog.onSelectListener() {
                    @Override
                    public void onSelect(String data, int index) {
                        if (data.equals(getString(R.string.carlistonLongclicksetting))){
                            Intent it_carsetting = new Intent(Activity_CarList.this,Activity_CarSetting.class);
                            it_carsetting.putExtra(Activity_CarSetting.CARBEANKET,carBean);
                            startActivity(it_carsetting);
                        }
                        if (data.equals(getString(R.string.carlistonLongclickmorefun))){
                            Intent it_cardatekey = new Intent(Activity_CarList.this,Activity_CarDetails.class);
                            it_cardatekey.putExtra(Activity_CarDetails.CARDATEKEY, carBean);
                            startActivity(it_cardatekey);
                        }
                        if (data.equals(getString(R.string.carlistonLongclickgjhf))){
                            Intent it = new Intent(Activity_CarList.this,Activity_DataTimeSelect.class);
                            it.putExtra(Activity_DataTimeSelect.CARBEANKEY,carBean);
                            it.putExtra(Activity_DataTimeSelect.QURTYTYPEKEY,0);
                            startActivity(it);
                        }
                        if (data.equals(getString(R.string.carlistonLongclicklctj))){
                            Intent it = new Intent(Activity_CarList.this,Activity_DataTimeSelect.class);
                            it.putExtra(Activity_DataTimeSelect.CARBEANKEY,carBean);
                            it.putExtra(Activity_DataTimeSelect.QURTYTYPEKEY,1);
                            startActivity(it);
                        }
                        if (data.equals(getString(R.string.duanyouduandian))){
                            if (carBean==null)
                                return;
                            UserBean userBean = Globle.getUser(getApplicationContext());

                            if (Globle_Mode.configBean==null||userBean==null){
                                Globle_Mode.onConfiNull(getApplicationContext());
                                Globle_Mode.upConfig();
                                return;
                            }
                            Globle.openDuanYouDuanDian(Activity_CarList.this, carBean.getCarID(), carBean.getMachineNO(), userBean);
                        }
                    }
                });
                return true;
            }
        });
        ydq_ListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                ListCarBean carBean = ydqAdapter.getDataList().get(i);
                // A vehicle whose Sfky is "0" opens the renewal screen instead of monitoring. Its
                // long press below does the same and skips the menu.
                if (carBean.getSfky().equals("0")){
                    Intent it = new Intent(Activity_CarList.this,Activity_CarXuFei.class);
                    it.putExtra(Activity_CarXuFei.CARDATAKEY,carBean);
                    startActivity(it);
                    return;
                }
                Intent intent = new Intent(Activity_CarList.this,Acvitity_VehicleMonitoring.class);
                intent.putExtra(Acvitity_VehicleMonitoring.CARDATAKEY, carBean);
                startActivity(intent);
            }
        });
        ydq_ListView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> adapterView, View view, int i, long l) {
                final ListCarBean carBean = ydqAdapter.getDataList().get(i);
                if (carBean.getSfky().equals("0")){
                    Intent it = new Intent(Activity_CarList.this,Activity_CarXuFei.class);
                    it.putExtra(Activity_CarXuFei.CARDATAKEY,carBean);
                    startActivity(it);
                    return true;
                }
                ArrayList<String> dataList = new ArrayList<>();
                dataList.add(getString(R.string.carlistonLongclicksetting));
                dataList.add(getString(R.string.carlistonLongclickmorefun));
                dataList.add(getString(R.string.carlistonLongclickgjhf));
                dataList.add(getString(R.string.carlistonLongclicklctj));
                dataList.add(getString(R.string.duanyouduandian));
                liTianAlertDialog.showSelectAlertDialog(dataList, new LiTianAlertDialog.onSelectListener() {
                    @Override
                    public void onSelect(String data, int index) {
                        if (data.equals(getString(R.string.carlistonLongclicksetting))){
                            Intent it_carsetting = new Intent(Activity_CarList.this,Activity_CarSetting.class);
                            it_carsetting.putExtra(Activity_CarSetting.CARBEANKET,carBean);
                            startActivity(it_carsetting);
                        }
                        if (data.equals(getString(R.string.carlistonLongclickmorefun))){
                            Intent it_cardatekey = new Intent(Activity_CarList.this,Activity_CarDetails.class);
                            it_cardatekey.putExtra(Activity_CarDetails.CARDATEKEY, carBean);
                            startActivity(it_cardatekey);
                        }
                        if (data.equals(getString(R.string.carlistonLongclickgjhf))){
                            Intent it = new Intent(Activity_CarList.this,Activity_DataTimeSelect.class);
                            it.putExtra(Activity_DataTimeSelect.CARBEANKEY,carBean);
                            it.putExtra(Activity_DataTimeSelect.QURTYTYPEKEY,0);
                            startActivity(it);
                        }
                        if (data.equals(getString(R.string.carlistonLongclicklctj))){
                            Intent it = new Intent(Activity_CarList.this,Activity_DataTimeSelect.class);
                            it.putExtra(Activity_DataTimeSelect.CARBEANKEY,carBean);
                            it.putExtra(Activity_DataTimeSelect.QURTYTYPEKEY,1);
                            startActivity(it);
                        }
                        if (data.equals(getString(R.string.duanyouduandian))){
                            if (carBean==null)
                                return;
                            UserBean userBean = Globle.getUser(getApplicationContext());

                            if (Globle_Mode.configBean==null||userBean==null){
                                Globle_Mode.onConfiNull(getApplicationContext());
                                Globle_Mode.upConfig();
                                return;
                            }
                            Globle.openDuanYouDuanDian(Activity_CarList.this, carBean.getCarID(), carBean.getMachineNO(), userBean);
                        }
                    }
                });
                return true;
            }
        });

        // Opens the rename screen only when the stored user name is blank after trimming.
        // Otherwise the tap does nothing.
        txt_UserName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                UserBean userBean = Globle.getUser(getApplicationContext());
                if (userBean.getUserName().trim().equals("")){
                    startActivity(new Intent(getApplicationContext(),Activity_EdUserName.class));
                }
            }
        });
        zcl_swipeRefreshLayout.setOnRefreshListener(this);  //设置刷新监听
        xsz_swipeRefreshLayout.setOnRefreshListener(this);
        ydq_swipeRefreshLayout.setOnRefreshListener(this);

        imgbt_ClearSuosou.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clearing the text fires onTextChanged with an empty sequence, which restores the
                // full lists and hides this button.
                ed_suosou.setText("");
            }
        });
        ed_suosou.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(final CharSequence charSequence, int i, int i1, int count) {
                // Empty text shows the unfiltered lists straight away, with no background
                // filtering.
                if (charSequence.length()==0) {
                    initCheLiangData();
                    imgbt_ClearSuosou.setVisibility(View.GONE);
                    return;
                }
                imgbt_ClearSuosou.setVisibility(View.VISIBLE);
                // The key is trimmed here, and showSuosouCarData compares it with the trimmed box
                // text, so trailing spaces do not make results look stale.
                final String keyStr = charSequence.toString().trim();
                showSuosouCarData(keyStr);
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    /**
     * Filters the three full lists off the main thread, then applies all three results together on
     * the main thread. Each keystroke starts its own thread, so results can come back in any
     * order.
     */
    public void showSuosouCarData(final String keyStr){
        new Thread(new Runnable() {
            @Override
            public void run() {
                final ArrayList<ListCarBean> zcllist = Globle.getSuosouList(zcl_List,keyStr);
                final ArrayList<ListCarBean> xszlist = Globle.getSuosouList(xsz_List,keyStr);
                final ArrayList<ListCarBean> ydqlist = Globle.getSuosouList(ydq_List,keyStr);

                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Results for an older key are thrown away. For example, if the user types
                        // "a" then "ab" quickly and the "a" thread finishes last, "a" no longer
                        // equals "ab" and nothing is applied.
                        if (!keyStr.equals(ed_suosou.getText().toString().trim()))
                            return;
                        padingzclData(zcllist);
                        padingxszData(xszlist);
                        padingydqData(ydqlist);
                    }

                });
            }
        }).start();

    }



    //关闭蒙层引导

    public void closeMengCengYinDao(){

        // Does nothing if no tour was ever built. Otherwise it removes the overlay, hides the
        // anchor views, sets ydindex back to -1 and stores 0, so initTourGuide skips the tour from
        // then on.
        if (mTourGuide==null)
            return;
        mTourGuide.cleanUp();
        findViewById(R.id.activity_car_list_content_xhssydd).setVisibility(View.GONE);
        findViewById(R.id.activity_car_list_content_ca).setVisibility(View.GONE);
        ydindex = -1;
        SharedPreferences sp = getSharedPreferences("MyUserInfo",Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = sp.edit();
        edit.putInt(Activity_CarList.class.getName(),0);
        edit.commit();
    }

    //初始化数据

    private void initData(){
        // The user header is filled before the null check, so it shows even when the intent
        // carried no lists.
        Intent intent = getIntent();
        zcl_List = intent.getParcelableArrayListExtra(CARZCLDATAKEY);
        xsz_List = intent.getParcelableArrayListExtra(CARXSZDATAKEY);
        ydq_List = intent.getParcelableArrayListExtra(CARYDQDATAKEY);
        paddingUserInfo(Globle.getUser(getApplicationContext()));
        // If any one extra is missing, none of the adapters are built and the count labels keep
        // their layout text, until initCheLiangData runs after the first fetch.
        if (zcl_List==null||xsz_List==null||ydq_List==null)
            return;
        zclAdapter = new Adapter_CarList(this,zcl_List);
        xszAdapter = new Adapter_CarList(this,xsz_List);
        ydqAdapter = new Adapter_CarList(this,ydq_List);
        // Only the ydq adapter gets this flag. initCheLiangData sets it again when it creates that
        // adapter itself.
        ydqAdapter.setShowXuFei(true);
        if (zcl_List.size()==0)
            zclNodata();
        else
            lin_zclnodata.setVisibility(View.GONE);
        if (xsz_List.size()==0)
            xszNodata();
        else
            lin_xsznodata.setVisibility(View.GONE);
        if (ydq_List.size()==0)
            ydqNodata();
        else
            lin_ydqnodata.setVisibility(View.GONE);
        zcl_ListView.setAdapter(zclAdapter);
        xsz_ListView.setAdapter(xszAdapter);
        ydq_ListView.setAdapter(ydqAdapter);
        txt_zcl.setText(zcl_List.size()+"");
        txt_xsz.setText(xsz_List.size()+"");
        txt_ydq.setText(ydq_List.size()+"");
    }

    /**
     * Does nothing for a null user. Dqye is joined with "" before parsing, so it is read from its
     * text form whatever type it is, and 12.5 displays as 12.50.
     */
    public void paddingUserInfo(UserBean userBean){
        if (userBean==null)
            return;
        txt_UserId.setText(getString(R.string.yognhuming)+ userBean.getUserName().trim());
        Double dqye = Double.parseDouble(userBean.getDqye()+"");
        txt_Dqye.setText(String.format("%.2f",dqye));
    }

    //初始化车辆数据
    public void initCheLiangData(){

        //初始化总车辆
        if (zclAdapter==null) {
            // Creates each adapter only the first time, then reuses it by swapping its data. This
            // also covers the case where initData skipped creating them.
            zclAdapter = new Adapter_CarList(this, zcl_List);
            zcl_ListView.setAdapter(zclAdapter);
        }else {
            zclAdapter.setDataList(zcl_List);
            zclAdapter.notifyDataSetChanged();
        }

        //初始化行驶中车辆
        if (xszAdapter==null) {
            xszAdapter = new Adapter_CarList(this, xsz_List);
            xsz_ListView.setAdapter(xszAdapter);
        }else {
            xszAdapter.setDataList(xsz_List);
            xszAdapter.notifyDataSetChanged();
        }

        //初始化已到期车辆
        if (ydqAdapter==null) {
            ydqAdapter = new Adapter_CarList(this, ydq_List);
            ydqAdapter.setShowXuFei(true);
            ydq_ListView.setAdapter(ydqAdapter);
        }else {
            ydqAdapter.setDataList(ydq_List);
            ydqAdapter.notifyDataSetChanged();
        }
        // A null list shows a count of 0 and leaves that tab's empty-state layout as it was. An
        // empty list shows 0 and the empty-state message.
        if (zcl_List==null){
            txt_zcl.setText("0");
        }else {
            txt_zcl.setText(zcl_List.size() + "");
            if (zcl_List!=null&&zcl_List.size()==0)
                zclNodata();
            else
                lin_zclnodata.setVisibility(View.GONE);
        }
        if (xsz_List==null){
            txt_xsz.setText("0");
        }else {
            txt_xsz.setText(xsz_List.size() + "");
            if (xsz_List.size()==0)
                xszNodata();
            else
                lin_xsznodata.setVisibility(View.GONE);
        }

        if (ydq_List==null){
            txt_ydq.setText("0");
        }else {
            txt_ydq.setText(ydq_List.size() + "");
            if (ydq_List.size()==0)
                ydqNodata();
            else
                lin_ydqnodata.setVisibility(View.GONE);
        }
    }

    /**
     * 获取车辆列表数据
     */
    public void getCarData(){
        // With no stored user, it shows a login-expired message and closes the screen instead of
        // fetching.
        UserBean userBean = Globle.getUser(this);
        if (userBean==null){
            LiTianUtil.showToast(getApplication(),getString(R.string.dengluguoqiqingchongxindl),0);
            finish();
            return;
        }
        // The user name and password are joined with "" so that a null value is sent as the text
        // "null" rather than failing here.
        Car_Mode.getCarList(this, "" + userBean.getUserName(), "" + userBean.getPassword(), new Car_Mode.onGetCarListListener() {
            @Override
            public void onGetCarList(final boolean isOk, final ArrayList<ListCarBean> zclList, final ArrayList<ListCarBean> xszList, final ArrayList<ListCarBean> ydqList, final String msg) {
                // All results are applied through handler, so the lists and views change on the
                // main thread. Every outcome stops all three spinners.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        zcl_swipeRefreshLayout.setRefreshing(false);
                        xsz_swipeRefreshLayout.setRefreshing(false);
                        ydq_swipeRefreshLayout.setRefreshing(false);
                        if (!isOk) {
                            zclNodata();
                            xszNodata();
                            ydqNodata();
                            // The Nodata calls above set their default messages first, and these
                            // lines then overwrite them with the server's msg, so this order must
                            // be kept.
                            txt_zclnodata.setText(msg);
                            txt_xsznodata.setText(msg);
                            txt_ydqnodata.setText(msg);
                            return;
                        }

                        // The full lists are replaced before the UI is refreshed. If search text
                        // is present, the new lists are filtered again, so the visible filter
                        // survives a refresh.
                        zcl_List=zclList;
                        xsz_List=xszList;
                        ydq_List=ydqList;
                        String keyStr = ed_suosou.getText().toString().trim();
                        if (keyStr.equals("")||keyStr.length()<1){
                            initCheLiangData();
                        }else {
                            showSuosouCarData(keyStr);
                        }
                    }

                });
            }

            @Override
            public void netWorkErr() {
                // On a network error or timeout, only a toast is shown and the spinners stop. The
                // current lists and counts are left as they were.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        LiTianUtil.showToast(getApplication(),getString(R.string.networderror),0);
                        zcl_swipeRefreshLayout.setRefreshing(false);
                        xsz_swipeRefreshLayout.setRefreshing(false);
                        ydq_swipeRefreshLayout.setRefreshing(false);
                    }
                });
            }

            @Override
            public void netConnectTimeOut() {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        LiTianUtil.showToast(getApplication(),getString(R.string.conntionout),0);
                        zcl_swipeRefreshLayout.setRefreshing(false);
                        xsz_swipeRefreshLayout.setRefreshing(false);
                        ydq_swipeRefreshLayout.setRefreshing(false);
                    }
                });
            }
        });
    }

    /**
     * 初始化控件
     */

    private void initView() {
        // The drawer toggle is synced here but not tied to an action bar, so the drawer is opened
        // by swiping or by the layout's own controls.
        drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.setDrawerListener(toggle);
        toggle.syncState();

        tabLayout = (TabLayout) findViewById(R.id.activity_car_list_tablayout);
        viewPager = (ViewPager) findViewById(R.id.activity_car_list_viewpager);

        LayoutInflater layoutInflater = LayoutInflater.from(this);
        // The same page layout is inflated three times with no parent. Lookups are done inside
        // each page's root, so the same IDs give three separate sets of widgets.
        zcl_View = layoutInflater.inflate(R.layout.activity_car_list_viewpager_layout,null);
        xsz_View = layoutInflater.inflate(R.layout.activity_car_list_viewpager_layout,null);
        ydq_View = layoutInflater.inflate(R.layout.activity_car_list_viewpager_layout,null);

        zcl_ListView = (ListView) zcl_View.findViewById(R.id.activity_car_list_listview);
        xsz_ListView = (ListView) xsz_View.findViewById(R.id.activity_car_list_listview);
        ydq_ListView = (ListView) ydq_View.findViewById(R.id.activity_car_list_listview);

        lin_zclnodata = (LinearLayout) zcl_View.findViewById(R.id.activity_car_list_nodata_layout);
        txt_zclnodata = (TextView) zcl_View.findViewById(R.id.activity_car_list_nodata_text);

        lin_xsznodata = (LinearLayout) xsz_View.findViewById(R.id.activity_car_list_nodata_layout);
        txt_xsznodata = (TextView) xsz_View.findViewById(R.id.activity_car_list_nodata_text);

        lin_ydqnodata = (LinearLayout) ydq_View.findViewById(R.id.activity_car_list_nodata_layout);
        txt_ydqnodata = (TextView) ydq_View.findViewById(R.id.activity_car_list_nodata_text);

        zcl_swipeRefreshLayout = (SwipeRefreshLayout) zcl_View.findViewById(R.id.activity_car_list_xlsx);
        xsz_swipeRefreshLayout = (SwipeRefreshLayout) xsz_View.findViewById(R.id.activity_car_list_xlsx);
        ydq_swipeRefreshLayout = (SwipeRefreshLayout) ydq_View.findViewById(R.id.activity_car_list_xlsx);
        zcl_swipeRefreshLayout.setColorSchemeColors(LiTianUtil.getContentColor(this,R.color.zhu),LiTianUtil.getContentColor(this,R.color.dianzui),
                LiTianUtil.getContentColor(this,R.color.biaozhunhong),LiTianUtil.getContentColor(this,R.color.biaozhunlv));
        xsz_swipeRefreshLayout.setColorSchemeColors(LiTianUtil.getContentColor(this,R.color.zhu),LiTianUtil.getContentColor(this,R.color.dianzui),
                LiTianUtil.getContentColor(this,R.color.biaozhunhong),LiTianUtil.getContentColor(this,R.color.biaozhunlv));
        ydq_swipeRefreshLayout.setColorSchemeColors(LiTianUtil.getContentColor(this,R.color.zhu),LiTianUtil.getContentColor(this,R.color.dianzui),
                LiTianUtil.getContentColor(this,R.color.biaozhunhong),LiTianUtil.getContentColor(this,R.color.biaozhunlv));



        viewList.add(zcl_View);
        viewList.add(xsz_View);
        viewList.add(ydq_View);

        titleList.add(getString(R.string.zongcheliang));
        titleList.add(getString(R.string.xingshizhong));
        titleList.add(getString(R.string.yidaoqi));
        // setupWithViewPager below rebuilds the tabs from the adapter's getPageTitle, so titleList
        // is what the tabs finally show.
        tabLayout.addTab(tabLayout.newTab().setText(titleList.get(0)));
        tabLayout.addTab(tabLayout.newTab().setText(titleList.get(1)));
        tabLayout.addTab(tabLayout.newTab().setText(titleList.get(2)));

        MyPagerAdapter myPagerAdapter = new MyPagerAdapter(viewList,titleList);

        viewPager.setAdapter(myPagerAdapter);
        // With three pages, this limit keeps every page attached, so destroyItem is not normally
        // called and each ListView keeps its scroll position.
        viewPager.setOffscreenPageLimit(3);
        tabLayout.setupWithViewPager(viewPager);

        txt_zcl = (TextView) findViewById(R.id.activity_car_list_zcl);
        txt_xsz = (TextView) findViewById(R.id.activity_car_list_xszcl);
        txt_ydq = (TextView) findViewById(R.id.activity_car_list_ydqcl);

        ed_suosou = (EditText) findViewById(R.id.activity_car_list_ed_suosou);
        imgbt_ClearSuosou = (ImageButton) findViewById(R.id.activity_car_list_ed_clear);

        txt_UserName = (TextView) findViewById(R.id.activity_car_list_txt_username);
        txt_UserId = (TextView) findViewById(R.id.activity_car_list_txt_userid);
        txt_Dqye = (TextView) findViewById(R.id.activity_car_list_txt_qian);

    }

    /**
     * Serves the three prebuilt page views by position instead of creating views. Each page object
     * is its own View, which is why isViewFromObject compares by identity.
     */
    class MyPagerAdapter extends PagerAdapter {

        private ArrayList<View> mViewList;

        private ArrayList<String> viewTitle;

        public MyPagerAdapter(ArrayList<View> mViewList, ArrayList<String> viewTitle){
            this.mViewList = mViewList;
            this.viewTitle = viewTitle;
        }

        @Override
        public int getCount() {
            return mViewList==null?0:mViewList.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object o) {
            return view==o;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Adds the stored view and returns it as the page key. This relies on a view not being
            // attached twice, which holds as long as destroyItem removes it first.
            container.addView(mViewList.get(position));
            return mViewList.get(position);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView(mViewList.get(position));
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return viewTitle.get(position);
        }
    }

    /**
     * Used to show search results. It does nothing while the adapter is null, so results that
     * arrive before the adapters exist are lost. A null list counts as zero vehicles.
     */
    public void padingzclData(ArrayList<ListCarBean> data){
        if (zclAdapter==null)
            return;
        zclAdapter.setDataList(data);
        zclAdapter.notifyDataSetChanged();
        if (data==null){
            txt_zcl.setText("0");
            zclNodata();
            return;
        }
        txt_zcl.setText(data.size()+"");
        if (data.size()==0)
            zclNodata();
        else
            lin_zclnodata.setVisibility(View.GONE);
    }

    /**
     * Same steps as padingzclData for the xsz tab. A null or empty list shows count 0 and the
     * empty-state layout.
     */
    public void padingxszData(ArrayList<ListCarBean> data){
        if (xszAdapter==null)
            return;
        xszAdapter.setDataList(data);
        xszAdapter.notifyDataSetChanged();
        if (data==null){
            txt_xsz.setText("0");
            xszNodata();
            return;
        }
        txt_xsz.setText(data.size()+"");
        if (data.size()==0)
            xszNodata();
        else
            lin_xsznodata.setVisibility(View.GONE);
    }

    /**
     * Same steps as padingzclData for the ydq tab.
     */
    public void padingydqData(ArrayList<ListCarBean> data){
        if (ydqAdapter==null)
            return;
        ydqAdapter.setDataList(data);
        ydqAdapter.notifyDataSetChanged();
        if (data==null){
            txt_ydq.setText("0");
            ydqNodata();
            return;
        }
        txt_ydq.setText(data.size()+"");
        if (data.size()==0){
            ydqNodata();
        }
        else
            lin_ydqnodata.setVisibility(View.GONE);
    }

    /**
     * 总车辆无数据
     */

    public void zclNodata(){
        // Clears the adapter's data as well, so stale rows do not show behind the empty-state
        // layout, and resets the message that a failed fetch may have replaced.
        if (zclAdapter!=null) {
            zclAdapter.setDataList(null);
            zclAdapter.notifyDataSetChanged();
        }
        lin_zclnodata.setVisibility(View.VISIBLE);
        txt_zclnodata.setText(R.string.qinmeiycheliang);
    }

    /**
     * 行驶中车辆无数据
     */

    public void xszNodata(){
        if (xszAdapter!=null) {
            xszAdapter.setDataList(null);
            xszAdapter.notifyDataSetChanged();
        }
        lin_xsznodata.setVisibility(View.VISIBLE);
        txt_xsznodata.setText(R.string.meiyouxingshizhongcheliang);
    }

    /**
     * 已到期车辆无数据
     */

    public void ydqNodata(){
        if (ydqAdapter!=null) {
            ydqAdapter.setDataList(null);
            ydqAdapter.notifyDataSetChanged();
        }
        lin_ydqnodata.setVisibility(View.VISIBLE);
        txt_ydqnodata.setText(R.string.meiyouguoqicheliang);
    }

    //恢复车辆数据
    public void restoratData(){

    }

    /**
     * Shared by all three tabs. Any pull refetches every list, and getCarData clears all three
     * spinners whatever the outcome.
     */
    @Override
    public void onRefresh() {
        getCarData();
    }

    public void shownavonClick(View view){
        finish();
    }

    //充值
    public void onChongZhi(View view){
        startActivity(new Intent(this,Activity_Redcharge.class));
    }

    //绑定设备
    public void onBindDevices(View view){
        startActivity(new Intent(this,Activity_BindDevices.class));
    }
    //修改密码

    public void onEdPassword(View view){
        startActivity(new Intent(this,Activity_EdPassword.class));
    }

    //获取续费车辆列表

    public void onCarXuFetList(View view){
        startActivity(new Intent(this,Activity_XuFeiCarList.class));
    }

    //系统信息

    public void onSystemMessage(View view){
        startActivity(new Intent(this,Activity_SysMessage.class));
    }

    //取消多车监控
    public void onDuoCheJianKongCancel(View view){
        // The view passed in is the cancel button itself, so it hides itself. The multi-monitor
        // button's icon is restored by looking it up by ID.
        if (isDuoXuan){
            zclAdapter.isShowDuoXuan(false);
            xszAdapter.isShowDuoXuan(false);
            ydqAdapter.isShowDuoXuan(false);
            view.setVisibility(View.GONE);
            isDuoXuan = false;
            ImageButton imageButton = (ImageButton) findViewById(R.id.activity_car_list_dcjk_bt);
            imageButton.setImageResource(R.drawable.dcjk_ico);
        }
    }

    //进行多车监控
    public void onDuoCheJianKong(View view){
        // While the tour is running, a tap only advances and then ends the tour, and multi-select
        // mode is not entered.
        if (ydindex>=0){
            mTourGuide.next();
            closeMengCengYinDao();
            return;
        }
        if (zclAdapter==null||xszAdapter==null||ydqAdapter==null)
            return;
        ImageButton imageButton = (ImageButton) view;
        // The second tap in multi-select mode gathers the cars checked on all three tabs. The same
        // car can appear on more than one tab, so the combined list may hold repeats.
        if (isDuoXuan){
            ArrayList<ListCarBean> selectlist = new ArrayList<>();

            if (zclAdapter!=null&&zclAdapter.getSelectCar()!=null){
                selectlist.addAll(zclAdapter.getSelectCar());
            }
            if (xszAdapter!=null&&xszAdapter.getSelectCar()!=null){
                selectlist.addAll(xszAdapter.getSelectCar());
            }
            if (ydqAdapter!=null&&ydqAdapter.getSelectCar()!=null){
                selectlist.addAll(ydqAdapter.getSelectCar());
            }
            //去除重复车辆，保留最后一次出现的
            ArrayList<ListCarBean> saixuanlist = new ArrayList<>();

            // An entry is kept only if no later entry has the same CarID. For example, IDs A, B, A
            // give B, A: the first A is dropped because a later A exists.
            for (int i=0;i<selectlist.size();i++){
                ListCarBean carBean = selectlist.get(i);
                boolean isJiXu = false;
                for (int j=i+1;j<selectlist.size();j++){
                    ListCarBean carBean1 = selectlist.get(j);
                    if (carBean.getCarID().equals(carBean1.getCarID())){
                        isJiXu = true;
                        break;
                    }
                }
                if (!isJiXu)
                    saixuanlist.add(carBean);
            }

            // With nothing selected, this warns and stays in multi-select mode so the user can
            // still pick cars.
            if (saixuanlist.size()<1){
                LiTianUtil.showToast(getApplication(),getString(R.string.shaoxuan1liang),0);
                return;
            }
            LiTianUtil.showToast(getApplication(),"选择车辆:"+saixuanlist.size()+"辆",0);

            Intent it = new Intent(this,Activity_DuoCheJianKong.class);
            it.putExtra(Activity_DuoCheJianKong.CARLISTKEY,saixuanlist);
            startActivity(it);
            // After launching, the screen leaves multi-select mode so it is back in normal mode on
            // return.
            findViewById(R.id.activity_car_list_dcjk_quxiao_bt).setVisibility(View.GONE);
            zclAdapter.isShowDuoXuan(false);
            xszAdapter.isShowDuoXuan(false);
            ydqAdapter.isShowDuoXuan(false);
            isDuoXuan = false;
            imageButton.setImageResource(R.drawable.dcjk_ico);
            return;
        }
        // The first tap turns on checkboxes on all three tabs, shows the cancel button and swaps
        // the icon to the confirm-selection image.
        zclAdapter.isShowDuoXuan(true);
        xszAdapter.isShowDuoXuan(true);
        ydqAdapter.isShowDuoXuan(true);
        findViewById(R.id.activity_car_list_dcjk_quxiao_bt).setVisibility(View.VISIBLE);
        isDuoXuan = true;
        imageButton.setImageResource(R.drawable.dcjk_qrxz_ico);
    }

    //引导点击
    public void onYinDaoDian(View view){
        // Advances the tour by one step and counts it, like a tap on the overlay does.
        mTourGuide.next();
        ydindex++;
    }

    //查看地图模式
    public void onCarMap(View view){
        // While the tour is running, a tap only moves the tour forward.
        if (ydindex>=0){
            mTourGuide.next();
            return;
        }
        Intent it = new Intent(this,Activity_CarList_Map.class);

        // Lists are passed only when zcl and ydq together hold fewer than 500 cars. For example,
        // 300 plus 250 is 550, so no list extras are added and the map screen gets only the bare
        // intent.
        if (zcl_List!=null&&ydq_List!=null) { //判断总数是否过大
            int count = zcl_List.size() + ydq_List.size();
            if (count < 500) {
                it.putParcelableArrayListExtra("carlist_map_zclKey", zcl_List);
                it.putParcelableArrayListExtra("carlist_map_ydqKey", ydq_List);
            }
        }
        startActivity(it);
    }

    public void onEdUserName(View view){
        startActivity(new Intent(this,Activity_EdUserName.class));
    }

    //注销

    public void onSignOut(View view){
        // Clears the stored user before closing, so screens that call Globle.getUser afterwards
        // see no user.
        Globle.setUserInfo(this,null);
        finish();
        startActivity(new Intent(this,Login.class));
    }


    //退出程序确认

    public void exitApp(){
        // Builds a warning dialog whose confirm button closes this screen and ends the process,
        // and whose cancel button only dismisses the dialog.
        sweetAlertDialog = new SweetAlertDialog(this, SweetAlertDialog.WARNING_TYPE);
        sweetAlertDialog.setTitleText(LiTianUtil.getContentString(this,R.string.tishi));
        sweetAlertDialog.setConfirmText(getString(R.string.tuichu));
        sweetAlertDialog.setCancelText(getString(R.string.quxiao));
        sweetAlertDialog.setContentText(getString(R.string.ninshifoutuichuchengxu));
        sweetAlertDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sweetAlertDialog) {
                sweetAlertDialog.dismiss();
                finish();
                System.exit(0);
            }
        });
        sweetAlertDialog.setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sweetAlertDialog) {
                sweetAlertDialog.dismiss();
            }
        });
        sweetAlertDialog.show();
    }

    @Override
    public void onBackPressed() {
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        // Back closes an open drawer first. Only when the drawer is already closed does it finish
        // this screen.
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else {
            finish();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to this screen, including right after onCreate, so the lists passed
        // in the intent are soon replaced by fetched data.
        getCarData();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }
}
