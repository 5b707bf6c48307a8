/*
 * Searches goods by the text in edMessage and shows the results in a two-column grid, paged by an
 * int counter lastid. The "type" intent extra picks the endpoint in onResume ("1" gives
 * searchGoods, anything else searchScoreGoods) and, on an item tap, which detail screen opens.
 * Page 0 comes from the search button or a refresh and replaces the list; load-more raises lastid
 * by one and appends. A later page blocked by empty text or a failed request steps lastid back.
 * showData needs url, which is set in onResume.
 */
package com.qp.pintianxia.activity;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.bravin.btoast.BToast;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.qp.pintianxia.R;
import com.qp.pintianxia.adapter.SouSuoListAdapter;
import com.qp.pintianxia.api.Host;
import com.qp.pintianxia.api.RedBag;
import com.qp.pintianxia.base.BaseActivity;
import com.qp.pintianxia.bean.SouSuoBean;
import com.qp.pintianxia.okhttp.APIResponse;
import com.qp.pintianxia.okhttp.MyCall;
import com.qp.pintianxia.okhttp.ResultException;
import com.qp.pintianxia.okhttp.RetrofitCreateHelper;
import com.qp.pintianxia.utils.StringUtils;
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
 * 搜索
 */
public class SouSuoActivity extends BaseActivity {


    @BindView(R.id.ed_message)
    EditText edMessage;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    /**
     * Holds only the latest page; the adapter holds all rows shown.
     */
    private List<SouSuoBean.ListBean> data;
    /**
     * Raised by one per load-more, so pages are numbered 0, 1, 2 and so on; 0 means the list is
     * replaced.
     */
    private int lastid = 0;
    /**
     * Endpoint name passed to searchGoods; set from type in onResume.
     */
    private String url = "";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_sou_suo;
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
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                if (mListView != null) {
                    mListView.setEnabled(false);
                }
                refreshlayout.finishRefresh(true);
                onRefreshData();
            }
        });

        //加载更多
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                if (data != null && data.size() > 0) {
                    // Example: after pages 0 and 1 lastid is 1, so this sets it to 2 and requests
                    // "2".
                    lastid++;
                    showData(lastid + "");
                    refreshlayout.finishLoadMore();
                } else {
                    BToast.normal(mContext).text("数据全部加载完毕").show();
                    refreshlayout.finishLoadMoreWithNoMoreData();
                }
            }
        });

        // Read on each resume; both url here and the detail screen chosen on tap follow from it.
        type = getIntent().getStringExtra("type");
        if (type.equals("1")) {
            url = "searchGoods";
        } else {
            url = "searchScoreGoods";
        }
    }


    /**
     * lastid here is a string copy of the page asked for; the counter field is reached as
     * SouSuoActivity.this.lastid.
     */
    private void showData(String lastid) {
        // With empty text, only a toast is shown. No request is sent, the list is left as it is
        // and a later page is asked for again on the next load-more.
        if (StringUtils.isEmpty(edMessage.getText().toString())) {
            // Example: load-more raised the field to 2 and called showData("2"); empty text sets
            // it back to 1. A page "0" request leaves it at 0.
            if (!lastid.equals("0")) SouSuoActivity.this.lastid--;
            ToastUtils.showToast("请输入搜索商品");
            return;
        }
        showLoadingDialog();
        HashMap<String, String> map = new HashMap<>();
        map.put("goods_name", edMessage.getText().toString());
        map.put("lastid", lastid + "");
        RetrofitCreateHelper.createApi(RedBag.class, Host.HOST)
                .searchGoods(url, map)
                .enqueue(new MyCall<APIResponse<SouSuoBean>>() {
                    @Override
                    protected void onSuccess(Call<APIResponse<SouSuoBean>> call, Response<APIResponse<SouSuoBean>> response) {
                        // data now holds just this page, replacing the previous one.
                        data = response.body().getData().getList();
                        if (mAdapter != null) {
                            // Decided by the requested page: "0" replaces the list, any other
                            // value appends.
                            if (!lastid.equals("0")) {
                                mAdapter.addData(data);
                            } else {
                                mAdapter.setNewData(data);
                            }

                        } else {
                            // The first reply builds the adapter from the data just stored.
                            initAdapter();
                        }
                        closeLoadingDialog();
                    }

                    @Override
                    protected void onError(Call<APIResponse<SouSuoBean>> call, Throwable e) {
                        // A later page that failed is asked for again on the next load-more.
                        if (!lastid.equals("0")) SouSuoActivity.this.lastid--;
                        closeLoadingDialog();
                        if (e instanceof ResultException) {
                            ToastUtils.showToast(((ResultException) e).getMsg());
                        }
                    }
                });
    }

    private String type;

    @Override
    protected void initAdapter() {
        // Screen width in pixels, passed to the adapter together with the item layout.
        int screenWidth = getWindowManager().getDefaultDisplay().getWidth();

        mAdapter = new SouSuoListAdapter(R.layout.item_order, screenWidth);

        // Two items per row.
        GridLayoutManager manager = new GridLayoutManager(mContext, 2);
        mListView.setLayoutManager(manager);
        mAdapter.setNewData(data);
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Reads the adapter's rows, not the data field, because the field holds only the
                // last page while positions cover every appended page.
                List<SouSuoBean.ListBean> data = mAdapter.getData();
                switch (view.getId()) {
                    case R.id.text_all:
                        // Type "1" opens OrderInfoActivity with the goods id and group times as
                        // "number"; any other type opens JinFenInfoActivity with the goods id
                        // only.
                        if (type.equals("1")) {
                            startActivity(OrderInfoActivity.class, new Intent()
                                    .putExtra("goods_id", data.get(position).getId())
                                    .putExtra("number", data.get(position).getGroup_times()));
                        } else {
                            startActivity(JinFenInfoActivity.class, new Intent()
                                    .putExtra("goods_id", data.get(position).getId()));
                        }
                        break;
                }
            }
        });
        super.initAdapter();
    }

    @Override
    protected void onRefreshData() {
        super.onRefreshData();
        // Reset so the first page replaces the list instead of being appended.
        lastid = 0;
        if (mAdapter != null) {
            mAdapter.setNewData(null);
        }

        showData(lastid + "");
    }

    @OnClick({R.id.pay, R.id.titilbar})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.pay:
                // A new search starts from page 0, which replaces the list.
                lastid = 0;
                showData(lastid + "");
                break;
            // The titilbar view closes the screen.
            case R.id.titilbar:
                finish();
                break;
        }
    }
}
