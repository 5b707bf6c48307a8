/*
 * Shows each avatar URL as a circle-cropped image in one view. The image is registered as a
 * child-click target, so the owning screen's item-child-click listener receives taps with the row
 * position.
 */
package com.qp.pintianxia.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qp.pintianxia.R;
import com.qp.pintianxia.bean.AvararBean;

public class AvararAdapter extends BaseQuickAdapter<AvararBean, BaseViewHolder> {

    public AvararAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(final BaseViewHolder helper, AvararBean item) {

        helper.addOnClickListener(R.id.image_touxiang);

        ImageView image_touxiang = helper.getView(R.id.image_touxiang);
        // CircleCrop cuts the loaded bitmap to a circle fitted in its square center before Glide
        // sets it on the view.
        RequestOptions options = new RequestOptions().transform(new CircleCrop());
        Glide.with(mContext).load(item.getAvarar()).apply(options).into(image_touxiang);
    }


}
