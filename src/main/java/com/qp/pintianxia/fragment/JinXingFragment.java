/*
 * Shows a paged list of the group buys the user takes part in, requested with type "1", and lets
 * the user leave one after confirming a dialog. showData posts lastid and type to userParticipate.
 * A lastid of "0" replaces the adapter contents, any other value appends, and the first result
 * builds the adapter. Load-more uses the id of the last item in the latest page as the next
 * cursor. Pull-to-refresh and a successful leave both restart from "0".
 */
package com.qp.pintianxia.fragment;

import android.support.annotation.NonNull;
import android.view.View;

import butterknife.BindView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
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

public class JinXingFragment extends BaseFragment {
    /**
     * Paging cursor, where "0" stands for the first page. It is reset by onRefreshData and
     * advanced by load-more.
     */
    private String lastid = "0";


    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * Holds only the latest fetched page. Load-more reads its last id and treats an empty page as
     * the end.
     */
    private List<CanYuBean> data;

    @Override
    protected int getLayoutId() {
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

    @Override
    public void onResume() {
        super.onResume();
        // These listeners are registered again on each resume, and each registration replaces the
        // previous one.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                if (mListView != null) {
                    mListView.setEnabled(false);
                }
                // The spinner stops at once, and the loading dialog from showData covers the
                // actual reload.
                refreshLayout.finishRefresh(true);
                onRefreshData();

            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // An empty or missing last page means there is nothing more to load.
                if (data == null || data.size() <= 0) {

                    BToast.normal(mContext).text("数据全部加载完毕").show();
                    refreshLayout.finishLoadMoreWithNoMoreData();
                } else {
                    // The next cursor is the id of the last item in the most recent page,
                    // converted to text.
                    lastid = data.get(data.size() - 1).getId() + "";
                    showData(lastid);
                    // Finished immediately after the request is queued, not when the page arrives.
                    refreshLayout.finishLoadMore();
                }
            }
        });

    }

    @Override
    protected void initAdapter() {

        // Built when showData receives its first result, from the page just stored in data.
        mAdapter = new CanYuListAdapter(R.layout.item_canyu);
        mAdapter.setNewData(data);
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    // The leave button only opens a confirmation. The request is sent only when
                    // the user presses the positive button.
                    case R.id.text_tuichu:
                        new MaterialDialog.Builder(mContext)
                                .content("确定退出拼团")
                                .positiveText("确定")
                                .negativeText("取消")
                                .onPositive(new MaterialDialog.SingleButtonCallback() {
                                    @Override
                                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                        showLoadingDialog();
                                        // Reads the adapter's full list, because position indexes
                                        // everything shown, not just the last page held in data.
                                        List<CanYuBean> data = mAdapter.getData();
                                        HashMap<String, String> map = new HashMap<>();
                                        // The tapped item's order_sn and id are posted with the
                                        // action name "OutGroupBuying".
                                        map.put("order_sn", data.get(position).getOrder_sn());
                                        map.put("order_id", data.get(position).getId());
                                        RetrofitCreateHelper.createApi(RedBag.class, Host.HOST).apiResponse("OutGroupBuying", map).enqueue(new MyCall<APIResponse>() {
                                            @Override
                                            protected void onSuccess(Call<APIResponse> call, Response<APIResponse> response) {
                                                // Shows the server's message on success.
                                                ToastUtils.showToast(response.body().getMsg());
                                                // After leaving, the list is loaded again from the start.
                                                onRefreshData();
                                                closeLoadingDialog();

                                            }

                                            @Override
                                            protected void onError(Call<APIResponse> call, Throwable e) {
                                                closeLoadingDialog();
                                                if (e instanceof ResultException) {
                                                    ResultException resultException = (ResultException) e;
                                                    ToastUtils.showToast(resultException.getMsg());
                                                }
                                            }
                                        });
                                    }
                                }).onNegative(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                // Cancelling only closes the dialog, and nothing is sent.
                                dialog.dismiss();
                            }
                        }).show();
                        break;
                }
            }
        });

        super.initAdapter();
    }

    @Override
    protected void onRefreshData() {
        super.onRefreshData();
        // Resetting the cursor and clearing the adapter makes the next result replace the list.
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
        // The type is always "1" for this list.
        map.put("type", "1");

        RetrofitCreateHelper.createApi(RedBag.class, Host.HOST).userParticipate(map).enqueue(new MyCall<APIResponse<List<CanYuBean>>>() {
            @Override
            protected void onSuccess(Call<APIResponse<List<CanYuBean>>> call, Response<APIResponse<List<CanYuBean>>> response) {
                data = response.body().getData();
                if (mAdapter != null) {
                    // The method parameter lastid decides this, not the field. "0" replaces the
                    // contents and any other cursor appends.
                    if (!lastid.equals("0")) {
                        mAdapter.addData(data);
                    } else {
                        mAdapter.setNewData(data);
                    }
                } else {
                    // The first result builds the adapter, which reads the field data just
                    // assigned and so shows this page.
                    initAdapter();
                }

                closeLoadingDialog();
            }

            @Override
            protected void onError(Call<APIResponse<List<CanYuBean>>> call, Throwable e) {
                closeLoadingDialog();
                if (e instanceof ResultException) {
                    ResultException resultException = (ResultException) e;
                    ToastUtils.showToast(resultException.getMsg());
                }
            }
        });


    }
}
