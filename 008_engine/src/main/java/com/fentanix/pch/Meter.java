package com.fentanix.pch;

/**
 * Gauge holding the last value set.
 */
public class Meter
{
    /**
     * Volatile so other threads read the latest value set.
     */
    private volatile long m_value;

    public void setValue(long value)
    {
        m_value = value;
    }
}
