/*
 * Turns a stream of element-style tokens (enter, writeAttribute, writeContent, leave) into JSON
 * text written straight to a Writer, without building a tree. A stack of frame objects mirrors the
 * open elements: enter pushes a frame for Object, Property, Value, ObjectSet, CollectionTerminator
 * or ParentReference and writes its opening text, attributes go to the top frame, and leave pops
 * it and writes the closing brackets its state calls for. Commas depend on flags and counters kept
 * in those frames, so calls must arrive properly nested, with a property's type attribute before
 * its propertyId. startDocument and endDocument wrap the output in {"data": ... }.
 */
package com.fentanix.apiimpl.wsi.serialization;

import com.fentanix.api.exception.EngineRuntimeException;
import com.fentanix.api.exception.ExceptionCode;
import com.fentanix.apiimpl.exception.ExceptionContext;

import java.io.InputStream;
import java.io.Writer;
import java.util.Stack;

public class TokenWriterJson
        implements TokenWriter {
    private final Writer writer;
    /**
     * Passed into every Util.ereOrIoeS call when a failure is rethrown.
     */
    private final String operationName;
    /**
     * Frames of the currently open elements, innermost on top; the raw Stack lets it hold every
     * frame class below.
     */
    private Stack stack;

    public TokenWriterJson(Writer writer, String opName) {
        operationName = opName;
        stack = new Stack();
        this.writer = writer;
    }

    /**
     * Any Throwable from the writer, including IOException, is handed to Util.ereOrIoeS and what
     * it returns is thrown; every public method here follows the same pattern.
     */
    @Override
    public void flush() {
        try {
            writer.flush();
        } catch (Throwable t) {
            throw Util.ereOrIoeS(t, new String[] { operationName },
                    ExceptionContext.TRANSPORT_WSI_PARSING_JSON, null, null,
                    null);
        }
    }

    public void close() {
        try {
            writer.close();
        } catch (Throwable t) {
            throw Util.ereOrIoeS(t, new String[] { operationName },
                    ExceptionContext.TRANSPORT_WSI_PARSING_JSON, null, null,
                    null);
        }
    }

    /**
     * Namespaces are not written to the JSON, so every lookup yields the empty prefix and the
     * setter below records nothing.
     */
    @Override
    public String getPrefixForNamespace(String namespace) {
        return "";
    }

    @Override
    public void setPrefixForNamespace(String prefix, String namespace) {
    }

    /**
     * Writes the opening text for one element and pushes its frame; the text depends on the frame
     * on top, so the same name can produce different output in different places.
     */
    @Override
    public void enter(String namespace, String eltName) {
        try {
            // A null name writes nothing and pushes no frame.
            if (eltName == null) return;

            if ("Object".equals(eltName)) {
                // ArrayObject starts with skipComma true and leave of a SingletonObject turns it
                // off, so only objects after the first in a set get a leading comma.
                if (!stack.empty()) {
                    Object parent = stack.peek();
                    if ((parent instanceof ArrayObject)) {
                        if (!((ArrayObject) parent).skipComma()) writer.write(",");
                    }
                }

                // The new frame has count zero and skipComma true, so its first attribute is
                // written without a leading comma.
                stack.push(new SingletonObject());
                writer.write("{");
            } else if ("Property".equals(eltName)) {
                if (!stack.empty()) {
                    Object obj = stack.peek();
                    // The first property of an object or value opens a nested properties object
                    // and later ones only add a comma; the count rises in leave as each PropObject
                    // closes.
                    if ((obj instanceof SingletonObject)) {
                        SingletonObject pobj = (SingletonObject) obj;
                        if (pobj.getCount() == 0)
                            writer.write(",\"properties\":{");
                        else
                            writer.write(",");
                    } else if ((obj instanceof ValueObject)) {
                        ValueObject pobj = (ValueObject) obj;
                        if (pobj.getCount() == 0)
                            writer.write(",\"properties\":{");
                        else
                            writer.write(",");
                    }

                }

                // Nothing is written for the property until its propertyId attribute arrives,
                // because that value becomes the key.
                PropObject pobj = new PropObject();
                stack.push(pobj);
            } else if ("Value".equals(eltName)) {
                writer.write(",");

                ValueObject vobj = new ValueObject();

                Object obj = stack.peek();
                if ((obj instanceof PropObject)) {
                    PropObject pobj = (PropObject) obj;

                    // Only the first Value of a property writes the key and, for list and enum
                    // types, the opening bracket. For ListOfString with values a and b the output
                    // is ,"value":["a" then ,"b", and leave of the property adds the ].
                    if (!pobj.isProcessingValueTag()) {
                        writer.write("\"value\":");
                        if ((pobj.isEnumOfObject()) || (pobj.isListOfString()) || (pobj.isListOfObject())) {
                            writer.write("[");
                        }

                        pobj.setProcessingValueTag(true);
                    }

                    // Object-valued entries get their own braces; the stored close tag makes leave
                    // write the matching brace after any properties.
                    if ((pobj.isSingletonObject()) || (pobj.isEnumOfObject()) || (pobj.isListOfObject())) {
                        writer.write("{");
                        vobj.setCloseTag("}");
                    }
                }
                stack.push(vobj);
            } else if ("ObjectSet".equals(eltName)) {
                stack.push(new ArrayObject());
                writer.write("[");
            } else if ("CollectionTerminator".equals(eltName)) {
                Object obj = stack.peek();
                // After a closed object in an ObjectSet the terminator needs a comma; as a
                // property value it gets the same key setup as Value.
                if (((obj instanceof ArrayObject)) &&
                        (!((ArrayObject) obj).skipComma())) {
                    writer.write(",");
                } else if ((obj instanceof PropObject)) {
                    writer.write(",");

                    PropObject pobj = (PropObject) obj;
                    if (!pobj.isProcessingValueTag()) {
                        writer.write("\"value\":");
                        if ((pobj.isEnumOfObject()) ||
                                (pobj.isListOfString()) || (pobj.isListOfObject())) {
                            writer.write("[");
                        }

                        pobj.setProcessingValueTag(true);
                    }
                }

                stack.push(new CollectionTerminatorElement());

                writer.write("{");
                // The trailing comma expects an attribute to follow; the terminator frame starts
                // with skipComma true, so that attribute adds no second comma.
                writer.write("\"localName\":\"CollectionTerminator\",");
            } else if ("ParentReference".equals(eltName)) {
                writer.write(",");

                ValueObject vobj = new ValueObject();

                Object obj = stack.peek();
                if ((obj instanceof PropObject)) {
                    PropObject pobj = (PropObject) obj;

                    // Parent references go under a parentRef key instead of value and are always
                    // brace-wrapped when the top is a PropObject.
                    if (!pobj.isProcessingValueTag()) {
                        writer.write("\"parentRef\":");
                        pobj.setProcessingValueTag(true);
                    }

                    writer.write("{");
                    vobj.setCloseTag("}");
                }
                stack.push(vobj);
            } else {
                throw new EngineRuntimeException(
                        ExceptionCode.TRANSPORT_WSI_SERIALIZATION_ERROR,
                        new String[] { "Not implemented for elementType: " +
                                eltName });
            }
        } catch (Throwable t) {
            // Failures in this method, including the exception thrown above, all go through
            // Util.ereOrIoeS.
            throw Util.ereOrIoeS(t, new String[] { operationName },
                    ExceptionContext.TRANSPORT_WSI_PARSING_JSON, null, null,
                    null);
        }
    }

    @Override
    public String registerAttachment(int attachmentMode, InputStream stream) {
        throw new UnsupportedOperationException(
                getClass().getName() + ": registerAttachement is not supported.");
    }

    /**
     * Routes an attribute by the top frame: on a property it builds the header, on an array it is
     * dropped, and on any other comma-separated frame it becomes a quoted key with an escaped
     * value.
     */
    @Override
    public void writeAttribute(String namespace, String attrName, String attrValue) {
        try {
            // With no open element the attribute is ignored.
            if (stack.empty()) return;

            Object obj = stack.peek();
            if ((obj instanceof PropObject)) {
                PropObject pobj = (PropObject) obj;
                // Only stored here; it is written later in the header built for propertyId, so
                // type must be set first.
                if (attrName.equals("type")) {
                    pobj.setType(attrValue);
                } else if ("propertyId".equals(attrName)) {
                    // Opens the property as "propId":{"type":"T" and leaves that object open;
                    // leave of the PropObject closes it.
                    pobj.setPropId(attrValue);
                    writer.write("\"" + attrValue + "\":{");
                    writer.write("\"type\":\"" + pobj.getType() + "\"");
                } else {
                    writer.write(",");
                    writer.write("\"" + attrName + "\":\"" + escapeChars(attrValue) + "\"");
                }

            } else if (!(obj instanceof ArrayObject)) {
                // SingletonObject, ValueObject and CollectionTerminatorElement frames land here;
                // the first attribute clears skipComma so later ones get a comma.
                if ((obj instanceof CommaSeperatedObject)) {
                    CommaSeperatedObject sobj = (CommaSeperatedObject) obj;
                    if (sobj.skipComma()) {
                        writer.write("\"" + attrName + "\":\"" + escapeChars(attrValue) + "\"");
                        sobj.setSkipComma(false);
                    } else {
                        writer.write(",");
                        writer.write("\"" + attrName + "\":\"" + escapeChars(attrValue) + "\"");
                    }
                } else {
                    throw new EngineRuntimeException(
                            ExceptionCode.TRANSPORT_WSI_SERIALIZATION_ERROR,
                            new String[] { "unexpected. should never get here." });
                }
            }
        } catch (Throwable t) {
            throw Util.ereOrIoeS(t, new String[] { operationName },
                    ExceptionContext.TRANSPORT_WSI_PARSING_JSON, null, null,
                    null);
        }
    }

    /**
     * Content is always a JSON string whatever the property type; an integer 5 is written as "5".
     */
    @Override
    public void writeContent(String contentValue) {
        try {
            writer.write("\"" + escapeChars(contentValue) + "\"");
        } catch (Throwable t) {
            throw Util.ereOrIoeS(t, new String[] { operationName },
                    ExceptionContext.TRANSPORT_WSI_PARSING_JSON, null, null,
                    null);
        }
    }

    /**
     * Pops the innermost frame, writes its closing text and updates the parent's counter or flag
     * that later commas depend on.
     */
    @Override
    public void leave() {
        try {
            // A leave with no open element does nothing.
            if (stack.empty()) return;

            Object obj = stack.pop();

            if ((obj instanceof SingletonObject)) {
                SingletonObject so = (SingletonObject) obj;
                // A positive count means enter opened a properties object, which needs its own
                // brace before the object's.
                if (so.getCount() > 0) writer.write("}");

                if (!stack.empty()) {
                    Object parent = stack.peek();

                    // The array now has a closed element, so its next Object or
                    // CollectionTerminator is preceded by a comma.
                    if ((parent instanceof ArrayObject)) {
                        ((ArrayObject) parent).setSkipComma(false);
                    }
                }

                writer.write("}");
            } else if ((obj instanceof ArrayObject)) {
                writer.write("]");
                if (!stack.empty()) {
                    Object o1 = stack.peek();
                    // Clears the value flag of an enclosing scalar-list property, so its leave
                    // writes no closing bracket and a later Value would write the value key again.
                    if (((o1 instanceof PropObject)) &&
                            (((PropObject) o1).isProcessingValueTag) &&
                            (((PropObject) o1).isListOfString())) {
                        ((PropObject) o1).setProcessingValueTag(false);
                    }
                }

            } else if ((obj instanceof PropObject)) {
                PropObject pObj = (PropObject) obj;
                // Set only when a Value, CollectionTerminator or ParentReference wrote a key for
                // this property; list and enum types then still have an open bracket.
                if (pObj.isProcessingValueTag()) {
                    pObj.setProcessingValueTag(false);

                    if ((pObj.isListOfString()) || (pObj.isEnumOfObject()) ||
                            (pObj.isListOfObject())) {
                        writer.write("]");
                    }

                }
                // Closes the object opened by the propertyId attribute.
                writer.write("}");

                if (!stack.empty()) {
                    Object sobj = stack.peek();

                    // Counting the finished property makes the owner's next Property write a plain
                    // comma and the owner's leave close the properties object.
                    if ((sobj instanceof SingletonObject)) {
                        SingletonObject so = (SingletonObject) sobj;
                        so.counting();
                    } else if ((sobj instanceof ValueObject)) {
                        ValueObject so = (ValueObject) sobj;
                        so.counting();
                    }
                }
            } else if ((obj instanceof ValueObject)) {
                ValueObject vobj = (ValueObject) obj;
                // As for objects, a positive count means a nested properties object is still open.
                if (vobj.getCount() > 0) writer.write("}");

                Object o = stack.peek();
                // Inside an array that already has a closed element, the value is followed by a
                // comma.
                if ((o instanceof ArrayObject)) {
                    ArrayObject aobj = (ArrayObject) o;
                    if (!aobj.skipComma()) writer.write(",");
                }

                // Only brace-wrapped values carry a non-empty close tag; scalar list items end
                // with nothing more.
                String ctag = vobj.getCloseTag();
                if ((ctag != null) && (!"".equals(ctag))) {
                    writer.write(ctag);
                }
            } else if ((obj instanceof CollectionTerminatorElement)) {
                // Closes the terminator's object; the parent array's skipComma is left unchanged.
                writer.write("}");
            } else {
                throw new EngineRuntimeException(
                        ExceptionCode.TRANSPORT_WSI_SERIALIZATION_ERROR,
                        new String[] { "unexpected. should never get here." });
            }
        } catch (Throwable t) {
            throw Util.ereOrIoeS(t, new String[] { operationName },
                    ExceptionContext.TRANSPORT_WSI_PARSING_JSON, null, null,
                    null);
        }
    }

    /**
     * Called before the first enter and paired with endDocument, which writes the matching closing
     * brace.
     */
    public void startDocument() {
        try {
            writer.write("{\"data\":");
        } catch (Throwable t) {
            throw Util.ereOrIoeS(t, new String[] { operationName },
                    ExceptionContext.TRANSPORT_WSI_PARSING_JSON, null, null,
                    null);
        }
    }

    public void endDocument() {
        try {
            writer.write("}");
        } catch (Throwable t) {
            throw Util.ereOrIoeS(t, new String[] { operationName },
                    ExceptionContext.TRANSPORT_WSI_PARSING_JSON, null, null,
                    null);
        }
    }

    /**
     * Writes made directly through this writer bypass the frame bookkeeping.
     */
    public Writer getWriter() {
        return writer;
    }

    /**
     * Frame for a CollectionTerminator entry; it only needs the comma flag for its attributes.
     */
    private static class CollectionTerminatorElement
            extends TokenWriterJson.CommaSeperatedObject {
    }

    /**
     * Frame for an ObjectSet; skipComma true means no object in it has been closed yet.
     */
    private static class ArrayObject
            extends TokenWriterJson.CommaSeperatedObject {
    }

    /**
     * Base for frames whose entries are comma-separated; the flag starts true so the first entry
     * has no comma.
     */
    private static class CommaSeperatedObject {
        private boolean needSkipComma = true;

        public boolean skipComma() {
            return needSkipComma;
        }

        public void setSkipComma(boolean b) {
            needSkipComma = b;
        }
    }

    /**
     * Frame for an Object element; its count of closed properties decides whether a properties
     * object is open.
     */
    private static class SingletonObject
            extends TokenWriterJson.PropertyCountingObject {
    }

    /**
     * Frame for a Value or ParentReference element; the close tag is "}" when enter opened a brace
     * for it and empty otherwise.
     */
    private static class ValueObject
            extends TokenWriterJson.PropertyCountingObject {
        private String closeTag = "";

        public void setCloseTag(String tag) {
            closeTag = tag;
        }

        public String getCloseTag() {
            return closeTag;
        }
    }

    /**
     * Adds a count of finished child properties, raised by leave of each PropObject.
     */
    private static class PropertyCountingObject
            extends TokenWriterJson.CommaSeperatedObject {
        private int propertyCount = 0;

        public void counting() {
            propertyCount += 1;
        }

        public int getCount() {
            return propertyCount;
        }
    }

    /**
     * Frame for a Property element; commas before its header are written by enter from the owner's
     * count, so it has no comma flag.
     */
    private static class PropObject {
        private String type;
        private String propId;
        /**
         * True from the first value key written for this property until the property, or an
         * ObjectSet under a scalar-list property, closes.
         */
        private boolean isProcessingValueTag = false;

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getPropId() {
            return propId;
        }

        public void setPropId(String propId) {
            this.propId = propId;
        }

        public void setProcessingValueTag(boolean b) {
            isProcessingValueTag = b;
        }

        public boolean isProcessingValueTag() {
            return isProcessingValueTag;
        }

        /**
         * These checks call equals on type, so a type attribute must come before any Value or
         * CollectionTerminator of this property.
         */
        public boolean isSingletonObject() {
            return type.equals("SingletonObject");
        }

        public boolean isEnumOfObject() {
            return type.equals("EnumOfObject");
        }

        public boolean isListOfObject() {
            return type.equals("ListOfObject");
        }

        /**
         * Groups the scalar list types and Enum; these become a JSON array of bare strings, not
         * brace-wrapped entries.
         */
        public boolean isListOfString() {
            return
                    (type.equals("ListOfString")) || (type.equals("ListOfBoolean")) ||
                            (type.equals("ListOfBinary")) || (type.equals("ListOfDateTime")) ||
                            (type.equals("ListOfFloat64")) || (type.equals("ListOfId")) ||
                            (type.equals("ListOfInteger32")) || (type.equals("Enum"));
        }
    }

    /**
     * Escapes a string for use inside JSON quotes; null and the empty string come back unchanged.
     */
    private static String escapeChars(String str) {
        if ((str == null) || ("".equals(str))) {
            return str;
        }

        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < str.length(); i++) {
            char c = str.charAt(i);

            // Backslash, quote and slash get a backslash prefix, five control characters their
            // short escapes, and every other character is copied as is; for example a/b becomes
            // a\/b.
            if ((c == '\\') || (c == '"') || (c == '/')) {
                sb.append("\\").append(c);
            } else if (c == '\b') {
                sb.append("\\b");
            } else if (c == '\f') {
                sb.append("\\f");
            } else if (c == '\n') {
                sb.append("\\n");
            } else if (c == '\r') {
                sb.append("\\r");
            } else if (c == '\t') {
                sb.append("\\t");
            } else {
                sb.append(c);
            }
        }

        return sb.toString();
    }
}
