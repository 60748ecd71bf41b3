package com.fentanix.apiimpl.util;

import com.fentanix.api.exception.EngineRuntimeException;
import com.fentanix.api.exception.ExceptionCode;

import java.io.IOException;
import java.io.LineNumberReader;
import java.io.PrintWriter;
import java.io.StringReader;
import java.io.StringWriter;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.TimeZone;
import java.util.logging.Formatter;
import java.util.logging.Handler;
import java.util.logging.Level;
import java.util.logging.LogRecord;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * This Formatter object outputs log records using the
 * format defined for text log files written by Filenet APIs.
 */
public class LogFormatter extends Formatter
{
	/**
	 * Each instance owns its SimpleDateFormat, which is not thread-safe, so a formatter must not
	 * be shared across threads without external locking.
	 */
	public LogFormatter()
	{
	    sdf.setTimeZone(utcTz);
	    multiLine = false;
	}
	
    /** Padding to pad out the end of strings which are being written out in a column.	*/
    private static final String[] SPACE_PADDING = new String[] { " ", "  ", "   ", "    ", "     ", "      ", "       ", "        ", "         ", "          ", "           ", "            ", "             " };   // $NON-NLS-1$ // $NON-NLS-2$ // $NON-NLS-3$ // $NON-NLS-4$ // $NON-NLS-5$ // $NON-NLS-6$ // $NON-NLS-7$ // $NON-NLS-8$ // $NON-NLS-9$ // $NON-NLS-10$ // $NON-NLS-11$ // $NON-NLS-12$ // $NON-NLS-13$
	
    /** Padding for leading zeros - this is hex number, so maximum of 8 leading zeros */
    private static final String[] ZERO_PADDING = new String[] { "0", "00", "000", "0000", "00000", "000000", "0000000", "00000000" };    // $NON-NLS-1$ // $NON-NLS-2$ // $NON-NLS-3$ // $NON-NLS-4$ // $NON-NLS-5$ // $NON-NLS-6$ // $NON-NLS-7$ // $NON-NLS-8$
    
    protected static final String NEWLINE = System.getProperty("line.separator");
	
    /** When outputting line.separator characters, they will be translated this */ 
    private static final String NEWLINE_ESCAPE = "\\n";
    
    /** Escape character for when backslash needs to be literal in formatted output */
    private static final String ESCAPE_ESCAPE = "\\\\";
	
	/**
	 * Normally the default zone; setting the system property to "GMT" switches timestamps to
	 * GMT+00. The header still reports the default zone.
	 */
	private static final TimeZone utcTz;
	
	static {
		utcTz = getTimeZoneForLogging();
	}
 	
    // Date format string for the logfile date formatter
    private static final String LOGFILE_DATE_SDF_FORMAT = "yyyy-MM-dd'T'HH:mm:ss.SSS";  	// $NON-NLS-1$
    
    /* Formatter for the date column of each entry. */
    private final SimpleDateFormat sdf = new SimpleDateFormat(LOGFILE_DATE_SDF_FORMAT);

    /** The names of the logging levels to be used in trace message output.  Since
     * Java has more levels than are output, DEBUG is reused for FINE, FINER and FINEST.
     */
    private static HashMap<Level, String> levelNames = new HashMap<Level, String>();
    
    static
    {
        levelNames.put(Level.SEVERE, "ERROR");    //TODO constantize or use tolocale // $NON-NLS-1$
        // Trailing space keeps every level name at 5 characters, so the message column stays
        // aligned.
        levelNames.put(Level.WARNING, "WARN "); // We need these strings to be the same size so use this "space" padding technique or localize the padding per language
        levelNames.put(Level.INFO, "INFO "); // We need these strings to be the same size so use this "space" padding technique or localize the padding per language
        levelNames.put(Level.CONFIG, "INFO "); // We need these strings to be the same size so use this "space" padding technique or localize the padding per language
        levelNames.put(Level.FINE, "DEBUG"); // $NON-NLS-1$
        levelNames.put(Level.FINER, "DEBUG"); // $NON-NLS-1$
        levelNames.put(Level.FINEST, "DEBUG"); // $NON-NLS-1$
    }
  
    // Start of the full independent repository message IDs
    private static final String productID = "FNRCE";  //TODO make public in EngineRuntimeException
    
	// Used to pull the errorID out of ERE.toString(), Not used for resource bundled messages, for them, we'll just
	// use productID directly.
    private static final Pattern ERE_TOSTRING_ERRORID_PULLER = Pattern.compile(EngineRuntimeException.class.getName() + ": (" + productID + "[0-9]{4})");
    
    /** The label (maximum column width) that will go at the top of the Domain column when output to the log file */
    private static final String DOMAIN_HEADER = "Domain       ";
    
    /** The maximum width of the Domain column - this much space must be used for every entry (if there is no domain name to output, it must be padded)  */
    private static final int MAX_DOMAIN_LENGTH = 12;
    
    /** When set, messages are written as-is instead of having line breaks escaped. */
    private boolean multiLine;
    void setMultiLine(boolean newValue)
    {
        multiLine = newValue;
    }
    
