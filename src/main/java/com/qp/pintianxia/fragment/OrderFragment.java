/*
 * Lists the goods of one category in a two-column grid, loaded page by page from RedBag.goodsList.
 * Pull-to-refresh and onRefreshData reset the page counter to 0 and replace the list. Load-more
 * increments the counter and appends the page that comes back. The category id is fixed by the
 * constructor and sent with every request as category_id, and the field data holds only the most
 * recently received page, which load-more checks to decide whether to stop.
 */
package com.qp.pintianxia.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.view.View;

import butterknife.BindView;

import com.bravin.btoast.BToast;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.qp.pintianxia.R;
import com.qp.pintianxia.activity.OrderInfoActivity;
import com.qp.pintianxia.adapter.OrderListAdapter;
import com.qp.pintianxia.api.Host;
import com.qp.pintianxia.api.RedBag;
import com.qp.pintianxia.base.BaseFragment;
import com.qp.pintianxia.bean.OrderBean;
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

/**
 * The ValidFragment lint check is suppressed because this fragment takes its category id through a
 * constructor parameter.
 */
@SuppressLint("ValidFragment")
public class OrderFragment extends BaseFragment {
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * Page number of the last page requested, starting at 0 and sent as the lastid request field.
     */
    private int lastid = 0;
    private final String id;
    private List<OrderBean.ListBean> data;

    public OrderFragment(String id) {
        this.id=id;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The listeners are set again on each resume, and each new listener replaces the earlier
        // one.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                if (mListView != null) {
                    mListView.setEnabled(false);
                }
                // The refresh indicator is finished at once, before the new data arrives, and the
                // loading dialog from showData covers the wait.
                refreshLayout.finishRefresh(true);
                onRefreshData();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // data holds only the most recent page. An empty or missing page is taken to mean
                // everything has loaded.
                if (data == null || data.size() <= 0) {
                    BToast.normal(mContext).text("数据全部加载完毕").show();
                    refreshLayout.finishLoadMoreWithNoMoreData();
                } else {
                    // After page 0 the counter becomes 1 and the request asks for lastid "1"; if
                    // that call fails, onError puts the field back to 0.
                    lastid = lastid + 1;
                    showData(lastid+"");
                    // finishLoadMore is called right away, not when the page arrives.
                    refreshLayout.finishLoadMore();
                }
            }
        });
    }

    @Override
    protected void initAdapter() {
        // The screen width in pixels is passed to OrderListAdapter together with the item layout.
        int width = getActivity().getWindowManager().getDefaultDisplay().getWidth();
        mAdapter = new OrderListAdapter(R.layout.item_order,width);
        mListView.setLayoutManager(new GridLayoutManager(mContext, 2));
        mAdapter.setNewData(data);
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // This reads the adapter's full list rather than the field data, so position
                // indexes across all appended pages.
                List<OrderBean.ListBean> data = mAdapter.getData();
                switch (view.getId()) {
                    case R.id.text_all:
                        // Only taps on text_all react, and the tapped item's id is sent as
                        // goods_id.
                        startActivity(OrderInfoActivity.class,new Intent().putExtra("goods_id",data.get(position).getId()));
                        break;
                }
            }
        });
        super.initAdapter();
    }

    @Override
    protected void onRefreshData() {
        super.onRefreshData();
        // Resetting to 0 before the request makes onSuccess replace the list rather than append to
        // it.
        lastid = 0;
        if (mAdapter != null) {
            mAdapter.setNewData(null);
        }
        showData(lastid+"");
    }

    /**
     * The String parameter lastid hides the int field of the same name. The callbacks compare the
     * parameter with "0", while onError reaches the field through OrderFragment.this.lastid.
     */
    private void showData(String lastid) {
        showLoadingDialog();
        HashMap<String, String> map = new HashMap<>();
        map.put("lastid", lastid);
        map.put("category_id", id);
        RetrofitCreateHelper.createApi(RedBag.class, Host.HOST).goodsList(map).enqueue(new MyCall<APIResponse<OrderBean>>() {
            @Override
            protected void onSuccess(Call<APIResponse<OrderBean>> call, Response<APIResponse<OrderBean>> response) {
                final OrderBean body = response.body().getData();
                // This overwrites data with just this page, which the load-more listener checks
                // next time.
                data = body.getList();
                if (mAdapter != null) {
                    if (!lastid.equals("0")) {
                        mAdapter.addData(data);
                    } else {
                        mAdapter.setNewData(data);
                    }
                } else {
                    // When there is no adapter yet, initAdapter builds it and seeds it from data,
                    // which was assigned just above.
                    initAdapter();
                }
                closeLoadingDialog();
            }

            @Override
            protected void onError(Call<APIResponse<OrderBean>> call, Throwable e) {
                // A later page that failed is asked for again on the next load-more.
                if (!lastid.equals("0")) OrderFragment.this.lastid--;
                closeLoadingDialog();
                if (e instanceof ResultException) {
                    ToastUtils.showToast(((ResultException) e).getMsg());
                }
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_order;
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
