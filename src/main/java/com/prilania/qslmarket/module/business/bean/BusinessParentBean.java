/*
 * Holder for one business-page entry that carries a list of recommended assets, a single asset or
 * a round recommendation, depending on which constructor built it. The fields that constructor
 * does not set start null.
 */
package com.prilania.qslmarket.module.business.bean;

import java.util.ArrayList;
import java.util.List;

public class BusinessParentBean {

    public List<ResultRecommendAsset.DataBean.AssetBean> assetBeans;
    public ResultRecommendAsset.DataBean.AssetBean assetBean;
    public ResultRoundRecommend roundRecommendBean;

    //策略推荐
    public static class StrategyBean{}
    
    /**
     * Starts null, because no constructor fills it.
     */
    public ArrayList<StrategyBean> strategyBeans;
    
    public BusinessParentBean(List<ResultRecommendAsset.DataBean.AssetBean> assetBeans) {
        this.assetBeans = assetBeans;
    }
    
    public BusinessParentBean(ResultRecommendAsset.DataBean.AssetBean assetBean) {
        this.assetBean = assetBean;
    }

    public BusinessParentBean(ResultRoundRecommend roundRecommendBean) {
        this.roundRecommendBean = roundRecommendBean;
    }

    /**
     * Leaves every field null.
     */
    public BusinessParentBean() {
    }
}
