package com.example.litiangpsw_android.mode;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.location.Address;
import android.location.Geocoder;
import android.support.v7.app.AlertDialog;
import android.text.InputType;
import android.widget.EditText;
import android.widget.Toast;

import com.example.litiangpsw_android.bean.ListCarBean;
import com.example.litiangpsw_android.bean.UserBean;
import com.example.litiangpsw_android.ui.Activity_WebView;
import com.example.litianlibray.LiTianUtil;
import com.example.ltlinphone.R;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * The GPS part's transport and shared state: the SOAP call, the signed-in user, reverse geocoding
 * and the car search.
 */
public class Globle {
    private static final String NAMESPACE = "http://gpsservice.example/";
    /** Path of the GPS service under the server base URL (system property ltlinphone.server). */
    private static final String SERVICE_PATH = "GpsService.asmx";
    private static final int TIMEOUT = 20000;
    private static final String USER_PREFS = "GpsUserInfo";
    private static final String USER_KEY = "user";

    public interface OnGetAddress {
        void onAddress(boolean isOk, String address, String city, String district);
    }

    public static String getNAMESPACE() {
        return NAMESPACE;
    }

    private static String getServiceUrl() {
        String base = System.getProperty("ltlinphone.server", "http://localhost:8080/");
        return (base.endsWith("/") ? base : base + "/") + SERVICE_PATH;
    }

