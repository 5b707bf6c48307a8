/*
 * Drives the mine-page screens under Robolectric against the stubserver Store. Tests seed or edit
 * store records, then open a screen from the mine page or directly with intent extras. Each waits
 * for the screen's list to reach a row count, taps rows or buttons, and checks both the shown
 * texts and the store records left behind. rows() must come before row() or marked(), since it
 * waits for the count and lays the list out so row holders exist. Native graphics mode lets
 * centre() read real pixels from loaded images.
 */
package com.qp.pintianxia;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.qp.pintianxia.activity.AddressActivity;
import com.qp.pintianxia.activity.CityActivity;
import com.qp.pintianxia.activity.ImageActivity;
import com.qp.pintianxia.activity.MainActivity;
import com.qp.pintianxia.activity.ShouYiActivity;
import com.qp.pintianxia.activity.TeamActivity;
import com.qp.pintianxia.activity.TuiGuangActivity;
import com.qp.pintianxia.activity.XiaJiActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import stubserver.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * From the mine page: addresses, team and earnings, promotion poster, customer service and instructions.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class UserJobsTest extends AppTestBase {

    @Test
    public void addressesListSetDefaultAndAddShownOnReturn() {
        // The controller is kept, not just the activity, so the list can later be cycled through
        // stop and restart to show the added address.
        ActivityController<AddressActivity> list = nextCtl(openMinePage(R.id.mine_city).get(), AddressActivity.class);
        RecyclerView rv = rows(list.get(), 2);
        assertEquals(Arrays.asList("张三", "13800000000", "广东省深圳市南山区科技园路1号"), texts(row(rv, 0)).subList(0, 3));
        assertTrue(marked(row(rv, 0)));
        assertFalse(marked(row(rv, 1)));

        // After this tap exactly one of the two addresses must be default in the store: 302
        // becomes "1" and 301 "0".
        row(rv, 1).findViewById(R.id.image_touxiang).performClick();
        untilToast("设置成功");
        assertEquals("1", store.address("10001", "302").is_default);
        assertEquals("0", store.address("10001", "301").is_default);
        until(() -> marked(row(rows(list.get(), 2), 1)) && !marked(row(rows(list.get(), 2), 0)));

        click(list.get(), R.id.pay);
        CityActivity city = next(list.get(), CityActivity.class);
        fill(city, "王五", "13700000000", "浙江省", "杭州市", "西湖区", "文三路3号");
        click(city, R.id.pay);
        untilToast("添加成功");
        assertTrue(city.isFinishing());
        // The new address is expected last in the store; its four location parts joined must equal
        // the full address, and it is not made default.
        Store.Address added = store.addresses.get(store.addresses.size() - 1);
        assertEquals(Arrays.asList("10001", "王五", "13700000000", "浙江省杭州市西湖区文三路3号", "0"),
                Arrays.asList(added.uid, added.name, added.mobile, added.province + added.city + added.area + added.remarks, added.is_default));

        list.pause().stop().restart().resume();
        rv = rows(list.get(), 3);
        assertEquals(Arrays.asList("王五", "13700000000", "浙江省杭州市西湖区文三路3号"), texts(row(rv, 2)).subList(0, 3));
    }

    @Test
    public void addressEditEmptyFieldsRefusalAndDeleteOfTheDefault() {
        // Logging in directly and building AddressActivity skips the mine page; this account owns
        // the 10001 addresses checked below.
        loginAs("13800000000");
        ActivityController<AddressActivity> list = Robolectric.buildActivity(AddressActivity.class).setup();
        row(rows(list.get(), 2), 1).findViewById(R.id.ll_edit).performClick();
        CityActivity city = next(list.get(), CityActivity.class);
        until(() -> "李四".equals(text(city, R.id.ed_name)));
        assertTrue(texts(city.getWindow().getDecorView()).contains("编辑地址"));
        assertEquals("建国路2号", text(city, R.id.ed_remarks));

        // A blank remarks field must be refused: the toast shows, the form stays open and the
        // stored remarks stay unchanged.
        type(city, R.id.ed_remarks, "");
        click(city, R.id.pay);
        untilToast("请填写完整信息");
        assertFalse(city.isFinishing());
        assertEquals("建国路2号", store.address("10001", "302").remarks);

        type(city, R.id.ed_remarks, "建国路8号");
        click(city, R.id.pay);
        untilToast("修改成功");
        assertEquals("建国路8号", store.address("10001", "302").remarks);
        list.pause().stop().restart().resume();
        until(() -> texts(row(rows(list.get(), 2), 1)).contains("北京市北京市朝阳区建国路8号"));

        // Deleting the default address (301, row 0) must pass the default to the remaining 302,
        // leaving one marked row.
        row(rows(list.get(), 2), 0).findViewById(R.id.ll_delete).performClick();
        untilToast("删除成功");
        assertNull(store.address("10001", "301"));
        assertEquals("1", store.address("10001", "302").is_default);
        until(() -> marked(row(rows(list.get(), 1), 0)));

        // The form loads 302, then the store is emptied before saving, so the save must fail with
        // 地址不存在 and keep the form open.
        row(rows(list.get(), 1), 0).findViewById(R.id.ll_edit).performClick();
        CityActivity stale = next(list.get(), CityActivity.class);
        until(() -> "李四".equals(text(stale, R.id.ed_name)));
        store.addresses.clear();
        click(stale, R.id.pay);
        untilToast("地址不存在");
        assertFalse(stale.isFinishing());
    }

    @Test
    public void teamTotalsMembersSecondLevelAndEarnings() {
        // profit() gives a fixed creatime; setting it to the current Unix second puts this 2.50
        // record into today's figure, which the text_day_money check relies on.
        Store.Profit today = profit("906", "10012", "1", "10012", "2.50");
        today.creatime = String.valueOf(System.currentTimeMillis() / 1000);
        TeamActivity team = next(openMinePage(R.id.mine_team).get(), TeamActivity.class);
        RecyclerView rv = rows(team, 2);
        assertEquals("18.00", text(team, R.id.text_money));
        assertEquals("2.50", text(team, R.id.text_day_money));
        assertEquals("4人", text(team, R.id.text_num));
        assertEquals(Arrays.asList("ID: 10012", "1人"), texts(row(rv, 0)).subList(0, 2));
        assertEquals(Arrays.asList("ID: 10011", "1人"), texts(row(rv, 1)).subList(0, 2));

        row(rv, 1).findViewById(R.id.text_xiaji).performClick();
        XiaJiActivity second = next(team, XiaJiActivity.class);
        assertEquals(Arrays.asList("10021", "0"), texts(row(rows(second, 1), 0)).subList(0, 2));
        assertEquals("1人", text(second, R.id.text_num));

        row(rv, 1).findViewById(R.id.text_shouyi).performClick();
        ShouYiActivity earnings = next(team, ShouYiActivity.class);
        RecyclerView lines = rows(earnings, 2);
        assertEquals(Arrays.asList("ID: 10011", "PT481", "3.00"), texts(row(lines, 0)).subList(0, 3));
        assertEquals(Arrays.asList("ID: 10011", "PT480", "5.00"), texts(row(lines, 1)).subList(0, 3));
    }

    @Test
    public void secondLevelMemberOpensItsOwnEarnings() {
        // Adding 10023 under 10011 makes the level-2 list for 10011 two rows long, so 10021 is row
        // 1.
        member("10023", "10011");
        profit("906", "10011", "2", "10023", "1.00");
        loginAs("13800000000");
        XiaJiActivity second = open(XiaJiActivity.class, new Intent().putExtra("did", "10011").putExtra("level", "2"));
        RecyclerView rv = rows(second, 2);
        assertEquals("10021", texts(row(rv, 1)).get(0));
        // The earnings of 10021 still show a single line, so the profit added for 10023 does not
        // appear there.
        row(rv, 1).findViewById(R.id.text_shouyi).performClick();
        ShouYiActivity earnings = next(second, ShouYiActivity.class);
        assertEquals(Arrays.asList("ID: 10021", "PT483", "2.00"), texts(row(rows(earnings, 1), 0)).subList(0, 3));
    }

    @Test
    public void teamSecondLevelAndEarningsPageToTheEnd() {
        // Each pass adds a first-level member of 10001, a second-level member under 10011 and a
        // profit for 10011 (ids 951 to 961). With the seeded rows this gives 13 team rows, 12
        // second-level rows and 13 earnings rows, each loaded as a page of 10 and then the rest.
        for (int i = 0; i < 11; i++) {
            member(String.valueOf(10101 + i), "10001");
            member(String.valueOf(10201 + i), "10011");
            profit(String.valueOf(951 + i), "10011", "1", "10011", "1.00");
        }
        loginAs("13800000000");
        TeamActivity team = open(TeamActivity.class, null);
        pageThrough(team, 10, 13);
        assertEquals("ID: 10011", texts(row(rows(team, 13), 12)).get(0));
        pageThrough(open(XiaJiActivity.class, new Intent().putExtra("did", "10011").putExtra("level", "2")), 10, 12);
        pageThrough(open(ShouYiActivity.class, new Intent().putExtra("did", "10011").putExtra("level", "1")), 10, 13);
    }

    @Test
    public void teamListsPulledUpAfterTheirFirstPageFailedLoadNothing() {
        // An expired token makes each screen's first page fail; pulling up must then end with
        // 数据全部加载完毕 rather than load rows.
        loginAs("13800000000").token = "expired";
        Intent member = new Intent().putExtra("did", "10011").putExtra("level", "1");
        for (Activity a : Arrays.asList(open(TeamActivity.class, null), open(XiaJiActivity.class, member), open(ShouYiActivity.class, member))) {
            // Cleared per screen so a toast left by the previous screen cannot satisfy untilToast.
            ShadowToast.reset();
            pull(a.findViewById(R.id.refreshLayout), 250, 50);
            untilToast("数据全部加载完毕");
        }
    }

    @Test
    public void posterShowsTheUsersPoster() {
        store.poster = "yellow.png";
        TuiGuangActivity poster = next(openMinePage(R.id.mine_tui).get(), TuiGuangActivity.class);
        assertEquals(0xfffdd835, centre(poster.findViewById(R.id.image_haibao)));
    }

    @Test
    public void customerServiceAndInstructionsShowTheirImageAndText() {
        MainActivity main = openMinePage(R.id.mine_kefu).get();
        ImageActivity kefu = next(main, ImageActivity.class);
        untilShown(kefu, store.infos.get("3").content);
        assertTrue(texts(kefu.getWindow().getDecorView()).contains("联系客服"));
        assertEquals(0xff43a047, centre(kefu.findViewById(R.id.image_kefu)));

        click(main, R.id.mine_shuoming);
        ImageActivity shuoming = next(main, ImageActivity.class);
        untilShown(shuoming, store.infos.get("2").content);
        assertTrue(texts(shuoming.getWindow().getDecorView()).contains("使用说明"));
        assertEquals(0xfffdd835, centre(shuoming.findViewById(R.id.image_shuoming)));

        store.infos.remove("2");
        open(ImageActivity.class, new Intent().putExtra("type", "2"));
        untilToast("暂无内容");
    }

    /**
     * Asserts the last started intent targets cls, then builds the screen from that same intent so
     * its extras reach it; setup() takes it through create, start and resume.
     */
    private <T extends Activity> ActivityController<T> nextCtl(Activity from, Class<T> cls) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        ActivityController<T> c = Robolectric.buildActivity(cls, intent).setup();
        idle();
        return c;
    }

    /** The screen's list once it holds n rows, laid out so its rows exist. */
    private RecyclerView rows(Activity a, final int n) {
        final RecyclerView rv = a.findViewById(R.id.recyclerView);
        until(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() == n);
        // Row views are only created once the list is measured and laid out, so without this
        // findViewHolderForAdapterPosition gives null; the 5000 px height lets rows beyond a
        // screen's height be laid out too.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 5000);
        return rv;
    }

    private static View row(RecyclerView rv, int i) {
        return rv.findViewHolderForAdapterPosition(i).itemView;
    }

    private static boolean marked(View row) {
        // Drawables loaded from one resource share a ConstantState, so this identity check tells
        // whether the background is icon_duikou_s without comparing pixels.
        return row.findViewById(R.id.image_touxiang).getBackground().getConstantState()
                == row.getResources().getDrawable(R.mipmap.icon_duikou_s, null).getConstantState();
    }

    private void fill(Activity a, String... values) {
        // values needs at least six entries in this id order; extra ones are ignored and fewer
        // throw ArrayIndexOutOfBoundsException.
        int[] ids = {R.id.ed_name, R.id.ed_phone, R.id.ed_province, R.id.ed_city, R.id.ed_area, R.id.ed_remarks};
        for (int i = 0; i < ids.length; i++) {
            type(a, ids[i], values[i]);
        }
    }

    /** Pulls up until "数据全部加载完毕": the first page, then the rest, then an empty page. */
    private void pageThrough(Activity a, int first, int total) {
        ShadowToast.reset();
        rows(a, first);
        pullUp(a);
        rows(a, total);
        pullUp(a);
        // The second pull brings nothing new; waiting for its dialog to close keeps the third pull
        // from overlapping it, and that pull must give the end toast with the count still at
        // total.
        until(() -> !latestDialog().isShowing());
        pullUp(a);
        untilToast("数据全部加载完毕");
        assertEquals(total, rows(a, total).getAdapter().getItemCount());
    }

    private void pullUp(Activity a) {
        rows(a, ((RecyclerView) a.findViewById(R.id.recyclerView)).getAdapter().getItemCount());
        pull(a.findViewById(R.id.refreshLayout), 250, 50);
    }

    private int centre(final ImageView image) {
        // Waits for the image load; the drawable must be a BitmapDrawable or the cast throws.
        // Returns the middle pixel as an ARGB int.
        until(() -> image.getDrawable() != null);
        Bitmap b = ((BitmapDrawable) image.getDrawable()).getBitmap();
        return b.getPixel(b.getWidth() / 2, b.getHeight() / 2);
    }

    private void member(String uid, String parent) {
        Store.User u = new Store.User();
        u.uid = uid;
        // For example, uid 10101 gives account 136010101; parent is the uid the member sits under.
        u.account = "1360" + uid;
        u.parent = parent;
        u.avatar = "grey.png";
        store.users.add(u);
    }

    /**
     * Every profit belongs to owner 10001; order_sn follows the id, so id 951 gives PT951. The
     * record is returned so a test can change it after it is stored.
     */
    private Store.Profit profit(String id, String did, String level, String uid, String money) {
        Store.Profit p = new Store.Profit();
        p.id = id;
        p.owner = "10001";
        p.did = did;
        p.level = level;
        p.uid = uid;
        p.order_sn = "PT" + id;
        p.fymoney = money;
        p.creatime = "1717300000";
        store.profits.add(p);
        return p;
    }
}
