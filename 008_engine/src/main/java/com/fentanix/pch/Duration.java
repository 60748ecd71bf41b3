package com.fentanix.pch;

/**
 * Timer whose elapsed milliseconds go to an accumulator when it stops.
 */
public class Duration
{
    private final Accumulator m_accumulator;
    private long m_start;

    Duration(Accumulator accumulator)
    {
        m_accumulator = accumulator;
    }

    public void start()
    {
        // Only one start time is kept, so calling start again restarts the timer.
        m_start = System.currentTimeMillis();
    }

    public long stop()
    {
        return stop(true);
    }

    /**
     * @param count whether the time counts as one more sample of the accumulator
     * @return the milliseconds since start
     */
    public long stop(boolean count)
    {
        // Each stop records the time since the same start, so stopping twice records overlapping
        // spans.
        long elapsed = System.currentTimeMillis() - m_start;
        m_accumulator.recordValue(elapsed, count);
        return elapsed;
    }
}
