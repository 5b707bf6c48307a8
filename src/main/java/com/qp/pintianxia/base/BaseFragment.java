package com.qp.pintianxia.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Base of the app's pages: inflates and binds the layout, finds the list, loads the first data; the
 * loading dialog is the host screen's.
 */
public abstract class BaseFragment extends Fragment {
    protected Context mContext;
    protected RecyclerView mListView;
    protected BaseQuickAdapter mAdapter;
    private Unbinder unbinder;
    private View rootView;

    protected abstract int getLayoutId();

    protected abstract int getRefreshId();

    protected abstract int getListViewId();

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A page shown again gets back its views, so its list keeps its adapter and replies that came
        // while it was off screen are on them.
        if (rootView != null) {
            return rootView;
        }
        View view = inflater.inflate(getLayoutId(), container, false);
        unbinder = ButterKnife.bind(this, view);
        mContext = getActivity();
        if (getListViewId() != 0) {
            mListView = view.findViewById(getListViewId());
            mListView.setLayoutManager(new LinearLayoutManager(mContext));
        }
        initView(view, savedInstanceState);
        onRefreshData();
        return rootView = view;
    }

    protected void initView(View view, Bundle savedInstanceState) {
    }

    /**
     * Subclasses create mAdapter first; this attaches it to the list.
     */
    protected void initAdapter() {
        if (mListView != null) {
            mListView.setAdapter(mAdapter);
        }
    }

    /**
     * Loads the page's data from the start; called once when the page's view is made.
     */
    protected void onRefreshData() {
    }

    public void startActivity(Class<?> cls) {
        startActivity(new Intent(getActivity(), cls));
    }

    public void startActivity(Class<?> cls, Intent intent) {
        startActivity(intent.setClass(getActivity(), cls));
    }

    protected void showLoadingDialog() {
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).showLoadingDialog();
        }
    }

    protected void closeLoadingDialog() {
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).closeLoadingDialog();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (unbinder != null) {
            unbinder.unbind();
        }
    }
}
