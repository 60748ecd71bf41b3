package com.fentanix.apiimpl.perflog;

import java.lang.management.GarbageCollectorMXBean;
import java.lang.management.ManagementFactory;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.TreeMap;

/**
 * Provides runtime audit information counting for a specified period of time. Interval
 * length/period is specified in minutes.
 */
public class AuditInterval
{
    protected long minutes = -1; // must set this to specify # of minutes
    protected long lastDumpTime = -1; // time of last dump
    protected long nextDumpTime = -1; // time of next dump
    protected volatile AuditInterval nextInterval = null; // next-larger period to sum counts into
    protected long gcCount = 0;// gc counts (at start of interval)
    protected long gcDuration = 0;// gc duration at start of interval
    protected long gcCountInt = 0;// gc count during the interval
    protected long gcDurationInt = 0;// gc duration during the interval

    protected volatile boolean open = true;
    // counter table holds a map of event names and
    // their counts for this interval
    protected volatile HashMap theTable = new HashMap();
    protected TreeMap theCallbacks = new TreeMap(); // map of callback function
                                                    // for additional counts
    public static String Line_separator = System.getProperty("line.separator");

    /**
     * Construct an audit interval.
     * 
     * @param interval interval period in minutes A negative or zero interval is assumed to be an
     *        interval that is "never" printed.
     */
    public AuditInterval(int interval)
    {
        // Non-positive intervals keep minutes and nextDumpTime at -1; such an interval is only
        // expected to act as a sink, since checkDump would otherwise dump on every count.
        if (interval > 0)
        {
            minutes = interval;
            lastDumpTime = System.currentTimeMillis();
            nextDumpTime = getInitialNextDump(interval);
        }
        else
            lastDumpTime = System.currentTimeMillis();

        // add any other counters using the callback.
        try
        {
            // Callbacks are invoked statically with no arguments when printing, so each registered
            // method must be static and parameterless.
            countIn("JvmMem", getClass().getMethod("getJvmMem", null));
            countIn("FreeMem", getClass().getMethod("getFreeMem", null));
        }
        catch (SecurityException e)
        {
            e.printStackTrace();
        }
        catch (NoSuchMethodException e)
        {
            e.printStackTrace();
        }
    }

    // methods for callbacks in other classes/packages
    public static long getJvmMem()
    {
        return (java.lang.Runtime.getRuntime().totalMemory() / 1024);
    }

    public static long getFreeMem()
    {
        return (java.lang.Runtime.getRuntime().freeMemory() / 1024);
    }

    public void countIn(String name, java.lang.reflect.Method callback)
    {
        // drop the callback in the map
        theCallbacks.put(name, callback);
    }

    public void countIn(AuditEntry auditEntry)
    {
        if (!open)
            return;

        // Dumping first means an entry arriving after the boundary is counted into the new
        // interval, not the one being printed.
        checkDump();

        // Only PerfAuditEntry is supported; any other AuditEntry subclass fails here with a
        // ClassCastException.
        PerfAuditEntry entry = (PerfAuditEntry) auditEntry;
        String type = entry.getType();
        PerfIntervalData intData = (PerfIntervalData) this.theTable.get(type);
        if (intData != null)
        {
            intData.countIn(entry);
        }
        else
        {
            // After populateEntry the type exists, so the recursive call takes the first branch
            // and recurses at most once.
            this.populateEntry(type, entry.unit);
            this.countIn(auditEntry);
        }

    }

    public void countIn(String type, long time, boolean successful)
    {
        this.countIn(type, time, successful, 1);
    }

