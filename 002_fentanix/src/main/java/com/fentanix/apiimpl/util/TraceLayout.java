/*
 * A log4j Layout for trace output that hands options, header and message formatting to
 * ErrorLayout's shared methods, passing its own buffer, date and formatter and the label
 * TraceLayout. Timestamps use ISO-8601 form in UTC with milliseconds.
 */
package com.fentanix.apiimpl.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

import org.apache.log4j.Layout;
import org.apache.log4j.spi.LoggingEvent;

/**
 * Trace message layout format.
 */
public class TraceLayout extends Layout
{
    public TraceLayout()
    {
        sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'"); //$NON-NLS-1$
        // SimpleDateFormat holds mutable state, so each layout gets its own instance instead of a
        // shared static one.
        sdf.setTimeZone(utcTz);
    }
    
    private static final TimeZone utcTz = TimeZone.getTimeZone("GMT+00"); //$NON-NLS-1$
    private StringBuffer sbuf = null;
    private final SimpleDateFormat sdf;
    private final Date date = new Date(0);

    public void activateOptions()
    {
        ErrorLayout.activateOptionsCommon();
    }

    public boolean ignoresThrowable()
    {
        // Returning false tells log4j that this layout renders the throwable itself, so appenders
        // do not print the stack trace again.
        return false;
    }

    public String format(LoggingEvent event)
    {
        return ErrorLayout.formatCommon(event, sbuf, date, sdf, "TraceLayout",
                true);
    }

    public String getHeader()
    {
        return ErrorLayout.getHeaderCommon();
    }
    
}
