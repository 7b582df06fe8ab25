/*
 * Implements every Logger method with an empty body, so any call has no effect whatever its level
 * or arguments: nothing is formatted, printed or written.
 */
package com.tencent.tmf.base.api.log.logger;

/**
 * Logger that drops everything.
 */
public class EmptyLogger implements Logger {

    /**
     * Plain messages are dropped at all five levels.
     */
    @Override
    public void trace(String msg) {
    }

    @Override
    public void debug(String msg) {
    }

    @Override
    public void info(String msg) {
    }

    @Override
    public void warn(String msg) {
    }

    @Override
    public void error(String msg) {
    }

    /**
     * The placeholder is never filled, so the argument's toString is never called.
     */
    @Override
    public void trace(String format, Object arg) {
    }

    @Override
    public void debug(String format, Object arg) {
    }

    @Override
    public void info(String format, Object arg) {
    }

    @Override
    public void warn(String format, Object arg) {
    }

    @Override
    public void error(String format, Object arg) {
    }

    /**
     * The same holds for the two-argument forms; neither argument is read.
     */
    @Override
    public void trace(String format, Object arg1, Object arg2) {
    }

    @Override
    public void debug(String format, Object arg1, Object arg2) {
    }

    @Override
    public void info(String format, Object arg1, Object arg2) {
    }

    @Override
    public void warn(String format, Object arg1, Object arg2) {
    }

    @Override
    public void error(String format, Object arg1, Object arg2) {
    }

    /**
     * The caller still builds the varargs array before the call, even though it is ignored here.
     */
    @Override
    public void trace(String format, Object... arguments) {
    }

    @Override
    public void debug(String format, Object... arguments) {
    }

    @Override
    public void info(String format, Object... arguments) {
    }

    @Override
    public void warn(String format, Object... arguments) {
    }

    @Override
    public void error(String format, Object... arguments) {
    }

    /**
     * The throwable's stack trace is not printed.
     */
    @Override
    public void trace(String msg, Throwable t) {
    }

    @Override
    public void debug(String msg, Throwable t) {
    }

    @Override
    public void info(String msg, Throwable t) {
    }

    @Override
    public void warn(String msg, Throwable t) {
    }

    @Override
    public void error(String msg, Throwable t) {
    }

    /**
     * No file is created or touched, whatever fileName names.
     */
    @Override
    public void write(String fileName, String msg) {
    }

    /**
     * The tagged value is dropped without being read.
     */
    @Override
    public void writeF(String jsonTag, Object jsonStr) {
    }

    /**
     * The string is not parsed, and the object form below is not serialised.
     */
    @Override
    public void json(String str) {
    }

    @Override
    public void json(Object obj) {
    }
}
