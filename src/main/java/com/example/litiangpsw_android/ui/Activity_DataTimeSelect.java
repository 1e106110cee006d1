/*
 * Lets the user pick a start and end date-time for one vehicle passed in the launching Intent,
 * then runs either a track query or a mileage query through Car_Mode for that range. The two
 * Calendar fields are the shared state: the picker callbacks write them and refresh the labels,
 * and the query methods read them to build the request strings. Each query shows a cancelable
 * progress dialog, and Car_Mode's callbacks are posted through a main-thread Handler before they
 * touch views. The isCancelQuery flag, set in onDestroy, makes any callback that arrives after the
 * screen is gone do nothing.
 */
package com.example.litiangpsw_android.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.example.litiangpsw_android.base.BaseActivity;
import com.example.litiangpsw_android.bean.BaseCarBean;
import com.example.litiangpsw_android.bean.GuiJiDianBean;
import com.example.litiangpsw_android.bean.UserBean;
import com.example.litiangpsw_android.mode.Car_Mode;
import com.example.litiangpsw_android.mode.Globle;
import com.example.litianlibray.LiTianUtil;
import com.example.ltlinphone.R;
import com.sleepbot.datetimepicker.time.RadialPickerLayout;
import com.sleepbot.datetimepicker.time.TimePickerDialog;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import java.util.Calendar;

/**
 * 日期与时间选择界面
 */
public class Activity_DataTimeSelect extends BaseActivity {


    /**
     * Prefixing with the class name keeps this extra key from clashing with keys other screens put
     * in the same Intent.
     */
    public static final String CARBEANKEY = Activity_DataTimeSelect.class.getName() + "carBean";//传递carBean的key

    /**
     * Read with a default of 0; 0 selects the track query and any other value selects the mileage
     * query.
     */
    public static final String QURTYTYPEKEY = Activity_DataTimeSelect.class.getName() + "qurtyType";//查询类型

    private TextView txt_StartDataTime, txt_EndDataTime, txt_lctxt;

    /**
     * Date pickers for each end of the range; each one opens the matching time picker once a date
     * is set, so the user always picks a date and then a time.
     */
    private DatePickerDialog selectStartData, selectEndData;

    /**
     * Start and end of the query range; the pickers change them in place and both query methods
     * read them.
     */
    private Calendar startDataTime, endDataTime;

    private TimePickerDialog selectStartTime, selectEndTime;

    private BaseCarBean carBean;//传递过来的车辆数据

    /**
     * Holds the progress dialog of the latest query, so the callbacks and onDestroy can dismiss
     * it.
     */
    private SweetAlertDialog dialog;

    /**
     * Created on the main thread in onCreate, so runnables posted from Car_Mode callbacks run
     * where views may be changed.
     */
    private Handler handler;

    private int qurtyType = 0;

    /**
     * Reset to false at the start of each query and set to true in onDestroy; every result
     * callback checks it first.
     */
    private boolean isCancelQuery = false;

    @Override
    protected void onCreate(Bundle bundleapp) {
        super.onCreate(bundleapp);
        // initView must run before initSelectDateTime, because initSelectDateTime writes the
        // initial range into the text views that initView looks up.
        setContentView(R.layout.activity_data_time_select);
        initView();
        initSelectDateTime();
        initData();
        // Only the query methods use the handler, and they run from button clicks, so creating it
        // after the setup calls is early enough.
        handler = new Handler();
    }


    /**
     * 初始化接收的数据
     */
    private void initData() {
        // The caller must put a car under CARBEANKEY, because its plate number is shown straight
        // away and its ID is sent with every query.
        Intent intent = getIntent();
        carBean = intent.getParcelableExtra(CARBEANKEY);
        qurtyType = intent.getIntExtra(QURTYTYPEKEY, 0);
        // The same button reads as a track query or a mileage query, matching how onQuery will
        // dispatch.
        if (qurtyType == 0) {
            ((TextView) findViewById(R.id.activity_data_time_select_querybt)).setText(getString(R.string.chaxunguiji));
        } else {
            ((TextView) findViewById(R.id.activity_data_time_select_querybt)).setText(getString(R.string.chaxunlicheng));
        }
        ((TextView) findViewById(R.id.activity_datatimeselect_carno)).setText(carBean.getCarNO());
    }


