/*
 * Shows one goods item bought with points and places the purchase. onResume loads the item named
 * by the goods_id intent extra and keeps the response in data. From it, the screen fills the name,
 * price, rule text, a square image banner, an optional parameters block and a list of detail
 * images. Tapping pay opens a bottom popup with price, address and SKU choices, while background
 * threads dim and later restore the window through mHandler, sharing the alpha field. Picking a
 * SKU stores its id in sku_id, and the popup's pay button sends goods_id, the address id and
 * sku_id as a scoreBuy request in showPay.
 */
package com.qp.pintianxia.activity;

import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cc.shinichi.library.ImagePreview;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.qp.pintianxia.R;
import com.qp.pintianxia.adapter.OrderInfoAdapter;
import com.qp.pintianxia.adapter.SkuAdapter;
import com.qp.pintianxia.api.Host;
import com.qp.pintianxia.api.RedBag;
import com.qp.pintianxia.base.BaseActivity;
import com.qp.pintianxia.bean.OrderInfoBean;
import com.qp.pintianxia.okhttp.APIResponse;
import com.qp.pintianxia.okhttp.GlideImageLoader2;
import com.qp.pintianxia.okhttp.MyCall;
import com.qp.pintianxia.okhttp.ResultException;
import com.qp.pintianxia.okhttp.RetrofitCreateHelper;
import com.qp.pintianxia.utils.ToastUtils;
import com.qp.pintianxia.views.TitleBar;
import com.youth.banner.Banner;
import com.youth.banner.BannerConfig;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public class JinFenInfoActivity extends BaseActivity {

    @BindView(R.id.title)
    TitleBar title;
    @BindView(R.id.text_name)
    TextView textName;
    @BindView(R.id.text_money)
    TextView textMoney;
    @BindView(R.id.text_guize)
    TextView textGuize;
    @BindView(R.id.text_canshu)
    TextView textCanshu;
    @BindView(R.id.ll_canshu)
    LinearLayout llCanshu;
    @BindView(R.id.main_banner)
    Banner mainBanner;
    @BindView(R.id.text_tunumber)
    TextView textTunumber;
    /**
     * Detail images from the last response; set in onSuccess just before initAdapter hands them to
     * the list adapter.
     */
    private List<OrderInfoBean.ImgBean.InfoImgUrlBean> infoImgUrl;
    /**
     * Id of the SKU picked in the popup; empty means none is picked, which showPay refuses.
     * Cleared each time the popup opens.
     */
    private String sku_id = "";
    /**
     * Last loaded goods response; null until a load succeeds, and onViewClicked does nothing while
     * it is null.
     */
    private OrderInfoBean data;
    /**
     * Read from the intent on each resume and sent again as goods_id in showPay.
     */
    private String goods_id;
    /**
     * Popup built on the latest pay tap; its close, address and pay handlers all dismiss it.
     */
    private PopupWindow pop;
    /**
     * Shared by both fade threads and the handler: the dim thread lowers it toward 0.5 and the
     * dismiss thread raises it back to 1.
     */
    private float alpha = 1f;//代表透明度，1为不透明，0为全透明。
    private int elapsed = 0;

    /**
     * Receives fade steps from the background threads. A message with what 1 carries the new alpha
     * as a Float in obj, and it is applied to the window on the thread that created the activity
     * rather than on the sending thread.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                // 更改背景透明度
                backgroundAlpha((float) msg.obj);
            }
        }
    };

    @Override
    protected void onResume() {
        // Runs on every resume, not just the first, so the back listener, banner size and goods
        // request are set up again each time the activity returns to the front.
        super.onResume();
        title.getLlLeft().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // Banner height is set to the display width, making it square; on a 1080-pixel-wide
        // display it becomes 1080 by 1080.
        int windowsWidth = getWindowManager().getDefaultDisplay().getWidth();
        ViewGroup.LayoutParams params = mainBanner.getLayoutParams();
        params.height = windowsWidth;
        mainBanner.setLayoutParams(params);
        // The loading dialog stays up until onSuccess or onError closes it.
        showLoadingDialog();
        goods_id = getIntent().getStringExtra("goods_id");
        RetrofitCreateHelper.createApi(RedBag.class, Host.HOST).goodsScoreInfo(goods_id)
                .enqueue(new MyCall<APIResponse<OrderInfoBean>>() {
                    @Override
                    protected void onSuccess(Call<APIResponse<OrderInfoBean>> call, Response<APIResponse<OrderInfoBean>> response) {
                        data = response.body().getData();
                        textName.setText(data.getGoodsInfo().getName());
                        textMoney.setText(data.getGoodsInfo().getPrice());
                        // Copies the goods image URLs into a new list for the banner; the original
                        // URL list still drives the counter and the preview.
                        List<Object> imglist = new ArrayList<>();
                        for (int i = 0; i < data.getImg().getGoodsImgUrl().size(); i++) {
                            imglist.add(data.getImg().getGoodsImgUrl().get(i));
                        }
                        mainBanner.setIndicatorGravity(BannerConfig.CENTER);
                        mainBanner.setImages(imglist);
                        mainBanner.setImageLoader(new GlideImageLoader2());
                        mainBanner.isAutoPlay(false);
                        // The counter starts at 1 over the image count; onPageSelected turns the
                        // zero-based page into a one-based one, so page index 1 of 5 images shows
                        // 2/5.
                        textTunumber.setText("1/" + data.getImg().getGoodsImgUrl().size());
                        mainBanner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                            @Override
                            public void onPageSelected(int i) {
                                textTunumber.setText((i + 1) + "/" + data.getImg().getGoodsImgUrl().size());
                            }

                            @Override
                            public void onPageScrolled(int i, float v, int i1) {

                            }

                            @Override
                            public void onPageScrollStateChanged(int i) {

                            }
                        });
                        mainBanner.setOnBannerListener(new OnBannerListener() {
                            @Override
                            public void OnBannerClick(int i) {
                                // Opens a full-screen preview at the tapped index over the same
                                // goods image list.
                                ImagePreview.getInstance().setContext(mContext).setIndex(i).setImageList(data.getImg().getGoodsImgUrl()).start();
                            }
                        });
                        //banner设置方法全部调用完毕时最后调用
                        mainBanner.start();
                        // infoImgUrl has to be set before initAdapter runs, because that is where
                        // it is handed to the adapter.
                        infoImgUrl = data.getImg().getInfoImgUrl();
                        textGuize.setText(data.getRule());
                        // The parameters block appears only when info is non-empty; otherwise it
                        // keeps its layout visibility.
                        if (!data.getInfo().equals("")) {
                            llCanshu.setVisibility(View.VISIBLE);
                            textCanshu.setText(data.getInfo());
                        }
                        initAdapter();
                        closeLoadingDialog();
                    }

                    @Override
                    protected void onError(Call<APIResponse<OrderInfoBean>> call, Throwable e) {
                        // The dialog is closed on every error and its message shown: MyCall hands
                        // every failure on as a ResultException.
                        closeLoadingDialog();
                        if (e instanceof ResultException) {
                            ToastUtils.showToast(((ResultException) e).getMsg());
                        }
                    }
                });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_jin_fen_info;
    }

    @Override
    protected int getRootViewId() {
        return 0;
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
    protected void initAdapter() {
        mAdapter = new OrderInfoAdapter(R.layout.item_orderinfo);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mListView.setLayoutManager(layoutManager);
        mAdapter.setNewData(infoImgUrl);
        mListView.setAdapter(mAdapter);
        super.initAdapter();
    }

    /**
     * 设置添加屏幕的背景透明度
     *
     * @param bgAlpha
     */
    public void backgroundAlpha(float bgAlpha) {
        // Sets the whole window's alpha and turns on dimming behind it; the fade threads reach
        // this through mHandler in 0.01 steps.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        getWindow().setAttributes(lp);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    }


    @OnClick(R.id.pay)
    public void onViewClicked() {
        // Nothing to buy until the goods have loaded.
        if (data == null) {
            return;
        }
        // Buying needs an address: without one the user is sent to AddressActivity and no popup
        // opens.
        if (data.getAddres() == null) {
            ToastUtils.showToast("请先添加收货地址");
            startActivity(AddressActivity.class);
            return;
        }

        // Lowers alpha in 0.01 steps about 4 ms apart until it is no longer above 0.5. Starting
        // from 1 this takes about 50 steps, roughly 200 ms. Each value is posted to mHandler
        // instead of being applied on this thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                while (alpha > 0.5f) {
                    try {
                        Thread.sleep(4);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    Message msg = mHandler.obtainMessage();
                    msg.what = 1;
                    alpha -= 0.01f;
                    msg.obj = alpha;
                    mHandler.sendMessage(msg);
                }
            }
        }).start();

        LayoutInflater inflater = LayoutInflater.from(mContext);
        // Inflated with no parent; the PopupWindow sizes it to full width and its content's
        // height.
        View views = inflater.inflate(R.layout.popupwindow_shopinfo, null);
        pop = new PopupWindow(views, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        pop.setFocusable(true);
        // On older Android versions a popup closes on outside touches only when it has a
        // background, which is why an empty BitmapDrawable is set.
        pop.setBackgroundDrawable(new BitmapDrawable());
        //点击外部消失
        pop.setOutsideTouchable(true);
        //设置可以点击
        pop.setTouchable(true);
        pop.setAnimationStyle(R.style.mypopwindow_anim_style);

        ImageView imageX = views.findViewById(R.id.image_x);
        ImageView imageTouxiang = views.findViewById(R.id.image_touxiang);
        TextView textMoney = views.findViewById(R.id.text_money);
        TextView textCity = views.findViewById(R.id.text_city);
        TextView pay = views.findViewById(R.id.pay);

        RequestOptions options = new RequestOptions()
                .transform(new MultiTransformation(new CenterCrop(), new RoundedCorners(10)));
        // Shows the first goods image, center-cropped with 10-pixel rounded corners; this needs at
        // least one goods image.
        Glide.with(mContext).load(data.getImg().getGoodsImgUrl().get(0)).apply(options).into(imageTouxiang);

        textMoney.setText(data.getGoodsInfo().getPrice());
        // The address is shown as province, city, area and remarks joined by spaces.
        textCity.setText(data.getAddres().getProvince() + " " + data.getAddres().getCity() + " " +
                data.getAddres().getArea() + " " + data.getAddres().getRemarks());
        imageX.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pop.dismiss();
            }
        });
        // Tapping the address opens AddressActivity to change it. When the user comes back,
        // onResume reloads the goods and, with them, the address.
        textCity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(AddressActivity.class);
                pop.dismiss();
            }
        });
        // Dismissing first starts the fade back, then showPay checks the SKU choice and sends the
        // order.
        pay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pop.dismiss();
                showPay();
            }
        });

        //在pop消失时触发
        pop.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Any dismissal, whether by the close icon, the address, pay or an outside touch,
                // raises alpha back to 1 in 0.01 steps about 4 ms apart. This reverses the dim
                // started in onViewClicked.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        while (alpha < 1f) {
                            try {
                                Thread.sleep(4);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                            Log.d("HeadPortrait", "alpha:" + alpha);
                            Message msg = mHandler.obtainMessage();
                            msg.what = 1;
                            alpha += 0.01f;
                            msg.obj = alpha;
                            mHandler.sendMessage(msg);
                        }
                    }
                }).start();
            }
        });
        RecyclerView recyclerView = views.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        List<OrderInfoBean.SkuBean> sku = data.getSku();
        // Every SKU is marked "0" and the choice cleared each time the popup opens; "1" marks the
        // chosen one.
        for (int i = 0; i < sku.size(); i++) {
            OrderInfoBean.SkuBean skuBean = sku.get(i);
            skuBean.setType("0");
        }
        sku_id = "";

        // The adapter shares the same sku list, so the type marks set below are what it draws.
        SkuAdapter adapter = new SkuAdapter(R.layout.item_sku);
        adapter.setNewData(sku);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.text_sku:
                        // Clears every mark, marks the tapped row and resets the data so the list
                        // redraws with exactly one SKU selected. Tapping the third row stores that
                        // row's id in sku_id.
                        for (int i = 0; i < sku.size(); i++) {
                            OrderInfoBean.SkuBean skuBean = sku.get(i);
                            skuBean.setType("0");
                        }
                        OrderInfoBean.SkuBean skuBean = sku.get(position);
                        skuBean.setType("1");
                        adapter.setNewData(sku);
                        sku_id = skuBean.getId();
                        break;
                }
            }
        });
        // Anchored at the bottom of the window, with no offset.
        pop.showAtLocation(views, Gravity.BOTTOM, 0, 0);
    }

    private void showPay() {
        // Without a SKU, a toast asks the user to pick one and nothing is sent.
        if (sku_id.equals("")) {
            ToastUtils.showToast("请选择分类");
            return;
        }
        showLoadingDialog();
        // The request needs the goods, the loaded address and the chosen SKU; data and its address
        // are already known to be non-null because the popup only opens then.
        HashMap<String, String> map = new HashMap<>();
        map.put("goods_id", goods_id);
        map.put("address_id", data.getAddres().getId());
        map.put("sku_id", sku_id);
        RetrofitCreateHelper.createApi(RedBag.class, Host.HOST).apiResponse("scoreBuy", map)
                .enqueue(new MyCall<APIResponse>() {
                    @Override
                    protected void onSuccess(Call<APIResponse> call, Response<APIResponse> response) {
                        // On success the server's own message is shown; the loading dialog closes
                        // on both the success and error paths.
                        ToastUtils.showToast(response.body().getMsg());
                        closeLoadingDialog();
                    }

                    @Override
                    protected void onError(Call<APIResponse> call, Throwable e) {
                        closeLoadingDialog();
                        if (e instanceof ResultException) {
                            ToastUtils.showToast(((ResultException) e).getMsg());
                        }
                    }
                });
    }
}
