/*
 * Writes a string-list property as a ListOfString element and rebuilds it as a
 * PropertyStringListImpl from XML or JSON. In XML output, if any item fails XMLHelper.isValidText,
 * the items are passed to encodeText. The element is then flagged with encoding H9 when the client
 * is processing or the context version is above 350. On read, that flag makes every item go
 * through decodeText. Attribute handling and clearing of the call state come from the base class.
 */
package com.fentanix.apiimpl.wsi.serialization.property;

import com.fentanix.api.core.Connection;
import com.fentanix.apiimpl.collection.StringListImpl;
import com.fentanix.apiimpl.property.PropertyImpl;
import com.fentanix.apiimpl.property.PropertyStringListImpl;
import com.fentanix.apiimpl.util.XMLHelper;
import com.fentanix.apiimpl.util.json.JSONArray;
import com.fentanix.apiimpl.util.json.JSONObject;
import com.fentanix.apiimpl.wsi.serialization.DeserializerContext;
import com.fentanix.apiimpl.wsi.serialization.SerializerContext;
import com.fentanix.apiimpl.wsi.serialization.Util;

import java.util.ArrayList;
import java.util.List;

public class StringListSerialization
    extends PropertySerialization
{
    public static final StringListSerialization INSTANCE = new StringListSerialization();

    public void serialize(Object obj, SerializerContext context)
        throws Exception
    {
        PropertySerializerCall call = enter("ListOfString", obj, context);
        Object value = call.property.getObjectValue();
        List values = (value instanceof List ? (List) value : null);
        // A null list and an empty list both produce no Value elements. The null check runs on the
        // items before they are copied into the array.
        if (values != null && values.size() > 0) {
            Util.checkListForNulls(values, call.property.getPropertyName());
            String[] ar = (String[]) values.toArray(new String[values.size()]);
            if (context.isWritingXML() && !XMLHelper.isValidText(ar)) {
                XMLHelper.encodeText(ar);
                // When the server writes for version 350 or below, the encoded items go out
                // without the attribute, and deserialize decodes only when it sees H9.
                if (context.isClientProcessing() || context.getVersion() > 350) {
                    context.writeAttribute("encoding", "H9");
                }
            }
            context.writeElementArray("Value", context.getOptionalXsdType("string"), ar);
        }
        context.leaveElement();
    }

    public Object deserialize(Object obj, DeserializerContext context)
        throws Exception
    {
        // The encoding attribute is read before enter, because enter moves the context on to the
        // next element token.
        String encoding = context.getAttribute("encoding");
        PropertyDeserializerCall call = enter(obj, context);
        List values = context.readElementList("Value");
        // Items are replaced in the list returned by readElementList, and that same list then
        // becomes the property's value.
        if (encoding != null && encoding.equals("H9")) {
            for (int i = 0, n = values.size(); i < n; i++) {
                String item = (String) values.get(i);
                values.set(i, XMLHelper.decodeText(item));
            }
        }
        PropertyStringListImpl prop = new PropertyStringListImpl(call.propertyId, new StringListImpl(values),
            call.propertyAccess);
        return leave(prop, call, context);
    }

    public Object deserializeJson(Connection conn, JSONObject jobj, String propName, boolean hasDeltas,
            PropertyDeserializerCall call)
    {
        prepare(call, propName, jobj, hasDeltas);
        ArrayList<String> arrayList = new ArrayList<String>();
        // A missing value array gives an empty list rather than null. The JSON path never applies
        // H9 decoding.
        JSONArray jsonVals = (JSONArray) jobj.get("value");
        if (jsonVals != null) {
            for (int jj=0; jj < jsonVals.size(); jj++) {
                String val = jsonVals.getString(jj);
                arrayList.add(val);
            }
        }
        PropertyImpl prop = new PropertyStringListImpl(call.propertyId, new StringListImpl(arrayList), call.propertyAccess);
        return respond(prop, call);
    }
}
