/*
 * Reads an XML input stream one token at a time through a shared StAX reader and reports each
 * event as a start, end, content or unknown token. Each call to next() advances the parser, keeps
 * a stack of open elements (name plus classId and objectId attributes) and logs the token when
 * detail tracing was on at construction. That stack feeds getPath(), which labels every wrapped
 * error with where parsing stopped. Between startCloning and stopCloning each token reached is
 * also copied to a TokenWriterNst, so part of the input can be re-serialized as it is read.
 */
package com.fentanix.apiimpl.wsi.serialization;

import com.fentanix.api.exception.EngineRuntimeException;
import com.fentanix.api.exception.ExceptionCode;
import com.fentanix.apiimpl.exception.ExceptionContext;
import com.fentanix.apiimpl.transport.TransportLogger;
import com.fentanix.apiimpl.util.ConfigValueLookup;
import com.fentanix.apiimpl.util.SubSystem;
import com.fentanix.apiimpl.wsi.ServiceSessionNst;

import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import javax.xml.stream.XMLInputFactory;
import javax.xml.stream.XMLStreamReader;

public final class TokenReaderNst
        implements TokenReader {
    private static final TransportLogger logger = TransportLogger.getLogger(TokenReaderNst.class, SubSystem.WSI);

    /**
     * Shared by every reader; volatile so the unsynchronized null check in the constructor sees a
     * factory only after initFactory has fully configured it.
     */
    private static volatile XMLInputFactory sIF;
    private static final String XLXP_FACTORY_IMPL = "com.ibm.xml.xlxp.api.stax.XMLInputFactoryImpl";

    /**
     * Re-checks under the class lock so concurrent first constructions build one factory; sIF is
     * assigned only after the properties are applied.
     */
    private static synchronized void initFactory() {
        if (sIF != null) {
            return;
        }
        // With no factory configured the platform's own StAX implementation is used.
        String desiredStax = ConfigValueLookup.getValue("FileNet.WSI.stax.XMLInputFactory", null);
        XMLInputFactory factory;
        try {
            // A configured class name is loaded reflectively and must have an accessible no-arg
            // constructor and extend XMLInputFactory; any failure, including a ClassCastException,
            // becomes a no-parser engine error.
            factory = desiredStax == null ? XMLInputFactory.newInstance() : (XMLInputFactory) Class.forName(desiredStax).newInstance();
        } catch (Throwable t) {
            throw Util.ereOrIoe_common(t, ExceptionCode.TRANSPORT_WSI_DESERIALIZATION_ERROR, new String[]{"<init>", "<init>"}, ExceptionContext.TRANSPORT_WSI_NO_STAX_PARSER, null);
        }
        try {
            // Coalescing makes each run of text arrive as a single CHARACTERS event, so
            // readContent returns the whole value; a factory that refuses it is rejected, naming
            // its class.
            factory.setProperty("javax.xml.stream.isCoalescing", Boolean.TRUE);
        } catch (IllegalArgumentException e) {
            logger.traceDetail("Not honored by XMLInputFactory: javax.xml.stream.isCoalescing=true");
            String sifClassName = factory.getClass().getName();
            logger.traceDetail("XMLInputFactory is of class " + sifClassName);
            throw new EngineRuntimeException(e, ExceptionCode.TRANSPORT_WSI_DESERIALIZATION_ERROR, new Object[]{"<init>", "<init>"}, ExceptionContext.TRANSPORT_WSI_STAX_MUST_COALESCE, new Object[]{sifClassName});
        }
        // Do not resolve external entities from incoming documents
        try {
            factory.setProperty("javax.xml.stream.isSupportingExternalEntities", Boolean.FALSE);
        } catch (IllegalArgumentException e) {
            logger.traceDetail("Not honored by XMLInputFactory: javax.xml.stream.isSupportingExternalEntities=false");
        }
        sIF = factory;
    }

    /**
     * Positioned by next(); every accessor reads the event it currently points at.
     */
    private final XMLStreamReader sR;
    private final ServiceSessionNst session;

    /**
     * The trace flag is sampled once here, so enabling detail tracing later does not affect this
     * reader. A new reader sits on the start-document event, which currentState reports as
     * UNKNOWN.
     */
    public TokenReaderNst(ServiceSessionNst ssn, InputStream is, String opName) {
        this.session = ssn;
        this.opName = opName;
        this.trace = logger.isDetailTraceEnabled();

        // Lazy init: the factory is built and configured once, then published to all callers.
        if (sIF == null) {
            initFactory();
        }

        try {
            this.sR = sIF.createXMLStreamReader(is);
        } catch (EngineRuntimeException ere) {
            throw ere;
        } catch (Throwable t) {
            throw Util.ereOrIoe_common(t, ExceptionCode.TRANSPORT_WSI_DESERIALIZATION_ERROR, new String[]{opName, getPath()}, ExceptionContext.TRANSPORT_WSI_NO_STAX_PARSER, null);
        }
    }

    /**
     * Only used as context in thrown errors; setOpName relabels failures from this point on.
     */
    private String opName;

    public void setOpName(String opName) {
        this.opName = opName;
    }

    public TokenReader.State currentState() {
        return stt2tt(this.sR.getEventType());
    }

    /**
     * After a start element the path already includes it, and after an end element it has already
     * been popped. Example: root start gives pathSize 1, depth 0; text inside root gives depth 0;
     * root end gives pathSize 0, depth 0.
     */
    public int depth() {
        return currentState() == TokenReader.State.END_TOKEN ? this.pathSize : this.pathSize - 1;
    }

    /**
     * A null namespace URI tells StAX to match the local name in any namespace.
     */
    public String getAttributeValue(String name) {
        return getAttributeValue(null, name);
    }

    public String getAttributeValue(String uri, String name) {
        return this.sR.getAttributeValue(uri, name);
    }

    public String getLocalName() {
        return this.sR.getLocalName();
    }

    public String getNamespace() {
        return this.sR.getNamespaceURI();
    }

    /**
     * Advances one event, mirrors it to the clone writer if cloning, then updates the path so
     * getPath and depth reflect the new token.
     */
    public TokenReader.State next() {
        try {
            this.sR.next();
            cloneCurrentToken();
            TokenReader.State currentState = currentState();
            if (currentState == TokenReader.State.START_TOKEN) {
                PathItem pathItem = new PathItem();
                pathItem.setElementName(getLocalName());
                pathItem.setClassId(getAttributeValue("classId"));
                pathItem.setObjectId(getAttributeValue("objectId"));
                pushToken(pathItem);
            } else if (currentState == TokenReader.State.END_TOKEN) {

                // Throws if an end arrives with no open element; the catch below wraps that like
                // any parse error.
                popToken();
            }
            if (this.trace) {
                trace();
            }
            return currentState;
        } catch (Throwable t) {
            // Every failure, whether from the parser or the path stack, is wrapped with the
            // operation name and the path at the point of failure.
            throw Util.ereOrIoeD(t, new String[]{this.opName, getPath()});
        }
    }

    public String readContent() {
        return this.sR.getText();
    }

    public InputStream referenceAttachment(String contentId) {
        return this.session.getContentInputStream(contentId);
    }

    /**
     * The cases are the StAX constants START_ELEMENT, END_ELEMENT and CHARACTERS; comments,
     * processing instructions, document start and end and all other events map to UNKNOWN.
     */
    private TokenReader.State stt2tt(int stt) {
        switch (stt) {
            case 1:
                return TokenReader.State.START_TOKEN;
            case 2:
                return TokenReader.State.END_TOKEN;
            case 4:
                return TokenReader.State.CONTENT;
        }
        return TokenReader.State.UNKNOWN;
    }

    /**
     * Example: element a with classId C and objectId O, containing b without them, gives
     * "a[C,O]/b". Only the first pathSize entries count, so stale slots are ignored.
     */
    public String getPath() {
        int size = this.pathSize;
        if (size == 0) {
            return "";
        }

        StringBuffer buffer = new StringBuffer(32 * size);
        for (int i = 0; i < size; i++) {
            if (buffer.length() > 0) {
                buffer.append('/');
            }
            TokenReaderNst.PathItem pathItem = (TokenReaderNst.PathItem) this.path.get(i);
            buffer.append(pathItem.getElementName());

            String classId = pathItem.getClassId();
            // The bracket is added only when both classId and objectId are present.
            String objectId = classId == null ? null : pathItem.getObjectId();
            if (objectId != null) {
                buffer.append('[');
                buffer.append(classId);
                buffer.append(',');
                buffer.append(objectId);
                buffer.append(']');
            }
        }
        return buffer.toString();
    }

    /**
     * Mutable slot for one open element; the instances in path are reused rather than discarded on
     * pop.
     */
    private static class PathItem {

        private String elementName;
        private String classId;
        private String objectId;

        public PathItem() {
        }

        public PathItem(String elementName, String classId, String objectId) {
            this.elementName = elementName;
            this.classId = classId;
            this.objectId = objectId;
        }

        private String getElementName() {
            return this.elementName;
        }

        private String getClassId() {
            return this.classId;
        }

        private String getObjectId() {
            return this.objectId;
        }

        private void setElementName(String elementName) {
            this.elementName = elementName;
        }

        private void setClassId(String classId) {
            this.classId = classId;
        }

        private void setObjectId(String objectId) {
            this.objectId = objectId;
        }
    }

    /**
     * path only grows; pathSize is the number of open elements, and entries at or past it are
     * stale slots kept for reuse.
     */
    private final List path = new ArrayList();
    private int pathSize = 0;

    /**
     * Copies the given item into a slot instead of storing it. Example: after a/b/c closes back to
     * a, pathSize is 1 with three slots, so entering d overwrites slot 1.
     */
    private void pushToken(TokenReaderNst.PathItem toke) {
        TokenReaderNst.PathItem pathToken;
        if (this.pathSize == this.path.size()) {
            pathToken = new TokenReaderNst.PathItem();
            this.path.add(pathToken);
        } else {
            pathToken = (TokenReaderNst.PathItem) this.path.get(this.pathSize);
        }
        this.pathSize += 1;
        pathToken.setClassId(toke.getClassId());
        pathToken.setObjectId(toke.getObjectId());
        pathToken.setElementName(toke.getElementName());
    }

    private void popToken() {
        if (this.pathSize == 0) {
            throw new IndexOutOfBoundsException();
        }
        this.pathSize -= 1;
    }

    private final boolean trace;

    /**
     * Produces lines such as "token=START_TOKEN name=item depth=2"; content tokens omit the name.
     */
    private void trace() {
        TokenReader.State currentState = currentState();
        String type = currentState.toString();
        StringBuffer buffer = new StringBuffer(32);
        buffer.append("token=").append(type);
        if ((currentState == TokenReader.State.START_TOKEN) || (currentState == TokenReader.State.END_TOKEN)) {
            buffer.append(" name=").append(getLocalName());
        }
        buffer.append(" depth=").append(depth());
        logger.traceDetail(buffer);
    }

    private TokenWriterNst tW = null;

    /**
     * Cloning is available for every instance of this reader.
     */
    public boolean canClone() {
        return true;
    }

    /**
     * Only one clone may be active; a second call throws until stopCloning clears the writer.
     */
    public void startCloning(OutputStream cloneToStream) {
        if (tW != null) {
            throw new IllegalStateException(getClass().getName() + " already cloning input.");
        }
        this.tW = new TokenWriterNst(this.session, cloneToStream, "clone:" + getLocalName());

        // The default namespace in scope here is queued on the clone writer as its default, so the
        // copy resolves unprefixed names the same way.
        String namespace = this.sR.getNamespaceURI("");
        if ((namespace != null) && (namespace.length() > 0)) {
            tW.setPrefixForNamespace(null, namespace);
        }

        // Copies the token the reader is on now, so starting on a start element begins the clone
        // with that element and its attributes.
        cloneCurrentToken();
    }

    /**
     * Ends, flushes and closes the clone writer, then clears it so cloning can start again;
     * calling without an active clone throws.
     */
    public void stopCloning() {
        if (tW == null) {
            throw new IllegalStateException(getClass().getName() + " not cloning input.");
        }
        tW.endDocument();
        tW.flush();
        tW.close();
        tW = null;
    }

    /**
     * No-op unless cloning. Attributes are copied by index with their namespaces; UNKNOWN events
     * are not copied.
     */
    private void cloneCurrentToken() {
        if (tW == null) {
            return;
        }

        TokenReader.State ts = currentState();
        if (ts == TokenReader.State.START_TOKEN) {
            tW.enter(getNamespace(), getLocalName());
            int aCount = sR.getAttributeCount();
            for (int ii = 0; ii < aCount; ii++) {
                String aLocaleName = sR.getAttributeLocalName(ii);
                String aNamespace = sR.getAttributeNamespace(ii);
                String aValue = sR.getAttributeValue(ii);
                tW.writeAttribute(aNamespace, aLocaleName, aValue);
            }
        } else if (ts == TokenReader.State.END_TOKEN) {
            tW.leave();
        } else if (ts == TokenReader.State.CONTENT) {
            tW.writeContent(readContent());
        }
    }

    static {
        // Loading the StAX class here turns a missing StAX API into an engine exception at class
        // load rather than a bare NoClassDefFoundError.
        try {
            Class c = XMLInputFactory.class;
        } catch (NoClassDefFoundError e) {
            throw new EngineRuntimeException(e, ExceptionCode.TRANSPORT_WSI_DESERIALIZATION_ERROR, new String[]{"<init>", "<init>"}, ExceptionContext.TRANSPORT_WSI_NO_STAX_PARSER, null);
        }

        sIF = null;
    }
}
