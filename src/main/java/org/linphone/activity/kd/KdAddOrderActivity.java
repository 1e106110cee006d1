/*
 * Collects a new order from a form: contact fields, a package type chosen in a picker, and a
 * province → city → district cascade of spinners. onCreate wires the views, then fires two network
 * requests: the package-type list from Globle_Kd and the province list from Globle_Map. Each
 * spinner selection loads the next level, so choosing a province reloads cities and choosing a
 * city reloads districts. Every response is applied on the UI thread, where it rebuilds the
 * backing lists and the adapter. Submit runs isConformLimit first and only then sends kd_pd_add,
 * which closes the screen with RESULT_OK on success.
 */
package org.linphone.activity.kd;

import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.example.ltlinphone.R;

import java.util.ArrayList;
import java.util.List;

import org.linphone.base.BaseActivity;
import org.linphone.beans.SpinnerExt;
import org.linphone.beans.kd.NetTypeBean;
import org.linphone.beans.oa.AreaBean;
import org.linphone.inteface.NormalDataCallbackListener;
import org.linphone.mode.Globle_Fcw;
import org.linphone.mode.Globle_Kd;
import org.linphone.mode.Globle_Map;
import org.linphone.utils.NetUtils;
import org.linphone.utils.ToastUtils;

/**
 * Acts as the click listener for both the package-type text and the submit button, and tells them
 * apart by view id in onClick.
 */
public class KdAddOrderActivity extends BaseActivity implements View.OnClickListener {

    private EditText mEditName;
    private EditText mEditPhone;
    private EditText mEditAddress;
    private EditText mEditBz;
    private TextView mTextType;
    private TextView mBtnSubmit;
    private Spinner mSpinnerProvince;
    private Spinner mSpinnerCity;
    private Spinner mSpinnerDistrict;

    /**
     * Data source for the package picker, filled by kdcplx_lst; onClick also searches it by name
     * to find the picker's starting item.
     */
    private List<NetTypeBean> typeList = new ArrayList<>();
    /**
     * Id of the chosen package, kept as a string; while it is null or empty, isConformLimit blocks
     * submission.
     */
    private String cpid;

    // 省
    private ArrayList<String> provinceDataList = new ArrayList<>();
    /**
     * Parallel to provinceDataList, so spinner position i has its display name at index i there
     * and its id at index i here; both lists are cleared and refilled together to stay aligned.
     */
    private ArrayList<String> provinceValList = new ArrayList<>();
    // 市
    private ArrayList<String> cityDataList = new ArrayList<>();
    private ArrayList<String> cityValList = new ArrayList<>();
    // 县区
    private ArrayList<String> districtDataList = new ArrayList<>();
    private ArrayList<String> districtValList = new ArrayList<>();
    /**
     * Set to 0 only inside the package-list callback, where it picks the first entry as the
     * default.
     */
    private int iWhich = -1;
    /**
     * Lets the first city response select index 4, while every later response (after a province
     * change) selects index 0; it turns false after the first city response.
     */
    private boolean isFirstLoad = true;

