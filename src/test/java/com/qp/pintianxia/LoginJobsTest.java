/*
 * Robolectric tests of the app's start and login flow: consent dialog, terms box, version-check
 * dialog, password and SMS login, auto-login from a saved session, and the main screen's three
 * tabs. `launch` starts `LoginActivity` from the package manager's launch intent, and `agreed`
 * accepts the consent dialog and ticks the terms box as the first steps of a fresh start. The
 * tests check toasts, started intents and saved preferences read through `SpUtils`. They also
 * check the static session fields on `APP` and the stub store's users, tokens and SMS codes.
 * `store` is held in one test so that a tab tap lands before the server has answered.
 */
package com.qp.pintianxia;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.TextView;

import com.qp.pintianxia.activity.LoginActivity;
import com.qp.pintianxia.activity.MainActivity;
import com.qp.pintianxia.fragment.HomeFragment;
import com.qp.pintianxia.fragment.IntegralFragment;
import com.qp.pintianxia.fragment.MineFragment;
import com.qp.pintianxia.okhttp.APP;
import com.qp.pintianxia.utils.SpUtils;
import com.qp.pintianxia.utils.TimerCountUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.HttpURLConnection;
import java.net.URL;
import java.time.Duration;

import stubserver.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Start from the launcher, consent, version check, password and SMS login, auto-login, main screen. */
public class LoginJobsTest extends ListJobsBase {

    /** Starts the launcher activity from the package manager's launch intent, as a phone does. */
    private ActivityController<LoginActivity> launch() {
        Context app = RuntimeEnvironment.getApplication();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // The manifest's launcher must be `LoginActivity`, so every test starts where a phone
        // would.
        assertEquals(LoginActivity.class.getName(), intent.getComponent().getClassName());
        ActivityController<LoginActivity> c = Robolectric.buildActivity(LoginActivity.class, intent).setup();
        // `idle` runs the work posted during setup, so dialogs shown at start are up before the
        // controller is returned.
        idle();
        return c;
    }

    /** First start: agrees in the consent dialog and ticks the terms box. */
    private LoginActivity agreed() {
        LoginActivity login = launch().get();
        ((AlertDialog) latestDialog()).findViewById(R.id.tv_ok).performClick();
        click(login, R.id.image_tishi);
        return login;
    }

    private void untilStarted(Activity activity) {
        // `peek` leaves the intent queued, so a later `next(...)` can still take it.
        until(() -> shadowOf(activity).peekNextStartedActivity() != null);
    }

    private boolean pref(String key) {
        // Returns false when the key has never been saved.
        return SpUtils.getBoolean(RuntimeEnvironment.getApplication(), key, false);
    }

    private String prefString(String key) {
        // Returns "" when the key has never been saved.
        return SpUtils.getString(RuntimeEnvironment.getApplication(), key, "");
    }

    @Test
    public void firstStartShowsConsentUntilAgreed() throws Exception {
        ActivityController<LoginActivity> c = launch();
        LoginActivity login = c.get();
        Dialog consent = latestDialog();
        assertTrue(consent.isShowing());
        assertTrue(texts(consent.getWindow().getDecorView()).contains("用户协议与隐私政策"));
        TextView links = consent.findViewById(R.id.tv_tx);
        ((Spanned) links.getText()).getSpans(0, links.length(), ClickableSpan.class)[1].onClick(links);
        Intent privacy = shadowOf(login).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, privacy.getAction());
        assertEquals(server.url() + "/UserPrivacy.html", privacy.getDataString());
        assertEquals(200, ((HttpURLConnection) new URL(privacy.getDataString()).openConnection()).getResponseCode());

        // Refusing sends the user to the home screen (ACTION_MAIN with CATEGORY_HOME) and closes
        // the dialog.
        consent.findViewById(R.id.tv_cansle).performClick();
        Intent home = shadowOf(login).getNextStartedActivity();
        assertEquals(Intent.ACTION_MAIN, home.getAction());
        assertTrue(home.hasCategory(Intent.CATEGORY_HOME));
        assertFalse(consent.isShowing());

