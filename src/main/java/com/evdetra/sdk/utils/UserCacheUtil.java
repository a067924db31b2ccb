/*
 * Keeps a name and three user flags in static fields, read and written through static accessors.
 * Values start as null or false and live only in memory, so every caller in the process shares
 * them and they are lost when the process ends.
 */
package com.evdetra.sdk.utils;

public class UserCacheUtil {

    /**
     * Null until setAccont_name is called.
     */
    private static String accont_name;
    private static boolean isSetPayPassword;
    private static boolean isIdCertification;   //实名认证信息
    private static boolean isWithdrawAction;    //进入提现

    public static String getAccont_name() {
        return accont_name;
    }

    public static void setAccont_name(String accont_name) {
        UserCacheUtil.accont_name = accont_name;
    }

    public static boolean isSetPayPassword() {
        return isSetPayPassword;
    }

    public static void setIsSetPayPassword(boolean isSetPayPassword) {
        UserCacheUtil.isSetPayPassword = isSetPayPassword;
    }

    public static boolean isIdCertification() {
        return isIdCertification;
    }

    public static void setIsIdCertification(boolean isIdCertification) {
        UserCacheUtil.isIdCertification = isIdCertification;
    }
    public static boolean isWithdrawAction() {
        return isWithdrawAction;
    }

    public static void setIsWithdrawAction(boolean isWithdrawalAction) {
        UserCacheUtil.isWithdrawAction = isWithdrawalAction;
    }

}
