/*
 * Binds TiXianListListActivity's title bar and its two option images from a root view. A tap on
 * either image goes to the activity's onViewClicked, which receives the tapped view so it can
 * branch on its id. References to both image views are kept so unbind can detach their listeners
 * and null the activity's fields.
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

public class TiXianListListActivity_ViewBinding implements Unbinder {
    private TiXianListListActivity target;

    /**
     * Held only for unbind, which clears their listeners; the activity's own fields are nulled
     * separately.
     */
    private View imageChongzhi1View;
    private View imageChongzhi2View;

    @UiThread
    public TiXianListListActivity_ViewBinding(TiXianListListActivity target) {
        // The decor view is the search root, so both image ids and the title must be in the
        // activity's layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public TiXianListListActivity_ViewBinding(final TiXianListListActivity target, View source) {
        this.target = target;

        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TitleBar.class);
        View view;
        // One lookup serves both the field and the click method. castView then checks the type and
        // fails if the view is not an ImageView.
        view = Utils.findRequiredView(source, R.id.image_chongzhi1, "field 'imageChongzhi1' and method 'onViewClicked'");
        target.imageChongzhi1 = Utils.castView(view, R.id.image_chongzhi1, "field 'imageChongzhi1'", ImageView.class);
        imageChongzhi1View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Passing p0 through is what lets the activity's switch tell the two images apart.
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
        TiXianListListActivity target = this.target;
        // Guards against a second unbind, which would otherwise fail on the already nulled view
        // references.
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
