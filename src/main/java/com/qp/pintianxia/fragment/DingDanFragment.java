/*
 * Shows a paged order list filtered by the type string passed to the constructor, loading pages
 * from userOrder with a lastid cursor. A refresh resets the cursor to "0" and replaces the
 * adapter's rows; load-more sends the id of the last row of the most recent page and appends the
 * result. Refresh and load-more listeners are installed in onResume, which also sets isCreated so
 * visibility changes reload the list only after the first resume. Row buttons confirm receipt,
 * send userExchangeScore when status is "0", or show and copy the tracking number when status is
 * "1"; a row click opens OrderInfoActivity. Each successful server action reloads the list from
 * the first page.
 */
package com.qp.pintianxia.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.view.View;

import butterknife.BindView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.bravin.btoast.BToast;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.qp.pintianxia.R;
import com.qp.pintianxia.activity.OrderInfoActivity;
import com.qp.pintianxia.adapter.DingDanListAdapter;
import com.qp.pintianxia.api.Host;
import com.qp.pintianxia.api.RedBag;
import com.qp.pintianxia.base.BaseFragment;
import com.qp.pintianxia.bean.DingDanBean;
import com.qp.pintianxia.okhttp.APIResponse;
import com.qp.pintianxia.okhttp.MyCall;
import com.qp.pintianxia.okhttp.ResultException;
import com.qp.pintianxia.okhttp.RetrofitCreateHelper;
import com.qp.pintianxia.utils.ClipboardUtils;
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
 * Silences the lint check on fragment constructors, since the type filter reaches this fragment
 * only through its one-argument constructor.
 */
@SuppressLint("ValidFragment")
public class DingDanFragment extends BaseFragment {
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * Paging cursor; "0" marks the first page, and showData uses exactly that value to choose
     * between replacing and appending rows.
     */
    private String lastid = "0";
    /**
     * Stays false until onResume has installed the listeners, so setUserVisibleHint ignores
     * visibility changes that come earlier.
     */
    protected boolean isCreated = false;//是否启动创建这个Fragment
    /**
     * Sent to the server as the "type" parameter of every page request.
     */
    private String id;

    public DingDanFragment(String id) {
        this.id = id;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_jinxing;
    }

    @Override
    protected int getRefreshId() {
        // No refresh view id is given to the base class; this fragment wires its own
        // SmartRefreshLayout in onResume.
        return 0;
    }

