/*
 * Converts a single date-time property. serialize writes one Value element formatted by
 * Util.toDateTimeString. deserialize and deserializeJson both parse text with Util.parseDateTime,
 * taking it from the Value element or from the JSON "value" field, and wrap the result in a
 * PropertyDateTimeImpl.
 */
package com.fentanix.apiimpl.wsi.serialization.property;

import com.fentanix.api.core.Connection;
import com.fentanix.apiimpl.property.PropertyDateTimeImpl;
import com.fentanix.apiimpl.property.PropertyImpl;
import com.fentanix.apiimpl.util.json.JSONObject;
import com.fentanix.apiimpl.wsi.serialization.DeserializerContext;
import com.fentanix.apiimpl.wsi.serialization.SerializerContext;
import com.fentanix.apiimpl.wsi.serialization.Util;

public class DateTimeSerialization extends PropertySerialization
{
	public static final DateTimeSerialization INSTANCE = new DateTimeSerialization();

	public void serialize(Object value, SerializerContext context) throws Exception
	{
		PropertySerializerCall call = enter("SingletonDateTime", value, context);
		context.writeOptionalElement("Value", context.getOptionalXsdType("dateTime"),
			Util.toDateTimeString(call.property.getDateTimeValue()));
		// This leaveElement has no matching enterElement in this method, so it closes the element
		// that enter opened.
		context.leaveElement();
	}

	public Object deserialize(Object value, DeserializerContext context) throws Exception
	{
		PropertyDeserializerCall call = enter(value, context);
		PropertyDateTimeImpl p = new PropertyDateTimeImpl(call.propertyId,
			Util.parseDateTime(getValueText(context)), call.propertyAccess);
		return leave(p, call, context);
	}

	public Object deserializeJson(Connection connection, JSONObject json, String type, boolean prop, PropertyDeserializerCall call)
	{
		// Prepare deserialization.
		prepare(call, type, json, prop);

        // Retrieve the string value of the 'value' property of the JSON object
        // and parse it to Date.
		String dateStr = json.getString("value");
		// Both input paths share Util.parseDateTime, so XML and JSON dates must use the same text
		// form.
		PropertyImpl datePropertyImpl = new PropertyDateTimeImpl(call.propertyId, Util.parseDateTime(dateStr), call.propertyAccess);

		// Construct a PropertyImpl with the deserialized value, and return it.
		return respond(datePropertyImpl, call);
	};

}