    public void countIn(String type, long time, boolean successful, long unit)
    {
        if (!open)
            return;

        checkDump();

        // Null types are dropped silently, but only after a possible dump.
        if (null == type)
            return;

        // hook for call tree
        if (Perflog.Instance().getCounterWithStack() != null &&
               type.trim().startsWith(Perflog.Instance().getCounterWithStack()))
        {
            // Counts a second, stack-qualified counter in addition to the plain one below, not
            // instead of it.
            countAndAppendStack(type, time, successful, unit);
        }

        PerfIntervalData intData = null;
        intData = (PerfIntervalData) this.theTable.get(type);
        if (intData != null)
        {
            intData.countIn(time, successful);
        }
        else
        {
            this.populateEntry(type, unit);
            this.countIn(type, time, successful, unit);
        }
    }

        
    /**
     * The built name starts with ";", so it cannot match a configured stack prefix again and
     * countIn does not recurse back here.
     */
    private void countAndAppendStack(String type, long time, boolean successful, long unit)
    {
        StringBuffer stack = new StringBuffer();
        stack.append(";"+type);
        stack.append("; ");

        try
        {
            // Throwing and catching is used only to capture the current call stack.
            throw new Exception();
        }
        catch (Exception e)
        {
            // Build a counter name from the type and the caller's stack frames
            // (class.method:line), skipping frames of the perflog package itself.

            StackTraceElement[] s = e.getStackTrace();
            boolean start = true;
            int count = 0;
            for (StackTraceElement se : s)
            {
                // Frames of this package are skipped, so the name starts at the first caller
                // outside perflog, e.g. ";foo; a.B.run:42; a.C.main:7".
                if(se.getClassName().startsWith("com.fentanix.apiimpl.perflog") )
                {
                    continue;
                }
                else
                {
                    count++;
                    if(start)
                    {
                        start = false;
                    }
                    else
                    {
                        stack.append("; ");
                    }
                    stack.append(se.getClassName());
                    stack.append(".");
                    stack.append(se.getMethodName());
                    stack.append(":");
                    stack.append(se.getLineNumber());
                }
                
            }
            countIn(stack.toString(), time, successful, unit);
        }
        
    }

    /**
     * Synchronized so two threads adding the same new type cannot each put a fresh
     * PerfIntervalData and lose counts already made into the first.
     */
    private synchronized void populateEntry(String type, long unit)
    {
        if (this.theTable.containsKey(type))
        {
            return;
        }
        this.theTable.put(type, new PerfIntervalData(type, unit));
    }

