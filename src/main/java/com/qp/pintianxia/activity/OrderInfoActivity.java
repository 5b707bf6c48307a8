/*
 * Shows one group-buy goods item, chosen by the "goods_id" intent extra, and lets the user join it
 * with a chosen SKU. Each onResume fetches the goods info and fills the name, price, rules, group
 * progress, an image banner with a page counter and tap-to-preview, a vertical list of detail
 * images and a horizontal row of member avatars. The pay button needs loaded data and a delivery
 * address, then opens a bottom popup for choosing a SKU while a background thread dims the window
 * through mHandler. The popup's pay button sends JoinGroupBuying with the order number, address id
 * and chosen sku_id, then opens CanYuActivity.
 */
package com.qp.pintianxia.activity;

import android.content.Intent;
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
import com.qp.pintianxia.adapter.OrderInfoAvararAdapter;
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

public class OrderInfoActivity extends BaseActivity {

    @BindView(R.id.title)
    TitleBar title;

    @BindView(R.id.text_name)
    TextView textName;
    @BindView(R.id.text_money)
    TextView textMoney;
    @BindView(R.id.text_num)
    TextView textNum;
    @BindView(R.id.text_guize)
    TextView textGuize;
    @BindView(R.id.recyclerView1)
    RecyclerView recyclerView1;
    @BindView(R.id.text_pin)
    TextView textPin;
    @BindView(R.id.ll_pin)
    LinearLayout llPin;
    @BindView(R.id.text_pinnum)
    TextView textPinnum;
    @BindView(R.id.text_pinnumber)
    TextView textPinnumber;
    @BindView(R.id.text_canshu)
    TextView textCanshu;
    @BindView(R.id.ll_canshu)
    LinearLayout llCanshu;
    /**
     * Stays null until the goods request succeeds; onViewClicked returns early while it is null,
     * so the popup is never built from missing data.
     */
    private OrderInfoBean data;
    @BindView(R.id.main_banner)
    Banner mainBanner;
    @BindView(R.id.text_tunumber)
    TextView textTunumber;
    private String goods_id;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_order_info;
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

    /**
     * Members of the current group, taken from the response and then padded with placeholder
     * entries so the avatar row also shows the open places.
     */
    private List<OrderInfoBean.GroupBuyingBean.UserBean> user;

