/*
 * Wraps a group of IoT web-service calls as static methods, each of which starts its own worker
 * thread and returns at once. Each method builds a parameter map holding the local user's
 * password, a fresh timespan and its own fields, packs it with Globle_Mode.getJson into one "str"
 * property of a ksoap2 SoapObject, and sends it through Globle.getIotRemoteInfo. The reply is
 * decrypted with AESUtils, using the PhoneUtils device id as key, then parsed as JSON. A
 * retun_code of 500 leads to onSuccess with retun_msg, plus a Gson-mapped data payload for the
 * query methods; any other code leads to onError with retun_msg. No fields are shared, so calls
 * need no particular order, and every callback runs on the worker thread rather than the caller's.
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
import org.linphone.beans.iot.IotDeviceInfoBean;
import org.linphone.beans.iot.IotMainBean;
import org.linphone.beans.iot.IotShareBean;
import org.linphone.beans.iot.IotSubscribeBean;
import org.linphone.inteface.NormalDataCallbackListener;
import org.linphone.utils.AESUtils;
import org.linphone.utils.PhoneUtils;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Holds only static methods and no fields, so there is nothing to construct or initialise before
 * calling any of them.
 */
public class Globle_Iot {
    /**
     * 查询设备列表
     */
    public static void device_lst(final Context context, final NormalDataCallbackListener<IotMainBean> callback) {
        // Network access and decryption run on this new thread, so the caller is never blocked.
        // The result arrives only through the callback, invoked on this thread, so listeners that
        // touch views must post back to the main thread themselves.
        new Thread(new Runnable() {
            public void run() {
                // Every request in this class starts with pwd and timespan; each endpoint then
                // adds its own keys to the same map.
                Map<String, String> param = new HashMap<String, String>();
                param.put("pwd", Globle_Mode.getLocalUser(context).getPassword());
                // The timespan is read when the thread runs, so each request carries the time it
                // was built, not the time the method was called.
                param.put("timespan", Globle_Mode.getTimeSpan());
                // The method name here and the third argument to getIotRemoteInfo below are the
                // same literal, and both must change together if the endpoint changes.
                SoapObject request = new SoapObject("http://soap-service.example/", "device_lst");
                // The username is passed to getJson apart from the map, so the map itself never
                // holds it; the string getJson returns is the only property the request carries.
                String str = Globle_Mode.getJson(context, Globle_Mode.getLocalUser(context).getUsername(), param);
                request.addProperty("str", str);
                try {
                    // Both the network call and the SOAP parsing happen here, which is where the
                    // IOException and XmlPullParserException caught below come from. The text
                    // returned goes straight to decrypt.
                    String jsonstr=Globle.getIotRemoteInfo(context, request, "device_lst");
                    // The device id is the decryption key, so a reply can only be read on a device
                    // whose id matches the one the reply was encrypted for.
                    String info= AESUtils.decrypt(jsonstr, PhoneUtils.getDeviceId(context));
                    // isEmpty is true for both null and "", so a decryption that yields either
                    // ends in the generic data-error message instead of a JSONException.
                    if (TextUtils.isEmpty(info)) {
                        callback.onError("数据出错，请重试");
                    } else {
                        JSONObject job = new JSONObject(info);
                        // getString throws JSONException if retun_code or retun_msg is missing, so
                        // both keys must match the reply exactly as spelled.
                        String returncode = job.getString("retun_code");
                        String returnmsg = job.getString("retun_msg");
                        // Integer.valueOf throws NumberFormatException for non-numeric text, which
                        // is reported as a parse failure. The unboxed value is compared with 500,
                        // the only code treated as success: "500" goes to onSuccess, while "0" or
                        // "501" goes to onError with the server's message.
                        if (Integer.valueOf(returncode) == 500) {
                            // The data value is read as text so Gson can map it; a reply without a
                            // data key throws JSONException even when the code is 500.
                            String data = job.getString("data");
                            // Malformed data text makes Gson throw JsonSyntaxException, which the
                            // multi-catch below reports as a parse failure.
                            IotMainBean info2 = new Gson().fromJson(data, IotMainBean.class);
                            // The listener receives the server's message together with the mapped
                            // bean.
                            callback.onSuccess(returnmsg, info2);
                        } else {
                            // Any non-success code forwards retun_msg unchanged, so the error text
                            // shown comes from the server.
                            callback.onError(returnmsg);
                        }
                    }
                } catch (ClassCastException e1) {
                    // ClassCastException and IOException both report the fetch-failed message,
                    // while JSON, number, Gson and XML problems report the parse-failed one, so
                    // the two messages separate transport failures from bad content.
                    callback.onError("获取数据失败，请重试");
                    e1.printStackTrace();
                } catch (IOException e) {
                    callback.onError("获取数据失败，请重试");
                    e.printStackTrace();
                } catch (JSONException | NumberFormatException | JsonSyntaxException e) {
                    callback.onError("数据解析失败，请重试");
                    e.printStackTrace();
                } catch (XmlPullParserException e) {
                    // An XmlPullParserException from the SOAP layer gets the same parse-failed
                    // message as the JSON errors.
                    callback.onError("数据解析失败，请重试");
                    e.printStackTrace();
                }
            }
        }).start();
    }

