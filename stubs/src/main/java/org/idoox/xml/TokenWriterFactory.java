/* Stand-in for the SOAP stack's token writer factory. Not the real SOAP stack: makes TokenWriters
   over the JDK's StAX writer (namespaces repaired); a plain XML stream carries no attachments. */
package org.idoox.xml;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import javax.xml.stream.XMLOutputFactory;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamWriter;

public class TokenWriterFactory
{
    private final XMLOutputFactory factory = XMLOutputFactory.newFactory();

    public TokenWriterFactory()
    {
        factory.setProperty(XMLOutputFactory.IS_REPAIRING_NAMESPACES, Boolean.TRUE);
    }

    public TokenWriter getTokenWriter(OutputStream out) throws IOException
    {
        try
        {
            return new StaxWriter(factory.createXMLStreamWriter(out, "UTF-8"));
        }
        catch (XMLStreamException e)
        {
            throw new IOException(e);
        }
    }

    public void releaseTokenWriter(TokenWriter writer)
    {
        try
        {
            ((StaxWriter) writer).w.close();
        }
        catch (XMLStreamException e)
        {
            throw new IllegalStateException(e);
        }
    }

    private interface Step
    {
        void run() throws XMLStreamException;
    }

    private static final class StaxWriter implements TokenWriter
    {
        final XMLStreamWriter w;

        StaxWriter(XMLStreamWriter w)
        {
            this.w = w;
        }

        private static void run(Step step) throws IOException
        {
            try
            {
                step.run();
            }
            catch (XMLStreamException e)
            {
                throw new IOException(e);
            }
        }

        public void flush() throws IOException
        {
            run(w::flush);
        }

        public void enter(String namespace, String eltName) throws IOException
        {
            run(() -> {
                if (namespace == null)
                    w.writeStartElement(eltName);
                else
                    w.writeStartElement(namespace, eltName);
            });
        }

        public void writeAttribute(String namespace, String attrName, String attrValue) throws IOException
        {
            run(() -> {
                if (namespace == null)
                    w.writeAttribute(attrName, attrValue);
                else
                    w.writeAttribute(namespace, attrName, attrValue);
            });
        }

        public void writeContent(String contentValue) throws IOException
        {
            run(() -> w.writeCharacters(contentValue));
        }

        public void leave() throws IOException
        {
            run(w::writeEndElement);
        }

        public String getPrefixForNamespace(String namespace) throws IOException
        {
            try
            {
                return w.getPrefix(namespace);
            }
            catch (XMLStreamException e)
            {
                throw new IOException(e);
            }
        }

        /** Binds and declares the prefix on the element just entered; a null prefix is the default namespace. */
        public void setPrefixForNamespace(String prefix, String namespace) throws IOException
        {
            run(() -> {
                if (prefix == null || prefix.length() == 0)
                {
                    w.setDefaultNamespace(namespace);
                    w.writeDefaultNamespace(namespace);
                }
                else
                {
                    w.setPrefix(prefix, namespace);
                    w.writeNamespace(prefix, namespace);
                }
            });
        }

        public String registerAttachment(int attachmentMode, InputStream stream) throws IOException
        {
            throw new IOException("A plain XML stream carries no attachments");
        }
    }
}
