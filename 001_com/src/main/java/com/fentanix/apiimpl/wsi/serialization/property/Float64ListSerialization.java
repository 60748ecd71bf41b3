/*
 * Converts lists of double values from and to XML, and from JSON. XML output uses the shared
 * serializeList with the ListOfFloat64 tag and the double type, and toString formats each element.
 * XML input comes from readList, and parseValue is the matching per-element parser. JSON input
 * reads the "value" array directly and parses each entry with Util.parseDouble.
 */
package com.fentanix.apiimpl.wsi.serialization.property;

import com.fentanix.api.core.Connection;
import com.fentanix.apiimpl.collection.Float64ListImpl;
import com.fentanix.apiimpl.property.PropertyFloat64ListImpl;
import com.fentanix.apiimpl.property.PropertyImpl;
import com.fentanix.apiimpl.util.json.JSONArray;
import com.fentanix.apiimpl.util.json.JSONObject;
import com.fentanix.apiimpl.wsi.serialization.DeserializerContext;
import com.fentanix.apiimpl.wsi.serialization.SerializerContext;
import com.fentanix.apiimpl.wsi.serialization.Util;

import java.util.ArrayList;

public class Float64ListSerialization extends PropertySerialization
{
	public static final Float64ListSerialization INSTANCE = new Float64ListSerialization();

	public void serialize(Object value, SerializerContext context) throws Exception
	{
		serializeList("ListOfFloat64", context.getOptionalXsdType("double"), value, context);
	}

	protected String toString(Object value)
	{
		// Elements must be Double, so a boxed value of another numeric type fails the cast instead
		// of being converted.
		return Util.toDoubleString((Double) value);
	}

	public Object deserialize(Object value, DeserializerContext context) throws Exception
	{
		PropertyDeserializerCall call = enter(value, context);
		PropertyFloat64ListImpl p = new PropertyFloat64ListImpl(call.propertyId,
			new Float64ListImpl(readList(context)), call.propertyAccess);
		return leave(p, call, context);
	}

	protected Object parseValue(String s)
	{
		return Util.parseDouble(s);
	}

	public Object deserializeJson(Connection connection, JSONObject json, String type, boolean prop, PropertyDeserializerCall call)
	{
		// Prepare deserialization.
		prepare(call, type, json, prop);

		// Retrieve the values of the 'value' property.
		ArrayList<Double> values = new ArrayList<Double>();
		JSONArray jsonVals = (JSONArray) json.get("value");
		// A missing "value" array yields an empty list rather than a null one.
		if (jsonVals != null )
		{
			for (int i = 0; i < jsonVals.size(); i++)
			{
				// Each entry is fetched as a string and parsed by Util.parseDouble, the same
				// parser that parseValue uses.
				values.add(Util.parseDouble(jsonVals.getString(i)));
			}
		}

		// Construct a PropertyImpl with the deserialized value, and return it.
		PropertyImpl doublePropertyImpl = new PropertyFloat64ListImpl(call.propertyId, new Float64ListImpl(values), call.propertyAccess);

		return respond(doublePropertyImpl, call);
	};
}