    /**
     * The header shows the interval's start and end as MM:dd:HH:mm:ss, followed by callback values
     * and GC deltas; entries follow one per line.
     */
    public String printPerf()
    {
        StringBuffer buf = new StringBuffer(1024);
        // write a single line for each entry's data.
        buf.append("#Audit#-");
        buf.append(minutes);
        buf.append(" minute(s) ");
        Date tmpDate = new Date(lastDumpTime);
        SimpleDateFormat formatter = new SimpleDateFormat("MM:dd:HH:mm:ss");
        buf.append(formatter.format(tmpDate)); // append the first date
        tmpDate.setTime(nextDumpTime);
        buf.append('-');
        buf.append(formatter.format(tmpDate));
        buf.append(']');

        // Execute the callbacks to get and display counters we don't handle internally.
        Iterator i = theCallbacks.keySet().iterator();
        while (i.hasNext()) {
            String name = (String) i.next(); 
            Method callback = (Method) theCallbacks.get(name);
            try {
                buf.append(" " + name + "=" + callback.invoke(null, null));
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (InvocationTargetException e) {
                e.printStackTrace();
            }
        }

        // Must run once per print, because it resets the GC baseline; the values shown are the
        // deltas since the previous print.
        getGcInfo();
        buf.append(" gcCount=" + gcCountInt);
        buf.append(" gcDuration=" + gcDurationInt);
        buf.append(Line_separator);

        // print entries -- only ones above threshholds
        Iterator it = theTable.values().iterator();
        while (it.hasNext())
        {
            PerfIntervalData data = (PerfIntervalData) it.next();
            // Entries that are empty or below both Perflog thresholds are left out of the report.
            if (data.hasEntries() && data.aboveThreshhold())
            {
                buf.append("#Audit#-" + minutes + "\t");
                data.printMyInfo(buf);
                buf.append(Line_separator);
            }
        }
        return buf.toString();
    }

    /**
     * Rounds up to the next multiple of interval within the hour, e.g. interval 15 at 10:07 gives
     * 10:15. A result of 60 or more rolls into the next hour through Calendar's lenient handling;
     * at minute 0 the current minute itself is chosen.
     */
    protected long getInitialNextDump(int interval)
    {
        Calendar now = Calendar.getInstance();
        Calendar next = (Calendar) now.clone();
        int cMinutes = now.get(Calendar.MINUTE);
        int nMinutes = 0;
        while (nMinutes < cMinutes)
        {
            nMinutes += interval;
        }
        next.set(Calendar.MINUTE, nMinutes);
        next.set(Calendar.SECOND, 0);
        next.set(Calendar.MILLISECOND, 0);
        return (next.getTime().getTime());
    }

    public void setNextInterval(AuditInterval interval)
    {
        this.nextInterval = interval;
    }

    /**
     * An interval with no next interval is the last in the chain; it never dumps itself or passes
     * counts on.
     */
    public boolean isSink()
    {
        if (this.nextInterval == null)
            return true;
        else
            return false;
    }

    private void checkDump()
    {
         // Sinks skip the time check altogether, so their nextDumpTime is never consulted.
         if(this.isSink())
         {
             return;
         }
         
        // The unlocked check keeps the common path cheap; the check is repeated under the lock so
        // that only one thread dumps each boundary.
        if (System.currentTimeMillis() >= nextDumpTime)
        {
            // have to double-check in case another thread preempted us and beat us to the checkDump
            synchronized (this)
            {
                if (System.currentTimeMillis() >= nextDumpTime)
                {
                    // While closed, concurrent countIn calls return early, so their counts are
                    // dropped rather than split across two intervals.
                    open = false;
                    long now = System.currentTimeMillis();
                    // catch-up if more than one interval has lapsed.
                    while (now - nextDumpTime > minutes * 60 * 1000L)
                    {
                        nextDumpTime += minutes * 60 * 1000L;
                    }
                    printInterval();
                    dumpToNextInterval();
                    // The new interval starts at the boundary just reported, not at the current
                    // time, so intervals stay aligned.
                    lastDumpTime = nextDumpTime;
                    nextDumpTime += minutes * 60 * 1000L;

                    open = true;
                }
            }
        }
    }

    private void printInterval()
    {
        Perflog.Instance().writeEntry(printPerf());
        return;
    }

    private void dumpToNextInterval()
    {
        if (this.isSink())
        {
            return;
        }
        // loop through each of the entries and merge them into the next interval
        // (via takeDump, which uses addAndClear); small entries are just cleared.
         Iterator it = theTable.values().iterator();
         while (it.hasNext())
         {
             PerfIntervalData data = (PerfIntervalData) it.next();
             // Flush partial data here.
             if (data.hasEntries() && data.execTime > 25)
             {
                 // takeDump moves the counts and zeroes this entry, so after the loop every entry
                 // here is empty.
                 nextInterval.takeDump(data);
             }
             else
             {
                 data.clear();
             }
         }
         // reclaim some space
         if (theTable.size() > 256)
         {
             synchronized (theTable)
             {
                 theTable.clear();
             }
         }
         // Make sure the next Interval didn't just sleep through an interval dump
         nextInterval.checkDump();
    }

    private void takeDump(PerfIntervalData inData)
    {
        if (this.isSink())
        {
            // A sink keeps nothing: counts passed into it are discarded.
            inData.clear();
            return;
        }

        String type = inData.getType();
        PerfIntervalData ownData = null;
        if (theTable.containsKey(type))
        {
            ownData = (PerfIntervalData) theTable.get(type);
            ownData.addAndClear(inData);
        }
        else
        {
            populateEntry(type, inData.unit);
            this.takeDump(inData);
        }

    }

    private void getGcInfo()
    {
        // Sums counts and times over all collectors, since the JVM may report several.
        List<GarbageCollectorMXBean> ms = ManagementFactory.getGarbageCollectorMXBeans();
        long count = 0;
        long duration = 0;
        for (GarbageCollectorMXBean m : ms)
        {
            count += m.getCollectionCount();
            duration += m.getCollectionTime();
        }
        gcCountInt = count - gcCount;
        gcDurationInt = duration - gcDuration;
        gcCount = count;
        gcDuration = duration;
    }
}