    @Override
    protected int getListViewId() {
        return R.id.recyclerView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The listeners are set on every resume rather than once, each call replacing the listener
        // set before.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                // The list is disabled while a refresh starts so rows are not tapped while their
                // data is being replaced.
                if (mListView != null) {
                    mListView.setEnabled(false);
                }
                // The pull-to-refresh indicator is closed at once; progress is shown by the
                // loading dialog that onRefreshData opens instead.
                refreshlayout.finishRefresh(true);
                onRefreshData();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                // data holds only the most recent page, so the cursor is that page's last id.
                // Example: a page with ids 15, 14, 12 gives lastid "12". An empty or missing page
                // means nothing more to load.
                if (data != null && data.size() > 0) {
                    lastid = data.get(data.size() - 1).getId() + "";
                    // Because lastid is no longer "0", showData appends this page instead of
                    // replacing the list.
                    showData(lastid);
                    // Called right after the request is queued, so the load-more footer closes
                    // before the response arrives.
                    refreshlayout.finishLoadMore();
                } else {
                    BToast.normal(mContext)
                            .text("数据全部加载完毕")
                            .show();
                    // Marks the end of the list so further load-more gestures stop triggering.
                    refreshlayout.finishLoadMoreWithNoMoreData();
                }
            }
        });
        isCreated = true;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Before the first resume nothing reloads; after it, each time this page becomes visible
        // the list is fetched again from the first page.
        if (!isCreated) return;
        if (isVisibleToUser) {
            onRefreshData();
        }
    }

    @Override
    protected void initAdapter() {
        // Built on whatever data holds now, which is null before the first response and the newest
        // page after it.
        mAdapter = new DingDanListAdapter(R.layout.item_dingdan);
        mAdapter.setNewData(data);
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Read at click time, so position indexes the rows currently shown, including
                // appended pages.
                final List<DingDanBean> list = mAdapter.getData();
                switch (view.getId()) {
                    case R.id.text_queren://确认收货
                        new MaterialDialog
                                .Builder(mContext)
                                .content("是否确认收货")
                                .positiveText("确认")
                                .negativeText("取消")
                                .onPositive(new MaterialDialog.SingleButtonCallback() {
                                    @Override
                                    public void onClick(@NonNull final MaterialDialog dialog, @NonNull DialogAction which) {
                                        HashMap<String, String> map = new HashMap<>();
                                        // The order is identified only by the clicked row's id.
                                        map.put("order_id", list.get(position).getId());
                                        showLoadingDialog();
                                        // Sends the "userConfirmReceipt" action through the
                                        // generic apiResponse endpoint with the order id.
                                        RetrofitCreateHelper.createApi(RedBag.class, Host.HOST).apiResponse("userConfirmReceipt", map).enqueue(new MyCall<APIResponse>() {
                                            @Override
                                            protected void onSuccess(Call<APIResponse> call, Response<APIResponse> response) {
                                                ToastUtils.showToast(response.body().getMsg());
                                                dialog.dismiss();
                                                // Reloading from the first page picks up the order's
                                                // changed state from the server.
                                                onRefreshData();
                                                closeLoadingDialog();
                                            }

                                            @Override
                                            protected void onError(Call<APIResponse> call, Throwable e) {
                                                // The loading dialog closes on every failure, but
                                                // only ResultException failures show a message.
                                                closeLoadingDialog();
                                                if (e instanceof ResultException) {
                                                    ToastUtils.showToast(((ResultException) e).getMsg());
                                                }
                                            }
                                        });
                                    }
                                })
                                .onNegative(new MaterialDialog.SingleButtonCallback() {
                                    @Override
                                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                        dialog.dismiss();
                                    }
                                }).show();
                        break;
                    case R.id.text_tuichu://退出拼团
                        // The same button acts by status: "0" sends userExchangeScore, "1" shows
                        // the tracking dialog, and any other status does nothing.
                        if (list.get(position).getStatus().equals("0")) {//退出拼团
                            showLoadingDialog();
                            HashMap<String, String> map = new HashMap<>();
                            map.put("order_id", list.get(position).getId());
                            RetrofitCreateHelper.createApi(RedBag.class, Host.HOST).apiResponse("userExchangeScore", map).enqueue(new MyCall<APIResponse>() {
                                @Override
                                protected void onSuccess(Call<APIResponse> call, Response<APIResponse> response) {
                                    ToastUtils.showToast(response.body().getMsg());
                                    // The list is reloaded from the first page after a successful
                                    // exchange so the changed order shows.
                                    onRefreshData();
                                    closeLoadingDialog();
                                }

                                @Override
                                protected void onError(Call<APIResponse> call, Throwable e) {
                                    closeLoadingDialog();
                                    if (e instanceof ResultException) {
                                        ToastUtils.showToast(((ResultException) e).getMsg());
                                    }
                                }
                            });
                        } else if (list.get(position).getStatus().equals("1")) {//查件
                            // With no tracking number there is nothing to show or copy, so the
                            // dialog is skipped.
                            if (StringUtils.isEmpty(list.get(position).getExpress_sn())) {
                                ToastUtils.showToast("暂无物流信息");
                                return;
                            }
                            // The dialog shows the carrier as its title and the tracking number as
                            // its text; the positive button copies that number.
                            new MaterialDialog
                                    .Builder(mContext)
                                    .title(list.get(position).getExpress())
                                    .content(list.get(position).getExpress_sn())
                                    .positiveText("复制")
                                    .negativeText("取消")
                                    .onPositive(new MaterialDialog.SingleButtonCallback() {
                                        @Override
                                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                            ClipboardUtils.copyText(mContext, list.get(position).getExpress_sn());
                                            ToastUtils.showToast("复制成功");
                                        }
                                    }).onNegative(new MaterialDialog.SingleButtonCallback() {
                                @Override
                                public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                    dialog.dismiss();
                                }
                            }).show();
                        }

                        break;
                    case R.id.ll_all:
                        // Opens the detail screen with the row's goods id, not its order id.
                        startActivity(OrderInfoActivity.class, new Intent().putExtra("goods_id", list.get(position).getGoods_id()));
                        break;
                }
            }
        });
        // The base-class step runs only after the adapter and its click listener have been set up.
        super.initAdapter();
    }

    @Override
    protected void onRefreshData() {
        super.onRefreshData();
        // Resetting the cursor to "0" makes showData replace the rows rather than append them.
        lastid = "0";
        if (mAdapter != null) {
            // The old rows are cleared before the request, so they are gone even if the reload
            // fails.
            mAdapter.setNewData(null);
        }
        showData(lastid);
    }

    /**
     * The parameter shadows the field, so the callback tests the cursor this request was sent with
     * even if the field changes meanwhile.
     */
    private void showData(final String lastid) {
        showLoadingDialog();
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("lastid", lastid);
        hashMap.put("type", id);
        RetrofitCreateHelper.createApi(RedBag.class, Host.HOST).userOrder(hashMap).enqueue(new MyCall<APIResponse<List<DingDanBean>>>() {
            @Override
            protected void onSuccess(Call<APIResponse<List<DingDanBean>>> call, Response<APIResponse<List<DingDanBean>>> response) {
                // The field now holds only this page, which is what load-more reads to find the
                // next cursor.
                data = response.body().getData();
                if (mAdapter != null) {
                    // Example: a refresh sends "0" and calls setNewData; a load-more that sent
                    // "12" calls addData and keeps the earlier rows.
                    if (!lastid.equals("0")) {
                        mAdapter.addData(data);
                    } else {
                        mAdapter.setNewData(data);
                    }
                } else {
                    // Without an adapter yet, initAdapter builds one on the page just stored in
                    // data.
                    initAdapter();
                }
                closeLoadingDialog();
            }

            @Override
            protected void onError(Call<APIResponse<List<DingDanBean>>> call, Throwable e) {
                // MyCall hands every failure on as a ResultException, so its message is shown.
                closeLoadingDialog();
                if (e instanceof ResultException) {
                    ToastUtils.showToast(((ResultException) e).getMsg());
                }
            }
        });
    }

    /**
     * Newest page received, not the whole list; null until the first response.
     */
    private List<DingDanBean> data;
}
