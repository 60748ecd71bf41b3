/* Stand-in for the SOAP stack's hook that reads one object from XML tokens. Not the real SOAP stack. */
package org.idoox.wasp.serialization;

import org.idoox.xml.Token;
import org.idoox.xml.Tokenizer;
import org.idoox.xmlrpc.MessageProcessingException;

public interface XMLDeserializer
{
    Object deserialize(Tokenizer tokenizer, Token token, Class cls, DeserializationContext ctx, DeserializationChain chain) throws MessageProcessingException;
}
