package com.fentanix.apiimpl.wsi;

import com.fentanix.apiimpl.transport.Request;
import com.fentanix.apiimpl.transport.Response;
import com.fentanix.apiimpl.util.BaseLogger;
import com.fentanix.apiimpl.util.SubSystem;
import com.fentanix.apiimpl.util.XMLHelper;
import com.fentanix.apiimpl.wsi.serialization.CustomSerialization;

/**
 * Logger for Web Services Interface.
 * <br/>
 *
 */
public final class ServiceLogger extends BaseLogger
{
    /**
     * A new logger is built on every call rather than shared.
     */
    public static ServiceLogger getLogger()
    {
        return new ServiceLogger();
    }

    private ServiceLogger()
    {
        super((serviceLoggerClass == null? (serviceLoggerClass = classForName("com.fentanix.apiimpl.wsi.ServiceLogger")): serviceLoggerClass).getName(), SubSystem.WSI);
    }

    /**
     * Tests if moderate trace is enabled. Use this method to
     * check if it is worth generating the trace message.
     * @return true if the moderate trace is enabled, false otherwise.
     */
    public boolean isCallTraceEnabled()
    {
        return isModerateTraceEnabled();
    }

    /**
     * Creates trace for a request.
     * @param isClient true if traced on the client side, false otherwise.
     * @param methodName the name of the operation in SOAP.
     * @param requestProperty method arguments
     */
    public void traceRequest(boolean isClient, String namespace, String methodName, Request requestProperty)
    {
        if (!isCallTraceEnabled())
        {
            return;
        }

        final String elementName = methodName + "Request";
        // Request tracing is not skipped for a null namespace, unlike the response and exception
        // paths.
        traceModerate(details(isClient, namespace, elementName, requestProperty));
    }

    /**
     * Creates trace for a response.
     * @param methodName the name of the operation in SOAP.
     * @param responseProperty response properties
     */
    public void traceResponse(boolean isClient, String namespace, String methodName, Response responseProperty)
    {
        // A null namespace turns response tracing off, because the WSDL namespace lookup in
        // details needs one.
        if ((namespace == null) || !isCallTraceEnabled())
        {
            return;
        }

        final String elementName = methodName + "Response";
        traceModerate(details(isClient, namespace, elementName, responseProperty));
    }

    /**
     * Creates trace for a service invocation failure.
     * @param methodName the name of the operation in SOAP.
     * @param cause the exception to trace.
     */
    public void traceException(boolean isClient, String namespace, String methodName, Throwable cause)
    {
        if ((namespace == null) || !isCallTraceEnabled())
        {
            return;
        }

        final String elementName = methodName + "Response";
        // Exceptions are traced under the Response element name, since a failure takes the place
        // of the response.
        traceModerate(XMLHelper.trace(elementName, cause));
    }

    private static String details(boolean isClient, String namespace, String elementName, Object object)
    {
        final String wsdlNamespace = Namespaces.getSoapWsdlNamespace(namespace);
        final String details = serializer.serialize(isClient, wsdlNamespace, elementName, elementName, object);
        // This cuts away whatever precedes the element's opening bracket; with
        // "<ns:getObjectsResponse", beginning at 4, the output starts at 3, i.e.
        // ":getObjectsResponse...".
        final int beginString = details.indexOf(elementName);
        // A match at 0 or no match (-1) leaves no room for a preceding character, so the whole
        // text is returned.
        return beginString < 1? details: details.substring(beginString - 1);
    }

    // Loads a class by name, rethrowing a lookup failure as NoClassDefFoundError.
    static Class classForName(String s)
    {
        try
        {
            return Class.forName(s);
        }
        catch (ClassNotFoundException x)
        {
            throw new NoClassDefFoundError(x.getMessage());
        }
    }

    private static final CustomSerialization serializer = CustomSerialization.INSTANCE;
    /**
     * Filled on first construction; an unsynchronized race can only load the same class twice.
     */
    private static Class serviceLoggerClass;
}
