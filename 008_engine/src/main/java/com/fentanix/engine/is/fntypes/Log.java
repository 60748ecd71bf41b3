package com.fentanix.engine.is.fntypes;

import com.fentanix.apiimpl.util.SubSystem;
import com.fentanix.engine.util.Logger;

import java.util.Arrays;

/**
 * SSI log: errors and warnings by message key, debug and method enter/exit trace, all written
 * to the SSI subsystem logger.
 */
public class Log
{
    private static final Logger logger = Logger.getLogger(Log.class, SubSystem.SSI);

    /**
     * True when method enter/exit is traced (detail trace was on when the class loaded).
     */
    public static boolean d_enter = logger.isDetailTraceEnabled();

    public static void enter(String className, String method)
    {
        logger.traceDetail("Enter " + className + "." + method);
    }

    public static void exit(String className, String method)
    {
        logger.traceDetail("Exit " + className + "." + method);
    }

    public static void debug(String message)
    {
        logger.traceDetail(message);
    }

    public static void debug(String key, Exception ex)
    {
        debug(key, ex, null);
    }

    public static void debug(String key, Exception ex, Object[] args)
    {
        // Checked here so that the text is built only when detail trace is on.
        if (logger.isDetailTraceEnabled())
            logger.traceDetail(text(key, ex, args));
    }

    public static void warn(String key, Exception ex)
    {
        warn(key, ex, null);
    }

    public static void warn(String key, Exception ex, Object[] args)
    {
        // The exception goes to the logger as the cause, not into the text. error does the same.
        logger.warn(text(key, null, args), ex);
    }

    public static void error(String key, Exception ex)
    {
        error(key, ex, null);
    }

    public static void error(String key, Exception ex, Object[] args)
    {
        logger.error(text(key, null, args), ex);
    }

    private static String text(String key, Exception ex, Object[] args)
    {
        // Key "K", args {1, 2} and an exception e give "K [1, 2]: " followed by e.
        return key + (args != null ? " " + Arrays.toString(args) : "") + (ex != null ? ": " + ex : "");
    }
}
