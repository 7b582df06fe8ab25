/*
 * Logging sink with error, info and warn levels; error can also carry a Throwable.
 */
package com.tencent.tmf.conch.api;

public interface ILogger {

    void error(String msg);

    void info(String msg);

    void warn(String msg);

    void error(String msg, Throwable e);
}
