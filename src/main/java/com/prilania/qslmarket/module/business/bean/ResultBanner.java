/*
 * Paged banner response: the outer data holds the page, perpage and total counts, and its inner
 * data holds the banner entries with link, picture, title, type and timestamps.
 */
package com.prilania.qslmarket.module.business.bean;

import com.prilania.qslmarket.base.BasicBean;

import java.util.List;

public class ResultBanner extends BasicBean {

    public DataBeanX data;

    public static class DataBeanX {

        public int page;
        public int perpage;
        public int total;
        public List<DataBean> data;

        public static class DataBean {

            public String created_at;
            public int id;
            public String link;
            public String pic;
            public String rn;
            public String title;
            public String type;
            public String updated_at;
        }
    }
}
