/*
 * Writes and reads single binary properties, either inline as base64 or as an attachment stream
 * that is registered with the context. serialize writes a SingletonBinary element whose Value is
 * omitted when the property is null. deserializeBinaryValue is shared with the list class: it
 * reads one Value element and returns a byte array, an attachment stream or null.
 */
package com.fentanix.apiimpl.wsi.serialization.property;

import com.fentanix.api.core.Connection;
import com.fentanix.apiimpl.property.PropertyBinaryImpl;
import com.fentanix.apiimpl.property.PropertyImpl;
import com.fentanix.apiimpl.util.json.JSONObject;
import com.fentanix.apiimpl.wsi.serialization.DeserializerContext;
import com.fentanix.apiimpl.wsi.serialization.SerializerContext;
import com.fentanix.apiimpl.wsi.serialization.Util;

import java.io.InputStream;

/**
* Serializes/deserializes binary property elements.
*/
public class BinarySerialization extends PropertySerialization
{
    /** The sole instance of this serialization class. */
    public final static BinarySerialization INSTANCE = new BinarySerialization();

    public void serialize(Object object, SerializerContext context) throws Exception
    {
        // A null value produces a SingletonBinary element with no Value child.
        PropertySerializerCall call = enter("SingletonBinary", object, context);
        Object val = call.property.getObjectValue();
        if (val != null)
        {
            if (val instanceof InputStream)
            {
                // A stream is written as fixed placeholder text, not as its bytes.
                context.writeElement("Value", null, "XOP stream");
            }
            else
            {
                String optionalXsdType = context.getOptionalXsdType("base64Binary");
                context.writeOptionalElement("Value", optionalXsdType, util.toBase64BinaryString((byte[])val));
            }
        }
        context.leaveElement();
    }

    public Object deserialize(Object object, DeserializerContext context) throws Exception
    {
        PropertyDeserializerCall call = enter(object, context);
        
        PropertyBinaryImpl property;
        Object val = deserializeBinaryValue(context, util);
        if (val instanceof InputStream)
        {
            // A stream is not a byte[], so the property is built with null and the stream is set
            // afterwards as its object value, then registered as an XOP property.
            property = new PropertyBinaryImpl(call.propertyId, null, call.propertyAccess);
            property.setObjectValue(val);
            context.addXopBinaryProperty(property);
        }
        else
        {
            property = new PropertyBinaryImpl(call.propertyId, (byte[])val, call.propertyAccess);
        }
        
        return leave(property, call, context);
    }

    @Override
    public Object deserializeJson(Connection connection, JSONObject json, String name, boolean hasDeltas, PropertyDeserializerCall call)
    {
        prepare(call, name, json, hasDeltas);
        String value = json.getString("value");
        // JSON carries only base64 text, so no stream case arises here.
        PropertyImpl property = new PropertyBinaryImpl(call.propertyId, util.parseBase64Binary(value), call.propertyAccess);
        return respond(property, call);
    }

    /**
     * Retrieve an object (either byte[] for a base64Binary value or InputStream for an
     * XOP value) from current position.
     * @param context  the serializer context.
     * @param util  the serialization utilities.
     * @return the object.
     * @throws Exception  if any problem occurs.
     */
    public static Object deserializeBinaryValue(DeserializerContext context, Util util) throws Exception
    {
        Object val = null;
        // When the reader is not on a Value start tag, nothing is consumed and null is returned.
        if (context.isStartToken("Value"))
        {
            context.nextToken();
            // Captured before any branch moves the reader; true only for an empty element such as
            // <Value/>.
            boolean atValueEnd = context.isEndToken();
            if (context.isStartToken("Include"))
            {
                // The Include's href names the attachment; nextEndToken moves past the Include
                // before the attachment is fetched.
                String contentId = context.getAttribute("href");
                context.nextEndToken();
                val = context.referenceAttachment(contentId);
            }
            else if (context.isEndToken())
            {
                // An empty Value gives a zero-length array, not null.
                val = new byte[0];
            }
            else
            {
                val = util.parseBase64Binary(context.readContent());
            }
            // Positions the reader on the Value end tag unless it is already there.
            if (!atValueEnd)
            {
                // After inline text or an Include, the reader still has to reach the Value end
                // tag; for an empty Value it is already there.
                context.nextEndToken();
            }
        }
        return val;
    }
}
