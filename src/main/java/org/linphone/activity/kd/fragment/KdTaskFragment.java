/*
 * Shows a paged list of order records fetched through Globle_Kd.kd_pd_work, filtered by a date
 * range and by mZt, which comes from the first fragment argument. The date buttons, the custom
 * range dialog, pull-to-refresh and OK results from the editing screens each set mIndex back to 1
 * and reload, while the adapter's load-more callback asks for the next page. All of these go
 * through kd_pd_work, which reads the shared fields mDate1, mDate2, mZt and mIndex. On the UI
 * thread it then replaces or appends to mList, the list the adapter was built with. Row buttons
 * open call, detail, print, repair, binding and auth screens, passing fields of the tapped row.
 */
package org.linphone.activity.kd.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.ltlinphone.R;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.wang.avi.AVLoadingIndicatorView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import org.linphone.activity.broadband.auth.AuthIDCardActivity;
import org.linphone.activity.kd.KdBindCatActivity;
import org.linphone.activity.kd.KdChangeCatActivity;
import org.linphone.activity.kd.KdDetailActivity;
import org.linphone.activity.kd.KdEquipmentBindingActivity;
import org.linphone.activity.kd.KdRepairActivity;
import org.linphone.activity.lpapi.LpapiMainActivity;
import org.linphone.adapter.KdTaskAdapter;
import org.linphone.beans.kd.KdOrderBean;
import org.linphone.inteface.NormalDataCallbackListener;
import org.linphone.mode.Globle_Kd;
import org.linphone.ui.DoubleDatePickerDialog;
import org.linphone.utils.NetUtils;
import org.linphone.utils.PhoneUtils;
import org.linphone.utils.ToastUtils;

/**
 * Implements OnClickListener so the five filter buttons and the back-to-top button all route
 * through onClick.
 */
public class KdTaskFragment extends Fragment implements View.OnClickListener {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private String mParam1;
    private String mParam2;
    private View mView;
    private AVLoadingIndicatorView mProbar;
    private ImageView mImgNone;
    private TextView mCheckAll;
    private TextView mCheckDay;
    private TextView mCheckWeek;
    private TextView mCheckMonth;
    private TextView mCheckCustom;
    private ImageView mBtnTop;
    private RefreshLayout mRefreshLayout;
    private RecyclerView mRecyclerView;
    private LinearLayoutManager mLayoutManager;
    private KdTaskAdapter mAdapter;
    /**
     * Handed to KdTaskAdapter in initView; kd_pd_work changes it in place and then calls
     * notifyDataSetChanged, and row clicks index into it by adapter position.
     */
    private List<KdOrderBean> mList = new ArrayList<>();
    private DoubleDatePickerDialog mDoubleDatePickerDialog;
    /**
     * Request codes for screens whose OK result should reload the list; REQUEST_CAT is used by
     * both the change and the bind screens, and onActivityResult treats all four the same way.
     */
    private static final int REQUEST_REPAIR = 1041;
    private static final int REQUEST_CAT = 1042;
    private static final int REQUEST_STB = 1043;
    private static final int REQUEST_AUTH = 1045;
    /**
     * Start and end of the date filter; empty strings mean no range, which is what "全部" and the
     * first load send.
     */
    private String mDate1 = "";
    private String mDate2 = "";
    /**
     * Passed unchanged with every request; it is set only in onCreate.
     */
    private String mZt = "";
    /**
     * 1-based page number; a request for page 1 replaces mList, while any higher page appends to
     * it.
     */
    private int mIndex = 1;

    public KdTaskFragment() {
        // Required empty public constructor
    }

    /**
     * Packs both strings into the argument bundle so onCreate can read them back, including after
     * the system recreates the fragment.
     */
    public static KdTaskFragment newInstance(String param1, String param2) {
        KdTaskFragment fragment = new KdTaskFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
        // Takes the first argument as the filter; if no arguments were set, it stays null.
        mZt = mParam1;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        mView = inflater.inflate(R.layout.fragment_kd_task, container, false);
        // initView must run before initEvent, because kd_pd_work uses mProbar, mRefreshLayout and
        // mAdapter, which initView creates.
        initView();
        initEvent();
        return mView;
    }