    /**
     * 设备开关
     */
    public static void device_kg(final Context context,final String id, final NormalDataCallbackListener<Object> callback) {
        // Follows the same request and reply path as device_lst, but never reads data, so success
        // carries only the message.
        new Thread(new Runnable() {
            public void run() {
                Map<String, String> param = new HashMap<String, String>();
                param.put("pwd", Globle_Mode.getLocalUser(context).getPassword());
                param.put("timespan", Globle_Mode.getTimeSpan());
                // The id is sent as given; a null id is stored as a null map value, which HashMap
                // permits, and getJson decides how it is encoded.
                param.put("id", id);
                SoapObject request = new SoapObject("http://soap-service.example/", "device_kg");
                String str = Globle_Mode.getJson(context, Globle_Mode.getLocalUser(context).getUsername(), param);
                request.addProperty("str", str);
                try {
                    String jsonstr=Globle.getIotRemoteInfo(context, request, "device_kg");
                    String info= AESUtils.decrypt(jsonstr, PhoneUtils.getDeviceId(context));
                    if (TextUtils.isEmpty(info)) {
                        callback.onError("数据出错，请重试");
                    } else {
                        JSONObject job = new JSONObject(info);
                        String returncode = job.getString("retun_code");
                        String returnmsg = job.getString("retun_msg");
                        if (Integer.valueOf(returncode) == 500) {
                            // On success the Object-typed callback always gets a null result, so
                            // listeners must not dereference it.
                            callback.onSuccess(returnmsg,null);
                        } else {
                            callback.onError(returnmsg);
                        }
                    }
                } catch (ClassCastException e1) {
                    callback.onError("获取数据失败，请重试");
                    e1.printStackTrace();
                } catch (IOException e) {
                    callback.onError("获取数据失败，请重试");
                    e.printStackTrace();
                } catch (JSONException | NumberFormatException e) {
                    callback.onError("数据解析失败，请重试");
                    e.printStackTrace();
                } catch (XmlPullParserException e) {
                    callback.onError("数据解析失败，请重试");
                    e.printStackTrace();
                }
            }
        }).start();
    }

    /**
     * 删除设备
     */
    public static void device_del(final Context context,final String id, final NormalDataCallbackListener<Object> callback) {
        // Has the same shape as device_kg; only the method-name literal differs, in the SoapObject
        // and in getIotRemoteInfo.
        new Thread(new Runnable() {
            public void run() {
                Map<String, String> param = new HashMap<String, String>();
                param.put("pwd", Globle_Mode.getLocalUser(context).getPassword());
                param.put("timespan", Globle_Mode.getTimeSpan());
                // The device is addressed by id, the same key device_kg and device_info use.
                param.put("id", id);
                SoapObject request = new SoapObject("http://soap-service.example/", "device_del");
                String str = Globle_Mode.getJson(context, Globle_Mode.getLocalUser(context).getUsername(), param);
                request.addProperty("str", str);
                try {
                    String jsonstr=Globle.getIotRemoteInfo(context, request, "device_del");
                    String info= AESUtils.decrypt(jsonstr, PhoneUtils.getDeviceId(context));
                    if (TextUtils.isEmpty(info)) {
                        callback.onError("数据出错，请重试");
                    } else {
                        JSONObject job = new JSONObject(info);
                        String returncode = job.getString("retun_code");
                        String returnmsg = job.getString("retun_msg");
                        if (Integer.valueOf(returncode) == 500) {
                            // Deletion reports success with a null result, like the other write
                            // calls.
                            callback.onSuccess(returnmsg,null);
                        } else {
                            callback.onError(returnmsg);
                        }
                    }
                } catch (ClassCastException e1) {
                    callback.onError("获取数据失败，请重试");
                    e1.printStackTrace();
                } catch (IOException e) {
                    callback.onError("获取数据失败，请重试");
                    e.printStackTrace();
                } catch (JSONException | NumberFormatException e) {
                    callback.onError("数据解析失败，请重试");
                    e.printStackTrace();
                } catch (XmlPullParserException e) {
                    callback.onError("数据解析失败，请重试");
                    e.printStackTrace();
                }
            }
        }).start();
    }

