/* Stand-in for the SOAP stack's hook that writes one object as XML tokens. Not the real SOAP stack. */
package org.idoox.wasp.serialization;

import org.idoox.xml.TokenWriter;
import org.idoox.xmlrpc.MessageCreatingException;

public interface XMLSerializer
{
    void serialize(TokenWriter writer, Object obj, SerializationContext ctx, SerializationChain chain) throws MessageCreatingException;
}
