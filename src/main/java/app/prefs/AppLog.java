/*
 * Forwards tag/message log calls to a backend chosen on first use. That backend is the TMF logger
 * named "TMF_PROFILE" when TMFBaseCompact supplies one, and Android logcat otherwise. The choice
 * is cached in a static field, so every later call goes to the same backend.
 */
package app.prefs;

import android.util.Log;

import com.tencent.tmf.base.api.compact.TMFBaseCompact;
import com.tencent.tmf.base.api.log.logger.Logger;

public class AppLog {

    /**
     * Four-level sink implemented by both backends. The first argument is the tag and the second
     * is the message.
     */
    interface LogBackend {
        void error(String s, String s1);
        void warn(String s, String s1);
        void debug(String s, String s1);
        void info(String s, String s1);
    }

    /**
     * Sends tag and message as the two placeholder arguments, so each entry reads "tag message"
     * under the single TMF_PROFILE logger.
     */
    private static class LoggerBridge implements LogBackend {
        private final Logger logger;

        LoggerBridge(Logger logger) {
            this.logger = logger;
        }

        @Override
        public void error(String s, String s1) {
            logger.error("{} {}",s,s1);
        }

        @Override
        public void warn(String s, String s1) {
            logger.warn("{} {}",s,s1);
        }

        @Override
        public void debug(String s, String s1) {
            logger.debug("{} {}",s,s1);
        }

        @Override
        public void info(String s, String s1) {
            logger.info("{} {}",s,s1);
        }
    }

    /**
     * Fallback used when no TMF logger exists. The caller's tag becomes the logcat tag directly.
     */
    private static class LogcatBackend implements LogBackend {

        @Override
        public void error(String s, String s1) {
            Log.e(s,s1);
        }

        @Override
        public void warn(String s, String s1) {
            Log.w(s,s1);
        }

        @Override
        public void debug(String s, String s1) {
            Log.d(s,s1);
        }

        @Override
        public void info(String s, String s1) {
            Log.i(s,s1);
        }
    }

    /**
     * Null until the first log call.
     */
    private static LogBackend backend;

    /**
     * If getLogger returns null on first use, logcat is kept for the rest of the process even if a
     * TMF logger becomes available later.
     */
    private static LogBackend resolveBackend(){
        if(backend == null) {
            Logger logger = TMFBaseCompact.getLogger("TMF_PROFILE");
            if (logger != null)
                backend = new LoggerBridge(logger);
            else
                backend = new LogcatBackend();
        }
        return backend;
    }

    public static void error(String s, String s1) {
        resolveBackend().error(s,s1);
    }

    public static void info(String s, String s1) {
        resolveBackend().info(s,s1);
    }

    public static void warn(String s, String s1) {
        resolveBackend().warn(s,s1);
    }

    public static void debug(String s, String s1) {
        resolveBackend().debug(s,s1);
    }

}
