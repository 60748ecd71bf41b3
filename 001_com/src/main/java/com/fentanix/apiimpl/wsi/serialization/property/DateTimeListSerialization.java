/*
 * Converts date-time list properties from and to XML, and from JSON. XML output goes through the
 * shared serializeList with the ListOfDateTime tag and the dateTime type, and toString formats
 * each element. XML input comes from readList, and parseValue is the matching per-element parser.
 * JSON input reads the "value" array directly and parses each entry with the same
 * Util.parseDateTime.
 */
package com.fentanix.apiimpl.wsi.serialization.property;

import com.fentanix.api.core.Connection;
import com.fentanix.apiimpl.collection.DateTimeListImpl;
import com.fentanix.apiimpl.property.PropertyDateTimeListImpl;
import com.fentanix.apiimpl.property.PropertyImpl;
import com.fentanix.apiimpl.util.json.JSONArray;
import com.fentanix.apiimpl.util.json.JSONObject;
import com.fentanix.apiimpl.wsi.serialization.DeserializerContext;
import com.fentanix.apiimpl.wsi.serialization.SerializerContext;
import com.fentanix.apiimpl.wsi.serialization.Util;

import java.util.ArrayList;
import java.util.Date;

public class DateTimeListSerialization extends PropertySerialization
{
	public static final DateTimeListSerialization INSTANCE = new DateTimeListSerialization();

	public void serialize(Object value, SerializerContext context) throws Exception
	{
		serializeList("ListOfDateTime", context.getOptionalXsdType("dateTime"), value, context);
	}

	protected String toString(Object value)
	{
		// Each element must be a Date, and an element of any other type fails the cast.
		return Util.toDateTimeString((Date) value);
	}

	public Object deserialize(Object value, DeserializerContext context) throws Exception
	{
		PropertyDeserializerCall call = enter(value, context);
		PropertyDateTimeListImpl p = new PropertyDateTimeListImpl(call.propertyId, new DateTimeListImpl(
			readList(context)), call.propertyAccess);
		return leave(p, call, context);
	}

	protected Object parseValue(String s)
	{
		return Util.parseDateTime(s);
	}

	public Object deserializeJson(Connection connection, JSONObject json, String type, boolean prop, PropertyDeserializerCall call)
	{
		// Prepare deserialization.
		prepare(call, type, json, prop);

        // Retrieve the values of the 'value' property.
		ArrayList<Date> values = new ArrayList<Date>();
		JSONArray jsonVals = (JSONArray) json.get("value");
		// A missing "value" array yields an empty list rather than a null one.
		if (jsonVals != null )
		{
			for (int i = 0; i < jsonVals.size(); i++)
			{
				// Entries are read as strings, so each must be in a text form that
				// Util.parseDateTime accepts.
				values.add(Util.parseDateTime(jsonVals.getString(i)));
			}
		}

		// Construct a PropertyImpl with the deserialized value, and return it.
		PropertyImpl datePropertyImpl = new PropertyDateTimeListImpl(call.propertyId, new DateTimeListImpl(values), call.propertyAccess);

		return respond(datePropertyImpl, call);
	};

}
