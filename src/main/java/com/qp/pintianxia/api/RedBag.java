/*
 * Declares the app's Retrofit endpoints, each a POST under /api whose body is parsed into
 * APIResponse, typed with the payload where one is expected. Methods marked FormUrlEncoded send
 * Field or FieldMap values as a form body, while the others send an empty body. Several methods
 * take the endpoint name as a Path segment, so one signature serves many endpoints; for example,
 * RechargeOption("abc") posts to /api/abc. Each method returns an unexecuted Call that the caller
 * must execute or enqueue once. Raw APIResponse is used where only the status matters.
 */
package com.qp.pintianxia.api;

import com.qp.pintianxia.bean.AvararBean;
import com.qp.pintianxia.bean.BankInfoBean;
import com.qp.pintianxia.bean.BannerBean;
import com.qp.pintianxia.bean.CanYuBean;
import com.qp.pintianxia.bean.CategoryListBean;
import com.qp.pintianxia.bean.ChongZhiBean;
import com.qp.pintianxia.bean.ChongZhiInfoBean;
import com.qp.pintianxia.bean.ChongZhiListBean;
import com.qp.pintianxia.bean.CityListBean;
import com.qp.pintianxia.bean.DingDanBean;
import com.qp.pintianxia.bean.GunDongBean;
import com.qp.pintianxia.bean.JiFenBean;
import com.qp.pintianxia.bean.JiFenListBean;
import com.qp.pintianxia.bean.LoginBean;
import com.qp.pintianxia.bean.NoticeBean;
import com.qp.pintianxia.bean.OrderBean;
import com.qp.pintianxia.bean.OrderInfoBean;
import com.qp.pintianxia.bean.ShouYiBean;
import com.qp.pintianxia.bean.ShuoMingBean;
import com.qp.pintianxia.bean.SouSuoBean;
import com.qp.pintianxia.bean.TeamBean;
import com.qp.pintianxia.bean.TiXianBean;
import com.qp.pintianxia.bean.TuiGuangBean;
import com.qp.pintianxia.bean.UpDateBean;
import com.qp.pintianxia.bean.UrlBean;
import com.qp.pintianxia.bean.UserBalanceBean;
import com.qp.pintianxia.bean.UserInfoBean;
import com.qp.pintianxia.bean.WithdrawListBean;
import com.qp.pintianxia.bean.XiaJiBean;
import com.qp.pintianxia.bean.ZhongJiangBean;
import com.qp.pintianxia.okhttp.APIResponse;

import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Path;

/**
 * 接口定义
 */
public interface RedBag {
    /**
     * 轮播图
     */
    @POST("/api/getBannerList")
    Call<APIResponse<List<BannerBean>>> banner_list();


    /**
     * 通知
     */
    @POST("/api/getNoticeList")
    Call<APIResponse<List<NoticeBean>>> notice_list();
    /**
     * 积分商品列表
     */
    @FormUrlEncoded
    @POST("/api/goodsScoreList")
    Call<APIResponse<JiFenListBean>> goodsScoreList(@FieldMap HashMap<String, String> params);

    /**
     * 商品列表
     */
    @FormUrlEncoded
    @POST("/api/goodsList")
    Call<APIResponse<OrderBean>> goodsList(@FieldMap HashMap<String, String> params);

    /**
     * 积分兑换商品详情
     */
    @FormUrlEncoded
    @POST("/api/goodsScoreInfo")
    Call<APIResponse<OrderInfoBean>> goodsScoreInfo(@Field("goods_id") String goodsId);


    /**
     * 商品详情
     */
    @FormUrlEncoded
    @POST("/api/goodsInfo")
    Call<APIResponse<OrderInfoBean>> goodsInfo(@Field("goods_id") String goodsId);


    /**
     * 滚动
     */
    @POST("/api/getWinList")
    Call<APIResponse<List<GunDongBean>>> getWinList();

    /**
     * 充值选项
     */
    @POST("/api/{url}")
    Call<APIResponse<List<ChongZhiListBean>>> RechargeOption(@Path("url") String url);
    /**
     * 分类列表
     */
    @POST("/api/categoryList")
    Call<APIResponse<List<CategoryListBean>>> categoryList();

    /**
     * 推广海报
     */
    @POST("/api/extensionPoster")
    Call<APIResponse<TuiGuangBean>> extensionPoster();


    /**
     * 我的余额
     */
    @POST("/api/userBalance")
    Call<APIResponse<UserBalanceBean>> userBalance();
    /**
     * 修改密码验证码
     */
    @FormUrlEncoded
    @POST("/api/editPwdSendCode")
    Call<APIResponse> editPwdSendCode(@Field("type") String type);

