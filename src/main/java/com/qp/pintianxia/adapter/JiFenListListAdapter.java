/*
 * Binds one points-range filter per row into a single text view, which is a child-click target in
 * both branches. Its label comes from the range bounds and its color from the type field.
 */
package com.qp.pintianxia.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qp.pintianxia.R;
import com.qp.pintianxia.bean.JiFenBean;

public class JiFenListListAdapter extends BaseQuickAdapter<JiFenBean.ListBean, BaseViewHolder> {
    public JiFenListListAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, JiFenBean.ListBean item) {

        // A max of exactly "0" shows the fixed label 全部 instead of a range. Otherwise min and max
        // are joined, so min "100" and max "500" give "100~500".
        if (item.getMax().equals("0")){
            helper.setText(R.id.text_num,"全部")
                    .addOnClickListener(R.id.text_num);
        }else {
            helper.setText(R.id.text_num,item.getMin()+"~"+item.getMax())
                    .addOnClickListener(R.id.text_num);
        }

        // Type "1" colors the label red; any other value colors it black.
        if (item.getType().equals("1")){
            helper.setTextColor(R.id.text_num,mContext.getResources().getColor(R.color.red));
        }else {
            helper.setTextColor(R.id.text_num,mContext.getResources().getColor(R.color.black));
        }
    }
}
