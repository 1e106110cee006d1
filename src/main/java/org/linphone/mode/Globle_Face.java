package org.linphone.mode;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

import org.json.JSONException;
import org.json.JSONObject;
import org.ksoap2.serialization.SoapObject;
import org.linphone.beans.face.FaceInfoBean;
import org.linphone.beans.fcw_v2.FaceSyBean;
import org.linphone.inteface.NormalDataCallbackListener;
import org.linphone.utils.AESUtils;
import org.linphone.utils.PhoneUtils;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Face enrolment for the door devices of the property service. Each method sends, on its own
 * thread, one SOAP call named after the method with the property "str" = Globle_Mode.getJson of
 * pwd, timespan and its own keys, through Globle.getWyRemoteInfo. The reply is decrypted with the
 * device id; retun_code 500 is success, and "data" is parsed into the listener's type. The
 * listener is called on that worker thread.
 */
public class Globle_Face {
    private static final String NAMESPACE = "http://soap-service.example/";

    /** Face home page: adverts and the number of enrolled faces. */
    public static void FaceSy(Context context, NormalDataCallbackListener<FaceSyBean> listener) {
        call(context, "FaceSy", new HashMap<String, Object>(), FaceSyBean.class, listener);
    }

    /** The faces enrolled on a door device (facesb). */
    public static void FaceList(Context context, String facesb, NormalDataCallbackListener<List<FaceInfoBean>> listener) {
        Map<String, Object> map = new HashMap<>();
        map.put("facesb", facesb);
        call(context, "FaceList", map, new TypeToken<List<FaceInfoBean>>() {
        }.getType(), listener);
    }

    public static void FaceDel(Context context, String id, NormalDataCallbackListener<Object> listener) {
        Map<String, Object> map = new HashMap<>();
        map.put("id", id);
        call(context, "FaceDel", map, null, listener);
    }

    /** Enrols a face on a door device; the photos are compressed and Base64-joined by getImgString. */
    public static void FaceAdd(Context context, String facesb, String phone, String name, ArrayList<String> imgs,
                               NormalDataCallbackListener<Object> listener) {
        Map<String, Object> map = new HashMap<>();
        map.put("facesb", facesb);
        map.put("phone", phone);
        map.put("name", name);
        map.put("img", Globle_Mode.getImgString(context, imgs));
        call(context, "FaceAdd", map, null, listener);
    }

    /** Changes an enrolled face's phone and name, and its photo when imgs holds a new one. */
    public static void FaceUpd(Context context, String id, String phone, String name, ArrayList<String> imgs,
                               NormalDataCallbackListener<Object> listener) {
        Map<String, Object> map = new HashMap<>();
        map.put("id", id);
        map.put("phone", phone);
        map.put("name", name);
        map.put("img", Globle_Mode.getImgString(context, imgs));
        call(context, "FaceUpd", map, null, listener);
    }

    /** dataType null: the call's data is not read and onSuccess gets null. */
    private static <T> void call(final Context context, final String method, final Map<String, Object> map,
                                 final Type dataType, final NormalDataCallbackListener<T> listener) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                map.put("pwd", Globle_Mode.getLocalUser(context).getPassword());
                map.put("timespan", Globle_Mode.getTimeSpan());
                SoapObject request = new SoapObject(NAMESPACE, method);
                request.addProperty("str", Globle_Mode.getJson(context, Globle_Mode.getLocalUser(context).getUsername(), map));
                try {
                    String enc = Globle.getWyRemoteInfo(context, request, method);
                    String result = AESUtils.decrypt(enc, PhoneUtils.getDeviceId(context));
                    if (TextUtils.isEmpty(result)) {
                        listener.onError("数据出错，请重试");
                        return;
                    }
                    JSONObject object = new JSONObject(result);
                    String returnMsg = object.getString("retun_msg");
                    if (Integer.valueOf(object.getString("retun_code")) != 500) {
                        listener.onError(returnMsg);
                        return;
                    }
                    T data = null;
                    if (dataType != null) {
                        data = new Gson().fromJson(object.getString("data"), dataType);
                    }
                    listener.onSuccess(returnMsg, data);
                } catch (ClassCastException | IOException e) {
                    listener.onError("获取数据失败，请重试");
                    e.printStackTrace();
                } catch (JSONException | XmlPullParserException | NumberFormatException | JsonSyntaxException e) {
                    listener.onError("数据解析失败，请重试");
                    e.printStackTrace();
                }
            }
        }).start();
    }
}
