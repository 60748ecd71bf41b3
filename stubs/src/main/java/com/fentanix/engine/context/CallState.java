/* Stand-in for the content server's engine internals: the per-thread call state. Not the real one;
   it keeps one server call context per thread. */
package com.fentanix.engine.context;

public class CallState
{
    private static final ThreadLocal<ServerCallContext> CONTEXT = ThreadLocal.withInitial(ServerCallContext::new);

    public static ServerCallContext getCallContext()
    {
        return CONTEXT.get();
    }
}
