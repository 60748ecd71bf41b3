/* Stand-in for the SOAP stack's failure to process an incoming message. Not the real SOAP stack. */
package org.idoox.xmlrpc;

public class MessageProcessingException extends Exception
{
}
