/*
 * Builds the main screen, a pager of three fragment pages switched by a bottom bar, and starts two
 * server requests on launch. initView gives the pager its adapter before linking the bar to it.
 * One request stores the returned AvararBean list in the static APP.ava field. The other shows the
 * first notice's content in a dialog. Each request opens the loading dialog and closes it in both
 * its success and error callbacks, and the two callbacks may arrive in either order.
 */
package com.qp.pintianxia.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.chaychan.library.BottomBarLayout;
import com.qp.pintianxia.R;
import com.qp.pintianxia.api.Host;
import com.qp.pintianxia.api.RedBag;
import com.qp.pintianxia.base.BaseActivity;
import com.qp.pintianxia.bean.AvararBean;
import com.qp.pintianxia.bean.NoticeBean;
import com.qp.pintianxia.fragment.HomeFragment;
import com.qp.pintianxia.fragment.IntegralFragment;
import com.qp.pintianxia.fragment.MineFragment;
import com.qp.pintianxia.okhttp.APIResponse;
import com.qp.pintianxia.okhttp.APP;
import com.qp.pintianxia.okhttp.MyCall;
import com.qp.pintianxia.okhttp.ResultException;
import com.qp.pintianxia.okhttp.RetrofitCreateHelper;
import com.qp.pintianxia.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public class MainActivity extends BaseActivity {

    private MaterialDialog alertDialog;

    @Override
    protected int getRootViewId() {
        return 0;
    }

    @Override
    protected int getLayoutId() {
        // This layout supplies the viewPager and bbl ids bound below.
        return R.layout.activity_main;
    }

    /**
     * Filled in by MainActivity_ViewBinding and set back to null by its unbind.
     */
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.bbl)
    BottomBarLayout bbl;

    @Override
    protected int getRefreshId() {
        return 0;
    }

    @Override
    protected int getListViewId() {
        return 0;
    }



    @Override
    protected void initView(Bundle bundle) {
        // viewPager and bbl are used right after this, so they must be bound by this point.
        super.initView(bundle);

        viewPager.setAdapter(new MainFragmentAdapter(getSupportFragmentManager()));
        // The adapter is set first, so when the bar is linked the pager already has its three
        // pages.
        bbl.setViewPager(viewPager);

        showLoadingDialog();
        RetrofitCreateHelper.createApi(RedBag.class, Host.HOST).avararList().enqueue(new MyCall<APIResponse<List<AvararBean>>>() {
            @Override
            protected void onSuccess(Call<APIResponse<List<AvararBean>>> call, Response<APIResponse<List<AvararBean>>> response) {
                List<AvararBean> data = response.body().getData();
                // Stores whatever the body carries, null included, replacing any earlier value in
                // the static field.
                APP.ava=data;
               closeLoadingDialog();
            }

            @Override
            protected void onError(Call<APIResponse<List<AvararBean>>> call, Throwable t) {
                // The dialog is closed before the error check, so any failure still clears it.
                closeLoadingDialog();
                // MyCall hands every failure on as a ResultException, so its message is shown.
                if (t instanceof ResultException) {
                    ToastUtils.showToast(((ResultException) t).getMsg());
                }
            }
        });

        showLoadingDialog();
        // Sent without waiting for the first request, so both run at once.
        RetrofitCreateHelper.createApi(RedBag.class,Host.HOST).notice_list().enqueue(new MyCall<APIResponse<List<NoticeBean>>>() {


            @Override
            protected void onSuccess(Call<APIResponse<List<NoticeBean>>> call, Response<APIResponse<List<NoticeBean>>> response) {
                List<NoticeBean> data = response.body().getData();
                // Show the first notice in a popup, if there is one
                if (data != null && !data.isEmpty()) {
                    // The view is inflated with no parent because the dialog supplies its own
                    // container.
                    View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_tanchuang, null);
                    TextView textTanchuang=view.findViewById(R.id.text_tanchuang);
                    textTanchuang.setText(data.get(0).getContent());
                    AlertDialog.Builder builder=new AlertDialog.Builder(mContext,R.style.dialog)
                            .setView(view)
                            .setCancelable(true);
                    // setCancelable(true) lets the back key or an outside tap dismiss the popup.
                    builder.create().show();
                }
                // Runs whether or not a notice was shown, including when the list is null or
                // empty.
                closeLoadingDialog();


            }

            @Override
            protected void onError(Call<APIResponse<List<NoticeBean>>> call, Throwable t) {
                closeLoadingDialog();
                // Failures of any other type close the dialog without a message.
                if (t instanceof ResultException) {
                    ToastUtils.showToast(((ResultException) t).getMsg());
                }
            }
        });


    }

    public class MainFragmentAdapter extends FragmentPagerAdapter {

        private List<Fragment> fragments;

        /**
         * The three fragments are created once, when the adapter is built; positions 0, 1 and 2
         * map to home, integral and mine.
         */
        public MainFragmentAdapter(FragmentManager fm) {
            super(fm);
            fragments = new ArrayList<>();
            fragments.add(new HomeFragment());
            fragments.add(new IntegralFragment());
            fragments.add(new MineFragment());
        }

        @Override
        public Fragment getItem(int position) {
            // A position outside 0 to 2 makes the list throw IndexOutOfBoundsException.
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            // Always 3, the number of fragments added in the constructor.
            return fragments.size();
        }
    }
}
