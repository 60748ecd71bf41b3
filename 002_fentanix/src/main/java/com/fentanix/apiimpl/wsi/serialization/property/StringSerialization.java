package com.fentanix.apiimpl.wsi.serialization.property;

import com.fentanix.apiimpl.property.PropertyStringImpl;
import com.fentanix.apiimpl.util.XMLHelper;
import com.fentanix.apiimpl.wsi.serialization.DeserializerContext;
import com.fentanix.apiimpl.wsi.serialization.SerializerContext;

public class StringSerialization extends PropertySerialization {
    public static final StringSerialization INSTANCE = new StringSerialization();
    
    @Override
    public void serialize(Object object, SerializerContext context) throws Exception {
        PropertySerializerCall call = enter("SingletonString", object, context);
        
        String value = call.property.getStringValue();
        
        // handle encoding
        if (! XMLHelper.isValidText(value)) {
            value = XMLHelper.encodeText(value);
            if (context.isClientProcessing() || context.getVersion() > 350) {
                context.writeAttribute("encoding", "H9");
            }
        }

        context.writeOptionalElement("Value", context.getOptionalXsdType("string"), value);

        context.leaveElement();
    }
    
    @Override
    public Object deserialize(Object object, DeserializerContext context) throws Exception {
        // encoding
        String encoding = context.getAttribute("encoding");
        
        PropertyDeserializerCall call = enter(object, context);
        
        String value = getValueText(context);
        
        // handle encoding
        if (encoding != null && encoding.equals("H9")) {
            value = XMLHelper.decodeText(value);
        }
        
        // create property
        PropertyStringImpl property = new PropertyStringImpl(call.propertyId, value, call.propertyAccess);

        return leave(property, call, context);
    }
}
