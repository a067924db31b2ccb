/*
 * Response bean whose data field carries a single boolean answer.
 */
package com.prilania.qslmarket.module.start.bean;

import com.prilania.qslmarket.base.BasicBean;

public class ResultCheckToken extends BasicBean {

    public boolean data;
}
