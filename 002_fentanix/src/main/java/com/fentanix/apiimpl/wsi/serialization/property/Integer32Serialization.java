/*
 * Converts a single 32-bit integer property to and from its wire form. serialize writes the value
 * as an optional Value element typed xsd int, inside a SingletonInteger32 element that enter opens
 * and leaveElement closes. deserialize reverses this: it parses the Value text and builds a
 * PropertyInteger32Impl from the property id and access taken from the call.
 */
package com.fentanix.apiimpl.wsi.serialization.property;

import com.fentanix.apiimpl.property.PropertyInteger32Impl;
import com.fentanix.apiimpl.wsi.serialization.DeserializerContext;
import com.fentanix.apiimpl.wsi.serialization.SerializerContext;
import com.fentanix.apiimpl.wsi.serialization.Util;

public class Integer32Serialization
    extends PropertySerialization
{
    /**
     * Canonical instance.
     */
    public static final Integer32Serialization INSTANCE = new Integer32Serialization();
    
    /** {@inheritDoc} */
    public void serialize(
        Object object,
        SerializerContext context)
            throws Exception
    {
        PropertySerializerCall call = enter("SingletonInteger32", object, context);
        context.writeOptionalElement(
            "Value", context.getOptionalXsdType("int"),
            Util.toIntString(call.property.getInteger32Value()));
        // Must stay paired with the element opened by enter.
        context.leaveElement();
    }
    
    /** {@inheritDoc} */
    public Object deserialize(
        Object object,
        DeserializerContext context)
            throws Exception
    {
        PropertyDeserializerCall call = enter(object, context);
        PropertyInteger32Impl property = new PropertyInteger32Impl(
            call.propertyId, Util.parseInteger(getValueText(context)),
            call.propertyAccess);
        return leave(property, call, context);
    }
}
