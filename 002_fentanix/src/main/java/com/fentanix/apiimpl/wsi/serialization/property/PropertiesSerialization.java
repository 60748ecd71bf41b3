/*
 * Writes and reads the full property collection of an engine object. serialize can sort the
 * properties by name, then dispatches each one by its implementation class, reusing a single
 * PropertySerializerCall whose property field changes on every pass. deserialize reads property
 * elements while start tokens remain, dispatching each by xsi type, and stores each result in the
 * parent's properties. DEPENDENT_UPDATE in ObjectListSerialization uses both directions for
 * dependent objects.
 */
package com.fentanix.apiimpl.wsi.serialization.property;

import com.fentanix.apiimpl.core.EngineObjectImpl;
import com.fentanix.apiimpl.property.PropertiesImpl;
import com.fentanix.apiimpl.property.PropertyImpl;
import com.fentanix.apiimpl.wsi.serialization.DeserializerContext;
import com.fentanix.apiimpl.wsi.serialization.SerializerContext;
import com.fentanix.apiimpl.wsi.serialization.Util;

import java.util.Arrays;
import java.util.Comparator;

public class PropertiesSerialization
{
    /**
     * Canonical instance.
     */
    public static final PropertiesSerialization INSTANCE = new PropertiesSerialization();
    
    /** The Util instance. */
    private final Util util = Util.INSTANCE;
    
    /**
     * Serializes the properties of the specified transient object.
     * 
     * @param object The transient object.
     * @param context The serialization context.
     * @throws Exception
     */
    public void serialize(
        EngineObjectImpl object,
        SerializerContext context)
            throws Exception
    {
        PropertyImpl[] properties = (PropertyImpl[])
            object.getPropertiesImpl().toArray();
        // Sorting by name makes the output order stable when the context asks for it.
        if (context.getShouldSortProperties())
        {
            Arrays.sort(properties, new PropComparator());
        }
        // One call object is shared by all properties, so handlers must use its property field
        // during their own call only.
        PropertySerializerCall call = new PropertySerializerCall(object);
        for (int i = 0; i < properties.length; ++i)
        {
            PropertyImpl property = properties[i];
            call.property = property;
            context.serializeObject("Property", property.getClass(), call);
        }
    }
    
    /**
     * Deserializes properties, adding them to a transient object.
     * 
     * @param call The deserializer invocation metadata.
     * @param context The deserialization context.
     * @throws Exception
     */
    public void deserialize(
        PropertyDeserializerCall call,
        DeserializerContext context)
            throws Exception
    {
        PropertiesImpl properties = call.parent.getPropertiesImpl();
        while (util.isStartToken(context.getTokenType()))
        {
            PropertyImpl property = (PropertyImpl)
                context.deserializeObject(context.getXsiType(), call);
            // Each deserialized property is stored in the parent's PropertiesImpl.
            properties.put(property);
        }
    }
    
    /**
     * Property comparator.
     */
    private static class PropComparator
        implements Comparator
    {    
        /** {@inheritDoc} */
        public int compare (
            Object o1,
            Object o2)
        {
            PropertyImpl prop1 = (PropertyImpl) o1;
            PropertyImpl prop2 = (PropertyImpl) o2;
            // A null property compares as an empty name, so it sorts before any named property.
            String prop1Name = (prop1 != null) ? prop1.getPropertyName() : "";
            String prop2Name = (prop2 != null) ? prop2.getPropertyName() : "";
            return prop1Name.compareTo(prop2Name);
        }
        
        /** {@inheritDoc} */
        public boolean equals (
            Object obj)
        {
            // Any two PropComparator instances are equal because the comparator has no state.
            return (obj instanceof PropComparator) ? true : false;
        } 
    }
}
