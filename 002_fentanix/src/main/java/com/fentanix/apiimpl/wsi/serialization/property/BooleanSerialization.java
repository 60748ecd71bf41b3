/*
 * Serializes a single boolean property as a SingletonBoolean element with one Value child, and
 * rebuilds it from that Value's text. Both directions are bracketed by the inherited enter call
 * and a closing leaveElement or leave, which keep the reader and writer positioned on element
 * boundaries.
 */
package com.fentanix.apiimpl.wsi.serialization.property;

import com.fentanix.apiimpl.property.PropertyBooleanImpl;
import com.fentanix.apiimpl.wsi.serialization.DeserializerContext;
import com.fentanix.apiimpl.wsi.serialization.SerializerContext;

public class BooleanSerialization extends PropertySerialization {

    public static final BooleanSerialization INSTANCE =
        new BooleanSerialization();

    public void serialize(final Object object, final SerializerContext context)
            throws Exception {
        final PropertySerializerCall call =
            enter("SingletonBoolean", object, context);
        final String ns = context.getOptionalXsdType("boolean");

        // The boolean is converted to text by util before it is written, and the xsd type comes
        // from the context.
        context.writeOptionalElement("Value", ns, util
            .toBooleanString(call.property
                .getBooleanValue()));

        context.leaveElement();
    }

    public Object deserialize(final Object object,
            final DeserializerContext context) throws Exception {
        final PropertyDeserializerCall call = enter(object, context);

        // getValueText reads the Value text and util.parseBoolean turns it into the property
        // value.
        final PropertyBooleanImpl property =
            new PropertyBooleanImpl(call.propertyId, util
                .parseBoolean(getValueText(context)), call.propertyAccess);

        return leave(property, call, context);
    }
}
