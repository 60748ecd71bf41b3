/*
 * Writes every property of an engine object, with the serializer chosen by each property's class,
 * and reads properties back into the parent's PropertiesImpl from XML or JSON. The context decides
 * whether properties are sorted by name before writing. For JSON, each property's "type" field
 * selects its deserializer from a registry.
 */
package com.fentanix.apiimpl.wsi.serialization.property;

import com.fentanix.api.core.Connection;
import com.fentanix.apiimpl.core.EngineObjectImpl;
import com.fentanix.apiimpl.property.PropertiesImpl;
import com.fentanix.apiimpl.property.PropertyImpl;
import com.fentanix.apiimpl.util.json.JSONObject;
import com.fentanix.apiimpl.wsi.serialization.Deserializer;
import com.fentanix.apiimpl.wsi.serialization.DeserializerContext;
import com.fentanix.apiimpl.wsi.serialization.Registry;
import com.fentanix.apiimpl.wsi.serialization.SerializerContext;
import com.fentanix.apiimpl.wsi.serialization.Util;

import java.util.Arrays;
import java.util.Comparator;

public class PropertiesSerialization
{
   public static final PropertiesSerialization INSTANCE = new PropertiesSerialization();
   private final Util util = Util.INSTANCE;

   public void serialize(EngineObjectImpl object, SerializerContext context)
      throws Exception
   {
      //cast to extracting array
      PropertyImpl[] properties = (PropertyImpl[])object.getPropertiesImpl().toArray();
      // Sorting by name gives a fixed output order; a null entry sorts as an empty name.
      if (context.getShouldSortProperties())
      {
         Arrays.sort(properties, new PropComparator());
      }
      // One call object is reused, and its property field is overwritten on each pass, so a
      // serializer sees only the property it was called for.
      PropertySerializerCall call = new PropertySerializerCall(object);
      for (int i = 0; i < properties.length; i++)
      {
         PropertyImpl property = properties[i];
         call.property = property;
         context.serializeObject("Property", property.getClass(), call);
      }
   }



   public void deserialize(PropertyDeserializerCall call, DeserializerContext context)
      throws Exception
   {
      PropertiesImpl properties = call.parent.getPropertiesImpl();
      // Reads until the next token is not a start element; each child's xsi type picks the
      // property deserializer.
      while (util.isStartToken(context.getTokenType()))
      {
         PropertyImpl property = (PropertyImpl)
            context.deserializeObject(context.getXsiType(), call);
         //put single evaluated properties
         properties.put(property);
      }
   }
   
   public Object deserializeJson(
      Connection connection, 
      JSONObject json,
      String name,
      boolean hasDeltas,
      PropertyDeserializerCall call)
   {
      PropertiesImpl properties = call.parent.getPropertiesImpl();
      
      // Entries whose value is not a JSONObject are skipped.
      for (String propName : json.keySet())
      {
         Object o = json.get(propName);
         if (!(o instanceof JSONObject))
            continue;
         JSONObject jsonProp = (JSONObject)o;
         String type = jsonProp.getString("type");
         Deserializer deserializer = Registry.getInstance("http://www.fentanix.com/ns/fnce/2006/11/ws/MTOM/wsdl")
               .getDeserializer(type);
         PropertyImpl property = (PropertyImpl)deserializer.deserializeJson(
            connection, jsonProp, propName, hasDeltas, call);
         //put single evaluated properties
         properties.put(property);
      }

      // Returns the parent's own PropertiesImpl, now holding the added properties.
      return properties;
   }

   private static class PropComparator implements Comparator
   {
      public int compare(Object o1, Object o2)
      {
         PropertyImpl prop1 = (PropertyImpl)o1;
         PropertyImpl prop2 = (PropertyImpl)o2;
         // A null property compares as "", so null vs "Name" gives a negative result and the null
         // sorts first.
         String prop1Name = prop1 != null ? prop1.getPropertyName() : "";
         String prop2Name = prop2 != null ? prop2.getPropertyName() : "";
         return prop1Name.compareTo(prop2Name);
      }

      /**
       * Any two PropComparator instances count as equal.
       */
      public boolean equals(Object obj)
      {
         return obj instanceof PropComparator;
      }
   }
}
