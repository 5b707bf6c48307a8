/*
 * Renders one order per row: order number, name, price, creation time and a rounded product image,
 * then a status label and up to two action buttons chosen by the status string. Both buttons are
 * hidden first. Only the branch for the current status turns them back on and styles them, so each
 * status shows a fixed set of actions. The two buttons and the row container are child-click
 * targets, and their taps go to the owning screen's listener with the row position.
 */
package com.qp.pintianxia.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qp.pintianxia.R;
import com.qp.pintianxia.bean.DingDanBean;

import java.text.Format;
import java.text.SimpleDateFormat;
import java.util.Date;

public class DingDanListAdapter extends BaseQuickAdapter<DingDanBean, BaseViewHolder> {

    public DingDanListAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(final BaseViewHolder helper, DingDanBean item) {
        // creatime is in seconds and is multiplied by 1000 to get milliseconds. A non-numeric
        // value makes Long.parseLong throw after the earlier setText calls in this chain have run,
        // but before the time and everything below are bound.
        helper.setText(R.id.text_id,item.getOrder_sn())
                .setText(R.id.text_name,item.getName())
                .setText(R.id.text_money,item.getPrice())
                .setText(R.id.text_time,dateStamp(Long.parseLong(item.getCreatime()) *1000,"yyyy-MM-dd HH:mm:ss"))
                .addOnClickListener(R.id.text_tuichu)
                .addOnClickListener(R.id.ll_all)
                .addOnClickListener(R.id.text_queren);

        ImageView image_touxiang = helper.getView(R.id.image_touxiang);
        // CenterCrop runs before the 10-pixel RoundedCorners, so the corners are cut on the
        // already-cropped image.
        RequestOptions requestOptions=new RequestOptions()
                .transform(new MultiTransformation(new CenterCrop(), new RoundedCorners(10)));
        Glide.with(mContext).load(item.getImgurl()).apply(requestOptions).into(image_touxiang);

        TextView text_status = helper.getView(R.id.text_status);
        // Rows are recycled, so both buttons are reset to hidden here; without this, a button
        // shown for an earlier item would stay on a row whose status has no action.
        helper.setVisible(R.id.text_queren,false);
        helper.setVisible(R.id.text_tuichu,false);
        // Status "0" shows one red-outlined button (text_tuichu) and a grey status label.
        if (item.getStatus().equals("0")){
            text_status.setText("待发货");
            helper.setText(R.id.text_tuichu,"兑换积分");
            helper.setTextColor(R.id.text_tuichu,mContext.getResources().getColor(R.color.red));
            helper.setBackgroundRes(R.id.text_tuichu,R.drawable.xian_red_12px);
            helper.setVisible(R.id.text_tuichu,true);
            text_status.setTextColor(mContext.getResources().getColor(R.color.c_999999));
        }else if (item.getStatus().equals("1")){
            text_status.setText("已发货");
            helper.setText(R.id.text_tuichu,"查看物流");
            helper.setText(R.id.text_queren,"确认收货");
            helper.setVisible(R.id.text_queren,true);
            helper.setVisible(R.id.text_tuichu,true);
            helper.setTextColor(R.id.text_tuichu,mContext.getResources().getColor(R.color.red));
            helper.setBackgroundRes(R.id.text_tuichu,R.drawable.xian_red_12px);

            text_status.setTextColor(mContext.getResources().getColor(R.color.c_FF6262));
        }else if (item.getStatus().equals("2")){
            text_status.setText("已兑换");
            text_status.setTextColor(mContext.getResources().getColor(R.color.c_7CC384));
        }else if (item.getStatus().equals("4")){
            text_status.setText("已收货");
            text_status.setTextColor(mContext.getResources().getColor(R.color.c_7CC384));
        }else if (item.getStatus().equals("5")){
            text_status.setText("备货中");
            text_status.setTextColor(mContext.getResources().getColor(R.color.c_999999));
        }else if (item.getStatus().equals("6")){
            // Status "6" reuses text_tuichu with grey text and the xian_hei_6px outline, next to a
            // black status label.
            text_status.setText("已取消");
            helper.setText(R.id.text_tuichu,"退回积分");
            helper.setTextColor(R.id.text_tuichu,mContext.getResources().getColor(R.color.c_bbbbbb));
            helper.setBackgroundRes(R.id.text_tuichu,R.drawable.xian_hei_6px);
            helper.setVisible(R.id.text_tuichu,true);
            text_status.setTextColor(mContext.getResources().getColor(R.color.black));
        }
    }

    /**
     * Applies the pattern in the default time zone and returns an empty string if SimpleDateFormat
     * rejects the pattern.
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
