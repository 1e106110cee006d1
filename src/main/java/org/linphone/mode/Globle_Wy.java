/*
 * Wraps a set of remote SOAP operations as static methods, each running one request on a new
 * background thread and reporting back through a NormalDataCallbackListener. Every method follows
 * the same path: it puts the local user's password, a timespan and its own arguments into a map,
 * turns that map plus the user name into one "str" property through Globle_Mode.getJson, and sends
 * a SoapObject named after the operation through Globle.getWyRemoteInfo. The reply is passed to
 * AESUtils.decrypt with the device id, parsed as JSON, and accepted only when retun_code parses to
 * 500. Listing and detail methods then map the data field with Gson, while write operations
 * succeed with retun_msg and a null value. Calls share no state of their own, so several can be in
 * flight at once and their callbacks can arrive in any order.
 */
package org.linphone.mode;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;
import org.ksoap2.serialization.SoapObject;
import org.linphone.beans.oa.AreaBean;
import org.linphone.beans.oa.CommunityBean;
import org.linphone.beans.unlocking.UnlockingKeyBean;
import org.linphone.beans.unlocking.UnlockingManageBean;
import org.linphone.beans.unlocking.UnlockingShareBean;
import org.linphone.beans.unlocking.UnlockingVideoBean;
import org.linphone.beans.unlocking.WySharedInfoBean;
import org.linphone.beans.unlocking.XiaoquBean;
import org.linphone.inteface.NormalDataCallbackListener;
import org.linphone.utils.AESUtils;
import org.linphone.utils.PhoneUtils;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Holds no fields and is never instantiated by its own code; every member is a static method that
 * returns as soon as its thread is started, so the outcome reaches the listener later, on that
 * worker thread rather than the caller's thread.
 */
public class Globle_Wy {

    /**
     * 物业 通行凭证
     */
    public static void wy_sq_lst(final Context context,
                                 String xqm,
                                 String ldm,
                                 String mdm,
                                 String PageSize,
                                 String PageIndex,
                                 final NormalDataCallbackListener<UnlockingKeyBean> listener) {
        // Sends the xqm, ldm and mdm values with PageSize and PageIndex, all as strings passed
        // through without any checks here, and maps the data field to a single UnlockingKeyBean.
        final String METHOD_NAME = "wy_sq_lst";
        // Copies the parameters into final locals so the anonymous Runnable can capture them; the
        // method parameters themselves are not declared final, which the anonymous class needs.
        final String xqm1 = xqm;
        final String ldm1 = ldm;
        final String mdm1 = mdm;
        final String PageSize1 = PageSize;
        final String PageIndex1 = PageIndex;
        // A new thread is created for every call with no pool or cancellation, so quick repeated
        // paging calls run in parallel and a later page's callback can arrive before an earlier
        // one.
        new Thread(new Runnable() {
            @Override
            public void run() {

                // A fresh map for each request keeps concurrent calls from sharing parameters; the
                // key names are passed to Globle_Mode.getJson as given, so they must match what
                // the remote operation expects.
                Map<String, Object> pars = new HashMap<String, Object>();

                // getLocalUser is read here and again for the user name below; if it yields null,
                // the dereference throws before the try block is reached, so neither onSuccess nor
                // onError is called.
                pars.put("pwd", Globle_Mode.getLocalUser(context).getPassword());
                // The timespan is read on the worker thread while the map is built, so it reflects
                // when the request was assembled rather than when the method was called.
                pars.put("timespan", Globle_Mode.getTimeSpan());
                pars.put("xqm", xqm1);
                pars.put("ldm", ldm1);
                pars.put("mdm", mdm1);
                pars.put("PageSize", PageSize1);
                pars.put("PageIndex", PageIndex1);

                // Both this SoapObject and the getWyRemoteInfo call take METHOD_NAME, so changing
                // the constant changes the operation name in both places together.
                SoapObject request = new SoapObject("http://soap-service.example/",
                        METHOD_NAME);

                // All parameters travel inside this one "str" property built from the context, the
                // user name and the map; none of them is added as a separate SOAP property.
                request.addProperty("str", Globle_Mode.getJson(context, Globle_Mode.getLocalUser(context).getUsername(), pars));

                // Everything from the remote call to the listener call sits in this try, so an
                // exception thrown inside a listener callback of a caught type would also lead to
                // onError.
                try {
                    // The worker thread blocks here until the remote call returns; the checked
                    // IOException and XmlPullParserException raised by the calls in this block are
                    // sorted into the two catch clauses below.
                    String encDataStr = Globle.getWyRemoteInfo(context, request, METHOD_NAME);
                    // The encrypted reply goes to AESUtils.decrypt with
                    // PhoneUtils.getDeviceId(context) as its second argument; the JSON is only
                    // inspected after this step.
                    String strResult = AESUtils.decrypt(encDataStr, PhoneUtils.getDeviceId(context));
                    // TextUtils.isEmpty is true for both null and a zero-length string, so either
                    // result of decryption goes to the fixed data-error message instead of the
                    // JSON parser.
                    if (!TextUtils.isEmpty(strResult)) {
                        JSONObject object = new JSONObject(strResult);
                        // The keys are spelled retun_code and retun_msg exactly; getString throws
                        // JSONException when either is missing, which leads to the parse-failure
                        // message instead of any server text.
                        String return_code = object.getString("retun_code");
                        String return_msg = object.getString("retun_msg");
                        // Integer.valueOf parses the code and the comparison unboxes it: "500" and
                        // "0500" both count as success, "ok" or " 500" throw NumberFormatException
                        // and end in the parse-failure message, and any other number such as "400"
                        // sends retun_msg to onError.
                        if (Integer.valueOf(return_code) == 500) {
                            // The data field is read as text and given to Gson as one
                            // UnlockingKeyBean object, not as a list; a data value that does not
                            // fit raises JsonSyntaxException, which the second catch handles.
                            String data = object.getString("data");
                            Gson gson = new Gson();
                            UnlockingKeyBean list = gson.fromJson(data,
                                    UnlockingKeyBean.class);
                            // The first callback argument here is the whole decrypted JSON text
                            // rather than retun_msg, so a listener can read fields that the bean
                            // does not map.
                            listener.onSuccess(strResult, list);
                        } else {
                            // For a code other than 500 the server's retun_msg is forwarded
                            // verbatim, so the text the listener gets depends on the server.
                            listener.onError(return_msg);
                        }
                    } else {
                        listener.onError("数据出错，请重试");
                    }
                } catch (ClassCastException | IOException e1) {
                    listener.onError("获取数据失败，请重试");
                    // The stack trace goes to standard error only; nothing is retried after a
                    // failure.
                    e1.printStackTrace();
                } catch (JSONException | XmlPullParserException | NumberFormatException | JsonSyntaxException e) {
                    listener.onError("数据解析失败，请重试");
                    e.printStackTrace();
                }
            }
        }).start();
    }

