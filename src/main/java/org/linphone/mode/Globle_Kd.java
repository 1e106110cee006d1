/*
 * Each public static method performs one remote call on a new thread. It fills a HashMap with the
 * signed-in user's password, a time value from Globle_Mode.getTimeSpan and the call's own
 * arguments, then passes that map and the local username to Globle_Mode.getJson; the result
 * becomes the single "str" property of a SOAP request sent through Globle.getKdRemoteInfo. The
 * reply is decrypted by AESUtils.decrypt with the device id and read as JSON, and retun_code picks
 * the branch: 500 leads to Gson parsing of the payload and onSuccess, any other number to onError
 * with retun_msg. The class holds no fields, and the listener is always called from the worker
 * thread, never from the caller's.
 */
package org.linphone.mode;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;
import org.ksoap2.serialization.SoapObject;
import org.linphone.beans.ImgsBean;
import org.linphone.beans.kd.DeviceBean;
import org.linphone.beans.kd.KdDetailBean;
import org.linphone.beans.kd.KdDwBean;
import org.linphone.beans.kd.KdEverydayBillBean;
import org.linphone.beans.kd.KdEverydayRecordBean;
import org.linphone.beans.kd.KdEverymonthBillBean;
import org.linphone.beans.kd.KdFinancingRecordBean;
import org.linphone.beans.kd.KdMenuBean;
import org.linphone.beans.kd.KdOrderBean;
import org.linphone.beans.kd.KdPartnerBean;
import org.linphone.beans.kd.KdPointBean;
import org.linphone.beans.kd.KdPointImgsBean;
import org.linphone.beans.kd.KdPointMapTypeDistanceBean;
import org.linphone.beans.kd.KdPointMapTypeLbBean;
import org.linphone.beans.kd.KdProjectCableBean;
import org.linphone.beans.kd.KdProjectDataBean;
import org.linphone.beans.kd.KdProjectLbBean;
import org.linphone.beans.kd.KdRenewBean;
import org.linphone.beans.kd.KdSearchResultBean;
import org.linphone.beans.kd.KdSpeedTest1Bean;
import org.linphone.beans.kd.KdTsBean;
import org.linphone.beans.kd.KdUserInfoBean;
import org.linphone.beans.kd.NetTypeBean;
import org.linphone.beans.kd.StbBean;
import org.linphone.inteface.BroadbandDataCallbackListener;
import org.linphone.inteface.KdPointMapTypeListener;
import org.linphone.inteface.KdPointMapTypeOldListener;
import org.linphone.inteface.KdProjectAddListener;
import org.linphone.inteface.NormalDataCallbackListener;
import org.linphone.utils.AESUtils;
import org.linphone.utils.PhoneUtils;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Holds no fields or instance members; every method is a self-contained copy of the same request,
 * decrypt and parse sequence. To add an endpoint, copy one method and change only the map keys,
 * the operation name (which appears twice, in the SoapObject and in the getKdRemoteInfo call) and
 * the parse step. Methods that return no data are typed NormalDataCallbackListener<Object> and
 * always pass null as the value.
 */
public class Globle_Kd {
    /**
     * 预约用户列表
     */
    public static void kd_user_lst(final Context context, final NormalDataCallbackListener<KdUserInfoBean> dataCallbackListener) {


        // The SOAP exchange, decryption and parsing all run in this unnamed thread, and the
        // listener is called from it. A caller that updates views must switch back to the main
        // thread itself. The thread is neither kept nor returned, so a request cannot be cancelled
        // or joined, and one call to kd_user_lst may still be running when the next one starts.
        new Thread(new Runnable() {
            @Override
            public void run() {

                // Request parameters. Every method puts pwd and timespan first and then its own
                // keys. HashMap keeps no insertion order and accepts null values, so a null
                // argument is stored as null and handed on to getJson.
                Map<String, String> map = new HashMap<>();
                // getLocalUser is called here and again for the username below, and both calls are
                // outside the try block. Any exception thrown while the map and SoapObject are
                // being built therefore reaches neither onSuccess nor onError; it ends the thread
                // instead.
                map.put("pwd", Globle_Mode.getLocalUser(context).getPassword());
                // The map is built inside run, so the time value is taken when the thread starts
                // working, not when kd_user_lst was called.
                map.put("timespan", Globle_Mode.getTimeSpan());

                // The second argument is the operation name. It must match the string given to
                // getKdRemoteInfo three lines down, and every method here keeps the two identical.
                SoapObject soapObject = new SoapObject("http://voip.example/", "kd_user_lst");

                // The whole map travels as one string property named "str", built by getJson from
                // the map and the local user's username. The individual keys are never added as
                // SOAP properties of their own.
                soapObject.addProperty("str", Globle_Mode.getJson(context, Globle_Mode.getLocalUser(context).getUsername(), map));
                try {
                    // Blocks this worker thread until the call returns. The IOException and
                    // XmlPullParserException handled by the catch blocks below are checked
                    // exceptions, so they can only come from calls inside this try.
                    String responseStr = Globle.getKdRemoteInfo(context, soapObject, "kd_user_lst");

                    // The null starting value is always replaced by the Gson result before
                    // onSuccess reads it. It is only the declared type that callers see in the
                    // listener.
                    KdUserInfoBean bean = null;

                    // The raw reply is decrypted with the device id from PhoneUtils as the second
                    // argument. Only the decrypted text is inspected after this; responseStr
                    // itself is never parsed.
                    String result = AESUtils.decrypt(responseStr, PhoneUtils.getDeviceId(context));
                    // TextUtils.isEmpty is true for both null and "", so a decrypt result of
                    // either kind takes the "数据出错，请重试" (data error, please retry) branch instead
                    // of reaching the JSONObject constructor.
                    if (!TextUtils.isEmpty(result)) {
                        JSONObject jsonObject = new JSONObject(result);
                        // getString throws JSONException when a key is absent. A reply lacking
                        // retun_code or retun_msg therefore ends in the parse-failure message,
                        // even when the status would have been 500.
                        String codeNumber = jsonObject.getString("retun_code");
                        String message = jsonObject.getString("retun_msg");

                        // org.json's getString coerces a JSON number to text, so both "500" and
                        // 500 in the reply give the string "500". Integer.valueOf then yields 500
                        // and onSuccess; "200" yields 200 and onError with retun_msg. Text such as
                        // "abc" or " 500" with a leading space throws NumberFormatException, which
                        // the second catch reports as "数据解析失败，请重试" (parse failed, retry).
                        int code = Integer.valueOf(codeNumber);
                        // Only the exact value 500 counts as success here. It is the status field
                        // inside the decrypted JSON body and is unrelated to any transport status.
                        if (code == 500) {
                            // When data holds a nested JSON object, getString returns that
                            // object's JSON text. Gson then re-reads the text, which is why the
                            // value goes through a String first.
                            String data = jsonObject.getString("data");

                            Gson gson = new Gson();
                            // Parses a single KdUserInfoBean, not a list. Fields absent from the
                            // JSON keep their Java defaults, while a value of the wrong JSON shape
                            // throws JsonSyntaxException, which the second catch handles.
                            bean = gson.fromJson(data, KdUserInfoBean.class);

                            // This method passes the whole decrypted JSON text, not retun_msg, as
                            // the first argument. The call sits inside the try, so a
                            // ClassCastException or NumberFormatException thrown by the listener's
                            // own code would be caught and followed by an onError call.
                            dataCallbackListener.onSuccess(result, bean);
                        } else {
                            // Any status other than 500 forwards the server's retun_msg text
                            // unchanged. No code-specific handling happens here, so callers see
                            // only the message.
                            dataCallbackListener.onError(message);
                        }
                    } else {
                        // Reached when decryption gave null or an empty string. No JSON parsing
                        // was attempted.
                        dataCallbackListener.onError("数据出错，请重试");
                    }
                } catch (ClassCastException | IOException e) {
                    // IOException and ClassCastException both map to "获取数据失败，请重试" (failed to get
                    // data, retry). The callback fires first and the stack trace is printed
                    // afterwards.
                    dataCallbackListener.onError("获取数据失败，请重试");
                    // Only printed to standard error. The caller receives the fixed message, not
                    // the exception.
                    e.printStackTrace();
                } catch (XmlPullParserException | JSONException | NumberFormatException | JsonSyntaxException e) {
                    // XML, JSON, number-format and Gson failures all share one text, so the caller
                    // cannot tell from the message which step failed. Exception types other than
                    // the six listed are not caught at all, so neither callback fires for them.
                    dataCallbackListener.onError("数据解析失败，请重试");
                    e.printStackTrace();
                }

            }
        }).start();
    }

    /**
     * 预约用户用户上下线记录
     */
    public static void kd_radacct_lst(final Context context,
                                      final String username,
                                      final String cdate,
                                      final BroadbandDataCallbackListener dataCallbackListener) {


        // Follows the same worker-thread sequence as kd_user_lst. The result goes to a
        // BroadbandDataCallbackListener, whose onSuccess takes two parsed lists instead of the
        // decrypted text plus one value.
        new Thread(new Runnable() {
            @Override
            public void run() {

                Map<String, String> map = new HashMap<>();
                map.put("pwd", Globle_Mode.getLocalUser(context).getPassword());
                map.put("timespan", Globle_Mode.getTimeSpan());
                // username and cdate are sent exactly as passed, with no checks. The signed-in
                // user's own username still travels separately through getJson, so this username
                // may refer to a different account.
                map.put("username", username);
                map.put("cdate", cdate);

                // The operation name kd_radacct_lst is used again in the getKdRemoteInfo call and
                // must stay identical to it.
                SoapObject soapObject = new SoapObject("http://voip.example/", "kd_radacct_lst");

                soapObject.addProperty("str", Globle_Mode.getJson(context, Globle_Mode.getLocalUser(context).getUsername(), map));
                try {
                    String responseStr = Globle.getKdRemoteInfo(context, soapObject, "kd_radacct_lst");

                    // Both lists are declared without values and assigned only on the 500 path,
                    // then passed together. onSuccess therefore receives either two parsed lists
                    // or is not called at all.
                    List<KdEverydayRecordBean> recordBeans;
                    List<String> months;

                    // Same decryption as every method: the raw reply and the device id go in, and
                    // only the decrypted text is used.
                    String result = AESUtils.decrypt(responseStr, PhoneUtils.getDeviceId(context));
                    if (!TextUtils.isEmpty(result)) {
                        JSONObject jsonObject = new JSONObject(result);
                        String codeNumber = jsonObject.getString("retun_code");
                        String message = jsonObject.getString("retun_msg");

                        int code = Integer.valueOf(codeNumber);
                        if (code == 500) {
                            String data = jsonObject.getString("data");

                            Gson gson = new Gson();
                            // TypeToken preserves the List<KdEverydayRecordBean> element type,
                            // which erasure would otherwise drop. Without it Gson would build maps
                            // instead of beans.
                            recordBeans = gson.fromJson(data, new TypeToken<List<KdEverydayRecordBean>>() {
                            }.getType());
                            // data2 is read only after data has parsed. If data2 is missing,
                            // getString throws JSONException, the parsed records are discarded and
                            // the caller gets the parse-failure text instead.
                            String data2 = jsonObject.getString("data2");
                            // data2 is parsed as a plain list of strings. For example,
                            // {"retun_code":"500","retun_msg":"ok","data":[],"data2":["a","b"]}
                            // gives an empty record list and the strings "a" and "b".
                            months = gson.fromJson(data2, new TypeToken<List<String>>() {
                            }.getType());

                            // The string list comes first and the records second, unlike the
                            // NormalDataCallbackListener methods. Neither the decrypted text nor
                            // retun_msg is passed on success.
                            dataCallbackListener.onSuccess(months, recordBeans);
                        } else {
                            // A non-500 status delivers retun_msg to the same onError used for
                            // transport and parse failures.
                            dataCallbackListener.onError(message);
                        }
                    } else {
                        // Empty or null decryption result. Nothing was parsed, so no partial data
                        // exists.
                        dataCallbackListener.onError("数据出错，请重试");
                    }
                } catch (ClassCastException | IOException e) {
                    // Failure to obtain the reply, such as an IOException from the remote call.
                    // The message is the same fixed text every method uses.
                    dataCallbackListener.onError("获取数据失败，请重试");
                    e.printStackTrace();
                } catch (XmlPullParserException | JSONException | NumberFormatException | JsonSyntaxException e) {
                    // Covers a malformed code, missing keys and Gson shape errors in either list.
                    dataCallbackListener.onError("数据解析失败，请重试");
                    e.printStackTrace();
                }

            }
        }).start();
    }

    /**
     * 预约用户每日使用流量
     */
    public static void kd_raddate_day(final Context context,
                                      final String username,
                                      final String start,
                                      final String end,
                                      final String num,
                                      final NormalDataCallbackListener<List<KdEverydayBillBean>> dataCallbackListener) {


        // Follows the same worker-thread sequence, and the listener receives a List of
        // KdEverydayBillBean on success.
        new Thread(new Runnable() {
            @Override
            public void run() {

                Map<String, String> map = new HashMap<>();
                map.put("pwd", Globle_Mode.getLocalUser(context).getPassword());
                map.put("timespan", Globle_Mode.getTimeSpan());
                // Four caller strings are added next to pwd and timespan. None is checked or
                // converted here, so their format is left entirely to the caller and the server.
                map.put("username", username);
                map.put("start", start);
                map.put("end", end);
                map.put("num", num);

                // The operation name must match the one passed to getKdRemoteInfo below.
                SoapObject soapObject = new SoapObject("http://voip.example/", "kd_raddate_day");

                soapObject.addProperty("str", Globle_Mode.getJson(context, Globle_Mode.getLocalUser(context).getUsername(), map));
                try {
                    // Blocks the worker thread until the call returns; the two catch blocks handle
                    // its failures.
                    String responseStr = Globle.getKdRemoteInfo(context, soapObject, "kd_raddate_day");

                    List<KdEverydayBillBean> recordBeans;

                    // Decrypted with the device id, exactly like the other calls.
                    String result = AESUtils.decrypt(responseStr, PhoneUtils.getDeviceId(context));
                    if (!TextUtils.isEmpty(result)) {
                        JSONObject jsonObject = new JSONObject(result);
                        String codeNumber = jsonObject.getString("retun_code");
                        String message = jsonObject.getString("retun_msg");

                        int code = Integer.valueOf(codeNumber);
                        if (code == 500) {
                            String data = jsonObject.getString("data");

                            Gson gson = new Gson();
                            // A JSON array under data becomes a list. An empty array gives an
                            // empty list and still reaches onSuccess; it is not treated as an
                            // error.
                            recordBeans = gson.fromJson(data, new TypeToken<List<KdEverydayBillBean>>() {
                            }.getType());

                            // As in kd_user_lst, the first argument is the full decrypted JSON
                            // text rather than retun_msg.
                            dataCallbackListener.onSuccess(result, recordBeans);
                        } else {
                            dataCallbackListener.onError(message);
                        }
                    } else {
                        // Null or empty decryption result.
                        dataCallbackListener.onError("数据出错，请重试");
                    }
                } catch (ClassCastException | IOException e) {
                    dataCallbackListener.onError("获取数据失败，请重试");
                    e.printStackTrace();
                } catch (XmlPullParserException | JSONException | NumberFormatException | JsonSyntaxException e) {
                    dataCallbackListener.onError("数据解析失败，请重试");
                    e.printStackTrace();
                }

            }
        }).start();
    }

