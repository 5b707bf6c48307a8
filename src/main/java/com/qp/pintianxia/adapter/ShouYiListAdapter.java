/*
 * Lists one earnings record per row: the uid prefixed with "ID: ", the order number, the amount
 * and the creation time. creatime is in seconds and is multiplied by 1000 for the formatter. The
 * pattern uses a two-digit year, unlike the other lists, so a four-digit year prints only its last
 * two digits.
 */
package com.qp.pintianxia.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qp.pintianxia.R;
import com.qp.pintianxia.bean.ShouYiBean;

import java.text.Format;
import java.text.SimpleDateFormat;
import java.util.Date;

public class ShouYiListAdapter extends BaseQuickAdapter<ShouYiBean, BaseViewHolder> {
    public ShouYiListAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, ShouYiBean item) {
        helper.setText(R.id.text_name,"ID: "+item.getUid())
                .setText(R.id.text_num,item.getOrder_sn())
                .setText(R.id.text_money,item.getFymoney())
                .setText(R.id.text_time,dateStamp(Long.parseLong(item.getCreatime()) *1000,"yy-MM-dd HH:mm:ss"));

    }

    /**
     * Returns the formatted time, or an empty string when SimpleDateFormat rejects the pattern.
     */
    public String dateStamp(long time, String type) {
        String date = "";
        try {
            Format format = new SimpleDateFormat(type);
            date = String.valueOf(format.format(new Date(time)));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return date;
    }

}
