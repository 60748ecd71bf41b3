/* Stand-in for the content server's engine internals: server start-up state. Not the real one; it
   reports shutdown once the JVM's shutdown hooks run. */
package com.fentanix.engine.init;

public class StartupUtility
{
    private static volatile boolean shuttingDown;

    static
    {
        Runtime.getRuntime().addShutdownHook(new Thread(() -> shuttingDown = true));
    }

    public static boolean isShuttingDown()
    {
        return shuttingDown;
    }
}
