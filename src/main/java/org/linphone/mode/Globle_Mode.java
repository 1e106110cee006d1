/*
 * Wraps the app's SOAP calls to a remote service, keeps the signed-in user in private preferences
 * and a static cache, and holds a local mute list in SQLite. Most request methods start a new
 * thread and build a map holding pwd, a timespan from getTimeSpan and their own fields. They turn
 * the map into the str property with getJson (AES keyed by the device id) or getLoginJson (AES
 * with a fixed key), hand the SoapObject to Globle, and decrypt the returned string with the
 * matching key. Results reach listener callbacks on that worker thread; where a method reads
 * retun_code, 500 usually means success. Methods that read the local password or username depend
 * on getLocalUser finding a saved user, and clearLogin drops both the cached and the stored copy.
 */
package org.linphone.mode;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;
import android.util.Base64;

import com.example.ltlinphone.R;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.orhanobut.logger.Logger;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.ksoap2.serialization.SoapObject;
import org.linphone.activity.LoginActivity;
import org.linphone.beans.AdvBean;
import org.linphone.beans.IDCardBean;
import org.linphone.beans.MenuBean;
import org.linphone.beans.UpdateBean;
import org.linphone.beans.UserBean;
import org.linphone.beans.YzmImgBean;
import org.linphone.beans.kd.CwBean;
import org.linphone.beans.oa.BdPushBean;
import org.linphone.beans.oa.VisitingClientsBean;
import org.linphone.beans.park.CtIncomeBean;
import org.linphone.inteface.AddQunCallbackLictener;
import org.linphone.inteface.BaseDataCallbackListener;
import org.linphone.inteface.LoginCallBackListener;
import org.linphone.inteface.MenuAdvListener;
import org.linphone.inteface.NormalDataCallbackListener;
import org.linphone.inteface.PhoneLoginCallbackListener;
import org.linphone.utils.AESUtils;
import org.linphone.utils.AppUtils;
import org.linphone.utils.PhoneUtils;
import org.linphone.utils.SPUtils;
import org.linphone.utils.ToastUtils;
import org.linphone.utils.luban.Luban;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Holds only static members; its own shared state is the static fields declared further down, and
 * the request methods also write into Globle and read from PhoneUtils.
 */
public class Globle_Mode {


    /**
     * job与服务器通信公参数组合
     *
     * @param loginusername 登录用户名
     * @param map           参数
     * @return
     */
    public static  String getLoginJson(String loginusername, Map map) {
        // Produces the Base64 of the text {"username":"<name>",data:"<AES ciphertext of the
        // parameter object>"}. It differs from getJson only in the key: a fixed literal instead of
        // the device id. login, update and random send this form; the other request methods use
        // getJson.
        StringBuilder sb = new StringBuilder();
        // Fixed AES key for this request form. The update thread decrypts its reply with the same
        // literal, while login decrypts with macno and random with the device id, so request and
        // reply keys differ for those two.
        String key = "11111111111111111111111111111111";
        // Outer prefix. JSONObject.quote escapes quotes, backslashes and control characters in the
        // name, and String.valueOf turns a null name into the text null. The data key is written
        // without quotes, and the opening quote of its value is closed only when the suffix is
        // appended after encryption.
        sb.append("{" + "\"username\":" + JSONObject.quote(String.valueOf(loginusername)) + "," + "data:" + "\"");
        String json = null;
        // HashMap iteration order is unspecified, so the fields of the inner object can come out
        // in any order; only the set of keys and values is fixed.
        Iterator iterator = map.keySet().iterator();
        StringBuilder sb2 = new StringBuilder();
        sb2.append("{");
        for (; iterator.hasNext(); ) {
            // Keys and values are both passed through String.valueOf, so a null value is sent as
            // the four-letter text null and an int as its digits, for example 20 becomes "20".
            String jsonKey = String.valueOf(iterator.next());
            String jsonValue = String.valueOf(map.get(jsonKey));

            sb2.append(JSONObject.quote(jsonKey));
            sb2.append(":");
            sb2.append(JSONObject.quote(jsonValue));
            sb2.append(",");
        }
        sb2.append("}");
        // Every entry leaves a trailing comma, so after the closing brace the last comma sits
        // right before it and is removed here. Example: a map holding only pwd=a gives
        // {"pwd":"a",} and then {"pwd":"a"}. Callers always put pwd and timespan, so a comma
        // exists; with an empty map lastIndexOf returns -1 and deleteCharAt(-1) throws.
        sb2.deleteCharAt(sb2.lastIndexOf(","));

        String base64String = "";

        try {
            // If encryption throws, the exception is only logged, nothing is appended, and the
            // outgoing data value becomes an empty string while the method still returns a normal
            // Base64 result.
            json = AESUtils.encrypt(sb2.toString(), key);
            sb.append(json);
        } catch (Exception e) {
            Logger.v(e.toString());
            e.printStackTrace();
        }
        String finalString = sb.append("\"" + "}").toString();
        // Android Base64.DEFAULT breaks the output into lines of 76 characters and ends it with a
        // newline. getBytes uses the platform charset, which is UTF-8 on Android, so non-ASCII
        // names and values travel as UTF-8.
        base64String= Base64.encodeToString(finalString.getBytes(), Base64.DEFAULT);
        return base64String;
    }


    /**
     * 公参数组合
     *
     * @param ctx  上下文
     * @param loginusername 登录用户名
     * @param map          参数
     * @return
     */
    public static String getJson(Context ctx, String loginusername, Map map) {
        // Same envelope as getLoginJson, but the inner object is encrypted with
        // PhoneUtils.getDeviceId(ctx). Each caller decrypts its reply with that same device id, so
        // request and reply share the key. clearLogin sets PhoneUtils.deviceId to null, which
        // affects the key used by the next call.
        StringBuilder sb = new StringBuilder();
        sb.append("{" + "\"username\":" + JSONObject.quote(String.valueOf(loginusername)) + "," + "data:" + "\"");
        String json = null;
        Iterator iterator = map.keySet().iterator();
        StringBuilder sb2 = new StringBuilder();
        sb2.append("{");
        for (; iterator.hasNext(); ) {
            String jsonKey = String.valueOf(iterator.next());
            String jsonValue = String.valueOf(map.get(jsonKey));

            sb2.append(JSONObject.quote(jsonKey));
            sb2.append(":");
            sb2.append(JSONObject.quote(jsonValue));
            sb2.append(",");
        }
        sb2.append("}");
        // Same trailing-comma removal as in getLoginJson, with the same need for at least one map
        // entry.
        sb2.deleteCharAt(sb2.lastIndexOf(","));
        try {
            // Failure to encrypt is swallowed as in getLoginJson, so the envelope still goes out
            // with an empty data value.
            json = AESUtils.encrypt(sb2.toString(), PhoneUtils.getDeviceId(ctx));
            sb.append(json);
        } catch (Exception e) {
            Logger.v(e.toString());
            e.printStackTrace();
        }
        String finalJson = sb.append("\"" + "}").toString();
        // Same Base64.DEFAULT line wrapping and default charset as the login form.
        return Base64.encodeToString(finalJson.getBytes(), Base64.DEFAULT);
    }


    /**
     * 时间戳
     *
     * @return
     */
    public static String getTimeSpan() {
        // In SimpleDateFormat the SS field prints milliseconds with at least two digits, so 7 ms
        // becomes 07 and 123 ms stays 123. The result is therefore 16 or 17 characters long, not a
        // fixed width.
        SimpleDateFormat df = new SimpleDateFormat("yyyyMMddHHmmssSS",
                Locale.CHINA);// 设置日期格式
        // Uses the device's default time zone; Locale.CHINA only fixes the digit style, and all
        // fields here are numeric.
        String timespan = df.format(new Date());// new Date()为获取当前系统时间
        return timespan;
    }

    /**
     * 判断是否登录
     *
     * @return true 已登录,false 未登录
     */
    public static boolean isLogin(Activity ctx, boolean flag) {
        // Returns true only for a stored user whose username is non-empty and not tempuser. A
        // missing user or an empty name also returns false, but without the toast or the jump to
        // the login screen.
        boolean isLogin = false;
        // Goes through getLocalUser with the application context, so this call may load and cache
        // the stored user as a side effect.
        UserBean user = getLocalUser(ctx.getApplicationContext());
        if (user != null) {
            String username = user.getUsername();
            if (!TextUtils.isEmpty(username)) {
                // tempuser counts as not signed in; only this case, and only when flag is true,
                // shows the long toast and opens LoginActivity.
                if (username.equals("tempuser")) {
                    if (flag) {
                        ToastUtils.showLongToast(ctx, "您还未登录，请先登录");
                        toLoginPage(ctx);
                    }
                } else {
                    isLogin = true;
                }
            }
        }
        return isLogin;
    }

    /**
     * Opens LoginActivity from the given activity with a plain Intent and no flags, so the login
     * screen is stacked on top of the caller; a null activity is ignored.
     */
    private static void toLoginPage(Activity ctx) {
        if (ctx == null) {
            return;
        }
        Intent intent = new Intent(ctx, LoginActivity.class);
        ctx.startActivity(intent);
    }

    /**
     * Signs in on a new thread. The device identifiers, push token, SDK level and version go into
     * the encrypted map, and every outcome reaches exactly one LoginCallBackListener method. The
     * success flag tells the caller whether to keep the returned UserBean; nothing is stored
     * locally here.
     */
    public static void login(final String username, final String pwd, final String device, final String zDevice, final String macno, final String token, final int targetSdk, final int curVer,
                             final LoginCallBackListener baseDataCallbackListener) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Raw map, so the int arguments are turned into strings by concatenation with an
                // empty string before being added.
                Map map = new HashMap();
                map.put("pwd", pwd);
                map.put("timespan", getTimeSpan());
                map.put("device", device);
                map.put("zDevice", zDevice);
                map.put("token", token);
                map.put("macno", macno);
                map.put("targetSdk", "" + targetSdk);
                map.put("curVer", "" + curVer);
                // The operation name given to the SoapObject matches the one passed to
                // getRemoteInfoVoip two steps later; both must change together.
                SoapObject soapObject = new SoapObject("http://callservice.example/", "Login");

