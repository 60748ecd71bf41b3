package com.fentanix.pch;

/**
 * Callable used when the application gives none: always healthy; custom messages go to
 * standard error.
 */
public class defaultCallable implements PCHcallable
{
    public boolean getHealth()
    {
        // Reports healthy whatever the application's state.
        return true;
    }

    public void processCustomMessage(String message)
    {
        // Custom messages go to standard error.
        System.err.println(message);
    }
}
