/*
 * Shows the signed-in user's profile screen: each time it resumes it fetches user info and balance
 * from the RedBag API and fills the avatar, ID and balance views. It also routes taps on twelve
 * menu views to other activities. The user-info reply is stored in the shared APP.uid and
 * APP.userInfo fields, which the withdraw tap later reads to choose between the password screen
 * and the withdraw screen. The two requests are sent independently, so the ID and avatar and the
 * balance may fill in either order.
 */
package com.qp.pintianxia.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.qp.pintianxia.R;
import com.qp.pintianxia.activity.AddressActivity;
import com.qp.pintianxia.activity.BangDingActivity;
import com.qp.pintianxia.activity.CanYuActivity;
import com.qp.pintianxia.activity.ChongZhiListActivity;
import com.qp.pintianxia.activity.DingDanActivity;
import com.qp.pintianxia.activity.ImageActivity;
import com.qp.pintianxia.activity.PasswordActivity;
import com.qp.pintianxia.activity.SttingsActivity;
import com.qp.pintianxia.activity.TeamActivity;
import com.qp.pintianxia.activity.TiXianActivity;
import com.qp.pintianxia.activity.TuiGuangActivity;
import com.qp.pintianxia.activity.WithdrawListActivity;
import com.qp.pintianxia.api.Host;
import com.qp.pintianxia.api.RedBag;
import com.qp.pintianxia.base.BaseFragment;
import com.qp.pintianxia.bean.UserBalanceBean;
import com.qp.pintianxia.bean.UserInfoBean;
import com.qp.pintianxia.okhttp.APIResponse;
import com.qp.pintianxia.okhttp.APP;
import com.qp.pintianxia.okhttp.MyCall;
import com.qp.pintianxia.okhttp.ResultException;
import com.qp.pintianxia.okhttp.RetrofitCreateHelper;
import com.qp.pintianxia.utils.ToastUtils;

import retrofit2.Call;
import retrofit2.Response;

public class MineFragment extends BaseFragment {
    /**
     * The three views below are filled in by MineFragment_ViewBinding and rewritten on each
     * successful fetch in onResume.
     */
    @BindView(R.id.image_touxiang)
    ImageView imageTouxiang;
    @BindView(R.id.text_id)
    TextView textId;
    @BindView(R.id.text_money)
    TextView textMoney;

    /**
     * Fetching in onResume rather than once at creation reloads the ID, avatar and balance every
     * time the screen comes back to the foreground, for example on returning from the withdraw
     * screen.
     */
    @Override
    public void onResume() {
        super.onResume();
        // Each of the two requests opens the loading dialog here and closes it in its own success
        // or error callback.
        showLoadingDialog();
        RetrofitCreateHelper.createApi(RedBag.class, Host.HOST).userInfo().enqueue(new MyCall<APIResponse<UserInfoBean>>() {
            @Override
            protected void onSuccess(Call<APIResponse<UserInfoBean>> call, Response<APIResponse<UserInfoBean>> response) {
                UserInfoBean data = response.body().getData();
                // APP keeps the uid as text, so the number is turned into a String; for example,
                // uid 1024 is stored as "1024".
                APP.uid = data.getUid() + "";
                // Storing the whole bean in APP lets onViewClicked check the pay password without
                // another request.
                APP.userInfo = data;
                // CircleCrop makes Glide crop the avatar into a circle before it is drawn into
                // imageTouxiang.
                RequestOptions transform = new RequestOptions().transform(new CircleCrop());
                textId.setText("ID: " + APP.userInfo.getUid());
                Glide.with(mContext).load(APP.userInfo.getAvatar()).apply(transform).into(imageTouxiang);
                closeLoadingDialog();
            }

            @Override
            protected void onError(Call<APIResponse<UserInfoBean>> call, Throwable e) {
                closeLoadingDialog();
                // MyCall hands every failure on as a ResultException, so its message is shown.
                if (e instanceof ResultException) {
                    ToastUtils.showToast(((ResultException) e).getMsg());
                }
            }
        });

        showLoadingDialog();
        // The balance request does not depend on the user-info reply, so it is sent at once rather
        // than chained from the onSuccess above.
        RetrofitCreateHelper.createApi(RedBag.class, Host.HOST).userBalance().enqueue(new MyCall<APIResponse<UserBalanceBean>>() {
            @Override
            protected void onSuccess(Call<APIResponse<UserBalanceBean>> call, Response<APIResponse<UserBalanceBean>> response) {
                UserBalanceBean data = response.body().getData();
                // The balance is shown as returned, after the yuan sign, with no rounding or
                // formatting applied here.
                textMoney.setText("￥" + data.getBalance());
                closeLoadingDialog();
            }

            @Override
            protected void onError(Call<APIResponse<UserBalanceBean>> call, Throwable e) {
                // A failure of any other type only closes the dialog and shows no message.
                closeLoadingDialog();
                if (e instanceof ResultException) {
                    ToastUtils.showToast(((ResultException) e).getMsg());
                }
            }
        });
    }

    /**
     * All twelve ids share this one handler, and the switch picks the target activity by the
     * clicked view's id.
     */
    @OnClick({R.id.image_mingxi, R.id.text_chongzhi, R.id.text_tixian, R.id.mine_bank, R.id.mine_city, R.id.mine_team, R.id.mine_tui, R.id.mine_canyu, R.id.mine_order, R.id.mine_kefu, R.id.mine_shuoming, R.id.mine_sttings})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.image_mingxi:
                //资金记录
                startActivity(WithdrawListActivity.class, new Intent().putExtra("type", "2"));
                break;
            case R.id.text_chongzhi:
                //充值记录
                startActivity(ChongZhiListActivity.class);
                break;
            case R.id.text_tixian:
                // This reads APP.userInfo, so it relies on the user-info request having succeeded
                // at least once. When the stored pay password is empty, the user is sent to
                // PasswordActivity with type "4" instead of TiXianActivity.
                if (APP.userInfo.getPaypwd().equals("")) {
                    ToastUtils.showToast("未设置提现密码");
                    startActivity(PasswordActivity.class, new Intent().putExtra("type", "4"));
                } else {
                    //提现
                    startActivity(TiXianActivity.class);
                }
                break;
            case R.id.mine_bank:
                //我的银行卡
                startActivity(BangDingActivity.class);
                break;
            case R.id.mine_city:
                //地址管理
                startActivity(AddressActivity.class);
                break;
            case R.id.mine_team:
                //我的团队
                startActivity(TeamActivity.class);
                break;
            case R.id.mine_tui:
                //推广
                startActivity(TuiGuangActivity.class);
                break;
            case R.id.mine_canyu:
                //我的参与
                startActivity(CanYuActivity.class);
                break;
            case R.id.mine_order:
                //购买订单
                startActivity(DingDanActivity.class);
                break;
            // ImageActivity serves both this entry and the next one; the two are told apart only
            // by the type extra, "3" here and "2" below.
            case R.id.mine_kefu:
                //联系客服
                startActivity(ImageActivity.class,new Intent().putExtra("type","3"));
                break;
            case R.id.mine_shuoming:
                //使用说明
                startActivity(ImageActivity.class,new Intent().putExtra("type","2"));
                break;
            case R.id.mine_sttings:
                //设置
                startActivity(SttingsActivity.class);
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_mine;
    }

    /**
     * This layout has no list or refresh view, so both ids are 0, unlike OrderFragment, which
     * returns R.id.recyclerView.
     */
    @Override
    protected int getListViewId() {
        return 0;
    }

    @Override
    protected int getRefreshId() {
        return 0;
    }
}
