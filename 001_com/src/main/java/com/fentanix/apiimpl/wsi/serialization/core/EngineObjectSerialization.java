/*
 * Writes engine objects to XML and reads them back from XML or JSON. serialize writes identity
 * attributes: a DependentIdentity reference gets only a classId, while any other reference gets
 * class, object and store ids, update sequence number and access mask, and the context's addObject
 * result decides whether the properties follow. When they do not, version 400 and above adds a
 * serializationDuplicate marker. deserialize rebuilds the object with util.createEngineObject,
 * registers it with the context or, for a marked duplicate, resolves it to the instance registered
 * earlier, then reads nested properties. The JSON reader does the same without duplicate handling.
 */
package com.fentanix.apiimpl.wsi.serialization.core;

import com.fentanix.api.core.Connection;
import com.fentanix.apiimpl.core.DependentIdentity;
import com.fentanix.apiimpl.core.EngineObjectImpl;
import com.fentanix.apiimpl.core.ObjectReferenceBase;
import com.fentanix.apiimpl.util.json.JSONObject;
import com.fentanix.apiimpl.wsi.serialization.DeserializerContext;
import com.fentanix.apiimpl.wsi.serialization.Serialization;
import com.fentanix.apiimpl.wsi.serialization.SerializerContext;
import com.fentanix.apiimpl.wsi.serialization.property.PropertiesSerialization;
import com.fentanix.apiimpl.wsi.serialization.property.PropertyDeserializerCall;
import com.fentanix.apiimpl.wsi.serialization.reference.ReferenceValues;

/**
* Serializes/deserializes engine objects.
*/
public class EngineObjectSerialization extends Serialization
{
    /** The sole instance of this serialization class. */
   public static final EngineObjectSerialization INSTANCE = new EngineObjectSerialization();

   public EngineObjectSerialization()
   {
   }

   /**
    * Generic entry point; it always writes the schema type.
    */
   public void serialize(Object object, SerializerContext context) throws Exception
   {
       EngineObjectImpl value = (EngineObjectImpl) object;
       serialize(value, true, context);
   }

   /**
    * The caller must already have entered the element, because this method closes it with
    * leaveElement; sendXsiType false leaves out the schema type.
    */
   public void serialize(EngineObjectImpl value, boolean sendXsiType, SerializerContext context) throws Exception
   {
       boolean sendProperties = true;                                   // until we decide otherwise

       ObjectReferenceBase reference = (ObjectReferenceBase) value.getObjectReference();
       if (reference instanceof DependentIdentity)                      // never in the list of seen objects
       {
           if (sendXsiType)
           {
               context.writeSchemaType("DependentObjectType");
           }

           // Dependent objects write neither objectId nor objectStore and skip addObject, so their
           // properties are always written.
           context.writeAttribute("classId", ((DependentIdentity)reference).getClassIdentity());
       }
       else
       {
           if (sendXsiType)
           {
               context.writeSchemaType("ObjectValue");
           }

           // The context supplies the class, object and store ids written for this reference.
           ReferenceValues referenceValues = context.getReferenceValues(reference);
           context.writeAttribute("classId", referenceValues.classId);
           context.writeAttribute("objectId", referenceValues.objectId);
           context.writeAttribute("objectStore", referenceValues.objectStore);
           context.writeAttribute("updateSequenceNumber", util.toIntString(value.getUpdateSequenceNumber()));
           context.writeAttribute("accessAllowed", util.toIntString(value.getInternalAccessAllowed()));

           // addObject's result decides whether properties follow; when it is false, only the
           // identity attributes are written.
           sendProperties = context.addObject(value);
       }

       context.writeAttribute("superClasses", util.toStringList(value.getSuperClasses()));

       if (sendProperties)
       {
           PropertiesSerialization.INSTANCE.serialize(value, context);
       }
       else if (context.getVersion() >= 400)
       {
           context.writeAttribute("serializationDuplicate", "1");
       }

       context.leaveElement();
   }

   public Object deserialize(Object object, DeserializerContext context) throws Exception
   {
       PropertyDeserializerCall call = (PropertyDeserializerCall) object;

       // emptyAsNull turns an empty attribute into null, so an object with no objectId gets null
       // rather than "".
       String classId = util.emptyAsNull(context.getAttribute("classId"));
       String objectId = util.emptyAsNull(context.getAttribute("objectId"));
       String objectStore = util.emptyAsNull(context.getAttribute("objectStore"));
       Integer updateSequenceNumber = util.parseInteger(context.getAttribute("updateSequenceNumber"));
       Integer accessAllowed = util.parseInteger(context.getAttribute("accessAllowed"));
       String[] superClasses = util.parseStringList(context.getAttribute("superClasses"));
       // A missing marker parses to null, which nullAsFalse treats as not a duplicate.
       Boolean duplicate = util.nullAsFalse(util.parseBoolean(context.getAttribute("serializationDuplicate")));

       Connection connection = context.getConnection();
       // The new object is tied to the request, the parent reference and the property slot (id and
       // index) that holds it.
       EngineObjectImpl value = util.createEngineObject(connection, call.request, util.reference(call.parent),
                                                        call.propertyId, call.propertyIndex,
                                                        classId, superClasses, objectId, objectStore);
       value.setUpdateSequenceNumber(updateSequenceNumber);
       value.setInternalAccessAllowed(accessAllowed);
       value.setSuperClasses(superClasses);

       EngineObjectImpl resolved = value;                                   // until we decide otherwise
       // A duplicate is resolved to an object registered earlier; any other object is registered
       // so that later duplicates can resolve to it.
       if (duplicate)
       {
           resolved = context.resolveObject(value);
       }
       else
       {
           context.addObject(value);
       }

       // Properties are read into value even for a duplicate, which moves the reader past the
       // element's children.
       if (util.isStartToken(context.nextElementToken()))
       {
           PropertiesSerialization.INSTANCE.deserialize(new PropertyDeserializerCall(call, value), context);
       }

       // A resolved duplicate is returned as it is, and its dirty flag is not touched.
       if (resolved != value)
       {
           return resolved;
       }

       value.setDirty(false);                                           // we did it ... no changes yet
       
       return value;
   }

   /**
    * In the JSON form the ids are used as given, with no emptyAsNull step and no duplicate lookup.
    */
   public Object deserializeJson(Connection connection, JSONObject json, String name, boolean hasDeltas,
           PropertyDeserializerCall call)
   {
       String classId = json.getString("classId");
       String objectId = json.getString("objectId");
       String objectStore = json.getString("objectStore");
       Integer updateSequenceNumber = util.parseInteger(json.getString("updateSequenceNumber"));     // default is null
       Integer accessAllowed = util.parseInteger(json.getString("accessAllowed"));     // default is null
       String[] superClasses = util.parseStringList(json.getString("superClasses"));

       EngineObjectImpl value = util.createEngineObject(connection, call.request, util.reference(call.parent),
                                                        call.propertyId, call.propertyIndex,
                                                        classId, superClasses, objectId, objectStore);
       value.setUpdateSequenceNumber(updateSequenceNumber);
       value.setInternalAccessAllowed(accessAllowed);
       value.setSuperClasses(superClasses);

       // The "properties" member may be absent, and then the object keeps no property values.
       JSONObject jsonProps = (JSONObject) json.get("properties");
       if (jsonProps != null)
       {
           PropertiesSerialization.INSTANCE.deserializeJson(connection, jsonProps, "properties", hasDeltas,
                   new PropertyDeserializerCall(call, value));
       }

       value.setDirty(false);                                           // we did it ... no changes yet
       
       return value;
   }
}
