package com.qp.pintianxia;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import stubserver.Store;

/**
 * Screen helpers shared by the goods and order job tests: pager pages, list rows, pull gestures, dialogs.
 */
public abstract class ListJobsBase extends AppTestBase {

    /** The view of page i of the ViewPager with this id. */
    protected View page(Activity activity, int pagerId, int i) {
        PagerAdapter adapter = ((ViewPager) activity.findViewById(pagerId)).getAdapter();
        Fragment f = adapter instanceof FragmentPagerAdapter ? ((FragmentPagerAdapter) adapter).getItem(i)
                : ((FragmentStatePagerAdapter) adapter).getItem(i);
        return f.getView();
    }

    protected RecyclerView list(View root) {
        return root.findViewById(R.id.recyclerView);
    }

    protected int count(RecyclerView rv) {
        return rv.getAdapter() == null ? -1 : rv.getAdapter().getItemCount();
    }

    protected void untilCount(RecyclerView rv, int n) {
        until(() -> count(rv) == n);
    }

    /** Lays the list out tall enough to hold every row and returns row i. */
    protected View row(RecyclerView rv, int i) {
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(40000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 40000);
        return rv.findViewHolderForAdapterPosition(i).itemView;
    }

    /** The visible texts of row i. */
    protected List<String> rowTexts(RecyclerView rv, int i) {
        return texts(row(rv, i));
    }

    /** The text of view id in every row. */
    protected List<String> column(RecyclerView rv, int id) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < count(rv); i++) {
            out.add(((android.widget.TextView) row(rv, i).findViewById(id)).getText().toString());
        }
        return out;
    }

    protected void tap(RecyclerView rv, int i, int id) {
        row(rv, i).findViewById(id).performClick();
        idle();
    }

    /** Pull down on the refresh layout holding this list (all rows laid out, so the list is at its top). */
    protected void pullDown(RecyclerView rv) {
        drag(rv, 50, 250);
    }

    /** Pull up on the refresh layout holding this list (all rows laid out, so the list is at its end). */
    protected void pullUp(RecyclerView rv) {
        drag(rv, 250, 50);
    }

    private void drag(RecyclerView rv, float from, float to) {
        if (count(rv) > 0) {
            row(rv, 0);
        }
        pull((View) rv.getParent(), from, to);
        idle();
    }

    /** Presses the positive button of the latest MaterialDialog, checking its content first. */
    protected void confirm(String content) {
        MaterialDialog d = (MaterialDialog) latestDialog();
        org.junit.Assert.assertEquals(content, d.getContentView().getText().toString());
        d.getActionButton(DialogAction.POSITIVE).performClick();
        idle();
    }

    protected static String time(String epochSeconds) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(Long.parseLong(epochSeconds) * 1000));
    }

    /** Adds an open round of the goods that the user has joined, with its participation. */
    protected Store.Participation joined(Store.User u, String goodsId) {
        Store.Round r = new Store.Round();
        r.id = store.newId();
        r.goods_id = goodsId;
        r.order_sn = "PT" + r.id;
        r.people_num = "3";
        r.status = "0";
        r.creatime = "1717300000";
        r.members.add(u.uid);
        store.rounds.add(r);
        Store.Participation p = new Store.Participation();
        p.id = store.newId();
        p.uid = u.uid;
        p.goods_id = goodsId;
        p.order_sn = r.order_sn;
        p.price = store.goods(goodsId).price;
        p.sku_id = store.goods(goodsId).skus.get(0).id;
        p.address_id = "301";
        p.status = "0";
        p.creatime = "1717300000";
        store.participations.add(p);
        return p;
    }
}