    /**
     * 查询设备订阅列表
     */
    public static void sbzl_lst(final Context context,final String devid,
                                final NormalDataCallbackListener<List<IotSubscribeBean>> callback) {
        // Lists records for one device; unlike the device_* calls, the key sent is devid, not id.
        new Thread(new Runnable() {
            public void run() {
                Map<String, String> param = new HashMap<String, String>();
                param.put("pwd", Globle_Mode.getLocalUser(context).getPassword());
                param.put("timespan", Globle_Mode.getTimeSpan());
                // devid is the only field beyond the credentials, so the whole list for that
                // device comes back in one reply.
                param.put("devid", devid);
                SoapObject request = new SoapObject("http://soap-service.example/", "sbzl_lst");
                String str = Globle_Mode.getJson(context, Globle_Mode.getLocalUser(context).getUsername(), param);
                request.addProperty("str", str);
                try {
                    String jsonstr=Globle.getIotRemoteInfo(context, request, "sbzl_lst");
                    String info= AESUtils.decrypt(jsonstr, PhoneUtils.getDeviceId(context));
                    if (TextUtils.isEmpty(info)) {
                        callback.onError("数据出错，请重试");
                    } else {
                        JSONObject job = new JSONObject(info);
                        String returncode = job.getString("retun_code");
                        String returnmsg = job.getString("retun_msg");
                        if (Integer.valueOf(returncode) == 500) {
                            String data = job.getString("data");
                            // The TypeToken keeps the element type that List<IotSubscribeBean>
                            // loses at runtime. Passing List.class instead would give Gson's
                            // generic maps rather than beans.
                            List<IotSubscribeBean> info2 = new Gson().fromJson(data,
                                    new TypeToken<List<IotSubscribeBean>>() {
                                    }.getType());
                            // The list is handed over as Gson built it, and its order is the order
                            // of the JSON array.
                            callback.onSuccess(returnmsg, info2);
                        } else {
                            callback.onError(returnmsg);
                        }
                    }
                } catch (ClassCastException e1) {
                    callback.onError("获取数据失败，请重试");
                    e1.printStackTrace();
                } catch (IOException e) {
                    callback.onError("获取数据失败，请重试");
                    e.printStackTrace();
                } catch (JSONException | NumberFormatException | JsonSyntaxException e) {
                    callback.onError("数据解析失败，请重试");
                    e.printStackTrace();
                } catch (XmlPullParserException e) {
                    callback.onError("数据解析失败，请重试");
                    e.printStackTrace();
                }
            }
        }).start();
    }

