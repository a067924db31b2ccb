/*
 * Paged asset-list response. Its data holds page counters and first/last flags, a sort state, and
 * a pageable block with its own sort. The content list holds asset entries with location, price,
 * type, rating, flags, creation time, labels and types.
 */
package com.prilania.qslmarket.module.business.bean;

import com.prilania.qslmarket.base.BasicBean;

import java.util.List;

public class ResultGetMyAsset extends BasicBean{

    public DataBean data;

    public static class DataBean {

        public int totalPages;
        public int totalElements;
        public boolean first;
        public boolean last;
        public int size;
        public int number;
        /**
         * SortBeanX has the same shape as PageableBean.SortBean but is a separate class, so a
         * value of one type cannot be assigned to the other.
         */
        public SortBeanX sort;
        public int numberOfElements;
        public PageableBean pageable;
        public List<ContentBean> content;

        public static class SortBeanX {

            public boolean sorted;
            public boolean unsorted;
        }

        public static class PageableBean {

            public SortBean sort;
            public int pageSize;
            public int pageNumber;
            /**
             * Offset into the full result set, held as an int.
             */
            public int offset;
            public boolean paged;
            public boolean unpaged;

            public static class SortBean {

                public boolean sorted;
                public boolean unsorted;
            }
        }

        public static class ContentBean {

            public int id;
            public String picUrl;
            public String region;
            public String city;
            public String assetName;
            public String price;
            public String priceUnit;
            public String typeName;
            public String transType;
            public float star;
            public boolean isNew;
            public boolean isFollow;
            /**
             * Held as a long; nothing in the code states its unit.
             */
            public long createTime;
            public List<String> labels;
            /**
             * Here the type names come as a list, while typeName above is a single string.
             */
            public List<String> type;
        }
    }
}
