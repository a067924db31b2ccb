/*
 * Response shape for asset totals: a list of entries, each holding an asset name plus market
 * value, area and project count. Every one of these values is a string with its own separate unit
 * string.
 */
package com.prilania.qslmarket.module.business.bean;

import com.prilania.qslmarket.base.BasicBean;

import java.util.List;

public class ResultAssetCollect extends BasicBean {

    public List<DataBean> data;


    public static class DataBean {

        public String assetName;
        /**
         * 总市值的单位
         */

        public String moneyUnit;
        /**
         * 总面积
         */

        public String totalArea;
        /**
         * 总项目量
         */

        public String totalNum;
        /**
         * 总市值
         */

        public String totalMoney;


        /**
         * 总项目量的单位
         */

        public String numUnit;


        /**
         * 总面积的单位
         */

        public String areaUnit;

    }
}
