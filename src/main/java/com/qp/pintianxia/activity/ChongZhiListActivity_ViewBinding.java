/*
 * Sets ChongZhiListActivity's title bar and both option images from the given root. Taps on either
 * image go to onViewClicked with the tapped view, so the activity tells them apart by id. unbind
 * nulls the three fields and removes both listeners, and it throws if called a second time.
 */
package com.qp.pintianxia.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qp.pintianxia.R;
import com.qp.pintianxia.views.TitleBar;

/**
 * Binds the title bar and both option images; both clicks go to onViewClicked.
 */
public class ChongZhiListActivity_ViewBinding implements Unbinder {
    private ChongZhiListActivity target;

    /**
     * These are kept separately because unbind nulls the activity's image fields before it
     * detaches the listeners through these references.
     */
    private View imageChongzhi1View;
    private View imageChongzhi2View;

    @UiThread
    public ChongZhiListActivity_ViewBinding(ChongZhiListActivity target) {
        // Lookups run against the decor view, so the activity's layout must already be in place.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ChongZhiListActivity_ViewBinding(final ChongZhiListActivity target, View source) {
        this.target = target;

        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TitleBar.class);
        View view;
        // Each image is looked up once and used twice: it is cast into the activity's field and
        // given the click listener. The description names both uses for the error raised if the id
        // is missing.
        view = Utils.findRequiredView(source, R.id.image_chongzhi1, "field 'imageChongzhi1' and method 'onViewClicked'");
        // castView fails if the found view is not an ImageView, so a layout change of type
        // surfaces here.
        target.imageChongzhi1 = Utils.castView(view, R.id.image_chongzhi1, "field 'imageChongzhi1'", ImageView.class);
        imageChongzhi1View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.image_chongzhi2, "field 'imageChongzhi2' and method 'onViewClicked'");
        target.imageChongzhi2 = Utils.castView(view, R.id.image_chongzhi2, "field 'imageChongzhi2'", ImageView.class);
        imageChongzhi2View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ChongZhiListActivity target = this.target;
        // Once target has been cleared, any further unbind throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.title = null;
        target.imageChongzhi1 = null;
        target.imageChongzhi2 = null;

        imageChongzhi1View.setOnClickListener(null);
        imageChongzhi1View = null;
        imageChongzhi2View.setOnClickListener(null);
        imageChongzhi2View = null;
    }
}
