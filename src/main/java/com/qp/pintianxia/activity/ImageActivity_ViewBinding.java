/*
 * Binds ImageActivity's four view fields to the views with matching ids inside a source view, and
 * clears them again in unbind. The one-argument constructor uses the activity's window decor view
 * as that source. findRequiredViewAsType fails at construction if an id is missing or its view has
 * another type. unbind works once: it nulls target first, so a second call throws.
 */
package com.qp.pintianxia.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qp.pintianxia.R;
import com.qp.pintianxia.views.TitleBar;

public class ImageActivity_ViewBinding implements Unbinder {
  private ImageActivity target;

  @UiThread
  public ImageActivity_ViewBinding(ImageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ImageActivity_ViewBinding(ImageActivity target, View source) {
    this.target = target;

    target.titilbar = Utils.findRequiredViewAsType(source, R.id.titilbar, "field 'titilbar'", TitleBar.class);
    target.imageKefu = Utils.findRequiredViewAsType(source, R.id.image_kefu, "field 'imageKefu'", ImageView.class);
    target.imageShuoming = Utils.findRequiredViewAsType(source, R.id.image_shuoming, "field 'imageShuoming'", ImageView.class);
    target.textKefu = Utils.findRequiredViewAsType(source, R.id.text_kefu, "field 'textKefu'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ImageActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titilbar = null;
    target.imageKefu = null;
    target.imageShuoming = null;
    target.textKefu = null;
  }
}
