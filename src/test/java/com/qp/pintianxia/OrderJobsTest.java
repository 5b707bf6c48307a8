/*
 * Checks the participation and order lists reached from the mine page. Helpers from ListJobsBase
 * find each tab's RecyclerView inside a ViewPager, wait for item counts, read row texts and tap
 * views inside rows. Tests seed participations and orders in the store and perform row actions
 * such as quitting, confirming receipt or exchanging for points. They then assert both the
 * refreshed list and the changed store records; several page with a pull-up first to show that an
 * action or tab switch resets the list to its first ten rows.
 */
package com.qp.pintianxia;

import android.content.ClipboardManager;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.qp.pintianxia.activity.CanYuActivity;
import com.qp.pintianxia.activity.DingDanActivity;
import com.qp.pintianxia.activity.MainActivity;
import com.qp.pintianxia.activity.OrderInfoActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import stubserver.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * My participations (ongoing, ended, quitting) and my orders (express, receipt, exchange).
 */
public class OrderJobsTest extends ListJobsBase {

    @Test
    public void participationsShowOngoingAndDrawnRoundsAndQuitRefunds() {
        Store.User u = loginAs("13800000000");
        // Joins a round of goods 6 and lowers the balance to 900.00, so the quit below must refund
        // the 100.00 price, back to 1000.00.
        Store.Participation p = joined(u, "6");
        u.balance = "900.00";
        CanYuActivity canyu = fromMinePage(R.id.mine_canyu, CanYuActivity.class);
        // ViewPager page 0 lists ongoing rounds and page 1 lists ended ones.
        RecyclerView ongoing = list(page(canyu, R.id.viewPager, 0));
        RecyclerView ended = list(page(canyu, R.id.viewPager, 1));
        untilCount(ongoing, 1);
        untilCount(ended, 4);
        // The ongoing row shows order number, goods, price, remaining members and the quit button.
        // Ended rows show a finish time and an icon: success for PT497 and failure for PT500.
        assertEquals(Arrays.asList(p.order_sn, "平板支架", "100.00", "已参团还剩2人成团", "退出拼团"), rowTexts(ongoing, 0));
        assertEquals(Arrays.asList("PT497", "机械键盘", "90.00", time("1717200500")), rowTexts(ended, 0));
        assertEquals(R.mipmap.icon_chenggong, icon(ended, 0));
        assertEquals(Arrays.asList("PT500", "蓝牙耳机", "100.00", time("1717203000")), rowTexts(ended, 3));
        assertEquals(R.mipmap.icon_shibai, icon(ended, 3));

        // Quitting asks for confirmation, refunds, sets the participation to status 3, removes the
        // user from the round's members and empties the ongoing list.
        tap(ongoing, 0, R.id.text_tuichu);
        confirm("确定退出拼团");
        untilToast("退出拼团成功");
        untilCount(ongoing, 0);
        assertEquals("1000.00", u.balance);
        assertEquals("3", p.status);
        assertFalse(store.round(p.order_sn).members.contains(u.uid));

        ((ViewGroup) canyu.findViewById(R.id.tablayout)).getChildAt(1).performClick();
        // On the ended tab, a pull-down refresh brings in the quit round as a fifth, newest row
        // marked with the quit icon.
        idle();
        pullDown(ended);
        untilCount(ended, 5);
        assertEquals(Arrays.asList(p.order_sn, "平板支架", "100.00", time(p.creatime)), rowTexts(ended, 0));
        assertEquals(R.mipmap.icon_tuichu, icon(ended, 0));
    }

    @Test
    public void quittingAfterPagingReloadsOngoingFromTheStart() {
        Store.User u = loginAs("13800000000");
        // Joins rounds of goods 3 to 14, twelve in all, so the first page holds ten and one
        // pull-up adds the other two.
        for (int g = 3; g <= 14; g++) {
            joined(u, String.valueOf(g));
        }
        CanYuActivity canyu = open(CanYuActivity.class, null);
        RecyclerView ongoing = list(page(canyu, R.id.viewPager, 0));
        untilCount(ongoing, 10);
        pullUp(ongoing);
        untilCount(ongoing, 12);
        // Remembers the first row's id. After quitting, the list must be reloaded from the start
        // to exactly ten rows that no longer contain it.
        String quit = column(ongoing, R.id.text_id).get(0);
        tap(ongoing, 0, R.id.text_tuichu);
        confirm("确定退出拼团");
        untilToast("退出拼团成功");
        until(() -> count(ongoing) == 10 && !column(ongoing, R.id.text_id).contains(quit));
    }

