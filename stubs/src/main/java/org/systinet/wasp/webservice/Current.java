/* Stand-in for the SOAP stack's access to the call the current thread runs: processing type 0 when
   none, 1 on the client side, 2 on the endpoint side. Not the real SOAP stack. */
package org.systinet.wasp.webservice;

public final class Current
{
    static final ThreadLocal<CallContext> CALL = new ThreadLocal<>();

    public static int getProcessingType()
    {
        CallContext ctx = CALL.get();
        return ctx == null ? 0 : ctx.processingType;
    }

    public static CallContext getCallContext()
    {
        return CALL.get();
    }

    public static CallContext getServiceClientContext()
    {
        return CALL.get();
    }

    public static CallContext getServiceEndpointContext()
    {
        return CALL.get();
    }
}
