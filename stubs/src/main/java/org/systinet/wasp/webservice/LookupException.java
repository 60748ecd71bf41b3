/* Stand-in for the SOAP stack's failure to find a service, proxy or context. Not the real SOAP stack. */
package org.systinet.wasp.webservice;

public class LookupException extends Exception
{
    public LookupException(String message)
    {
        super(message);
    }

    public LookupException(String message, Throwable cause)
    {
        super(message, cause);
    }
}
