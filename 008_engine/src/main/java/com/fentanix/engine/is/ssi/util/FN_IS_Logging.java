/*
 * Static logger that filters messages by level and mode. Each kept message is stamped with the
 * time and the thread name. Depending on the mode, the message goes to standard output, to an
 * append-mode file, or to both. After each file write the file is renamed to a numbered name once
 * it grows past the size limit. The setters change shared static state for every caller.
 */
package com.fentanix.engine.is.ssi.util;

import com.fentanix.apiimpl.constants.Charsets;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class FN_IS_Logging
{
    private static FileOutputStream fos = null;
    private static File logfile = null;
    private static int filecount = 1;
    private static File newfile = null;
    private static String filename = "ISRA_Log.log";
    /**
     * A message passes only if its loglevel is not above this value, so with the default 0 only
     * levels of 0 or less are logged.
     */
    private static int logginglevel = 0;
    // logging mode: 0 = disabled, 1 = screen, 2 = file, 3 = screen and file
    private static int mode = 2;
    /**
     * 5 MiB, which is 5,242,880 bytes.
     */
    private static long filesize = 1024*1024*5;
    /**
     * Created lazily on the first screen write and kept for all later ones.
     */
    private static volatile PrintWriter pw = null;
    
    private FN_IS_Logging(){}
    
    public static void writeLog(String message, int loglevel)
    {
        if ((mode == 0) || (loglevel > logginglevel)) {
            return;
        }
        
        message = getLogTime() + " : " + Thread.currentThread().getName() + " : " + message;
        if ((mode == 1) || (mode == 3))
        {
            if (pw == null)
            {
                pw = new PrintWriter(System.out,true);
            }
            pw.println(message);
        }
        if ((mode == 2) || (mode == 3))
        {
            writeLogToFile(message);
        }
    }
    
    /**
     * This overload prints the stack trace to standard error and, in every mode other than 0,
     * writes only to the file. The exception text follows the thread name with no separator.
     */
    public static void writeLog(Exception Excep, int loglevel)
    {
        if ((mode == 0) || (loglevel > logginglevel)) {
            return;
        }
        String message = null;
        Excep.printStackTrace();
        message = getLogTime() + " : " + Thread.currentThread().getName();
        message = message + Excep.toString();
        writeLogToFile(message);
    }
    
    public static void writeLog(int key, Object excep, String method,int loglevel){
        String msg = null;
        // The filter is checked before the lookup, so no localized text is built for a message
        // that would be dropped.
        if ((mode == 0) || (loglevel > logginglevel)) {
            return;
        }
        msg = FN_IS_LocaleException.findMessage(key, excep, method);
        writeLog(msg, loglevel);
    }
    
    public static void writeLog(int key, Object[] args, int loglevel){
        String msg = null;
        if ((mode == 0) || (loglevel > logginglevel)) {
            return;
        }
        msg = FN_IS_LocaleException.customMessage(key, args);
        writeLog(msg, loglevel);
    }
    
    /**
     * synchronized makes writes and renames from different threads happen one at a time.
     */
    private static synchronized void writeLogToFile(String message)
    {
        try
        {
            if (fos == null)
            {
                // Opened in append mode, so an existing file keeps its contents.
                fos = new FileOutputStream(filename,true);
            }
            message = message + "\n";
            byte b[] = Charsets.getBytes(message);
            fos.write(b);
            fos.flush();
            logfile = new File(filename);
            // Size is checked after each write. For example, if ISRA_Log.log passes the limit and
            // ISRA_Log.log_1 already exists, it is renamed to ISRA_Log.log_2. The next write then
            // opens a fresh file because fos is null.
            if ((logfile.exists()) && (logfile.length() > filesize))
            {
                fos.close();
                fos = null;
                newfile = new File(filename + "" + "_" + filecount);
                while (newfile.exists())
                {
                    filecount++;
                    newfile = new File(filename + "" + "_" + filecount);
                }
                logfile.renameTo(newfile);
                newfile = null;
            }
            logfile = null;
        }
        catch(IOException e)
        {
            e.printStackTrace();
        }
    }
    
    private static String getLogTime()
    {
        long currentTime = System.currentTimeMillis();
        Date d1 = new Date(currentTime);
        Locale currentLocale = Locale.getDefault();
        // A new formatter is built on each call, and the result is wrapped in angle brackets.
        SimpleDateFormat simpleFormat = new SimpleDateFormat("MMM d, yyyyy h:mm.ss.SS aa", currentLocale);
        return "<" + simpleFormat.format(d1) + "> ";
    }
    
    public static void setLogFilename(String fname)
    {
        filename = fname;
    }
    
    public static void setLoggingLevel(int level)
    {
        logginglevel = level;
    }
    public static void setLoggingMode(int lm)
    {
        mode = lm;
    }
    public static void setLogFileSize(long size)
    {
        filesize = size;
    }
}
