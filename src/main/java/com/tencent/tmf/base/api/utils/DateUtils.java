/*
 * Converts between epoch milliseconds, Calendar values and display text: fixed or
 * resource-overridable SimpleDateFormat patterns, relative labels such as today, yesterday or this
 * week, elapsed-time labels, age from a birthday and zodiac lookup. Localized pieces come from
 * Android resources through a weak reference to the Context passed to init: pattern overrides,
 * weekday and zodiac names, and the suffix strings. Built-in fallbacks are used when that Context
 * has been collected. init must run before any resource-backed method, since the reference is null
 * until then. Each call builds its own SimpleDateFormat or Calendar in the default time zone and
 * locale, so no formatter state is shared between calls.
 */
package com.tencent.tmf.base.api.utils;

import android.content.Context;
import android.text.TextUtils;

import com.tencent.tmf.base.R;

import java.lang.ref.WeakReference;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class DateUtils {
    /**
     * The ONE_* values are milliseconds (ONE_DAY is 86,400,000, ONE_WEEK is 604,800,000), and the
     * day-boundary checks below subtract them from a local midnight.
     */
    public final static long ONE_MINUTE = 60 * 1000;
    public final static long ONE_HOUR = ONE_MINUTE * 60;
    public final static long ONE_DAY = ONE_HOUR * 24;
    public final static long ONE_WEEK = 7 * ONE_DAY;
    /**
     * Window for isCloseEnough: two instants count as close only when they are less than 30,000 ms
     * apart.
     */
    private static final long INTERVAL_IN_MILLISECONDS = 30 * 1000;
    private static final int ONE_DAY_MILLIONS = 24 * 60 * 60 * 1000;
    private static final String ONE_SECOND_AGO = "秒前";
    private static final String ONE_MINUTE_AGO = "分钟前";
    private static final String ONE_HOUR_AGO = "小时前";
    private static final String ONE_DAY_AGO = "天前";
    private static final String ONE_MONTH_AGO = "月前";
    private static final String ONE_YEAR_AGO = "年前";
    /**
     * Fallback zodiac names, indexed so that index 0 is the sign beginning in the 0-based month 0;
     * used only when no Context is reachable, and they must stay aligned with
     * constellationEdgeDay.
     */
    public static final String[] constellationArrOverSea = new String[]{
            "Aquarius",
            "Pisces",
            "Aries",
            "Taurus",
            "Gemini",
            "Cancer",
            "Leo",
            "Virgo",
            "Libra",
            "Scorpio",
            "Sagittarius",
            "Capricorn"
    };
    /**
     * For each 0-based month, the first day of the month that belongs to the sign at the same
     * index; days before it fall to the previous index.
     */
    public static final int[] constellationEdgeDay = {20, 19, 21, 20, 21, 22, 23, 23, 23, 24, 23, 22};
    /**
     * Held weakly so the utility does not keep the Context alive. It is null until init runs, so
     * resource-backed methods throw NullPointerException before init; a collected Context makes
     * them use the fallbacks instead.
     */
    private static WeakReference<Context> sContextRef;

    /**
     * The R.array.constellation resource replaces the fallback list whenever a Context is
     * available, and is expected in the same 12-entry order.
     */
    private static String[] getConstellation() {
        if (sContextRef.get() != null) {
            return sContextRef.get().getResources().getStringArray(R.array.constellation);
        }

        return constellationArrOverSea;
    }

    /**
     * Fallback weekday labels ordered Monday first: Monday is index 0 and Sunday is index 6,
     * matching the index dayForWeek computes.
     */
    private static final String[] weekDays = {"周一", "周二", "周三", "周四", "周五", "周六", "周日"};

    private static String[] getWeekDaysArray() {
        if (sContextRef.get() != null) {
            return sContextRef.get().getResources().getStringArray(R.array.week_days);
        }

        return weekDays;
    }

    public static void init(Context context) {
        sContextRef = new WeakReference<Context>(context);
    }

    public static long getTimeStamp() {
        return System.currentTimeMillis();
    }

    /**
     * Parses yyyy-MM-dd text and returns null when parsing fails, after printing the stack trace.
     */
    public static Date strToDate(String str) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        Date d = null;

        try {
            d = format.parse(str);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return d;
    }

    public static String dayForWeek(String time) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        Calendar c = Calendar.getInstance();

        try {
            // If parsing fails, the calendar keeps the current time, so today's weekday is
            // returned.
            c.setTime(format.parse(time));
        } catch (ParseException e) {
            e.printStackTrace();
        }

        int dayForWeek = 0;
        // Calendar numbers Sunday as 1 and Saturday as 7. Remapping gives Monday 1 through Sunday
        // 7, and subtracting one indexes the Monday-first array, so a Sunday reads index 6.
        if (c.get(Calendar.DAY_OF_WEEK) == 1) {
            dayForWeek = 7;
        } else {
            dayForWeek = c.get(Calendar.DAY_OF_WEEK) - 1;
        }

        return getWeekDaysArray()[dayForWeek - 1];
    }


    /**
     * 将日期的毫秒数转化为想要的格式
     *
     * @param millis 要转化的毫秒数
     * @return 转化后的字符串
     */
    public static String formartEEEE(long millis) {
        // EEEE yields the full weekday name in the default locale.
        SimpleDateFormat format = new SimpleDateFormat("EEEE");
        Date date = new Date(millis);
        return format.format(date);
    }

    public static String formartEEEEHHmm(long millis) {
        SimpleDateFormat format = new SimpleDateFormat("EEEE HH:mm");
        Date date = new Date(millis);
        return format.format(date);
    }

    public static String formartHHmm(long millis) {
        SimpleDateFormat format = new SimpleDateFormat("HH:mm");
        Date date = new Date(millis);
        return format.format(date);
    }

    public static String formartMMDDHHmm(long millis) {
        // The pattern comes from a string resource when that resource is non-empty, otherwise
        // "MM-dd HH:mm".
        SimpleDateFormat format = new SimpleDateFormat(getMMDDHHmmFormatString());
        Date date = new Date(millis);
        return format.format(date);
    }


    public static String formartMMDDEEEE(long millis) {
        SimpleDateFormat format = new SimpleDateFormat(getMMDDEEEEFormatString());
        Date date = new Date(millis);
        return format.format(date);
    }


    public static String formartMMdd(long millis) {
        SimpleDateFormat format = new SimpleDateFormat(getMMDDFormatString());
        Date date = new Date(millis);
        return format.format(date);
    }

    public static String formartYYMMDDEEEE(long millis) {
        SimpleDateFormat format = new SimpleDateFormat(getYYMMDDEEEEFormatString());
        Date date = new Date(millis);
        return format.format(date);
    }

    public static String formartYYMMDDHHmm(long millis) {
        SimpleDateFormat format = new SimpleDateFormat(getYYMMDDHHmmFormatString());
        Date date = new Date(millis);
        return format.format(date);
    }

    public static String formatYMD(long millis) {
        // Two-digit year with slashes, unlike formatYMD1's four-digit dashed form and formatYMD2's
        // unseparated yyyyMMdd.
        SimpleDateFormat format = new SimpleDateFormat("yy/MM/dd");
        Date date = new Date(millis);
        return format.format(date);
    }

    public static String formatYMD1(long millis) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        Date date = new Date(millis);
        return format.format(date);
    }

    public static String formatYYMMDDHHMMSS(long millis) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date date = new Date(millis);
        String time = format.format(date);
        return time;
    }

    public static String formatYMD2(long millis) {
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd");
        Date date = new Date(millis);
        return format.format(date);
    }




    /**
     * An empty resource value, or the "" returned when the Context is gone, falls back to
     * defValue.
     */
    private static String getDateFormatString(int format, String defValue) {
        String stringFormat = getStringResources(format);
        return TextUtils.isEmpty(stringFormat) ? defValue : stringFormat;
    }

    private static String getMMDDEEEEFormatString() {
        return getDateFormatString(R.string.format_string_mmddeeee, "MM-dd EEEE");
    }

    private static String getMMDDFormatString() {
        return getDateFormatString(R.string.format_string_mmdd, "MM-dd");
    }

    private static String getMMDDHHmmFormatString() {
        return getDateFormatString(R.string.format_string_mmddhhmm, "MM-dd HH:mm");
    }

    private static String getYYMMFormatString() {
        return getDateFormatString(R.string.format_string_yy_mm, "yyyy-MM");
    }

    private static String getYYMMDDEEEEFormatString() {
        return getDateFormatString(R.string.format_string_yymmddeeee, "yyyy-MM-dd EEEE");
    }

    private static String getYYMMDDHHmmFormatString() {
        return getDateFormatString(R.string.format_string_yymmddhhmm, "yyyy-MM-dd HH:mm");
    }

    public static String formatYYMM(long millis) {
        SimpleDateFormat format = new SimpleDateFormat(getYYMMFormatString());
        Date date = new Date(millis);
        return format.format(date);
    }

    /**
     * 将日期转化为对应的中文表示
     *
     * @param millis 日期时间毫秒数
     * @return 显示的字符串
     */
    public static String formartMessageTime2(long millis) {
        Calendar calendar = Calendar.getInstance();
        // Truncates the current time to local midnight. Only times strictly after it count as
        // today, so exactly midnight lands in the yesterday branch.
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        long dayMillis = calendar.getTimeInMillis();
        if (millis > dayMillis) { // 今天
            return formartHHmm(millis);
        } else if (millis > dayMillis - ONE_DAY) { // 昨天
            // Covers the 24 hours before today's midnight. The prefix is the day_yesterday
            // resource, which is empty without a Context.
            return getStringResources(R.string.day_yesterday) + " " + formartHHmm(millis);
        } else {
            // Moves the midnight to Monday of the current week, as the default locale defines the
            // week; times after it and before yesterday show the weekday and clock time.
            calendar.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
            long mondayMills = calendar.getTimeInMillis();
            Calendar temp = Calendar.getInstance();
            temp.setTimeInMillis(millis);
            if (millis > mondayMills) { // 这周
                return formartEEEEHHmm(millis);
            } else if (temp.get(Calendar.YEAR) == calendar.get(Calendar.YEAR)) { // 今年
                // The year is compared against the Monday-adjusted calendar. Earlier items from
                // that year show month and day; older ones include the year.
                return formartMMDDHHmm(millis);
            } else { // 更早
                return formartYYMMDDHHmm(millis);
            }
        }
    }

    /**
     * Returns "" when the Context has been collected; callers either concatenate it directly or
     * treat it as "use the default".
     */
    private static String getStringResources(int id) {
        if (sContextRef.get() != null) {
            return sContextRef.get().getResources().getString(id);
        }
        return "";
    }
    /**
     * 将日期转化为对应的中文表示
     *
     * @param date 日期表示,格式为yyyy-MM-dd HH:mm:ss
     * @param now  当前时间的毫秒数
     */
    public static String formartMessageTime3(String date, long now) {

        // Empty or unparseable text yields 0, the epoch, which ends in the yy/MM/dd branch.
        long time = getTimestamp(date);
        return formartMessageTime3(time, now);
    }

    public static String formartMessageTime3(long time, long now) {
        // A non-positive now, or one earlier than time, is replaced by the clock, so a caller's
        // stale now cannot push time past the day boundaries.
        if (now <= 0 || now < time) {
            now = System.currentTimeMillis();
        }
        Calendar calendar = Calendar.getInstance();
        if (now > 0) {
            calendar.setTimeInMillis(now);
        }
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        // For example, a time 36 hours before this midnight is older than ONE_DAY but within
        // ONE_WEEK, so the weekday name is shown; eight days back gives yy/MM/dd.
        long dayMillis = calendar.getTimeInMillis();
        if (time > dayMillis) { // 今天
            return formartHHmm(time);
        } else if (time > dayMillis - ONE_DAY) { // 昨天
            // Yesterday is shown here without a clock time, unlike formartMessageTime2 and
            // formartMessageTime4.
            return getStringResources(R.string.day_yesterday);
        } else if (time > dayMillis - ONE_WEEK) { // 一周内
            return formartEEEE(time);
        } else {
            return formatYMD(time);
        }
    }

    /**
     * 将日期转化为对应的中文表示
     *
     * @param time 日期时间毫秒数
     * @return 显示的字符串
     */
    public static String formartMessageTime4(long time) {
        // Uses the same ladder as formartMessageTime2, with the same strict comparisons against
        // local midnight and this week's Monday.
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        long dayMillis = calendar.getTimeInMillis();
        if (time > dayMillis) { // 今天
            return formartHHmm(time);
        } else if (time > dayMillis - ONE_DAY) { // 昨天
            return getStringResources(R.string.day_yesterday) + " " + formartHHmm(time);
        } else {
            calendar.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
            long mondayMills = calendar.getTimeInMillis();
            Calendar temp = Calendar.getInstance();
            temp.setTimeInMillis(time);
            if (time > mondayMills) { // 这周
                return formartEEEEHHmm(time);
            } else if (temp.get(Calendar.YEAR) == calendar.get(Calendar.YEAR)) { // 今年
                return formartMMDDHHmm(time);
            } else { // 更早
                return formartYYMMDDHHmm(time);
            }
        }
    }

    public static boolean isCloseEnough(long l1, long l2) {
        // Argument order does not matter because the difference is made absolute. For example,
        // 10,000 and 39,999 differ by 29,999 and are close; 10,000 and 40,000 are not.
        long subtraction = l1 - l2;
        if (subtraction < 0) {
            subtraction = -subtraction;
        }
        return subtraction < INTERVAL_IN_MILLISECONDS;
    }

    /**
     * These helpers truncate by integer division. toMonths uses 30-day months, so toYears counts
     * 360-day blocks.
     */
    private static long toSeconds(long date) {
        return date / 1000L;
    }

    private static long toMinutes(long date) {
        return toSeconds(date) / 60L;
    }

    private static long toHours(long date) {
        return toMinutes(date) / 60L;
    }

    private static long toDays(long date) {
        return toHours(date) / 24L;
    }

    private static long toMonths(long date) {
        return toDays(date) / 30L;
    }

    private static long toYears(long date) {
        return toMonths(date) / 12L;
    }

    /**
     * Takes milliseconds, truncated to whole seconds. The output holds only minutes and seconds,
     * so minutes wrap at 60: 3,725,000 ms is 3725 s, which is 62 minutes and gives "02:05".
     */
    public static String toTime(int time) {
        String temp = null;

        time = time / 1000;
        int hour = (time / 60 >= 60) ? (time / 60 / 60) : 0;
        int minute = time / 60 >= 60 ? (time / 60 % 60) : time / 60;
        int second = time % 60;
        temp = String.format("%02d:%02d", minute, second);
        return temp;
    }

    /**
     * Same as toTime but takes seconds directly; for example, 125 gives "02:05".
     */
    public static String toTimeBySecond(int time) {
        String temp = null;

        int hour = (time / 60 >= 60) ? (time / 60 / 60) : 0;
        int minute = time / 60 >= 60 ? (time / 60 % 60) : time / 60;
        int second = time % 60;
        temp = String.format("%02d:%02d", minute, second);
        return temp;
    }

    /**
     * 根据生日，计算出年龄
     */
    public static int getAgeByBirthday(String birthday, long timeInMs) {
        // An unparseable birthday leaves birthdayDate null, which ends in a NullPointerException
        // at the before check.
        Date birthdayDate = stringToDate(birthday, "yyyy-MM-dd");
        Calendar cal = Calendar.getInstance();
        int yearNow;
        int monthNow;
        int dayOfMonthNow;

        // cal starts at the current time, and a birthday later than now is rejected with
        // IllegalArgumentException.
        if (cal.getTime().before(birthdayDate)) {
            throw new IllegalArgumentException("The birthDay is before Now.It's unbelievable!");
        } else {
            // timeInMs serves as the reference day only when it is later than the birthday;
            // otherwise the current date is used.
            if (timeInMs > birthdayDate.getTime()) {
                cal.setTimeInMillis(timeInMs);
                yearNow = cal.get(Calendar.YEAR);
                monthNow = cal.get(Calendar.MONTH) + 1;
                dayOfMonthNow = cal.get(Calendar.DAY_OF_MONTH);
            } else {
                yearNow = cal.get(Calendar.YEAR);
                monthNow = cal.get(Calendar.MONTH) + 1;
                dayOfMonthNow = cal.get(Calendar.DAY_OF_MONTH);
            }

            cal.setTime(birthdayDate);
            int yearBirthday = cal.get(Calendar.YEAR);
            int monthBirthday = cal.get(Calendar.MONTH) + 1;
            int dayOfMonthBirthday = cal.get(Calendar.DAY_OF_MONTH);

            // Subtract one if the reference month is earlier than the birth month, or the same
            // month with an earlier day. With a birthday on month 5 day 20, a reference of month 5
            // day 19 loses a year and day 20 does not.
            int age = yearNow - yearBirthday;

            if (monthNow <= monthBirthday) {
                if (monthNow == monthBirthday) {
                    if (dayOfMonthNow < dayOfMonthBirthday) {
                        age--;
                    }
                } else {
                    age--;
                }
            }

            return age;
        }
    }

    public static Date stringToDate(String strTime, String formatType) {
        SimpleDateFormat formatter = null;
        Date date = null;

        formatter = new SimpleDateFormat(formatType);
        try {
            // A parse failure leaves date null, which is returned after the stack trace is
            // printed.
            date = formatter.parse(strTime);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return date;
    }

    /**
     * 获取当前年份
     */
    public static int getYear() {
        Calendar calendar = Calendar.getInstance();
        return calendar.get(Calendar.YEAR);
    }

    /**
     * 获取当前月份
     */
    public static int getMonth() {
        Calendar calendar = Calendar.getInstance();
        // Calendar.MONTH is 0-based, so January returns 0.
        return calendar.get(Calendar.MONTH);
    }

    /**
     * 根据公历月,日,计算星座
     */
    public static String date2Constellation(int month, int day) {
        // month is 0-based here. For example, month 0 day 10 is below edge 20, so month becomes -1
        // and index 11 is used, while month 0 day 25 uses index 0. A month outside 0 to 11 throws
        // ArrayIndexOutOfBoundsException.
        if (day < constellationEdgeDay[month]) {
            month = month - 1;
        }
        if (month >= 0) {
            return getConstellation()[month];
        }
        return getConstellation()[11];
    }

    public static String getElapseTime(String timestamp, long curTime) {

        // Expects yyyy-MM-dd HH:mm:ss. Unparseable text becomes 0, so the elapsed span runs from
        // the epoch and a year count is shown.
        long time = getTimestamp(timestamp);

        return getElapseTime(time, curTime);
    }

    public static String getElapseTime(long time, long now) {
        long curTime = 0;
        // Same clamp as formartMessageTime3: a missing or earlier now is replaced by the clock.
        if (now <= 0 || now < time) {
            curTime = System.currentTimeMillis();
        } else {
            curTime = now;
        }
        long elapsed = curTime - time;
        if (elapsed < ONE_MINUTE) {
            long seconds = toSeconds(elapsed);
            // Under a minute, seconds are shown with 0 raised to 1. Suffixes come from resources
            // and are empty without a Context, leaving only the number.
            return ((seconds <= 0 ? 1 : seconds) + getStringResources(R.string.one_second_ago));
        } else if (elapsed < 45 * ONE_MINUTE) { // 45分钟以内 显示“分钟前”
            long minutes = toMinutes(elapsed);
            return ((minutes <= 0 ? 1 : minutes) + getStringResources(R.string.one_minute_ago));
        } else if (elapsed < ONE_DAY) { // 24小时以内 显示“小时前”
            // From 45 minutes up to a day, hours are shown with a minimum of 1; for example, 50
            // minutes gives toHours 0, shown as 1.
            long hours = toHours(elapsed);
            return ((hours <= 0 ? 1 : hours) + getStringResources(R.string.one_hour_ago));
        } else if (elapsed < ONE_DAY * 2) {
            // From 24 up to 48 hours, the yesterday label is shown alone.
            return getStringResources(R.string.day_yesterday);
        } else if (elapsed < 30 * ONE_DAY) {
            // From 2 to 29 whole days, the day count is shown.
            long days = toDays(elapsed);
            return ((days <= 0 ? 1 : days) + getStringResources(R.string.one_day_ago));
        } else if (elapsed < 12 * 28 * ONE_DAY) {
            // From 30 days up to 336 days (12 × 28), months are 30-day blocks, so 335 days shows
            // 11.
            long months = toMonths(elapsed);
            return ((months <= 0 ? 1 : months) + getStringResources(R.string.one_month_ago));
        } else {
            // From 336 days on, toYears counts 360-day blocks, so 340 days gives 0, which is
            // raised to 1.
            long years = toYears(elapsed);
            return ((years <= 0 ? 1 : years) + getStringResources(R.string.one_year_ago));
        }
    }

    /**
     * Null or empty input returns 0, and so does text that fails yyyy-MM-dd HH:mm:ss.
     */
    public static long getTimestamp(String date) {

        if (TextUtils.isEmpty(date)) {
            return 0;
        }

        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date d = null;

        try {
            d = format.parse(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return d == null ? 0 : d.getTime();
    }

    /**
     * month is 1-based, unlike Calendar.MONTH. Month, date and hour below 10 get a leading zero,
     * so 3, 7 and 9 become "03", "07" and "09"; minutes and seconds are fixed at zero, parsed in
     * the default time zone.
     */
    public static long getTimeInMillis(int year, int month, int date, int hour) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

        String dateString = "";
        dateString = dateString + year + "-";
        if (month >= 10) {
            dateString = dateString + month + "-";
        } else {
            dateString = dateString + "0" + month + "-";
        }
        if (date >= 10) {
            dateString = dateString + date;
        } else {
            dateString = dateString + "0" + date;
        }
        dateString = dateString + " ";
        if (hour >= 10) {
            dateString = dateString + hour;
        } else {
            dateString = dateString + "0" + hour;
        }

        dateString = dateString + ":00:00";

        Date d = null;

        try {
            d = format.parse(dateString);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        // If parsing failed, d is null and the caught NullPointerException leaves 0 as the result.
        long time = 0;
        try {
            time = d.getTime();
        } catch (NullPointerException e) {
            e.printStackTrace();
        }

        return time;
    }

}
