/*
 * Shows one of two help pages, chosen by the "type" extra. A value of "3" keeps the
 * customer-service image; any other value keeps the instructions image. init sets the title and
 * hides the other image, then asks getInfo for that type. The returned image loads into the view
 * still visible, and the returned text goes into textKefu. The type is stored in a field so the
 * asynchronous callback picks the same image view that init left shown.
 */
package com.qp.pintianxia.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.qp.pintianxia.R;
import com.qp.pintianxia.api.Host;
import com.qp.pintianxia.api.RedBag;
import com.qp.pintianxia.base.BaseActivity;
import com.qp.pintianxia.bean.ShuoMingBean;
import com.qp.pintianxia.okhttp.APIResponse;
import com.qp.pintianxia.okhttp.MyCall;
import com.qp.pintianxia.okhttp.ResultException;
import com.qp.pintianxia.okhttp.RetrofitCreateHelper;
import com.qp.pintianxia.utils.ToastUtils;
import com.qp.pintianxia.views.TitleBar;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 联系客服 (type "3") or 使用说明 (type "2"): the image and text from getInfo.
 */
public class ImageActivity extends BaseActivity {

    @BindView(R.id.titilbar)
    TitleBar titilbar;
    @BindView(R.id.image_kefu)
    ImageView imageKefu;
    @BindView(R.id.image_shuoming)
    ImageView imageShuoming;
    @BindView(R.id.text_kefu)
    TextView textKefu;

    private String type;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_image;
    }

    @Override
    protected int getRootViewId() {
        return 0;
    }

    @Override
    protected int getListViewId() {
        return 0;
    }

    @Override
    protected int getRefreshId() {
        return 0;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        titilbar.getLlLeft().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        type = getIntent().getStringExtra("type");
        // Calling equals on the "3" literal tolerates a missing extra, which falls into the
        // instructions branch. The raw value, null included, is still what gets passed to getInfo.
        if ("3".equals(type)) {
            titilbar.setTitle("联系客服");
            imageShuoming.setVisibility(View.GONE);
        } else {
            titilbar.setTitle("使用说明");
            imageKefu.setVisibility(View.GONE);
        }
        showLoadingDialog();
        RetrofitCreateHelper.createApi(RedBag.class, Host.HOST).getInfo(type).enqueue(new MyCall<APIResponse<ShuoMingBean>>() {
            @Override
            protected void onSuccess(Call<APIResponse<ShuoMingBean>> call, Response<APIResponse<ShuoMingBean>> response) {
                ShuoMingBean info = response.body().getData();
                // The target view is chosen by the same test as in init, so the image lands in the
                // view that was left visible.
                Glide.with(mContext).load(info.getImg()).into("3".equals(type) ? imageKefu : imageShuoming);
                // textKefu holds the returned content for both page types.
                textKefu.setText(info.getContent());
                closeLoadingDialog();
            }

            @Override
            protected void onError(Call<APIResponse<ShuoMingBean>> call, Throwable e) {
                // Only a ResultException's message is toasted; other errors just close the dialog.
                closeLoadingDialog();
                if (e instanceof ResultException) {
                    ToastUtils.showToast(((ResultException) e).getMsg());
                }
            }
        });
    }
}