    /**
     * 预约用户每月使用流量
     */
    public static void kd_raddate_month(final Context context,
                                        final String username,
                                        final String year,
                                        final NormalDataCallbackListener<List<KdEverymonthBillBean>> dataCallbackListener) {


        // Uses the same flow as kd_raddate_day; only its parameters and its element type differ.
        new Thread(new Runnable() {
            @Override
            public void run() {

                Map<String, String> map = new HashMap<>();
                map.put("pwd", Globle_Mode.getLocalUser(context).getPassword());
                map.put("timespan", Globle_Mode.getTimeSpan());
                // Only username and year are added to the base pwd and timespan.
                map.put("username", username);
                map.put("year", year);

                // The operation name must stay identical to the string passed to getKdRemoteInfo.
                SoapObject soapObject = new SoapObject("http://voip.example/", "kd_raddate_month");

                soapObject.addProperty("str", Globle_Mode.getJson(context, Globle_Mode.getLocalUser(context).getUsername(), map));
                try {
                    // Blocks until the call returns.
                    String responseStr = Globle.getKdRemoteInfo(context, soapObject, "kd_raddate_month");

                    List<KdEverymonthBillBean> recordBeans;

                    String result = AESUtils.decrypt(responseStr, PhoneUtils.getDeviceId(context));
                    if (!TextUtils.isEmpty(result)) {
                        JSONObject jsonObject = new JSONObject(result);
                        String codeNumber = jsonObject.getString("retun_code");
                        String message = jsonObject.getString("retun_msg");

                        int code = Integer.valueOf(codeNumber);
                        if (code == 500) {
                            String data = jsonObject.getString("data");

                            Gson gson = new Gson();
                            // Each element becomes a KdEverymonthBillBean. If data holds an object
                            // rather than an array, Gson throws JsonSyntaxException, which is
                            // reported as a parse failure.
                            recordBeans = gson.fromJson(data, new TypeToken<List<KdEverymonthBillBean>>() {
                            }.getType());

                            // The decrypted text, not retun_msg, is the first argument.
                            dataCallbackListener.onSuccess(result, recordBeans);
                        } else {
                            dataCallbackListener.onError(message);
                        }
                    } else {
                        // Null or empty decryption result.
                        dataCallbackListener.onError("数据出错，请重试");
                    }
                } catch (ClassCastException | IOException e) {
                    dataCallbackListener.onError("获取数据失败，请重试");
                    e.printStackTrace();
                } catch (XmlPullParserException | JSONException | NumberFormatException | JsonSyntaxException e) {
                    dataCallbackListener.onError("数据解析失败，请重试");
                    e.printStackTrace();
                }

            }
        }).start();
    }

    /**
     * 预约用户金额
     */
    public static void kd_ltcw(final Context context,
                               final String username,
                               final String start,
                               final String end,
                               final String num,
                               final NormalDataCallbackListener<List<KdFinancingRecordBean>> dataCallbackListener) {


        // Sends the same four caller values as kd_raddate_day but names a different operation and
        // parses a different result type.
        new Thread(new Runnable() {
            @Override
            public void run() {

                Map<String, String> map = new HashMap<>();
                map.put("pwd", Globle_Mode.getLocalUser(context).getPassword());
                map.put("timespan", Globle_Mode.getTimeSpan());
                // These keys match kd_raddate_day one for one, so the two methods differ on the
                // wire only in the operation name.
                map.put("username", username);
                map.put("start", start);
                map.put("end", end);
                map.put("num", num);

                // The operation name must match the string passed to getKdRemoteInfo below.
                SoapObject soapObject = new SoapObject("http://voip.example/", "kd_ltcw");

                soapObject.addProperty("str", Globle_Mode.getJson(context, Globle_Mode.getLocalUser(context).getUsername(), map));
                try {
                    // Blocks until the call returns.
                    String responseStr = Globle.getKdRemoteInfo(context, soapObject, "kd_ltcw");

                    List<KdFinancingRecordBean> recordBeans;

                    String result = AESUtils.decrypt(responseStr, PhoneUtils.getDeviceId(context));
                    if (!TextUtils.isEmpty(result)) {
                        JSONObject jsonObject = new JSONObject(result);
                        String codeNumber = jsonObject.getString("retun_code");
                        String message = jsonObject.getString("retun_msg");

                        int code = Integer.valueOf(codeNumber);
                        if (code == 500) {
                            String data = jsonObject.getString("data");

                            Gson gson = new Gson();
                            // Each array element becomes a KdFinancingRecordBean.
                            recordBeans = gson.fromJson(data, new TypeToken<List<KdFinancingRecordBean>>() {
                            }.getType());

                            // The full decrypted text is passed as the first argument, as in the
                            // other traffic and record list calls.
                            dataCallbackListener.onSuccess(result, recordBeans);
                        } else {
                            dataCallbackListener.onError(message);
                        }
                    } else {
                        // Null or empty decryption result.
                        dataCallbackListener.onError("数据出错，请重试");
                    }
                } catch (ClassCastException | IOException e) {
                    dataCallbackListener.onError("获取数据失败，请重试");
                    e.printStackTrace();
                } catch (XmlPullParserException | JSONException | NumberFormatException | JsonSyntaxException e) {
                    dataCallbackListener.onError("数据解析失败，请重试");
                    e.printStackTrace();
                }

            }
        }).start();
    }

    /**
     * 企业宽带群连接
     */
    public static void kd_qyjy(final Context context,
                               final String username,
                               final NormalDataCallbackListener<Object> dataCallbackListener) {


        // An action call with no payload: success carries only the server's message.
        new Thread(new Runnable() {
            @Override
            public void run() {

                Map<String, String> map = new HashMap<>();
                map.put("pwd", Globle_Mode.getLocalUser(context).getPassword());
                map.put("timespan", Globle_Mode.getTimeSpan());
                // Only username is added to the base keys.
                map.put("username", username);

                // The operation name must stay identical to the one passed to getKdRemoteInfo.
                SoapObject soapObject = new SoapObject("http://voip.example/", "kd_qyjy");

                soapObject.addProperty("str", Globle_Mode.getJson(context, Globle_Mode.getLocalUser(context).getUsername(), map));
                try {
                    // Blocks until the call returns.
                    String responseStr = Globle.getKdRemoteInfo(context, soapObject, "kd_qyjy");

                    String result = AESUtils.decrypt(responseStr, PhoneUtils.getDeviceId(context));
                    if (!TextUtils.isEmpty(result)) {
                        JSONObject jsonObject = new JSONObject(result);
                        String codeNumber = jsonObject.getString("retun_code");
                        String message = jsonObject.getString("retun_msg");

                        int code = Integer.valueOf(codeNumber);
                        if (code == 500) {
                            // Passes retun_msg as the first argument and null as the value, so
                            // listeners must not dereference the second argument. No data key is
                            // read, so a reply without one still succeeds.
                            dataCallbackListener.onSuccess(message, null);
                        } else {
                            // Any status other than 500 becomes an error carrying retun_msg.
                            dataCallbackListener.onError(message);
                        }
                    } else {
                        // Null or empty decryption result.
                        dataCallbackListener.onError("数据出错，请重试");
                    }
                } catch (ClassCastException | IOException e) {
                    dataCallbackListener.onError("获取数据失败，请重试");
                    e.printStackTrace();
                } catch (XmlPullParserException | JSONException | NumberFormatException | JsonSyntaxException e) {
                    dataCallbackListener.onError("数据解析失败，请重试");
                    e.printStackTrace();
                }

            }
        }).start();
    }

    /**
     * 预约用户可续费列表
     */
    public static void kd_month(final Context context,
                                final String account,
                                final NormalDataCallbackListener<List<KdRenewBean>> dataCallbackListener) {
        // List query with the same sequence as the others; the result is a list of KdRenewBean.
        new Thread(new Runnable() {
            @Override
            public void run() {

                Map<String, String> map = new HashMap<>();
                map.put("pwd", Globle_Mode.getLocalUser(context).getPassword());
                map.put("timespan", Globle_Mode.getTimeSpan());
                // The account argument travels under the key username, not under a key named
                // account.
                map.put("username", account);

                // The operation name must match the string passed to getKdRemoteInfo.
                SoapObject soapObject = new SoapObject("http://voip.example/", "kd_month");

                soapObject.addProperty("str", Globle_Mode.getJson(context, Globle_Mode.getLocalUser(context).getUsername(), map));
                try {
                    // Blocks until the call returns.
                    String responseStr = Globle.getKdRemoteInfo(context, soapObject, "kd_month");

                    List<KdRenewBean> readingRecombeans;

                    String result = AESUtils.decrypt(responseStr, PhoneUtils.getDeviceId(context));
                    if (!TextUtils.isEmpty(result)) {
                        JSONObject jsonObject = new JSONObject(result);
                        String codeNumber = jsonObject.getString("retun_code");
                        String message = jsonObject.getString("retun_msg");

                        int code = Integer.valueOf(codeNumber);
                        if (code == 500) {
                            String data = jsonObject.getString("data");

                            Gson gson = new Gson();
                            // Parsed as KdRenewBean elements through a TypeToken.
                            readingRecombeans = gson.fromJson(data, new TypeToken<List<KdRenewBean>>() {
                            }.getType());

                            // The full decrypted text comes first.
                            dataCallbackListener.onSuccess(result, readingRecombeans);
                        } else {
                            dataCallbackListener.onError(message);
                        }
                    } else {
                        // Null or empty decryption result.
                        dataCallbackListener.onError("数据出错，请重试");
                    }
                } catch (ClassCastException | IOException e) {
                    dataCallbackListener.onError("获取数据失败，请重试");
                    e.printStackTrace();
                } catch (XmlPullParserException | JSONException | NumberFormatException | JsonSyntaxException e) {
                    dataCallbackListener.onError("数据解析失败，请重试");
                    e.printStackTrace();
                }

            }
        }).start();


    }

    /**
     * 预约用户宽带续费
     */
    public static void kd_user_xf(final Context context,
                                  final String account,
                                  final String month,
                                  final NormalDataCallbackListener<Object> dataCallbackListener) {
        // Sends two caller values and expects no data back.
        new Thread(new Runnable() {
            @Override
            public void run() {

                Map<String, String> map = new HashMap<>();
                map.put("pwd", Globle_Mode.getLocalUser(context).getPassword());
                map.put("timespan", Globle_Mode.getTimeSpan());
                // account again goes under username, and month is sent as a string exactly as
                // given, with no range check here.
                map.put("username", account);
                map.put("month", month);

                // The operation name must stay identical to the one passed to getKdRemoteInfo.
                SoapObject soapObject = new SoapObject("http://voip.example/", "kd_user_xf");

                soapObject.addProperty("str", Globle_Mode.getJson(context, Globle_Mode.getLocalUser(context).getUsername(), map));
                try {
                    // Blocks until the call returns.
                    String responseStr = Globle.getKdRemoteInfo(context, soapObject, "kd_user_xf");

                    String result = AESUtils.decrypt(responseStr, PhoneUtils.getDeviceId(context));
                    if (!TextUtils.isEmpty(result)) {
                        JSONObject jsonObject = new JSONObject(result);
                        String codeNumber = jsonObject.getString("retun_code");
                        String message = jsonObject.getString("retun_msg");

                        int code = Integer.valueOf(codeNumber);
                        if (code == 500) {
                            // Success supplies retun_msg and a null value. No data key is
                            // consulted.
                            dataCallbackListener.onSuccess(message, null);
                        } else {
                            dataCallbackListener.onError(message);
                        }
                    } else {
                        // Null or empty decryption result.
                        dataCallbackListener.onError("数据出错，请重试");
                    }
                } catch (ClassCastException | IOException e) {
                    dataCallbackListener.onError("获取数据失败，请重试");
                    e.printStackTrace();
                } catch (XmlPullParserException | JSONException | NumberFormatException | JsonSyntaxException e) {
                    dataCallbackListener.onError("数据解析失败，请重试");
                    e.printStackTrace();
                }

            }
        }).start();


    }

    /**
     * 派单列表
     */
    public static void kd_pd_lst(final Context context,
                                 final String adddate1,
                                 final String adddate2,
                                 final String zt,
                                 final String pageIndex,
                                 final NormalDataCallbackListener<List<KdOrderBean>> dataCallbackListener) {

        // Paged list query. The page is whatever pageIndex string the caller passes; nothing here
        // advances or remembers it, so each page needs a new call.
        new Thread(new Runnable() {
            @Override
            public void run() {

                Map<String, String> map = new HashMap<>();
                map.put("pwd", Globle_Mode.getLocalUser(context).getPassword());
                map.put("timespan", Globle_Mode.getTimeSpan());
                // adddate1, adddate2, zt and pageIndex are passed through untouched. An empty
                // string is sent as empty, not omitted.
                map.put("adddate1", adddate1);
                map.put("adddate2", adddate2);
                map.put("zt", zt);
                map.put("pageIndex", pageIndex);

                // The operation name must match the string passed to getKdRemoteInfo below.
                SoapObject soapObject = new SoapObject("http://voip.example/", "kd_pd_lst");

                soapObject.addProperty("str", Globle_Mode.getJson(context, Globle_Mode.getLocalUser(context).getUsername(), map));
                try {
                    // Blocks until the call returns.
                    String responseStr = Globle.getKdRemoteInfo(context, soapObject, "kd_pd_lst");

                    List<KdOrderBean> readingRecombeans;

                    String result = AESUtils.decrypt(responseStr, PhoneUtils.getDeviceId(context));
                    if (!TextUtils.isEmpty(result)) {
                        JSONObject jsonObject = new JSONObject(result);
                        String codeNumber = jsonObject.getString("retun_code");
                        String message = jsonObject.getString("retun_msg");

                        int code = Integer.valueOf(codeNumber);
                        if (code == 500) {
                            String data = jsonObject.getString("data");

                            Gson gson = new Gson();
                            // Parsed as KdOrderBean elements, the same type kd_pd_work uses.
                            readingRecombeans = gson.fromJson(data, new TypeToken<List<KdOrderBean>>() {
                            }.getType());

                            // The full decrypted text is passed first.
                            dataCallbackListener.onSuccess(result, readingRecombeans);
                        } else {
                            dataCallbackListener.onError(message);
                        }
                    } else {
                        // Null or empty decryption result.
                        dataCallbackListener.onError("数据出错，请重试");
                    }
                } catch (ClassCastException | IOException e) {
                    dataCallbackListener.onError("获取数据失败，请重试");
                    e.printStackTrace();
                } catch (XmlPullParserException | JSONException | NumberFormatException | JsonSyntaxException e) {
                    dataCallbackListener.onError("数据解析失败，请重试");
                    e.printStackTrace();
                }

            }
        }).start();
    }