    /**
     * Posts the request as a SOAP 1.2 call (action = namespace + method) and returns the first
     * property of the response as text, or "" when there is none.
     */
    public static String getRemoteInfo(SoapObject request, String method) throws IOException, XmlPullParserException {
        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER12);
        envelope.dotNet = true;
        envelope.setOutputSoapObject(request);
        new HttpTransportSE(getServiceUrl(), TIMEOUT).call(NAMESPACE + method, envelope);
        if (!(envelope.bodyIn instanceof SoapObject)) {
            return "";
        }
        SoapObject response = (SoapObject) envelope.bodyIn;
        if (response.getPropertyCount() == 0 || response.getProperty(0) == null) {
            return "";
        }
        String result = response.getProperty(0).toString();
        return "anyType{}".equals(result) ? "" : result;
    }

    /** The signed-in user, or null when nobody is signed in. */
    public static UserBean getUser(Context context) {
        String json = context.getSharedPreferences(USER_PREFS, Context.MODE_PRIVATE).getString(USER_KEY, null);
        return json == null ? null : new Gson().fromJson(json, UserBean.class);
    }

    /** Stores the signed-in user; null signs out. */
    public static void setUserInfo(Context context, UserBean userBean) {
        SharedPreferences.Editor editor = context.getSharedPreferences(USER_PREFS, Context.MODE_PRIVATE).edit();
        if (userBean == null) {
            editor.remove(USER_KEY);
        } else {
            editor.putString(USER_KEY, new Gson().toJson(userBean));
        }
        editor.commit();
    }

    /**
     * Cars whose plate or device number contains the key, ignoring case; all cars for an empty key.
     * A null list gives null.
     */
    public static ArrayList<ListCarBean> getSuosouList(ArrayList<ListCarBean> list, String key) {
        if (list == null) {
            return null;
        }
        String k = key == null ? "" : key.trim().toUpperCase(Locale.ROOT);
        ArrayList<ListCarBean> result = new ArrayList<>();
        for (ListCarBean bean : list) {
            if (contains(bean.getCarNO(), k) || contains(bean.getMachineNO(), k)) {
                result.add(bean);
            }
        }
        return result;
    }

    /** A JSON array reply as a list, or null when the reply is not a list of that type. */
    static <T> ArrayList<T> parseList(String reply, Type listType) {
        try {
            new JSONArray(reply);
            return new Gson().fromJson(reply, listType);
        } catch (JSONException | JsonParseException e) {
            return null;
        }
    }

    /**
     * A JSON object reply as a bean, or null when the reply is not an object or carries a retun_code
     * other than 500 (success).
     */
    static <T> T parseObject(String reply, Class<T> type) {
        try {
            JSONObject object = new JSONObject(reply);
            if (object.has("retun_code") && object.optInt("retun_code") != 500) {
                return null;
            }
            return new Gson().fromJson(reply, type);
        } catch (JSONException | JsonParseException e) {
            return null;
        }
    }

    /** The retun_msg of an error reply, or the reply itself when it has none. */
    static String retunMsg(String reply) {
        try {
            return new JSONObject(reply).getString("retun_msg");
        } catch (JSONException e) {
            return reply;
        }
    }

    private static boolean contains(String text, String upperKey) {
        return text != null && text.toUpperCase(Locale.ROOT).contains(upperKey);
    }

    /**
     * Resolves a position (latitude, longitude as text) to an address with the platform geocoder on
     * a worker thread. On success the callback gets the address line, city and district; on failure
     * a message in place of the address.
     */
    public static void jwdJxAddr(final Context context, final String la, final String lo, final OnGetAddress listener) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    List<Address> list = new Geocoder(context, Locale.getDefault())
                            .getFromLocation(Double.parseDouble(la), Double.parseDouble(lo), 1);
                    if (list == null || list.isEmpty()) {
                        listener.onAddress(false, "no address", "", "");
                        return;
                    }
                    Address a = list.get(0);
                    String line = a.getMaxAddressLineIndex() >= 0 ? a.getAddressLine(0) : a.getFeatureName();
                    listener.onAddress(true, line, a.getLocality(), a.getSubLocality());
                } catch (IOException | RuntimeException e) {
                    listener.onAddress(false, String.valueOf(e.getMessage()), "", "");
                }
            }
        }).start();
    }

    /**
     * Opens a page of the server-driven home menu in the GPS part's web screen. The page itself
     * asks for the payer's name and password when it starts a payment, so only the address is
     * handed on; callers pass the signed-in user to show that one is required.
     */
    public static void openWebView(Context context, String url, UserBean userBean) {
        Intent intent = new Intent(context, Activity_WebView.class);
        intent.putExtra(Activity_WebView.OPENURLKEY, url);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * Remote oil/power cut of one car (carDy): asks for a contact phone and whether to cut ("1")
     * or restore ("0"), sends the order and shows the outcome.
     */
    public static void openDuanYouDuanDian(final Activity activity, final String carId, final String machineNO, final UserBean userBean) {
        final EditText tel = new EditText(activity);
        tel.setInputType(InputType.TYPE_CLASS_PHONE);
        tel.setHint(R.string.gps_duanyou_phone);
        new AlertDialog.Builder(activity)
                .setTitle(R.string.duanyouduandian)
                .setView(tel)
                .setPositiveButton(R.string.duanyouduandian, (d, w) -> sendDuanYouDuanDian(activity, carId, machineNO, userBean, tel.getText().toString(), "1"))
                .setNeutralButton(R.string.gps_huifuyoudian, (d, w) -> sendDuanYouDuanDian(activity, carId, machineNO, userBean, tel.getText().toString(), "0"))
                .setNegativeButton(R.string.quxiao, null)
                .show();
    }

    private static void sendDuanYouDuanDian(final Activity activity, String carId, String machineNO, UserBean userBean, String tel, String czlb) {
        Car_Mode.duanYouDuanDian(activity, userBean.getUserName(), userBean.getPassword(), carId, machineNO, tel, czlb, new Car_Mode.onDuanYouDuanDianListener() {
            @Override
            public void onDuanYouDuanDian(boolean ok, String info) {
                LiTianUtil.showToast(activity.getApplicationContext(), info, Toast.LENGTH_SHORT);
            }

            @Override
            public void netWorkErr() {
                LiTianUtil.showToast(activity.getApplicationContext(), activity.getString(R.string.networderror), Toast.LENGTH_SHORT);
            }

            @Override
            public void netConnectTimeOut() {
                LiTianUtil.showToast(activity.getApplicationContext(), activity.getString(R.string.conntionout), Toast.LENGTH_SHORT);
            }
        });
    }
}