	/** Format the given LogRecord.
     * @param record the log record to be formatted.
     * @return a formatted log record
	 */
	@Override
    public String format(LogRecord record)
    {
		return formatCommon(record, false, null);
    }

	@Override
    public String getHead(Handler h)
    {
	    StringBuilder sbHeader = new StringBuilder(100);
		
    	String hostName = "";
		try
		{
			hostName = InetAddress.getLocalHost().getHostName();
		}
		catch (UnknownHostException e)
		{
			hostName = "unknown host";
		}

		sbHeader.append("Content Engine Java API build:").append(ApiVersionInfo.BUILD_LABEL).append(" on ").append(hostName).append(NEWLINE);
		getHeadCommon(sbHeader, false, false);

        return sbHeader.toString();
    }
    
    protected final String formatCommon(LogRecord record, boolean isServer, String domainName)
    {
        /* The only way to get formatted messages with args is to call getMessage() */
        StringBuilder sb = new StringBuilder();
        
        {
            // Date and time
            Date eventDate = new Date(record.getMillis());
            sb.append(sdf.format(eventDate));
        }

        sb.append(SPACE_PADDING[0]);

        {
            // Thread Id
            String tidTxt = String.format("%08X", record.getThreadID());
            sb.append(tidTxt);
        }
        
        sb.append(SPACE_PADDING[0]);
        
        // Logger and subsystem (4 characters, split by ':')
        String loggerNameOrSubSysName = record.getLoggerName();

        // The logger name must contain ':'; otherwise lnParts[1] throws
        // ArrayIndexOutOfBoundsException. The part after the colon is the subsystem shown in the
        // Sub column.
        String[] lnParts = loggerNameOrSubSysName.split(":");
        if (!isServer)
        {
            sb.append(lnParts[0]).append(":");
        }
        String subSysAbbrev = lnParts[1];
        sb.append(subSysAbbrev);
        
        // Space pad to length 4
        int len = subSysAbbrev.length();
        // SPACE_PADDING[3 - len] is 4 - len spaces, so for example "Sec" (len 3) gets one space.
        // Names of 4 or more characters are not padded or cut.
        if (len < 4)
        {
            sb.append(SPACE_PADDING[ 3 - len ]);
        }
        
        sb.append(SPACE_PADDING[0]);

        // Severity column        
        String levelName = levelNames.get(record.getLevel());
        if (isServer)
        {
            // FNRCE0000I - INFO    
            appendMessageId(record, sb, levelName);
        }
        else 
        {
            sb.append(levelName);
        }

        sb.append(SPACE_PADDING[0]);

        if (domainName != null)
        {
            // Copy string to fixed size column.  Cut off what won't fit.
            int nameLen = domainName.length();
            // Truncated to 12 characters and padded with 13 - nameLen spaces, matching the
            // 13-character DOMAIN_HEADER column.
            if (nameLen > MAX_DOMAIN_LENGTH)
            {
                domainName = domainName.substring(0, MAX_DOMAIN_LENGTH);
                nameLen = MAX_DOMAIN_LENGTH;
            }
            sb.append(domainName);
            
            sb.append(SPACE_PADDING[MAX_DOMAIN_LENGTH - nameLen]);
        }
        
        // Actual Message 
        // General assumption is that all log messages (client or server) are one-liners so we do a little escaping to make that true.
        if (multiLine)
        {
            sb.append(record.getMessage());
        }
        else
        {
            // Line breaks are escaped so each record stays on one physical line; in multi-line
            // mode the message is written raw and may span lines.
            appendRenderedMessage(sb, record.getMessage());
        }
        
        ArrayList<String> throwableLines = getThrowableStrRep(record);
        if ( throwableLines != null )
        {
            for ( int i = 0; i < throwableLines.size(); i++ )
            {
                // Stack trace lines are joined with a literal "\n" escape in single-line mode, so
                // the record still takes one line.
                sb.append(multiLine ? NEWLINE : NEWLINE_ESCAPE);
                sb.append(throwableLines.get(i));
            }
        }
        
        sb.append(NEWLINE);
   
        return sb.toString();
    }

    /**
     * Appends the message ID, the severity letter and the level name (e.g. FNRCE0000I - INFO ).
     * The message ID comes from a thrown EngineRuntimeException or from the message text.
     */
    private static void appendMessageId(LogRecord record, StringBuilder sb, String levelName)
    {
        // Used when neither the thrown exception nor the message text supplies an id.
        String messageId = "FNRCE0000";  //TODO constantize?
        Throwable t = record.getThrown();
        if (t == null)
        {
            String s = record.getMessage();
            if (s != null)
            {
                Matcher m = ERE_TOSTRING_ERRORID_PULLER.matcher(s);
                if (m.find())
                {
                    messageId = m.group(1);
                }
            }
        }
        else if (t instanceof EngineRuntimeException)
        {
            EngineRuntimeException ere = (EngineRuntimeException)t;
            ExceptionCode ec = ere.getExceptionCode();
            messageId = ec.getErrorId();
        }
            
        // Use the first letter of the level name as the severity letter
        sb.append(messageId);
        sb.append(levelName.charAt(0))
        // space dash space
          .append(" - ")
          .append(levelName);
    }
    