    /**
     * 物业 开门设备
     */
    public static void wy_mj_add(final Context context,
                                 String sbid,
                                 String czlx,
                                 final NormalDataCallbackListener<Object> listener) {
        // Sends sbid and czlx and reads no data field; on success the listener gets retun_msg with
        // a null second argument, so it must not dereference that value.
        final String METHOD_NAME = "wy_mj_add";
        final String sbid1 = sbid;
        final String czlx1 = czlx;
        new Thread(new Runnable() {
            @Override
            public void run() {

                // This map carries only the credentials, the timespan and the two values; the user
                // name is not a key but goes to getJson as its own argument.
                Map<String, Object> pars = new HashMap<String, Object>();

                pars.put("pwd", Globle_Mode.getLocalUser(context).getPassword());
                pars.put("timespan", Globle_Mode.getTimeSpan());
                pars.put("sbid", sbid1);
                pars.put("czlx", czlx1);

                SoapObject request = new SoapObject("http://soap-service.example/",
                        METHOD_NAME);

                request.addProperty("str", Globle_Mode.getJson(context, Globle_Mode.getLocalUser(context).getUsername(), pars));

                try {
                    String encDataStr = Globle.getWyRemoteInfo(context, request, METHOD_NAME);
                    String strResult = AESUtils.decrypt(encDataStr, PhoneUtils.getDeviceId(context));
                    if (!TextUtils.isEmpty(strResult)) {
                        JSONObject object = new JSONObject(strResult);
                        String return_code = object.getString("retun_code");
                        String return_msg = object.getString("retun_msg");
                        if (Integer.valueOf(return_code) == 500) {
                            // Only retun_code and retun_msg have to be present for success; a
                            // reply without a data field still succeeds.
                            listener.onSuccess(return_msg, null);
                        } else {
                            listener.onError(return_msg);
                        }
                    } else {
                        listener.onError("数据出错，请重试");
                    }
                } catch (ClassCastException | IOException e1) {
                    listener.onError("获取数据失败，请重试");
                    e1.printStackTrace();
                } catch (JSONException | XmlPullParserException | NumberFormatException e) {
                    listener.onError("数据解析失败，请重试");
                    e.printStackTrace();
                }
            }
        }).start();
    }

    /**
     * 物业 新增通行凭证
     */
    public static void wy_sq_add(final Context context,
                                 String zyzid,
                                 String mdid,
                                 String username,
                                 String lxr,
                                 String lxdh,
                                 final NormalDataCallbackListener<Object> listener) {
        // Sends zyzid, mdid, username, lxr and lxdh and reports only success or failure, with
        // retun_msg and a null value on success.
        final String METHOD_NAME = "wy_sq_add";
        final String zyzid1 = zyzid;
        final String mdid1 = mdid;
        final String username1 = username;
        final String lxr1 = lxr;
        final String lxdh1 = lxdh;
        new Thread(new Runnable() {
            @Override
            public void run() {

                Map<String, Object> pars = new HashMap<String, Object>();

                pars.put("pwd", Globle_Mode.getLocalUser(context).getPassword());
                pars.put("timespan", Globle_Mode.getTimeSpan());
                pars.put("zyzid", zyzid1);
                pars.put("mdid", mdid1);
                // The username argument is stored as its own map key and is separate from the
                // local user's name passed to getJson below, so the two may differ.
                pars.put("username", username1);
                pars.put("lxr", lxr1);
                pars.put("lxdh", lxdh1);

                SoapObject request = new SoapObject("http://soap-service.example/",
                        METHOD_NAME);

                request.addProperty("str", Globle_Mode.getJson(context, Globle_Mode.getLocalUser(context).getUsername(), pars));

                try {
                    String encDataStr = Globle.getWyRemoteInfo(context, request, METHOD_NAME);
                    String strResult = AESUtils.decrypt(encDataStr, PhoneUtils.getDeviceId(context));
                    if (!TextUtils.isEmpty(strResult)) {
                        JSONObject object = new JSONObject(strResult);
                        String return_code = object.getString("retun_code");
                        String return_msg = object.getString("retun_msg");
                        if (Integer.valueOf(return_code) == 500) {
                            // No data field is read, so whatever the server puts there on success
                            // is ignored.
                            listener.onSuccess(return_msg, null);
                        } else {
                            listener.onError(return_msg);
                        }
                    } else {
                        listener.onError("数据出错，请重试");
                    }
                } catch (ClassCastException | IOException e1) {
                    listener.onError("获取数据失败，请重试");
                    e1.printStackTrace();
                } catch (XmlPullParserException | JSONException | NumberFormatException e2) {
                    listener.onError("数据解析失败，请重试");
                    e2.printStackTrace();
                }
            }
        }).start();
    }