    /**
     * 添加设备订阅
     */
    public static void sbzl_add(final Context context,final String devid,final String name,
                                final String time,final String xq,final String kg,
                                final NormalDataCallbackListener<Object> callback) {
        // Creates a record for devid from four caller strings, forwarded unchanged and unchecked,
        // so their format is whatever the server accepts.
        new Thread(new Runnable() {
            public void run() {
                Map<String, String> param = new HashMap<String, String>();
                param.put("pwd", Globle_Mode.getLocalUser(context).getPassword());
                param.put("timespan", Globle_Mode.getTimeSpan());
                // devid ties the new record to a device, as sbzl_lst does when it reads the
                // records back.
                param.put("devid", devid);
                // name, time, xq and kg go under keys of the same names; a null argument becomes a
                // null map value.
                param.put("name",name);
                param.put("time",time);
                param.put("xq",xq);
                param.put("kg",kg);
                SoapObject request = new SoapObject("http://soap-service.example/", "sbzl_add");
                String str = Globle_Mode.getJson(context, Globle_Mode.getLocalUser(context).getUsername(), param);
                request.addProperty("str", str);
                try {
                    String jsonstr=Globle.getIotRemoteInfo(context, request, "sbzl_add");
                    String info= AESUtils.decrypt(jsonstr, PhoneUtils.getDeviceId(context));
                    if (TextUtils.isEmpty(info)) {
                        callback.onError("数据出错，请重试");
                    } else {
                        JSONObject job = new JSONObject(info);
                        String returncode = job.getString("retun_code");
                        String returnmsg = job.getString("retun_msg");
                        if (Integer.valueOf(returncode) == 500) {
                            // Success returns no new record or id, so a caller that needs the
                            // created entry has to query sbzl_lst again.
                            callback.onSuccess(returnmsg,null);
                        } else {
                            callback.onError(returnmsg);
                        }
                    }
                } catch (ClassCastException e1) {
                    callback.onError("获取数据失败，请重试");
                    e1.printStackTrace();
                } catch (IOException e) {
                    callback.onError("获取数据失败，请重试");
                    e.printStackTrace();
                } catch (JSONException | NumberFormatException e) {
                    // Only org.json and number parsing can fail here, since the reply's data is
                    // never mapped.
                    callback.onError("数据解析失败，请重试");
                    e.printStackTrace();
                } catch (XmlPullParserException e) {
                    callback.onError("数据解析失败，请重试");
                    e.printStackTrace();
                }
            }
        }).start();
    }

    /**
     * 编辑设备订阅
     */
    public static void sbzl_edit(final Context context,final String id,final String name,
                                    final String time,final String xq,final String kg,
                                    final NormalDataCallbackListener<Object> callback) {
            // Takes the same four fields as sbzl_add but addresses an existing record by id
            // instead of devid.
            new Thread(new Runnable() {
                public void run() {
                    Map<String, String> param = new HashMap<String, String>();
                    param.put("pwd", Globle_Mode.getLocalUser(context).getPassword());
                    param.put("timespan", Globle_Mode.getTimeSpan());
                    // Only id is sent, not devid, so the record alone selects what is edited.
                    param.put("id", id);
                    // All four fields are sent on every edit; the code has no way to send only the
                    // changed ones.
                    param.put("name",name);
                    param.put("time",time);
                    param.put("xq",xq);
                    param.put("kg",kg);
                    SoapObject request = new SoapObject("http://soap-service.example/", "sbzl_edit");
                    String str = Globle_Mode.getJson(context, Globle_Mode.getLocalUser(context).getUsername(), param);
                    request.addProperty("str", str);
                    try {
                        String jsonstr=Globle.getIotRemoteInfo(context, request, "sbzl_edit");
                        String info= AESUtils.decrypt(jsonstr, PhoneUtils.getDeviceId(context));
                        if (TextUtils.isEmpty(info)) {
                            callback.onError("数据出错，请重试");
                        } else {
                            JSONObject job = new JSONObject(info);
                            String returncode = job.getString("retun_code");
                            String returnmsg = job.getString("retun_msg");
                            if (Integer.valueOf(returncode) == 500) {
                                // Success returns a null result, so a caller wanting the edited
                                // record must fetch it again.
                                callback.onSuccess(returnmsg,null);
                            } else {
                                callback.onError(returnmsg);
                            }
                        }
                    } catch (ClassCastException e1) {
                        callback.onError("获取数据失败，请重试");
                        e1.printStackTrace();
                    } catch (IOException e) {
                        callback.onError("获取数据失败，请重试");
                        e.printStackTrace();
                    } catch (JSONException | NumberFormatException e) {
                        callback.onError("数据解析失败，请重试");
                        e.printStackTrace();
                    } catch (XmlPullParserException e) {
                        callback.onError("数据解析失败，请重试");
                        e.printStackTrace();
                    }
                }
            }).start();
    }

