/*
 * Serializes object-list properties in two shapes, chosen by which side is processing. On the
 * server side, items are ListUpdate records handled by DEPENDENT_UPDATE, and each record carries
 * an action, the original and new indexes, and optionally the dependent object's properties. On
 * the client side, items are full engine objects collected into a SubListImpl. Unevaluated lists
 * are handed off to UnevaluatedCollectionSerialization. Two static maps translate the listMode and
 * dependentAction attribute strings into values during deserialization. The numeric action codes
 * in MAP_DEPENDENT_ACTION must match the switch cases in DEPENDENT_UPDATE.serialize.
 */
package com.fentanix.apiimpl.wsi.serialization.property;

import com.fentanix.api.constants.PropertyState;
import com.fentanix.api.core.EngineObject;
import com.fentanix.api.exception.EngineRuntimeException;
import com.fentanix.api.exception.ExceptionCode;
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
import com.fentanix.apiimpl.wsi.serialization.DeserializerContext;
import com.fentanix.apiimpl.wsi.serialization.Serialization;
import com.fentanix.apiimpl.wsi.serialization.SerializerContext;
import com.fentanix.apiimpl.wsi.serialization.Util;
import com.fentanix.apiimpl.wsi.serialization.core.EngineObjectSerialization;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Serialization for ListOfObject.
 */
