/*
 * Extends RollingFileAppender to hold the most recent logging events in a fixed-size ring in
 * memory instead of writing each one. When an event carrying throwable information arrives, the
 * whole ring is passed to the parent's subAppend and then emptied, oldest first and ending with
 * that event. Events pushed out of a full ring are never written.
 */
package com.fentanix.apiimpl.util;

import java.io.IOException;

import org.apache.log4j.Layout;
import org.apache.log4j.RollingFileAppender;
import org.apache.log4j.spi.LoggingEvent;
import org.apache.log4j.spi.ThrowableInformation;

/**
 * <p>
 * Buffers log output until an exception occurs, then it dumps the memory to disk.
 */
public class MemoryAppender extends RollingFileAppender
{
    private int circularBufferSize = ConfigValueLookup.getValueAsInt("MaxMemoryAppenderBufferSize",10000);
    private LoggingEvent[] buffer;
    /**
     * start indexes the oldest held event and count is how many are held; the next slot is (start
     * + count) mod length.
     */
    private int start = 0, count = 0;

    public MemoryAppender()
    {
        buffer = new LoggingEvent[circularBufferSize];
    }

    public MemoryAppender(Layout layout, String filename, boolean append, int maxMemBuf) 
            throws IOException
    {
        super(layout, filename, append);
        circularBufferSize = maxMemBuf;
        buffer = new LoggingEvent[maxMemBuf];
    }
   
    public MemoryAppender(Layout layout, String filename, boolean append) 
            throws IOException 
    {
        this(layout, filename, append, 10000);
    }


    public MemoryAppender(Layout layout, String filename) 
            throws IOException 
    {
        this(layout, filename, true, 10000);
    }


    public int getMemoryBufferSize() 
    {
        return circularBufferSize;
    }
   
    /**
     * Only records the size; the ring keeps its old length until initBuffer is called.
     */
    public void setMemoryBufferSize(int bufferSize) 
    {
        circularBufferSize = bufferSize;
    }

    public void initBuffer()
    {
        buffer = new LoggingEvent[circularBufferSize];
    }
  

    @Override
    protected void subAppend(LoggingEvent event)
    {
            // These calls make log4j copy the thread name, NDC and MDC into the event now, since
            // the event may be written much later.
            event.getThreadName();
            event.getNDC();
            event.getMDCCopy();
            int ix = (start + count) % buffer.length;
            buffer[ix] = event;
            // When the ring is full, the new event has overwritten the oldest slot, so start moves
            // on: with length 3, start 0 and count 3, the event lands in slot 0 and start becomes
            // 1.
            if(count < buffer.length) 
            {
                count++;
            }
            else
            {
                start = (start + 1) % buffer.length;
            }
            
            if (containsThrowable(event))
            {
                for(int i = 0; i < count; i++) 
                {
                    int j = (start + i) % buffer.length;
                    LoggingEvent logEvent = buffer[j];
                    super.subAppend(logEvent);
                }
                start = 0;
                count = 0;
            }
    }
    
    private boolean containsThrowable(LoggingEvent event)
    {
        ThrowableInformation ti = event.getThrowableInformation();
        if (ti == null)
        {
            return false;
        }
        return true;
    }
}
