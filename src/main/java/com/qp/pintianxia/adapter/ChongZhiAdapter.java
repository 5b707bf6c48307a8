/*
 * Binds each top-up option's title to a row and registers the whole row container as a child-click
 * target. The owning screen handles the selection through its item-child-click listener.
 */
package com.qp.pintianxia.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qp.pintianxia.R;
import com.qp.pintianxia.bean.ChongZhiBean;

public class ChongZhiAdapter extends BaseQuickAdapter<ChongZhiBean, BaseViewHolder> {

    public ChongZhiAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(final BaseViewHolder helper, ChongZhiBean item) {
        helper.setText(R.id.text_name,item.getTitle())
                .addOnClickListener(R.id.ll_all);

    }
}
