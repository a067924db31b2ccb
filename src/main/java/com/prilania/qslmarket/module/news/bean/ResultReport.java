/*
 * Paged report response with the same nested page layout as the news beans. Unlike them, it does
 * not extend BasicBean and declares its own responseCode and responseMsg fields.
 */
package com.prilania.qslmarket.module.news.bean;

import java.util.List;

public class ResultReport {

    public DataBeanX data;
    public String responseCode;
    public String responseMsg;

    public static class DataBeanX {

        public int page;
        public int perpage;
        public int total;
        public List<DataBean> data;

        public static class DataBean {

            /**
             * A plain string, with no format given by the code.
             */
            public String content;
            public String created_at;
            public String hot;
            public int id;
            public String pic;
            public String rn;
            public String source_report_id;
            public String title;
            public String type;
            public String updated_at;
        }
    }
}
