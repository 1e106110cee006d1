/*
 * Each static method runs one SOAP request on a new worker thread and reports the outcome through
 * a listener. Every call builds a SoapObject in the namespace from Globle, passes it with the same
 * method name to Globle.getRemoteInfo, and turns the returned body into beans, lists or plain
 * text. Each listener extends networkModeBasefa, so besides its own result callback it can receive
 * netWorkErr or netConnectTimeOut when the remote call throws. No state is shared between calls,
 * and the Context is used only to read string resources. All callbacks run on the worker thread,
 * not the caller's thread.
 */
package com.example.litiangpsw_android.mode;

import android.content.Context;

import com.example.litiangpsw_android.bean.CarBean;
import com.example.litiangpsw_android.bean.GuiJiDianBean;
import com.example.litiangpsw_android.bean.ListCarBean;
import com.example.litiangpsw_android.bean.XuFeiBiaoZhunBean;
import com.example.ltlinphone.R;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.LinkedList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.ksoap2.serialization.SoapObject;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Stateless holder of static request methods; nothing needs to be set up before any of them is
 * called.
 */
public class Car_Mode {

    /**
     * Receives the three car lists from getCarList; the lists are null whenever resultBoolean is
     * false.
     */
    public interface onGetCarListListener extends networkModeBasefa {
        void onGetCarList(boolean resultBoolean, ArrayList<ListCarBean> carList,
                          ArrayList<ListCarBean> sHCarList, ArrayList<ListCarBean> EtPayCarList, String info);
    }

