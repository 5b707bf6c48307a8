/*
 * Shows the user's participation records for type "2" from RedBag.userParticipate, paging with a
 * cursor instead of a page number. Refresh sets the cursor to "0" and replaces the list. Load-more
 * takes the id of the last item in the most recent page as the next cursor and appends what comes
 * back. The field data holds only that latest page and decides both the next cursor and when
 * loading stops.
 */
package com.qp.pintianxia.fragment;

import android.support.annotation.NonNull;
import android.view.View;

import butterknife.BindView;

import com.bravin.btoast.BToast;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.qp.pintianxia.R;
import com.qp.pintianxia.adapter.CanYuListAdapter;
import com.qp.pintianxia.api.Host;
import com.qp.pintianxia.api.RedBag;
import com.qp.pintianxia.base.BaseFragment;
import com.qp.pintianxia.bean.CanYuBean;
import com.qp.pintianxia.okhttp.APIResponse;
import com.qp.pintianxia.okhttp.MyCall;
import com.qp.pintianxia.okhttp.ResultException;
import com.qp.pintianxia.okhttp.RetrofitCreateHelper;
import com.qp.pintianxia.utils.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public class WanChengFragment extends BaseFragment {
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * This is the cursor sent as lastid: "0" asks for the first page, and any other value is the
     * id of the last record already received.
     */
    private String lastid = "0";

    private List<CanYuBean> data;

    @Override
    public void onResume() {
        super.onResume();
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
                // data is only the latest page, so an empty or missing page stops loading more.
                if (data == null || data.size() <= 0) {
                    BToast.normal(mContext).text("数据全部加载完毕").show();
                    refreshLayout.finishLoadMoreWithNoMoreData();
                } else {
                    // For example, if the latest page ends with a record whose id is 57, the next
                    // request sends lastid "57". The cursor is computed from data, so after a
                    // failed request data is unchanged and the same cursor is sent again.
                    lastid = data.get(data.size() - 1).getId() + "";
                    showData(lastid);
                    refreshLayout.finishLoadMore();
                }
            }
        });
    }

    @Override
    protected void initAdapter() {
        mAdapter = new CanYuListAdapter(R.layout.item_canyu);
        mAdapter.setNewData(data);
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
            }
        });
        super.initAdapter();
    }

    @Override
    protected void onRefreshData() {
        super.onRefreshData();
        // Resetting to "0" is what makes onSuccess call setNewData instead of addData.
        lastid = "0";
        if (mAdapter != null) {
            mAdapter.setNewData(null);
        }
        showData(lastid);
    }

    private void showData(String lastid) {
        showLoadingDialog();
        HashMap<String, String> map = new HashMap<>();
        map.put("lastid", lastid);
        // The type value is fixed for this screen, while lastid changes with each page.
        map.put("type", "2");
        RetrofitCreateHelper.createApi(RedBag.class, Host.HOST).userParticipate(map).enqueue(new MyCall<APIResponse<List<CanYuBean>>>() {
            @Override
            protected void onSuccess(Call<APIResponse<List<CanYuBean>>> call, Response<APIResponse<List<CanYuBean>>> response) {
                data = response.body().getData();
                if (mAdapter != null) {
                    // lastid here is the parameter captured by the callback, so the choice between
                    // replacing and appending follows the cursor this request was sent with.
                    if (!lastid.equals("0")) {
                        mAdapter.addData(data);
                    } else {
                        mAdapter.setNewData(data);
                    }
                } else {
                    initAdapter();
                }
                closeLoadingDialog();
            }

            @Override
            protected void onError(Call<APIResponse<List<CanYuBean>>> call, Throwable e) {
                // Nothing is rolled back on error, because the next load-more recomputes the
                // cursor from the unchanged data.
                closeLoadingDialog();
                if (e instanceof ResultException) {
                    ToastUtils.showToast(((ResultException) e).getMsg());
                }
            }
        });
    }

    @Override
    protected int getLayoutId() {
        // The fragment_jinxing layout must contain the refreshLayout and recyclerView ids this
        // class uses.
        return R.layout.fragment_jinxing;
    }

    @Override
    protected int getListViewId() {
        return R.id.recyclerView;
    }

    @Override
    protected int getRefreshId() {
        return 0;
    }
}
