/*
 * Runs a payment screen for an order whose type, user, amount and body arrive as Intent extras. A
 * tap on the pay button first asks the backend through Globle_Mode.wxXiaDan for signed prepay
 * fields. It caches those fields with out_trade_no and hands them to the WeChat SDK through wxPay;
 * later taps reuse the cache. Once out_trade_no is set, each onResume asks Globle_Mode.quIsSuff
 * for the trade status and routes it to the success or closed dialogs, which set the activity
 * result and finish. Network callbacks are posted to a main-looper Handler before they touch
 * views.
 */
package com.example.litiangpsw_android.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.example.litiangpsw_android.base.BaseActivity;
import com.example.litiangpsw_android.mode.Globle;
import com.example.litiangpsw_android.mode.Globle_Mode;
import com.example.litianlibray.LiTianUtil;
import com.example.ltlinphone.R;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.Calendar;

import org.json.JSONException;
import org.json.JSONObject;
import org.linphone.utils.ToastUtils;

public class Activity_Dingdan extends BaseActivity
{
    /**
     * Each key is the class name plus a suffix, so callers must fill the Intent that initData
     * reads using these constants.
     */
    public static final String DD_TYPE_KEY=Activity_Dingdan.class.getName()+"dd_type";
    public static final String DD_TYPE_USER=Activity_Dingdan.class.getName()+"dd_user";
    public static final String DD_TYPE_JINE=Activity_Dingdan.class.getName()+"ddje";
    public static final String DDDH_KEY=Activity_Dingdan.class.getName()+"order_no";
    public static final String DD_BODY=Activity_Dingdan.class.getName()+"dd_body";
    public static final String DINGDAN_TYPE_KEY=Activity_Dingdan.class.getName()+"dingdan_type";
    
    /**
     * Payment status codes compared with the result of Globle_Mode.quIsSuff in onResume;
     * ZFZT_SUCCESS and ZFZT_CLOSED are also passed to setResult for the calling screen.
     */
    public static final int ZFZT_NOTPAY=0;//未支付
    public static final int ZFZT_SUCCESS=1;//成功支付
    public static final int ZFZT_CLOSED=2;//交易关闭
    public static final int ZFZT_OPTIONERR=3;//充值失败
    public static final int ZFZT_QINGQIUYICHANG=-2;//请求异常
    
