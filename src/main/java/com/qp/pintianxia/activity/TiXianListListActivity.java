/*
 * Asks the server which withdrawal options exist, shows an image for each kind, and opens
 * TiXianActivity when either image is tapped. Each time the screen resumes, it re-wires the title
 * bar's back area, shows a loading dialog and sends the options request. The success callback
 * reveals images and closes the dialog. The error callback closes the dialog and may show a toast.
 */
package com.qp.pintianxia.activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.qp.pintianxia.R;
import com.qp.pintianxia.api.Host;
import com.qp.pintianxia.api.RedBag;
import com.qp.pintianxia.base.BaseActivity;
import com.qp.pintianxia.bean.ChongZhiListBean;
import com.qp.pintianxia.okhttp.APIResponse;
import com.qp.pintianxia.okhttp.MyCall;
import com.qp.pintianxia.okhttp.ResultException;
import com.qp.pintianxia.okhttp.RetrofitCreateHelper;
import com.qp.pintianxia.utils.ToastUtils;
import com.qp.pintianxia.views.TitleBar;

import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

//提现方式选择列表
public class TiXianListListActivity extends BaseActivity {

    @BindView(R.id.title)
    TitleBar title;
    @BindView(R.id.image_chongzhi1)
    ImageView imageChongzhi1;
    @BindView(R.id.image_chongzhi2)
    ImageView imageChongzhi2;

    @Override
    protected int getRootViewId() {
        return 0;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_ti_xian_list;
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
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so the listener is simply replaced each time; tapping the back
        // area finishes the screen.
        title.getLlLeft().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        showLoadingDialog();
        RedBag redBag = RetrofitCreateHelper.createApi(RedBag.class, Host.HOST);

        // The request is sent again on each resume. Whichever callback runs closes the dialog
        // shown just above.
        redBag.RechargeOption("WithdrawaList").enqueue(new MyCall<APIResponse<List<ChongZhiListBean>>>() {
            @Override
            protected void onSuccess(Call<APIResponse<List<ChongZhiListBean>>> call, Response<APIResponse<List<ChongZhiListBean>>> response) {
                List<ChongZhiListBean> list = response.body().getData();
                // Options whose name equals the fixed label reveal the first image, and all others
                // reveal the second. For example, a two-item list with one match and one other
                // makes both images visible. Images are only made visible here, never hidden, and
                // an empty list leaves both as they were.
                for (int i = 0; i < list.size(); i++) {
                    if (list.get(i).getOption().equals("银行卡提现")) {
                        imageChongzhi1.setVisibility(View.VISIBLE);
                    } else {
                        imageChongzhi2.setVisibility(View.VISIBLE);
                    }
                }
                closeLoadingDialog();
            }

            @Override
            protected void onError(Call<APIResponse<List<ChongZhiListBean>>> call, Throwable e) {
                // The dialog is closed before the type check, so it goes away even when no toast
                // follows.
                closeLoadingDialog();
                // MyCall hands every failure on as a ResultException, so its message is shown.
                if (e instanceof ResultException) {
                    ToastUtils.showToast(((ResultException) e).getMsg());
                }
            }
        });
    }

    @OnClick({R.id.image_chongzhi1, R.id.image_chongzhi2})
    public void onViewClicked(View view) {
        // Both images lead to the same screen. Finishing this one keeps it off the back stack, so
        // pressing back in TiXianActivity does not return here.
        switch (view.getId()) {
            case R.id.image_chongzhi1:
                startActivity(TiXianActivity.class);
                finish();
                break;
            case R.id.image_chongzhi2:
                startActivity(TiXianActivity.class);
                finish();
                break;
        }
    }
}