    /**
     * 新增派单
     */
    public static void kd_pd_add(final Context context,
                                 final String lxr,
                                 final String lxdh,
                                 final String lxdz,
                                 final String lrr,
                                 final String khjl,
                                 final String azg,
                                 final String cpid,
                                 final String sid,
                                 final String cid,
                                 final String qid,
                                 final String bz,
                                 final NormalDataCallbackListener<Object> dataCallbackListener) {

        // Eleven caller fields plus pwd and timespan go out in one map; the reply carries only a
        // message.
        new Thread(new Runnable() {
            @Override
            public void run() {

                Map<String, String> map = new HashMap<>();
                map.put("pwd", Globle_Mode.getLocalUser(context).getPassword());
                map.put("timespan", Globle_Mode.getTimeSpan());
                // Each parameter is stored under a key literal of the same spelling. Renaming a
                // Java parameter does not change what is sent, but editing a key string does.
                map.put("lxr", lxr);
                map.put("lxdh", lxdh);
                map.put("lxdz", lxdz);
                map.put("lrr", lrr);
                map.put("khjl", khjl);
                map.put("azg", azg);
                map.put("cpid", cpid);
                map.put("sid", sid);
                map.put("cid", cid);
                map.put("qid", qid);
                map.put("bz", bz);

                // The operation name must stay identical to the one passed to getKdRemoteInfo.
                SoapObject soapObject = new SoapObject("http://voip.example/", "kd_pd_add");

                soapObject.addProperty("str", Globle_Mode.getJson(context, Globle_Mode.getLocalUser(context).getUsername(), map));
                try {
                    // Blocks until the call returns.
                    String responseStr = Globle.getKdRemoteInfo(context, soapObject, "kd_pd_add");

                    String result = AESUtils.decrypt(responseStr, PhoneUtils.getDeviceId(context));
                    if (!TextUtils.isEmpty(result)) {
                        JSONObject jsonObject = new JSONObject(result);
                        String codeNumber = jsonObject.getString("retun_code");
                        String message = jsonObject.getString("retun_msg");

                        int code = Integer.valueOf(codeNumber);
                        if (code == 500) {
                            // Success supplies retun_msg and a null value.
                            dataCallbackListener.onSuccess(message, null);
                        } else {
                            dataCallbackListener.onError(message);
                        }
                    } else {
                        // Null or empty decryption result.
                        dataCallbackListener.onError("数据出错，请重试");
                    }
                } catch (ClassCastException | IOException e) {
                    dataCallbackListener.onError("获取数据失败，请重试");
                    e.printStackTrace();
                } catch (XmlPullParserException | JSONException | NumberFormatException | JsonSyntaxException e) {
                    dataCallbackListener.onError("数据解析失败，请重试");
                    e.printStackTrace();
                }

            }
        }).start();
    }

    /**
     * 宽带类型列表
     */
    public static void kdcplx_lst(final Context context,
                                  final NormalDataCallbackListener<List<NetTypeBean>> dataCallbackListener) {

        // Takes no input besides context, so the request map holds only pwd and timespan.
        new Thread(new Runnable() {
            @Override
            public void run() {

                Map<String, String> map = new HashMap<>();
                map.put("pwd", Globle_Mode.getLocalUser(context).getPassword());
                map.put("timespan", Globle_Mode.getTimeSpan());

                // The operation name must match the string passed to getKdRemoteInfo below.
                SoapObject soapObject = new SoapObject("http://voip.example/", "kdcplx_lst");

                soapObject.addProperty("str", Globle_Mode.getJson(context, Globle_Mode.getLocalUser(context).getUsername(), map));
                try {
                    // Blocks until the call returns.
                    String responseStr = Globle.getKdRemoteInfo(context, soapObject, "kdcplx_lst");

                    List<NetTypeBean> readingRecombeans;

                    String result = AESUtils.decrypt(responseStr, PhoneUtils.getDeviceId(context));
                    if (!TextUtils.isEmpty(result)) {
                        JSONObject jsonObject = new JSONObject(result);
                        String codeNumber = jsonObject.getString("retun_code");
                        String message = jsonObject.getString("retun_msg");

                        int code = Integer.valueOf(codeNumber);
                        if (code == 500) {
                            String data = jsonObject.getString("data");

                            Gson gson = new Gson();
                            // Parsed as NetTypeBean elements.
                            readingRecombeans = gson.fromJson(data, new TypeToken<List<NetTypeBean>>() {
                            }.getType());

                            // The full decrypted text is passed first.
                            dataCallbackListener.onSuccess(result, readingRecombeans);
                        } else {
                            dataCallbackListener.onError(message);
                        }
                    } else {
                        // Null or empty decryption result.
                        dataCallbackListener.onError("数据出错，请重试");
                    }
                } catch (ClassCastException | IOException e) {
                    dataCallbackListener.onError("获取数据失败，请重试");
                    e.printStackTrace();
                } catch (XmlPullParserException | JSONException | NumberFormatException | JsonSyntaxException e) {
                    dataCallbackListener.onError("数据解析失败，请重试");
                    e.printStackTrace();
                }

            }
        }).start();
    }

    /**
     * 修改派单
     */
    public static void kd_pd_upd(final Context context,
                                 final String id,
                                 final String lxr,
                                 final String lxdh,
                                 final String lxdz,
                                 final String bz,
                                 final String cpid,
                                 final String sid,
                                 final String cid,
                                 final String qid,
                                 final NormalDataCallbackListener<Object> dataCallbackListener) {

        // Update call. It sends id together with eight of the keys kd_pd_add uses, but leaves out
        // lrr, khjl and azg.
        new Thread(new Runnable() {
            @Override
            public void run() {

                Map<String, String> map = new HashMap<>();
                map.put("pwd", Globle_Mode.getLocalUser(context).getPassword());
                map.put("timespan", Globle_Mode.getTimeSpan());
                // id is put first, but HashMap order is irrelevant, so key position in this block
                // has no effect on the request.
                map.put("id", id);
                map.put("lxr", lxr);
                map.put("lxdh", lxdh);
                map.put("lxdz", lxdz);
                map.put("bz", bz);
                map.put("cpid", cpid);
                map.put("sid", sid);
                map.put("cid", cid);
                map.put("qid", qid);

                // The operation name must stay identical to the one passed to getKdRemoteInfo.
                SoapObject soapObject = new SoapObject("http://voip.example/", "kd_pd_upd");

                soapObject.addProperty("str", Globle_Mode.getJson(context, Globle_Mode.getLocalUser(context).getUsername(), map));
                try {
                    // Blocks until the call returns.
                    String responseStr = Globle.getKdRemoteInfo(context, soapObject, "kd_pd_upd");

                    String result = AESUtils.decrypt(responseStr, PhoneUtils.getDeviceId(context));
                    if (!TextUtils.isEmpty(result)) {
                        JSONObject jsonObject = new JSONObject(result);
                        String codeNumber = jsonObject.getString("retun_code");
                        String message = jsonObject.getString("retun_msg");

                        int code = Integer.valueOf(codeNumber);
                        if (code == 500) {
                            // Success supplies retun_msg and a null value.
                            dataCallbackListener.onSuccess(message, null);
                        } else {
                            dataCallbackListener.onError(message);
                        }
                    } else {
                        // Null or empty decryption result.
                        dataCallbackListener.onError("数据出错，请重试");
                    }
                } catch (ClassCastException | IOException e) {
                    dataCallbackListener.onError("获取数据失败，请重试");
                    e.printStackTrace();
                } catch (XmlPullParserException | JSONException | NumberFormatException | JsonSyntaxException e) {
                    dataCallbackListener.onError("数据解析失败，请重试");
                    e.printStackTrace();
                }

            }
        }).start();
    }

    /**
     * 删除派单
     */
    public static void kd_pd_del(final Context context,
                                 final String id,
                                 final NormalDataCallbackListener<Object> dataCallbackListener) {

        // Sends a single id beside the base keys; the reply carries only a message.
        new Thread(new Runnable() {
            @Override
            public void run() {

                Map<String, String> map = new HashMap<>();
                map.put("pwd", Globle_Mode.getLocalUser(context).getPassword());
                map.put("timespan", Globle_Mode.getTimeSpan());
                // The id string is passed as is, with no check for null or empty here.
                map.put("id", id);

                // The operation name must match the string passed to getKdRemoteInfo below.
                SoapObject soapObject = new SoapObject("http://voip.example/", "kd_pd_del");

                soapObject.addProperty("str", Globle_Mode.getJson(context, Globle_Mode.getLocalUser(context).getUsername(), map));
                try {
                    // Blocks until the call returns.
                    String responseStr = Globle.getKdRemoteInfo(context, soapObject, "kd_pd_del");

                    String result = AESUtils.decrypt(responseStr, PhoneUtils.getDeviceId(context));
                    if (!TextUtils.isEmpty(result)) {
                        JSONObject jsonObject = new JSONObject(result);
                        String codeNumber = jsonObject.getString("retun_code");
                        String message = jsonObject.getString("retun_msg");

                        int code = Integer.valueOf(codeNumber);
                        if (code == 500) {
                            // Success supplies retun_msg and a null value.
                            dataCallbackListener.onSuccess(message, null);
                        } else {
                            dataCallbackListener.onError(message);
                        }
                    } else {
                        // Null or empty decryption result.
                        dataCallbackListener.onError("数据出错，请重试");
                    }
                } catch (ClassCastException | IOException e) {
                    dataCallbackListener.onError("获取数据失败，请重试");
                    e.printStackTrace();
                } catch (XmlPullParserException | JSONException | NumberFormatException | JsonSyntaxException e) {
                    dataCallbackListener.onError("数据解析失败，请重试");
                    e.printStackTrace();
                }

            }
        }).start();
    }

    /**
     * 维修派单列表
     */
    public static void kd_pd_work(final Context context,
                                  final String adddate1,
                                  final String adddate2,
                                  final String zt,
                                  final String pageIndex,
                                  final NormalDataCallbackListener<List<KdOrderBean>> dataCallbackListener) {

        // Takes the same four filter keys and returns the same KdOrderBean list as kd_pd_lst; only
        // the operation name differs.
        new Thread(new Runnable() {
            @Override
            public void run() {

                Map<String, String> map = new HashMap<>();
                map.put("pwd", Globle_Mode.getLocalUser(context).getPassword());
                map.put("timespan", Globle_Mode.getTimeSpan());
                // Keys and spellings match kd_pd_lst exactly, including the lower-case pageIndex.
                map.put("adddate1", adddate1);
                map.put("adddate2", adddate2);
                map.put("zt", zt);
                map.put("pageIndex", pageIndex);

                // The operation name must stay identical to the one passed to getKdRemoteInfo.
                SoapObject soapObject = new SoapObject("http://voip.example/", "kd_pd_work");

                soapObject.addProperty("str", Globle_Mode.getJson(context, Globle_Mode.getLocalUser(context).getUsername(), map));
                try {
                    // Blocks until the call returns.
                    String responseStr = Globle.getKdRemoteInfo(context, soapObject, "kd_pd_work");

                    List<KdOrderBean> readingRecombeans;

                    String result = AESUtils.decrypt(responseStr, PhoneUtils.getDeviceId(context));
                    if (!TextUtils.isEmpty(result)) {
                        JSONObject jsonObject = new JSONObject(result);
                        String codeNumber = jsonObject.getString("retun_code");
                        String message = jsonObject.getString("retun_msg");

                        int code = Integer.valueOf(codeNumber);
                        if (code == 500) {
                            String data = jsonObject.getString("data");

                            Gson gson = new Gson();
                            // Parsed as KdOrderBean elements.
                            readingRecombeans = gson.fromJson(data, new TypeToken<List<KdOrderBean>>() {
                            }.getType());

                            // The full decrypted text is passed first.
                            dataCallbackListener.onSuccess(result, readingRecombeans);
                        } else {
                            dataCallbackListener.onError(message);
                        }
                    } else {
                        // Null or empty decryption result.
                        dataCallbackListener.onError("数据出错，请重试");
                    }
                } catch (ClassCastException | IOException e) {
                    dataCallbackListener.onError("获取数据失败，请重试");
                    e.printStackTrace();
                } catch (XmlPullParserException | JSONException | NumberFormatException | JsonSyntaxException e) {
                    dataCallbackListener.onError("数据解析失败，请重试");
                    e.printStackTrace();
                }

            }
        }).start();
    }

    /**
     * 设备类型列表
     */
    public static void kd_sb_lst(final Context context,
                                 final NormalDataCallbackListener<List<DeviceBean>> dataCallbackListener) {

        // List query with no caller inputs; the result is a list of DeviceBean.
        new Thread(new Runnable() {
            @Override
            public void run() {

                Map<String, String> map = new HashMap<>();
                map.put("pwd", Globle_Mode.getLocalUser(context).getPassword());
                map.put("timespan", Globle_Mode.getTimeSpan());

                // The operation name must match the string passed to getKdRemoteInfo below.
                SoapObject soapObject = new SoapObject("http://voip.example/", "kd_sb_lst");

                soapObject.addProperty("str", Globle_Mode.getJson(context, Globle_Mode.getLocalUser(context).getUsername(), map));
                try {
                    // Blocks until the call returns.
                    String responseStr = Globle.getKdRemoteInfo(context, soapObject, "kd_sb_lst");

                    List<DeviceBean> readingRecombeans;

                    String result = AESUtils.decrypt(responseStr, PhoneUtils.getDeviceId(context));
                    if (!TextUtils.isEmpty(result)) {
                        JSONObject jsonObject = new JSONObject(result);
                        String codeNumber = jsonObject.getString("retun_code");
                        String message = jsonObject.getString("retun_msg");

                        int code = Integer.valueOf(codeNumber);
                        if (code == 500) {
                            String data = jsonObject.getString("data");

                            Gson gson = new Gson();
                            // Parsed as DeviceBean elements.
                            readingRecombeans = gson.fromJson(data, new TypeToken<List<DeviceBean>>() {
                            }.getType());

                            // The full decrypted text is passed first.
                            dataCallbackListener.onSuccess(result, readingRecombeans);
                        } else {
                            dataCallbackListener.onError(message);
                        }
                    } else {
                        // Null or empty decryption result.
                        dataCallbackListener.onError("数据出错，请重试");
                    }
                } catch (ClassCastException | IOException e) {
                    dataCallbackListener.onError("获取数据失败，请重试");
                    e.printStackTrace();
                } catch (XmlPullParserException | JSONException | NumberFormatException | JsonSyntaxException e) {
                    dataCallbackListener.onError("数据解析失败，请重试");
                    e.printStackTrace();
                }

            }
        }).start();
    }

    /**
     * 电视盒列表
     */
    public static void tv_sb_lst(final Context context,
                                 final NormalDataCallbackListener<List<StbBean>> dataCallbackListener) {

        // Same shape as kd_sb_lst, but it calls tv_sb_lst and parses StbBean elements.
        new Thread(new Runnable() {
            @Override
            public void run() {

                Map<String, String> map = new HashMap<>();
                map.put("pwd", Globle_Mode.getLocalUser(context).getPassword());
                map.put("timespan", Globle_Mode.getTimeSpan());

                // The operation name must stay identical to the one passed to getKdRemoteInfo.
                SoapObject soapObject = new SoapObject("http://voip.example/", "tv_sb_lst");

                soapObject.addProperty("str", Globle_Mode.getJson(context, Globle_Mode.getLocalUser(context).getUsername(), map));
                try {
                    // Blocks until the call returns.
                    String responseStr = Globle.getKdRemoteInfo(context, soapObject, "tv_sb_lst");

                    List<StbBean> recombeans;

                    String result = AESUtils.decrypt(responseStr, PhoneUtils.getDeviceId(context));
                    if (!TextUtils.isEmpty(result)) {
                        JSONObject jsonObject = new JSONObject(result);
                        String codeNumber = jsonObject.getString("retun_code");
                        String message = jsonObject.getString("retun_msg");

                        int code = Integer.valueOf(codeNumber);
                        if (code == 500) {
                            String data = jsonObject.getString("data");

                            Gson gson = new Gson();
                            // Parsed as StbBean elements.
                            recombeans = gson.fromJson(data, new TypeToken<List<StbBean>>() {
                            }.getType());

                            // The full decrypted text is passed first.
                            dataCallbackListener.onSuccess(result, recombeans);
                        } else {
                            dataCallbackListener.onError(message);
                        }
                    } else {
                        // Null or empty decryption result.
                        dataCallbackListener.onError("数据出错，请重试");
                    }
                } catch (ClassCastException | IOException e) {
                    dataCallbackListener.onError("获取数据失败，请重试");
                    e.printStackTrace();
                } catch (XmlPullParserException | JSONException | NumberFormatException | JsonSyntaxException e) {
                    dataCallbackListener.onError("数据解析失败，请重试");
                    e.printStackTrace();
                }

            }
        }).start();
    }

