/*
 * Groups counters by name in three concurrent maps, one each for child containers, events and
 * meters. Every lookup makes its entry on first use and returns the stored one, so concurrent
 * callers asking for the same name share one instance.
 */
package com.fentanix.pch;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Named group of counters: child containers, events and meters, each made on first use.
 */
public class Container
{
    private final Map<String, Container> m_containers = new ConcurrentHashMap<>();
    private final Map<String, Event> m_events = new ConcurrentHashMap<>();
    private final Map<String, Meter> m_meters = new ConcurrentHashMap<>();

    public Container lookupContainer(String name)
    {
        return m_containers.computeIfAbsent(name, n -> new Container());
    }

    public Event lookupEvent(PCHeventClass eventClass, String name)
    {
        // The key joins the event class and the name with a colon, so one name used under both RPC
        // and USER gives two separate events.
        return m_events.computeIfAbsent(eventClass + ":" + name, n -> new Event());
    }

    public Meter lookupMeter(String name)
    {
        return m_meters.computeIfAbsent(name, n -> new Meter());
    }
}
