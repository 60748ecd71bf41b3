/*
 * Maps multi-valued double properties to a ListOfFloat64 element with the xsd double type, and
 * rebuilds them from the inherited readList result. util handles text in both directions: toString
 * formats one Double and parseValue parses one text value.
 */
package com.fentanix.apiimpl.wsi.serialization.property;

import com.fentanix.apiimpl.collection.Float64ListImpl;
import com.fentanix.apiimpl.property.PropertyFloat64ListImpl;
import com.fentanix.apiimpl.wsi.serialization.DeserializerContext;
import com.fentanix.apiimpl.wsi.serialization.SerializerContext;

public class Float64ListSerialization extends PropertySerialization {

    public static final Float64ListSerialization INSTANCE =
        new Float64ListSerialization();

    public void serialize(final Object object, final SerializerContext context)
            throws Exception {
        serializeList("ListOfFloat64",
            context.getOptionalXsdType("double"), object,
                context);
    }

    /**
     * Each element must be a Double; any other type makes the cast throw.
     */
    protected String toString(final Object value) {
        // return the value serialized to string representation
        return util.toDoubleString((Double) value);
    }

    public Object deserialize(final Object object,
            final DeserializerContext context) throws Exception {
        final PropertyDeserializerCall call = enter(object, context);

        // The list that was read is wrapped in Float64ListImpl with the id and access taken from
        // enter.
        final PropertyFloat64ListImpl property =
            new PropertyFloat64ListImpl(call.propertyId, new Float64ListImpl(
                readList(context)), call.propertyAccess);

        return leave(property, call, context);
    }

    protected Object parseValue(final String text) {
        return util.parseDouble(text);
    }
}
