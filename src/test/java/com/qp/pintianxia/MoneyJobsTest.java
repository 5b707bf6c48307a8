/*
 * Exercises the money features against the stub server's in-memory store. Each test seeds or reads
 * store records, drives the screens with taps and typed text, then checks both what the UI shows
 * and what the store recorded. The shared main controller is set by page, so tests can later cycle
 * its lifecycle to make the mine page reload. Lists are checked by waiting for an exact item count
 * and then laying the RecyclerView out by hand, so rows can be read by adapter position; times are
 * compared through the same formatter applied to epoch seconds.
 */
package com.qp.pintianxia;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.qp.pintianxia.activity.BangDingActivity;
import com.qp.pintianxia.activity.ChongZhi2Activity;
import com.qp.pintianxia.activity.ChongZhiActivity;
import com.qp.pintianxia.activity.ChongZhiListActivity;
import com.qp.pintianxia.activity.MainActivity;
import com.qp.pintianxia.activity.TiXianActivity;
import com.qp.pintianxia.activity.WithdrawListActivity;
import com.qp.pintianxia.fragment.MineFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import stubserver.Store;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The money and points ledgers, recharge, withdrawal and bank card, from the main screen.
 */
public class MoneyJobsTest extends AppTestBase {
    /**
     * Logs in as store user 10001 in these tests; cardScreen uses a second account whose card is
     * looked up under 10002.
     */
    private static final String ME = "13800000000";
    /**
     * Holds the controller of the last MainActivity built by page, kept so tests can pause, stop
     * and restart it and make the mine page reload its data.
     */
    private ActivityController<MainActivity> main;

    @Test
    public void moneyLedgerFromMinePageIsNewestFirstAndPaged() {
        // Adds six type-1 entries with times 1717300001 to 1717300006, later than the seeded ones,
        // so they sort first. Even i gets pm 1 and odd i gets pm 2; for example, i = 6 gives
        // 60.00, pm 1 and 后台充值, while i = 5 gives 50.00 with pm 2.
        for (int i = 1; i <= 6; i++) {
            Store.Ledger l = new Store.Ledger();
            l.id = store.newId();
            l.uid = "10001";
            l.type = "1";
            l.money = i + "0.00";
            l.pm = i % 2 == 0 ? "1" : "2";
            l.remark = i % 2 == 0 ? "后台充值" : "参与拼团";
            l.status = "成功";
            l.creatime = String.valueOf(1717300000 + i);
            store.ledgers.add(l);
        }
        MainActivity a = mine(ME);
        click(a, R.id.image_mingxi);
        WithdrawListActivity w = next(a, WithdrawListActivity.class);
        untilShown(w, "资金明细");
        RecyclerView rv = rows(w, 10);
        // Newest first: row 0 is i = 6 shown as 60.00, and row 1 is i = 5, whose pm 2 is shown
        // with a minus sign as -50.00. Row 9 is a seeded entry, so the first page holds ten rows.
        assertEquals(Arrays.asList("后台充值", time("1717300006"), "60.00"), row(rv, 0));
        assertEquals(Arrays.asList("参与拼团", time("1717300005"), "-50.00"), row(rv, 1));
        assertEquals(Arrays.asList("参与拼团", time("1717201000"), "-70.00"), row(rv, 9));
        // Rows 0 and 1 share the same status text but differ in pm, and their status colours
        // differ: c_7CC384 for row 0 and red for row 1.
        assertEquals(w.getResources().getColor(R.color.c_7CC384), status(rv, 0));
        assertEquals(w.getResources().getColor(R.color.red), status(rv, 1));

        View refresh = w.findViewById(R.id.refreshLayout);
        // Dragging from y 250 up to 50 asks for the next page, bringing the list to 12 rows. The
        // second drag keeps 12 once its loading dialog closes, and the third only toasts that all
        // data is loaded.
        pull(refresh, 250, 50);
        rv = rows(w, 12);
        assertEquals(Arrays.asList("后台充值", time("1717200000"), "1240.00"), row(rv, 11));
        pull(refresh, 250, 50);
        until(() -> !latestDialog().isShowing());
        assertEquals(12, rv.getAdapter().getItemCount());
        pull(refresh, 250, 50);
        untilToast("数据全部加载完毕");
        // Dragging downward from 50 to 250 refreshes, which drops the list back to the first ten
        // rows with the newest entry on top.
        pull(refresh, 50, 250);
        rv = rows(w, 10);
        assertEquals(Arrays.asList("后台充值", time("1717300006"), "60.00"), row(rv, 0));

        // With the token no longer matching, the first load of the type-2 ledger is refused with a
        // login prompt, and a later pull-up yields only the end-of-data toast, not rows.
        store.user("10001").token = "expired";
        WithdrawListActivity failed = open(WithdrawListActivity.class, new Intent().putExtra("type", "2"));
        untilToast("请先登录");
        pull(failed.findViewById(R.id.refreshLayout), 250, 50);
        untilToast("数据全部加载完毕");
    }

