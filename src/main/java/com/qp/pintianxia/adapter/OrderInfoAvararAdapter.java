/*
 * Shows the members of a group purchase as circular avatars, each with a label, and registers the
 * avatar as a child-click target. A uid of "0" marks an empty slot: it gets the local icon_kongwei
 * image and the 待拼团 label. Any other uid loads the member's avatar URL and shows the uid itself as
 * the label.
 */
package com.qp.pintianxia.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qp.pintianxia.R;
import com.qp.pintianxia.bean.OrderInfoBean;

public class OrderInfoAvararAdapter extends BaseQuickAdapter<OrderInfoBean.GroupBuyingBean.UserBean, BaseViewHolder> {

    public OrderInfoAvararAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(final BaseViewHolder helper, OrderInfoBean.GroupBuyingBean.UserBean item) {

        helper.addOnClickListener(R.id.image_touxiang);

        ImageView image_touxiang = helper.getView(R.id.image_touxiang);
        // Both branches apply the same CircleCrop, so an empty slot's placeholder and a real
        // avatar share one shape.
        if (item.getUid().equals("0")){
            RequestOptions options = new RequestOptions().transform(new CircleCrop());
            Glide.with(mContext).load(R.mipmap.icon_kongwei).apply(options).into(image_touxiang);

        }else {
            RequestOptions options = new RequestOptions().transform(new CircleCrop());
            Glide.with(mContext).load(item.getAvater()).apply(options).into(image_touxiang);
        }
        // text_name is set visible in both branches, so a recycled row never keeps a hidden label.
        if (item.getUid().equals("0")){
            helper.setVisible(R.id.text_name,true)
                    .setText(R.id.text_name,"待拼团");

        }else {
            helper.setVisible(R.id.text_name,true)
                    .setText(R.id.text_name,item.getUid());
        }

    }
}
