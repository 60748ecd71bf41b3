/*
 * Converts a single Id property. serialize writes one Value element formatted by Util.toIdString.
 * deserialize and deserializeJson both parse text with Util.parseId, taking it from the Value
 * element or from the JSON "value" field, and wrap the result in a PropertyIdImpl.
 */
package com.fentanix.apiimpl.wsi.serialization.property;

import com.fentanix.api.core.Connection;
import com.fentanix.apiimpl.property.PropertyIdImpl;
import com.fentanix.apiimpl.property.PropertyImpl;
import com.fentanix.apiimpl.util.json.JSONObject;
import com.fentanix.apiimpl.wsi.serialization.DeserializerContext;
import com.fentanix.apiimpl.wsi.serialization.SerializerContext;
import com.fentanix.apiimpl.wsi.serialization.Util;

public class IdSerialization extends PropertySerialization
{
	public static final IdSerialization INSTANCE = new IdSerialization();

	public void serialize(Object value, SerializerContext context) throws Exception
	{
		PropertySerializerCall call = enter("SingletonId", value, context);
		// The type name comes from getOptionalSchemaType("GuidType") instead of an XSD built-in,
		// which matches the Id list serializer.
		context.writeOptionalElement("Value", context.getOptionalSchemaType("GuidType"), Util
			.toIdString(call.property.getIdValue()));
		// This leaveElement has no matching enterElement in this method, so it closes the element
		// that enter opened.
		context.leaveElement();
	}

	public Object deserialize(Object value, DeserializerContext context) throws Exception
	{
		PropertyDeserializerCall call = enter(value, context);
		PropertyIdImpl p = new PropertyIdImpl(call.propertyId, Util.parseId(getValueText(context)),
			call.propertyAccess);
		return leave(p, call, context);
	}

	public Object deserializeJson(Connection connection, JSONObject json, String type, boolean prop, PropertyDeserializerCall call)
	{
		// Prepare deserialization.
		prepare(call, type, json, prop);

        // Retrieve the string value of the 'value' property of the JSON object and parse it to an ID.
		String idStr = json.getString("value");
		// XML and JSON input share Util.parseId, so both must use the same text form of an Id.
		PropertyImpl idPropertyImpl = new PropertyIdImpl(call.propertyId, Util.parseId(idStr), call.propertyAccess);

		// Construct a PropertyImpl with the deserialized value, and return it.
		return respond(idPropertyImpl, call);
	};
}
