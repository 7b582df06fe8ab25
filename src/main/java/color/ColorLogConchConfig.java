/*
 * Resolves the effective log switch, retention days, size limit and expiry time from layered
 * sources. ColorLogConfig, or ColorLogConfigStore values that fall back to it, are applied first;
 * a remote command's parameter list then overrides them. The fields are set only in create and
 * read through getters.
 */
package color;

import Protocol.MConch.NewCommonConchArgs;

import com.tencent.tmf.base.api.log.L;
import com.tencent.tmf.colorlog.api.ColorLogConfig;

import java.text.SimpleDateFormat;
import java.util.Locale;

public class ColorLogConchConfig {
    private boolean mOpenLog;
    private int mLogMaxKeepDays;
    private long mLogMaxSize;
    /**
     * Seconds since the epoch; toString converts them to milliseconds.
     */
    private int mExpiredTime; //时间戳，单位秒

    public static ColorLogConchConfig create(ColorLogConfig config,
                                             NewCommonConchArgs args,
                                             int validEndTime) {
        if (args != null) {
            L.info("create ColorLogConchConfig with: args.newParam = [" + args.newParam + "] validEndTime = [" + validEndTime + "]");
        } else {
            L.info("create ColorLogConchConfig with: args = [ NULL ] validEndTime = [" + validEndTime + "]");
        }

        ColorLogConchConfig result = new ColorLogConchConfig();
        // When ColorLogConfigStore reports isExpired, each value comes from the store, with the
        // config or validEndTime passed in as the fallback argument. Otherwise the values come
        // straight from the config. With a null config, the fields stay false or 0 unless args
        // supply them.
        if (config != null) {
            if (ColorLogConfigStore.getInstance().isExpired()) {
                result.mOpenLog = ColorLogConfigStore.getInstance().isOpen(config.colorLogEnabled());
                result.mLogMaxKeepDays = ColorLogConfigStore.getInstance().getMaxKeepDays(config.getLogMaxKeepDays());
                result.mLogMaxSize = ColorLogConfigStore.getInstance().getAlertSize(config.getLogMaxSize());
                result.mExpiredTime = ColorLogConfigStore.getInstance().getExpiredTime(validEndTime);
            } else {
                result.mOpenLog = config.colorLogEnabled();
                result.mLogMaxKeepDays = config.getLogMaxKeepDays();
                result.mLogMaxSize = config.getLogMaxSize();
                result.mExpiredTime = validEndTime;
            }
        }
        // The command needs at least three params: an open flag where 1 means on, keep days, and
        // size in megabytes as a float. For example, "1", "7", "2.5" gives true, 7 and 2.5 * 1024
        // * 1024 = 2621440 bytes. Fields are assigned one by one, so a bad third param keeps the
        // open flag and days from args but the size from before.
        if (args != null && args.newParam != null && args.newParam.size() >= 3) {
            try {
                result.mOpenLog = Integer.valueOf(args.newParam.get(0)) == 1;
                result.mLogMaxKeepDays = Integer.valueOf(args.newParam.get(1));
                result.mLogMaxSize = (long)  (Float.valueOf(args.newParam.get(2)) * 1024 * 1024);
                result.mExpiredTime = validEndTime;
            } catch (Exception e) {
                L.error("ColorLogConchConfig create exception when parsing args!");
                e.printStackTrace();
            }
        }

        L.info("ColorLogConchConfig create() returned: " + result);

        return result;
    }

    public int getLogMaxKeepDays() {
        return mLogMaxKeepDays;
    }

    public long getLogMaxSize() {
        return mLogMaxSize;
    }

    public boolean isOpenLog() {
        return mOpenLog;
    }

    @Override
    public String toString() {
        String sExpiredTime = String.valueOf(mExpiredTime);
        long lExpiredTime = (long)mExpiredTime;
        // Formats mExpiredTime in the device's default time zone; widening to long before
        // multiplying by 1000 keeps the product from overflowing int.
        SimpleDateFormat simple = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
        sExpiredTime = simple.format(lExpiredTime * 1000);
        return "ColorLogConchConfig{" +
                "mOpenLog=" + mOpenLog +
                ", mLogMaxKeepDays=" + mLogMaxKeepDays +
                ", mLogMaxSize=" + mLogMaxSize +
                ", mExpiredTime=" + sExpiredTime +
                '}';
    }

    public int getExpiredTime() {
        return mExpiredTime;
    }
}
