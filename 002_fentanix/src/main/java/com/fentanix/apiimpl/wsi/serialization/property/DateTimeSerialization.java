/*
 * Serializes a single date-time property as a SingletonDateTime element with one Value child, and
 * parses it back from the Value text. Each direction is bracketed by the inherited enter call and
 * a closing leaveElement or leave, so the writer and reader end on element boundaries.
 */
package com.fentanix.apiimpl.wsi.serialization.property;

import com.fentanix.apiimpl.property.PropertyDateTimeImpl;
import com.fentanix.apiimpl.wsi.serialization.DeserializerContext;
import com.fentanix.apiimpl.wsi.serialization.SerializerContext;

public class DateTimeSerialization extends PropertySerialization {

    public static final DateTimeSerialization INSTANCE =
        new DateTimeSerialization();

    public void serialize(final Object object, final SerializerContext context)
            throws Exception {
        final PropertySerializerCall call =
            enter("SingletonDateTime", object, context);
        final String ns = context.getOptionalXsdType("dateTime");

        // util formats the Date value as text, and the type annotation is the xsd dateTime type
        // supplied by the context.
        context.writeOptionalElement("Value", ns, util
            .toDateTimeString(call.property
                .getDateTimeValue()));

        context.leaveElement();
    }

    public Object deserialize(final Object object,
            final DeserializerContext context) throws Exception {
        final PropertyDeserializerCall call = enter(object, context);

        // getValueText reads the Value text and util.parseDateTime converts it into the property
        // value.
        final PropertyDateTimeImpl property =
            new PropertyDateTimeImpl(call.propertyId, util
                .parseDateTime(getValueText(context)), call.propertyAccess);

        return leave(property, call, context);
    }
}