                // The whole map travels as one Base64 property named str, built with the fixed key
                // because this runs before any device-keyed call.
                soapObject.addProperty("str", getLoginJson(username, map));
                try {
                    String s = Globle.getRemoteInfoVoip(soapObject, "Login");

                    // The reply is decrypted with macno, not with the key used for the request.
                    String result = AESUtils.decrypt(s, macno);
                    // A null or empty decrypt result reports failure with a null message, so the
                    // listener must accept a null text.
                    if (result == null || result.isEmpty()) {
                        baseDataCallbackListener.isLogin(false, null, null);
                        return;
                    }
                    JSONObject jsonObject = new JSONObject(result);
                    // retun_code and retun_msg are the field names the reply uses. The code is
                    // read as text and parsed, so a non-numeric code raises NumberFormatException
                    // and ends in the parse-failure branch below.
                    String return_code = jsonObject.getString("retun_code");
                    String return_msg = jsonObject.getString("retun_msg");
                    int i = Integer.valueOf(return_code);
                    if (i == 500) {
                        // On 500 the whole reply is mapped onto UserBean and also handed over as
                        // raw JSON, so the caller can store either form.
                        UserBean userBean = new Gson().fromJson(result, UserBean.class);
                        baseDataCallbackListener.isLogin(true, userBean, result);
                    } else {
                        baseDataCallbackListener.isLogin(false, null, return_msg);
                    }
                } catch (ClassCastException | IOException e) {
                    baseDataCallbackListener.networkError();
                    e.printStackTrace();
                } catch (XmlPullParserException e) {
                    baseDataCallbackListener.networkConttionTimeOut();
                    e.printStackTrace();
                } catch (JSONException | NumberFormatException | JsonSyntaxException e) {
                    e.printStackTrace();
                    baseDataCallbackListener.isLogin(false, null, "解析失败");
                }
            }
        }).start();
    }

    /**
     * Sends the same fields as login under the update operation and maps any non-empty decrypted
     * reply onto UpdateBean. Unlike login, it never reads retun_code, so a reply with an error
     * code still reaches onSuccess.
     */
    public static void update(final String username, final String pwd, final String device, final String zDevice, final String macno, final String token, final int targetSdk, final int curVer,
                             final NormalDataCallbackListener<UpdateBean> listener) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Same fixed literal as in getLoginJson; here it serves as the key for decrypting
                // the reply.
                String str = "11111111111111111111111111111111";
                Map map = new HashMap();
                map.put("pwd", pwd);
                map.put("timespan", getTimeSpan());
                map.put("device", device);
                map.put("zDevice", zDevice);
                map.put("token", token);
                map.put("macno", macno);
                map.put("targetSdk", "" + targetSdk);
                map.put("curVer", "" + curVer);
                SoapObject soapObject = new SoapObject("http://callservice.example/", "update");

                soapObject.addProperty("str", getLoginJson(username, map));
                try {
                    String s = Globle.getRemoteInfoVoip(soapObject, "update");
                    String result = AESUtils.decrypt(s, str);
                    // TextUtils.isEmpty treats both null and an empty string as no data.
                    if (TextUtils.isEmpty(result)) {
                        listener.onError("Error:数据为空");
                    } else {
                        UpdateBean updateBean = new Gson().fromJson(result, UpdateBean.class);
                        listener.onSuccess(result, updateBean);
                    }
                } catch (ClassCastException | IOException e) {
                    listener.onError("Error:传输异常");
                    e.printStackTrace();
                } catch (XmlPullParserException e) {
                    listener.onError("Error:解析异常");
                    e.printStackTrace();
                }
            }
        }).start();
    }

    /**
     * Sends the push token for the stored user, keyed by the device id, and reports the result
     * through BaseDataCallbackListener with the reply's own message text.
     */
    public static void userinfo_token(final Context context, final String token, final BaseDataCallbackListener baseDataCallbackListener) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The device id is fetched once up front and used for decryption. getJson fetches
                // it again for the request, so both sides use the same value unless
                // PhoneUtils.deviceId is reset in between.
                String str = PhoneUtils.getDeviceId(context);
                Map map = new HashMap();
                // Reads the stored password, so a user must already be saved; both the password
                // and the username come from the cached UserBean.
                map.put("pwd", getLocalUser(context).getPassword());
                map.put("timespan", getTimeSpan());
                map.put("token", token);
                SoapObject soapObject = new SoapObject("http://callservice.example/", "userinfo_token");
                soapObject.addProperty("str", getJson(context, Globle_Mode.getLocalUser(context).getUsername(), map));
                try {
                    String s = Globle.getRemoteInfoVoip(soapObject, "userinfo_token");
                    String result = AESUtils.decrypt(s, str);

                    // The inner try keeps JSON and number errors apart from transport errors. A
                    // malformed reply reports callBack(false) with the app's request-error string
                    // rather than a network callback.
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        String return_code = jsonObject.getString("retun_code");
                        String return_msg = jsonObject.getString("retun_msg");
                        int i = Integer.valueOf(return_code);
                        if (i == 500) {
                            baseDataCallbackListener.callBack(true, return_msg);
                        } else {
                            baseDataCallbackListener.callBack(false, return_msg);
                        }
                    } catch (JSONException | NumberFormatException e) {
                        baseDataCallbackListener.callBack(false, context.getString(R.string.requerror));
                        e.printStackTrace();
                    }

                } catch (ClassCastException | IOException e) {
                    baseDataCallbackListener.networkError();
                    e.printStackTrace();
                } catch (XmlPullParserException e) {
                    baseDataCallbackListener.networkConttionTimeOut();
                    e.printStackTrace();
                }
            }
        }).start();
    }

    /**
     * Registers a phone number. usersj, pwd, yzm and macno go as four plain SOAP properties rather
     * than one encrypted str envelope, but the reply is still decrypted with macno. On success the
     * listener gets the username and password that the server returns.
     */
    public static void registerUser(final Context context, final String usersj, final String pwd, final String yzm, final String macno, final PhoneLoginCallbackListener baseDataCallbackListener) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                SoapObject soapObject = new SoapObject("http://callservice.example/", "Regist");
                soapObject.addProperty("usersj", usersj);
                soapObject.addProperty("pwd", pwd);
                soapObject.addProperty("yzm", yzm);
                soapObject.addProperty("macno", macno);
                try {
                    String s = Globle.getRemoteInfoVoip(soapObject, "Regist");
                    String result = AESUtils.decrypt(s, macno);
                    // A null decrypt result ends the thread without calling the listener.
                    if (result == null) return;
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        // Unlike login, the code is read with getInt and compared as a number, so
                        // there is no separate NumberFormatException path.
                        int return_code = jsonObject.getInt("retun_code");
                        String return_msg = jsonObject.getString("retun_msg");
                        if (return_code == 500) {
                            String password = jsonObject.getString("password");
                            String username = jsonObject.getString("username");
                            // The fixed text 成功 is passed instead of the server message on
                            // success.
                            baseDataCallbackListener.callBack(true, username, password, "成功");
                        } else {
                            baseDataCallbackListener.callBack(false, "", "", return_msg);
                        }

                    } catch (JSONException e) {
                        baseDataCallbackListener.callBack(false, "", "", context.getString(R.string.requerror));
                        e.printStackTrace();
                    }
                } catch (ClassCastException | IOException e) {
                    baseDataCallbackListener.networkError();
                    e.printStackTrace();
                } catch (XmlPullParserException e) {
                    baseDataCallbackListener.networkConttionTimeOut();
                    e.printStackTrace();
                }
            }
        }).start();

    }

    /**
     * Requests a verification code. Key and Mobile go as plain properties and the reply is parsed
     * as JSON without decryption, which is why the raw reply can be logged as-is.
     */
    public static void senYzm(final Context context, final String key, final String mobile, final BaseDataCallbackListener baseDataCallbackListener) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                SoapObject soapObject = new SoapObject("http://callservice.example/", "regyzm");
                soapObject.addProperty("Key", key);
                soapObject.addProperty("Mobile", mobile);
                try {
                    String s = Globle.getRemoteInfoVoip(soapObject, "regyzm");
                    Logger.v("***:" + s);
                    // An empty or null reply produces no callback at all, so a caller waiting on
                    // the listener gets nothing in that case.
                    if (!TextUtils.isEmpty(s)) {

                        JSONObject jsonObject = new JSONObject(s);
                        int return_code = jsonObject.getInt("retun_code");
                        String return_msg = jsonObject.getString("retun_msg");
                        if (return_code == 500) {
                            baseDataCallbackListener.callBack(true, return_msg);
                        } else {
                            baseDataCallbackListener.callBack(false, return_msg);
                        }
                    }
                } catch (IOException e) {
                    baseDataCallbackListener.networkError();
                    e.printStackTrace();
                } catch (XmlPullParserException | JSONException | ClassCastException e) {
                    baseDataCallbackListener.networkConttionTimeOut();
                    e.printStackTrace();
                    Logger.v("***:" + e.toString());
                }
            }
        }).start();
    }

    /**
     * Fetches verification image data for a mobile number. The request uses the fixed-key
     * getLoginJson form with the stored user's name and password, but the reply is decrypted with
     * the device id.
     */
    public static void random(final Context context, final String mobile, final NormalDataCallbackListener<YzmImgBean> listener) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The device id is read first because it is the reply key; the request itself is
                // built with the fixed key.
                String str = PhoneUtils.getDeviceId(context);
                Map map = new HashMap();
                map.put("pwd", getLocalUser(context).getPassword());
                map.put("timespan", getTimeSpan());
                map.put("mobile", mobile);
                SoapObject soapObject = new SoapObject("http://callservice.example/", "random");
                soapObject.addProperty("str", getLoginJson(Globle_Mode.getLocalUser(context).getUsername(), map));
                try {
                    String s = Globle.getRemoteInfoVoip(soapObject, "random");
                    String result = AESUtils.decrypt(s, str);
                    if (!TextUtils.isEmpty(result)) {
                        JSONObject jsonObject = new JSONObject(result);
                        int return_code = jsonObject.getInt("retun_code");
                        String return_msg = jsonObject.getString("retun_msg");
                        if (return_code == 500) {
                            // The useful payload is the nested data field, parsed separately into
                            // YzmImgBean; the outer message goes to onSuccess as its text.
                            String data = jsonObject.getString("data");
                            YzmImgBean bean = new Gson().fromJson(data, YzmImgBean.class);
                            listener.onSuccess(return_msg, bean);
                        } else {
                            listener.onError(return_msg);
                        }
                    } else {
                        listener.onError("数据为空");
                    }
                } catch (ClassCastException | XmlPullParserException | JSONException | JsonSyntaxException e) {
                    e.printStackTrace();
                    listener.onError("解析异常");
                } catch (IOException e) {
                    e.printStackTrace();
                    listener.onError("传输异常");
                }
            }
        }).start();
    }


    /**
     * 添加群
     *
     * @param ctx                       上下文
     * @param username                  用户名
     * @param pwd                       密码
     * @param qm                        群名
     * @param addQunCallbackLictener    回调接口
     */
    public static void addQun(final Context ctx, final String username, final String pwd, final String qm, final AddQunCallbackLictener addQunCallbackLictener) {
        // Creates a group named qm. This uses Globle.getRemoteInfo with the context, unlike the
        // login calls, and decrypts the reply with the device id.
        new Thread(new Runnable() {
            @Override
            public void run() {
                Map map = new HashMap();
                map.put("pwd", pwd);
                map.put("timespan", getTimeSpan());
                map.put("qm", qm);
                SoapObject soapObject = new SoapObject("http://callservice.example/", "AddQun");
                soapObject.addProperty("str", getJson(ctx, username, map));
                try {
                    String s = Globle.getRemoteInfo(ctx, soapObject, "AddQun");
                    String result = AESUtils.decrypt(s, PhoneUtils.getDeviceId(ctx));
                    // A null decrypt result returns without notifying the listener.
                    if (result == null) return;
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        int return_code = jsonObject.getInt("retun_code");
                        String return_msg = jsonObject.getString("retun_msg");
                        if (return_code == 500) {
                            // On 500 the new group id from the qid field is passed as the third
                            // argument; the second argument is always an empty string here.
                            String qId = jsonObject.getString("qid");
                            addQunCallbackLictener.chatgroup(true, "", qId, return_msg);
                        } else {
                            // A non-500 code drops the server message and always reports the fixed
                            // text 失败.
                            addQunCallbackLictener.chatgroup(false, "", "", "失败");
                        }
                    } catch (JSONException e) {
                        addQunCallbackLictener.chatgroup(false, "", "", ctx.getString(R.string.requerror));
                        e.printStackTrace();
                    }
                } catch (ClassCastException | IOException e) {
                    addQunCallbackLictener.networkError();
                    e.printStackTrace();
                } catch (XmlPullParserException e) {
                    addQunCallbackLictener.networkConttionTimeOut();
                    e.printStackTrace();
                }
            }
        }).start();
    }


    /**
     * 好友群成员添加
     * @param ctx                       上下文
     * @param czy                       操作员
     * @param username                  用户名
     * @param pwd                       密码
     * @param qid                       群id
     * @param baseDataCallbackListener  回调接口
     */
    public static void addQunName(final Context ctx, final String czy, final String username, final String pwd, final String qid, final BaseDataCallbackListener baseDataCallbackListener) {
        // The envelope is built for the operator czy, while the member being added goes inside the
        // encrypted map as username together with qid. The two names play different roles and must
        // not be swapped.
        new Thread(new Runnable() {
            @Override
            public void run() {
                Map map = new HashMap();
                map.put("pwd", pwd);
                map.put("timespan", getTimeSpan());
                map.put("czy", czy);
                map.put("username", username);
                map.put("qid", qid);
                SoapObject soapObject = new SoapObject("http://callservice.example/", "AddQunName");
                soapObject.addProperty("str", getJson(ctx, czy, map));
                try {
                    String s = Globle.getRemoteInfo(ctx, soapObject, "AddQunName");
                    String result = AESUtils.decrypt(s, PhoneUtils.getDeviceId(ctx));
                    if (result == null) return;
                    try {
                        // The reply is a JSON array whose first element carries the code and
                        // message; an empty array makes getJSONObject(0) throw JSONException,
                        // which reports the request-error string.
                        JSONArray jsonArray = new JSONArray(result);

                        //解析JSON数据
                        JSONObject jsonObject = jsonArray.getJSONObject(0);
                        int return_code = jsonObject.getInt("retun_code");
                        String return_msg = jsonObject.getString("retun_msg");
                        if (return_code == 500) {
                            baseDataCallbackListener.callBack(true, return_msg);
                        } else {
                            baseDataCallbackListener.callBack(false, return_msg);
                        }
                    } catch (JSONException e) {
                        baseDataCallbackListener.callBack(false, ctx.getString(R.string.requerror));
                        e.printStackTrace();
                    }
                } catch (ClassCastException | IOException e) {
                    baseDataCallbackListener.networkError();
                    e.printStackTrace();
                } catch (XmlPullParserException e) {
                    baseDataCallbackListener.networkConttionTimeOut();
                    e.printStackTrace();
                }
            }
        }).start();
    }



    /**
     * The envelope username is always the stored user, and the member to remove travels inside the
     * map; the pwd argument, not the stored password, is sent.
     */
    public static void RemoveQunName(final Context ctx, final String qid, final String username, final String pwd, final BaseDataCallbackListener baseDataCallbackListener) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                Map map = new HashMap();
                map.put("pwd", pwd);
                map.put("timespan", getTimeSpan());
                map.put("qid", qid);
                map.put("username", username);
                SoapObject soapObject = new SoapObject("http://callservice.example/", "RemoveQunName");
                soapObject.addProperty("str", Globle_Mode.getJson(ctx, Globle_Mode.getLocalUser(ctx).getUsername(), map));
                try {
                    String s = Globle.getRemoteInfo(ctx, soapObject, "RemoveQunName");
                    String result = AESUtils.decrypt(s, PhoneUtils.getDeviceId(ctx));
                    // No code is read: any non-empty decrypted text counts as success and is
                    // passed on whole, so the caller has to inspect it for the server's own
                    // result.
                    if (result != null && !result.isEmpty()) {
                        baseDataCallbackListener.callBack(true, result);
                    } else {
                        baseDataCallbackListener.callBack(false, "");
                    }
                } catch (ClassCastException | IOException e) {
                    baseDataCallbackListener.networkError();
                    e.printStackTrace();
                } catch (XmlPullParserException e) {
                    baseDataCallbackListener.networkConttionTimeOut();
                    e.printStackTrace();
                }
            }
        }).start();
    }


    /**
     * Fetches the member list of group qid for the stored user and passes the decrypted text
     * through unparsed; an empty or null result gives callBack(false, "").
     */
    public static void qun_list(final Context ctx, final String qid, final BaseDataCallbackListener baseDataCallbackListener) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                Map map = new HashMap();
                map.put("pwd", getLocalUser(ctx).getPassword());
                map.put("timespan", getTimeSpan());
                map.put("qid", qid);
                SoapObject soapObject = new SoapObject("http://callservice.example/", "qun_list");
                soapObject.addProperty("str", getJson(ctx, Globle_Mode.getLocalUser(ctx).getUsername(), map));
                try {
                    String s = Globle.getRemoteInfo(ctx, soapObject, "qun_list");
                    String result = AESUtils.decrypt(s, PhoneUtils.getDeviceId(ctx));
                    if (result != null && !result.isEmpty()) {
                        baseDataCallbackListener.callBack(true, result);
                    } else {
                        baseDataCallbackListener.callBack(false, "");
                    }
                } catch (ClassCastException | IOException e) {
                    baseDataCallbackListener.networkError();
                    e.printStackTrace();
                } catch (XmlPullParserException e) {
                    baseDataCallbackListener.networkConttionTimeOut();
                    e.printStackTrace();
                }
            }
        }).start();
    }


    /**
     * Lists the groups of the given user with the given password; like qun_list, success means
     * only that the decrypted text is non-empty.
     */
    public static void qunlist_lst(final Context ctx, final String username, final String pwd, final BaseDataCallbackListener baseDataCallbackListener) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                Map map = new HashMap();
                map.put("pwd", pwd);
                map.put("timespan", getTimeSpan());
                SoapObject soapObject = new SoapObject("http://callservice.example/", "qunlist_lst");
                soapObject.addProperty("str", getJson(ctx, username, map));
                try {
                    String s = Globle.getRemoteInfo(ctx, soapObject, "qunlist_lst");
                    String result = AESUtils.decrypt(s, PhoneUtils.getDeviceId(ctx));
                    if (result != null && !result.isEmpty()) {
                        baseDataCallbackListener.callBack(true, result);
                    } else {
                        baseDataCallbackListener.callBack(false, "");
                    }
                } catch (ClassCastException | IOException e) {
                    baseDataCallbackListener.networkError();
                    e.printStackTrace();
                } catch (XmlPullParserException e) {
                    baseDataCallbackListener.networkConttionTimeOut();
                    e.printStackTrace();
                }
            }
        }).start();
    }


    public static boolean IS_REGIST_COMPANY = true;

    public static BdPushBean bdPushBean;

    /**
     * Name of the private SharedPreferences file that holds the userbean and isEncrypt entries;
     * removeLocalUserInfo clears this whole file.
     */
    public static final String PREFS_NAME = "LtPhoneInfo";

    // 本地用户信息加密密钥
    public static final String ROOT_KEY = "REPLACE_WITH_ROOT_KEY";

    /**
     * Process-wide cache of the signed-in user. getLocalUser fills it on first use and clearLogin
     * resets it to null; saveUserInfoToLocal does not touch it.
     */
    public static UserBean userBean;


    /**
     * 保存用户信息
     *
     * @param ctx  上下文
     * @param user 个人信息实体类
     */
    public static void saveUserInfoToLocal(Context ctx, UserBean user) {
        // Writes the user as Gson JSON under userbean in the private file. The cached userBean is
        // left as it is, so getLocalUser keeps returning the old object until the cache is reset.
        SharedPreferences sp = ctx.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        Gson gson = new Gson();
        try {
            // When AppUtils.getVersionCode reports more than 19, the JSON is AES-encrypted with
            // ROOT_KEY and the isEncrypt flag is set, so getLocalUser knows to decrypt it.
            if (AppUtils.getVersionCode(ctx) > 19) {
                editor.putString("userbean", AESUtils.encrypt(gson.toJson(user), ROOT_KEY));
                editor.putBoolean("isEncrypt", true);
            } else {
                editor.putString("userbean", gson.toJson(user));
            }
            // commit writes synchronously. If encryption throws first, commit is never reached and
            // neither userbean nor isEncrypt is changed.
            editor.commit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 获取个人信息
     *
     * @param ctx 上下文
     * @return
     */
    public static UserBean getLocalUser(Context ctx) {
        // Loads only while the cache is empty; once set, later changes to the preferences are not
        // seen until userBean is set back to null.
        if (userBean == null) {
            SharedPreferences sp = ctx.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
            String objStr = null;
            if (AppUtils.getVersionCode(ctx) > 19) {
                // The isEncrypt flag, not the version alone, decides whether to decrypt. A
                // plaintext value written without the flag is still read directly on the newer
                // branch.
                if (sp.getBoolean("isEncrypt", false)) {
                    objStr = AESUtils.decrypt(sp.getString("userbean", ""), ROOT_KEY);
                } else {
                    objStr = sp.getString("userbean", "");
                }
            } else {
                objStr = sp.getString("userbean", "");
            }
            Gson gson = new Gson();
            // If nothing was saved the string is empty and Gson returns null, so the cache stays
            // null and the next call reads the preferences again.
            userBean = gson.fromJson(objStr, UserBean.class);
        }
        return userBean;
    }
    /**
     * 移除用户信息
     * @param context
     */
    public static void removeLocalUserInfo(Context context) {

        // Clears every key in the file, including isEncrypt; the cached userBean is reset
        // separately by clearLogin.
        SharedPreferences sp = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.clear();
        editor.commit();
    }


    /**
     * app相关数据置空
     *
     * @param context 上下文
     */
    public static void clearLogin(Context context) {
        // deleteFile simply returns false when the file does not exist, and that result is
        // ignored, so sign-out goes on either way.
        context.deleteFile("wy_sq_lst.txt");
        // The cache is nulled before the preferences are cleared. Once both steps have run,
        // getLocalUser finds nothing to load and returns null.
        userBean = null;
        removeLocalUserInfo(context);
        //设备号置空
        PhoneUtils.deviceId = null;
        //清除首页功能
        SPUtils.clearHomeMenu(context);
    }


    /**
     * 上报定位信息，并记录当前经纬度
     * @param ctx
     * @param username
     * @param pwd
     * @param lo
     * @param la
     * @param dwtime
     * @param lx
     */
    public static void huYouDw(final Context ctx, final String username, final String pwd, final String lo, final String la, final String dwtime, final String lx) {
        // Reports a location fix and returns nothing to the caller; failures are only printed to
        // the stack trace.
        new Thread(new Runnable() {
            @Override
            public void run() {
                Map map = new HashMap();
                map.put("pwd", pwd);
                map.put("timespan", getTimeSpan());
                map.put("lo", lo);
                map.put("la", la);
                map.put("dwtime", dwtime);
                map.put("lx", lx);
                SoapObject soapObject = new SoapObject("http://callservice.example/", "HuYouDw");
                soapObject.addProperty("str", getJson(ctx, username, map));
                try {
                    // The reply is ignored, so the server never learns whether the report
                    // succeeded from this side.
                    Globle.getRemoteInfo(ctx, soapObject, "HuYouDw");
                } catch (IOException e) {
                    e.printStackTrace();
                } catch (XmlPullParserException e) {
                    e.printStackTrace();
                }
                // Globle.la and Globle.lo are updated on this worker thread after the call,
                // whether or not the request succeeded.
                Globle.la = la;
                Globle.lo = lo;
            }
        }).start();
    }

    /**
     * 添加消息免打扰
     * @param ctx       上下文
     * @param userid    用户id
     * @return          成功：true  失败:false
     */
    public static boolean addXiaoXiMianDaRao(Context ctx, String userid) {
        // Opens a fresh helper and writable database for each call and closes it before returning.
        // insert gives -1 on failure, which becomes false.
        SQLiteDataBaseHelp dbHelper = new SQLiteDataBaseHelp(ctx);
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        ContentValues cv = new ContentValues();
        cv.put("userid", userid);
        boolean isAdded = db.insert("msgdoundofflist", null, cv) != -1;
        db.close();
        return isAdded;
    }

    /**
     * Deletes every row with this userid and returns true if at least one row went away; a missing
     * id gives false.
     */
    public static boolean rmXiaoXiMianDaRao(Context ctx, String userid) {
        SQLiteDataBaseHelp dbHelper = new SQLiteDataBaseHelp(ctx);
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        int i = db.delete("msgdoundofflist", "userid=?", new String[]{userid});
        db.close();
        return i > 0;
    }

    /**
     * Looks the id up with LIKE and then confirms each row by exact comparison. LIKE treats % and
     * _ as wildcards and ignores ASCII case, so for example the id a_c would match a stored abc or
     * A_C, which equals rejects.
     */
    public static boolean isXiaoXiMianDaRao(Context ctx, String userid) {
        SQLiteDataBaseHelp dbHelper = new SQLiteDataBaseHelp(ctx);
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        Cursor cursor = db.query("msgdoundofflist", new String[]{"userid"}, "userid like ?", new String[]{userid}, null, null, null);
        // Rows that only match the pattern are skipped, and the loop goes on until an exact match
        // is found or the cursor is exhausted.
        while (cursor.moveToNext()) {
            String str = cursor.getString(0);
            if (str != null && str.equals(userid)) {
                cursor.close();
                db.close();
                return true;
            }
        }
        cursor.close();
        db.close();
        return false;
    }
    /**
     * 我的统计
     * @param ctx
     * @param username
     * @param pwd
     * @param baseDataCallbackListener
     */
    public static void Wdtj(final Context ctx, final String username, final String pwd, final BaseDataCallbackListener baseDataCallbackListener) {
        // Fetches statistics for the given user. The reply is a JSON array whose first element
        // carries retun_code and retun_msg, and only the message reaches the listener.
        new Thread(new Runnable() {
            @Override
            public void run() {
                Map map = new HashMap();
                map.put("pwd", pwd);
                map.put("timespan", getTimeSpan());
                SoapObject soapObject = new SoapObject("http://callservice.example/", "Wdtj");
                soapObject.addProperty("str", getJson(ctx, username, map));
                try {
                    String s = Globle.getRemoteInfo(ctx, soapObject, "Wdtj");
                    String result = AESUtils.decrypt(s, PhoneUtils.getDeviceId(ctx));
                    // A null decrypt result ends the thread without a callback.
                    if (result == null) return;
                    try {
                        JSONArray jsonArray = new JSONArray(result);
                        JSONObject jsonObject = jsonArray.getJSONObject(0);
                        int return_code = jsonObject.getInt("retun_code");
                        String return_msg = jsonObject.getString("retun_msg");

                        if (return_code == 500) {
                            baseDataCallbackListener.callBack(true, return_msg);
                        } else {
                            baseDataCallbackListener.callBack(false, return_msg);
                        }

                    } catch (JSONException e) {
                        baseDataCallbackListener.callBack(false, ctx.getString(R.string.requerror));
                        e.printStackTrace();
                    }
                } catch (ClassCastException | IOException e) {
                    baseDataCallbackListener.networkError();
                    e.printStackTrace();
                } catch (XmlPullParserException e) {
                    baseDataCallbackListener.networkConttionTimeOut();
                    e.printStackTrace();
                }
            }
        }).start();
    }

    /**
     * 获取部门
     * @param ctx
     * @param username
     * @param pwd
     * @param bmid
     * @param action
     * @param baseDataCallbackListener
     */
    public static void getBm(final Context ctx, final String username, final String pwd, final String bmid, final String action, final BaseDataCallbackListener baseDataCallbackListener) {
        // Requests department data for bmid with an action string and passes the decrypted text
        // through whole; non-empty means success.
        new Thread(new Runnable() {
            @Override
            public void run() {
                Map map = new HashMap();
                map.put("pwd", pwd);
                map.put("timespan", getTimeSpan());
                map.put("bmid", bmid);
                map.put("action", action);
                SoapObject soapObject = new SoapObject("http://callservice.example/", "GetBm");
                soapObject.addProperty("str", getJson(ctx, username, map));
                try {
                    String s = Globle.getRemoteInfo(ctx, soapObject, "GetBm");
                    String result = AESUtils.decrypt(s, PhoneUtils.getDeviceId(ctx));
                    if (result != null && !result.isEmpty()) {
                        baseDataCallbackListener.callBack(true, result);
                    } else {
                        baseDataCallbackListener.callBack(false, "");
                    }
                } catch (ClassCastException | IOException e) {
                    baseDataCallbackListener.networkError();
                    e.printStackTrace();
                } catch (XmlPullParserException e) {
                    baseDataCallbackListener.networkConttionTimeOut();
                    e.printStackTrace();
                }
            }
        }).start();
    }

    /**
     * 发送定位信息
     * @param ctx
     * @param username
     * @param lx
     * @param baseDataCallbackListener
     */
    public static void sendDw(final Context ctx, final String username, final String lx, final BaseDataCallbackListener baseDataCallbackListener) {
        // Sends the type lx for a target username carried inside the map, while the envelope and
        // password come from the stored user.
        new Thread(new Runnable() {
            @Override
            public void run() {
                Map map = new HashMap();
                map.put("pwd", getLocalUser(ctx).getPassword());
                map.put("timespan", getTimeSpan());
                map.put("username", username);
                map.put("lx", lx);
                SoapObject soapObject = new SoapObject("http://callservice.example/", "SendDw");
                soapObject.addProperty("str", getJson(ctx, Globle_Mode.getLocalUser(ctx).getUsername(), map));
                try {
                    String s = Globle.getRemoteInfo(ctx, soapObject, "SendDw");
                    String result = AESUtils.decrypt(s, PhoneUtils.getDeviceId(ctx));
                    // Unlike the plain pass-through methods, an empty or null reply is reported as
                    // callBack(false, "") before any parsing is tried.
                    if (result == null || result.isEmpty()) {
                        baseDataCallbackListener.callBack(false, "");
                        return;
                    }
                    try {
                        // The reply is an array; only the first element's code and message are
                        // read, and a message is returned on both outcomes.
                        JSONArray jsonArray = new JSONArray(result);
                        JSONObject jsonObject = jsonArray.getJSONObject(0);
                        int return_code = jsonObject.getInt("retun_code");
                        String return_msg = jsonObject.getString("retun_msg");
                        if (return_code == 500) {
                            baseDataCallbackListener.callBack(true, return_msg);
                        } else {
                            baseDataCallbackListener.callBack(false, return_msg);
                        }
                    } catch (JSONException e) {
                        baseDataCallbackListener.callBack(false, ctx.getString(R.string.requerror));
                        e.printStackTrace();
                    }
                } catch (ClassCastException | IOException e) {
                    baseDataCallbackListener.networkError();
                    e.printStackTrace();
                } catch (XmlPullParserException e) {
                    baseDataCallbackListener.networkConttionTimeOut();
                    e.printStackTrace();
                }
            }
        }).start();
    }


    /**
     * 获取用户列表信息
     * @param ctx
     * @param usernames
     * @param baseDataCallbackListener
     */
    public static void getUserInfoList(final Context ctx, final String usernames, final BaseDataCallbackListener baseDataCallbackListener) {
        // Fetches user records for the usernames argument, sent inside the map under the key
        // username, and returns the raw decrypted text.
        new Thread(new Runnable() {
            @Override
            public void run() {
                Map map = new HashMap();
                map.put("pwd", getLocalUser(ctx).getPassword());
                map.put("timespan", getTimeSpan());
                map.put("username", usernames);
                SoapObject soapObject = new SoapObject("http://callservice.example/", "UserInfoList");
                soapObject.addProperty("str", getJson(ctx, Globle_Mode.getLocalUser(ctx).getUsername(), map));
                try {
                    String s = Globle.getRemoteInfo(ctx, soapObject, "UserInfoList");
                    String result = AESUtils.decrypt(s, PhoneUtils.getDeviceId(ctx));
                    if (result != null && !result.isEmpty()) {
                        baseDataCallbackListener.callBack(true, result);
                    } else {
                        baseDataCallbackListener.callBack(false, "");
                    }
                } catch (ClassCastException | IOException e) {
                    baseDataCallbackListener.networkError();
                    e.printStackTrace();
                } catch (XmlPullParserException e) {
                    baseDataCallbackListener.networkConttionTimeOut();
                    e.printStackTrace();
                }
            }
        }).start();
    }


    /**
     * 获取首页菜单
     * @param ctx
     * @param username
     * @param pwd
     * @param baseDataCallbackListener
     */
    public static void getMenu(final Context ctx, final String username, final String pwd, final BaseDataCallbackListener baseDataCallbackListener) {
        // Fetches the home menu with the given credentials and returns the raw decrypted text;
        // parsing is left to the caller.
        new Thread(new Runnable() {
            @Override
            public void run() {
                Map map = new HashMap();
                map.put("pwd", pwd);
                map.put("timespan", getTimeSpan());
                SoapObject soapObject = new SoapObject("http://callservice.example/", "menu");
                soapObject.addProperty("str", getJson(ctx, username, map));
                try {
                    String s = Globle.getRemoteInfo(ctx, soapObject, "menu");
                    String result = AESUtils.decrypt(s, PhoneUtils.getDeviceId(ctx));
                    if (result != null && !result.isEmpty()) {
                        baseDataCallbackListener.callBack(true, result);
                    } else {
                        baseDataCallbackListener.callBack(false, "");
                    }
                } catch (ClassCastException | IOException e) {
                    baseDataCallbackListener.networkError();
                    e.printStackTrace();
                } catch (XmlPullParserException e) {
                    baseDataCallbackListener.networkConttionTimeOut();
                    e.printStackTrace();
                }
            }
        }).start();
    }

    /**
     * 获取通知列表
     * @param ctx
     * @param username
     * @param pwd
     * @param lx
     * @param PageSize
     * @param PageIndex
     * @param baseDataCallbackListener
     */
    public static void getTzxx_lst(final Context ctx, final String username, final String pwd, final String lx, final int PageSize, final int PageIndex, final BaseDataCallbackListener baseDataCallbackListener) {
        // PageSize and PageIndex are sent as decimal strings, for example 10 and 2 as "10" and
        // "2", together with the type lx.
        new Thread(new Runnable() {
            @Override
            public void run() {
                Map map = new HashMap();
                map.put("pwd", pwd);
                map.put("timespan", getTimeSpan());
                map.put("lx", lx);
                map.put("PageSize", String.valueOf(PageSize));
                map.put("PageIndex", String.valueOf(PageIndex));
                SoapObject soapObject = new SoapObject("http://callservice.example/", "tzxx_lst");
                soapObject.addProperty("str", getJson(ctx, username, map));
                try {
                    String s = Globle.getRemoteInfo(ctx, soapObject, "tzxx_lst");
                    String result = AESUtils.decrypt(s, PhoneUtils.getDeviceId(ctx));
                    if (result != null && !result.isEmpty()) {
                        baseDataCallbackListener.callBack(true, result);
                    } else {
                        baseDataCallbackListener.callBack(false, "");
                    }
                } catch (ClassCastException | IOException e) {
                    baseDataCallbackListener.networkError();
                    e.printStackTrace();
                } catch (XmlPullParserException e) {
                    baseDataCallbackListener.networkConttionTimeOut();
                    e.printStackTrace();
                }
            }
        }).start();
    }

    /**
     * 压缩图片并转为Base64，多张图片以"."连接
     */
    public static String getImgString(Context context, ArrayList<String> imgp) {
        // Returns an empty string for a null or empty list, so callers can always put the result
        // into the map.
        String im = "";
        if (imgp != null && imgp.size() > 0) {
            //返回值
            StringBuilder sb = new StringBuilder();
            try {
                // Luban compresses the paths into the app cache directory, leaving images below
                // its ignoreBy size threshold of 100 untouched. get() blocks, so this must run off
                // the UI thread, as all callers here do.
                List<File> files = Luban.with(context)
                        .load(imgp)
                        .ignoreBy(100)
                        .setTargetDir(context.getCacheDir().getAbsolutePath())
                        .get();
                // Each compressed file is read whole and Base64-encoded with DEFAULT, so each part
                // itself contains line breaks.
                for (File file : files) {
                    FileInputStream is = null;
                    try {
                        is = new FileInputStream(file);
                        // The buffer is sized from available(), and the single read's actual
                        // length decides how many bytes are encoded.
                        byte[] data = new byte[is.available()];
                        int length = is.read(data);
                        String base64String = Base64.encodeToString(data, 0, length, Base64.DEFAULT);
                        sb.append(base64String);
                        // A dot separates the images. The Base64 alphabet has no dot, so a
                        // receiver can split on it without ambiguity.
                        sb.append(".");
                    } catch (IOException e) {
                        // A file that fails to read is skipped and the rest are still joined, so
                        // the output can hold fewer parts than there were paths.
                        e.printStackTrace();
                    } finally {
                        if (is != null) {
                            try {
                                is.close();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            String returnListStr = sb.toString();
            if (returnListStr.length() > 0) {
                // Drops the dot after the last part. Example: parts AAA and BBB give AAA.BBB.
                // before trimming and AAA.BBB after it; when nothing was encoded the string stays
                // empty.
                returnListStr = returnListStr.substring(0, returnListStr.length() - 1);
            }
            im = returnListStr;
        }
        return im;
    }


    /**
     * 发送通知信息_编辑
     * @param ctx
     * @param username
     * @param pwd
     * @param bt
     * @param nr
     * @param xqid
     * @param imgArray
     * @param id
     * @param baseDataCallbackListener
     */
    public static void sendTzxx_edit(final Context ctx, final String username, final String pwd, final String bt, final String nr, final String xqid, final ArrayList<String> imgArray, final String id, final BaseDataCallbackListener baseDataCallbackListener) {
        // Edits the notice with the given id. Image compression and encoding run on this worker
        // thread before the request is built, so large images delay the call.
        new Thread(new Runnable() {
            @Override
            public void run() {
                Map map = new HashMap();
                map.put("pwd", pwd);
                map.put("timespan", getTimeSpan());
                map.put("bt", bt);
                map.put("nr", nr);
                // The im field holds all images as one dot-joined Base64 string, or an empty
                // string when none were given.
                map.put("im", getImgString(ctx, imgArray));
                map.put("id", id);
                map.put("xqid", xqid);
                SoapObject soapObject = new SoapObject("http://callservice.example/", "tzxx_edit");
                soapObject.addProperty("str", getJson(ctx, username, map));
                try {
                    String s = Globle.getRemoteInfo(ctx, soapObject, "tzxx_edit");
                    String result = AESUtils.decrypt(s, PhoneUtils.getDeviceId(ctx));
                    if (result != null && !result.isEmpty()) {
                        baseDataCallbackListener.callBack(true, result);
                    } else {
                        baseDataCallbackListener.callBack(false, "");
                    }
                } catch (ClassCastException | IOException e) {
                    baseDataCallbackListener.networkError();
                    e.printStackTrace();
                } catch (XmlPullParserException e) {
                    baseDataCallbackListener.networkConttionTimeOut();
                    e.printStackTrace();
                }
            }
        }).start();
    }

    /**
     * 发送通知消息_添加
     * @param ctx
     * @param username
     * @param pwd
     * @param bt
     * @param nr
     * @param xqid
     * @param imgArray
     * @param baseDataCallbackListener
     */
    public static void sendTzxx_add(final Context ctx, final String username, final String pwd, final String bt, final String nr, final String xqid, final ArrayList<String> imgArray, final BaseDataCallbackListener baseDataCallbackListener) {
        // Adds a notice with the same fields as the edit call minus the id; success only means the
        // decrypted reply was non-empty.
        new Thread(new Runnable() {
            @Override
            public void run() {
                Map map = new HashMap();
                map.put("pwd", pwd);
                map.put("timespan", getTimeSpan());
                map.put("bt", bt);
                map.put("nr", nr);
                map.put("xqid", xqid);
                map.put("im", getImgString(ctx, imgArray));
                SoapObject soapObject = new SoapObject("http://callservice.example/", "tzxx_add");
                soapObject.addProperty("str", getJson(ctx, username, map));
                try {
                    String s = Globle.getRemoteInfo(ctx, soapObject, "tzxx_add");
                    String result = AESUtils.decrypt(s, PhoneUtils.getDeviceId(ctx));
                    if (result != null && !result.isEmpty()) {
                        baseDataCallbackListener.callBack(true, result);
                    } else {
                        baseDataCallbackListener.callBack(false, "");
                    }
                } catch (ClassCastException | IOException e) {
                    baseDataCallbackListener.networkError();
                    e.printStackTrace();
                } catch (XmlPullParserException e) {
                    baseDataCallbackListener.networkConttionTimeOut();
                    e.printStackTrace();
                }
            }
        }).start();
    }

    /**
     * 考勤时间设置检查
     * @param ctx
     * @param username
     * @param pwd
     * @param sxb
     * @param baseDataCallbackListener
     */
    public static void getKqsjsz_check(final Context ctx, final String username, final String pwd, final String sxb, final BaseDataCallbackListener baseDataCallbackListener) {
        // Checks the attendance time setting for sxb and returns the raw decrypted reply.
        new Thread(new Runnable() {
            @Override
            public void run() {
                Map map = new HashMap();
                map.put("pwd", pwd);
                map.put("timespan", getTimeSpan());
                map.put("sxb", sxb);
                SoapObject soapObject = new SoapObject("http://callservice.example/", "kqsjsz_check");
                soapObject.addProperty("str", getJson(ctx, username, map));
                try {
                    String s = Globle.getRemoteInfo(ctx, soapObject, "kqsjsz_check");
                    String result = AESUtils.decrypt(s, PhoneUtils.getDeviceId(ctx));
                    if (result != null && !result.isEmpty()) {
                        baseDataCallbackListener.callBack(true, result);
                    } else {
                        baseDataCallbackListener.callBack(false, "");
                    }
                } catch (ClassCastException | IOException e) {
                    baseDataCallbackListener.networkError();
                    e.printStackTrace();
                } catch (XmlPullParserException e) {
                    baseDataCallbackListener.networkConttionTimeOut();
                    e.printStackTrace();
                }
            }
        }).start();
    }


    /**
     * 打卡签到
     * @param ctx
     * @param username
     * @param pwd
     * @param kqtype
     * @param la
     * @param lo
     * @param baseDataCallbackListener
     */
    public static void sendSign(final Context ctx, final String username, final String pwd, final String kqtype, final String la, final String lo, final BaseDataCallbackListener baseDataCallbackListener) {
        // Sends a check-in of type kqtype with the given latitude and longitude, both sent as the
        // strings they arrive as.
        new Thread(new Runnable() {
            @Override
            public void run() {
                Map map = new HashMap();
                map.put("pwd", pwd);
                map.put("timespan", getTimeSpan());
                map.put("kqtype", kqtype);
                map.put("la", la);
                map.put("lo", lo);
                SoapObject soapObject = new SoapObject("http://callservice.example/", "Sign");
                soapObject.addProperty("str", getJson(ctx, username, map));
                try {
                    String s = Globle.getRemoteInfo(ctx, soapObject, "Sign");
                    String result = AESUtils.decrypt(s, PhoneUtils.getDeviceId(ctx));
                    if (result != null && !result.isEmpty()) {
                        baseDataCallbackListener.callBack(true, result);
                    } else {
                        baseDataCallbackListener.callBack(false, "");
                    }
                } catch (ClassCastException | IOException e) {
                    baseDataCallbackListener.networkError();
                    e.printStackTrace();
                } catch (XmlPullParserException e) {
                    baseDataCallbackListener.networkConttionTimeOut();
                    e.printStackTrace();
                }
            }
        }).start();
    }

    /**
     * 考勤日志
     * @param ctx
     * @param username
     * @param pwd
     * @param date1
     * @param bmid1
     * @param baseDataCallbackListener
     */
    public static void getKqrz_Date(final Context ctx, final String username, final String pwd, final String date1, final String bmid1, final BaseDataCallbackListener baseDataCallbackListener) {
        // Fetches attendance records for date1 and department bmid1 and passes the decrypted text
        // through unchanged.
        new Thread(new Runnable() {
            @Override
            public void run() {
                Map map = new HashMap();
                map.put("pwd", pwd);
                map.put("timespan", getTimeSpan());
                map.put("date1", date1);
                map.put("bmid1", bmid1);
                SoapObject soapObject = new SoapObject("http://callservice.example/", "Kqrz_Date");
                soapObject.addProperty("str", getJson(ctx, username, map));
                try {
                    String s = Globle.getRemoteInfo(ctx, soapObject, "Kqrz_Date");
                    String result = AESUtils.decrypt(s, PhoneUtils.getDeviceId(ctx));
                    if (result != null && !result.isEmpty()) {
                        baseDataCallbackListener.callBack(true, result);
                    } else {
                        baseDataCallbackListener.callBack(false, "");
                    }
                } catch (ClassCastException | IOException e) {
                    baseDataCallbackListener.networkError();
                    e.printStackTrace();
                } catch (XmlPullParserException e) {
                    baseDataCallbackListener.networkConttionTimeOut();
                    e.printStackTrace();
                }
            }
        }).start();
    }


    /**
     * 拜访客户查询列表
     * @param ctx
     * @param username
     * @param search
     * @param pageSize
     * @param pageIndex
     * @param baseDataCallbackListener
     */
    public static void getBfkh_lst(final Context ctx, final String username, final String search, final int pageSize, final int pageIndex, final BaseDataCallbackListener baseDataCallbackListener) {

        // Sends plain properties with no envelope and no decryption. PageSize and PageIndex are
        // added as int values here rather than as strings.
        new Thread(new Runnable() {
            @Override
            public void run() {
                SoapObject soapObject = new SoapObject("http://callservice.example/", "bfkh_lst");
                soapObject.addProperty("username", username);
                soapObject.addProperty("search", search);
                soapObject.addProperty("PageSize", pageSize);
                soapObject.addProperty("PageIndex", pageIndex);
                try {
                    String result = Globle.getRemoteInfo(ctx, soapObject, "bfkh_lst");
                    // The reply is used as-is; an empty string means failure and anything else is
                    // passed on whole.
                    if (result.isEmpty()) {
                        baseDataCallbackListener.callBack(false, "");
                    } else {
                        baseDataCallbackListener.callBack(true, result);
                    }

                } catch (ClassCastException | IOException e) {
                    baseDataCallbackListener.networkError();
                    e.printStackTrace();
                } catch (XmlPullParserException e) {
                    baseDataCallbackListener.networkConttionTimeOut();
                    e.printStackTrace();
                }
            }
        }).start();
    }

    /**
     * 拜访客户_编辑
     * @param ctx
     * @param username
     * @param pwd
     * @param zjrz
     * @param customer
     * @param imgArray
     * @param baseDataCallbackListener
     */
    public static void sendBfkh_edit(final Context ctx, final String username, final String pwd, final String id, final String zjrz, final String customer, final ArrayList<String> imgArray, final BaseDataCallbackListener baseDataCallbackListener) {
        // Edits the visit record with the given id; the images go as one dot-joined Base64 string
        // in im.
        new Thread(new Runnable() {
            @Override
            public void run() {
                Map map = new HashMap();
                map.put("pwd", pwd);
                map.put("timespan", getTimeSpan());
                map.put("id", id);
                map.put("zjrz", zjrz);
                map.put("customer", customer);
                map.put("im", getImgString(ctx, imgArray));
                SoapObject soapObject = new SoapObject("http://callservice.example/", "bfkh_edit");
                soapObject.addProperty("str", getJson(ctx, username, map));
                try {
                    String s = Globle.getRemoteInfo(ctx, soapObject, "bfkh_edit");
                    String result = AESUtils.decrypt(s, PhoneUtils.getDeviceId(ctx));
                    if (result != null && !result.isEmpty()) {
                        baseDataCallbackListener.callBack(true, result);
                    } else {
                        baseDataCallbackListener.callBack(false, "");
                    }
                } catch (ClassCastException | IOException e) {
                    baseDataCallbackListener.networkError();
                    e.printStackTrace();
                } catch (XmlPullParserException e) {
                    baseDataCallbackListener.networkConttionTimeOut();
                    e.printStackTrace();
                }
            }
        }).start();
    }

    /**
     * 拜访客户_添加
     * @param ctx
     * @param username
     * @param pwd
     * @param zjrz
     * @param customer
     * @param imgArray
     * @param baseDataCallbackListener
     */
    public static void sendBfkh_add(final Context ctx, final String username, final String pwd, final String zjrz, final String customer, final ArrayList<String> imgArray, final String khid, final String la, final String lo, final BaseDataCallbackListener baseDataCallbackListener) {
        // Adds a visit record with customer, khid, coordinates and images; all values are strings
        // except the image list, which getImgString encodes first.
        new Thread(new Runnable() {
            @Override
            public void run() {
                Map map = new HashMap();
                map.put("pwd", pwd);
                map.put("timespan", getTimeSpan());
                map.put("zjrz", zjrz);
                map.put("customer", customer);
                map.put("im", getImgString(ctx, imgArray));
                map.put("khid", khid);
                map.put("la", la);
                map.put("lo", lo);
                SoapObject soapObject = new SoapObject("http://callservice.example/", "bfkh_add");
                soapObject.addProperty("str", getJson(ctx, username, map));
                try {
                    String s = Globle.getRemoteInfo(ctx, soapObject, "bfkh_add");
                    String result = AESUtils.decrypt(s, PhoneUtils.getDeviceId(ctx));
                    if (result != null && !result.isEmpty()) {
                        baseDataCallbackListener.callBack(true, result);
                    } else {
                        baseDataCallbackListener.callBack(false, "");
                    }
                } catch (ClassCastException | IOException e) {
                    baseDataCallbackListener.networkError();
                    e.printStackTrace();
                } catch (XmlPullParserException e) {
                    baseDataCallbackListener.networkConttionTimeOut();
                    e.printStackTrace();
                }
            }
        }).start();
    }

    /**
     * 客户列表
     * @param ctx
     * @param username
     * @param pwd
     * @param search
     * @param PageSize
     * @param PageIndex
     * @param baseDataCallbackListener
     */
    public static void getKhgl_lst(final Context ctx, final String username, final String pwd, final String search, final int PageSize, final int PageIndex, final BaseDataCallbackListener baseDataCallbackListener) {
        // Lists customers matching search, with paging ints sent as decimal strings, and returns
        // the raw decrypted text.
        new Thread(new Runnable() {
            @Override
            public void run() {
                Map map = new HashMap();
                map.put("pwd", pwd);
                map.put("timespan", getTimeSpan());
                map.put("search", search);
                map.put("PageSize", String.valueOf(PageSize));
                map.put("PageIndex", String.valueOf(PageIndex));
                SoapObject soapObject = new SoapObject("http://callservice.example/", "khgl_lst");
                soapObject.addProperty("str", getJson(ctx, username, map));
                try {
                    String s = Globle.getRemoteInfo(ctx, soapObject, "khgl_lst");
                    String result = AESUtils.decrypt(s, PhoneUtils.getDeviceId(ctx));
                    if (result != null && !result.isEmpty()) {
                        baseDataCallbackListener.callBack(true, result);
                    } else {
                        baseDataCallbackListener.callBack(false, "");
                    }
                } catch (ClassCastException | IOException e) {
                    baseDataCallbackListener.networkError();
                    e.printStackTrace();
                } catch (XmlPullParserException e) {
                    baseDataCallbackListener.networkConttionTimeOut();
                    e.printStackTrace();
                }
            }
        }).start();
    }


    /**
     *
     * @param ctx                           上下文
     * @param username                      用户名
     * @param pwd                           密码
     * @param xm                            姓名
     * @param lxdh                          联系电话
     * @param dwmc                          单位名称
     * @param lxdz                          联系地址
     * @param baseDataCallbackListener      回调接口
     */
    public static void setKhgl_add(final Context ctx, final String username, final String pwd, final String xm, final String lxdh, final String dwmc, final String lxdz, final BaseDataCallbackListener baseDataCallbackListener) {
        // Adds a customer with name, phone, unit and address, and reports the raw decrypted text
        // as success when it is non-empty.
        new Thread(new Runnable() {
            @Override
            public void run() {
                Map map = new HashMap();
                map.put("pwd", pwd);
                map.put("timespan", getTimeSpan());
                map.put("xm", xm);
                map.put("lxdh", lxdh);
                map.put("dwmc", dwmc);
                map.put("lxdz", lxdz);
                SoapObject soapObject = new SoapObject("http://callservice.example/", "khgl_add");
                soapObject.addProperty("str", getJson(ctx, username, map));
                try {
                    String s = Globle.getRemoteInfo(ctx, soapObject, "khgl_add");
                    String result = AESUtils.decrypt(s, PhoneUtils.getDeviceId(ctx));
                    if (result != null && !result.isEmpty()) {
                        baseDataCallbackListener.callBack(true, result);
                    } else {
                        baseDataCallbackListener.callBack(false, "");
                    }
                } catch (ClassCastException | IOException e) {
                    baseDataCallbackListener.networkError();
                    e.printStackTrace();
                } catch (XmlPullParserException e) {
                    baseDataCallbackListener.networkConttionTimeOut();
                    e.printStackTrace();
                }
            }
        }).start();
    }

    /**
     * Same fields as setKhgl_add plus the customer id, which is converted from int to its decimal
     * string.
     */
    public static void setKhgl_edit(final Context ctx, final String username, final String pwd, final int id, final String xm, final String lxdh, final String dwmc, final String lxdz, final BaseDataCallbackListener baseDataCallbackListener) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                Map map = new HashMap();
                map.put("pwd", pwd);
                map.put("timespan", getTimeSpan());
                map.put("id", String.valueOf(id));
                map.put("xm", xm);
                map.put("lxdh", lxdh);
                map.put("dwmc", dwmc);
                map.put("lxdz", lxdz);
                SoapObject soapObject = new SoapObject("http://callservice.example/", "khgl_edit");
                soapObject.addProperty("str", getJson(ctx, username, map));
                try {
                    String s = Globle.getRemoteInfo(ctx, soapObject, "khgl_edit");
                    String result = AESUtils.decrypt(s, PhoneUtils.getDeviceId(ctx));
                    if (result != null && !result.isEmpty()) {
                        baseDataCallbackListener.callBack(true, result);
                    } else {
                        baseDataCallbackListener.callBack(false, "");
                    }
                } catch (ClassCastException | IOException e) {
                    baseDataCallbackListener.networkError();
                    e.printStackTrace();
                } catch (XmlPullParserException e) {
                    baseDataCallbackListener.networkConttionTimeOut();
                    e.printStackTrace();
                }
            }
        }).start();
    }


    /**
     *
     * @param ctx                           上下文
     * @param username                      用户名
     * @param id                            客户id
     * @param baseDataCallbackListener      回调接口
     */
    public static void setKhgl_del(final Context ctx, final String username, final int id, final BaseDataCallbackListener baseDataCallbackListener) {
        // Deletes customer id. The password always comes from the stored user while the envelope
        // name is the username argument, so the two can differ.
        new Thread(new Runnable() {
            @Override
            public void run() {
                Map map = new HashMap();
                map.put("pwd", getLocalUser(ctx).getPassword());
                map.put("timespan", getTimeSpan());
                map.put("id", String.valueOf(id));
                SoapObject soapObject = new SoapObject("http://callservice.example/", "khgl_del");
                soapObject.addProperty("str", getJson(ctx, username, map));
                try {
                    String s = Globle.getRemoteInfo(ctx, soapObject, "khgl_del");
                    String result = AESUtils.decrypt(s, PhoneUtils.getDeviceId(ctx));
                    if (result != null && !result.isEmpty()) {
                        baseDataCallbackListener.callBack(true, result);
                    } else {
                        baseDataCallbackListener.callBack(false, "");
                    }
                } catch (ClassCastException | IOException e) {
                    baseDataCallbackListener.networkError();
                    e.printStackTrace();
                } catch (XmlPullParserException e) {
                    baseDataCallbackListener.networkConttionTimeOut();
                    e.printStackTrace();
                }
            }
        }).start();
    }


    /**
     *
     * @param ctx                           上下文
     * @param id                            客户id
     * @param baseDataCallbackListener      回调接口
     */
    public static void khgl_load(final Context ctx, final int id, final BaseDataCallbackListener baseDataCallbackListener) {
        // Loads customer id for the stored user and returns the raw decrypted text.
        new Thread(new Runnable() {
            @Override
            public void run() {
                Map map = new HashMap();
                map.put("pwd", getLocalUser(ctx).getPassword());
                map.put("timespan", getTimeSpan());
                map.put("id", String.valueOf(id));
                SoapObject soapObject = new SoapObject("http://callservice.example/", "khgl_load");
                soapObject.addProperty("str", getJson(ctx, Globle_Mode.getLocalUser(ctx).getUsername(), map));
                try {
                    String s = Globle.getRemoteInfo(ctx, soapObject, "khgl_load");
                    String result = AESUtils.decrypt(s, PhoneUtils.getDeviceId(ctx));
                    if (result != null && !result.isEmpty()) {
                        baseDataCallbackListener.callBack(true, result);
                    } else {
                        baseDataCallbackListener.callBack(false, "");
                    }
                } catch (ClassCastException | IOException e) {
                    baseDataCallbackListener.networkError();
                    e.printStackTrace();
                } catch (XmlPullParserException e) {
                    baseDataCallbackListener.networkConttionTimeOut();
                    e.printStackTrace();
                }
            }
        }).start();
    }


    /**
     *
     * @param ctx                       上下文
     * @param la                        纬度
     * @param lo                        经度
     * @param baseDataCallbackListener  回调接口
     */
    public static void Google_BaiDu(final Context ctx, final String la, final String lo, final BaseDataCallbackListener baseDataCallbackListener) {
        // Sends la and lo as plain properties with no envelope or decryption, and returns the
        // reply text as-is when it is non-empty.
        new Thread(new Runnable() {
            @Override
            public void run() {
                SoapObject soapObject = new SoapObject("http://callservice.example/", "Google_BaiDu");
                soapObject.addProperty("la", la);
                soapObject.addProperty("lo", lo);
                try {
                    String result = Globle.getRemoteInfo(ctx, soapObject, "Google_BaiDu");
                    if (result.isEmpty()) {
                        baseDataCallbackListener.callBack(false, "");
                    } else {
                        baseDataCallbackListener.callBack(true, result);
                    }

                } catch (ClassCastException | IOException e) {
                    baseDataCallbackListener.networkError();
                    e.printStackTrace();
                } catch (XmlPullParserException e) {
                    baseDataCallbackListener.networkConttionTimeOut();
                    e.printStackTrace();
                }
            }
        }).start();
    }


    /**
     * 拜访客户查询列表
     * @param ctx                       上下文
     * @param username                  用户名
     * @param pwd                       密码
     * @param search                    联系人
     * @param PageSize                  页面大小
     * @param PageIndex                 页面索引
     * @param sbmid                     部门id
     * @param sygbh                     员工编号
     * @param date                      日期
     * @param baseDataCallbackListener  回调接口
     */
    public static void bfkh_lst2017(final Context ctx, final String username, final String pwd, final String search, final String PageSize, final String PageIndex, final String sbmid, final String sygbh, final String date, final BaseDataCallbackListener baseDataCallbackListener) {
        // Paging, department, staff number and date are passed through as the strings given, with
        // no conversion here.
        new Thread(new Runnable() {
            @Override
            public void run() {
                Map map = new HashMap();
                map.put("pwd", pwd);
                map.put("timespan", getTimeSpan());
                map.put("search", search);
                map.put("PageSize", PageSize);
                map.put("PageIndex", PageIndex);
                map.put("sbmid", sbmid);
                map.put("sygbh", sygbh);
                map.put("date", date);
                SoapObject soapObject = new SoapObject("http://callservice.example/", "bfkh_lst2017");
                soapObject.addProperty("str", getJson(ctx, username, map));
                try {
                    String s = Globle.getRemoteInfo(ctx, soapObject, "bfkh_lst2017");
                    String result = AESUtils.decrypt(s, PhoneUtils.getDeviceId(ctx));
                    if (result != null && !result.isEmpty()) {
                        baseDataCallbackListener.callBack(true, result);
                    } else {
                        baseDataCallbackListener.callBack(false, "");
                    }
                } catch (ClassCastException | IOException e) {
                    baseDataCallbackListener.networkError();
                    e.printStackTrace();
                } catch (XmlPullParserException e) {
                    baseDataCallbackListener.networkConttionTimeOut();
                    e.printStackTrace();
                }
            }
        }).start();
    }


    /**
     * 拜访客户查询_计算时间和路程
     * @param ctx                       上下文
     * @param id                        拜访id
     * @param baseDataCallbackListener  回调接口
     */
    public static void bfkh_js(final Context ctx, final String id, final BaseDataCallbackListener baseDataCallbackListener) {
        // Requests a computation for visit id and reads the code as a string, comparing it with
        // the text 500, so a code sent as 500.0 would not count as success.
        new Thread(new Runnable() {
            @Override
            public void run() {
                Map map = new HashMap();
                map.put("pwd", getLocalUser(ctx).getPassword());
                map.put("timespan", getTimeSpan());
                map.put("id", id);
                SoapObject soapObject = new SoapObject("http://callservice.example/", "bfkh_js");
                soapObject.addProperty("str", getJson(ctx, Globle_Mode.getLocalUser(ctx).getUsername(), map));
                try {
                    String s = Globle.getRemoteInfo(ctx, soapObject, "bfkh_js");
                    String result = AESUtils.decrypt(s, PhoneUtils.getDeviceId(ctx));

                    if (!TextUtils.isEmpty(result)) {
                        JSONObject jsonObject = new JSONObject(result);
                        String return_code = jsonObject.getString("retun_code");
                        String return_msg = jsonObject.getString("retun_msg");
                        if (return_code.equals(String.valueOf(500))) {
                            baseDataCallbackListener.callBack(true, return_msg);
                        } else {
                            baseDataCallbackListener.callBack(false, return_msg);
                        }
                    } else {
                        // An empty decrypted reply is reported as networkError rather than as a
                        // failed callBack.
                        baseDataCallbackListener.networkError();
                    }
                } catch (ClassCastException | IOException e) {
                    baseDataCallbackListener.networkError();
                    e.printStackTrace();
                } catch (JSONException | XmlPullParserException e) {
                    baseDataCallbackListener.networkConttionTimeOut();
                    e.printStackTrace();
                }
            }
        }).start();
    }


    /**
     *
     * @param ctx                           上下文
     * @param id                            拜访id
     * @param listener                      回调接口
     */
    public static void bfkh_load(final Context ctx, final String id, final NormalDataCallbackListener<VisitingClientsBean> listener) {
        // Loads visit id and maps the whole decrypted reply onto VisitingClientsBean without
        // checking retun_code; onSuccess gets an empty message.
        new Thread(new Runnable() {
            @Override
            public void run() {
                Map map = new HashMap();
                map.put("pwd", getLocalUser(ctx).getPassword());
                map.put("timespan", getTimeSpan());
                map.put("id", id);
                SoapObject soapObject = new SoapObject("http://callservice.example/", "bfkh_load");
                soapObject.addProperty("str", getJson(ctx, Globle_Mode.getLocalUser(ctx).getUsername(), map));
                try {
                    String s = Globle.getRemoteInfo(ctx, soapObject, "bfkh_load");
                    String result = AESUtils.decrypt(s, PhoneUtils.getDeviceId(ctx));
                    if (!TextUtils.isEmpty(result)) {
                        VisitingClientsBean visitingClientsBean=new Gson().fromJson(result,VisitingClientsBean.class);
                        listener.onSuccess("",visitingClientsBean);
                    } else {
                        listener.onError("数据为空");
                    }
                } catch (ClassCastException | IOException e) {
                    listener.onError("数据传输异常");
                    e.printStackTrace();
                } catch (XmlPullParserException e) {
                    listener.onError("解析异常");
                    e.printStackTrace();
                }
            }
        }).start();
    }

    /**
     *
     * @param ctx                           上下文
     * @param baseDataCallbackListener      回调接口
     */
    public static void splx_lst(final Context ctx, final BaseDataCallbackListener baseDataCallbackListener) {
        // Fetches a list for the stored user with no extra fields and returns the raw decrypted
        // text.
        new Thread(new Runnable() {
            @Override
            public void run() {
                Map map = new HashMap();
                map.put("pwd", getLocalUser(ctx).getPassword());
                map.put("timespan", getTimeSpan());
                SoapObject soapObject = new SoapObject("http://callservice.example/", "splx_lst");
                soapObject.addProperty("str", getJson(ctx, Globle_Mode.getLocalUser(ctx).getUsername(), map));
                try {
                    String s = Globle.getRemoteInfo(ctx, soapObject, "splx_lst");
                    String result = AESUtils.decrypt(s, PhoneUtils.getDeviceId(ctx));

                    if (result != null && !result.isEmpty()) {
                        baseDataCallbackListener.callBack(true, result);
                    } else {
                        baseDataCallbackListener.callBack(false, "");
                    }
                } catch (ClassCastException | IOException e) {
                    baseDataCallbackListener.networkError();
                    e.printStackTrace();
                } catch (XmlPullParserException e) {
                    baseDataCallbackListener.networkConttionTimeOut();
                    e.printStackTrace();
                }
            }
        }).start();
    }


    /**
     *
     * @param ctx                               上下文
     * @param username                          用户名
     * @param pwd                               密码
     * @param lx                                类型
     * @param mc                                产品名称
     * @param title                             标题
     * @param imgms                             图片描述
     * @param wbms                              文本描述
     * @param kc                                颜色尺码
     * @param jg                                价格
     * @param base64                            图片
     * @param sffx                              是否发布到动态
     * @param fxbl                              返现比例
     * @param gmcp                              是否购买成片
     * @param jmf                               代金券面值
     * @param yf                                是否购买邮费
     * @param baseDataCallbackListener          回调接口
     */
    public static void spxx_add(final Context ctx, final String username, final String pwd, final int lx, final String mc, final String title, final ArrayList<String> imgms, final String wbms, final String kc, final String jg, final ArrayList<String> base64, final int sffx, final int fxbl, final int gmcp, final int jmf, final String yf, final BaseDataCallbackListener baseDataCallbackListener) {
        // Adds an item. imgms and base64 are two separate image lists, each compressed and
        // dot-joined into its own field, and the int fields are sent as decimal strings, for
        // example fxbl 5 as "5".
        new Thread(new Runnable() {
            @Override
            public void run() {
                Map map = new HashMap();
                map.put("pwd", pwd);
                map.put("timespan", getTimeSpan());
                map.put("lx", String.valueOf(lx));
                map.put("mc", mc);
                map.put("title", title);
                map.put("imgms", getImgString(ctx, imgms));
                map.put("wbms", wbms);
                map.put("kc", kc);
                map.put("jg", jg);
                map.put("base64", getImgString(ctx, base64));
                map.put("sffx", String.valueOf(sffx));
                map.put("fxbl", String.valueOf(fxbl));
                map.put("gmcp", String.valueOf(gmcp));
                map.put("jmf", String.valueOf(jmf));
                map.put("yf", yf);
                SoapObject soapObject = new SoapObject("http://callservice.example/", "spxx_add");
                soapObject.addProperty("str", getJson(ctx, username, map));
                try {
                    String s = Globle.getRemoteInfo(ctx, soapObject, "spxx_add");
                    String result = AESUtils.decrypt(s, PhoneUtils.getDeviceId(ctx));

                    if (result != null && !result.isEmpty()) {
                        baseDataCallbackListener.callBack(true, result);
                    } else {
                        baseDataCallbackListener.callBack(false, "");
                    }
                } catch (ClassCastException | IOException e) {
                    baseDataCallbackListener.networkError();
                    e.printStackTrace();
                } catch (XmlPullParserException e) {
                    baseDataCallbackListener.networkConttionTimeOut();
                    e.printStackTrace();
                }
            }
        }).start();
    }


    /**
     *
     * @param ctx                           上下文
     * @param id                            商品id
     * @param baseDataCallbackListener      回调接口
     */
    public static void spxx_load(final Context ctx, final String id, final BaseDataCallbackListener baseDataCallbackListener) {
        // Loads item id. On failure the listener gets the result itself, which is null or empty,
        // not an empty-string constant.
        new Thread(new Runnable() {
            @Override
            public void run() {
                Map map = new HashMap();
                map.put("pwd", getLocalUser(ctx).getPassword());
                map.put("timespan", getTimeSpan());
                map.put("id", id);
                SoapObject soapObject = new SoapObject("http://callservice.example/", "spxx_load");
                soapObject.addProperty("str", getJson(ctx, Globle_Mode.getLocalUser(ctx).getUsername(), map));
                try {
                    String s = Globle.getRemoteInfo(ctx, soapObject, "spxx_load");
                    String result = AESUtils.decrypt(s, PhoneUtils.getDeviceId(ctx));

                    if (result != null && !result.isEmpty()) {
                        baseDataCallbackListener.callBack(true, result);
                    } else {
                        baseDataCallbackListener.callBack(false, result);
                    }
                } catch (ClassCastException | IOException e) {
                    baseDataCallbackListener.networkError();
                    e.printStackTrace();
                } catch (XmlPullParserException e) {
                    baseDataCallbackListener.networkConttionTimeOut();
                    e.printStackTrace();
                }
            }
        }).start();
    }


    /**
     * @param ctx                               上下文
     * @param id                                商品id
     * @param baseDataCallbackListener          回调接口
     * @param imglx                             图片类型
     */
    public static void images_del(final Context ctx, final String id, final String imglx, final BaseDataCallbackListener baseDataCallbackListener) {
        // Deletes an image of type imglx for item id and reads the first element of the reply
        // array.
        new Thread(new Runnable() {
            @Override
            public void run() {
                Map map = new HashMap();
                map.put("pwd", getLocalUser(ctx).getPassword());
                map.put("timespan", getTimeSpan());
                map.put("id", id);
                map.put("imglx", imglx);
                SoapObject soapObject = new SoapObject("http://callservice.example/", "images_del");
                soapObject.addProperty("str", getJson(ctx, Globle_Mode.getLocalUser(ctx).getUsername(), map));
                try {
                    String s = Globle.getRemoteInfo(ctx, soapObject, "images_del");
                    String result = AESUtils.decrypt(s, PhoneUtils.getDeviceId(ctx));
                    // A null decrypt result ends the thread with no callback.
                    if (result == null) return;
                    JSONArray jsonArray = new JSONArray(result);

                    //解析JSON数据
                    JSONObject jsonObject = jsonArray.getJSONObject(0);
                    int return_code = jsonObject.getInt("retun_code");
                    String return_msg = jsonObject.getString("retun_msg");

                    if (return_code == 500) {
                        baseDataCallbackListener.callBack(true, return_msg);
                    } else {
                        baseDataCallbackListener.callBack(false, return_msg);
                    }

                } catch (ClassCastException | IOException e) {
                    baseDataCallbackListener.networkError();
                    e.printStackTrace();
                } catch (XmlPullParserException e) {
                    baseDataCallbackListener.networkConttionTimeOut();
                    e.printStackTrace();
                } catch (JSONException e) {
                    baseDataCallbackListener.networkConttionTimeOut();
                    e.printStackTrace();
                    e.printStackTrace();
                }
            }
        }).start();

    }


    /**
     * 商品修改
     * @param ctx                           上下文
     * @param id                            商品id
     * @param username                      用户名
     * @param pwd                           密码
     * @param lx                            商品类型
     * @param mc                            商品名称
     * @param title                         商品标题
     * @param imgms                         描述图片
     * @param wbms                          文字描述
     * @param kc                            尺码库存
     * @param jg                            价格
     * @param base64                        成品图
     * @param sffx                          是否发布到动态
     * @param fxbl                          返现比例
     * @param gmcp                          是否购买成品
     * @param jmf                           代金券面值
     * @param yf                            是否支持邮费
     * @param baseDataCallbackListener      回调接口
     */
    public static void spxx_Upd(final Context ctx, final String id, final String username, final String pwd, final int lx, final String mc, final String title, final ArrayList<String> imgms, final String wbms, final String kc, final String jg, final ArrayList<String> base64, final int sffx, final int fxbl, final int gmcp, final int jmf, final String yf, final BaseDataCallbackListener baseDataCallbackListener) {
        // Updates item id with the same field set and encodings as spxx_add.
        new Thread(new Runnable() {
            @Override
            public void run() {
                Map map = new HashMap();
                map.put("pwd", pwd);
                map.put("timespan", getTimeSpan());
                map.put("id", id);
                map.put("lx", String.valueOf(lx));
                map.put("mc", mc);
                map.put("title", title);
                map.put("imgms", getImgString(ctx, imgms));
                map.put("wbms", wbms);
                map.put("kc", kc);
                map.put("jg", jg);
                map.put("base64", getImgString(ctx, base64));
                map.put("sffx", String.valueOf(sffx));
                map.put("fxbl", String.valueOf(fxbl));
                map.put("gmcp", String.valueOf(gmcp));
                map.put("jmf", String.valueOf(jmf));
                map.put("yf", yf);

                SoapObject soapObject = new SoapObject("http://callservice.example/", "spxx_Upd");
                soapObject.addProperty("str", getJson(ctx, username, map));
                try {
                    String s = Globle.getRemoteInfo(ctx, soapObject, "spxx_Upd");
                    String result = AESUtils.decrypt(s, PhoneUtils.getDeviceId(ctx));
                    if (result == null) return;
                    JSONArray jsonArray = new JSONArray(result);

                    //解析JSON数据
                    JSONObject jsonObject = jsonArray.getJSONObject(0);
                    int return_code = jsonObject.getInt("retun_code");
                    String return_msg = jsonObject.getString("retun_msg");

                    if (return_code == 500) {
                        baseDataCallbackListener.callBack(true, return_msg);
                    } else {
                        baseDataCallbackListener.callBack(false, return_msg);
                    }

                } catch (ClassCastException | IOException e) {
                    baseDataCallbackListener.networkError();
                    e.printStackTrace();
                } catch (XmlPullParserException e) {
                    baseDataCallbackListener.networkConttionTimeOut();
                    e.printStackTrace();
                } catch (JSONException e) {
                    baseDataCallbackListener.callBack(false, ctx.getString(R.string.requerror));
                    e.printStackTrace();
                }
            }
        }).start();
    }


    /**
     * 查找客户
     * @param ctx                       上下文
     * @param username                  用户名
     * @param pwd                       密码
     * @param search                    联系电话
     * @param baseDataCallbackListener  回调接口
     */
    public static void khgl_search(final Context ctx, final String username, final String pwd, final String search, final BaseDataCallbackListener baseDataCallbackListener) {
        // Looks up customers by the search value and returns the raw decrypted text.
        new Thread(new Runnable() {
            @Override
            public void run() {
                Map map = new HashMap();
                map.put("pwd", pwd);
                map.put("timespan", getTimeSpan());
                map.put("search", search);
                SoapObject soapObject = new SoapObject("http://callservice.example/", "khgl_search");
                soapObject.addProperty("str", getJson(ctx, username, map));
                try {
                    String s = Globle.getRemoteInfo(ctx, soapObject, "khgl_search");
                    String result = AESUtils.decrypt(s, PhoneUtils.getDeviceId(ctx));
                    if (result != null && !result.isEmpty()) {
                        baseDataCallbackListener.callBack(true, result);
                    } else {
                        baseDataCallbackListener.callBack(false, "");
                    }
                } catch (ClassCastException | IOException e) {
                    baseDataCallbackListener.networkError();
                    e.printStackTrace();
                } catch (XmlPullParserException e) {
                    baseDataCallbackListener.networkConttionTimeOut();
                    e.printStackTrace();
                }
            }
        }).start();
    }


    /**
     * 统一下单方法
     * @param ctx                               上下文
     * @param hyh
     * @param total_fee                         总价
     * @param out_trade_no                      订单号
     * @param attach                            附加数据
     * @param body                              商品描述
     * @param device_info                       设备号
     * @param baseDataCallbackListener          回调接口
     */
    public static void WxUnifiedOrder(final Context ctx, final String hyh, final String total_fee, final String out_trade_no, final String attach, final String body, final String device_info, final BaseDataCallbackListener baseDataCallbackListener) {
        // Sends the order fields as plain properties with total_fee passed as the caller's string.
        // The reply is not decrypted and is handed over whole when it is non-empty.
        new Thread(new Runnable() {
            @Override
            public void run() {

                SoapObject soapObject = new SoapObject("http://callservice.example/", "WxUnifiedOrder");
                soapObject.addProperty("hyh", hyh);
                soapObject.addProperty("total_fee", total_fee);
                soapObject.addProperty("out_trade_no", out_trade_no);
                soapObject.addProperty("attach", attach);
                soapObject.addProperty("body", body);
                soapObject.addProperty("device_info", device_info);
                try {
                    String result = Globle.getRemoteInfo(ctx, soapObject, "WxUnifiedOrder");
                    if (result.isEmpty()) {
                        baseDataCallbackListener.callBack(false, "");
                    } else {
                        baseDataCallbackListener.callBack(true, result);
                    }

                } catch (ClassCastException | IOException e) {
                    baseDataCallbackListener.networkError();
                    e.printStackTrace();
                } catch (XmlPullParserException e) {
                    baseDataCallbackListener.networkConttionTimeOut();
                    e.printStackTrace();
                }
            }
        }).start();
    }





    /**
     * 微信下单
     * @param ctx                               上下文
     * @param total_fee                         总价
     * @param body                              商品描述
     * @param attach                            附加数据
     * @param baseDataCallbackListener          回调接口
     */
    public static void WxOrder(final Context ctx, final String total_fee, final String body, final String attach, final BaseDataCallbackListener baseDataCallbackListener) {
        // Same plain-property, no-decryption pattern with total_fee, body and attach under the
        // WxOrder operation.
        new Thread(new Runnable() {
            @Override
            public void run() {
                SoapObject soapObject = new SoapObject("http://callservice.example/", "WxOrder");
                soapObject.addProperty("total_fee", total_fee);
                soapObject.addProperty("body", body);
                soapObject.addProperty("attach", attach);
                try {
                    String result = Globle.getRemoteInfo(ctx, soapObject, "WxOrder");
                    if (result.isEmpty()) {
                        baseDataCallbackListener.callBack(false, "");
                    } else {
                        baseDataCallbackListener.callBack(true, result);
                    }
                } catch (ClassCastException | IOException e) {
                    baseDataCallbackListener.networkError();
                    e.printStackTrace();
                } catch (XmlPullParserException e) {
                    baseDataCallbackListener.networkConttionTimeOut();
                    e.printStackTrace();
                }
            }
        }).start();
    }


    /**
     * 支付宝下单
     * @param ctx                               上下文
     * @param total_fee                         总价
     * @param body                              商品描述
     * @param attach                            附加数据
     * @param baseDataCallbackListener          回调接口
     */
    public static void ZfbOrder(final Context ctx, final String total_fee, final String body, final String attach, final BaseDataCallbackListener baseDataCallbackListener) {
        // Identical in shape to WxOrder but under the ZfbOrder operation; the reply text is passed
        // through unparsed.
        new Thread(new Runnable() {
            @Override
            public void run() {
                SoapObject soapObject = new SoapObject("http://callservice.example/", "ZfbOrder");
                soapObject.addProperty("total_fee", total_fee);
                soapObject.addProperty("body", body);
                soapObject.addProperty("attach", attach);
                try {
                    String result = Globle.getRemoteInfo(ctx, soapObject, "ZfbOrder");
                    if (result.isEmpty()) {
                        baseDataCallbackListener.callBack(false, "");
                    } else {
                        baseDataCallbackListener.callBack(true, result);
                    }
                } catch (ClassCastException | IOException e) {
                    baseDataCallbackListener.networkError();
                    e.printStackTrace();
                } catch (XmlPullParserException e) {
                    baseDataCallbackListener.networkConttionTimeOut();
                    e.printStackTrace();
                }
            }
        }).start();
    }




    /**
     * 同步通讯录
     * @param ctx                               上下文
     * @param zj                                是否清空原通讯录
     * @param json                              通讯录json字符串
     * @param baseDataCallbackListener          回调接口
     */
    public static void txl_add(final Context ctx, final String zj, final String json, final BaseDataCallbackListener baseDataCallbackListener) {
        // Uploads the contacts JSON string together with zj inside the encrypted envelope of the
        // stored user; the JSON text is sent as a single string value.
        new Thread(new Runnable() {
            @Override
            public void run() {
                Map map = new HashMap();
                map.put("pwd", getLocalUser(ctx).getPassword());
                map.put("timespan", getTimeSpan());
                map.put("zj", zj);
                map.put("json", json);
                SoapObject soapObject = new SoapObject("http://callservice.example/", "txl_add");
                soapObject.addProperty("str", getJson(ctx, Globle_Mode.getLocalUser(ctx).getUsername(), map));
                try {
                    String s = Globle.getRemoteInfo(ctx, soapObject, "txl_add");
                    String result = AESUtils.decrypt(s, PhoneUtils.getDeviceId(ctx));
                    if (result != null && !result.isEmpty()) {
                        baseDataCallbackListener.callBack(true, result);
                    } else {
                        baseDataCallbackListener.callBack(false, "");
                    }
                } catch (ClassCastException | IOException e) {
                    baseDataCallbackListener.networkError();
                    e.printStackTrace();
                } catch (XmlPullParserException e) {
                    baseDataCallbackListener.networkConttionTimeOut();
                    e.printStackTrace();
                }
            }
        }).start();
    }

    /**
     * 删除通知信息
     * @param ctx                               上下文
     * @param username                          用户名
     * @param pwd                               密码
     * @param id                                通知id
     * @param baseDataCallbackListener          回调接口
     */
    public static void tzxx_del(final Context ctx, final String username, final String pwd, final String id, final BaseDataCallbackListener baseDataCallbackListener) {
        // Deletes notice id with the given credentials and returns the raw decrypted reply.
        new Thread(new Runnable() {
            @Override
            public void run() {
                Map map = new HashMap();
                map.put("pwd", pwd);
                map.put("timespan", getTimeSpan());
                map.put("id", id);
                SoapObject soapObject = new SoapObject("http://callservice.example/", "tzxx_del");
                soapObject.addProperty("str", getJson(ctx, username, map));
                try {
                    String s = Globle.getRemoteInfo(ctx, soapObject, "tzxx_del");
                    String result = AESUtils.decrypt(s, PhoneUtils.getDeviceId(ctx));
                    if (result != null && !result.isEmpty()) {
                        baseDataCallbackListener.callBack(true, result);
                    } else {
                        baseDataCallbackListener.callBack(false, "");
                    }
                } catch (ClassCastException | IOException e) {
                    baseDataCallbackListener.networkError();
                    e.printStackTrace();
                } catch (XmlPullParserException e) {
                    baseDataCallbackListener.networkConttionTimeOut();
                    e.printStackTrace();
                }
            }
        }).start();
    }


    /**
     *
     * @param ctx                               上下文
     * @param username                          用户名
     * @param pwd                               密码
     * @param sy                                事由
     * @param zj                                总计
     * @param bz                                备注
     * @param im                                图片
     * @param baseDataCallbackListener          回调接口
     */
    public static void ygbx_Add(final Context ctx, final String username, final String pwd, final String sy, final String zj, final String bz, final ArrayList<String> im, final BaseDataCallbackListener baseDataCallbackListener) {
        // Adds an expense claim with its reason, total, note and images, which are encoded into
        // one dot-joined string.
        new Thread(new Runnable() {
            @Override
            public void run() {
                Map map = new HashMap();
                map.put("pwd", pwd);
                map.put("timespan", getTimeSpan());
                map.put("sy", sy);
                map.put("zj", zj);
                map.put("bz", bz);
                map.put("im", getImgString(ctx,im));
                SoapObject soapObject = new SoapObject("http://callservice.example/", "ygbx_Add");
                soapObject.addProperty("str", getJson(ctx, username, map));
                try {
                    String s = Globle.getRemoteInfo(ctx, soapObject, "ygbx_Add");
                    String result = AESUtils.decrypt(s, PhoneUtils.getDeviceId(ctx));
                    if (result != null && !result.isEmpty()) {
                        baseDataCallbackListener.callBack(true, result);
                    } else {
                        baseDataCallbackListener.callBack(false, "");
                    }
                } catch (ClassCastException | IOException e) {
                    baseDataCallbackListener.networkError();
                    e.printStackTrace();
                } catch (XmlPullParserException e) {
                    baseDataCallbackListener.networkConttionTimeOut();
                    e.printStackTrace();
                }
            }
        }).start();
    }

    /**
     * 客户距离
     * @param ctx                               上下文
     * @param username                          用户名
     * @param pwd                               密码
     * @param la                                纬度
     * @param lo                                经度
     * @param distance                          客户距离
     * @param baseDataCallbackListener          回调接口
     */
    public static void khgl_distance(final Context ctx, final String username, final String pwd, final String la, final String lo, final String distance, final BaseDataCallbackListener baseDataCallbackListener) {
        // Queries customers around la and lo within distance, all sent as given strings, and
        // returns the raw decrypted text.
        new Thread(new Runnable() {
            @Override
            public void run() {
                Map map = new HashMap();
                map.put("pwd", pwd);
                map.put("timespan", getTimeSpan());
                map.put("la", la);
                map.put("lo", lo);
                map.put("distance", distance);
                SoapObject soapObject = new SoapObject("http://callservice.example/", "khgl_distance");
                soapObject.addProperty("str", getJson(ctx, username, map));
                try {
                    String s = Globle.getRemoteInfo(ctx, soapObject, "khgl_distance");
                    String result = AESUtils.decrypt(s, PhoneUtils.getDeviceId(ctx));
                    if (result != null && !result.isEmpty()) {
                        baseDataCallbackListener.callBack(true, result);
                    } else {
                        baseDataCallbackListener.callBack(false, "");
                    }
                } catch (ClassCastException | IOException e) {
                    baseDataCallbackListener.networkError();
                    e.printStackTrace();
                } catch (XmlPullParserException e) {
                    baseDataCallbackListener.networkConttionTimeOut();
                    e.printStackTrace();
                }
            }
        }).start();
    }

    /**
     * 推送绑定接口
     * @param ctx
     * @param username
     * @param pwd
     * @param channelld
     * @param userid
     * @param baseDataCallbackListener
     */
    public static void PushChannel(final Context ctx, final String username, final String pwd, final String channelld, final String userid, final BaseDataCallbackListener baseDataCallbackListener) {
        // Binds channelld and userid for the given user and passes the raw decrypted reply
        // through.
        new Thread(new Runnable() {
            @Override
            public void run() {
                Map map = new HashMap();
                map.put("pwd", pwd);
                map.put("timespan", getTimeSpan());
                map.put("channelld", channelld);
                map.put("userid", userid);
                SoapObject soapObject = new SoapObject("http://callservice.example/", "PushChannel");
                soapObject.addProperty("str", getJson(ctx, username, map));
                try {
                    String s = Globle.getRemoteInfo(ctx, soapObject, "PushChannel");
                    String result = AESUtils.decrypt(s, PhoneUtils.getDeviceId(ctx));
                    if (result != null && !result.isEmpty()) {
                        baseDataCallbackListener.callBack(true, result);
                    } else {
                        baseDataCallbackListener.callBack(false, "");
                    }
                } catch (ClassCastException | IOException e) {
                    baseDataCallbackListener.networkError();
                    e.printStackTrace();
                } catch (XmlPullParserException e) {
                    baseDataCallbackListener.networkConttionTimeOut();
                    e.printStackTrace();
                }
            }
        }).start();
    }

    /**
     * 考勤地址添加
     * @param ctx                               上下文
     * @param username                          用户名
     * @param pwd                               密码
     * @param la                                纬度
     * @param lo                                经度
     * @param title                             标题
     * @param kqpc                              考勤偏差
     * @param baseDataCallbackListener          回调接口
     */
    public static void kqdz_Add(final Context ctx, final String username, final String pwd, final String la, final String lo, final String title, final String kqpc, final BaseDataCallbackListener baseDataCallbackListener) {
        // Adds an attendance address with coordinates, title and tolerance kqpc, and passes the
        // decrypted reply through on success.
        new Thread(new Runnable() {
            @Override
            public void run() {
                Map map = new HashMap();
                map.put("pwd", pwd);
                map.put("timespan", getTimeSpan());
                map.put("la", la);
                map.put("lo", lo);
                map.put("title", title);
                map.put("kqpc", kqpc);
                SoapObject soapObject = new SoapObject("http://callservice.example/", "kqdz_Add");
                soapObject.addProperty("str", getJson(ctx, username, map));
                try {
                    String s = Globle.getRemoteInfo(ctx, soapObject, "kqdz_Add");
                    String result = AESUtils.decrypt(s, PhoneUtils.getDeviceId(ctx));
                    if (result != null && !result.isEmpty()) {
                        baseDataCallbackListener.callBack(true, result);
                    } else {
                        baseDataCallbackListener.callBack(false, "");
                    }
                } catch (ClassCastException | IOException e) {
                    baseDataCallbackListener.networkError();
                    e.printStackTrace();
                } catch (XmlPullParserException e) {
                    baseDataCallbackListener.networkConttionTimeOut();
                    e.printStackTrace();
                }
            }
        }).start();

    }


    /**
     * 获取考勤地址清单
     * @param ctx                               上下文
     * @param username                          用户名
     * @param pwd                               密码
     * @param baseDataCallbackListener          回调接口
     */
    public static void kqdz_List(final Context ctx, final String username, final String pwd, final BaseDataCallbackListener baseDataCallbackListener) {
        // Lists attendance addresses for the given user; the only map fields are pwd and timespan.
        new Thread(new Runnable() {
            @Override
            public void run() {
                Map map = new HashMap();
                map.put("pwd", pwd);
                map.put("timespan", getTimeSpan());
                SoapObject soapObject = new SoapObject("http://callservice.example/", "kqdz_List");
                soapObject.addProperty("str", getJson(ctx, username, map));
                try {
                    String s = Globle.getRemoteInfo(ctx, soapObject, "kqdz_List");
                    String result = AESUtils.decrypt(s, PhoneUtils.getDeviceId(ctx));
                    if (result != null && !result.isEmpty()) {
                        baseDataCallbackListener.callBack(true, result);
                    } else {
                        baseDataCallbackListener.callBack(false, "");
                    }
                } catch (ClassCastException | IOException e) {
                    baseDataCallbackListener.networkError();
                    e.printStackTrace();
                } catch (XmlPullParserException e) {
                    baseDataCallbackListener.networkConttionTimeOut();
                    e.printStackTrace();
                }
            }
        }).start();
    }

    /**
     * 考勤地址删除
     * @param ctx                               上下文
     * @param username                          用户名
     * @param pwd                               密码
     * @param id                                地址id
     * @param baseDataCallbackListener          回调接口
     */
    public static void kqdz_Del(final Context ctx, final String username, final String pwd, final String id, final BaseDataCallbackListener baseDataCallbackListener) {
        // Deletes attendance address id and returns the raw decrypted reply.
        new Thread(new Runnable() {
            @Override
            public void run() {
                Map map = new HashMap();
                map.put("pwd", pwd);
                map.put("timespan", getTimeSpan());
                map.put("id", id);
                SoapObject soapObject = new SoapObject("http://callservice.example/", "kqdz_Del");
                soapObject.addProperty("str", getJson(ctx, username, map));
                try {
                    String s = Globle.getRemoteInfo(ctx, soapObject, "kqdz_Del");
                    String result = AESUtils.decrypt(s, PhoneUtils.getDeviceId(ctx));
                    if (result != null && !result.isEmpty()) {
                        baseDataCallbackListener.callBack(true, result);
                    } else {
                        baseDataCallbackListener.callBack(false, "");
                    }
                } catch (ClassCastException | IOException e) {
                    baseDataCallbackListener.networkError();
                    e.printStackTrace();
                } catch (XmlPullParserException e) {
                    baseDataCallbackListener.networkConttionTimeOut();
                    e.printStackTrace();
                }
            }
        }).start();
    }

    /**
     * 留言发送
     * @param ctx                               上下文
     * @param zjusername                        用户名
     * @param bjusername                        用户名
     * @param msg                               消息
     * @param baseDataCallbackListener          回调接口
     */
    public static void msg_send(final Context ctx, final String zjusername, final String bjusername, final String msg, final BaseDataCallbackListener baseDataCallbackListener) {
        // Sends msg between zjusername and bjusername. Both names are inside the map, while the
        // envelope and password belong to the stored user.
        new Thread(new Runnable() {
            @Override
            public void run() {
                Map map = new HashMap();
                map.put("pwd", getLocalUser(ctx).getPassword());
                map.put("timespan", getTimeSpan());
                map.put("zjusername", zjusername);
                map.put("bjusername", bjusername);
                map.put("msg", msg);
                SoapObject soapObject = new SoapObject("http://callservice.example/", "msg_send");
                soapObject.addProperty("str", getJson(ctx, Globle_Mode.getLocalUser(ctx).getUsername(), map));
                try {
                    String s = Globle.getRemoteInfo(ctx, soapObject, "msg_send");
                    String result = AESUtils.decrypt(s, PhoneUtils.getDeviceId(ctx));
                    if (result != null && !result.isEmpty()) {
                        baseDataCallbackListener.callBack(true, result);
                    } else {
                        baseDataCallbackListener.callBack(false, "");
                    }
                } catch (ClassCastException | IOException e) {
                    baseDataCallbackListener.networkError();
                    e.printStackTrace();
                } catch (XmlPullParserException e) {
                    baseDataCallbackListener.networkConttionTimeOut();
                    e.printStackTrace();
                }
            }
        }).start();
    }

    /**
     *
     * @param ctx                               上下文
     * @param username                          用户名
     * @param hyhy                              好友号码
     * @param bz                                备注
     * @param fjxx                              附加信息
     * @param baseDataCallbackListener          回调接口
     */
    public static void hytxl_add(final Context ctx, final String username, final String hyhy, final String bz, final String fjxx, final BaseDataCallbackListener baseDataCallbackListener) {
        // Adds contact hyhy with a note and extra info. The password comes from the stored user
        // while the envelope name is the username argument.
        new Thread(new Runnable() {
            @Override
            public void run() {
                Map map = new HashMap();
                map.put("pwd", getLocalUser(ctx).getPassword());
                map.put("timespan", getTimeSpan());
                map.put("hyhy", hyhy);
                map.put("bz", bz);
                map.put("fjxx", fjxx);
                SoapObject soapObject = new SoapObject("http://callservice.example/", "hytxl_add");
                soapObject.addProperty("str", getJson(ctx, username, map));
                try {
                    String s = Globle.getRemoteInfo(ctx, soapObject, "hytxl_add");
                    String result = AESUtils.decrypt(s, PhoneUtils.getDeviceId(ctx));
                    // A null decrypt result returns silently; otherwise the first array element's
                    // code decides the outcome.
                    if (result == null) return;
                    try {
                        JSONArray jsonArray = new JSONArray(result);

                        //解析JSON数据
                        JSONObject jsonObject = jsonArray.getJSONObject(0);
                        int return_code = jsonObject.getInt("retun_code");
                        String return_msg = jsonObject.getString("retun_msg");
                        if (return_code == 500) {
                            baseDataCallbackListener.callBack(true, return_msg);
                        } else {
                            baseDataCallbackListener.callBack(false, return_msg);
                        }
                    } catch (JSONException e) {
                        baseDataCallbackListener.callBack(false, ctx.getString(R.string.requerror));
                        e.printStackTrace();
                    }
                } catch (ClassCastException | IOException e) {
                    baseDataCallbackListener.networkError();
                    e.printStackTrace();
                } catch (XmlPullParserException e) {
                    baseDataCallbackListener.networkConttionTimeOut();
                    e.printStackTrace();
                }
            }
        }).start();
    }

    /**
     * 判断好友是否是属于白名单
     * @param ctx                               上下文
     * @param username                          用户名
     * @param hyhy                              好友号码
     * @param baseDataCallbackListener          回调接口
     */
    public static void hytxl_has(final Context ctx, final String username, final String hyhy, final BaseDataCallbackListener baseDataCallbackListener) {
        // Checks contact hyhy and reports success only for code 500, passing the server message
        // either way.
        new Thread(new Runnable() {
            @Override
            public void run() {
                Map map = new HashMap();
                map.put("pwd", getLocalUser(ctx).getPassword());
                map.put("timespan", getTimeSpan());
                map.put("hyhy", hyhy);
                SoapObject soapObject = new SoapObject("http://callservice.example/", "hytxl_has");
                soapObject.addProperty("str", getJson(ctx, username, map));
                try {
                    String s = Globle.getRemoteInfo(ctx, soapObject, "hytxl_has");
                    String result = AESUtils.decrypt(s, PhoneUtils.getDeviceId(ctx));
                    if (result == null) return;
                    try {
                        JSONArray jsonArray = new JSONArray(result);

                        //解析JSON数据
                        JSONObject jsonObject = jsonArray.getJSONObject(0);
                        int return_code = jsonObject.getInt("retun_code");
                        String return_msg = jsonObject.getString("retun_msg");
                        if (return_code == 500) {
                            baseDataCallbackListener.callBack(true, return_msg);
                        } else {
                            baseDataCallbackListener.callBack(false, return_msg);
                        }
                    } catch (JSONException e) {
                        baseDataCallbackListener.callBack(false, ctx.getString(R.string.requerror));
                        e.printStackTrace();
                    }
                } catch (ClassCastException | IOException e) {
                    baseDataCallbackListener.networkError();
                    e.printStackTrace();
                } catch (XmlPullParserException e) {
                    baseDataCallbackListener.networkConttionTimeOut();
                    e.printStackTrace();
                }
            }
        }).start();
    }

    /**
     * 获取通讯录列表
     * @param ctx                               上下文
     * @param nc                                昵称关键字
     * @param sq                                是否公开
     * @param baseDataCallbackListener          回调接口
     */
    public static void hytxl_lst(final Context ctx, final String nc, final String sq, final BaseDataCallbackListener baseDataCallbackListener) {
        // Lists contacts filtered by nc and sq for the stored user and returns the raw decrypted
        // text.
        new Thread(new Runnable() {
            @Override
            public void run() {
                Map map = new HashMap();
                map.put("pwd", getLocalUser(ctx).getPassword());
                map.put("timespan", getTimeSpan());
                map.put("nc", nc);
                map.put("sq", sq);
                SoapObject soapObject = new SoapObject("http://callservice.example/", "hytxl_lst");
                soapObject.addProperty("str", getJson(ctx, Globle_Mode.getLocalUser(ctx).getUsername(), map));
                try {
                    String s = Globle.getRemoteInfo(ctx, soapObject, "hytxl_lst");
                    String result = AESUtils.decrypt(s, PhoneUtils.getDeviceId(ctx));
                    if (result != null && !result.isEmpty()) {
                        baseDataCallbackListener.callBack(true, result);
                    } else {
                        baseDataCallbackListener.callBack(false, "");
                    }
                } catch (ClassCastException | IOException e) {
                    baseDataCallbackListener.networkError();
                    e.printStackTrace();
                } catch (XmlPullParserException e) {
                    baseDataCallbackListener.networkConttionTimeOut();
                    e.printStackTrace();
                }
            }
        }).start();
    }


    /**
     * 获取黑名单
     * @param ctx
     * @param username
     * @param pwd
     * @param nc
     * @param sq
     * @param baseDataCallbackListener
     */
    public static void hytxl_blst(final Context ctx, final String username, final String pwd, final String nc, final String sq, final BaseDataCallbackListener baseDataCallbackListener) {
        // Same request shape as hytxl_lst but with explicit credentials and under the hytxl_blst
        // operation.
        new Thread(new Runnable() {
            @Override
            public void run() {
                Map map = new HashMap();
                map.put("pwd", pwd);
                map.put("timespan", getTimeSpan());
                map.put("nc", nc);
                map.put("sq", sq);
                SoapObject soapObject = new SoapObject("http://callservice.example/", "hytxl_blst");
                soapObject.addProperty("str", getJson(ctx, username, map));
                try {
                    String s = Globle.getRemoteInfo(ctx, soapObject, "hytxl_blst");
                    String result = AESUtils.decrypt(s, PhoneUtils.getDeviceId(ctx));
                    if (result != null && !result.isEmpty()) {
                        baseDataCallbackListener.callBack(true, result);
                    } else {
                        baseDataCallbackListener.callBack(false, "");
                    }
                } catch (ClassCastException | IOException e) {
                    baseDataCallbackListener.networkError();
                    e.printStackTrace();
                } catch (XmlPullParserException e) {
                    baseDataCallbackListener.networkConttionTimeOut();
                    e.printStackTrace();
                }
            }
        }).start();
    }


    /**
     *
     * @param ctx                               上下文
     * @param username                          用户名
     * @param pwd                               密码
     * @param hyhy                              好友号码
     * @param sq                                是否授权
     * @param baseDataCallbackListener          回调接口
     */
    public static void hytxl_sq(final Context ctx, final String username, final String pwd, final String hyhy, final String sq, final BaseDataCallbackListener baseDataCallbackListener) {
        // Sets the sq value for contact hyhy and returns the raw decrypted reply.
        new Thread(new Runnable() {
            @Override
            public void run() {
                Map map = new HashMap();
                map.put("pwd", pwd);
                map.put("timespan", getTimeSpan());
                map.put("hyhy", hyhy);
                map.put("sq", sq);
                SoapObject soapObject = new SoapObject("http://callservice.example/", "hytxl_sq");
                soapObject.addProperty("str", getJson(ctx, username, map));
                try {
                    String s = Globle.getRemoteInfo(ctx, soapObject, "hytxl_sq");
                    String result = AESUtils.decrypt(s, PhoneUtils.getDeviceId(ctx));
                    if (result != null && !result.isEmpty()) {
                        baseDataCallbackListener.callBack(true, result);
                    } else {
                        baseDataCallbackListener.callBack(false, "");
                    }
                } catch (ClassCastException | IOException e) {
                    baseDataCallbackListener.networkError();
                    e.printStackTrace();
                } catch (XmlPullParserException e) {
                    baseDataCallbackListener.networkConttionTimeOut();
                    e.printStackTrace();
                }
            }
        }).start();
    }


    /**
     * 修改备注
     * @param ctx                               上下文
     * @param username                          用户名
     * @param hyhy                              好友号码
     * @param bz                                备注
     * @param baseDataCallbackListener          回调接口
     */
    public static void hytxl_upd(final Context ctx, final String username, final String hyhy, final String bz, final BaseDataCallbackListener baseDataCallbackListener) {
        // Updates the note for contact hyhy; the array reply's first element decides the outcome.
        new Thread(new Runnable() {
            @Override
            public void run() {

                Map map = new HashMap();
                map.put("pwd", getLocalUser(ctx).getPassword());
                map.put("timespan", getTimeSpan());
                map.put("hyhy", hyhy);
                map.put("bz", bz);
                SoapObject soapObject = new SoapObject("http://callservice.example/", "hytxl_upd");
                soapObject.addProperty("str", getJson(ctx, username, map));
                try {
                    String s = Globle.getRemoteInfo(ctx, soapObject, "hytxl_upd");
                    String result = AESUtils.decrypt(s, PhoneUtils.getDeviceId(ctx));
                    if (result == null) return;
                    JSONArray jsonArray = new JSONArray(result);

                    //解析JSON数据
                    JSONObject jsonObject = jsonArray.getJSONObject(0);
                    int return_code = jsonObject.getInt("retun_code");
                    String return_msg = jsonObject.getString("retun_msg");
                    if (return_code == 500) {
                        baseDataCallbackListener.callBack(true, return_msg);
                    } else {
                        baseDataCallbackListener.callBack(false, return_msg);
                    }

                } catch (ClassCastException | IOException e) {
                    baseDataCallbackListener.networkError();
                    e.printStackTrace();
                } catch (XmlPullParserException | JSONException e) {
                    baseDataCallbackListener.networkConttionTimeOut();
                    e.printStackTrace();
                }
            }
        }).start();
    }

    /**
     * 删除好友
     * @param ctx                               上下文
     * @param username                          用户名
     * @param hyhy                              好友号码
     * @param baseDataCallbackListener          回调接口
     */
    public static void hytxl_del(final Context ctx, final String username, final String hyhy, final BaseDataCallbackListener baseDataCallbackListener) {
        // Deletes contact hyhy with the stored password, and handles the reply and errors the same
        // way as hytxl_upd.
        new Thread(new Runnable() {
            @Override
            public void run() {

                Map map = new HashMap();
                map.put("pwd", getLocalUser(ctx).getPassword());
                map.put("timespan", getTimeSpan());
                map.put("hyhy", hyhy);
                SoapObject soapObject = new SoapObject("http://callservice.example/", "hytxl_del");
                soapObject.addProperty("str", getJson(ctx, username, map));
                try {
                    String s = Globle.getRemoteInfo(ctx, soapObject, "hytxl_del");
                    String result = AESUtils.decrypt(s, PhoneUtils.getDeviceId(ctx));
                    if (result == null) return;
                    JSONArray jsonArray = new JSONArray(result);

                    //解析JSON数据
                    JSONObject jsonObject = jsonArray.getJSONObject(0);
                    int return_code = jsonObject.getInt("retun_code");
                    String return_msg = jsonObject.getString("retun_msg");
                    if (return_code == 500) {
                        baseDataCallbackListener.callBack(true, return_msg);
                    } else {
                        baseDataCallbackListener.callBack(false, return_msg);
                    }

                } catch (ClassCastException | IOException e) {
                    baseDataCallbackListener.networkError();
                    e.printStackTrace();
                } catch (XmlPullParserException | JSONException e) {
                    baseDataCallbackListener.networkConttionTimeOut();
                    e.printStackTrace();
                }
            }
        }).start();
    }


    /**
     * 省份列表
     * @param ctx                               上下文
     * @param baseDataCallbackListener          回调接口
     */
    public static void S_Province(final Context ctx, final BaseDataCallbackListener baseDataCallbackListener) {
        // Fetches the province list for the stored user and returns the raw decrypted text.
        new Thread(new Runnable() {
            @Override
            public void run() {
                Map map = new HashMap();
                map.put("pwd", getLocalUser(ctx).getPassword());
                map.put("timespan", getTimeSpan());
                SoapObject soapObject = new SoapObject("http://callservice.example/", "S_Province");
                soapObject.addProperty("str", getJson(ctx, Globle_Mode.getLocalUser(ctx).getUsername(), map));
                try {
                    String s = Globle.getRemoteInfo(ctx, soapObject, "S_Province");
                    String result = AESUtils.decrypt(s, PhoneUtils.getDeviceId(ctx));

                    if (result != null && !result.isEmpty()) {
                        baseDataCallbackListener.callBack(true, result);
                    } else {
                        baseDataCallbackListener.callBack(false, "");
                    }
                } catch (ClassCastException | IOException e) {
                    baseDataCallbackListener.networkError();
                    e.printStackTrace();
                } catch (XmlPullParserException e) {
                    baseDataCallbackListener.networkConttionTimeOut();
                    e.printStackTrace();
                }
            }
        }).start();
    }


    /**
     * 获取城市列表
     * @param ctx                               上下文
     * @param ProvinceID                        省份Id
     * @param CityID                            城市id
     * @param CityName                          城市名
     * @param baseDataCallbackListener          回调接口
     */
    public static void S_City(final Context ctx, final String ProvinceID, final String CityID, final String CityName, final BaseDataCallbackListener baseDataCallbackListener) {
        // Sends ProvinceID, CityID and CityName as given, so empty strings travel as empty values,
        // and returns the raw decrypted text.
        new Thread(new Runnable() {
            @Override
            public void run() {
                Map map = new HashMap();
                map.put("pwd", getLocalUser(ctx).getPassword());
                map.put("timespan", getTimeSpan());
                map.put("ProvinceID", ProvinceID);
                map.put("CityID", CityID);
                map.put("CityName", CityName);
                SoapObject soapObject = new SoapObject("http://callservice.example/", "S_City");
                soapObject.addProperty("str", getJson(ctx, Globle_Mode.getLocalUser(ctx).getUsername(), map));
                try {
                    String s = Globle.getRemoteInfo(ctx, soapObject, "S_City");
                    String result = AESUtils.decrypt(s, PhoneUtils.getDeviceId(ctx));

                    if (result != null && !result.isEmpty()) {
                        baseDataCallbackListener.callBack(true, result);
                    } else {
                        baseDataCallbackListener.callBack(false, "");
                    }
                } catch (ClassCastException | IOException e) {
                    baseDataCallbackListener.networkError();
                    e.printStackTrace();
                } catch (XmlPullParserException e) {
                    baseDataCallbackListener.networkConttionTimeOut();
                    e.printStackTrace();
                }
            }
        }).start();
    }


    /**
     * 人员信息编辑
     * @param ctx                               上下文
     * @param username                          用户名
     * @param pwd                               密码
     * @param ico                               头像图片路径
     * @param fmico                             封面图片路径
     * @param nc                                昵称
     * @param city                              地区
     * @param sex                               性别
     * @param qm                                签名
     * @param baseDataCallbackListener          返回：操作结果
     */
    public static void UserInfo_Upd(final Context ctx, final String username, final String pwd, final ArrayList<String> ico, final ArrayList<String> fmico, final String nc, final String city, final String sex, final String qm, final BaseDataCallbackListener baseDataCallbackListener) {
        // Updates the profile. ico and fmico are each compressed and encoded, so an empty list
        // sends an empty string for that picture.
        new Thread(new Runnable() {
            @Override
            public void run() {
                Map map = new HashMap();
                map.put("pwd", pwd);
                map.put("timespan", getTimeSpan());
                map.put("ico", getImgString(ctx, ico));
                map.put("fmico", getImgString(ctx, fmico));
                map.put("nc", nc);
                map.put("city", city);
                map.put("sex", sex);
                map.put("qm", qm);
                SoapObject soapObject = new SoapObject("http://callservice.example/", "UserInfo_Upd");
                soapObject.addProperty("str", getJson(ctx, username, map));
                try {
                    String s = Globle.getRemoteInfo(ctx, soapObject, "UserInfo_Upd");
                    String result = AESUtils.decrypt(s, PhoneUtils.getDeviceId(ctx));
                    // A null decrypt result returns without a callback; otherwise the first array
                    // element is read.
                    if (result == null) return;
                    JSONArray jsonArray = new JSONArray(result);


                    //解析JSON数据
                    JSONObject jsonObject = jsonArray.getJSONObject(0);
                    int return_code = jsonObject.getInt("retun_code");
                    String return_msg = jsonObject.getString("retun_msg");
                    if (return_code == 500) {
                        baseDataCallbackListener.callBack(true, return_msg);
                    } else {
                        baseDataCallbackListener.callBack(false, return_msg);
                    }

                } catch (ClassCastException | IOException e) {
                    baseDataCallbackListener.networkError();
                    e.printStackTrace();
                } catch (XmlPullParserException e) {
                    baseDataCallbackListener.networkConttionTimeOut();
                    e.printStackTrace();
                } catch (JSONException e) {
                    baseDataCallbackListener.callBack(false, ctx.getString(R.string.requerror));
                    e.printStackTrace();
                }
            }
        }).start();
    }

    /**
     * 取朋友圈列表
     * @param ctx                               上下文
     * @param PageSize                          页面大小
     * @param PageIndex                         页面索引
     * @param baseDataCallbackListener          回调接口
     */
    public static void pyq_lst(final Context ctx, final int PageSize, final int PageIndex, final BaseDataCallbackListener baseDataCallbackListener) {
        // Paging ints go out as decimal strings. A null result returns silently, while an empty
        // one gives callBack(false, "").
        new Thread(new Runnable() {
            @Override
            public void run() {
                Map map = new HashMap();
                map.put("pwd", getLocalUser(ctx).getPassword());
                map.put("timespan", getTimeSpan());
                map.put("PageSize", String.valueOf(PageSize));
                map.put("PageIndex", String.valueOf(PageIndex));
                SoapObject soapObject = new SoapObject("http://callservice.example/", "pyq_lst");
                soapObject.addProperty("str", getJson(ctx, Globle_Mode.getLocalUser(ctx).getUsername(), map));
                try {
                    String s = Globle.getRemoteInfo(ctx, soapObject, "pyq_lst");
                    String result = AESUtils.decrypt(s, PhoneUtils.getDeviceId(ctx));
                    if (result == null) return;
                    if (!TextUtils.isEmpty(result)) {
                        baseDataCallbackListener.callBack(true, result);
                    } else {
                        baseDataCallbackListener.callBack(false, "");
                    }
                } catch (ClassCastException | IOException e) {
                    baseDataCallbackListener.networkError();
                    e.printStackTrace();
                } catch (XmlPullParserException e) {
                    baseDataCallbackListener.networkConttionTimeOut();
                    e.printStackTrace();
                }
            }
        }).start();
    }

    /**
     * 发表朋友圈
     * @param ctx                               上下文
     * @param img                               图片路径
     * @param nr                                内容
     * @param la                                纬度
     * @param lo                                经度
     * @param zdywz
     * @param kqx                               可见性
     * @param av
     * @param baseDataCallbackListener          回调接口
     */
    public static void pyq_add(final Context ctx, final ArrayList<String> img, final String nr, final String la, final String lo, final String zdywz, final String kqx, final String av, final BaseDataCallbackListener baseDataCallbackListener) {
        // Posts an entry with images encoded into img plus text, coordinates, zdywz, kqx and av,
        // all from the stored user's account.
        new Thread(new Runnable() {
            @Override
            public void run() {
                Map map = new HashMap();
                map.put("pwd", getLocalUser(ctx).getPassword());
                map.put("timespan", getTimeSpan());
                map.put("img", getImgString(ctx, img));
                map.put("nr", nr);
                map.put("la", la);
                map.put("lo", lo);
                map.put("zdywz", zdywz);
                map.put("kqx", kqx);
                map.put("av", av);
                SoapObject soapObject = new SoapObject("http://callservice.example/", "pyq_add");
                soapObject.addProperty("str", getJson(ctx, Globle_Mode.getLocalUser(ctx).getUsername(), map));
                try {
                    String s = Globle.getRemoteInfo(ctx, soapObject, "pyq_add");
                    String result = AESUtils.decrypt(s, PhoneUtils.getDeviceId(ctx));
                    if (result == null) return;
                    JSONArray jsonArray = new JSONArray(result);

                    //解析JSON数据
                    JSONObject jsonObject = jsonArray.getJSONObject(0);
                    int return_code = jsonObject.getInt("retun_code");
                    String return_msg = jsonObject.getString("retun_msg");
                    if (return_code == 500) {
                        baseDataCallbackListener.callBack(true, return_msg);
                    } else {
                        baseDataCallbackListener.callBack(false, return_msg);
                    }

                } catch (ClassCastException | IOException e) {
                    baseDataCallbackListener.networkError();
                    e.printStackTrace();
                } catch (XmlPullParserException e) {
                    baseDataCallbackListener.networkConttionTimeOut();
                    e.printStackTrace();
                } catch (JSONException e) {
                    baseDataCallbackListener.callBack(false, ctx.getString(R.string.requerror));
                    e.printStackTrace();
                }
            }
        }).start();
    }

    /**
     * 朋友圈评价
     * @param ctx                               上下文
     * @param pyqid                             朋友圈id
     * @param pjlx                              评价类型
     * @param pjnr                              评价内容
     * @param baseDataCallbackListener          回调接口
     */
    public static void pyqpj_add(final Context ctx, final String pyqid, final String pjlx, final String pjnr, final BaseDataCallbackListener baseDataCallbackListener) {
        // Adds a comment of type pjlx with text pjnr to entry pyqid and reads the first element of
        // the reply array.
        new Thread(new Runnable() {
            @Override
            public void run() {
                Map map = new HashMap();
                map.put("pwd", getLocalUser(ctx).getPassword());
                map.put("timespan", getTimeSpan());
                map.put("pyqid", pyqid);
                map.put("pjlx", pjlx);
                map.put("pjnr", pjnr);
                SoapObject soapObject = new SoapObject("http://callservice.example/", "pyqpj_add");
                soapObject.addProperty("str", getJson(ctx, Globle_Mode.getLocalUser(ctx).getUsername(), map));
                try {
                    String s = Globle.getRemoteInfo(ctx, soapObject, "pyqpj_add");
                    String result = AESUtils.decrypt(s, PhoneUtils.getDeviceId(ctx));
                    if (result == null) return;
                    JSONArray jsonArray = new JSONArray(result);

                    //解析JSON数据
                    JSONObject jsonObject = jsonArray.getJSONObject(0);
                    int return_code = jsonObject.getInt("retun_code");
                    String return_msg = jsonObject.getString("retun_msg");
                    if (return_code == 500) {
                        baseDataCallbackListener.callBack(true, return_msg);
                    } else {
                        baseDataCallbackListener.callBack(false, return_msg);
                    }

                } catch (ClassCastException | IOException e) {
                    baseDataCallbackListener.networkError();
                    e.printStackTrace();
                } catch (XmlPullParserException e) {
                    baseDataCallbackListener.networkConttionTimeOut();
                    e.printStackTrace();
                } catch (JSONException e) {
                    baseDataCallbackListener.callBack(false, ctx.getString(R.string.requerror));
                    e.printStackTrace();
                }
            }
        }).start();
    }

    /**
     * 获取好友信息
     * @param ctx                               上下文
     * @param hyhy                              好友号
     * @param baseDataCallbackListener          回调接口
     */
    public static void hytxl_info(final Context ctx, final String hyhy, final BaseDataCallbackListener baseDataCallbackListener) {
        // Fetches info for contact hyhy. The code's value is never compared, so any reply with the
        // two fields reaches callBack(true) with the full text.
        new Thread(new Runnable() {
            @Override
            public void run() {
                Map map = new HashMap();
                map.put("pwd", getLocalUser(ctx).getPassword());
                map.put("timespan", getTimeSpan());
                map.put("hyhy", hyhy);
                SoapObject soapObject = new SoapObject("http://callservice.example/", "hytxl_info");
                soapObject.addProperty("str", getJson(ctx, Globle_Mode.getLocalUser(ctx).getUsername(), map));
                try {
                    String s = Globle.getRemoteInfo(ctx, soapObject, "hytxl_info");
                    String result = AESUtils.decrypt(s, PhoneUtils.getDeviceId(ctx));
                    if (result == null) return;
                    // The reply here is a single JSON object, not an array; a missing field throws
                    // JSONException and reports the request-error string.
                    JSONObject jsonObject = new JSONObject(result);
                    // 只校验返回字段存在，结果原样返回
                    jsonObject.getInt("retun_code");
                    jsonObject.getString("retun_msg");
                    baseDataCallbackListener.callBack(true, result);

                } catch (ClassCastException | IOException e) {
                    baseDataCallbackListener.networkError();
                    e.printStackTrace();
                } catch (XmlPullParserException e) {
                    baseDataCallbackListener.networkConttionTimeOut();
                    e.printStackTrace();
                } catch (JSONException e) {
                    baseDataCallbackListener.callBack(false, ctx.getString(R.string.requerror));
                    e.printStackTrace();
                }
            }
        }).start();
    }

    /**
     * 取朋友圈列表
     * @param ctx
     * @param dyh
     * @param PageSize
     * @param PageIndex
     * @param baseDataCallbackListener
     */
    public static void pyq_lst_dyh(final Context ctx, final String dyh, final int PageSize, final int PageIndex, final BaseDataCallbackListener baseDataCallbackListener) {
        // Same as pyq_lst with an extra dyh field; null returns silently, empty gives
        // callBack(false, "").
        new Thread(new Runnable() {
            @Override
            public void run() {
                Map map = new HashMap();
                map.put("pwd", getLocalUser(ctx).getPassword());
                map.put("timespan", getTimeSpan());
                map.put("dyh", dyh);
                map.put("PageSize", String.valueOf(PageSize));
                map.put("PageIndex", String.valueOf(PageIndex));
                SoapObject soapObject = new SoapObject("http://callservice.example/", "pyq_lst_dyh");
                soapObject.addProperty("str", getJson(ctx, Globle_Mode.getLocalUser(ctx).getUsername(), map));
                try {
                    String s = Globle.getRemoteInfo(ctx, soapObject, "pyq_lst_dyh");
                    String result = AESUtils.decrypt(s, PhoneUtils.getDeviceId(ctx));
                    if (result == null) return;
                    if (!TextUtils.isEmpty(result)) {
                        baseDataCallbackListener.callBack(true, result);
                    } else {
                        baseDataCallbackListener.callBack(false, "");
                    }
                } catch (ClassCastException | IOException e) {
                    baseDataCallbackListener.networkError();
                    e.printStackTrace();
                } catch (XmlPullParserException e) {
                    baseDataCallbackListener.networkConttionTimeOut();
                    e.printStackTrace();
                }
            }
        }).start();
    }


    /**
     * 删除朋友圈
     * @param ctx                               上下文
     * @param id                                朋友圈id
     * @param baseDataCallbackListener          回调接口
     */
    public static void pyq_del(final Context ctx, final String id, final BaseDataCallbackListener baseDataCallbackListener) {
        // Deletes entry id. On success the whole reply text is passed rather than the message, and
        // JSON errors are reported as networkError.
        new Thread(new Runnable() {
            @Override
            public void run() {
                Map map = new HashMap();
                map.put("pwd", getLocalUser(ctx).getPassword());
                map.put("timespan", getTimeSpan());
                map.put("id", id);
                SoapObject soapObject = new SoapObject("http://callservice.example/", "pyq_del");
                soapObject.addProperty("str", getJson(ctx, Globle_Mode.getLocalUser(ctx).getUsername(), map));
                try {
                    String s = Globle.getRemoteInfo(ctx, soapObject, "pyq_del");
                    String result = AESUtils.decrypt(s, PhoneUtils.getDeviceId(ctx));
                    if (result == null) return;
                    JSONArray jsonArray = new JSONArray(result);

                    //解析JSON数据
                    JSONObject jsonObject = jsonArray.getJSONObject(0);
                    int return_code = jsonObject.getInt("retun_code");
                    String return_msg = jsonObject.getString("retun_msg");
                    if (return_code == 500) {
                        baseDataCallbackListener.callBack(true, result);
                    } else {
                        baseDataCallbackListener.callBack(false, return_msg);
                    }

                } catch (ClassCastException | IOException | JSONException e) {
                    baseDataCallbackListener.networkError();
                    e.printStackTrace();
                } catch (XmlPullParserException e) {
                    baseDataCallbackListener.networkConttionTimeOut();
                    e.printStackTrace();
                }
            }
        }).start();
    }


    /**
     * 删除朋友圈评论
     * @param ctx                               上下文
     * @param id                                评论id
     * @param baseDataCallbackListener          回调接口
     */
    public static void pyqpj_del(final Context ctx, final String id, final BaseDataCallbackListener baseDataCallbackListener) {
        // Deletes comment id; unlike pyq_del it passes return_msg on success, while JSON errors
        // still go to networkError.
        new Thread(new Runnable() {
            @Override
            public void run() {
                Map map = new HashMap();
                map.put("pwd", getLocalUser(ctx).getPassword());
                map.put("timespan", getTimeSpan());
                map.put("id", id);
                SoapObject soapObject = new SoapObject("http://callservice.example/", "pyqpj_del");
                soapObject.addProperty("str", getJson(ctx, Globle_Mode.getLocalUser(ctx).getUsername(), map));
                try {
                    String s = Globle.getRemoteInfo(ctx, soapObject, "pyqpj_del");
                    String result = AESUtils.decrypt(s, PhoneUtils.getDeviceId(ctx));
                    if (result == null) return;
                    JSONArray jsonArray = new JSONArray(result);

                    //解析JSON数据
                    JSONObject jsonObject = jsonArray.getJSONObject(0);
                    int return_code = jsonObject.getInt("retun_code");
                    String return_msg = jsonObject.getString("retun_msg");
                    if (return_code == 500) {
                        baseDataCallbackListener.callBack(true, return_msg);
                    } else {
                        baseDataCallbackListener.callBack(false, return_msg);
                    }

                } catch (ClassCastException | IOException | JSONException e) {
                    baseDataCallbackListener.networkError();
                    e.printStackTrace();
                } catch (XmlPullParserException e) {
                    baseDataCallbackListener.networkConttionTimeOut();
                    e.printStackTrace();
                }
            }
        }).start();
    }


    /**
     * 人员信息
     * @param ctx
     * @param username
     * @param baseDataCallbackListener
     */
    public static void userinfo_lst(final Context ctx, final String username, final BaseDataCallbackListener baseDataCallbackListener) {
        // Fetches user info for username. On 500 the whole reply is passed on; an empty reply
        // produces no callback at all.
        new Thread(new Runnable() {
            @Override
            public void run() {
                Map map = new HashMap();
                map.put("pwd", getLocalUser(ctx).getPassword());
                map.put("timespan", getTimeSpan());
                map.put("username", username);
                SoapObject soapObject = new SoapObject("http://callservice.example/", "userinfo_lst");
                soapObject.addProperty("str", getJson(ctx, Globle_Mode.getLocalUser(ctx).getUsername(), map));
                try {
                    String s = Globle.getRemoteInfo(ctx, soapObject, "userinfo_lst");
                    String result = AESUtils.decrypt(s, PhoneUtils.getDeviceId(ctx));
                    if (!TextUtils.isEmpty(result)) {

                        JSONArray jsonArray = new JSONArray(result);
                        JSONObject jsonObject = jsonArray.getJSONObject(0);
                        int return_code = jsonObject.getInt("retun_code");
                        String return_msg = jsonObject.getString("retun_msg");

                        if (return_code == 500) {
                            baseDataCallbackListener.callBack(true, result);
                        } else {
                            baseDataCallbackListener.callBack(false, return_msg);
                        }
                    }
                } catch (ClassCastException | IOException e) {
                    baseDataCallbackListener.networkError();
                    e.printStackTrace();
                } catch (XmlPullParserException e) {
                    baseDataCallbackListener.networkConttionTimeOut();
                    e.printStackTrace();
                } catch (JSONException e) {
                    baseDataCallbackListener.callBack(false, ctx.getString(R.string.requerror));
                    e.printStackTrace();
                }

            }
        }).start();
    }

    /**
     * 查用户提醒消息
     * @param ctx
     * @param baseDataCallbackListener
     */
    public static void IcoMsg(final Context ctx, final BaseDataCallbackListener baseDataCallbackListener) {
        // Fetches reminder data for the stored user and returns the raw decrypted text when
        // non-empty.
        new Thread(new Runnable() {
            @Override
            public void run() {
                Map map = new HashMap();
                map.put("pwd", getLocalUser(ctx).getPassword());
                map.put("timespan", getTimeSpan());
                SoapObject soapObject = new SoapObject("http://callservice.example/", "IcoMsg");
                soapObject.addProperty("str", getJson(ctx, Globle_Mode.getLocalUser(ctx).getUsername(), map));
                try {
                    String s = Globle.getRemoteInfo(ctx, soapObject, "IcoMsg");
                    String result = AESUtils.decrypt(s, PhoneUtils.getDeviceId(ctx));
                    if (!TextUtils.isEmpty(result)) {
                        baseDataCallbackListener.callBack(true, result);
                    } else {
                        baseDataCallbackListener.callBack(false, "");
                    }
                } catch (ClassCastException | IOException e) {
                    baseDataCallbackListener.networkError();
                    e.printStackTrace();
                } catch (XmlPullParserException e) {
                    baseDataCallbackListener.networkConttionTimeOut();
                    e.printStackTrace();
                }

            }
        }).start();
    }


    /**
     * 添加考生号绑定，返回码400视为失败
     * @param ctx
     * @param zsh
     * @param xxh
     * @param baseDataCallbackListener
     */
    public static void ksbh_add(final Context ctx, final String zsh, final String xxh, final BaseDataCallbackListener baseDataCallbackListener) {
        // Binds zsh and xxh for the stored user. Only code 400 counts as failure, so 500, or any
        // other number, reports success with the server message.
        new Thread(new Runnable() {
            @Override
            public void run() {
                Map map = new HashMap();
                map.put("pwd", getLocalUser(ctx).getPassword());
                map.put("timespan", getTimeSpan());
                map.put("zsh", zsh);
                map.put("xxh", xxh);
                SoapObject soapObject = new SoapObject("http://callservice.example/", "ksbh_add");
                soapObject.addProperty("str", getJson(ctx, Globle_Mode.getLocalUser(ctx).getUsername(), map));
                try {
                    String s = Globle.getRemoteInfo(ctx, soapObject, "ksbh_add");
                    String result = AESUtils.decrypt(s, PhoneUtils.getDeviceId(ctx));
                    if (!TextUtils.isEmpty(result)) {
                        JSONArray jsonArray = new JSONArray(result);
                        JSONObject jsonObject = jsonArray.getJSONObject(0);
                        String return_code = jsonObject.getString("retun_code");
                        String return_msg = jsonObject.getString("retun_msg");
                        // A non-numeric code throws NumberFormatException, caught below as a
                        // request error.
                        int i = Integer.valueOf(return_code);
                        if (i ==400) {
                            baseDataCallbackListener.callBack(false, return_msg);
                        } else {
                            baseDataCallbackListener.callBack(true, return_msg);
                        }
                    } else {
                        baseDataCallbackListener.callBack(false, "");
                    }
                } catch (ClassCastException | IOException e) {
                    baseDataCallbackListener.networkError();
                    e.printStackTrace();
                } catch (XmlPullParserException e) {
                    baseDataCallbackListener.networkConttionTimeOut();
                    e.printStackTrace();
                } catch (JSONException | NumberFormatException e) {
                    baseDataCallbackListener.callBack(false, ctx.getString(R.string.requerror));
                    e.printStackTrace();
                }
            }
        }).start();
    }

    /**
     * 实名认证
     * @param ctx
     * @param imArray
     * @param bean
     * @param img
     * @param listener
     */
    public static void smrz_add(final Context ctx, final ArrayList<String> imArray, final IDCardBean bean, final String img, final NormalDataCallbackListener<Object> listener) {
        // Submits identity verification. Image data, card fields and the avatar bytes go inside
        // one encrypted envelope, and the listener gets only the message or an error text.
        new Thread(new Runnable() {
            @Override
            public void run() {
                Map map = new HashMap();
                map.put("pwd", getLocalUser(ctx).getPassword());
                map.put("timespan", getTimeSpan());
                if (!TextUtils.isEmpty(img)){
                    // A non-empty img is appended after a dot. With an empty list getImgString
                    // returns an empty string, so the field starts with a dot, for example .XYZ.
                    map.put("base64", getImgString(ctx, imArray)+"."+img);
                }else {
                    map.put("base64", getImgString(ctx, imArray));
                }
                // Without a bean only pwd, timespan and base64 are sent; with one, uid takes the
                // bean's phone value.
                if (bean!=null){
                    map.put("uid", bean.getPhone());
                    map.put("name", bean.getName());
                    map.put("sex", bean.getSex());
                    map.put("ethnicity", bean.getEthnicity());
                    map.put("birth", bean.getBirth());
                    map.put("address", bean.getAddress());
                    map.put("cardNo", bean.getCardNo());
                    map.put("authority", bean.getAuthority());
                    map.put("period", bean.getPeriod());
                    map.put("dn", bean.getDn());
                    // The avatar bytes are Base64-encoded with DEFAULT over the whole array, so
                    // they contain line breaks like the other images.
                    map.put("avatar", Base64.encodeToString(bean.getAvatar(), 0,bean.getAvatar().length,Base64.DEFAULT));
                }
                SoapObject soapObject = new SoapObject("http://callservice.example/", "smrz_add");
                soapObject.addProperty("str", getJson(ctx, Globle_Mode.getLocalUser(ctx).getUsername(), map));
                try {
                    String s = Globle.getRemoteInfo(ctx, soapObject, "smrz_add");
                    String result = AESUtils.decrypt(s, PhoneUtils.getDeviceId(ctx));
                    if (!TextUtils.isEmpty(result)) {
                        JSONObject jsonObject = new JSONObject(result);
                        String return_code = jsonObject.getString("retun_code");
                        String return_msg = jsonObject.getString("retun_msg");
                        int i = Integer.valueOf(return_code);
                        if (i == 500) {
                            listener.onSuccess(return_msg, null);
                        } else {
                            listener.onError(return_msg);
                        }
                    } else {
                        listener.onError("数据出错，请重试");
                    }
                } catch (ClassCastException | IOException e) {
                    listener.onError("获取数据失败，请重试");
                    e.printStackTrace();
                } catch (XmlPullParserException | JSONException | NumberFormatException e) {
                    listener.onError("数据解析失败，请重试");
                    e.printStackTrace();
                }
            }
        }).start();
    }

    /**
     * 获取收入列表
     * @param ctx
     * @param listener
     */
    public static void ltcw_lb(final Context ctx,  final NormalDataCallbackListener<List<CtIncomeBean>> listener) {
        // Fetches an income list. The data field is parsed into a list of CtIncomeBean, and
        // onSuccess also receives the whole reply text.
        new Thread(new Runnable() {
            @Override
            public void run() {
                Map map = new HashMap();
                map.put("pwd", getLocalUser(ctx).getPassword());
                map.put("timespan", getTimeSpan());
                SoapObject soapObject = new SoapObject("http://callservice.example/", "ltcw_lb");
                soapObject.addProperty("str", getJson(ctx, Globle_Mode.getLocalUser(ctx).getUsername(), map));
                try {
                    String s = Globle.getRemoteInfo(ctx, soapObject, "ltcw_lb");
                    String result = AESUtils.decrypt(s, PhoneUtils.getDeviceId(ctx));
                    if (!TextUtils.isEmpty(result)) {
                        JSONObject jsonObject = new JSONObject(result);
                        String return_code = jsonObject.getString("retun_code");
                        String return_msg = jsonObject.getString("retun_msg");
                        int i = Integer.valueOf(return_code);
                        if (i == 500) {
                            String data = jsonObject.getString("data");
                            // The TypeToken carries the generic element type to Gson; a plain
                            // List.class would yield untyped maps instead of beans.
                            List<CtIncomeBean> list= new Gson().fromJson(data,new TypeToken<List<CtIncomeBean>>(){}.getType());
                            listener.onSuccess(result, list);
                        } else {
                            listener.onError(return_msg);
                        }
                    } else {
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
     * 获取财务列表
     * @param ctx
     * @param lxmc       分类名字
     * @param start      开始时间
     * @param end        结束时间
     * @param num        页号
     * @param listener
     */
    public static void ltcw(final Context ctx, final String lxmc, final String start, final String end, final String num, final NormalDataCallbackListener<List<CwBean>> listener) {
        // Filters by category name, start, end and page number, all sent as given strings, and
        // parses the data field into CwBean items.
        new Thread(new Runnable() {
            @Override
            public void run() {
                Map map = new HashMap();
                map.put("pwd", getLocalUser(ctx).getPassword());
                map.put("timespan", getTimeSpan());
                map.put("lxmc", lxmc);
                map.put("start", start);
                map.put("end", end);
                map.put("num", num);
                SoapObject soapObject = new SoapObject("http://callservice.example/", "ltcw");
                soapObject.addProperty("str", getJson(ctx, Globle_Mode.getLocalUser(ctx).getUsername(), map));
                try {
                    String s = Globle.getRemoteInfo(ctx, soapObject, "ltcw");
                    String result = AESUtils.decrypt(s, PhoneUtils.getDeviceId(ctx));
                    if (!TextUtils.isEmpty(result)) {
                        JSONObject jsonObject = new JSONObject(result);
                        String return_code = jsonObject.getString("retun_code");
                        String return_msg = jsonObject.getString("retun_msg");
                        int i = Integer.valueOf(return_code);
                        if (i == 500) {
                            String data = jsonObject.getString("data");
                            List<CwBean> list= new Gson().fromJson(data,new TypeToken<List<CwBean>>(){}.getType());
                            listener.onSuccess(result, list);
                        } else {
                            listener.onError(return_msg);
                        }
                    } else {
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
     * 获取个人信息
     * @param ctx
     * @param listener
     */
    public static void userinfo(final Context ctx, final NormalDataCallbackListener<UserBean> listener) {
        // Fetches the stored user's profile from the server and parses the nested data field into
        // a new UserBean. This does not update the cached userBean or the preferences.
        new Thread(new Runnable() {
            @Override
            public void run() {
                Map map = new HashMap();
                map.put("pwd", getLocalUser(ctx).getPassword());
                map.put("timespan", getTimeSpan());
                SoapObject soapObject = new SoapObject("http://callservice.example/", "userinfo");
                soapObject.addProperty("str", getJson(ctx, Globle_Mode.getLocalUser(ctx).getUsername(), map));
                try {
                    String s = Globle.getRemoteInfo(ctx, soapObject, "userinfo");
                    String result = AESUtils.decrypt(s, PhoneUtils.getDeviceId(ctx));
                    if (!TextUtils.isEmpty(result)) {
                        JSONObject jsonObject = new JSONObject(result);
                        String return_code = jsonObject.getString("retun_code");
                        String return_msg = jsonObject.getString("retun_msg");
                        int i = Integer.valueOf(return_code);
                        if (i == 500) {
                            String data = jsonObject.getString("data");
                            UserBean userBean = new Gson().fromJson(data, UserBean.class);
                            listener.onSuccess(result, userBean);
                        } else {
                            listener.onError(return_msg);
                        }
                    } else {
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
     * 首页菜单
     * @param username
     * @param listener
     */
    public static void homemenu(final String username, final MenuAdvListener listener) {
        // Sends username as a plain property through getRemoteInfoVoip with no envelope and no
        // decryption, then parses the reply directly.
        new Thread(new Runnable() {
            @Override
            public void run() {
                SoapObject soapObject = new SoapObject("http://callservice.example/", "homemenu");
                soapObject.addProperty("username", username);
                try {
                    String remoteInfoVoip = Globle.getRemoteInfoVoip(soapObject, "homemenu");
                    if (!TextUtils.isEmpty(remoteInfoVoip)) {
                        JSONObject jsonObject = new JSONObject(remoteInfoVoip);
                        String return_code = jsonObject.getString("retun_code");
                        String return_msg = jsonObject.getString("retun_msg");
                        int i = Integer.valueOf(return_code);
                        if (i == 500) {
                            // menu and adv are JSON-array strings inside the reply, parsed
                            // separately into MenuBean and AdvBean lists with one Gson instance.
                            String menu = jsonObject.getString("menu");
                            String adv = jsonObject.getString("adv");
                            Gson gson=new Gson();
                            List<MenuBean> menulist= gson.fromJson(menu,new TypeToken<List<MenuBean>>(){}.getType());
                            List<AdvBean> advlist= gson.fromJson(adv,new TypeToken<List<AdvBean>>(){}.getType());
                            listener.onSuccess(remoteInfoVoip, menulist, advlist);
                        } else {
                            listener.onError(return_msg);
                        }
                    } else {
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
     * 获取企业信息
     * @param ctx
     * @param username
     * @param listener
     */
    public static void qyinfo_info(final Context ctx, final String username, final NormalDataCallbackListener<List<CwBean>> listener) {
        // Fetches company info for username. On 500 the data field's raw text becomes the success
        // message and the typed result is always null.
        new Thread(new Runnable() {
            @Override
            public void run() {
                Map map = new HashMap();
                map.put("pwd", getLocalUser(ctx).getPassword());
                map.put("timespan", getTimeSpan());
                map.put("username", username);
                SoapObject soapObject = new SoapObject("http://callservice.example/", "qyinfo_info");
                soapObject.addProperty("str", getJson(ctx, Globle_Mode.getLocalUser(ctx).getUsername(), map));
                try {
                    String s = Globle.getRemoteInfo(ctx, soapObject, "qyinfo_info");
                    String result = AESUtils.decrypt(s, PhoneUtils.getDeviceId(ctx));
                    if (!TextUtils.isEmpty(result)) {
                        JSONObject jsonObject = new JSONObject(result);
                        String return_code = jsonObject.getString("retun_code");
                        String return_msg = jsonObject.getString("retun_msg");
                        int i = Integer.valueOf(return_code);
                        if (i == 500) {
                            String data = jsonObject.getString("data");
                            listener.onSuccess(data, null);
                        } else {
                            listener.onError(return_msg);
                        }
                    } else {
                        listener.onError("数据出错，请重试");
                    }
                } catch (ClassCastException | IOException e) {
                    listener.onError("获取数据失败，请重试");
                    e.printStackTrace();
                } catch (XmlPullParserException | JSONException | NumberFormatException e) {
                    listener.onError("数据解析失败，请重试");
                    e.printStackTrace();
                }
            }
        }).start();
    }

    /**
     * 更改企业名称
     * @param ctx
     * @param username
     * @param qymc
     * @param listener
     */
    public static void qyinfo_upd(final Context ctx, final String username, final String qymc, final NormalDataCallbackListener<List<CwBean>> listener) {
        // Renames the company for username to qymc and reports the server message; the typed
        // result is always null.
        new Thread(new Runnable() {
            @Override
            public void run() {
                Map map = new HashMap();
                map.put("pwd", getLocalUser(ctx).getPassword());
                map.put("timespan", getTimeSpan());
                map.put("username", username);
                map.put("qymc", qymc);
                SoapObject soapObject = new SoapObject("http://callservice.example/", "qyinfo_upd");
                soapObject.addProperty("str", getJson(ctx, Globle_Mode.getLocalUser(ctx).getUsername(), map));
                try {
                    String s = Globle.getRemoteInfo(ctx, soapObject, "qyinfo_upd");
                    String result = AESUtils.decrypt(s, PhoneUtils.getDeviceId(ctx));
                    if (!TextUtils.isEmpty(result)) {
                        JSONObject jsonObject = new JSONObject(result);
                        String return_code = jsonObject.getString("retun_code");
                        String return_msg = jsonObject.getString("retun_msg");
                        int i = Integer.valueOf(return_code);
                        if (i == 500) {
                            listener.onSuccess(return_msg, null);
                        } else {
                            listener.onError(return_msg);
                        }
                    } else {
                        listener.onError("数据出错，请重试");
                    }
                } catch (ClassCastException | IOException e) {
                    listener.onError("获取数据失败，请重试");
                    e.printStackTrace();
                } catch (XmlPullParserException | JSONException | NumberFormatException e) {
                    listener.onError("数据解析失败，请重试");
                    e.printStackTrace();
                }
            }
        }).start();
    }

    /**
     * 意见反馈
     * @param ctx
     * @param username
     * @param fknr
     * @param listener
     */
    public static void yjfk_add(final Context ctx, final String username, final String fknr, final NormalDataCallbackListener<List<CwBean>> listener) {
        // Sends feedback text fknr for username and reports the server message, or an error text
        // when the reply is empty or malformed.
        new Thread(new Runnable() {
            @Override
            public void run() {
                Map map = new HashMap();
                map.put("pwd", getLocalUser(ctx).getPassword());
                map.put("timespan", getTimeSpan());
                map.put("username", username);
                map.put("fknr", fknr);
                SoapObject soapObject = new SoapObject("http://callservice.example/", "yjfk_add");
                soapObject.addProperty("str", getJson(ctx, Globle_Mode.getLocalUser(ctx).getUsername(), map));
                try {
                    String s = Globle.getRemoteInfo(ctx, soapObject, "yjfk_add");
                    String result = AESUtils.decrypt(s, PhoneUtils.getDeviceId(ctx));
                    if (!TextUtils.isEmpty(result)) {
                        JSONObject jsonObject = new JSONObject(result);
                        String return_code = jsonObject.getString("retun_code");
                        String return_msg = jsonObject.getString("retun_msg");
                        int i = Integer.valueOf(return_code);
                        if (i == 500) {
                            listener.onSuccess(return_msg, null);
                        } else {
                            listener.onError(return_msg);
                        }
                    } else {
                        listener.onError("数据出错，请重试");
                    }
                } catch (ClassCastException | IOException e) {
                    listener.onError("获取数据失败，请重试");
                    e.printStackTrace();
                } catch (XmlPullParserException | JSONException | NumberFormatException e) {
                    listener.onError("数据解析失败，请重试");
                    e.printStackTrace();
                }
            }
        }).start();
    }



}
