/*
 * Converts a single identifier property to and from its wire form. serialize opens a SingletonId
 * element through the inherited enter and writes the id as an optional Value element typed
 * GuidType. deserialize parses the Value text and wraps it in a PropertyIdImpl, using the property
 * id and access carried by the call.
 */
package com.fentanix.apiimpl.wsi.serialization.property;

import com.fentanix.apiimpl.property.PropertyIdImpl;
import com.fentanix.apiimpl.wsi.serialization.DeserializerContext;
import com.fentanix.apiimpl.wsi.serialization.SerializerContext;
import com.fentanix.apiimpl.wsi.serialization.Util;

public class IdSerialization
    extends PropertySerialization
{
    /**
     * Canonical instance.
     */
    public static final IdSerialization INSTANCE = new IdSerialization();
    
    /** {@inheritDoc} */
    public void serialize(
        Object object,
        SerializerContext context)
            throws Exception
    {
        PropertySerializerCall call = enter("SingletonId", object, context);
        context.writeOptionalElement(
            "Value", context.getOptionalSchemaType("GuidType"), Util.toIdString(
                call.property.getIdValue()));
        // Closes the element that enter opened, so the two calls must stay paired.
        context.leaveElement();
    }
    
    /** {@inheritDoc} */
    public Object deserialize(
        Object object,
        DeserializerContext context)
            throws Exception
    {
        PropertyDeserializerCall call = enter(object, context);
        // leave receives the built property together with the call state that enter produced.
        PropertyIdImpl property = new PropertyIdImpl(
            call.propertyId, Util.parseId(getValueText(context)),
            call.propertyAccess);
        return leave(property, call, context);
    }
}