    /**
     * 物业 删除
     */
    public static void wy_yz_del(final Context context,
                                 String id,
                                 final NormalDataCallbackListener<Object> listener) {
        // Sends a single id and reports only success or failure; this code does not check the id,
        // so an empty or null id is still put into the map and the reply decides the outcome.
        final String METHOD_NAME = "wy_yz_del";
        final String id1 = id;
        new Thread(new Runnable() {
            @Override
            public void run() {

                Map<String, Object> pars = new HashMap<String, Object>();

                pars.put("pwd", Globle_Mode.getLocalUser(context).getPassword());
                pars.put("timespan", Globle_Mode.getTimeSpan());
                // A null id is accepted by HashMap, so what it becomes in the request depends on
                // how getJson writes null values.
                pars.put("id", id1);

                SoapObject request = new SoapObject("http://soap-service.example/",
                        METHOD_NAME);

                request.addProperty("str", Globle_Mode.getJson(context, Globle_Mode.getLocalUser(context).getUsername(), pars));

                try {
                    String encDataStr = Globle.getWyRemoteInfo(context, request, METHOD_NAME);
                    String strResult = AESUtils.decrypt(encDataStr, PhoneUtils.getDeviceId(context));
                    if (!TextUtils.isEmpty(strResult)) {
                        JSONObject object = new JSONObject(strResult);
                        String return_code = object.getString("retun_code");
                        String return_msg = object.getString("retun_msg");
                        if (Integer.valueOf(return_code) == 500) {
                            // Success carries only retun_msg and null; a listener that shows a
                            // list has to fetch it again to see the result of the call.
                            listener.onSuccess(return_msg, null);
                        } else {
                            listener.onError(return_msg);
                        }
                    } else {
                        listener.onError("数据出错，请重试");
                    }
                } catch (ClassCastException | IOException e1) {
                    listener.onError("获取数据失败，请重试");
                    e1.printStackTrace();
                } catch (XmlPullParserException | JSONException | NumberFormatException e2) {
                    listener.onError("数据解析失败，请重试");
                    e2.printStackTrace();
                }
            }
        }).start();
    }

    /**
     * 物业 修改通行凭证
     */
    public static void wy_sq_upd(final Context context,
                                 String zyzid,
                                 String yzid,
                                 String lxr,
                                 String mdidstr,
                                 final NormalDataCallbackListener<Object> listener) {
        // Sends zyzid, yzid, lxr and mdidstr and reports only success or failure.
        final String METHOD_NAME = "wy_sq_upd";
        final String zyzid1 = zyzid;
        final String yzid1 = yzid;
        final String lxr1 = lxr;
        final String mdidstr1 = mdidstr;
        new Thread(new Runnable() {
            @Override
            public void run() {

                Map<String, Object> pars = new HashMap<String, Object>();

                pars.put("pwd", Globle_Mode.getLocalUser(context).getPassword());
                pars.put("timespan", Globle_Mode.getTimeSpan());
                pars.put("zyzid", zyzid1);
                pars.put("yzid", yzid1);
                pars.put("lxr", lxr1);
                // mdidstr is passed as one string value; no splitting or joining of it happens in
                // this method.
                pars.put("mdidstr", mdidstr1);

                SoapObject request = new SoapObject("http://soap-service.example/",
                        METHOD_NAME);

                request.addProperty("str", Globle_Mode.getJson(context, Globle_Mode.getLocalUser(context).getUsername(), pars));

                try {
                    String encDataStr = Globle.getWyRemoteInfo(context, request, METHOD_NAME);
                    String strResult = AESUtils.decrypt(encDataStr, PhoneUtils.getDeviceId(context));
                    if (!TextUtils.isEmpty(strResult)) {
                        JSONObject object = new JSONObject(strResult);
                        String return_code = object.getString("retun_code");
                        String return_msg = object.getString("retun_msg");
                        if (Integer.valueOf(return_code) == 500) {
                            // As with the other write operations, onSuccess receives retun_msg and
                            // a null second argument.
                            listener.onSuccess(return_msg, null);
                        } else {
                            listener.onError(return_msg);
                        }
                    } else {
                        listener.onError("数据出错，请重试");
                    }
                } catch (ClassCastException | IOException e1) {
                    listener.onError("获取数据失败，请重试");
                    e1.printStackTrace();
                } catch (XmlPullParserException | JSONException | NumberFormatException e2) {
                    listener.onError("数据解析失败，请重试");
                    e2.printStackTrace();
                }
            }
        }).start();
    }

    /**
     * 物业 通行凭证列表
     */
    public static void wy_yz_lst(final Context context,
                                 final NormalDataCallbackListener<List<UnlockingManageBean>> listener) {
        // Sends only the credentials and the timespan and maps the data field to a
        // List<UnlockingManageBean>.
        final String METHOD_NAME = "wy_yz_lst";
        new Thread(new Runnable() {
            @Override
            public void run() {

                Map<String, Object> pars = new HashMap<String, Object>();

                pars.put("pwd", Globle_Mode.getLocalUser(context).getPassword());
                // With no arguments beyond the user's, the result depends only on the stored local
                // user and the time of the call.
                pars.put("timespan", Globle_Mode.getTimeSpan());


                SoapObject request = new SoapObject("http://soap-service.example/",
                        METHOD_NAME);

                request.addProperty("str", Globle_Mode.getJson(context, Globle_Mode.getLocalUser(context).getUsername(), pars));

                try {
                    String encDataStr = Globle.getWyRemoteInfo(context, request, METHOD_NAME);
                    String strResult = AESUtils.decrypt(encDataStr, PhoneUtils.getDeviceId(context));
                    if (!TextUtils.isEmpty(strResult)) {
                        JSONObject object = new JSONObject(strResult);
                        String return_code = object.getString("retun_code");
                        String return_msg = object.getString("retun_msg");
                        if (Integer.valueOf(return_code) == 500) {
                            // getString returns the data value as JSON text, which Gson then
                            // parses again into typed objects.
                            String data = object.getString("data");
                            Gson gson = new Gson();
                            // The anonymous TypeToken subclass keeps the element type at runtime;
                            // with plain List.class Gson would fill the list with its own map
                            // objects instead of UnlockingManageBean instances.
                            List<UnlockingManageBean> list = gson.fromJson(data,
                                    new TypeToken<List<UnlockingManageBean>>() {
                                    }.getType());
                            // An empty JSON array in data reaches onSuccess as an empty list, not
                            // as an error, so listeners have to handle the zero-entry case
                            // themselves.
                            listener.onSuccess(strResult, list);
                        } else {
                            listener.onError(return_msg);
                        }
                    } else {
                        listener.onError("数据出错，请重试");
                    }
                } catch (ClassCastException | IOException e1) {
                    listener.onError("获取数据失败，请重试");
                    e1.printStackTrace();
                } catch (JSONException | XmlPullParserException | NumberFormatException | JsonSyntaxException e) {
                    listener.onError("数据解析失败，请重试");
                    e.printStackTrace();
                }
            }
        }).start();

    }

