package com.example.litiangpsw_android.mode;

import android.content.Context;
import android.widget.Toast;

import com.example.litiangpsw_android.bean.ConfigBean;
import com.example.litiangpsw_android.bean.XuFeiMonthBean;
import com.example.ltlinphone.R;
import com.google.gson.reflect.TypeToken;

import org.ksoap2.serialization.SoapObject;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.util.ArrayList;

/**
 * GPS server calls for the app configuration, the renewal periods and WeChat orders. Each call runs
 * on its own thread and answers on it.
 */
public class Globle_Mode {
    /** The last configuration fetched, or null until one arrives. */
    public static volatile ConfigBean configBean;
    /** The message of the last failed configuration request. */
    public static volatile String config_msg;

    public interface onGetConfigListener extends networkModeBasefa {
        void onGetConfig(boolean isOk, ConfigBean configBean, String msg);
    }

    public interface onGetXuFeiMonthBeanListener extends networkModeBasefa {
        void onGetXuFeiMonth(boolean isSuc, ArrayList<XuFeiMonthBean> list, String info);
    }

    public interface WxXiaDanoNJieKou extends networkModeBasefa {
        /** retStr is the order reply JSON, or null with infoStr saying why. */
        void getInfo(String retStr, String infoStr);
    }

    public interface quIsSuffJieKou extends networkModeBasefa {
        void quIsPaySuff(int zhifuzhuangtai, String info);
    }

    /** Fetches the configuration (GpsConfig). */
    public static void getConfig(final onGetConfigListener listener) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                SoapObject soapObject = new SoapObject(Globle.getNAMESPACE(), "GpsConfig");
                soapObject.addProperty("Type", "Android");
                try {
                    String result = Globle.getRemoteInfo(soapObject, "GpsConfig");
                    ConfigBean bean = Globle.parseObject(result, ConfigBean.class);
                    if (bean == null) {
                        listener.onGetConfig(false, null, Globle.retunMsg(result));
                    } else {
                        listener.onGetConfig(true, bean, "");
                    }
                } catch (SocketTimeoutException | XmlPullParserException e) {
                    listener.netConnectTimeOut();
                } catch (IOException e) {
                    listener.netWorkErr();
                }
            }
        }).start();
    }

    /** Refreshes configBean in the background; a failure keeps its message in config_msg. */
    public static void upConfig() {
        getConfig(new onGetConfigListener() {
            @Override
            public void onGetConfig(boolean isOk, ConfigBean bean, String msg) {
                if (isOk) {
                    configBean = bean;
                } else {
                    config_msg = msg;
                }
            }

            @Override
            public void netWorkErr() {
            }

            @Override
            public void netConnectTimeOut() {
            }
        });
    }

    /** Tells the user the configuration is not there yet (on the UI thread). */
    public static void onConfiNull(Context context) {
        String msg = config_msg;
        if (msg == null || msg.trim().isEmpty()) {
            msg = context.getString(R.string.xitongfanmangqingshoahouzaishi);
        }
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    /** The renewal periods offered for a device (GpsXfMonth); the list can be added to. */
    public static void getXuFeiMonth(final String machineNO, final onGetXuFeiMonthBeanListener listener) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                SoapObject soapObject = new SoapObject(Globle.getNAMESPACE(), "GpsXfMonth");
                soapObject.addProperty("machineNO", machineNO);
                try {
                    String result = Globle.getRemoteInfo(soapObject, "GpsXfMonth");
                    ArrayList<XuFeiMonthBean> list = Globle.parseList(result, new TypeToken<ArrayList<XuFeiMonthBean>>() {
                    }.getType());
                    if (list == null) {
                        listener.onGetXuFeiMonth(false, null, Globle.retunMsg(result));
                    } else {
                        listener.onGetXuFeiMonth(true, list, "");
                    }
                } catch (SocketTimeoutException | XmlPullParserException e) {
                    listener.netConnectTimeOut();
                } catch (IOException e) {
                    listener.netWorkErr();
                }
            }
        }).start();
    }

    /**
     * Places a WeChat Pay order (GpsWxOrder). The reply JSON, with the payment fields or a retcode on
     * error, is handed over as it is.
     */
    public static void wxXiaDan(final Context context, final String out_trade_no, final String body, final String total_fee,
                                final String attach, final String device_info, final WxXiaDanoNJieKou listener) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                SoapObject soapObject = new SoapObject(Globle.getNAMESPACE(), "GpsWxOrder");
                soapObject.addProperty("out_trade_no", out_trade_no);
                soapObject.addProperty("body", body);
                soapObject.addProperty("total_fee", total_fee);
                soapObject.addProperty("attach", attach);
                soapObject.addProperty("device_info", device_info);
                try {
                    String result = Globle.getRemoteInfo(soapObject, "GpsWxOrder");
                    if (result.isEmpty()) {
                        listener.getInfo(null, context.getString(R.string.xiadanerror));
                    } else {
                        listener.getInfo(result, "");
                    }
                } catch (SocketTimeoutException | XmlPullParserException e) {
                    listener.netConnectTimeOut();
                } catch (IOException e) {
                    listener.netWorkErr();
                }
            }
        }).start();
    }

    /**
     * The payment status of an order (GpsWxOrderQuery): the reply is the status number, 0 unpaid,
     * 1 paid, 2 closed, 3 failed. Any other reply gives -2 (request error) with the reply as info.
     */
    public static void quIsSuff(final Context context, final String out_trade_no, final quIsSuffJieKou listener) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                SoapObject soapObject = new SoapObject(Globle.getNAMESPACE(), "GpsWxOrderQuery");
                soapObject.addProperty("out_trade_no", out_trade_no);
                try {
                    String result = Globle.getRemoteInfo(soapObject, "GpsWxOrderQuery");
                    int status;
                    try {
                        status = Integer.parseInt(result.trim());
                    } catch (NumberFormatException e) {
                        status = -2;
                    }
                    listener.quIsPaySuff(status, result);
                } catch (SocketTimeoutException | XmlPullParserException e) {
                    listener.netConnectTimeOut();
                } catch (IOException e) {
                    listener.netWorkErr();
                }
            }
        }).start();
    }
}