    /**
     * 初始化控件
     */
    private void initView() {
        txt_StartDataTime = (TextView) findViewById(R.id.activity_datatimeselect_startdatatime);
        txt_EndDataTime = (TextView) findViewById(R.id.activity_datatimeselect_enddatatime);
        txt_lctxt = (TextView) findViewById(R.id.activity_data_time_select_lctj);
    }

    /**
     * 初始化时间选择
     */
    private void initSelectDateTime() {
        // Both calendars start at the current moment. Start then keeps today's date with hour and
        // minute set to zero, so at 14:37 the range is today 00:00 to today 14:37; seconds are
        // left unchanged.
        endDataTime = Calendar.getInstance();
        startDataTime = Calendar.getInstance();
        startDataTime.set(Calendar.DAY_OF_MONTH, endDataTime.get(Calendar.DAY_OF_MONTH));
        startDataTime.set(Calendar.HOUR_OF_DAY, 0);
        startDataTime.set(Calendar.MINUTE, 0);
        // Picking a start date stores year, month and day, refreshes the label, and then opens the
        // start time picker to finish the choice.
        selectStartData = DatePickerDialog.newInstance(new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePickerDialog datePickerDialog, int year, int month, int day) {
                startDataTime.set(Calendar.YEAR, year);
                startDataTime.set(Calendar.MONTH, month);
                startDataTime.set(Calendar.DAY_OF_MONTH, day);
                upStartDateTimeTxt(startDataTime);
                selectStartTime.show(getSupportFragmentManager(), "");
            }
        }, startDataTime.get(Calendar.YEAR), startDataTime.get(Calendar.MONTH), startDataTime.get(Calendar.DAY_OF_MONTH));
        // The picker's starting hour and minute are read once, here, so it opens at 00:00 and does
        // not follow later changes.
        selectStartTime = TimePickerDialog.newInstance(new TimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(RadialPickerLayout radialPickerLayout, int i, int i2) {
                LiTianUtil.showToast(getApplication(), getString(R.string.shezhiwancheng), 0);
                // Only hour and minute change; the date chosen just before is kept.
                startDataTime.set(Calendar.HOUR_OF_DAY, i);
                startDataTime.set(Calendar.MINUTE, i2);
                upStartDateTimeTxt(startDataTime);
            }
        }, startDataTime.get(Calendar.HOUR_OF_DAY), startDataTime.get(Calendar.MINUTE), false, false);


        // Works like the start picker, but for endDataTime, and it chains to the end time picker.
        selectEndData = DatePickerDialog.newInstance(new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePickerDialog datePickerDialog, int year, int month, int day) {
                endDataTime.set(Calendar.YEAR, year);
                endDataTime.set(Calendar.MONTH, month);
                endDataTime.set(Calendar.DAY_OF_MONTH, day);
                upEndDateTimeTxt(endDataTime);
                selectEndTime.show(getSupportFragmentManager(), "");
            }
        }, endDataTime.get(Calendar.YEAR), endDataTime.get(Calendar.MONTH), endDataTime.get(Calendar.DAY_OF_MONTH));
        // Opens at the hour and minute the activity was created, not at the current time.
        selectEndTime = TimePickerDialog.newInstance(new TimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(RadialPickerLayout radialPickerLayout, int i, int i2) {
                LiTianUtil.showToast(getApplication(), getString(R.string.shezhiwancheng), 0);
                endDataTime.set(Calendar.HOUR_OF_DAY, i);
                endDataTime.set(Calendar.MINUTE, i2);
                upEndDateTimeTxt(endDataTime);
            }
        }, endDataTime.get(Calendar.HOUR_OF_DAY), endDataTime.get(Calendar.MINUTE), false, false);

        // Shows the default range before the user opens any picker.
        upStartDateTimeTxt(startDataTime);
        upEndDateTimeTxt(endDataTime);

    }


    /**
     * 更新开始时间
     */
    public void upStartDateTimeTxt(Calendar myCalendar) {
        int year = myCalendar.get(Calendar.YEAR);
        // Calendar.MONTH counts from 0, so 1 is added to show the calendar month; index 2 is shown
        // as 3.
        int month = myCalendar.get(Calendar.MONTH) + 1;
        int day = myCalendar.get(Calendar.DAY_OF_MONTH);
        int hour = myCalendar.get(Calendar.HOUR_OF_DAY);
        int minute = myCalendar.get(Calendar.MINUTE);

        String strHour = "" + hour;
        String strMinute = "" + minute;
        // Pads hour and minute to two digits, so 9:05 is shown as "09 : 05".
        if (hour < 10) {
            strHour = "0" + strHour;
        }
        if (minute < 10) {
            strMinute = "0" + strMinute;
        }

        // The year, month and day words come from string resources, so the label is built in the
        // app's language.
        String strDateTime = year + " " + getString(R.string.year) + " " + month + " " + getString(R.string.month) + day + " " + getString(R.string.day);
        strDateTime = strDateTime + " " + strHour + " : " + strMinute;
        txt_StartDataTime.setText(strDateTime);
    }

    /**
     * 更新结束时间
     */
    public void upEndDateTimeTxt(Calendar myCalendar) {
        int year = myCalendar.get(Calendar.YEAR);
        int month = myCalendar.get(Calendar.MONTH) + 1;
        int day = myCalendar.get(Calendar.DAY_OF_MONTH);
        int hour = myCalendar.get(Calendar.HOUR_OF_DAY);
        int minute = myCalendar.get(Calendar.MINUTE);
        // Unlike the start label, hour and minute are not zero-padded here, so 9:05 is shown as "9
        // : 5".
        String strDateTime = year + " " + getString(R.string.year) + " " + month + " " + getString(R.string.month) + day + " " + getString(R.string.day);
        strDateTime = strDateTime + " " + hour + " : " + minute;
        txt_EndDataTime.setText(strDateTime);
    }

    /**
     * 销毁 自己
     *
     * @param view
     */
    public void finshActivity(View view) {
        // Named in the layout as a click handler, it closes the screen without running a query.
        finish();
    }

    /**
     * 选择开始时间
     *
     * @param view
     */
    public void onSelectStartTime(View view) {
        // The date picker is shown through the framework fragment manager, while the chained time
        // pickers use the support fragment manager.
        selectStartData.show(getFragmentManager(), "");
    }

    /**
     * 选择结束时间
     *
     * @param view
     */
    public void onSelectEndTime(View view) {
        selectEndData.show(getFragmentManager(), "");
    }

    /**
     * 查询按钮
     *
     * @param view
     */
    public void onQuery(View view) {
        // 0 runs the track query; any other value passed under QURTYTYPEKEY runs the mileage
        // query.
        if (qurtyType == 0) {
            queryGuiJi();
        } else {
            queryLiCheng();
        }
    }

    /**
     * 查询里程
     */
    public void queryLiCheng() {
        // Builds "year-month-day hour:minute" with the month shifted by one and nothing padded, so
        // 09:05 becomes "9:5". The start is not checked against the end before sending.
        String startTime = startDataTime.get(Calendar.YEAR) + "-" + (startDataTime.get(Calendar.MONTH) + 1) + "-" + startDataTime.get(Calendar.DAY_OF_MONTH) + " " + startDataTime.get(Calendar.HOUR_OF_DAY) + ":" + startDataTime.get(Calendar.MINUTE);
        String endTime = endDataTime.get(Calendar.YEAR) + "-" + (endDataTime.get(Calendar.MONTH) + 1) + "-" + endDataTime.get(Calendar.DAY_OF_MONTH) + " " + endDataTime.get(Calendar.HOUR_OF_DAY) + ":" + endDataTime.get(Calendar.MINUTE);
        UserBean user = Globle.getUser(getApplicationContext());
        // With no saved user the method returns before any dialog appears, so the tap does nothing
        // visible.
        if (user == null)
            return;
        isCancelQuery = false;
        dialog = new SweetAlertDialog(Activity_DataTimeSelect.this, SweetAlertDialog.PROGRESS_TYPE);
        dialog.getProgressHelper().setBarColor(LiTianUtil.getContentColor(Activity_DataTimeSelect.this, R.color.zhu));
        dialog.setTitleText(getString(R.string.zhegnzaichaxunnaixin));
        // Tapping the dialog's cancel button finishes the whole activity, and onDestroy then sets
        // isCancelQuery so the pending result is dropped.
        dialog.setCancelable(true);
        dialog.setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sweetAlertDialog) {
                Activity_DataTimeSelect.this.finish();
            }
        });
        dialog.show();
        // The mileage request carries the car's ID and plate along with the credentials and the
        // two formatted times.
        Car_Mode.queryLiCheng(Activity_DataTimeSelect.this, user.getUserName(), user.getPassword(), carBean.getCarID(), carBean.getCarNO(), startTime, endTime, new Car_Mode.onLiChengTongJi() {
            @Override
            public void onLiCheng(final boolean isOk, final String txt) {
                // Each callback is posted to the main thread and only acts while the screen has
                // not been destroyed.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (!isCancelQuery) {
                            if (dialog != null)
                                dialog.dismiss();
                            if (isOk) {
                                // A successful reply is an ampersand-separated string read as
                                // plate, start time, end time and mileage, in that order. At least
                                // four fields are needed.
                                String[] ss = txt.split("\\&");
                                txt_lctxt.setText(getString(R.string.queryresult) + "\n" + getString(R.string.chaxunchepai) + ss[0] + "\n" +
                                        getString(R.string.starttime) + ss[1] + "\n" +
                                        getString(R.string.endtime) + ss[2] + "\n" +
                                        getString(R.string.xingshilicheng) + ss[3]);
                                LiTianUtil.showToast(getApplication(), getString(R.string.querysuccessful), 0);
                            } else {
                                // On failure the text from Car_Mode is shown to the user as it is.
                                LiTianUtil.showToast(getApplication(), txt, 0);
                            }
                        }
                    }
                });

            }

            @Override
            public void netWorkErr() {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (!isCancelQuery) {
                            // Network and timeout failures show a message, dismiss the dialog and
                            // re-enable the query button.
                            LiTianUtil.showToast(getApplication(), getString(R.string.networderror), 0);
                            if (dialog != null)
                                dialog.dismiss();
                            findViewById(R.id.activity_data_time_select_querybt).setEnabled(true);
                        }
                    }
                });
            }


            @Override
            public void netConnectTimeOut() {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (!isCancelQuery) {
                            LiTianUtil.showToast(getApplication(), getString(R.string.conntionout), 0);
                            if (dialog != null)
                                dialog.dismiss();
                            findViewById(R.id.activity_data_time_select_querybt).setEnabled(true);
                        }
                    }
                });
            }
        });
    }


    /**
     * 查询轨迹
     */
    public void queryGuiJi() {
        // Uses the same unpadded range format as the mileage query. Unlike the mileage query, only
        // the car ID is sent here, not the plate.
        String startTime = startDataTime.get(Calendar.YEAR) + "-" + (startDataTime.get(Calendar.MONTH) + 1) + "-" + startDataTime.get(Calendar.DAY_OF_MONTH) + " " + startDataTime.get(Calendar.HOUR_OF_DAY) + ":" + startDataTime.get(Calendar.MINUTE);
        String endTime = endDataTime.get(Calendar.YEAR) + "-" + (endDataTime.get(Calendar.MONTH) + 1) + "-" + endDataTime.get(Calendar.DAY_OF_MONTH) + " " + endDataTime.get(Calendar.HOUR_OF_DAY) + ":" + endDataTime.get(Calendar.MINUTE);
        UserBean user = Globle.getUser(getApplicationContext());
        if (user == null)
            return;
        // Dialog setup matches the mileage query. Cancel ends the activity, which silences the
        // pending callback.
        isCancelQuery = false;
        dialog = new SweetAlertDialog(Activity_DataTimeSelect.this, SweetAlertDialog.PROGRESS_TYPE);
        dialog.getProgressHelper().setBarColor(LiTianUtil.getContentColor(Activity_DataTimeSelect.this, R.color.zhu));
        dialog.setTitleText(getString(R.string.zhegnzaichaxunnaixin));
        dialog.setCancelable(true);
        dialog.setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sweetAlertDialog) {
                Activity_DataTimeSelect.this.finish();
            }
        });
        dialog.show();
        // The track result comes back as a GuiJiDianBean, plus a message used when the query
        // fails.
        Car_Mode.queryGuiJi(Activity_DataTimeSelect.this, user.getUserName(), user.getPassword(), carBean.getCarID(), startTime, endTime, new Car_Mode.onQueryGuiJi() {
            @Override
            public void onGuiJi(final boolean isOk, final GuiJiDianBean guiJiDianBean, final String msg) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (!isCancelQuery) {
                            if (dialog != null)
                                dialog.dismiss();
                            if (isOk) {
                                // A null bean, null point list or empty list counts as no track. A
                                // message is shown and the run ends here, before the button
                                // re-enable below.
                                if (guiJiDianBean == null || guiJiDianBean.getJson() == null || guiJiDianBean.getJson().size() < 1) {
                                    LiTianUtil.showToast(getApplication(), getString(R.string.notguijidate), 0);
                                    return;
                                }
                                // A non-empty track opens the playback screen with both the car
                                // and the points as extras; this screen stays open underneath it.
                                Intent intent = new Intent(Activity_DataTimeSelect.this, Activity_GuiJiHuiFang.class);
                                intent.putExtra(Activity_GuiJiHuiFang.CARDATAKEY, carBean);
                                intent.putExtra(Activity_GuiJiHuiFang.GUIJIDATAEY, guiJiDianBean);
                                startActivity(intent);
                            } else {
                                LiTianUtil.showToast(getApplication(), msg, 0);
                            }
                            // Reached both after opening playback and after a failure message, but
                            // not on the empty-track return above.
                            findViewById(R.id.activity_data_time_select_querybt).setEnabled(true);
                        }
                    }
                });
            }

            @Override
            public void netWorkErr() {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (!isCancelQuery) {
                            // Same handling as the mileage query's network error: a message, the
                            // dialog dismissed and the button re-enabled.
                            LiTianUtil.showToast(getApplication(), getString(R.string.networderror), 0);
                            if (dialog != null)
                                dialog.dismiss();
                            findViewById(R.id.activity_data_time_select_querybt).setEnabled(true);
                        }
                    }
                });
            }

            @Override
            public void netConnectTimeOut() {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (!isCancelQuery) {
                            LiTianUtil.showToast(getApplication(), getString(R.string.conntionout), 0);
                            if (dialog != null)
                                dialog.dismiss();
                            findViewById(R.id.activity_data_time_select_querybt).setEnabled(true);
                        }
                    }
                });
            }
        });

    }

    /**
     * The three lifecycle overrides only call the superclass; cancelling is done in onDestroy
     * alone.
     */
    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Setting the flag makes every callback still to run on the handler skip its work, so none
        // of them updates or dismisses anything for this destroyed screen.
        isCancelQuery = true;
        if (dialog != null)
            dialog.dismiss();
    }
}
