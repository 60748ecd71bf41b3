package com.fentanix.apiimpl.wsi.serialization.property;

import com.fentanix.api.core.Connection;
import com.fentanix.apiimpl.property.PropertyFloat64Impl;
import com.fentanix.apiimpl.property.PropertyImpl;
import com.fentanix.apiimpl.util.json.JSONObject;
import com.fentanix.apiimpl.wsi.serialization.DeserializerContext;
import com.fentanix.apiimpl.wsi.serialization.SerializerContext;
import com.fentanix.apiimpl.wsi.serialization.Util;

public class Float64Serialization extends PropertySerialization
{

	public static final Float64Serialization INSTANCE = new Float64Serialization();

	public void serialize(Object value, SerializerContext context) throws Exception
	{
		PropertySerializerCall call = enter("SingletonFloat64", value, context);
		context.writeOptionalElement("Value", context.getOptionalXsdType("double"),
			Util.toDoubleString(call.property.getFloat64Value()));
		// This leaveElement has no matching enterElement in this method, so it closes the element
		// that enter opened.
		context.leaveElement();
	}

	public Object deserialize(Object value, DeserializerContext context) throws Exception
	{
		PropertyDeserializerCall call = enter(value, context);
		PropertyFloat64Impl p = new PropertyFloat64Impl(call.propertyId, Util
			.parseDouble(getValueText(context)), call.propertyAccess);
		return leave(p, call, context);
	}

	public Object deserializeJson(Connection connection, JSONObject json, String type, boolean prop, PropertyDeserializerCall call)
	{
		// Prepare deserialization.
		prepare(call, type, json, prop);

		// Retrieve the string value of the 'value' property and parse it to a double.
		String doubleStr = json.getString("value");
		// XML and JSON input share Util.parseDouble, so both must carry the same text form of a
		// double.
		PropertyImpl doublePropertyImpl = new PropertyFloat64Impl(call.propertyId, Util.parseDouble(doubleStr), call.propertyAccess);

		// Return the deserialized value.
		return respond(doublePropertyImpl, call);
	};

}
