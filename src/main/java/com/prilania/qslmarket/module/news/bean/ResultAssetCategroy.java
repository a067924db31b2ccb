/*
 * List response of asset categories, each with an id and name, heat values, an item count and a
 * total area. The heat shares are doubles, while the area stays a string.
 */
package com.prilania.qslmarket.module.news.bean;

import com.prilania.qslmarket.base.BasicBean;

import java.util.List;

public class ResultAssetCategroy extends BasicBean {

    public List<DataBean> data;

    public static class DataBean {
        public int typeId;
        public String typeName;
        /**
         * 楼盘所占各类型的热度占比
         */
        public double percent;
        /**
         * 各类型的热度总值
         */
        public int heat;
        /**
         * 楼盘的数量
         */
        public int num;
        /**
         * 各类型的总值的热度比例
         */
        public double heatRate;
        /**
         * 各类型楼盘的总占地面积
         */
        public String totalbuildingArea;
    }
}
