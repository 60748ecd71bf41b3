/* Stand-in for the SOAP stack's XML tokenizer. Not the real SOAP stack: pulls start, end and
   content tokens from an XML stream with the JDK's StAX reader. */
package org.idoox.xml;

import javax.xml.stream.XMLStreamConstants;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamReader;

public class Tokenizer
{
    public static final byte END_DOCUMENT = 1;
    public static final byte START_TOKEN = 2;
    public static final byte END_TOKEN = 3;
    public static final byte CONTENT = 4;

    final XMLStreamReader reader;

    Tokenizer(XMLStreamReader reader)
    {
        this.reader = reader;
    }

    /** Moves to the next start, end or content token, or to the end of the document. */
    public byte next() throws TokenizerException
    {
        try
        {
            while (true)
            {
                switch (reader.next())
                {
                case XMLStreamConstants.START_ELEMENT:
                    return START_TOKEN;
                case XMLStreamConstants.END_ELEMENT:
                    return END_TOKEN;
                case XMLStreamConstants.CHARACTERS:
                case XMLStreamConstants.CDATA:
                case XMLStreamConstants.SPACE:
                    return CONTENT;
                case XMLStreamConstants.END_DOCUMENT:
                    return END_DOCUMENT;
                }
            }
        }
        catch (XMLStreamException e)
        {
            throw new TokenizerException(e);
        }
    }

    /** Fills the token from the current start or end token; a content token leaves it unnamed. */
    public void readToken(Token token) throws TokenizerException
    {
        boolean start = reader.isStartElement();
        boolean named = start || reader.isEndElement();
        token.type = start ? START_TOKEN : named ? END_TOKEN : CONTENT;
        token.uri = named ? reader.getNamespaceURI() : null;
        token.prefix = named ? reader.getPrefix() : null;
        token.localName = named ? reader.getLocalName() : null;
        int n = start ? reader.getAttributeCount() : 0;
        token.attArr = new String[n * 3];
        token.attEnd = n * 3;
        for (int i = 0; i < n; i++)
        {
            token.attArr[i * 3] = reader.getAttributeNamespace(i);
            token.attArr[i * 3 + 1] = reader.getAttributeLocalName(i);
            token.attArr[i * 3 + 2] = reader.getAttributeValue(i);
        }
    }

    public String readContent() throws TokenizerException
    {
        return reader.getText();
    }
}