    /**
     * 派单绑定猫
     */
    public static void kd_user_bind(final Context context,
                                    final String id,
                                    final String ontsn,
                                    final String lat,
                                    final String lng,
                                    final NormalDataCallbackListener<Object> dataCallbackListener) {

        // Sends id, ontsn, lat and lng; the reply carries only a message.
        new Thread(new Runnable() {
            @Override
            public void run() {

                Map<String, String> map = new HashMap<>();
                map.put("pwd", Globle_Mode.getLocalUser(context).getPassword());
                map.put("timespan", Globle_Mode.getTimeSpan());
                // This operation uses the key names lat and lng, while several other methods send
                // la and lo. Keep each method's spelling as written, because the maps are keyed by
                // exact strings.
                map.put("id", id);
                map.put("ontsn", ontsn);
                map.put("lat", lat);
                map.put("lng", lng);

                // The operation name must match the string passed to getKdRemoteInfo below.
                SoapObject soapObject = new SoapObject("http://voip.example/", "kd_user_bind");

                soapObject.addProperty("str", Globle_Mode.getJson(context, Globle_Mode.getLocalUser(context).getUsername(), map));
                try {
                    // Blocks until the call returns.
                    String responseStr = Globle.getKdRemoteInfo(context, soapObject, "kd_user_bind");

                    String result = AESUtils.decrypt(responseStr, PhoneUtils.getDeviceId(context));
                    if (!TextUtils.isEmpty(result)) {
                        JSONObject jsonObject = new JSONObject(result);
                        String codeNumber = jsonObject.getString("retun_code");
                        String message = jsonObject.getString("retun_msg");

                        int code = Integer.valueOf(codeNumber);
                        if (code == 500) {
                            // Success supplies retun_msg and a null value.
                            dataCallbackListener.onSuccess(message, null);
                        } else {
                            dataCallbackListener.onError(message);
                        }
                    } else {
                        // Null or empty decryption result.
                        dataCallbackListener.onError("数据出错，请重试");
                    }
                } catch (ClassCastException | IOException e) {
                    dataCallbackListener.onError("获取数据失败，请重试");
                    e.printStackTrace();
                } catch (XmlPullParserException | JSONException | NumberFormatException | JsonSyntaxException e) {
                    dataCallbackListener.onError("数据解析失败，请重试");
                    e.printStackTrace();
                }

            }
        }).start();
    }

    /**
     * 修改工单
     */
    public static void kd_user_bd_gm2(final Context context,
                                      final String id,
                                      final String la,
                                      final String lo,
                                      final String apid,
                                      final String aplx,
                                      final String ontsn,
                                      final String fgdk,
                                      final ArrayList<String> apimg,
                                      final NormalDataCallbackListener<Object> dataCallbackListener) {

        // Sends seven string values and one list of images, which is turned into a single string
        // before sending.
        new Thread(new Runnable() {
            @Override
            public void run() {

                Map<String, String> map = new HashMap<>();
                map.put("pwd", Globle_Mode.getLocalUser(context).getPassword());
                map.put("timespan", Globle_Mode.getTimeSpan());
                map.put("id", id);
                map.put("la", la);
                map.put("lo", lo);
                map.put("apid", apid);
                map.put("aplx", aplx);
                map.put("ontsn", ontsn);
                map.put("fgdk", fgdk);
                // getImgString turns the ArrayList into one string value for apimg. It runs on the
                // worker thread before the SoapObject is created and outside the try, so a failure
                // inside it produces no callback.
                map.put("apimg", Globle_Mode.getImgString(context, apimg));

                // The operation name must stay identical to the one passed to getKdRemoteInfo.
                SoapObject soapObject = new SoapObject("http://voip.example/", "kd_user_bd_gm2");

                soapObject.addProperty("str", Globle_Mode.getJson(context, Globle_Mode.getLocalUser(context).getUsername(), map));
                try {
                    // Blocks until the call returns.
                    String responseStr = Globle.getKdRemoteInfo(context, soapObject, "kd_user_bd_gm2");

                    String result = AESUtils.decrypt(responseStr, PhoneUtils.getDeviceId(context));
                    if (!TextUtils.isEmpty(result)) {
                        JSONObject jsonObject = new JSONObject(result);
                        String codeNumber = jsonObject.getString("retun_code");
                        String message = jsonObject.getString("retun_msg");

                        int code = Integer.valueOf(codeNumber);
                        if (code == 500) {
                            // Success supplies retun_msg and a null value.
                            dataCallbackListener.onSuccess(message, null);
                        } else {
                            dataCallbackListener.onError(message);
                        }
                    } else {
                        // Null or empty decryption result.
                        dataCallbackListener.onError("数据出错，请重试");
                    }
                } catch (ClassCastException | IOException e) {
                    dataCallbackListener.onError("获取数据失败，请重试");
                    e.printStackTrace();
                } catch (XmlPullParserException | JSONException | NumberFormatException | JsonSyntaxException e) {
                    dataCallbackListener.onError("数据解析失败，请重试");
                    e.printStackTrace();
                }

            }
        }).start();
    }

    /**
     * 修改工单更换光猫
     */
    public static void kd_user_ghgm2(final Context context,
                                     final String username,
                                     final String newontsn,
                                     final NormalDataCallbackListener<Object> dataCallbackListener) {

        // Sends username and newontsn; the reply carries only a message.
        new Thread(new Runnable() {
            @Override
            public void run() {

                Map<String, String> map = new HashMap<>();
                map.put("pwd", Globle_Mode.getLocalUser(context).getPassword());
                map.put("timespan", Globle_Mode.getTimeSpan());
                // Both values are sent as given, and newontsn is not compared with any current
                // value here.
                map.put("username", username);
                map.put("newontsn", newontsn);

                // The operation name must match the string passed to getKdRemoteInfo below.
                SoapObject soapObject = new SoapObject("http://voip.example/", "kd_user_ghgm2");

                soapObject.addProperty("str", Globle_Mode.getJson(context, Globle_Mode.getLocalUser(context).getUsername(), map));
                try {
                    // Blocks until the call returns.
                    String responseStr = Globle.getKdRemoteInfo(context, soapObject, "kd_user_ghgm2");

                    String result = AESUtils.decrypt(responseStr, PhoneUtils.getDeviceId(context));
                    if (!TextUtils.isEmpty(result)) {
                        JSONObject jsonObject = new JSONObject(result);
                        String codeNumber = jsonObject.getString("retun_code");
                        String message = jsonObject.getString("retun_msg");

                        int code = Integer.valueOf(codeNumber);
                        if (code == 500) {
                            // Success supplies retun_msg and a null value.
                            dataCallbackListener.onSuccess(message, null);
                        } else {
                            dataCallbackListener.onError(message);
                        }
                    } else {
                        // Null or empty decryption result.
                        dataCallbackListener.onError("数据出错，请重试");
                    }
                } catch (ClassCastException | IOException e) {
                    dataCallbackListener.onError("获取数据失败，请重试");
                    e.printStackTrace();
                } catch (XmlPullParserException | JSONException | NumberFormatException | JsonSyntaxException e) {
                    dataCallbackListener.onError("数据解析失败，请重试");
                    e.printStackTrace();
                }

            }
        }).start();
    }

    /**
     * 维修派单完成
     */
    public static void kd_pd_wx2(final Context context,
                                 final String id,
                                 final String zt,
                                 final String tsid,
                                 final String ms,
                                 final String bz,
                                 final String lo,
                                 final String la,
                                 final NormalDataCallbackListener<Object> dataCallbackListener) {

        // Sends seven caller values and expects no data back.
        new Thread(new Runnable() {
            @Override
            public void run() {

                Map<String, String> map = new HashMap<>();
                map.put("pwd", Globle_Mode.getLocalUser(context).getPassword());
                map.put("timespan", Globle_Mode.getTimeSpan());
                // lo is put before la here and after it elsewhere. Since HashMap is unordered,
                // this makes no difference to the request.
                map.put("id", id);
                map.put("zt", zt);
                map.put("tsid", tsid);
                map.put("ms", ms);
                map.put("bz", bz);
                map.put("lo", lo);
                map.put("la", la);

                // The operation name must stay identical to the one passed to getKdRemoteInfo.
                SoapObject soapObject = new SoapObject("http://voip.example/", "kd_pd_wx2");

                soapObject.addProperty("str", Globle_Mode.getJson(context, Globle_Mode.getLocalUser(context).getUsername(), map));
                try {
                    // Blocks until the call returns.
                    String responseStr = Globle.getKdRemoteInfo(context, soapObject, "kd_pd_wx2");

                    String result = AESUtils.decrypt(responseStr, PhoneUtils.getDeviceId(context));
                    if (!TextUtils.isEmpty(result)) {
                        JSONObject jsonObject = new JSONObject(result);
                        String codeNumber = jsonObject.getString("retun_code");
                        String message = jsonObject.getString("retun_msg");

                        int code = Integer.valueOf(codeNumber);
                        if (code == 500) {
                            // Success supplies retun_msg and a null value.
                            dataCallbackListener.onSuccess(message, null);
                        } else {
                            dataCallbackListener.onError(message);
                        }
                    } else {
                        // Null or empty decryption result.
                        dataCallbackListener.onError("数据出错，请重试");
                    }
                } catch (ClassCastException | IOException e) {
                    dataCallbackListener.onError("获取数据失败，请重试");
                    e.printStackTrace();
                } catch (XmlPullParserException | JSONException | NumberFormatException | JsonSyntaxException e) {
                    dataCallbackListener.onError("数据解析失败，请重试");
                    e.printStackTrace();
                }

            }
        }).start();
    }

    /**
     * 投诉类型列表
     */
    public static void kd_ts_lst(final Context context,
                                 final String lx,
                                 final NormalDataCallbackListener<List<KdTsBean>> dataCallbackListener) {

        // List query filtered by the single lx value; the result is a list of KdTsBean.
        new Thread(new Runnable() {
            @Override
            public void run() {

                Map<String, String> map = new HashMap<>();
                map.put("pwd", Globle_Mode.getLocalUser(context).getPassword());
                map.put("timespan", Globle_Mode.getTimeSpan());
                // lx is the only filter added to the base keys.
                map.put("lx", lx);

                // The operation name must match the string passed to getKdRemoteInfo below.
                SoapObject soapObject = new SoapObject("http://voip.example/", "kd_ts_lst");

                soapObject.addProperty("str", Globle_Mode.getJson(context, Globle_Mode.getLocalUser(context).getUsername(), map));
                try {
                    // Blocks until the call returns.
                    String responseStr = Globle.getKdRemoteInfo(context, soapObject, "kd_ts_lst");

                    List<KdTsBean> recombeans;

                    String result = AESUtils.decrypt(responseStr, PhoneUtils.getDeviceId(context));
                    if (!TextUtils.isEmpty(result)) {
                        JSONObject jsonObject = new JSONObject(result);
                        String codeNumber = jsonObject.getString("retun_code");
                        String message = jsonObject.getString("retun_msg");

                        int code = Integer.valueOf(codeNumber);
                        if (code == 500) {
                            String data = jsonObject.getString("data");

                            Gson gson = new Gson();
                            // Parsed as KdTsBean elements.
                            recombeans = gson.fromJson(data, new TypeToken<List<KdTsBean>>() {
                            }.getType());

                            // Unlike the earlier list calls, the first argument is retun_msg
                            // rather than the decrypted text. Listeners shared between methods
                            // must not assume either form.
                            dataCallbackListener.onSuccess(message, recombeans);
                        } else {
                            dataCallbackListener.onError(message);
                        }
                    } else {
                        // Null or empty decryption result.
                        dataCallbackListener.onError("数据出错，请重试");
                    }
                } catch (ClassCastException | IOException e) {
                    dataCallbackListener.onError("获取数据失败，请重试");
                    e.printStackTrace();
                } catch (XmlPullParserException | JSONException | NumberFormatException | JsonSyntaxException e) {
                    dataCallbackListener.onError("数据解析失败，请重试");
                    e.printStackTrace();
                }

            }
        }).start();
    }

    /**
     * 派单生成账号并返回用户信息
     */
    public static void kd_user_info(final Context context,
                                    final String username,
                                    final NormalDataCallbackListener<KdDetailBean> dataCallbackListener) {

        // Sends one username and receives one KdDetailBean object rather than a list.
        new Thread(new Runnable() {
            @Override
            public void run() {

                Map<String, String> map = new HashMap<>();
                map.put("pwd", Globle_Mode.getLocalUser(context).getPassword());
                map.put("timespan", Globle_Mode.getTimeSpan());
                // Only username is added to the base keys.
                map.put("username", username);

                // The operation name must stay identical to the one passed to getKdRemoteInfo.
                SoapObject soapObject = new SoapObject("http://voip.example/", "kd_user_info");

                soapObject.addProperty("str", Globle_Mode.getJson(context, Globle_Mode.getLocalUser(context).getUsername(), map));
                try {
                    // Blocks until the call returns.
                    String responseStr = Globle.getKdRemoteInfo(context, soapObject, "kd_user_info");

                    // Assigned only on the 500 path, and the compiler enforces that it is set
                    // before onSuccess reads it.
                    KdDetailBean bean;
                    String result = AESUtils.decrypt(responseStr, PhoneUtils.getDeviceId(context));
                    if (!TextUtils.isEmpty(result)) {
                        JSONObject jsonObject = new JSONObject(result);
                        String codeNumber = jsonObject.getString("retun_code");
                        String message = jsonObject.getString("retun_msg");

                        int code = Integer.valueOf(codeNumber);
                        if (code == 500) {
                            String data = jsonObject.getString("data");

                            Gson gson = new Gson();
                            // Uses the class form because data must be a single object. An array
                            // here throws JsonSyntaxException, which is reported as a parse
                            // failure.
                            bean = gson.fromJson(data, KdDetailBean.class);

                            // retun_msg comes first, not the decrypted text.
                            dataCallbackListener.onSuccess(message, bean);
                        } else {
                            dataCallbackListener.onError(message);
                        }
                    } else {
                        // Null or empty decryption result.
                        dataCallbackListener.onError("数据出错，请重试");
                    }
                } catch (ClassCastException | IOException e) {
                    dataCallbackListener.onError("获取数据失败，请重试");
                    e.printStackTrace();
                } catch (XmlPullParserException | JSONException | NumberFormatException | JsonSyntaxException e) {
                    dataCallbackListener.onError("数据解析失败，请重试");
                    e.printStackTrace();
                }

            }
        }).start();
    }

    /**
     * 机顶盒扫描绑定账号
     */
    public static void kd_tv_bind(final Context context,
                                  final String azg,
                                  final String mac,
                                  final NormalDataCallbackListener<Object> dataCallbackListener) {

        // Sends azg and mac; the reply carries only a message.
        new Thread(new Runnable() {
            @Override
            public void run() {

                Map<String, String> map = new HashMap<>();
                map.put("pwd", Globle_Mode.getLocalUser(context).getPassword());
                map.put("timespan", Globle_Mode.getTimeSpan());
                // Both strings are passed as given; the mac format is not checked here.
                map.put("azg", azg);
                map.put("mac", mac);

                // The operation name must match the string passed to getKdRemoteInfo below.
                SoapObject soapObject = new SoapObject("http://voip.example/", "kd_tv_bind");

                soapObject.addProperty("str", Globle_Mode.getJson(context, Globle_Mode.getLocalUser(context).getUsername(), map));
                try {
                    // Blocks until the call returns.
                    String responseStr = Globle.getKdRemoteInfo(context, soapObject, "kd_tv_bind");

                    String result = AESUtils.decrypt(responseStr, PhoneUtils.getDeviceId(context));
                    if (!TextUtils.isEmpty(result)) {
                        JSONObject jsonObject = new JSONObject(result);
                        String codeNumber = jsonObject.getString("retun_code");
                        String message = jsonObject.getString("retun_msg");

                        int code = Integer.valueOf(codeNumber);
                        if (code == 500) {
                            // Success supplies retun_msg and a null value.
                            dataCallbackListener.onSuccess(message, null);
                        } else {
                            dataCallbackListener.onError(message);
                        }
                    } else {
                        // Null or empty decryption result.
                        dataCallbackListener.onError("数据出错，请重试");
                    }
                } catch (ClassCastException | IOException e) {
                    dataCallbackListener.onError("获取数据失败，请重试");
                    e.printStackTrace();
                } catch (XmlPullParserException | JSONException | NumberFormatException | JsonSyntaxException e) {
                    dataCallbackListener.onError("数据解析失败，请重试");
                    e.printStackTrace();
                }

            }
        }).start();
    }

