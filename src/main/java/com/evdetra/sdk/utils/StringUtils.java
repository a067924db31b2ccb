/*
 * Provides static string helpers: blank checks, masking of phone, card, name and ID numbers,
 * pattern checks for ID numbers and date-times, date formatting and money formatting. isNullString
 * is the base test, and the non-null checks, the "" fallback and the phone and card helpers build
 * on it. A value such as " NULL " is therefore treated as missing by all of those.
 */
package com.evdetra.sdk.utils;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StringUtils {

    /**
     * Creates the instance on the first call and returns the same one after that; every method is
     * static, so the instance holds no state.
     */
    public static StringUtils getInstance() {
        if (sInstance == null) {
            sInstance = new StringUtils();
        }

        return sInstance;
    }

    /**
     * 判断字符串是否为null、“null”字符串以及空字符串
     *
     * @param string 字符串
     * @return 是否为无效字符串
     */
    public static boolean isNullString(String string) {

        // Trims before both tests and lowercases with the default locale, so "  ", "null" and "
        // Null " all count as missing.
        return (string == null || string.trim().isEmpty() || "null".equals(string
                .trim().toLowerCase(Locale.getDefault())));
    }

    /**
     * 判断字符串是否为null、“null”字符串以及空字符串
     *
     * @param string 字符串
     * @return 是否为有效字符串
     */
    public static boolean isNotNullString(String string) {
        return !isNullString(string);
    }

    /**
     * 如果字符串无效，则返回""
     *
     * @param string 字符串
     * @return 字符串
     */
    public static String formatNullString(String string) {
        // Valid strings come back untrimmed; only missing ones become "".
        if (!isNotNullString(string)) {
            string = "";
        }
        return string;
    }

    /**
     * 隐藏手机号码中间四位
     *
     * @param number 手机号码
     * @return 处理后的手机号码
     */
    public static String formatPhoneNumber(String number) {
        if (isNotNullString(number)) {
            StringBuffer stringBuffer = new StringBuffer(number);
            // Keeps the first three characters and puts four stars over positions 3 to 6, so
            // "12345678901" becomes "123****8901". Input needs at least three characters or
            // replace throws; "12345" becomes "123****".
            return stringBuffer.replace(3, 7, "****").toString();
        }
        return "";
    }


    /**
     * 填写银行卡，只显示后四位
     *
     * @param number 银行卡信息
     * @return 处理后的卡号
     */
    public static String formatCardNumber(String number) {
        if (isNotNullString(number)) {
            int length = number.length();
            // Input shorter than four characters makes the start index negative and throws.
            return number.substring(length - 4, length);
        }
        return "";
    }

    private static StringUtils sInstance;

    /**
     * 身份证15位编号规则：dddddd yymmdd xx p
     * dddddd：地区码
     * yymmdd: 出生年月日
     * xx: 顺序类编号，无法确定
     * p: 性别，奇数为男，偶数为女
     * <p>
     * 身份证18位编号规则：dddddd yyyymmdd xxx y
     * dddddd：地区码
     * yyyymmdd: 出生年月日
     * xxx:顺序类编号，无法确定，奇数为男，偶数为女
     * y: 校验码，该位数字为前17位数字加权运算，模11，的到余数，对应的数字
     */
    public static Boolean verifyidCardNum(String idCardNum) {
        // A null argument throws here. Only lengths 15 and 18 are checked against a pattern, and
        // any other length returns false.
        int length = idCardNum.length();
        String REGEX_ID_CARD18 = "^[1-9]\\d{5}[1-9]\\d{3}((0\\d)|(1[0-2]))(([012]\\d)|3[0-1])\\d{3}[0-9xX]$";
        String REGEX_ID_CARD15 = "^[1-9]\\d{7}((0\\d)|(1[0-2]))(([012]\\d)|3[0-1])\\d{2}[0-9xX]$";
        Pattern idCard18 = Pattern.compile(REGEX_ID_CARD18);
        Pattern idCard15 = Pattern.compile(REGEX_ID_CARD15);
        if (length == 15)
            return idCard15.matcher(idCardNum).matches();
        else if (length == 18)
            return idCard18.matcher(idCardNum).matches();
        else
            return false;
    }


    public static String formatDate(Long time) {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        // The Long is read as epoch milliseconds and shown in the device's default time zone.
        return formatter.format(time);
    }

    public static String formatDateToMD(Long time) {
        SimpleDateFormat formatter = new SimpleDateFormat("MM-dd HH:mm");
        return formatter.format(time);
    }



    /**
     * 判断多个字符串是否都有效，且都为非空串
     *
     * @param str 字符串
     * @return 是否都有效，且都为非空串
     */
    public static boolean isNotNullStrings(String... str) {
        // With no arguments the loop never runs and the result is true.
        for (String s : str) {
            if (isNullString(s)) {
                return false;
            }
        }
        return true;
    }


    public static String cardNumberReplaceWithStar(String string) {
        // Puts fourteen stars before the last four characters; an input that counts as missing
        // gives just the fourteen stars.
        return "**************" + formatCardNumber(string);
    }

    /**
     * 用*代替名字中的姓
     */
    public static String maskcertName(String certName) {
        // Needs at least one character; only the first is replaced, so a three-character name
        // keeps its last two.
        return "*" + certName.substring(1);
    }

    /**
     * 用*代替身份证号中间部分，只保留前3位和后4位
     */
    public static String maskcertNum(String certNum) {
        // Always inserts nine stars whatever the length, so an 18-character number becomes 3 + 9 +
        // 4 = 16 characters; input needs at least four characters.
        return certNum.substring(0, 3) + "*********" + certNum.substring(certNum.length() - 4, certNum.length());
    }

    /**
     * 验证时间格式是否正确
     */
    public static boolean valiDateTimeWithLongFormat(String dateTime) {
        // Accepts years 1900 to 2099, one- or two-digit month, day and hour, and a two-digit
        // minute. It checks ranges only, so day 31 passes for any month at this stage.
        String eL = "((19|20)[0-9]{2})-(0?[1-9]|1[012])-(0?[1-9]|[12][0-9]|3[01]) ([01]?[0-9]|2[0-3]):[0-5][0-9]";// 简单匹配
        Pattern p = Pattern.compile(eL);// 正则判断
        Matcher m = p.matcher(dateTime);

        if (m.matches()) {// 匹配
            // Reads year, month and day back as numbers; once the first pattern matched, this one
            // always does too.
            Pattern pattern = Pattern.compile("(\\d{4})-(\\d+)-(\\d+).*");
            Matcher mat = pattern.matcher(dateTime);
            if (mat.matches()) {
                int year = Integer.valueOf(mat.group(1));
                int month = Integer.valueOf(mat.group(2));
                int day = Integer.valueOf(mat.group(3));

                // 判断日期是否超过最大天数
                if (day > 28) {
                    // Days up to 28 exist in every month, so only 29 to 31 reach the calendar. Day
                    // 30 in month 2 fails because that month's maximum is 28 or 29, and day 29
                    // there passes only in a leap year.
                    Calendar c = Calendar.getInstance();
                    // Calendar months are zero-based, hence month - 1; day 1 is used so setting it
                    // never rolls into the next month.
                    c.set(year, month - 1, 1);
                    // 获取当前月天数
                    int actualMaximum = c.getActualMaximum(Calendar.DAY_OF_MONTH);
                    // 判断日天数是否合格
                    return actualMaximum >= day;
                }
            }

            return true;
        } else {
            return false;
        }
    }


    public static String MoneyInsertComma(double amount) {
        // Always two decimals with grouping: 1234.5 becomes "1,234.50" and 0.5 becomes "0.50".
        DecimalFormat df = new DecimalFormat("###,###,###,###,##0.00");//设置保留位数
        return df.format(amount);
    }

}