    /**
     * 删除设备订阅
     */
    public static void sbzl_del(final Context context,final String id,
                                 final NormalDataCallbackListener<Object> callback) {
        // Removes a record by its id alone; the reply's data is ignored.
        new Thread(new Runnable() {
            public void run() {
                Map<String, String> param = new HashMap<String, String>();
                param.put("pwd", Globle_Mode.getLocalUser(context).getPassword());
                param.put("timespan", Globle_Mode.getTimeSpan());
                // The same id key as sbzl_edit and sbzl_enable, so all three address records the
                // same way.
                param.put("id", id);
                SoapObject request = new SoapObject("http://soap-service.example/", "sbzl_del");
                String str = Globle_Mode.getJson(context, Globle_Mode.getLocalUser(context).getUsername(), param);
                request.addProperty("str", str);
                try {
                    String jsonstr=Globle.getIotRemoteInfo(context, request, "sbzl_del");
                    String info= AESUtils.decrypt(jsonstr, PhoneUtils.getDeviceId(context));
                    if (TextUtils.isEmpty(info)) {
                        callback.onError("数据出错，请重试");
                    } else {
                        JSONObject job = new JSONObject(info);
                        String returncode = job.getString("retun_code");
                        String returnmsg = job.getString("retun_msg");
                        if (Integer.valueOf(returncode) == 500) {
                            // On success only the message is passed on; the result is always null.
                            callback.onSuccess(returnmsg,null);
                        } else {
                            callback.onError(returnmsg);
                        }
                    }
                } catch (ClassCastException e1) {
                    callback.onError("获取数据失败，请重试");
                    e1.printStackTrace();
                } catch (IOException e) {
                    callback.onError("获取数据失败，请重试");
                    e.printStackTrace();
                } catch (JSONException | NumberFormatException e) {
                    callback.onError("数据解析失败，请重试");
                    e.printStackTrace();
                } catch (XmlPullParserException e) {
                    callback.onError("数据解析失败，请重试");
                    e.printStackTrace();
                }
            }
        }).start();
    }

    /**
     * 禁用或激活设备订阅
     */
    public static void sbzl_enable(final Context context,final String id,
                                final NormalDataCallbackListener<Object> callback) {
        // Sends only the id and no target state, so each call asks the server to apply its own
        // enable or disable rule. Two quick calls run on separate threads, and their replies may
        // arrive in either order.
        new Thread(new Runnable() {
            public void run() {
                Map<String, String> param = new HashMap<String, String>();
                param.put("pwd", Globle_Mode.getLocalUser(context).getPassword());
                param.put("timespan", Globle_Mode.getTimeSpan());
                // This id is the record key shared with sbzl_edit and sbzl_del.
                param.put("id", id);
                SoapObject request = new SoapObject("http://soap-service.example/", "sbzl_enable");
                String str = Globle_Mode.getJson(context, Globle_Mode.getLocalUser(context).getUsername(), param);
                request.addProperty("str", str);
                try {
                    String jsonstr=Globle.getIotRemoteInfo(context, request, "sbzl_enable");
                    String info= AESUtils.decrypt(jsonstr, PhoneUtils.getDeviceId(context));
                    if (TextUtils.isEmpty(info)) {
                        callback.onError("数据出错，请重试");
                    } else {
                        JSONObject job = new JSONObject(info);
                        String returncode = job.getString("retun_code");
                        String returnmsg = job.getString("retun_msg");
                        if (Integer.valueOf(returncode) == 500) {
                            // The reply says nothing about the resulting state, so a caller that
                            // needs it must reload the list.
                            callback.onSuccess(returnmsg,null);
                        } else {
                            callback.onError(returnmsg);
                        }
                    }
                } catch (ClassCastException e1) {
                    callback.onError("获取数据失败，请重试");
                    e1.printStackTrace();
                } catch (IOException e) {
                    callback.onError("获取数据失败，请重试");
                    e.printStackTrace();
                } catch (JSONException | NumberFormatException e) {
                    callback.onError("数据解析失败，请重试");
                    e.printStackTrace();
                } catch (XmlPullParserException e) {
                    callback.onError("数据解析失败，请重试");
                    e.printStackTrace();
                }
            }
        }).start();
    }

