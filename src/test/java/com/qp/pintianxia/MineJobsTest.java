/*
 * Drives the main screen to its third bottom tab as a logged-in user. It waits for the page to
 * show the user's ID, balance and round avatar, then taps each entry in turn and checks which
 * screen starts and what text that screen shows. Native graphics mode is used so decoded bitmaps
 * carry real pixels for the avatar check. Every tap reuses the same page view and the same
 * MainActivity, and next resolves the screen started from it.
 */
package com.qp.pintianxia;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.qp.pintianxia.activity.AddressActivity;
import com.qp.pintianxia.activity.BangDingActivity;
import com.qp.pintianxia.activity.CanYuActivity;
import com.qp.pintianxia.activity.ChongZhiListActivity;
import com.qp.pintianxia.activity.DingDanActivity;
import com.qp.pintianxia.activity.ImageActivity;
import com.qp.pintianxia.activity.MainActivity;
import com.qp.pintianxia.activity.SttingsActivity;
import com.qp.pintianxia.activity.TeamActivity;
import com.qp.pintianxia.activity.TiXianActivity;
import com.qp.pintianxia.activity.TuiGuangActivity;
import com.qp.pintianxia.activity.WithdrawListActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;

import static org.junit.Assert.assertEquals;

/**
 * The mine page shows the user's ID, round avatar and balance, and each entry opens its screen.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MineJobsTest extends AppTestBase {

    @Test
    public void minePageShowsUserAndOpensEachEntry() {
        // A pay password is set first because SettingsJobsTest shows that without one the
        // withdrawal entry toasts and opens the password screen, so the text_tixian row below
        // would not reach TiXianActivity.
        store.user("10001").paypwd = "888888";
        loginAs("13800000000");
        final MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        ((ViewGroup) a.findViewById(R.id.bbl)).getChildAt(2).performClick();
        idle();
        final View mine = mineView(a);
        // The ID and balance arrive after loading, so the test waits for both texts rather than
        // reading them once; ￥1000.00 is the stored balance with two decimals.
        until(() -> "ID: 10001".equals(text(mine, R.id.text_id)) && "￥1000.00".equals(text(mine, R.id.text_money)));
        // The reference colour is read from pixel (8, 8) of the bundled test image, so the
        // comparison does not depend on knowing its value.
        final int blue = BitmapFactory.decodeStream(getClass().getResourceAsStream("/stubserver/img/blue.png")).getPixel(8, 8);
        until(() -> {
            Drawable d = ((ImageView) mine.findViewById(R.id.image_touxiang)).getDrawable();
            if (!(d instanceof BitmapDrawable)) {
                return false;
            }
            Bitmap b = ((BitmapDrawable) d).getBitmap();
            // A transparent top-left corner together with the reference colour at the centre shows
            // that the avatar was loaded and drawn clipped round; a square image would have an
            // opaque corner.
            return Color.alpha(b.getPixel(0, 0)) == 0 && b.getPixel(b.getWidth() / 2, b.getHeight() / 2) == blue;
        });

        // Each row holds the view to tap, the screen it must start and a text that screen must
        // show; the two ImageActivity rows differ only in that text.
        Object[][] entries = {
                {R.id.image_mingxi, WithdrawListActivity.class, "资金明细"},
                {R.id.text_chongzhi, ChongZhiListActivity.class, "充值方式"},
                {R.id.text_tixian, TiXianActivity.class, "手续费:2%"},
                {R.id.mine_bank, BangDingActivity.class, "修改银行卡"},
                {R.id.mine_city, AddressActivity.class, "我的地址"},
                {R.id.mine_team, TeamActivity.class, "我的团队"},
                {R.id.mine_tui, TuiGuangActivity.class, "推广海报"},
                {R.id.mine_canyu, CanYuActivity.class, "我的参团"},
                {R.id.mine_order, DingDanActivity.class, "我的订单"},
                {R.id.mine_kefu, ImageActivity.class, "联系客服"},
                {R.id.mine_shuoming, ImageActivity.class, "使用说明"},
                {R.id.mine_sttings, SttingsActivity.class, "设置"},
        };
        for (Object[] e : entries) {
            mine.findViewById((Integer) e[0]).performClick();
            idle();
            @SuppressWarnings("unchecked")
            Activity screen = next(a, (Class<Activity>) e[1]);
            untilShown(screen, (String) e[2]);
        }
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }
}
