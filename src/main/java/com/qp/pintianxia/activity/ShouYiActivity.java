/*
 * Shows a paged list of ShouYiBean records for the "did" and "level" intent extras, fetched
 * through userProfit. onRefreshData resets lastid to "0", clears the adapter and requests the
 * first page; load-more sends the id of the last record received. showData's callback replaces the
 * adapter's rows for lastid "0" and appends them otherwise, or builds the adapter on the first
 * reply. The refresh and load-more listeners are attached in onResume.
 */
package com.qp.pintianxia.activity;

import android.support.annotation.NonNull;
import android.view.View;

import butterknife.BindView;

import com.bravin.btoast.BToast;
import com.qp.pintianxia.R;
import com.qp.pintianxia.adapter.ShouYiListAdapter;
import com.qp.pintianxia.api.Host;
import com.qp.pintianxia.api.RedBag;
import com.qp.pintianxia.base.BaseActivity;
import com.qp.pintianxia.bean.ShouYiBean;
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

import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 收益列表
 */
public class ShouYiActivity extends BaseActivity {


    @BindView(R.id.title)
    TitleBar title;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    private List<ShouYiBean> data;
    /**
     * "0" marks the first page; load-more overwrites it with the last record's id as a string.
     */
    private String lastid="0";
    /**
     * Both are read from the intent in onRefreshData and sent with every page request.
     */
    private String did;
    private String level;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_shou_yi;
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
    protected int getRootViewId() {
        return 0;
    }


    @Override
    protected void onResume() {
        super.onResume();
        title.getLlLeft().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });


        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                // The list is disabled before reloading so rows are not tapped while the adapter
                // is being cleared.
                if (mListView != null) {
                    mListView.setEnabled(false);
                }
                // The pull indicator is closed at once; showData's loading dialog shows progress
                // instead.
                refreshlayout.finishRefresh(true);
                onRefreshData();
            }
        });

        //加载更多
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                // data holds only the most recently received page. If that page ended with id 57,
                // the next request sends lastid "57". An empty or missing page shows "all loaded"
                // and stops load-more.
                if (data != null && data.size() > 0) {
                    lastid = data.get(data.size()-1).getId()+"";
                    showData(lastid);
                    // Called right after enqueuing, not when the reply arrives, so the footer
                    // closes before the page is added.
                    refreshlayout.finishLoadMore();
                } else {
                    BToast.normal(mContext).text("数据全部加载完毕").show();
                    refreshlayout.finishLoadMoreWithNoMoreData();
                }
            }
        });
    }


    @Override
    protected void initAdapter() {
        // The adapter starts with the page just stored in data, before super.initAdapter runs.
        mAdapter = new ShouYiListAdapter(R.layout.item_shouyi);
        mAdapter.setNewData(data);
        super.initAdapter();
    }

    @Override
    protected void onRefreshData() {
        super.onRefreshData();
        // Reset before the request so the callback replaces rows instead of appending.
        lastid="0";
        did = getIntent().getStringExtra("did");
        level = getIntent().getStringExtra("level");


        // Clearing first removes old rows while the first page loads.
        if (mAdapter != null) {
            mAdapter.setNewData(null);
        }

        showData(lastid);
    }

    private void showData(String lastid) {
        showLoadingDialog();
        HashMap<String,String> map = new HashMap<>();
        map.put("lastid",lastid);
        map.put("did",did);
        map.put("level",level);
        RetrofitCreateHelper.createApi(RedBag.class, Host.HOST)
                .userProfit(map)
                .enqueue(new MyCall<APIResponse<List<ShouYiBean>>>() {
                    @Override
                    protected void onSuccess(Call<APIResponse<List<ShouYiBean>>> call, Response<APIResponse<List<ShouYiBean>>> response) {
                        data = response.body().getData();
                        if (mAdapter != null) {
                            // Tests the parameter, the page that was asked for, not the field.
                            // Example: a request sent with "57" appends its rows; one sent with
                            // "0" replaces them.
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
                    protected void onError(Call<APIResponse<List<ShouYiBean>>> call, Throwable e) {
                        // data is left unchanged on error, so the next load-more computes the same
                        // lastid and asks for that page again.
                        closeLoadingDialog();
                        if (e instanceof ResultException) {
                            ToastUtils.showToast(((ResultException) e).getMsg());
                        }
                    }
                });
    }
}