    /**
     * 光猫更换完成
     */
    public static void kd_pd_gdcg(final Context context,
                                  final String id,
                                  final String bz,
                                  final NormalDataCallbackListener<Object> dataCallbackListener) {

        // Sends id and bz. Its request has the same keys as kd_pd_gdsb; only the operation name
        // differs.
        new Thread(new Runnable() {
            @Override
            public void run() {

                Map<String, String> map = new HashMap<>();
                map.put("pwd", Globle_Mode.getLocalUser(context).getPassword());
                map.put("timespan", Globle_Mode.getTimeSpan());
                map.put("id", id);
                map.put("bz", bz);

                // The operation name must stay identical to the one passed to getKdRemoteInfo.
                SoapObject soapObject = new SoapObject("http://voip.example/", "kd_pd_gdcg");

                soapObject.addProperty("str", Globle_Mode.getJson(context, Globle_Mode.getLocalUser(context).getUsername(), map));
                try {
                    // Blocks until the call returns.
                    String responseStr = Globle.getKdRemoteInfo(context, soapObject, "kd_pd_gdcg");

                    String result = AESUtils.decrypt(responseStr, PhoneUtils.getDeviceId(context));
                    if (!TextUtils.isEmpty(result)) {
                        JSONObject jsonObject = new JSONObject(result);
                        String codeNumber = jsonObject.getString("retun_code");
                        String message = jsonObject.getString("retun_msg");

                        int code = Integer.valueOf(codeNumber);
                        if (code == 500) {
                            // Success supplies retun_msg and a null value.
                            dataCallbackListener.onSuccess(message, null);
                        } else {
                            dataCallbackListener.onError(message);
                        }
                    } else {
                        // Null or empty decryption result.
                        dataCallbackListener.onError("数据出错，请重试");
                    }
                } catch (ClassCastException | IOException e) {
                    dataCallbackListener.onError("获取数据失败，请重试");
                    e.printStackTrace();
                } catch (XmlPullParserException | JSONException | NumberFormatException | JsonSyntaxException e) {
                    dataCallbackListener.onError("数据解析失败，请重试");
                    e.printStackTrace();
                }

            }
        }).start();
    }

    /**
     * 设备更换完成
     */
    public static void kd_pd_gdsb(final Context context,
                                  final String id,
                                  final String bz,
                                  final NormalDataCallbackListener<Object> dataCallbackListener) {

        // Key for key the same request as kd_pd_gdcg, sent to the kd_pd_gdsb operation.
        new Thread(new Runnable() {
            @Override
            public void run() {

                Map<String, String> map = new HashMap<>();
                map.put("pwd", Globle_Mode.getLocalUser(context).getPassword());
                map.put("timespan", Globle_Mode.getTimeSpan());
                map.put("id", id);
                map.put("bz", bz);

                // The operation name must match the string passed to getKdRemoteInfo below.
                SoapObject soapObject = new SoapObject("http://voip.example/", "kd_pd_gdsb");

                soapObject.addProperty("str", Globle_Mode.getJson(context, Globle_Mode.getLocalUser(context).getUsername(), map));
                try {
                    // Blocks until the call returns.
                    String responseStr = Globle.getKdRemoteInfo(context, soapObject, "kd_pd_gdsb");

                    String result = AESUtils.decrypt(responseStr, PhoneUtils.getDeviceId(context));
                    if (!TextUtils.isEmpty(result)) {
                        JSONObject jsonObject = new JSONObject(result);
                        String codeNumber = jsonObject.getString("retun_code");
                        String message = jsonObject.getString("retun_msg");

                        int code = Integer.valueOf(codeNumber);
                        if (code == 500) {
                            // Success supplies retun_msg and a null value.
                            dataCallbackListener.onSuccess(message, null);
                        } else {
                            dataCallbackListener.onError(message);
                        }
                    } else {
                        // Null or empty decryption result.
                        dataCallbackListener.onError("数据出错，请重试");
                    }
                } catch (ClassCastException | IOException e) {
                    dataCallbackListener.onError("获取数据失败，请重试");
                    e.printStackTrace();
                } catch (XmlPullParserException | JSONException | NumberFormatException | JsonSyntaxException e) {
                    dataCallbackListener.onError("数据解析失败，请重试");
                    e.printStackTrace();
                }

            }
        }).start();
    }

    /**
     * 客户管理
     */
    public static void kd_user_gl(final Context context,
                                  final String ssdl,
                                  final String uid,
                                  final String username,
                                  final String zhuzhi,
                                  final String xingming,
                                  final String adddate1,
                                  final String adddate2,
                                  final String disable_time1,
                                  final String disable_time2,
                                  final String lck,
                                  final String pageIndex,
                                  final NormalDataCallbackListener<List<KdSearchResultBean>> dataCallbackListener) {

        // Paged search with eleven caller filters, returning a list of KdSearchResultBean.
        new Thread(new Runnable() {
            @Override
            public void run() {

                Map<String, String> map = new HashMap<>();
                map.put("pwd", Globle_Mode.getLocalUser(context).getPassword());
                map.put("timespan", Globle_Mode.getTimeSpan());
                // Each filter is stored exactly as passed. An unused filter must be sent as
                // whatever value the server treats as blank, because nothing here drops empty or
                // null entries.
                map.put("ssdl", ssdl);
                map.put("uid", uid);
                map.put("username", username);
                map.put("zhuzhi", zhuzhi);
                map.put("xingming", xingming);
                map.put("adddate1", adddate1);
                map.put("adddate2", adddate2);
                map.put("disable_time1", disable_time1);
                map.put("disable_time2", disable_time2);
                map.put("lck", lck);
                // The page key here is the lower-case pageIndex, as in kd_pd_lst.
                map.put("pageIndex", pageIndex);

                // The operation name must stay identical to the one passed to getKdRemoteInfo.
                SoapObject soapObject = new SoapObject("http://voip.example/", "kd_user_gl");

                soapObject.addProperty("str", Globle_Mode.getJson(context, Globle_Mode.getLocalUser(context).getUsername(), map));
                try {
                    // Blocks until the call returns.
                    String responseStr = Globle.getKdRemoteInfo(context, soapObject, "kd_user_gl");

                    List<KdSearchResultBean> recombeans;

                    String result = AESUtils.decrypt(responseStr, PhoneUtils.getDeviceId(context));
                    if (!TextUtils.isEmpty(result)) {
                        JSONObject jsonObject = new JSONObject(result);
                        String codeNumber = jsonObject.getString("retun_code");
                        String message = jsonObject.getString("retun_msg");

                        int code = Integer.valueOf(codeNumber);
                        if (code == 500) {
                            String data = jsonObject.getString("data");

                            Gson gson = new Gson();
                            // Parsed as KdSearchResultBean elements.
                            recombeans = gson.fromJson(data, new TypeToken<List<KdSearchResultBean>>() {
                            }.getType());

                            // retun_msg comes first.
                            dataCallbackListener.onSuccess(message, recombeans);
                        } else {
                            dataCallbackListener.onError(message);
                        }
                    } else {
                        // Null or empty decryption result.
                        dataCallbackListener.onError("数据出错，请重试");
                    }
                } catch (ClassCastException | IOException e) {
                    dataCallbackListener.onError("获取数据失败，请重试");
                    e.printStackTrace();
                } catch (XmlPullParserException | JSONException | NumberFormatException | JsonSyntaxException e) {
                    dataCallbackListener.onError("数据解析失败，请重试");
                    e.printStackTrace();
                }

            }
        }).start();
    }

    /**
     * 管理界面菜单数据
     */
    public static void kd_gl_menu(final Context context,
                                  final NormalDataCallbackListener<List<KdMenuBean>> dataCallbackListener) {

        // Takes no inputs and returns a list of KdMenuBean.
        new Thread(new Runnable() {
            @Override
            public void run() {

                Map<String, String> map = new HashMap<>();
                map.put("pwd", Globle_Mode.getLocalUser(context).getPassword());
                map.put("timespan", Globle_Mode.getTimeSpan());

                // The operation name must match the string passed to getKdRemoteInfo below.
                SoapObject soapObject = new SoapObject("http://voip.example/", "kd_gl_menu");

                soapObject.addProperty("str", Globle_Mode.getJson(context, Globle_Mode.getLocalUser(context).getUsername(), map));
                try {
                    // Blocks until the call returns.
                    String responseStr = Globle.getKdRemoteInfo(context, soapObject, "kd_gl_menu");

                    List<KdMenuBean> recombeans;

                    String result = AESUtils.decrypt(responseStr, PhoneUtils.getDeviceId(context));
                    if (!TextUtils.isEmpty(result)) {
                        JSONObject jsonObject = new JSONObject(result);
                        String codeNumber = jsonObject.getString("retun_code");
                        String message = jsonObject.getString("retun_msg");

                        int code = Integer.valueOf(codeNumber);
                        if (code == 500) {
                            String data = jsonObject.getString("data");

                            Gson gson = new Gson();
                            // Parsed as KdMenuBean elements.
                            recombeans = gson.fromJson(data, new TypeToken<List<KdMenuBean>>() {
                            }.getType());

                            // retun_msg comes first.
                            dataCallbackListener.onSuccess(message, recombeans);
                        } else {
                            dataCallbackListener.onError(message);
                        }
                    } else {
                        // Null or empty decryption result.
                        dataCallbackListener.onError("数据出错，请重试");
                    }
                } catch (ClassCastException | IOException e) {
                    dataCallbackListener.onError("获取数据失败，请重试");
                    e.printStackTrace();
                } catch (XmlPullParserException | JSONException | NumberFormatException | JsonSyntaxException e) {
                    dataCallbackListener.onError("数据解析失败，请重试");
                    e.printStackTrace();
                }

            }
        }).start();
    }

    /**
     * 合作商列表
     */
    public static void kd_dl_lst(final Context context,
                                 final NormalDataCallbackListener<List<KdPartnerBean>> dataCallbackListener) {

        // Takes no inputs and returns a list of KdPartnerBean.
        new Thread(new Runnable() {
            @Override
            public void run() {

                Map<String, String> map = new HashMap<>();
                map.put("pwd", Globle_Mode.getLocalUser(context).getPassword());
                map.put("timespan", Globle_Mode.getTimeSpan());

                // The operation name must stay identical to the one passed to getKdRemoteInfo.
                SoapObject soapObject = new SoapObject("http://voip.example/", "kd_dl_lst");

                soapObject.addProperty("str", Globle_Mode.getJson(context, Globle_Mode.getLocalUser(context).getUsername(), map));
                try {
                    // Blocks until the call returns.
                    String responseStr = Globle.getKdRemoteInfo(context, soapObject, "kd_dl_lst");

                    List<KdPartnerBean> recombeans;

                    String result = AESUtils.decrypt(responseStr, PhoneUtils.getDeviceId(context));
                    if (!TextUtils.isEmpty(result)) {
                        JSONObject jsonObject = new JSONObject(result);
                        String codeNumber = jsonObject.getString("retun_code");
                        String message = jsonObject.getString("retun_msg");

                        int code = Integer.valueOf(codeNumber);
                        if (code == 500) {
                            String data = jsonObject.getString("data");

                            Gson gson = new Gson();
                            // Parsed as KdPartnerBean elements.
                            recombeans = gson.fromJson(data, new TypeToken<List<KdPartnerBean>>() {
                            }.getType());

                            // retun_msg comes first.
                            dataCallbackListener.onSuccess(message, recombeans);
                        } else {
                            dataCallbackListener.onError(message);
                        }
                    } else {
                        // Null or empty decryption result.
                        dataCallbackListener.onError("数据出错，请重试");
                    }
                } catch (ClassCastException | IOException e) {
                    dataCallbackListener.onError("获取数据失败，请重试");
                    e.printStackTrace();
                } catch (XmlPullParserException | JSONException | NumberFormatException | JsonSyntaxException e) {
                    dataCallbackListener.onError("数据解析失败，请重试");
                    e.printStackTrace();
                }

            }
        }).start();
    }

    /**
     * 新增合作商
     */
    public static void kd_dl_add(final Context context,
                                 final String dlusername,
                                 final NormalDataCallbackListener<Object> dataCallbackListener) {

        // Sends one dlusername; the reply carries only a message.
        new Thread(new Runnable() {
            @Override
            public void run() {

                Map<String, String> map = new HashMap<>();
                map.put("pwd", Globle_Mode.getLocalUser(context).getPassword());
                map.put("timespan", Globle_Mode.getTimeSpan());
                // dlusername is a separate key from the local username that getJson sends, so both
                // travel in one request.
                map.put("dlusername", dlusername);

                // The operation name must match the string passed to getKdRemoteInfo below.
                SoapObject soapObject = new SoapObject("http://voip.example/", "kd_dl_add");

                soapObject.addProperty("str", Globle_Mode.getJson(context, Globle_Mode.getLocalUser(context).getUsername(), map));
                try {
                    // Blocks until the call returns.
                    String responseStr = Globle.getKdRemoteInfo(context, soapObject, "kd_dl_add");

                    String result = AESUtils.decrypt(responseStr, PhoneUtils.getDeviceId(context));
                    if (!TextUtils.isEmpty(result)) {
                        JSONObject jsonObject = new JSONObject(result);
                        String codeNumber = jsonObject.getString("retun_code");
                        String message = jsonObject.getString("retun_msg");

                        int code = Integer.valueOf(codeNumber);
                        if (code == 500) {
                            // Success supplies retun_msg and a null value.
                            dataCallbackListener.onSuccess(message, null);
                        } else {
                            dataCallbackListener.onError(message);
                        }
                    } else {
                        // Null or empty decryption result.
                        dataCallbackListener.onError("数据出错，请重试");
                    }
                } catch (ClassCastException | IOException e) {
                    dataCallbackListener.onError("获取数据失败，请重试");
                    e.printStackTrace();
                } catch (XmlPullParserException | JSONException | NumberFormatException | JsonSyntaxException e) {
                    dataCallbackListener.onError("数据解析失败，请重试");
                    e.printStackTrace();
                }

            }
        }).start();
    }

