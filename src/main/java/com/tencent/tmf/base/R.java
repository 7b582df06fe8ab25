package com.tencent.tmf.base;

/**
 * Resource ids of the base module. Its resources are linked into the app's table
 * (res/values/tmf_base.xml), so each id is the app's id for the same name.
 */
public final class R {

    private R() {
    }

    public static final class array {
        public static final int constellation = com.renrolio.aidiwms.R.array.constellation;
        public static final int week_days = com.renrolio.aidiwms.R.array.week_days;

        private array() {
        }
    }

    public static final class string {
        public static final int day_yesterday = com.renrolio.aidiwms.R.string.day_yesterday;
        public static final int format_string_mmdd = com.renrolio.aidiwms.R.string.format_string_mmdd;
        public static final int format_string_mmddeeee = com.renrolio.aidiwms.R.string.format_string_mmddeeee;
        public static final int format_string_mmddhhmm = com.renrolio.aidiwms.R.string.format_string_mmddhhmm;
        public static final int format_string_yy_mm = com.renrolio.aidiwms.R.string.format_string_yy_mm;
        public static final int format_string_yymmddeeee = com.renrolio.aidiwms.R.string.format_string_yymmddeeee;
        public static final int format_string_yymmddhhmm = com.renrolio.aidiwms.R.string.format_string_yymmddhhmm;
        public static final int one_day_ago = com.renrolio.aidiwms.R.string.one_day_ago;
        public static final int one_hour_ago = com.renrolio.aidiwms.R.string.one_hour_ago;
        public static final int one_minute_ago = com.renrolio.aidiwms.R.string.one_minute_ago;
        public static final int one_month_ago = com.renrolio.aidiwms.R.string.one_month_ago;
        public static final int one_second_ago = com.renrolio.aidiwms.R.string.one_second_ago;
        public static final int one_year_ago = com.renrolio.aidiwms.R.string.one_year_ago;

        private string() {
        }
    }
}