    /**
     * 物业 用户物业小区列表
     */
    public static void wy_xq_lst(final Context context,
                                 final NormalDataCallbackListener<List<CommunityBean>> listener) {
        // Follows the same request shape as wy_yz_lst, differing only in the operation name and in
        // mapping the list elements to CommunityBean.
        final String METHOD_NAME = "wy_xq_lst";
        new Thread(new Runnable() {
            @Override
            public void run() {

                Map<String, Object> pars = new HashMap<String, Object>();

                pars.put("pwd", Globle_Mode.getLocalUser(context).getPassword());
                pars.put("timespan", Globle_Mode.getTimeSpan());


                SoapObject request = new SoapObject("http://soap-service.example/",
                        METHOD_NAME);

                request.addProperty("str", Globle_Mode.getJson(context, Globle_Mode.getLocalUser(context).getUsername(), pars));

                try {
                    String encDataStr = Globle.getWyRemoteInfo(context, request, METHOD_NAME);
                    String strResult = AESUtils.decrypt(encDataStr, PhoneUtils.getDeviceId(context));
                    if (!TextUtils.isEmpty(strResult)) {
                        JSONObject object = new JSONObject(strResult);
                        String return_code = object.getString("retun_code");
                        String return_msg = object.getString("retun_msg");
                        if (Integer.valueOf(return_code) == 500) {
                            String data = object.getString("data");
                            Gson gson = new Gson();
                            // The TypeToken fixes the element type to CommunityBean; changing the
                            // listener's generic type without changing this token would still
                            // compile, because fromJson infers its return type from the
                            // assignment.
                            List<CommunityBean> list = gson.fromJson(data,
                                    new TypeToken<List<CommunityBean>>() {
                                    }.getType());
                            // The full decrypted text is passed along with the list, as in the
                            // other list methods except wy_md_sb and the fkfx ones, which pass
                            // retun_msg.
                            listener.onSuccess(strResult, list);
                        } else {
                            listener.onError(return_msg);
                        }
                    } else {
                        listener.onError("数据出错，请重试");
                    }
                } catch (ClassCastException | IOException e1) {
                    listener.onError("获取数据失败，请重试");
                    e1.printStackTrace();
                } catch (JSONException | XmlPullParserException | NumberFormatException | JsonSyntaxException e) {
                    listener.onError("数据解析失败，请重试");
                    e.printStackTrace();
                }
            }
        }).start();

    }

    /**
     * 客户端 获取城市
     */
    public static void wy_city(final Context context,
                               final NormalDataCallbackListener<List<AreaBean>> listener) {

        // Sends only the credentials and maps data to a List<AreaBean>; china_dis below returns
        // the same element type for a given cid.
        final String METHOD_NAME = "wy_city";
        new Thread(new Runnable() {
            @Override
            public void run() {

                Map<String, Object> pars = new HashMap<String, Object>();

                pars.put("pwd", Globle_Mode.getLocalUser(context).getPassword());
                // No paging values are sent, so the whole list comes back in one reply.
                pars.put("timespan", Globle_Mode.getTimeSpan());


                SoapObject request = new SoapObject("http://soap-service.example/",
                        METHOD_NAME);

                request.addProperty("str", Globle_Mode.getJson(context, Globle_Mode.getLocalUser(context).getUsername(), pars));

                try {
                    String encDataStr = Globle.getWyRemoteInfo(context, request, METHOD_NAME);
                    String strResult = AESUtils.decrypt(encDataStr, PhoneUtils.getDeviceId(context));
                    if (!TextUtils.isEmpty(strResult)) {
                        JSONObject object = new JSONObject(strResult);
                        String return_code = object.getString("retun_code");
                        String return_msg = object.getString("retun_msg");
                        if (Integer.valueOf(return_code) == 500) {
                            String data = object.getString("data");
                            Gson gson = new Gson();
                            // Each AreaBean entry is filled by field name from the JSON objects in
                            // the data array; JSON keys with no matching field are ignored by
                            // Gson.
                            List<AreaBean> list = gson.fromJson(data,
                                    new TypeToken<List<AreaBean>>() {
                                    }.getType());
                            listener.onSuccess(strResult, list);
                        } else {
                            listener.onError(return_msg);
                        }
                    } else {
                        listener.onError("数据出错，请重试");
                    }
                } catch (ClassCastException | IOException e1) {
                    listener.onError("获取数据失败，请重试");
                    e1.printStackTrace();
                } catch (JSONException | XmlPullParserException | NumberFormatException | JsonSyntaxException e) {
                    listener.onError("数据解析失败，请重试");
                    e.printStackTrace();
                }
            }
        }).start();
    }

    /**
     * 客户端 获取区
     */
    public static void china_dis(final Context context,
                                 String cid,
                                 final NormalDataCallbackListener<List<AreaBean>> listener) {

        // Sends cid and maps data to a List<AreaBean>, handling the reply exactly as wy_city does.
        final String METHOD_NAME = "china_dis";
        final String cid1 = cid;
        new Thread(new Runnable() {
            @Override
            public void run() {

                Map<String, Object> pars = new HashMap<String, Object>();

                pars.put("pwd", Globle_Mode.getLocalUser(context).getPassword());
                pars.put("timespan", Globle_Mode.getTimeSpan());
                // cid is sent as a string as given; a null cid is still put into the map.
                pars.put("cid", cid1);


                SoapObject request = new SoapObject("http://soap-service.example/",
                        METHOD_NAME);

                request.addProperty("str", Globle_Mode.getJson(context, Globle_Mode.getLocalUser(context).getUsername(), pars));

                try {
                    String encDataStr = Globle.getWyRemoteInfo(context, request, METHOD_NAME);
                    String strResult = AESUtils.decrypt(encDataStr, PhoneUtils.getDeviceId(context));
                    if (!TextUtils.isEmpty(strResult)) {
                        JSONObject object = new JSONObject(strResult);
                        String return_code = object.getString("retun_code");
                        String return_msg = object.getString("retun_msg");
                        if (Integer.valueOf(return_code) == 500) {
                            String data = object.getString("data");
                            Gson gson = new Gson();
                            List<AreaBean> list = gson.fromJson(data,
                                    new TypeToken<List<AreaBean>>() {
                                    }.getType());
                            // The listener receives both the raw decrypted text and the mapped
                            // list, so it can read fields not present in AreaBean.
                            listener.onSuccess(strResult, list);
                        } else {
                            listener.onError(return_msg);
                        }
                    } else {
                        listener.onError("数据出错，请重试");
                    }
                } catch (ClassCastException | IOException e1) {
                    listener.onError("获取数据失败，请重试");
                    e1.printStackTrace();
                } catch (JSONException | XmlPullParserException | NumberFormatException | JsonSyntaxException e) {
                    listener.onError("数据解析失败，请重试");
                    e.printStackTrace();
                }
            }
        }).start();
    }

