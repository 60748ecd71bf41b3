/*
 * Writes and reads a property whose value is a single object. On writing it chooses between
 * sending the whole object and sending only a reference, based on property name, identity type and
 * what the context has already seen. On reading it builds a PropertyEngineObjectImpl bound to the
 * connection. Three nested serializations handle the inner value: OBJECT_VALUE writes the full
 * object, REFERENCE_VALUE writes references and resolves flagged duplicates from the context, and
 * RETRIEVAL_ERROR carries an error stack in place of a value.
 */
package com.fentanix.apiimpl.wsi.serialization.property;

import com.fentanix.api.core.Connection;
import com.fentanix.apiimpl.core.DependentIdentity;
import com.fentanix.apiimpl.core.EngineObjectImpl;
import com.fentanix.apiimpl.core.ObjectReferenceBase;
import com.fentanix.apiimpl.property.PropertyEngineObjectImpl;
import com.fentanix.apiimpl.property.UnevaluatedPropertyValue;
import com.fentanix.apiimpl.transport.DuplicateObjectCache;
import com.fentanix.apiimpl.util.ClassKey;
import com.fentanix.apiimpl.util.json.JSONObject;
import com.fentanix.apiimpl.wsi.serialization.DeserializerContext;
import com.fentanix.apiimpl.wsi.serialization.Serialization;
import com.fentanix.apiimpl.wsi.serialization.SerializerContext;
import com.fentanix.apiimpl.wsi.serialization.core.EngineObjectSerialization;
import com.fentanix.apiimpl.wsi.serialization.core.ExceptionSerialization;
import com.fentanix.apiimpl.wsi.serialization.reference.ObjectReferenceSerialization;

