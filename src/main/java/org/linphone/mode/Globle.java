package org.linphone.mode;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import java.io.IOException;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.SoapFault;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;
import org.linphone.activity.WebActivity;
import org.linphone.beans.UserBean;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Server transport of the main app. Each call posts a SOAP 1.2 envelope (.NET style, action =
 * namespace + method) to its module's service and returns the first property of the reply as text,
 * "" for none or an empty one ("anyType{}").
 * <p>
 * The server is the setting {@code ltlinphone.server} (Java system property, base URL, default
 * http://localhost:8080/); each module has a service under it: CallService (Globle_Mode, and the OA
 * address of menu_v2), WyService (Globle_Wy and the door keys), FcwService, KdService, RcwService,
 * ShopService, EwmService, IotService, JkService and MapService, each at {@code <base><name>.asmx}.
 * The login reply may carry per-user addresses (UserBean oaapi, wyapi) that replace the OA and Wy ones.
 */
public class Globle {
    private static final int TIMEOUT = 15000;

    /** Last known position (latitude, longitude). */
    public static String la;
    public static String lo;

    private static String oaApiUrl;
    private static String wyApiUrl;

    private static String serviceUrl(String service) {
        String base = System.getProperty("ltlinphone.server", "http://localhost:8080/");
        return (base.endsWith("/") ? base : base + "/") + service + ".asmx";
    }

    /** Keeps the per-user service addresses of the login reply. */
    public static void setApiUrl(UserBean user) {
        oaApiUrl = user == null ? null : user.getOaapi();
        wyApiUrl = user == null ? null : user.getWyapi();
    }

    /** Address of the OA service (menu_v2 and the signed-in Globle_Mode calls). */
    public static String getOaApiUrl(Context context) {
        return TextUtils.isEmpty(oaApiUrl) ? serviceUrl("CallService") : oaApiUrl;
    }

    /** Address of the property-management service (door keys). */
    public static String getWyApiUrl(Context context) {
        return TextUtils.isEmpty(wyApiUrl) ? serviceUrl("WyService") : wyApiUrl;
    }

    /**
     * A banner ad was tapped: its link (url) opens in WebActivity. The callers pass the ad's link
     * type ljlx and target dt as well; no other link type has a screen, so an ad without url
     * opens nothing.
     */
    public static void onAdsImagClick(Context context, String ljlx, String dt, String url) {
        if (context == null || TextUtils.isEmpty(url)) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        context.startActivity(new Intent(context, WebActivity.class).putExtra("url_data", bundle));
    }

    public static String getRemoteInfo(Context context, SoapObject request, String method) throws IOException, XmlPullParserException {
        return call(getOaApiUrl(context), request, method);
    }

    /** The calls made before sign-in (Login, Regist, update, ...): always the configured server. */
    public static String getRemoteInfoVoip(SoapObject request, String method) throws IOException, XmlPullParserException {
        return call(serviceUrl("CallService"), request, method);
    }

    public static String getFcwRemoteInfo(Context context, SoapObject request, String method) throws IOException, XmlPullParserException {
        return call(serviceUrl("FcwService"), request, method);
    }

    public static String getKdRemoteInfo(Context context, SoapObject request, String method) throws IOException, XmlPullParserException {
        return call(serviceUrl("KdService"), request, method);
    }

    public static String getRcwRemoteInfo(Context context, SoapObject request, String method) throws IOException, XmlPullParserException {
        return call(serviceUrl("RcwService"), request, method);
    }

    public static String getShopRemoteInfo(Context context, SoapObject request, String method) throws IOException, XmlPullParserException {
        return call(serviceUrl("ShopService"), request, method);
    }

    public static String getWyRemoteInfo(Context context, SoapObject request, String method) throws IOException, XmlPullParserException {
        return call(getWyApiUrl(context), request, method);
    }

    public static String getEwmRemoteInfo(Context context, SoapObject request, String method) throws IOException, XmlPullParserException {
        return call(serviceUrl("EwmService"), request, method);
    }

    public static String getIotRemoteInfo(Context context, SoapObject request, String method) throws IOException, XmlPullParserException {
        return call(serviceUrl("IotService"), request, method);
    }

    public static String getJkRemoteInfo(Context context, SoapObject request, String method) throws IOException, XmlPullParserException {
        return call(serviceUrl("JkService"), request, method);
    }

    public static String getMapRemoteInfo(Context context, SoapObject request, String method) throws IOException, XmlPullParserException {
        return call(serviceUrl("MapService"), request, method);
    }

    private static String call(String url, SoapObject request, String method) throws IOException, XmlPullParserException {
        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER12);
        envelope.dotNet = true;
        envelope.setOutputSoapObject(request);
        new HttpTransportSE(url, TIMEOUT).call(request.getNamespace() + method, envelope);
        if (envelope.bodyIn instanceof SoapFault) {
            throw (SoapFault) envelope.bodyIn;
        }
        SoapObject body = (SoapObject) envelope.bodyIn;
        if (body == null || body.getPropertyCount() == 0) {
            return "";
        }
        String value = String.valueOf(body.getProperty(0));
        return "anyType{}".equals(value) ? "" : value;
    }
}
