/*
 * Static entry point that holds one ILoggerFactory and hands out loggers through it. The factory
 * is created lazily as a debug-enabled AndroidLogLoggerFactory unless one was set first, and
 * getLogger always asks the factory currently held.
 */
package com.tencent.tmf.base.api.log;

import com.tencent.tmf.base.api.log.logger.Logger;

final public class TMFBaseLoggerFactory {

    private static volatile ILoggerFactory sILoggerFactory;

    /**
     * 获取一个ILoggerFactory实例
     *
     * @return ILoggerFactory实例，默认使用AndroidLogLoggerFactory;
     */
    public static ILoggerFactory getILoggerFactory() {
        // With no factory set yet, the first call installs the default, so setting null later
        // makes the next call build a fresh default.
        if (sILoggerFactory == null) {
            sILoggerFactory = new AndroidLogLoggerFactory(true);
        }
        return sILoggerFactory;
    }

    /**
     * 获取一个Logger实例，此名称需要在系统内唯一，程序内相同
     *
     * @param name 实例名称
     * @return Logger实例，实现了Logger接口的类即可，默认使用IVLogger
     */
    public static Logger getLogger(String name) {
        return getILoggerFactory().getLogger(name);
    }

    /**
     * 设置ILoggerFactory实例，可基于AndroidLogLoggerFactory或自行实现ILoggerFactory
     */
    public static void setILoggerFactory(ILoggerFactory sILoggerFactory) {
        // When both the held and the new factory are AndroidLogLoggerFactory, the held one is kept
        // and only takes the new one's debug flag, so loggers already handed out follow the
        // change. Any other combination, including a first call or null, replaces the factory.
        if (TMFBaseLoggerFactory.sILoggerFactory != null && sILoggerFactory instanceof AndroidLogLoggerFactory &&
                TMFBaseLoggerFactory.sILoggerFactory instanceof AndroidLogLoggerFactory) {
            ((AndroidLogLoggerFactory) TMFBaseLoggerFactory.sILoggerFactory).setDebug(((AndroidLogLoggerFactory) sILoggerFactory).isDebug());
        } else {
            TMFBaseLoggerFactory.sILoggerFactory = sILoggerFactory;
        }
    }


    /**
     * @deprecated 以第一个参数作为名称获取Logger实例，第二个参数被忽略
     */
    @Deprecated
    public static Logger getLogger(String fileName, String name) {
        return getILoggerFactory().getLogger(fileName);
    }
}
