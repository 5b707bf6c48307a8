/*
 * Renders one group-buy participation record per row: product name, order number, price and a
 * rounded product image, then a status area chosen by the status string. Status "0" shows either
 * how many people are still needed or a waiting text, and keeps the exit button only while people
 * are still needed. Statuses "1", "2" and "3" hide the exit button and show the creation time with
 * a per-status icon. The exit button is a child-click target, so its taps go to the listener the
 * owning screen sets.
 */
package com.qp.pintianxia.adapter;

import android.view.View;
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
import com.qp.pintianxia.bean.CanYuBean;

import java.text.Format;
import java.text.SimpleDateFormat;
import java.util.Date;

public class CanYuListAdapter extends BaseQuickAdapter<CanYuBean, BaseViewHolder> {
    public CanYuListAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, CanYuBean item) {
        helper.setText(R.id.text_name,item.getName())
                .setText(R.id.text_id,item.getOrder_sn())
                .setText(R.id.text_money,item.getPrice())
               .addOnClickListener(R.id.text_tuichu);

        ImageView image_touxiang = helper.getView(R.id.image_touxiang);
        // CenterCrop runs before RoundedCorners(10), so the image first fills the view's aspect
        // ratio and the 10-pixel corners are then cut on that final crop.
        RequestOptions requestOptions=new RequestOptions()
                .transform(new MultiTransformation(new CenterCrop(), new RoundedCorners(10)));
        Glide.with(mContext).load(item.getImgurl()).apply(requestOptions).into(image_touxiang);


        if (item.getStatus().equals("0")){
            TextView text_tuichu = helper.getView(R.id.text_tuichu);
            ImageView image_status = helper.getView(R.id.image_status);
            // surplus_num is parsed as an int, and a non-numeric value throws
            // NumberFormatException here. With "3" the row shows the remaining-count text
            // containing 3 and a visible exit button; with "0" it shows the waiting text and hides
            // the button.
            if (Integer.parseInt(item.getSurplus_num())>0){
                helper.setText(R.id.text_number,"已参团还剩"+item.getSurplus_num()+"人成团");
                text_tuichu.setVisibility(View.VISIBLE);
            }else {
                helper.setText(R.id.text_number,"拼团成功,等待开奖");
                text_tuichu.setVisibility(View.GONE);
            }
            // In state "0" the status icon is hidden in both sub-cases, so an icon a recycled row
            // showed before does not carry over.
            image_status.setVisibility(View.GONE);
        }else if (item.getStatus().equals("1")){
            TextView text_tuichu = helper.getView(R.id.text_tuichu);
            ImageView image_status = helper.getView(R.id.image_status);
            text_tuichu.setVisibility(View.GONE);
            image_status.setVisibility(View.VISIBLE);
            // creatime is in seconds and is scaled to the milliseconds Date expects, e.g.
            // 1600000000 becomes 1600000000000.
            helper.setText(R.id.text_number,dateStamp(Long.parseLong(item.getCreatime()) *1000,"yyyy-MM-dd HH:mm:ss"));
            // Status "1" uses icon_shibai; "2" below uses icon_chenggong and "3" uses icon_tuichu,
            // and those three branches differ only in that icon.
            image_status.setImageResource(R.mipmap.icon_shibai);
        }else if (item.getStatus().equals("2")){

            TextView text_tuichu = helper.getView(R.id.text_tuichu);
            ImageView image_status = helper.getView(R.id.image_status);
            text_tuichu.setVisibility(View.GONE);
            image_status.setVisibility(View.VISIBLE);
            helper.setText(R.id.text_number,dateStamp(Long.parseLong(item.getCreatime()) *1000,"yyyy-MM-dd HH:mm:ss"));
            image_status.setImageResource(R.mipmap.icon_chenggong);
        }else if (item.getStatus().equals("3")){
            TextView text_tuichu = helper.getView(R.id.text_tuichu);
            ImageView image_status = helper.getView(R.id.image_status);
            text_tuichu.setVisibility(View.GONE);
            image_status.setVisibility(View.VISIBLE);
            helper.setText(R.id.text_number,dateStamp(Long.parseLong(item.getCreatime()) *1000,"yyyy-MM-dd HH:mm:ss"));
            image_status.setImageResource(R.mipmap.icon_tuichu);
        }
    }

    /**
     * Formats an epoch-millisecond time with a SimpleDateFormat pattern in the device's default
     * locale and time zone. An invalid pattern throws inside the try, so the method returns an
     * empty string instead of failing.
     */
    public String dateStamp(long time, String type) {
        String date = "";
        try {
            Format format = new SimpleDateFormat(type);
            date =String.valueOf(format.format(new Date(time)));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return date;
    }
}
