package org.linphone.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.example.ltlinphone.R;
import com.yalantis.ucrop.UCropActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.BooleanSupplier;

import me.nereo.multi_image_selector.MultiImageSelectorActivity;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import standin.StandInServer;

import static org.robolectric.Shadows.shadowOf;

/** Drives the app under Robolectric for the tests and the launcher. */
public final class AppDriver {

    private AppDriver() {
    }

    /**
     * Runs the main looper until the app's worker threads (plain threads and timers) are idle or ended, their
     * results posted to the main looper have run, and cond holds; so every server call a test started has been
     * answered and handled before the test goes on or ends.
     */
    public static boolean waitUntil(BooleanSupplier cond, long timeoutMs) {
        long end = System.currentTimeMillis() + timeoutMs;
        int quiet = 0;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            quiet = workersBusy() ? 0 : quiet + 1;
            if (quiet >= 3 && cond.getAsBoolean()) {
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

    private static boolean workersBusy() {
        for (Thread t : Thread.getAllStackTraces().keySet()) {
            Thread.State s = t.getState();
            if (t.getName().matches("(Thread|Timer)-\\d+") && s != Thread.State.WAITING && s != Thread.State.TIMED_WAITING
                    && s != Thread.State.TERMINATED) {
                return true;
            }
        }
        return false;
    }

    /** Waits as waitUntil does for nothing more. */
    public static void settle() {
        org.junit.Assert.assertTrue("app threads still busy", waitUntil(() -> true, 15000));
    }

    /**
     * Ends a test (before its server stops): lets its calls finish, then drops the event bus with the
     * registrations of its screens (never destroyed), so later tests' events reach only their own screens.
     */
    public static void endTest() {
        settle();
        try {
            java.lang.reflect.Field bus = org.greenrobot.eventbus.EventBus.class.getDeclaredField("defaultInstance");
            bus.setAccessible(true);
            bus.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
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
        waitUntil(() -> login.findViewById(R.id.login_user) != null, 10000);
        ((EditText) login.findViewById(R.id.login_user)).setText(username);
        ((EditText) login.findViewById(R.id.login_password)).setText(password);
        login.findViewById(R.id.login_bt).performClick();
        waitUntil(() -> login.isFinishing() || org.robolectric.shadows.ShadowToast.getLatestToast() != null, 15000);
        return login;
    }

    /** Taps 随便看看 on the visitor landing page; returns it once it has opened the main screen or shown a message. */
    public static Activity browseAsVisitor() {
        VisitorActivity visitor = Robolectric.buildActivity(VisitorActivity.class).setup().get();
        visitor.findViewById(R.id.core_choice_btn_no).performClick();
        waitUntil(() -> visitor.isFinishing() || org.robolectric.shadows.ShadowToast.getLatestToast() != null, 15000);
        return visitor;
    }

    /** Signs in the member 13800000000 through LoginActivity with an accepting server. */
    public static void signIn(StandInServer server) {
        org.linphone.mode.Globle_Mode.clearLogin(org.robolectric.RuntimeEnvironment.getApplication());
        server.reply("CallService", "Login", "{\"retun_code\":500,\"retun_msg\":\"ok\",\"username\":\"13800000000\",\"password\":\"123456\"}");
        memberLogin("13800000000", "123456");
    }

    /** Starts the main screen with the given intent (or the launcher intent). */
    public static LinphoneActivity startMain(Intent intent) {
        return Robolectric.buildActivity(LinphoneActivity.class, intent).setup().get();
    }

    /**
     * Answers the image picker the screen opened with a small JPEG, then runs the app's crop screen that it
     * opens next and hands the crop's result back.
     */
    public static void pickAndCrop(Activity screen) throws IOException {
        Intent picker = shadowOf(screen).getNextStartedActivityForResult().intent;
        File photo = new File(screen.getCacheDir(), "pick.jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        shadowOf(screen).receiveResult(picker, Activity.RESULT_OK, new Intent().putStringArrayListExtra(
                MultiImageSelectorActivity.EXTRA_RESULT, new ArrayList<>(Collections.singletonList(photo.getPath()))));
        Intent crop = shadowOf(screen).getNextStartedActivityForResult().intent;
        UCropActivity cropped = Robolectric.buildActivity(UCropActivity.class, crop).setup().get();
        shadowOf(screen).receiveResult(crop, shadowOf(cropped).getResultCode(), shadowOf(cropped).getResultIntent());
    }
}