        // A full stop and restart shows the consent dialog again, since the user has not agreed
        // yet.
        c.pause().stop().restart().start().resume();
        idle();
        assertTrue(consent.isShowing());
        consent.findViewById(R.id.tv_ok).performClick();
        assertFalse(consent.isShowing());
        assertFalse(login.isFinishing());
        // Agreeing in the dialog does not save "isTishi"; only the terms box does, as the next
        // test shows.
        assertFalse(pref("isTishi"));
    }

    @Test
    public void termsTickSavesConsentAndVersionCheckRunsOnReturn() {
        // The store reports version "1.1.0"; the check made when the screen resumes then shows the
        // update dialog.
        store.version.no = "1.1.0";
        ActivityController<LoginActivity> c = launch();
        LoginActivity login = c.get();
        latestDialog().findViewById(R.id.tv_ok).performClick();
        type(login, R.id.ed_phone, "13800000000");
        type(login, R.id.ed_mima_number, "123456");
        click(login, R.id.pay);
        // Login is refused before the terms box is ticked, and no request is made.
        assertEquals("请先同意服务条款再进行登录", ShadowToast.getTextOfLatestToast());

        // Ticking saves "isTishi" as true. The second tap unticks the box, and login is refused
        // again.
        click(login, R.id.image_tishi);
        assertTrue(pref("isTishi"));
        click(login, R.id.image_tishi);
        // Toasts are reset so the assertion reads a toast made by this click.
        ShadowToast.reset();
        click(login, R.id.pay);
        assertEquals("请先同意服务条款再进行登录", ShadowToast.getTextOfLatestToast());

        // Pause and resume trigger the version check.
        c.pause().resume();
        until(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && ShadowAlertDialog.getLatestAlertDialog().isShowing());
        AlertDialog update = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(store.version.detail, shadowOf(update).getMessage().toString());
        // Without a saved session, cancelling the optional update starts nothing and the login
        // screen stays open.
        update.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertNull(shadowOf(login).peekNextStartedActivity());
        assertFalse(login.isFinishing());
    }

    @Test
    public void optionalUpdateCancelGoesOnToAutoLogin() {
        // A saved session is present, so once the optional update is cancelled the app goes on to
        // the main screen and the login screen finishes.
        loginAs("13800000000");
        store.version.no = "1.1.0";
        LoginActivity login = launch().get();
        until(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog update = ShadowAlertDialog.getLatestAlertDialog();
        // Auto-login waits until the update dialog has been answered.
        assertNull(shadowOf(login).peekNextStartedActivity());
        update.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        next(login, MainActivity.class);
        assertTrue(login.isFinishing());
    }

    @Test
    public void mandatoryUpdateCannotBeDismissed() {
        loginAs("13800000000");
        store.version.no = "1.1.0";
        // `force` "1" makes the dialog non-cancelable and hides its cancel button, so back leaves
        // it showing. The only way on is the positive button, which opens `store.version.url` and
        // starts nothing else.
        store.version.force = "1";
        LoginActivity login = launch().get();
        until(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog update = ShadowAlertDialog.getLatestAlertDialog();
        assertFalse(shadowOf(update).isCancelable());
        assertFalse(update.getButton(DialogInterface.BUTTON_NEGATIVE).isShown());
        update.onBackPressed();
        assertTrue(update.isShowing());
        update.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        Intent browser = shadowOf(login).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals(store.version.url, browser.getDataString());
        assertNull(shadowOf(login).peekNextStartedActivity());
        assertFalse(login.isFinishing());
    }

    @Test
    public void passwordLoginOpensMainAndSavesSession() {
        LoginActivity login = agreed();
        type(login, R.id.ed_phone, "13800000000");
        type(login, R.id.ed_mima_number, "123456");
        click(login, R.id.pay);
        // The toast is read only after the main screen has been started.
        untilStarted(login);
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
        next(login, MainActivity.class);
        assertTrue(login.isFinishing());

        // User 10001 is the account for 13800000000. Its token is saved under the keys "uid" and
        // "toke" and copied into `APP.Token`.
        Store.User user = store.user("10001");
        assertNotNull(user.token);
        assertTrue(pref("islogin"));
        assertEquals("10001", prefString("uid"));
        assertEquals(user.token, prefString("toke"));
        assertEquals(user.token, APP.Token);
    }

    @Test
    public void passwordLoginRefusals() {
        LoginActivity login = agreed();
        // Empty fields are refused, and a phone number alone is still refused.
        click(login, R.id.pay);
        assertEquals("账号密码不可为空", ShadowToast.getTextOfLatestToast());
        type(login, R.id.ed_phone, "13800000000");
        ShadowToast.reset();
        click(login, R.id.pay);
        assertEquals("账号密码不可为空", ShadowToast.getTextOfLatestToast());

        // With a wrong password the login fails: the pay button is enabled, nothing starts, the
        // user's token stays empty and "islogin" stays false.
        type(login, R.id.ed_mima_number, "654321");
        click(login, R.id.pay);
        untilToast("账号或密码错误");
        assertTrue(login.findViewById(R.id.pay).isEnabled());
        assertNull(shadowOf(login).peekNextStartedActivity());
        assertTrue(store.user("10001").token.isEmpty());
        assertFalse(pref("islogin"));
    }

    @Test
    public void smsLoginWithTheIssuedCodeCreatesTheUser() {
        LoginActivity login = agreed();
        // `ll_duanxin` switches to SMS login, which shows the code field.
        click(login, R.id.ll_duanxin);
        assertTrue(login.findViewById(R.id.ed_duanxin_number).isShown());
        type(login, R.id.ed_phone, "13700000000");
        click(login, R.id.text_duanxin_ma);
        // The stub server's toast carries the issued code after the prefix, and the test reads the
        // code from there.
        until(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("验证码已发送:"));
        String code = ShadowToast.getTextOfLatestToast().substring("验证码已发送:".length());
        assertFalse(login.findViewById(R.id.text_duanxin_ma).isEnabled());
        // Ten seconds of main-looper time move the countdown on; the pattern accepts either of the
        // two neighbouring seconds.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertTrue(text(login, R.id.text_duanxin_ma).matches("(49|50)s后重新获取"));

        type(login, R.id.ed_duanxin_number, code);
        click(login, R.id.pay);
        untilStarted(login);
        next(login, MainActivity.class);
        // Logging in with a code for an unknown number creates a user whose account is that
        // number.
        Store.User user = store.userByAccount("13700000000");
        assertNotNull(user);
        assertEquals(user.uid, prefString("uid"));
        assertEquals(user.token, prefString("toke"));
    }

    @Test
    public void smsLoginChecksPhoneAndCode() {
        LoginActivity login = agreed();
        click(login, R.id.ll_duanxin);
        // Each check stops the code request before it is sent: first with no phone, then with a
        // 7-digit phone, so `store.codes` stays empty.
        click(login, R.id.text_duanxin_ma);
        assertEquals("手机号不能为空", ShadowToast.getTextOfLatestToast());
        type(login, R.id.ed_phone, "1380000");
        click(login, R.id.text_duanxin_ma);
        assertEquals("手机号格式不正确", ShadowToast.getTextOfLatestToast());
        assertTrue(store.codes.isEmpty());

        type(login, R.id.ed_phone, "13800000000");
        // Login needs a code as well as a phone.
        click(login, R.id.pay);
        assertEquals("账号验证码不可为空", ShadowToast.getTextOfLatestToast());
        click(login, R.id.text_duanxin_ma);
        // The wait lasts until a code is issued and `TimerCountUtils.status` shows the countdown
        // running.
        until(() -> store.codes.containsKey("13800000000") && TimerCountUtils.status);
        String code = store.codes.get("13800000000");
        // Picks a code that surely differs from the issued one.
        type(login, R.id.ed_duanxin_number, code.equals("111111") ? "222222" : "111111");
        click(login, R.id.pay);
        untilToast("验证码错误");
        assertTrue(login.findViewById(R.id.pay).isEnabled());
        assertNull(shadowOf(login).peekNextStartedActivity());

        // After 61 seconds the countdown is over: the button reads "获取验证码" again and is enabled,
        // and the status flag is false.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertEquals("获取验证码", text(login, R.id.text_duanxin_ma));
        assertTrue(login.findViewById(R.id.text_duanxin_ma).isEnabled());
        assertFalse(TimerCountUtils.status);
    }

    @Test
    public void savedSessionLogsInOnNextStart() {
        Store.User user = loginAs("13800000000");
        // The in-memory session is cleared so that only the saved preferences can bring it back.
        APP.uid = null;
        APP.Token = null;
        LoginActivity login = launch().get();
        untilStarted(login);
        next(login, MainActivity.class);
        assertTrue(login.isFinishing());
        assertEquals(user.uid, APP.uid);
        assertEquals(user.token, APP.Token);
    }

    @Test
    public void mainShowsThreePagesAvatarsAndFirstNotice() {
        // A second notice is added; only the first is shown.
        store.notices.add("第二条公告");
        Store.User user = loginAs("13800000000");
        LoginActivity login = launch().get();
        untilStarted(login);
        MainActivity main;
        ViewPager pager;
        ViewGroup bar;
        synchronized (store) {
            // The server answers nothing while the store is held, so 我的 is tapped before the categories arrive.
            main = next(login, MainActivity.class);
            pager = main.findViewById(R.id.viewPager);
            bar = main.findViewById(R.id.bbl);
            assertTrue(bar.getChildAt(0).isSelected());
            bar.getChildAt(2).performClick();
        }
        // The avatars are loaded into `APP.ava`, and each URL ends in "/img/" plus the stored file
        // name.
        until(() -> APP.ava != null);
        assertEquals(store.avatars.size(), APP.ava.size());
        assertTrue(APP.ava.get(0).getAvarar().endsWith("/img/" + store.avatars.get(0)));
        until(() -> notice() != null);
        assertEquals(store.notices.get(0), ((TextView) notice().findViewById(R.id.text_tanchuang)).getText().toString());

        FragmentPagerAdapter pages = (FragmentPagerAdapter) pager.getAdapter();
        assertEquals(3, pages.getCount());
        assertTrue(pages.getItem(0) instanceof HomeFragment);
        // The pager is on page 2 because 我的 was tapped while the store was held.
        assertEquals(2, pager.getCurrentItem());
        assertTrue(bar.getChildAt(2).isSelected());
        Fragment mine = pages.getItem(2);
        assertTrue(mine instanceof MineFragment);
        // The 我的 page shows the user's ID and the balance after "￥".
        until(() -> texts(mine.getView()).contains("ID: " + user.uid)
                && texts(mine.getView()).contains("￥" + user.balance));

        // Switching to the points tab clears the 我的 selection in the bar.
        bar.getChildAt(1).performClick();
        idle();
        assertEquals(1, pager.getCurrentItem());
        assertFalse(bar.getChildAt(2).isSelected());
        Fragment points = pages.getItem(1);
        assertTrue(points instanceof IntegralFragment);
        until(() -> user.score.equals(((TextView) points.getView().findViewById(R.id.text_number)).getText().toString()));

        // Changing the pager page directly also updates the selection in the bottom bar.
        pager.setCurrentItem(0);
        idle();
        assertTrue(bar.getChildAt(0).isSelected());
        untilCount(list(page(main, R.id.viewpager, 0)), 10);

        // After leaving the home tab and coming back, the category grid is still shown with its 10
        // rows.
        bar.getChildAt(2).performClick();
        idle();
        bar.getChildAt(0).performClick();
        idle();
        RecyclerView grid = list(page(main, R.id.viewpager, 0));
        assertTrue(grid.isShown());
        assertEquals(10, count(grid));
    }

    private Dialog notice() {
        // Only support-library AlertDialogs count as the notice, so the platform AlertDialog used
        // for the update is never returned.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d instanceof android.support.v7.app.AlertDialog && d.isShowing()) {
                return d;
            }
        }
        return null;
    }
}
