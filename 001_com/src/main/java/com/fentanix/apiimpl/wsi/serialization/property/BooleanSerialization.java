/*
 * Writes a single boolean property as a SingletonBoolean element with one Value, and reads it back
 * from XML or from a JSON "value" string; in both readers the text is parsed with
 * util.parseBoolean.
 */
package com.fentanix.apiimpl.wsi.serialization.property;

import com.fentanix.api.core.Connection;
import com.fentanix.apiimpl.property.PropertyBooleanImpl;
import com.fentanix.apiimpl.property.PropertyImpl;
import com.fentanix.apiimpl.util.json.JSONObject;
import com.fentanix.apiimpl.wsi.serialization.DeserializerContext;
import com.fentanix.apiimpl.wsi.serialization.SerializerContext;

/**
* Serializes/deserializes boolean property elements.
*/
public class BooleanSerialization extends PropertySerialization
{
    /** The sole instance of this serialization class. */
    public final static BooleanSerialization INSTANCE = new BooleanSerialization();

    public void serialize(Object object, SerializerContext context) throws Exception
    {
        PropertySerializerCall call = enter("SingletonBoolean", object, context);
        // Value is written through writeOptionalElement, with an XSD type only when the context
        // supplies one.
        context.writeOptionalElement("Value", context.getOptionalXsdType("boolean"),
                util.toBooleanString(call.property.getBooleanValue()));
        context.leaveElement();
    }

    public Object deserialize(Object object, DeserializerContext context) throws Exception
    {
        PropertyDeserializerCall call = (PropertyDeserializerCall) enter(object, context);

        // getValueText reads the Value element's text, and the parsed Boolean becomes the property
        // value.
        PropertyBooleanImpl property = new PropertyBooleanImpl(call.propertyId, util.parseBoolean(getValueText(context)), call.propertyAccess);
        return leave(property, call, context);
    }

    @Override
    public Object deserializeJson(Connection connection, JSONObject json, String name, boolean hasDeltas, PropertyDeserializerCall call)
    {
        prepare(call, name, json, hasDeltas);
        String value = json.getString("value");
        // The JSON string is parsed with the same util.parseBoolean as the XML text.
        PropertyImpl property = new PropertyBooleanImpl(call.propertyId, util.parseBoolean(value), call.propertyAccess);
        return respond(property, call);
    }
}
