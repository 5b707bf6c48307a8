/*
 * Builds the home screen: a scrolling text line from the win list, an image banner from
 * banner_list, and category tabs each backed by an OrderFragment page. initView fetches the
 * categories once and builds the pager and its tab bar from them. showData fetches the text line
 * and the banner; it runs on every onResume and, once isCreated is set by the first resume,
 * whenever this fragment becomes visible. Each network call opens the loading dialog and closes it
 * in its own callback, success or failure.
 */
package com.qp.pintianxia.fragment;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.qp.pintianxia.R;
import com.qp.pintianxia.activity.SouSuoActivity;
import com.qp.pintianxia.api.Host;
import com.qp.pintianxia.api.RedBag;
import com.qp.pintianxia.base.BaseFragment;
import com.qp.pintianxia.bean.BannerBean;
import com.qp.pintianxia.bean.CategoryListBean;
import com.qp.pintianxia.bean.GunDongBean;
import com.qp.pintianxia.okhttp.APIResponse;
import com.qp.pintianxia.okhttp.GlideImageLoader;
import com.qp.pintianxia.okhttp.MyCall;
import com.qp.pintianxia.okhttp.ResultException;
import com.qp.pintianxia.okhttp.RetrofitCreateHelper;
import com.qp.pintianxia.utils.StringUtils;
import com.qp.pintianxia.utils.ToastUtils;
import com.qp.pintianxia.views.MarqueeView;
import com.youth.banner.Banner;
import com.youth.banner.BannerConfig;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ClipPagerTitleView;

import retrofit2.Call;
import retrofit2.Response;

public class HomeFragment extends BaseFragment {


