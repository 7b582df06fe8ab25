/*
 * Renders an exception's full stack trace as a string for logging, and joins the current locale's
 * language and country codes with a hyphen.
 */
package com.renrolio.aidiwms.util;

import android.content.Context;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.Locale;

public class HelpUtil {

    /**
     * 异常的堆栈信息
     */
    public static String getErrorInfo(Throwable e) {
        StringWriter writer = new StringWriter();
        e.printStackTrace(new PrintWriter(writer));
        return writer.toString();
    }

    /**
     * 当前系统语言，如 zh-CN、en-US
     */
    public static String getLanguage(Context context) {
        Locale locale = context.getResources().getConfiguration().locale;
        // A locale without a country gives a trailing hyphen, e.g. "en-".
        return locale.getLanguage() + "-" + locale.getCountry();
    }
}
