/*
 * Tests the settings screen and password flows reached from the mine page: avatar pick and upload,
 * the two password screens, both logout buttons, the login-password change with its code
 * countdown, and the pay-password gate on withdrawal. Picker results are fed back through
 * receiveResult after the screen starts a content picker. Uploads are checked against the bytes
 * the store saved under the avatar's file name. The shared main controller lets tests restart
 * MainActivity so the mine page reloads user data, and native graphics mode gives bitmaps real
 * pixels.
 */
package com.qp.pintianxia;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.widget.ImageView;

import com.qp.pintianxia.activity.LoginActivity;
import com.qp.pintianxia.activity.MainActivity;
import com.qp.pintianxia.activity.PasswordActivity;
import com.qp.pintianxia.activity.SttingsActivity;
import com.qp.pintianxia.activity.TiXianActivity;
import com.qp.pintianxia.okhttp.APP;
import com.qp.pintianxia.utils.SpUtils;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Arrays;
import java.util.Random;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Settings (avatar upload, password screens, logout) and the login and pay passwords.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SettingsJobsTest extends AppTestBase {
    /**
     * Holds the controller of the MainActivity opened by minePage; tests restart it when the mine
     * page must reload.
     */
    private ActivityController<MainActivity> main;

    @Test
    public void pickedAvatarIsUploadedAndShownOnTheMinePage() throws Exception {
        SttingsActivity settings = next(minePage(R.id.mine_sttings), SttingsActivity.class);
        ImageView avatar = settings.findViewById(R.id.image_touxiang);
        // Before any change, the default avatar's centre is 0xff1e88e5 and its corner has alpha 0
        // from the round crop.
        assertEquals(0xff1e88e5, centre(avatar));
        assertEquals(0, pixel(avatar, 0) >>> 24);

        // A solid 40 by 40 image, small enough that the stored upload equals the PNG file bytes,
        // even though it is saved under a name ending in .jpg.
        Bitmap bmp = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        bmp.eraseColor(0xff00bcd4);
        File file = pickAvatar(settings, bmp);
        assertTrue(settings.isFinishing());
        assertTrue(store.user("10001").avatar.endsWith(".jpg"));
        assertArrayEquals(Files.readAllBytes(file.toPath()), uploadedAvatar());

        // Restarting MainActivity makes the mine page reload the avatar, whose centre must then
        // become the picked colour.
        main.pause().stop().restart().resume();
        final ImageView mine = mineView(main.get()).findViewById(R.id.image_touxiang);
        until(() -> mine.getDrawable() != null && pixel(mine, 1) == 0xff00bcd4);
    }

    @Test
    public void avatarOf100KbOrMoreIsUploadedCompressed() throws Exception {
        SttingsActivity settings = next(minePage(R.id.mine_sttings), SttingsActivity.class);
        // Seeded random opaque pixels make a PNG that barely compresses. 300 × 300 pixels give a
        // file of at least 100 KB, and the fixed seed gives the same file on every run.
        Bitmap bmp = Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888);
        Random random = new Random(1);
        for (int i = 0; i < 300 * 300; i++) {
            bmp.setPixel(i % 300, i / 300, 0xff000000 | random.nextInt());
        }
        File file = pickAvatar(settings, bmp);
        assertTrue(file.length() >= 100 * 1024);
        byte[] sent = uploadedAvatar();
        // The upload must be smaller than the file and start with 0xFF 0xD8, the JPEG
        // start-of-image marker, which shows it was re-encoded.
        assertTrue(sent.length < file.length());
        assertEquals(Arrays.asList((byte) 0xff, (byte) 0xd8), Arrays.asList(sent[0], sent[1]));
    }

    @Test
    public void passwordScreensOpenAndBothLogoutsEndTheSession() {
        SttingsActivity settings = next(minePage(R.id.mine_sttings), SttingsActivity.class);
        click(settings, R.id.mine_denglu);
        assertTrue(texts(next(settings, PasswordActivity.class).getWindow().getDecorView()).contains("设置登录密码"));
        click(settings, R.id.mine_zhifu);
        assertTrue(texts(next(settings, PasswordActivity.class).getWindow().getDecorView()).contains("设置提现密码"));

        // With this version number in the store, the login screen shows an alert; its negative
        // button must start nothing and leave the screen open.
        store.version.no = "1.1.0";
        // Each logout button must finish the screen, clear the in-memory token and the saved login
        // flag and token, and start LoginActivity with FLAG_ACTIVITY_CLEAR_TASK.
        for (int button : new int[]{R.id.mine_zhuxiao, R.id.pay}) {
            SttingsActivity s = open(SttingsActivity.class, null);
            click(s, button);
            assertTrue(s.isFinishing());
            assertEquals("", APP.Token);
            assertFalse(SpUtils.getBoolean(RuntimeEnvironment.getApplication(), "islogin", true));
            assertEquals("", SpUtils.getString(RuntimeEnvironment.getApplication(), "toke", "x"));
            Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            assertEquals(LoginActivity.class.getName(), intent.getComponent().getClassName());
            assertTrue((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
            LoginActivity login = open(LoginActivity.class, intent);
            until(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing());
            ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
            idle();
            assertNull(shadowOf(login).getNextStartedActivity());
            assertFalse(login.isFinishing());
            // Logs in again and clears recorded alerts, so the next pass waits for a fresh one.
            loginAs("13800000000");
            ShadowAlertDialog.reset();
        }
    }

    @Test
    public void loginPasswordCodeCountdownMismatchAndNewPasswordLogsIn() {
        SttingsActivity settings = next(minePage(R.id.mine_sttings), SttingsActivity.class);
        click(settings, R.id.mine_denglu);
        PasswordActivity pwd = next(settings, PasswordActivity.class);
        click(pwd, R.id.btn_yzm);
        // The code is read from the store once it is issued, and the toast must quote it.
        until(() -> store.codes.get("13800000000") != null);
        String code = store.codes.get("13800000000");
        untilToast("验证码已发送:" + code);
        // Two seconds in, the button shows the countdown and is disabled; sixty seconds later it
        // is back to its first label.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(text(pwd, R.id.btn_yzm).endsWith("s后重新获取"));
        assertFalse(pwd.findViewById(R.id.btn_yzm).isEnabled());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        assertEquals("获取验证码", text(pwd, R.id.btn_yzm));

        // Mismatched new passwords are refused before the code is checked, then a wrong code is
        // refused; in both cases the stored password stays 123456.
        type(pwd, R.id.ed_name, "654321");
        type(pwd, R.id.ed_phone, "654322");
        type(pwd, R.id.ed_yzm, code);
        click(pwd, R.id.btn_ok);
        untilToast("两次密码不相同");
        type(pwd, R.id.ed_phone, "654321");
        type(pwd, R.id.ed_yzm, "000000");
        click(pwd, R.id.btn_ok);
        untilToast("验证码错误");
        assertEquals("123456", store.user("10001").password);

        type(pwd, R.id.ed_yzm, code);
        click(pwd, R.id.btn_ok);
        untilToast("修改成功");
        assertTrue(pwd.isFinishing());
        assertEquals("654321", store.user("10001").password);

        // Marks the session logged out before opening the login screen, which must accept the new
        // password and start MainActivity.
        SpUtils.putBoolean(RuntimeEnvironment.getApplication(), "islogin", false);
        LoginActivity login = open(LoginActivity.class, null);
        type(login, R.id.ed_phone, "13800000000");
        type(login, R.id.ed_mima_number, "654321");
        click(login, R.id.pay);
        until(() -> login.isFinishing());
        assertEquals(MainActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void savedPayPasswordOpensWithdrawal() {
        // Without a pay password, the withdrawal entry toasts and opens the pay-password screen
        // instead of TiXianActivity.
        MainActivity page = minePage(R.id.text_tixian);
        untilToast("未设置提现密码");
        PasswordActivity pwd = next(page, PasswordActivity.class);
        assertTrue(texts(pwd.getWindow().getDecorView()).contains("设置提现密码"));
        click(pwd, R.id.btn_yzm);
        until(() -> store.codes.get("13800000000") != null);
        type(pwd, R.id.ed_name, "112233");
        type(pwd, R.id.ed_phone, "112233");
        type(pwd, R.id.ed_yzm, store.codes.get("13800000000"));
        click(pwd, R.id.btn_ok);
        untilToast("修改成功");
        assertEquals("112233", store.user("10001").paypwd);

        // The restart reloads user info so APP.userInfo carries the new pay password; after that,
        // the entry opens TiXianActivity with no toast.
        main.pause().stop().restart().resume();
        until(() -> !"".equals(APP.userInfo.getPaypwd()));
        ShadowToast.reset();
        click(page, R.id.text_tixian);
        next(page, TiXianActivity.class);
        assertEquals(0, ShadowToast.shownToastCount());
    }

    /** Picks the image (saved as a PNG) as the avatar and waits for the upload. */
    private File pickAvatar(SttingsActivity settings, Bitmap bmp) throws Exception {
        click(settings, R.id.ll_touxiang);
        Intent pick = shadowOf(settings).getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        // The bitmap is saved as a quality-100 PNG in the cache directory and handed back as the
        // picker's result.
        File file = new File(settings.getCacheDir(), "me.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bmp.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(settings).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        untilToast("修改成功");
        return file;
    }

    private byte[] uploadedAvatar() {
        String avatar = store.user("10001").avatar;
        // The store keeps uploads by file name, which is the part of the avatar URL after the last
        // slash.
        return store.uploads.get(avatar.substring(avatar.lastIndexOf('/') + 1));
    }

    /** The mine page's entry opened, with storage granted for the avatar. */
    private MainActivity minePage(int entry) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        main = openMinePage(entry);
        return main.get();
    }

    private int centre(final ImageView image) {
        // Waits for the image to load before reading its centre.
        until(() -> image.getDrawable() != null);
        return pixel(image, 1);
    }

    /** The pixel at the top-left corner (0) or the centre (1) of the image shown. */
    private static int pixel(ImageView image, int where) {
        Bitmap b = ((BitmapDrawable) image.getDrawable()).getBitmap();
        // A where of 0 reads (0, 0) and 1 reads the centre, for example (20, 20) on a 40 by 40
        // bitmap; integer division rounds down for odd sizes.
        return b.getPixel(where * b.getWidth() / 2, where * b.getHeight() / 2);
    }
}