    /**
     * 控件初始化
     */
    private void initView() {
        mProbar = (AVLoadingIndicatorView) mView.findViewById(R.id.fragment_kd_task_probar);
        mImgNone = (ImageView) mView.findViewById(R.id.fragment_kd_task_img_none);
        mCheckAll = (TextView) mView.findViewById(R.id.fragment_kd_task_btn_all);
        // Starts with "全部" selected to match the empty mDate1 and mDate2 used by the first load.
        mCheckAll.setSelected(true);
        mCheckAll.setOnClickListener(this);
        mCheckDay = (TextView) mView.findViewById(R.id.fragment_kd_task_btn_day);
        mCheckDay.setOnClickListener(this);
        mCheckWeek = (TextView) mView.findViewById(R.id.fragment_kd_task_btn_week);
        mCheckWeek.setOnClickListener(this);
        mCheckMonth = (TextView) mView.findViewById(R.id.fragment_kd_task_btn_month);
        mCheckMonth.setOnClickListener(this);
        mCheckCustom = (TextView) mView.findViewById(R.id.fragment_kd_task_btn_custom);
        mCheckCustom.setOnClickListener(this);
        mBtnTop = (ImageView) mView.findViewById(R.id.fragment_kd_task_btn_top);
        mBtnTop.setOnClickListener(this);
        mRefreshLayout = (RefreshLayout) mView.findViewById(R.id.fragment_kd_task_refresh);
        mRefreshLayout.setRefreshHeader(new ClassicsHeader(getActivity()).setSpinnerStyle(SpinnerStyle.Translate));
        mRefreshLayout.setHeaderHeight(80);
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout layout) {
                // Pull-to-refresh goes back to page 1 with the current filter, so onSuccess clears
                // the list before adding the new rows.
                mIndex = 1;
                kd_pd_work(mDate1, mDate2, mZt, mIndex);
            }
        });
        mRecyclerView = (RecyclerView) mView.findViewById(R.id.fragment_kd_task_rv);
        mLayoutManager = new LinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(mLayoutManager);
        mAdapter = new KdTaskAdapter(mList);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.kd_task_recycler_item_btn_call:
                        // The call button does nothing when the row has no phone number.
                        String lxdh = mList.get(position).getLxdh();
                        if (!TextUtils.isEmpty(lxdh)) {
                            PhoneUtils.call(getActivity(), lxdh);
                        }
                        break;
                    case R.id.kd_task_recycler_item_btn_detail:
                        Intent intent = new Intent(getActivity(), KdDetailActivity.class);
                        intent.putExtra("username", mList.get(position).getUsername());
                        startActivity(intent);
                        break;
                    case R.id.kd_task_recycler_item_btn_print:
                        Intent intent_print = new Intent(getActivity(), LpapiMainActivity.class);
                        intent_print.putExtra("bq", mList.get(position).getBq());
                        intent_print.putExtra("lxdz", mList.get(position).getLxdz());
                        startActivity(intent_print);
                        break;
                    case R.id.kd_task_recycler_item_btn_repair:
                        Intent intent_repair = new Intent(getActivity(), KdRepairActivity.class);
                        intent_repair.putExtra("id", mList.get(position).getId());
                        startActivityForResult(intent_repair, REQUEST_REPAIR);
                        break;
                    case R.id.kd_task_recycler_item_btn_change_cat:
                        Intent intent_change_cat = new Intent(getActivity(), KdChangeCatActivity.class);
                        intent_change_cat.putExtra("username", mList.get(position).getUsername());
                        startActivityForResult(intent_change_cat, REQUEST_CAT);
                        break;
                    case R.id.kd_task_recycler_item_btn_stb:
                        Intent intent_stb = new Intent(getActivity(), KdEquipmentBindingActivity.class);
                        intent_stb.putExtra("flag", 818);
                        intent_stb.putExtra("azg", mList.get(position).getAzg());
                        startActivityForResult(intent_stb, REQUEST_STB);
                        break;
                    case R.id.kd_task_recycler_item_btn_bind_cat:
                        Intent intent_bind_cat = new Intent(getActivity(), KdBindCatActivity.class);
                        intent_bind_cat.putExtra("id", mList.get(position).getId());
                        intent_bind_cat.putExtra("lxdz", mList.get(position).getLxdz());
                        intent_bind_cat.putExtra("bq", mList.get(position).getBq());
                        startActivityForResult(intent_bind_cat, REQUEST_CAT);
                        break;
                    case R.id.kd_task_recycler_item_btn_auth:
                        Intent intentAuth = new Intent(getActivity(), AuthIDCardActivity.class);
                        intentAuth.putExtra("live", mList.get(position).getLive());
                        intentAuth.putExtra("lxdh", mList.get(position).getLxdh());
                        startActivityForResult(intentAuth, REQUEST_AUTH);
                        break;
                    default:
                        break;
                }
            }
        });
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // The page number is raised before the request. onError lowers it again.
                mIndex++;
                kd_pd_work(mDate1, mDate2, mZt, mIndex);
            }
        }, mRecyclerView);
        // Shows or hides the back-to-top button while the list scrolls.
        OnScrollListenerImpl onScrollListener = new OnScrollListenerImpl();
        mRecyclerView.addOnScrollListener(onScrollListener);
    }

    /**
     * 数据加载
     */
    private void initEvent() {
        // The first load asks for page 1 with empty dates, which is the same state as the "全部"
        // button.
        kd_pd_work(mDate1, mDate2, mZt, mIndex);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fragment_kd_task_btn_all:
                check("全部");
                break;
            case R.id.fragment_kd_task_btn_day:
                check("今天");
                break;
            case R.id.fragment_kd_task_btn_week:
                check("一周内");
                break;
            case R.id.fragment_kd_task_btn_month:
                check("一个月内");
                break;
            case R.id.fragment_kd_task_btn_custom:
                check("其他");
                break;
            case R.id.fragment_kd_task_btn_top:
                // Jumps straight to the first row without a smooth scroll.
                mLayoutManager.scrollToPosition(0);
                break;
            default:
                break;
        }
    }

    /**
     * 订单列表
     */
    private void kd_pd_work(final String date1, final String date2, final String zt, final int pageIndex) {
        // Once detached the fragment has no activity to use as context, so the call returns
        // without touching any view.
        if (getActivity() == null) {
            return;
        }
        // When offline, a toast is shown, the refresh header is finished and a later page's footer
        // offers a retry. The indicator is left as it is.
        if (!NetUtils.isConnected(getActivity())) {
            ToastUtils.showNetBreakToast(getActivity());
            mRefreshLayout.finishRefresh(false);
            if (pageIndex > 1) {
                mIndex = pageIndex - 1;
                mAdapter.loadMoreFail();
            }
            return;
        }
        // The full-screen indicator appears only for a first page; later pages show progress in
        // the adapter's footer.
        if (pageIndex == 1) {
            mProbar.show();
        }
        mImgNone.setVisibility(View.GONE);
        // The page number is sent as a string; both callbacks post their work with runOnUiThread
        // before touching any view.
        Globle_Kd.kd_pd_work(getActivity(), date1, date2, zt, String.valueOf(pageIndex), new NormalDataCallbackListener<List<KdOrderBean>>() {
            @Override
            public void onSuccess(String data, final List<KdOrderBean> bean) {
                // The fragment may have been detached while the request was running, so the result
                // is dropped.
                if (getActivity() == null) {
                    return;
                }
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Page 1 replaces the rows; for example, after a filter change, the old
                        // rows are cleared before the new ones are added.
                        if (pageIndex == 1) {
                            mList.clear();
                        }
                        mList.addAll(bean);
                        mProbar.hide();
                        mRefreshLayout.finishRefresh(true);
                        // The empty placeholder depends on the whole list, not only on this page,
                        // so an empty later page keeps the earlier rows on screen.
                        if (mList.size() > 0) {
                            mImgNone.setVisibility(View.GONE);
                        } else {
                            mImgNone.setVisibility(View.VISIBLE);
                        }
                        mAdapter.notifyDataSetChanged();
                        // An empty page ends paging: if page 3 returns 0 rows, the footer shows
                        // its end state. Otherwise paging goes on, and
                        // disableLoadMoreIfNotFullPage stops an automatic load when the rows do
                        // not fill the screen.
                        if (bean.size() == 0) {
                            mAdapter.loadMoreEnd();
                        } else {
                            mAdapter.loadMoreComplete();
                            mAdapter.disableLoadMoreIfNotFullPage(mRecyclerView);
                        }
                    }
                });
            }

            @Override
            public void onError(final String msg) {
                if (getActivity() == null) {
                    return;
                }
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mProbar.hide();
                        mRefreshLayout.finishRefresh(false);
                        // The page number is lowered only if no newer request has changed it. If
                        // page 3 fails after a refresh has set mIndex to 1, mIndex stays 1. If
                        // nothing else changed it, it goes back to 2, so the retry asks for page 3
                        // again.
                        if (pageIndex > 1) {
                            if (mIndex == pageIndex) {
                                mIndex = pageIndex - 1;
                            }
                            mAdapter.loadMoreFail();
                        }
                        // The server's message is shown for every failure, including a first page.
                        ToastUtils.showToast(getActivity(), msg);
                    }
                });
            }
        });
    }

    /**
     * check日期
     */
    private void check(String date) {
        // Each case first marks only its own button as selected, then sets the dates and reloads
        // page 1. "其他" changes neither dates nor page and leaves that to the dialog.
        switch (date) {
            case "全部":
                mCheckAll.setSelected(true);
                mCheckDay.setSelected(false);
                mCheckWeek.setSelected(false);
                mCheckMonth.setSelected(false);
                mCheckCustom.setSelected(false);
                mDate1 = "";
                mDate2 = "";
                mIndex = 1;
                kd_pd_work(mDate1, mDate2, mZt, mIndex);
                break;
            case "今天":
                mCheckAll.setSelected(false);
                mCheckDay.setSelected(true);
                mCheckWeek.setSelected(false);
                mCheckMonth.setSelected(false);
                mCheckCustom.setSelected(false);
                // The same calendar gives both ends, so the range is the single current day.
                Calendar calendar_day = Calendar.getInstance(Locale.CHINA);
                mDate1 = getDateString(calendar_day);
                mDate2 = getDateString(calendar_day);
                mIndex = 1;
                kd_pd_work(mDate1, mDate2, mZt, mIndex);
                break;
            case "一周内":
                mCheckAll.setSelected(false);
                mCheckDay.setSelected(false);
                mCheckWeek.setSelected(true);
                mCheckMonth.setSelected(false);
                mCheckCustom.setSelected(false);
                Calendar calendar_week = Calendar.getInstance(Locale.CHINA);
                // As with the custom picker, mDate1 is the start (seven days ago) and mDate2 the
                // end (today).
                mDate2 = getDateString(calendar_week);
                calendar_week.add(Calendar.DAY_OF_MONTH, -7);
                mDate1 = getDateString(calendar_week);
                mIndex = 1;
                kd_pd_work(mDate1, mDate2, mZt, mIndex);
                break;
            case "一个月内":
                mCheckAll.setSelected(false);
                mCheckDay.setSelected(false);
                mCheckWeek.setSelected(false);
                mCheckMonth.setSelected(true);
                mCheckCustom.setSelected(false);
                Calendar calendar_month = Calendar.getInstance(Locale.CHINA);
                mDate2 = getDateString(calendar_month);
                // Calendar clamps the day when going back one month, so the 31st becomes the last
                // day of a shorter previous month.
                calendar_month.add(Calendar.MONTH, -1);
                mDate1 = getDateString(calendar_month);
                mIndex = 1;
                kd_pd_work(mDate1, mDate2, mZt, mIndex);
                break;
            case "其他":
                mCheckAll.setSelected(false);
                mCheckDay.setSelected(false);
                mCheckWeek.setSelected(false);
                mCheckMonth.setSelected(false);
                mCheckCustom.setSelected(true);
                // The custom button stays selected while the dialog is open, and the previous
                // dates stay in use until a range is set or restored.
                showDateRangePickerDialog();
                break;
            default:
                break;
        }
    }

    /**
     * 日期格式转换
     */
    private String getDateString(Calendar calendar) {
        // Produces zero-padded values, for example month 3 as "03" and day 5 as "05".
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        return simpleDateFormat.format(calendar.getTimeInMillis());
    }

    /**
     * 自定义时间段
     */
    private void showDateRangePickerDialog() {
        // The dialog is built once and then reused. Its starting date is the day it was first
        // opened, and its listener writes straight into the fragment's fields.
        if (mDoubleDatePickerDialog == null) {
            Calendar calendar = Calendar.getInstance();
            mDoubleDatePickerDialog = new DoubleDatePickerDialog(getActivity(), 0, new DoubleDatePickerDialog.OnDateSetListener() {
                @Override
                public void onDateSet(DatePicker startDatePicker, int startYear, int startMonthOfYear, int startDayOfMonth, DatePicker endDatePicker, int endYear, int endMonthOfYear, int endDayOfMonth) {
                    // The picker's month is 0-based, so 1 is added, for example index 2 becomes
                    // "3". These parts are joined without zero padding, unlike getDateString.
                    mDate1 = startYear + "-" + (startMonthOfYear + 1) + "-" + startDayOfMonth;
                    mDate2 = endYear + "-" + (endMonthOfYear + 1) + "-" + endDayOfMonth;
                    mIndex = 1;
                    kd_pd_work(mDate1, mDate2, mZt, mIndex);
                }

                @Override
                public void onRestore() {
                    // Restoring behaves like the "全部" button: it clears both dates, selects that
                    // button and reloads page 1.
                    check("全部");
                }
            }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH), true);
        }
        mDoubleDatePickerDialog.show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results that arrive after detachment are ignored, since kd_pd_work would need the
        // activity.
        if (getActivity() == null) {
            return;
        }
        // Cancelled or failed results leave the list as it is; only RESULT_OK from the four known
        // requests reloads page 1 with the current filter.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case REQUEST_REPAIR:
                case REQUEST_CAT:
                case REQUEST_STB:
                case REQUEST_AUTH:
                    mIndex = 1;
                    kd_pd_work(mDate1, mDate2, mZt, mIndex);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Uses mLayoutManager directly, so it assumes the list is laid out by that linear manager.
     */
    private class OnScrollListenerImpl extends RecyclerView.OnScrollListener {

        @Override
        public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
        }

        @Override
        public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            // The button shows once the first visible row is at adapter position 8 or later, and
            // hides again at position 7 or earlier.
            int firstVisibleItemPosition = mLayoutManager.findFirstVisibleItemPosition();
            if (firstVisibleItemPosition >= 8) {
                mBtnTop.setVisibility(View.VISIBLE);
            } else {
                mBtnTop.setVisibility(View.GONE);
            }
        }
    }
}
