/*
 * Converts a single 32-bit integer property. serialize writes one Value element formatted by
 * Util.toIntString with the int type. deserialize and deserializeJson both parse text with
 * Util.parseInteger, taking it from the Value element or from the JSON "value" field, and wrap the
 * result in a PropertyInteger32Impl.
 */
package com.fentanix.apiimpl.wsi.serialization.property;

import com.fentanix.api.core.Connection;
import com.fentanix.apiimpl.property.PropertyImpl;
import com.fentanix.apiimpl.property.PropertyInteger32Impl;
import com.fentanix.apiimpl.util.json.JSONObject;
import com.fentanix.apiimpl.wsi.serialization.DeserializerContext;
import com.fentanix.apiimpl.wsi.serialization.SerializerContext;
import com.fentanix.apiimpl.wsi.serialization.Util;

public class Integer32Serialization extends PropertySerialization
{

	public static final Integer32Serialization INSTANCE = new Integer32Serialization();

	public void serialize(Object value, SerializerContext context) throws Exception
	{
		PropertySerializerCall call = enter("SingletonInteger32", value, context);
		context.writeOptionalElement("Value", context.getOptionalXsdType("int"),
			Util.toIntString(call.property.getInteger32Value()));
		// This leaveElement has no matching enterElement in this method, so it closes the element
		// that enter opened.
		context.leaveElement();
	}

	public Object deserialize(Object value, DeserializerContext context) throws Exception
	{
		PropertyDeserializerCall call = enter(value, context);
		PropertyInteger32Impl p = new PropertyInteger32Impl(call.propertyId, Util
			.parseInteger(getValueText(context)), call.propertyAccess);
		return leave(p, call, context);
	}

	public Object deserializeJson(Connection connection, JSONObject json, String type, boolean prop, PropertyDeserializerCall call)
	{
		// Prepare deserialization.
		prepare(call, type, json, prop);

        // Retrieve the string value of the 'value' property of the JSON object
        // and parse it to an int.
		String intStr = json.getString("value");
		// XML and JSON input share Util.parseInteger, so both must carry the same text form of the
		// number.
		PropertyImpl integerPropertyImpl = new PropertyInteger32Impl(call.propertyId, Util.parseInteger(intStr), call.propertyAccess);

		// Construct a PropertyImpl with the deserialized value, and return it.
		return respond(integerPropertyImpl, call);
	};

}
