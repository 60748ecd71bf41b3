package com.fentanix.apiimpl.util;

import com.fentanix.api.exception.EngineRuntimeException;
import com.fentanix.api.exception.ExceptionCode;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.TimeZone;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.log4j.Layout;
import org.apache.log4j.Level;
import org.apache.log4j.helpers.LogLog;
import org.apache.log4j.spi.LoggingEvent;
import org.apache.log4j.spi.ThrowableInformation;

/**
 * This class is used to format log4j logging events per the FileNet error
 * logging layout. The logger name is considered to be FileNet specific if it
 * is prefaced with "filenet_". If so, the second part (if present, must be a
 * Subsystem name) of the logger name is used to find the subsystem's
 * abbreviation when generating the layout field for the subsystem.
 */
public class ErrorLayout extends Layout
{
    /**
     * Prefix of every error ID.
     */
    private static final String productID = "FNRCE";

    public ErrorLayout()
    {
        sdf.setTimeZone(utcTz);
    }

    /**
     * Extract the error ID from the exception.
     */
    private final static Pattern ERE_TOSTRING_ERRORID_PULLER =
        Pattern.compile(
            EngineRuntimeException.class.getName() + ": "
            + "(" + productID + "[0-9]{4})");

    /**
     * A 1K buffer is often enough.
     */
    private static final int BUF_SIZE = 1024;

    /**
     * We write out to the formatting buffer if and only if the capacity
     * of the buffer is less than or equal to MAX_CAPACITY bytes. If the
     * capacity is greater we get a new buffer.  This approach
     * maintains a balance between gobbling up memory and allocating new
     * formatting buffers.
     */
    private static final int MAX_CAPACITY = 2048;

    private static final boolean USE_MDC =  false;

    /**
     * Space padding strings of length 1 to 4, used to fill up columns.
     */
    private static final String[] SPACE_PADDING =
                            {   " ", "  ", "   ", "    " };

    private static final String[] ZERO_PADDING =
      { "0", "00", "000", "0000", "00000", "000000", "0000000", "00000000" };

    /**
     * A separator between the preamble and formatted error message content in
     * the current layout-specific approach.
     */
    private static final String PREAMBLE_SEP = " - ";

    /**
     * The logger name considered to be FileNet specific if it is prefaced with
     * "filenet_". If so, the second part (if present, must be a Subsystem
     * name) of the logger name is used to find the subsystem's abbreviation
     * when generating the layout field for the subsystem.
     */
    private static final String FILENET_LOGGER_NAME_BEGIN = "filenet_";

    private static final int FILENET_LOGGER_NAME_BEGIN_LEN =
        FILENET_LOGGER_NAME_BEGIN.length();

    private static final int DOT = '.';

    /**
     * Newline used between the lines of an exception stack.
     */
    private static final String NEWLINE = "\n";

    /**
     * Memoizes the subsystem abbreviation (possibly null) for each logger name.
     */
    private static final Map loggerNamesToSubSysAbbrev = Collections.synchronizedMap(new HashMap());


    /**
     * Instance version of the formatting buffer.
     */
    private StringBuffer sbuf = new StringBuffer(BUF_SIZE);

    static final TimeZone utcTz = TimeZone.getTimeZone("GMT+00");

    protected static final String LOGFILE_DATE_SDF_FORMAT = "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'";

    /**
     * a date object to be used during message formatting
     */
    private final Date date = new Date(0);

    /**
     * a date formatter to be used during message formatting
     */
    private final SimpleDateFormat sdf =
        new SimpleDateFormat(LOGFILE_DATE_SDF_FORMAT);

    /** escape sequence to escape newline character in rendered message */
    private static final String NEWLINE_ESCAPE = "\\n";

    /** escape sequence to escape escape character in rendered message */
    private static final String ESCAPE_ESCAPE = "\\\\";

    /**
     * Do nothing, part of the interface.
     */
    public void activateOptions()
    {
        activateOptionsCommon();
    }