    /**
     * 客户端 根据区获取小区
     */
    public static void wy_xq_lst2(final Context context,
                                  String did,
                                  String xqm,
                                  final NormalDataCallbackListener<List<XiaoquBean>> listener) {

        // Sends did together with xqm and maps data to a List<XiaoquBean>.
        final String METHOD_NAME = "wy_xq_lst2";
        final String did1 = did;
        final String xqm1 = xqm;
        new Thread(new Runnable() {
            @Override
            public void run() {

                Map<String, Object> pars = new HashMap<String, Object>();

                pars.put("pwd", Globle_Mode.getLocalUser(context).getPassword());
                pars.put("timespan", Globle_Mode.getTimeSpan());
                pars.put("did", did1);
                // xqm is the same key that wy_sq_lst sends, here paired with did instead of the
                // ldm and mdm values.
                pars.put("xqm", xqm1);


                SoapObject request = new SoapObject("http://soap-service.example/",
                        METHOD_NAME);

                request.addProperty("str", Globle_Mode.getJson(context, Globle_Mode.getLocalUser(context).getUsername(), pars));

                try {
                    String encDataStr = Globle.getWyRemoteInfo(context, request, METHOD_NAME);
                    String strResult = AESUtils.decrypt(encDataStr, PhoneUtils.getDeviceId(context));
                    if (!TextUtils.isEmpty(strResult)) {
                        JSONObject object = new JSONObject(strResult);
                        String return_code = object.getString("retun_code");
                        String return_msg = object.getString("retun_msg");
                        if (Integer.valueOf(return_code) == 500) {
                            String data = object.getString("data");
                            Gson gson = new Gson();
                            List<XiaoquBean> list = gson.fromJson(data,
                                    new TypeToken<List<XiaoquBean>>() {
                                    }.getType());
                            // An empty data array yields an empty list through onSuccess rather
                            // than an error.
                            listener.onSuccess(strResult, list);
                        } else {
                            listener.onError(return_msg);
                        }
                    } else {
                        listener.onError("数据出错，请重试");
                    }
                } catch (ClassCastException | IOException e1) {
                    listener.onError("获取数据失败，请重试");
                    e1.printStackTrace();
                } catch (JSONException | XmlPullParserException | NumberFormatException | JsonSyntaxException e) {
                    listener.onError("数据解析失败，请重试");
                    e.printStackTrace();
                }
            }
        }).start();
    }
    /**
     * 物业 用户物业楼栋列表
     */
    public static void wy_ld_lst(final Context context,
                                 String xqid,
                                 final NormalDataCallbackListener<List<XiaoquBean>> listener) {
        // Sends xqid and maps data to a List<XiaoquBean>; wy_md_lst and wy_fh_lst below use the
        // same bean type and reply handling, each with its own id key.
        final String METHOD_NAME = "wy_ld_lst";
        final String xqid1 = xqid;
        new Thread(new Runnable() {
            @Override
            public void run() {

                Map<String, Object> pars = new HashMap<String, Object>();

                pars.put("pwd", Globle_Mode.getLocalUser(context).getPassword());
                pars.put("timespan", Globle_Mode.getTimeSpan());
                // The single filter key is xqid, unlike wy_xq_lst2, which sends did and xqm.
                pars.put("xqid", xqid1);

                SoapObject request = new SoapObject("http://soap-service.example/",
                        METHOD_NAME);

                request.addProperty("str", Globle_Mode.getJson(context, Globle_Mode.getLocalUser(context).getUsername(), pars));

                try {
                    String encDataStr = Globle.getWyRemoteInfo(context, request, METHOD_NAME);
                    String strResult = AESUtils.decrypt(encDataStr, PhoneUtils.getDeviceId(context));
                    if (!TextUtils.isEmpty(strResult)) {
                        JSONObject object = new JSONObject(strResult);
                        String return_code = object.getString("retun_code");
                        String return_msg = object.getString("retun_msg");
                        if (Integer.valueOf(return_code) == 500) {
                            String data = object.getString("data");
                            Gson gson = new Gson();
                            // Gson builds XiaoquBean entries from whichever keys this reply
                            // contains; fields absent from the JSON keep their default values.
                            List<XiaoquBean> list = gson.fromJson(data,
                                    new TypeToken<List<XiaoquBean>>() {
                                    }.getType());
                            listener.onSuccess(strResult, list);
                        } else {
                            listener.onError(return_msg);
                        }
                    } else {
                        listener.onError("数据出错，请重试");
                    }
                } catch (ClassCastException | IOException e1) {
                    listener.onError("获取数据失败，请重试");
                    e1.printStackTrace();
                } catch (JSONException | XmlPullParserException | NumberFormatException | JsonSyntaxException e) {
                    listener.onError("数据解析失败，请重试");
                    e.printStackTrace();
                }
            }
        }).start();

    }

