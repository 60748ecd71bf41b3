/*
 * Writes and reads boolean list properties through the list helpers inherited from the base class:
 * serialize calls serializeList with the ListOfBoolean element, and deserialize calls readList,
 * with toString and parseValue converting each item. The JSON reader builds the same property type
 * from a "value" array.
 */
package com.fentanix.apiimpl.wsi.serialization.property;

import com.fentanix.api.core.Connection;
import com.fentanix.apiimpl.collection.BooleanListImpl;
import com.fentanix.apiimpl.property.PropertyBooleanListImpl;
import com.fentanix.apiimpl.property.PropertyImpl;
import com.fentanix.apiimpl.util.json.JSONArray;
import com.fentanix.apiimpl.util.json.JSONObject;
import com.fentanix.apiimpl.wsi.serialization.DeserializerContext;
import com.fentanix.apiimpl.wsi.serialization.SerializerContext;

import java.util.ArrayList;

/**
* Serializes/deserializes boolean list property elements.
*/
public class BooleanListSerialization extends PropertySerialization
{
    /**
     * Shared instance; the class declares no fields.
     */
    public static final BooleanListSerialization INSTANCE = new BooleanListSerialization();

    @SuppressWarnings({"unchecked", "rawtypes"})
    public void serialize(Object object, SerializerContext context) throws Exception
    {
        // The element name and the optional boolean XSD type go to the inherited serializeList,
        // which calls toString for each item.
        serializeList("ListOfBoolean", context.getOptionalXsdType("boolean"), object, context);
    }

    protected String toString(Object value)
    {
        return util.toBooleanString((Boolean)value);
    }

    public Object deserialize(Object object, DeserializerContext context) throws Exception
    {
        // readList collects the item values, which parseValue converts into Booleans.
        PropertyDeserializerCall call = (PropertyDeserializerCall) enter(object, context);
        
        PropertyBooleanListImpl property = new PropertyBooleanListImpl(call.propertyId
                , new BooleanListImpl(readList(context)), call.propertyAccess);
        return leave(property, call, context);
    }

    @SuppressWarnings("unchecked")
    @Override
    public Object deserializeJson(Connection connection, JSONObject json, String name, boolean hasDeltas, PropertyDeserializerCall call)
    {
        prepare(call, name, json, hasDeltas);

        ArrayList<Boolean> values = new ArrayList<Boolean>();
        // A missing "value" array gives an empty list rather than null.
        JSONArray jsonVals = (JSONArray) json.get("value");
        if (jsonVals != null)
        {
            for (int i = 0; i < jsonVals.size(); i++)
            {
                values.add(util.parseBoolean(jsonVals.getString(i)));
            }
        }
        PropertyImpl property = new PropertyBooleanListImpl(call.propertyId, new BooleanListImpl(values), call.propertyAccess);

        return respond(property, call);
    }

    protected Object parseValue(String text)
    {
        // Used by the inherited list reader to convert each item's text.
        return util.parseBoolean(text);
    }
}