    /**
     * 地图获取合作商文件、地理位置等信息
     */
    public static void kd_dw_com(final Context context,
                                 final KdPointMapTypeListener listener) {

        // One reply carries six lists and three plain strings, all delivered in a single
        // KdPointMapTypeListener.onSuccess call. The request has only the base keys.
        new Thread(new Runnable() {
            @Override
            public void run() {

                Map<String, String> map = new HashMap<>();
                map.put("pwd", Globle_Mode.getLocalUser(context).getPassword());
                map.put("timespan", Globle_Mode.getTimeSpan());

                // The operation name must stay identical to the one passed to getKdRemoteInfo.
                SoapObject soapObject = new SoapObject("http://voip.example/", "kd_dw_com");

                soapObject.addProperty("str", Globle_Mode.getJson(context, Globle_Mode.getLocalUser(context).getUsername(), map));
                try {
                    // Blocks until the call returns.
                    String responseStr = Globle.getKdRemoteInfo(context, soapObject, "kd_dw_com");

                    // Six result holders. Three of them (from lx, dq and zt) share
                    // KdProjectCableBean as their element type, so a change to that bean affects
                    // all three lists.
                    List<KdPointMapTypeDistanceBean> bean1s;
                    List<KdPointMapTypeLbBean> bean2s;
                    List<KdProjectCableBean> bean3s;
                    List<KdProjectLbBean> bean4s;
                    List<KdProjectCableBean> bean5s;
                    List<KdProjectCableBean> bean6s;

                    String result = AESUtils.decrypt(responseStr, PhoneUtils.getDeviceId(context));
                    if (!TextUtils.isEmpty(result)) {
                        JSONObject jsonObject = new JSONObject(result);
                        String codeNumber = jsonObject.getString("retun_code");
                        String message = jsonObject.getString("retun_msg");

                        int code = Integer.valueOf(codeNumber);
                        if (code == 500) {
                            // A single Gson instance serves all six parses in this branch.
                            Gson gson = new Gson();

                            // The reply key is num; the local name distance holds only its JSON
                            // text, which is parsed as KdPointMapTypeDistanceBean elements.
                            String distance = jsonObject.getString("num");
                            bean1s = gson.fromJson(distance, new TypeToken<List<KdPointMapTypeDistanceBean>>() {
                            }.getType());

                            // data is parsed as KdPointMapTypeLbBean elements.
                            String data = jsonObject.getString("data");
                            bean2s = gson.fromJson(data, new TypeToken<List<KdPointMapTypeLbBean>>() {
                            }.getType());

                            // lx is parsed as KdProjectCableBean elements.
                            String lx = jsonObject.getString("lx");
                            bean3s = gson.fromJson(lx, new TypeToken<List<KdProjectCableBean>>() {
                            }.getType());

                            // lblist is the only list here parsed as KdProjectLbBean.
                            String lblist = jsonObject.getString("lblist");
                            bean4s = gson.fromJson(lblist, new TypeToken<List<KdProjectLbBean>>() {
                            }.getType());

                            // dq uses the same element type as lx.
                            String dq = jsonObject.getString("dq");
                            bean5s = gson.fromJson(dq, new TypeToken<List<KdProjectCableBean>>() {
                            }.getType());

                            // zt also uses KdProjectCableBean.
                            String zt = jsonObject.getString("zt");
                            bean6s = gson.fromJson(zt, new TypeToken<List<KdProjectCableBean>>() {
                            }.getType());

                            // action, wzjl and sjjl are kept as raw strings. A numeric or boolean
                            // value comes back in its text form, because getString coerces.
                            String action = jsonObject.getString("action");

                            String wzjl = jsonObject.getString("wzjl");

                            String sjjl = jsonObject.getString("sjjl");

                            // Arguments follow the read order: message, the six lists, then
                            // action, wzjl and sjjl. All nine keys are read before this call, so
                            // one missing key means onSuccess never runs and the caller receives
                            // only the parse-failure message.
                            listener.onSuccess(message, bean1s, bean2s, bean3s, bean4s, bean5s, bean6s, action, wzjl, sjjl);
                        } else {
                            // Non-500 statuses reach the listener's onError with retun_msg, just
                            // as for the simpler listener type.
                            listener.onError(message);
                        }
                    } else {
                        // Null or empty decryption result.
                        listener.onError("数据出错，请重试");
                    }
                } catch (ClassCastException | IOException e) {
                    // This listener type receives the same fixed failure texts as
                    // NormalDataCallbackListener.
                    listener.onError("获取数据失败，请重试");
                    e.printStackTrace();
                } catch (XmlPullParserException | JSONException | NumberFormatException | JsonSyntaxException e) {
                    // Covers a missing key or a shape mismatch in any of the six lists.
                    listener.onError("数据解析失败，请重试");
                    e.printStackTrace();
                }

            }
        }).start();
    }

    /**
     * 搜索数据
     */
    public static void kd_dw_list(final Context context,
                                  final String lb,
                                  final String la,
                                  final String lo,
                                  final String distance,
                                  final String dqzt,
                                  final String name,
                                  final String dq,
                                  final NormalDataCallbackListener<List<KdPointBean>> dataCallbackListener) {

        // Search by lb, la, lo, distance, dqzt, name and dq, returning a list of KdPointBean.
        // kd_dw_list_page sends the same keys plus a page key.
        new Thread(new Runnable() {
            @Override
            public void run() {

                Map<String, String> map = new HashMap<>();
                map.put("pwd", Globle_Mode.getLocalUser(context).getPassword());
                map.put("timespan", Globle_Mode.getTimeSpan());
                // All seven filters are passed unchanged as strings; any number formatting is the
                // caller's job.
                map.put("lb", lb);
                map.put("la", la);
                map.put("lo", lo);
                map.put("distance", distance);
                map.put("dqzt", dqzt);
                map.put("name", name);
                map.put("dq", dq);

                // The operation name must match the string passed to getKdRemoteInfo below.
                SoapObject soapObject = new SoapObject("http://voip.example/", "kd_dw_list");

                soapObject.addProperty("str", Globle_Mode.getJson(context, Globle_Mode.getLocalUser(context).getUsername(), map));
                try {
                    // Blocks until the call returns.
                    String responseStr = Globle.getKdRemoteInfo(context, soapObject, "kd_dw_list");

                    List<KdPointBean> recombeans;

                    String result = AESUtils.decrypt(responseStr, PhoneUtils.getDeviceId(context));
                    if (!TextUtils.isEmpty(result)) {
                        JSONObject jsonObject = new JSONObject(result);
                        String codeNumber = jsonObject.getString("retun_code");
                        String message = jsonObject.getString("retun_msg");

                        int code = Integer.valueOf(codeNumber);
                        if (code == 500) {
                            String data = jsonObject.getString("data");

                            Gson gson = new Gson();
                            // Parsed as KdPointBean elements.
                            recombeans = gson.fromJson(data, new TypeToken<List<KdPointBean>>() {
                            }.getType());

                            // retun_msg comes first.
                            dataCallbackListener.onSuccess(message, recombeans);
                        } else {
                            dataCallbackListener.onError(message);
                        }
                    } else {
                        // Null or empty decryption result.
                        dataCallbackListener.onError("数据出错，请重试");
                    }
                } catch (ClassCastException | IOException e) {
                    dataCallbackListener.onError("获取数据失败，请重试");
                    e.printStackTrace();
                } catch (XmlPullParserException | JSONException | NumberFormatException | JsonSyntaxException e) {
                    dataCallbackListener.onError("数据解析失败，请重试");
                    e.printStackTrace();
                }

            }
        }).start();
    }

    /**
     * （分页）搜索数据
     */
    public static void kd_dw_list_page(final Context context,
                                       final String lb,
                                       final String la,
                                       final String lo,
                                       final String distance,
                                       final String dqzt,
                                       final String name,
                                       final String dq,
                                       final String PageIndex,
                                       final NormalDataCallbackListener<List<KdPointBean>> dataCallbackListener) {

        // Paged variant of kd_dw_list, with the same seven filters and the same result type.
        new Thread(new Runnable() {
            @Override
            public void run() {

                Map<String, String> map = new HashMap<>();
                map.put("pwd", Globle_Mode.getLocalUser(context).getPassword());
                map.put("timespan", Globle_Mode.getTimeSpan());
                map.put("lb", lb);
                map.put("la", la);
                map.put("lo", lo);
                map.put("distance", distance);
                map.put("dqzt", dqzt);
                map.put("name", name);
                map.put("dq", dq);
                // This key is spelled PageIndex with an upper-case P, while kd_pd_lst, kd_pd_work
                // and kd_user_gl send pageIndex. Map keys are case-sensitive, so keep each
                // spelling as it stands.
                map.put("PageIndex", PageIndex);

                // The operation name must stay identical to the one passed to getKdRemoteInfo.
                SoapObject soapObject = new SoapObject("http://voip.example/", "kd_dw_list_page");

                soapObject.addProperty("str", Globle_Mode.getJson(context, Globle_Mode.getLocalUser(context).getUsername(), map));
                try {
                    // Blocks until the call returns.
                    String responseStr = Globle.getKdRemoteInfo(context, soapObject, "kd_dw_list_page");

                    List<KdPointBean> recombeans;

                    String result = AESUtils.decrypt(responseStr, PhoneUtils.getDeviceId(context));
                    if (!TextUtils.isEmpty(result)) {
                        JSONObject jsonObject = new JSONObject(result);
                        String codeNumber = jsonObject.getString("retun_code");
                        String message = jsonObject.getString("retun_msg");

                        int code = Integer.valueOf(codeNumber);
                        if (code == 500) {
                            String data = jsonObject.getString("data");

                            Gson gson = new Gson();
                            // Parsed as KdPointBean elements.
                            recombeans = gson.fromJson(data, new TypeToken<List<KdPointBean>>() {
                            }.getType());

                            // retun_msg comes first.
                            dataCallbackListener.onSuccess(message, recombeans);
                        } else {
                            dataCallbackListener.onError(message);
                        }
                    } else {
                        // Null or empty decryption result.
                        dataCallbackListener.onError("数据出错，请重试");
                    }
                } catch (ClassCastException | IOException e) {
                    dataCallbackListener.onError("获取数据失败，请重试");
                    e.printStackTrace();
                } catch (XmlPullParserException | JSONException | NumberFormatException | JsonSyntaxException e) {
                    dataCallbackListener.onError("数据解析失败，请重试");
                    e.printStackTrace();
                }

            }
        }).start();
    }

    /**
     * 打卡图片
     */
    public static void kd_d_img(final Context context,
                                final String id,
                                final NormalDataCallbackListener<KdPointImgsBean> dataCallbackListener) {

        // Sends one id and receives one KdPointImgsBean object.
        new Thread(new Runnable() {
            @Override
            public void run() {

                Map<String, String> map = new HashMap<>();
                map.put("pwd", Globle_Mode.getLocalUser(context).getPassword());
                map.put("timespan", Globle_Mode.getTimeSpan());
                // Only id is added to the base keys.
                map.put("id", id);

                // The operation name must match the string passed to getKdRemoteInfo below.
                SoapObject soapObject = new SoapObject("http://voip.example/", "kd_d_img");

                soapObject.addProperty("str", Globle_Mode.getJson(context, Globle_Mode.getLocalUser(context).getUsername(), map));
                try {
                    // Blocks until the call returns.
                    String responseStr = Globle.getKdRemoteInfo(context, soapObject, "kd_d_img");

                    KdPointImgsBean bean;

                    String result = AESUtils.decrypt(responseStr, PhoneUtils.getDeviceId(context));
                    if (!TextUtils.isEmpty(result)) {
                        JSONObject jsonObject = new JSONObject(result);
                        String codeNumber = jsonObject.getString("retun_code");
                        String message = jsonObject.getString("retun_msg");

                        int code = Integer.valueOf(codeNumber);
                        if (code == 500) {
                            String data = jsonObject.getString("data");

                            Gson gson = new Gson();
                            // Uses the class form, so data must be a single JSON object.
                            bean = gson.fromJson(data, KdPointImgsBean.class);

                            // retun_msg comes first.
                            dataCallbackListener.onSuccess(message, bean);
                        } else {
                            dataCallbackListener.onError(message);
                        }
                    } else {
                        // Null or empty decryption result.
                        dataCallbackListener.onError("数据出错，请重试");
                    }
                } catch (ClassCastException | IOException e) {
                    dataCallbackListener.onError("获取数据失败，请重试");
                    e.printStackTrace();
                } catch (XmlPullParserException | JSONException | NumberFormatException | JsonSyntaxException e) {
                    dataCallbackListener.onError("数据解析失败，请重试");
                    e.printStackTrace();
                }

            }
        }).start();
    }

    /**
     * 上传测速值一
     */
    public static void kd_upload1(final Context context,
                                  final NormalDataCallbackListener<KdSpeedTest1Bean> dataCallbackListener) {

        // Sends only pwd and timespan and receives a single KdSpeedTest1Bean.
        new Thread(new Runnable() {
            @Override
            public void run() {

                Map<String, String> map = new HashMap<>();
                map.put("pwd", Globle_Mode.getLocalUser(context).getPassword());
                map.put("timespan", Globle_Mode.getTimeSpan());

                // The operation name must stay identical to the one passed to getKdRemoteInfo.
                SoapObject soapObject = new SoapObject("http://voip.example/", "kd_upload1");

                soapObject.addProperty("str", Globle_Mode.getJson(context, Globle_Mode.getLocalUser(context).getUsername(), map));
                try {
                    // Blocks until the call returns.
                    String responseStr = Globle.getKdRemoteInfo(context, soapObject, "kd_upload1");

                    KdSpeedTest1Bean recombeans;

                    String result = AESUtils.decrypt(responseStr, PhoneUtils.getDeviceId(context));
                    if (!TextUtils.isEmpty(result)) {
                        JSONObject jsonObject = new JSONObject(result);
                        String codeNumber = jsonObject.getString("retun_code");
                        String message = jsonObject.getString("retun_msg");

                        int code = Integer.valueOf(codeNumber);
                        if (code == 500) {
                            String data = jsonObject.getString("data");

                            Gson gson = new Gson();
                            // Parsed with the class form, not a TypeToken, despite the
                            // plural-looking local name.
                            recombeans = gson.fromJson(data, KdSpeedTest1Bean.class);

                            // retun_msg comes first.
                            dataCallbackListener.onSuccess(message, recombeans);
                        } else {
                            dataCallbackListener.onError(message);
                        }
                    } else {
                        // Null or empty decryption result.
                        dataCallbackListener.onError("数据出错，请重试");
                    }
                } catch (ClassCastException | IOException e) {
                    dataCallbackListener.onError("获取数据失败，请重试");
                    e.printStackTrace();
                } catch (XmlPullParserException | JSONException | NumberFormatException | JsonSyntaxException e) {
                    dataCallbackListener.onError("数据解析失败，请重试");
                    e.printStackTrace();
                }

            }
        }).start();
    }

    /**
     * 上传测速值二
     */
    public static void kd_upload2(final Context context,
                                  final String avg,
                                  final String max,
                                  final NormalDataCallbackListener<Object> dataCallbackListener) {

        // Sends avg and max as strings; the reply carries only a message.
        new Thread(new Runnable() {
            @Override
            public void run() {

                Map<String, String> map = new HashMap<>();
                map.put("pwd", Globle_Mode.getLocalUser(context).getPassword());
                map.put("timespan", Globle_Mode.getTimeSpan());
                // Both values are strings, so any rounding or unit handling happens in the caller
                // before this point.
                map.put("avg", avg);
                map.put("max", max);

                // The operation name must match the string passed to getKdRemoteInfo below.
                SoapObject soapObject = new SoapObject("http://voip.example/", "kd_upload2");

                soapObject.addProperty("str", Globle_Mode.getJson(context, Globle_Mode.getLocalUser(context).getUsername(), map));
                try {
                    // Blocks until the call returns.
                    String responseStr = Globle.getKdRemoteInfo(context, soapObject, "kd_upload2");

                    String result = AESUtils.decrypt(responseStr, PhoneUtils.getDeviceId(context));
                    if (!TextUtils.isEmpty(result)) {
                        JSONObject jsonObject = new JSONObject(result);
                        String codeNumber = jsonObject.getString("retun_code");
                        String message = jsonObject.getString("retun_msg");

                        int code = Integer.valueOf(codeNumber);
                        if (code == 500) {
                            // Success supplies retun_msg and a null value.
                            dataCallbackListener.onSuccess(message, null);
                        } else {
                            dataCallbackListener.onError(message);
                        }
                    } else {
                        // Null or empty decryption result.
                        dataCallbackListener.onError("数据出错，请重试");
                    }
                } catch (ClassCastException | IOException e) {
                    dataCallbackListener.onError("获取数据失败，请重试");
                    e.printStackTrace();
                } catch (XmlPullParserException | JSONException | NumberFormatException | JsonSyntaxException e) {
                    dataCallbackListener.onError("数据解析失败，请重试");
                    e.printStackTrace();
                }

            }
        }).start();
    }

