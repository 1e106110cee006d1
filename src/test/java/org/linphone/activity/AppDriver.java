package org.linphone.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.example.ltlinphone.R;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import standin.StandInServer;

import static org.robolectric.Shadows.shadowOf;

/** Drives the app under Robolectric for the tests and the launcher. */
public final class AppDriver {

    private AppDriver() {
    }

    /** Runs the main looper (the app's worker threads post their results to it) until cond holds. */
    public static boolean waitUntil(BooleanSupplier cond, long timeoutMs) {
        long end = System.currentTimeMillis() + timeoutMs;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (cond.getAsBoolean()) {
                return true;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return false;
            }
        }
        return false;
    }

    /** The texts of the shown TextViews (and their hints when empty) under view, in layout order. */
    public static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        collect(view, out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text.length() == 0 && view instanceof EditText && ((EditText) view).getHint() != null) {
                text = "[" + ((EditText) view).getHint() + "]";
            }
            if (text.length() > 0) {
                out.add(text.toString());
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), out);
            }
        }
    }

    /** Taps the list item (a RecyclerView row) that shows text. */
    public static void clickItemWithText(View root, String text) {
        View view = find(root, text);
        while (!(view.getParent() instanceof RecyclerView)) {
            view = (View) view.getParent();
        }
        view.performClick();
    }

    public static View find(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Member login through LoginActivity's second tab; returns the login screen once it has either
     * started the next screen or shown the server's message.
     */
    public static Activity memberLogin(String username, String password) {
        ActivityController<LoginActivity> controller = Robolectric.buildActivity(LoginActivity.class).setup();
        LoginActivity login = controller.get();
        ((TabLayout) login.findViewById(R.id.activity_login_loginfangshi)).getTabAt(1).select();
        waitUntil(() -> login.findViewById(R.id.login_user) != null, 2000);
        ((EditText) login.findViewById(R.id.login_user)).setText(username);
        ((EditText) login.findViewById(R.id.login_password)).setText(password);
        login.findViewById(R.id.login_bt).performClick();
        waitUntil(() -> login.isFinishing() || org.robolectric.shadows.ShadowToast.getLatestToast() != null, 15000);
        return login;
    }

    /** Signs in the member 13800000000 through LoginActivity with an accepting server. */
    public static void signIn(StandInServer server) {
        server.reply("CallService", "Login", "{\"retun_code\":500,\"retun_msg\":\"ok\",\"username\":\"13800000000\",\"password\":\"123456\"}");
        memberLogin("13800000000", "123456");
    }

    /** Starts the main screen with the given intent (or the launcher intent). */
    public static LinphoneActivity startMain(Intent intent) {
        return Robolectric.buildActivity(LinphoneActivity.class, intent).setup().get();
    }
}
