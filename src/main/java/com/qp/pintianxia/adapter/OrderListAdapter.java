/*
 * Shows one group-buy product per row: name, price, group count, and a rounded image sized from a
 * width given at construction. A group status label with its own color follows. The text_all view
 * is registered as a child-click target for the owning screen.
 */
package com.qp.pintianxia.adapter;

import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qp.pintianxia.R;
import com.qp.pintianxia.bean.OrderBean;

import java.text.Format;
import java.text.SimpleDateFormat;
import java.util.Date;

public class OrderListAdapter extends BaseQuickAdapter<OrderBean.ListBean, BaseViewHolder> {
    /**
     * Pixel width from the caller, used on each bind to size the image.
     */
    private final int window;

    public OrderListAdapter(int layoutResId, int window) {
        super(layoutResId);
       this.window=window;
    }
    @Override
    protected void convert(final BaseViewHolder helper, OrderBean.ListBean item) {
        helper.setText(R.id.text_name,item.getName())
                .setText(R.id.text_money,item.getPrice())
                .setText(R.id.text_number,"已拼"+item.getGroup_times()+"次")
                .addOnClickListener(R.id.text_all);


        ImageView imageView = helper.getView(R.id.image_touxiang);
        ViewGroup.LayoutParams layoutParams=imageView.getLayoutParams();
        // For example, a window of 720 gives width 320 and height 360, so the image is always 40
        // pixels taller than it is wide.
        layoutParams.width=window/2-40;
        layoutParams.height=window/2;
        RequestOptions options = new RequestOptions()
                .transform(new MultiTransformation(new CenterCrop(), new RoundedCorners(10)));
        Glide.with(mContext).load(item.getImgurl()).apply(options).into(imageView);

        // Only group_status "0" gets the grey 未开启拼团 label; every other value shows the red 正在进行拼团
        // label.
        if (item.getGroup_status().equals("0")){
            helper.setText(R.id.text_pin,"未开启拼团");
            helper.setTextColor(R.id.text_pin,mContext.getResources().getColor(R.color.c_999999));

        }else {
            helper.setText(R.id.text_pin,"正在进行拼团");
            helper.setTextColor(R.id.text_pin,mContext.getResources().getColor(R.color.red));
        }

    }

    /**
     * Formats epoch milliseconds with the pattern in the default time zone; a rejected pattern
     * returns an empty string.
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
