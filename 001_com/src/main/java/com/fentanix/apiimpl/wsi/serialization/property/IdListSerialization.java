/*
 * Converts lists of Id values from and to XML, and from JSON. XML output uses the shared
 * serializeList with the ListOfId tag, and toString formats each element. XML input comes from
 * readList, and parseValue is the matching per-element parser. JSON input reads the "value" array
 * directly and parses each entry with Util.parseId.
 */
package com.fentanix.apiimpl.wsi.serialization.property;

import com.fentanix.api.core.Connection;
import com.fentanix.api.util.Id;
import com.fentanix.apiimpl.collection.IdListImpl;
import com.fentanix.apiimpl.property.PropertyIdListImpl;
import com.fentanix.apiimpl.property.PropertyImpl;
import com.fentanix.apiimpl.util.json.JSONArray;
import com.fentanix.apiimpl.util.json.JSONObject;
import com.fentanix.apiimpl.wsi.serialization.DeserializerContext;
import com.fentanix.apiimpl.wsi.serialization.SerializerContext;
import com.fentanix.apiimpl.wsi.serialization.Util;

import java.util.ArrayList;

public class IdListSerialization extends PropertySerialization
{
	public static final IdListSerialization INSTANCE = new IdListSerialization();

	public void serialize(Object value, SerializerContext context) throws Exception
	{
		// The element type comes from getOptionalSchemaType("GuidType"), not from an XSD built-in
		// as in the numeric and date lists.
		serializeList("ListOfId", context.getOptionalSchemaType("GuidType"), value, context);
	}

	protected String toString(Object value)
	{
		// Every element must be an Id, and any other type fails the cast.
		return Util.toIdString((Id) value);
	}

	public Object deserialize(Object value, DeserializerContext context) throws Exception
	{
		PropertyDeserializerCall call = enter(value, context);
		PropertyIdListImpl p = new PropertyIdListImpl(call.propertyId, new IdListImpl(readList(context)), call.propertyAccess);
		return leave(p, call, context);
	}

	protected Object parseValue(String s)
	{
		return Util.parseId(s);
	}


	public Object deserializeJson(Connection connection, JSONObject json, String type, boolean prop, PropertyDeserializerCall call)
	{
		// Prepare deserialization.
		prepare(call, type, json, prop);

		// Retrieve the values of the 'value' property.
		ArrayList<Id> values = new ArrayList<Id>();
		JSONArray jsonVals = (JSONArray) json.get("value");
		// A missing "value" array yields an empty list rather than a null one.
		if (jsonVals != null )
		{
			for (int i = 0; i < jsonVals.size(); i++)
			{
				// Each entry is read as a string and parsed with Util.parseId, the same parser
				// that parseValue uses.
				values.add(Util.parseId(jsonVals.getString(i)));
			}
		}

		// Construct a PropertyImpl with the deserialized value, and return it.
		PropertyImpl idPropertyImpl = new PropertyIdListImpl(call.propertyId, new IdListImpl(values), call.propertyAccess);

		return respond(idPropertyImpl, call);
	};
}
