/*
 * Static helpers for the property-listing screens. They keep the chosen city in a static field
 * backed by SharedPreferences, build Spinner adapters from fixed or supplied strings, and wrap
 * each remote operation in a method that runs on its own new thread. Every remote method follows
 * one path: it puts the stored password, a time span and its own arguments into a map, lets
 * Globle_Mode.getJson build one request string with the stored username, and sends that string as
 * the "str" property of a SOAP request through Globle.getFcwRemoteInfo. The reply is decrypted
 * with AESUtils, keyed by the device ID, and read as JSON with retun_code, retun_msg and usually
 * data. A code of 500 calls listener.onSuccess, any other code calls onError with the server's
 * message, and empty text or a caught exception calls onError with a fixed retry message.
 * Callbacks run on the worker thread and the methods return nothing, so callers must wait for the
 * listener.
 */
package org.linphone.mode;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Base64;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import com.example.ltlinphone.R;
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
import org.linphone.beans.SpinnerExt;
import org.linphone.beans.fcw.CzCsBean;
import org.linphone.beans.fcw.CzCsDetailsBean;
import org.linphone.beans.fcw.CzCsImageBean;
import org.linphone.beans.fcw.DuanKouNumberBean;
import org.linphone.beans.fcw.FcwUserBean;
import org.linphone.beans.fcw.HotCityBean;
import org.linphone.beans.fcw.JianSuoConfigBean;
import org.linphone.beans.fcw.PortSfbzBean;
import org.linphone.beans.fcw.ShuaXinJianGeParameterBean;
import org.linphone.beans.fcw.UserFangYuanBean;
import org.linphone.beans.fcw.XinFangBean;
import org.linphone.beans.fcw.YuYueShuaXinConfigBean;
import org.linphone.beans.fcw_v2.CzcsDetailBean;
import org.linphone.beans.fcw_v2.CzcstjBean;
import org.linphone.beans.fcw_v2.DistanceBean;
import org.linphone.beans.fcw_v2.FcwHomeBean;
import org.linphone.beans.fcw_v2.FcwV2PyBean;
import org.linphone.beans.fcw_v2.FyidBean;
import org.linphone.beans.fcw_v2.FyxqBean;
import org.linphone.beans.fcw_v2.JfRecordBean;
import org.linphone.beans.fcw_v2.JfjgBean;
import org.linphone.beans.fcw_v2.QzqgListBean;
import org.linphone.beans.fcw_v2.ScbCallbackBean;
import org.linphone.beans.fcw_v2.ScbRecordBean;
import org.linphone.beans.fcw_v2.ScbdhBean;
import org.linphone.beans.fcw_v2.ScphoneBean;
import org.linphone.beans.fcw_v2.SsyyBean;
import org.linphone.beans.fcw_v2.TxRecordBean;
import org.linphone.beans.rcw.RcwValueBean;
import org.linphone.inteface.NormalDataCallbackListener;
import org.linphone.utils.AESUtils;
import org.linphone.utils.PhoneUtils;
import org.xmlpull.v1.XmlPullParserException;

public class Globle_Fcw {
    /***入口类型常量**/
    public static final String TYPE_XF = "XF";
    public static final String TYPE_CZ = "CZ";
    public static final String TYPE_CS = "CS";
    /***本地城市名称**/
    public static String city = "";
    /***新房入口的lb类别***/
    public static final String LB_XF = "newpan";
    /***出租入口的lb类别***/
    public static final String LB_CZ = "cz";
    /***出售入口的lb类别***/
    public static final String LB_CS = "cs";
    /***楼层下拉框的静态数据**/
    public static String[] LC = {"1层", "2层", "3层", "4层", "5层", "6层", "7层", "8层", "9层", "10层", "11层", "12层", "13层", "14层", "15层","16层", "17层", "18层", "19层","20层","20层以上","储藏间","地下室车位","平房","整栋楼","不限"};
    /***得到本地缓存的当前城市**/
    public static String getLocalCityStrs(Context context){
        String city_s="";
        // An empty or null static city means nothing is cached in memory, so the value saved in
        // preferences is used instead. Once setLocalCityStrs has stored a non-empty name, later
        // reads skip preferences until the process restarts.
        if (TextUtils.isEmpty(city)) {
            //从Preferences读取
            SharedPreferences city_str = context.getSharedPreferences("ltFcw", context.MODE_PRIVATE);
            // The "ltFcwCity" key in the private "ltFcw" file is the one setLocalCityStrs writes.
            // The fixed default name applies only when the key has never been written; an empty
            // string that was stored comes back as the empty string.
            city_s=city_str.getString("ltFcwCity", "泉州市");
        }else{
            city_s=city;
        }
        // The 市 suffix is added only to the returned copy, so the static field and the stored
        // value keep whatever was set. For example, a cached "A" is returned as "A市" and "A市"
        // comes back unchanged. An empty string stays empty because the emptiness test comes
        // first.
        if(!city_s.equals("")&&!city_s.endsWith("市")){
            city_s=city_s+"市";
        }

        return city_s;
    }
    /***设置当前城市**/
    public static boolean setLocalCityStrs(Context context,String city_s){
        boolean b=false;
        // A null argument is saved as the empty string rather than removing the key. Because the
        // key then exists, getLocalCityStrs later returns "" instead of its built-in default.
        if (city_s==null) {
            city_s="";
            // This null lasts only until the end of the method, where the field is set to city_s.
            // After a null argument both the field and the stored preference hold "".
            city=null;
        }
        //保存到Preferences
        SharedPreferences city_str = context.getSharedPreferences("ltFcw", context.MODE_PRIVATE);
        SharedPreferences.Editor er = city_str.edit();
        er.putString("ltFcwCity", city_s);
        // commit() writes synchronously, so the preference is written before the in-memory field
        // is updated on the next line. Its boolean result is not consulted when building the
        // return value.
        er.commit();
        // The cache holds the name exactly as passed, without the 市 suffix; the suffix is only
        // added when reading.
        city=city_s;
        b=true;
        return b;
    }
    /***楼层下拉列表**/
    public static  ArrayAdapter<SpinnerExt> getSpinnerLcList(Context context)
    {
        // Each floor label is both the display text and the value, so SetValue can later select a
        // row by the same label. The adapter has the 26 entries of LC in declared order, ending
        // with 不限.
        List<SpinnerExt> result = new ArrayList<SpinnerExt>();
        for (String item : LC) {
            result.add(new SpinnerExt(item, item));
        }
        // The closed spinner uses lcspinner_bg. The dropdown rows use lcmyspinner_dropdown, the
        // same dropdown layout every adapter builder in this class sets.
        ArrayAdapter<SpinnerExt> sp_adapter = new ArrayAdapter<SpinnerExt>(context, R.layout.lcspinner_bg, result);
        sp_adapter.setDropDownViewResource(R.layout.lcmyspinner_dropdown);
        return sp_adapter;
    }
    //---------------------------------------SpinnerExt下拉框添加方法---------------------------------------------
    /***固定风格下拉选项**/
    public static ArrayAdapter<SpinnerExt> getSpinnerAdapterStyleNormal(Context context,
                                                                        String[] itemsTexts) {
        List<SpinnerExt> result = new ArrayList<SpinnerExt>();
        // With a null array nothing is added, not even the placeholder, so the adapter is empty
        // and any setSelection on it has no valid index.
        if (itemsTexts != null) {
            // The placeholder from R.string.qingxuanze is both text and value and always sits at
            // index 0, which shifts the caller's items by one. For example, {"A","B"} gives three
            // rows with "A" at position 1, so a chosen position must be reduced by one to index
            // the caller's array.
            result.add(new SpinnerExt(context.getString(R.string.qingxuanze), context.getString(R.string.qingxuanze)));
            for (String item : itemsTexts) {
                result.add(new SpinnerExt(item, item));
            }
        }

        // Unlike the floor and price-unit builders, this adapter uses spinner_bg for the closed
        // view; the dropdown layout is the same.
        ArrayAdapter<SpinnerExt> sp_adapter = new ArrayAdapter<SpinnerExt>(
                context, R.layout.spinner_bg, result);
        sp_adapter.setDropDownViewResource(R.layout.lcmyspinner_dropdown);
        return sp_adapter;
    }

    /***按值选中对应的下拉项**/
    public static void SetValue(Spinner spinner,String val)
    {
        // The generic cast is unchecked because of erasure, so it succeeds for any ArrayAdapter.
        // An adapter holding other items, such as the RcwValueBean one from getSpinnerAdapter2,
        // fails at the SpinnerExt cast inside the loop with ClassCastException.
        ArrayAdapter<SpinnerExt> adapter=(ArrayAdapter<SpinnerExt>)spinner.getAdapter();
        // A linear scan from index 0 that stops at the first match, so if two rows have the same
        // value the earlier one is selected.
        for (int i = 0; i < adapter.getCount(); i++) {
            SpinnerExt item = (SpinnerExt) adapter.getItem(i);
            String value = item.getValue();
            // Matching uses the stored value, not the display text, and ignores case. A null val
            // never matches because equalsIgnoreCase(null) is false, and when no row matches the
            // spinner keeps its current selection.
            if (value.equalsIgnoreCase(val)) {
                spinner.setSelection(i);
                break;
            }
        }
    }
    /***由字符串数组生成下拉列表**/
    public static ArrayAdapter<SpinnerExt> getSpinnerJgdwList(Context context, String[] values) {
        // Each string is used as both text and value, as in the floor list. A null array gives an
        // empty adapter, and unlike getSpinnerAdapterStyleNormal no placeholder row is added, so
        // index 0 is the caller's first item.
        List<SpinnerExt> result = new ArrayList<SpinnerExt>();
        if (values != null) {
            for (String item : values) {
                result.add(new SpinnerExt(item, item));
            }
        }

        ArrayAdapter<SpinnerExt> sp_adapter = new ArrayAdapter<SpinnerExt>(
                context, R.layout.lcspinner_bg, result);
        sp_adapter.setDropDownViewResource(R.layout.lcmyspinner_dropdown);
        return sp_adapter;
    }

    /***由值列表和显示文字列表生成下拉列表**/
    public static ArrayAdapter<SpinnerExt> getSpinnerAdapter(Context context,
                                                             ArrayList<String> values, ArrayList<String> lbls) {
        List<SpinnerExt> result = new ArrayList<SpinnerExt>();
        // Labels and values are paired by index: row i shows lbls.get(i) and carries
        // values.get(i). The size of values sets the row count, so lbls needs at least that many
        // elements or get(i) throws IndexOutOfBoundsException; extra labels are ignored. Neither
        // list may be null because both are dereferenced without a check.
        for (int i = 0; i < values.size(); i++) {
            result.add(new SpinnerExt(lbls.get(i), values.get(i)));
        }


        ArrayAdapter<SpinnerExt> sp_adapter = new ArrayAdapter<SpinnerExt>(
                context, R.layout.spinner_bg, result);
        sp_adapter.setDropDownViewResource(R.layout.lcmyspinner_dropdown);
        return sp_adapter;
    }
    /***由RcwValueBean列表生成下拉列表**/
    public static ArrayAdapter<RcwValueBean> getSpinnerAdapter2(Context context,List<RcwValueBean> result) {
        // The caller's list becomes the adapter's backing list, so add, remove or clear calls on
        // the adapter change that same list. Each row's text comes from RcwValueBean.toString(),
        // which ArrayAdapter uses by default.
        ArrayAdapter<RcwValueBean> sp_adapter = new ArrayAdapter<RcwValueBean>(
                context, R.layout.lcspinner_bg, result);
        sp_adapter.setDropDownViewResource(R.layout.lcmyspinner_dropdown);
        return sp_adapter;
    }
    /**
     * Fetches one page of CzCsBean entries for the given city. PageSize and PageIndex are passed
     * through as strings without any check. The city parameter shadows the static city field, so
     * the value the caller passes is sent, not the cached one; callers usually pass
     * getLocalCityStrs to get the suffixed name.
     */
    public static  void CaiNiXh(final Context context, final String city,final String PageSize,final String PageIndex, final NormalDataCallbackListener<List<CzCsBean>> listener) {
        // Each call starts its own new thread, so concurrent calls are not ordered. When paging
        // quickly, a later page can arrive before an earlier one, and the caller must match each
        // reply to the request that produced it.
        new Thread(new Runnable() {
            @Override
            public void run() {
                Map<String, Object> params = new HashMap<String,Object>();

                // Every remote method here adds pwd and timespan before its own keys. The password
                // comes from the stored local user; the account username is not put in the map but
                // passed to getJson separately.
                params.put("pwd", Globle_Mode.getLocalUser(context).getPassword());
                params.put("timespan", Globle_Mode.getTimeSpan());
                params.put("city", city);
                params.put("PageSize", PageSize);
                params.put("PageIndex", PageIndex);
                String soapMethod = "CaiNiXh";
                // getJson turns the username and the whole parameter map into the one string the
                // service receives. Anything that must reach the server has to be in the map
                // before this line, because the map is not read again afterwards.
                String str=Globle_Mode.getJson(context, Globle_Mode.getLocalUser(context).getUsername(),params);
                // The SOAP method name is also passed to getFcwRemoteInfo, so both places must use
                // the same string for the request to reach the intended operation.
                SoapObject request = new SoapObject("http://voip.example/", soapMethod);
                request.addProperty("str",str);
                String result=null;String secret=null;
                try {
                    // The remote call runs on this worker thread. Its IOException and
                    // XmlPullParserException are turned into the two different messages in the
                    // catch blocks below.
                    result=Globle.getFcwRemoteInfo(context, request, soapMethod);
                    // The reply is decrypted with the device ID as the key argument, so the
                    // readable JSON exists only after this step. Everything below parses the
                    // decrypted text, never the raw result.
                    secret= AESUtils.decrypt(result, PhoneUtils.getDeviceId(context));
                    // TextUtils.isEmpty treats null and "" alike, so a decrypt result that is
                    // either goes to the "数据出错" branch instead of reaching the JSON parser.
                    if (!TextUtils.isEmpty(secret)) {
                        final JSONObject json = new JSONObject(secret);
                        // getString throws JSONException when a key is missing, which the last
                        // catch turns into the parse-failure message. Because retun_msg is read
                        // before the code is checked, a reply without it fails even when the code
                        // is 500.
                        String retun_code=json.getString("retun_code");
                        String retun_msg=json.getString("retun_msg");
                        // Integer.valueOf throws NumberFormatException for text such as "" or
                        // "ok", which is reported as a parse failure. For "500" the boxed value
                        // unboxes to 500 and takes the success branch; for "400" it goes to
                        // onError with retun_msg.
                        int flag=Integer.valueOf(retun_code);
                        if (flag==500) {
                            // When data holds a nested array or object, getString returns it
                            // serialised back to JSON text, which is why the value can be handed
                            // straight to Gson.
                            String data=json.getString("data");
                            Gson gson=new Gson();
                            // The anonymous TypeToken subclass keeps the element type, so Gson
                            // builds CzCsBean objects rather than generic maps. Malformed data
                            // throws JsonSyntaxException, and a data value of JSON null makes Gson
                            // return a null list.
                            List<CzCsBean> list=gson.fromJson(data, new TypeToken<List<CzCsBean>>(){}.getType());
                            // The whole decrypted text is passed as the first argument, so the
                            // caller can read top-level keys beyond data. onSuccess runs inside
                            // the try, so a ClassCastException or NumberFormatException thrown by
                            // the listener itself is caught and followed by an onError call.
                            listener.onSuccess(secret, list);
                        }else{
                            // The server's own message goes through unchanged; nothing here maps
                            // codes to local texts.
                            listener.onError(retun_msg);
                        }
                    }else{
                        // Fixed retry message for an empty decrypted reply, kept separate from the
                        // network and parse failures below.
                        listener.onError("数据出错，请重试");
                    }
                }catch (ClassCastException e) {
                    // ClassCastException is reported with the same fetch-failed text as network
                    // errors, not as a parse failure.
                    listener.onError("获取数据失败，请重试");
                    e.printStackTrace();
                }catch (IOException e1) {
                    // Network failures from the remote call end here with the fetch-failed
                    // message.
                    listener.onError("获取数据失败，请重试");
                    e1.printStackTrace();
                }catch (XmlPullParserException e2) {
                    // A malformed SOAP envelope counts as a parse failure even though it is
                    // detected before any JSON is read.
                    listener.onError("数据解析失败，请重试");
                    e2.printStackTrace();
                }catch (JSONException | NumberFormatException | JsonSyntaxException e3) {
                    listener.onError("数据解析失败，请重试");
                    e3.printStackTrace();
                }
            }
        }).start();
    }

    /**
     * Loads a single CzCsDetailsBean for the entry identified by lbtype and id, both sent without
     * checks. The decrypted text and the parsed object are passed to onSuccess together.
     */
    public static  void AqfyDetail(final Context context, final String lbtype,final String id, final NormalDataCallbackListener<CzCsDetailsBean> listener) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                Map<String, Object> params = new HashMap<String,Object>();

