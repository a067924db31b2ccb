/*
 * Recommendation response whose data groups assets into five lists, all sharing the AssetBean
 * shape. Gson fills each list from a JSON key that is set through @SerializedName.
 */
package com.prilania.qslmarket.module.business.bean;

import com.prilania.qslmarket.base.BasicBean;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ResultRecommendAsset extends BasicBean{

    public DataBean data;

    public static class DataBean {
        /**
         * For Gson the Java field name is ignored, so the annotation's key must match the server's
         * key exactly.
         */
        @SerializedName("为你推荐")
        public List<AssetBean> recommendAsset;
        @SerializedName("商场项目优选")
        public List<AssetBean> marketAsset;
        @SerializedName("酒店项目优选")
        public List<AssetBean> hotelAsset;
        @SerializedName("写字楼项目优选")
        public List<AssetBean> officeBuildingAsset;
        @SerializedName("全部待交易项目")
        public List<AssetBean> watingTradeAsset;

        /**
         * BusinessParentBean also holds this type, either as a single asset or as a list.
         */
        public static class AssetBean {

            public int id;
            public String picUrl;
            public String area;
            public String assetName;
            public String price;
            public String priceUnit;
            public String typeName;
            public String transType;
            public float star;
            public boolean isNew;
            public List<String> labels;
            public List<String> assetType;
        }
    }
}
