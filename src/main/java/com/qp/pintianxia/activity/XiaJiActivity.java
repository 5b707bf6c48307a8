/*
 * Lists the members below a given member (the "did" extra) page by page in a pull-to-refresh list,
 * and shows the team's total count. onRefreshData reads "did" and "level", resets the cursor to
 * "0", clears the adapter and calls showData. Load-more passes the uid of the last member in the
 * latest page. showData sends the cursor and did, then replaces the rows for "0" or appends
 * otherwise, building the adapter if none exists. Tapping an item's earnings view opens
 * ShouYiActivity for that member.
 */
package com.qp.pintianxia.activity;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.bravin.btoast.BToast;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.qp.pintianxia.R;
import com.qp.pintianxia.adapter.XiaJiListAdapter;
import com.qp.pintianxia.api.Host;
import com.qp.pintianxia.api.RedBag;
import com.qp.pintianxia.base.BaseActivity;
import com.qp.pintianxia.bean.XiaJiBean;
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

public class XiaJiActivity extends BaseActivity {

    @BindView(R.id.title)
    TitleBar title;
    @BindView(R.id.text_name)
    TextView textName;
    @BindView(R.id.text_num)
    TextView textNum;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    /**
     * Cursor sent as "lastid"; "0" requests the first page and makes the reply replace the rows.
     */
    private String lastid = "0";
    /**
     * Only the latest page received, null before the first reply; seeds the adapter when
     * initAdapter runs.
     */
    private List<XiaJiBean.TeamListBean> data;
    /**
     * Member whose team is listed; did and level are both read again from the intent on each
     * refresh.
     */
    private String did;
    private String level;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_xia_ji;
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
        // The pull indicator is closed at once and the reload runs behind the loading dialog;
        // these listeners are set again on every resume.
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
                // data is only the last page received. Its final uid is the next cursor, and an
                // empty or missing page ends loading with no more data.
                if (data != null && data.size() > 0) {
                    lastid = data.get(data.size() - 1).getUid() + "";
                    showData(lastid);
                    // Closed right after the request is queued, before its page arrives.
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
        mAdapter = new XiaJiListAdapter(R.layout.item_xiaji);
        mAdapter.setNewData(data);
        // Child clicks are matched by view id, so only text_shouyi reacts.
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.text_shouyi) {
                    // The clicked member's uid with this screen's level.
                    startActivity(ShouYiActivity.class, new Intent().putExtra("did",((XiaJiBean.TeamListBean) adapter.getData().get(position)).getUid()).putExtra("level",level));
                }
            }
        });
        super.initAdapter();
    }

    @Override
    protected void onRefreshData() {
        super.onRefreshData();
        // Back to the first page; clearing the adapter empties the list while the new first page
        // loads.
        lastid = "0";
        did = getIntent().getStringExtra("did");
        level = getIntent().getStringExtra("level");
        if (mAdapter != null) {
            mAdapter.setNewData(null);
        }
        showData(lastid);
    }


    private void showData(String lastid) {
        showLoadingDialog();
        // Request parameters: the paging cursor and the member whose team is fetched.
        HashMap<String, String> map = new HashMap<>();
        map.put("lastid", lastid);
        map.put("did", did);
        RetrofitCreateHelper.createApi(RedBag.class, Host.HOST).userTeamtwo(map)
                .enqueue(new MyCall<APIResponse<XiaJiBean>>() {
                    @Override
                    protected void onSuccess(Call<APIResponse<XiaJiBean>> call, Response<APIResponse<XiaJiBean>> response) {
                        // lastid is this call's parameter, so append or replace follows the cursor
                        // this request used. Example: with "0" the page replaces the rows; if its
                        // last uid is 812, the next load-more sends "812" and that page is
                        // appended.
                        data = response.body().getData().getTeamList();
                        if (mAdapter != null) {
                            if (!lastid.equals("0")) {
                                mAdapter.addData(data);
                            } else {
                                mAdapter.setNewData(data);
                            }
                        } else {
                            // No adapter yet: initAdapter builds one from the page just stored.
                            initAdapter();
                        }
                        // Set from every reply, appended pages included, so it always shows the
                        // latest total followed by 人.
                        textNum.setText(response.body().getData().getSumCount() +"人");
                        closeLoadingDialog();
                    }

                    @Override
                    protected void onError(Call<APIResponse<XiaJiBean>> call, Throwable t) {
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
