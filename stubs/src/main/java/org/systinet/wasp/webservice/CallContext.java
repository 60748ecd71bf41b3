/* Stand-in for the SOAP stack's context of one service call: the data handlers read, the client or
   endpoint side it runs on and the service it belongs to. Not the real SOAP stack. */
package org.systinet.wasp.webservice;

import java.util.HashMap;
import java.util.Map;

public class CallContext
{
    private final Map contextData = new HashMap();
    final int processingType;
    private final ServiceClient service;

    CallContext(int processingType, ServiceClient service)
    {
        this.processingType = processingType;
        this.service = service;
    }

    public Map getContextData()
    {
        return contextData;
    }

    public ServiceClient getServiceClient()
    {
        return service;
    }

    /** The stand-in keeps one class for either end of a service; its WSDL is read the same way. */
    public ServiceClient getServiceEndpoint()
    {
        return service;
    }
}
