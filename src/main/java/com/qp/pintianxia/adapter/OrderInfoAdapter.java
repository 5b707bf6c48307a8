/*
 * Shows each detail image URL in one image view per row. Glide loads it without any
 * transformation, so the image keeps whatever scaling the layout's view defines, and the rows
 * register no click targets.
 */
package com.qp.pintianxia.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qp.pintianxia.R;
import com.qp.pintianxia.bean.OrderInfoBean;

public class OrderInfoAdapter extends BaseQuickAdapter<OrderInfoBean.ImgBean.InfoImgUrlBean, BaseViewHolder> {

    public OrderInfoAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(final BaseViewHolder helper, OrderInfoBean.ImgBean.InfoImgUrlBean item) {

        ImageView image_xiangqing = helper.getView(R.id.image_xiangqing);
        Glide.with(mContext).load(item.getInfo_url()).into(image_xiangqing);
    }
}
