/*
 * Shows a paged list of bill-flow records, either points or funds depending on the "type" extra,
 * in a pull-to-refresh list. onRefreshData resets the cursor to "0", picks the title and endpoint
 * name, clears the adapter and calls showData. Load-more calls showData with the id of the last
 * record in the latest page. showData fetches one page and, by the cursor it was given, replaces
 * the rows ("0") or appends to them, building the adapter first if none exists yet.
 */
package com.qp.pintianxia.activity;

import android.support.annotation.NonNull;
import android.view.View;

import butterknife.BindView;

import com.bravin.btoast.BToast;
import com.qp.pintianxia.R;
import com.qp.pintianxia.adapter.WithdrawListAdapter;
import com.qp.pintianxia.api.Host;
import com.qp.pintianxia.api.RedBag;
import com.qp.pintianxia.base.BaseActivity;
import com.qp.pintianxia.bean.WithdrawListBean;
import com.qp.pintianxia.okhttp.APIResponse;
import com.qp.pintianxia.okhttp.MyCall;
import com.qp.pintianxia.okhttp.ResultException;
import com.qp.pintianxia.okhttp.RetrofitCreateHelper;
import com.qp.pintianxia.utils.ToastUtils;
import com.qp.pintianxia.views.TitleBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public class WithdrawListActivity extends BaseActivity {

    @BindView(R.id.title)
    TitleBar title;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    /**
     * Latest page returned by the server, replaced on every successful fetch and null until the
     * first one arrives; initAdapter seeds the adapter from it.
     */
    private List<WithdrawListBean.ListBean> data;
    /**
     * Paging cursor sent with each request; "0" asks for the first page and makes showData replace
     * the rows instead of appending.
     */
    private String lastid = "0";
    private String type;
    /**
     * Endpoint name passed to userBillflow, chosen in onRefreshData before any fetch.
     */
    private String url;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_withdraw_list;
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
        // These listeners are set again on every resume. The refresh indicator is closed at once,
        // before the new data arrives, while showData's loading dialog covers the fetch.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                if (mListView != null) {
                    mListView.setEnabled(false);
                }
                refreshLayout.finishRefresh(true);
                onRefreshData();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // data holds only the most recently fetched page, not the whole list. Its last id
                // is the cursor for the next page. An empty or missing page means the end was
                // reached, so load-more stops for good.
                if (data != null && data.size() > 0) {
                    lastid = data.get(data.size() - 1).getId() + "";
                    showData(lastid);
                    // Load-more is closed as soon as the request is queued, not when its page
                    // arrives.
                    refreshLayout.finishLoadMore();
                } else {
                    BToast.normal(mContext).text("数据全部加载完毕").show();
                    refreshLayout.finishLoadMoreWithNoMoreData();
                }
            }
        });
    }

    @Override
    protected void initAdapter() {
        // Seeded with the latest page, which may still be null here; mAdapter is assigned before
        // the base class's initAdapter() runs.
        mAdapter = new WithdrawListAdapter(R.layout.item_withdraw);
        mAdapter.setNewData(data);
        super.initAdapter();
    }

    @Override
    protected void onRefreshData() {
        super.onRefreshData();
        // Resetting the cursor makes the next reply replace the rows, and clearing the adapter
        // empties the list while the first page loads.
        lastid = "0";
        type = getIntent().getStringExtra("type");
        // Only "1" selects points; any other value selects funds.
        if (type.equals("1")) {
            title.setTitle("积分明细");
            url = "userBillflowScore";
        } else {
            title.setTitle("资金明细");
            url = "userBillflow";
        }
        if (mAdapter != null) {
            mAdapter.setNewData(null);
        }
        showData(lastid);
    }


    private void showData(String lastid) {
        showLoadingDialog();
        RetrofitCreateHelper.createApi(RedBag.class, Host.HOST).userBillflow(url, lastid)
                .enqueue(new MyCall<APIResponse<WithdrawListBean>>() {
                    @Override
                    protected void onSuccess(Call<APIResponse<WithdrawListBean>> call, Response<APIResponse<WithdrawListBean>> response) {
                        // Here lastid is this request's parameter, not the field, so append or
                        // replace follows the cursor the request used. Example: a call with "0"
                        // replaces the rows; if that page ends with id 57, load-more sends "57"
                        // and the next page is appended.
                        data = response.body().getData().getList();
                        if (mAdapter != null) {
                            if (!lastid.equals("0")) {
                                mAdapter.addData(data);
                            } else {
                                mAdapter.setNewData(data);
                            }
                        } else {
                            // With no adapter yet, initAdapter builds one from the page just
                            // stored in data.
                            initAdapter();
                        }
                        closeLoadingDialog();
                    }

                    @Override
                    protected void onError(Call<APIResponse<WithdrawListBean>> call, Throwable t) {
                        closeLoadingDialog();
                        // MyCall hands every failure on as a ResultException, so its message
                        // is shown.
                        if (t instanceof ResultException) {
                            ToastUtils.showToast(((ResultException) t).getMsg());
                        }
                    }
                });
    }

}
