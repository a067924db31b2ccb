package com.prilania.qslmarket.common.utils;

import com.prilania.qslmarket.module.start.bean.ResultLogin;

/**
 * The logged-in member and token of the running app.
 */
public class AccountUtil {

    /**
     * Created eagerly. Its fields live only in memory, are null until assigned, and are lost when
     * the process restarts.
     */
    private static final AccountUtil instance = new AccountUtil();

    public ResultLogin.DataBean.LoginAccountBean.MemberBean memberBean;

    public String token;

    public static AccountUtil getInstance() {
        return instance;
    }
}
