/* Stand-in for the SOAP stack's service client. Not the real SOAP stack: it keeps what a client
   sets (WSDL, port, service, URL, options, handlers, call context data) and reads the WSDL with
   wsdl4j, but has no SOAP engine behind it, so it makes no proxies. */
package org.systinet.wasp.webservice;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.wsdl.Definition;
import javax.wsdl.WSDLException;
import javax.wsdl.factory.WSDLFactory;
import javax.xml.namespace.QName;
import javax.xml.rpc.handler.Handler;

public class ServiceClient
{
    private final Map options;
    private final HandlerChain handlers = new HandlerChain();
    private final CallContext callContext = new CallContext(1, this);
    private String wsdlLocation;
    private String portName;
    private QName serviceName;
    private String serviceURL;

    private ServiceClient(Map options)
    {
        this.options = new HashMap(options);
    }

    public static ServiceClient create(String wsdlLocation, Map options)
    {
        ServiceClient client = new ServiceClient(options);
        client.wsdlLocation = wsdlLocation;
        return client;
    }

    public Map getOptions()
    {
        return options;
    }

    public void setWSDLLocation(String wsdlLocation)
    {
        this.wsdlLocation = wsdlLocation;
    }

    public void setWSDLPortName(String portName)
    {
        this.portName = portName;
    }

    public void setWSDLServiceName(QName serviceName)
    {
        this.serviceName = serviceName;
    }

    public void setServiceURL(String serviceURL)
    {
        this.serviceURL = serviceURL;
    }

    public Definition getWSDL() throws LookupException
    {
        try
        {
            return WSDLFactory.newInstance().newWSDLReader().readWSDL(wsdlLocation);
        }
        catch (WSDLException e)
        {
            throw new LookupException(wsdlLocation, e);
        }
    }

    public Object createProxy(Class portType) throws LookupException
    {
        throw new LookupException("No SOAP engine stands behind " + serviceName + "/" + portName + " at " + serviceURL
                + " to make a " + portType.getName());
    }

    public HandlerChain getHandlers()
    {
        return handlers;
    }

    public CallContext getCallContext()
    {
        return callContext;
    }

    /** The handlers of this client, each with the SOAP headers it understands. */
    public static final class HandlerChain
    {
        private final List entries = new ArrayList();

        public void insert(Handler handler, QName[] understoodHeaders)
        {
            // The handler is only stored and never run here, unlike a JAX-RPC handler chain, whose
            // handlers are invoked on each message.
            entries.add(new Object[] { handler, understoodHeaders });
        }
    }
}