    @Test
    public void pointsLedgerFromPointsPage() {
        loginAs(ME);
        // Bottom item 1 holds the points page; its ledger link exists only once that page is
        // created, hence the wait.
        final MainActivity a = page(1);
        until(() -> a.findViewById(R.id.text_mingxi) != null);
        click(a, R.id.text_mingxi);
        WithdrawListActivity w = next(a, WithdrawListActivity.class);
        untilShown(w, "积分明细");
        // Two rows, newest first: the deduction shows as -100 and the grant as 600, with no
        // decimals, unlike money amounts.
        RecyclerView rv = rows(w, 2);
        assertEquals(Arrays.asList("积分兑换抽纸一提", time("1717204000"), "-100"), row(rv, 0));
        assertEquals(Arrays.asList("新用户赠送积分", time("1717200000"), "600"), row(rv, 1));
    }

    @Test
    public void onlineRechargeWithChosenChannelOpensUnpaidPaymentPage() {
        loginAs(ME);
        // Holding the store's monitor while this screen is built and its channel row clicked keeps
        // any code that synchronizes on store waiting until the block ends.
        synchronized (store) {
            Robolectric.buildActivity(ChongZhiActivity.class).setup().get().findViewById(R.id.ll_all).performClick();
        }
        // chooser opens the channel list from the mine page; the ChongZhiActivity built above is a
        // separate instance.
        ChongZhiListActivity c = chooser();
        click(c, R.id.image_chongzhi1);
        // Choosing the online option finishes the chooser and starts ChongZhiActivity, which opens
        // on 支付宝 with limits 10~5000.
        assertTrue(c.isFinishing());
        final ChongZhiActivity z = next(c, ChongZhiActivity.class);
        untilShown(z, "当前渠道限额10~5000");
        assertEquals("支付宝", text(z, R.id.text_name));

        click(z, R.id.ll_all);
        Dialog d = latestDialog();
        assertTrue(d.isShowing());
        // The dialog's list must be laid out before its rows exist as view holders. Row 1 is the
        // second channel, and selecting it closes the dialog and replaces both the name and the
        // limit text.
        RecyclerView channels = laidOut((RecyclerView) d.findViewById(R.id.recyclerView));
        assertEquals(Arrays.asList("微信支付"), row(channels, 1));
        channels.findViewHolderForAdapterPosition(1).itemView.performClick();
        idle();
        assertFalse(d.isShowing());
        assertEquals("微信支付", text(z, R.id.text_name));
        assertEquals("当前渠道限额1~2000", text(z, R.id.text_xiane));

        // Validation order: an empty amount is refused first, then an amount outside the channel's
        // 1~2000 range, such as 3000. Neither creates a payment.
        tap(z, R.id.pay, "请输入金额");
        type(z, R.id.ed_money, "3000");
        tap(z, R.id.pay, "充值金额需在1~2000之间");
        assertTrue(store.payments.isEmpty());
        type(z, R.id.ed_money, "50");
        // A valid amount records one unpaid payment (status 0, channel 2, amount formatted as
        // 50.00), opens its pay URL with ACTION_VIEW and finishes the screen. The balance stays
        // 1000.00 because nothing has been paid.
        click(z, R.id.pay);
        until(z::isFinishing);
        Intent browser = shadowOf(z).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        Store.Payment p = store.payments.get(0);
        assertEquals(server.url() + "/pay?order=" + p.id, browser.getDataString());
        assertEquals(Arrays.asList("2", "50.00", "0"), Arrays.asList(p.recharge_id, p.money, p.status));
        assertEquals("1000.00", store.user("10001").balance);
    }

