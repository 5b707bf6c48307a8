/*
 * Order matters: the stub server starts and the host property is set before the app's onCreate
 * reads it, or the app would talk to its default host. The test asks the package manager for the
 * launcher intent, builds that activity, and pumps the main looper for about two seconds so
 * replies land. It then dumps the visible texts as an indented tree and renders the screen, plus
 * the latest dialog if one is showing.
 */
package com.qp.pintianxia;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.FileOutputStream;

import stubserver.StubServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start (not a test): runs the replacement server, points the app at it, launches the manifest's
 * launcher activity as a phone would, prints the texts on the screen and saves target/screen.png.
 * Run: mvn -B test -Dtest=AppStart
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {
    private static StubServer server;

    @org.junit.BeforeClass
    public static void startServer() throws Exception {
        // Static, so the single server lives across the class and the test can print its URL and
        // stop it.
        server = StubServer.start();
        System.setProperty("pintianxia.host", server.url());
    }

    @Test
    public void start() throws Exception {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        // setup drives create, start, resume and visible, so the views are laid out once this
        // returns.
        Activity activity = Robolectric.buildActivity(
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
        // Twenty rounds of idle plus a 100 ms sleep give network threads about 2 s to post replies
        // to the main looper.
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(100);
        }
        System.out.println("=== Server: " + server.url() + "  Screen: " + activity.getClass().getSimpleName());
        printTexts(activity.getWindow().getDecorView(), "");
        save(activity.getWindow().getDecorView(), "target/screen.png");
        // Null when no dialog was ever created; a dismissed one is skipped by the isShowing check.
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            System.out.println("=== Dialog:");
            printTexts(dialog.getWindow().getDecorView(), "");
            save(dialog.getWindow().getDecorView(), "target/screen-dialog.png");
        }
        server.stop();
    }

    private static void printTexts(View view, String indent) {
        // A view that is not visible is skipped with its whole subtree, so children of a hidden
        // parent never print.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Empty texts are skipped; the indent grows by two spaces per level, so nesting shows in
        // the output.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(indent + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i), indent + "  ");
            }
        }
    }

    private static void save(View view, String file) throws Exception {
        // A view with zero width or height cannot back a bitmap, because createBitmap would throw,
        // so nothing is saved then.
        if (view.getWidth() == 0 || view.getHeight() == 0) {
            return;
        }
        Bitmap bmp = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bmp));
        // The path is relative to the working directory, and FileOutputStream throws if the target
        // directory is missing; 100 is the quality value, which PNG ignores.
        try (FileOutputStream out = new FileOutputStream(file)) {
            bmp.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("=== Saved " + file);
    }
}
