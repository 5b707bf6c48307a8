/*
 * Shows one points-redeemable product per row with name, points cost, redemption count and a
 * rounded image. The image is sized from a width passed in at construction. The text_all view is a
 * child-click target for the owning screen.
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
import com.qp.pintianxia.bean.JiFenListBean;

import java.text.Format;
import java.text.SimpleDateFormat;
import java.util.Date;

public class JiFenAdapter extends BaseQuickAdapter<JiFenListBean.ListBean, BaseViewHolder> {
    /**
     * Pixel width supplied by the caller and read on every bind; both image dimensions are derived
     * from it.
     */
    private final int window;

    public JiFenAdapter(int layoutResId, int window) {
        super(layoutResId);
        this.window = window;
    }

    @Override
    protected void convert(final BaseViewHolder helper, JiFenListBean.ListBean item) {

        helper.setText(R.id.text_name,item.getName())
                .setText(R.id.text_money,item.getScore()+"积分")
                .setText(R.id.text_num,item.getExchange_times()+"件已兑换")
                .addOnClickListener(R.id.text_all);

        ImageView imageView = helper.getView(R.id.image_touxiang);
        ViewGroup.LayoutParams layoutParams=imageView.getLayoutParams();
        // For example, a window of 1080 gives an image 500 wide and 540 tall, so the height always
        // exceeds the width by 40. The sizes are written into the view's existing LayoutParams
        // object in place.
        layoutParams.width=window/2-40;
        layoutParams.height=window/2;
        // CenterCrop runs before RoundedCorners(10), so the corners are cut on the cropped image
        // at the new size.
        RequestOptions options = new RequestOptions()
                .transform(new MultiTransformation(new CenterCrop(), new RoundedCorners(10)));
        Glide.with(mContext).load(item.getImgurl()).apply(options).into(imageView);
    }

    /**
     * Formats epoch milliseconds with the given pattern and returns an empty string if the pattern
     * is rejected.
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