    /**
     * The throwable is rendered by this layout.
     */
    public boolean ignoresThrowable()
    {
        return false;
    }

    /**
     * @see org.apache.log4j.Layout#getHeader()
     */
    public String getHeader()
    {
        return getHeaderCommon();
    }

    /**
     * Format a log message.
     * @param event our event
     * @return the formatted string.
     */
    public String format(LoggingEvent event)
    {
        return formatCommon(event, sbuf, date, sdf, "ErrorLayout", false);
    }

    /*
     *  Common Layout Logic which also supports singleLine mode.
     */
    static final String formatCommon(LoggingEvent event, StringBuffer sbuf,
        Date date, SimpleDateFormat sdf, String whichLayout, boolean singleLine)
    {
        // The caller's buffer is reused only while it stays at or below MAX_CAPACITY; a buffer
        // grown by one long message is dropped so its memory is not held for every later event.
        // Replacing it here affects only this call, so the caller's field keeps the old buffer.
        if (sbuf == null || sbuf.capacity() > MAX_CAPACITY)
        {
            sbuf = new StringBuffer(BUF_SIZE);
        }
        else
        {
            // Clearing the length keeps the allocated capacity, so a reused buffer does not
            // reallocate for typical messages.
            sbuf.setLength(0);
        }

        //
        // Timestamp.
        //
        date.setTime(event.timeStamp);
        // The formatter is set to UTC in the constructor, so the stamp always ends in a literal
        // 'Z', e.g. 2000-01-02T03:04:05.678Z.
        sbuf.append(sdf.format(date));

        sbuf.append(SPACE_PADDING[0]);

        //
        // Thread id.
        //
        int thdid = 0;
        if (thdid == 0)
        {
            Thread thd = Thread.currentThread();
            // The thread's hash code serves as the thread column, so the value identifies a thread
            // only within this process run.
            thdid = thd.hashCode();
        }

        String tidTxt = Integer.toHexString(thdid).toUpperCase();

        if (tidTxt.length() < 8)
        {
            // The hex text is left-padded with zeros to 8 characters, e.g. "1A2B" needs 4 zeros
            // from ZERO_PADDING[3] and becomes "00001A2B".
            sbuf.append(ZERO_PADDING[7 - tidTxt.length()]);
        }

        sbuf.append(tidTxt);
        sbuf.append(SPACE_PADDING[0]);

        String subSysAbbrev = null;
        if (subSysAbbrev == null)
        {
            String logName = event.getLoggerName();
            // Each logger name is resolved once and its result, null included, is cached, so an
            // invalid name logs its LogLog error only the first time it is seen.
            if (!loggerNamesToSubSysAbbrev.containsKey(logName))
            {
                if (logName.startsWith(FILENET_LOGGER_NAME_BEGIN))
                {
                    // The search starts after "filenet_", so a name such as "filenet_x.Sub.more"
                    // gives "Sub" as the subsystem. A name that has no dot after the prefix takes
                    // the error branch.
                    int dotIdx = logName.indexOf(DOT, FILENET_LOGGER_NAME_BEGIN_LEN);
                    if (dotIdx > 0)
                    {
                        int subSysBeginIdx = dotIdx + 1;//+1 to skip over DOT
                        dotIdx = logName.indexOf(DOT, subSysBeginIdx);
                        String subSysName;
                        if (dotIdx > 0)
                        {
                            subSysName = logName.substring(subSysBeginIdx, dotIdx);
                        }
                        else
                        {
                            // The subsystem is the final part of the name.
                            subSysName = logName.substring(subSysBeginIdx);
                        }
                        // Unknown subsystem names leave the abbreviation null, which later prints
                        // as four blanks.
                        SubSystem subSys = SubSystem.getSubSystem(subSysName);
                        if (subSys != null)
                        {
                            subSysAbbrev = subSys.getAbbreviation();
                        }
                        else
                        {
                            LogLog.error("Invalid subsystem portion of logger name: " + logName);
                        }
                    }
                    else
                    {
                        LogLog.error("Invalid logger name being used, no part follows " +
                            "special filenet_ part: " + logName);
                    }
                }
                else
                {
                    LogLog.debug("FileNet " + whichLayout + "used with a non-FileNet logger: " + logName);
                }
                // This put runs for every uncached name, including non-FileNet names, so the debug
                // message also appears only once per logger.
                loggerNamesToSubSysAbbrev.put(logName, subSysAbbrev);
            }
            else
            {
                // Re-use our previous name-to-subsys mapping.
                subSysAbbrev = (String) loggerNamesToSubSysAbbrev.get(logName);
            }
        }

        //
        // Subsystem abbreviation.
        //
        if (subSysAbbrev != null)
        {
            sbuf.append(subSysAbbrev);

            int len = subSysAbbrev.length();
            if (len < 4)
            {
                // The column is four characters wide. For example, a two-character abbreviation
                // gets SPACE_PADDING[1], which is two blanks. An abbreviation of four or more
                // characters is written unpadded.
                sbuf.append(SPACE_PADDING[3 - len]);
            }
        }
        else
        {
            sbuf.append(SPACE_PADDING[3]);
        }

        sbuf.append(SPACE_PADDING[0]);

        String renderedMessage = event.getRenderedMessage();

        // This is the default ID when neither the throwable nor the message supplies one.
        String errorId = "FNRCE0000";
        ThrowableInformation ti = event.getThrowableInformation();
        if (ti != null)
        {
            Throwable t = ti.getThrowable();
            if (t instanceof EngineRuntimeException)
            {
                EngineRuntimeException ere = (EngineRuntimeException) t;
                ExceptionCode ec = ere.getExceptionCode();
                // When a throwable is attached, only an EngineRuntimeException changes the ID. Any
                // other throwable keeps the default.
                errorId = ec.getErrorId();
            }
        }
        else
        {
            // Get the error ID from the toString of the exception.
            String s = renderedMessage;
            if (s != null)
            {
                // With no throwable attached, the ID is pulled from message text of the form
                // "<EngineRuntimeException class name>: FNRCE" followed by four digits. Only the
                // first match is used.
                Matcher m = ERE_TOSTRING_ERRORID_PULLER.matcher(s);
                if (m.find())
                {
                    errorId = m.group(1);
                }
            }
        }

        sbuf.append(errorId);

        Level level = event.getLevel();
        // Each level maps to a one-letter severity suffix. Any other level, such as FATAL, gets
        // "-".
        if (level.equals(Level.INFO))
        {
            sbuf.append("I");
        }
        else if (level.equals(Level.WARN))
        {
            sbuf.append("W");
        }
        else if (level.equals(Level.ERROR))
        {
            sbuf.append("E");
        }
        else if (level.equals(Level.DEBUG))
        {
            sbuf.append("D");
        }
        else
        {
            sbuf.append("-");
        }
        sbuf.append(ErrorLayout.PREAMBLE_SEP);

        //
        // Layout-specific message preamble done
        //

        if (!Level.ALL.isGreaterOrEqual(level))
        {
            // Name the level for every level other than ALL
            sbuf.append(level.toString());
            sbuf.append(SPACE_PADDING[0]);
        }
        // A null message is appended as the text "null" by StringBuffer.
        appendRenderedMessage(sbuf, renderedMessage, singleLine);

        //
        // Now stick the exception stack on the end if we need one.
        //
        String[] tstrrep = event.getThrowableStrRep();
        if (tstrrep != null)
        {
            for (int i = 0; i < tstrrep.length; i++)
            {
                // In single-line mode each stack line is joined with the two characters backslash
                // and n, so the whole event stays on one physical line.
                sbuf.append(singleLine ? NEWLINE_ESCAPE : NEWLINE);
                sbuf.append(tstrrep[i]);
            }
        }

        // LINE_SEP comes from the log4j Layout base class and ends every record.
        sbuf.append(LINE_SEP);

        return sbuf.toString();
    }

