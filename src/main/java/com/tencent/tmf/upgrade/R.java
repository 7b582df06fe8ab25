package com.tencent.tmf.upgrade;

public final class R {
    private R() {
    }

    public static final class color {
        public static final int colorAccent = 2131099730;
        public static final int colorPrimary = 2131099737;
        public static final int colorPrimaryDark = 2131099738;

        private color() {
        }
    }

    public static final class mipmap {
        public static final int ic_launcher = 2131623946;

        private mipmap() {
        }
    }

    public static final class string {
        public static final int app_name = 2131820654;
        public static final int tips_new_version_release = 2131820880;

        private string() {
        }
    }
}
