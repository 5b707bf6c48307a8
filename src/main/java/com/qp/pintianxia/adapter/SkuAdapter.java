/*
 * Shows each SKU option as a clickable text chip styled by its type string: black text on
 * xian_hui_6px for "0", white text on xian_fen_6px for anything else. The chip is a child-click
 * target, so the owning screen receives the tap and the position.
 */
package com.qp.pintianxia.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qp.pintianxia.R;
import com.qp.pintianxia.bean.OrderInfoBean;

public class SkuAdapter extends BaseQuickAdapter<OrderInfoBean.SkuBean, BaseViewHolder> {

    public SkuAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(final BaseViewHolder helper, OrderInfoBean.SkuBean item) {
       helper.setText(R.id.text_sku,item.getOption())
               .addOnClickListener(R.id.text_sku);

        TextView text_sku = helper.getView(R.id.text_sku);
        // Color and background are both set in each branch, so a recycled chip never keeps the
        // previous item's style.
        if (item.getType().equals("0")){//区分样式
            text_sku.setTextColor(mContext.getResources().getColor(R.color.black));
            text_sku.setBackground(mContext.getResources().getDrawable(R.drawable.xian_hui_6px));
        }else {
            text_sku.setTextColor(mContext.getResources().getColor(R.color.white));
            text_sku.setBackground(mContext.getResources().getDrawable(R.drawable.xian_fen_6px));
        }

    }
}
