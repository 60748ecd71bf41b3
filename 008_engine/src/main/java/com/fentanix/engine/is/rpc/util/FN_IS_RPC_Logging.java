/*
 * Sends trace messages to two places: an append-mode log file, when loggingMode is 1 and a file
 * name has been set, and the engine Logger at moderate trace level. Callers set the file name and
 * mode through the static setters before writing. The file stream is opened on the first file
 * write and then reused. The key-based writeLog resolves text through FN_IS_RPC_LocaleException
 * only when at least one destination is active.
 */
package com.fentanix.engine.is.rpc.util;

import com.fentanix.apiimpl.constants.Charsets;
import com.fentanix.apiimpl.util.SubSystem;
import com.fentanix.engine.util.Logger;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class FN_IS_RPC_Logging {
    private static final Logger logger = Logger.getLogger(FN_IS_RPC_Logging.class, SubSystem.SSI);

    /**
     * Once opened, this stream is kept open. A later setRPCLogFilename does not reopen it, so
     * output stays in the first file used.
     */
    private static FileOutputStream fos = null;

    private static String logFileName = null;

    /**
     * Only the value 1 turns on file output. Any other value, including the default 0, leaves the
     * Logger as the only destination.
     */
    private static int loggingMode = 0;

    private static PrintWriter pw = null;

    private FN_IS_RPC_Logging()
    {
    }

    public static void writeLog(String message)
    {
        // Logging mode 1 writes to the log file
        if (loggingMode == 1)
        {
            // Because message is reassigned here, in mode 1 the Logger below also receives the
            // time and thread prefix.
            message = getLogTime() + " : " + Thread.currentThread().getName() + " : " + message;
            writeLogToFile(message);
        }

        if (logger.isModerateTraceEnabled())
        {
            logger.traceModerate(message);
        }
    }

    public static void writeLog(String in_message, Object object)
    {
        // Logging mode 1 writes to the log file
        if (loggingMode == 1)
        {
            String message = getLogTime() + " : " + Thread.currentThread().getName() + " : ";
            if (object != null)
                message = message + in_message + object.toString();
            else
                message = message + in_message + "null";

            writeLogToFile(message);
        }

        if (logger.isModerateTraceEnabled())
        {
            // Unlike the file line, this text has no time or thread prefix. String.valueOf turns a
            // null object into "null", just as the file branch does.
            logger.traceModerate(in_message + String.valueOf(object));
        }
    }

    public static void writeLog(String key, Object excep, String method)
    {
        // Only build the message if it will be written somewhere
        if ((loggingMode == 1) || (logger.isModerateTraceEnabled()))
        {
            // This goes through the one-argument writeLog, so the resolved text gets the same
            // prefixing as a plain message.
            String message = FN_IS_RPC_LocaleException.findMessage(key, excep, method);
            writeLog(message);
        }
    }

    /**
     * Being synchronized stops two threads from both creating the stream and keeps their lines
     * from interleaving. The true flag appends to an existing file instead of truncating it.
     */
    private static synchronized void writeLogToFile(String message)
    {
        try
        {
            if (logFileName != null && message != null)
            {
                if (fos == null)
                    fos = new FileOutputStream(logFileName, true);

                message = message + "\n";
                byte b[] = Charsets.getBytes(message);
                fos.write(b);
                fos.flush();
            }
        }
        catch (IOException ioe)
        {
            // On a failed write, the IO_ERROR bundle text is printed to standard output and the
            // message is lost. The existing stream is kept for the next write.
            System.out.println(FN_IS_RPC_LocaleException.findMessage(FN_IS_RPC_ErrorConstants.IO_ERROR, null, "writeLogToFile()"));
            // The failure is reported and otherwise ignored
        }
    }

    private static String getLogTime()
    {
        long currentTime = System.currentTimeMillis();
        Date d1 = new Date(currentTime);
        Locale currentLocale = Locale.getDefault();
        // A new SimpleDateFormat is built on each call because that class is not thread-safe, and
        // any writing thread can reach this code. The pattern puts a dot, not a colon, between
        // minutes and seconds.
        SimpleDateFormat simpleFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm.ss.SSS zzzz", currentLocale);
        return "<" + simpleFormat.format(d1) + "> ";
    }

    /**
     * The new name is used only if no file stream has been opened yet.
     */
    public static void setRPCLogFilename(String filename)
    {
        logFileName = filename;
    }

    public static void setRPCLoggingMode(int mode)
    {
        loggingMode = mode;
    }

    public static int getRPCLoggingMode()
    {
        return loggingMode;
    }
}
