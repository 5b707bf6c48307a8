/*
 * Runs the online recharge screen. On each resume it fetches the payment channels, preselects the
 * first one, shows its title and its min~max limit, and builds a bottom dialog that lists every
 * channel. Tapping the ll_all row opens that dialog, and choosing an item there replaces the
 * selected id and both labels. Pay sends the selected channel id and the typed amount to
 * userRecharge and opens the returned URL with ACTION_VIEW before closing. `id` and `dialog` are
 * set only by the fetch, so they stay null until it succeeds.
 */
package com.qp.pintianxia.activity;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.qp.pintianxia.R;
import com.qp.pintianxia.adapter.ChongZhiAdapter;
import com.qp.pintianxia.api.Host;
import com.qp.pintianxia.api.RedBag;
import com.qp.pintianxia.base.BaseActivity;
import com.qp.pintianxia.bean.ChongZhiBean;
import com.qp.pintianxia.bean.UrlBean;
import com.qp.pintianxia.okhttp.APIResponse;
import com.qp.pintianxia.okhttp.MyCall;
import com.qp.pintianxia.okhttp.ResultException;
import com.qp.pintianxia.okhttp.RetrofitCreateHelper;
import com.qp.pintianxia.utils.StringUtils;
import com.qp.pintianxia.utils.ToastUtils;
import com.qp.pintianxia.views.TitleBar;

import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public class ChongZhiActivity extends BaseActivity {


    @BindView(R.id.title)
    TitleBar title;
    @BindView(R.id.text_name)
    TextView textName;
    @BindView(R.id.text_xiane)
    TextView textXiane;
    @BindView(R.id.ed_money)
    EditText edMoney;
    /**
     * Channel picker, rebuilt on every successful fetch and null before the first one.
     */
    private Dialog dialog;
    /**
     * Selected channel's id, sent as recharge_id on pay.
     */
    private String id;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_chong_zhi;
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
    protected int getRootViewId() {
        return 0;
    }

    @Override
    protected void onResume() {
        super.onResume();

        title.getLlLeft().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        showLoadingDialog();
        // Runs on each resume, so the channel list, the default selection and the dialog are
        // refreshed every time the screen returns.
        RetrofitCreateHelper.createApi(RedBag.class, Host.HOST).RechargeList().enqueue(new MyCall<APIResponse<List<ChongZhiBean>>>() {
            @Override
            protected void onSuccess(Call<APIResponse<List<ChongZhiBean>>> call, Response<APIResponse<List<ChongZhiBean>>> response) {
                final List<ChongZhiBean> data = response.body().getData();
                // An empty list closes the screen with a maintenance message.
                if (data.size()==0){
                    ToastUtils.showToast("通道维护中,请选择其他充值方式");
                    finish();
                }else {
                    // The first channel is the default. For example, a first entry with min 10 and
                    // max 500 sets its id and shows the label 当前渠道限额10~500.
                    id = data.get(0).getId();
                    textName.setText(data.get(0).getTitle());
                    textXiane.setText("当前渠道限额" + data.get(0).getMin() + "~" + data.get(0).getMax());
                    View inflate = LayoutInflater.from(mContext).inflate(R.layout.dialog_chongzhi, null);
                    dialog = new AlertDialog.Builder(mContext, R.style.dialog).
                            setView(inflate)
                            .setCancelable(true).create();
                    TitleBar title1 = inflate.findViewById(R.id.title);
                    TextView pay = inflate.findViewById(R.id.pay);
                    RecyclerView recyclerView = inflate.findViewById(R.id.recyclerView);
                    recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
                    // The adapter receives the same list as `data`, so a click position indexes
                    // `data` directly.
                    ChongZhiAdapter chongZhiAdapter = new ChongZhiAdapter(R.layout.item_chongzhi);
                    chongZhiAdapter.setNewData(data);
                    recyclerView.setAdapter(chongZhiAdapter);
                    // Only a tap on an item child with id ll_all selects that channel; it copies
                    // the id and labels from `data` and closes the dialog.
                    chongZhiAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                        @Override
                        public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                            switch (view.getId()){
                                case R.id.ll_all:
                                    id = data.get(position).getId();
                                    textName.setText(data.get(position).getTitle());
                                    textXiane.setText("当前渠道限额" + data.get(position).getMin() + "~" + data.get(position).getMax());
                                    dialog.dismiss();
                            }
                        }
                    });

                    title1.getLlLeft().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                        }
                    });
                    // The dialog's pay button finishes the whole activity, not just the dialog.
                    pay.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            finish();
                        }
                    });
                    // Anchors the dialog to the bottom, at full width with content height, with no
                    // decor padding and no background drawable.
                    Window dialogWindow = dialog.getWindow();
                    dialogWindow.setGravity(Gravity.BOTTOM);
                    dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
                    WindowManager.LayoutParams lp = dialogWindow.getAttributes();
                    lp.width = WindowManager.LayoutParams.MATCH_PARENT;
                    lp.height = WindowManager.LayoutParams.WRAP_CONTENT;//确保能完全显示
                    dialog.getWindow().setBackgroundDrawable(null);
                    dialogWindow.setAttributes(lp);
                    closeLoadingDialog();
                }

            }

            @Override
            protected void onError(Call<APIResponse<List<ChongZhiBean>>> call, Throwable e) {
                closeLoadingDialog();
                if (e instanceof ResultException) {
                    ToastUtils.showToast(((ResultException) e).getMsg());
                }
            }
        });
    }

    @OnClick({R.id.ll_all, R.id.pay})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_all:
                // A tap before the first successful fetch finds `dialog` null and does nothing.
                if (dialog != null) {
                    dialog.show();
                }
                break;
            case R.id.pay:
                // Only an empty amount is rejected; the text is sent as entered, with no check
                // against the shown min~max here.
                if (edMoney.getText().toString().equals("")){
                    ToastUtils.showToast("请输入金额");
                }else {
                    HashMap<String, String> map = new HashMap<>();
                    map.put("recharge_id",id);
                    map.put("money",edMoney.getText().toString());
                    RetrofitCreateHelper.createApi(RedBag.class, Host.HOST).userRecharge(map).enqueue(new MyCall<APIResponse<UrlBean>>() {
                        @Override
                        protected void onSuccess(Call<APIResponse<UrlBean>> call, Response<APIResponse<UrlBean>> response) {
                            // A non-empty url is opened with ACTION_VIEW and this screen closes;
                            // an empty url keeps the screen open and asks for another channel.
                            if (!StringUtils.isEmpty(response.body().getData().getUrl())){
                                Intent intent = new Intent();
                                intent.setAction("android.intent.action.VIEW");
                                Uri content_url = Uri.parse(response.body().getData().getUrl());
                                intent.setData(content_url);
                                startActivity(intent);
                                finish();
                            }else {
                                ToastUtils.showToast("请重新选择通道充值");
                            }

                        }

                        @Override
                        protected void onError(Call<APIResponse<UrlBean>> call, Throwable e) {
                            // Non-ResultException failures show no message.
                            closeLoadingDialog();
                            if (e instanceof ResultException) {
                                ToastUtils.showToast(((ResultException) e).getMsg());
                            }
                        }
                    });
                }

                break;
        }
    }
}
