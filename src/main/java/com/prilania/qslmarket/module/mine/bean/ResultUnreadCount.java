/*
 * Response bean whose whole payload is one int held in data.
 */
package com.prilania.qslmarket.module.mine.bean;

import com.prilania.qslmarket.base.BasicBean;

public class ResultUnreadCount extends BasicBean{

    public int data;
}
