/*
 * Lets the user pick a number of months for one car, shows the price for that choice and the
 * user's balance, and sends the request to the server. onCreate looks up the views, wires the
 * spinner and text listeners, and loads the month list for the car passed in the Intent. onResume
 * then reloads the pricing bean, which supplies yfdj and month12. The spinner, the three preset
 * views and the free-entry field all write the shared yf and redraw txt_je. onXuFei submits yf and
 * reports the result in one dialog. Network callbacks post their UI work through the main-looper
 * handler.
 */
package com.example.litiangpsw_android.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.AppCompatSpinner;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.example.litiangpsw_android.adapter.Adapter_MySpinner;
import com.example.litiangpsw_android.base.BaseActivity;
import com.example.litiangpsw_android.bean.BaseCarBean;
import com.example.litiangpsw_android.bean.UserBean;
import com.example.litiangpsw_android.bean.XuFeiBiaoZhunBean;
import com.example.litiangpsw_android.bean.XuFeiMonthBean;
import com.example.litiangpsw_android.mode.Car_Mode;
import com.example.litiangpsw_android.mode.Globle;
import com.example.litiangpsw_android.mode.Globle_Mode;
import com.example.litianlibray.LiTianUtil;
import com.example.ltlinphone.R;

import java.util.ArrayList;

/**
 * 车辆续费
 */
public class Activity_CarXuFei extends BaseActivity {

    /**
     * Intent extra key under which a caller must put a Parcelable BaseCarBean; initData reads it
     * and dereferences it at once.
     */
    public static final String CARDATAKEY = Activity_CarXuFei.class.getName() + "carBean";

