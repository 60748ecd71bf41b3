/*
 * Maps multi-valued date-time properties to a ListOfDateTime element with the xsd dateTime type,
 * and rebuilds them from the inherited readList result. Text conversion goes through util both
 * ways: toString formats one Date and parseValue parses one text value.
 */
package com.fentanix.apiimpl.wsi.serialization.property;

import com.fentanix.apiimpl.collection.DateTimeListImpl;
import com.fentanix.apiimpl.property.PropertyDateTimeListImpl;
import com.fentanix.apiimpl.wsi.serialization.DeserializerContext;
import com.fentanix.apiimpl.wsi.serialization.SerializerContext;

import java.util.Date;

public class DateTimeListSerialization extends PropertySerialization {

    public static final DateTimeListSerialization INSTANCE =
        new DateTimeListSerialization();

    public void serialize(final Object object, final SerializerContext context)
            throws Exception {
        serializeList("ListOfDateTime",
            context.getOptionalXsdType("dateTime"), object,
                context);
    }

    /**
     * Each element must be a java.util.Date; any other type makes the cast throw.
     */
    protected String toString(final Object value) {
        // return the value serialized to string representation
        return util.toDateTimeString((Date) value);
    }

    public Object deserialize(final Object object,
            final DeserializerContext context) throws Exception {
        final PropertyDeserializerCall call = enter(object, context);

        // The list that was read is wrapped in DateTimeListImpl together with the id and access
        // captured by enter.
        final PropertyDateTimeListImpl property =
            new PropertyDateTimeListImpl(call.propertyId,
                new DateTimeListImpl(readList(context)), call.propertyAccess);

        return leave(property, call, context);
    }

    protected Object parseValue(final String text) {
        return util.parseDateTime(text);
    }
}