public class ObjectSerialization
   extends PropertySerialization
{
   public static final ObjectSerialization INSTANCE = new ObjectSerialization();

   public void serialize(
      Object object, SerializerContext context)
      throws Exception
   {
      PropertySerializerCall call = enter("SingletonObject", object, context);
      Object value = call.property.getInstanceValue();
      // A null value leaves the element empty, with no Value child.
      if (null != value)
      {
         if (value instanceof EngineObjectImpl)
         {
            EngineObjectImpl eo = (EngineObjectImpl)value;
            ObjectReferenceBase ref = (ObjectReferenceBase)eo.getObjectReference();
            //source and original objects are sent by value
            if (context.isServerProcessing() &&
               (call.property.getPropertyName().equals("SourceObject") ||
                call.property.getPropertyName().equals("OriginalObject")))
            {
               // The objects already recorded in the context are cleared so that this object is
               // written in full rather than as a duplicate reference. The saved cache is put back
               // in finally, even if writing throws.
               DuplicateObjectCache origDupObjCache = context.getDuplicateObjectCache();
               try
               {
                  context.clearObjects();
                  context.serializeObject("Value", OBJECT_VALUE, call);
               }
               finally
               {
                  context.setDuplicateObjectCache(origDupObjCache);
               }
            }
            //dependent objects and objects not yet cached on the server are sent by value
            else if (ref instanceof DependentIdentity
               || (!context.isClientProcessing() && (null == context.getObject(ref))))
            {
               // Dependent objects, and objects the context has not yet written when the client is
               // not the one processing, are sent with all their data.
               context.serializeObject("Value", OBJECT_VALUE, call);
            }
            else
            {
               // Otherwise only a reference is written. From a server at version 400 or later it
               // is flagged serializationDuplicate=1, so REFERENCE_VALUE.deserialize looks for the
               // cached object.
               context.enterElement("Value");
               //if server is processing response
               if (context.isServerProcessing())
               {
                  //mark the reference as a serialization duplicate
                  if (context.getVersion() >= 400)
                     context.writeAttribute("serializationDuplicate", "1");
               }
               context.serializeReference(ref);
            }
         }
         else
            context.serializeObject("Value", new ClassKey("SingletonObject", value.getClass()), call);
      }
      // Closes the SingletonObject element on every branch, including a null value.
      context.leaveElement();
   }



   public Object deserialize(
      Object object, DeserializerContext context)
      throws Exception
   {
      PropertyDeserializerCall call = enter(object, context);
      Object value = null;
      // Without a child start element the value stays null. Otherwise the xsi type of the child
      // picks the deserializer.
      if (context.isStartToken())
         value = context.deserializeObject(context.getXsiType(), call);
      PropertyEngineObjectImpl property =
         new PropertyEngineObjectImpl(call.propertyId, call.propertyAccess);
      property.setConnection(context.getConnection());
      property.setInstanceValue(value);
      return leave(property, call, context);
   }
   
   public Object deserializeJson(
         Connection connection,
         JSONObject json,
         String name,
         boolean hasDeltas,
         PropertyDeserializerCall call)
   {
      prepare(call, name, json, hasDeltas);
      
      Object value = null;
      // JSON values are always read as references; no by-value branch exists here.
      JSONObject jsonVal = (JSONObject)json.get("value");
      if (jsonVal != null)
         value = ObjectReferenceSerialization.INSTANCE.deserializeJson(
               connection, jsonVal, "value", hasDeltas, call);
      
      PropertyEngineObjectImpl property =
         new PropertyEngineObjectImpl(call.propertyId, call.propertyAccess);
      property.setConnection(connection);
      property.setInstanceValue(value);
      
      return respond(property, call);
   }

   public static final Serialization OBJECT_VALUE = new Serialization()
   {
      public void serialize(
         Object object, SerializerContext context)
         throws Exception
      {
         PropertySerializerCall call = (PropertySerializerCall)object;
         // Passes the property's value, not the call object, to the engine-object serializer.
         EngineObjectSerialization.INSTANCE
            .serialize(call.property.getInstanceValue(), context);
      }
   };

   public static final Serialization REFERENCE_VALUE = new Serialization()
   {
      public void serialize(
         Object object, SerializerContext context)
         throws Exception
      {
         PropertySerializerCall call = (PropertySerializerCall)object;
         ObjectReferenceBase reference =
            (ObjectReferenceBase)call.property.getInstanceValue();
         // Unevaluated values are delegated along with the whole call object, not just the
         // reference.
         if (reference instanceof UnevaluatedPropertyValue)
            UnevaluatedValueSerialization.INSTANCE.serialize(object, context);
         else
            context.serializeReference(reference);
      }

      public Object deserialize(Object object, DeserializerContext context)
         throws Exception
      {
         // A missing or unparsable flag counts as false.
         Boolean duplicate = util.nullAsFalse(util.parseBoolean(
            context.getAttribute("serializationDuplicate")));
         ObjectReferenceBase reference = (ObjectReferenceBase)
            ObjectReferenceSerialization.INSTANCE.deserialize(object, context);
         //if duplicate, try to get from duplicate cache
         if (duplicate)
         {
            // When flagged and found in the context, the cached object is returned in place of the
            // reference, so callers may get either an EngineObjectImpl or an ObjectReferenceBase.
            EngineObjectImpl cached = context.getObject(reference);
            if (cached != null)
               return cached;
         }
         return reference;
      }

      public Object deserializeJson(Connection connection, JSONObject json,
            String name, boolean hasDeltas, PropertyDeserializerCall call)
      {
         return ObjectReferenceSerialization.INSTANCE.deserializeJson(
               connection, json, name, hasDeltas, call);
      }
   };

   public static final Serialization RETRIEVAL_ERROR = new Serialization()
   {
      public void serialize(
         Object object, SerializerContext context)
         throws Exception
      {
         PropertySerializerCall call = (PropertySerializerCall)object;
         // Marks the element as a RetrievalError and writes the property's value as its ErrorStack
         // child.
         context.writeSchemaType("RetrievalError");
         context.serializeObject("ErrorStack", ExceptionSerialization.INSTANCE,
            call.property.getInstanceValue());
         context.leaveElement();
      }

      public Object deserialize(Object object, DeserializerContext context)
         throws Exception
      {
         // Moves to the ErrorStack start element before reading the exception, and no call object
         // is passed.
         context.nextStartToken(); 
         return context.deserializeObject(ExceptionSerialization.INSTANCE, null);
      }
   };
}