    /**
     * Filled in initData; its machine number keys the month list and the submission, and its car
     * ID keys the pricing request.
     */
    private BaseCarBean carBean;
    /**
     * Amount view, rewritten by every selection path as yf * yfdj, or as month12 when yf is 12.
     */
    private TextView txt_je;
    /**
     * Shows dqye from the pricing bean, formatted by paddingData with two decimals.
     */
    private TextView txt_userje;
    /**
     * The 1, 6 and 12 preset views; each on*yuefen handler highlights its own view and resets the
     * others and ed_qita.
     */
    private TextView txt_1yf;
    private TextView txt_6yf;
    private TextView txt_12yf;
    /**
     * Free-entry field; its watcher reparses it on every keystroke.
     */
    private EditText ed_qita;
    /* 续费标准 */
    private XuFeiBiaoZhunBean xuFeiBiaoZhun;
    /**
     * Disabled while a submission is pending so a second tap cannot send a duplicate request.
     */
    private Button bt_xufei;
    /* 弹出对话框 */
    private SweetAlertDialog sweetAlertDialog;
    /* 年费价格 */
    private String month12 = "";
    /* 月费售价 */
    private long yfdj = 0;
    /* 续费月份 */
    private long yf = 0;
    /**
     * Bound to the main looper so callbacks arriving on other threads touch views only on the UI
     * thread.
     */
    private Handler handler;
    private AppCompatSpinner month_Spinner;
    /**
     * Built only after the month list loads; until then the spinner has no adapter.
     */
    private BaseAdapter mMonthAdapter = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_car_xu_fei);
        // initView must run first because initEvent and initData use the views it looks up.
        initView();
        initEvent();
        initData();
        // The main thread owns the handler created here; every network callback posts its UI work
        // through it.
        handler = new Handler(getMainLooper());
    }

    private void initEvent() {
        month_Spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Position 0 is the placeholder entry that getXuFeiMonth inserts, so it is handled
                // by the else branch below.
                XuFeiMonthBean bean = (XuFeiMonthBean) parent.getItemAtPosition(position);
                // Selecting the placeholder or an entry with an empty month resets the amount to 0
                // and yf to 0, so onXuFei will refuse to submit.
                if (bean != null && !bean.getMonth().equals("\u8bf7\u9009\u62e9") && !bean.getMonth().equals("")) {
                    // The month text is parsed as an int and widened into the long yf; for
                    // example, with yfdj 30, a choice of 3 shows "90".
                    yf = Integer.parseInt(bean.getMonth());
                    // Twelve months shows month12 exactly as the server sent it, not 12 * yfdj.
                    if (yf == 12) {
                        txt_je.setText(month12);
                    } else {
                        txt_je.setText((yf * yfdj) + "");
                    }
                } else {
                    txt_je.setText("0");
                    yf = 0;
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        ed_qita.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // An empty field resets yf to 0; any other text must parse as a long.
                String charSequence = s.toString();
                if (charSequence.equals("")) {
                    txt_je.setText("0");
                    yf = 0;
                } else {
                    try {
                        // This path always multiplies, so typing 12 here shows 12 * yfdj rather
                        // than month12.
                        yf = Long.parseLong(charSequence);
                        txt_je.setText((yf * yfdj) + "");
                    } catch (NumberFormatException e) {
                        // Clearing the field fires this watcher again with empty text, which
                        // resets yf to 0 and the amount to "0" before the toast appears.
                        ed_qita.setText("");
                        LiTianUtil.showToast(getApplication(), getString(R.string.qingshuruzhengqueyuefen), Toast.LENGTH_SHORT);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * Shows the car number and starts the month-list request; pricing is requested separately from
     * onResume.
     */
    private void initData() {
        carBean = getIntent().getParcelableExtra(CARDATAKEY);
        TextView txt_cph = (TextView) findViewById(R.id.activity_car_xu_fei_cph);
        txt_cph.setText(carBean.getCarNO() + "");
        getXuFeiMonth(carBean);
    }

    /**
     * Requests the selectable months for the car's machine number; network error and timeout do
     * nothing, so the progress views stay visible.
     */
    public void getXuFeiMonth(BaseCarBean carBean) {
        Globle_Mode.getXuFeiMonth(carBean.getMachineNO(), new Globle_Mode.onGetXuFeiMonthBeanListener() {
            @Override
            public void netWorkErr() {

            }

            @Override
            public void onGetXuFeiMonth(boolean isSuc, final ArrayList<XuFeiMonthBean> list, final String info) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // On failure only the server's info text is shown and the spinner stays
                        // hidden.
                        if (isSuc) {
                            XuFeiMonthBean bean = new XuFeiMonthBean();
                            bean.setMonth("\u8bf7\u9009\u62e9");
                            bean.setDw("");
                            // Inserting the placeholder at index 0 makes it the initial selection,
                            // so no month counts as chosen until the user picks one.
                            list.add(0, bean);
                            mMonthAdapter = new Adapter_MySpinner<XuFeiMonthBean>(list, R.layout.adapter_months) {
                                @Override
                                public void bindView(Adapter_MySpinner.ViewHolder holder, XuFeiMonthBean monthBean) {
                                    // Each row shows the month text followed by its dw suffix.
                                    holder.setText(R.id.adapter_months_txt, monthBean.getMonth() + monthBean.getDw());
                                }
                            };
                            month_Spinner.setAdapter(mMonthAdapter);
                            txt_je.setVisibility(View.VISIBLE);
                            month_Spinner.setVisibility(View.VISIBLE);
                            // Both progress views are hidden only once the list is ready.
                            findViewById(R.id.activity_car_xu_fei_je_pr).setVisibility(View.GONE);
                            findViewById(R.id.activity_car_xu_fei_month_pr).setVisibility(View.GONE);
                        } else {
                            LiTianUtil.showToast(getApplication(), info, Toast.LENGTH_LONG);
                        }
                    }
                });
            }

            @Override
            public void netConnectTimeOut() {

            }
        });
    }

    /**
     * 初始化view
     */
    private void initView() {
        txt_je = (TextView) findViewById(R.id.activity_car_xu_fei_je);
        ed_qita = (EditText) findViewById(R.id.activity_car_xu_fei_qt);
        txt_userje = (TextView) findViewById(R.id.activity_car_xu_fei_zhje);
        bt_xufei = (Button) findViewById(R.id.activity_car_xu_fei_bt);
        txt_1yf = (TextView) findViewById(R.id.activity_car_xu_fei_1yf);
        txt_6yf = (TextView) findViewById(R.id.activity_car_xu_fei_6yf);
        txt_12yf = (TextView) findViewById(R.id.activity_car_xu_fei_12yf);
        // Clears focus so the entry field does not start focused.
        ed_qita.clearFocus();
        month_Spinner = (AppCompatSpinner) findViewById(R.id.activity_car_xu_fei_spin);
    }

    /**
     * Takes a View so it can serve as a click handler; it just closes the screen.
     */
    public void finshActivity(View view) {
        finish();
    }

    /**
     * 选择1个月份
     */
    public void on1yuefen(View view) {
        // Sets yf before recomputing the amount; with yfdj 0, before pricing arrives, the amount
        // shows 0.
        yf = 1;
        txt_je.setText((yf * yfdj) + "");
        txt_1yf.setBackgroundResource(R.drawable.shape_xufei_yuefen_bord_true);
        txt_1yf.setTextColor(LiTianUtil.getContentColor(this, R.color.white));
        txt_6yf.setBackgroundResource(R.drawable.shape_xufei_yuefen_bord_false);
        txt_6yf.setTextColor(LiTianUtil.getContentColor(this, R.color.font_1));
        txt_12yf.setBackgroundResource(R.drawable.shape_xufei_yuefen_bord_false);
        txt_12yf.setTextColor(LiTianUtil.getContentColor(this, R.color.font_1));
        ed_qita.setBackgroundResource(R.drawable.shape_xufei_yuefen_bord_false);
        ed_qita.setTextColor(LiTianUtil.getContentColor(this, R.color.font_1));
    }

    /**
     * 选择半年
     */
    public void on6yuefen(View view) {
        yf = 6;
        txt_je.setText((yf * yfdj) + "");
        txt_1yf.setBackgroundResource(R.drawable.shape_xufei_yuefen_bord_false);
        txt_1yf.setTextColor(LiTianUtil.getContentColor(this, R.color.font_1));
        txt_6yf.setBackgroundResource(R.drawable.shape_xufei_yuefen_bord_true);
        txt_6yf.setTextColor(LiTianUtil.getContentColor(this, R.color.white));
        txt_12yf.setBackgroundResource(R.drawable.shape_xufei_yuefen_bord_false);
        txt_12yf.setTextColor(LiTianUtil.getContentColor(this, R.color.font_1));
        ed_qita.setBackgroundResource(R.drawable.shape_xufei_yuefen_bord_false);
        ed_qita.setTextColor(LiTianUtil.getContentColor(this, R.color.font_1));
    }

    /**
     * 选择12个月
     */
    public void on12yuefen(View view) {
        // Uses month12 as-is, which is the empty string until paddingData has run.
        yf = 12;
        txt_je.setText(month12);
        txt_1yf.setBackgroundResource(R.drawable.shape_xufei_yuefen_bord_false);
        txt_1yf.setTextColor(LiTianUtil.getContentColor(this, R.color.font_1));
        txt_6yf.setBackgroundResource(R.drawable.shape_xufei_yuefen_bord_false);
        txt_6yf.setTextColor(LiTianUtil.getContentColor(this, R.color.font_1));
        txt_12yf.setBackgroundResource(R.drawable.shape_xufei_yuefen_bord_true);
        txt_12yf.setTextColor(LiTianUtil.getContentColor(this, R.color.white));
        ed_qita.setBackgroundResource(R.drawable.shape_xufei_yuefen_bord_false);
        ed_qita.setTextColor(LiTianUtil.getContentColor(this, R.color.font_1));
    }

    /**
     * 输入其他月份
     */
    public void onqita(View view) {
        // Recomputes from whatever the field already holds, so tapping it after typing 4 with yfdj
        // 30 shows "120" and highlights the field.
        if (ed_qita.getText().toString().equals("")) {
            yf = 0;
            txt_je.setText((yf * yfdj) + "");
        } else {
            yf = Long.parseLong(ed_qita.getText().toString());
            txt_je.setText((yf * yfdj) + "");
        }
        txt_1yf.setBackgroundResource(R.drawable.shape_xufei_yuefen_bord_false);
        txt_1yf.setTextColor(LiTianUtil.getContentColor(this, R.color.font_1));
        txt_6yf.setBackgroundResource(R.drawable.shape_xufei_yuefen_bord_false);
        txt_6yf.setTextColor(LiTianUtil.getContentColor(this, R.color.font_1));
        txt_12yf.setBackgroundResource(R.drawable.shape_xufei_yuefen_bord_false);
        txt_12yf.setTextColor(LiTianUtil.getContentColor(this, R.color.font_1));
        ed_qita.setBackgroundResource(R.drawable.shape_xufei_yuefen_bord_true);
        ed_qita.setTextColor(LiTianUtil.getContentColor(this, R.color.white));
    }


    /**
     * 填充续费标准数据
     */
    private void paddingData(XuFeiBiaoZhunBean xuFeiBiao) {
        // A null pricing bean closes the screen.
        if (xuFeiBiao == null) {
            finish();
        } else {
            // Stores the new prices, then recomputes the amount for the yf already chosen so the
            // display matches prices reloaded on resume.
            month12 = xuFeiBiao.getMonth12();
            yfdj = Integer.parseInt(xuFeiBiao.getBzj());
            if (yf == 12) {
                txt_je.setText(month12);
            } else {
                txt_je.setText((yf * yfdj) + "");
            }
            // The balance string is parsed as a double and shown with two decimals, for example
            // "12.5" becomes "12.50".
            Double dq = Double.parseDouble(xuFeiBiao.getDqye());

            txt_userje.setText(String.format("%.2f", dq));

        }
    }

    /**
     * 获取续费标准
     */
    public void getXufeiBiaoZhun() {
        // Without a stored user the screen closes instead of requesting prices.
        UserBean userBean = Globle.getUser(getApplicationContext());
        if (userBean == null) {
            finish();
            return;
        }
        // Pricing is keyed by user name and car ID; on success the bean is kept in xuFeiBiaoZhun
        // and applied through paddingData.
        Car_Mode.getXuFeiBiaoZhun(this, userBean.getUserName(), carBean.getCarID(), new Car_Mode.onGetXuFeiBiaoZHunListener() {
            @Override
            public void getXufeiBiaoZhun(boolean isSuc, final XuFeiBiaoZhunBean xuFeiBiaoZhunBean, final String info) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (isSuc) {
                            xuFeiBiaoZhun = xuFeiBiaoZhunBean;
                            paddingData(xuFeiBiaoZhun);

                        } else {
                            // Failure leaves the previous prices in place and only shows the
                            // server message.
                            LiTianUtil.showToast(getApplication(), info, Toast.LENGTH_SHORT);
                        }
                    }
                });
            }

            @Override
            public void netWorkErr() {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        LiTianUtil.showToast(getApplication(), getString(R.string.networderror), Toast.LENGTH_SHORT);
                    }
                });
            }

            @Override
            public void netConnectTimeOut() {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        LiTianUtil.showToast(getApplication(), getString(R.string.conntionout), Toast.LENGTH_SHORT);
                    }
                });
            }
        });
    }

    /**
     * 点击充值 --跳转页面
     */
    public void onChongZhi(View view) {
        // After the recharge screen returns, onResume reloads the pricing bean, which refreshes
        // the balance shown here.
        startActivity(new Intent(Activity_CarXuFei.this, Activity_Redcharge.class));
    }

    /**
     * 点击续费
     */
    public void onXuFei(View v) {
        // The button is disabled before validation; every path except success enables it again.
        bt_xufei.setEnabled(false);
        // Catches the placeholder, an empty field and a typed 0, all of which leave yf at 0.
        if (yf < 1) {
            LiTianUtil.showToast(getApplication(), getString(R.string.qingxuanzeyuefen), Toast.LENGTH_SHORT);
            bt_xufei.setEnabled(true);
        } else {
            final UserBean userBean = Globle.getUser(getApplicationContext());
            if (userBean == null) {
                finish();
            } else {
                // Any earlier dialog is dismissed so only one is on screen before the new one is
                // assigned.
                if (sweetAlertDialog != null) {
                    sweetAlertDialog.dismiss();
                }
                sweetAlertDialog = new SweetAlertDialog(this, SweetAlertDialog.PROGRESS_TYPE);
                sweetAlertDialog.setTitleText(getString(R.string.qingshaohou));
                sweetAlertDialog.getProgressHelper().setBarColor(LiTianUtil.getContentColor(this, R.color.zhu));
                // Non-cancelable, so the progress dialog stays until a callback changes or
                // dismisses it.
                sweetAlertDialog.setCancelable(false);
                sweetAlertDialog.show();
                // Sends the user name, password, machine number and yf as a decimal string.
                Car_Mode.xufei(Activity_CarXuFei.this, userBean.getUserName(), userBean.getPassword(), carBean.getMachineNO(), yf + "", new Car_Mode.onXuFetListener() {
                    @Override
                    public void xufei(boolean isSuc, final String info) {
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                if (isSuc) {
                                    // Success reuses the same dialog, switching it to the success
                                    // type; the button stays disabled because confirming closes
                                    // the screen.
                                    sweetAlertDialog.changeAlertType(SweetAlertDialog.SUCCESS_TYPE);
                                    sweetAlertDialog.setTitleText(getString(R.string.xufeichenggong));
                                    sweetAlertDialog.setContentText(info);
                                    sweetAlertDialog.setConfirmText(getString(R.string.yes));
                                    sweetAlertDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                        @Override
                                        public void onClick(SweetAlertDialog sDialog) {
                                            sDialog.dismiss();
                                            finish();
                                        }
                                    });
                                    sweetAlertDialog.show();
                                } else {
                                    // Failure enables the button again and turns the dialog into
                                    // an error that only dismisses itself.
                                    bt_xufei.setEnabled(true);
                                    sweetAlertDialog.changeAlertType(SweetAlertDialog.ERROR_TYPE);
                                    sweetAlertDialog.setTitleText(getString(R.string.xufeishibai));
                                    sweetAlertDialog.setContentText(info);
                                    sweetAlertDialog.setConfirmText(getString(R.string.yes));
                                    sweetAlertDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                        @Override
                                        public void onClick(SweetAlertDialog sDialog) {
                                            sDialog.dismiss();
                                        }
                                    });
                                    sweetAlertDialog.show();
                                }
                            }
                        });
                    }

                    @Override
                    public void netWorkErr() {
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                LiTianUtil.showToast(getApplication(), getString(R.string.networderror), Toast.LENGTH_SHORT);
                                // On network error or timeout the dialog is dismissed outright and
                                // the button is enabled again for a retry.
                                sweetAlertDialog.dismiss();
                                bt_xufei.setEnabled(true);
                            }
                        });
                    }

                    @Override
                    public void netConnectTimeOut() {
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                LiTianUtil.showToast(getApplication(), getString(R.string.conntionout), Toast.LENGTH_SHORT);
                                sweetAlertDialog.dismiss();
                                bt_xufei.setEnabled(true);
                            }
                        });
                    }
                });
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs after the first onCreate and again on every return, so prices and balance are
        // reloaded each time the screen shows.
        getXufeiBiaoZhun();
    }

    /**
     * Only calls super; nothing is cancelled or saved on pause.
     */
    @Override
    protected void onPause() {
        super.onPause();
    }
}
