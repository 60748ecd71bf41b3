package com.fentanix.apiimpl.wsi;

import javax.wsdl.Definition;

import org.systinet.wasp.webservice.Current;
import org.systinet.wasp.webservice.LookupException;

/**
 * CurrentService is a delegate for {@link org.systinet.wasp.webservice.Current}.
 * Use it to access the context of the currently executed service.
 * <br/>
 *
 */
public final class CurrentService
{

    private CurrentService()
    {
        // Static methods only.
    }

    /**
     * @see Current#getProcessingType()
     * @return true if the current thread is processing a service client call or a service endpoint
     *         call, false otherwise.
     */
    public static boolean isProcessing()
    {
        // Processing type 0 means no service call is active on this thread.
        return Current.getProcessingType() != 0;
    }

    /**
     * @see Current#getProcessingType()
     * @return true if the current thread is processing a service client call, false otherwise.
     */
    public static boolean isClientProcessing()
    {
        return Current.getProcessingType() == 1;
    }

    /**
     * @see Current#getProcessingType()
     * @return true if the current thread is processing a service endpoint call, false otherwise.
     */
    public static boolean isServerProcessing()
    {
        return Current.getProcessingType() == 2;
    }

    /**
     * Returns the WSDL definition associated with the current context.
     * @return the current WSDL definition.
     * @throws LookupException if is not called from within service endpoint or client context.
     */
    public static Definition getWSDL() throws LookupException
    {
        final int processingType = Current.getProcessingType();
        // Type 1 takes the WSDL from the client side and type 2 from the endpoint side; any other
        // value, including 0, is an error.
        switch (processingType)
        {
            case 1:
                return Current.getServiceClientContext().getServiceClient()
                    .getWSDL();

            case 2:
                return Current.getServiceEndpointContext().getServiceEndpoint()
                    .getWSDL();

            default:
                // The message records the unexpected type, for example
                // "...Current.getProcessingType() == 0".
                throw new LookupException((currentClass == null? (currentClass = classForName("org.systinet.wasp.webservice.Current")): currentClass).getName() + 
                    ".getProcessingType() == " + processingType);
        }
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

    private static Class currentClass;
}