    /**
     * Order kinds: DINGDANTYPE_CZ is the default when the extra is missing, and DINGDANTYPE_HD
     * also reads an id from DDDH_KEY and gets a different order-number prefix.
     */
    public static final int DINGDANTYPE_CZ=1;//充值
    public static final int DINGDANTYPE_HD=2;
    
    
    private String dd_type="";
    private String dd_user;
    private double ddje=0;
    private String dd_body;
    /**
     * Stays empty unless an HD order supplies one; wxXiaDan generates it on first use and keeps
     * it, so a retried order after a failure sends the same number.
     */
    private String order_no="";
    private int dingdan_type=0;
    
    
    /**
     * The one dialog currently shown; each show method dismisses it before replacing it.
     */
    private SweetAlertDialog sweetAlertDialog;
    private Handler handler;
    private Button bt_zf;
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dingdan);
        bt_zf=findViewById(R.id.activity_dingdan_bt);
        // initData must run after setContentView because it looks up TextViews in the inflated
        // layout.
        initData();
        // api must exist before the first onPay, since wxPay sends its request through it.
        api=WXAPIFactory.createWXAPI(this,"YOUR_WX_APP_ID");
        api.registerApp("YOUR_WX_APP_ID");
        // Bound to the main looper so callbacks from network threads can post view updates onto
        // the UI thread.
        handler=new Handler(getMainLooper());
        
        Globle.getUser(getApplication());
    }
    
    public void finshActivity(View view)
    {
        finish();
    }
    
    /**
     * 初始化数据
     */
    private void initData()
    {
        Intent intent=getIntent();
        dd_body=intent.getStringExtra(DD_BODY);
        dd_type=intent.getStringExtra(DD_TYPE_KEY);
        // Missing extras fall back to an amount of 0 and to a top-up order.
        ddje=intent.getDoubleExtra(DD_TYPE_JINE,0);
        dingdan_type=intent.getIntExtra(DINGDAN_TYPE_KEY,DINGDANTYPE_CZ);
        dd_user=intent.getStringExtra(DD_TYPE_USER);
        // Only HD orders take order_no from the Intent; a null extra counts as empty in wxXiaDan,
        // which then generates a number.
        if(dingdan_type==DINGDANTYPE_HD)
        {
            order_no=intent.getStringExtra(DDDH_KEY);//活动id
        }
        TextView tv_lx=findViewById(R.id.activity_dingdan_type);
        tv_lx.setText(dd_type);
        TextView tv_userid=findViewById(R.id.activity_dingdan_userid);
        tv_userid.setText(dd_user);
        TextView tv_je=findViewById(R.id.activity_dingdan_je);
        // Shows the double's default string form followed by the currency unit, e.g. 12.5 becomes
        // "12.5" plus R.string.yuan.
        tv_je.setText((ddje)+getString(R.string.yuan));
    }
    		
    /**
     * Disables the tapped view to block double taps, and each failure path re-enables bt_zf. With
     * no out_trade_no yet it places a new order; otherwise it resends the cached prepay fields, so
     * the same trade is paid.
     */
    public void onPay(View view_zf)
    {
        view_zf.setEnabled(false);
        if(out_trade_no==null||out_trade_no.equals(""))
        {
            wxXiaDan();
        }else
        {
            wxPay(wx_appid,wx_partnerid,wx_prepayid,wx_noncestr,wx_timestamp,wx_package,wx_sign);
        }
    }
    
    
    public void showCzSuccess()
    {
        // Dismissing an earlier dialog runs that dialog's own dismiss listener, if it has one.
        if(sweetAlertDialog!=null)
        {
            sweetAlertDialog.dismiss();
        }
        sweetAlertDialog=new SweetAlertDialog(this,SweetAlertDialog.SUCCESS_TYPE);
        sweetAlertDialog.setTitleText(getString(R.string.chognzhichenggong));
        sweetAlertDialog.showCancelButton(false);
        sweetAlertDialog.setConfirmText(getString(R.string.yes));
        sweetAlertDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener()
        {
            @Override
            public void onClick(SweetAlertDialog sweetAlertDialog)
            {
                setResult(ZFZT_SUCCESS);
                finish();
            }
        });
        // Any dismissal, such as a back press, also returns ZFZT_SUCCESS and closes the screen,
        // just as the confirm button does.
        sweetAlertDialog.setOnDismissListener(new DialogInterface.OnDismissListener()
        {
            @Override
            public void onDismiss(DialogInterface dialog)
            {
                setResult(ZFZT_SUCCESS);
                finish();
            }
        });
        sweetAlertDialog.show();
    }
    
    
    /**
     * Same flow as showCzSuccess but with a payment title. The dismiss listener here only
     * finishes, because zfSuccess sets the result code before it shows this dialog.
     */
    public void showPaySuccess()
    {
        if(sweetAlertDialog!=null)
        {
            sweetAlertDialog.dismiss();
        }
        sweetAlertDialog=new SweetAlertDialog(this,SweetAlertDialog.SUCCESS_TYPE);
        sweetAlertDialog.setTitleText(getString(R.string.paysuccess));
        sweetAlertDialog.showCancelButton(false);
        sweetAlertDialog.setConfirmText(getString(R.string.yes));
        sweetAlertDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener()
        {
            @Override
            public void onClick(SweetAlertDialog sweetAlertDialog)
            {
                setResult(ZFZT_SUCCESS);
                finish();
            }
        });
        sweetAlertDialog.setOnDismissListener(new DialogInterface.OnDismissListener()
        {
            @Override
            public void onDismiss(DialogInterface dialog)
            {
                finish();
            }
        });
        sweetAlertDialog.show();
    }
    
    /**
     * Sets ZFZT_SUCCESS before showing the dialog, so the caller gets it however the dialog
     * closes. Order types other than CZ and HD show nothing.
     */
    public void zfSuccess()
    {
        if(dingdan_type==DINGDANTYPE_CZ)
        {
            setResult(ZFZT_SUCCESS);
            showCzSuccess();
        }
        
        if(dingdan_type==DINGDANTYPE_HD)
        {
            setResult(ZFZT_SUCCESS);
            showPaySuccess();
        }
    }
    
    
    
    /**
     * Error dialog for a closed trade; confirming returns ZFZT_CLOSED and finishes.
     */
    public void showZfClose()
    {
        if(sweetAlertDialog!=null)
        {
            sweetAlertDialog.dismiss();
        }
        sweetAlertDialog=new SweetAlertDialog(this,SweetAlertDialog.ERROR_TYPE);
        sweetAlertDialog.setTitleText(getString(R.string.jiaoyiyiguanbi));
        sweetAlertDialog.showCancelButton(false);
        sweetAlertDialog.setConfirmText(getString(R.string.yes));
        sweetAlertDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener()
        {
            @Override
            public void onClick(SweetAlertDialog sweetAlertDialog)
            {
                setResult(ZFZT_CLOSED);
                finish();
            }
        });
        sweetAlertDialog.show();
    }
    
    /**
     * Only top-up orders show the closed dialog; for other types the screen stays as it is.
     */
    public void zfClose()
    {
        if(dingdan_type==DINGDANTYPE_CZ)
        {
            showZfClose();
        }
    }
    
    
    
    /**
     * Trade number from the order response; it is empty until an order succeeds. Once set, it
     * switches onPay from ordering to paying and turns on the status check in onResume.
     */
    private String out_trade_no="";
    public void wxXiaDan()
    {
        // The order number is the prefix GPSWHD| for HD or GPSW| otherwise, then the user and a
        // bar. After that come the current year, zero-based month, day, hour, minute, second and
        // millisecond, appended as unpadded decimals.
        if(order_no==null||order_no.equals(""))
        {
            Calendar calendar=Calendar.getInstance();
            if(dingdan_type==DINGDANTYPE_HD)
            {
                order_no="GPSWHD|"+dd_user+"|"+calendar.get(Calendar.YEAR)+calendar.get(Calendar.MONTH)+calendar.get(Calendar.DAY_OF_MONTH)+calendar.get(Calendar.HOUR_OF_DAY)+calendar.get(Calendar.MINUTE)+calendar.get(Calendar.SECOND)+calendar.get(Calendar.MILLISECOND);
            }else
            {
                order_no="GPSW|"+dd_user+"|"+calendar.get(Calendar.YEAR)+calendar.get(Calendar.MONTH)+calendar.get(Calendar.DAY_OF_MONTH)+calendar.get(Calendar.HOUR_OF_DAY)+calendar.get(Calendar.MINUTE)+calendar.get(Calendar.SECOND)+calendar.get(Calendar.MILLISECOND);
            }
        }
        // Sends the amount in its string form, an empty field and the platform tag; each callback
        // posts its work to handler before touching views.
        Globle_Mode.wxXiaDan(getApplication(),order_no,dd_body, ddje+"","","Android", new Globle_Mode.WxXiaDanoNJieKou()
        {
            @Override
            public void getInfo(final String retStr,String infoStr)
            {
                
                handler.post(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        if( retStr!=null)
                        {
                            try
                            {
                                final JSONObject jsonObject=new JSONObject(retStr);
                                // A response without retcode is taken as the prepay object, and
                                // one with retcode as an ordering error.
                                if(!(jsonObject.has("retcode")))//返回对象
                                {
                                    // Stored before paying, so a later onPay can resend them and
                                    // onResume can look up out_trade_no.
                                    out_trade_no=jsonObject.getString("out_trade_no");
                                    wx_appid=jsonObject.getString("appid");
                                    wx_partnerid=jsonObject.getString("partnerid");
                                    wx_prepayid=jsonObject.getString("prepayid");
                                    wx_noncestr=jsonObject.getString("noncestr");
                                    wx_timestamp=jsonObject.getString("timestamp");
                                    wx_package=jsonObject.getString("package");
                                    wx_sign=jsonObject.getString("sign");
                                    
                                    runOnUiThread(new Runnable()
                                    {
                                        @Override
                                        public void run()
                                        {
                                            ToastUtils.showToast(getApplicationContext(),"msg:"+jsonObject.toString());
                                        }
                                    });
    
                                    // Opens the payment app at once; its outcome is read later in
                                    // onResume.
                                    wxPay(wx_appid,wx_partnerid,wx_prepayid,wx_noncestr,wx_timestamp,wx_package,wx_sign);
                                }else
                                {
                                    LiTianUtil.showToast(getApplicationContext(),getString(R.string.xiadanerror),Toast.LENGTH_SHORT);
                                }
                            } catch (JSONException e)
                            {
                                LiTianUtil.showToast(getApplicationContext(),getString(R.string.xiadanerror),Toast.LENGTH_SHORT);
                                e.printStackTrace();
                            }finally
                            {
                                // Re-enables the button after both a successful parse and a failed
                                // one.
                                bt_zf.setEnabled(true);
                            }
                            return;
                        }else
                        {
                            // A null retStr shows infoStr as the message.
                            LiTianUtil.showToast(getApplicationContext(),infoStr,Toast.LENGTH_SHORT);
                            bt_zf.setEnabled(true);
                        }
                    }
                });
            }
            @Override
            public void netWorkErr()
            {
                handler.post(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        LiTianUtil.showToast(getApplication(),getString(R.string.networderror),Toast.LENGTH_SHORT);
                        bt_zf.setEnabled(true);
                    }
                });
                
            }
            @Override
            public void netConnectTimeOut()
            {
                handler.post(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        LiTianUtil.showToast(getApplication(),getString(R.string.conntionout),Toast.LENGTH_SHORT);
                        bt_zf.setEnabled(true);
                    }
                });
            }
        });
    }
    
    
    /**
     * Copies the seven signed fields into a PayReq. If sendReq returns false, the request was not
     * handed off and the button is re-enabled. On onPay's resend path a true result leaves the
     * button disabled until onResume reports ZFZT_NOTPAY.
     */
    public void wxPay(String wx_appid,String wx_partnerid,String wx_prepayid,String wx_noncestr,String wx_timestamp,String wx_package,String wx_sign)
    {
        PayReq req=new PayReq();
        req.appId=wx_appid;
        req.partnerId=wx_partnerid;
        req.prepayId=wx_prepayid;
        req.nonceStr=wx_noncestr;
        req.timeStamp=wx_timestamp;
        req.packageValue=wx_package;
        req.sign=wx_sign;
        if(!api.sendReq(req))
        {
            LiTianUtil.showToast(getApplication(),getString(R.string.diaoqiweixinfailed),Toast.LENGTH_SHORT);
            bt_zf.setEnabled(true);
        }
    }
    
    
    
    /**
     * Prepay fields from the last successful order response, resent by onPay on later taps.
     */
    private String wx_appid="";
    private String wx_partnerid="";
    private String wx_prepayid="";
    private String wx_noncestr="";
    private String wx_timestamp="";
    private String wx_package="";
    private String wx_sign="";
    
    
    private IWXAPI api;

    @Override
    protected void onResume()
    {
        // Runs on every resume once an order exists, including the return from the payment app;
        // before that no status query is made.
        if(!(out_trade_no==null||out_trade_no.equals("")))
        {
            Globle_Mode.quIsSuff(getApplicationContext(), out_trade_no,new Globle_Mode.quIsSuffJieKou()
            {
                @Override
                public void quIsPaySuff(final int zhifuzhuangtai,String info)
                {
                    handler.post(new Runnable()
                    {
                        @Override
                        public void run()
                        {
                            // Success shows the dialog for the order type, not-paid lets the user
                            // tap pay again, and closed goes through zfClose. ZFZT_OPTIONERR and
                            // other codes change nothing.
                            if(zhifuzhuangtai==ZFZT_SUCCESS)
                            {
                                zfSuccess();
                            }else if(zhifuzhuangtai==ZFZT_NOTPAY)
                            {
                                bt_zf.setEnabled(true);
                            }else if(zhifuzhuangtai==ZFZT_CLOSED)
                            {
                                zfClose();
                            }else if(zhifuzhuangtai==ZFZT_OPTIONERR)
                            {
                            
                            }
                        }
                    });
                }
                @Override
                public void netWorkErr()
                {
    
                }
                @Override
                public void netConnectTimeOut()
                {
    
                }
            });
        }
        super.onResume();

    }

    @Override
    protected void onPause()
    {
        super.onPause();
    }



}