    /**
     * 查询设备分享设备列表
     */
    public static void gxsblst(final Context context,final String devid,
                            final NormalDataCallbackListener<List<IotShareBean>> callback) {
        // Lists share entries for one device, keyed by devid, and maps data into a typed list as
        // sbzl_lst does.
        new Thread(new Runnable() {
            public void run() {
                Map<String, String> param = new HashMap<String, String>();
                param.put("pwd", Globle_Mode.getLocalUser(context).getPassword());
                param.put("timespan", Globle_Mode.getTimeSpan());
                // devid selects the device whose share list is returned.
                param.put("devid", devid);
                SoapObject request = new SoapObject("http://soap-service.example/", "gxsblst");
                String str = Globle_Mode.getJson(context, Globle_Mode.getLocalUser(context).getUsername(), param);
                request.addProperty("str", str);
                try {
                    String jsonstr=Globle.getIotRemoteInfo(context, request, "gxsblst");
                    String info= AESUtils.decrypt(jsonstr, PhoneUtils.getDeviceId(context));
                    if (TextUtils.isEmpty(info)) {
                        callback.onError("数据出错，请重试");
                    } else {
                        JSONObject job = new JSONObject(info);
                        String returncode = job.getString("retun_code");
                        String returnmsg = job.getString("retun_msg");
                        if (Integer.valueOf(returncode) == 500) {
                            String data = job.getString("data");
                            // This needs a TypeToken for the same reason as sbzl_lst; otherwise
                            // the elements would be generic maps, not IotShareBean.
                            List<IotShareBean> info2 = new Gson().fromJson(data,
                                    new TypeToken<List<IotShareBean>>() {
                                    }.getType());
                            // The callback receives the mapped list, possibly empty if data is an
                            // empty array.
                            callback.onSuccess(returnmsg, info2);
                        } else {
                            callback.onError(returnmsg);
                        }
                    }
                } catch (ClassCastException e1) {
                    callback.onError("获取数据失败，请重试");
                    e1.printStackTrace();
                } catch (IOException e) {
                    callback.onError("获取数据失败，请重试");
                    e.printStackTrace();
                } catch (JSONException | NumberFormatException | JsonSyntaxException e) {
                    callback.onError("数据解析失败，请重试");
                    e.printStackTrace();
                } catch (XmlPullParserException e) {
                    callback.onError("数据解析失败，请重试");
                    e.printStackTrace();
                }
            }
        }).start();
    }

    /**
     * 获取设备详细信息
     */
    public static void device_info(final Context context,final String id,
                               final NormalDataCallbackListener<IotDeviceInfoBean> callback) {
        // Fetches one device by id and maps data onto a single IotDeviceInfoBean, by the same path
        // as device_lst but with an id.
        new Thread(new Runnable() {
            public void run() {
                Map<String, String> param = new HashMap<String, String>();
                param.put("pwd", Globle_Mode.getLocalUser(context).getPassword());
                param.put("timespan", Globle_Mode.getTimeSpan());
                // The same id key used by device_kg and device_del selects the device.
                param.put("id", id);
                SoapObject request = new SoapObject("http://soap-service.example/", "device_info");
                String str = Globle_Mode.getJson(context, Globle_Mode.getLocalUser(context).getUsername(), param);
                request.addProperty("str", str);
                try {
                    String jsonstr=Globle.getIotRemoteInfo(context, request, "device_info");
                    String info= AESUtils.decrypt(jsonstr, PhoneUtils.getDeviceId(context));
                    if (TextUtils.isEmpty(info)) {
                        callback.onError("数据出错，请重试");
                    } else {
                        JSONObject job = new JSONObject(info);
                        String returncode = job.getString("retun_code");
                        String returnmsg = job.getString("retun_msg");
                        if (Integer.valueOf(returncode) == 500) {
                            String data = job.getString("data");
                            // Mapping to a class rather than a TypeToken works because the target
                            // type is not generic.
                            IotDeviceInfoBean info2 = new Gson().fromJson(data,
                                    IotDeviceInfoBean.class);
                            // The bean goes to the listener with retun_msg as the message.
                            callback.onSuccess(returnmsg, info2);
                        } else {
                            callback.onError(returnmsg);
                        }
                    }
                } catch (ClassCastException e1) {
                    callback.onError("获取数据失败，请重试");
                    e1.printStackTrace();
                } catch (IOException e) {
                    callback.onError("获取数据失败，请重试");
                    e.printStackTrace();
                } catch (JSONException | NumberFormatException | JsonSyntaxException e) {
                    callback.onError("数据解析失败，请重试");
                    e.printStackTrace();
                } catch (XmlPullParserException e) {
                    callback.onError("数据解析失败，请重试");
                    e.printStackTrace();
                }
            }
        }).start();
    }

