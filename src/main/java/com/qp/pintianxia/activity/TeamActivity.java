/*
 * Team screen that pages through the user's team members and shows totals for profit, daily profit
 * and member count. showData asks userTeam for one page using a cursor: "0" requests the first
 * page and replaces the list, and any other value appends. Pull-to-refresh resets the cursor
 * through onRefreshData. Load-more uses the uid of the last member in the most recent page as the
 * next cursor. The field data holds only that most recent page, and both the load-more check and
 * the cursor depend on it.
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
import com.qp.pintianxia.adapter.TeamListAdapter;
import com.qp.pintianxia.api.Host;
import com.qp.pintianxia.api.RedBag;
import com.qp.pintianxia.base.BaseActivity;
import com.qp.pintianxia.bean.TeamBean;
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

public class TeamActivity extends BaseActivity {

    @BindView(R.id.title)
    TitleBar title;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.text_money)
    TextView textMoney;
    @BindView(R.id.text_day_money)
    TextView textDayMoney;
    @BindView(R.id.text_num)
    TextView textNum;
    /**
     * Most recent page only, not the whole list; replaced on each successful response.
     */
    private List<TeamBean.TeamListBean> data;
    /**
     * Paging cursor. "0" means the first page; otherwise it is the uid of the last member already
     * loaded. For example, a page ending with uid 57 makes the next request send "57".
     */
    private String lastid="0";
    @Override
    protected int getRootViewId() {
        return 0;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_team;
    }

    @Override
    protected int getRefreshId() {
        return 0;
    }

    @Override
    protected int getListViewId() {
        return R.id.recyclerView;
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
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                if (mListView != null) mListView.setEnabled(false);
                // The refresh indicator closes at once, before the new data arrives; the loading
                // dialog covers the wait.
                refreshLayout.finishRefresh(true);
                onRefreshData();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // data holds only the most recent page, so an empty or missing page ends paging.
                if (data == null || data.size()<=0){
                    BToast.normal(mContext).text("数据全部加载完毕").show();
                    refreshLayout.finishLoadMoreWithNoMoreData();
                }else {
                    lastid = data.get(data.size()-1).getUid()+"";
                    showData(lastid);
                    // finishLoadMore runs right after the request is queued, not when the page
                    // arrives.
                    refreshLayout.finishLoadMore();
                }
            }
        });
    }
    @Override
    protected void initAdapter() {
        mAdapter = new TeamListAdapter(R.layout.item_team);
        mAdapter.setNewData(data);
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                List<TeamBean.TeamListBean> dataList = mAdapter.getData();
                switch (view.getId()) {
                    case R.id.text_shouyi:
                        // Both buttons pass the tapped member's uid as did; ShouYiActivity gets
                        // level "1" and XiaJiActivity gets level "2".
                        startActivity(ShouYiActivity.class, new Intent().putExtra("did", dataList.get(position).getUid())
                                .putExtra("level", "1"));
                        break;
                    case R.id.text_xiaji:
                        startActivity(XiaJiActivity.class, new Intent().putExtra("did", dataList.get(position).getUid())
                                .putExtra("level", "2"));
                        break;

                }

            }
        });
        super.initAdapter();
    }

    @Override
    protected void onRefreshData() {
        super.onRefreshData();
        // Resetting to "0" and clearing the adapter makes the next response replace the list
        // instead of appending to it.
        lastid = "0";
        if (mAdapter != null) {
            mAdapter.setNewData(null);
        }
        showData(lastid);
    }

    /**
     * The parameter lastid hides the field of the same name, so the callback checks the cursor
     * this request was sent with.
     */
    private void showData(String lastid) {
        showLoadingDialog();
        RetrofitCreateHelper.createApi(RedBag.class, Host.HOST).userTeam(lastid).enqueue(new MyCall<APIResponse<TeamBean>>() {
            @Override
            protected void onSuccess(Call<APIResponse<TeamBean>> call, Response<APIResponse<TeamBean>> response) {
                data = response.body().getData().getTeamList();
                if (mAdapter != null) {
                    if (!lastid.equals("0")) {
                        mAdapter.addData(data);
                    } else {
                        mAdapter.setNewData(data);
                    }
                } else initAdapter();
                // This local TeamBean named data hides the list field. The totals are refreshed
                // from every page's response, including appended pages.
                TeamBean data = response.body().getData();
                textMoney.setText(data.getSumProfit());
                textDayMoney.setText(data.getDayProfit());
                // The member count gets the 人 suffix, so 12 is shown as 12人.
                textNum.setText(data.getSumCount() + "人");
                closeLoadingDialog();
            }

            @Override
            protected void onError(Call<APIResponse<TeamBean>> call, Throwable e) {
                // The dialog is always closed and the failure's message shown.
                closeLoadingDialog();
                if (e instanceof ResultException) {
                    ToastUtils.showToast(((ResultException) e).getMsg());
                }
            }
        });
    }


}
