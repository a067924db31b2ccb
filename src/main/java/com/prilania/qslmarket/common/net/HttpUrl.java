/*
 * Static table of server addresses: the API and payment gateway bases, and H5 web-page URLs made
 * by appending routes to H5_BASE_URL. The fields are public and not final, and the page constants
 * are concatenated once during class initialization in declaration order, so reassigning
 * H5_BASE_URL later leaves them pointing at the old base. The three methods instead build their
 * URLs at call time from current values, including the logged-in account and the stored map
 * coordinates.
 */
package com.prilania.qslmarket.common.net;

import android.net.Uri;

import com.prilania.qslmarket.common.utils.AccountUtil;
import com.prilania.qslmarket.common.utils.baidumap.BdMapConst;

public class HttpUrl {

  public static String BASE_API_URL = "https://api.market.example";
  // Payment SDK gateway handed to the SDK as its base URL; must end with acquirer/interact.
  public static String EVDETRA_BASE_URL = "https://pay.market.example/acquirer/interact";
  public static String H5_BASE_URL = "https://h5.market.example/#";



  // --------------------------搜索---------------------
    public static String H5_SEARCH = H5_BASE_URL + "/search";

    // --------------------------首页---------------------
    public static String H5_SEEK_INVESTOR = H5_BASE_URL + "/business/investor-seek";
    public static String H5_SEEK_PROVIDER = H5_BASE_URL + "/business/provider-seek";

    /**
     * Same list route filtered by transType; these four constants differ only in that value (0, 1,
     * 3, 4).
     */
    public static String H5_ZICHAN = H5_BASE_URL + "/projects/not?transType=0";
    public static String H5_GUQUAN = H5_BASE_URL + "/projects/not?transType=1";
    public static String H5_RONGZI = H5_BASE_URL + "/projects/not?transType=3";
    public static String H5_JINYINGQUAN = H5_BASE_URL + "/projects/not?transType=4";

    /**
     * Same list route filtered by proType instead, with values 2, 1 and 3.
     */
    public static String H5_JIUDIAN = H5_BASE_URL + "/projects/not?&proType=2";
    public static String H5_SHANGYE = H5_BASE_URL + "/projects/not?&proType=1";
    public static String H5_BANGONG = H5_BASE_URL + "/projects/not?&proType=3";

    /**
     * A longitude of exactly 0 counts as no location and yields the bare map page; otherwise both
     * coordinates are appended, e.g. longitude 121.5 and latitude 31.2 give
     * /project/map?longitude=121.5&latitude=31.2 after the H5 base.
     */
    public static String getMapUrl() {
        if (BdMapConst.LONGITUDE == 0) {
            return H5_BASE_URL + "/project/map";
        }
        return H5_BASE_URL + "/project/map?longitude=" + BdMapConst.LONGITUDE + "&latitude=" + BdMapConst.LATITUDE;
    }

    /**
     * Detail routes such as this one and the plan, report and info detail URLs end with a slash so
     * an identifier can be appended as the last path segment.
     */
    public static String H5_PROJECT_DETAIL = H5_BASE_URL + "/project/detail/";
    public static String H5_PROJECT_NOT = H5_BASE_URL + "/projects/not";
    public static String H5_PROJECT_DONE = H5_BASE_URL + "/projects/done";
    /**
     * Coordinates are inserted as given, without encoding, and type=project is added; e.g.
     * ("121.5", "31.2") gives /project/map?longitude=121.5&latitude=31.2&type=project.
     */
    public static String getMapProjectUrl(String longitude, String latitude) {
        return H5_BASE_URL + "/project/map?longitude=" + longitude + "&latitude=" + latitude + "&type=project";
    }

    public static String creteProjectUrl() {
        // Requires a logged-in account; a null memberBean throws. Name and mobile are URL-encoded.
        return H5_BASE_URL + "/commercial/create?name="+Uri.encode(AccountUtil.getInstance().memberBean.name)+"&mobile="+Uri.encode(AccountUtil.getInstance().memberBean.mobile);
    }
    // --------------------------会员中心---------------------
    public static String H5_MINE_FOLLOW = H5_BASE_URL + "/mine/follow";
    
    // --------------------------资讯---------------------
    public static String H5_ASSET_MAP = H5_BASE_URL + "/information/asset-map";
    public static String H5_ASSET_DIC = H5_BASE_URL + "/information/asset-dict";
    public static String H5_PLAN = H5_BASE_URL + "/information/plan-guide";
    public static String H5_PLAN_DETAIL = H5_BASE_URL + "/information/plan-guide/";
    public static String H5_MARKET_NEWS = H5_BASE_URL + "/information/market-news";
    public static String H5_TRADE_REPORT = H5_BASE_URL + "/information/trade-report";
    public static String H5_TRADE_REPORT_DETAIL = H5_BASE_URL + "/information/trade-report/";
    public static String H5_INFO_DETAIL = H5_BASE_URL + "/information/info-detail/";

    // --------------------------入驻第一步---------------------
    public static String H5_AGREEMENT = H5_BASE_URL + "/agreement";

    // --------------------------注册---------------------
    public static String H5_IDENTITY_AUTH = H5_BASE_URL + "/register/";
    public static String H5_WAITING_AUTH = H5_BASE_URL + "/status-page/2";

    // --------------------------关于我们---------------------
    public static String H5_ABOUT_US = H5_BASE_URL + "/aboutus";

    /**
     * Trade report list preset to type 0, 1 or 2; the plain H5_TRADE_REPORT carries no type
     * parameter.
     */
    public static String H5_TRADE_REPORT_0 = H5_BASE_URL + "/information/trade-report?type=0";
    public static String H5_TRADE_REPORT_1 = H5_BASE_URL + "/information/trade-report?type=1";
    public static String H5_TRADE_REPORT_2 = H5_BASE_URL + "/information/trade-report?type=2";

    public static String H5_MY_PROJECTS = H5_BASE_URL + "/mine/projects";
    public static String H5_MSG = H5_BASE_URL + "/user/msg";
    public static String H5_CREATE = H5_BASE_URL + "upload/card";

    // --------------------------注册入口---------------------
    public static String H5_REGISTERENTRY = H5_BASE_URL + "/register/";
    public static String H5_INVESTOR_AUTH = H5_BASE_URL + "/RegisterInfo/1";
    public static String H5_AGENT_AUTH = H5_BASE_URL + "/RegisterInfo/2";

    // --------------------------商城订单---------------------
    public static String H5_PAY_SUCEESS = H5_BASE_URL + "/commercial/pay/result/1";
    /**
     * The two pay result pages differ only in the final segment: 1 for the success constant, 2 for
     * the failure one.
     */
    public static String H5_PAY_FAIL = H5_BASE_URL + "/commercial/pay/result/2";
    public static String H5_ORDER = H5_BASE_URL + "/order";
    
}
