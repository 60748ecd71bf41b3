/*
 * Writes XML token by token through a StAX writer from a shared, lazily built factory that must
 * repair namespaces. Prefix bindings set through setPrefixForNamespace take effect in the writer
 * at once, but their declarations are queued and written onto the next element opened by enter.
 * When a serializer context marked for trace is set, elements get newlines and two-space
 * indentation at the depth that context reports. Every StAX failure is wrapped with the operation
 * name given at construction.
 */
package com.fentanix.apiimpl.wsi.serialization;

import com.fentanix.api.exception.EngineRuntimeException;
import com.fentanix.api.exception.ExceptionCode;
import com.fentanix.apiimpl.exception.ExceptionContext;
import com.fentanix.apiimpl.util.ConfigValueLookup;
import com.fentanix.apiimpl.wsi.ServiceSessionNst;

import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.xml.stream.XMLOutputFactory;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamWriter;

public class TokenWriterNst
        implements TokenWriter {
    /**
     * Shared by every writer and built by the first constructor that finds it null.
     */
    private static XMLOutputFactory sOF = null;
    private final XMLStreamWriter sW;
    private final String operationName;
    private final ServiceSessionNst session;

    private static final String XLXP_FACTORY_IMPL = "com.ibm.xml.xlxp.api.stax.XMLOutputFactoryImpl";

    /**
     * A configured class name is loaded reflectively and must extend XMLOutputFactory; any failure
     * becomes a no-parser engine error.
     */
    private static void initFactory() {
        // With no factory configured the platform's own StAX implementation is used.
        String desiredStax = ConfigValueLookup.getValue("FileNet.WSI.stax.XMLOutputFactory", null);
        try {
            sOF = desiredStax == null ? XMLOutputFactory.newInstance() : (XMLOutputFactory) Class.forName(desiredStax).newInstance();
        } catch (Throwable t) {
            throw Util.ereOrIoe_common(t, ExceptionCode.TRANSPORT_WSI_SERIALIZATION_ERROR, new String[]{"<init>"}, ExceptionContext.TRANSPORT_WSI_NO_STAX_PARSER, null);
        }
        try {
            // Repairing namespaces makes the writer declare prefixes for namespaces used in start
            // elements and attributes; a factory that cannot do this is rejected, naming its
            // class.
            sOF.setProperty("javax.xml.stream.isRepairingNamespaces", Boolean.TRUE);
        } catch (IllegalArgumentException e) {
            String sifClassName = sOF.getClass().getName();
            throw new EngineRuntimeException(e, ExceptionCode.TRANSPORT_WSI_SERIALIZATION_ERROR, new String[]{"<init>"}, ExceptionContext.TRANSPORT_WSI_STAX_MUST_REPAIR_NAMESPACES, new Object[]{sifClassName});
        }
    }

    public TokenWriterNst(ServiceSessionNst ssn, OutputStream os, String opName) {
        this.session = ssn;
        this.operationName = opName;
        if (sOF == null) {
            initFactory();
        }
        try {
            this.sW = sOF.createXMLStreamWriter(os);
        } catch (EngineRuntimeException ere) {
            throw ere;
        } catch (Throwable t) {
            throw Util.ereOrIoe_common(t, ExceptionCode.TRANSPORT_WSI_SERIALIZATION_ERROR, new String[]{this.operationName}, ExceptionContext.TRANSPORT_WSI_NO_STAX_PARSER, null);
        }
    }

    public void flush() {
        try {
            this.sW.flush();
        } catch (Throwable t) {
            throw Util.ereOrIoeS(t, new String[]{this.operationName});
        }
    }

    public void close() {
        try {
            this.sW.close();
        } catch (Throwable t) {
            throw Util.ereOrIoeS(t, new String[]{this.operationName});
        }
    }

    public String getPrefixForNamespace(String namespace) {
        try {
            return this.sW.getPrefix(namespace);
        } catch (Throwable t) {
            throw Util.ereOrIoeS(t, new String[]{this.operationName});
        }
    }

    /**
     * Pending [prefix, namespace] pairs, with a null prefix standing for the default namespace;
     * emptied each time an element is opened.
     */
    private List namespacesToWrite = new ArrayList();

    /**
     * A null or empty namespace is ignored. A null or empty prefix binds the default namespace,
     * e.g. (null, "urn:x") makes "urn:x" the default for elements that follow.
     */
    public void setPrefixForNamespace(String prefix, String namespace) {
        if ((namespace == null) || (namespace.length() == 0)) {
            return;
        }

        try {
            if ((prefix == null) || (prefix.length() == 0)) {
                this.sW.setDefaultNamespace(namespace);
                namespacesToWrite.add(new String[]{null, namespace});
            } else {
                this.sW.setPrefix(prefix, namespace);
                namespacesToWrite.add(new String[]{prefix, namespace});
            }
        } catch (Throwable t) {
            throw Util.ereOrIoeS(t, new String[]{this.operationName});
        }
    }

    public void enter(String namespace, String eltName) {
        try {
            newLineIndent(0);
            if (namespace == null)
                this.sW.writeStartElement(eltName);
            else {
                this.sW.writeStartElement(namespace, eltName);
            }
            // Namespace declarations can only follow a start element, which is why they were
            // queued until now.
            flushNamespaces();
        } catch (Throwable t) {
            throw Util.ereOrIoeS(t, new String[]{this.operationName});
        }
        this.justDidContent = false;
    }

    private void flushNamespaces()
            throws XMLStreamException {
        if (namespacesToWrite.size() > 0) {
            for (Iterator it = namespacesToWrite.iterator(); it.hasNext(); ) {
                String[] pnPair = (String[]) it.next();
                String prefix = pnPair[0];
                String namespace = pnPair[1];

                if ((prefix == null) || (prefix.length() == 0))
                    this.sW.writeDefaultNamespace(namespace);
                else {
                    this.sW.writeNamespace(prefix, namespace);
                }
            }
            namespacesToWrite.clear();
        }
    }

    /**
     * Skips the newline when text was just written, so an element's value is not followed by
     * whitespace; the indent is one level shallower than the matching enter.
     */
    public void leave() {
        try {
            if (!this.justDidContent) {
                newLineIndent(-1);
            }
            this.sW.writeEndElement();
        } catch (Throwable t) {
            throw Util.ereOrIoeS(t, new String[]{this.operationName});
        }
        this.justDidContent = false;
    }

    public String registerAttachment(int attachmentMode, InputStream stream) {
        return this.session.registerAttachment(attachmentMode, stream);
    }

    /**
     * A null namespace writes an unprefixed attribute.
     */
    public void writeAttribute(String namespace, String attrName, String attrValue) {
        try {
            if (namespace == null)
                this.sW.writeAttribute(attrName, attrValue);
            else
                this.sW.writeAttribute(namespace, attrName, attrValue);
        } catch (Throwable t) {
            throw Util.ereOrIoeS(t, new String[]{this.operationName});
        }
    }

    /**
     * Set after text and cleared by enter and leave; lets leave decide whether to indent.
     */
    private boolean justDidContent = false;
    private static String aNL = "\n";
    private static String aSP = " ";

    public void writeContent(String contentValue) {
        try {
            this.sW.writeCharacters(contentValue);
        } catch (Throwable t) {
            throw Util.ereOrIoeS(t, new String[]{this.operationName});
        }
        this.justDidContent = true;
    }

    /**
     * Indents only when a trace context is set. Spaces equal (depth + adjust) * 2; e.g. depth 3 in
     * leave (adjust -1) gives 4 spaces.
     */
    private void newLineIndent(int adjust)
            throws XMLStreamException {
        if ((this.sCtx == null) || (!this.sCtx.isForTrace())) {
            return;
        }
        this.sW.writeCharacters(aNL);
        int indentSize = (this.sCtx.getDepth() + adjust) * 2;
        for (int ii = 0; ii < indentSize; ii++)
            this.sW.writeCharacters(aSP);
    }

    /**
     * Null until set, which turns indentation off.
     */
    private SerializerContext sCtx = null;

    public void setSerializerContext(SerializerContext sCtx) {
        this.sCtx = sCtx;
    }

    static {
        // Loading the StAX class here turns a missing StAX API into an engine exception at class
        // load.
        try {
            Class c = XMLOutputFactory.class;
        } catch (NoClassDefFoundError e) {
            throw new EngineRuntimeException(e, ExceptionCode.TRANSPORT_WSI_SERIALIZATION_ERROR, new String[]{"<init>"}, ExceptionContext.TRANSPORT_WSI_NO_STAX_PARSER, null);
        }

        sOF = null;

        aNL = "\n";

        aSP = " ";
    }

    public void startDocument() {
        try {
            sW.writeStartDocument();
        } catch (Throwable t) {
            throw Util.ereOrIoeS(t, new String[]{this.operationName});
        }
    }

    /**
     * StAX closes any elements still open before ending the document.
     */
    public void endDocument() {
        try {
            sW.writeEndDocument();
        } catch (Throwable t) {
            throw Util.ereOrIoeS(t, new String[]{this.operationName});
        }
    }
}
