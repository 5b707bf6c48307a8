/*
 * Lets the user bind a bank card or edit the one already on the account. init wires the back
 * button and fetches existing cards. With no cards, the form stays in bind mode and submits to
 * bindBank. With at least one, it prefills from the first card, locks the name field and switches
 * url to editBank. onViewClicked checks that all four fields are filled, builds the request from
 * the form and from data, posts it to the endpoint named by url, and closes the screen on success.
 */
package com.qp.pintianxia.activity;

import android.os.Bundle;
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

public class BangDingActivity extends BaseActivity {

    @BindView(R.id.title)
    TitleBar title;
    @BindView(R.id.ed_name)
    EditText edName;
    @BindView(R.id.ed_bank_num)
    EditText edBankNum;
    @BindView(R.id.ed_bank_name)
    EditText edBankName;
    @BindView(R.id.pay)
    TextView pay;
    @BindView(R.id.ed_bank_zhihang)
    EditText edBankZhihang;

    /**
     * Null until the card fetch succeeds. Afterwards it holds the account's cards, and only the
     * first card is read.
     */
    private List<BankInfoBean.ListBean> data;
    /**
     * Endpoint name for the submit request. It starts as bindBank and becomes editBank once a card
     * is found.
     */
    private String url;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bang_ding;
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
        title.getLlLeft().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        url = "bindBank";
        showLoadingDialog();
        RetrofitCreateHelper.createApi(RedBag.class, Host.HOST).userBankCard().enqueue(new MyCall<APIResponse<BankInfoBean>>() {
            @Override
            protected void onSuccess(Call<APIResponse<BankInfoBean>> call, Response<APIResponse<BankInfoBean>> response) {
                data = response.body().getData().getList();
                // An empty list leaves the bind-mode defaults untouched.
                if (data.size() == 0) {
                    closeLoadingDialog();
                    return;
                }
                // An existing card switches the screen to edit mode
                edName.setText(data.get(0).getName());
                // The name can't be changed in edit mode, and the edit request sends bank_id in
                // place of name.
                edName.setEnabled(false);
                edBankName.setText(data.get(0).getBankname());
                edBankNum.setText(data.get(0).getBanknum());
                pay.setText("确认修改");
                title.setTitle("修改银行卡");
                url = "editBank";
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
    }

    @OnClick(R.id.pay)
    public void onViewClicked() {
        // All four fields must be non-empty. In edit mode the branch field starts empty, so it
        // must be typed before submitting.
        if (StringUtils.isEmpty(edBankName.getText().toString()) || StringUtils.isEmpty(edBankNum.getText().toString()) || StringUtils.isEmpty(edBankZhihang.getText().toString()) || StringUtils.isEmpty(edName.getText().toString())) {
            ToastUtils.showToast("请完整输入银行卡信息");
            return;
        }
        showLoadingDialog();
        HashMap<String, String> param = new HashMap<>();
        // The null check covers a tap before the card fetch returns. The request then goes out as
        // a new binding with the name, and url is still bindBank. With a card whose id is "7",
        // bank_id "7" is sent and name is left out.
        if (data == null || data.size() == 0) {
            param.put("name", edName.getText().toString());
        } else {
            param.put("bank_id", data.get(0).getId());
        }
        param.put("bankname", edBankName.getText().toString());
        param.put("banknum", edBankNum.getText().toString());
        // The branch field edBankZhihang is sent under the key bankaddr.
        param.put("bankaddr", edBankZhihang.getText().toString());
        RetrofitCreateHelper.createApi(RedBag.class, Host.HOST).apiResponse(url, param).enqueue(new MyCall<APIResponse>() {
            @Override
            protected void onSuccess(Call<APIResponse> call, Response<APIResponse> response) {
                ToastUtils.showToast(response.body().getMsg());
                // Only a successful bind or edit closes the screen. Errors leave the form open
                // with its contents.
                finish();
                closeLoadingDialog();

            }

            @Override
            protected void onError(Call<APIResponse> call, Throwable e) {
                closeLoadingDialog();
                // Only a ResultException shows a message; other failures just close the dialog.
                if (e instanceof ResultException) {
                    ToastUtils.showToast(((ResultException) e).getMsg());
                }
            }
        });

    }
}
