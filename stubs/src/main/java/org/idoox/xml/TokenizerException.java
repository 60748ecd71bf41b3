/* Stand-in for the SOAP stack's XML parse failure. Not the real SOAP stack; unchecked here. */
package org.idoox.xml;

public class TokenizerException extends RuntimeException
{
    public TokenizerException(Throwable cause)
    {
        super(cause);
    }
}
