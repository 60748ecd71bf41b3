/*
 * Reads and writes single-valued binary properties as one Value element that holds either base64
 * text or an Include reference to an attachment. serialize brackets the write between enter and
 * leaveElement. deserialize uses deserializeBinaryValue, which the list variant also calls, and
 * registers stream-backed properties with the context.
 */
package com.fentanix.apiimpl.wsi.serialization.property;

import com.fentanix.apiimpl.property.PropertyBinaryImpl;
import com.fentanix.apiimpl.wsi.serialization.DeserializerContext;
import com.fentanix.apiimpl.wsi.serialization.SerializerContext;
import com.fentanix.apiimpl.wsi.serialization.Util;

import java.io.InputStream;

public class BinarySerialization extends PropertySerialization {

    public static final BinarySerialization INSTANCE =
        new BinarySerialization();

    public void serialize(final Object object, final SerializerContext context)
            throws Exception {
        final PropertySerializerCall call =
            enter("SingletonBinary", object, context);

        final Object val = call.property.getObjectValue();

        // A null value writes no Value child at all, so the property element is left empty.
        if (val != null) {
            // A stream value is written as a fixed marker text, not as its bytes.
            if (val instanceof InputStream)
                context.writeElement("Value", null,
                        "XOP stream");
            else {
                final String ns =
                    context.getOptionalXsdType("base64Binary");
                context.writeOptionalElement("Value", ns,
                        util.toBase64BinaryString((byte[]) val));
            }
        }

        context.leaveElement();
    }

    public Object deserialize(final Object object,
            final DeserializerContext context) throws Exception {
        final PropertyDeserializerCall call = enter(object, context);
        final Object val = deserializeBinaryValue(context, util);
        final PropertyBinaryImpl property;

        // The constructor takes a byte array, so a stream value is set afterwards through
        // setObjectValue. A missing Value element gives null, which is not an InputStream, so it
        // reaches the else branch and builds a property with a null array.
        if (val instanceof InputStream) {
            property =
                new PropertyBinaryImpl(
                    call.propertyId, null, call.propertyAccess);
            property.setObjectValue(val);
            context.addXopBinaryProperty(property);
        }
        else {
            property =
                new PropertyBinaryImpl(
                    call.propertyId, (byte[]) val, call.propertyAccess);
        }

        return leave(property, call, context);
    }

    /**
     * Returns null when the reader is not on a Value start tag, an attachment stream for an
     * Include child, an empty array for an empty Value, and decoded bytes otherwise.
     */
    static public Object deserializeBinaryValue(
            final DeserializerContext context, final Util util)
            throws Exception {
        Object val = null;

        if (context.isStartToken("Value")) {
            context.nextToken();
            // Captured right after stepping inside Value: when Value has no children the reader
            // already sits on its end tag and must not move past it later.
            final boolean atValueEnd = context.isEndToken();

            if (context.isStartToken("Include")) {
                final String contentId = context.getAttribute("href");
                // Moves to the end of Include before the attachment is looked up by its href.
                context.nextEndToken();
                val = context.referenceAttachment(contentId);
            }
            else {
                if (context.isEndToken()) {
                    val = new byte[0]; // size 0, no stream
                }
                else {
                    val = util.parseBase64Binary(context.readContent());
                }
            }

            // Consumes the closing Value tag, unless the reader is already on it, so the caller is
            // positioned after the element.
            if (!atValueEnd)
                context.nextEndToken();
        }

        return val;
    }
}
