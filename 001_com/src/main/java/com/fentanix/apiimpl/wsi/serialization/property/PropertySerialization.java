/*
 * Base for property serializers: it writes a property element's schema type, propertyId and
 * settable attributes, and reads them back into a call object. On the XML path a subclass calls
 * enter, reads its value, builds the property and then calls leave. On the JSON path it calls
 * prepare and then respond. Both exits clear propertyId and propertyAccess on the call, so the
 * same call object can carry the next property. List values go through the toString and parseValue
 * hooks, which throw unless a subclass overrides them.
 */
package com.fentanix.apiimpl.wsi.serialization.property;

import com.fentanix.apiimpl.property.PropertyImpl;
import com.fentanix.apiimpl.util.json.JSONObject;
import com.fentanix.apiimpl.wsi.serialization.DeserializerContext;
import com.fentanix.apiimpl.wsi.serialization.Serialization;
import com.fentanix.apiimpl.wsi.serialization.SerializerContext;
import com.fentanix.apiimpl.wsi.serialization.Util;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public abstract class PropertySerialization
    extends Serialization
{
    /**
     * Writes the schema type first, then the attributes, and returns the cast call so that callers
     * can read call.property.
     */
    protected PropertySerializerCall enter(String xsiType, Object obj, SerializerContext context)
        throws Exception
    {
        PropertySerializerCall call = (PropertySerializerCall) obj;
        context.writeSchemaType(xsiType);
        writeAttributes(call, context);
        return call;
    }

    protected void writeAttributes(PropertySerializerCall call, SerializerContext context)
        throws Exception
    {
        PropertyImpl prop = call.property;
        context.writeAttribute("propertyId", prop.getPropertyName());
        // settable is written only when the server is processing and the property is settable, so
        // client output never carries it.
        if (context.isServerProcessing() && prop.isSettable()) {
            context.writeAttribute("settable", "1");
        }
    }

    /**
     * The attributes are read while the context is still on the property element; only after that
     * is the context advanced to the next element token.
     */
    protected PropertyDeserializerCall enter(Object obj, DeserializerContext context)
        throws Exception
    {
        PropertyDeserializerCall call = (PropertyDeserializerCall) obj;
        readAttributes(call, context);
        context.nextElementToken();
        return call;
    }

    protected void readAttributes(PropertyDeserializerCall call, DeserializerContext context)
        throws Exception
    {
        // Empty and missing ids both become null before checkNotEmpty sees them, so the two cases
        // are treated alike.
        String s = Util.emptyAsNull(context.getAttribute("propertyId"));
        call.propertyId = Util.checkNotEmpty("propertyId", s);
        // access 7 is read/write, 1 is read only
        if (context.isServerProcessing()) {
            call.propertyAccess = 7;
        }
        else {
            boolean b = Boolean.TRUE.equals(Util.parseBoolean(context.getAttribute("settable")));
            call.propertyAccess = b ? (byte) 7 : (byte) 1;
        }
    }

    /**
     * Moves past the end of the property element, then clears the call fields so that a stale id
     * or access cannot carry over to the next property read with this call.
     */
    protected PropertyImpl leave(PropertyImpl prop, PropertyDeserializerCall call, DeserializerContext context)
        throws Exception
    {
        context.nextElementToken();
        call.propertyId = null;
        call.propertyAccess = 0;
        return prop;
    }

    /**
     * JSON counterpart of readAttributes. The name comes from the caller, and hasDeltas takes the
     * place that server processing has in readAttributes by forcing access 7.
     */
    protected void prepare(PropertyDeserializerCall call, String propName, JSONObject jobj, boolean hasDeltas)
    {
        // here, we know the property, so we don't have to parse the attribute.
        call.propertyId = propName;
        if (hasDeltas) {
            call.propertyAccess = 7;
        }
        else {
            boolean b = Boolean.TRUE.equals(Util.parseBoolean(jobj.getString("settable")));
            call.propertyAccess = (b ? (byte) 7 : (byte) 1);
        }
    }

    /**
     * JSON counterpart of leave; there is no token to advance, so it only clears the call.
     */
    protected PropertyImpl respond(PropertyImpl prop, PropertyDeserializerCall call)
    {
        call.propertyId = null;
        call.propertyAccess = 0;
        return prop;
    }

    protected String getValueText(DeserializerContext context)
        throws Exception
    {
        return context.readElement("Value");
    }

    /**
     * A non-list, null or empty value writes no Value elements, but leaveElement still closes the
     * element. Items are checked for nulls before any item is written.
     */
    protected void serializeList(String xsiType, String valueType, Object obj, SerializerContext context)
        throws Exception
    {
        PropertySerializerCall call = enter(xsiType, obj, context);
        Object value = call.property.getObjectValue();
        List values = (value instanceof List ? (List) value : null);
        if (values != null && values.size() > 0) {
            Util.checkListForNulls(values, call.property.getPropertyName());
            for (Iterator i = values.iterator(); i.hasNext();) {
                Object item = i.next();
                context.writeElement("Value", valueType, toString(item));
            }
        }
        context.leaveElement();
    }

    /**
     * The default throws, so serializeList works only in a subclass that overrides this.
     */
    protected String toString(Object item)
    {
        throw new UnsupportedOperationException((item == null ? "" : item.toString()));
    }

    /**
     * Reads Value elements until readElement returns null; with no Value elements the result is an
     * empty list, never null.
     */
    protected List readList(DeserializerContext context)
        throws Exception
    {
        List values = new ArrayList();
        while (true) {
            String s = context.readElement("Value");
            if (s == null) {
                break;
            }
            values.add(parseValue(s));
        }
        return values;
    }

    /**
     * The default throws, so readList needs a subclass override.
     */
    protected Object parseValue(String s)
    {
        throw new UnsupportedOperationException(s);
    }
}