    public static ArrayList<String> getThrowableStrRep(LogRecord record)
    {
        Throwable t = record.getThrown();
        if (t != null)
        {
            return getStringRep(t);
        }
        else
        {
            return null;
        }
    }

    private static ArrayList<String> getStringRep(Throwable throwable)
    {
        StringWriter sw = new StringWriter();
        PrintWriter pw = new PrintWriter(sw);
        
        /* We need to protect against bad exceptions and specifically unauthorized access exceptions that could
         * happen during a custom handler's execution.
         */
        try
        {
            throwable.printStackTrace(pw);
        }
        catch (RuntimeException ex)
        {
        }
        pw.flush();
        
        // Translate the stack trace in the writer to the entries in the ArrayList
        ArrayList<String> lines = new ArrayList<String>();
        LineNumberReader reader = new LineNumberReader(new StringReader(sw.toString()));
        try
        {
            String line = reader.readLine();
            while (line != null)
            {
                lines.add(line);
                line = reader.readLine();
            }
        }
        catch (IOException ex)
        {
            lines.add(ex.toString());
        }

        finally
        {
            try
            {
                reader.close();
            }
            catch (Throwable t)
            {
            }
        }
        
        return lines;
    }

    protected static final void getHeadCommon(StringBuilder sbHeader, boolean isServer, boolean isMultiDomain)
    {
        sbHeader.append("All times are local; the time zone is ").append(getTimeZoneDisplayName()).append("(").append(getTimeZoneOffSet()).append(")").append(NEWLINE);
        
        sbHeader.append("Date (").append(getTimeZoneOffSet()).append(")       Thread   Sub  ");
        
        if (isServer)
        {
            sbHeader.append("Category     ");
        }
        else
        {
            sbHeader.append("   ");
        }
        
        sbHeader.append("Sev   ");
        
        if (isMultiDomain)
        {
            sbHeader.append(DOMAIN_HEADER);
        }

        sbHeader.append("Message").append(NEWLINE);
    }

    /** Returns the default time zone's current offset from UTC as a string (e.g. UTC +01:00). */
    private static String getTimeZoneOffSet() 
    {
        TimeZone tz = TimeZone.getDefault();
        Date date = new Date();
        int offset = tz.getOffset(date.getTime());
        int absOffset = Math.abs(offset);
        
        // For an offset of +5:30 (19800000 ms) this gives "UTC +05:30".
        return String.format("UTC %s%02d%s%02d", (offset>=0) ? "+":"-", absOffset/(60*60*1000), ":",  absOffset/(1000*60)%60);
    }
    
    /** Returns the long display name of the default time zone, taking daylight saving time into account. */
    private static String getTimeZoneDisplayName()
    {
        TimeZone tz = TimeZone.getDefault();     
        Date date = new Date();
        boolean isDaylightSavings = tz.inDaylightTime(date);
        return tz.getDisplayName(isDaylightSavings, TimeZone.LONG);
    }

    private static TimeZone getTimeZoneForLogging()
    {
        TimeZone tz = TimeZone.getDefault();
        
        // Grab TimeZone property
        String timeZone = System.getProperty("com.fentanix.util.logging.TimeZone");
        // Only the value "GMT", in any case, is recognised; any other value leaves the default
        // zone in place.
        if ((timeZone != null) && "GMT".equalsIgnoreCase(timeZone))
        {
            tz = TimeZone.getTimeZone("GMT+00");
        }
        return tz;
    }

    /** Method to append the rendered message to a StringBuilder instance, taking into account any special characters.
     * @param sbuf               the StringBuilder to which the rendered message is appended
     * @param msg                the message string argument
     */
    private static void appendRenderedMessage(StringBuilder sbuf, String msg)
    {
        int current = 0;
        int len = msg.length();
        for (int i = 0; i < len; i++)
        {
            char c = msg.charAt(i);
            // escape these characters
            if (c == '\n' || c == '\f') {
                sbuf.append(msg.substring(current, i));
                sbuf.append(NEWLINE_ESCAPE);
                current = i + 1; // The new current index (after the switch replacement text) 
            } else if (c == '\r') {
                sbuf.append(msg.substring(current, i));
                sbuf.append(NEWLINE_ESCAPE);
                // A "\r\n" pair produces a single "\n" escape, not two.
                if (((i + 1) < len) && (msg.charAt(i + 1) == '\n')) i++; // combine \r\n into one \n
                current = i + 1; // The new current index (after the switch replacement text) 
            } else if (c == '\\') {
                sbuf.append(msg.substring(current, i));
                sbuf.append(ESCAPE_ESCAPE);
                current = i + 1; // The new current index (after the switch replacement text) 
            }
        }

        // Append remaining unescaped portion
        if (current < len) {
            sbuf.append(msg.substring(current));  // $NON-NLS-1$
        }
    }
}