                params.put("pwd", Globle_Mode.getLocalUser(context).getPassword());
                params.put("timespan", Globle_Mode.getTimeSpan());
                // The category travels under the key lbtype here. The listing-management methods
                // below call the same kind of value lb, so the key name depends on which operation
                // is called.
                params.put("lbtype", lbtype);
                params.put("id", id);
                String soapMethod = "AqfyDetail";
                String str=Globle_Mode.getJson(context, Globle_Mode.getLocalUser(context).getUsername(),params);
                SoapObject request = new SoapObject("http://voip.example/", soapMethod);
                request.addProperty("str",str);
                String result=null;String secret=null;
                try {
                    result=Globle.getFcwRemoteInfo(context, request, soapMethod);
                    secret= AESUtils.decrypt(result, PhoneUtils.getDeviceId(context));
                    if (!TextUtils.isEmpty(secret)) {
                        final JSONObject json = new JSONObject(secret);
                        String retun_code=json.getString("retun_code");
                        String retun_msg=json.getString("retun_msg");
                        int flag=Integer.valueOf(retun_code);
                        if (flag==500) {
                            String data=json.getString("data");
                            Gson gson=new Gson();
                            // Gson maps data onto CzCsDetailsBean by field name. JSON keys with no
                            // matching field are ignored, fields absent from the JSON keep their
                            // defaults, and data must be an object, since an array raises
                            // JsonSyntaxException.
                            CzCsDetailsBean m=gson.fromJson(data, CzCsDetailsBean.class);
                            listener.onSuccess(secret, m);
                        }else{
                            listener.onError(retun_msg);
                        }
                    }else{
                        listener.onError("数据出错，请重试");
                    }
                }catch (ClassCastException e) {
                    listener.onError("获取数据失败，请重试");
                    e.printStackTrace();
                }catch (IOException e1) {
                    listener.onError("获取数据失败，请重试");
                    e1.printStackTrace();
                }catch (XmlPullParserException e2) {
                    listener.onError("数据解析失败，请重试");
                    e2.printStackTrace();
                }catch (JSONException | NumberFormatException | JsonSyntaxException e3) {
                    listener.onError("数据解析失败，请重试");
                    e3.printStackTrace();
                }
            }
        }).start();
    }
    /**
     * Uses the same lbtype and id keys as AqfyDetail but a different SOAP method, returning the
     * images as a list. A screen that needs both detail and images starts two independent threads
     * whose replies can arrive in either order.
     */
    public static  void AqfyImg(final Context context, final String lbtype,final String id, final NormalDataCallbackListener<List<CzCsImageBean>> listener) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                Map<String, Object> params = new HashMap<String,Object>();

                params.put("pwd", Globle_Mode.getLocalUser(context).getPassword());
                params.put("timespan", Globle_Mode.getTimeSpan());
                params.put("lbtype", lbtype);
                params.put("id", id);
                String soapMethod = "AqfyImg";
                String str=Globle_Mode.getJson(context, Globle_Mode.getLocalUser(context).getUsername(),params);
                SoapObject request = new SoapObject("http://voip.example/", soapMethod);
                request.addProperty("str",str);
                String result=null;String secret=null;
                try {
                    result=Globle.getFcwRemoteInfo(context, request, soapMethod);
                    secret= AESUtils.decrypt(result, PhoneUtils.getDeviceId(context));
                    if (!TextUtils.isEmpty(secret)) {
                        final JSONObject json = new JSONObject(secret);
                        String retun_code=json.getString("retun_code");
                        String retun_msg=json.getString("retun_msg");
                        int flag=Integer.valueOf(retun_code);
                        if (flag==500) {
                            String data=json.getString("data");
                            Gson gson=new Gson();
                            // An empty JSON array in data gives an empty list rather than null, so
                            // the listener can iterate it without a null check; only a JSON null
                            // yields null.
                            List<CzCsImageBean> list=gson.fromJson(data, new TypeToken<List<CzCsImageBean>>(){}.getType());
                            listener.onSuccess(secret, list);
                        }else{
                            listener.onError(retun_msg);
                        }
                    }else{
                        listener.onError("数据出错，请重试");
                    }
                }catch (ClassCastException e) {
                    listener.onError("获取数据失败，请重试");
                    e.printStackTrace();
                }catch (IOException e1) {
                    listener.onError("获取数据失败，请重试");
                    e1.printStackTrace();
                }catch (XmlPullParserException e2) {
                    listener.onError("数据解析失败，请重试");
                    e2.printStackTrace();
                }catch (JSONException | NumberFormatException | JsonSyntaxException e3) {
                    listener.onError("数据解析失败，请重试");
                    e3.printStackTrace();
                }
            }
        }).start();
    }
    /**
     * Filtered, paged list query with nine filters (city, lbName, xq, fw, tx, jg, tuijian, title,
     * lx) plus PageSize and PageIndex. Every argument is put into the map even when null, since
     * HashMap accepts null values, so how an absent filter is encoded is up to getJson.
     */
    public static  void AqfyList(final Context context, final String city,final String lbName,final String xq,final String fw,final String tx,final String jg,final String tuijian,final String title,final String lx,final String PageSize,final String PageIndex, final NormalDataCallbackListener<List<CzCsBean>> listener) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                Map<String, Object> params = new HashMap<String,Object>();
                params.put("pwd", Globle_Mode.getLocalUser(context).getPassword());
                params.put("timespan", Globle_Mode.getTimeSpan());
                // As in CaiNiXh, the city parameter shadows the static field, so the cached city
                // is used only if the caller passes it in.
                params.put("city", city);
                params.put("lbName", lbName);
                params.put("xq", xq);
                params.put("fw", fw);
                params.put("tx", tx);
                params.put("jg", jg);
                params.put("tuijian", tuijian);
                params.put("title", title);
                params.put("lx", lx);
                // Paging values are passed as strings; nothing here checks that they are numeric
                // or positive, so "0" or "abc" reach the server as they are.
                params.put("PageSize", PageSize);
                params.put("PageIndex", PageIndex);
                String soapMethod = "AqfyList";
                String str=Globle_Mode.getJson(context, Globle_Mode.getLocalUser(context).getUsername(),params);
                SoapObject request = new SoapObject("http://voip.example/", soapMethod);
                request.addProperty("str",str);
                String result=null;String secret=null;
                try {
                    result=Globle.getFcwRemoteInfo(context, request, soapMethod);
                    secret= AESUtils.decrypt(result, PhoneUtils.getDeviceId(context));
                    if (!TextUtils.isEmpty(secret)) {
                        final JSONObject json = new JSONObject(secret);
                        String retun_code=json.getString("retun_code");
                        String retun_msg=json.getString("retun_msg");
                        int flag=Integer.valueOf(retun_code);
                        if (flag==500) {
                            String data=json.getString("data");
                            Gson gson=new Gson();
                            // The reply deserialises into the same CzCsBean type that CaiNiXh
                            // returns, so one list adapter can display both.
                            List<CzCsBean> list=gson.fromJson(data, new TypeToken<List<CzCsBean>>(){}.getType());
                            listener.onSuccess(secret, list);
                        }else{
                            listener.onError(retun_msg);
                        }
                    }else{
                        listener.onError("数据出错，请重试");
                    }
                }catch (ClassCastException e) {
                    listener.onError("获取数据失败，请重试");
                    e.printStackTrace();
                }catch (IOException e1) {
                    listener.onError("获取数据失败，请重试");
                    e1.printStackTrace();
                }catch (XmlPullParserException e2) {
                    listener.onError("数据解析失败，请重试");
                    e2.printStackTrace();
                }catch (JSONException | NumberFormatException | JsonSyntaxException e3) {
                    listener.onError("数据解析失败，请重试");
                    e3.printStackTrace();
                }
            }
        }).start();
    }
    /**
     * Paged query for XinFangBean entries with the filters city, name, qy, zlhx, jg and tuijian
     * plus paging. Its key set differs from AqfyList's, so the two calls cannot share one
     * parameter map.
     */
    public static  void NewpanList(final Context context, final String city,final String name,final String qy,final String zlhx,final String jg,final String tuijian,final String PageSize,final String PageIndex, final NormalDataCallbackListener<List<XinFangBean>> listener) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                Map<String, Object> params = new HashMap<String,Object>();

                params.put("pwd", Globle_Mode.getLocalUser(context).getPassword());
                params.put("timespan", Globle_Mode.getTimeSpan());
                params.put("city", city);
                params.put("name", name);
                params.put("qy", qy);
                params.put("zlhx", zlhx);
                params.put("jg", jg);
                params.put("tuijian", tuijian);
                params.put("PageSize", PageSize);
                params.put("PageIndex", PageIndex);
                String soapMethod = "NewpanList";
                String str=Globle_Mode.getJson(context, Globle_Mode.getLocalUser(context).getUsername(),params);
                SoapObject request = new SoapObject("http://voip.example/", soapMethod);
                request.addProperty("str",str);
                String result=null;String secret=null;
                try {
                    result=Globle.getFcwRemoteInfo(context, request, soapMethod);
                    secret= AESUtils.decrypt(result, PhoneUtils.getDeviceId(context));
                    if (!TextUtils.isEmpty(secret)) {
                        final JSONObject json = new JSONObject(secret);
                        String retun_code=json.getString("retun_code");
                        String retun_msg=json.getString("retun_msg");
                        int flag=Integer.valueOf(retun_code);
                        if (flag==500) {
                            String data=json.getString("data");
                            Gson gson=new Gson();
                            // XinFangBean is also what NewpanDetail returns, so a list row and a
                            // detail reply deserialise into the same class, and fields missing
                            // from the list reply stay at their defaults.
                            List<XinFangBean> list=gson.fromJson(data, new TypeToken<List<XinFangBean>>(){}.getType());
                            listener.onSuccess(secret, list);
                        }else{
                            listener.onError(retun_msg);
                        }
                    }else{
                        listener.onError("数据出错，请重试");
                    }
                }catch (ClassCastException e) {
                    listener.onError("获取数据失败，请重试");
                    e.printStackTrace();
                }catch (IOException e1) {
                    listener.onError("获取数据失败，请重试");
                    e1.printStackTrace();
                }catch (XmlPullParserException e2) {
                    listener.onError("数据解析失败，请重试");
                    e2.printStackTrace();
                }catch (JSONException | NumberFormatException | JsonSyntaxException e3) {
                    listener.onError("数据解析失败，请重试");
                    e3.printStackTrace();
                }
            }
        }).start();
    }
    /**
     * Fetches one XinFangBean by id. Only the id is sent besides the credentials, unlike the Aqfy
     * detail call, which also needs a category.
     */
    public static  void NewpanDetail(final Context context, final String id, final NormalDataCallbackListener<XinFangBean> listener) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                Map<String, Object> params = new HashMap<String,Object>();

                params.put("pwd", Globle_Mode.getLocalUser(context).getPassword());
                params.put("timespan", Globle_Mode.getTimeSpan());

                params.put("id", id);
                String soapMethod = "NewpanDetail";
                String str=Globle_Mode.getJson(context, Globle_Mode.getLocalUser(context).getUsername(),params);
                SoapObject request = new SoapObject("http://voip.example/", soapMethod);
                request.addProperty("str",str);
                String result=null;String secret=null;
                try {
                    result=Globle.getFcwRemoteInfo(context, request, soapMethod);
                    secret= AESUtils.decrypt(result, PhoneUtils.getDeviceId(context));
                    if (!TextUtils.isEmpty(secret)) {
                        final JSONObject json = new JSONObject(secret);
                        String retun_code=json.getString("retun_code");
                        String retun_msg=json.getString("retun_msg");
                        int flag=Integer.valueOf(retun_code);
                        if (flag==500) {
                            String data=json.getString("data");
                            Gson gson=new Gson();
                            // Here data must be a single JSON object; an array raises
                            // JsonSyntaxException and leads to the parse-failure message.
                            XinFangBean m=gson.fromJson(data, XinFangBean.class);
                            listener.onSuccess(secret, m);
                        }else{
                            listener.onError(retun_msg);
                        }
                    }else{
                        listener.onError("数据出错，请重试");
                    }
                }catch (ClassCastException e) {
                    listener.onError("获取数据失败，请重试");
                    e.printStackTrace();
                }catch (IOException e1) {
                    listener.onError("获取数据失败，请重试");
                    e1.printStackTrace();
                }catch (XmlPullParserException e2) {
                    listener.onError("数据解析失败，请重试");
                    e2.printStackTrace();
                }catch (JSONException | NumberFormatException | JsonSyntaxException e3) {
                    listener.onError("数据解析失败，请重试");
                    e3.printStackTrace();
                }
            }
        }).start();
    }
    /**
     * Image list keyed by WBBH and IMGLX, sent under those upper-case names. It yields the same
     * CzCsImageBean type as AqfyImg although the request keys differ.
     */
    public static  void NewpanImg(final Context context, final String WBBH,final String IMGLX,final NormalDataCallbackListener<List<CzCsImageBean>> listener) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                Map<String, Object> params = new HashMap<String,Object>();
                params.put("pwd", Globle_Mode.getLocalUser(context).getPassword());
                params.put("timespan", Globle_Mode.getTimeSpan());
                // Key case matters: these two keys are sent upper-case exactly as written, and
                // lower-case versions would be separate keys in the map.
                params.put("WBBH", WBBH);
                params.put("IMGLX", IMGLX);
                String soapMethod = "NewpanImg";
                String str=Globle_Mode.getJson(context, Globle_Mode.getLocalUser(context).getUsername(),params);
                SoapObject request = new SoapObject("http://voip.example/", soapMethod);
                request.addProperty("str",str);
                String result=null;String secret=null;
                try {
                    result=Globle.getFcwRemoteInfo(context, request, soapMethod);
                    secret= AESUtils.decrypt(result, PhoneUtils.getDeviceId(context));
                    if (!TextUtils.isEmpty(secret)) {
                        final JSONObject json = new JSONObject(secret);
                        String retun_code=json.getString("retun_code");
                        String retun_msg=json.getString("retun_msg");
                        int flag=Integer.valueOf(retun_code);
                        if (flag==500) {
                            String data=json.getString("data");
                            Gson gson=new Gson();
                            List<CzCsImageBean> list=gson.fromJson(data, new TypeToken<List<CzCsImageBean>>(){}.getType());
                            listener.onSuccess(secret, list);
                        }else{
                            listener.onError(retun_msg);
                        }
                    }else{
                        listener.onError("数据出错，请重试");
                    }
                }catch (ClassCastException e) {
                    listener.onError("获取数据失败，请重试");
                    e.printStackTrace();
                }catch (IOException e1) {
                    listener.onError("获取数据失败，请重试");
                    e1.printStackTrace();
                }catch (XmlPullParserException e2) {
                    listener.onError("数据解析失败，请重试");
                    e2.printStackTrace();
                }catch (JSONException | NumberFormatException | JsonSyntaxException e3) {
                    listener.onError("数据解析失败，请重试");
                    e3.printStackTrace();
                }
            }
        }).start();
    }
    /**
     * Loads the search configuration for type lx and a city and builds a JianSuoConfigBean by hand
     * instead of letting Gson map the whole reply, because most of its values sit next to
     * retun_code rather than inside data.
     */
    public static  void SearchJgHx(final Context context, final String lx,final String city,final NormalDataCallbackListener<JianSuoConfigBean> listener) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                Map<String, Object> params = new HashMap<String,Object>();
                params.put("pwd", Globle_Mode.getLocalUser(context).getPassword());
                params.put("timespan", Globle_Mode.getTimeSpan());
                params.put("lx", lx);
                params.put("city", city);
                String soapMethod = "SearchJgHx";
                String str=Globle_Mode.getJson(context, Globle_Mode.getLocalUser(context).getUsername(),params);
                SoapObject request = new SoapObject("http://voip.example/", soapMethod);
                request.addProperty("str",str);
                String result=null;String secret=null;
                try {
                    result=Globle.getFcwRemoteInfo(context, request, soapMethod);
                    secret= AESUtils.decrypt(result, PhoneUtils.getDeviceId(context));
                    if (!TextUtils.isEmpty(secret)) {
                        final JSONObject json = new JSONObject(secret);
                        String retun_code=json.getString("retun_code");
                        String retun_msg=json.getString("retun_msg");
                        int flag=Integer.valueOf(retun_code);
                        if (flag==500) {
                            // These eight scalar values (zxbz, jg, hx, fypz, jgdw, month, lc,
                            // ckjf) are read from the top level of the reply. Each is required: if
                            // one is absent, getString throws JSONException before the bean
                            // exists, and the listener gets the parse-failure message.
                            String zxbz=json.getString("zxbz");
                            String jg=json.getString("jg");
                            String hx=json.getString("hx");
                            String fypz=json.getString("fypz");
                            String jgdw=json.getString("jgdw");
                            String month=json.getString("month");
                            String lc=json.getString("lc");
                            String ckjf=json.getString("ckjf");
                            // Only data goes through Gson, as the list of QyBean area entries
                            // nested in the configuration type.
                            String data=json.getString("data");
                            Gson gson=new Gson();
                            List<JianSuoConfigBean.QyBean> list=gson.fromJson(data, new TypeToken<List<JianSuoConfigBean.QyBean>>(){}.getType());
                            // The bean is built only after every value has been read, so onSuccess
                            // never receives a partly filled object.
                            JianSuoConfigBean m=new JianSuoConfigBean();
                            m.setZxbz(zxbz);m.setJg(jg);m.setHx(hx);
                            m.setFypz(fypz);m.setJgdw(jgdw);
                            m.setQy(list);m.setMonth(month);m.setLc(lc);
                            m.setCkjf(ckjf);
                            // The first argument is the decrypted text, so callers can still read
                            // top-level keys that were not copied into the bean.
                            listener.onSuccess(secret, m);
                        }else{
                            listener.onError(retun_msg);
                        }
                    }else{
                        listener.onError("数据出错，请重试");
                    }
                }catch (ClassCastException e) {
                    listener.onError("获取数据失败，请重试");
                    e.printStackTrace();
                }catch (IOException e1) {
                    listener.onError("获取数据失败，请重试");
                    e1.printStackTrace();
                }catch (XmlPullParserException e2) {
                    listener.onError("数据解析失败，请重试");
                    e2.printStackTrace();
                }catch (JSONException | NumberFormatException | JsonSyntaxException e3) {
                    listener.onError("数据解析失败，请重试");
                    e3.printStackTrace();
                }
            }
        }).start();
    }
    /**
     * Publishes a new listing from 27 caller strings. The Runnable is built first and started at
     * the end, which behaves the same as the inline new Thread form used elsewhere. On success the
     * listener receives the server message and the new entry's id, not the decrypted text.
     */
    public static  void fyfbadd(final Context context, final String city,final String lb,final String lx,final String UserName,final String fw,final String xq,final String ld,final String fh,final String hx,
                                final String zcc,final String szc,final String mj,final String jg,final String jgdw,final String zhb,final String zhj,final String lxr,final String lxdh,final String memo,final String yea,
                                final String sex,final String imgid,final String title,final String fypz,final String jd,final String jf,final String tg,
                                final NormalDataCallbackListener<String> listener
    ) {
        Runnable task = new Runnable() {
            @Override
            public void run() {
                Map<String, Object> params = new HashMap<String,Object>();
                params.put("pwd", Globle_Mode.getLocalUser(context).getPassword());
                params.put("timespan", Globle_Mode.getTimeSpan());
                params.put("city", city);
                params.put("lb", lb);
                params.put("lx", lx);
                // The username argument goes under the lower-case key "username" inside the map.
                // The account username that getJson receives separately comes from the stored
                // local user, so the two can differ.
                params.put("username", UserName);
                params.put("fw", fw);
                params.put("xq", xq);
                params.put("ld", ld);
                params.put("fh", fh);
                // Several arguments travel under other key names: hx as "tx", lxr as "name", lxdh
                // as "phone" and memo as "meno". Renaming a key here changes what the server
                // receives, so the key strings must stay as written even where they differ from
                // the parameter names.
                params.put("tx", hx);
                params.put("zcc", zcc);
                params.put("szc", szc);
                params.put("mj", mj);
                params.put("jg", jg);
                // jgdw sits next to jg in the map; it takes the same kind of value that
                // getSpinnerJgdwList offers, but nothing here checks that it does.
                params.put("jgdw",jgdw);
                params.put("zhb", zhb);
                params.put("zhj", zhj);
                params.put("name", lxr);
                params.put("phone", lxdh);
                params.put("meno", memo);
                params.put("yea", yea);
                params.put("sex", sex);
                params.put("imgid", imgid);
                params.put("title", title);
                params.put("fypz", fypz);
                params.put("jd", jd);
                // jf is sent only by this method; fyedit has no jf argument, so this value cannot
                // be changed through fyedit.
                params.put("jf", jf);
                params.put("tg", tg);

                String soapMethod = "fyfbadd";
                String str=Globle_Mode.getJson(context, Globle_Mode.getLocalUser(context).getUsername(),params);
                SoapObject request = new SoapObject("http://voip.example/", soapMethod);
                request.addProperty("str",str);
                String result=null;String secret=null;
                try {
                    result=Globle.getFcwRemoteInfo(context, request, soapMethod);
                    secret= AESUtils.decrypt(result, PhoneUtils.getDeviceId(context));
                    if (!TextUtils.isEmpty(secret)) {
                        final JSONObject json = new JSONObject(secret);
                        String retun_code=json.getString("retun_code");
                        String retun_msg=json.getString("retun_msg");
                        int flag=Integer.valueOf(retun_code);
                        // Only the success branch reads data, so a failed publish never touches
                        // FyidBean.
                        if (flag==500) {
                            String data=json.getString("data");
                            Gson gson=new Gson();
                            // data is parsed as a single object, and only its id is kept. For
                            // example, data {"id":"123"} results in onSuccess(retun_msg, "123");
                            // if the key is absent, the string passed is whatever FyidBean holds
                            // by default.
                            FyidBean m=gson.fromJson(data, FyidBean.class);
                            String id=m.getId();
                            // Unlike the list calls, the first argument is retun_msg rather than
                            // the decrypted text, and the second is a plain String.
                            listener.onSuccess(retun_msg,id);
                        }else{
                            listener.onError(retun_msg);
                        }
                    }else{
                        listener.onError("数据出错，请重试");
                    }
                }catch (ClassCastException e) {
                    listener.onError("获取数据失败，请重试");
                    e.printStackTrace();
                }catch (IOException e1) {
                    listener.onError("获取数据失败，请重试");
                    e1.printStackTrace();
                }catch (XmlPullParserException e2) {
                    listener.onError("数据解析失败，请重试");
                    e2.printStackTrace();
                }catch (JSONException | NumberFormatException | JsonSyntaxException e3) {
                    listener.onError("数据解析失败，请重试");
                    e3.printStackTrace();
                }
            }
        };
        // The thread starts only here, after the Runnable is fully built, and the method returns
        // at once without waiting for the reply.
        new Thread(task).start();
    }

    /**
     * Updates the existing listing identified by id with the same fields as fyfbadd except city
     * and jf, sent under the same renamed keys (tx, name, phone, meno). Success carries no
     * payload.
     */
    public static  void fyedit(final Context context, final String id,final String lb,final String lx,final String UserName,final String fw,final String xq,final String ld,final String fh,final String hx,
                               final String zcc,final String szc,final String mj,final String jg,final String jgdw,final String zhb,final String zhj,final String lxr,final String lxdh,final String memo,final String yea,
                               final String sex,final String imgid,final String title,final String fypz,final String jd,final String tg,
                               final NormalDataCallbackListener<Object> listener
    ) {
        Runnable task = new Runnable() {
            @Override
            public void run() {
                Map<String, Object> params = new HashMap<String,Object>();
                params.put("pwd", Globle_Mode.getLocalUser(context).getPassword());
                params.put("timespan", Globle_Mode.getTimeSpan());
                // id takes the place of fyfbadd's city key; city is not sent, so the listing's
                // city cannot be changed through this call.
                params.put("id", id);
                params.put("lb", lb);
                params.put("lx", lx);
                params.put("username", UserName);
                params.put("fw", fw);
                params.put("xq", xq);
                params.put("ld", ld);
                params.put("fh", fh);
                params.put("tx", hx);
                params.put("zcc", zcc);
                params.put("szc", szc);
                params.put("mj", mj);
                params.put("jg", jg);
                params.put("jgdw",jgdw);
                params.put("zhb", zhb);
                params.put("zhj", zhj);
                params.put("name", lxr);
                params.put("phone", lxdh);
                params.put("meno", memo);
                params.put("yea", yea);
                params.put("sex", sex);
                params.put("imgid", imgid);
                params.put("title", title);
                params.put("fypz", fypz);
                params.put("jd", jd);
                params.put("tg", tg);
                String soapMethod = "fyedit";
                String str=Globle_Mode.getJson(context, Globle_Mode.getLocalUser(context).getUsername(),params);
                SoapObject request = new SoapObject("http://voip.example/", soapMethod);
                request.addProperty("str",str);
                String result=null;String secret=null;
                try {
                    result=Globle.getFcwRemoteInfo(context, request, soapMethod);
                    secret= AESUtils.decrypt(result, PhoneUtils.getDeviceId(context));
                    if (!TextUtils.isEmpty(secret)) {
                        final JSONObject json = new JSONObject(secret);
                        String retun_code=json.getString("retun_code");
                        String retun_msg=json.getString("retun_msg");
                        int flag=Integer.valueOf(retun_code);
                        if (flag==500) {
                            // No data is read on success: onSuccess gets retun_msg and null, so
                            // callers must not dereference the second argument.
                            listener.onSuccess(retun_msg,null);
                        }else{
                            listener.onError(retun_msg);
                        }
                    }else{
                        listener.onError("数据出错，请重试");
                    }
                }catch (ClassCastException e) {
                    listener.onError("获取数据失败，请重试");
                    e.printStackTrace();
                }catch (IOException e1) {
                    listener.onError("获取数据失败，请重试");
                    e1.printStackTrace();
                }catch (XmlPullParserException e2) {
                    listener.onError("数据解析失败，请重试");
                    e2.printStackTrace();
                }catch (JSONException | NumberFormatException e3) {
                    listener.onError("数据解析失败，请重试");
                    e3.printStackTrace();
                }
            }
        };
        new Thread(task).start();
    }
    /**
     * A narrow edit that sends only id and jg to its own SOAP method, fyedit_v2. Every other
     * listing field keeps its value on the server as far as this request is concerned, and success
     * again yields retun_msg with a null payload.
     */
    public static  void fyedit_v2(final Context context, final String id,final String jg,final NormalDataCallbackListener<Object> listener) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                Map<String, Object> params = new HashMap<String,Object>();
                params.put("pwd", Globle_Mode.getLocalUser(context).getPassword());
                params.put("timespan", Globle_Mode.getTimeSpan());
                params.put("id", id);
                params.put("jg", jg);

                String soapMethod = "fyedit_v2";
                String str=Globle_Mode.getJson(context, Globle_Mode.getLocalUser(context).getUsername(),params);
                SoapObject request = new SoapObject("http://voip.example/", soapMethod);
                request.addProperty("str",str);
                String result=null;String secret=null;
                try {
                    result=Globle.getFcwRemoteInfo(context, request, soapMethod);
                    secret= AESUtils.decrypt(result, PhoneUtils.getDeviceId(context));
                    if (!TextUtils.isEmpty(secret)) {
                        final JSONObject json = new JSONObject(secret);
                        String retun_code=json.getString("retun_code");
                        String retun_msg=json.getString("retun_msg");
                        int flag=Integer.valueOf(retun_code);
                        if (flag==500) {
                            listener.onSuccess(retun_msg,null);
                        }else{
                            listener.onError(retun_msg);
                        }
                    }else{
                        listener.onError("数据出错，请重试");
                    }
                }catch (ClassCastException e) {
                    listener.onError("获取数据失败，请重试");
                    e.printStackTrace();
                }catch (IOException e1) {
                    listener.onError("获取数据失败，请重试");
                    e1.printStackTrace();
                }catch (XmlPullParserException e2) {
                    listener.onError("数据解析失败，请重试");
                    e2.printStackTrace();
                }catch (JSONException | NumberFormatException e3) {
                    listener.onError("数据解析失败，请重试");
                    e3.printStackTrace();
                }
            }
        }).start();
    }
    /**
     * Lists the current account's own entries of category lb. The account is identified only by
     * the stored credentials, and no user id is passed. Unlike CaiNiXh and AqfyList, onSuccess
     * gets retun_msg rather than the decrypted text.
     */
    public static  void Myfy(final Context context,final String lb, final NormalDataCallbackListener<List<UserFangYuanBean>> listener) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                Map<String, Object> params = new HashMap<String,Object>();
                params.put("pwd", Globle_Mode.getLocalUser(context).getPassword());
                params.put("timespan", Globle_Mode.getTimeSpan());
                params.put("lb", lb);
                String soapMethod = "Myfy";
                String str=Globle_Mode.getJson(context, Globle_Mode.getLocalUser(context).getUsername(),params);
                SoapObject request = new SoapObject("http://voip.example/", soapMethod);
                request.addProperty("str",str);
                String result=null;String secret=null;
                try {
                    result=Globle.getFcwRemoteInfo(context, request, soapMethod);
                    secret= AESUtils.decrypt(result, PhoneUtils.getDeviceId(context));
                    if (!TextUtils.isEmpty(secret)) {
                        final JSONObject json = new JSONObject(secret);
                        String retun_code=json.getString("retun_code");
                        String retun_msg=json.getString("retun_msg");
                        int flag=Integer.valueOf(retun_code);
                        if (flag==500) {
                            String data=json.getString("data");
                            Gson gson=new Gson();
                            // Each element is a UserFangYuanBean, a different type from the public
                            // CzCsBean lists, so the owner's list and the browse lists need
                            // separate adapters.
                            List<UserFangYuanBean> list=gson.fromJson(data, new TypeToken<List<UserFangYuanBean>>(){}.getType());
                            listener.onSuccess(retun_msg,list);
                        }else{
                            listener.onError(retun_msg);
                        }
                    }else{
                        listener.onError("数据出错，请重试");
                    }
                }catch (ClassCastException e) {
                    listener.onError("获取数据失败，请重试");
                    e.printStackTrace();
                }catch (IOException e1) {
                    listener.onError("获取数据失败，请重试");
                    e1.printStackTrace();
                }catch (XmlPullParserException e2) {
                    listener.onError("数据解析失败，请重试");
                    e2.printStackTrace();
                }catch (JSONException | NumberFormatException | JsonSyntaxException e3) {
                    listener.onError("数据解析失败，请重试");
                    e3.printStackTrace();
                }
            }
        }).start();
    }
    /**
     * Uploads images for listing id of category lb. strbaser64 is the only parameter not declared
     * final, yet the Runnable can still capture it because it is never reassigned (effectively
     * final, Java 8 and later).
     */
    public static  void fyfbupload(final Context context, final String lb,final String id,ArrayList<String> strbaser64,final NormalDataCallbackListener<Object> listener) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                Map<String, Object> params = new HashMap<String,Object>();
                params.put("pwd", Globle_Mode.getLocalUser(context).getPassword());
                params.put("timespan", Globle_Mode.getTimeSpan());
                params.put("lb", lb);
                params.put("id", id);
                // getImgString turns the list into a single string before it enters the map, so
                // all images travel inside the one "str" property. The list is read on the worker
                // thread, so the caller should leave it unchanged until the listener is called.
                params.put("strbaser64", Globle_Mode.getImgString(context, strbaser64));
                String soapMethod = "fyfbupload";
                String str=Globle_Mode.getJson(context, Globle_Mode.getLocalUser(context).getUsername(),params);
                SoapObject request = new SoapObject("http://voip.example/", soapMethod);
                request.addProperty("str",str);
                String result=null;String secret=null;
                try {
                    result=Globle.getFcwRemoteInfo(context, request, soapMethod);
                    secret= AESUtils.decrypt(result, PhoneUtils.getDeviceId(context));
                    if (!TextUtils.isEmpty(secret)) {
                        final JSONObject json = new JSONObject(secret);
                        String retun_code=json.getString("retun_code");
                        String retun_msg=json.getString("retun_msg");
                        int flag=Integer.valueOf(retun_code);
                        if (flag==500) {
                            listener.onSuccess(retun_msg,null);
                        }else{
                            listener.onError(retun_msg);
                        }
                    }else{
                        listener.onError("数据出错，请重试");
                    }
                }catch (ClassCastException e) {
                    listener.onError("获取数据失败，请重试");
                    e.printStackTrace();
                }catch (IOException e1) {
                    listener.onError("获取数据失败，请重试");
                    e1.printStackTrace();
                }catch (XmlPullParserException e2) {
                    listener.onError("数据解析失败，请重试");
                    e2.printStackTrace();
                }catch (JSONException | NumberFormatException e3) {
                    listener.onError("数据解析失败，请重试");
                    e3.printStackTrace();
                }
            }
        }).start();
    }
    /**
     * Removes entry id of category lb. It sends the same key pair as fysjxj, so the SOAP method
     * name alone decides which of the two actions the server performs.
     */
    public static  void fydel(final Context context, final String lb,final String id,final NormalDataCallbackListener<Object> listener) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                Map<String, Object> params = new HashMap<String,Object>();
                params.put("pwd", Globle_Mode.getLocalUser(context).getPassword());
                params.put("timespan", Globle_Mode.getTimeSpan());
                params.put("lb", lb);
                params.put("id", id);
                String soapMethod = "fydel";
                String str=Globle_Mode.getJson(context, Globle_Mode.getLocalUser(context).getUsername(),params);
                SoapObject request = new SoapObject("http://voip.example/", soapMethod);
                request.addProperty("str",str);
                String result=null;String secret=null;
                try {
                    result=Globle.getFcwRemoteInfo(context, request, soapMethod);
                    secret= AESUtils.decrypt(result, PhoneUtils.getDeviceId(context));
                    if (!TextUtils.isEmpty(secret)) {
                        final JSONObject json = new JSONObject(secret);
                        String retun_code=json.getString("retun_code");
                        String retun_msg=json.getString("retun_msg");
                        int flag=Integer.valueOf(retun_code);
                        if (flag==500) {
                            // Success only confirms the server accepted the request; callers
                            // refresh their own lists, because nothing here changes local state.
                            listener.onSuccess(retun_msg,null);
                        }else{
                            listener.onError(retun_msg);
                        }
                    }else{
                        listener.onError("数据出错，请重试");
                    }
                }catch (ClassCastException e) {
                    listener.onError("获取数据失败，请重试");
                    e.printStackTrace();
                }catch (IOException e1) {
                    listener.onError("获取数据失败，请重试");
                    e1.printStackTrace();
                }catch (XmlPullParserException e2) {
                    listener.onError("数据解析失败，请重试");
                    e2.printStackTrace();
                }catch (JSONException | NumberFormatException e3) {
                    listener.onError("数据解析失败，请重试");
                    e3.printStackTrace();
                }
            }
        }).start();
    }
    /**
     * Sends lb and id to the fysjxj operation and reports only success or failure, with retun_msg
     * and a null payload.
     */
    public static  void fysjxj(final Context context, final String lb,final String id,final NormalDataCallbackListener<Object> listener) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                Map<String, Object> params = new HashMap<String,Object>();
                params.put("pwd", Globle_Mode.getLocalUser(context).getPassword());
                params.put("timespan", Globle_Mode.getTimeSpan());
                params.put("lb", lb);
                params.put("id", id);
                String soapMethod = "fysjxj";
                String str=Globle_Mode.getJson(context, Globle_Mode.getLocalUser(context).getUsername(),params);
                SoapObject request = new SoapObject("http://voip.example/", soapMethod);
                request.addProperty("str",str);
                String result=null;String secret=null;
                try {
                    result=Globle.getFcwRemoteInfo(context, request, soapMethod);
                    secret= AESUtils.decrypt(result, PhoneUtils.getDeviceId(context));
                    if (!TextUtils.isEmpty(secret)) {
                        final JSONObject json = new JSONObject(secret);
                        String retun_code=json.getString("retun_code");
                        String retun_msg=json.getString("retun_msg");
                        int flag=Integer.valueOf(retun_code);
                        if (flag==500) {
                            listener.onSuccess(retun_msg,null);
                        }else{
                            listener.onError(retun_msg);
                        }
                    }else{
                        listener.onError("数据出错，请重试");
                    }
                }catch (ClassCastException e) {
                    listener.onError("获取数据失败，请重试");
                    e.printStackTrace();
                }catch (IOException e1) {
                    listener.onError("获取数据失败，请重试");
                    e1.printStackTrace();
                }catch (XmlPullParserException e2) {
                    listener.onError("数据解析失败，请重试");
                    e2.printStackTrace();
                }catch (JSONException | NumberFormatException e3) {
                    listener.onError("数据解析失败，请重试");
                    e3.printStackTrace();
                }
            }
        }).start();
    }
    /**
     * Sends fylx and fyid, not the lb and id names used by fydel and fysjxj. A value taken from
     * one of those calls has to be passed in under these parameters.
     */
    public static  void FcwSdsxkk(final Context context, final String fylx,final String fyid,final NormalDataCallbackListener<Object> listener) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                Map<String, Object> params = new HashMap<String,Object>();
                params.put("pwd", Globle_Mode.getLocalUser(context).getPassword());
                params.put("timespan", Globle_Mode.getTimeSpan());
                params.put("fylx", fylx);
                params.put("fyid", fyid);
                String soapMethod = "FcwSdsxkk";
                String str=Globle_Mode.getJson(context, Globle_Mode.getLocalUser(context).getUsername(),params);
                SoapObject request = new SoapObject("http://voip.example/", soapMethod);
                request.addProperty("str",str);
                String result=null;String secret=null;
                try {
                    result=Globle.getFcwRemoteInfo(context, request, soapMethod);
                    secret= AESUtils.decrypt(result, PhoneUtils.getDeviceId(context));
                    if (!TextUtils.isEmpty(secret)) {
                        final JSONObject json = new JSONObject(secret);
                        String retun_code=json.getString("retun_code");
                        String retun_msg=json.getString("retun_msg");
                        int flag=Integer.valueOf(retun_code);
                        if (flag==500) {
                            listener.onSuccess(retun_msg,null);
                        }else{
                            listener.onError(retun_msg);
                        }
                    }else{
                        listener.onError("数据出错，请重试");
                    }
                }catch (ClassCastException e) {
                    listener.onError("获取数据失败，请重试");
                    e.printStackTrace();
                }catch (IOException e1) {
                    listener.onError("获取数据失败，请重试");
                    e1.printStackTrace();
                }catch (XmlPullParserException e2) {
                    listener.onError("数据解析失败，请重试");
                    e2.printStackTrace();
                }catch (JSONException | NumberFormatException e3) {
                    listener.onError("数据解析失败，请重试");
                    e3.printStackTrace();
                }
            }
        }).start();
    }
    /**
     * Submits a timed request with day, yysxcs, qssj and jgsj for one fylx/fyid pair. All six
     * values are strings sent without checks, so any rules for times or counts are applied only by
     * the server.
     */
    public static  void FcwYysx(final Context context, final String day,final String yysxcs,final String qssj,final String jgsj,final String fylx,final String fyid,final NormalDataCallbackListener<Object> listener) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                Map<String, Object> params = new HashMap<String,Object>();
                params.put("pwd", Globle_Mode.getLocalUser(context).getPassword());
                params.put("timespan", Globle_Mode.getTimeSpan());
                params.put("day", day);
                params.put("yysxcs", yysxcs);
                // qssj and jgsj are sent only by this call; FcwYysxjg sends the same other four
                // keys without them.
                params.put("qssj", qssj);
                params.put("jgsj", jgsj);
                params.put("fylx", fylx);
                params.put("fyid", fyid);
                String soapMethod = "FcwYysx";
                String str=Globle_Mode.getJson(context, Globle_Mode.getLocalUser(context).getUsername(),params);
                SoapObject request = new SoapObject("http://voip.example/", soapMethod);
                request.addProperty("str",str);
                String result=null;String secret=null;
                try {
                    result=Globle.getFcwRemoteInfo(context, request, soapMethod);
                    secret= AESUtils.decrypt(result, PhoneUtils.getDeviceId(context));
                    if (!TextUtils.isEmpty(secret)) {
                        final JSONObject json = new JSONObject(secret);
                        String retun_code=json.getString("retun_code");
                        String retun_msg=json.getString("retun_msg");
                        int flag=Integer.valueOf(retun_code);
                        if (flag==500) {
                            listener.onSuccess(retun_msg,null);
                        }else{
                            listener.onError(retun_msg);
                        }
                    }else{
                        listener.onError("数据出错，请重试");
                    }
                }catch (ClassCastException e) {
                    listener.onError("获取数据失败，请重试");
                    e.printStackTrace();
                }catch (IOException e1) {
                    listener.onError("获取数据失败，请重试");
                    e1.printStackTrace();
                }catch (XmlPullParserException e2) {
                    listener.onError("数据解析失败，请重试");
                    e2.printStackTrace();
                }catch (JSONException | NumberFormatException e3) {
                    listener.onError("数据解析失败，请重试");
                    e3.printStackTrace();
                }
            }
        }).start();
    }
    /**
     * Sends lb, id, total_fee, day and fklx. The fee travels as the caller's string, e.g. "10.00",
     * with no parsing or rounding here, and success returns only retun_msg.
     */
    public static  void fyzd(final Context context, final String lb,final String id,final String total_fee,final String day,final String fklx,final NormalDataCallbackListener<Object> listener) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                Map<String, Object> params = new HashMap<String,Object>();
                params.put("pwd", Globle_Mode.getLocalUser(context).getPassword());
                params.put("timespan", Globle_Mode.getTimeSpan());
                params.put("lb", lb);
                params.put("id", id);
                params.put("total_fee", total_fee);
                params.put("day", day);
                params.put("fklx",fklx);
                String soapMethod = "fyzd";
                String str=Globle_Mode.getJson(context, Globle_Mode.getLocalUser(context).getUsername(),params);
                SoapObject request = new SoapObject("http://voip.example/", soapMethod);
                request.addProperty("str",str);
                String result=null;String secret=null;
                try {
                    result=Globle.getFcwRemoteInfo(context, request, soapMethod);
                    secret= AESUtils.decrypt(result, PhoneUtils.getDeviceId(context));
                    if (!TextUtils.isEmpty(secret)) {
                        final JSONObject json = new JSONObject(secret);
                        String retun_code=json.getString("retun_code");
                        String retun_msg=json.getString("retun_msg");
                        int flag=Integer.valueOf(retun_code);
                        if (flag==500) {
                            listener.onSuccess(retun_msg,null);
                        }else{
                            listener.onError(retun_msg);
                        }
                    }else{
                        listener.onError("数据出错，请重试");
                    }
                }catch (ClassCastException e) {
                    listener.onError("获取数据失败，请重试");
                    e.printStackTrace();
                }catch (IOException e1) {
                    listener.onError("获取数据失败，请重试");
                    e1.printStackTrace();
                }catch (XmlPullParserException e2) {
                    listener.onError("数据解析失败，请重试");
                    e2.printStackTrace();
                }catch (JSONException | NumberFormatException e3) {
                    listener.onError("数据解析失败，请重试");
                    e3.printStackTrace();
                }
            }
        }).start();
    }
    /**
     * Uses the same fylx, fyid, day and yysxcs keys as FcwYysx, without qssj and jgsj, and calls a
     * different operation. It returns no payload, so any figure the server works out can reach the
     * caller only inside retun_msg.
     */
    public static  void FcwYysxjg(final Context context, final String fylx,final String fyid,final String day,final String yysxcs,final NormalDataCallbackListener<Object> listener) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                Map<String, Object> params = new HashMap<String,Object>();
                params.put("pwd", Globle_Mode.getLocalUser(context).getPassword());
                params.put("timespan", Globle_Mode.getTimeSpan());
                params.put("fylx", fylx);
                params.put("fyid", fyid);
                params.put("day", day);
                params.put("yysxcs", yysxcs);
                String soapMethod = "FcwYysxjg";
                String str=Globle_Mode.getJson(context, Globle_Mode.getLocalUser(context).getUsername(),params);
                SoapObject request = new SoapObject("http://voip.example/", soapMethod);
                request.addProperty("str",str);
                String result=null;String secret=null;
                try {
                    result=Globle.getFcwRemoteInfo(context, request, soapMethod);
                    secret= AESUtils.decrypt(result, PhoneUtils.getDeviceId(context));
                    if (!TextUtils.isEmpty(secret)) {
                        final JSONObject json = new JSONObject(secret);
                        String retun_code=json.getString("retun_code");
                        String retun_msg=json.getString("retun_msg");
                        int flag=Integer.valueOf(retun_code);
                        if (flag==500) {
                            listener.onSuccess(retun_msg,null);
                        }else{
                            listener.onError(retun_msg);
                        }
                    }else{
                        listener.onError("数据出错，请重试");
                    }
                }catch (ClassCastException e) {
                    listener.onError("获取数据失败，请重试");
                    e.printStackTrace();
                }catch (IOException e1) {
                    listener.onError("获取数据失败，请重试");
                    e1.printStackTrace();
                }catch (XmlPullParserException e2) {
                    listener.onError("数据解析失败，请重试");
                    e2.printStackTrace();
                }catch (JSONException | NumberFormatException e3) {
                    listener.onError("数据解析失败，请重试");
                    e3.printStackTrace();
                }
            }
        }).start();
    }
    /**
     * Loads a YuYueShuaXinConfigBean for one fylx/fyid pair and passes it along with the decrypted
     * text.
     */
    public static  void FcwYysxConfig(final Context context, final String fylx,final String fyid, final NormalDataCallbackListener<YuYueShuaXinConfigBean> listener) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                Map<String, Object> params = new HashMap<String,Object>();
                params.put("pwd", Globle_Mode.getLocalUser(context).getPassword());
                params.put("timespan", Globle_Mode.getTimeSpan());
                params.put("fylx", fylx);
                params.put("fyid", fyid);
                String soapMethod = "FcwYysxConfig";
                String str=Globle_Mode.getJson(context, Globle_Mode.getLocalUser(context).getUsername(),params);
                SoapObject request = new SoapObject("http://voip.example/", soapMethod);
                request.addProperty("str",str);
                String result=null;String secret=null;
                try {
                    result=Globle.getFcwRemoteInfo(context, request, soapMethod);
                    secret= AESUtils.decrypt(result, PhoneUtils.getDeviceId(context));
                    if (!TextUtils.isEmpty(secret)) {
                        final JSONObject json = new JSONObject(secret);
                        String retun_code=json.getString("retun_code");
                        String retun_msg=json.getString("retun_msg");
                        int flag=Integer.valueOf(retun_code);
                        if (flag==500) {
                            String data=json.getString("data");
                            Gson gson=new Gson();
                            // A single object is expected; if data is an array, Gson throws
                            // JsonSyntaxException and the caller gets the parse-failure message
                            // instead of a configuration.
                            YuYueShuaXinConfigBean m=gson.fromJson(data, YuYueShuaXinConfigBean.class);
                            listener.onSuccess(secret, m);
                        }else{
                            listener.onError(retun_msg);
                        }
                    }else{
                        listener.onError("数据出错，请重试");
                    }
                }catch (ClassCastException e) {
                    listener.onError("获取数据失败，请重试");
                    e.printStackTrace();
                }catch (IOException e1) {
                    listener.onError("获取数据失败，请重试");
                    e1.printStackTrace();
                }catch (XmlPullParserException e2) {
                    listener.onError("数据解析失败，请重试");
                    e2.printStackTrace();
                }catch (JSONException | NumberFormatException | JsonSyntaxException e3) {
                    listener.onError("数据解析失败，请重试");
                    e3.printStackTrace();
                }
            }
        }).start();
    }
    /**
     * Sends only the credentials and returns a list of ShuaXinJianGeParameterBean, with the
     * decrypted text as the first callback argument.
     */
    public static  void FcwYysxList(final Context context,final NormalDataCallbackListener<List<ShuaXinJianGeParameterBean>> listener) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                Map<String, Object> params = new HashMap<String,Object>();
                params.put("pwd", Globle_Mode.getLocalUser(context).getPassword());
                params.put("timespan", Globle_Mode.getTimeSpan());
                String soapMethod = "FcwYysxList";
                String str=Globle_Mode.getJson(context, Globle_Mode.getLocalUser(context).getUsername(),params);
                SoapObject request = new SoapObject("http://voip.example/", soapMethod);
                request.addProperty("str",str);
                String result=null;String secret=null;
                try {
                    result=Globle.getFcwRemoteInfo(context,request,soapMethod);
                    secret= AESUtils.decrypt(result, PhoneUtils.getDeviceId(context));
                    if (!TextUtils.isEmpty(secret)) {
                        final JSONObject json = new JSONObject(secret);
                        String retun_code=json.getString("retun_code");
                        String retun_msg=json.getString("retun_msg");
                        int flag=Integer.valueOf(retun_code);
                        if (flag==500) {
                            String data=json.getString("data");
                            Gson gson=new Gson();
                            // The list order is the order of the JSON array, with no sorting here,
                            // so a spinner built from it shows entries as the server sent them.
                            List<ShuaXinJianGeParameterBean> list=gson.fromJson(data, new TypeToken<List<ShuaXinJianGeParameterBean>>(){}.getType());
                            listener.onSuccess(secret, list);
                        }else{
                            listener.onError(retun_msg);
                        }
                    }else{
                        listener.onError("数据出错，请重试");
                    }
                }catch (ClassCastException e) {
                    listener.onError("获取数据失败，请重试");
                    e.printStackTrace();
                }catch (IOException e1) {
                    listener.onError("获取数据失败，请重试");
                    e1.printStackTrace();
                }catch (XmlPullParserException e2) {
                    listener.onError("数据解析失败，请重试");
                    e2.printStackTrace();
                }catch (JSONException | NumberFormatException | JsonSyntaxException e3) {
                    listener.onError("数据解析失败，请重试");
                    e3.printStackTrace();
                }
            }
        }).start();
    }
    /**
     * Deletes an image by id alone; no category is sent, unlike fydel.
     */
    public static  void delimg(final Context context, final String id,final NormalDataCallbackListener<Object> listener) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                Map<String, Object> params = new HashMap<String,Object>();
                params.put("pwd", Globle_Mode.getLocalUser(context).getPassword());
                params.put("timespan", Globle_Mode.getTimeSpan());
                params.put("id", id);
                String soapMethod = "delimg";
                String str=Globle_Mode.getJson(context, Globle_Mode.getLocalUser(context).getUsername(),params);
                SoapObject request = new SoapObject("http://voip.example/", soapMethod);
                request.addProperty("str",str);
                String result=null;String secret=null;
                try {
                    result=Globle.getFcwRemoteInfo(context,request,soapMethod);
                    secret= AESUtils.decrypt(result, PhoneUtils.getDeviceId(context));
                    if (!TextUtils.isEmpty(secret)) {
                        final JSONObject json = new JSONObject(secret);
                        String retun_code=json.getString("retun_code");
                        String retun_msg=json.getString("retun_msg");
                        int flag=Integer.valueOf(retun_code);
                        if (flag==500) {
                            // The payload is null on success; the id the caller passed is the only
                            // record of what was removed.
                            listener.onSuccess(retun_msg,null);
                        }else{
                            listener.onError(retun_msg);
                        }
                    }else{
                        listener.onError("数据出错，请重试");
                    }
                }catch (ClassCastException e) {
                    listener.onError("获取数据失败，请重试");
                    e.printStackTrace();
                }catch (IOException e1) {
                    listener.onError("获取数据失败，请重试");
                    e1.printStackTrace();
                }catch (XmlPullParserException e2) {
                    listener.onError("数据解析失败，请重试");
                    e2.printStackTrace();
                }catch (JSONException | NumberFormatException e3) {
                    listener.onError("数据解析失败，请重试");
                    e3.printStackTrace();
                }
            }
        }).start();
    }
    /**
     * Sends the single value under the capitalised key Sfzj and reports only success or failure.
     */
    public static  void fcwhysj(final Context context, final String Sfzj,final NormalDataCallbackListener<Object> listener) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                Map<String, Object> params = new HashMap<String,Object>();
                params.put("pwd", Globle_Mode.getLocalUser(context).getPassword());
                params.put("timespan", Globle_Mode.getTimeSpan());
                params.put("Sfzj", Sfzj);
                String soapMethod = "fcwhysj";
                String str=Globle_Mode.getJson(context, Globle_Mode.getLocalUser(context).getUsername(),params);
                SoapObject request = new SoapObject("http://voip.example/", soapMethod);
                request.addProperty("str",str);
                String result=null;String secret=null;
                try {
                    result=Globle.getFcwRemoteInfo(context,request,soapMethod);
                    secret= AESUtils.decrypt(result, PhoneUtils.getDeviceId(context));
                    if (!TextUtils.isEmpty(secret)) {
                        final JSONObject json = new JSONObject(secret);
                        String retun_code=json.getString("retun_code");
                        String retun_msg=json.getString("retun_msg");
                        int flag=Integer.valueOf(retun_code);
                        if (flag==500) {
                            listener.onSuccess(retun_msg,null);
                        }else{
                            listener.onError(retun_msg);
                        }
                    }else{
                        listener.onError("数据出错，请重试");
                    }
                }catch (ClassCastException e) {
                    listener.onError("获取数据失败，请重试");
                    e.printStackTrace();
                }catch (IOException e1) {
                    listener.onError("获取数据失败，请重试");
                    e1.printStackTrace();
                }catch (XmlPullParserException e2) {
                    listener.onError("数据解析失败，请重试");
                    e2.printStackTrace();
                }catch (JSONException | NumberFormatException e3) {
                    listener.onError("数据解析失败，请重试");
                    e3.printStackTrace();
                }
            }
        }).start();
    }
    /**
     * Sends only the credentials and parses data into FcwUserBean. Nothing is cached here, so a
     * caller that needs the user data later has to keep the bean from the callback.
     */
    public static void fcwlogin(final Context context, final NormalDataCallbackListener<FcwUserBean> listener){
        new Thread(new Runnable() {
            @Override
            public void run() {
                Map<String, Object> params = new HashMap<String,Object>();
                params.put("pwd", Globle_Mode.getLocalUser(context).getPassword());
                params.put("timespan", Globle_Mode.getTimeSpan());
                String soapMethod = "fcwlogin";
                String str=Globle_Mode.getJson(context, Globle_Mode.getLocalUser(context).getUsername(),params);
                SoapObject request = new SoapObject("http://voip.example/", soapMethod);
                request.addProperty("str",str);
                String result=null;String secret=null;
                try {
                    result=Globle.getFcwRemoteInfo(context,request,soapMethod);
                    secret= AESUtils.decrypt(result, PhoneUtils.getDeviceId(context));
                    if (!TextUtils.isEmpty(secret)) {
                        final JSONObject json = new JSONObject(secret);
                        String retun_code=json.getString("retun_code");
                        String retun_msg=json.getString("retun_msg");
                        int flag=Integer.valueOf(retun_code);
                        if (flag==500) {
                            String data=json.getString("data");
                            Gson gson=new Gson();
                            // data must be a single JSON object; an array raises
                            // JsonSyntaxException and leads to the parse-failure message.
                            FcwUserBean m=gson.fromJson(data, FcwUserBean.class);
                            listener.onSuccess(secret, m);
                        }else{
                            listener.onError(retun_msg);
                        }
                    }else{
                        listener.onError("数据出错，请重试");
                    }
                }catch (ClassCastException e) {
                    listener.onError("获取数据失败，请重试");
                    e.printStackTrace();
                }catch (IOException e) {
                    listener.onError("获取数据失败，请重试");
                    e.printStackTrace();
                }catch (XmlPullParserException e) {
                    listener.onError("数据解析失败，请重试");
                    e.printStackTrace();
                }catch (JSONException | NumberFormatException | JsonSyntaxException e) {
                    listener.onError("数据解析失败，请重试");
                    e.printStackTrace();
                }

            }
        }).start();
    }

    /**
     * Sends port and month to FcwXf. PortSfbz takes the same port but sends the month as xfmonth,
     * so the two keys cannot be swapped.
     */
    public static  void FcwXf(final Context context, final String port,final String month,final NormalDataCallbackListener<Object> listener) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                Map<String, Object> params = new HashMap<String,Object>();
                params.put("pwd", Globle_Mode.getLocalUser(context).getPassword());
                params.put("timespan", Globle_Mode.getTimeSpan());
                params.put("port", port);
                params.put("month", month);
                String soapMethod = "FcwXf";
                String str=Globle_Mode.getJson(context, Globle_Mode.getLocalUser(context).getUsername(),params);
                SoapObject request = new SoapObject("http://voip.example/", soapMethod);
                request.addProperty("str",str);
                String result=null;String secret=null;
                try {
                    result=Globle.getFcwRemoteInfo(context,request,soapMethod);
                    secret= AESUtils.decrypt(result, PhoneUtils.getDeviceId(context));
                    if (!TextUtils.isEmpty(secret)) {
                        final JSONObject json = new JSONObject(secret);
                        String retun_code=json.getString("retun_code");
                        String retun_msg=json.getString("retun_msg");
                        int flag=Integer.valueOf(retun_code);
                        if (flag==500) {
                            // No payload on success; any changed figures have to be fetched again,
                            // for example through PortList.
                            listener.onSuccess(retun_msg,null);
                        }else{
                            listener.onError(retun_msg);
                        }
                    }else{
                        listener.onError("数据出错，请重试");
                    }
                }catch (ClassCastException e) {
                    listener.onError("获取数据失败，请重试");
                    e.printStackTrace();
                }catch (IOException e1) {
                    listener.onError("获取数据失败，请重试");
                    e1.printStackTrace();
                }catch (XmlPullParserException e2) {
                    listener.onError("数据解析失败，请重试");
                    e2.printStackTrace();
                }catch (JSONException | NumberFormatException e3) {
                    listener.onError("数据解析失败，请重试");
                    e3.printStackTrace();
                }
            }
        }).start();
    }
    /**
     * Loads a PortSfbzBean for one port and xfmonth value and passes it along with the decrypted
     * text.
     */
    public static  void PortSfbz(final Context context, final String port,final String xfmonth,final NormalDataCallbackListener<PortSfbzBean> listener) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                Map<String, Object> params = new HashMap<String,Object>();
                params.put("pwd", Globle_Mode.getLocalUser(context).getPassword());
                params.put("timespan", Globle_Mode.getTimeSpan());
                params.put("port", port);
                params.put("xfmonth", xfmonth);
                String soapMethod = "PortSfbz";
                String str=Globle_Mode.getJson(context, Globle_Mode.getLocalUser(context).getUsername(),params);
                SoapObject request = new SoapObject("http://voip.example/", soapMethod);
                request.addProperty("str",str);
                String result=null;String secret=null;
                try {
                    result=Globle.getFcwRemoteInfo(context,request,soapMethod);
                    secret= AESUtils.decrypt(result, PhoneUtils.getDeviceId(context));
                    if (!TextUtils.isEmpty(secret)) {
                        final JSONObject json = new JSONObject(secret);
                        String retun_code=json.getString("retun_code");
                        String retun_msg=json.getString("retun_msg");
                        int flag=Integer.valueOf(retun_code);
                        if (flag==500) {
                            String data=json.getString("data");
                            Gson gson=new Gson();
                            PortSfbzBean m=gson.fromJson(data, PortSfbzBean.class);
                            listener.onSuccess(secret, m);
                        }else{
                            listener.onError(retun_msg);
                        }
                    }else{
                        listener.onError("数据出错，请重试");
                    }
                }catch (ClassCastException e) {
                    listener.onError("获取数据失败，请重试");
                    e.printStackTrace();
                }catch (IOException e) {
                    listener.onError("获取数据失败，请重试");
                    e.printStackTrace();
                }catch (XmlPullParserException e) {
                    listener.onError("数据解析失败，请重试");
                    e.printStackTrace();
                }catch (JSONException | NumberFormatException | JsonSyntaxException e) {
                    listener.onError("数据解析失败，请重试");
                    e.printStackTrace();
                }
            }
        }).start();
    }
    /**
     * Lists DuanKouNumberBean entries for the stored account, sending no filter beyond the
     * credentials.
     */
    public static  void PortList(final Context context, final NormalDataCallbackListener<List<DuanKouNumberBean>> listener) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                Map<String, Object> params = new HashMap<String,Object>();
                params.put("pwd", Globle_Mode.getLocalUser(context).getPassword());
                params.put("timespan", Globle_Mode.getTimeSpan());
                String soapMethod = "PortList";
                String str=Globle_Mode.getJson(context, Globle_Mode.getLocalUser(context).getUsername(),params);
                SoapObject request = new SoapObject("http://voip.example/", soapMethod);
                request.addProperty("str",str);
                String result=null;String secret=null;
                try {
                    result=Globle.getFcwRemoteInfo(context,request,soapMethod);
                    secret= AESUtils.decrypt(result, PhoneUtils.getDeviceId(context));
                    if (!TextUtils.isEmpty(secret)) {
                        final JSONObject json = new JSONObject(secret);
                        final String retun_code=json.getString("retun_code");
                        final String retun_msg=json.getString("retun_msg");
                        int flag=Integer.valueOf(retun_code);
                        if (flag==500) {
                            String data=json.getString("data");
                            Gson gson=new Gson();
                            // An empty array gives an empty list, so a caller can tell an account
                            // with no entries apart from a failed call, which goes to onError.
                            List<DuanKouNumberBean> list=gson.fromJson(data, new TypeToken<List<DuanKouNumberBean>>(){}.getType());
                            listener.onSuccess(secret, list);
                        }else{
                            listener.onError(retun_msg);
                        }
                    }else{
                        listener.onError("数据出错，请重试");
                    }
                }catch (ClassCastException e) {
                    listener.onError("获取数据失败，请重试");
                    e.printStackTrace();
                }catch (IOException e) {
                    listener.onError("获取数据失败，请重试");
                    e.printStackTrace();
                }catch (XmlPullParserException e) {
                    listener.onError("数据解析失败，请重试");
                    e.printStackTrace();
                }catch (JSONException | NumberFormatException | JsonSyntaxException e) {
                    listener.onError("数据解析失败，请重试");
                    e.printStackTrace();
                }
            }
        }).start();
    }
    /**
     * Sends seven profile strings (name, corporation, add, tel, handset, email, introduce) under
     * keys equal to their parameter names. Success returns only retun_msg.
     */
    public static  void fcwxxxg(final Context context, final String name,final String corporation,final String add,final String tel,final String handset,final String email,final String introduce,final NormalDataCallbackListener<Object> listener) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                Map<String, Object> params = new HashMap<String,Object>();
                params.put("pwd", Globle_Mode.getLocalUser(context).getPassword());
                params.put("timespan", Globle_Mode.getTimeSpan());
                // All seven values are sent even when empty or null, so a blank field in the
                // request is passed on as blank rather than skipped.
                params.put("name", name);
                params.put("corporation", corporation);
                params.put("add", add);
                params.put("tel", tel);
                params.put("handset", handset);
                params.put("email", email);
                params.put("introduce", introduce);
                String soapMethod = "fcwxxxg";
                String str=Globle_Mode.getJson(context, Globle_Mode.getLocalUser(context).getUsername(),params);
                SoapObject request = new SoapObject("http://voip.example/", soapMethod);
                request.addProperty("str",str);
                String result=null;String secret=null;
                try {
                    result=Globle.getFcwRemoteInfo(context,request,soapMethod);
                    secret= AESUtils.decrypt(result, PhoneUtils.getDeviceId(context));
                    if (!TextUtils.isEmpty(secret)) {
                        final JSONObject json = new JSONObject(secret);
                        String retun_code=json.getString("retun_code");
                        String retun_msg=json.getString("retun_msg");
                        int flag=Integer.valueOf(retun_code);
                        if (flag==500) {
                            listener.onSuccess(retun_msg,null);
                        }else{
                            listener.onError(retun_msg);
                        }
                    }else{
                        listener.onError("数据出错，请重试");
                    }
                }catch (ClassCastException e) {
                    listener.onError("获取数据失败，请重试");
                    e.printStackTrace();
                }catch (IOException e1) {
                    listener.onError("获取数据失败，请重试");
                    e1.printStackTrace();
                }catch (XmlPullParserException e2) {
                    listener.onError("数据解析失败，请重试");
                    e2.printStackTrace();
                }catch (JSONException | NumberFormatException e3) {
                    listener.onError("数据解析失败，请重试");
                    e3.printStackTrace();
                }
            }
        }).start();
    }
    /**
     * Fetches the HotCityBean list using only the credentials. Nothing here reads or writes the
     * cached city, so a city chosen from this list has to be stored through setLocalCityStrs
     * separately.
     */
    public static  void HotCity(final Context context, final NormalDataCallbackListener<List<HotCityBean>> listener) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                Map<String, Object> params = new HashMap<String,Object>();
                params.put("pwd", Globle_Mode.getLocalUser(context).getPassword());
                params.put("timespan", Globle_Mode.getTimeSpan());
                String soapMethod = "HotCity";
                String str=Globle_Mode.getJson(context, Globle_Mode.getLocalUser(context).getUsername(),params);
                SoapObject request = new SoapObject("http://voip.example/", soapMethod);
                request.addProperty("str",str);
                String result=null;String secret=null;
                try {
                    result=Globle.getFcwRemoteInfo(context,request,soapMethod);
                    secret= AESUtils.decrypt(result, PhoneUtils.getDeviceId(context));
                    if (!TextUtils.isEmpty(secret)) {
                        final JSONObject json = new JSONObject(secret);
                        String retun_code=json.getString("retun_code");
                        String retun_msg=json.getString("retun_msg");
                        int flag=Integer.valueOf(retun_code);
                        if (flag==500) {
                            String data=json.getString("data");
                            Gson gson=new Gson();
                            List<HotCityBean> list =gson.fromJson(data, new TypeToken<List<HotCityBean>>(){}.getType());
                            listener.onSuccess(secret, list);
                        }else{
                            listener.onError(retun_msg);
                        }
                    }else{
                        listener.onError("数据出错，请重试");
                    }
                }catch (ClassCastException e) {
                    listener.onError("获取数据失败，请重试");
                    e.printStackTrace();
                }catch (IOException e1) {
                    listener.onError("获取数据失败，请重试");
                    e1.printStackTrace();
                }catch (XmlPullParserException e2) {
                    listener.onError("数据解析失败，请重试");
                    e2.printStackTrace();
                }catch (JSONException | NumberFormatException | JsonSyntaxException e3) {
                    listener.onError("数据解析失败，请重试");
                    e3.printStackTrace();
                }
            }
        }).start();
    }

    /**
     * Returns a CzcstjBean list for type lx. Its first callback argument is the top-level czcs
     * value from the reply, not retun_msg or the decrypted text.
     */
    public static  void czcstj_v2(final Context context,final String lx, final NormalDataCallbackListener<List<CzcstjBean>> listener) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                Map<String, Object> params = new HashMap<String,Object>();
                params.put("pwd", Globle_Mode.getLocalUser(context).getPassword());
                params.put("timespan", Globle_Mode.getTimeSpan());
                params.put("lx", lx);
                String soapMethod = "czcstj_v2";
                String str=Globle_Mode.getJson(context, Globle_Mode.getLocalUser(context).getUsername(),params);
                SoapObject request = new SoapObject("http://voip.example/", soapMethod);
                request.addProperty("str",str);
                String result=null;String secret=null;
                try {
                    result=Globle.getFcwRemoteInfo(context,request,soapMethod);
                    secret= AESUtils.decrypt(result, PhoneUtils.getDeviceId(context));
                    if (!TextUtils.isEmpty(secret)) {
                        final JSONObject json = new JSONObject(secret);
                        String retun_code=json.getString("retun_code");
                        String retun_msg=json.getString("retun_msg");

                        int flag=Integer.valueOf(retun_code);
                        if (flag==500) {
                            String data=json.getString("data");
                            // czcs is required on success. If it is absent, getString throws
                            // JSONException and the listener gets the parse-failure message even
                            // though data is present.
                            String czcs=json.getString("czcs");
                            Gson gson=new Gson();
                            List<CzcstjBean> list =gson.fromJson(data, new TypeToken<List<CzcstjBean>>() {}.getType());
                            // The caller receives czcs as the message string; for example, a reply
                            // with "czcs":"12" passes "12" alongside the parsed list.
                            listener.onSuccess(czcs, list);
                        }else{
                            listener.onError(retun_msg);
                        }
                    }else{
                        listener.onError("数据出错，请重试");
                    }

                }catch (ClassCastException e) {
                    listener.onError("获取数据失败，请重试");
                    e.printStackTrace();
                }catch (IOException e1) {
                    listener.onError("获取数据失败，请重试");
                    e1.printStackTrace();
                }catch (XmlPullParserException e2) {
                    listener.onError("数据解析失败，请重试");
                    e2.printStackTrace();
                }catch (JSONException | NumberFormatException | JsonSyntaxException e3) {
                    listener.onError("数据解析失败，请重试");
                    e3.printStackTrace();
                }
            }
        }).start();
    }
    /**
     * Sends num, xq, lx, id and jl together with a JSON string the caller builds, and returns one
     * FcwV2PyBean object with the decrypted text.
     */
    public static  void czcslist(final Context context,final String num,final String xq,final String lx,final String id,final String jl,final String json,final NormalDataCallbackListener<FcwV2PyBean> listener) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                Map<String, Object> params = new HashMap<String,Object>();
                params.put("pwd", Globle_Mode.getLocalUser(context).getPassword());
                params.put("timespan", Globle_Mode.getTimeSpan());
                params.put("num", num);
                params.put("xq", xq);
                params.put("lx", lx);
                params.put("id", id);
                params.put("jl", jl);
                //json串以Base64编码传递
                params.put("json", Base64.encodeToString(json.getBytes(), Base64.DEFAULT));
                String soapMethod = "czcslist";
                String str=Globle_Mode.getJson(context, Globle_Mode.getLocalUser(context).getUsername(),params);
                SoapObject request = new SoapObject("http://voip.example/", soapMethod);
                request.addProperty("str",str);
                String result=null;String secret=null;
                try {
                    result=Globle.getFcwRemoteInfo(context,request,soapMethod);
                    secret= AESUtils.decrypt(result, PhoneUtils.getDeviceId(context));
                    if (!TextUtils.isEmpty(secret)) {
                        // This local JSONObject hides the String parameter json only inside the
                        // try block, after the parameter has already been encoded into the map.
                        final JSONObject json = new JSONObject(secret);
                        String retun_code=json.getString("retun_code");
                        String retun_msg=json.getString("retun_msg");
                        int flag=Integer.valueOf(retun_code);
                        if (flag==500) {
                            String data=json.getString("data");
                            Gson gson=new Gson();
                            // A single object is expected, unlike the list-returning calls; its
                            // nested content is defined entirely by FcwV2PyBean.
                            FcwV2PyBean m=gson.fromJson(data,FcwV2PyBean.class);
                            listener.onSuccess(secret, m);
                        }else{
                            listener.onError(retun_msg);
                        }
                    }else{
                        listener.onError("数据出错，请重试");
                    }
                }catch (ClassCastException e) {
                    listener.onError("获取数据失败，请重试");
                    e.printStackTrace();
                }catch (IOException e1) {
                    listener.onError("获取数据失败，请重试");
                    e1.printStackTrace();
                }catch (XmlPullParserException e2) {
                    listener.onError("数据解析失败，请重试");
                    e2.printStackTrace();
                }catch (JSONException | NumberFormatException | JsonSyntaxException e3) {
                    listener.onError("数据解析失败，请重试");
                    e3.printStackTrace();
                }
            }
        }).start();
    }
    /**
     * Loads the detail for one id as a CzcsDetailBean from the fcw_v2 package. That type is
     * distinct from the CzCsDetailsBean returned by AqfyDetail, so the two detail screens cannot
     * share one bean.
     */
    public static  void czcsinfo(final Context context,final String id,final NormalDataCallbackListener<CzcsDetailBean> listener) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                Map<String, Object> params = new HashMap<String,Object>();
                params.put("pwd", Globle_Mode.getLocalUser(context).getPassword());
                params.put("timespan", Globle_Mode.getTimeSpan());
                params.put("id", id);
                String soapMethod = "czcsinfo";
                String str=Globle_Mode.getJson(context, Globle_Mode.getLocalUser(context).getUsername(),params);
                SoapObject request = new SoapObject("http://voip.example/", soapMethod);
                request.addProperty("str",str);
                String result=null;String secret=null;
                try {
                    result=Globle.getFcwRemoteInfo(context,request,soapMethod);
                    secret= AESUtils.decrypt(result, PhoneUtils.getDeviceId(context));
                    if (!TextUtils.isEmpty(secret)) {
                        final JSONObject json = new JSONObject(secret);
                        String retun_code=json.getString("retun_code");
                        String retun_msg=json.getString("retun_msg");

                        int flag=Integer.valueOf(retun_code);
                        if (flag==500) {
                            String data=json.getString("data");
                            Gson gson=new Gson();
                            CzcsDetailBean m =gson.fromJson(data, CzcsDetailBean.class);
                            listener.onSuccess(secret, m);
                        }else{
                            listener.onError(retun_msg);
                        }
                    }else{
                        listener.onError("数据出错，请重试");
                    }
                }catch (ClassCastException e) {
                    listener.onError("获取数据失败，请重试");
                    e.printStackTrace();
                }catch (IOException e1) {
                    listener.onError("获取数据失败，请重试");
                    e1.printStackTrace();
                }catch (XmlPullParserException e2) {
                    listener.onError("数据解析失败，请重试");
                    e2.printStackTrace();
                }catch (JSONException | NumberFormatException | JsonSyntaxException e3) {
                    listener.onError("数据解析失败，请重试");
                    e3.printStackTrace();
                }
            }
        }).start();
    }
    /**
     * Sends fybh and parses data into ScphoneBean. The first callback argument is the bean's own
     * msg value, not retun_msg.
     */
    public static  void scphone(final Context context,final String fybh,final NormalDataCallbackListener<ScphoneBean> listener) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                Map<String, Object> params = new HashMap<String,Object>();
                params.put("pwd", Globle_Mode.getLocalUser(context).getPassword());
                params.put("timespan", Globle_Mode.getTimeSpan());
                params.put("fybh", fybh);
                String soapMethod = "scphone";
                String str=Globle_Mode.getJson(context, Globle_Mode.getLocalUser(context).getUsername(),params);
                SoapObject request = new SoapObject("http://voip.example/", soapMethod);
                request.addProperty("str",str);
                String result=null;String secret=null;
                try {
                    result=Globle.getFcwRemoteInfo(context,request,soapMethod);
                    secret= AESUtils.decrypt(result, PhoneUtils.getDeviceId(context));
                    if (!TextUtils.isEmpty(secret)) {
                        final JSONObject json = new JSONObject(secret);
                        String retun_code=json.getString("retun_code");
                        String retun_msg=json.getString("retun_msg");
                        int flag=Integer.valueOf(retun_code);
                        if (flag==500) {
                            String data=json.getString("data");
                            Gson gson=new Gson();
                            ScphoneBean m=gson.fromJson(data, ScphoneBean.class);
                            // The text shown to the user comes from inside data, so the server can
                            // send a message specific to this result; retun_msg is read but used
                            // only on failure.
                            listener.onSuccess(m.getMsg(), m);
                        }else{
                            listener.onError(retun_msg);
                        }
                    }else{
                        listener.onError("数据出错，请重试");
                    }
                }catch (ClassCastException e) {
                    listener.onError("获取数据失败，请重试");
                    e.printStackTrace();
                }catch (IOException e1) {
                    listener.onError("获取数据失败，请重试");
                    e1.printStackTrace();
                }catch (XmlPullParserException e2) {
                    listener.onError("数据解析失败，请重试");
                    e2.printStackTrace();
                }catch (JSONException | NumberFormatException | JsonSyntaxException e3) {
                    listener.onError("数据解析失败，请重试");
                    e3.printStackTrace();
                }
            }
        }).start();
    }
    /**
     * Sends czcsid and bz and reports success or failure with retun_msg.
     */
    public static  void shensu_add(final Context context,final String czcsid,final String bz,final NormalDataCallbackListener<Object> listener) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                Map<String, Object> params = new HashMap<String,Object>();
                params.put("pwd", Globle_Mode.getLocalUser(context).getPassword());
                params.put("timespan", Globle_Mode.getTimeSpan());
                params.put("czcsid", czcsid);
                params.put("bz", bz);
                String soapMethod = "shensu_add";
                String str=Globle_Mode.getJson(context, Globle_Mode.getLocalUser(context).getUsername(),params);
                SoapObject request = new SoapObject("http://voip.example/", soapMethod);
                request.addProperty("str",str);
                String result=null;String secret=null;
                try {
                    result=Globle.getFcwRemoteInfo(context,request,soapMethod);
                    secret= AESUtils.decrypt(result, PhoneUtils.getDeviceId(context));
                    if (!TextUtils.isEmpty(secret)) {
                        final JSONObject json = new JSONObject(secret);
                        String retun_code=json.getString("retun_code");
                        String retun_msg=json.getString("retun_msg");
                        int flag=Integer.valueOf(retun_code);
                        if (flag==500) {
                            // No payload on success; the caller keeps czcsid if it needs to mark
                            // the entry locally.
                            listener.onSuccess(retun_msg,null);
                        }else{
                            listener.onError(retun_msg);
                        }
                    }else{
                        listener.onError("数据出错，请重试");
                    }
                }catch (ClassCastException e) {
                    listener.onError("获取数据失败，请重试");
                    e.printStackTrace();
                }catch (IOException e1) {
                    listener.onError("获取数据失败，请重试");
                    e1.printStackTrace();
                }catch (XmlPullParserException e2) {
                    listener.onError("数据解析失败，请重试");
                    e2.printStackTrace();
                }catch (JSONException | NumberFormatException e3) {
                    listener.onError("数据解析失败，请重试");
                    e3.printStackTrace();
                }
            }
        }).start();
    }
    /**
     * Sends a single id; fyscdel sends the identical key, so only the SOAP method name separates
     * adding from removing.
     */
    public static  void fyscadd(final Context context,final String id,final NormalDataCallbackListener<Object> listener) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                Map<String, Object> params = new HashMap<String,Object>();
                params.put("pwd", Globle_Mode.getLocalUser(context).getPassword());
                params.put("timespan", Globle_Mode.getTimeSpan());
                params.put("id", id);
                String soapMethod = "fyscadd";
                String str=Globle_Mode.getJson(context, Globle_Mode.getLocalUser(context).getUsername(),params);
                SoapObject request = new SoapObject("http://voip.example/", soapMethod);
                request.addProperty("str",str);
                String result=null;String secret=null;
                try {
                    result=Globle.getFcwRemoteInfo(context,request,soapMethod);
                    secret= AESUtils.decrypt(result, PhoneUtils.getDeviceId(context));
                    if (!TextUtils.isEmpty(secret)) {
                        final JSONObject json = new JSONObject(secret);
                        String retun_code=json.getString("retun_code");
                        String retun_msg=json.getString("retun_msg");
                        int flag=Integer.valueOf(retun_code);
                        if (flag==500) {
                            // Success carries only retun_msg, so any local marker, such as a
                            // toggled icon, must be updated by the caller.
                            listener.onSuccess(retun_msg,null);
                        }else{
                            listener.onError(retun_msg);
                        }
                    }else{
                        listener.onError("数据出错，请重试");
                    }
                }catch (ClassCastException e) {
                    listener.onError("获取数据失败，请重试");
                    e.printStackTrace();
                }catch (IOException e1) {
                    listener.onError("获取数据失败，请重试");
                    e1.printStackTrace();
                }catch (XmlPullParserException e2) {
                    listener.onError("数据解析失败，请重试");
                    e2.printStackTrace();
                }catch (JSONException | NumberFormatException e3) {
                    listener.onError("数据解析失败，请重试");
                    e3.printStackTrace();
                }
            }
        }).start();
    }
    /**
     * Counterpart of fyscadd with the same id key. Because each call gets its own thread, calling
     * add and then delete quickly on one id does not guarantee the server sees them in that order.
     */
    public static  void fyscdel(final Context context,final String id,final NormalDataCallbackListener<Object> listener) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                Map<String, Object> params = new HashMap<String,Object>();
                params.put("pwd", Globle_Mode.getLocalUser(context).getPassword());
                params.put("timespan", Globle_Mode.getTimeSpan());
                params.put("id", id);
                String soapMethod = "fyscdel";
                String str=Globle_Mode.getJson(context, Globle_Mode.getLocalUser(context).getUsername(),params);
                SoapObject request = new SoapObject("http://voip.example/", soapMethod);
                request.addProperty("str",str);
                String result=null;String secret=null;
                try {
                    result=Globle.getFcwRemoteInfo(context,request,soapMethod);
                    secret= AESUtils.decrypt(result, PhoneUtils.getDeviceId(context));
                    if (!TextUtils.isEmpty(secret)) {
                        final JSONObject json = new JSONObject(secret);
                        String retun_code=json.getString("retun_code");
                        String retun_msg=json.getString("retun_msg");
                        int flag=Integer.valueOf(retun_code);
                        if (flag==500) {
                            listener.onSuccess(retun_msg,null);
                        }else{
                            listener.onError(retun_msg);
                        }
                    }else{
                        listener.onError("数据出错，请重试");
                    }
                }catch (ClassCastException e) {
                    listener.onError("获取数据失败，请重试");
                    e.printStackTrace();
                }catch (IOException e1) {
                    listener.onError("获取数据失败，请重试");
                    e1.printStackTrace();
                }catch (XmlPullParserException e2) {
                    listener.onError("数据解析失败，请重试");
                    e2.printStackTrace();
                }catch (JSONException | NumberFormatException e3) {
                    listener.onError("数据解析失败，请重试");
                    e3.printStackTrace();
                }
            }
        }).start();
    }
    /**
     * Sends only the credentials and returns an SsyyBean with retun_msg.
     */
    public static  void ssyy(final Context context,final NormalDataCallbackListener<SsyyBean> listener) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                Map<String, Object> params = new HashMap<String,Object>();
                params.put("pwd", Globle_Mode.getLocalUser(context).getPassword());
                params.put("timespan", Globle_Mode.getTimeSpan());
                String soapMethod = "ssyy";
                String str=Globle_Mode.getJson(context, Globle_Mode.getLocalUser(context).getUsername(),params);
                SoapObject request = new SoapObject("http://voip.example/", soapMethod);
                request.addProperty("str",str);
                String result=null;String secret=null;
                try {
                    result=Globle.getFcwRemoteInfo(context,request,soapMethod);
                    secret= AESUtils.decrypt(result, PhoneUtils.getDeviceId(context));
                    if (!TextUtils.isEmpty(secret)) {
                        final JSONObject json = new JSONObject(secret);
                        String retun_code=json.getString("retun_code");
                        String retun_msg=json.getString("retun_msg");
                        int flag=Integer.valueOf(retun_code);
                        if (flag==500) {
                            String data=json.getString("data");
                            Gson gson=new Gson();
                            // data must be an object; a JSON null in data produces a null bean,
                            // which is still passed to onSuccess.
                            SsyyBean m=gson.fromJson(data, SsyyBean.class);
                            listener.onSuccess(retun_msg,m);
                        }else{
                            listener.onError(retun_msg);
                        }
                    }else{
                        listener.onError("数据出错，请重试");
                    }
                }catch (ClassCastException e) {
                    listener.onError("获取数据失败，请重试");
                    e.printStackTrace();
                }catch (IOException e1) {
                    listener.onError("获取数据失败，请重试");
                    e1.printStackTrace();
                }catch (XmlPullParserException e2) {
                    listener.onError("数据解析失败，请重试");
                    e2.printStackTrace();
                }catch (JSONException | NumberFormatException | JsonSyntaxException e3) {
                    listener.onError("数据解析失败，请重试");
                    e3.printStackTrace();
                }
            }
        }).start();
    }
    /**
     * Sends id, ssid and ssms to fyss; success carries retun_msg and a null payload.
     */
    public static  void fyss(final Context context,final String id,final String ssid,final String ssms,final NormalDataCallbackListener<Object> listener) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                Map<String, Object> params = new HashMap<String,Object>();
                params.put("pwd", Globle_Mode.getLocalUser(context).getPassword());
                params.put("timespan", Globle_Mode.getTimeSpan());
                params.put("id", id);
                params.put("ssid", ssid);
                params.put("ssms", ssms);
                String soapMethod = "fyss";
                String str=Globle_Mode.getJson(context, Globle_Mode.getLocalUser(context).getUsername(),params);
                SoapObject request = new SoapObject("http://voip.example/", soapMethod);
                request.addProperty("str",str);
                String result=null;String secret=null;
                try {
                    result=Globle.getFcwRemoteInfo(context,request,soapMethod);
                    secret= AESUtils.decrypt(result, PhoneUtils.getDeviceId(context));
                    if (!TextUtils.isEmpty(secret)) {
                        final JSONObject json = new JSONObject(secret);
                        String retun_code=json.getString("retun_code");
                        String retun_msg=json.getString("retun_msg");
                        int flag=Integer.valueOf(retun_code);
                        if (flag==500) {
                            listener.onSuccess(retun_msg,null);
                        }else{
                            listener.onError(retun_msg);
                        }
                    }else{
                        listener.onError("数据出错，请重试");
                    }
                }catch (ClassCastException e) {
                    listener.onError("获取数据失败，请重试");
                    e.printStackTrace();
                }catch (IOException e1) {
                    listener.onError("获取数据失败，请重试");
                    e1.printStackTrace();
                }catch (XmlPullParserException e2) {
                    listener.onError("数据解析失败，请重试");
                    e2.printStackTrace();
                }catch (JSONException | NumberFormatException e3) {
                    listener.onError("数据解析失败，请重试");
                    e3.printStackTrace();
                }
            }
        }).start();
    }
    /**
     * Sends only the credentials and returns a JfjgBean list with retun_msg.
     */
    public static  void jfjg(final Context context,final NormalDataCallbackListener<List<JfjgBean>> listener) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                Map<String, Object> params = new HashMap<String,Object>();
                params.put("pwd", Globle_Mode.getLocalUser(context).getPassword());
                params.put("timespan", Globle_Mode.getTimeSpan());
                String soapMethod = "jfjg";
                String str=Globle_Mode.getJson(context, Globle_Mode.getLocalUser(context).getUsername(),params);
                SoapObject request = new SoapObject("http://voip.example/", soapMethod);
                request.addProperty("str",str);
                String result=null;String secret=null;
                try {
                    result=Globle.getFcwRemoteInfo(context,request,soapMethod);
                    secret= AESUtils.decrypt(result, PhoneUtils.getDeviceId(context));
                    if (!TextUtils.isEmpty(secret)) {
                        final JSONObject json = new JSONObject(secret);
                        String retun_code=json.getString("retun_code");
                        String retun_msg=json.getString("retun_msg");
                        int flag=Integer.valueOf(retun_code);
                        if (flag==500) {
                            String data=json.getString("data");
                            Gson gson=new Gson();
                            List<JfjgBean> list=gson.fromJson(data, new TypeToken<List<JfjgBean>>(){}.getType());
                            listener.onSuccess(retun_msg,list);
                        }else{
                            listener.onError(retun_msg);
                        }
                    }else{
                        listener.onError("数据出错，请重试");
                    }
                }catch (ClassCastException e) {
                    listener.onError("获取数据失败，请重试");
                    e.printStackTrace();
                }catch (IOException e1) {
                    listener.onError("获取数据失败，请重试");
                    e1.printStackTrace();
                }catch (XmlPullParserException e2) {
                    listener.onError("数据解析失败，请重试");
                    e2.printStackTrace();
                }catch (JSONException | NumberFormatException | JsonSyntaxException e3) {
                    listener.onError("数据解析失败，请重试");
                    e3.printStackTrace();
                }
            }
        }).start();
    }
    /**
     * Sends num and parses data into FcwHomeBean. The key num also appears in czcslist, qzqg_lst
     * and qzqg_wd, each with its own meaning for the server.
     */
    public static  void czcssy(final Context context,final String num,final NormalDataCallbackListener<FcwHomeBean> listener) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                Map<String, Object> params = new HashMap<String,Object>();
                params.put("pwd", Globle_Mode.getLocalUser(context).getPassword());
                params.put("timespan", Globle_Mode.getTimeSpan());
                params.put("num", num);
                String soapMethod = "czcssy";
                String str=Globle_Mode.getJson(context, Globle_Mode.getLocalUser(context).getUsername(),params);
                SoapObject request = new SoapObject("http://voip.example/", soapMethod);
                request.addProperty("str",str);
                String result=null;String secret=null;
                try {
                    result=Globle.getFcwRemoteInfo(context,request,soapMethod);
                    secret= AESUtils.decrypt(result, PhoneUtils.getDeviceId(context));
                    if (!TextUtils.isEmpty(secret)) {
                        final JSONObject json = new JSONObject(secret);
                        String retun_code=json.getString("retun_code");
                        String retun_msg=json.getString("retun_msg");
                        int flag=Integer.valueOf(retun_code);
                        if (flag==500) {
                            String data=json.getString("data");
                            Gson gson=new Gson();
                            // The object is passed with retun_msg, not the decrypted text, so
                            // top-level keys other than data are not available to the caller here.
                            FcwHomeBean m=gson.fromJson(data,FcwHomeBean.class);
                            listener.onSuccess(retun_msg, m);
                        }else{
                            listener.onError(retun_msg);
                        }
                    }else{
                        listener.onError("数据出错，请重试");
                    }
                }catch (ClassCastException e) {
                    listener.onError("获取数据失败，请重试");
                    e.printStackTrace();
                }catch (IOException e1) {
                    listener.onError("获取数据失败，请重试");
                    e1.printStackTrace();
                }catch (XmlPullParserException e2) {
                    listener.onError("数据解析失败，请重试");
                    e2.printStackTrace();
                }catch (JSONException | NumberFormatException | JsonSyntaxException e3) {
                    listener.onError("数据解析失败，请重试");
                    e3.printStackTrace();
                }
            }
        }).start();
    }
    /**
     * Returns ScbRecordBean entries filtered by lx, with retun_msg.
     */
    public static  void cwlist(final Context context,final String lx,final NormalDataCallbackListener<List<ScbRecordBean>> listener) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                Map<String, Object> params = new HashMap<String,Object>();
                params.put("pwd", Globle_Mode.getLocalUser(context).getPassword());
                params.put("timespan", Globle_Mode.getTimeSpan());
                params.put("lx", lx);
                String soapMethod = "cwlist";
                String str=Globle_Mode.getJson(context, Globle_Mode.getLocalUser(context).getUsername(),params);
                SoapObject request = new SoapObject("http://voip.example/", soapMethod);
                request.addProperty("str",str);
                String result=null;String secret=null;
                try {
                    result=Globle.getFcwRemoteInfo(context,request,soapMethod);
                    secret= AESUtils.decrypt(result, PhoneUtils.getDeviceId(context));
                    if (!TextUtils.isEmpty(secret)) {
                        final JSONObject json = new JSONObject(secret);
                        String retun_code=json.getString("retun_code");
                        String retun_msg=json.getString("retun_msg");
                        int flag=Integer.valueOf(retun_code);
                        if (flag==500) {
                            String data=json.getString("data");
                            Gson gson=new Gson();
                            // The order of the list follows the JSON array; nothing here sorts or
                            // groups it.
                            List<ScbRecordBean> list=gson.fromJson(data, new TypeToken<List<ScbRecordBean>>(){}.getType());
                            listener.onSuccess(retun_msg,list);
                        }else{
                            listener.onError(retun_msg);
                        }
                    }else{
                        listener.onError("数据出错，请重试");
                    }
                }catch (ClassCastException e) {
                    listener.onError("获取数据失败，请重试");
                    e.printStackTrace();
                }catch (IOException e1) {
                    listener.onError("获取数据失败，请重试");
                    e1.printStackTrace();
                }catch (XmlPullParserException e2) {
                    listener.onError("数据解析失败，请重试");
                    e2.printStackTrace();
                }catch (JSONException | NumberFormatException | JsonSyntaxException e3) {
                    listener.onError("数据解析失败，请重试");
                    e3.printStackTrace();
                }
            }
        }).start();
    }
    /**
     * Sends the amount string dhje and returns an ScbCallbackBean, the same type txsq returns.
     */
    public static  void dhjf(final Context context,final String dhje,final NormalDataCallbackListener<ScbCallbackBean> listener) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                Map<String, Object> params = new HashMap<String,Object>();
                params.put("pwd", Globle_Mode.getLocalUser(context).getPassword());
                params.put("timespan", Globle_Mode.getTimeSpan());
                // The amount is passed as the caller's string, with no parsing or range check
                // here.
                params.put("dhje", dhje);
                String soapMethod = "dhjf";
                String str=Globle_Mode.getJson(context, Globle_Mode.getLocalUser(context).getUsername(),params);
                SoapObject request = new SoapObject("http://voip.example/", soapMethod);
                request.addProperty("str",str);
                String result=null;String secret=null;
                try {
                    result=Globle.getFcwRemoteInfo(context,request,soapMethod);
                    secret= AESUtils.decrypt(result, PhoneUtils.getDeviceId(context));
                    if (!TextUtils.isEmpty(secret)) {
                        final JSONObject json = new JSONObject(secret);
                        String retun_code=json.getString("retun_code");
                        String retun_msg=json.getString("retun_msg");
                        int flag=Integer.valueOf(retun_code);
                        if (flag==500) {
                            String data=json.getString("data");
                            Gson gson=new Gson();
                            ScbCallbackBean m=gson.fromJson(data,ScbCallbackBean.class);
                            listener.onSuccess(retun_msg,m);
                        }else{
                            listener.onError(retun_msg);
                        }
                    }else{
                        listener.onError("数据出错，请重试");
                    }
                }catch (ClassCastException e) {
                    listener.onError("获取数据失败，请重试");
                    e.printStackTrace();
                }catch (IOException e1) {
                    listener.onError("获取数据失败，请重试");
                    e1.printStackTrace();
                }catch (XmlPullParserException e2) {
                    listener.onError("数据解析失败，请重试");
                    e2.printStackTrace();
                }catch (JSONException | NumberFormatException | JsonSyntaxException e3) {
                    listener.onError("数据解析失败，请重试");
                    e3.printStackTrace();
                }
            }
        }).start();
    }
    /**
     * Sends txje and txzh. It shares ScbCallbackBean with dhjf, so one handler can process both
     * replies.
     */
    public static  void txsq(final Context context,final String txje,final String txzh,final NormalDataCallbackListener<ScbCallbackBean> listener) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                Map<String, Object> params = new HashMap<String,Object>();
                params.put("pwd", Globle_Mode.getLocalUser(context).getPassword());
                params.put("timespan", Globle_Mode.getTimeSpan());
                params.put("txje", txje);
                params.put("txzh", txzh);
                String soapMethod = "txsq";
                String str=Globle_Mode.getJson(context, Globle_Mode.getLocalUser(context).getUsername(),params);
                SoapObject request = new SoapObject("http://voip.example/", soapMethod);
                request.addProperty("str",str);
                String result=null;String secret=null;
                try {
                    result=Globle.getFcwRemoteInfo(context,request,soapMethod);
                    secret= AESUtils.decrypt(result, PhoneUtils.getDeviceId(context));
                    if (!TextUtils.isEmpty(secret)) {
                        final JSONObject json = new JSONObject(secret);
                        String retun_code=json.getString("retun_code");
                        String retun_msg=json.getString("retun_msg");
                        int flag=Integer.valueOf(retun_code);
                        if (flag==500) {
                            String data=json.getString("data");
                            Gson gson=new Gson();
                            // On any code other than 500, no bean is built and the caller only
                            // gets retun_msg through onError.
                            ScbCallbackBean m=gson.fromJson(data,ScbCallbackBean.class);
                            listener.onSuccess(retun_msg,m);
                        }else{
                            listener.onError(retun_msg);
                        }
                    }else{
                        listener.onError("数据出错，请重试");
                    }
                }catch (ClassCastException e) {
                    listener.onError("获取数据失败，请重试");
                    e.printStackTrace();
                }catch (IOException e1) {
                    listener.onError("获取数据失败，请重试");
                    e1.printStackTrace();
                }catch (XmlPullParserException e2) {
                    listener.onError("数据解析失败，请重试");
                    e2.printStackTrace();
                }catch (JSONException | NumberFormatException | JsonSyntaxException e3) {
                    listener.onError("数据解析失败，请重试");
                    e3.printStackTrace();
                }
            }
        }).start();
    }
    /**
     * Sends only the credentials and returns a DistanceBean list with retun_msg.
     */
    public static  void fjjl(final Context context,final NormalDataCallbackListener<List<DistanceBean>> listener) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                Map<String, Object> params = new HashMap<String,Object>();
                params.put("pwd", Globle_Mode.getLocalUser(context).getPassword());
                params.put("timespan", Globle_Mode.getTimeSpan());
                String soapMethod = "fjjl";
                String str=Globle_Mode.getJson(context, Globle_Mode.getLocalUser(context).getUsername(),params);
                SoapObject request = new SoapObject("http://voip.example/", soapMethod);
                request.addProperty("str",str);
                String result=null;String secret=null;
                try {
                    result=Globle.getFcwRemoteInfo(context,request,soapMethod);
                    secret= AESUtils.decrypt(result, PhoneUtils.getDeviceId(context));
                    if (!TextUtils.isEmpty(secret)) {
                        final JSONObject json = new JSONObject(secret);
                        String retun_code=json.getString("retun_code");
                        String retun_msg=json.getString("retun_msg");
                        int flag=Integer.valueOf(retun_code);
                        if (flag==500) {
                            String data=json.getString("data");
                            Gson gson=new Gson();
                            List<DistanceBean> list =gson.fromJson(data, new TypeToken<List<DistanceBean>>(){}.getType());
                            listener.onSuccess(retun_msg, list);
                        }else{
                            listener.onError(retun_msg);
                        }
                    }else{
                        listener.onError("数据出错，请重试");
                    }
                }catch (ClassCastException e) {
                    listener.onError("获取数据失败，请重试");
                    e.printStackTrace();
                }catch (IOException e1) {
                    listener.onError("获取数据失败，请重试");
                    e1.printStackTrace();
                }catch (XmlPullParserException e2) {
                    listener.onError("数据解析失败，请重试");
                    e2.printStackTrace();
                }catch (JSONException | NumberFormatException | JsonSyntaxException e3) {
                    listener.onError("数据解析失败，请重试");
                    e3.printStackTrace();
                }
            }
        }).start();
    }
    /**
     * Sends name and returns a FyxqBean list; an empty name is still sent, as the empty string.
     */
    public static  void fyxq(final Context context,final String name,final NormalDataCallbackListener<List<FyxqBean>> listener) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                Map<String, Object> params = new HashMap<String,Object>();
                params.put("pwd", Globle_Mode.getLocalUser(context).getPassword());
                params.put("timespan", Globle_Mode.getTimeSpan());
                params.put("name", name);
                String soapMethod = "fyxq";
                String str=Globle_Mode.getJson(context, Globle_Mode.getLocalUser(context).getUsername(),params);
                SoapObject request = new SoapObject("http://voip.example/", soapMethod);
                request.addProperty("str",str);
                String result=null;String secret=null;
                try {
                    result=Globle.getFcwRemoteInfo(context,request,soapMethod);
                    secret= AESUtils.decrypt(result, PhoneUtils.getDeviceId(context));
                    if (!TextUtils.isEmpty(secret)) {
                        final JSONObject json = new JSONObject(secret);
                        String retun_code=json.getString("retun_code");
                        String retun_msg=json.getString("retun_msg");

                        int flag=Integer.valueOf(retun_code);
                        if (flag==500) {
                            String data=json.getString("data");
                            Gson gson=new Gson();
                            // Each match becomes one FyxqBean; an empty array means no match,
                            // which still reaches onSuccess rather than onError.
                            List<FyxqBean> list=gson.fromJson(data, new TypeToken<List<FyxqBean>>(){}.getType());
                            listener.onSuccess(retun_msg, list);
                        }else{
                            listener.onError(retun_msg);
                        }
                    }else{
                        listener.onError("数据出错，请重试");
                    }
                }catch (ClassCastException e) {
                    listener.onError("获取数据失败，请重试");
                    e.printStackTrace();
                }catch (IOException e1) {
                    listener.onError("获取数据失败，请重试");
                    e1.printStackTrace();
                }catch (XmlPullParserException e2) {
                    listener.onError("数据解析失败，请重试");
                    e2.printStackTrace();
                }catch (JSONException | NumberFormatException | JsonSyntaxException e3) {
                    listener.onError("数据解析失败，请重试");
                    e3.printStackTrace();
                }
            }
        }).start();
    }
    /**
     * Returns TxRecordBean entries filtered by zt, with retun_msg.
     */
    public static  void txlist(final Context context,final String zt,final NormalDataCallbackListener<List<TxRecordBean>> listener) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                Map<String, Object> params = new HashMap<String,Object>();
                params.put("pwd", Globle_Mode.getLocalUser(context).getPassword());
                params.put("timespan", Globle_Mode.getTimeSpan());
                params.put("zt", zt);
                String soapMethod = "txlist";
                String str=Globle_Mode.getJson(context, Globle_Mode.getLocalUser(context).getUsername(),params);
                SoapObject request = new SoapObject("http://voip.example/", soapMethod);
                request.addProperty("str",str);
                String result=null;String secret=null;
                try {
                    result=Globle.getFcwRemoteInfo(context,request,soapMethod);
                    secret= AESUtils.decrypt(result, PhoneUtils.getDeviceId(context));
                    if (!TextUtils.isEmpty(secret)) {
                        final JSONObject json = new JSONObject(secret);
                        String retun_code=json.getString("retun_code");
                        String retun_msg=json.getString("retun_msg");
                        int flag=Integer.valueOf(retun_code);
                        if (flag==500) {
                            String data=json.getString("data");
                            Gson gson=new Gson();
                            List<TxRecordBean> list=gson.fromJson(data, new TypeToken<List<TxRecordBean>>(){}.getType());
                            listener.onSuccess(retun_msg, list);
                        }else{
                            listener.onError(retun_msg);
                        }
                    }else{
                        listener.onError("数据出错，请重试");
                    }
                }catch (ClassCastException e) {
                    listener.onError("获取数据失败，请重试");
                    e.printStackTrace();
                }catch (IOException e1) {
                    listener.onError("获取数据失败，请重试");
                    e1.printStackTrace();
                }catch (XmlPullParserException e2) {
                    listener.onError("数据解析失败，请重试");
                    e2.printStackTrace();
                }catch (JSONException | NumberFormatException | JsonSyntaxException e3) {
                    listener.onError("数据解析失败，请重试");
                    e3.printStackTrace();
                }
            }
        }).start();
    }
    /**
     * Sends only the credentials and returns one ScbdhBean with retun_msg.
     */
    public static  void scbdh(final Context context,final NormalDataCallbackListener<ScbdhBean> listener) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                Map<String, Object> params = new HashMap<String,Object>();
                params.put("pwd", Globle_Mode.getLocalUser(context).getPassword());
                params.put("timespan", Globle_Mode.getTimeSpan());
                String soapMethod = "scbdh";
                String str=Globle_Mode.getJson(context, Globle_Mode.getLocalUser(context).getUsername(),params);
                SoapObject request = new SoapObject("http://voip.example/", soapMethod);
                request.addProperty("str",str);
                String result=null;String secret=null;
                try {
                    result=Globle.getFcwRemoteInfo(context,request,soapMethod);
                    secret= AESUtils.decrypt(result, PhoneUtils.getDeviceId(context));
                    if (!TextUtils.isEmpty(secret)) {
                        final JSONObject json = new JSONObject(secret);
                        String retun_code=json.getString("retun_code");
                        String retun_msg=json.getString("retun_msg");
                        int flag=Integer.valueOf(retun_code);
                        if (flag==500) {
                            String data=json.getString("data");
                            Gson gson=new Gson();
                            ScbdhBean m=gson.fromJson(data, ScbdhBean.class);
                            listener.onSuccess(retun_msg,m);
                        }else{
                            listener.onError(retun_msg);
                        }
                    }else{
                        listener.onError("数据出错，请重试");
                    }
                }catch (ClassCastException e) {
                    listener.onError("获取数据失败，请重试");
                    e.printStackTrace();
                }catch (IOException e1) {
                    listener.onError("获取数据失败，请重试");
                    e1.printStackTrace();
                }catch (XmlPullParserException e2) {
                    listener.onError("数据解析失败，请重试");
                    e2.printStackTrace();
                }catch (JSONException | NumberFormatException | JsonSyntaxException e3) {
                    listener.onError("数据解析失败，请重试");
                    e3.printStackTrace();
                }
            }
        }).start();

    }
    /**
     * Sends lx, jg, hx and dq and hands back data as an org.json JSONObject instead of a bean.
     * Callers read fields by name and handle JSONException for missing keys themselves.
     */
    public static  void jgjf(final Context context,final String lx,final String jg,final String hx,final String dq,final NormalDataCallbackListener<JSONObject> listener) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                Map<String, Object> params = new HashMap<String,Object>();
                params.put("pwd", Globle_Mode.getLocalUser(context).getPassword());
                params.put("timespan", Globle_Mode.getTimeSpan());
                params.put("lx", lx);
                params.put("jg", jg);
                params.put("hx", hx);
                params.put("dq", dq);
                String soapMethod = "jgjf";
                String str=Globle_Mode.getJson(context, Globle_Mode.getLocalUser(context).getUsername(),params);
                SoapObject request = new SoapObject("http://voip.example/", soapMethod);
                request.addProperty("str",str);
                String result=null;String secret=null;
                try {
                    result=Globle.getFcwRemoteInfo(context,request,soapMethod);
                    secret= AESUtils.decrypt(result, PhoneUtils.getDeviceId(context));
                    if (!TextUtils.isEmpty(secret)) {
                        final JSONObject json = new JSONObject(secret);
                        String retun_code=json.getString("retun_code");
                        String retun_msg=json.getString("retun_msg");
                        int flag=Integer.valueOf(retun_code);
                        if (flag==500) {
                            String data=json.getString("data");
                            // data must be a JSON object; an array or plain value makes this
                            // constructor throw JSONException, reported as a parse failure. No
                            // Gson is used, which is why the catch list omits JsonSyntaxException.
                            JSONObject j=new JSONObject(data);
                            listener.onSuccess(retun_msg,j);
                        }else{
                            listener.onError(retun_msg);
                        }
                    }else{
                        listener.onError("数据出错，请重试");
                    }
                }catch (ClassCastException e) {
                    listener.onError("获取数据失败，请重试");
                    e.printStackTrace();
                }catch (IOException e1) {
                    listener.onError("获取数据失败，请重试");
                    e1.printStackTrace();
                }catch (XmlPullParserException e2) {
                    listener.onError("数据解析失败，请重试");
                    e2.printStackTrace();
                }catch (JSONException | NumberFormatException e3) {
                    listener.onError("数据解析失败，请重试");
                    e3.printStackTrace();
                }
            }
        }).start();
    }
    /**
     * Same fybh key and ScphoneBean result as scphone, including the bean's msg as the first
     * argument, but sent to the bddh operation.
     */
    public static  void bddh(final Context context,final String fybh,final NormalDataCallbackListener<ScphoneBean> listener) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                Map<String, Object> params = new HashMap<String,Object>();
                params.put("pwd", Globle_Mode.getLocalUser(context).getPassword());
                params.put("timespan", Globle_Mode.getTimeSpan());
                params.put("fybh", fybh);
                String soapMethod = "bddh";
                String str=Globle_Mode.getJson(context, Globle_Mode.getLocalUser(context).getUsername(),params);
                SoapObject request = new SoapObject("http://voip.example/", soapMethod);
                request.addProperty("str",str);
                String result=null;String secret=null;
                try {
                    result=Globle.getFcwRemoteInfo(context,request,soapMethod);
                    secret= AESUtils.decrypt(result, PhoneUtils.getDeviceId(context));
                    if (!TextUtils.isEmpty(secret)) {
                        final JSONObject json = new JSONObject(secret);
                        String retun_code=json.getString("retun_code");
                        String retun_msg=json.getString("retun_msg");
                        int flag=Integer.valueOf(retun_code);
                        if (flag==500) {
                            String data=json.getString("data");
                            Gson gson=new Gson();
                            ScphoneBean m=gson.fromJson(data, ScphoneBean.class);
                            // The message comes from the bean's msg value, as in scphone;
                            // retun_msg is used only on the failure path.
                            listener.onSuccess(m.getMsg(), m);
                        }else{
                            listener.onError(retun_msg);
                        }
                    }else{
                        listener.onError("数据出错，请重试");
                    }
                }catch (ClassCastException e) {
                    listener.onError("获取数据失败，请重试");
                    e.printStackTrace();
                }catch (IOException e1) {
                    listener.onError("获取数据失败，请重试");
                    e1.printStackTrace();
                }catch (XmlPullParserException e2) {
                    listener.onError("数据解析失败，请重试");
                    e2.printStackTrace();
                }catch (JSONException | NumberFormatException | JsonSyntaxException e3) {
                    listener.onError("数据解析失败，请重试");
                    e3.printStackTrace();
                }
            }
        }).start();
    }
    /**
     * Sends a single id and reports only success or failure, with retun_msg and a null payload.
     */
    public static  void gmjf(final Context context,final String id,final NormalDataCallbackListener<Object> listener) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                Map<String, Object> params = new HashMap<String,Object>();
                params.put("pwd", Globle_Mode.getLocalUser(context).getPassword());
                params.put("timespan", Globle_Mode.getTimeSpan());
                params.put("id", id);
                String soapMethod = "gmjf";
                String str=Globle_Mode.getJson(context, Globle_Mode.getLocalUser(context).getUsername(),params);
                SoapObject request = new SoapObject("http://voip.example/", soapMethod);
                request.addProperty("str",str);
                String result=null;String secret=null;
                try {
                    result=Globle.getFcwRemoteInfo(context,request,soapMethod);
                    secret= AESUtils.decrypt(result, PhoneUtils.getDeviceId(context));
                    if (!TextUtils.isEmpty(secret)) {
                        final JSONObject json = new JSONObject(secret);
                        String retun_code=json.getString("retun_code");
                        String retun_msg=json.getString("retun_msg");
                        int flag=Integer.valueOf(retun_code);
                        if (flag==500) {
                            listener.onSuccess(retun_msg, null);
                        }else{
                            listener.onError(retun_msg);
                        }
                    }else{
                        listener.onError("数据出错，请重试");
                    }
                }catch (ClassCastException e) {
                    listener.onError("获取数据失败，请重试");
                    e.printStackTrace();
                }catch (IOException e1) {
                    listener.onError("获取数据失败，请重试");
                    e1.printStackTrace();
                }catch (XmlPullParserException e2) {
                    listener.onError("数据解析失败，请重试");
                    e2.printStackTrace();
                }catch (JSONException | NumberFormatException e3) {
                    listener.onError("数据解析失败，请重试");
                    e3.printStackTrace();
                }

            }
        }).start();
    }
    /**
     * Returns JfRecordBean entries filtered by lx, with retun_msg.
     */
    public static  void jflist(final Context context,final String lx,final NormalDataCallbackListener<List<JfRecordBean>> listener) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                Map<String, Object> params = new HashMap<String,Object>();
                params.put("pwd", Globle_Mode.getLocalUser(context).getPassword());
                params.put("timespan", Globle_Mode.getTimeSpan());
                params.put("lx", lx);
                String soapMethod = "jflist";
                String str=Globle_Mode.getJson(context, Globle_Mode.getLocalUser(context).getUsername(),params);
                SoapObject request = new SoapObject("http://voip.example/", soapMethod);
                request.addProperty("str",str);
                String result=null;String secret=null;
                try {
                    result=Globle.getFcwRemoteInfo(context,request,soapMethod);
                    secret= AESUtils.decrypt(result, PhoneUtils.getDeviceId(context));
                    if (!TextUtils.isEmpty(secret)) {
                        final JSONObject json = new JSONObject(secret);
                        String retun_code=json.getString("retun_code");
                        String retun_msg=json.getString("retun_msg");
                        int flag=Integer.valueOf(retun_code);
                        if (flag==500) {
                            String data=json.getString("data");
                            Gson gson=new Gson();
                            // An empty array gives an empty list, so a type with no records still
                            // ends in onSuccess.
                            List<JfRecordBean> list=gson.fromJson(data, new TypeToken<List<JfRecordBean>>() {}.getType());
                            listener.onSuccess(retun_msg,list);
                        }else{
                            listener.onError(retun_msg);
                        }
                    }else{
                        listener.onError("数据出错，请重试");
                    }
                }catch (ClassCastException e) {
                    listener.onError("获取数据失败，请重试");
                    e.printStackTrace();
                }catch (IOException e1) {
                    listener.onError("获取数据失败，请重试");
                    e1.printStackTrace();
                }catch (XmlPullParserException e2) {
                    listener.onError("数据解析失败，请重试");
                    e2.printStackTrace();
                }catch (JSONException | NumberFormatException | JsonSyntaxException e3) {
                    listener.onError("数据解析失败，请重试");
                    e3.printStackTrace();
                }
            }
        }).start();
    }
    /**
     * Filtered listing of QzqgListBean entries by lx, dq, sfjszj, yhsf and wz, plus num. No
     * PageSize or PageIndex keys are sent, unlike the older paged calls.
     */
    public static  void qzqg_lst(final Context context,final String lx,final String dq,final String sfjszj,final String yhsf,final String wz,final String num,final NormalDataCallbackListener<List<QzqgListBean>> listener) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                Map<String, Object> params = new HashMap<String,Object>();
                params.put("pwd", Globle_Mode.getLocalUser(context).getPassword());
                params.put("timespan", Globle_Mode.getTimeSpan());
                params.put("lx", lx);
                params.put("dq", dq);
                params.put("sfjszj", sfjszj);
                params.put("yhsf", yhsf);
                params.put("wz", wz);
                params.put("num", num);
                String soapMethod = "qzqg_lst";
                String str=Globle_Mode.getJson(context, Globle_Mode.getLocalUser(context).getUsername(),params);
                SoapObject request = new SoapObject("http://voip.example/", soapMethod);
                request.addProperty("str",str);
                String result=null;String secret=null;
                try {
                    result=Globle.getFcwRemoteInfo(context,request,soapMethod);
                    secret= AESUtils.decrypt(result, PhoneUtils.getDeviceId(context));
                    if (!TextUtils.isEmpty(secret)) {
                        final JSONObject json = new JSONObject(secret);
                        String retun_code=json.getString("retun_code");
                        String retun_msg=json.getString("retun_msg");
                        int flag=Integer.valueOf(retun_code);
                        if (flag==500) {
                            String data=json.getString("data");
                            Gson gson=new Gson();
                            // Entries use the same QzqgListBean type that qzqg_wd returns, so both
                            // lists can share one adapter.
                            List<QzqgListBean> list=gson.fromJson(data, new TypeToken<List<QzqgListBean>>(){}.getType());
                            listener.onSuccess(retun_msg, list);
                        }else{
                            listener.onError(retun_msg);
                        }
                    }else{
                        listener.onError("数据出错，请重试");
                    }
                }catch (ClassCastException e) {
                    listener.onError("获取数据失败，请重试");
                    e.printStackTrace();
                }catch (IOException e1) {
                    listener.onError("获取数据失败，请重试");
                    e1.printStackTrace();
                }catch (XmlPullParserException e2) {
                    listener.onError("数据解析失败，请重试");
                    e2.printStackTrace();
                }catch (JSONException | NumberFormatException | JsonSyntaxException e3) {
                    listener.onError("数据解析失败，请重试");
                    e3.printStackTrace();
                }
            }
        }).start();
    }
    /**
     * Submits a new entry from thirteen strings sent under keys equal to their parameter names;
     * unlike fyfbadd, nothing is renamed. The values are not compared with each other, so paired
     * values such as mj1 and mj2 go to the server in whatever order the caller gives.
     */
    public static  void qzqg_add(final Context context,final String lx,final String dq,final String sfjszj,final String yhsf,final String lxr,final String lxdh,final String wz,final String hx,
                                 final String mj1,final String mj2,final String jg1,final String jg2,final String bz,
                                 final NormalDataCallbackListener<List<QzqgListBean>> listener) {
        Runnable task = new Runnable() {
            @Override
            public void run() {
                Map<String, Object> params = new HashMap<String,Object>();
                params.put("pwd", Globle_Mode.getLocalUser(context).getPassword());
                params.put("timespan", Globle_Mode.getTimeSpan());
                params.put("lx", lx);
                params.put("dq", dq);
                params.put("sfjszj", sfjszj);
                params.put("yhsf", yhsf);
                params.put("lxr", lxr);
                params.put("lxdh", lxdh);
                params.put("wz", wz);
                params.put("hx", hx);
                params.put("mj1", mj1);
                params.put("mj2", mj2);
                params.put("jg1", jg1);
                params.put("jg2", jg2);
                // All keys are in place before getJson runs; a key added after that call would not
                // reach the server.
                params.put("bz", bz);

                String soapMethod = "qzqg_add";
                String str=Globle_Mode.getJson(context, Globle_Mode.getLocalUser(context).getUsername(),params);
                SoapObject request = new SoapObject("http://voip.example/", soapMethod);
                request.addProperty("str",str);
                String result=null;String secret=null;
                try {
                    result=Globle.getFcwRemoteInfo(context,request,soapMethod);
                    secret= AESUtils.decrypt(result, PhoneUtils.getDeviceId(context));
                    if (!TextUtils.isEmpty(secret)) {
                        final JSONObject json = new JSONObject(secret);
                        String retun_code=json.getString("retun_code");
                        String retun_msg=json.getString("retun_msg");
                        int flag=Integer.valueOf(retun_code);
                        if (flag==500) {
                            // The listener is typed for a QzqgListBean list, but success passes
                            // null as that list, so callers must not read it.
                            listener.onSuccess(retun_msg,null);
                        }else{
                            listener.onError(retun_msg);
                        }
                    }else{
                        listener.onError("数据出错，请重试");
                    }
                }catch (ClassCastException e) {
                    listener.onError("获取数据失败，请重试");
                    e.printStackTrace();
                }catch (IOException e1) {
                    listener.onError("获取数据失败，请重试");
                    e1.printStackTrace();
                }catch (XmlPullParserException e2) {
                    listener.onError("数据解析失败，请重试");
                    e2.printStackTrace();
                }catch (JSONException | NumberFormatException e3) {
                    listener.onError("数据解析失败，请重试");
                    e3.printStackTrace();
                }
            }
        };
        // The Runnable starts only here; the method returns immediately and the result arrives
        // through the listener on the new thread.
        new Thread(task).start();
    }
    /**
     * Sends lx and num and returns QzqgListBean entries with retun_msg. It takes no area or text
     * filters, unlike qzqg_lst.
     */
    public static  void qzqg_wd(final Context context,final String lx,final String num,final NormalDataCallbackListener<List<QzqgListBean>> listener) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                Map<String, Object> params = new HashMap<String,Object>();
                params.put("pwd", Globle_Mode.getLocalUser(context).getPassword());
                params.put("timespan", Globle_Mode.getTimeSpan());
                params.put("lx", lx);
                params.put("num", num);
                String soapMethod = "qzqg_wd";
                String str=Globle_Mode.getJson(context, Globle_Mode.getLocalUser(context).getUsername(),params);
                SoapObject request = new SoapObject("http://voip.example/", soapMethod);
                request.addProperty("str",str);
                String result=null;String secret=null;
                try {
                    result=Globle.getFcwRemoteInfo(context,request,soapMethod);
                    secret= AESUtils.decrypt(result, PhoneUtils.getDeviceId(context));
                    if (!TextUtils.isEmpty(secret)) {
                        final JSONObject json = new JSONObject(secret);
                        String retun_code=json.getString("retun_code");
                        String retun_msg=json.getString("retun_msg");
                        int flag=Integer.valueOf(retun_code);
                        if (flag==500) {
                            String data=json.getString("data");
                            Gson gson=new Gson();
                            List<QzqgListBean> list=gson.fromJson(data, new TypeToken<List<QzqgListBean>>(){}.getType());
                            listener.onSuccess(retun_msg, list);
                        }else{
                            listener.onError(retun_msg);
                        }
                    }else{
                        listener.onError("数据出错，请重试");
                    }
                }catch (ClassCastException e) {
                    listener.onError("获取数据失败，请重试");
                    e.printStackTrace();
                }catch (IOException e1) {
                    listener.onError("获取数据失败，请重试");
                    e1.printStackTrace();
                }catch (XmlPullParserException e2) {
                    listener.onError("数据解析失败，请重试");
                    e2.printStackTrace();
                }catch (JSONException | NumberFormatException | JsonSyntaxException e3) {
                    listener.onError("数据解析失败，请重试");
                    e3.printStackTrace();
                }
            }
        }).start();
    }
    /**
     * Deletes the entry with this id. The listener is typed for a list, but success passes null,
     * and the caller updates any displayed list itself.
     */
    public static  void qzqg_del(final Context context,final String id,final NormalDataCallbackListener<List<QzqgListBean>> listener) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                Map<String, Object> params = new HashMap<String,Object>();
                params.put("pwd", Globle_Mode.getLocalUser(context).getPassword());
                params.put("timespan", Globle_Mode.getTimeSpan());
                params.put("id", id);
                String soapMethod = "qzqg_del";
                String str=Globle_Mode.getJson(context, Globle_Mode.getLocalUser(context).getUsername(),params);
                SoapObject request = new SoapObject("http://voip.example/", soapMethod);
                request.addProperty("str",str);
                String result=null;String secret=null;
                try {
                    result=Globle.getFcwRemoteInfo(context,request,soapMethod);
                    secret= AESUtils.decrypt(result, PhoneUtils.getDeviceId(context));
                    if (!TextUtils.isEmpty(secret)) {
                        final JSONObject json = new JSONObject(secret);
                        String retun_code=json.getString("retun_code");
                        String retun_msg=json.getString("retun_msg");
                        int flag=Integer.valueOf(retun_code);
                        if (flag==500) {
                            // Only retun_msg signals the outcome; the id the caller passed is the
                            // only record of which entry was removed.
                            listener.onSuccess(retun_msg,null);
                        }else{
                            listener.onError(retun_msg);
                        }
                    }else{
                        listener.onError("数据出错，请重试");
                    }
                }catch (ClassCastException e) {
                    listener.onError("获取数据失败，请重试");
                    e.printStackTrace();
                }catch (IOException e1) {
                    listener.onError("获取数据失败，请重试");
                    e1.printStackTrace();
                }catch (XmlPullParserException e2) {
                    listener.onError("数据解析失败，请重试");
                    e2.printStackTrace();
                }catch (JSONException | NumberFormatException e3) {
                    listener.onError("数据解析失败，请重试");
                    e3.printStackTrace();
                }
            }
        }).start();
    }


}