    /**
     * Returns right away. The listener later gets exactly one call, either onGetCarList or one of
     * the two network callbacks.
     */
    public static void getCarList(final Context content, final String user, final String psw, final onGetCarListListener listener) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                SoapObject soapObject = new SoapObject(Globle.getNAMESPACE(), "CarList");
                soapObject.addProperty("Uid", user);
                soapObject.addProperty("Ups", psw);
                // The server is told the client type, here a fixed "Android".
                soapObject.addProperty("Type", "Android");
                String result = null;
                try {
                    result = Globle.getRemoteInfo(soapObject, "CarList");
                    // A null or empty body is reported as a failure with the busy message, before
                    // any parsing is tried.
                    if (result == null || result.equals("")) {
                        listener.onGetCarList(false, null, null, null, content.getString(R.string.xitongfanmangqingshoahouzaishi));
                        return;
                    }

                    try {
                        // throws JSONException when the server answered with an error object instead of a list
                        JSONArray txt_array = new JSONArray(result);
                        // Gson reads the same text a second time, now as typed beans, once the
                        // JSONArray check has passed.
                        Gson gson = new Gson();
                        LinkedList<ListCarBean> linkedList = gson.fromJson(result, new TypeToken<LinkedList<ListCarBean>>() {
                        }.getType());
                        ArrayList<ListCarBean> beanArrayList = new ArrayList<>();
                        ArrayList<ListCarBean> BenBuBeanArrayList = new ArrayList<>();
                        //过期车
                        ArrayList<ListCarBean> expiredCarArrayList = new ArrayList<>();
                        // Sorts each car in order: the expiry tests come first and skip the rest,
                        // so an expired car never reaches the other lists.
                        for (ListCarBean carBean : linkedList) {
                            // An sfky of "0" marks the car as expired. The flag is set on the bean
                            // so that callers can tell these cars apart in any list.
                            if (carBean.getSfky().toString().equals("0")) {
                                carBean.setExpire(true);
                                expiredCarArrayList.add(carBean);
                                continue;
                            }


                            // The second expiry test is a substring search for the localized
                            // mode_fuwufeidaoqi text in overServiceTime, so it depends on the
                            // server text matching the current app language.
                            if (carBean.getOverServiceTime().contains(content.getString(R.string.mode_fuwufeidaoqi))) {
                                carBean.setExpire(true);
                                expiredCarArrayList.add(carBean);
                                continue;
                            }


                            // Every car that is not expired goes into the main list, including
                            // those that also match the xhqd test below.
                            beanArrayList.add(carBean);

                            // A car whose xhqd equals the xhqdqd resource is added to the BenBu
                            // list as well. Example: a car with sfky "1" and a matching xhqd
                            // appears in both beanArrayList and BenBuBeanArrayList.
                            if (carBean.getXhqd() != null && carBean.getXhqd().equals(content.getString(R.string.xhqdqd))) {

                                BenBuBeanArrayList.add(carBean);
                            }
                        }
                        // On success the raw JSON body is passed as info, not a message.
                        listener.onGetCarList(true, beanArrayList, BenBuBeanArrayList, expiredCarArrayList, result);


                    } catch (JSONException | JsonSyntaxException e) {
                        // When the body is not an array, it is read as an error object and its
                        // retun_msg is shown. If it has no such key, or is not JSON at all, the
                        // raw body itself becomes the message.
                        try {
                            JSONObject jsonObject = new JSONObject(result);
                            String jsonText = jsonObject.getString("retun_msg");
                            listener.onGetCarList(false, null, null, null, jsonText);
                        } catch (JSONException e1) {
                            listener.onGetCarList(false, null, null, null, result);
                            e.printStackTrace();
                        }
                    }


                } catch (SocketTimeoutException | XmlPullParserException e) {
                    // SocketTimeoutException is a subclass of IOException, so it has to be caught
                    // before the IOException clause to reach netConnectTimeOut. XML parse errors
                    // are reported the same way.
                    listener.netConnectTimeOut();
                    e.printStackTrace();
                } catch (IOException e) {
                    // Any other I/O failure is reported as a general network error.
                    listener.netWorkErr();
                    e.printStackTrace();
                }
            }
        }).start();
    }

    /**
     * Carries the result of a GpsCarXf request; info holds the server's retun_msg or a localized
     * failure text.
     */
    public interface onXuFetListener extends networkModeBasefa {
        void xufei(boolean HttpResultCode, String info);
    }

    /**
     * Sends a GpsCarXf request with the account, machine number and month count given as strings,
     * and reports whether the server accepted it.
     */
    public static void xufei(final Context context, final String Nameid, final String password, final String machineNO, final String month, final onXuFetListener onXuFetListener) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                SoapObject gpsCarXf = new SoapObject(Globle.getNAMESPACE(), "GpsCarXf");
                gpsCarXf.addProperty("Nameid", Nameid);
                gpsCarXf.addProperty("password", password);
                gpsCarXf.addProperty("machineNO", machineNO);
                gpsCarXf.addProperty("month", month);
                try {
                    String result = Globle.getRemoteInfo(gpsCarXf, "GpsCarXf");
                    // Only a non-empty body is parsed. A null or empty body gives the xufeishibai
                    // failure message.
                    if (result != null && !result.equals("")) {
                        JSONObject jsonObject = new JSONObject(result);
                        // getInt and getString throw JSONException when a key is missing, which
                        // leads to the generic failure below.
                        int retun_code = jsonObject.getInt("retun_code");
                        String retun_msg = jsonObject.getString("retun_msg");
                        // A retun_code of 500 means success here. Any other code, for example 200,
                        // is reported as a failure carrying the server's retun_msg.
                        if (retun_code == 500) {
                            onXuFetListener.xufei(true, retun_msg);
                        } else {
                            onXuFetListener.xufei(false, retun_msg);
                        }
                    } else {
                        onXuFetListener.xufei(false, context.getString(R.string.xufeishibai));
                    }

                } catch (IOException e) {
                    // Unlike getCarList, a SocketTimeoutException lands in this IOException clause
                    // and is reported as a network error, not a timeout.
                    onXuFetListener.netWorkErr();
                    e.printStackTrace();
                } catch (XmlPullParserException e) {
                    onXuFetListener.netConnectTimeOut();
                    e.printStackTrace();
                } catch (JSONException e) {
                    e.printStackTrace();
                    // A body that is not a JSON object, or that lacks either key, is shown to the
                    // user as the generic xufeishibai text.
                    onXuFetListener.xufei(false, context.getString(R.string.xufeishibai));
                }
            }
        }).start();
    }


    /**
     * Receives the XuFeiBiaoZhunBean parsed from a gpshyj reply; the bean is null on every failure
     * path.
     */
    public interface onGetXuFeiBiaoZHunListener extends networkModeBasefa {
        void getXufeiBiaoZhun(boolean HttpResultCode, XuFeiBiaoZhunBean bean, String info);
    }

    /**
     * Any non-empty body is mapped straight into XuFeiBiaoZhunBean and reported as success with an
     * empty info. No retun_code is checked here. IOException, XmlPullParserException and a body
     * that cannot be parsed are turned into listener calls.
     */
    public static void getXuFeiBiaoZhun(final Context context, final String teamID, final String carID, final onGetXuFeiBiaoZHunListener onGetXuFeiBiaoZHunListener) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The gpshyj request carries only the teamID and carID, with no user credentials.
                SoapObject gpsCarXf = new SoapObject(Globle.getNAMESPACE(), "gpshyj");
                gpsCarXf.addProperty("teamID", teamID);
                gpsCarXf.addProperty("carID", carID);

                try {
                    String jsonresult = Globle.getRemoteInfo(gpsCarXf, "gpshyj");

                    // Both branches below for a missing body report the same
                    // huoquxufeibiaozhunshibai message, so null and empty behave alike.
                    if (jsonresult != null && !jsonresult.equals("")) {
                        XuFeiBiaoZhunBean xuFeiBiaoZhunBean;
                        Gson gson = new Gson();
                        xuFeiBiaoZhunBean = gson.fromJson(jsonresult, XuFeiBiaoZhunBean.class);
                        onGetXuFeiBiaoZHunListener.getXufeiBiaoZhun(true, xuFeiBiaoZhunBean, "");
                    } else {
                        if (jsonresult == null) {
                            onGetXuFeiBiaoZHunListener.getXufeiBiaoZhun(false, null, context.getString(R.string.huoquxufeibiaozhunshibai));
                        } else {
                            onGetXuFeiBiaoZHunListener.getXufeiBiaoZhun(false, null, context.getString(R.string.huoquxufeibiaozhunshibai));
                        }
                    }

                } catch (IOException e) {
                    // SocketTimeoutException is a subclass of IOException, so a timeout is
                    // reported here as netWorkErr.
                    onGetXuFeiBiaoZHunListener.netWorkErr();
                    e.printStackTrace();
                } catch (XmlPullParserException e) {
                    onGetXuFeiBiaoZHunListener.netConnectTimeOut();
                    e.printStackTrace();
                } catch (JsonParseException e) {
                    e.printStackTrace();
                    // JsonParseException also covers Gson's JsonSyntaxException, so malformed JSON
                    // ends up here as a failed lookup.
                    onGetXuFeiBiaoZHunListener.getXufeiBiaoZhun(false, null, context.getString(R.string.huoquxufeibiaozhunshibai));
                }
            }
        }).start();
    }


    /**
     * Reports the outcome of a carDy command; info is a localized text or the server's own reply.
     */
    public interface onDuanYouDuanDianListener extends networkModeBasefa {
        void onDuanYouDuanDian(boolean resultBoolean, String info);
    }

    /**
     * Sends the carDy command for one car. czlb is passed through unchanged, and this method never
     * checks its value.
     */
    public static void duanYouDuanDian(final Context context, final String userId, final String userPassword, final String carID, final String carNo, final String tel, final String czlb, final onDuanYouDuanDianListener onDuanYouDuanDianListener) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                SoapObject gpsCarXf = new SoapObject(Globle.getNAMESPACE(), "carDy");
                gpsCarXf.addProperty("Uid", userId);
                gpsCarXf.addProperty("Ups", userPassword);
                gpsCarXf.addProperty("CarId", carID);
                gpsCarXf.addProperty("CarNO", carNo);
                gpsCarXf.addProperty("Utel", tel);
                gpsCarXf.addProperty("czlb", czlb);
                // Marks the request as coming from the Android client, as CarList does.
                gpsCarXf.addProperty("Type", "Android");
                try {
                    String result = Globle.getRemoteInfo(gpsCarXf, "carDy");
                    if (result != null && !result.equals("")) {
                        // Success means a body that is exactly "success"; the comparison is
                        // case-sensitive and no JSON is parsed.
                        if (result.equals("success")) {
                            onDuanYouDuanDianListener.onDuanYouDuanDian(true, context.getString(R.string.caozuochenggong));
                        } else {
                            // Any other non-empty body is taken as the server's error text and
                            // passed on to the listener unchanged.
                            onDuanYouDuanDianListener.onDuanYouDuanDian(false, result);
                        }

                    } else {
                        // A null or empty body becomes the localized caozuoshibai failure text.
                        onDuanYouDuanDianListener.onDuanYouDuanDian(false, context.getString(R.string.caozuoshibai));
                    }
                } catch (IOException e) {
                    onDuanYouDuanDianListener.netWorkErr();
                    e.printStackTrace();
                } catch (XmlPullParserException e) {
                    onDuanYouDuanDianListener.netConnectTimeOut();
                    e.printStackTrace();
                }
            }
        }).start();
    }

    /**
     * Receives the carLcTj reply; liCheng is either the raw server body or a localized failure
     * text.
     */
    public interface onLiChengTongJi extends networkModeBasefa {
        void onLiCheng(boolean resultBoolean, String liCheng);
    }

    /**
     * Requests carLcTj for one car between startTime and endTime. The time strings are sent as
     * given, with no format check.
     */
    public static void queryLiCheng(final Context context, final String uerid, final String psw, final String carId, final String carNo, final String startTime,
                                    final String endTime, final onLiChengTongJi onLiChengTongJi) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                SoapObject soapObject = new SoapObject(Globle.getNAMESPACE(), "carLcTj");
                soapObject.addProperty("Uid", uerid);
                soapObject.addProperty("Ups", psw);
                soapObject.addProperty("CarId", carId);
                soapObject.addProperty("CarNO", carNo);
                soapObject.addProperty("sTime", startTime);
                soapObject.addProperty("eTime", endTime);
                try {
                    String result = Globle.getRemoteInfo(soapObject, "carLcTj");
                    // Any non-empty body counts as success and is handed over unparsed, so the
                    // caller has to interpret it.
                    if (result != null && !result.equals("")) {
                        onLiChengTongJi.onLiCheng(true, result);

                    } else {
                        // A null or empty body is reported as queryfailed.
                        onLiChengTongJi.onLiCheng(false, context.getString(R.string.queryfailed));
                    }
                } catch (IOException e) {
                    onLiChengTongJi.netWorkErr();
                    e.printStackTrace();
                } catch (XmlPullParserException e) {
                    onLiChengTongJi.netConnectTimeOut();
                    e.printStackTrace();
                }

            }
        }).start();
    }


    /**
     * Receives the parsed track bean from carGjHf2016. The bean is non-null only when
     * resultBoolean is true.
     */
    public interface onQueryGuiJi extends networkModeBasefa {
        void onGuiJi(boolean resultBoolean, GuiJiDianBean guiJiDianBean, String msg);
    }

    /**
     * Queries carGjHf2016 for one car's track between startTime and endTime, and checks retun_code
     * inside the parsed bean.
     */
    public static void queryGuiJi(final Context context, final String uerid, final String psw, final String carId, final String startTime,
                                  final String endTime, final onQueryGuiJi onQueryGuiJi) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                SoapObject soapObject = new SoapObject(Globle.getNAMESPACE(), "carGjHf2016");
                soapObject.addProperty("Uid", uerid);
                soapObject.addProperty("Ups", psw);
                soapObject.addProperty("CarId", carId);
                soapObject.addProperty("sTime", startTime);
                soapObject.addProperty("eTime", endTime);
                // positionID is always sent as "0".
                soapObject.addProperty("positionID", "0");
                try {
                    String result = Globle.getRemoteInfo(soapObject, "carGjHf2016");
                    // Only null is rejected at this point. An empty body goes on to Gson and is
                    // caught by the null-bean test below.
                    if (result != null) {
                        Gson gson = new Gson();
                        // The whole reply is read into one GuiJiDianBean, and that bean's
                        // retun_code decides success or failure.
                        GuiJiDianBean guiJiDianBean = gson.fromJson(result, new TypeToken<GuiJiDianBean>() {
                        }.getType());
                        // A bean without a retun_code is treated as a failed query, not as an
                        // empty track.
                        if (guiJiDianBean == null || guiJiDianBean.getRetun_code() == null) {
                            onQueryGuiJi.onGuiJi(false, null, context.getString(R.string.queryfailed));
                            return;
                        }
                        // The code is compared as the string "500". Example: "200" with a null
                        // retun_msg gives a failure carrying the queryfailed text.
                        if (!guiJiDianBean.getRetun_code().equals("500")) {
                            String retun_msg = guiJiDianBean.getRetun_msg();
                            if (retun_msg == null) {
                                retun_msg = context.getString(R.string.queryfailed);
                            }
                            onQueryGuiJi.onGuiJi(false, null, retun_msg);

                            return;
                        }
                        if (guiJiDianBean != null) {
                            // On success the full bean is returned together with the
                            // querysuccessful text.
                            onQueryGuiJi.onGuiJi(true, guiJiDianBean, context.getString(R.string.querysuccessful));
                        } else {
                            onQueryGuiJi.onGuiJi(false, null, context.getString(R.string.queryfailed));
                        }
                    } else {
                        // A null body from the remote call is reported as queryfailed.
                        onQueryGuiJi.onGuiJi(false, null, context.getString(R.string.queryfailed));
                    }
                } catch (IOException e) {
                    onQueryGuiJi.netWorkErr();
                    e.printStackTrace();
                } catch (XmlPullParserException e) {
                    onQueryGuiJi.netConnectTimeOut();
                    e.printStackTrace();
                } catch (JsonParseException e) {
                    // Malformed JSON, including JsonSyntaxException, is reported as queryfailed.
                    e.printStackTrace();
                    onQueryGuiJi.onGuiJi(false, null, context.getString(R.string.queryfailed));
                } catch (OutOfMemoryError o) {
                    // An OutOfMemoryError thrown while fetching or parsing is also turned into a
                    // queryfailed callback, so this worker thread ends with a normal reply instead
                    // of dying with the error.
                    onQueryGuiJi.onGuiJi(false, null, context.getString(R.string.queryfailed));

                }
            }
        }).start();

    }

    /**
     * Receives the CarBean list from Xzcarwz2016. The list is null on failure, and info may then
     * hold the raw server body.
     */
    public interface ongetCarListener extends networkModeBasefa {
        void getCarListener(boolean resultBoolean, ArrayList<CarBean> carList, String info);
    }

    /**
     * Asks Xzcarwz2016 for the cars named in carids, which is passed through as a single string.
     */
    public static void getCarDataListener(final Context context, final String uid, final String psw, final String carids,final ongetCarListener ongetCarListener) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                SoapObject soapObject = new SoapObject(Globle.getNAMESPACE(), "Xzcarwz2016");
                soapObject.addProperty("Uid", uid);
                soapObject.addProperty("Ups", psw);
                soapObject.addProperty("Type", "Android");
                // carids is sent as given, so the caller decides its format.
                soapObject.addProperty("carids", carids);
                try {
                    String result = Globle.getRemoteInfo(soapObject, "Xzcarwz2016");
                    // A null body is reported with the cheliangbuchunzai text. An empty body is
                    // not stopped here and fails the array parse instead.
                    if (result == null) {
                        ongetCarListener.getCarListener(false, null, context.getString(R.string.cheliangbuchunzai));
                        return;
                    }
                    try {
                        // throws JSONException when the server answered with a message instead of a list
                        JSONArray txt_array = new JSONArray(result);
                        Gson gson = new Gson();
                        // Gson reads the body that already passed the JSONArray check.
                        LinkedList<CarBean> linkedList = gson.fromJson(result, new TypeToken<LinkedList<CarBean>>() {
                        }.getType());
                        ArrayList<CarBean> beanArrayList = new ArrayList<>();
                        // The LinkedList is copied into an ArrayList, because that is the type the
                        // listener expects.
                        for (CarBean carBean : linkedList) {
                            beanArrayList.add(carBean);
                        }
                        // Success carries an empty info string.
                        ongetCarListener.getCarListener(true, beanArrayList, "");
                    } catch (JSONException | JsonSyntaxException e) {
                        if (result != null) {
                            // A body that is not an array is passed on as the message. Example: an
                            // empty body makes the JSONArray constructor throw, and the listener
                            // receives "".
                            ongetCarListener.getCarListener(false, null, result);
                        } else {
                            ongetCarListener.getCarListener(false, null, "");
                        }
                        e.printStackTrace();
                    }
                } catch (IOException e) {
                    ongetCarListener.netWorkErr();
                    e.printStackTrace();
                } catch (XmlPullParserException e) {
                    ongetCarListener.netConnectTimeOut();
                    e.printStackTrace();
                }
            }
        }).start();
    }

    /**
     * Receives the four disjoint lists built by getCarListMap; all of them are null on failure.
     */
    public interface onGetMapCarListListener extends networkModeBasefa {
        void getMapCarList(boolean resultBoolean, ArrayList<ListCarBean> carList, ArrayList<ListCarBean> benbuCarList,
                           ArrayList<ListCarBean> wuxinhaoCarList, ArrayList<ListCarBean> expiredCarList, String info);
    }

    /**
     * Sends the same CarList request as getCarList but sorts the cars for the map view. Here each
     * car falls into exactly one of four lists.
     */
    public static void getCarListMap(final Context content, final String user, final String psw, final onGetMapCarListListener listener) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                SoapObject soapObject = new SoapObject(Globle.getNAMESPACE(), "CarList");
                soapObject.addProperty("Uid", user);
                soapObject.addProperty("Ups", psw);
                soapObject.addProperty("Type", "Android");
                String result = null;
                try {
                    result = Globle.getRemoteInfo(soapObject, "CarList");
                    if (result == null || result.equals("")) {
                        listener.getMapCarList(false, null, null, null, null, content.getString(R.string.xitongfanmangqingshoahouzaishi));
                        return;
                    }
                    try {
                        // throws JSONException when the server answered with an error object instead of a list
                        JSONArray txt_array = new JSONArray(result);
                        Gson gson = new Gson();
                        LinkedList<ListCarBean> linkedList = gson.fromJson(result, new TypeToken<LinkedList<ListCarBean>>() {
                        }.getType());
                        ArrayList<ListCarBean> beanArrayList = new ArrayList<>();
                        ArrayList<ListCarBean> BenBuBeanArrayList = new ArrayList<>();
                        //无信号的车
                        ArrayList<ListCarBean> wuxinhaoArrayList = new ArrayList<>();
                        //过期车
                        ArrayList<ListCarBean> expiredCarArrayList = new ArrayList<>();
                        // The expiry tests run first and match those in getCarList. After them,
                        // the xhqd value picks a single list, so a BenBu car no longer appears in
                        // the main list.
                        for (ListCarBean carBean : linkedList) {
                            if (carBean.getSfky().toString().equals("0")) {
                                carBean.setExpire(true);
                                expiredCarArrayList.add(carBean);
                                continue;
                            }

                            if (carBean.getOverServiceTime().contains(content.getString(R.string.mode_fuwufeidaoqi))) {
                                carBean.setExpire(true);
                                expiredCarArrayList.add(carBean);
                                continue;
                            }

                            // A car whose xhqd equals the xhqdqd resource goes only to the BenBu
                            // list. One whose xhqd equals the wuxinhao resource goes only to the
                            // no-signal list.
                            if (carBean.getXhqd() != null && carBean.getXhqd().equals(content.getString(R.string.xhqdqd))) {
                                BenBuBeanArrayList.add(carBean);
                            } else if (carBean.getXhqd() != null && carBean.getXhqd().equals(content.getString(R.string.wuxinhao))) {
                                wuxinhaoArrayList.add(carBean);
                            } else {
                                // Every other car that is not expired, including one with a null
                                // xhqd, goes into the main list. Example: sfky "1" with a wuxinhao
                                // xhqd goes to wuxinhaoArrayList only.
                                beanArrayList.add(carBean);
                            }

                        }
                        // As in getCarList, the raw body is passed as info on success.
                        listener.getMapCarList(true, beanArrayList, BenBuBeanArrayList, wuxinhaoArrayList, expiredCarArrayList, result);

                    } catch (JSONException | JsonSyntaxException e) {
                        try {
                            JSONObject jsonObject = new JSONObject(result);
                            String jsonText = jsonObject.getString("retun_msg");
                            listener.getMapCarList(false, null, null, null, null, jsonText);
                        } catch (JSONException e1) {
                            listener.getMapCarList(false, null, null, null, null, result);
                            e.printStackTrace();
                        }

                    }
                } catch (SocketTimeoutException e) {
                    // SocketTimeoutException is caught before IOException so that a timeout
                    // reaches netConnectTimeOut and not netWorkErr.
                    listener.netConnectTimeOut();
                    e.printStackTrace();
                } catch (IOException e) {
                    listener.netWorkErr();
                    e.printStackTrace();
                } catch (XmlPullParserException e) {
                    // XML parse errors from the remote call are reported as timeouts, the same as
                    // in getCarList.
                    listener.netConnectTimeOut();
                    e.printStackTrace();
                }
            }
        }).start();
    }
}
