/*
 * Robolectric tests that drive the home, goods-detail, search and points screens against a stub
 * server backed by the shared `store`, and check both what the screens show and how the store's
 * records change. Each test logs in with `loginAs`, opens a screen, and waits with the `until*`
 * helpers for the asynchronous loads to land. It then taps or pulls and checks toasts, started
 * intents and store fields. Some tests hold the `store` monitor so the server cannot answer, which
 * lets a gesture arrive before a first page does. The private helpers at the end switch to the
 * points tab, fetch the latest popup, wait out the loading dialog, find a view by its text and add
 * goods records.
 */
package com.qp.pintianxia;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.qp.pintianxia.activity.AddressActivity;
import com.qp.pintianxia.activity.CanYuActivity;
import com.qp.pintianxia.activity.JinFenInfoActivity;
import com.qp.pintianxia.activity.MainActivity;
import com.qp.pintianxia.activity.OrderInfoActivity;
import com.qp.pintianxia.activity.SouSuoActivity;
import com.qp.pintianxia.activity.WithdrawListActivity;
import com.qp.pintianxia.api.Host;
import com.qp.pintianxia.fragment.HomeFragment;
import com.qp.pintianxia.views.LoadingDialog;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import stubserver.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Home goods, goods detail and joining a round, search, points page and buying with points.
 */
public class GoodsJobsTest extends ListJobsBase {

    @Test
    public void homeShowsMarqueeBannerAndPagedGoodsPerCategory() {
        loginAs("13800000000");
        MainActivity main = open(MainActivity.class, null);
        // `R.id.viewpager` (lower case) is the category pager inside the home tab, not the main
        // tab pager `R.id.viewPager` that `showPointsPage` uses; page 0 is the "全部" category.
        RecyclerView all = list(page(main, R.id.viewpager, 0));
        // The first page holds 10 rows; the later pull-up grows the list to 15.
        untilCount(all, 10);
        untilShown(main, "美妆");
        // The marquee joins winner lines with runs of spaces, and only its start is checked
        // because more text follows.
        assertTrue(text(main, R.id.text_gundong).startsWith("恭喜ID:10033 拼中蓝牙耳机       恭喜ID:10001 拼中运动手环"));
        assertEquals(Arrays.asList("全部", "数码", "家居", "美妆"), texts(main.findViewById(R.id.tabBar)));
        // `rowTexts` lists every text in the row in view order: name, currency sign, price, join
        // count and round status.
        assertEquals(Arrays.asList("蓝牙耳机", "¥", "100.00", "已拼1次", "正在进行拼团"), rowTexts(all, 0));

        // The banner's first child holds one view per slide. Slide 1 has no link, so tapping it
        // starts nothing, while slide 0 opens its URL with ACTION_VIEW.
        ViewGroup bannerPages = (ViewGroup) ((ViewGroup) main.findViewById(R.id.main_banner)).getChildAt(0);
        bannerPages.getChildAt(1).performClick();
        assertNull(shadowOf(main).getNextStartedActivity());
        bannerPages.getChildAt(0).performClick();
        Intent web = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, web.getAction());
        assertEquals("https://www.example.com/promo", web.getDataString());

        // `pullUp` lays out all rows first, so the list sits at its end and the drag asks for the
        // next page.
        pullUp(all);
        untilCount(all, 15);
        assertEquals("保湿面霜", column(all, R.id.text_name).get(14));
        pullUp(all);
        // No further rows come after row 15. Waiting for the loading dialog to close keeps this
        // request apart from the next pull, which must raise the end-of-data toast while the count
        // stays at 15.
        untilLoaded();
        pullUp(all);
        untilToast("数据全部加载完毕");
        assertEquals(15, count(all));

        // The name is changed only in the store, so seeing it after a pull-down proves that
        // refresh refetches from the server and resets to a first page of 10.
        store.goods("1").name = "降噪蓝牙耳机";
        pullDown(all);
        untilCount(all, 10);
        assertEquals("降噪蓝牙耳机", column(all, R.id.text_name).get(0));

        // `withText` finds the tab labelled "家居", and `idle` lets the category pager switch pages.
        withText(main.findViewById(R.id.tabBar), "家居").performClick();
        idle();
        // Tab order is 全部, 数码, 家居, 美妆, so "家居" is page 2.
        RecyclerView home = list(page(main, R.id.viewpager, 2));
        untilCount(home, 2);
        assertEquals(Arrays.asList("保温杯", "¥", "60.00", "已拼0次", "未开启拼团"), rowTexts(home, 1));