    /**
     * 地图获取光猫设备文件、地理位置等信息
     */
    public static void kd_d_com(final Context context,
                                final KdPointMapTypeOldListener listener) {

        // Two-list counterpart of kd_dw_com. It reads only num and data and delivers them to a
        // KdPointMapTypeOldListener.
        new Thread(new Runnable() {
            @Override
            public void run() {

                Map<String, String> map = new HashMap<>();
                map.put("pwd", Globle_Mode.getLocalUser(context).getPassword());
                map.put("timespan", Globle_Mode.getTimeSpan());

                // The operation name must stay identical to the one passed to getKdRemoteInfo.
                SoapObject soapObject = new SoapObject("http://voip.example/", "kd_d_com");

                soapObject.addProperty("str", Globle_Mode.getJson(context, Globle_Mode.getLocalUser(context).getUsername(), map));
                try {
                    // Blocks until the call returns.
                    String responseStr = Globle.getKdRemoteInfo(context, soapObject, "kd_d_com");

                    List<KdPointMapTypeDistanceBean> bean1s;
                    List<KdPointMapTypeLbBean> bean2s;

                    String result = AESUtils.decrypt(responseStr, PhoneUtils.getDeviceId(context));
                    if (!TextUtils.isEmpty(result)) {
                        JSONObject jsonObject = new JSONObject(result);
                        String codeNumber = jsonObject.getString("retun_code");
                        String message = jsonObject.getString("retun_msg");

                        int code = Integer.valueOf(codeNumber);
                        if (code == 500) {
                            // Only two parses share this Gson instance; lx, lblist, dq, zt and the
                            // three string keys are not read, so their absence does not matter
                            // here.
                            Gson gson = new Gson();

                            // num is parsed as KdPointMapTypeDistanceBean elements, exactly as in
                            // kd_dw_com.
                            String distance = jsonObject.getString("num");
                            bean1s = gson.fromJson(distance, new TypeToken<List<KdPointMapTypeDistanceBean>>() {
                            }.getType());

                            // data becomes KdPointMapTypeLbBean elements.
                            String data = jsonObject.getString("data");
                            bean2s = gson.fromJson(data, new TypeToken<List<KdPointMapTypeLbBean>>() {
                            }.getType());

                            // Order is message, the num list, then the data list.
                            listener.onSuccess(message, bean1s, bean2s);
                        } else {
                            listener.onError(message);
                        }
                    } else {
                        // Null or empty decryption result.
                        listener.onError("数据出错，请重试");
                    }
                } catch (ClassCastException | IOException e) {
                    listener.onError("获取数据失败，请重试");
                    e.printStackTrace();
                } catch (XmlPullParserException | JSONException | NumberFormatException | JsonSyntaxException e) {
                    listener.onError("数据解析失败，请重试");
                    e.printStackTrace();
                }

            }
        }).start();
    }

    /**
     * 获取搜索数据
     */
    public static void kd_d_list(final Context context,
                                 final String lb,
                                 final String la,
                                 final String lo,
                                 final String distance,
                                 final NormalDataCallbackListener<List<KdPointBean>> dataCallbackListener) {

        // Sends lb, la, lo and distance, a subset of kd_dw_list's keys, to a different operation
        // with the same KdPointBean result type.
        new Thread(new Runnable() {
            @Override
            public void run() {

                Map<String, String> map = new HashMap<>();
                map.put("pwd", Globle_Mode.getLocalUser(context).getPassword());
                map.put("timespan", Globle_Mode.getTimeSpan());
                // All four values are passed unchanged as strings.
                map.put("lb", lb);
                map.put("la", la);
                map.put("lo", lo);
                map.put("distance", distance);

                // The operation name must match the string passed to getKdRemoteInfo below.
                SoapObject soapObject = new SoapObject("http://voip.example/", "kd_d_list");

                soapObject.addProperty("str", Globle_Mode.getJson(context, Globle_Mode.getLocalUser(context).getUsername(), map));
                try {
                    // Blocks until the call returns.
                    String responseStr = Globle.getKdRemoteInfo(context, soapObject, "kd_d_list");

                    List<KdPointBean> recombeans;

                    String result = AESUtils.decrypt(responseStr, PhoneUtils.getDeviceId(context));
                    if (!TextUtils.isEmpty(result)) {
                        JSONObject jsonObject = new JSONObject(result);
                        String codeNumber = jsonObject.getString("retun_code");
                        String message = jsonObject.getString("retun_msg");

                        int code = Integer.valueOf(codeNumber);
                        if (code == 500) {
                            String data = jsonObject.getString("data");

                            Gson gson = new Gson();
                            // Parsed as KdPointBean elements.
                            recombeans = gson.fromJson(data, new TypeToken<List<KdPointBean>>() {
                            }.getType());

                            // retun_msg comes first.
                            dataCallbackListener.onSuccess(message, recombeans);
                        } else {
                            dataCallbackListener.onError(message);
                        }
                    } else {
                        // Null or empty decryption result.
                        dataCallbackListener.onError("数据出错，请重试");
                    }
                } catch (ClassCastException | IOException e) {
                    dataCallbackListener.onError("获取数据失败，请重试");
                    e.printStackTrace();
                } catch (XmlPullParserException | JSONException | NumberFormatException | JsonSyntaxException e) {
                    dataCallbackListener.onError("数据解析失败，请重试");
                    e.printStackTrace();
                }

            }
        }).start();
    }

    /**
     * 新增定位
     */
    public static void kd_dw_add(final Context context,
                                 final String name,
                                 final String ms,
                                 final String lb,
                                 final String lx,
                                 final String fid,
                                 final String lo,
                                 final String la,
                                 final String sfjtb,
                                 final String sfylgl,
                                 final String yljm,
                                 final String rjs,
                                 final String dqzt,
                                 final ArrayList<String> im1,
                                 final ArrayList<String> im2,
                                 final NormalDataCallbackListener<Object> dataCallbackListener) {

        // The largest request here: twelve string fields and two image lists, with only a message
        // in the reply.
        new Thread(new Runnable() {
            @Override
            public void run() {

                Map<String, String> map = new HashMap<>();
                map.put("pwd", Globle_Mode.getLocalUser(context).getPassword());
                map.put("timespan", Globle_Mode.getTimeSpan());
                // Each string parameter goes under the key of the same spelling, as given.
                map.put("name", name);
                map.put("ms", ms);
                map.put("lb", lb);
                map.put("lx", lx);
                map.put("fid", fid);
                map.put("lo", lo);
                map.put("la", la);
                map.put("sfjtb", sfjtb);
                map.put("sfylgl", sfylgl);
                map.put("yljm", yljm);
                map.put("rjs", rjs);
                map.put("dqzt", dqzt);
                // im1 and im2 are converted separately by getImgString, each into its own string
                // value. Both conversions run before the SoapObject exists and outside the try, so
                // a failure there produces no callback.
                map.put("im1", Globle_Mode.getImgString(context, im1));
                map.put("im2", Globle_Mode.getImgString(context, im2));

                // The operation name must stay identical to the one passed to getKdRemoteInfo.
                SoapObject soapObject = new SoapObject("http://voip.example/", "kd_dw_add");

                soapObject.addProperty("str", Globle_Mode.getJson(context, Globle_Mode.getLocalUser(context).getUsername(), map));
                try {
                    // Blocks until the call returns.
                    String responseStr = Globle.getKdRemoteInfo(context, soapObject, "kd_dw_add");

                    String result = AESUtils.decrypt(responseStr, PhoneUtils.getDeviceId(context));
                    if (!TextUtils.isEmpty(result)) {
                        JSONObject jsonObject = new JSONObject(result);
                        String codeNumber = jsonObject.getString("retun_code");
                        String message = jsonObject.getString("retun_msg");

                        int code = Integer.valueOf(codeNumber);
                        if (code == 500) {
                            // Success supplies retun_msg and a null value.
                            dataCallbackListener.onSuccess(message, null);
                        } else {
                            dataCallbackListener.onError(message);
                        }
                    } else {
                        // Null or empty decryption result.
                        dataCallbackListener.onError("数据出错，请重试");
                    }
                } catch (ClassCastException | IOException e) {
                    dataCallbackListener.onError("获取数据失败，请重试");
                    e.printStackTrace();
                } catch (XmlPullParserException | JSONException | NumberFormatException | JsonSyntaxException e) {
                    dataCallbackListener.onError("数据解析失败，请重试");
                    e.printStackTrace();
                }

            }
        }).start();
    }

    /**
     * 修改定位
     */
    public static void kd_dw_edit(final Context context,
                                  final String id,
                                  final String rjs,
                                  final String ms,
                                  final String dqzt,
                                  final ArrayList<String> im1,
                                  final ArrayList<String> im2,
                                  final NormalDataCallbackListener<Object> dataCallbackListener) {

        // Sends id, rjs, ms and dqzt plus the two image lists, handled as in kd_dw_add; the reply
        // carries only a message.
        new Thread(new Runnable() {
            @Override
            public void run() {

                Map<String, String> map = new HashMap<>();
                map.put("pwd", Globle_Mode.getLocalUser(context).getPassword());
                map.put("timespan", Globle_Mode.getTimeSpan());
                map.put("id", id);
                map.put("rjs", rjs);
                map.put("ms", ms);
                map.put("dqzt", dqzt);
                // Each list is converted on its own, so two lists give two separate string values
                // under im1 and im2.
                map.put("im1", Globle_Mode.getImgString(context, im1));
                map.put("im2", Globle_Mode.getImgString(context, im2));

                // The operation name must match the string passed to getKdRemoteInfo below.
                SoapObject soapObject = new SoapObject("http://voip.example/", "kd_dw_edit");

                soapObject.addProperty("str", Globle_Mode.getJson(context, Globle_Mode.getLocalUser(context).getUsername(), map));
                try {
                    // Blocks until the call returns.
                    String responseStr = Globle.getKdRemoteInfo(context, soapObject, "kd_dw_edit");

                    String result = AESUtils.decrypt(responseStr, PhoneUtils.getDeviceId(context));
                    if (!TextUtils.isEmpty(result)) {
                        JSONObject jsonObject = new JSONObject(result);
                        String codeNumber = jsonObject.getString("retun_code");
                        String message = jsonObject.getString("retun_msg");

                        int code = Integer.valueOf(codeNumber);
                        if (code == 500) {
                            // Success supplies retun_msg and a null value.
                            dataCallbackListener.onSuccess(message, null);
                        } else {
                            dataCallbackListener.onError(message);
                        }
                    } else {
                        // Null or empty decryption result.
                        dataCallbackListener.onError("数据出错，请重试");
                    }
                } catch (ClassCastException | IOException e) {
                    dataCallbackListener.onError("获取数据失败，请重试");
                    e.printStackTrace();
                } catch (XmlPullParserException | JSONException | NumberFormatException | JsonSyntaxException e) {
                    dataCallbackListener.onError("数据解析失败，请重试");
                    e.printStackTrace();
                }

            }
        }).start();
    }

    /**
     * 点击定位
     */
    public static void kd_dw(final Context context,
                             final String id,
                             final KdProjectAddListener listener) {

        // Detail fetch whose data field is itself a JSON object holding five named parts. All five
        // reach a KdProjectAddListener together.
        new Thread(new Runnable() {
            @Override
            public void run() {

                Map<String, String> map = new HashMap<>();
                map.put("pwd", Globle_Mode.getLocalUser(context).getPassword());
                map.put("timespan", Globle_Mode.getTimeSpan());
                map.put("id", id);

                // The operation name must stay identical to the one passed to getKdRemoteInfo.
                SoapObject soapObject = new SoapObject("http://voip.example/", "kd_dw");

                soapObject.addProperty("str", Globle_Mode.getJson(context, Globle_Mode.getLocalUser(context).getUsername(), map));
                try {
                    // Blocks until the call returns.
                    String responseStr = Globle.getKdRemoteInfo(context, soapObject, "kd_dw");

                    List<KdDwBean> beans;

                    List<ImgsBean> bean1s;
                    List<ImgsBean> bean2s;
                    // bean3 and bean4 are single KdPointBean objects read from different keys.
                    KdPointBean bean3;
                    KdPointBean bean4;

                    String result = AESUtils.decrypt(responseStr, PhoneUtils.getDeviceId(context));
                    if (!TextUtils.isEmpty(result)) {
                        JSONObject jsonObject = new JSONObject(result);
                        String codeNumber = jsonObject.getString("retun_code");
                        String message = jsonObject.getString("retun_msg");

                        int code = Integer.valueOf(codeNumber);
                        if (code == 500) {
                            // data is read as text and parsed again by the JSONObject constructor,
                            // so it must hold an object. An array or plain text throws
                            // JSONException here, which is reported as a parse failure.
                            String data = jsonObject.getString("data");
                            JSONObject newObject = new JSONObject(data);

                            Gson gson = new Gson();
                            // kdjz and kdcz are both parsed as ImgsBean lists.
                            String kdjz = newObject.getString("kdjz");
                            bean1s = gson.fromJson(kdjz, new TypeToken<List<ImgsBean>>() {
                            }.getType());

                            String kdcz = newObject.getString("kdcz");
                            bean2s = gson.fromJson(kdcz, new TypeToken<List<ImgsBean>>() {
                            }.getType());

                            // kddw and sjdata use the class form, so each must be a single JSON
                            // object.
                            String kddw = newObject.getString("kddw");
                            bean3 = gson.fromJson(kddw, KdPointBean.class);

                            String sjdata = newObject.getString("sjdata");
                            bean4 = gson.fromJson(sjdata, KdPointBean.class);

                            // kd is read last and parsed as KdDwBean elements. Any of the five
                            // keys missing aborts the whole success path.
                            String kd = newObject.getString("kd");
                            beans = gson.fromJson(kd, new TypeToken<List<KdDwBean>>() {
                            }.getType());

                            // Argument order is message, the kdjz list, the kdcz list, the kddw
                            // bean, the sjdata bean and the kd list, which differs from the read
                            // order for kd.
                            listener.onSuccess(message, bean1s, bean2s, bean3, bean4, beans);
                        } else {
                            listener.onError(message);
                        }
                    } else {
                        // Null or empty decryption result.
                        listener.onError("数据出错，请重试");
                    }
                } catch (ClassCastException | IOException e) {
                    listener.onError("获取数据失败，请重试");
                    e.printStackTrace();
                } catch (XmlPullParserException | JSONException | NumberFormatException | JsonSyntaxException e) {
                    listener.onError("数据解析失败，请重试");
                    e.printStackTrace();
                }

            }
        }).start();
    }

