/* Stand-in for the SOAP stack's failure to build an outgoing message. Not the real SOAP stack. */
package org.idoox.xmlrpc;

public class MessageCreatingException extends Exception
{
    public MessageCreatingException(Throwable cause)
    {
        super(cause);
    }
}
