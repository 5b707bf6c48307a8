/*
 * Shows the user's score, a horizontal strip of score sections and a paged two-column goods grid
 * filtered by the selected section's min and max. onResume fetches the sections, selects the first
 * one and loads page one through showOrder. Tapping another section moves the selection and
 * reloads from lastid "0". showOrder replaces the grid contents when lastid is "0" and appends
 * otherwise, and it builds the grid adapter on its first result. Pull-to-refresh resets paging and
 * also reloads the balance. The fields lastid, min, max and data are shared by all of these
 * callbacks.
 */
package com.qp.pintianxia.fragment;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bravin.btoast.BToast;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.qp.pintianxia.R;
import com.qp.pintianxia.activity.JinFenInfoActivity;
import com.qp.pintianxia.activity.SouSuoActivity;
import com.qp.pintianxia.activity.WithdrawListActivity;
import com.qp.pintianxia.adapter.JiFenAdapter;
import com.qp.pintianxia.adapter.JiFenListListAdapter;
import com.qp.pintianxia.api.Host;
import com.qp.pintianxia.api.RedBag;
import com.qp.pintianxia.base.BaseFragment;
import com.qp.pintianxia.bean.JiFenBean;
import com.qp.pintianxia.bean.JiFenListBean;
import com.qp.pintianxia.bean.UserBalanceBean;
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
 * 积分列表
 */

public class IntegralFragment extends BaseFragment {


