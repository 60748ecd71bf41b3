package com.fentanix.pch;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Event counter, with the accumulators of values recorded with it and its sub-events.
 */
public class Event
{
    private final AtomicLong m_count = new AtomicLong();
    private final Map<String, Accumulator> m_accumulators = new ConcurrentHashMap<>();
    private final Map<String, Event> m_events = new ConcurrentHashMap<>();

    public void recordEvent()
    {
        m_count.incrementAndGet();
    }

    public void recordEvent(int count)
    {
        // Adds count at once instead of one by one.
        m_count.addAndGet(count);
    }

    public Accumulator lookupAccumulator(String name)
    {
        // Every lookup of one name returns the same accumulator, so their values sum.
        return m_accumulators.computeIfAbsent(name, n -> new Accumulator());
    }

    public Event lookupEvent(String name)
    {
        return lookupEvent(name, true);
    }

    /**
     * @param create whether to make the sub-event when it does not exist; if not, null is
     *            returned for it
     */
    public Event lookupEvent(String name, boolean create)
    {
        // get makes nothing, so a missing name gives null rather than a new empty event.
        return create ? m_events.computeIfAbsent(name, n -> new Event()) : m_events.get(name);
    }
}
