/*
 * Runs each screen's setup in a fixed order in onCreate: set the layout, bind views, keep the
 * context, give the list a vertical layout manager when its id is non-zero, then call initView,
 * init and onRefreshData. One loading dialog is made on demand and dropped on close. onDestroy
 * closes that dialog, cancels the stored call and unbinds.
 */
package com.qp.pintianxia.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.qp.pintianxia.views.LoadingDialog;

import butterknife.ButterKnife;
import butterknife.Unbinder;
import retrofit2.Call;

/**
 * Base of the app's screens: sets the layout, binds the views, finds the list, loads the first data
 * and shares the loading dialog.
 */
public abstract class BaseActivity extends AppCompatActivity {
    protected Context mContext;
    protected RecyclerView mListView;
    protected BaseQuickAdapter mAdapter;
    /**
     * Only a request that a subclass stores here is cancelled in onDestroy.
     */
    protected Call call;
    private Unbinder unbinder;
    private LoadingDialog loadingDialog;

    protected abstract int getLayoutId();

    protected abstract int getRootViewId();

    protected abstract int getRefreshId();

    protected abstract int getListViewId();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        // Binding comes after setContentView, because the binding searches the window's decor view
        // for the ids.
        unbinder = ButterKnife.bind(this);
        mContext = this;
        // A zero list id means the screen has no list. mListView then stays null and initAdapter
        // does nothing.
        if (getListViewId() != 0) {
            mListView = findViewById(getListViewId());
            mListView.setLayoutManager(new LinearLayoutManager(this));
        }
        initView(savedInstanceState);
        init(savedInstanceState);
        // This runs after init, so subclasses can build adapters and views in init before the
        // first load.
        onRefreshData();
    }

    protected void initView(Bundle savedInstanceState) {
    }

    protected void init(Bundle savedInstanceState) {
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
     * Loads the screen's data from the start; called once when the screen opens.
     */
    protected void onRefreshData() {
    }

    public void startActivity(Class<?> cls) {
        startActivity(new Intent(this, cls));
    }

    public void startActivity(Class<?> cls, Intent intent) {
        // The given intent keeps its extras; only its target class is set to cls.
        startActivity(intent.setClass(this, cls));
    }

    protected void showLoadingDialog() {
        // After each close the dialog is dropped, so the next show builds a new one with the same
        // message and settings.
        if (loadingDialog == null) {
            loadingDialog = LoadingDialog.createDialog(this);
            loadingDialog.setMessage("正在加载..");
            loadingDialog.setCanceledOnTouchOutside(false);
        }
        loadingDialog.show();
    }

    protected void closeLoadingDialog() {
        // A dialog that exists but is not showing is kept and reused by the next show.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
    }

    @Override
    protected void onDestroy() {
        closeLoadingDialog();
        if (call != null) {
            call.cancel();
        }
        // Unbinding just before super nulls the bound view fields, and it throws if the bindings
        // were already cleared.
        unbinder.unbind();
        super.onDestroy();
    }
}
