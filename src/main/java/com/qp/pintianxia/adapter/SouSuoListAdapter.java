/*
 * Binds search results to list rows. Each row shows the item's name, its price and "已拼N次", plus an
 * image resized from the width given at construction and loaded by Glide with a center crop and
 * rounded corners. The row also gets a group-status label that is gray for status "0" and red
 * otherwise. A click on text_all is routed to the adapter's child-click listener. dateStamp is a
 * standalone formatter that convert never calls.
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
import com.qp.pintianxia.bean.SouSuoBean;

import java.text.SimpleDateFormat;
import java.util.Date;

public class SouSuoListAdapter extends BaseQuickAdapter<SouSuoBean.ListBean, BaseViewHolder> {

    /**
     * Width used only to size each row's image, so it is fixed for the adapter's lifetime.
     */
    private final int window;

    public SouSuoListAdapter(int layoutResId, int window) {
        super(layoutResId);

        this.window = window;
    }

    @Override
    protected void convert(BaseViewHolder helper, SouSuoBean.ListBean item) {
        // Registering text_all here means taps on it reach the host through the adapter's
        // child-click listener with the row position.
        helper.setText(R.id.text_name, item.getName())
                .setText(R.id.text_money, item.getPrice())
                .setText(R.id.text_number,"已拼" + item.getGroup_times() + "次")
                .addOnClickListener(R.id.text_all)
        ;
        ImageView imageView = helper.getView(R.id.image_touxiang);
        ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
        // Width is half the window minus 40 and height is half the window, e.g. 1080 gives 500 by
        // 540, so the image is slightly taller than wide.
        layoutParams.width = window / 2  - 40;
        layoutParams.height = window / 2;
        RequestOptions options = RequestOptions.bitmapTransform(
                new MultiTransformation<>(
                        new CenterCrop(),new RoundedCorners(10)));
        Glide.with(mContext).load(item.getImgurl()).apply(options).into(imageView);
        // Only the exact string "0" shows the inactive label; any other value, including empty,
        // shows the active label.
        if (item.getGroup_status().equals("0")){
            helper.setText(R.id.text_pin,"未开启拼团");
            helper.setTextColor(R.id.text_pin,mContext.getResources().getColor(R.color.c_999999));
        }else {
            helper.setText(R.id.text_pin,"正在进行拼团");
            helper.setTextColor(R.id.text_pin,mContext.getResources().getColor(R.color.red));
        }

    }

    /**
     * Formats epoch milliseconds with the given pattern in the default locale and time zone; an
     * invalid pattern is caught and yields "".
     */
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