    /**
     * 物业 用户物业门栋列表
     */
    public static void wy_md_lst(final Context context,
                                 String ldid,
                                 final NormalDataCallbackListener<List<XiaoquBean>> listener) {
        // Sends ldid and returns a List<XiaoquBean>, with reply handling identical to wy_ld_lst.
        final String METHOD_NAME = "wy_md_lst";
        final String ldid1 = ldid;
        new Thread(new Runnable() {
            @Override
            public void run() {

                Map<String, Object> pars = new HashMap<String, Object>();

                pars.put("pwd", Globle_Mode.getLocalUser(context).getPassword());
                pars.put("timespan", Globle_Mode.getTimeSpan());
                // ldid is the only key besides the credentials and timespan.
                pars.put("ldid", ldid1);

                SoapObject request = new SoapObject("http://soap-service.example/",
                        METHOD_NAME);

                request.addProperty("str", Globle_Mode.getJson(context, Globle_Mode.getLocalUser(context).getUsername(), pars));

                try {
                    String encDataStr = Globle.getWyRemoteInfo(context, request, METHOD_NAME);
                    String strResult = AESUtils.decrypt(encDataStr, PhoneUtils.getDeviceId(context));
                    if (!TextUtils.isEmpty(strResult)) {
                        JSONObject object = new JSONObject(strResult);
                        String return_code = object.getString("retun_code");
                        String return_msg = object.getString("retun_msg");
                        if (Integer.valueOf(return_code) == 500) {
                            String data = object.getString("data");
                            Gson gson = new Gson();
                            List<XiaoquBean> list = gson.fromJson(data,
                                    new TypeToken<List<XiaoquBean>>() {
                                    }.getType());
                            // The full decrypted text goes along with the list.
                            listener.onSuccess(strResult, list);
                        } else {
                            listener.onError(return_msg);
                        }
                    } else {
                        listener.onError("数据出错，请重试");
                    }
                } catch (ClassCastException | IOException e1) {
                    listener.onError("获取数据失败，请重试");
                    e1.printStackTrace();
                } catch (JSONException | XmlPullParserException | NumberFormatException | JsonSyntaxException e) {
                    listener.onError("数据解析失败，请重试");
                    e.printStackTrace();
                }
            }
        }).start();

    }

    /**
     * 物业 用户物业房号列表
     */
    public static void wy_fh_lst(final Context context,
                                 String mdid,
                                 final NormalDataCallbackListener<List<XiaoquBean>> listener) {
        // Sends mdid and returns a List<XiaoquBean>, with reply handling identical to wy_ld_lst.
        final String METHOD_NAME = "wy_fh_lst";
        final String mdid1 = mdid;
        new Thread(new Runnable() {
            @Override
            public void run() {

                Map<String, Object> pars = new HashMap<String, Object>();

                pars.put("pwd", Globle_Mode.getLocalUser(context).getPassword());
                pars.put("timespan", Globle_Mode.getTimeSpan());
                // The mdid key here is the same name used by wy_sq_add, wy_yz_add and fkfx_add2.
                pars.put("mdid", mdid1);

                SoapObject request = new SoapObject("http://soap-service.example/",
                        METHOD_NAME);

                request.addProperty("str", Globle_Mode.getJson(context, Globle_Mode.getLocalUser(context).getUsername(), pars));

                try {
                    String encDataStr = Globle.getWyRemoteInfo(context, request, METHOD_NAME);
                    String strResult = AESUtils.decrypt(encDataStr, PhoneUtils.getDeviceId(context));
                    if (!TextUtils.isEmpty(strResult)) {
                        JSONObject object = new JSONObject(strResult);
                        String return_code = object.getString("retun_code");
                        String return_msg = object.getString("retun_msg");
                        if (Integer.valueOf(return_code) == 500) {
                            String data = object.getString("data");
                            Gson gson = new Gson();
                            List<XiaoquBean> list = gson.fromJson(data,
                                    new TypeToken<List<XiaoquBean>>() {
                                    }.getType());
                            // An empty data array arrives as an empty list through onSuccess.
                            listener.onSuccess(strResult, list);
                        } else {
                            listener.onError(return_msg);
                        }
                    } else {
                        listener.onError("数据出错，请重试");
                    }
                } catch (ClassCastException | IOException e1) {
                    listener.onError("获取数据失败，请重试");
                    e1.printStackTrace();
                } catch (JSONException | XmlPullParserException | NumberFormatException | JsonSyntaxException e) {
                    listener.onError("数据解析失败，请重试");
                    e.printStackTrace();
                }
            }
        }).start();

    }
    /**
     * 物业 新增
     */
    public static void wy_yz_add(final Context context,
                                 String xm,
                                 String code,
                                 String mdid,
                                 String fh,
                                 final NormalDataCallbackListener<Object> listener) {
        // Sends xm, code, mdid and fh and reports only success or failure, with retun_msg and a
        // null value on success.
        final String METHOD_NAME = "wy_yz_add";
        final String xm1 = xm;
        final String code1 = code;
        final String mdid1 = mdid;
        final String fh1 = fh;
        new Thread(new Runnable() {
            @Override
            public void run() {

                Map<String, Object> pars = new HashMap<String, Object>();

                pars.put("pwd", Globle_Mode.getLocalUser(context).getPassword());
                pars.put("timespan", Globle_Mode.getTimeSpan());
                pars.put("xm", xm1);
                pars.put("code", code1);
                pars.put("mdid", mdid1);
                // All four values go in as strings as given; no check for empty values is made
                // before the request is sent.
                pars.put("fh", fh1);


                SoapObject request = new SoapObject("http://soap-service.example/",
                        METHOD_NAME);

                request.addProperty("str", Globle_Mode.getJson(context, Globle_Mode.getLocalUser(context).getUsername(), pars));

                try {
                    String encDataStr = Globle.getWyRemoteInfo(context, request, METHOD_NAME);
                    String strResult = AESUtils.decrypt(encDataStr, PhoneUtils.getDeviceId(context));
                    if (!TextUtils.isEmpty(strResult)) {
                        JSONObject object = new JSONObject(strResult);
                        String return_code = object.getString("retun_code");
                        String return_msg = object.getString("retun_msg");
                        if (Integer.valueOf(return_code) == 500) {
                            // The data field is not read, so nothing the server returns beyond
                            // retun_msg reaches the listener.
                            listener.onSuccess(return_msg, null);

                        } else {
                            listener.onError(return_msg);
                        }
                    } else {
                        listener.onError("数据出错，请重试");
                    }
                } catch (ClassCastException | IOException e1) {
                    listener.onError("获取数据失败，请重试");
                    e1.printStackTrace();
                } catch (JSONException | XmlPullParserException | NumberFormatException e) {
                    listener.onError("数据解析失败，请重试");
                    e.printStackTrace();
                }
            }
        }).start();
    }

