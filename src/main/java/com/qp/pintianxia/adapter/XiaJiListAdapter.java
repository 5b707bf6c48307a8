/*
 * Binds lower-level team members to rows showing the uid, the member count and an avatar loaded by
 * Glide, center-cropped and rounded with a 10 px radius. Only text_shouyi is registered for child
 * clicks, so it is the one per-row action the host receives. dateStamp formats epoch milliseconds
 * by pattern and is not used while binding.
 */
package com.qp.pintianxia.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qp.pintianxia.R;
import com.qp.pintianxia.bean.XiaJiBean;

import java.text.SimpleDateFormat;
import java.util.Date;

public class XiaJiListAdapter extends BaseQuickAdapter<XiaJiBean.TeamListBean, BaseViewHolder> {

    public XiaJiListAdapter(int layoutResId) {
        super(layoutResId);
    }
    @Override
    protected void convert(BaseViewHolder helper, XiaJiBean.TeamListBean item) {
        // Unlike the team list, the uid and count are shown without an "ID: " prefix or "人"
        // suffix.
        helper.setText(R.id.text_name, item.getUid())
                .setText(R.id.text_num, item.getSumCount())
                .addOnClickListener(R.id.text_shouyi);
        ImageView imageView = helper.getView(R.id.image_touxiang);
        RequestOptions options = RequestOptions.bitmapTransform(
                new MultiTransformation<>(
                        new CenterCrop(),new RoundedCorners(10)));
        Glide.with(mContext).load(item.getAvatar()).apply(options).into(imageView);

    }

    /**
     * Uses the default locale and time zone; an invalid pattern is caught, logged and returns "".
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
