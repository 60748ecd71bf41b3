/*
 * Serializes a single double property as a SingletonFloat64 element with one Value child, and
 * parses it back from the Value text. Both directions are bracketed by the inherited enter call
 * and a closing leaveElement or leave, so the writer and reader end on element boundaries.
 */
package com.fentanix.apiimpl.wsi.serialization.property;

import com.fentanix.apiimpl.property.PropertyFloat64Impl;
import com.fentanix.apiimpl.wsi.serialization.DeserializerContext;
import com.fentanix.apiimpl.wsi.serialization.SerializerContext;

public class Float64Serialization extends PropertySerialization {

    public static final Float64Serialization INSTANCE =
        new Float64Serialization();

    public void serialize(final Object object, final SerializerContext context)
            throws Exception {
        final PropertySerializerCall call =
            enter("SingletonFloat64", object, context);
        final String ns = context.getOptionalXsdType("double");

        // util formats the double value as text, typed with the xsd double type that the context
        // supplies.
        context.writeOptionalElement("Value", ns, util
            .toDoubleString(call.property
                .getFloat64Value()));

        context.leaveElement();
    }

    public Object deserialize(final Object object,
            final DeserializerContext context) throws Exception {
        final PropertyDeserializerCall call = enter(object, context);

        // getValueText reads the Value text and util.parseDouble converts it into the property
        // value.
        final PropertyFloat64Impl property =
            new PropertyFloat64Impl(call.propertyId, util
                .parseDouble(getValueText(context)), call.propertyAccess);

        return leave(property, call, context);
    }
}
