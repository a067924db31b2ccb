/*
 * Calculation response whose data holds a task number and a result. The result's subject_list
 * gives named places with city, district, area, level, types and coordinates.
 */
package com.prilania.qslmarket.module.news.bean;

import com.prilania.qslmarket.base.BasicBean;

import java.util.List;

public class ResultCalcSync extends BasicBean{

    public DataBean data;

    public static class DataBean {

        public ResultBean result;
        public String taskNo;

        public static class ResultBean {
            public List<SubjectListBean> subject_list;

            public static class SubjectListBean {

                public String area;
                public String city;
                public String district;
                public int id;
                /**
                 * Latitude and longitude are strings, so they must be parsed before any numeric
                 * use.
                 */
                public String latitude;
                public String level;
                public String longitude;
                public String name;
                public String types;
            }
        }
    }
}