    @Test
    public void ordersShowStatusesExpressReceiptExchangeAndGoods() {
        Store.User u = loginAs("13800000000");
        DingDanActivity orders = fromMinePage(R.id.mine_order, DingDanActivity.class);
        RecyclerView group = list(page(orders, R.id.viewPager, 0));
        RecyclerView points = list(page(orders, R.id.viewPager, 1));
        untilCount(group, 3);
        untilCount(points, 1);
        // Row actions follow status: the shipped order offers receipt and tracking, and the
        // waiting one offers a points exchange. The points order shows its price as 100积分.
        assertEquals(Arrays.asList("PT499", "已发货", "无线鼠标", "80.00", time("1717202100"), "确认收货", "查看物流"), rowTexts(group, 0));
        assertEquals(Arrays.asList("PT498", "待发货", "移动电源", "70.00", time("1717201100"), "兑换积分"), rowTexts(group, 1));
        assertEquals(Arrays.asList("PT497", "已发货"), rowTexts(group, 2).subList(0, 2));
        assertEquals(Arrays.asList("JF704", "备货中", "抽纸一提", "100积分", time("1717204000")), rowTexts(points, 0));

        // PT497 has no tracking details, so this button only toasts. On PT499 it opens a dialog
        // naming the courier, and confirming copies the tracking number.
        tap(group, 2, R.id.text_tuichu);
        assertEquals("暂无物流信息", ShadowToast.getTextOfLatestToast());
        tap(group, 0, R.id.text_tuichu);
        assertTrue(texts(latestDialog().getWindow().getDecorView()).contains("顺丰速运"));
        confirm("SF1234567890");
        assertEquals("复制成功", ShadowToast.getTextOfLatestToast());
        ClipboardManager cm = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("SF1234567890", cm.getPrimaryClip().getItemAt(0).getText().toString());

        // Confirming receipt sets store order 703 to status 4; exchanging order 702 sets it to
        // status 2 and raises the user's score to 620.
        tap(group, 0, R.id.text_queren);
        confirm("是否确认收货");
        untilToast("确认收货成功");
        until(() -> "已收货".equals(column(group, R.id.text_status).get(0)));
        assertEquals("4", order("703").status);

        tap(group, 1, R.id.text_tuichu);
        untilToast("兑换成功,获得120积分");
        until(() -> "已兑换".equals(column(group, R.id.text_status).get(1)));
        assertEquals("2", order("702").status);
        assertEquals("620", u.score);

        tap(group, 1, R.id.ll_all);
        untilShown(next(orders, OrderInfoActivity.class), "移动电源");
    }

    @Test
    public void orderActionsAndTabSwitchAfterPagingReloadFromTheStart() {
        Store.User u = loginAs("13800000000");
        for (int i = 0; i < 12; i++) {
            // Twelve extra orders alternate between status 0 and 1, giving 15 with the three
            // seeded ones, so one pull-up takes the list from 10 to 15.
            addOrder(u, i % 2 == 0 ? "0" : "1");
        }
        DingDanActivity orders = open(DingDanActivity.class, null);
        RecyclerView group = list(page(orders, R.id.viewPager, 0));
        untilCount(group, 10);

        pullUp(group);
        untilCount(group, 15);
        tap(group, 1, R.id.text_tuichu);
        untilToast("兑换成功,获得150积分");
        // After an action on a paged list, the list must drop back to the first ten rows with the
        // changed row updated.
        until(() -> count(group) == 10 && "已兑换".equals(column(group, R.id.text_status).get(1)));

        pullUp(group);
        untilCount(group, 15);
        tap(group, 0, R.id.text_queren);
        confirm("是否确认收货");
        untilToast("确认收货成功");
        until(() -> count(group) == 10 && "已收货".equals(column(group, R.id.text_status).get(0)));

        pullUp(group);
        untilCount(group, 15);
        // Leaving the tab and returning also reloads from the start, back to ten rows.
        ViewGroup tabs = orders.findViewById(R.id.tablayout);
        tabs.getChildAt(1).performClick();
        idle();
        tabs.getChildAt(0).performClick();
        untilCount(group, 10);
    }

    @Test
    public void listsPulledUpAfterTheirFirstPageFailedLoadNothing() {
        // With the token refused, every first load fails, and pulling up on each of the four lists
        // must give only the end-of-data toast.
        loginAs("13800000000").token = "expired";
        CanYuActivity canyu = open(CanYuActivity.class, null);
        DingDanActivity orders = open(DingDanActivity.class, null);
        for (View page : Arrays.asList(page(canyu, R.id.viewPager, 0), page(canyu, R.id.viewPager, 1),
                page(orders, R.id.viewPager, 0), page(orders, R.id.viewPager, 1))) {
            ShadowToast.reset();
            pullUp(list(page));
            untilToast("数据全部加载完毕");
        }
    }

    private <T extends android.app.Activity> T fromMinePage(int entry, Class<T> screen) {
        MainActivity main = open(MainActivity.class, null);
        ((ViewGroup) main.findViewById(R.id.bbl)).getChildAt(2).performClick();
        idle();
        View mine = page(main, R.id.viewPager, 2);
        mine.findViewById(entry).performClick();
        idle();
        return next(main, screen);
    }

    private int icon(RecyclerView rv, int i) {
        ImageView status = row(rv, i).findViewById(R.id.image_status);
        assertEquals(View.VISIBLE, status.getVisibility());
        // Returns the resource id that Robolectric's shadow recorded for the drawable, so it can
        // be compared with R.mipmap ids.
        return shadowOf(status.getDrawable()).getCreatedFromResId();
    }

    private Store.Order order(String id) {
        // Linear search by id; returns null when no order matches.
        for (Store.Order o : store.orders) {
            if (o.id.equals(id)) {
                return o;
            }
        }
        return null;
    }

    private void addOrder(Store.User u, String status) {
        // Each added order gets a fresh id, reused in its order and tracking numbers, plus the
        // same goods, sku, address, price 100.00 and creation time.
        Store.Order o = new Store.Order();
        o.id = store.newId();
        o.uid = u.uid;
        o.type = "1";
        o.order_sn = "PT" + o.id;
        o.goods_id = "6";
        o.sku_id = "61";
        o.address_id = "301";
        o.price = "100.00";
        o.status = status;
        o.express = "中通快递";
        o.express_sn = "ZT" + o.id;
        o.creatime = "1717300000";
        store.orders.add(o);
    }
}
