/*
 * Binds one address entry per row: name, phone, a single address line, and a background image that
 * marks whether the entry is the default. Taps on the edit, delete and image views are registered
 * as child clicks. They reach whatever item-child-click listener the owning screen sets on this
 * adapter, together with the row position.
 */
package com.qp.pintianxia.adapter;

import android.annotation.SuppressLint;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qp.pintianxia.R;
import com.qp.pintianxia.bean.CityListBean;

public class AddressListListAdapter extends BaseQuickAdapter<CityListBean.ListBean, BaseViewHolder> {
    public AddressListListAdapter(int layoutResId) {
        super(layoutResId);
    }

    @SuppressLint("ResourceAsColor")
    @Override
    protected void convert(BaseViewHolder helper, CityListBean.ListBean item) {
       // The address line joins province, city, area and remarks with no separator, so "A", "B",
       // "C" and "D" display as "ABCD".
       helper.setText(R.id.text_name,item.getName())
               .setText(R.id.text_phone,item.getMobile())
               .addOnClickListener(R.id.ll_edit)
               .addOnClickListener(R.id.ll_delete)
               .addOnClickListener(R.id.image_touxiang)
               .setText(R.id.text_address,item.getProvince()+item.getCity()+item.getArea()+item.getRemarks());

       // Only the exact string "1" counts as default; any other value gets the icon_duikou_n
       // background.
       if (item.getIs_default().equals("1")){//是不是默认地址
           helper.setBackgroundRes(R.id.image_touxiang,R.mipmap.icon_duikou_s);
       }else {
           helper.setBackgroundRes(R.id.image_touxiang,R.mipmap.icon_duikou_n);

       }

    }
}
