/*
 * Retrofit service interface for the backend: each method binds an HTTP verb and a relative path
 * and returns an RxJava Observable that emits the response parsed into the named bean class.
 * Retrofit's Observables are cold, so nothing is sent until subscription and each new subscription
 * sends the request again. Headers come from @Header or @HeaderMap, request bodies are string maps
 * serialized by the converter set on the Retrofit instance, and query values come from @Query or
 * @QueryMap.
 */
package com.prilania.qslmarket.common.net;

import com.prilania.qslmarket.base.BasicBean;
import com.prilania.qslmarket.module.business.bean.ResultAssetCollect;
import com.prilania.qslmarket.module.business.bean.ResultBanner;
import com.prilania.qslmarket.module.business.bean.ResultGetMyAsset;
import com.prilania.qslmarket.module.business.bean.ResultRecommendAsset;
import com.prilania.qslmarket.module.business.bean.ResultRoundRecommend;
import com.prilania.qslmarket.module.business.bean.RltCheckVersion;
import com.prilania.qslmarket.module.business.bean.RltGetWorkingKey;
import com.prilania.qslmarket.module.mine.bean.ResultUnreadCount;
import com.prilania.qslmarket.module.news.bean.ResultAssetCategroy;
import com.prilania.qslmarket.module.news.bean.ResultCalcSync;
import com.prilania.qslmarket.module.news.bean.ResultNewNews;
import com.prilania.qslmarket.module.news.bean.ResultPlan;
import com.prilania.qslmarket.module.news.bean.ResultReport;
import com.prilania.qslmarket.module.rankboard.bean.ResultRankList;
import com.prilania.qslmarket.module.start.bean.ResultCheckAuth;
import com.prilania.qslmarket.module.start.bean.ResultCheckToken;
import com.prilania.qslmarket.module.start.bean.ResultGetVerifyCode;
import com.prilania.qslmarket.module.start.bean.ResultLogin;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

/**
 * Paths carry no leading slash, so Retrofit resolves them against the base URL's path instead of
 * the host root.
 */
public interface INetApiService {

    /**
     * 登录
     */
    @POST("login")
    Observable<ResultLogin> login(@HeaderMap Map<String, String> headMap, @Body Map<String, String> bodyMap);

    /**
     * 登出
     */
    @GET("logout")
    Observable<ResultLogin.DataBean> getLogout();

    /**
     * 检查token
     */
    @GET("checkToken")
    Observable<ResultCheckToken> checkToken(@Header("token") String token);

    /**
     * 获取验证码
     */
    @POST("member/api/msg/sendCode")
    Observable<ResultGetVerifyCode> sendCode(@HeaderMap Map<String, String> headMap, @Body Map<String, String> bodyMap);

    /**
     * 校验验证码
     */
    @POST("member/api/msg/verifyCode")
    Observable<BasicBean> verifyCode(@Body Map<String, String> bodyMap);

    /**
     * 检查版本信息
     */
    @GET("checkVersion")
    Observable<RltCheckVersion> checkVersion(@HeaderMap Map<String, String> headMap,
                                             @Query("version") String version,
                                             @Query("client") String client);
    /**
     * 行情列表页-询单模块-推荐资产
     */
    @GET("market/market/recommend-asset")
    Observable<ResultRecommendAsset> getRecommendAsset();

    /**
     * 行情列表页-媒体模块-行情动态
     */
    @GET("cms/api/report/hot")
    Observable<ResultReport> getHotReport();

    /**
     * 行情列表页-媒体模块-热点资讯
     */
    @GET("cms/api/hot_news")
    Observable<ResultNewNews> getHotNews();

    /**
     * 行情资讯页-新闻快讯
     */
    @GET("cms/api/new_news")
    Observable<ResultNewNews> getNewNews();

    /**
     * 行情中轮播图
     */
    @GET("cms/api/banner")
    Observable<ResultBanner> getBanner(@Query("type")String type);

    /**
     * 行情中资产分布基本情况数据接口
     */
    @GET("basic/api/basicproject/categroy/statis")
    Observable<ResultAssetCategroy> getAssetCategroy(@Query("cityCode")String cityCode, @Query("codeType") String codeType);

    /**
     * 获取规划数据
     */
    @GET("cms/api/plan")
    Observable<ResultPlan> getPlan(@Query("baiducode") String districtCode);

    /**
     * 客户信息列表
     */
    @GET("market/market/asset-collect")
    Observable<ResultAssetCollect> getAssetCollect();

    /**
     * 运营商列表
     */
    @GET("rankboard/operator/list")
    Observable<ResultRankList> getOperatorList(@QueryMap Map<String, String> params);

    /**
     * 业主列表
     */
    @GET("rankboard/owner/list")
    Observable<ResultRankList> getOwnerList(@QueryMap Map<String, String> params);

    /**
     * 投资人列表
     */
    @GET("rankboard/investor/list")
    Observable<ResultRankList> getInvestorList(@QueryMap Map<String, String> params);

    /**
     * 获取资产周围列表
     */
    @POST("search/api/market/recommend/distance")
    Observable<ResultRoundRecommend> getRondRecommend(@Body Map<String, String> bodyMap);

    /**
     * 获取轮播图
     */
    @GET("cms/api/top_news")
    Observable<ResultNewNews> getTopNews();

    @GET("signed/api/yjy/getWorkingKey")
    Observable<RltGetWorkingKey> getWorkingKey(@Query("memberId") String memberId);

    /**
     * Posts the body map to the calcSync route and emits the parsed ResultCalcSync.
     */
    @POST("geo/api/streamming/calcSync")
    Observable<ResultCalcSync> getCalcSync(@Body Map<String, String> bodyMap);

    /**
     * Both getReport overloads hit the same route; this one sends no type, the other adds it as a
     * query parameter, and calling that one with null yields the same request as this one.
     */
    @GET("cms/api/report")
    Observable<ResultReport> getReport();

    @GET("cms/api/report")
    Observable<ResultReport> getReport(@Query("type") String type);
    /**
     * Unread count for one member, identified by the memberId query parameter.
     */
    @GET("member/api/msg/unreadCount")
    Observable<ResultUnreadCount> getUnreadCount(@Query("memberId") String memberId);

    /**
     * Takes no parameters; parsed into the same ResultNewNews bean as the other news lists.
     */
    @GET("cms/api/guide_news")
    Observable<ResultNewNews> getGuideNews();

    /**
     * Here the member id travels in a cricUserId header, not the query, alongside the posted type
     * map; Retrofit skips a header whose value is null.
     */
    @POST("market/market/myasset")
    Observable<ResultGetMyAsset> getMyAsset(@Header("cricUserId") String memberId, @Body Map<String, String> typeMap);

    /**
     * Retrofit URL-encodes the mobile value into the query string.
     */
    @GET("member/prove/check")
    Observable<ResultCheckAuth> checkAuth(@Query("mobile")String mobile);
}