    /**
     * 物业 设备详情
     */
    public static void wy_md_sb(final Context context,
                                String kdhm,
                                final NormalDataCallbackListener<UnlockingVideoBean> listener) {
        // Sends kdhm and maps data to a single UnlockingVideoBean; unlike wy_sq_lst, onSuccess
        // receives retun_msg rather than the full decrypted text.
        final String METHOD_NAME = "wy_md_sb";
        final String kdhm1 = kdhm;
        new Thread(new Runnable() {
            @Override
            public void run() {

                Map<String, Object> pars = new HashMap<String, Object>();

                pars.put("pwd", Globle_Mode.getLocalUser(context).getPassword());
                pars.put("timespan", Globle_Mode.getTimeSpan());
                // kdhm is the only key besides the credentials and timespan.
                pars.put("kdhm", kdhm1);

                SoapObject request = new SoapObject("http://soap-service.example/",
                        METHOD_NAME);

                request.addProperty("str", Globle_Mode.getJson(context, Globle_Mode.getLocalUser(context).getUsername(), pars));

                try {
                    String encDataStr = Globle.getWyRemoteInfo(context, request, METHOD_NAME);
                    String strResult = AESUtils.decrypt(encDataStr, PhoneUtils.getDeviceId(context));
                    if (!TextUtils.isEmpty(strResult)) {
                        JSONObject object = new JSONObject(strResult);
                        String return_code = object.getString("retun_code");
                        String return_msg = object.getString("retun_msg");
                        if (Integer.valueOf(return_code) == 500) {
                            String data = object.getString("data");
                            Gson gson = new Gson();
                            // data is parsed as one object; a JSON array in data makes Gson throw
                            // JsonSyntaxException, which ends in the parse-failure message.
                            UnlockingVideoBean list = gson.fromJson(data,
                                    UnlockingVideoBean.class);
                            listener.onSuccess(return_msg, list);
                        } else {
                            listener.onError(return_msg);
                        }
                    } else {
                        listener.onError("数据出错，请重试");
                    }
                } catch (ClassCastException | IOException e1) {
                    listener.onError("获取数据失败，请重试");
                    e1.printStackTrace();
                } catch (JSONException | XmlPullParserException | NumberFormatException | JsonSyntaxException e) {
                    listener.onError("数据解析失败，请重试");
                    e.printStackTrace();
                }
            }
        }).start();

    }

    /**
     * 物业 访客分享信息
     */
    public static void fkfx_upd(final Context context,
                                String id,
                                final NormalDataCallbackListener<WySharedInfoBean> listener) {

        // Sends id and maps data to one WySharedInfoBean, with an extra check the other detail
        // methods lack: a success code with an empty data string is reported through onError.
        final String METHOD_NAME = "fkfx_upd";
        final String id1 = id;
        new Thread(new Runnable() {
            @Override
            public void run() {

                Map<String, Object> pars = new HashMap<String, Object>();

                pars.put("pwd", Globle_Mode.getLocalUser(context).getPassword());
                pars.put("timespan", Globle_Mode.getTimeSpan());
                // id is the only key besides the credentials and timespan.
                pars.put("id", id1);

                SoapObject request = new SoapObject("http://soap-service.example/",
                        METHOD_NAME);

                request.addProperty("str", Globle_Mode.getJson(context, Globle_Mode.getLocalUser(context).getUsername(), pars));

                try {
                    String encDataStr = Globle.getWyRemoteInfo(context, request, METHOD_NAME);
                    String strResult = AESUtils.decrypt(encDataStr, PhoneUtils.getDeviceId(context));
                    if (!TextUtils.isEmpty(strResult)) {
                        JSONObject object = new JSONObject(strResult);
                        String return_code = object.getString("retun_code");
                        String return_msg = object.getString("retun_msg");
                        if (Integer.valueOf(return_code) == 500) {
                            String data = object.getString("data");
                            // When data is empty the listener gets onError with the server's
                            // retun_msg even though retun_code was 500, so from the callback alone
                            // this looks the same as a rejected request.
                            if (!TextUtils.isEmpty(data)) {
                                Gson gson = new Gson();
                                WySharedInfoBean list =
                                        gson.fromJson(data, WySharedInfoBean.class);
                                // The listener receives retun_msg and the mapped bean, not the
                                // full decrypted text.
                                listener.onSuccess(return_msg, list);
                            } else {
                                listener.onError(return_msg);
                            }
                        } else {
                            listener.onError(return_msg);
                        }

                    } else {
                        listener.onError("数据出错，请重试");
                    }
                } catch (ClassCastException | IOException e1) {
                    listener.onError("获取数据失败，请重试");
                    e1.printStackTrace();
                } catch (JSONException | XmlPullParserException | NumberFormatException | JsonSyntaxException e) {
                    listener.onError("数据解析失败，请重试");
                    e.printStackTrace();
                }
            }

        }).start();


    }

    /**
     * 物业 访客分享数据
     */
    public static void fkfx_data(final Context context,
                                 final NormalDataCallbackListener<UnlockingShareBean> listener) {

        // Sends only the credentials and the timespan and maps data to a single
        // UnlockingShareBean, passing retun_msg as the first callback argument.
        final String METHOD_NAME = "fkfx_data";
        new Thread(new Runnable() {
            @Override
            public void run() {

                Map<String, Object> pars = new HashMap<String, Object>();

                pars.put("pwd", Globle_Mode.getLocalUser(context).getPassword());
                // No id is sent, so the result depends only on the stored local user.
                pars.put("timespan", Globle_Mode.getTimeSpan());

                SoapObject request = new SoapObject("http://soap-service.example/",
                        METHOD_NAME);

                request.addProperty("str", Globle_Mode.getJson(context, Globle_Mode.getLocalUser(context).getUsername(), pars));

                try {
                    String encDataStr = Globle.getWyRemoteInfo(context, request, METHOD_NAME);
                    String strResult = AESUtils.decrypt(encDataStr, PhoneUtils.getDeviceId(context));
                    if (!TextUtils.isEmpty(strResult)) {
                        JSONObject object = new JSONObject(strResult);
                        String return_code = object.getString("retun_code");
                        String return_msg = object.getString("retun_msg");
                        if (Integer.valueOf(return_code) == 500) {
                            String data = object.getString("data");
                            Gson gson = new Gson();
                            // Unlike fkfx_upd, an empty data string is not checked here and goes
                            // straight to Gson.
                            UnlockingShareBean list = gson.fromJson(data,
                                    UnlockingShareBean.class);
                            listener.onSuccess(return_msg, list);
                        } else {
                            listener.onError(return_msg);
                        }
                    } else {
                        listener.onError("数据出错，请重试");
                    }
                } catch (ClassCastException | IOException e1) {
                    listener.onError("获取数据失败，请重试");
                    e1.printStackTrace();
                } catch (JSONException | XmlPullParserException | NumberFormatException | JsonSyntaxException e) {
                    listener.onError("数据解析失败，请重试");
                    e.printStackTrace();
                }
            }

        }).start();


    }

