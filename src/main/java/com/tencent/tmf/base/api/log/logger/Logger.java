/*
 * Logging contract with five levels (trace, debug, info, warn, error). Each level has a
 * plain-message form, one- and two-argument format forms, a varargs form and a form that takes a
 * Throwable, and there are extra methods for writing to a named file and for JSON output.
 */
package com.tencent.tmf.base.api.log.logger;

/**
 * Logger of one module. The format forms take slf4j-style {} placeholders.
 */
public interface Logger {

    void trace(String msg);
    void debug(String msg);
    void info(String msg);
    void warn(String msg);
    void error(String msg);

    void trace(String format, Object arg);
    void debug(String format, Object arg);
    void info(String format, Object arg);
    void warn(String format, Object arg);
    void error(String format, Object arg);

    /**
     * A call with one or two arguments binds to these fixed forms rather than to the varargs ones,
     * so no array is created at the call site.
     */
    void trace(String format, Object arg1, Object arg2);
    void debug(String format, Object arg1, Object arg2);
    void info(String format, Object arg1, Object arg2);
    void warn(String format, Object arg1, Object arg2);
    void error(String format, Object arg1, Object arg2);

    void trace(String format, Object... arguments);
    void debug(String format, Object... arguments);
    void info(String format, Object... arguments);
    void warn(String format, Object... arguments);
    void error(String format, Object... arguments);

    /**
     * A Throwable passed second selects these forms over the one-argument format form, because the
     * more specific parameter type wins overload resolution.
     */
    void trace(String msg, Throwable t);
    void debug(String msg, Throwable t);
    void info(String msg, Throwable t);
    void warn(String msg, Throwable t);
    void error(String msg, Throwable t);

    void write(String fileName, String msg);

    void writeF(String jsonTag, Object jsonStr);

    void json(String str);

    void json(Object obj);
}