    /**
     * initView must run before initEvent, because the network callbacks started there write into
     * the views it looks up.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getToolBar().setTitle("添加订单");
        initView();
        initEvent();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_kd_add_order;
    }

    @Override
    public void initView() {
        mEditName = findViewById(R.id.activity_kd_add_order_edit_name);
        mEditPhone = findViewById(R.id.activity_kd_add_order_edit_phone);
        mEditAddress = findViewById(R.id.activity_kd_add_order_edit_address);
        mEditBz = findViewById(R.id.activity_kd_add_order_edit_bz);
        mTextType = findViewById(R.id.activity_kd_add_order_text_type);
        mTextType.setOnClickListener(this);
        mBtnSubmit = findViewById(R.id.activity_kd_add_order_btn_submit);
        mBtnSubmit.setOnClickListener(this);

        // 省
        mSpinnerProvince = findViewById(R.id.activity_kd_add_order_spinner_province);
        // The selected position indexes provinceValList directly, which is valid because the
        // adapter is built from the same lists; the two letter arguments are passed as empty
        // strings.
        mSpinnerProvince.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                S_City(provinceValList.get(position), "", "");
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        // 市
        mSpinnerCity = findViewById(R.id.activity_kd_add_order_spinner_city);
        // Same lookup pattern one level down; the district spinner gets no listener because
        // nothing depends on it.
        mSpinnerCity.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                S_District(cityValList.get(position));
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        // 县区
        mSpinnerDistrict = findViewById(R.id.activity_kd_add_order_spinner_district);
    }

    /**
     * Both requests run independently and their responses may arrive in either order; neither
     * callback depends on the other.
     */
    @Override
    public void initEvent() {
        // 省
        S_Province();
        // 上网方式
        kdcplx_lst();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.activity_kd_add_order_text_type:
                // Defaults to 0, so if the current text matches no package (for example before the
                // list loads), the picker opens on the first entry; when names repeat, the loop
                // keeps the last match.
                int temp = 0;
                for (int i = 0; i < typeList.size(); i++) {
                    if (typeList.get(i).getMc().equals(mTextType.getText().toString())) {
                        temp = i;
                    }
                }
                OptionsPickerView pv = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int option2, int options3, View v) {

                        // Guards against an empty or changed typeList, leaving cpid and the label
                        // as they were.
                        if (options1 < 0 || options1 >= typeList.size()) {
                            return;
                        }
                        cpid = String.valueOf(typeList.get(options1).getId());
                        mTextType.setText(typeList.get(options1).getMc());
                    }
                }).setTitleText("套餐类型")
                        .setSelectOptions(temp)//默认选中项
                        .build();
                pv.setPicker(typeList);//添加数据源
                pv.show();
                break;
            case R.id.activity_kd_add_order_btn_submit:
                // isConformLimit has already checked that each spinner has a non-null selected
                // item with a non-empty value, which makes the SpinnerExt casts below safe to
                // dereference.
                if (isConformLimit()) {
                    // The same getUsername() value is passed for the salesman, the record person
                    // and the username.
                    kd_pd_add(mEditName.getText().toString(), mEditPhone.getText().toString(), mEditAddress.getText().toString(), getUsername(), getUsername(), getUsername(), cpid, ((SpinnerExt) mSpinnerProvince.getSelectedItem()).getValue(), ((SpinnerExt) mSpinnerCity.getSelectedItem()).getValue(), ((SpinnerExt) mSpinnerDistrict.getSelectedItem()).getValue(), mEditBz.getText().toString());
                }
                break;
        }
    }

    /**
     * 套餐类型
     */
    private void kdcplx_lst() {
        if (NetUtils.isConnected(getApplicationContext())) {
            Globle_Kd.kdcplx_lst(getApplicationContext(), new NormalDataCallbackListener<List<NetTypeBean>>() {
                @Override
                public void onSuccess(String result, List<NetTypeBean> beanList) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Replaces the list in place instead of reassigning it, so any code
                            // that holds typeList sees the new contents.
                            typeList.clear();
                            typeList.addAll(beanList);
                            // On an empty response, cpid and the label keep their previous state,
                            // and submission stays blocked if no package was ever set.
                            if (typeList.isEmpty()) {
                                return;
                            }
                            iWhich = 0; // 默认选第一项
                            // Pre-selects the first package so the form can pass validation
                            // without the user opening the picker.
                            cpid = String.valueOf(typeList.get(iWhich).getId());
                            mTextType.setText(typeList.get(iWhich).getMc());
                            mTextType.setTextColor(Color.BLACK);
                        }
                    });
                }

                @Override
                public void onError(String error) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtils.showToast(getApplicationContext(), error);
                        }
                    });
                }
            });
        } else {
            ToastUtils.showNetBreakToast(getApplicationContext());
        }
    }


    // 省
    private void S_Province() {
        // Callbacks arrive off the UI thread, so every view and list update below is posted with
        // runOnUiThread.
        if (NetUtils.isConnected(getApplicationContext())) {
            Globle_Map.S_Province(getApplicationContext(), new NormalDataCallbackListener<List<AreaBean>>() {
                @Override
                public void onSuccess(String result, List<AreaBean> bean) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Both lists are cleared before refilling so repeated loads do not
                            // append duplicates and indexes stay paired.
                            provinceDataList.clear();
                            provinceValList.clear();
                            for (AreaBean areaBean : bean) {
                                provinceDataList.add(areaBean.getProvinceName());
                                provinceValList.add(String.valueOf(areaBean.getProvinceID()));
                            }
                            // 创建ArrayAdapter
                            ArrayAdapter<SpinnerExt> adapter;
                            adapter = Globle_Fcw.getSpinnerAdapter(getApplicationContext(),
                                    provinceDataList, provinceValList);
                            mSpinnerProvince.setAdapter(adapter);
                            // Setting a selection after the adapter is attached fires the province
                            // listener, which starts the city load for that province.
                            mSpinnerProvince.setSelection(12);
                        }
                    });
                }

                @Override
                public void onError(String s) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtils.showToast(getApplicationContext(), s);
                        }
                    });
                }
            });
        } else {
            ToastUtils.showNetBreakToast(getApplicationContext());
        }
    }

    // 市
    private void S_City(String provinceIDTemp, String letterTemp, String letterTemp2) {
        if (NetUtils.isConnected(getApplicationContext())) {
            // The two letter arguments are forwarded unchanged to Globle_Map.S_City.
            Globle_Map.S_City(getApplicationContext(), provinceIDTemp, letterTemp, letterTemp2, new NormalDataCallbackListener<List<AreaBean>>() {
                @Override
                public void onSuccess(String result, List<AreaBean> cityList) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            cityDataList.clear();
                            cityValList.clear();
                            for (AreaBean areaBean : cityList) {
                                cityDataList.add(areaBean.getCityName());
                                // The city id is added as returned, while the province and
                                // district ids are converted with String.valueOf.
                                cityValList.add(areaBean.getCityID());
                            }
                            ArrayAdapter<SpinnerExt> adapter = Globle_Fcw.getSpinnerAdapter(getApplicationContext(),
                                    cityDataList, cityValList);
                            // Replacing the adapter drops the old city entries, so the district
                            // spinner is only refreshed once a city selection fires its listener.
                            mSpinnerCity.setAdapter(adapter);
                            // For example, on first open the province at index 12 loads its cities
                            // and index 4 is selected; if the user then picks another province,
                            // its cities load and index 0 is selected.
                            if (isFirstLoad) {
                                mSpinnerCity.setSelection(4);
                            } else {
                                mSpinnerCity.setSelection(0);
                            }
                            isFirstLoad = false;
                        }
                    });
                }

                @Override
                public void onError(String error) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtils.showToast(getApplicationContext(), error);
                        }
                    });
                }
            });
        } else {
            ToastUtils.showNetBreakToast(getApplicationContext());
        }
    }

    // 区县
    private void S_District(String cityID) {
        if (NetUtils.isConnected(getApplicationContext())) {
            Globle_Map.S_District(getApplicationContext(), cityID, new NormalDataCallbackListener<List<AreaBean>>() {
                @Override
                public void onSuccess(String result, List<AreaBean> districtList) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            districtDataList.clear();
                            districtValList.clear();
                            for (AreaBean districtBean : districtList) {
                                districtDataList.add(districtBean.getDistrictName());
                                districtValList.add(String.valueOf(districtBean.getDistrictID()));
                            }
                            ArrayAdapter<SpinnerExt> adapter = Globle_Fcw.getSpinnerAdapter(getApplicationContext(),
                                    districtDataList, districtValList);
                            // No explicit selection is made, so the spinner shows the adapter's
                            // first district, or nothing when the list is empty; isConformLimit
                            // catches the empty case.
                            mSpinnerDistrict.setAdapter(adapter);
                        }
                    });
                }

                @Override
                public void onError(String error) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtils.showToast(getApplicationContext(), error);
                        }
                    });
                }
            });
        } else {
            ToastUtils.showNetBreakToast(getApplicationContext());
        }
    }

    /**
     * 添加订单
     */
    private void kd_pd_add(String name, String phone, String address, String salesman, String recordpeople, String username,
                           String cpid, String province, String city, String district, String bz) {
        if (NetUtils.isConnected(getApplicationContext())) {
            // Disabled while the request is in flight to stop duplicate submissions; both
            // callbacks re-enable it, and the offline branch never disables it.
            mBtnSubmit.setEnabled(false);
            Globle_Kd.kd_pd_add(getApplicationContext(), name, phone, address, salesman, recordpeople, username,
                    cpid, province, city, district, bz, new NormalDataCallbackListener<Object>() {
                        @Override
                        public void onSuccess(String result, Object o) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    mBtnSubmit.setEnabled(true);
                                    ToastUtils.showToast(getApplicationContext(), "添加成功");
                                    // Reports success to the launching screen before finish closes
                                    // this one.
                                    setResult(RESULT_OK);
                                    finish();
                                }
                            });
                        }

                        @Override
                        public void onError(String error) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    mBtnSubmit.setEnabled(true);
                                    ToastUtils.showToast(getApplicationContext(), error);
                                }
                            });
                        }
                    });
        } else {
            ToastUtils.showNetBreakToast(getApplicationContext());
        }
    }


    /**
     * Runs every check instead of stopping at the first failure, gathers one message per failed
     * field, and shows them all in a single long toast. For example, with only name and phone
     * empty, the text is the two messages joined by one newline. Returns true only if no check
     * failed.
     */
    private boolean isConformLimit() {
        boolean iFlag = true;

        StringBuilder sb = new StringBuilder();
        // cpid is set either by the package-list callback or by the picker's select listener.
        if (TextUtils.isEmpty(cpid)) {
            sb.append("未选择上网方式");
            sb.append("\n");
            iFlag = false;
        }
        // The null check comes first because getSelectedItem returns null before the adapter is
        // loaded or when it is empty, and the cast would then fail.
        if (mSpinnerProvince.getSelectedItem() == null || TextUtils.isEmpty(
                ((SpinnerExt) mSpinnerProvince.getSelectedItem()).getValue())) {
            sb.append("未选择省份");
            sb.append("\n");
            iFlag = false;
        }
        if (mSpinnerCity.getSelectedItem() == null || TextUtils.isEmpty(
                ((SpinnerExt) mSpinnerCity.getSelectedItem()).getValue())) {
            sb.append("未选择城市");
            sb.append("\n");
            iFlag = false;
        }
        if (mSpinnerDistrict.getSelectedItem() == null || TextUtils.isEmpty(
                ((SpinnerExt) mSpinnerDistrict.getSelectedItem()).getValue())) {
            sb.append("未选择区域");
            sb.append("\n");
            iFlag = false;
        }
        // The text fields are trimmed for this check, but onClick sends the untrimmed text.
        if (TextUtils.isEmpty(mEditName.getText().toString().trim())) {
            sb.append("联系人不能为空");
            sb.append("\n");
            iFlag = false;
        }
        if (TextUtils.isEmpty(mEditPhone.getText().toString().trim())) {
            sb.append("联系电话不能为空");
            sb.append("\n");
            iFlag = false;
        }
        if (TextUtils.isEmpty(mEditAddress.getText().toString().trim())) {
            sb.append("安装地址不能为空");
            sb.append("\n");
            iFlag = false;
        }
        // The substring drops the trailing newline after the last message; this branch runs only
        // when at least one message was appended, so the length is at least 1.
        if (!iFlag) {
            ToastUtils.showLongToast(getApplicationContext(),
                    sb.toString().substring(0, sb.length() - 1));
        }
        return iFlag;
    }


    /**
     * 点击空白处隐藏软键盘
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only an EditText that holds focus is handled; taps elsewhere pass straight through.
        View v = getCurrentFocus();
        if (v != null && (v instanceof EditText)) {
            Rect outRect = new Rect();
            v.getGlobalVisibleRect(outRect);
            // A touch whose raw position falls outside the focused field's visible rectangle
            // clears focus and hides the keyboard.
            if (!outRect.contains((int) ev.getRawX(), (int) ev.getRawY())) {
                //隐藏键盘
                v.clearFocus();

                InputMethodManager inputMethodManager =
                        (InputMethodManager) this.getSystemService(INPUT_METHOD_SERVICE);
                // getSystemService can return null, so the hide call is guarded.
                if (inputMethodManager != null) {
                    inputMethodManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
                }
            }
        }
        // The event is always passed on, so the tap still reaches its target after the keyboard is
        // hidden.
        return super.dispatchTouchEvent(ev);
    }
}
