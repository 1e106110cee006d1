/*
 * Wraps each operation of the rcw SOAP service in a static method that runs on a new thread and
 * reports back through a NormalDataCallbackListener. Every method follows one path. It builds a
 * string map holding the stored user's password, a timespan from Globle_Mode and the call's own
 * fields. Globle_Mode.getJson packs that map with the username into the single "str" property of a
 * SoapObject named after the operation, which is sent through Globle.getRcwRemoteInfo. The reply
 * is AES-decrypted with the device id, and its retun_code decides between onSuccess and onError,
 * with read calls parsing "data" through Gson. The class keeps no mutable state of its own, and
 * each listener callback runs on the worker thread.
 */
package org.linphone.mode;

import android.content.Context;
import android.text.TextUtils;
import android.util.Base64;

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
import org.linphone.beans.fcw_v2.CzcstjBean;
import org.linphone.beans.rcw.ProvinceBean;
import org.linphone.beans.rcw.RcwBmBean;
import org.linphone.beans.rcw.RcwCheckBean;
import org.linphone.beans.rcw.RcwEmployBean;
import org.linphone.beans.rcw.RcwFindBean;
import org.linphone.beans.rcw.RcwHomeBean;
import org.linphone.beans.rcw.RcwQyInfoBean;
import org.linphone.beans.rcw.RcwQyxxConfigBean;
import org.linphone.beans.rcw.RcwQzzBean;
import org.linphone.beans.rcw.RcwQzzConfigBean;
import org.linphone.beans.rcw.RcwTdBean;
import org.linphone.beans.rcw.RcwYpBean;
import org.linphone.inteface.NormalDataCallbackListener;
import org.linphone.utils.AESUtils;
import org.linphone.utils.PhoneUtils;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Holds only static entry points and two constants. No method returns a value: results arrive
 * through the listener after the method has already returned. Two calls started back to back run
 * on separate threads, so their callbacks can arrive in either order.
 */
public class Globle_Rcw {
    /**
     * Public label whose text means "find a job". As a compile-time constant, its value is inlined
     * into every class that references it, so changing it means recompiling those classes too.
     */
    public static final String LX_EMPLOY="找工作";
    /**
     * Companion label whose text means "find talent"; the same inlining rule applies as for
     * LX_EMPLOY.
     */
    public static final String LX_FIND="找人才";

    /**
     * Fetches one page of the home feed: pindex picks the page and where is sent exactly as given,
     * without the Base64 step that zpzx_lst and qzz_lst apply. On success the "data" object
     * becomes one RcwHomeBean, which is handed over together with the server's message.
     */
    public static void zpzx_sy(final Context context, final String pindex, final String where, final NormalDataCallbackListener<RcwHomeBean> listener){
        // Each call starts a fresh, unpooled thread, so the method returns at once and the
        // listener runs on that worker thread. Any view updates inside the listener must be posted
        // to the main thread by the listener itself, because Android rejects UI changes from other
        // threads.
        new Thread(new Runnable() {
            @Override
            public void run() {
                // One variable feeds both the SoapObject's operation name and the name passed to
                // getRcwRemoteInfo, which keeps the two in step. When copying this method for
                // another operation, this string is the only place the operation is chosen.
                String methodName="zpzx_sy";
                Map<String,String> data=new HashMap<>();
                // getLocalUser is read on the worker thread for each request, so a change of
                // stored user between calls is picked up. This line runs before the try block, so
                // a NullPointerException from a missing user is not caught and ends the thread
                // with no callback.
                data.put("pwd", Globle_Mode.getLocalUser(context).getPassword());
                // The timespan is taken once, while the map is built, so the value sent is the one
                // from before the network wait.
                data.put("timespan", Globle_Mode.getTimeSpan());
                // Page index, sent as the caller's string; it is not parsed or checked here, so
                // the server decides what a bad value means.
                data.put("pindex",pindex);
                // Sent raw. Callers must not pass text already Base64-encoded for zpzx_lst,
                // because this operation receives the filter without any encoding step.
                data.put("where",where);
                // ksoap2 uses this namespace together with the operation name to qualify the
                // request element, so the namespace text must match the service exactly, character
                // for character.
                SoapObject soapObject = new SoapObject("http://rcw-service.example/",methodName);
                // The map is consumed here, so every put must come before this line; a field added
                // after getJson would never reach the server. The username travels as a separate
                // argument, not as a map entry.
                String dataEncode=Globle_Mode.getJson(context,Globle_Mode.getLocalUser(context).getUsername(),data);
                // The server receives the whole payload through this one property named "str"; no
                // other SOAP parameters are added.
                soapObject.addProperty("str",dataEncode);
                try {
                    // This blocking network call is why the whole body runs off the main thread,
                    // since Android forbids network I/O there. Its IOException and
                    // XmlPullParserException are routed to the two catch blocks below.
                    String result=Globle.getRcwRemoteInfo(context,soapObject,methodName);
                    // The reply is AES-decrypted using the value PhoneUtils.getDeviceId returns as
                    // the key. A null or empty result goes to the "data error" branch, not to the
                    // parse-failure handler.
                    String json= AESUtils.decrypt(result, PhoneUtils.getDeviceId(context));
                    // TextUtils.isEmpty treats both null and "" as empty, so a single check covers
                    // a missing reply and a blank one.
                    if (!TextUtils.isEmpty(json)) {
                        // An unparseable string after decryption throws JSONException here, which
                        // is reported as a parse failure.
                        JSONObject  jsonObject =new JSONObject(json);
                        // getString throws JSONException when the key is absent, so a reply
                        // without retun_code or retun_msg ends in the parse-failure callback,
                        // never in onError with a server message.
                        String retun_code=jsonObject.getString("retun_code");
                        String retun_msg=jsonObject.getString("retun_msg");
                        // Integer.valueOf throws NumberFormatException for non-numeric text,
                        // including text with surrounding spaces such as " 500"; that exception is
                        // caught below as a parse failure. The Integer is unboxed for the
                        // comparison, so 500 compares by value. For example, "500" reaches the
                        // success branch, while "200" or "0" sends retun_msg to onError.
                        if(Integer.valueOf(retun_code)==500){
                            // Android's getString turns a nested object or array into its JSON
                            // text, which is exactly what Gson reparses on the next lines. A
                            // missing "data" key throws JSONException.
                            String datas = jsonObject.getString("data");
                            // Default Gson settings apply: field names in RcwHomeBean must match
                            // the JSON keys exactly, and keys without a matching field are ignored
                            // silently.
                            Gson gson = new Gson() ;
                            // A malformed "data" value throws JsonSyntaxException, which is
                            // reported as a parse failure. A JSON null makes fromJson return null,
                            // and that null is passed to onSuccess.
                            RcwHomeBean rcwHomeBean= gson.fromJson(datas, RcwHomeBean.class);
                            // The first argument here is the server's message; some other read
                            // methods pass the whole decrypted JSON instead. The call sits inside
                            // the try block, so a NumberFormatException, JSONException or
                            // JsonSyntaxException thrown by the listener's own code lands in the
                            // catch below, and the listener then also receives onError.
                            listener.onSuccess(retun_msg,rcwHomeBean);
                        }else {
                            // Any code other than 500 is passed to the caller using the server's
                            // own message text, unchanged.
                            listener.onError(retun_msg);
                        }
                    } else {
                        // The message means "data error, please retry". It is used when the reply
                        // decrypts to nothing.
                        listener.onError("数据出错，请重试");
                    }
                } catch (ClassCastException | IOException e) {
                    listener.onError("数据获取失败，请重试");
                    // The stack trace goes only to standard error. The listener receives a fixed
                    // text, never the exception, so callers cannot tell the failure causes apart
                    // beyond the two messages.
                    e.printStackTrace();
                } catch (XmlPullParserException | JSONException | NumberFormatException | JsonSyntaxException e) {
                    listener.onError("数据解析失败，请重试");
                    e.printStackTrace();
                }
            }
        }).start();
    }


