/*
 * Shows the user's promotion poster. In init the title bar's left area is set to close the screen,
 * the shared loading dialog is shown, and extensionPoster is requested from the RedBag API at
 * Host.HOST. On success Glide loads the reply's image address into the bound ImageView and the
 * dialog closes. On failure the dialog closes, and a toast appears only when the error is a
 * ResultException. BaseActivity runs init after binding views, so both bound fields are set before
 * any of this runs.
 */
package com.qp.pintianxia.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.qp.pintianxia.R;
import com.qp.pintianxia.api.Host;
import com.qp.pintianxia.api.RedBag;
import com.qp.pintianxia.base.BaseActivity;
import com.qp.pintianxia.bean.TuiGuangBean;
import com.qp.pintianxia.okhttp.APIResponse;
import com.qp.pintianxia.okhttp.MyCall;
import com.qp.pintianxia.okhttp.ResultException;
import com.qp.pintianxia.okhttp.RetrofitCreateHelper;
import com.qp.pintianxia.utils.ToastUtils;
import com.qp.pintianxia.views.TitleBar;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 推广海报: shows the user's promotion poster.
 */
public class TuiGuangActivity extends BaseActivity {

    @BindView(R.id.title)
    TitleBar title;
    @BindView(R.id.image_haibao)
    ImageView imageHaibao;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_tui_guang;
    }

    @Override
    protected int getRootViewId() {
        return 0;
    }

    @Override
    protected int getListViewId() {
        // The root, list and refresh ids are all zero. BaseActivity looks up a list only for a
        // non-zero list id, so mListView stays null on this screen.
        return 0;
    }

    @Override
    protected int getRefreshId() {
        return 0;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        title.getLlLeft().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        showLoadingDialog();
        // The reply wraps the poster in APIResponse, and its data carries the image address that
        // is loaded below.
        RetrofitCreateHelper.createApi(RedBag.class, Host.HOST).extensionPoster().enqueue(new MyCall<APIResponse<TuiGuangBean>>() {
            @Override
            protected void onSuccess(Call<APIResponse<TuiGuangBean>> call, Response<APIResponse<TuiGuangBean>> response) {
                // mContext is this activity, set in BaseActivity.onCreate. The dialog closes only
                // after Glide has been given the address.
                Glide.with(mContext).load(response.body().getData().getImg()).into(imageHaibao);
                closeLoadingDialog();
            }

            @Override
            protected void onError(Call<APIResponse<TuiGuangBean>> call, Throwable e) {
                closeLoadingDialog();
                // An error of any other type only closes the dialog and shows no message.
                if (e instanceof ResultException) {
                    ToastUtils.showToast(((ResultException) e).getMsg());
                }
            }
        });
    }
}
