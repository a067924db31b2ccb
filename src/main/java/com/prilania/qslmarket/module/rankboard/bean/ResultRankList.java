/*
 * Ranking response that nests its list under result.data rather than data. Each entry holds
 * avatar, sort, title and value as strings and id as an int.
 */
package com.prilania.qslmarket.module.rankboard.bean;

import com.prilania.qslmarket.base.BasicBean;

import java.util.List;

public class ResultRankList extends BasicBean {

    public String msg;
    public ResultBean result;

    public static class ResultBean {
        public List<DataBean> data;

        public static class DataBean {

            public String avatar;
            public int id;
            public String sort;
            public String title;
            public String value;
        }
    }
}
