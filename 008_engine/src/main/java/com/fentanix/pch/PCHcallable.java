package com.fentanix.pch;

/**
 * What the counter listener asks of the application: its health, and handling of the custom
 * messages recorded with the counters.
 */
public interface PCHcallable
{
    boolean getHealth();

    /**
     * Receives the message already prefixed by Listener with name, version and severity.
     */
    void processCustomMessage(String message);
}
