package org.linphone.activity;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.Gson;

import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.ksoap2.serialization.SoapObject;
import org.linphone.beans.UserBean;
import org.linphone.mode.Globle;
import org.linphone.mode.Globle_Mode;
import org.linphone.utils.PhoneUtils;
import org.robolectric.RuntimeEnvironment;

import standin.StandInServer;

import static org.junit.Assert.assertTrue;

/** Signed-in user and stand-in server for the face, jk2, qr, unlocking and fcw_v2 job tests. */
public abstract class MiscJobsBase {
    protected static final String USER = "13800000000";
    protected StandInServer server;

    @Before
    public void startServer() throws Exception {
        server = new StandInServer();
        System.setProperty("ltlinphone.server", server.baseUrl());
        Globle_Mode.userBean = new Gson().fromJson("{\"username\":\"" + USER + "\",\"password\":\"secret\"}", UserBean.class);
        // A request carrying the device id as macno lets the server read the user's "str" data.
        SoapObject hello = new SoapObject("http://callservice.example/", "Login");
        hello.addProperty("username", USER);
        hello.addProperty("macno", PhoneUtils.getDeviceId(RuntimeEnvironment.getApplication()));
        Globle.getRemoteInfo(RuntimeEnvironment.getApplication(), hello, "Login");
    }

    @After
    public void stopServer() {
        AppDriver.endTest();
        Globle_Mode.userBean = null;
        System.clearProperty("ltlinphone.server");
        server.stop();
    }

    /** Sets a success reply (retun_code 500) with the given data JSON. */
    protected void ok(String service, String method, String data) {
        server.reply(service, method, "{\"retun_code\":500,\"retun_msg\":\"ok\",\"data\":" + data + "}");
    }

    /** Runs the main looper until the condition holds (the calls run on their own threads). */
    protected static void waitFor(BooleanSupplier condition) throws Exception {
        assertTrue("timed out", AppDriver.waitUntil(condition, 15000));
    }

    /** The shown TextView with exactly this text, or null. */
    protected static TextView find(View v, String text) {
        if (v instanceof TextView && v.isShown() && ((TextView) v).getText().toString().equals(text)) {
            return (TextView) v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                TextView found = find(((ViewGroup) v).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    protected static boolean shows(Activity a, String text) {
        return find(a.getWindow().getDecorView(), text) != null;
    }

    /** The list row (RecyclerView child) holding the text. */
    protected static View row(Activity a, String text) {
        View v = find(a.getWindow().getDecorView(), text);
        while (!(v.getParent() instanceof RecyclerView)) {
            v = (View) v.getParent();
        }
        return v;
    }
}
