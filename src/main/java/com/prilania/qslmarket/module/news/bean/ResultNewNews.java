/*
 * Paged news response with the same page, perpage, total and nested data layout as ResultBanner.
 * Its entries add hot and recommend and drop link.
 */
package com.prilania.qslmarket.module.news.bean;

import com.prilania.qslmarket.base.BasicBean;

import java.util.List;

public class ResultNewNews extends BasicBean{

    public DataBeanX data;

    public static class DataBeanX {

        public int page;
        public int perpage;
        public int total;
        /**
         * The entries sit at data.data, two levels below the response.
         */
        public List<DataBean> data;

        public static class DataBean {

            public String created_at;
            public String hot;
            public int id;
            public String pic;
            public String recommend;
            public String rn;
            public String title;
            public String type;
            public String updated_at;
        }
    }
}
