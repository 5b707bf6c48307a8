/*
 * Order list screen with two tabs over a ViewPager, each tab backed by its own DingDanFragment.
 * init creates both fragments once and hands them, with the tab titles, to InnerPagerAdapter, then
 * links the SlidingTabLayout to the pager. The adapter reads a title and a page by the same
 * position, so the title array and the fragment list must stay the same length and in matching
 * order.
 */
package com.qp.pintianxia.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;

import com.flyco.tablayout.SlidingTabLayout;
import com.qp.pintianxia.R;
import com.qp.pintianxia.base.BaseActivity;
import com.qp.pintianxia.fragment.DingDanFragment;
import com.qp.pintianxia.views.TitleBar;

import java.util.ArrayList;

/**
 * 我的订单: two tabs, group-buy orders (type "1") and points orders (type "2").
 */
public class DingDanActivity extends BaseActivity {

    @BindView(R.id.title_bar)
    TitleBar titleBar;
    @BindView(R.id.tablayout)
    SlidingTabLayout tablayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;

    private ArrayList<Fragment> mFragments;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_ding_dan;
    }

    @Override
    protected int getRootViewId() {
        return 0;
    }

    @Override
    protected int getListViewId() {
        return 0;
    }

    @Override
    protected int getRefreshId() {
        return 0;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        titleBar.getLlLeft().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Index 0 titles the type "1" fragment and index 1 titles the type "2" fragment, matching
        // the add order below.
        String[] title = new String[]{"拼团订单", "积分订单"};
        mFragments = new ArrayList<>();
        mFragments.add(new DingDanFragment("1"));
        mFragments.add(new DingDanFragment("2"));
        viewPager.setAdapter(new InnerPagerAdapter(getSupportFragmentManager(), mFragments, title));
        // With only two pages, a limit of 2 keeps both fragments alive when the user switches
        // tabs.
        viewPager.setOffscreenPageLimit(2);
        // This call comes after setAdapter because the tab layout reads its pages from the pager's
        // adapter.
        tablayout.setViewPager(viewPager, title);
    }

    /**
     * Pages are served straight from the list it was given, which is kept by reference rather than
     * copied.
     */
    class InnerPagerAdapter extends FragmentPagerAdapter {
        private ArrayList<Fragment> fragments;
        private String[] title;

        public InnerPagerAdapter(FragmentManager fm, ArrayList<Fragment> fragments, String[] title) {
            super(fm);
            this.fragments = fragments;
            this.title = title;
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // A position past the end of the title array throws, so there must be at least as many
            // titles as fragments.
            return title[position];
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }
    }
}
