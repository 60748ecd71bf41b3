/*
 * Maps multi-valued boolean properties to a ListOfBoolean element and back. Writing calls the
 * inherited serializeList with the xsd boolean type and this class's toString. Reading wraps the
 * inherited readList result in BooleanListImpl, and parseValue converts one text value through
 * util.
 */
package com.fentanix.apiimpl.wsi.serialization.property;

import com.fentanix.apiimpl.collection.BooleanListImpl;
import com.fentanix.apiimpl.property.PropertyBooleanListImpl;
import com.fentanix.apiimpl.wsi.serialization.DeserializerContext;
import com.fentanix.apiimpl.wsi.serialization.SerializerContext;

public class BooleanListSerialization extends PropertySerialization {

    public static final BooleanListSerialization INSTANCE =
        new BooleanListSerialization();

    public void serialize(final Object object, final SerializerContext context)
            throws Exception {
        serializeList("ListOfBoolean",
            context.getOptionalXsdType("boolean"),
            object, context);
    }

    /**
     * Each element must be a Boolean object; any other type makes the cast throw.
     */
    protected String toString(final Object value) {
        // return the value serialized to string representation
        return util.toBooleanString((Boolean) value);
    }

    public Object deserialize(final Object object,
            final DeserializerContext context) throws Exception {
        final PropertyDeserializerCall call = enter(object, context);

        // The id and access captured by enter are reused here, so enter must run before the list
        // is read.
        final PropertyBooleanListImpl property =
            new PropertyBooleanListImpl(
                call.propertyId, new BooleanListImpl(readList(context)),
                call.propertyAccess);

        return leave(property, call, context);
    }

    protected Object parseValue(final String text) {
        return util.parseBoolean(text);
    }
}
