/*
 * Shows a paged, filterable list of points for one category given by the launching Intent, and
 * opens KdProjectAddActivity to add a point or to browse or edit a tapped one. initData reads the
 * extras, initView builds the search box, location client, recycler view and two drop-down
 * filters, and initEvent then fills the filter labels. Page 1 is first requested when a GPS fix
 * arrives. After that, the search button, either filter, or scrolling to the end calls
 * kd_dw_list_page with the shared filter fields and mIndex. Each request takes a new mRequestId so
 * that late responses to older requests are dropped.
 */
package org.linphone.activity.kd;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.Dimension;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.ltlinphone.R;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.linphone.adapter.kd.KdProjectListAdapter;
import org.linphone.base.BaseActivity;
import org.linphone.beans.kd.KdPointBean;
import org.linphone.beans.kd.KdProjectCableBean;
import org.linphone.event.UpdateKdProjectEvent;
import org.linphone.inteface.NormalDataCallbackListener;
import org.linphone.mode.Globle_Kd;
import org.linphone.ui.ProbarDialog;
import org.linphone.ui.ddm.DropDownMenu;
import org.linphone.ui.ddm.ListDropDownAdapter;
import org.linphone.utils.DimenUtils;
import org.linphone.utils.NetUtils;
import org.linphone.utils.ToastUtils;

/**
 * The screen depends on the "action", "lbmc", "lb", "dx", "lx", "zt" and "dq" extras, and passes
 * most of them on unchanged to KdProjectAddActivity.
 */
public class KdProjectListActivity extends BaseActivity implements View.OnClickListener {

    /**
     * "1" or "3" adds an add button to the toolbar, and "0" opens tapped items read-only. Any
     * other value opens them for editing.
     */
    private String mAction;
    private String target;
    private String mLbmc;
    private String categoryCode;
    private KdProjectListAdapter mAdapter;
    private RecyclerView mRecyclerView;
    private EditText mEditSearch;
    private TextView mBtnSearch;
    private DropDownMenu mDropDownMenu;
    private ProbarDialog mProbarDialog;
    private LocationClient mLocationClient;
    private BDLocationListener mListener;
    private ListDropDownAdapter areaAdapter, typeAdapter;
    private ListView mAreaListView, mZtListView;
    private View mView;
    private AVLoadingIndicatorView mProbar;
    private TextView mTextNone;

    private double latitude;
    private double longitude;
    /**
     * Holds the two drop-down panels in the same order as headers: area first, then status.
     */
    private List<View> popupViews = new ArrayList<>();
    private List<KdPointBean> mPointList = new ArrayList<>();
    /**
     * Raw entries behind the area and status filters. Each is offset by one from area and zt,
     * whose index 0 is the "全部" entry.
     */
    private ArrayList<KdProjectCableBean> mDqList = new ArrayList<>();
    private ArrayList<KdProjectCableBean> mLxList = new ArrayList<>();
    private ArrayList<KdProjectCableBean> mZtList = new ArrayList<>();

    /**
     * Nothing in this class sets this, so it is sent as an empty mileage argument on every
     * request.
     */
    private String mDistance = "";      //距离
    private String areaFilter = "";
    private String statusFilter = "";
    private String mName = "";          //搜索名称
    /**
     * The 1-based page last requested. It is reset to 1 whenever the search text or a filter
     * changes.
     */
    private int mIndex = 1;             //页码
    private String[] headers = {"地区", "状态"};
    /**
     * These label lists are handed to the drop-down adapters in initView and filled later in
     * initEvent.
     */
    private List<String> area = new ArrayList<>();
    private List<String> zt = new ArrayList<>();

