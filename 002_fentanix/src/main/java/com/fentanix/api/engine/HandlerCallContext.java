/*
 * Abstract context offered to handlers: subclasses supply error and warning logging, three trace
 * levels with their enabled checks, access rights of an identity on an object, the transaction
 * key, current user id, shutdown state, content conversion services, read-protected properties, a
 * temporary files directory, and PCH containers and durations. The static getInstance hands out
 * whatever HandlerCallContextTLS returns, and each context also carries a map that code holding it
 * can share.
 */
package com.fentanix.api.engine;

import com.fentanix.api.core.EngineObject;
import com.fentanix.api.core.ObjectReference;
import com.fentanix.api.property.Property;
import com.fentanix.apiimpl.engine.HandlerCallContextTLS;
import com.fentanix.pch.Accumulator;
import com.fentanix.pch.Container;
import com.fentanix.pch.Duration;

import java.util.HashMap;
import java.util.Map;

/*******************************************************************************
 * Context made available to handlers: logging and tracing, access checks,
 * transaction and user information, and engine services.
 ******************************************************************************/
public abstract class HandlerCallContext
{
    /**
     * A plain HashMap, created once per context instance; whatever is put in it stays visible to
     * any code holding the same context.
     */
    private Map sharedMap = new HashMap();

    /**
     * Protected, so only subclasses create contexts, each starting with its own empty shared map.
     */
    protected HandlerCallContext()
    {
    }
    
    public abstract void logError
        (Object message);

    public abstract void logWarning
        (Object message);

    public abstract void traceDetail
        (Object message);

    public abstract void traceModerate
        (Object message);

    public abstract void traceSummary
        (Object message);

    public abstract boolean isDetailTraceEnabled();

    public abstract boolean isModerateTraceEnabled();

    public abstract boolean isSummaryTraceEnabled();
    
    public abstract int getAccessAllowedFor
        (ObjectReference object,
         String identityName);

    public abstract Object getTransactionKey();

    public abstract String getCurrentUserId();

    public abstract boolean isShuttingDown();
    
    public abstract ContentConversionServices getContentConversionServices();
    
    public abstract Property getReadProtectedProperty
        (EngineObject object,
         String propName);
    
    public abstract String getTemporaryFilesDirectory();
    
    public abstract Container getPCHContainer
        (String containerName);
    
    public abstract Duration createPCHDuration
        (Accumulator accumulator);

    /**
     * Returns the field itself rather than a copy, so entries added through it persist on this
     * context.
     */
    public final Map getSharedMap()
    {
        return sharedMap;
    }

    /**************************************************************************
     * Returns the HandlerCallContext
     * 
     * @return The HandlerCallContext
     *************************************************************************/
    public final static HandlerCallContext getInstance()
    {
        // Nothing is cached here; each call asks HandlerCallContextTLS again.
        return HandlerCallContextTLS.getInstance();
    }

}
