/*
 * Converts multi-valued binary properties to and from a list of Value elements. Writing goes
 * through the inherited serializeList with the xsd base64Binary type and calls toString for each
 * element. Reading walks the Value elements one at a time with the binary helper that
 * single-valued binary properties also use, so each element may be a byte array or an attachment
 * stream.
 */
package com.fentanix.apiimpl.wsi.serialization.property;

import com.fentanix.apiimpl.collection.BinaryListImpl;
import com.fentanix.apiimpl.property.PropertyBinaryListImpl;
import com.fentanix.apiimpl.wsi.serialization.DeserializerContext;
import com.fentanix.apiimpl.wsi.serialization.SerializerContext;

import java.io.InputStream;
import java.util.ArrayList;

public class BinaryListSerialization extends PropertySerialization {

    public static final BinaryListSerialization INSTANCE =
        new BinaryListSerialization();

    public void serialize(final Object object, final SerializerContext context)
            throws Exception {
        serializeList("ListOfBinary",
            context.getOptionalXsdType("base64Binary"), object,
            context);
    }

    /**
     * A stream element is written as a fixed marker text instead of encoded bytes; any other
     * element must be a byte array, or the cast throws.
     */
    protected String toString(final Object value) {
        if (value instanceof InputStream) {
            return "XOP stream";
        }
        // return the value serialized to string representation
        return util.toBase64BinaryString((byte[]) value);
    }

    public Object deserialize(final Object object,
            final DeserializerContext context) throws Exception {
        final PropertyDeserializerCall call = enter(object, context);

        // Set when any element came back as an attachment stream, so the finished property is
        // registered with the context once rather than once per element.
        boolean foundXop = false;
        final ArrayList vals = new ArrayList();

        while (context.isStartToken("Value")) {
            final Object val = BinarySerialization.deserializeBinaryValue(
                    context, util);

            vals.add(val);
            if (val instanceof InputStream) {
                foundXop = true;
            }

            // Advances to the next sibling element, so the loop ends at the first element that is
            // not a Value start tag.
            context.nextElementToken();
        }

        final PropertyBinaryListImpl property =
            new PropertyBinaryListImpl(
                call.propertyId, new BinaryListImpl(vals), call.propertyAccess);

        // Save list of binary properties with XOP attachments.
        if (foundXop)
            context.addXopBinaryProperty(property);
        return leave(property, call, context);
    }

    /**
     * Decodes one base64 text value into bytes through util.
     */
    protected Object parseValue(final String text) {
        return util.parseBase64Binary(text);
    }
}
