/*
 * Binds bill or withdrawal records to rows showing the amount, a remark in a green or red status
 * line and a "MM-dd HH:mm:ss" time. The amount's sign and the status color depend on the pm flag.
 * The private-looking formatter converts the record's second-based timestamp into display text.
 */
package com.qp.pintianxia.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qp.pintianxia.R;
import com.qp.pintianxia.bean.WithdrawListBean;

import java.text.SimpleDateFormat;
import java.util.Date;

public class WithdrawListAdapter extends BaseQuickAdapter<WithdrawListBean.ListBean, BaseViewHolder> {

    public WithdrawListAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, WithdrawListBean.ListBean item) {
        // The "¥ " amount and getStatus text set here are both overwritten below, so only the
        // later values are shown.
        helper.setText(R.id.text_name, "¥ " + item.getMoney())
                .setText(R.id.text_status,item.getStatus())
                .setText(R.id.text_num,dateStamp(Long.parseLong(item.getCreatime()) * 1000,"MM-dd HH:mm:ss"));
        // pm "1" shows the bare amount in green; any other value prefixes "-" and uses red.
        if (item.getPm().equals("1")){
            helper.setText(R.id.text_name,item.getMoney()+"");
            helper.setTextColor(R.id.text_status,mContext.getResources().getColor(R.color.c_7CC384));
        }else {
            helper.setText(R.id.text_name,"-"+item.getMoney());
            helper.setTextColor(R.id.text_status,mContext.getResources().getColor(R.color.red));
        }
        // Replaces the status text with the remark while keeping the color chosen above.
        helper.setText(R.id.text_status,item.getRemark());
    }
    public String dateStamp(long time, String format) {
        try {
            SimpleDateFormat sf = new SimpleDateFormat(format);
            Date date = new Date(time);
            String times = String.valueOf(sf.format(date));
            return times;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }
}