    @BindView(R.id.text_gundong)
    MarqueeView textGundong;
    @BindView(R.id.main_banner)
    Banner mainBanner;
    @BindView(R.id.tabBar)
    MagicIndicator tabBar;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    /**
     * Set true at the end of the first onResume; until then setUserVisibleHint does not load
     * anything.
     */
    protected boolean isCreated = false;//是否启动创建这个Fragment

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home;
    }

    @Override
    protected int getRefreshId() {
        return 0;
    }

    @Override
    protected int getListViewId() {
        return 0;
    }
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Visibility changes before the first resume are ignored, because onResume loads the data
        // itself.
        if (!isCreated) return;
        if (isVisibleToUser) {
            showData();
        }
    }
    private void showData() {
        // The two requests below run side by side; each opens the loading dialog and closes it in
        // its own callback.
        showLoadingDialog();
        RetrofitCreateHelper.createApi(RedBag.class, Host.HOST).getWinList().enqueue(new MyCall<APIResponse<List<GunDongBean>>>() {
            @Override
            protected void onSuccess(Call<APIResponse<List<GunDongBean>>> call, Response<APIResponse<List<GunDongBean>>> response) {
                List<GunDongBean> data = response.body().getData();
                StringBuffer bf1 = new StringBuffer();
                // Each remark is followed by a fixed run of spaces, so two remarks "A" and "B"
                // become "A", spaces, "B", spaces in one line of text.
                for (int i = 0; i < data.size(); i++) {
                    bf1.append(data.get(i).getRemark() + "       ");
                }
                textGundong.setText(bf1.toString());
                closeLoadingDialog();
            }

            @Override
            protected void onError(Call<APIResponse<List<GunDongBean>>> call, Throwable e) {
                closeLoadingDialog();
                if (e instanceof ResultException) {
                    ToastUtils.showToast(((ResultException) e).getMsg());
                }
            }
        });
        showLoadingDialog();
        RetrofitCreateHelper.createApi(RedBag.class, Host.HOST).banner_list().enqueue(new MyCall<APIResponse<List<BannerBean>>>() {
            @Override
            protected void onSuccess(Call<APIResponse<List<BannerBean>>> call, Response<APIResponse<List<BannerBean>>> response) {
                // Kept final so the click listener can index the same list that produced the
                // images.
                final List<BannerBean> banbean = response.body().getData();
                List<String> banner = new ArrayList<>();
                // Images are added in list order, so banner position i maps back to banbean entry
                // i in the click handler.
                for (int i = 0; i < banbean.size(); i++) {
                    banner.add(banbean.get(i).getImg());
                }
                mainBanner.setIndicatorGravity(BannerConfig.CENTER);
                // Each slide stays for 2000 ms before the banner advances.
                mainBanner.setDelayTime(2000);
                mainBanner.setImages(banner);
                mainBanner.setOnBannerListener(new OnBannerListener() {
                    @Override
                    public void OnBannerClick(int position) {
                        // Entries without a jump URL do nothing when tapped.
                        if (!StringUtils.isEmpty(banbean.get(position).getJump_url())) {
                            Intent action = new Intent();
                            // Same string as Intent.ACTION_VIEW; the URL is handed to whatever app
                            // handles it, and a link that no app handles is ignored.
                            action.setAction("android.intent.action.VIEW");
                            Uri content_url = Uri.parse(banbean.get(position).getJump_url());
                            action.setData(content_url);
                            // If no installed app handles the URL, the exception is caught and
                            // only its stack trace is printed.
                            try {
                                startActivity(action);
                            } catch (ActivityNotFoundException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });
                mainBanner.setImageLoader(new GlideImageLoader());//设置图片加载器
                // The images, listener and loader are all set before start so the banner starts
                // with its full setup.
                mainBanner.start();
                closeLoadingDialog();
            }

            @Override
            protected void onError(Call<APIResponse<List<BannerBean>>> call, Throwable e) {
                closeLoadingDialog();
                if (e instanceof ResultException) {
                    ToastUtils.showToast(((ResultException) e).getMsg());
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // The text line and banner reload on every resume; isCreated is set afterwards so later
        // visibility changes also reload them.
        showData();
        isCreated = true;
    }

    /**
     * One OrderFragment per tab, in the same order as the tab titles.
     */
    private List<Fragment> fragments;

    @Override
    protected void initView(View v, Bundle savedInstanceState) {
        super.initView(v, savedInstanceState);
        showLoadingDialog();
        // A new empty list exists before the request returns; onSuccess clears it and refills it.
        fragments = new ArrayList<>();
        RetrofitCreateHelper.createApi(RedBag.class, Host.HOST).categoryList().enqueue(new MyCall<APIResponse<List<CategoryListBean>>>() {
            @Override
            protected void onSuccess(Call<APIResponse<List<CategoryListBean>>> call, Response<APIResponse<List<CategoryListBean>>> response) {
                List<CategoryListBean> data1 = response.body().getData();
                fragments.clear();

                // A synthetic first category with id "0" is put before the server's list; if the
                // server returns 3 categories, the pager gets 4 tabs and 4 fragments, the first
                // built with id "0".
                CategoryListBean bean = new CategoryListBean();
                bean.setId("0");
                bean.setCategory("全部");
                final List<CategoryListBean> data = new ArrayList<>();
                data.add(bean);
                data.addAll(data1);
                for (int i = 0; i < data.size(); i++) {
                    CategoryListBean bean1 = data.get(i);
                    OrderFragment fragment = new OrderFragment(bean1.getId());
                    fragments.add(fragment);
                }
                // The limit equals the page count, so the pager keeps every category page alive
                // instead of recreating pages as the user swipes.
                viewpager.setOffscreenPageLimit(fragments.size());
                // Child fragment manager, because these pages live inside this fragment.
                MyOderViewPagerAdapter vp = new MyOderViewPagerAdapter(getChildFragmentManager(), fragments);
                viewpager.setAdapter(vp);
                CommonNavigator commonNavigator = new CommonNavigator(getActivity());
                // Skim-over mode lets titles in between change smoothly when a tab far away is
                // selected.
                commonNavigator.setSkimOver(true);
                commonNavigator.setAdapter(new CommonNavigatorAdapter() {
                    @Override
                    public int getCount() {
                        // Uses the same list the fragments were built from, so tab i always
                        // matches page i.
                        return data.size();
                    }

                    @Override
                    public IPagerTitleView getTitleView(Context context, final int index) {
                        ClipPagerTitleView clipPagerTitleView = new ClipPagerTitleView(context);
                        clipPagerTitleView.setText(data.get(index).getCategory());
                        // Titles are drawn black, with the red clip color painted over the part of
                        // a title the selection covers.
                        clipPagerTitleView.setTextColor(getResources().getColor(R.color.black));
                        clipPagerTitleView.setClipColor(getResources().getColor(R.color.red));
                        clipPagerTitleView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Tapping a title moves the pager; the binding below keeps the tab
                                // bar in step with swipes.
                                viewpager.setCurrentItem(index);
                            }
                        });
                        return clipPagerTitleView;
                    }

                    @Override
                    public IPagerIndicator getIndicator(Context context) {
                        LinePagerIndicator indicator = new LinePagerIndicator(context);
                        // The underline is as wide as the title's content, not the whole tab.
                        indicator.setMode(LinePagerIndicator.MODE_WRAP_CONTENT);
                        indicator.setColors(getResources().getColor(R.color.red1));
                        return indicator;
                    }
                });
                tabBar.setNavigator(commonNavigator);
                // Links the tab bar to the pager's scroll and page changes so both stay in step.
                ViewPagerHelper.bind(tabBar, viewpager);
                closeLoadingDialog();
            }

            @Override
            protected void onError(Call<APIResponse<List<CategoryListBean>>> call, Throwable e) {
                closeLoadingDialog();
                if (e instanceof ResultException) {
                    ToastUtils.showToast(((ResultException) e).getMsg());
                }
            }
        });

    }

    @OnClick(R.id.edit_info)
    public void onViewClicked() {
        // Opens the search screen with a type extra of "1".
        startActivity(SouSuoActivity.class,new Intent().putExtra("type","1"));
    }

    /**
     * Pages come from a fixed list of fragments created in initView, so getItem returns those
     * instances rather than new ones.
     */
    public class MyOderViewPagerAdapter extends FragmentStatePagerAdapter {
        /**
         * The adapter's own list; the constructor copies the given entries into it, so later
         * changes to the caller's list do not change the page count.
         */
        private List<Fragment> fragments = new ArrayList<>();

        public MyOderViewPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
            super(fm);
            // A null list leaves this one empty, giving a pager with no pages.
            if (fragments != null) {
                this.fragments.clear();
                this.fragments.addAll(fragments);
            }
        }

        @Override
        public Fragment getItem(int idx) {
            return fragments.get(idx);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }
    }
}