    /**
     * Loads one job posting by id and delivers it as an RcwEmployBean, together with the server
     * message. The request differs from zpzx_sy only in sending id instead of the paging and
     * filter fields.
     */
    public static void zpzx_info(final Context context, final String id, final NormalDataCallbackListener<RcwEmployBean> listener){
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The operation name is the only difference between this method and zpzx_ck.
                String methodName="zpzx_info";
                Map<String,String> data=new HashMap<>();
                data.put("pwd", Globle_Mode.getLocalUser(context).getPassword());
                data.put("timespan", Globle_Mode.getTimeSpan());
                // id is sent as given. A null id is stored as a null map value, and how that is
                // serialised is left to getJson.
                data.put("id",id);
                SoapObject soapObject = new SoapObject("http://rcw-service.example/",methodName);
                String dataEncode=Globle_Mode.getJson(context,Globle_Mode.getLocalUser(context).getUsername(),data);
                soapObject.addProperty("str",dataEncode);
                try {
                    String result=Globle.getRcwRemoteInfo(context,soapObject,methodName);
                    String json= AESUtils.decrypt(result, PhoneUtils.getDeviceId(context));
                    if (!TextUtils.isEmpty(json)) {
                        JSONObject  jsonObject =new JSONObject(json);
                        String retun_code=jsonObject.getString("retun_code");
                        String retun_msg=jsonObject.getString("retun_msg");
                        // Same success rule as everywhere in this class: only a code that parses
                        // to 500 leads to onSuccess.
                        if(Integer.valueOf(retun_code)==500){
                            String datas = jsonObject.getString("data");
                            Gson gson = new Gson() ;
                            // RcwEmployBean is also the target type for zpzx_ck, zpzx_lst and
                            // zpzx_my, so a field rename in that bean changes the parsing of all
                            // four replies.
                            RcwEmployBean rcwEmployBean= gson.fromJson(datas, RcwEmployBean.class);
                            // The server message is passed first, as in zpzx_sy, not the full
                            // decrypted JSON.
                            listener.onSuccess(retun_msg,rcwEmployBean);
                        }else {
                            listener.onError(retun_msg);
                        }
                    } else {
                        listener.onError("数据出错，请重试");
                    }
                } catch (ClassCastException | IOException e) {
                    listener.onError("数据获取失败，请重试");
                    e.printStackTrace();
                } catch (XmlPullParserException | JSONException | NumberFormatException | JsonSyntaxException e) {
                    listener.onError("数据解析失败，请重试");
                    e.printStackTrace();
                }
            }
        }).start();
    }

    /**
     * Sends the same id-only request as zpzx_info under the operation name zpzx_ck, then parses
     * the reply into the same RcwEmployBean. Only the server-side operation differs between the
     * two.
     */
    public static void zpzx_ck(final Context context, final String id, final NormalDataCallbackListener<RcwEmployBean> listener){
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Changing this name changes which server operation handles the id; the
                // client-side handling of the reply stays identical.
                String methodName="zpzx_ck";
                Map<String,String> data=new HashMap<>();
                data.put("pwd", Globle_Mode.getLocalUser(context).getPassword());
                data.put("timespan", Globle_Mode.getTimeSpan());
                // The sole business field here; the same rules for null and raw strings apply as
                // in zpzx_info.
                data.put("id",id);
                SoapObject soapObject = new SoapObject("http://rcw-service.example/",methodName);
                String dataEncode=Globle_Mode.getJson(context,Globle_Mode.getLocalUser(context).getUsername(),data);
                soapObject.addProperty("str",dataEncode);
                try {
                    String result=Globle.getRcwRemoteInfo(context,soapObject,methodName);
                    String json= AESUtils.decrypt(result, PhoneUtils.getDeviceId(context));
                    if (!TextUtils.isEmpty(json)) {
                        JSONObject  jsonObject =new JSONObject(json);
                        String retun_code=jsonObject.getString("retun_code");
                        String retun_msg=jsonObject.getString("retun_msg");
                        if(Integer.valueOf(retun_code)==500){
                            String datas = jsonObject.getString("data");
                            Gson gson = new Gson() ;
                            // Parsed with default Gson settings, so a JSON null "data" reaches
                            // onSuccess as a null bean.
                            RcwEmployBean rcwEmployBean= gson.fromJson(datas, RcwEmployBean.class);
                            listener.onSuccess(retun_msg,rcwEmployBean);
                        }else {
                            listener.onError(retun_msg);
                        }
                    } else {
                        listener.onError("数据出错，请重试");
                    }
                } catch (ClassCastException | IOException e) {
                    listener.onError("数据获取失败，请重试");
                    e.printStackTrace();
                } catch (XmlPullParserException | JSONException | NumberFormatException | JsonSyntaxException e) {
                    listener.onError("数据解析失败，请重试");
                    e.printStackTrace();
                }
            }
        }).start();
    }

    /**
     * Searches job postings page by page. It sends pindex, a Base64-encoded where filter and a
     * name term, then turns the "data" array into a list of RcwEmployBean.
     */
    public static void zpzx_lst(final Context context, final String pindex, final String where, final String name, final NormalDataCallbackListener<List<RcwEmployBean>> listener){
        new Thread(new Runnable() {
            @Override
            public void run() {
                String methodName="zpzx_lst";
                Map<String,String> data=new HashMap<>();
                data.put("pwd", Globle_Mode.getLocalUser(context).getPassword());
                data.put("timespan", Globle_Mode.getTimeSpan());
                // Page index, passed through untouched as text.
                data.put("pindex",pindex);
                // The filter is Base64-encoded before packing. getBytes uses the platform default
                // charset, which is UTF-8 on Android. Base64.DEFAULT wraps the output every 76
                // characters and ends it with a newline, so "a" becomes "YQ==" plus a trailing
                // newline. A null where throws NullPointerException here, before the try block, so
                // no callback fires.
                data.put("where", Base64.encodeToString(where.getBytes(),Base64.DEFAULT));
                // Unlike where, name is sent raw, so the two search inputs reach the server in
                // different forms.
                data.put("name",name);
                SoapObject soapObject = new SoapObject("http://rcw-service.example/",methodName);
                String dataEncode=Globle_Mode.getJson(context,Globle_Mode.getLocalUser(context).getUsername(),data);
                soapObject.addProperty("str",dataEncode);
                try {
                    String result=Globle.getRcwRemoteInfo(context,soapObject,methodName);
                    String json= AESUtils.decrypt(result, PhoneUtils.getDeviceId(context));
                    if (!TextUtils.isEmpty(json)) {
                        JSONObject  jsonObject =new JSONObject(json);
                        String retun_code=jsonObject.getString("retun_code");
                        String retun_msg=jsonObject.getString("retun_msg");
                        if(Integer.valueOf(retun_code)==500){
                            String datas = jsonObject.getString("data");
                            Gson gson = new Gson() ;
                            // The anonymous TypeToken subclass keeps the List<RcwEmployBean> type
                            // argument at runtime, so Gson builds RcwEmployBean elements rather
                            // than generic maps. An empty JSON array yields an empty list, and a
                            // "data" value that is an object instead of an array throws
                            // JsonSyntaxException.
                            List<RcwEmployBean> list = gson.fromJson(datas, new TypeToken<List<RcwEmployBean>>(){}.getType());
                            // Here the first argument is the whole decrypted JSON, not retun_msg,
                            // so callers of this method receive the full envelope and must not
                            // show it as a user message.
                            listener.onSuccess(json,list);
                        }else {
                            listener.onError(retun_msg);
                        }
                    } else {
                        listener.onError("数据出错，请重试");
                    }
                } catch (ClassCastException | IOException e) {
                    listener.onError("数据获取失败，请重试");
                    e.printStackTrace();
                } catch (XmlPullParserException | JSONException | NumberFormatException | JsonSyntaxException e) {
                    listener.onError("数据解析失败，请重试");
                    e.printStackTrace();
                }
            }
        }).start();
    }

    /**
     * Counterpart of zpzx_lst for the other listing. It uses the same paging, Base64 where and raw
     * name fields, parses each element of "data" into an RcwFindBean, and again passes the whole
     * decrypted JSON as the first argument.
     */
    public static void qzz_lst(final Context context, final String pindex, final String where, final String name, final NormalDataCallbackListener<List<RcwFindBean>> listener){
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Operation name sent to the server; the request fields match zpzx_lst key for
                // key.
                String methodName="qzz_lst";
                Map<String,String> data=new HashMap<>();
                data.put("pwd", Globle_Mode.getLocalUser(context).getPassword());
                data.put("timespan", Globle_Mode.getTimeSpan());
                data.put("pindex",pindex);
                // Encoded exactly as in zpzx_lst, including line wrapping and the trailing
                // newline. A change to the encoding in one of these methods should be mirrored in
                // the other so both filters reach the server in the same form. A null where fails
                // before the try block.
                data.put("where", Base64.encodeToString(where.getBytes(),Base64.DEFAULT));
                data.put("name",name);
                SoapObject soapObject = new SoapObject("http://rcw-service.example/",methodName);
                String dataEncode=Globle_Mode.getJson(context,Globle_Mode.getLocalUser(context).getUsername(),data);
                soapObject.addProperty("str",dataEncode);
                try {
                    String result=Globle.getRcwRemoteInfo(context,soapObject,methodName);
                    String json= AESUtils.decrypt(result, PhoneUtils.getDeviceId(context));
                    if (!TextUtils.isEmpty(json)) {
                        JSONObject  jsonObject =new JSONObject(json);
                        String retun_code=jsonObject.getString("retun_code");
                        String retun_msg=jsonObject.getString("retun_msg");
                        if(Integer.valueOf(retun_code)==500){
                            String datas = jsonObject.getString("data");
                            Gson gson = new Gson() ;
                            // The TypeToken here fixes the element type to RcwFindBean; without it
                            // Gson could not recover the list's element type after erasure.
                            List<RcwFindBean> list = gson.fromJson(datas, new TypeToken<List<RcwFindBean>>(){}.getType());
                            // The full JSON goes first, as in zpzx_lst; the other list methods
                            // below pass retun_msg instead.
                            listener.onSuccess(json,list);
                        }else {
                            listener.onError(retun_msg);
                        }
                    } else {
                        listener.onError("数据出错，请重试");
                    }
                } catch (ClassCastException | IOException e) {
                    listener.onError("数据获取失败，请重试");
                    e.printStackTrace();
                } catch (XmlPullParserException | JSONException | NumberFormatException | JsonSyntaxException e) {
                    listener.onError("数据解析失败，请重试");
                    e.printStackTrace();
                }
            }
        }).start();
    }


    /**
     * Sends only the credential and timespan fields, then returns an RcwCheckBean built from
     * "data". The whole decrypted JSON is passed as the first callback argument.
     */
    public static void check(final Context context, final NormalDataCallbackListener<RcwCheckBean> listener){
        new Thread(new Runnable() {
            @Override
            public void run() {
                // With no extra fields, this operation name is the request's only distinguishing
                // content.
                String methodName="check";
                Map<String,String> data=new HashMap<>();
                data.put("pwd", Globle_Mode.getLocalUser(context).getPassword());
                data.put("timespan", Globle_Mode.getTimeSpan());
                SoapObject soapObject = new SoapObject("http://rcw-service.example/",methodName);
                String dataEncode=Globle_Mode.getJson(context,Globle_Mode.getLocalUser(context).getUsername(),data);
                soapObject.addProperty("str",dataEncode);
                try {
                    String result=Globle.getRcwRemoteInfo(context,soapObject,methodName);
                    String json= AESUtils.decrypt(result, PhoneUtils.getDeviceId(context));
                    if (!TextUtils.isEmpty(json)) {
                        JSONObject  jsonObject =new JSONObject(json);
                        String retun_code=jsonObject.getString("retun_code");
                        String retun_msg=jsonObject.getString("retun_msg");
                        // A reply whose code is not 500 goes to onError, so the listener never
                        // sees a partly filled RcwCheckBean.
                        if(Integer.valueOf(retun_code)==500){
                            String datas = jsonObject.getString("data");
                            Gson gson = new Gson() ;
                            // Missing keys leave the matching RcwCheckBean fields at their Java
                            // defaults (null, 0 or false), because Gson only sets the fields it
                            // finds.
                            RcwCheckBean rcwCheckBean= gson.fromJson(datas, RcwCheckBean.class);
                            // First argument is the full JSON, matching config_qyxx and
                            // config_qzz.
                            listener.onSuccess(json,rcwCheckBean);
                        }else {
                            listener.onError(retun_msg);
                        }
                    } else {
                        listener.onError("数据出错，请重试");
                    }
                } catch (ClassCastException | IOException e) {
                    listener.onError("数据获取失败，请重试");
                    e.printStackTrace();
                } catch (XmlPullParserException | JSONException | NumberFormatException | JsonSyntaxException e) {
                    listener.onError("数据解析失败，请重试");
                    e.printStackTrace();
                }
            }
        }).start();
    }


    /**
     * Fetches a configuration object as an RcwQyxxConfigBean. It takes no input beyond the stored
     * user, so repeated calls send the same fields except for the timespan.
     */
    public static void config_qyxx(final Context context, final NormalDataCallbackListener<RcwQyxxConfigBean> listener){
        new Thread(new Runnable() {
            @Override
            public void run() {
                // This name alone selects which configuration set the server returns.
                String methodName="config_qyxx";
                Map<String,String> data=new HashMap<>();
                data.put("pwd", Globle_Mode.getLocalUser(context).getPassword());
                data.put("timespan", Globle_Mode.getTimeSpan());
                SoapObject soapObject = new SoapObject("http://rcw-service.example/",methodName);
                String dataEncode=Globle_Mode.getJson(context,Globle_Mode.getLocalUser(context).getUsername(),data);
                soapObject.addProperty("str",dataEncode);
                try {
                    String result=Globle.getRcwRemoteInfo(context,soapObject,methodName);
                    String json= AESUtils.decrypt(result, PhoneUtils.getDeviceId(context));
                    if (!TextUtils.isEmpty(json)) {
                        JSONObject  jsonObject =new JSONObject(json);
                        String retun_code=jsonObject.getString("retun_code");
                        String retun_msg=jsonObject.getString("retun_msg");
                        if(Integer.valueOf(retun_code)==500){
                            String datas = jsonObject.getString("data");
                            Gson gson = new Gson() ;
                            // Default Gson mapping; nested objects in "data" must have matching
                            // nested types declared in RcwQyxxConfigBean.
                            RcwQyxxConfigBean rcwQyxxConfigBean= gson.fromJson(datas, RcwQyxxConfigBean.class);
                            // Passes the full decrypted JSON first, as check does.
                            listener.onSuccess(json,rcwQyxxConfigBean);
                        }else {
                            listener.onError(retun_msg);
                        }
                    } else {
                        listener.onError("数据出错，请重试");
                    }
                } catch (ClassCastException | IOException e) {
                    listener.onError("数据获取失败，请重试");
                    e.printStackTrace();
                } catch (XmlPullParserException | JSONException | NumberFormatException | JsonSyntaxException e) {
                    listener.onError("数据解析失败，请重试");
                    e.printStackTrace();
                }
            }
        }).start();
    }

    /**
     * Fetches the second configuration object as an RcwQzzConfigBean. Its request shape matches
     * config_qyxx; only the operation name and the result type differ.
     */
    public static void config_qzz(final Context context, final NormalDataCallbackListener<RcwQzzConfigBean> listener){
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Operation name; the configuration set returned depends on it alone.
                String methodName="config_qzz";
                Map<String,String> data=new HashMap<>();
                data.put("pwd", Globle_Mode.getLocalUser(context).getPassword());
                data.put("timespan", Globle_Mode.getTimeSpan());
                SoapObject soapObject = new SoapObject("http://rcw-service.example/",methodName);
                String dataEncode=Globle_Mode.getJson(context,Globle_Mode.getLocalUser(context).getUsername(),data);
                soapObject.addProperty("str",dataEncode);
                try {
                    String result=Globle.getRcwRemoteInfo(context,soapObject,methodName);
                    String json= AESUtils.decrypt(result, PhoneUtils.getDeviceId(context));
                    if (!TextUtils.isEmpty(json)) {
                        JSONObject  jsonObject =new JSONObject(json);
                        String retun_code=jsonObject.getString("retun_code");
                        String retun_msg=jsonObject.getString("retun_msg");
                        if(Integer.valueOf(retun_code)==500){
                            String datas = jsonObject.getString("data");
                            Gson gson = new Gson() ;
                            // A JSON array in "data" where an object is expected throws
                            // JsonSyntaxException, which is reported as a parse failure.
                            RcwQzzConfigBean rcwQzzConfigBean= gson.fromJson(datas, RcwQzzConfigBean.class);
                            // Full JSON first, consistent with the other configuration call.
                            listener.onSuccess(json,rcwQzzConfigBean);
                        }else {
                            listener.onError(retun_msg);
                        }
                    } else {
                        listener.onError("数据出错，请重试");
                    }
                } catch (ClassCastException | IOException e) {
                    listener.onError("数据获取失败，请重试");
                    e.printStackTrace();
                } catch (XmlPullParserException | JSONException | NumberFormatException | JsonSyntaxException e) {
                    listener.onError("数据解析失败，请重试");
                    e.printStackTrace();
                }
            }
        }).start();
    }


    /**
     * Submits a map built by the caller. pwd and timespan are written into the caller's own map on
     * the worker thread, so the map must be mutable and must not be touched by the caller while
     * the call runs. Any "pwd" or "timespan" key the caller set is overwritten. An unmodifiable
     * map throws UnsupportedOperationException before the try block, so no callback fires.
     */
    public static void qzz_add(final Context context, final Map<String,String> data, final NormalDataCallbackListener<Object> listener){
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The caller's map does not carry the operation; this name decides what the server
                // does with the fields.
                String methodName="qzz_add";
                // These writes happen on the worker thread. HashMap and most Map implementations
                // are not thread-safe, so reading or changing the same map from the caller's
                // thread at the same time is not allowed.
                data.put("pwd", Globle_Mode.getLocalUser(context).getPassword());
                data.put("timespan", Globle_Mode.getTimeSpan());
                SoapObject soapObject = new SoapObject("http://rcw-service.example/",methodName);
                // Every key the caller put into the map before the call is sent, along with the
                // two added here.
                String dataEncode=Globle_Mode.getJson(context,Globle_Mode.getLocalUser(context).getUsername(),data);
                soapObject.addProperty("str",dataEncode);
                try {
                    String result=Globle.getRcwRemoteInfo(context,soapObject,methodName);
                    String json= AESUtils.decrypt(result, PhoneUtils.getDeviceId(context));
                    if (!TextUtils.isEmpty(json)) {
                        JSONObject  jsonObject =new JSONObject(json);
                        String retun_code=jsonObject.getString("retun_code");
                        String retun_msg=jsonObject.getString("retun_msg");
                        // Write calls have nothing to parse: success carries the server message
                        // and a null result, so listeners must not dereference the second
                        // argument.
                        if(Integer.valueOf(retun_code)==500){
                            listener.onSuccess(retun_msg,null);
                        }else {
                            listener.onError(retun_msg);
                        }
                    } else {
                        listener.onError("数据出错，请重试");
                    }
                } catch (ClassCastException | IOException e) {
                    listener.onError("数据获取失败，请重试");
                    e.printStackTrace();
                } catch (XmlPullParserException | JSONException | NumberFormatException e) {
                    listener.onError("数据解析失败，请重试");
                    e.printStackTrace();
                }
            }
        }).start();
    }


    /**
     * Submits a caller-built map under the operation qyxx_add. The same rules apply as for
     * qzz_add: the map is mutated on the worker thread, the two credential keys are overwritten,
     * and success delivers a null result.
     */
    public static void qyxx_add(final Context context, final Map<String,String> data, final NormalDataCallbackListener<Object> listener){
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Only this name differs from qzz_add, so the caller's map must carry the keys
                // this operation expects.
                String methodName="qyxx_add";
                // Mutates the caller's map off the caller's thread. A map passed to two calls that
                // run at once would receive writes from both threads.
                data.put("pwd", Globle_Mode.getLocalUser(context).getPassword());
                data.put("timespan", Globle_Mode.getTimeSpan());
                SoapObject soapObject = new SoapObject("http://rcw-service.example/",methodName);
                String dataEncode=Globle_Mode.getJson(context,Globle_Mode.getLocalUser(context).getUsername(),data);
                soapObject.addProperty("str",dataEncode);
                try {
                    String result=Globle.getRcwRemoteInfo(context,soapObject,methodName);
                    String json= AESUtils.decrypt(result, PhoneUtils.getDeviceId(context));
                    if (!TextUtils.isEmpty(json)) {
                        JSONObject  jsonObject =new JSONObject(json);
                        String retun_code=jsonObject.getString("retun_code");
                        String retun_msg=jsonObject.getString("retun_msg");
                        // A result of 500 only confirms the write; no saved record is returned, so
                        // callers that need it must read it back, for example through qyxx_info.
                        if(Integer.valueOf(retun_code)==500){
                            listener.onSuccess(retun_msg,null);
                        }else {
                            listener.onError(retun_msg);
                        }
                    } else {
                        listener.onError("数据出错，请重试");
                    }
                } catch (ClassCastException | IOException e) {
                    listener.onError("数据获取失败，请重试");
                    e.printStackTrace();
                } catch (XmlPullParserException | JSONException | NumberFormatException e) {
                    listener.onError("数据解析失败，请重试");
                    e.printStackTrace();
                }
            }
        }).start();
    }


    /**
     * Adds one record built from six separate string arguments, each put under a key of the same
     * name. Unlike qzz_add, this method builds its own map, so the caller's data is never mutated.
     */
    public static void gzjy_add(final Context context,final String sxdw,final String zw,final String dwhy,
                                final String rzsj,final String lcsj,final String gznr, final NormalDataCallbackListener<Object> listener){
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Operation name for adding; gzjy_upd and gzjy_del address the same records.
                String methodName="gzjy_add";
                Map<String,String> data=new HashMap<>();
                data.put("pwd", Globle_Mode.getLocalUser(context).getPassword());
                data.put("timespan", Globle_Mode.getTimeSpan());
                // The six fields go in as given, with no trimming or validation. Empty strings are
                // sent as empty strings, and nulls are left for getJson to serialise.
                data.put("sxdw",sxdw);
                data.put("zw",zw);
                data.put("dwhy",dwhy);
                data.put("rzsj",rzsj);
                data.put("lcsj",lcsj);
                // gznr is the last content field; key order does not matter because HashMap has no
                // defined order anyway.
                data.put("gznr",gznr);
                SoapObject soapObject = new SoapObject("http://rcw-service.example/",methodName);
                String dataEncode=Globle_Mode.getJson(context,Globle_Mode.getLocalUser(context).getUsername(),data);
                soapObject.addProperty("str",dataEncode);
                try {
                    String result=Globle.getRcwRemoteInfo(context,soapObject,methodName);
                    String json= AESUtils.decrypt(result, PhoneUtils.getDeviceId(context));
                    if (!TextUtils.isEmpty(json)) {
                        JSONObject  jsonObject =new JSONObject(json);
                        String retun_code=jsonObject.getString("retun_code");
                        String retun_msg=jsonObject.getString("retun_msg");
                        if(Integer.valueOf(retun_code)==500){
                            // Success returns only the message, so the id of the new record is not
                            // available from this call.
                            listener.onSuccess(retun_msg,null);
                        }else {
                            listener.onError(retun_msg);
                        }
                    } else {
                        listener.onError("数据出错，请重试");
                    }
                } catch (ClassCastException | IOException e) {
                    listener.onError("数据获取失败，请重试");
                    e.printStackTrace();
                } catch (XmlPullParserException | JSONException | NumberFormatException e) {
                    listener.onError("数据解析失败，请重试");
                    e.printStackTrace();
                }
            }
        }).start();
    }


    /**
     * Same six fields as gzjy_add plus an id. The operation name gzjy_upd, together with the id,
     * selects the server-side change.
     */
    public static void gzjy_upd(final Context context,final String id,final String sxdw,final String zw,final String dwhy,
                                final String rzsj,final String lcsj,final String gznr, final NormalDataCallbackListener<Object> listener){
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Update operation for the same record type that gzjy_add creates.
                String methodName="gzjy_upd";
                Map<String,String> data=new HashMap<>();
                data.put("pwd", Globle_Mode.getLocalUser(context).getPassword());
                data.put("timespan", Globle_Mode.getTimeSpan());
                // The id comes first among the business fields; HashMap ordering makes the
                // position irrelevant to what is sent.
                data.put("id",id);
                data.put("sxdw",sxdw);
                data.put("zw",zw);
                data.put("dwhy",dwhy);
                data.put("rzsj",rzsj);
                data.put("lcsj",lcsj);
                // Every field is sent on each update, so passing null or "" for one of them sends
                // that value rather than leaving the stored value alone, unless the server handles
                // it differently.
                data.put("gznr",gznr);
                SoapObject soapObject = new SoapObject("http://rcw-service.example/",methodName);
                String dataEncode=Globle_Mode.getJson(context,Globle_Mode.getLocalUser(context).getUsername(),data);
                soapObject.addProperty("str",dataEncode);
                try {
                    String result=Globle.getRcwRemoteInfo(context,soapObject,methodName);
                    String json= AESUtils.decrypt(result, PhoneUtils.getDeviceId(context));
                    if (!TextUtils.isEmpty(json)) {
                        JSONObject  jsonObject =new JSONObject(json);
                        String retun_code=jsonObject.getString("retun_code");
                        String retun_msg=jsonObject.getString("retun_msg");
                        if(Integer.valueOf(retun_code)==500){
                            // A null result again; callers that show the updated record must
                            // rebuild it from their own input or fetch it.
                            listener.onSuccess(retun_msg,null);
                        }else {
                            listener.onError(retun_msg);
                        }
                    } else {
                        listener.onError("数据出错，请重试");
                    }
                } catch (ClassCastException | IOException e) {
                    listener.onError("数据获取失败，请重试");
                    e.printStackTrace();
                } catch (XmlPullParserException | JSONException | NumberFormatException e) {
                    listener.onError("数据解析失败，请重试");
                    e.printStackTrace();
                }
            }
        }).start();
    }


    /**
     * Deletes a record by id under the operation gzjy_del. The request carries only the credential
     * fields and the id, and success returns the message with a null result.
     */
    public static void gzjy_del(final Context context,final String id,final NormalDataCallbackListener<Object> listener){
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Delete operation for the records added by gzjy_add.
                String methodName="gzjy_del";
                Map<String,String> data=new HashMap<>();
                data.put("pwd", Globle_Mode.getLocalUser(context).getPassword());
                data.put("timespan", Globle_Mode.getTimeSpan());
                // The id is not checked locally; an id the server does not know comes back as a
                // non-500 code and reaches onError.
                data.put("id",id);
                SoapObject soapObject = new SoapObject("http://rcw-service.example/",methodName);
                String dataEncode=Globle_Mode.getJson(context,Globle_Mode.getLocalUser(context).getUsername(),data);
                soapObject.addProperty("str",dataEncode);
                try {
                    String result=Globle.getRcwRemoteInfo(context,soapObject,methodName);
                    String json= AESUtils.decrypt(result, PhoneUtils.getDeviceId(context));
                    if (!TextUtils.isEmpty(json)) {
                        JSONObject  jsonObject =new JSONObject(json);
                        String retun_code=jsonObject.getString("retun_code");
                        String retun_msg=jsonObject.getString("retun_msg");
                        if(Integer.valueOf(retun_code)==500){
                            // Listeners should treat success as "server accepted the delete"; no
                            // object comes back.
                            listener.onSuccess(retun_msg,null);
                        }else {
                            listener.onError(retun_msg);
                        }
                    } else {
                        listener.onError("数据出错，请重试");
                    }
                } catch (ClassCastException | IOException e) {
                    listener.onError("数据获取失败，请重试");
                    e.printStackTrace();
                } catch (XmlPullParserException | JSONException | NumberFormatException e) {
                    listener.onError("数据解析失败，请重试");
                    e.printStackTrace();
                }
            }
        }).start();
    }

    /**
     * Adds a record built from five string fields (xl, zylb, bysj, xz, xx), each under a key of
     * the same name. The method builds a fresh map for each call and delivers a null result on
     * success.
     */
    public static void jyjl_add(final Context context,final String xl,final String zylb,final String bysj,final String xz,final String xx,
                                final NormalDataCallbackListener<Object> listener){
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Add operation for the records that jyjl_upd and jyjl_del also address.
                String methodName="jyjl_add";
                Map<String,String> data=new HashMap<>();
                data.put("pwd", Globle_Mode.getLocalUser(context).getPassword());
                data.put("timespan", Globle_Mode.getTimeSpan());
                // The five fields are put as given, with no local checks; format rules for any of
                // them are enforced, if at all, by the server.
                data.put("xl",xl);
                data.put("zylb",zylb);
                data.put("bysj",bysj);
                data.put("xz",xz);
                data.put("xx",xx);
                SoapObject soapObject = new SoapObject("http://rcw-service.example/",methodName);
                String dataEncode=Globle_Mode.getJson(context,Globle_Mode.getLocalUser(context).getUsername(),data);
                soapObject.addProperty("str",dataEncode);
                try {
                    String result=Globle.getRcwRemoteInfo(context,soapObject,methodName);
                    String json= AESUtils.decrypt(result, PhoneUtils.getDeviceId(context));
                    if (!TextUtils.isEmpty(json)) {
                        JSONObject  jsonObject =new JSONObject(json);
                        String retun_code=jsonObject.getString("retun_code");
                        String retun_msg=jsonObject.getString("retun_msg");
                        if(Integer.valueOf(retun_code)==500){
                            // Only the message comes back; the new record's id is not returned.
                            listener.onSuccess(retun_msg,null);
                        }else {
                            listener.onError(retun_msg);
                        }
                    } else {
                        listener.onError("数据出错，请重试");
                    }
                } catch (ClassCastException | IOException e) {
                    listener.onError("数据获取失败，请重试");
                    e.printStackTrace();
                } catch (XmlPullParserException | JSONException | NumberFormatException e) {
                    listener.onError("数据解析失败，请重试");
                    e.printStackTrace();
                }
            }
        }).start();
    }

    /**
     * Same five fields as jyjl_add, plus an id selecting the record for the jyjl_upd operation.
     */
    public static void jyjl_upd(final Context context,final String id,final String xl,final String zylb,final String bysj,final String xz,final String xx,
                                final NormalDataCallbackListener<Object> listener){
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Update operation; the request is identical to jyjl_add apart from the id key and
                // this name.
                String methodName="jyjl_upd";
                Map<String,String> data=new HashMap<>();
                data.put("pwd", Globle_Mode.getLocalUser(context).getPassword());
                data.put("timespan", Globle_Mode.getTimeSpan());
                // A wrong id is reported only through the server's retun_code and message.
                data.put("id",id);
                data.put("xl",xl);
                data.put("zylb",zylb);
                data.put("bysj",bysj);
                data.put("xz",xz);
                // Every field is resent on each update; there is no partial-update form in this
                // method.
                data.put("xx",xx);
                SoapObject soapObject = new SoapObject("http://rcw-service.example/",methodName);
                String dataEncode=Globle_Mode.getJson(context,Globle_Mode.getLocalUser(context).getUsername(),data);
                soapObject.addProperty("str",dataEncode);
                try {
                    String result=Globle.getRcwRemoteInfo(context,soapObject,methodName);
                    String json= AESUtils.decrypt(result, PhoneUtils.getDeviceId(context));
                    if (!TextUtils.isEmpty(json)) {
                        JSONObject  jsonObject =new JSONObject(json);
                        String retun_code=jsonObject.getString("retun_code");
                        String retun_msg=jsonObject.getString("retun_msg");
                        if(Integer.valueOf(retun_code)==500){
                            // Null result on success, as for every write call in this class.
                            listener.onSuccess(retun_msg,null);
                        }else {
                            listener.onError(retun_msg);
                        }
                    } else {
                        listener.onError("数据出错，请重试");
                    }
                } catch (ClassCastException | IOException e) {
                    listener.onError("数据获取失败，请重试");
                    e.printStackTrace();
                } catch (XmlPullParserException | JSONException | NumberFormatException e) {
                    listener.onError("数据解析失败，请重试");
                    e.printStackTrace();
                }
            }
        }).start();
    }



    /**
     * Deletes a record by id under the operation jyjl_del.
     */
    public static void jyjl_del(final Context context,final String id,final NormalDataCallbackListener<Object> listener){
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Delete operation paired with jyjl_add and jyjl_upd.
                String methodName="jyjl_del";
                Map<String,String> data=new HashMap<>();
                data.put("pwd", Globle_Mode.getLocalUser(context).getPassword());
                data.put("timespan", Globle_Mode.getTimeSpan());
                // Raw id; no local checks are made.
                data.put("id",id);
                SoapObject soapObject = new SoapObject("http://rcw-service.example/",methodName);
                String dataEncode=Globle_Mode.getJson(context,Globle_Mode.getLocalUser(context).getUsername(),data);
                soapObject.addProperty("str",dataEncode);
                try {
                    String result=Globle.getRcwRemoteInfo(context,soapObject,methodName);
                    String json= AESUtils.decrypt(result, PhoneUtils.getDeviceId(context));
                    if (!TextUtils.isEmpty(json)) {
                        JSONObject  jsonObject =new JSONObject(json);
                        String retun_code=jsonObject.getString("retun_code");
                        String retun_msg=jsonObject.getString("retun_msg");
                        if(Integer.valueOf(retun_code)==500){
                            // Success delivers the message and null.
                            listener.onSuccess(retun_msg,null);
                        }else {
                            listener.onError(retun_msg);
                        }
                    } else {
                        listener.onError("数据出错，请重试");
                    }
                } catch (ClassCastException | IOException e) {
                    listener.onError("数据获取失败，请重试");
                    e.printStackTrace();
                } catch (XmlPullParserException | JSONException | NumberFormatException e) {
                    listener.onError("数据解析失败，请重试");
                    e.printStackTrace();
                }
            }
        }).start();
    }



    /**
     * Reads one RcwQzzBean. The request carries only the user and timespan fields, with no id, so
     * the record returned is chosen by the server from those fields alone.
     */
    public static void qzz_info(final Context context,final NormalDataCallbackListener<RcwQzzBean> listener){
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Operation name for reading without an id; qzz_ck is the variant that takes one.
                String methodName="qzz_info";
                Map<String,String> data=new HashMap<>();
                data.put("pwd", Globle_Mode.getLocalUser(context).getPassword());
                data.put("timespan", Globle_Mode.getTimeSpan());
                SoapObject soapObject = new SoapObject("http://rcw-service.example/",methodName);
                String dataEncode=Globle_Mode.getJson(context,Globle_Mode.getLocalUser(context).getUsername(),data);
                soapObject.addProperty("str",dataEncode);
                try {
                    String result=Globle.getRcwRemoteInfo(context,soapObject,methodName);
                    String json= AESUtils.decrypt(result, PhoneUtils.getDeviceId(context));
                    if (!TextUtils.isEmpty(json)) {
                        JSONObject  jsonObject =new JSONObject(json);
                        String retun_code=jsonObject.getString("retun_code");
                        String retun_msg=jsonObject.getString("retun_msg");
                        if(Integer.valueOf(retun_code)==500){
                            String datas = jsonObject.getString("data");
                            Gson gson = new Gson() ;
                            // Gson fills the bean from "data" using default field matching; a JSON
                            // null "data" gives a null bean to onSuccess.
                            RcwQzzBean bean = gson.fromJson(datas, RcwQzzBean.class);
                            // Server message first, as in zpzx_info.
                            listener.onSuccess(retun_msg,bean);
                        }else {
                            listener.onError(retun_msg);
                        }
                    } else {
                        listener.onError("数据出错，请重试");
                    }
                } catch (ClassCastException | IOException e) {
                    listener.onError("数据获取失败，请重试");
                    e.printStackTrace();
                } catch (XmlPullParserException | JSONException | NumberFormatException | JsonSyntaxException e) {
                    listener.onError("数据解析失败，请重试");
                    e.printStackTrace();
                }
            }
        }).start();
    }

    /**
     * Reads an RcwQzzBean identified by id, also sending ypid. Both are sent raw, and a null for
     * either becomes a null map value.
     */
    public static void qzz_ck(final Context context,final String id,final String ypid,final NormalDataCallbackListener<RcwQzzBean> listener){
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The operation name selects the id-based read, as opposed to qzz_info.
                String methodName="qzz_ck";
                Map<String,String> data=new HashMap<>();
                data.put("pwd", Globle_Mode.getLocalUser(context).getPassword());
                data.put("timespan", Globle_Mode.getTimeSpan());
                data.put("id",id);
                // ypid travels alongside id; nothing here checks that the two refer to related
                // records.
                data.put("ypid",ypid);
                SoapObject soapObject = new SoapObject("http://rcw-service.example/",methodName);
                String dataEncode=Globle_Mode.getJson(context,Globle_Mode.getLocalUser(context).getUsername(),data);
                soapObject.addProperty("str",dataEncode);
                try {
                    String result=Globle.getRcwRemoteInfo(context,soapObject,methodName);
                    String json= AESUtils.decrypt(result, PhoneUtils.getDeviceId(context));
                    if (!TextUtils.isEmpty(json)) {
                        JSONObject  jsonObject =new JSONObject(json);
                        String retun_code=jsonObject.getString("retun_code");
                        String retun_msg=jsonObject.getString("retun_msg");
                        if(Integer.valueOf(retun_code)==500){
                            String datas = jsonObject.getString("data");
                            Gson gson = new Gson() ;
                            // Same result type as qzz_info, so both replies can be handled by one
                            // listener type.
                            RcwQzzBean bean = gson.fromJson(datas, RcwQzzBean.class);
                            listener.onSuccess(retun_msg,bean);
                        }else {
                            listener.onError(retun_msg);
                        }
                    } else {
                        listener.onError("数据出错，请重试");
                    }
                } catch (ClassCastException | IOException e) {
                    listener.onError("数据获取失败，请重试");
                    e.printStackTrace();
                } catch (XmlPullParserException | JSONException | NumberFormatException | JsonSyntaxException e) {
                    listener.onError("数据解析失败，请重试");
                    e.printStackTrace();
                }
            }
        }).start();
    }


    /**
     * Reads one RcwQyInfoBean using only the user and timespan fields; qyxx_ck is the id-based
     * variant.
     */
    public static void qyxx_info(final Context context,final NormalDataCallbackListener<RcwQyInfoBean> listener){
        new Thread(new Runnable() {
            @Override
            public void run() {
                // No id is sent, so the record returned is decided from the credentials alone.
                String methodName="qyxx_info";
                Map<String,String> data=new HashMap<>();
                data.put("pwd", Globle_Mode.getLocalUser(context).getPassword());
                data.put("timespan", Globle_Mode.getTimeSpan());
                SoapObject soapObject = new SoapObject("http://rcw-service.example/",methodName);
                String dataEncode=Globle_Mode.getJson(context,Globle_Mode.getLocalUser(context).getUsername(),data);
                soapObject.addProperty("str",dataEncode);
                try {
                    String result=Globle.getRcwRemoteInfo(context,soapObject,methodName);
                    String json= AESUtils.decrypt(result, PhoneUtils.getDeviceId(context));
                    if (!TextUtils.isEmpty(json)) {
                        JSONObject  jsonObject =new JSONObject(json);
                        String retun_code=jsonObject.getString("retun_code");
                        String retun_msg=jsonObject.getString("retun_msg");
                        if(Integer.valueOf(retun_code)==500){
                            String datas = jsonObject.getString("data");
                            Gson gson = new Gson() ;
                            // Default Gson mapping into RcwQyInfoBean; a bean type change affects
                            // qyxx_ck too.
                            RcwQyInfoBean bean = gson.fromJson(datas, RcwQyInfoBean.class);
                            listener.onSuccess(retun_msg,bean);
                        }else {
                            listener.onError(retun_msg);
                        }
                    } else {
                        listener.onError("数据出错，请重试");
                    }
                } catch (ClassCastException | IOException e) {
                    listener.onError("数据获取失败，请重试");
                    e.printStackTrace();
                } catch (XmlPullParserException | JSONException | NumberFormatException | JsonSyntaxException e) {
                    listener.onError("数据解析失败，请重试");
                    e.printStackTrace();
                }
            }
        }).start();
    }

    /**
     * Reads an RcwQyInfoBean by id under the operation qyxx_ck, then passes it with the server
     * message.
     */
    public static void qyxx_ck(final Context context,final String id,final NormalDataCallbackListener<RcwQyInfoBean> listener){
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The operation name separates this from qyxx_info; reply handling is the same.
                String methodName="qyxx_ck";
                Map<String,String> data=new HashMap<>();
                data.put("pwd", Globle_Mode.getLocalUser(context).getPassword());
                data.put("timespan", Globle_Mode.getTimeSpan());
                // Raw id, with the same null handling as the other id fields.
                data.put("id",id);
                SoapObject soapObject = new SoapObject("http://rcw-service.example/",methodName);
                String dataEncode=Globle_Mode.getJson(context,Globle_Mode.getLocalUser(context).getUsername(),data);
                soapObject.addProperty("str",dataEncode);
                try {
                    String result=Globle.getRcwRemoteInfo(context,soapObject,methodName);
                    String json= AESUtils.decrypt(result, PhoneUtils.getDeviceId(context));
                    if (!TextUtils.isEmpty(json)) {
                        JSONObject  jsonObject =new JSONObject(json);
                        String retun_code=jsonObject.getString("retun_code");
                        String retun_msg=jsonObject.getString("retun_msg");
                        if(Integer.valueOf(retun_code)==500){
                            String datas = jsonObject.getString("data");
                            Gson gson = new Gson() ;
                            // Shares its bean type with qyxx_info.
                            RcwQyInfoBean bean = gson.fromJson(datas, RcwQyInfoBean.class);
                            listener.onSuccess(retun_msg,bean);
                        }else {
                            listener.onError(retun_msg);
                        }
                    } else {
                        listener.onError("数据出错，请重试");
                    }
                } catch (ClassCastException | IOException e) {
                    listener.onError("数据获取失败，请重试");
                    e.printStackTrace();
                } catch (XmlPullParserException | JSONException | NumberFormatException | JsonSyntaxException e) {
                    listener.onError("数据解析失败，请重试");
                    e.printStackTrace();
                }
            }
        }).start();
    }




    /**
     * Lists entries of the qybm group as RcwBmBean items. The request has no paging or filter
     * fields, so the whole list comes back in one reply.
     */
    public static void qybm_lst(final Context context,final NormalDataCallbackListener<List<RcwBmBean>> listener){
        new Thread(new Runnable() {
            @Override
            public void run() {
                // List operation for the records that qybm_add, qybm_upd and qybm_del change.
                String methodName="qybm_lst";
                Map<String,String> data=new HashMap<>();
                data.put("pwd", Globle_Mode.getLocalUser(context).getPassword());
                data.put("timespan", Globle_Mode.getTimeSpan());
                SoapObject soapObject = new SoapObject("http://rcw-service.example/",methodName);
                String dataEncode=Globle_Mode.getJson(context,Globle_Mode.getLocalUser(context).getUsername(),data);
                soapObject.addProperty("str",dataEncode);
                try {
                    String result=Globle.getRcwRemoteInfo(context,soapObject,methodName);
                    String json= AESUtils.decrypt(result, PhoneUtils.getDeviceId(context));
                    if (!TextUtils.isEmpty(json)) {
                        JSONObject  jsonObject =new JSONObject(json);
                        String retun_code=jsonObject.getString("retun_code");
                        String retun_msg=jsonObject.getString("retun_msg");
                        if(Integer.valueOf(retun_code)==500){
                            String datas = jsonObject.getString("data");
                            Gson gson = new Gson() ;
                            // The TypeToken keeps the element type, so each array element becomes
                            // an RcwBmBean; an empty array gives an empty list, never null.
                            List<RcwBmBean> list = gson.fromJson(datas, new TypeToken<List<RcwBmBean>>(){}.getType());
                            // Here the server message goes first, not the full JSON as in
                            // zpzx_lst.
                            listener.onSuccess(retun_msg,list);
                        }else {
                            listener.onError(retun_msg);
                        }
                    } else {
                        listener.onError("数据出错，请重试");
                    }
                } catch (ClassCastException | IOException e) {
                    listener.onError("数据获取失败，请重试");
                    e.printStackTrace();
                } catch (XmlPullParserException | JSONException | NumberFormatException | JsonSyntaxException e) {
                    listener.onError("数据解析失败，请重试");
                    e.printStackTrace();
                }
            }
        }).start();
    }


    /**
     * Adds a qybm entry with the single field bm, under the operation qybm_add.
     */
    public static void qybm_add(final Context context,final String bm,final NormalDataCallbackListener<Object> listener){
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Add operation; its effect shows up in the next qybm_lst reply.
                String methodName="qybm_add";
                Map<String,String> data=new HashMap<>();
                data.put("pwd", Globle_Mode.getLocalUser(context).getPassword());
                data.put("timespan", Globle_Mode.getTimeSpan());
                // bm is sent raw. Whether an empty or duplicate value is accepted is decided by
                // the server and reported through retun_code.
                data.put("bm",bm);
                SoapObject soapObject = new SoapObject("http://rcw-service.example/",methodName);
                String dataEncode=Globle_Mode.getJson(context,Globle_Mode.getLocalUser(context).getUsername(),data);
                soapObject.addProperty("str",dataEncode);
                try {
                    String result=Globle.getRcwRemoteInfo(context,soapObject,methodName);
                    String json= AESUtils.decrypt(result, PhoneUtils.getDeviceId(context));
                    if (!TextUtils.isEmpty(json)) {
                        JSONObject  jsonObject =new JSONObject(json);
                        String retun_code=jsonObject.getString("retun_code");
                        String retun_msg=jsonObject.getString("retun_msg");
                        if(Integer.valueOf(retun_code)==500){
                            // No new entry comes back, so callers refreshing a list should call
                            // qybm_lst again.
                            listener.onSuccess(retun_msg,null);
                        }else {
                            listener.onError(retun_msg);
                        }
                    } else {
                        listener.onError("数据出错，请重试");
                    }
                } catch (ClassCastException | IOException e) {
                    listener.onError("数据获取失败，请重试");
                    e.printStackTrace();
                } catch (XmlPullParserException | JSONException | NumberFormatException e) {
                    listener.onError("数据解析失败，请重试");
                    e.printStackTrace();
                }
            }
        }).start();
    }


    /**
     * Changes an existing qybm entry: the id selects it and bm is the new value.
     */
    public static void qybm_upd(final Context context,final String id,final String bm,final NormalDataCallbackListener<Object> listener){
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Update operation for the entries listed by qybm_lst.
                String methodName="qybm_upd";
                Map<String,String> data=new HashMap<>();
                data.put("pwd", Globle_Mode.getLocalUser(context).getPassword());
                data.put("timespan", Globle_Mode.getTimeSpan());
                data.put("id",id);
                // Only bm is sent as content, so the whole change is a single-field update.
                data.put("bm",bm);
                SoapObject soapObject = new SoapObject("http://rcw-service.example/",methodName);
                String dataEncode=Globle_Mode.getJson(context,Globle_Mode.getLocalUser(context).getUsername(),data);
                soapObject.addProperty("str",dataEncode);
                try {
                    String result=Globle.getRcwRemoteInfo(context,soapObject,methodName);
                    String json= AESUtils.decrypt(result, PhoneUtils.getDeviceId(context));
                    if (!TextUtils.isEmpty(json)) {
                        JSONObject  jsonObject =new JSONObject(json);
                        String retun_code=jsonObject.getString("retun_code");
                        String retun_msg=jsonObject.getString("retun_msg");
                        if(Integer.valueOf(retun_code)==500){
                            // Null result; the listener knows only that the server accepted the
                            // change.
                            listener.onSuccess(retun_msg,null);
                        }else {
                            listener.onError(retun_msg);
                        }
                    } else {
                        listener.onError("数据出错，请重试");
                    }
                } catch (ClassCastException | IOException e) {
                    listener.onError("数据获取失败，请重试");
                    e.printStackTrace();
                } catch (XmlPullParserException | JSONException | NumberFormatException e) {
                    listener.onError("数据解析失败，请重试");
                    e.printStackTrace();
                }
            }
        }).start();
    }


    /**
     * Removes a qybm entry by id under the operation qybm_del.
     */
    public static void qybm_del(final Context context,final String id,final NormalDataCallbackListener<Object> listener){
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Delete operation for the entries that qybm_lst returns.
                String methodName="qybm_del";
                Map<String,String> data=new HashMap<>();
                data.put("pwd", Globle_Mode.getLocalUser(context).getPassword());
                data.put("timespan", Globle_Mode.getTimeSpan());
                // The id comes straight from the caller; an unknown id comes back through onError.
                data.put("id",id);
                SoapObject soapObject = new SoapObject("http://rcw-service.example/",methodName);
                String dataEncode=Globle_Mode.getJson(context,Globle_Mode.getLocalUser(context).getUsername(),data);
                soapObject.addProperty("str",dataEncode);
                try {
                    String result=Globle.getRcwRemoteInfo(context,soapObject,methodName);
                    String json= AESUtils.decrypt(result, PhoneUtils.getDeviceId(context));
                    if (!TextUtils.isEmpty(json)) {
                        JSONObject  jsonObject =new JSONObject(json);
                        String retun_code=jsonObject.getString("retun_code");
                        String retun_msg=jsonObject.getString("retun_msg");
                        if(Integer.valueOf(retun_code)==500){
                            // Success carries only the message.
                            listener.onSuccess(retun_msg,null);
                        }else {
                            listener.onError(retun_msg);
                        }
                    } else {
                        listener.onError("数据出错，请重试");
                    }
                } catch (ClassCastException | IOException e) {
                    listener.onError("数据获取失败，请重试");
                    e.printStackTrace();
                } catch (XmlPullParserException | JSONException | NumberFormatException e) {
                    listener.onError("数据解析失败，请重试");
                    e.printStackTrace();
                }
            }
        }).start();
    }



    /**
     * Submits a caller-built map under zpzx_add. As in qzz_add, pwd and timespan are written into
     * the caller's map on the worker thread, so the map must be mutable and left alone until a
     * callback arrives.
     */
    public static void zpzx_add(final Context context,final Map<String,String> data,final NormalDataCallbackListener<Object> listener){
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Creation operation for the postings that zpzx_upd and zpzx_del also address.
                String methodName="zpzx_add";
                // Overwrites any "pwd" the caller placed in the map, so the stored user's password
                // is the one always sent.
                data.put("pwd", Globle_Mode.getLocalUser(context).getPassword());
                // A caller's own "timespan" entry is overwritten in the same way.
                data.put("timespan", Globle_Mode.getTimeSpan());
                SoapObject soapObject = new SoapObject("http://rcw-service.example/",methodName);
                String dataEncode=Globle_Mode.getJson(context,Globle_Mode.getLocalUser(context).getUsername(),data);
                soapObject.addProperty("str",dataEncode);
                try {
                    String result=Globle.getRcwRemoteInfo(context,soapObject,methodName);
                    String json= AESUtils.decrypt(result, PhoneUtils.getDeviceId(context));
                    if (!TextUtils.isEmpty(json)) {
                        JSONObject  jsonObject =new JSONObject(json);
                        String retun_code=jsonObject.getString("retun_code");
                        String retun_msg=jsonObject.getString("retun_msg");
                        if(Integer.valueOf(retun_code)==500){
                            // Null result on success; the new posting is visible afterwards
                            // through the listing calls such as zpzx_my.
                            listener.onSuccess(retun_msg,null);
                        }else {
                            listener.onError(retun_msg);
                        }
                    } else {
                        listener.onError("数据出错，请重试");
                    }
                } catch (ClassCastException | IOException e) {
                    listener.onError("数据获取失败，请重试");
                    e.printStackTrace();
                } catch (XmlPullParserException | JSONException | NumberFormatException e) {
                    listener.onError("数据解析失败，请重试");
                    e.printStackTrace();
                }
            }
        }).start();
    }

    /**
     * Submits a caller-built map under zpzx_upd. The map-mutation rules of zpzx_add apply, and the
     * caller's map must itself carry whatever key identifies the posting, since this method adds
     * none.
     */
    public static void zpzx_upd(final Context context,final Map<String,String> data,final NormalDataCallbackListener<Object> listener){
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Update operation; no id parameter exists here, so the id has to travel inside
                // the map.
                String methodName="zpzx_upd";
                // Written into the caller's map on the worker thread, as in zpzx_add.
                data.put("pwd", Globle_Mode.getLocalUser(context).getPassword());
                data.put("timespan", Globle_Mode.getTimeSpan());
                SoapObject soapObject = new SoapObject("http://rcw-service.example/",methodName);
                String dataEncode=Globle_Mode.getJson(context,Globle_Mode.getLocalUser(context).getUsername(),data);
                soapObject.addProperty("str",dataEncode);
                try {
                    String result=Globle.getRcwRemoteInfo(context,soapObject,methodName);
                    String json= AESUtils.decrypt(result, PhoneUtils.getDeviceId(context));
                    if (!TextUtils.isEmpty(json)) {
                        JSONObject  jsonObject =new JSONObject(json);
                        String retun_code=jsonObject.getString("retun_code");
                        String retun_msg=jsonObject.getString("retun_msg");
                        if(Integer.valueOf(retun_code)==500){
                            // Only the message and a null result come back.
                            listener.onSuccess(retun_msg,null);
                        }else {
                            listener.onError(retun_msg);
                        }
                    } else {
                        listener.onError("数据出错，请重试");
                    }
                } catch (ClassCastException | IOException e) {
                    listener.onError("数据获取失败，请重试");
                    e.printStackTrace();
                } catch (XmlPullParserException | JSONException | NumberFormatException e) {
                    listener.onError("数据解析失败，请重试");
                    e.printStackTrace();
                }
            }
        }).start();
    }


    /**
     * Deletes a posting by id under zpzx_del. Unlike zpzx_add and zpzx_upd, this method builds its
     * own map, so it mutates nothing the caller owns.
     */
    public static void zpzx_del(final Context context,final String id,final NormalDataCallbackListener<Object> listener){
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Delete operation for the postings created by zpzx_add.
                String methodName="zpzx_del";
                Map<String,String> data=new HashMap<>();
                data.put("pwd", Globle_Mode.getLocalUser(context).getPassword());
                data.put("timespan", Globle_Mode.getTimeSpan());
                // The raw id selects the posting to delete.
                data.put("id",id);
                SoapObject soapObject = new SoapObject("http://rcw-service.example/",methodName);
                String dataEncode=Globle_Mode.getJson(context,Globle_Mode.getLocalUser(context).getUsername(),data);
                soapObject.addProperty("str",dataEncode);
                try {
                    String result=Globle.getRcwRemoteInfo(context,soapObject,methodName);
                    String json= AESUtils.decrypt(result, PhoneUtils.getDeviceId(context));
                    if (!TextUtils.isEmpty(json)) {
                        JSONObject  jsonObject =new JSONObject(json);
                        String retun_code=jsonObject.getString("retun_code");
                        String retun_msg=jsonObject.getString("retun_msg");
                        if(Integer.valueOf(retun_code)==500){
                            // Success carries the message and null.
                            listener.onSuccess(retun_msg,null);
                        }else {
                            listener.onError(retun_msg);
                        }
                    } else {
                        listener.onError("数据出错，请重试");
                    }
                } catch (ClassCastException | IOException e) {
                    listener.onError("数据获取失败，请重试");
                    e.printStackTrace();
                } catch (XmlPullParserException | JSONException | NumberFormatException e) {
                    listener.onError("数据解析失败，请重试");
                    e.printStackTrace();
                }
            }
        }).start();
    }



    /**
     * Loads the region list as ProvinceBean items; only the credential fields are sent, and the
     * whole list comes back in one reply.
     */
    public static void citys(final Context context,final NormalDataCallbackListener<List<ProvinceBean>> listener){
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Operation name for the region list.
                String methodName="citys";
                Map<String,String> data=new HashMap<>();
                data.put("pwd", Globle_Mode.getLocalUser(context).getPassword());
                data.put("timespan", Globle_Mode.getTimeSpan());
                SoapObject soapObject = new SoapObject("http://rcw-service.example/",methodName);
                String dataEncode=Globle_Mode.getJson(context,Globle_Mode.getLocalUser(context).getUsername(),data);
                soapObject.addProperty("str",dataEncode);
                try {
                    String result=Globle.getRcwRemoteInfo(context,soapObject,methodName);
                    String json= AESUtils.decrypt(result, PhoneUtils.getDeviceId(context));
                    if (!TextUtils.isEmpty(json)) {
                        JSONObject  jsonObject =new JSONObject(json);
                        String retun_code=jsonObject.getString("retun_code");
                        String retun_msg=jsonObject.getString("retun_msg");
                        if(Integer.valueOf(retun_code)==500){
                            String datas = jsonObject.getString("data");
                            Gson gson = new Gson() ;
                            // Nested lists inside each ProvinceBean are filled by Gson only if the
                            // bean declares them with matching field names.
                            List<ProvinceBean> list = gson.fromJson(datas, new TypeToken<List<ProvinceBean>>(){}.getType());
                            // Server message first, as in most read calls here.
                            listener.onSuccess(retun_msg,list);
                        }else {
                            listener.onError(retun_msg);
                        }
                    } else {
                        listener.onError("数据出错，请重试");
                    }
                } catch (ClassCastException | IOException e) {
                    listener.onError("数据获取失败，请重试");
                    e.printStackTrace();
                } catch (XmlPullParserException | JSONException | NumberFormatException | JsonSyntaxException e) {
                    listener.onError("数据解析失败，请重试");
                    e.printStackTrace();
                }
            }
        }).start();
    }



    /**
     * Lists the stored user's own postings as RcwEmployBean items. No paging or filter fields are
     * sent.
     */
    public static void zpzx_my(final Context context,final NormalDataCallbackListener<List<RcwEmployBean>> listener){
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Operation name. The server selects the user's postings from the credential
                // fields alone.
                String methodName="zpzx_my";
                Map<String,String> data=new HashMap<>();
                data.put("pwd", Globle_Mode.getLocalUser(context).getPassword());
                data.put("timespan", Globle_Mode.getTimeSpan());
                SoapObject soapObject = new SoapObject("http://rcw-service.example/",methodName);
                String dataEncode=Globle_Mode.getJson(context,Globle_Mode.getLocalUser(context).getUsername(),data);
                soapObject.addProperty("str",dataEncode);
                try {
                    String result=Globle.getRcwRemoteInfo(context,soapObject,methodName);
                    String json= AESUtils.decrypt(result, PhoneUtils.getDeviceId(context));
                    if (!TextUtils.isEmpty(json)) {
                        JSONObject  jsonObject =new JSONObject(json);
                        String retun_code=jsonObject.getString("retun_code");
                        String retun_msg=jsonObject.getString("retun_msg");
                        if(Integer.valueOf(retun_code)==500){
                            String datas = jsonObject.getString("data");
                            Gson gson = new Gson() ;
                            // Same element type as zpzx_lst, but this method passes retun_msg
                            // first, not the full JSON, so a shared listener must not rely on the
                            // first argument's format.
                            List<RcwEmployBean> list = gson.fromJson(datas, new TypeToken<List<RcwEmployBean>>(){}.getType());
                            // The message goes first here, unlike zpzx_lst.
                            listener.onSuccess(retun_msg,list);
                        }else {
                            listener.onError(retun_msg);
                        }
                    } else {
                        listener.onError("数据出错，请重试");
                    }
                } catch (ClassCastException | IOException e) {
                    listener.onError("数据获取失败，请重试");
                    e.printStackTrace();
                } catch (XmlPullParserException | JSONException | NumberFormatException | JsonSyntaxException e) {
                    listener.onError("数据解析失败，请重试");
                    e.printStackTrace();
                }
            }
        }).start();
    }



    /**
     * Loads one page of RcwYpBean items, selected by lx and pindex, under the operation
     * ypsc_qy_lst.
     */
    public static void ypsc_qy_lst(final Context context, final String lx, final String pindex, final NormalDataCallbackListener<List<RcwYpBean>> listener){
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Operation name for the listing that returns RcwYpBean items; ypsc_gr_lst sends
                // the same fields but returns a different type.
                String methodName="ypsc_qy_lst";
                Map<String,String> data=new HashMap<>();
                data.put("pwd", Globle_Mode.getLocalUser(context).getPassword());
                data.put("timespan", Globle_Mode.getTimeSpan());
                // lx is sent raw. Its allowed values are not checked here, so an unknown value is
                // reported only by the server.
                data.put("lx",lx);
                // The page index is passed through as text.
                data.put("pindex",pindex);
                SoapObject soapObject = new SoapObject("http://rcw-service.example/",methodName);
                String dataEncode=Globle_Mode.getJson(context,Globle_Mode.getLocalUser(context).getUsername(),data);
                soapObject.addProperty("str",dataEncode);
                try {
                    String result=Globle.getRcwRemoteInfo(context,soapObject,methodName);
                    String json= AESUtils.decrypt(result, PhoneUtils.getDeviceId(context));
                    if (!TextUtils.isEmpty(json)) {
                        JSONObject  jsonObject =new JSONObject(json);
                        String retun_code=jsonObject.getString("retun_code");
                        String retun_msg=jsonObject.getString("retun_msg");
                        if(Integer.valueOf(retun_code)==500){
                            String datas = jsonObject.getString("data");
                            Gson gson = new Gson() ;
                            // Each element becomes an RcwYpBean; an empty page yields an empty
                            // list.
                            List<RcwYpBean> list = gson.fromJson(datas, new TypeToken<List<RcwYpBean>>(){}.getType());
                            // Server message first.
                            listener.onSuccess(retun_msg,list);
                        }else {
                            listener.onError(retun_msg);
                        }
                    } else {
                        listener.onError("数据出错，请重试");
                    }
                } catch (ClassCastException | IOException e) {
                    listener.onError("数据获取失败，请重试");
                    e.printStackTrace();
                } catch (XmlPullParserException | JSONException | NumberFormatException | JsonSyntaxException e) {
                    listener.onError("数据解析失败，请重试");
                    e.printStackTrace();
                }
            }
        }).start();
    }


    /**
     * Same request as ypsc_qy_lst, with lx and pindex, but under the operation ypsc_gr_lst, and
     * the reply is parsed into RcwTdBean items instead.
     */
    public static void ypsc_gr_lst(final Context context, final String lx, final String pindex, final NormalDataCallbackListener<List<RcwTdBean>> listener){
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Operation name paired with ypsc_qy_lst; the two share request keys but not
                // result types.
                String methodName="ypsc_gr_lst";
                Map<String,String> data=new HashMap<>();
                data.put("pwd", Globle_Mode.getLocalUser(context).getPassword());
                data.put("timespan", Globle_Mode.getTimeSpan());
                // Same raw lx field as in ypsc_qy_lst.
                data.put("lx",lx);
                data.put("pindex",pindex);
                SoapObject soapObject = new SoapObject("http://rcw-service.example/",methodName);
                String dataEncode=Globle_Mode.getJson(context,Globle_Mode.getLocalUser(context).getUsername(),data);
                soapObject.addProperty("str",dataEncode);
                try {
                    String result=Globle.getRcwRemoteInfo(context,soapObject,methodName);
                    String json= AESUtils.decrypt(result, PhoneUtils.getDeviceId(context));
                    if (!TextUtils.isEmpty(json)) {
                        JSONObject  jsonObject =new JSONObject(json);
                        String retun_code=jsonObject.getString("retun_code");
                        String retun_msg=jsonObject.getString("retun_msg");
                        if(Integer.valueOf(retun_code)==500){
                            String datas = jsonObject.getString("data");
                            Gson gson = new Gson() ;
                            // The TypeToken fixes the element type to RcwTdBean.
                            List<RcwTdBean> list = gson.fromJson(datas, new TypeToken<List<RcwTdBean>>(){}.getType());
                            // Message first, then the list.
                            listener.onSuccess(retun_msg,list);
                        }else {
                            listener.onError(retun_msg);
                        }
                    } else {
                        listener.onError("数据出错，请重试");
                    }
                } catch (ClassCastException | IOException e) {
                    listener.onError("数据获取失败，请重试");
                    e.printStackTrace();
                } catch (XmlPullParserException | JSONException | NumberFormatException | JsonSyntaxException e) {
                    listener.onError("数据解析失败，请重试");
                    e.printStackTrace();
                }
            }
        }).start();
    }

    /**
     * Sends qzbh, ypzw and qyly under the operation ypsc_qy_mstz and reports only success or
     * failure.
     */
    public static void ypsc_qy_mstz(final Context context, final String  qzbh,final String ypzw,final String qyly, final NormalDataCallbackListener<Object> listener){
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Operation name. Its three keys are shared with ypsc_qy_zwsc, so only this string
                // tells the two calls apart.
                String methodName="ypsc_qy_mstz";
                Map<String,String> data=new HashMap<>();
                data.put("pwd", Globle_Mode.getLocalUser(context).getPassword());
                data.put("timespan", Globle_Mode.getTimeSpan());
                // These key names differ from the ypsc_gr_* calls, which send qybh and qzly, so
                // arguments cannot be passed to the other family unchanged.
                data.put("qzbh",qzbh);
                data.put("ypzw",ypzw);
                data.put("qyly",qyly);
                SoapObject soapObject = new SoapObject("http://rcw-service.example/",methodName);
                String dataEncode=Globle_Mode.getJson(context,Globle_Mode.getLocalUser(context).getUsername(),data);
                soapObject.addProperty("str",dataEncode);
                try {
                    String result=Globle.getRcwRemoteInfo(context,soapObject,methodName);
                    String json= AESUtils.decrypt(result, PhoneUtils.getDeviceId(context));
                    if (!TextUtils.isEmpty(json)) {
                        JSONObject  jsonObject =new JSONObject(json);
                        String retun_code=jsonObject.getString("retun_code");
                        String retun_msg=jsonObject.getString("retun_msg");
                        if(Integer.valueOf(retun_code)==500){
                            // Null result on success.
                            listener.onSuccess(retun_msg,null);
                        }else {
                            listener.onError(retun_msg);
                        }
                    } else {
                        listener.onError("数据出错，请重试");
                    }
                } catch (ClassCastException | IOException e) {
                    listener.onError("数据获取失败，请重试");
                    e.printStackTrace();
                } catch (XmlPullParserException | JSONException | NumberFormatException e) {
                    listener.onError("数据解析失败，请重试");
                    e.printStackTrace();
                }
            }
        }).start();
    }


    /**
     * Sends the same three keys as ypsc_qy_mstz under the operation ypsc_qy_zwsc; the write result
     * is reported only through the callback.
     */
    public static void ypsc_qy_zwsc(final Context context, final String  qzbh,final String ypzw,final String qyly, final NormalDataCallbackListener<Object> listener){
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The operation name is the only difference from ypsc_qy_mstz.
                String methodName="ypsc_qy_zwsc";
                Map<String,String> data=new HashMap<>();
                data.put("pwd", Globle_Mode.getLocalUser(context).getPassword());
                data.put("timespan", Globle_Mode.getTimeSpan());
                // The same raw fields, sent without local checks.
                data.put("qzbh",qzbh);
                data.put("ypzw",ypzw);
                data.put("qyly",qyly);
                SoapObject soapObject = new SoapObject("http://rcw-service.example/",methodName);
                String dataEncode=Globle_Mode.getJson(context,Globle_Mode.getLocalUser(context).getUsername(),data);
                soapObject.addProperty("str",dataEncode);
                try {
                    String result=Globle.getRcwRemoteInfo(context,soapObject,methodName);
                    String json= AESUtils.decrypt(result, PhoneUtils.getDeviceId(context));
                    if (!TextUtils.isEmpty(json)) {
                        JSONObject  jsonObject =new JSONObject(json);
                        String retun_code=jsonObject.getString("retun_code");
                        String retun_msg=jsonObject.getString("retun_msg");
                        if(Integer.valueOf(retun_code)==500){
                            // Only the message comes back.
                            listener.onSuccess(retun_msg,null);
                        }else {
                            listener.onError(retun_msg);
                        }
                    } else {
                        listener.onError("数据出错，请重试");
                    }
                } catch (ClassCastException | IOException e) {
                    listener.onError("数据获取失败，请重试");
                    e.printStackTrace();
                } catch (XmlPullParserException | JSONException | NumberFormatException e) {
                    listener.onError("数据解析失败，请重试");
                    e.printStackTrace();
                }
            }
        }).start();
    }


    /**
     * Sends one id under the operation ypsc_qyxx_qxsc; success returns only the message.
     */
    public static void ypsc_qyxx_qxsc(final Context context,final String id, final NormalDataCallbackListener<Object> listener){
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Operation name. ypsc_qzz_qxsc takes the same single id under a different name.
                String methodName="ypsc_qyxx_qxsc";
                Map<String,String> data=new HashMap<>();
                data.put("pwd", Globle_Mode.getLocalUser(context).getPassword());
                data.put("timespan", Globle_Mode.getTimeSpan());
                // The id is sent raw; an unknown id is reported through onError.
                data.put("id",id);
                SoapObject soapObject = new SoapObject("http://rcw-service.example/",methodName);
                String dataEncode=Globle_Mode.getJson(context,Globle_Mode.getLocalUser(context).getUsername(),data);
                soapObject.addProperty("str",dataEncode);
                try {
                    String result=Globle.getRcwRemoteInfo(context,soapObject,methodName);
                    String json= AESUtils.decrypt(result, PhoneUtils.getDeviceId(context));
                    if (!TextUtils.isEmpty(json)) {
                        JSONObject  jsonObject =new JSONObject(json);
                        String retun_code=jsonObject.getString("retun_code");
                        String retun_msg=jsonObject.getString("retun_msg");
                        if(Integer.valueOf(retun_code)==500){
                            // Null result on success.
                            listener.onSuccess(retun_msg,null);
                        }else {
                            listener.onError(retun_msg);
                        }
                    } else {
                        listener.onError("数据出错，请重试");
                    }
                } catch (ClassCastException | IOException e) {
                    listener.onError("数据获取失败，请重试");
                    e.printStackTrace();
                } catch (XmlPullParserException | JSONException | NumberFormatException e) {
                    listener.onError("数据解析失败，请重试");
                    e.printStackTrace();
                }
            }
        }).start();
    }

    /**
     * Sends qybh, ypzw and qzly under the operation ypsc_gr_gzsq. Its keys mirror ypsc_qy_mstz
     * with the first and last key names swapped in form (qybh for qzbh, qzly for qyly).
     */
    public static void ypsc_gr_gzsq(final Context context, final String qybh, final String ypzw, final String qzly, final NormalDataCallbackListener<Object> listener){
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Operation name shared in shape with ypsc_gr_zwsc; the two send identical keys.
                String methodName="ypsc_gr_gzsq";
                Map<String,String> data=new HashMap<>();
                data.put("pwd", Globle_Mode.getLocalUser(context).getPassword());
                data.put("timespan", Globle_Mode.getTimeSpan());
                // Key names here must stay exactly as spelled, since they differ from the
                // ypsc_qy_* calls by one letter.
                data.put("qybh",qybh);
                data.put("ypzw",ypzw);
                data.put("qzly",qzly);
                SoapObject soapObject = new SoapObject("http://rcw-service.example/",methodName);
                String dataEncode=Globle_Mode.getJson(context,Globle_Mode.getLocalUser(context).getUsername(),data);
                soapObject.addProperty("str",dataEncode);
                try {
                    String result=Globle.getRcwRemoteInfo(context,soapObject,methodName);
                    String json= AESUtils.decrypt(result, PhoneUtils.getDeviceId(context));
                    if (!TextUtils.isEmpty(json)) {
                        JSONObject  jsonObject =new JSONObject(json);
                        String retun_code=jsonObject.getString("retun_code");
                        String retun_msg=jsonObject.getString("retun_msg");
                        if(Integer.valueOf(retun_code)==500){
                            // Only the message and null come back.
                            listener.onSuccess(retun_msg,null);
                        }else {
                            listener.onError(retun_msg);
                        }
                    } else {
                        listener.onError("数据出错，请重试");
                    }
                } catch (ClassCastException | IOException e) {
                    listener.onError("数据获取失败，请重试");
                    e.printStackTrace();
                } catch (XmlPullParserException | JSONException | NumberFormatException e) {
                    listener.onError("数据解析失败，请重试");
                    e.printStackTrace();
                }
            }
        }).start();
    }

    /**
     * Same three keys as ypsc_gr_gzsq, sent under the operation ypsc_gr_zwsc.
     */
    public static void ypsc_gr_zwsc(final Context context, final String qybh, final String ypzw, final String qzly, final NormalDataCallbackListener<Object> listener){
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The operation name alone separates this call from ypsc_gr_gzsq.
                String methodName="ypsc_gr_zwsc";
                Map<String,String> data=new HashMap<>();
                data.put("pwd", Globle_Mode.getLocalUser(context).getPassword());
                data.put("timespan", Globle_Mode.getTimeSpan());
                // Raw fields, with the same null handling as the other string arguments.
                data.put("qybh",qybh);
                data.put("ypzw",ypzw);
                data.put("qzly",qzly);
                SoapObject soapObject = new SoapObject("http://rcw-service.example/",methodName);
                String dataEncode=Globle_Mode.getJson(context,Globle_Mode.getLocalUser(context).getUsername(),data);
                soapObject.addProperty("str",dataEncode);
                try {
                    String result=Globle.getRcwRemoteInfo(context,soapObject,methodName);
                    String json= AESUtils.decrypt(result, PhoneUtils.getDeviceId(context));
                    if (!TextUtils.isEmpty(json)) {
                        JSONObject  jsonObject =new JSONObject(json);
                        String retun_code=jsonObject.getString("retun_code");
                        String retun_msg=jsonObject.getString("retun_msg");
                        if(Integer.valueOf(retun_code)==500){
                            // Null result on success.
                            listener.onSuccess(retun_msg,null);
                        }else {
                            listener.onError(retun_msg);
                        }
                    } else {
                        listener.onError("数据出错，请重试");
                    }
                } catch (ClassCastException | IOException e) {
                    listener.onError("数据获取失败，请重试");
                    e.printStackTrace();
                } catch (XmlPullParserException | JSONException | NumberFormatException e) {
                    listener.onError("数据解析失败，请重试");
                    e.printStackTrace();
                }
            }
        }).start();
    }

    /**
     * Sends one id under the operation ypsc_qzz_qxsc; this is the counterpart of ypsc_qyxx_qxsc
     * with the same request shape.
     */
    public static void ypsc_qzz_qxsc(final Context context,final String id, final NormalDataCallbackListener<Object> listener){
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Operation name; the id's meaning depends on this choice.
                String methodName="ypsc_qzz_qxsc";
                Map<String,String> data=new HashMap<>();
                data.put("pwd", Globle_Mode.getLocalUser(context).getPassword());
                data.put("timespan", Globle_Mode.getTimeSpan());
                // Raw id field.
                data.put("id",id);
                SoapObject soapObject = new SoapObject("http://rcw-service.example/",methodName);
                String dataEncode=Globle_Mode.getJson(context,Globle_Mode.getLocalUser(context).getUsername(),data);
                soapObject.addProperty("str",dataEncode);
                try {
                    String result=Globle.getRcwRemoteInfo(context,soapObject,methodName);
                    String json= AESUtils.decrypt(result, PhoneUtils.getDeviceId(context));
                    if (!TextUtils.isEmpty(json)) {
                        JSONObject  jsonObject =new JSONObject(json);
                        String retun_code=jsonObject.getString("retun_code");
                        String retun_msg=jsonObject.getString("retun_msg");
                        if(Integer.valueOf(retun_code)==500){
                            // Message only on success.
                            listener.onSuccess(retun_msg,null);
                        }else {
                            listener.onError(retun_msg);
                        }
                    } else {
                        listener.onError("数据出错，请重试");
                    }
                } catch (ClassCastException | IOException e) {
                    listener.onError("数据获取失败，请重试");
                    e.printStackTrace();
                } catch (XmlPullParserException | JSONException | NumberFormatException e) {
                    listener.onError("数据解析失败，请重试");
                    e.printStackTrace();
                }
            }
        }).start();
    }

    /**
     * Loads a list of CzcstjBean items under search_qzz, sending only the credential fields;
     * search_qyxx returns the same type for the other operation.
     */
    public static void search_qzz(final Context context,final NormalDataCallbackListener<List<CzcstjBean>> listener){
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Operation name; the request carries no search term, so what is returned depends
                // only on the user.
                String methodName="search_qzz";
                Map<String,String> data=new HashMap<>();
                data.put("pwd", Globle_Mode.getLocalUser(context).getPassword());
                data.put("timespan", Globle_Mode.getTimeSpan());
                SoapObject soapObject = new SoapObject("http://rcw-service.example/",methodName);
                String dataEncode=Globle_Mode.getJson(context,Globle_Mode.getLocalUser(context).getUsername(),data);
                soapObject.addProperty("str",dataEncode);
                try {
                    String result=Globle.getRcwRemoteInfo(context,soapObject,methodName);
                    String json= AESUtils.decrypt(result, PhoneUtils.getDeviceId(context));
                    if (!TextUtils.isEmpty(json)) {
                        JSONObject  jsonObject =new JSONObject(json);
                        String retun_code=jsonObject.getString("retun_code");
                        String retun_msg=jsonObject.getString("retun_msg");
                        if(Integer.valueOf(retun_code)==500){
                            String datas = jsonObject.getString("data");
                            Gson gson = new Gson() ;
                            // Each array element becomes a CzcstjBean, the same bean type that
                            // search_qyxx uses.
                            List<CzcstjBean> list = gson.fromJson(datas, new TypeToken<List<CzcstjBean>>(){}.getType());
                            // Server message first.
                            listener.onSuccess(retun_msg,list);
                        }else {
                            listener.onError(retun_msg);
                        }
                    } else {
                        listener.onError("数据出错，请重试");
                    }
                } catch (ClassCastException | IOException e) {
                    listener.onError("数据获取失败，请重试");
                    e.printStackTrace();
                } catch (XmlPullParserException | JSONException | NumberFormatException | JsonSyntaxException e) {
                    listener.onError("数据解析失败，请重试");
                    e.printStackTrace();
                }
            }
        }).start();
    }

    /**
     * Same request and parsing as search_qzz under the operation search_qyxx, again yielding a
     * list of CzcstjBean.
     */
    public static void search_qyxx(final Context context,final NormalDataCallbackListener<List<CzcstjBean>> listener){
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The operation name is the only difference from search_qzz.
                String methodName="search_qyxx";
                Map<String,String> data=new HashMap<>();
                data.put("pwd", Globle_Mode.getLocalUser(context).getPassword());
                data.put("timespan", Globle_Mode.getTimeSpan());
                SoapObject soapObject = new SoapObject("http://rcw-service.example/",methodName);
                String dataEncode=Globle_Mode.getJson(context,Globle_Mode.getLocalUser(context).getUsername(),data);
                soapObject.addProperty("str",dataEncode);
                try {
                    String result=Globle.getRcwRemoteInfo(context,soapObject,methodName);
                    String json= AESUtils.decrypt(result, PhoneUtils.getDeviceId(context));
                    if (!TextUtils.isEmpty(json)) {
                        JSONObject  jsonObject =new JSONObject(json);
                        String retun_code=jsonObject.getString("retun_code");
                        String retun_msg=jsonObject.getString("retun_msg");
                        if(Integer.valueOf(retun_code)==500){
                            String datas = jsonObject.getString("data");
                            Gson gson = new Gson() ;
                            // An empty array gives an empty list, and a non-array "data" gives a
                            // parse failure.
                            List<CzcstjBean> list = gson.fromJson(datas, new TypeToken<List<CzcstjBean>>(){}.getType());
                            // Message first, then the list, matching search_qzz.
                            listener.onSuccess(retun_msg,list);
                        }else {
                            listener.onError(retun_msg);
                        }
                    } else {
                        listener.onError("数据出错，请重试");
                    }
                } catch (ClassCastException | IOException e) {
                    listener.onError("数据获取失败，请重试");
                    e.printStackTrace();
                } catch (XmlPullParserException | JSONException | NumberFormatException | JsonSyntaxException e) {
                    listener.onError("数据解析失败，请重试");
                    e.printStackTrace();
                }
            }
        }).start();
    }
}
