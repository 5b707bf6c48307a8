/*
 * Binds team members to rows showing "ID: " plus the uid, the member count with a "人" suffix and
 * an avatar loaded by Glide. Taps on text_shouyi and text_xiaji are routed to the adapter's
 * child-click listener, so the host can tell which of the two actions was chosen for each row.
 */
package com.qp.pintianxia.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qp.pintianxia.R;
import com.qp.pintianxia.bean.TeamBean;

public class TeamListAdapter extends BaseQuickAdapter<TeamBean.TeamListBean, BaseViewHolder> {

    public TeamListAdapter(int layoutResId) {
        super(layoutResId);
    }
    @Override
    protected void convert(BaseViewHolder helper, TeamBean.TeamListBean item) {
        helper.setText(R.id.text_name, "ID: " + item.getUid())
                .setText(R.id.text_num, item.getSumCount() + "人")
                .addOnClickListener(R.id.text_shouyi)
                .addOnClickListener(R.id.text_xiaji);
        ImageView imageView = helper.getView(R.id.image_touxiang);
        // CenterCrop runs before RoundedCorners, so the corners are cut on the already cropped
        // bitmap and match the view's edges.
        RequestOptions options = RequestOptions.bitmapTransform(
                new MultiTransformation<>(
                        new CenterCrop(),new RoundedCorners(10)));
        Glide.with(mContext).load(item.getAvatar()).apply(options).into(imageView);

    }
}
