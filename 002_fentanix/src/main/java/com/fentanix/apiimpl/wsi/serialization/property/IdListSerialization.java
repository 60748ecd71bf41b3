/*
 * Maps multi-valued Id properties to a ListOfId element and back. Unlike the other list
 * serializers, it types the elements with the schema's own GuidType rather than an xsd type. util
 * handles the text in both directions through toString and parseValue.
 */
package com.fentanix.apiimpl.wsi.serialization.property;

import com.fentanix.api.util.Id;
import com.fentanix.apiimpl.collection.IdListImpl;
import com.fentanix.apiimpl.property.PropertyIdListImpl;
import com.fentanix.apiimpl.wsi.serialization.DeserializerContext;
import com.fentanix.apiimpl.wsi.serialization.SerializerContext;

public class IdListSerialization extends PropertySerialization {

    public static final IdListSerialization INSTANCE =
        new IdListSerialization();

    public void serialize(final Object object, final SerializerContext context)
            throws Exception {
        serializeList("ListOfId",
            context.getOptionalSchemaType("GuidType"), object,
                context);
    }

    /**
     * Each element must be an Id; any other type makes the cast throw.
     */
    protected String toString(final Object value) {
        // return the value serialized to string representation
        return util.toIdString((Id) value);
    }

    public Object deserialize(final Object object,
            final DeserializerContext context) throws Exception {
        final PropertyDeserializerCall call = enter(object, context);

        // The list that was read is wrapped in IdListImpl with the id and access captured by
        // enter.
        final PropertyIdListImpl property =
            new PropertyIdListImpl(call.propertyId,
                new IdListImpl(readList(context)), call.propertyAccess);

        return leave(property, call, context);
    }

    protected Object parseValue(final String text) {
        return util.parseId(text);
    }
}
