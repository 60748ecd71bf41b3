/* Stand-in for the SOAP stack's JAX-RPC handler base. Not the real SOAP stack: on the client side a
   request is the outgoing message, so handleRequest hands it to handleOutput. */
package org.systinet.wasp.handler;

import javax.xml.rpc.handler.GenericHandler;
import javax.xml.rpc.handler.MessageContext;

public abstract class WaspGenericHandler extends GenericHandler
{
    public boolean handleOutput(MessageContext context)
    {
        return true;
    }

    public boolean handleRequest(MessageContext context)
    {
        return handleOutput(context);
    }
}