    /**
     * Bound to layout views by IntegralFragment_ViewBinding, which also routes text_mingxi clicks
     * to onViewClicked.
     */
    @BindView(R.id.text_number)
    TextView textNumber;
    @BindView(R.id.text_mingxi)
    TextView textMingxi;
    Unbinder unbinder;
    @BindView(R.id.recyclerView1)
    RecyclerView recyclerView1;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * Paging cursor sent as "lastid". "0" means the first page, which makes showOrder replace the
     * grid instead of appending to it.
     */
    private String lastid = "0";
    /**
     * Score sections from scoreSectionList. The selected one has type "1" and every other one has
     * "0".
     */
    private List<JiFenBean.ListBean> list;
    private JiFenListListAdapter jiFenListListAdapter;
    /**
     * Range of the selected section, sent with every goods request. It stays null until the
     * section list has arrived.
     */
    private String min;
    private String max;
    /**
     * Holds only the most recently fetched page, not the whole grid. Load-more reads its last id
     * and treats an empty page as the end.
     */
    private List<JiFenListBean.ListBean> data;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_integral;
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
    public void onResume() {
        super.onResume();
        // These listeners are registered again on every resume, and each call replaces the
        // previous listener.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                if (mListView != null) {
                    mListView.setEnabled(false);
                }
                // The refresh spinner stops at once. The loading dialog opened by showOrder then
                // covers the reload.
                refreshLayout.finishRefresh(true);
                onRefreshData();

            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // An empty or missing last page is taken as the end of the list.
                if (data == null || data.size() <= 0) {

                    BToast.normal(mContext).text("数据全部加载完毕").show();
                    refreshLayout.finishLoadMoreWithNoMoreData();
                } else {
                    // The next cursor is the id of the last item in the latest page. For example,
                    // a last item with id 7 makes the next request send lastid "7".
                    lastid = data.get(data.size() - 1).getId() + "";
                    showOrder(lastid);
                    // Finished right after the request is queued, not when the page arrives.
                    refreshLayout.finishLoadMore();
                }
            }
        });
        // This load runs on every resume, so returning to the fragment resets the selection to the
        // first section and reloads page one.
        showLoadingDialog();
        RetrofitCreateHelper.createApi(RedBag.class, Host.HOST).scoreSectionList().enqueue(new MyCall<APIResponse<JiFenBean>>() {
            @Override
            protected void onSuccess(Call<APIResponse<JiFenBean>> call, Response<APIResponse<JiFenBean>> response) {
                list = response.body().getData().getList();

                for (int i = 0; i < list.size(); i++) {
                    list.get(i).setType("0");
                }
                // At least one section is needed here. The first section is selected by default
                // and its range drives the first goods request.
                min = list.get(0).getMin();
                max = list.get(0).getMax();
                list.get(0).setType("1");
                lastid = "0";
                showOrder(lastid);
                // The section strip is built separately from the goods request above and does not
                // wait for its result.
                MyinitAdapter();
                closeLoadingDialog();

            }

            @Override
            protected void onError(Call<APIResponse<JiFenBean>> call, Throwable e) {
                closeLoadingDialog();
                if (e instanceof ResultException) {
                    ResultException resultException = (ResultException) e;
                    ToastUtils.showToast(resultException.getMsg());
                }
            }
        });


    }

    /**
     * Builds the horizontal section strip over the same list object, so type changes made to list
     * show when setNewData(list) runs again.
     */
    private void MyinitAdapter() {
        jiFenListListAdapter = new JiFenListListAdapter(R.layout.item_jifen);
        jiFenListListAdapter.setNewData(list);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView1.setAdapter(jiFenListListAdapter);
        recyclerView1.setLayoutManager(linearLayoutManager);
        jiFenListListAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.text_num:

                        // Clears every selection and then marks the tapped section. Resetting to
                        // "0" restarts paging inside the new range.
                        for (int i = 0; i < list.size(); i++) {
                            list.get(i).setType("0");
                        }
                        list.get(position).setType("1");
                        // Resetting the same list redraws the highlight.
                        jiFenListListAdapter.setNewData(list);
                        min = list.get(position).getMin();
                        max = list.get(position).getMax();

                        lastid = "0";
                        showOrder(lastid);
                        break;
                }


            }
        });

    }

    @Override
    protected void onRefreshData() {
        super.onRefreshData();
        // Resetting the cursor and clearing the grid makes the next page replace the old items.
        // The balance is then fetched separately.
        lastid = "0";
        if (mAdapter != null) {
            mAdapter.setNewData(null);
        }
        showOrder(lastid);
        showLoadingDialog();
        RetrofitCreateHelper.createApi(RedBag.class, Host.HOST).userBalance().enqueue(new MyCall<APIResponse<UserBalanceBean>>() {
            @Override
            protected void onSuccess(Call<APIResponse<UserBalanceBean>> call, Response<APIResponse<UserBalanceBean>> response) {

                // This local shadows the field data. It only updates the score text and does not
                // touch paging.
                UserBalanceBean data = response.body().getData();
                textNumber.setText(data.getScore());
                closeLoadingDialog();
            }

            @Override
            protected void onError(Call<APIResponse<UserBalanceBean>> call, Throwable e) {
                closeLoadingDialog();
                if (e instanceof ResultException) {
                    ResultException resultException = (ResultException) e;
                    ToastUtils.showToast(resultException.getMsg());
                }
            }
        });


    }

    @Override
    protected void initAdapter() {

        // The screen width is passed to the grid item adapter.
        int width = getActivity().getWindowManager().getDefaultDisplay().getWidth();
        mAdapter = new JiFenAdapter(R.layout.item_jifenlist, width);
        mListView.setLayoutManager(new GridLayoutManager(mContext, 2));
        mAdapter.setNewData(data);

        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Reads the adapter's full contents, because the field data holds only the last
                // page and position indexes the whole grid.
                List<JiFenListBean.ListBean> data = mAdapter.getData();
                switch (view.getId()) {
                    case R.id.text_all:
                        // Opens the detail screen with the tapped item's id as "goods_id".
                        startActivity(JinFenInfoActivity.class, new Intent().putExtra("goods_id", data.get(position).getId()));
                        break;
                }
            }
        });

        // Called last, so mAdapter is already built when the base class runs.
        super.initAdapter();
    }

    private void showOrder(String lastid) {
        showLoadingDialog();
        HashMap<String, String> map = new HashMap<>();
        map.put("lastid", lastid);
        map.put("min", min);
        map.put("max", max);

        // Posts lastid, min and max to goodsScoreList.
        RetrofitCreateHelper.createApi(RedBag.class, Host.HOST).goodsScoreList(map).enqueue(new MyCall<APIResponse<JiFenListBean>>() {
            @Override
            protected void onSuccess(Call<APIResponse<JiFenListBean>> call, Response<APIResponse<JiFenListBean>> response) {

                data = response.body().getData().getList();
                if (mAdapter != null) {
                    // Here lastid is the method parameter, not the field. "0" replaces the
                    // contents, while any other value such as "7" appends the new page.
                    if (!lastid.equals("0")) {
                        mAdapter.addData(data);
                    } else {
                        mAdapter.setNewData(data);
                    }
                } else {
                    // The first result builds the adapter, and initAdapter reads the field data
                    // assigned just above, so that page is shown.
                    initAdapter();
                }

                closeLoadingDialog();
            }

            @Override
            protected void onError(Call<APIResponse<JiFenListBean>> call, Throwable e) {
                closeLoadingDialog();
                if (e instanceof ResultException) {
                    ResultException resultException = (ResultException) e;
                    ToastUtils.showToast(resultException.getMsg());
                }
            }
        });
    }

    @OnClick({R.id.image_sousuo, R.id.text_mingxi})
    public void onViewClicked(View view) {
        // The search icon opens SouSuoActivity with type "2". The detail text opens
        // WithdrawListActivity with type "1".
        switch (view.getId()) {
            case R.id.image_sousuo:
                startActivity(SouSuoActivity.class, new Intent().putExtra("type", "2"));
                break;
            case R.id.text_mingxi:
                startActivity(WithdrawListActivity.class, new Intent().putExtra("type", "1"));
                break;
        }
    }
}