    /*
     **********************************************************************
     * Low Level Services
     **********************************************************************
     */

    /**
     * Builds the header written at the top of each log file.
     */
    static final String getHeaderCommon()
    {
        StringBuffer sbHeader = new StringBuffer(100);
        String hostName = "";
        try
        {
            // A failing host lookup does not stop header creation; a fixed placeholder is used
            // instead.
            hostName = InetAddress.getLocalHost().getHostName();
        }
        catch (UnknownHostException e)
        {
            hostName = "unknown host";
        }

        // Missing configuration values are concatenated below and appear in the header as "null".
        String productName = ConfigValueLookup.getValue("ProductName", null);
        String productVersion = ConfigValueLookup.getValue("ProductVersion", null);
        String buildVersion = ConfigValueLookup.getValue("BuildVersion", null);
        sbHeader.append(productName + " Version: " +
            productVersion + " Build: " + buildVersion + " on " + hostName + '\n');

        sbHeader.append("All times are GMT; local time zone is " + TimeZone.getDefault().getDisplayName() + '\n');

        String virtualServerName = ConfigValueLookup.getValue(
                "com.fentanix.gcd.VirtualServerName", null);
        String serverInstanceName = ConfigValueLookup.getValue(
                "com.fentanix.gcd.ServerInstanceName", null);
        sbHeader.append("VirtualServer: " +
            virtualServerName + " " + "ServerInstance: " +
            serverInstanceName + '\n');

        // The column titles match the fixed widths written by formatCommon: the date, an 8-digit
        // thread, a 4-character subsystem and then the error ID.
        sbHeader.append("Date (GMT)               Thread   Sub  Category     Sev  Message\n");
        return sbHeader.toString();
    }

