/*
 * Writes a single string property as a SingletonString element and rebuilds a PropertyStringImpl
 * from XML or JSON. It uses the same H9 rule as the list serializer: invalid XML text is encoded,
 * and the flag is written and honoured on read. The base class handles attributes and clears the
 * call state afterwards.
 */
package com.fentanix.apiimpl.wsi.serialization.property;

import com.fentanix.api.core.Connection;
import com.fentanix.apiimpl.property.PropertyImpl;
import com.fentanix.apiimpl.property.PropertyStringImpl;
import com.fentanix.apiimpl.util.XMLHelper;
import com.fentanix.apiimpl.util.json.JSONObject;
import com.fentanix.apiimpl.wsi.serialization.DeserializerContext;
import com.fentanix.apiimpl.wsi.serialization.SerializerContext;

public class StringSerialization
    extends PropertySerialization
{
    public static final StringSerialization INSTANCE = new StringSerialization();

    public void serialize(Object obj, SerializerContext context)
        throws Exception
    {
        PropertySerializerCall call = enter("SingletonString", obj, context);
        String value = call.property.getStringValue();
        // Only XML output is checked; text that isValidText accepts is written unchanged and gets
        // no encoding attribute.
        if (context.isWritingXML() && !XMLHelper.isValidText(value)) {
            value = XMLHelper.encodeText(value);
            // the encoding attribute is written on the client or for versions above 350
            if (context.isClientProcessing() || context.getVersion() > 350) {
                context.writeAttribute("encoding", "H9");
            }
        }
        context.writeOptionalElement("Value", context.getOptionalXsdType("string"), value);
        context.leaveElement();
    }

    public Object deserialize(Object obj, DeserializerContext context)
        throws Exception
    {
        // The attribute has to be read before enter advances the context past the element that
        // carries it.
        String encoding = context.getAttribute("encoding");
        PropertyDeserializerCall call = enter(obj, context);
        // The text is decoded only when the element carried encoding H9; any other encoding value
        // leaves it as read.
        String value = getValueText(context);
        if (encoding != null && encoding.equals("H9")) {
            value = XMLHelper.decodeText(value);
        }
        PropertyStringImpl prop = new PropertyStringImpl(call.propertyId, value, call.propertyAccess);
        return leave(prop, call, context);
    }

    public Object deserializeJson(Connection conn, JSONObject jobj, String propName, boolean hasDeltas,
            PropertyDeserializerCall call)
    {
        prepare(call, propName, jobj, hasDeltas);
        // The JSON value is taken as it is, with no decoding, because the JSON path has no
        // encoding flag.
        String value = jobj.getString("value");
        PropertyImpl prop = new PropertyStringImpl(call.propertyId, value, call.propertyAccess);
        return respond(prop, call);
    }
}