    /**
     * Sends mdid, fksj, fkxm, fksx and isfk, and on success passes the data field to the listener
     * as a raw JSONObject instead of a Gson bean.
     */
    public static void fkfx_add2(final Context context,
                                 String mdid,
                                 String fksj,
                                 String fkxm,
                                 String fksx,
                                 String isfk,
                                 final NormalDataCallbackListener<JSONObject> listener) {

        // Five parameters are copied into final locals for the same capture reason as in the other
        // methods.
        final String METHOD_NAME = "fkfx_add2";
        final String mdid1 = mdid;
        final String fksj1 = fksj;
        final String fkxm1 = fkxm;
        final String fksx1 = fksx;
        final String isfk1 = isfk;

        new Thread(new Runnable() {
            @Override
            public void run() {

                Map<String, Object> pars = new HashMap<String, Object>();

                pars.put("pwd", Globle_Mode.getLocalUser(context).getPassword());
                pars.put("timespan", Globle_Mode.getTimeSpan());
                pars.put("mdid", mdid1);
                pars.put("fksj", fksj1);
                pars.put("fkxm", fkxm1);
                pars.put("fksx", fksx1);
                // isfk is passed as a string like the others; no value set is enforced here.
                pars.put("isfk", isfk1);

                SoapObject request = new SoapObject("http://soap-service.example/",
                        METHOD_NAME);

                request.addProperty("str", Globle_Mode.getJson(context, Globle_Mode.getLocalUser(context).getUsername(), pars));

                try {
                    String encDataStr = Globle.getWyRemoteInfo(context, request, METHOD_NAME);
                    String strResult = AESUtils.decrypt(encDataStr, PhoneUtils.getDeviceId(context));
                    if (!TextUtils.isEmpty(strResult)) {
                        JSONObject object = new JSONObject(strResult);
                        String return_code = object.getString("retun_code");
                        String return_msg = object.getString("retun_msg");
                        if (Integer.valueOf(return_code) == 500) {
                            // getJSONObject requires data to be a JSON object: a string, an array
                            // or a missing field throws JSONException and yields the parse-failure
                            // message even though retun_code was 500.
                            JSONObject data = object.getJSONObject("data");
                            // The JSONObject passed on is the parsed object from this reply, so
                            // the listener reads its keys directly.
                            listener.onSuccess(return_msg, data);
                        } else {
                            listener.onError(return_msg);
                        }
                    } else {
                        listener.onError("数据出错，请重试");
                    }
                } catch (ClassCastException | IOException e1) {
                    listener.onError("获取数据失败，请重试");
                    e1.printStackTrace();
                } catch (JSONException | XmlPullParserException | NumberFormatException e) {
                    listener.onError("数据解析失败，请重试");
                    e.printStackTrace();
                }
            }

        }).start();


    }

    /**
     * Sends id, bahs, fkzjhm, fkzjxm, fkqtxx and fkimg and reports only success or failure, with
     * retun_msg and a null value on success.
     */
    public static void fkfx_bahs(final Context context,
                                 String id,
                                 String bahs,
                                 String fkzjhm,
                                 String fkzjxm,
                                 String fkqtxx,
                                 String fkimg,
                                 final NormalDataCallbackListener<Object> listener) {

        // The operation name is used for both the SoapObject and the remote call, as in every
        // method here.
        final String METHOD_NAME = "fkfx_bahs";
        final String id1 = id;
        final String bahs1 = bahs;
        final String fkzjhm1 = fkzjhm;
        final String fkzjxm1 = fkzjxm;
        final String fkqtxx1 = fkqtxx;
        final String fkimg1 = fkimg;

        new Thread(new Runnable() {
            @Override
            public void run() {

                Map<String, Object> pars = new HashMap<String, Object>();

                pars.put("pwd", Globle_Mode.getLocalUser(context).getPassword());
                pars.put("timespan", Globle_Mode.getTimeSpan());
                pars.put("id", id1);
                pars.put("bahs", bahs1);
                pars.put("fkzjhm", fkzjhm1);
                pars.put("fkzjxm", fkzjxm1);
                pars.put("fkqtxx", fkqtxx1);
                // fkimg is a String like every other value, so the whole payload, whatever its
                // size, travels inside the single "str" property.
                pars.put("fkimg", fkimg1);

                SoapObject request = new SoapObject("http://soap-service.example/",
                        METHOD_NAME);

                request.addProperty("str", Globle_Mode.getJson(context, Globle_Mode.getLocalUser(context).getUsername(), pars));

                try {
                    String encDataStr = Globle.getWyRemoteInfo(context, request, METHOD_NAME);
                    String strResult = AESUtils.decrypt(encDataStr, PhoneUtils.getDeviceId(context));
                    if (!TextUtils.isEmpty(strResult)) {
                        JSONObject object = new JSONObject(strResult);
                        String return_code = object.getString("retun_code");
                        String return_msg = object.getString("retun_msg");
                        if (Integer.valueOf(return_code) == 500) {
                            // The data field is not read; the listener learns only that the call
                            // succeeded and the server's message.
                            listener.onSuccess(return_msg, null);
                        } else {
                            listener.onError(return_msg);
                        }
                    } else {
                        listener.onError("数据出错，请重试");
                    }
                } catch (ClassCastException | IOException e1) {
                    listener.onError("获取数据失败，请重试");
                    e1.printStackTrace();
                } catch (JSONException | XmlPullParserException | NumberFormatException e) {
                    listener.onError("数据解析失败，请重试");
                    e.printStackTrace();
                }
            }

        }).start();


    }


}
