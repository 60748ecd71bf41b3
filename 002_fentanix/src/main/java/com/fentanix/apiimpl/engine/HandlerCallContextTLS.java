package com.fentanix.apiimpl.engine;

import com.fentanix.api.engine.HandlerCallContext;

/**
 * Holds the HandlerCallContext of the handler call that runs on the current thread.
 */
public class HandlerCallContextTLS
{
    /**
     * Each thread sees only its own value, which is null until set on that thread.
     */
    private static final ThreadLocal<HandlerCallContext> tl = new ThreadLocal<HandlerCallContext>();

    public static HandlerCallContext getInstance()
    {
        return tl.get();
    }

    /**
     * Binds a context to the current thread before a handler is called; null unbinds it.
     */
    public static void setInstance(HandlerCallContext context)
    {
        // Nothing here clears it, so a context stays bound to the thread until replaced or set to
        // null.
        tl.set(context);
    }
}
