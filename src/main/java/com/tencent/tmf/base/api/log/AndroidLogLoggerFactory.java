/*
 * Creates one IVLogger per name and caches it in a concurrent map, so repeat lookups of a name
 * return the same instance. Each new logger takes the current debug flag, and setDebug stores a
 * new flag and pushes it to every logger cached at that moment.
 */
package com.tencent.tmf.base.api.log;

import com.tencent.tmf.base.api.log.logger.Logger;
import com.tencent.tmf.base.api.log.logger.impl.IVLogger;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

public class AndroidLogLoggerFactory implements ILoggerFactory {

    private final ConcurrentMap<String, Logger> loggerMap;

    private boolean isDebug = false;

    @Override
    public Logger getLogger(String name) {
        // A logger already cached for this name is returned as is; setDebug reaches it too.
        Logger logger = loggerMap.get(name);
        if (logger != null) {
            return logger;
        }
        IVLogger newInstance = new IVLogger(name, isDebug);
        // If two threads create the same name at once, putIfAbsent keeps the first stored
        // instance, and the other thread's new IVLogger is discarded in favour of it.
        Logger oldInstance = loggerMap.putIfAbsent(name, newInstance);
        return oldInstance == null ? newInstance : oldInstance;
    }

    public boolean isDebug() {
        return isDebug;
    }

    public AndroidLogLoggerFactory(boolean isDebug) {
        this.isDebug = isDebug;
        loggerMap = new ConcurrentHashMap<>();
    }

    public void setDebug(boolean debug) {
        isDebug = debug;
        // The cast holds because getLogger stores nothing but IVLogger instances in the map.
        for (Logger logger : loggerMap.values()) {
            ((IVLogger) logger).setDebug(debug);
        }
    }
}