    @Test
    public void transferRechargeRecordsProofForReview() throws Exception {
        // Picking the proof image goes through storage, so both storage permissions are granted
        // before the screen opens.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ChongZhiListActivity c = chooser();
        click(c, R.id.image_chongzhi2);
        ChongZhi2Activity z = next(c, ChongZhi2Activity.class);
        // The screen shows the receiving account and bank and the payer's own ID, 10001; copying
        // puts the account number on the clipboard.
        untilShown(z, "6222000000000000000");
        assertEquals("拼团商城", text(z, R.id.shou_name));
        assertEquals("中国工商银行", text(z, R.id.shou_yinhang));
        assertEquals("10001", text(z, R.id.chong_id));
        tap(z, R.id.fuzhi_2, "复制成功");
        ClipboardManager cm = (ClipboardManager) z.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("6222000000000000000", cm.getPrimaryClip().getItemAt(0).getText().toString());

        // Each missing item is refused in turn: name, then amount, then proof image. No transfer
        // is stored while any of them is missing.
        tap(z, R.id.pay, "请认真填写充值信息");
        type(z, R.id.chong_name, "王五");
        tap(z, R.id.pay, "请认真填写充值信息");
        type(z, R.id.chong_number, "300");
        tap(z, R.id.pay, "请上传充值凭证");
        assertTrue(store.transfers.isEmpty());

        // The upload button starts an ACTION_GET_CONTENT picker. The test answers it with a file
        // Uri to a copy of a bundled PNG, after which the button hides and the preview shows.
        click(z, R.id.btn_shangma);
        Intent pick = shadowOf(z).getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        File proof = new File(z.getCacheDir(), "proof.png");
        try (InputStream in = getClass().getResourceAsStream("/stubserver/img/red.png")) {
            Files.write(proof.toPath(), in.readAllBytes());
        }
        shadowOf(z).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(proof)));
        idle();
        assertEquals(View.GONE, z.findViewById(R.id.btn_shangma).getVisibility());
        assertEquals(View.VISIBLE, z.findViewById(R.id.up_image).getVisibility());
        // Submitting stores one transfer under review with the amount formatted to two decimals.
        // The stored upload, keyed by the file name at the end of t.img, must equal the picked
        // file byte for byte.
        tap(z, R.id.pay, "提交成功,等待审核");
        assertTrue(z.isFinishing());
        Store.Transfer t = store.transfers.get(0);
        assertEquals(Arrays.asList("10001", "1", "王五", "300.00", "审核中"),
                Arrays.asList(t.uid, t.official_id, t.name, t.money, t.status));
        assertArrayEquals(Files.readAllBytes(proof.toPath()), store.uploads.get(t.img.substring(t.img.lastIndexOf('/') + 1)));
    }

    @Test
    public void withdrawTakesAmountAndFeeAndShowsInMoneyLedger() {
        // Typing 100 with the 2% fee takes 102.00 from 1000.00, leaving 898.00, and appends a
        // type-1, pm-2 ledger entry for the full 102.00.
        TiXianActivity t = withdrawScreen();
        type(t, R.id.ed_money, "100");
        tap(t, R.id.pay, "提现申请已提交");
        assertTrue(t.isFinishing());
        assertEquals("898.00", store.user("10001").balance);
        Store.Ledger l = store.ledgers.get(store.ledgers.size() - 1);
        assertEquals(Arrays.asList("10001", "1", "102.00", "2", "提现", "审核中"),
                Arrays.asList(l.uid, l.type, l.money, l.pm, l.remark, l.status));

        // The mine page keeps showing the old balance until MainActivity goes through stop and
        // restart, which reloads it to ￥898.00.
        assertEquals("￥1000.00", shown(R.id.text_money));
        main.pause().stop().restart().start().resume();
        MainActivity a = main.get();
        until(() -> shown(R.id.text_money).equals("￥898.00"));
        click(a, R.id.image_mingxi);
        WithdrawListActivity w = next(a, WithdrawListActivity.class);
        // The withdrawal is the newest entry, so it is row 0 and shown negative as -102.00.
        RecyclerView rv = rows(w, 7);
        assertEquals(Arrays.asList("提现", time(l.creatime), "-102.00"), row(rv, 0));
    }

    @Test
    public void withdrawRefusesEmptyAmountAndShowsServerRefusalOverBalance() {
        TiXianActivity t = withdrawScreen();
        tap(t, R.id.pay, "请输入金额");
        // 990 plus the 2% fee is 1009.80, which is above the 1000.00 balance. The server refuses,
        // the screen stays open, and neither the balance nor the eight stored ledger entries
        // change.
        type(t, R.id.ed_money, "990");
        tap(t, R.id.pay, "余额不足");
        assertFalse(t.isFinishing());
        assertEquals("1000.00", store.user("10001").balance);
        assertEquals(8, store.ledgers.size());
    }

    @Test
    public void bindCardThenEditItWithNameLocked() {
        // cardScreen logs in the second account, whose record 10002 has no card yet, so the screen
        // is in bind mode.
        BangDingActivity b = cardScreen();
        assertEquals("确认绑定", text(b, R.id.pay));
        fillCard(b, "王五", "6228000000000000002", "农业银行", "朝阳支行");
        tap(b, R.id.pay, "绑定成功");
        assertTrue(b.isFinishing());
        Store.Card card = store.card("10002");
        assertEquals(Arrays.asList("王五", "6228000000000000002", "农业银行", "朝阳支行"),
                Arrays.asList(card.name, card.banknum, card.bankname, card.bankaddr));

        // After the lifecycle cycle, the same entry opens the screen in edit mode: the name is
        // shown but disabled, and the other fields are prefilled.
        main.pause().stop().restart().start().resume();
        idle();
        MainActivity a = main.get();
        click(a, R.id.mine_bank);
        final BangDingActivity e = next(a, BangDingActivity.class);
        untilShown(e, "修改银行卡");
        assertEquals("确认修改", text(e, R.id.pay));
        assertEquals("王五", text(e, R.id.ed_name));
        assertFalse(e.findViewById(R.id.ed_name).isEnabled());
        assertEquals("6228000000000000002", text(e, R.id.ed_bank_num));
        assertEquals("农业银行", text(e, R.id.ed_bank_name));
        type(e, R.id.ed_bank_num, "6228000000000000003");
        type(e, R.id.ed_bank_zhihang, "海淀支行");
        // Editing updates the same stored card object in place, so the earlier reference shows the
        // new number and branch while the name and bank stay.
        tap(e, R.id.pay, "修改成功");
        assertEquals(Arrays.asList("王五", "6228000000000000003", "农业银行", "海淀支行"),
                Arrays.asList(card.name, card.banknum, card.bankname, card.bankaddr));
    }

    @Test
    public void bindCardRefusesEachMissingField() {
        BangDingActivity b = cardScreen();
        String[] values = {"王五", "6228000000000000002", "农业银行", "朝阳支行"};
        // Each pass blanks exactly one of the four fields (for example, i = 1 leaves the card
        // number empty), and every pass must give the same refusal; the screen stays open and no
        // card is stored.
        for (int i = 0; i < 4; i++) {
            String[] v = values.clone();
            v[i] = "";
            fillCard(b, v[0], v[1], v[2], v[3]);
            tap(b, R.id.pay, "请完整输入银行卡信息");
        }
        assertFalse(b.isFinishing());
        assertNull(store.card("10002"));
    }

    /** Starts MainActivity with a saved session and taps bottom item i. */
    private MainActivity page(int i) {
        // The bar's children are the bottom tabs in order; tests here use index 1 for points and 2
        // for the mine page.
        main = Robolectric.buildActivity(MainActivity.class).setup();
        idle();
        ((ViewGroup) main.get().findViewById(R.id.bbl)).getChildAt(i).performClick();
        idle();
        return main.get();
    }

    /** The mine page, once it shows the user's ID and balance. */
    private MainActivity mine(String account) {
        final Store.User u = loginAs(account);
        MainActivity a = page(2);
        // Waits until the page shows exactly the store's balance and uid, so later reads see
        // loaded data rather than placeholders.
        until(() -> shown(R.id.text_money).equals("￥" + u.balance) && shown(R.id.text_id).equals("ID: " + u.uid));
        return a;
    }

    /** A text on the mine page. */
    private String shown(int id) {
        // Searches for the mine fragment that has a created view. Returning an empty string when
        // none exists keeps waiting conditions false rather than throwing.
        for (Fragment f : main.get().getSupportFragmentManager().getFragments()) {
            if (f instanceof MineFragment && f.getView() != null) {
                return ((TextView) f.getView().findViewById(id)).getText().toString();
            }
        }
        return "";
    }

    private ChongZhiListActivity chooser() {
        MainActivity a = mine(ME);
        click(a, R.id.text_chongzhi);
        final ChongZhiListActivity c = next(a, ChongZhiListActivity.class);
        // Both channel images must be visible before tapping; tapping earlier could hit a hidden
        // view.
        until(() -> c.findViewById(R.id.image_chongzhi1).getVisibility() == View.VISIBLE
                && c.findViewById(R.id.image_chongzhi2).getVisibility() == View.VISIBLE);
        return c;
    }

    private TiXianActivity withdrawScreen() {
        // The pay password lets the entry open TiXianActivity directly. The waits below cover the
        // fee, the available balance and the bound card number.
        store.user("10001").paypwd = "888888";
        MainActivity a = mine(ME);
        click(a, R.id.text_tixian);
        TiXianActivity t = next(a, TiXianActivity.class);
        untilShown(t, "手续费:2%");
        untilShown(t, "可提现余额:￥1000.00");
        untilShown(t, "6217000000000000001");
        assertEquals("张三", text(t, R.id.text_name));
        return t;
    }

    private BangDingActivity cardScreen() {
        MainActivity a = mine("13900000000");
        click(a, R.id.mine_bank);
        BangDingActivity b = next(a, BangDingActivity.class);
        // The screen shows a loading dialog while fetching; the test waits for it to close before
        // filling fields.
        until(() -> !latestDialog().isShowing());
        assertTrue(texts(b.getWindow().getDecorView()).contains("绑定银行卡"));
        return b;
    }

    private void fillCard(Activity b, String name, String num, String bank, String branch) {
        type(b, R.id.ed_name, name);
        type(b, R.id.ed_bank_num, num);
        type(b, R.id.ed_bank_name, bank);
        type(b, R.id.ed_bank_zhihang, branch);
    }

    /** Clicks and waits for the toast the click gives. */
    private void tap(Activity a, int id, String toast) {
        // Clearing recorded toasts first means the wait can only match a toast raised by this
        // click, not an earlier one with the same text.
        ShadowToast.reset();
        click(a, id);
        untilToast(toast);
    }

    private RecyclerView rows(Activity a, final int n) {
        final RecyclerView rv = a.findViewById(R.id.recyclerView);
        // Waits for the exact item count (for example, 10 for a first page) before laying out, so
        // rows read afterwards belong to the finished load.
        until(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() == n);
        return laidOut(rv);
    }

    private static RecyclerView laidOut(RecyclerView rv) {
        // The list has no laid-out rows until it is measured and laid out. 1080 by 5000 exactly is
        // tall enough to bind every row read here, up to index 11, since
        // findViewHolderForAdapterPosition returns null for positions not laid out.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 5000);
        return rv;
    }

    private static List<String> row(RecyclerView rv, int i) {
        // Returns the row's texts in the order texts collects them, which the expected lists above
        // mirror.
        return texts(rv.findViewHolderForAdapterPosition(i).itemView);
    }

    private static int status(RecyclerView rv, int i) {
        return ((TextView) rv.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.text_status)).getCurrentTextColor();
    }

    private static String time(String seconds) {
        // Epoch seconds times 1000 give milliseconds (1717300006 becomes 1717300006000), formatted
        // in the JVM default time zone.
        return new SimpleDateFormat("MM-dd HH:mm:ss").format(new Date(Long.parseLong(seconds) * 1000));
    }
}
