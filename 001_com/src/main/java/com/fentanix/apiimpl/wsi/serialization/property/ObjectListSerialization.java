/*
 * Converts a list-of-objects property to and from its wire form, using the serializer context for
 * XML and JSONObject for JSON. Writing picks one of three shapes from the property: an unevaluated
 * placeholder, a list of dependent updates, or a plain list of engine objects. Reading picks
 * between updates and plain objects by whether the server is processing (XML) or by the hasDeltas
 * flag (JSON). Updates become a PropertyUpdateList of ListUpdate entries built by
 * DEPENDENT_UPDATE, and plain lists become a PropertyEngineObjectListImpl. The shared call object
 * carries the parent, property id and a per-element propertyIndex, which is reset to null after
 * each loop.
 */
package com.fentanix.apiimpl.wsi.serialization.property;

import com.fentanix.api.constants.PropertyState;
import com.fentanix.api.core.Connection;
import com.fentanix.api.core.EngineObject;
import com.fentanix.api.exception.EngineRuntimeException;
import com.fentanix.api.exception.ExceptionCode;
import com.fentanix.api.property.Property;
import com.fentanix.apiimpl.constants.ListMode;
import com.fentanix.apiimpl.core.ContentTransferImpl;
import com.fentanix.apiimpl.core.DependentIdentity;
import com.fentanix.apiimpl.core.EngineObjectImpl;
import com.fentanix.apiimpl.core.ListImpl;
import com.fentanix.apiimpl.core.ListUpdate;
import com.fentanix.apiimpl.core.ObjectFactory;
import com.fentanix.apiimpl.core.ObjectReferenceBase;
import com.fentanix.apiimpl.core.SubListImpl;
import com.fentanix.apiimpl.property.PropertyEngineObjectListImpl;
import com.fentanix.apiimpl.property.PropertyImpl;
import com.fentanix.apiimpl.property.PropertyUpdateList;
import com.fentanix.apiimpl.util.json.JSONArray;
import com.fentanix.apiimpl.util.json.JSONObject;
import com.fentanix.apiimpl.wsi.serialization.DeserializerContext;
import com.fentanix.apiimpl.wsi.serialization.Serialization;
import com.fentanix.apiimpl.wsi.serialization.SerializerContext;
import com.fentanix.apiimpl.wsi.serialization.Util;
import com.fentanix.apiimpl.wsi.serialization.core.EngineObjectSerialization;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ObjectListSerialization extends PropertySerialization
{
   /**
    * Maps listMode attribute text to a ListMode; every lookup passes ListMode.UPDATE as its
    * fallback.
    */
   private static HashMap MAP_LIST_MODE = new HashMap();
   /**
    * Maps dependentAction text to the integer codes used by the switch in
    * DEPENDENT_UPDATE.serialize: Insert 0, Move 1, Delete 2, Update 3.
    */
   private static HashMap MAP_DEPENDENT_ACTION = new HashMap();
   /**
    * Fallback action code 3, the same value as "Update" in MAP_DEPENDENT_ACTION.
    */
   private static final int DEFAULT_DEPENDENT_ACTION = 3;

   static 
   {
      MAP_LIST_MODE.put("Update",ListMode.UPDATE);
      MAP_LIST_MODE.put("Replace",ListMode.REPLACE);

      MAP_DEPENDENT_ACTION.put("Update",Integer.valueOf(3));
      MAP_DEPENDENT_ACTION.put("Move",Integer.valueOf(1));
      MAP_DEPENDENT_ACTION.put("Insert",Integer.valueOf(0));
      MAP_DEPENDENT_ACTION.put("Delete",Integer.valueOf(2));
   }

   public static final ObjectListSerialization INSTANCE = new ObjectListSerialization();

   public void serialize(Object object, SerializerContext context) throws Exception
   {
      PropertySerializerCall call = (PropertySerializerCall) object;
      PropertyImpl property = call.property;

      // An unevaluated property has no value to write, so output is handed off and the method
      // returns before enter, leaving no element of its own to close.
      if (property.getState().equals(PropertyState.UNEVALUATED))
      {
         UnevaluatedCollectionSerialization.INSTANCE.serialize(
            "ListOfObject", "List",
            call, context);
         return;
      }
      
      enter("ListOfObject", object, context);
      // Update-list properties carry ListUpdate deltas, and the cast assumes their value is a
      // ListImpl.ListUpdates that knows its mode.
      if (property instanceof PropertyUpdateList)
      {
         List pul = ((PropertyUpdateList) property).getUpdateListValue();
         ListMode lm = ((ListImpl.ListUpdates)pul).getListMode();
         // Only REPLACE is written, because a reader that finds no listMode falls back to UPDATE.
         if (lm == ListMode.REPLACE)
            context.writeAttribute("listMode", "Replace");
         context.serializeObjectArray("Value", DEPENDENT_UPDATE, Util.objects(pul));
      }
      else
      {
         context.serializeObjectArray("Value", EngineObjectSerialization.INSTANCE,
            Util.objects((List) property.getInstanceValue()));
      }
      // Closes the element opened by enter on both branches.
      context.leaveElement();
   }



   public Object deserialize(Object object, DeserializerContext context)
         throws Exception
   {
      // A missing or unmatched listMode yields UPDATE, so a list without the attribute is read as
      // a set of deltas.
      ListMode lm = (ListMode) context.deserializeEnumAttribute("listMode", false,
            MAP_LIST_MODE, ListMode.UPDATE);
      PropertyDeserializerCall call = enter(object, context);
      PropertyImpl property;
      // A server reading a request gets dependent updates, while a client gets the full list of
      // objects.
      if (context.isServerProcessing())
      {
         List list = new ArrayList();
         // Each child start element is one entry, so an element with no children gives an empty
         // list.
         while (context.isStartToken())
         {
            Object value = context.deserializeObject(DEPENDENT_UPDATE, call);
            list.add(value);
         }
         property = new PropertyUpdateList(call.propertyId,
            new ListImpl.ListUpdates(list, lm));
      }
      else
      {
         List list = new ArrayList();
         while (context.isStartToken())
         {
            // propertyIndex is the slot the element will fill, e.g. the third element sees 2, so
            // its deserializer can place it in the list.
            call.propertyIndex = list.size();
            Object value = context.deserializeObject(EngineObjectSerialization.INSTANCE, call);
            list.add(value);
         }
         // Cleared so that later uses of the shared call do not see the last element's index.
         call.propertyIndex = null;
         property = new PropertyEngineObjectListImpl(call.propertyId,
            new SubListImpl(EngineObject.class, list), call.propertyAccess);
      }
      return leave(property, call, context);
   }
   
   public Object deserializeJson(Connection connection, JSONObject json,
         String name, boolean hasDeltas, PropertyDeserializerCall call)
   {
      // JSON listMode is mapped with the same table and the same UPDATE fallback as the XML
      // attribute.
      ListMode lm = (ListMode)DeserializerContext.deserializeEnumAttributeValue(
         "listMode", json.getString("listMode"), false, MAP_LIST_MODE, ListMode.UPDATE);
      
      prepare(call, name, json, hasDeltas);
      
      // The cast assumes "value" is an array when present; a missing array gives an empty list in
      // either branch.
      JSONArray jsonVals = (JSONArray)json.get("value");
      
      PropertyImpl property;
      // In JSON the hasDeltas flag, not the server-processing flag, chooses between updates and
      // plain objects.
      if (hasDeltas)
      {
         //deserialize update property
         List list = new ArrayList();
         if (jsonVals != null)
         {
            for (int i = 0; i < jsonVals.size(); i++)
            {
               JSONObject jsonVal = (JSONObject)jsonVals.get(i);
               Object value = DEPENDENT_UPDATE.deserializeJson(connection, jsonVal, "value", hasDeltas, call);
               list.add(value);
            }
         }
         property = new PropertyUpdateList(call.propertyId, new ListImpl.ListUpdates(list, lm));
      }
      else
      {
         //deserialize list of engine objects
         List list = new ArrayList();
         if (jsonVals != null)
         {
            for (int i = 0; i < jsonVals.size(); i++)
            {
               JSONObject jsonVal = (JSONObject)jsonVals.get(i);
               // Same indexing as the XML path: the element at position i gets propertyIndex i.
               call.propertyIndex = list.size();
               Object value = EngineObjectSerialization.INSTANCE.deserializeJson(
                  connection, jsonVal, "value", hasDeltas, call);
               list.add(value);
            }
            // Reset only inside this block, so when "value" is missing propertyIndex is left as it
            // was.
            call.propertyIndex = null;
         }
         property = new PropertyEngineObjectListImpl(call.propertyId,
            new SubListImpl(EngineObject.class, list), call.propertyAccess);
      }
      return respond(property, call);
   }
   
   /**
    * Writes and reads one ListUpdate per element: the dependent's class, superclasses, original
    * and new index, the action and, except for deletes, its properties.
    */
   public static final Serialization DEPENDENT_UPDATE = new Serialization()
   {
      public void serialize(Object object, SerializerContext context)
            throws Exception
      {
         ListUpdate lu = (ListUpdate)object;
         boolean doProps = true;
         EngineObjectImpl eo = lu.getObject();
         // The cast assumes every object in an update list is identified by a DependentIdentity.
         DependentIdentity di = (DependentIdentity)eo.getObjectReference();
         context.writeAttribute("classId", di.getClassIdentity());
         context.writeAttribute("superClasses", util.toStringList(eo.getSuperClasses()));
         context.writeAttribute("originalIndex", util.toIntString(lu.getOrigIndex()));
         context.writeAttribute("newIndex", util.toIntString(lu.getNewIndex()));
         // Action codes match MAP_DEPENDENT_ACTION; any other code raises EngineRuntimeException
         // carrying the code as text.
         switch (lu.getAction())
         {
            case 0:
               context.writeAttribute("dependentAction", "Insert");
               break;
            case 1:
               context.writeAttribute("dependentAction", "Move");
               break;
            case 2:
               // A delete is written without properties, since its identity and indexes are enough
               // to remove the entry.
               doProps = false;
               context.writeAttribute("dependentAction", "Delete");
               break;
            case 3:
               context.writeAttribute("dependentAction", "Update");
               break;
            default:
               throw new EngineRuntimeException(ExceptionCode.TRANSPORT_WSI_INVALID_DEPENDENT_OBJ_ACTION,
                  String.valueOf(lu.getAction()));
         }
         if (doProps)
            PropertiesSerialization.INSTANCE.serialize(eo, context);
         context.leaveElement();
      }

      public Object deserialize(Object object, DeserializerContext context)
            throws Exception
      {
         PropertyDeserializerCall call = (PropertyDeserializerCall)object;
         // An empty classId becomes null before it is used to build the identity.
         String classId = util.emptyAsNull(context.getAttribute("classId"));
         String[] superClasses = util.parseStringList(context.getAttribute("superClasses"));
         int action = toListUpdateAction(context);
         Integer origIndex = util.parseInteger(context.getAttribute("originalIndex"));
         Integer newIndex = util.parseInteger(context.getAttribute("newIndex"));
         // A missing index becomes -1, which is also the value the ListUpdate later receives.
         int origIndexVal = -1;
         if (null != origIndex)
            origIndexVal = origIndex.intValue();
         int newIndexVal = -1;
         if (newIndex != null)
            newIndexVal = newIndex.intValue();
         ObjectReferenceBase parent = Util.reference(call.parent);
         //if the from index is invalid we are dealing with an insertion
         DependentIdentity di;
         // An original index of -1 means the object had no position in the stored list, so it is
         // built as a new dependent with a null index. E.g. no originalIndex attribute gives
         // origIndexVal -1 and then setIsNew(true).
         if (origIndexVal == -1)
         {
            di = new DependentIdentity(classId, parent, call.propertyId, null);
            di.setIsNew(true);
         }
         else
            di = new DependentIdentity(classId, parent, call.propertyId, origIndex);
         EngineObjectImpl eo = (EngineObjectImpl)ObjectFactory.getInstance(di,
            superClasses, null);
         // Properties are read only when a child start element follows, so a delete written
         // without properties skips this.
         if (util.isStartToken(context.nextElementToken()))
         {
            PropertiesSerialization.INSTANCE.deserialize(new PropertyDeserializerCall(call, eo), context);
         }
         
         // On the server, a content-transfer dependent whose Content is not a String is registered
         // with the context for content upload.
         if (context.isServerProcessing() && (eo instanceof ContentTransferImpl)
               && hasUploadableContent(eo))
         {
            context.addContentTransfer(eo);
         }
         
         context.checkEndToken();
         // Indexes are passed as ints, with -1 standing for an index that was not given.
         ListUpdate lu = new ListUpdate(action, eo, origIndexVal, newIndexVal);
         return lu;
      }

      private boolean hasUploadableContent(EngineObjectImpl eo)
      {
         // Returns true when Content exists and its value is not a String. A null value also
         // returns true, because null is not an instance of String.
         Property pc = eo.getProperties().find("Content");
         if (pc != null && !(pc.getObjectValue() instanceof String))
         {
            return true;
         }
         return false;
      }
      
      public Object deserializeJson(Connection connection, JSONObject json,
            String name, boolean hasDeltas, PropertyDeserializerCall call)
      {
         // Unlike the XML path, classId is used as read, without turning empty text into null.
         String classId = json.getString("classId");
         String[] superClasses = util.parseStringList(json.getString("superClasses"));
         // The action goes through the same table and fallback 3 (Update) as the XML attribute.
         int action = ((Integer)DeserializerContext.deserializeEnumAttributeValue(
            "dependentAction", json.getString("dependentAction"), false,
            MAP_DEPENDENT_ACTION, DEFAULT_DEPENDENT_ACTION)).intValue();
         Integer origIndex = util.parseInteger(json.getString("originalIndex"));
         Integer newIndex = util.parseInteger(json.getString("newIndex"));
         
         int origIndexVal = -1;
         if (null != origIndex)
            origIndexVal = origIndex.intValue();
         int newIndexVal = -1;
         if (newIndex != null)
            newIndexVal = newIndex.intValue();
         ObjectReferenceBase parent = Util.reference(call.parent);
         
         //if the from index is invalid we are dealing with an insertion
         DependentIdentity di;
         if (origIndexVal == -1)
         {
            di = new DependentIdentity(classId, parent, call.propertyId, null);
            di.setIsNew(true);
         }
         else
            di = new DependentIdentity(classId, parent, call.propertyId, origIndex);
            
         EngineObjectImpl eo = (EngineObjectImpl)ObjectFactory.getInstance(di,
            superClasses, null);
         
         // Properties are optional; without them the dependent keeps only what the factory gave
         // it.
         JSONObject jsonProps = (JSONObject)json.get("properties");
         if (jsonProps != null)
         {
            PropertiesSerialization.INSTANCE.deserializeJson(connection, jsonProps,
               "properties", hasDeltas, new PropertyDeserializerCall(call, eo));
         }
         
         ListUpdate lu = new ListUpdate(action, eo, origIndexVal, newIndexVal);
         return lu;
      }
   };
   
   //converts dependent action attribute to list update action implementation
   private static int toListUpdateAction(DeserializerContext context) throws Exception
   {
      // A missing or unmatched dependentAction yields DEFAULT_DEPENDENT_ACTION, i.e. 3 (Update).
      Object da = context.deserializeEnumAttribute("dependentAction", false,
         MAP_DEPENDENT_ACTION, DEFAULT_DEPENDENT_ACTION);
      return ((Integer)da).intValue();
   }
}
