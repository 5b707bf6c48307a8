/*
 * Shows the user's address list from the server and lets each row send an update or open
 * CityActivity for editing. onResume wires the back button and calls showData, which loads the
 * list into data and rebuilds the adapter through initAdapter. Row taps on two child views go
 * through moRen, which posts setAddress and then calls showData again, so the list is refetched
 * after every change. The pay button and the row edit view both open CityActivity, but only the
 * edit view passes an id. The data list is shared by the adapter and the click handlers, which
 * index it by row position.
 */
package com.qp.pintianxia.activity;

import android.content.Intent;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.qp.pintianxia.R;
import com.qp.pintianxia.adapter.AddressListListAdapter;
import com.qp.pintianxia.api.Host;
import com.qp.pintianxia.api.RedBag;
import com.qp.pintianxia.base.BaseActivity;
import com.qp.pintianxia.bean.CityListBean;
import com.qp.pintianxia.okhttp.APIResponse;
import com.qp.pintianxia.okhttp.MyCall;
import com.qp.pintianxia.okhttp.ResultException;
import com.qp.pintianxia.okhttp.RetrofitCreateHelper;
import com.qp.pintianxia.utils.ToastUtils;
import com.qp.pintianxia.views.TitleBar;

import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public class AddressActivity extends BaseActivity {


    @BindView(R.id.title)
    TitleBar title;

    /**
     * Replaced on every successful fetch. The adapter is built from this same list, so a row
     * position reported by a click indexes the matching entry here.
     */
    private List<CityListBean.ListBean> data;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_address;
    }

    @Override
    protected int getRootViewId() {
        return 0;
    }

    @Override
    protected int getListViewId() {
        return R.id.recyclerView;
    }

    @Override
    protected int getRefreshId() {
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
        // Fetching here rather than in init reloads the list each time the screen comes back into
        // view, for example after returning from CityActivity.
        showData();
    }

    private void showData() {
        showLoadingDialog();
        RetrofitCreateHelper.createApi(RedBag.class, Host.HOST).userAddress().enqueue(new MyCall<APIResponse<CityListBean>>() {
            @Override
            protected void onSuccess(Call<APIResponse<CityListBean>> call, Response<APIResponse<CityListBean>> response) {
                closeLoadingDialog();
                // Each load builds a new adapter instead of updating the old one.
                data = response.body().getData().getList();
                initAdapter();
            }

            @Override
            protected void onError(Call<APIResponse<CityListBean>> call, Throwable e) {
                closeLoadingDialog();
                // MyCall hands every failure on as a ResultException, so its message is shown.
                if (e instanceof ResultException) {
                    ToastUtils.showToast(((ResultException) e).getMsg());
                }
            }
        });
    }

    /**
     * Builds a fresh adapter around data and routes child-view taps: image_touxiang sends type
     * "1", ll_delete sends type "2", and ll_edit opens CityActivity with the row's id as the "id"
     * extra. super.initAdapter is called last, after mAdapter is set and filled, so whatever it
     * does with mAdapter sees the new instance and its data.
     */
    @Override
    protected void initAdapter() {
        mAdapter = new AddressListListAdapter(R.layout.item_address_list);
        mAdapter.setNewData(data);
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.image_touxiang:
                        moRen("1", position);
                        break;
                    case R.id.ll_edit:
                        // Prefixing "" turns the numeric id into a String, so an id of 15 is sent
                        // as "15".
                        startActivity(CityActivity.class, new Intent().putExtra("id", "" + data.get(position).getId()));
                        break;
                    case R.id.ll_delete:
                        moRen("2", position);
                        break;
                }
            }
        });
        super.initAdapter();
    }

    /**
     * Posts setAddress with the row's id and the given type code. For example, position 0 holding
     * id 15 with s "2" sends address_id "15" and type "2". On success the server's message is
     * toasted and the list is reloaded. On failure only a ResultException produces a toast; any
     * other error just closes the dialog.
     */
    private void moRen(String s, int position) {
        HashMap<String, String> param = new HashMap<>();
        param.put("address_id", "" + data.get(position).getId());
        param.put("type", s);
        showLoadingDialog();
        RetrofitCreateHelper.createApi(RedBag.class, Host.HOST).apiResponse("setAddress", param).enqueue(new MyCall<APIResponse>() {
            @Override
            protected void onSuccess(Call<APIResponse> call, Response<APIResponse> response) {
                closeLoadingDialog();
                ToastUtils.showToast(response.body().getMsg());
                showData();
            }

            @Override
            protected void onError(Call<APIResponse> call, Throwable e) {
                closeLoadingDialog();
                if (e instanceof ResultException) {
                    ToastUtils.showToast(((ResultException) e).getMsg());
                }
            }
        });
    }

    @OnClick(R.id.pay)
    public void onViewClicked() {
        // Opens CityActivity with no id extra, unlike the row edit action.
        startActivity(CityActivity.class);
    }
}