    /**
     * Makes sure only the first GPS fix triggers the initial page-1 load and closes the progress
     * dialog.
     */
    private boolean isFirstLoad = true;
    /**
     * False while a request is in flight, so a load-more trigger during that time is ignored
     * instead of skipping a page.
     */
    private boolean isLoaded = true;
    /** Incremented for every request sent. Callbacks of older requests are ignored. */
    private volatile int mRequestId = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        initData();
        initBar();
        initView();
        initEvent();
    }

    private void initData() {
        Intent mIntent = getIntent();
        mAction = mIntent.getStringExtra("action");
        mLbmc = mIntent.getStringExtra("lbmc");
        categoryCode = mIntent.getStringExtra("lb");
        target = mIntent.getStringExtra("dx");
        // ArrayList.addAll throws on null, so the "lx", "zt" and "dq" extras must always be
        // present.
        mLxList.addAll(mIntent.<KdProjectCableBean>getParcelableArrayListExtra("lx"));
        mZtList.addAll(mIntent.<KdProjectCableBean>getParcelableArrayListExtra("zt"));
        mDqList.addAll(mIntent.<KdProjectCableBean>getParcelableArrayListExtra("dq"));
    }

    private void initBar() {
        // mAction must be non-null here. Only actions "1" and "3" get the add button.
        if (mAction.equals("1") || mAction.equals("3")) {
            int padding = DimenUtils.dp2px(this, 8f);
            TextView mText = new TextView(KdProjectListActivity.this);
            LinearLayout.LayoutParams mLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            mLayoutParams.gravity = Gravity.CENTER_VERTICAL;
            mText.setLayoutParams(mLayoutParams);
            // Horizontal padding is 8dp and vertical padding is half of that, 4dp.
            mText.setPadding(padding, padding / 2, padding, padding / 2);
            mText.setTextColor(ContextCompat.getColor(KdProjectListActivity.this, R.color.colorA));
            mText.setTextSize(Dimension.SP, 18f);
            mText.setText("添加");
            mText.setBackgroundResource(R.drawable.btn_trans_selector);
            mText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(KdProjectListActivity.this, KdProjectAddActivity.class);
                    intent.putExtra("action", mAction);
                    intent.putExtra("type", "add");
                    intent.putExtra("dx", target);
                    intent.putExtra("lbmc", mLbmc);
                    intent.putExtra("lb", categoryCode);
                    // In add mode the "name" extra carries the category name, because there is no
                    // point name yet.
                    intent.putExtra("name", mLbmc);
                    intent.putParcelableArrayListExtra("lx", mLxList);
                    intent.putParcelableArrayListExtra("zt", mZtList);
                    startActivity(intent);
                }
            });
            getToolBar().setCustomView(mText);
        }
        getToolBar().setTitle(mLbmc + "列表");
    }

    @Override
    public void initView() {
        mProbarDialog = new ProbarDialog(this);
        // The dialog stays up until the first GPS fix dismisses it, or until onDestroy does.
        mProbarDialog.show();

        mEditSearch = (EditText) findViewById(R.id.activity_kd_project_list_edit_search);
        mEditSearch.clearFocus();
        mBtnSearch = (TextView) findViewById(R.id.activity_kd_project_list_btn_search);
        mBtnSearch.setOnClickListener(this);

        // The client is only configured and given its listener here. It is started in onResume and
        // stopped in onPause or on the first fix.
        mLocationClient = new LocationClient(getApplicationContext());
        mListener = new BDLocationListenerImpl();
        LocationClientOption option = new LocationClientOption();
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        option.setCoorType("bd09ll");
        option.setIsNeedAddress(true);
        //定位请求间隔 2 秒
        option.setScanSpan(2000);
        mLocationClient.setLocOption(option);
        mLocationClient.registerLocationListener(mListener);

        // The list content is inflated without a parent and handed to the DropDownMenu as its
        // content view.
        mView = LayoutInflater.from(this).inflate(R.layout.kd_project_list_contain, null);
        mProbar = (AVLoadingIndicatorView) mView.findViewById(R.id.activity_kd_project_list_probar);
        mTextNone = (TextView) mView.findViewById(R.id.activity_kd_project_list_text_none);
        mRecyclerView = (RecyclerView) mView.findViewById(R.id.activity_kd_project_list_recycler_view);
        LinearLayoutManager mManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(mManager);
        DividerItemDecoration mDecoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        mDecoration.setDrawable(getResources().getDrawable(R.drawable.line_decoration_thin));
        mRecyclerView.addItemDecoration(mDecoration);
        mAdapter = new KdProjectListAdapter(mPointList);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(KdProjectListActivity.this, KdProjectAddActivity.class);
                if (mAction.equals("0")) {
                    intent.putExtra("type", "browse");
                } else {
                    intent.putExtra("type", "edit");
                }
                intent.putExtra("action", mAction);
                // position indexes mPointList directly, which is the same list the adapter
                // displays.
                intent.putExtra("id", mPointList.get(position).getId());
                intent.putExtra("dx", target);
                intent.putExtra("name", mPointList.get(position).getName());
                intent.putExtra("lbmc", mLbmc);
                intent.putExtra("lb", categoryCode);
                intent.putParcelableArrayListExtra("lx", mLxList);
                intent.putParcelableArrayListExtra("zt", mZtList);
                startActivity(intent);
            }
        });
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Example: page 3 is in flight, so mIndex is 3 and isLoaded is false. A second
                // trigger does nothing until page 3 returns.
                if (isLoaded) {
                    mIndex++;
                    kd_dw_list_page(categoryCode, latitude, longitude, mDistance, statusFilter, mName, areaFilter, mIndex);
                }
            }
        }, mRecyclerView);

        mDropDownMenu = (DropDownMenu) findViewById(R.id.activity_kd_project_list_dropdownmenu);
        mAreaListView = new ListView(this);
        areaAdapter = new ListDropDownAdapter(this, area);
        mAreaListView.setDividerHeight(0);
        mAreaListView.setAdapter(areaAdapter);
        mZtListView = new ListView(this);
        typeAdapter = new ListDropDownAdapter(this, zt);
        mZtListView.setDividerHeight(0);
        mZtListView.setAdapter(typeAdapter);
        popupViews.add(mAreaListView);
        popupViews.add(mZtListView);
        mAreaListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Position 0 is "全部" and clears the filter. Any other position sends that label;
                // for example, with area = [全部, A, B], position 2 sends "B".
                areaFilter = position == 0 ? "" : area.get(position);
                areaAdapter.setCheckItem(position);
                // The tab shows the chosen label, or the default header "地区" when the filter is
                // cleared.
                mDropDownMenu.setTabText(position == 0 ? headers[0] : area.get(position));
                mDropDownMenu.closeMenu();
                mIndex = 1;
                kd_dw_list_page(categoryCode, latitude, longitude, mDistance, statusFilter, mName, areaFilter, mIndex);
            }
        });
        mZtListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Same rule as the area filter: position 0 sends an empty status and any other
                // position sends the label from zt.
                statusFilter = position == 0 ? "" : zt.get(position);
                typeAdapter.setCheckItem(position);
                mDropDownMenu.setTabText(position == 0 ? headers[1] : zt.get(position));
                mDropDownMenu.closeMenu();
                mIndex = 1;
                kd_dw_list_page(categoryCode, latitude, longitude, mDistance, statusFilter, mName, areaFilter, mIndex);
            }
        });
        // The header list, popupViews and the list content must stay in matching order: area, then
        // status.
        mDropDownMenu.setDropDownMenu(Arrays.asList(headers), popupViews, mView);
    }

    @Override
    public void initEvent() {
        // The "全部" entry is added first so that each later label sits one index after its source
        // entry in mDqList or mZtList.
        area.add("全部");
        for (KdProjectCableBean bean : mDqList) {
            area.add(bean.getItem());
        }
        zt.add("全部");
        for (KdProjectCableBean bean : mZtList) {
            zt.add(bean.getItem());
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.activity_kd_project_list_btn_search:
                // The text is kept in mName, so later pages and filter changes reuse the same
                // search term.
                mName = mEditSearch.getText().toString();
                mIndex = 1;
                kd_dw_list_page(categoryCode, latitude, longitude, mDistance, statusFilter, mName, areaFilter, mIndex);
                break;
        }
    }

    /**
     * Requests page index with the given filters. Page 1 replaces mPointList and later pages
     * append to it. When there is no connection, or the request fails on a later page, mIndex is
     * rolled back so the next load-more asks for the same page again.
     */
    private void kd_dw_list_page(String lb, double latitude, double longitude, String mileage, String status, String name, String addressCode, final int index) {
        if (NetUtils.isConnected(getApplicationContext())) {
            isLoaded = false;
            // Example: a search sends request 5 while load-more request 4 is still pending. When
            // response 4 arrives, 4 != 5, so it is discarded.
            final int requestId = ++mRequestId;
            if (index == 1) {
                // runOnUiThread moves the view updates onto the main thread, whichever thread
                // calls this method, including the location callback.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mTextNone.setVisibility(View.GONE);
                        mProbar.show();
                    }
                });
            }
            // Coordinates and the page number are sent as strings. Latitude and longitude are 0.0
            // if no GPS fix has arrived yet.
            Globle_Kd.kd_dw_list_page(getApplicationContext(), lb, "" + latitude, "" + longitude, mileage, status, name, addressCode, "" + index, new NormalDataCallbackListener<List<KdPointBean>>() {
                @Override
                public void onSuccess(String tag, final List<KdPointBean> result) {
                    if (requestId != mRequestId) {
                        return;
                    }
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Page 1 clears the old rows first, so a new search or filter never
                            // mixes with earlier results.
                            if (index == 1) {
                                mPointList.clear();
                            }
                            mPointList.addAll(result);
                            isLoaded = true;
                            mProbar.hide();
                            if (mPointList.size() > 0) {
                                mTextNone.setVisibility(View.GONE);
                            } else {
                                mTextNone.setVisibility(View.VISIBLE);
                            }
                            mAdapter.notifyDataSetChanged();
                            // A non-empty page finishes this load and turns off load-more if the
                            // rows don't fill the screen. An empty page ends paging.
                            if (result.size() > 0) {
                                mAdapter.loadMoreComplete();
                                mAdapter.disableLoadMoreIfNotFullPage(mRecyclerView);
                            } else {
                                mAdapter.loadMoreEnd();
                            }

                        }
                    });
                }

                @Override
                public void onError(final String error) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (requestId != mRequestId) {
                                return;
                            }
                            isLoaded = true;
                            mProbar.hide();
                            // This no-data message from the server ends paging quietly (on page 1
                            // it empties the list). Any other error is shown as a toast.
                            if (error.equals("暂无数据")) {
                                if (index == 1) {
                                    mPointList.clear();
                                    mAdapter.notifyDataSetChanged();
                                    mTextNone.setVisibility(View.VISIBLE);
                                }
                                mAdapter.loadMoreEnd();
                            } else {
                                ToastUtils.showToast(getApplicationContext(), error);
                                // Example: loading page 4 fails, so mIndex goes back to 3. The
                                // next load-more increments it to 4 and retries that page.
                                if (index > 1) {
                                    mIndex = index - 1;
                                    mAdapter.loadMoreFail();
                                }
                            }
                        }
                    });
                }
            });
        } else {
            ToastUtils.showNetBreakToast(getApplicationContext());
            // The same rollback is used when there is no connection. Page 1 needs none, because
            // mIndex is already 1.
            if (index > 1) {
                mIndex = index - 1;
                mAdapter.loadMoreFail();
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The client is restarted each time the screen resumes, so later GPS fixes keep updating
        // latitude and longitude. isFirstLoad stops them from reloading the list.
        if (mLocationClient != null) {
            mLocationClient.start();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mLocationClient != null) {
            mLocationClient.stop();
        }
    }

    @Override
    protected void onDestroy() {
        // The dialog is still showing if no GPS fix ever arrived. It is dismissed before the
        // activity's window goes away.
        if (mProbarDialog != null && mProbarDialog.isShowing()) {
            mProbarDialog.dismiss();
        }
        super.onDestroy();

        // This pairs with the register call in onCreate, which subscribes onEvent.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // A tap outside the focused EditText clears its focus and hides the keyboard. The event is
        // still passed on.
        View v = getCurrentFocus();
        if (v != null && (v instanceof EditText)) {
            Rect outRect = new Rect();
            v.getGlobalVisibleRect(outRect);
            // Both the rect and the raw coordinates are in screen space, so they can be compared
            // directly.
            if (!outRect.contains((int) ev.getRawX(), (int) ev.getRawY())) {
                v.clearFocus();
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                }
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Runs on the main thread when an UpdateKdProjectEvent is posted, and closes this list.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UpdateKdProjectEvent event) {
        finish();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_kd_project_list;
    }

    /**
     * Only fixes of type TypeGpsLocation are used. Any other location type is ignored, so the
     * first load waits for real GPS.
     */
    private class BDLocationListenerImpl implements BDLocationListener {
        @Override
        public void onReceiveLocation(BDLocation bdLocation) {
            if (bdLocation != null && bdLocation.getLocType() == BDLocation.TypeGpsLocation) {
                latitude = bdLocation.getLatitude();
                longitude = bdLocation.getLongitude();
                // Stopped after the first accepted fix; onResume starts it again.
                mLocationClient.stop();
                if (isFirstLoad) {
                    mIndex = 1;
                    // Page 1 is requested with whatever filters and search text have been set by
                    // the time the fix arrives.
                    kd_dw_list_page(categoryCode, latitude, longitude, mDistance, statusFilter, mName, areaFilter, mIndex);
                    isFirstLoad = false;
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mProbarDialog.dismiss();
                        }
                    });
                }
            }
        }
    }
}
