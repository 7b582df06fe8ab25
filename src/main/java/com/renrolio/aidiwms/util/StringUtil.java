/*
 * Static helpers for display and log text: shortening with an ellipsis, concatenating, repeating a
 * pattern, comma-grouping numbers at a fixed number of decimals, tagging log lines with device
 * model and a stack frame, and removing or inserting whitespace. The methods share no state, and
 * both getMoneyFormat overloads go through insertComma with two decimals.
 */
package com.renrolio.aidiwms.util;

import android.text.TextUtils;

import com.blankj.utilcode.util.DeviceUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.Utils;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.Formatter;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StringUtil {
    /**
     * 文字截取
     */
    public static String truncateText(String text, int length) {
        String result = "";
        if (!TextUtils.isEmpty(text)) {
            // Null or empty text gives ""; "..." is added only when cutting, so ("abcdef", 3)
            // gives "abc..."; a negative length makes substring throw.
            if (text.length() > length) {
                result = text.substring(0, length);
                result += "...";
            } else {
                result = text;
            }
        }

        return result;
    }


    /**
     * 字符串连接
     */
    public static String joinText(int state, String... text) {
        StringBuffer buffer = new StringBuffer();
        Utils.getApp().getString(state);

        // Pieces are appended in argument order, and a null item is appended as the text "null".
        for (String item : text) {
            buffer.append(item);
        }

        return buffer.toString();
    }

    /**
     * 生成重复的字符
     */
    public static String generateRepeatText(String pattern, int count) {
        String result = "";
        // An empty pattern or a count of zero or less returns "", while ("ab", 3) gives "ababab".
        if (!TextUtils.isEmpty(pattern) && count > 0) {
            StringBuilder buffer = new StringBuilder();
            for (int i = 0; i < count; i++) {
                buffer.append(pattern);
            }
            result = buffer.toString();
        }

        return result;
    }

    /**
     * 金额数值转金额格式
     */
    public static String getMoneyFormat(double money) {
        return insertComma(money + "", 2);
    }

    /**
     * 金额数值转金额格式
     */
    public static String getMoneyFormat(int money) {
        // The int is turned into text and parsed back as a double, so 1234567 gives
        // "1,234,567.00".
        return insertComma(money + "", 2);
    }

    /**
     * 对数值进行格式化
     *
     * @param num       数值字符串
     * @param demicalPt 小数点后到精度
     */
    public static String insertComma(String num, int demicalPt) {
        if (num == null || num.length() < 1) {
            return "";
        }
        // Non-numeric text makes parseDouble throw NumberFormatException; null or empty input has
        // already returned "".
        double numDou = Double.parseDouble(num);

        //取得格式化对象
        NumberFormat nf;
        if (demicalPt == 0) {//如果设置到精度为0
            nf = new DecimalFormat("###,###");
        } else {
            //设置模式
            StringBuffer pattern = new StringBuffer();
            // For demicalPt 2 the pattern is "###,##0.00", so "1234.5" formats as "1,234.50";
            // DecimalFormat rounds half-even to that many places.
            pattern.append("###,##0.");
            for (int i = 0; i < demicalPt; i++) {//循环添加0
                pattern.append("0");
            }
            nf = new DecimalFormat(pattern.toString());
        }
        //进行格式化
        return nf.format(numDou);
    }

    /**
     * 日志拼接，自动添加函数名
     */
    public static String getLogStr(String log) {
        // Takes the last element of the current thread's stack trace and formats it with the
        // thread name as "thread, method(class.java:line)".
        StackTraceElement traceElement = Thread.currentThread().getStackTrace()[Thread.currentThread().getStackTrace().length - 1];
        String threadName = Thread.currentThread().getName();
        String methodTag = new Formatter()
                .format("%s, %s(%s.java:%d)",
                        threadName,
                        traceElement.getMethodName(),
                        traceElement.getClassName(),
                        traceElement.getLineNumber())
                .toString();
        String result = DeviceUtils.getModel() + " | " + methodTag + ":" + log;

        // The assembled line is also written at info level before it is returned.
        LogUtils.i(result);

        return result;
    }

    /**
     * 去除空格、回车、换行符、制表符
     */
    public static String replaceBlank(String str) {
        String dest = "";
        if (TextUtils.isEmpty(str)) {
            return dest;
        } else {
            // Because \s matches spaces, tabs, carriage returns and line feeds, every whitespace
            // run is removed, so "a b\tc" becomes "abc".
            Pattern p = Pattern.compile("\\s*|\t|\r|\n");
            Matcher m = p.matcher(str);
            dest = m.replaceAll("");
            return dest;
        }
    }

    /**
     * 给字符串中的每一个字符后面追加一位空格
     */
    public static String addBlank(String str) {
        if (TextUtils.isEmpty(str)) {
            return "";
        } else {
            StringBuffer buffer = new StringBuffer();
            // Each character is followed by one space, so "AB" gives "A B " with a trailing space.
            for (int i = 0; i <str.length(); i++) {
                char  c=str.charAt(i) ;
                buffer.append(c);
                buffer.append(" ");
            }
            return buffer.toString();
        }
    }




}