    /**
     * 登录验证码
     */
    @FormUrlEncoded
    @POST("/api/loginSendCode")
    Call<APIResponse> loginSendCode(@Field("account") String account);
    /**
     * 登录
     */
    @FormUrlEncoded
    @POST("/api/login")
    Call<APIResponse<LoginBean>> login(@Field("account") String account, @Field("password") String password);

    /**
     * 验证码登录
     */
    @FormUrlEncoded
    @POST("/api/mobileLogin")
    Call<APIResponse<LoginBean>> mobileLogin(@Field("account") String account, @Field("code") String code);

    /**
     * 说明信息
     */
    @FormUrlEncoded
    @POST("/api/getInfo")
    Call<APIResponse<ShuoMingBean>> getInfo(@Field("type") String type);

    /**
     * 我的参与
     */
    @FormUrlEncoded
    @POST("/api/userParticipate")
    Call<APIResponse<List<CanYuBean>>> userParticipate(@FieldMap HashMap<String, String> params);
    /**
     * 官方充值信息
     */
    @POST("/api/officialRechargeInfo")
    Call<APIResponse<ChongZhiInfoBean>> officialRechargeInfo();

    /**
     * 充值列表
     */
    @POST("/api/RechargeList")
    Call<APIResponse<List<ChongZhiBean>>> RechargeList();

    /**
     * 我的团队
     */
    @FormUrlEncoded
    @POST("/api/userTeam")
    Call<APIResponse<TeamBean>> userTeam(@Field("lastid") String lastid);
    /**
     * 下级团队
     */
    @FormUrlEncoded
    @POST("/api/userTeamtwo")
    Call<APIResponse<XiaJiBean>> userTeamtwo(@FieldMap HashMap<String, String> params);

    /**
     * 我的订单
     */
    @FormUrlEncoded
    @POST("/api/userOrder")
    Call<APIResponse<List<DingDanBean>>> userOrder(@FieldMap HashMap<String, String> params);

    /**
     * 我的收益
     */
    @FormUrlEncoded
    @POST("/api/userProfit")
    Call<APIResponse<List<ShouYiBean>>> userProfit(@FieldMap HashMap<String, String> params);
    /**
     * 中奖记录
     */
    @POST("/api/userWinRecord")
    Call<APIResponse<ZhongJiangBean>> userWinRecord();

    /**
     * 积分
     */
    @POST("/api/scoreSectionList")
    Call<APIResponse<JiFenBean>> scoreSectionList();

    /**
     * 提现手续费
     */
    @POST("/api/userWithdrawalFee")
    Call<APIResponse<TiXianBean>> userWithdrawalFee();

    /**
     * 用户地址
     */
    @POST("/api/userAddress")
    Call<APIResponse<CityListBean>> userAddress();
    /**
     * 充值
     */
    @FormUrlEncoded
    @POST("/api/userRecharge")
    Call<APIResponse<UrlBean>> userRecharge(@FieldMap HashMap<String, String> params);
    /**
     * 版本
     */
    @FormUrlEncoded
    @POST("/api/version")
    Call<APIResponse<UpDateBean>> version(@FieldMap HashMap<String, String> params);

    /**
     * 银行卡
     */
    @POST("/api/userBankCard")
    Call<APIResponse<BankInfoBean>> userBankCard();
    /**
     * 用户信息
     */
    @POST("/api/userInfo")
    Call<APIResponse<UserInfoBean>> userInfo();
    /**
     * 头像列表
     */
    @POST("/api/avararList")
    Call<APIResponse<List<AvararBean>>> avararList();

    /**
     * 搜索
     */
    @FormUrlEncoded
    @POST("/api/{url}")
    Call<APIResponse<SouSuoBean>> searchGoods(@Path("url") String url, @FieldMap HashMap<String, String> params);
    /**
     * 账单流水
     */
    @FormUrlEncoded
    @POST("/api/{url}")
    Call<APIResponse<WithdrawListBean>> userBillflow(@Path("url") String url, @Field("lastid") String lastid);

    /**
     * 通用请求
     */
    @POST("/api/{url}")
    Call<APIResponse> apiResponse(@Path("url") String url);

    /**
     * Generic form post for any endpoint named by url. FormUrlEncoded is required here because
     * Retrofit rejects FieldMap without it. Each map entry becomes one form field, and a null key
     * or value in the map makes Retrofit throw when the request is built. An empty map yields an
     * empty form body. The overload above covers endpoints that take no fields.
     */
    @FormUrlEncoded
    @POST("/api/{url}")
    Call<APIResponse> apiResponse(@Path("url") String url, @FieldMap HashMap<String, String> params);
}