        click(main, R.id.image_sousuo);
        // A search opened from the home tab carries type "1", the same type value that `goods`
        // gives group goods.
        assertEquals("1", next(main, SouSuoActivity.class).getIntent().getStringExtra("type"));
    }

    @Test
    public void goodsGridsPulledUpBeforeTheirFirstPageLoadNothing() {
        loginAs("13800000000");
        MainActivity main;
        RecyclerView points;
        // While the store is held the server sends no replies, so both pulls below happen while
        // the grids are still empty.
        synchronized (store) {
            main = Robolectric.buildActivity(MainActivity.class).setup().get();
            // `drag` skips laying out rows when the count is 0, so this pull lands on an empty
            // points grid.
            points = list(showPointsPage(main));
            pullUp(points);
            for (Fragment f : main.getSupportFragmentManager().getFragments()) {
                if (f instanceof HomeFragment) {
                    // Each category page is pulled up as it opens, before its first page can come.
                    f.getChildFragmentManager().registerFragmentLifecycleCallbacks(new FragmentManager.FragmentLifecycleCallbacks() {
                        @Override
                        public void onFragmentResumed(FragmentManager fm, Fragment page) {
                            // The pull is done by hand (250 to 50, the same as `pullUp`) because
                            // the page's list has no adapter rows yet.
                            pull((View) list(page.getView()).getParent(), 250, 50);
                        }
                    }, false);
                }
            }
        }
        // A pull made before the first page ends in the end-of-data toast, yet the first pages
        // still arrive afterwards: 3 points rows and 10 category rows.
        untilToast("数据全部加载完毕");
        untilCount(points, 3);
        untilCount(list(page(main, R.id.viewpager, 0)), 10);
    }

    @Test
    public void goodsDetailJoinsTheRoundWithTheBalance() {
        Store.User u = loginAs("13800000000");
        MainActivity main = open(MainActivity.class, null);
        RecyclerView grid = list(page(main, R.id.viewpager, 0));
        untilCount(grid, 10);
        // Row 1 of the grid is 智能手表; its `text_all` view opens that goods' detail.
        tap(grid, 1, R.id.text_all);
        OrderInfoActivity info = next(main, OrderInfoActivity.class);
        untilShown(info, "智能手表");
        // `containsAll` checks these texts without caring about their order in the detail screen.
        assertTrue(texts(info.getWindow().getDecorView()).containsAll(Arrays.asList("1/2", "200.00", "正在进行拼团",
                "当前正在进行第1次拼团", "5人成团,还需要4人即可拼团成功", "10033", "待拼团",
                "满5人成团,开奖后随机一人拼中,未拼中全额退回余额", "智能手表品质保障,全国包邮")));
        assertEquals(5, count(info.findViewById(R.id.recyclerView1)));
        assertEquals(1, count(info.findViewById(R.id.recyclerView)));

        // The pay button opens a popup that is already filled with the user's default address.
        click(info, R.id.pay);
        View pop = popup().getContentView();
        assertEquals("广东省 深圳市 南山区 科技园路1号", ((TextView) pop.findViewById(R.id.text_city)).getText().toString());
        // Paying before a SKU is chosen is refused with a toast, and no request is made.
        pop.findViewById(R.id.pay).performClick();
        assertEquals("请选择分类", ShadowToast.getTextOfLatestToast());
        RecyclerView skus = pop.findViewById(R.id.recyclerView);
        assertEquals(Arrays.asList("标准版", "豪华版"), column(skus, R.id.text_sku));
        // This picks the second SKU, 豪华版; the stored participation below records it as sku_id
        // "22".
        tap(skus, 1, R.id.text_sku);
        pop.findViewById(R.id.pay).performClick();
        untilToast("参团成功");
        assertFalse(popup().isShowing());
        // The store holds the user's balance as a string, and after paying the 200.00 price it
        // reads "800.00".
        assertEquals("800.00", u.balance);
        // The newest participation is the one this join created.
        Store.Participation p = store.participations.get(store.participations.size() - 1);
        assertEquals(Arrays.asList(u.uid, "PT502", "22", "301", "0"), Arrays.asList(p.uid, p.order_sn, p.sku_id, p.address_id, p.status));
        assertTrue(store.round("PT502").members.contains(u.uid));

        // After a successful join the app opens the participation list. In the detail, 1 of 5 had
        // joined and 4 were still needed, so after this join the row reads that 3 more are needed.
        CanYuActivity canyu = next(info, CanYuActivity.class);
        RecyclerView ongoing = list(page(canyu, R.id.viewPager, 0));
        untilCount(ongoing, 1);
        assertEquals(Arrays.asList("PT502", "智能手表", "200.00", "已参团还剩3人成团", "退出拼团"), rowTexts(ongoing, 0));
    }

    @Test
    public void joiningNeedsAnAddressThenEnoughBalance() {
        // Unlike the first account, this one starts with no address and a balance of "100.00".
        Store.User u = loginAs("13900000000");
        OrderInfoActivity info = open(OrderInfoActivity.class, new Intent().putExtra("goods_id", "2"));
        untilShown(info, "智能手表");
        click(info, R.id.pay);
        assertEquals("请先添加收货地址", ShadowToast.getTextOfLatestToast());
        next(info, AddressActivity.class);
        // The loop idles for 600 ms of wall time so that any delayed work runs; afterwards the
        // window alpha must be back at 1, not dimmed.
        long end = System.currentTimeMillis() + 600;
        while (System.currentTimeMillis() < end) {
            idle();
        }
        assertEquals(1f, info.getWindow().getAttributes().alpha, 0.001f);

        // A default address is written straight into the store, and the detail is reopened so it
        // loads the address again.
        Store.Address a = new Store.Address();
        a.id = store.newId();
        a.uid = u.uid;
        a.name = "王五";
        a.mobile = "13900000000";
        a.province = "浙江省";
        a.city = "杭州市";
        a.area = "西湖区";
        a.remarks = "文三路3号";
        a.is_default = "1";
        store.addresses.add(a);
        info = open(OrderInfoActivity.class, new Intent().putExtra("goods_id", "2"));
        untilShown(info, "智能手表");
        click(info, R.id.pay);
        View pop = popup().getContentView();
        tap(pop.findViewById(R.id.recyclerView), 0, R.id.text_sku);
        pop.findViewById(R.id.pay).performClick();
        // The price is 200.00 and the balance is 100.00, so the join is refused: the balance is
        // unchanged and the user is not added to round PT502.
        untilToast("余额不足");
        assertEquals("100.00", u.balance);
        assertFalse(store.round("PT502").members.contains(u.uid));
    }

    @Test
    public void searchFindsGroupAndPointsGoodsByNameInPages() {
        loginAs("13800000000");
        // Twelve extra group goods share the name part 测试杯, so their search spans two pages: 10
        // rows, then 12.
        for (int i = 1; i <= 12; i++) {
            goods("1", "测试杯" + i, "150");
        }
        MainActivity main = open(MainActivity.class, null);
        untilCount(list(page(main, R.id.viewpager, 0)), 10);
        click(main, R.id.image_sousuo);
        SouSuoActivity search = next(main, SouSuoActivity.class);
        RecyclerView rv = list(search.getWindow().getDecorView());
        // Toasts are reset so that the empty-query check reads a toast made by this click.
        ShadowToast.reset();
        click(search, R.id.pay);
        assertEquals("请输入搜索商品", ShadowToast.getTextOfLatestToast());
        type(search, R.id.ed_message, "测试杯");
        click(search, R.id.pay);
        untilCount(rv, 10);
        pullUp(rv);
        untilCount(rv, 12);
        // A new query replaces the earlier results instead of adding to them, so the count drops
        // from 12 to 1.
        type(search, R.id.ed_message, "蓝牙");
        click(search, R.id.pay);
        untilCount(rv, 1);
        assertEquals(Arrays.asList("蓝牙耳机", "¥", "100.00", "已拼1次", "正在进行拼团"), rowTexts(rv, 0));
        tap(rv, 0, R.id.text_all);
        // The detail opened from a search result shows that goods' own team size, 3.
        untilShown(next(search, OrderInfoActivity.class), "满3人成团,开奖后随机一人拼中,未拼中全额退回余额");

        // The points tab has its own search button; results found there open the points detail
        // rather than the group detail.
        View points = showPointsPage(main);
        points.findViewById(R.id.image_sousuo).performClick();
        idle();
        search = next(main, SouSuoActivity.class);
        rv = list(search.getWindow().getDecorView());
        type(search, R.id.ed_message, "牙刷");
        click(search, R.id.pay);
        untilCount(rv, 1);
        // Points goods show their price as points; only the first three texts of the row are
        // compared.
        assertEquals(Arrays.asList("电动牙刷", "¥", "800积分"), rowTexts(rv, 0).subList(0, 3));
        tap(rv, 0, R.id.text_all);
        untilShown(next(search, JinFenInfoActivity.class), "电动牙刷");
    }

    @Test
    public void pointsPageBuysWithPointsAndOpensTheLedger() {
        Store.User u = loginAs("13800000000");
        MainActivity main = open(MainActivity.class, null);
        View points = showPointsPage(main);
        RecyclerView grid = list(points);
        RecyclerView sections = points.findViewById(R.id.recyclerView1);
        untilCount(grid, 3);
        untilCount(sections, 4);
        // `text_number` shows the user's score, which is "500" for this account.
        until(() -> "500".equals(((TextView) points.findViewById(R.id.text_number)).getText().toString()));
        assertEquals(Arrays.asList("全部", "0~200", "201~500", "501~1000"), column(sections, R.id.text_num));
        assertEquals(Arrays.asList("电动牙刷", "不锈钢餐具", "抽纸一提"), column(grid, R.id.text_name));
        // The "0~200" section leaves only 抽纸一提, whose price of 100 points falls inside that range.
        tap(sections, 1, R.id.text_num);
        untilCount(grid, 1);
        assertEquals(Arrays.asList("抽纸一提", "100积分", "25件已兑换"), rowTexts(grid, 0));

        tap(grid, 0, R.id.text_all);
        JinFenInfoActivity detail = next(main, JinFenInfoActivity.class);
        untilShown(detail, "积分兑换后不退不换");
        assertEquals("100积分", text(detail, R.id.text_money));
        // No view in the detail has the bare text "积分"; the price shows as the single text
        // "100积分".
        assertFalse(texts(detail.getWindow().getDecorView()).contains("积分"));
        click(detail, R.id.pay);
        View pop = popup().getContentView();
        tap(pop.findViewById(R.id.recyclerView), 0, R.id.text_sku);
        pop.findViewById(R.id.pay).performClick();
        untilToast("兑换成功");
        // A score of 500 less 100 points leaves "400".
        assertEquals("400", u.score);
        Store.Order o = store.orders.get(store.orders.size() - 1);
        // The newest order holds the user, goods 21, its first SKU 211, address 301 and the type
        // and status values written for a points exchange.
        assertEquals(Arrays.asList(u.uid, "2", "21", "211", "301", "5"), Arrays.asList(o.uid, o.type, o.goods_id, o.sku_id, o.address_id, o.status));

        // `text_mingxi` on the points tab opens the 积分明细 ledger, which lists the exchange just
        // made.
        points.findViewById(R.id.text_mingxi).performClick();
        idle();
        WithdrawListActivity ledger = next(main, WithdrawListActivity.class);
        untilShown(ledger, "积分兑换抽纸一提");
        assertTrue(texts(ledger.getWindow().getDecorView()).contains("积分明细"));
    }

    @Test
    public void choosingASectionAfterPagingReloadsItsFirstPage() {
        loginAs("13800000000");
        // Twelve points goods priced at 150 join the 3 already in the store, so the "全部" section
        // fills 10 rows, then 15.
        for (int i = 1; i <= 12; i++) {
            goods("2", "积分杯" + i, "150");
        }
        ActivityController<MainActivity> screen = Robolectric.buildActivity(MainActivity.class, new Intent()).setup();
        MainActivity main = screen.get();
        View points = showPointsPage(main);
        RecyclerView grid = list(points);
        RecyclerView sections = points.findViewById(R.id.recyclerView1);
        untilCount(sections, 4);
        untilCount(grid, 10);
        pullUp(grid);
        untilCount(grid, 15);
        // Section 2 is "201~500". Only 不锈钢餐具 falls in that range, and the list is reloaded rather
        // than added to the 15 rows already loaded.
        tap(sections, 2, R.id.text_num);
        untilCount(grid, 1);
        assertEquals(Arrays.asList("不锈钢餐具"), column(grid, R.id.text_name));

        // Going back to "全部" starts again from a first page of 10.
        tap(sections, 0, R.id.text_num);
        untilCount(grid, 10);
        pullUp(grid);
        untilCount(grid, 15);
        tap(grid, 14, R.id.text_all);
        next(main, JinFenInfoActivity.class);
        // Pausing and resuming the main screen reloads the grid's first page. The goods added last
        // comes first, so row 0 is 积分杯12.
        screen.pause().resume();
        untilCount(grid, 10);
        assertEquals("积分杯12", column(grid, R.id.text_name).get(0));
    }

    @Test
    public void pointsBuyNeedsEnoughPointsThenAnAddress() {
        Store.User u = loginAs("13800000000");
        // Goods 23 costs 800 points and the user has 500.
        JinFenInfoActivity detail = open(JinFenInfoActivity.class, new Intent().putExtra("goods_id", "23"));
        untilShown(detail, "电动牙刷");
        click(detail, R.id.pay);
        View pop = popup().getContentView();
        tap(pop.findViewById(R.id.recyclerView), 0, R.id.text_sku);
        // Closing the popup with `image_x` and opening it again clears the SKU choice, so the next
        // pay is refused with "请选择分类".
        pop.findViewById(R.id.image_x).performClick();
        click(detail, R.id.pay);
        pop = popup().getContentView();
        pop.findViewById(R.id.pay).performClick();
        assertEquals("请选择分类", ShadowToast.getTextOfLatestToast());
        tap(pop.findViewById(R.id.recyclerView), 0, R.id.text_sku);
        pop.findViewById(R.id.pay).performClick();
        untilToast("积分不足");
        assertEquals("500", u.score);
        // The score stays at 500 and the order count stays at 4, so the refused exchange wrote
        // nothing.
        assertEquals(4, store.orders.size());

        // The second account has no address, so pay is stopped before the popup opens and the
        // address screen is started.
        loginAs("13900000000");
        detail = open(JinFenInfoActivity.class, new Intent().putExtra("goods_id", "21"));
        untilShown(detail, "抽纸一提");
        click(detail, R.id.pay);
        assertEquals("请先添加收货地址", ShadowToast.getTextOfLatestToast());
        next(detail, AddressActivity.class);
    }

    @Test
    public void detailsThatFailedToLoadSayWhyAndIgnoreThePayButton() {
        loginAs("13800000000");
        // Port 1 on the loopback address accepts nothing, so every request from both detail
        // screens fails.
        Host.HOST = "http://127.0.0.1:1";
        for (Class<? extends Activity> screen : Arrays.asList(JinFenInfoActivity.class, OrderInfoActivity.class)) {
            Activity detail = open(screen, new Intent().putExtra("goods_id", "21"));
            untilToast("请求失败");
            click(detail, R.id.pay);
            // With no detail loaded, pay opens no popup.
            assertNull(popup());
        }
    }

    /**
     * Child 1 of the bottom bar `R.id.bbl` is the points tab; after the switch, page 1 of the main
     * pager is the points page.
     */
    private View showPointsPage(MainActivity main) {
        ((ViewGroup) main.findViewById(R.id.bbl)).getChildAt(1).performClick();
        idle();
        return page(main, R.id.viewPager, 1);
    }

    private PopupWindow popup() {
        // Returns the last popup shown anywhere in the app, or null when none has been shown.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /** Waits until no loading dialog is showing. */
    private void untilLoaded() {
        // The wait passes when the latest dialog is not a `LoadingDialog` or is no longer showing.
        until(() -> !(latestDialog() instanceof LoadingDialog) || !latestDialog().isShowing());
    }

    /**
     * Searches depth first in child order and returns the first TextView whose whole text equals
     * `s`, or null when none does.
     */
    private static View withText(View root, String s) {
        if (root instanceof TextView && s.equals(((TextView) root).getText().toString())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View v = withText(((ViewGroup) root).getChildAt(i), s);
                if (v != null) {
                    return v;
                }
            }
        }
        return null;
    }

    /** Adds a goods of the type ("1" group, "2" points) to the store. */
    private void goods(String type, String name, String score) {
        Store.Goods g = new Store.Goods();
        g.id = store.newId();
        g.category_id = type.equals("1") ? "2" : "0";
        g.type = type;
        g.name = name;
        g.price = type.equals("1") ? "30.00" : "0.00";
        g.score = score;
        g.imgurl = "grey.png";
        g.rule = "";
        g.info = "";
        g.people_num = "3";
        g.group_status = "1";
        g.exchange_times = "0";
        store.goods.add(g);
    }
}
