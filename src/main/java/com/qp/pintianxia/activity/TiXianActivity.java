/*
 * Withdrawal screen. On every resume it sends three independent requests, for the user's bank
 * cards, balance and fee rate, and fills one label from each. The three calls can finish in any
 * order. Each one calls closeLoadingDialog when it ends, on success or on error. The submit button
 * posts the entered amount to userWithdrawal after only a check that it is not empty.
 */
package com.qp.pintianxia.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.qp.pintianxia.R;
import com.qp.pintianxia.api.Host;
import com.qp.pintianxia.api.RedBag;
import com.qp.pintianxia.base.BaseActivity;
import com.qp.pintianxia.bean.BankInfoBean;
import com.qp.pintianxia.bean.TiXianBean;
import com.qp.pintianxia.bean.UserBalanceBean;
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

/**
 * 提现: the bound card, the balance and the fee, and the amount to withdraw.
 */
public class TiXianActivity extends BaseActivity {

    @BindView(R.id.title)
    TitleBar title;
    @BindView(R.id.text_name)
    TextView textName;
    @BindView(R.id.text_number)
    TextView textNumber;
    @BindView(R.id.ed_money)
    EditText edMoney;
    @BindView(R.id.text_banle)
    TextView textBanle;
    @BindView(R.id.text_free)
    TextView textFree;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_ti_xian;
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
    protected void onResume() {
        super.onResume();
        // This is set again on every resume, replacing the previous listener on the back view.
        title.getLlLeft().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        showLoadingDialog();
        // One api instance serves all three requests below.
        RedBag redBag = RetrofitCreateHelper.createApi(RedBag.class, Host.HOST);
        redBag.userBankCard().enqueue(new MyCall<APIResponse<BankInfoBean>>() {
            @Override
            protected void onSuccess(Call<APIResponse<BankInfoBean>> call, Response<APIResponse<BankInfoBean>> response) {
                List<BankInfoBean.ListBean> list = response.body().getData().getList();
                // With no card bound, the name label shows a prompt and the number label keeps
                // whatever text it had. Otherwise only the first card in the list is shown.
                if (list.size() == 0) {
                    textName.setText("请先绑定银行卡");
                } else {
                    textName.setText(list.get(0).getName());
                    textNumber.setText(list.get(0).getBanknum());
                }
                closeLoadingDialog();
            }

            @Override
            protected void onError(Call<APIResponse<BankInfoBean>> call, Throwable e) {
                closeLoadingDialog();
                if (e instanceof ResultException) {
                    ToastUtils.showToast(((ResultException) e).getMsg());
                }
            }
        });
        redBag.userBalance().enqueue(new MyCall<APIResponse<UserBalanceBean>>() {
            @Override
            protected void onSuccess(Call<APIResponse<UserBalanceBean>> call, Response<APIResponse<UserBalanceBean>> response) {
                // The balance is concatenated as received; for example, a balance of 100.00 shows
                // as 可提现余额:￥100.00.
                textBanle.setText("可提现余额:￥" + response.body().getData().getBalance());
                closeLoadingDialog();
            }

            @Override
            protected void onError(Call<APIResponse<UserBalanceBean>> call, Throwable e) {
                closeLoadingDialog();
                if (e instanceof ResultException) {
                    ToastUtils.showToast(((ResultException) e).getMsg());
                }
            }
        });
        redBag.userWithdrawalFee().enqueue(new MyCall<APIResponse<TiXianBean>>() {
            @Override
            protected void onSuccess(Call<APIResponse<TiXianBean>> call, Response<APIResponse<TiXianBean>> response) {
                // The fee is shown as a percentage, so a fee of 0.6 appears as 手续费:0.6%.
                textFree.setText("手续费:" + response.body().getData().getFee() + "%");
                closeLoadingDialog();
            }

            @Override
            protected void onError(Call<APIResponse<TiXianBean>> call, Throwable e) {
                closeLoadingDialog();
                if (e instanceof ResultException) {
                    ToastUtils.showToast(((ResultException) e).getMsg());
                }
            }
        });
    }

    @OnClick(R.id.pay)
    public void onViewClicked() {
        // Only emptiness is checked. The text is sent unparsed as the money parameter.
        if (StringUtils.isEmpty(edMoney.getText().toString())) {
            ToastUtils.showToast("请输入金额");
            return;
        }
        showLoadingDialog();
        HashMap<String, String> param = new HashMap<>();
        param.put("money", edMoney.getText().toString());
        // As in CityActivity, apiResponse takes the action name and a flat string map.
        RetrofitCreateHelper.createApi(RedBag.class, Host.HOST).apiResponse("userWithdrawal", param).enqueue(new MyCall<APIResponse>() {
            @Override
            protected void onSuccess(Call<APIResponse> call, Response<APIResponse> response) {
                // On success the server's msg is toasted and the screen closes.
                ToastUtils.showToast(response.body().getMsg());
                finish();
                closeLoadingDialog();
            }

            @Override
            protected void onError(Call<APIResponse> call, Throwable e) {
                // Non-ResultException failures close the dialog without any message.
                closeLoadingDialog();
                if (e instanceof ResultException) {
                    ToastUtils.showToast(((ResultException) e).getMsg());
                }
            }
        });
    }
}
