package com.fentanix.apiimpl.wsi.serialization.property;

import com.fentanix.apiimpl.collection.StringListImpl;
import com.fentanix.apiimpl.property.PropertyStringListImpl;
import com.fentanix.apiimpl.util.XMLHelper;
import com.fentanix.apiimpl.wsi.serialization.DeserializerContext;
import com.fentanix.apiimpl.wsi.serialization.SerializerContext;

import java.util.List;

public class StringListSerialization extends PropertySerialization {
    public static final StringListSerialization INSTANCE = new StringListSerialization();
    
    @Override
    public void serialize(Object object, SerializerContext context) throws Exception {
        PropertySerializerCall call = enter("ListOfString", object, context);
        
        Object value = call.property.getObjectValue();
        List list = (value instanceof List) ? (List) value : null;
        
        if (list != null && list.size() > 0) {
            String[] values = (String[]) list.toArray(new String[list.size()]);
            
            // handle encoding
            if (! XMLHelper.isValidText(values)) {
                XMLHelper.encodeText(values);
                if (context.isClientProcessing() || context.getVersion() > 350) {
                    context.writeAttribute("encoding", "H9");
                }
            }
        
            context.writeElementArray("Value", context.getOptionalXsdType("string"), values);
        }
        
        context.leaveElement();
    }
    
    @Override
    public Object deserialize(Object object, DeserializerContext context) throws Exception {
        // encoding
        String encoding = context.getAttribute("encoding");
        
        PropertyDeserializerCall call = enter(object, context);
        
        List values = context.readElementList("Value");
        
        // handle encoding
        if (encoding != null && encoding.equals("H9")) {
            int size = values.size();
            for (int i = 0; i < size; i++) {
                values.set(i, XMLHelper.decodeText((String) values.get(i)));
            }
        }
        
        // create property
        PropertyStringListImpl property = new PropertyStringListImpl(call.propertyId, new StringListImpl(values), call.propertyAccess);

        return leave(property, call, context);
    }
}
