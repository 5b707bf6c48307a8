/*
 * Address form that either creates a new address or edits an existing one, depending on whether
 * the intent carries an "id" extra. In edit mode, init fetches the user's address list and fills
 * the six fields from the entry with the matching id. On submit, the same six field values go to
 * addAddress or editAddress, with address_id added only when editing. The id field is set once in
 * init and read again on submit to choose between those paths.
 */
package com.qp.pintianxia.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.qp.pintianxia.R;
import com.qp.pintianxia.api.Host;
import com.qp.pintianxia.api.RedBag;
import com.qp.pintianxia.base.BaseActivity;
import com.qp.pintianxia.bean.CityListBean;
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
 * Address form: adds an address, or edits the one whose "id" extra is given.
 */
public class CityActivity extends BaseActivity {

    @BindView(R.id.title)
    TitleBar title;
    @BindView(R.id.ed_name)
    EditText edName;
    @BindView(R.id.ed_phone)
    EditText edPhone;
    @BindView(R.id.ed_province)
    EditText edProvince;
    @BindView(R.id.ed_city)
    EditText edCity;
    @BindView(R.id.ed_area)
    EditText edArea;
    @BindView(R.id.ed_remarks)
    EditText edRemarks;

    /**
     * Null means a new address is being added; otherwise it holds the address being edited.
     */
    private String id;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_city;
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
        id = getIntent().getStringExtra("id");
        // With no id, the title is left unchanged, no request is made and the form starts empty.
        if (id == null) {
            return;
        }
        title.setTitle("编辑地址");
        showLoadingDialog();
        // The whole address list is fetched and then searched locally by id.
        RetrofitCreateHelper.createApi(RedBag.class, Host.HOST).userAddress().enqueue(new MyCall<APIResponse<CityListBean>>() {
            @Override
            protected void onSuccess(Call<APIResponse<CityListBean>> call, Response<APIResponse<CityListBean>> response) {
                List<CityListBean.ListBean> data = response.body().getData().getList();
                for (CityListBean.ListBean bean : data) {
                    // Calling equals on id means a bean with a null id simply fails to match. If
                    // no entry matches the form stays empty, and if several match the last one
                    // fills it.
                    if (id.equals(bean.getId())) {
                        edName.setText(bean.getName());
                        edPhone.setText(bean.getMobile());
                        edProvince.setText(bean.getProvince());
                        edCity.setText(bean.getCity());
                        edArea.setText(bean.getArea());
                        edRemarks.setText(bean.getRemarks());
                    }
                }
                closeLoadingDialog();
            }

            @Override
            protected void onError(Call<APIResponse<CityListBean>> call, Throwable e) {
                closeLoadingDialog();
                if (e instanceof ResultException) {
                    ToastUtils.showToast(((ResultException) e).getMsg());
                }
            }
        });
    }

    @OnClick(R.id.pay)
    public void onViewClicked() {
        // All six fields, remarks included, must pass StringUtils.isEmpty before any request is
        // sent.
        if (StringUtils.isEmpty(edName.getText().toString()) || StringUtils.isEmpty(edPhone.getText().toString()) || StringUtils.isEmpty(edProvince.getText().toString()) || StringUtils.isEmpty(edCity.getText().toString()) || StringUtils.isEmpty(edArea.getText().toString()) || StringUtils.isEmpty(edRemarks.getText().toString())) {
            ToastUtils.showToast("请填写完整信息");
            return;
        }
        showLoadingDialog();
        HashMap<String, String> param = new HashMap<>();
        // Editing sends address_id alongside the fields; adding leaves it out.
        if (id != null) {
            param.put("address_id", id);
        }
        param.put("name", edName.getText().toString());
        param.put("mobile", edPhone.getText().toString());
        param.put("province", edProvince.getText().toString());
        param.put("city", edCity.getText().toString());
        param.put("area", edArea.getText().toString());
        param.put("remarks", edRemarks.getText().toString());
        // For example, with id 12 the request goes to editAddress with address_id 12 plus the six
        // fields; with no id it goes to addAddress with the six fields only.
        RetrofitCreateHelper.createApi(RedBag.class, Host.HOST).apiResponse(id == null ? "addAddress" : "editAddress", param).enqueue(new MyCall<APIResponse>() {
            @Override
            protected void onSuccess(Call<APIResponse> call, Response<APIResponse> response) {
                // On success the server's msg is toasted and the form closes.
                ToastUtils.showToast(response.body().getMsg());
                finish();
                closeLoadingDialog();
            }

            @Override
            protected void onError(Call<APIResponse> call, Throwable e) {
                // Only a ResultException's message is shown; other failures just dismiss the
                // dialog.
                closeLoadingDialog();
                if (e instanceof ResultException) {
                    ToastUtils.showToast(((ResultException) e).getMsg());
                }
            }
        });
    }
}
