package org.linphone.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import standin.StandInServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * The program's start (README "Start"): the stand-in server (replies from the folder of the
 * system property "replies", if given), the app pointed at it, optionally a member login through
 * LoginActivity ("user", "password"), then the launcher screen LinphoneActivity with the real
 * BaseApplication. Writes target/start-screen.png and prints the texts on screen and the calls the
 * server got. Not part of the plain test run (surefire excludes *Launcher*).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartLauncher {

    private StandInServer server;

    @Before
    public void startServer() throws IOException {
        server = new StandInServer();
        String replies = System.getProperty("replies");
        if (replies != null && !replies.isEmpty()) {
            server.loadReplies(new File(replies));
        }
        System.setProperty("ltlinphone.server", server.baseUrl());
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void start() throws IOException {
        Intent main = null;
        String user = System.getProperty("user");
        if (user != null && !user.isEmpty()) {
            Activity login = AppDriver.memberLogin(user, System.getProperty("password", ""));
            System.out.println("login: " + (login.isFinishing() ? "signed in" : "not signed in: " + ShadowToast.getTextOfLatestToast()));
            main = shadowOf(login).getNextStartedActivity();
        }
        if (main == null || !LinphoneActivity.class.getName().equals(main.getComponent().getClassName())) {
            main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        }
        LinphoneActivity activity = AppDriver.startMain(main);
        // Let the start-up calls (menu, update check) come back and be shown.
        AppDriver.waitUntil(() -> false, 3000);

        View screen = activity.getWindow().getDecorView();
        screen.measure(View.MeasureSpec.makeMeasureSpec(screen.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(screen.getHeight(), View.MeasureSpec.EXACTLY));
        screen.layout(0, 0, screen.getWidth(), screen.getHeight());
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        File png = new File("target", "start-screen.png");
        png.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }

        System.out.println("server calls: " + server.calls());
        for (Intent next; (next = shadowOf(activity).getNextStartedActivity()) != null; ) {
            System.out.println("opened on top: " + next.getComponent().getClassName());
        }
        System.out.println("texts on screen:");
        for (String text : AppDriver.texts(screen)) {
            System.out.println("  " + text);
        }
        System.out.println("screenshot: " + png.getAbsolutePath());
    }
}
