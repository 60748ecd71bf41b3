/*
 * Converts lists of 32-bit integers from and to XML, and from JSON. XML output uses the shared
 * serializeList with the ListOfInteger32 tag and the int type, and toString formats each element.
 * XML input comes from readList, and parseValue is the matching per-element parser. JSON input
 * reads the "value" array directly and parses each entry with Util.parseInteger.
 */
package com.fentanix.apiimpl.wsi.serialization.property;

import com.fentanix.api.core.Connection;
import com.fentanix.apiimpl.collection.Integer32ListImpl;
import com.fentanix.apiimpl.property.PropertyImpl;
import com.fentanix.apiimpl.property.PropertyInteger32ListImpl;
import com.fentanix.apiimpl.util.json.JSONArray;
import com.fentanix.apiimpl.util.json.JSONObject;
import com.fentanix.apiimpl.wsi.serialization.DeserializerContext;
import com.fentanix.apiimpl.wsi.serialization.SerializerContext;
import com.fentanix.apiimpl.wsi.serialization.Util;

import java.util.ArrayList;

public class Integer32ListSerialization extends PropertySerialization
{
	public static final Integer32ListSerialization INSTANCE = new Integer32ListSerialization();

	public void serialize(Object value, SerializerContext context) throws Exception
	{
		serializeList("ListOfInteger32", context.getOptionalXsdType("int"), value, context);
	}

	protected String toString(Object value)
	{
		// Elements must be Integer, so a Long or a Short element fails the cast instead of being
		// narrowed or widened.
		return Util.toIntString((Integer) value);
	}

	public Object deserialize(Object value, DeserializerContext context) throws Exception
	{
		PropertyDeserializerCall call = enter(value, context);
		PropertyInteger32ListImpl p = new PropertyInteger32ListImpl(call.propertyId, new Integer32ListImpl(
			readList(context)), call.propertyAccess);
		return leave(p, call, context);
	}

	protected Object parseValue(String s)
	{
		return Util.parseInteger(s);
	}

	public Object deserializeJson(Connection connection, JSONObject json, String type, boolean prop, PropertyDeserializerCall call)
	{
		// Prepare deserialization.
		prepare(call, type, json, prop);

		// Retrieve the values of the 'value' property.
		ArrayList<Integer> values = new ArrayList<Integer>();
		JSONArray jsonVals = (JSONArray) json.get("value");
		// A missing "value" array yields an empty list rather than a null one.
		if (jsonVals != null )
		{
			for (int i = 0; i < jsonVals.size(); i++)
			{
				// Each entry is fetched as a string and parsed by Util.parseInteger, the same
				// parser that parseValue uses.
				values.add(Util.parseInteger(jsonVals.getString(i)));
			}
		}

		// Construct a PropertyImpl with the deserialized value, and return it.
		PropertyImpl integerPropertyImpl = new PropertyInteger32ListImpl(call.propertyId, new Integer32ListImpl(values), call.propertyAccess);

		return respond(integerPropertyImpl, call);
	};

}
