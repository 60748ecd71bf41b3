/*
 * Handles list-of-int properties using list helpers inherited from PropertySerialization.
 * serialize passes ListOfInteger32 and the xsd int type to serializeList, which turns each item
 * into text through toString. deserialize gathers the item texts through readList, which converts
 * each one with parseValue. These two hooks are the only per-type logic here, so they must stay
 * inverse to each other.
 */
package com.fentanix.apiimpl.wsi.serialization.property;

import com.fentanix.apiimpl.collection.Integer32ListImpl;
import com.fentanix.apiimpl.property.PropertyInteger32ListImpl;
import com.fentanix.apiimpl.wsi.serialization.DeserializerContext;
import com.fentanix.apiimpl.wsi.serialization.SerializerContext;
import com.fentanix.apiimpl.wsi.serialization.Util;

public class Integer32ListSerialization
    extends PropertySerialization
{
    /**
     * Canonical instance.
     */
    public static final Integer32ListSerialization INSTANCE = new Integer32ListSerialization();
    
    /** {@inheritDoc} */
    public void serialize(
        Object object,
        SerializerContext context)
            throws Exception
    {
        serializeList(
            "ListOfInteger32", context.getOptionalXsdType("int"), object,
            context);
    }
    
    /** {@inheritDoc} */
    protected String toString(
        Object value)
    {
        // Every list item is expected to be an Integer; any other element type fails this cast.
        return Util.toIntString((Integer) value);
    }
    
    /** {@inheritDoc} */
    public Object deserialize(
        Object object,
        DeserializerContext context)
            throws Exception
    {
        PropertyDeserializerCall call = enter(object, context);
        // readList returns the parsed items, which are then wrapped in an Integer32ListImpl before
        // they go into the property.
        PropertyInteger32ListImpl property = new PropertyInteger32ListImpl(
            call.propertyId, new Integer32ListImpl(readList(context)),
            call.propertyAccess);
        return leave(property, call, context);
    }
    
    /** {@inheritDoc} */
    protected Object parseValue(
        String text)
    {
        return Util.parseInteger(text);
    }
}