    /**
     * Runs on every resume, not only on first start, so coming back from AddressActivity fetches
     * the goods again and picks up a newly added address.
     */
    @Override
    protected void onResume() {
        super.onResume();

        title.getLlLeft().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mListView.setNestedScrollingEnabled(false);
        WindowManager wm = this.getWindowManager();
        // Makes the banner square: on a display 1080 px wide its height is set to 1080 px.
        int width = wm.getDefaultDisplay().getWidth();
        ViewGroup.LayoutParams layoutParams = mainBanner.getLayoutParams();
        layoutParams.height = width;
        mainBanner.setLayoutParams(layoutParams);


        showLoadingDialog();
        Intent intent = getIntent();
        goods_id = intent.getStringExtra("goods_id");

        RetrofitCreateHelper.createApi(RedBag.class, Host.HOST).goodsInfo(goods_id).
                enqueue(new MyCall<APIResponse<OrderInfoBean>>() {
                    @Override
                    protected void onSuccess(Call<APIResponse<OrderInfoBean>> call, Response<APIResponse<OrderInfoBean>> response) {
                        // Every view below is filled from this single response, and the lists are
                        // built only after all of it has been read.
                        data = response.body().getData();

                        textName.setText(data.getGoodsInfo().getName());
                        textMoney.setText(data.getGoodsInfo().getPrice());


                        List<String> images = new ArrayList<>();
                        for (int i = 0; i < data.getImg().getGoodsImgUrl().size(); i++) {
                            images.add(data.getImg().getGoodsImgUrl().get(i));
                        }
                        mainBanner.setIndicatorGravity(BannerConfig.CENTER);
                        //设置图片集合
                        mainBanner.setImages(images);
                        //设置图片加载器
                        mainBanner.setImageLoader(new GlideImageLoader2());
                        //不开启自动轮播
                        mainBanner.isAutoPlay(false);
                        // The counter starts at "1/N" because the banner opens on its first image.
                        textTunumber.setText("1/" + data.getImg().getGoodsImgUrl().size());
                        mainBanner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                            @Override
                            public void onPageScrolled(int i, float v, int i1) {

                            }

                            @Override
                            public void onPageSelected(int i) {

                                // The page index is zero-based, so page 0 of 5 shows "1/5".
                                textTunumber.setText((i + 1) + "/" + data.getImg().getGoodsImgUrl().size());
                            }

                            @Override
                            public void onPageScrollStateChanged(int i) {

                            }
                        });
                        mainBanner.setOnBannerListener(new OnBannerListener() {
                            @Override
                            public void OnBannerClick(int i) {
                                // Preview opens at the tapped image and can page through the same
                                // URL list the banner shows.
                                ImagePreview.getInstance()
                                        //上下文
                                        .setContext(mContext)
                                        //从第几张图片开始，索引从0开始；
                                        .setIndex(i)
                                        //数据源
                                        .setImageList(data.getImg().getGoodsImgUrl())
                                        //开启预览
                                        .start();
                            }
                        });
                        mainBanner.start();

                        textGuize.setText(data.getRule());
                        textNum.setText(data.getGroupBuying().getPeople_num() + "人成团,还需要" + data.getGroupBuying().getSurplus_num() + "人即可拼团成功");


                        user = data.getGroupBuying().getUser();
                        infoImgUrl = data.getImg().getInfoImgUrl();
                        textPinnum.setText("已拼" + data.getGroupBuying().getGroup_times() + "件");
                        // The parameters block is made visible only when there is non-empty text;
                        // otherwise it keeps its layout visibility.
                        if (!data.getInfo().equals("")) {
                            llCanshu.setVisibility(View.VISIBLE);
                            textCanshu.setText(data.getInfo());
                        }

                        // The round in progress is one past the finished count: group_times "3"
                        // shows the 4th round.
                        int sl = Integer.parseInt(data.getGroupBuying().getGroup_times()) + 1;
                        textPinnumber.setText("当前正在进行第" + sl + "次拼团");
                        // Only status "0" counts as closed, which hides the group block and greys
                        // the label; any other value shows it in red.
                        if (data.getGoodsInfo().getGroup_status().equals("0")) {
                            llPin.setVisibility(View.GONE);
                            textPin.setText("未开启拼团");
                            textPin.setTextColor(mContext.getResources().getColor(R.color.c_999999));
                        } else {
                            llPin.setVisibility(View.VISIBLE);
                            textPin.setText("正在进行拼团");
                            textPin.setTextColor(mContext.getResources().getColor(R.color.red));
                        }

                        // 空位用 uid 为 "0" 的占位用户补齐
                        for (int i = 0; i < Integer.parseInt(data.getGroupBuying().getSurplus_num()); i++) {
                            // For example, surplus_num "2" appends two entries, so a group with
                            // three members shows five avatars.
                            OrderInfoBean.GroupBuyingBean.UserBean userBean = new OrderInfoBean.GroupBuyingBean.UserBean();
                            userBean.setUid("0");
                            user.add(userBean);
                        }
                        // Order matters: initAdapter reads infoImgUrl and MyinitAdapter reads the
                        // padded user list, both set just above.
                        initAdapter();
                        MyinitAdapter();
                        closeLoadingDialog();
                    }

                    @Override
                    protected void onError(Call<APIResponse<OrderInfoBean>> call, Throwable e) {
                        closeLoadingDialog();
                        // MyCall hands every failure on as a ResultException, so its message
                        // is shown; the page stays unfilled.
                        if (e instanceof ResultException) {
                            ToastUtils.showToast(((ResultException) e).getMsg());
                        }
                    }
                });



    }

    /**
     * Binds the padded member list, placeholders included, to a horizontal list in recyclerView1.
     */
    private void MyinitAdapter() {
        OrderInfoAvararAdapter orderInfoAvararAdapter = new OrderInfoAvararAdapter(R.layout.item_touxiang);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView1.setLayoutManager(linearLayoutManager);
        orderInfoAvararAdapter.setNewData(user);
        recyclerView1.setAdapter(orderInfoAvararAdapter);
    }

    /**
     * Shows the detail images in a vertical list in mListView, then calls the base implementation;
     * infoImgUrl must already be set by the goods response.
     */
    @Override
    protected void initAdapter() {
        mAdapter = new OrderInfoAdapter(R.layout.item_orderinfo);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mListView.setLayoutManager(linearLayoutManager);
        mAdapter.setNewData(infoImgUrl);
        mListView.setAdapter(mAdapter);
        super.initAdapter();
    }

    /**
     * A new popup and content view are built on each pay tap; the dismiss listener and showPay
     * reach this one through these fields.
     */
    private PopupWindow pop;
    private View contentView;
    private List<OrderInfoBean.SkuBean> sku;
    /**
     * An empty string means no SKU is chosen; showPay refuses to send the request in that case,
     * and the dismiss listener resets it.
     */
    private String sku_id = "";

    private PopupWindow popupWindow;
    /**
     * The current dim level, shared between the UI thread and the fade threads: it steps down by
     * 0.01 toward 0.5 when the popup opens and back up to 1.0 when it closes.
     */
    private float alpha = 1.0f;
    private List<OrderInfoBean.ImgBean.InfoImgUrlBean> infoImgUrl;
    /**
     * Built while the activity is constructed on the main thread, so messages posted by the fade
     * threads are handled there; only what == 1 is acted on, with msg.obj as the new alpha.
     */
    Handler mHandler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            if (msg.what == 1) {
                backgroundAlpha((float) msg.obj);
            }
        }
    };

    /**
     * 设置屏幕的背景透明度
     *
     * @param bgAlpha
     */
    public void backgroundAlpha(float bgAlpha) {
        // Changing the window's alpha and adding the dim-behind flag dims the page while the popup
        // covers its lower part.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha;

        getWindow().setAttributes(lp);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    }


    /**
     * Tapping pay requires loaded goods and an address; without an address it sends the user to
     * AddressActivity and does not open the popup.
     */
    @OnClick(R.id.pay)
    public void onViewClicked() {
        // Nothing to join until the goods have loaded.
        if (data == null) {
            return;
        }
        if (data.getAddres()==null){
            ToastUtils.showToast("请先添加收货地址");
            startActivity(AddressActivity.class);
            return;
        }

        // Fades the page from 1.0 to 0.5 in 0.01 steps every 4 ms, about 50 steps or 200 ms, each
        // step posted to mHandler because only the main thread may change the window.
        new Thread(new Runnable() {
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

        contentView = LayoutInflater.from(mContext).inflate(R.layout.popupwindow_shopinfo, null);
        pop = new PopupWindow(contentView,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        pop.setFocusable(true);
        // A background drawable is set together with setOutsideTouchable and setFocusable so that
        // taps outside the popup dismiss it.
        pop.setBackgroundDrawable(new BitmapDrawable());
        pop.setOutsideTouchable(true);
        pop.setTouchable(true);
        pop.setAnimationStyle(R.style.mypopwindow_anim_style);

        ImageView imageX = contentView.findViewById(R.id.image_x);
        ImageView imageTouxiang = contentView.findViewById(R.id.image_touxiang);
        TextView textMoney = contentView.findViewById(R.id.text_money);
        TextView textCity = contentView.findViewById(R.id.text_city);
        TextView pay = contentView.findViewById(R.id.pay);
        textMoney.setText(data.getGoodsInfo().getPrice());

        RequestOptions options1 = new RequestOptions().transform(new MultiTransformation(new CenterCrop(), new RoundedCorners(10)));
        // The first banner image is used as the popup thumbnail, center-cropped with rounded
        // corners.
        Glide.with(mContext).load(data.getImg().getGoodsImgUrl().get(0)).apply(options1).into(imageTouxiang);
        textCity.setText(data.getAddres().getProvince() + " " + data.getAddres().getCity() + " " + data.getAddres().getArea() + " " + data.getAddres().getRemarks());
        imageX.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pop.dismiss();
            }
        });
        // Tapping the address closes the popup and opens AddressActivity; onResume then reloads
        // the goods with the chosen address.
        textCity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pop.dismiss();
                startActivity(AddressActivity.class);
            }
        });

        pay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPay();
            }
        });

        // Every dismissal, whether by close button, outside tap, address tap or a finished
        // request, fades the page back to 1.0 and clears the SKU choice, so the next popup starts
        // unselected.
        pop.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                new Thread(new Runnable() {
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

                for (int i = 0; i < sku.size(); i++) {
                    sku.get(i).setType("0");
                }
                sku_id="";
            }
        });


        RecyclerView recyclerView = contentView.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Type "0" marks an unselected SKU and "1" the selected one; all start unselected.
        sku = data.getSku();
        for (int i = 0; i < sku.size(); i++) {
            sku.get(i).setType("0");
        }
        SkuAdapter skuAdapter = new SkuAdapter(R.layout.item_sku);
        skuAdapter.setNewData(sku);
        recyclerView.setAdapter(skuAdapter);
        skuAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Single choice: every SKU is reset, then only the tapped one is marked. Tapping
                // position 2 leaves only index 2 at "1" and stores its id in sku_id; setNewData
                // redraws the list.
                if (view.getId() == R.id.text_sku) {
                    for (int i = 0; i < sku.size(); i++) {
                        sku.get(i).setType("0");
                    }
                    OrderInfoBean.SkuBean skuBean = sku.get(position);
                    skuBean.setType("1");
                    skuAdapter.setNewData(sku);
                    sku_id = skuBean.getId();
                }
            }
        });

        // Anchored to the bottom of the screen with no offset.
        pop.showAtLocation(contentView, Gravity.BOTTOM, 0, 0);
    }

    /**
     * Sends the join request with the order number, the address id and the chosen SKU; it is
     * reached only from the popup, so data and its address are already set.
     */
    private void showPay() {
        if (sku_id.equals("")){
            ToastUtils.showToast("请选择分类");
            return;
        }
        showLoadingDialog();
        HashMap<String, String> map = new HashMap<>();
        map.put("order_sn", data.getOrder_sn());
        map.put("address_id", data.getAddres().getId());
        map.put("sku_id", sku_id);

        RetrofitCreateHelper.createApi(RedBag.class, Host.HOST).apiResponse("JoinGroupBuying", map).
                enqueue(new MyCall<APIResponse>() {
                    @Override
                    protected void onSuccess(Call<APIResponse> call, Response<APIResponse> response) {
                        // Dismissing first fires the listener above, which restores the window
                        // alpha and clears sku_id before CanYuActivity opens.
                        pop.dismiss();
                        ToastUtils.showToast(response.body().getMsg());
                        startActivity(CanYuActivity.class);
                        closeLoadingDialog();
                    }

                    @Override
                    protected void onError(Call<APIResponse> call, Throwable e) {
                        // The popup is also closed on failure, so a retry starts from a fresh
                        // popup with no SKU chosen.
                        pop.dismiss();
                        closeLoadingDialog();
                        if (e instanceof ResultException) {
                            ToastUtils.showToast(((ResultException) e).getMsg());
                        }
                    }
                });
    }


}
