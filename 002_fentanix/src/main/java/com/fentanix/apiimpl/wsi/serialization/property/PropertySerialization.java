package com.fentanix.apiimpl.wsi.serialization.property;

import com.fentanix.apiimpl.property.PropertyImpl;
import com.fentanix.apiimpl.wsi.serialization.DeserializerContext;
import com.fentanix.apiimpl.wsi.serialization.Serialization;
import com.fentanix.apiimpl.wsi.serialization.SerializerContext;
import com.fentanix.apiimpl.wsi.serialization.Util;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Shared frame for property elements: enter writes or reads the attributes, subclasses handle the
 * value body, and leave or leaveElement closes the element.
 */
public abstract class PropertySerialization extends Serialization {

/*
** enter()
*/    
    protected PropertySerializerCall enter(String typeName, Object object, SerializerContext context) throws Exception {
        PropertySerializerCall call = (PropertySerializerCall) object;

        context.writeSchemaType(typeName);
        
        writeAttributes(call, context);
        
        return call;
    }
    
    protected void writeAttributes(PropertySerializerCall call, SerializerContext context) throws Exception {
        PropertyImpl property = call.property;

        context.writeAttribute("propertyId", property.getPropertyName());
        
        // The settable flag is only written by server-side processing.
        if (context.isServerProcessing()) {
            if (property.isSettable()) {
                context.writeAttribute("settable", "1");
            }
        }

    }
    
/*
** enter()
*/    
    protected PropertyDeserializerCall enter(Object object, DeserializerContext context) throws Exception {
        PropertyDeserializerCall call = (PropertyDeserializerCall) object;

        readAttributes(call, context);
        
        // Moves past the start token so subclasses begin reading at the first child element.
        context.nextElementToken();
        
        return call;
    }
    
    protected void readAttributes(PropertyDeserializerCall call, DeserializerContext context) throws Exception {
        // <Attribute Name="propertyId" Type="String"/> <!-- Required -->
        call.propertyId =  Util.checkNotEmpty("propertyId", Util.emptyAsNull(context.getAttribute("propertyId")));
        
        // <Attribute Name="settable" Type="Boolean"/>
        if (context.isServerProcessing()) {
            call.propertyAccess = 7;
        }
        else {
            boolean settable = Boolean.TRUE.equals(Util.parseBoolean(context.getAttribute("settable"))); 
            call.propertyAccess = settable ? (byte) 7 : (byte) 1;
        }
    }
    
/*
** leave()
*/    
    protected PropertyImpl leave(PropertyImpl property, PropertyDeserializerCall call, DeserializerContext context) throws Exception {
        // Consumes the end token, then resets the per-property fields so the next property read
        // with this call starts clean.
        context.nextElementToken();
        
        call.propertyId = null;
        call.propertyAccess = 0;
        
        return property;
    }
    
    protected String getValueText(DeserializerContext context) throws Exception {
        String valueText = context.readElement("Value");
        return valueText;
    }
    
/*
** lists
*/    
    protected void serializeList(String propertyType, String valueType, Object object, SerializerContext context) throws Exception {
        PropertySerializerCall call = enter(propertyType, object, context);
        
        Object value = call.property.getObjectValue();
        List list = (value instanceof List) ? (List) value : null;
        
        // A null, non-list or empty value writes no Value children, so it reads back as an empty
        // list.
        if (list != null && list.size() > 0) {
            for (Iterator i = list.iterator(); i.hasNext(); /* empty */) {
                Object element = i.next();
                context.writeElement("Value", valueType, toString(element));
            }
        }

        context.leaveElement();
    }
    
    /**
     * Subclasses that use serializeList or readList must override toString and parseValue; the
     * base versions always throw.
     */
    protected String toString(Object value) {    
        throw new UnsupportedOperationException();
    }
    
    protected List readList(DeserializerContext context) throws Exception {
        List list = new ArrayList();
        
        // Reads Value elements until readElement returns null, which ends the list.
        while (true) {
            String text = context.readElement("Value");
            if (text == null) {
                break;
            }
            
            Object value = parseValue(text);
            list.add(value);
        }
        
        return list;
    }
    
    protected Object parseValue(String text) {
        throw new UnsupportedOperationException();
    }
}