public class ObjectListSerialization
    extends PropertySerialization
{
    /**
     * Maps string list modes to ListMode values.
     */    
    private static HashMap MAP_LIST_MODE = new HashMap();
    
    /**
     * Maps between string dependent actions and integer values.
     */    
    private static HashMap MAP_DEPENDENT_ACTION = new HashMap();

    /**
     * Default dependent action.
     */
    private static Integer defaultDependentAction;

    /**
     * Fills the lookup maps before INSTANCE is created, because static initializers run in textual
     * order.
     */
    static
    {
        MAP_LIST_MODE.put("Update", ListMode.UPDATE);
        MAP_LIST_MODE.put("Replace", ListMode.REPLACE);
        // These codes are the same ones the DEPENDENT_UPDATE switch writes back out. For example,
        // Move maps to 1 here, and case 1 writes Move.
        MAP_DEPENDENT_ACTION.put("Update", new Integer(3));
        MAP_DEPENDENT_ACTION.put("Move", new Integer(1));
        MAP_DEPENDENT_ACTION.put("Insert", new Integer(0));
        MAP_DEPENDENT_ACTION.put("Delete", new Integer(2));
        // Used when dependentAction is absent, so a record without that attribute is read as an
        // Update (3).
        defaultDependentAction = new Integer(3);
    }
    
    /**
     * Canonical instance.
     */
    public static final ObjectListSerialization INSTANCE = new ObjectListSerialization();
    
    /** {@inheritDoc} */
    public void serialize(
        Object object,
        SerializerContext context)
            throws Exception
    {
        PropertySerializerCall call = (PropertySerializerCall) object;
        PropertyImpl property = call.property;
        // An unevaluated list has no items to write, so only its placeholder form is emitted.
        if (property.getState().equals(PropertyState.UNEVALUATED))
        {
            UnevaluatedCollectionSerialization.INSTANCE.serialize(
                "ListOfObject", "List", call, context);
        }
        else
        {
            enter("ListOfObject", object, context);
            // Update lists are written as ListUpdate records, not as plain objects, so the
            // receiver can replay inserts, moves and deletes.
            if (property instanceof PropertyUpdateList)
            {
                List pul = ((PropertyUpdateList) property).getUpdateListValue();
                ListMode lm = ((ListImpl.ListUpdates) pul).getListMode();
                // Only Replace is written explicitly. deserialize defaults a missing listMode to
                // UPDATE, so leaving the attribute out for Update is enough.
                if (lm == ListMode.REPLACE)
                {
                    context.writeAttribute("listMode", "Replace");
                }
                context.serializeObjectArray("Value", DEPENDENT_UPDATE, Util.objects(pul));
            }
            else
            {
                context.serializeObjectArray("Value", EngineObjectSerialization.INSTANCE, Util.objects(
                    (List) property.getInstanceValue()));
            }
            context.leaveElement();
        }
    }
    
    /** {@inheritDoc} */
    public Object deserialize(
        Object object,
        DeserializerContext context)
            throws Exception
    {
        // A missing or unlisted listMode falls back to UPDATE, the counterpart of serialize
        // writing the attribute only for Replace.
        ListMode lm = (ListMode) context.deserializeEnumAttribute(
            "listMode", false, MAP_LIST_MODE, ListMode.UPDATE);
        PropertyDeserializerCall call = enter(object, context);
        PropertyImpl property;
        // The server reads ListUpdate records, while the client reads complete objects. This
        // mirrors the two branches of serialize.
        if (context.isServerProcessing())
        {
            ArrayList list = new ArrayList();
            while (context.isStartToken())
            {
                Object value = context.deserializeObject(DEPENDENT_UPDATE, call);
                list.add(value);
            }
            // The records are kept in order along with the list mode, so the update list can be
            // applied later.
            property = new PropertyUpdateList(call.propertyId, new ListImpl.ListUpdates(list, lm));
        }
        else
        {
            List list = new ArrayList();
            while (context.isStartToken())
            {
                // Each object learns the index it will occupy. For example, the third child is
                // read while propertyIndex is 2.
                call.propertyIndex = new Integer(list.size());
                Object value = context.deserializeObject(EngineObjectSerialization.INSTANCE, call);
                list.add(value);
            }
            // Cleared after the loop so that the shared call object carries no stale index into
            // leave.
            call.propertyIndex = null;
            property = new PropertyEngineObjectListImpl(
                call.propertyId, new SubListImpl(EngineObject.class, list),
                call.propertyAccess);
        }
        return leave(property, call, context);
    }

    /**
     * ListUpdate serialization.
     */
    public static final Serialization DEPENDENT_UPDATE = new Serialization()
        {
            public void serialize(
                Object object,
                SerializerContext context)
                    throws Exception
            {
                // serialize writes the identity and index attributes first, then the action, then
                // (except for Delete) the object's properties.
                ListUpdate lu = (ListUpdate) object;
                boolean doProps = true;
                EngineObjectImpl eo = lu.getObject();
                // The cast requires every object in an update list to carry a DependentIdentity
                // reference.
                DependentIdentity di = (DependentIdentity) eo.getObjectReference();
                context.writeAttribute("classId", di.getClassIdentity());
                context.writeAttribute("originalIndex", Util.toIntString(lu.getOrigIndex()));
                context.writeAttribute("newIndex", Util.toIntString(lu.getNewIndex()));
                switch (lu.getAction())
                {
                    case 0:
                    {
                        context.writeAttribute("dependentAction", "Insert");
                        break;
                    }
                    case 1:
                    {
                        context.writeAttribute("dependentAction", "Move");
                        break;
                    }
                    case 2:
                    {
                        // A deleted dependent needs only its identity and indexes, so its
                        // properties are skipped.
                        doProps = false;
                        context.writeAttribute("dependentAction", "Delete");
                        break;
                    }
                    case 3:
                    {
                        context.writeAttribute("dependentAction", "Update");
                        break;
                    }
                    default:
                    {
                        // Any action code outside 0 to 3 stops serialization with an engine
                        // exception naming that code.
                        throw new EngineRuntimeException(
                            ExceptionCode.TRANSPORT_WSI_INVALID_DEPENDENT_OBJ_ACTION,
                            new Integer(lu.getAction()));
                    }
                }
                if (doProps)
                {
                    PropertiesSerialization.INSTANCE.serialize(eo, context);
                }
                context.leaveElement();
            }
            
            public Object deserialize(
                Object object,
                DeserializerContext context)
                    throws Exception
            {
                PropertyDeserializerCall call = (PropertyDeserializerCall) object;
                String classId = Util.emptyAsNull(context.getAttribute("classId"));
                int action = toListUpdateAction(context);
                // Both indexes may be absent. The code below treats a missing index as -1.
                Integer origIndex = Util.parseInteger(context.getAttribute("originalIndex"));
                Integer newIndex = Util.parseInteger(context.getAttribute("newIndex"));
                int origIndexVal = -1;
                if (origIndex != null)
                {
                    origIndexVal = origIndex.intValue();
                }
                int newIndexVal = -1;
                if (newIndex != null)
                {
                    newIndexVal = newIndex.intValue();
                }
                ObjectReferenceBase parent = Util.reference(call.parent);
                DependentIdentity di;
                // With no original index the dependent is new: its identity has a null index and
                // is flagged new. Otherwise the identity is tied to its original position, for
                // example originalIndex 4 gives index 4.
                if (origIndexVal == -1)
                {
                    di = new DependentIdentity(
                        classId, parent, call.propertyId, null);
                    di.setIsNew(true);
                }
                else
                {
                    di = new DependentIdentity(
                        classId, parent, call.propertyId, origIndex);
                }
                EngineObjectImpl eo = ObjectFactory.getInstance(di, null, null);
                // The properties are optional; they are read only when another start element
                // follows, which is not the case for a Delete record written by serialize.
                if (Util.isStartToken(context.nextElementToken()))
                {
                    PropertiesSerialization.INSTANCE.deserialize(
                        new PropertyDeserializerCall(call, eo), context);
                }
                // On the server side, a content transfer object that carries a Content property is
                // registered with the context so its content can be handled separately.
                if (context.isServerProcessing() &&
                    eo instanceof ContentTransferImpl &&
                    eo.getProperties().isPropertyPresent("Content"))
                {
                    context.addContentTransfer(eo);
                }
                context.checkEndToken();
                // Indexes that were absent reach the ListUpdate as -1.
                ListUpdate lu = new ListUpdate(action, eo, origIndexVal, newIndexVal);
                return lu;
            }
        };

    /**
     * Converts the specified string list update action to an integer value.
     * 
     * @param context The deserialization context.
     * @return The dependent action value.
     * @throws Exception
     */    
    private static int toListUpdateAction(
        DeserializerContext context)
            throws Exception
    {
        // A missing or unrecognised action falls back to defaultDependentAction, so the result is
        // 3 (Update).
        Object da = context.deserializeEnumAttribute(
            "dependentAction", false, MAP_DEPENDENT_ACTION,
            defaultDependentAction);
        return ((Integer) da).intValue();
    }
}