    static void activateOptionsCommon()
    {
    }

    /**
     * Appends a rendered message to a string buffer, escaping line breaks
     * and backslashes when in single line mode.
     */
    private static void appendRenderedMessage(StringBuffer sbuf, String msg,
        boolean singleLine)
    {
        // When not in single-line mode, embedded line breaks and backslashes are written
        // unchanged.
        if (singleLine == false || msg == null)
        {
            // Without single line rendering the message is appended as is.
            sbuf.append(msg);
            return;
        }

        //
        // Scan the message for line breaks and change them into "\n":
        // 0x0A --> "\n", 0x0D --> "\n", 0x0D 0x0A --> "\n" and 0x0C
        // (form feed) --> "\n".  A backslash becomes "\\".  All other
        // characters are dumped literally.
        //
        int current = 0;
        int len = msg.length();
        for (int i = 0; i < len; i++)
        {
            char c = msg.charAt(i);
            switch (c)
            {
                case '\n':
                case '\f'://0x0C/FormFeed

                    // Text since the last escape is copied in one chunk rather than character by
                    // character.
                    sbuf.append(msg.substring(current, i));
                    sbuf.append(NEWLINE_ESCAPE);
                    current = i + 1;
                    break;

                case '\r':

                    sbuf.append(msg.substring(current, i));
                    sbuf.append(NEWLINE_ESCAPE);
                    // If we are actually seeing a "\r\n" sequence then skip
                    // the 'LF' that should properly be the next character...
                    if (i + 1 < len && msg.charAt(i + 1) == '\n')
                    {
                        // Skipping the LF makes CR LF produce a single escape instead of two.
                        i++;
                    }
                    current = i + 1;
                    break;

                // Backslashes are doubled so that an escaped newline stays distinguishable from a
                // literal backslash followed by n.
                case '\\':

                    sbuf.append(msg.substring(current, i));
                    sbuf.append(ESCAPE_ESCAPE);
                    current = i + 1;
                    break;

            }
        }
        // This flushes the tail after the last escaped character, or the whole message when none
        // was found.
        if (current < len)
        {
            sbuf.append(msg.substring(current));
        }
    }

}
