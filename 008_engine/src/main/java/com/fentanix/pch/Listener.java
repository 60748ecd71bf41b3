package com.fentanix.pch;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Root of an application's counters: the top-level containers, the usage count of each user,
 * and the custom messages handed to the application's callable.
 */
public class Listener
{
    private final String m_appName;
    private final String m_appVersion;
    private final PCHcallable m_callable;
    private final Map<String, Container> m_containers = new ConcurrentHashMap<>();
    private final Map<String, AtomicLong> m_usage = new ConcurrentHashMap<>();

    public Listener(String appName, String appVersion, PCHcallable callable)
    {
        m_appName = appName;
        m_appVersion = appVersion;
        m_callable = callable;
    }

    /**
     * The container of the name, made on first use.
     */
    public Container lookupContainer(String name)
    {
        return m_containers.computeIfAbsent(name, n -> new Container());
    }

    /**
     * A duration that records its elapsed times in the accumulator.
     */
    public Duration durationFactory(Accumulator accumulator)
    {
        // Each call makes a new Duration; durations sharing one accumulator sum their times into
        // it.
        return new Duration(accumulator);
    }

    /**
     * Counts one use of the application by the user.
     */
    public void usage(String userName)
    {
        // One entry per distinct user name, never removed; concurrent first uses share one
        // counter.
        m_usage.computeIfAbsent(userName, n -> new AtomicLong()).incrementAndGet();
    }

    /**
     * @param severity 3 for critical
     */
    public void recordCustomMessage(String message, int severity)
    {
        // Message form: name, version, severity in brackets, text. For example "app 1.2 [3] disk
        // full".
        m_callable.processCustomMessage(m_appName + " " + m_appVersion + " [" + severity + "] " + message);
    }
}
