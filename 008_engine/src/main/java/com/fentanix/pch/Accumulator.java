package com.fentanix.pch;

import java.util.concurrent.atomic.AtomicLong;

/**
 * Total of recorded values and the number of values counted in it.
 */
public class Accumulator
{
    /**
     * Total and count are separate counters, so a reader may see a value added before its count.
     */
    private final AtomicLong m_total = new AtomicLong();
    private final AtomicLong m_count = new AtomicLong();

    /**
     * @param count whether the value also counts as one more sample
     */
    public void recordValue(long value, boolean count)
    {
        m_total.addAndGet(value);
        if (count)
            m_count.incrementAndGet();
    }
}
