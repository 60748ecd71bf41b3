/*
 * Writes and reads binary list properties. serialize uses the inherited serializeList with the
 * ListOfBinary element and this class's toString for each item, which may be a byte array (written
 * as base64) or an InputStream (written as placeholder text). deserialize collects each Value
 * through BinarySerialization.deserializeBinaryValue; if any value came back as an attachment
 * stream, the property is registered with addXopBinaryProperty. The JSON path accepts only base64
 * strings.
 */
package com.fentanix.apiimpl.wsi.serialization.property;

import com.fentanix.api.core.Connection;
import com.fentanix.apiimpl.collection.BinaryListImpl;
import com.fentanix.apiimpl.property.PropertyBinaryListImpl;
import com.fentanix.apiimpl.property.PropertyImpl;
import com.fentanix.apiimpl.util.json.JSONArray;
import com.fentanix.apiimpl.util.json.JSONObject;
import com.fentanix.apiimpl.wsi.serialization.DeserializerContext;
import com.fentanix.apiimpl.wsi.serialization.SerializerContext;

import java.io.InputStream;
import java.util.ArrayList;

/**
* Serializes/deserializes binary  list property elements.
*/
public class BinaryListSerialization extends PropertySerialization
{
    /** The sole instance of this serialization class. */
    public static final BinaryListSerialization INSTANCE = new BinaryListSerialization();

    @SuppressWarnings({"unchecked", "rawtypes"})
    public void serialize(Object object, SerializerContext context) throws Exception
    {
        serializeList("ListOfBinary", context.getOptionalXsdType("base64Binary"), object, context);
    }

    @Override
    protected String toString(Object value)
    {
        // Stream items have no inline text, so a fixed placeholder is written instead of their
        // bytes.
        if (value instanceof InputStream)
        {
            return "XOP stream";
        }

        return util.toBase64BinaryString((byte[]) value);
    }

    @SuppressWarnings("unchecked")
    public Object deserialize(Object object, DeserializerContext context) throws Exception
    {
        PropertyDeserializerCall call = (PropertyDeserializerCall) enter(object, context);
        boolean foundXop = false;

        ArrayList vals = new ArrayList();
        // Reads consecutive Value elements. deserializeBinaryValue stops on the Value end tag and
        // nextElementToken moves to the next one. Three Values, one of them an Include, give
        // [byte[], InputStream, byte[]] with foundXop true.
        while (context.isStartToken("Value"))
        {
            Object val = BinarySerialization.deserializeBinaryValue(context, util);
            vals.add(val);

            if (val instanceof InputStream)
            {
                foundXop = true;
            }

            context.nextElementToken();
        }

        // One stream in the list is enough to register the whole property below.
        PropertyBinaryListImpl property = new PropertyBinaryListImpl(call.propertyId, new BinaryListImpl(vals)
                                                                     , call.propertyAccess);
        if (foundXop)
        {
            context.addXopBinaryProperty(property);
        }
        
        return leave(property, call, context);
    }

    @SuppressWarnings("unchecked")
    @Override
    public Object deserializeJson(Connection connection, JSONObject json, String name, boolean hasDeltas, PropertyDeserializerCall call)
    {
        prepare(call, name, json, hasDeltas);

        ArrayList<byte[]> values = new ArrayList<byte[]>();
        // A missing "value" array gives an empty list rather than null.
        JSONArray jsonVals = (JSONArray) json.get("value");
        if (jsonVals != null)
        {
            for (int i = 0; i < jsonVals.size(); i++)
            {
                values.add(util.parseBase64Binary(jsonVals.getString(i)));
            }
        }
        PropertyImpl property = new PropertyBinaryListImpl(call.propertyId
                , new BinaryListImpl(values) , call.propertyAccess);

        return respond(property, call);
    }

    @Override
    protected Object parseValue(String text)
    {
        // Turns a single list item's text into bytes by base64 decoding.
        return util.parseBase64Binary(text);
    }
}