    /**
     * 添加分享设备
     */
    public static void gxsb_add(final Context context,final String devid,final String uid,final NormalDataCallbackListener<Object> callback) {
        // Sends both devid and uid, the device to share and the user to share it with, in one
        // request.
        new Thread(new Runnable() {
            public void run() {
                Map<String, String> param = new HashMap<String, String>();
                param.put("pwd", Globle_Mode.getLocalUser(context).getPassword());
                param.put("timespan", Globle_Mode.getTimeSpan());
                // devid and uid go in as given, with no check that either is non-empty.
                param.put("devid", devid);
                // uid is stored under the key "uid" next to devid, so both reach getJson in the
                // same map.
                param.put("uid",uid);
                SoapObject request = new SoapObject("http://soap-service.example/", "gxsb_add");
                String str = Globle_Mode.getJson(context, Globle_Mode.getLocalUser(context).getUsername(), param);
                request.addProperty("str", str);
                try {
                    String jsonstr=Globle.getIotRemoteInfo(context, request, "gxsb_add");
                    String info= AESUtils.decrypt(jsonstr, PhoneUtils.getDeviceId(context));
                    if (TextUtils.isEmpty(info)) {
                        callback.onError("数据出错，请重试");
                    } else {
                        JSONObject job = new JSONObject(info);
                        String returncode = job.getString("retun_code");
                        String returnmsg = job.getString("retun_msg");
                        if (Integer.valueOf(returncode) == 500) {
                            // Success returns no share id; gxsblst is the source of the ids that
                            // gxsb_del takes.
                            callback.onSuccess(returnmsg, null);
                        } else {
                            callback.onError(returnmsg);
                        }
                    }
                } catch (ClassCastException e1) {
                    callback.onError("获取数据失败，请重试");
                    e1.printStackTrace();
                } catch (IOException e) {
                    callback.onError("获取数据失败，请重试");
                    e.printStackTrace();
                } catch (JSONException | NumberFormatException e) {
                    callback.onError("数据解析失败，请重试");
                    e.printStackTrace();
                } catch (XmlPullParserException e) {
                    callback.onError("数据解析失败，请重试");
                    e.printStackTrace();
                }
            }
        }).start();
    }

    /**
     * 删除已分享设备
     */
    public static void gxsb_del(final Context context,final String id,final NormalDataCallbackListener<Object> callback) {
        // Removes a share by a single id rather than by the devid and uid pair that gxsb_add
        // sends.
        new Thread(new Runnable() {
            public void run() {
                Map<String, String> param = new HashMap<String, String>();
                param.put("pwd", Globle_Mode.getLocalUser(context).getPassword());
                param.put("timespan", Globle_Mode.getTimeSpan());
                // This id is the only field beyond the credentials, so it alone selects the share
                // to remove.
                param.put("id", id);
                SoapObject request = new SoapObject("http://soap-service.example/", "gxsb_del");
                String str = Globle_Mode.getJson(context, Globle_Mode.getLocalUser(context).getUsername(), param);
                request.addProperty("str", str);
                try {
                    String jsonstr=Globle.getIotRemoteInfo(context, request, "gxsb_del");
                    String info= AESUtils.decrypt(jsonstr, PhoneUtils.getDeviceId(context));
                    if (TextUtils.isEmpty(info)) {
                        callback.onError("数据出错，请重试");
                    } else {
                        JSONObject job = new JSONObject(info);
                        String returncode = job.getString("retun_code");
                        String returnmsg = job.getString("retun_msg");
                        if (Integer.valueOf(returncode) == 500) {
                            // As in the other write calls, success passes the message and a null
                            // result.
                            callback.onSuccess(returnmsg, null);
                        } else {
                            callback.onError(returnmsg);
                        }
                    }
                } catch (ClassCastException e1) {
                    callback.onError("获取数据失败，请重试");
                    e1.printStackTrace();
                } catch (IOException e) {
                    callback.onError("获取数据失败，请重试");
                    e.printStackTrace();
                } catch (JSONException | NumberFormatException e) {
                    // Only org.json and number parsing can fail here, since data is never read.
                    callback.onError("数据解析失败，请重试");
                    e.printStackTrace();
                } catch (XmlPullParserException e) {
                    // XML failures from the SOAP layer get the same parse-failed message as the
                    // JSON errors.
                    callback.onError("数据解析失败，请重试");
                    e.printStackTrace();
                }
            }
        }).start();
    }
}
