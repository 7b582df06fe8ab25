/*
 * Shares one logger tagged TMF_PhaseReport among the report classes, taken from the default
 * service manager's ILoggerFactory when the class loads.
 */
package com.tencent.tmf.report.core;

import com.tencent.tmf.base.api.log.ILoggerFactory;
import com.tencent.tmf.base.api.log.logger.EmptyLogger;
import com.tencent.tmf.base.api.log.logger.Logger;
import com.tencent.tmf.core.api.TMFServiceManager;

public class ReportLogger {
    private static Logger logger;

    static {
        // Any Throwable from the lookup is swallowed and a null result is replaced by an
        // EmptyLogger, so the static methods never see a null logger.
        try {
            logger = TMFServiceManager.getDefaultServiceManager().getService(ILoggerFactory.class).getLogger("TMF_PhaseReport");
        } catch (Throwable e) {
            e.getMessage();
        }
        if (logger == null) {
            logger = new EmptyLogger();
        }
    }

    public static void error(String message) {
        ReportLogger.logger.error(message);
    }

    public static void info(String message) {
        ReportLogger.logger.info(message);
    }

    public static void error(String str, Throwable e) {
        ReportLogger.logger.error(str, e);
    }
}
