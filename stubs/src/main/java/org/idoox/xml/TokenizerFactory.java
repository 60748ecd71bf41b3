/* Stand-in for the SOAP stack's tokenizer factory. Not the real SOAP stack: makes Tokenizers over
   the JDK's StAX reader, text coalesced, no external entities. */
package org.idoox.xml;

import java.io.InputStream;

import javax.xml.stream.XMLInputFactory;
import javax.xml.stream.XMLStreamException;

public class TokenizerFactory
{
    private final XMLInputFactory factory = XMLInputFactory.newFactory();

    public TokenizerFactory()
    {
        factory.setProperty(XMLInputFactory.IS_COALESCING, Boolean.TRUE);
        factory.setProperty(XMLInputFactory.IS_SUPPORTING_EXTERNAL_ENTITIES, Boolean.FALSE);
    }

    public Tokenizer getTokenizer(InputStream in) throws TokenizerException
    {
        try
        {
            return new Tokenizer(factory.createXMLStreamReader(in));
        }
        catch (XMLStreamException e)
        {
            throw new TokenizerException(e);
        }
    }

    public void releaseTokenizer(Tokenizer tokenizer)
    {
        try
        {
            tokenizer.reader.close();
        }
        catch (XMLStreamException e)
        {
            throw new TokenizerException(e);
        }
    }
}
