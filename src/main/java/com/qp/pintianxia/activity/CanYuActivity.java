/*
 * Shows a titled screen with two swipeable tabs, each page a separate fragment. init wires the
 * back button, creates the two fragments and their tab titles, and hands both to InnerPagerAdapter
 * for the ViewPager. It then attaches the SlidingTabLayout to that pager with the same title
 * array, so tab labels and pages share one index order.
 */
package com.qp.pintianxia.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.flyco.tablayout.SlidingTabLayout;
import com.qp.pintianxia.R;
import com.qp.pintianxia.base.BaseActivity;
import com.qp.pintianxia.fragment.JinXingFragment;
import com.qp.pintianxia.fragment.WanChengFragment;
import com.qp.pintianxia.views.TitleBar;

import java.util.ArrayList;

public class CanYuActivity extends BaseActivity {

    @BindView(R.id.title_bar)
    TitleBar titleBar;
    @BindView(R.id.tablayout)
    SlidingTabLayout tablayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;

    private ArrayList<Fragment> mFragments;
    private InnerPagerAdapter mInnerPagerAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_can_yu;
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

        // Index i of this array titles fragment i in mFragments. Both must stay the same length,
        // because getPageTitle reads title[position] directly.
        String[] title = new String[]{"进行中", "已结束"};
        mFragments = new ArrayList<>();
        mFragments.add(new JinXingFragment());
        mFragments.add(new WanChengFragment());
        mInnerPagerAdapter = new InnerPagerAdapter(getSupportFragmentManager(), mFragments, title);
        viewPager.setAdapter(mInnerPagerAdapter);
        // A limit of 2 exceeds the page count minus one, so neither page is destroyed while the
        // other is shown.
        viewPager.setOffscreenPageLimit(2);
        tablayout.setViewPager(viewPager, title);
    }

    /**
     * Serves pages straight from the supplied list, so the list's order is the tab order.
     */
    class InnerPagerAdapter extends FragmentPagerAdapter {
        private ArrayList<Fragment> fragments = new ArrayList<>();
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
            return title[position];
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            super.destroyItem(container, position, object);
        }


        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE tells ViewPager that no page keeps its position, so a
            // notifyDataSetChanged call destroys and re-instantiates every page.
            return POSITION_NONE;
        }
    }
}
