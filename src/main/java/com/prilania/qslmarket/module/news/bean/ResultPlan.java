/*
 * Paged planning-document response with the same page, perpage, total and nested list layout. Each
 * entry adds area and city ids and names, a source plan id, and PDF and Word links.
 */
package com.prilania.qslmarket.module.news.bean;

import com.prilania.qslmarket.base.BasicBean;

import java.util.List;

public class ResultPlan extends BasicBean {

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

            public String areaid;
            public String areaname;
            public String cityid;
            public String cityname;
            public String created_at;
            public String hot;
            public int id;
            public String pdflink;
            public String pic;
            public String rn;
            public String source_plan_id;
            public String title;
            public String type;
            public String updated_at;
            public String wordlink;
        }
    }
}