    /**
     * 删除文件
     */
    public static void kd_user_upload_del(final Context context,
                                          final String id,
                                          final NormalDataCallbackListener<Object> dataCallbackListener) {

        // Sends one id; the reply carries only a message.
        new Thread(new Runnable() {
            @Override
            public void run() {

                Map<String, String> map = new HashMap<>();
                map.put("pwd", Globle_Mode.getLocalUser(context).getPassword());
                map.put("timespan", Globle_Mode.getTimeSpan());
                map.put("id", id);

                // The operation name must match the string passed to getKdRemoteInfo below.
                SoapObject soapObject = new SoapObject("http://voip.example/", "kd_user_upload_del");

                soapObject.addProperty("str", Globle_Mode.getJson(context, Globle_Mode.getLocalUser(context).getUsername(), map));
                try {
                    // Blocks until the call returns.
                    String responseStr = Globle.getKdRemoteInfo(context, soapObject, "kd_user_upload_del");

                    String result = AESUtils.decrypt(responseStr, PhoneUtils.getDeviceId(context));
                    if (!TextUtils.isEmpty(result)) {
                        JSONObject jsonObject = new JSONObject(result);
                        String codeNumber = jsonObject.getString("retun_code");
                        String message = jsonObject.getString("retun_msg");

                        int code = Integer.valueOf(codeNumber);
                        if (code == 500) {
                            // Success supplies retun_msg and a null value.
                            dataCallbackListener.onSuccess(message, null);
                        } else {
                            dataCallbackListener.onError(message);
                        }
                    } else {
                        // Null or empty decryption result.
                        dataCallbackListener.onError("数据出错，请重试");
                    }
                } catch (ClassCastException | IOException e) {
                    dataCallbackListener.onError("获取数据失败，请重试");
                    e.printStackTrace();
                } catch (XmlPullParserException | JSONException | NumberFormatException | JsonSyntaxException e) {
                    dataCallbackListener.onError("数据解析失败，请重试");
                    e.printStackTrace();
                }

            }
        }).start();
    }

    /**
     * 查询文件
     */
    public static void kd_user_upload_lst(final Context context,
                                          final String username,
                                          final NormalDataCallbackListener<List<ImgsBean>> dataCallbackListener) {

        // Sends one username and returns a list of ImgsBean, the same element type kd_dw reads for
        // kdjz and kdcz.
        new Thread(new Runnable() {
            @Override
            public void run() {

                Map<String, String> map = new HashMap<>();
                map.put("pwd", Globle_Mode.getLocalUser(context).getPassword());
                map.put("timespan", Globle_Mode.getTimeSpan());
                map.put("username", username);

                // The operation name must stay identical to the one passed to getKdRemoteInfo.
                SoapObject soapObject = new SoapObject("http://voip.example/", "kd_user_upload_lst");

                soapObject.addProperty("str", Globle_Mode.getJson(context, Globle_Mode.getLocalUser(context).getUsername(), map));
                try {
                    // Blocks until the call returns.
                    String responseStr = Globle.getKdRemoteInfo(context, soapObject, "kd_user_upload_lst");

                    List<ImgsBean> recombeans;

                    String result = AESUtils.decrypt(responseStr, PhoneUtils.getDeviceId(context));
                    if (!TextUtils.isEmpty(result)) {
                        JSONObject jsonObject = new JSONObject(result);
                        String codeNumber = jsonObject.getString("retun_code");
                        String message = jsonObject.getString("retun_msg");

                        int code = Integer.valueOf(codeNumber);
                        if (code == 500) {
                            String data = jsonObject.getString("data");

                            Gson gson = new Gson();
                            // Parsed as ImgsBean elements.
                            recombeans = gson.fromJson(data, new TypeToken<List<ImgsBean>>() {
                            }.getType());

                            // retun_msg comes first.
                            dataCallbackListener.onSuccess(message, recombeans);
                        } else {
                            dataCallbackListener.onError(message);
                        }
                    } else {
                        // Null or empty decryption result.
                        dataCallbackListener.onError("数据出错，请重试");
                    }
                } catch (ClassCastException | IOException e) {
                    dataCallbackListener.onError("获取数据失败，请重试");
                    e.printStackTrace();
                } catch (XmlPullParserException | JSONException | NumberFormatException | JsonSyntaxException e) {
                    dataCallbackListener.onError("数据解析失败，请重试");
                    e.printStackTrace();
                }

            }
        }).start();
    }

    /**
     * 上传文件
     */
    public static void kd_user_upload(final Context context,
                                      final String username,
                                      final ArrayList<String> base64,
                                      final NormalDataCallbackListener<Object> dataCallbackListener) {

        // Sends username plus an image list; the reply carries only a message.
        new Thread(new Runnable() {
            @Override
            public void run() {

                Map<String, String> map = new HashMap<>();
                map.put("pwd", Globle_Mode.getLocalUser(context).getPassword());
                map.put("timespan", Globle_Mode.getTimeSpan());
                map.put("username", username);
                // The list is converted by getImgString like the other image parameters and sent
                // under the key base64. The conversion runs outside the try, so its failures give
                // no callback.
                map.put("base64", Globle_Mode.getImgString(context, base64));

                // The operation name must match the string passed to getKdRemoteInfo below.
                SoapObject soapObject = new SoapObject("http://voip.example/", "kd_user_upload");

                soapObject.addProperty("str", Globle_Mode.getJson(context, Globle_Mode.getLocalUser(context).getUsername(), map));
                try {
                    // Blocks until the call returns.
                    String responseStr = Globle.getKdRemoteInfo(context, soapObject, "kd_user_upload");

                    String result = AESUtils.decrypt(responseStr, PhoneUtils.getDeviceId(context));
                    if (!TextUtils.isEmpty(result)) {
                        JSONObject jsonObject = new JSONObject(result);
                        String codeNumber = jsonObject.getString("retun_code");
                        String message = jsonObject.getString("retun_msg");

                        int code = Integer.valueOf(codeNumber);
                        if (code == 500) {
                            // Success supplies retun_msg and a null value.
                            dataCallbackListener.onSuccess(message, null);
                        } else {
                            dataCallbackListener.onError(message);
                        }
                    } else {
                        // Null or empty decryption result.
                        dataCallbackListener.onError("数据出错，请重试");
                    }
                } catch (ClassCastException | IOException e) {
                    dataCallbackListener.onError("获取数据失败，请重试");
                    e.printStackTrace();
                } catch (XmlPullParserException | JSONException | NumberFormatException | JsonSyntaxException e) {
                    dataCallbackListener.onError("数据解析失败，请重试");
                    e.printStackTrace();
                }

            }
        }).start();
    }

    /**
     * 绑定定位地址
     */
    public static void kd_lb(final Context context,
                             final String id,
                             final String la,
                             final String lo,
                             final NormalDataCallbackListener<KdProjectDataBean> dataCallbackListener) {

        // Sends id, la and lo and receives one KdProjectDataBean.
        new Thread(new Runnable() {
            @Override
            public void run() {

                Map<String, String> map = new HashMap<>();
                map.put("pwd", Globle_Mode.getLocalUser(context).getPassword());
                map.put("timespan", Globle_Mode.getTimeSpan());
                // All three values are sent as given strings.
                map.put("id", id);
                map.put("la", la);
                map.put("lo", lo);

                // The operation name must stay identical to the one passed to getKdRemoteInfo.
                SoapObject soapObject = new SoapObject("http://voip.example/", "kd_lb");

                soapObject.addProperty("str", Globle_Mode.getJson(context, Globle_Mode.getLocalUser(context).getUsername(), map));
                try {
                    // Blocks until the call returns.
                    String responseStr = Globle.getKdRemoteInfo(context, soapObject, "kd_lb");

                    KdProjectDataBean recombeans;

                    String result = AESUtils.decrypt(responseStr, PhoneUtils.getDeviceId(context));
                    if (!TextUtils.isEmpty(result)) {
                        JSONObject jsonObject = new JSONObject(result);
                        String codeNumber = jsonObject.getString("retun_code");
                        String message = jsonObject.getString("retun_msg");

                        int code = Integer.valueOf(codeNumber);
                        if (code == 500) {
                            String data = jsonObject.getString("data");

                            Gson gson = new Gson();
                            // Uses the class form, so data must be a single object.
                            recombeans = gson.fromJson(data, KdProjectDataBean.class);

                            // retun_msg comes first.
                            dataCallbackListener.onSuccess(message, recombeans);
                        } else {
                            dataCallbackListener.onError(message);
                        }
                    } else {
                        // Null or empty decryption result.
                        dataCallbackListener.onError("数据出错，请重试");
                    }
                } catch (ClassCastException | IOException e) {
                    dataCallbackListener.onError("获取数据失败，请重试");
                    e.printStackTrace();
                } catch (XmlPullParserException | JSONException | NumberFormatException | JsonSyntaxException e) {
                    dataCallbackListener.onError("数据解析失败，请重试");
                    e.printStackTrace();
                }

            }
        }).start();
    }

    /**
     * 查询地图上的点(过滤查询)
     */
    public static void kd_dw_map(final Context context,
                                 final String lb,
                                 final String la1,
                                 final String lo1,
                                 final String la2,
                                 final String lo2,
                                 final String la3,
                                 final String lo3,
                                 final String la4,
                                 final String lo4,
                                 final String dqzt,
                                 final String name,
                                 final String dq,
                                 final NormalDataCallbackListener<List<KdPointBean>> dataCallbackListener) {

        // Filtered point query with four la/lo pairs plus lb, dqzt, name and dq, returning the
        // same KdPointBean list as kd_dw_list.
        new Thread(new Runnable() {
            @Override
            public void run() {

                Map<String, String> map = new HashMap<>();
                map.put("pwd", Globle_Mode.getLocalUser(context).getPassword());
                map.put("timespan", Globle_Mode.getTimeSpan());
                map.put("lb", lb);
                // The pairs are numbered 1 to 4 and sent as eight separate keys. Each la must be
                // paired with the lo of the same number, since nothing here ties them together.
                map.put("la1", la1);
                map.put("lo1", lo1);
                map.put("la2", la2);
                map.put("lo2", lo2);
                map.put("la3", la3);
                map.put("lo3", lo3);
                map.put("la4", la4);
                map.put("lo4", lo4);
                map.put("dqzt", dqzt);
                map.put("name", name);
                map.put("dq", dq);

                // The operation name must match the string passed to getKdRemoteInfo below.
                SoapObject soapObject = new SoapObject("http://voip.example/", "kd_dw_map");

                soapObject.addProperty("str", Globle_Mode.getJson(context, Globle_Mode.getLocalUser(context).getUsername(), map));
                try {
                    // Blocks until the call returns.
                    String responseStr = Globle.getKdRemoteInfo(context, soapObject, "kd_dw_map");

                    List<KdPointBean> recombeans;

                    String result = AESUtils.decrypt(responseStr, PhoneUtils.getDeviceId(context));
                    if (!TextUtils.isEmpty(result)) {
                        JSONObject jsonObject = new JSONObject(result);
                        String codeNumber = jsonObject.getString("retun_code");
                        String message = jsonObject.getString("retun_msg");

                        int code = Integer.valueOf(codeNumber);
                        if (code == 500) {
                            String data = jsonObject.getString("data");

                            Gson gson = new Gson();
                            // Parsed as KdPointBean elements.
                            recombeans = gson.fromJson(data, new TypeToken<List<KdPointBean>>() {
                            }.getType());

                            // retun_msg comes first.
                            dataCallbackListener.onSuccess(message, recombeans);
                        } else {
                            dataCallbackListener.onError(message);
                        }
                    } else {
                        // Null or empty decryption result.
                        dataCallbackListener.onError("数据出错，请重试");
                    }
                } catch (ClassCastException | IOException e) {
                    dataCallbackListener.onError("获取数据失败，请重试");
                    e.printStackTrace();
                } catch (XmlPullParserException | JSONException | NumberFormatException | JsonSyntaxException e) {
                    dataCallbackListener.onError("数据解析失败，请重试");
                    e.printStackTrace();
                }

            }
        }).start();
    }

    /**
     * 新增光猫
     */
    public static void device_add(final Context context,
                                  final String mac,
                                  final String name,
                                  final NormalDataCallbackListener<Object> dataCallbackListener) {

        // Sends mac and name; the reply carries only a message.
        new Thread(new Runnable() {
            @Override
            public void run() {

                Map<String, String> map = new HashMap<>();
                map.put("pwd", Globle_Mode.getLocalUser(context).getPassword());
                map.put("timespan", Globle_Mode.getTimeSpan());
                // Both strings are passed unchanged; the mac format is not checked here.
                map.put("mac", mac);
                map.put("name", name);

                // The operation name must stay identical to the one passed to getKdRemoteInfo.
                SoapObject soapObject = new SoapObject("http://voip.example/", "device_add");

                soapObject.addProperty("str", Globle_Mode.getJson(context, Globle_Mode.getLocalUser(context).getUsername(), map));
                try {
                    // Blocks until the call returns.
                    String responseStr = Globle.getKdRemoteInfo(context, soapObject, "device_add");

                    String result = AESUtils.decrypt(responseStr, PhoneUtils.getDeviceId(context));
                    if (!TextUtils.isEmpty(result)) {
                        JSONObject jsonObject = new JSONObject(result);
                        String codeNumber = jsonObject.getString("retun_code");
                        String message = jsonObject.getString("retun_msg");

                        int code = Integer.valueOf(codeNumber);
                        if (code == 500) {
                            // Success supplies retun_msg and a null value.
                            dataCallbackListener.onSuccess(message, null);
                        } else {
                            dataCallbackListener.onError(message);
                        }
                    } else {
                        // Null or empty decryption result.
                        dataCallbackListener.onError("数据出错，请重试");
                    }
                } catch (ClassCastException | IOException e) {
                    dataCallbackListener.onError("获取数据失败，请重试");
                    e.printStackTrace();
                } catch (XmlPullParserException | JSONException | NumberFormatException | JsonSyntaxException e) {
                    dataCallbackListener.onError("数据解析失败，请重试");
                    e.printStackTrace();
                }

            }
        }).start();
    }

    /**
     * 修改设备
     */
    public static void device_upd(final Context context,
                                  final String id,
                                  final String mac,
                                  final String name,
                                  final NormalDataCallbackListener<Object> dataCallbackListener) {

        // Sends the same mac and name keys as device_add plus id; the reply carries only a
        // message.
        new Thread(new Runnable() {
            @Override
            public void run() {

                Map<String, String> map = new HashMap<>();
                map.put("pwd", Globle_Mode.getLocalUser(context).getPassword());
                map.put("timespan", Globle_Mode.getTimeSpan());
                // id selects the record, and mac and name are sent as given.
                map.put("id", id);
                map.put("mac", mac);
                map.put("name", name);

                // The operation name must match the string passed to getKdRemoteInfo below.
                SoapObject soapObject = new SoapObject("http://voip.example/", "device_upd");

                soapObject.addProperty("str", Globle_Mode.getJson(context, Globle_Mode.getLocalUser(context).getUsername(), map));
                try {
                    // Blocks until the call returns.
                    String responseStr = Globle.getKdRemoteInfo(context, soapObject, "device_upd");

                    String result = AESUtils.decrypt(responseStr, PhoneUtils.getDeviceId(context));
                    if (!TextUtils.isEmpty(result)) {
                        JSONObject jsonObject = new JSONObject(result);
                        String codeNumber = jsonObject.getString("retun_code");
                        String message = jsonObject.getString("retun_msg");

                        int code = Integer.valueOf(codeNumber);
                        if (code == 500) {
                            // Success supplies retun_msg and a null value.
                            dataCallbackListener.onSuccess(message, null);
                        } else {
                            dataCallbackListener.onError(message);
                        }
                    } else {
                        // Null or empty decryption result.
                        dataCallbackListener.onError("数据出错，请重试");
                    }
                } catch (ClassCastException | IOException e) {
                    dataCallbackListener.onError("获取数据失败，请重试");
                    e.printStackTrace();
                } catch (XmlPullParserException | JSONException | NumberFormatException | JsonSyntaxException e) {
                    dataCallbackListener.onError("数据解析失败，请重试");
                    e.printStackTrace();
                }

            }
        }).start();
    }
}
