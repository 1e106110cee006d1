/*
 * Three account requests to the GPS server, each built the same way: a SoapObject named after the
 * server method, sent through Globle.getRemoteInfo on a fresh thread, and the reply parsed into
 * beans. The listener is called on that worker thread, so a listener that touches views has to
 * move to the UI thread itself. An empty reply gives a string resource message, a reply that does
 * not parse gives Globle.retunMsg's text, timeouts and XML errors go to netConnectTimeOut, and
 * other I/O errors go to netWorkErr. The methods share no state.
 */
package com.example.litiangpsw_android.mode;

import android.content.Context;

import com.example.litiangpsw_android.bean.ListCarBean;
import com.example.litiangpsw_android.bean.MessageBean;
import com.example.litiangpsw_android.bean.UserBean;
import com.example.ltlinphone.R;
import com.google.gson.reflect.TypeToken;

import org.ksoap2.serialization.SoapObject;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.util.ArrayList;

/**
 * GPS server calls for the account: sign-in, all its cars, and its messages. Each call runs on its
 * own thread and answers on it.
 */
public class User_mode {

    /**
     * On success isLogin is true, userBean is set and msg is ""; on failure userBean is null and
     * msg is the text to show.
     */
    public interface LoginListener extends networkModeBasefa {
        void onLogin(boolean isLogin, UserBean userBean, String msg);
    }

    /**
     * carList is null whenever isOk is false.
     */
    public interface LoginAllCarListListener extends networkModeBasefa {
        void onGetAllCar(boolean isOk, ArrayList<ListCarBean> carList, String msg);
    }

    /**
     * messList is null whenever isGetOk is false.
     */
    public interface onGetMessageListener extends networkModeBasefa {
        void onGetMessage(boolean isGetOk, ArrayList<MessageBean> messList, String msg);
    }

    /**
     * Signs in (GpsLogin). The account comes back with the typed password, and with the typed name
     * as userName when the reply names none.
     */
    public static void login(final Context context, final String user, final String psw, final LoginListener listener) {
        // The request runs off the calling thread because Android refuses network I/O on the main
        // thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                SoapObject soapObject = new SoapObject(Globle.getNAMESPACE(), "GpsLogin");
                soapObject.addProperty("Uid", user);
                soapObject.addProperty("Ups", psw);
                // The same "Android" Type value that Globle_Mode.getConfig sends.
                soapObject.addProperty("Type", "Android");
                try {
                    String result = Globle.getRemoteInfo(soapObject, "GpsLogin");
                    // An empty reply is caught before parsing, so the user sees the "no user data"
                    // resource instead of whatever retunMsg would make of "".
                    if (result.isEmpty()) {
                        listener.onLogin(false, null, context.getString(R.string.huoquyonghushujushibai));
                        return;
                    }
                    // parseObject gives null when the reply is not a user object, for example an
                    // error text; retunMsg turns that reply into the message.
                    UserBean bean = Globle.parseObject(result, UserBean.class);
                    if (bean == null) {
                        listener.onLogin(false, null, Globle.retunMsg(result));
                        return;
                    }
                    // For example, typing "abc" when the reply has no userName leaves the bean
                    // with userName "abc".
                    if (bean.getUserName() == null || bean.getUserName().isEmpty()) {
                        bean.setUserName(user);
                    }
                    // The bean then holds the credentials that getAllCarList's Uid and Ups
                    // parameters take.
                    bean.setPassword(psw);
                    listener.onLogin(true, bean, "");
                } catch (SocketTimeoutException | XmlPullParserException e) {
                    // A garbled or cut-off XML reply is reported as a timeout, not as a network
                    // error.
                    listener.netConnectTimeOut();
                } catch (IOException e) {
                    listener.netWorkErr();
                }
            }
        }).start();
    }

    /** All cars of the account, unsorted (the same CarList call the car list screen uses). */
    public static void getAllCarList(final Context context, final String user, final String psw, final LoginAllCarListListener listener) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The credentials go with every call; this class keeps no session.
                SoapObject soapObject = new SoapObject(Globle.getNAMESPACE(), "CarList");
                soapObject.addProperty("Uid", user);
                soapObject.addProperty("Ups", psw);
                soapObject.addProperty("Type", "Android");
                try {
                    String result = Globle.getRemoteInfo(soapObject, "CarList");
                    if (result.isEmpty()) {
                        // Unlike login, an empty reply here shows the "system busy" message.
                        listener.onGetAllCar(false, null, context.getString(R.string.xitongfanmangqingshoahouzaishi));
                        return;
                    }
                    // The anonymous TypeToken subclass keeps the element type ListCarBean, which
                    // Gson needs in order to build real ListCarBean objects; ArrayList.class alone
                    // would lose it.
                    ArrayList<ListCarBean> list = Globle.parseList(result, new TypeToken<ArrayList<ListCarBean>>() {
                    }.getType());
                    if (list == null) {
                        listener.onGetAllCar(false, null, Globle.retunMsg(result));
                    } else {
                        listener.onGetAllCar(true, list, "");
                    }
                } catch (SocketTimeoutException | XmlPullParserException e) {
                    listener.netConnectTimeOut();
                } catch (IOException e) {
                    listener.netWorkErr();
                }
            }
        }).start();
    }

    /** The account's messages of one day ("yyyy-MM-dd"), or of all days for "" (GpsMessage). */
    public static void getMessage(final Context context, final String userName, final String date, final onGetMessageListener listener) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Only the user name is sent, with no password or Type.
                SoapObject soapObject = new SoapObject(Globle.getNAMESPACE(), "GpsMessage");
                soapObject.addProperty("Uid", userName);
                soapObject.addProperty("date", date);
                try {
                    String result = Globle.getRemoteInfo(soapObject, "GpsMessage");
                    if (result.isEmpty()) {
                        listener.onGetMessage(false, null, context.getString(R.string.xitongfanmangqingshoahouzaishi));
                        return;
                    }
                    ArrayList<MessageBean> list = Globle.parseList(result, new TypeToken<ArrayList<MessageBean>>() {
                    }.getType());
                    if (list == null) {
                        listener.onGetMessage(false, null, Globle.retunMsg(result));
                    } else {
                        listener.onGetMessage(true, list, "");
                    }
                } catch (SocketTimeoutException | XmlPullParserException e) {
                    listener.netConnectTimeOut();
                } catch (IOException e) {
                    listener.netWorkErr();
                }
            }
        }).start();
    }
}
