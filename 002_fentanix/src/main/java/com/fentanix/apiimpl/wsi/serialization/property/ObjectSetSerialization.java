/*
 * Serializes set-of-object properties as EnumOfObject elements. Each element holds the member
 * objects, then a CollectionTerminator that carries either a continuation string or a traversal
 * error. Version 400 and later also write a ParentReference when the call has no parent.
 * deserialize rebuilds an independent object set from these parts. In versions before 400 an empty
 * element stands for a set that has not been evaluated.
 */
package com.fentanix.apiimpl.wsi.serialization.property;

import com.fentanix.api.constants.PropertyState;
import com.fentanix.api.core.Connection;
import com.fentanix.api.core.ObjectReference;
import com.fentanix.api.exception.EngineRuntimeException;
import com.fentanix.apiimpl.core.ObjectReferenceBase;
import com.fentanix.apiimpl.core.SubSetImpl;
import com.fentanix.apiimpl.property.PropertyEngineObjectSetImpl;
import com.fentanix.apiimpl.property.UnevaluatedPropertyValue;
import com.fentanix.apiimpl.wsi.serialization.DeserializerContext;
import com.fentanix.apiimpl.wsi.serialization.SerializerContext;
import com.fentanix.apiimpl.wsi.serialization.Util;
import com.fentanix.apiimpl.wsi.serialization.core.CollectionTerminatorSerialization;
import com.fentanix.apiimpl.wsi.serialization.core.EngineObjectSerialization;
import com.fentanix.apiimpl.wsi.serialization.reference.ObjectReferenceSerialization;

import java.util.List;

public class ObjectSetSerialization
    extends PropertySerialization
{
    /**
     * Canonical instance.
     */
    public static final ObjectSetSerialization INSTANCE = new ObjectSetSerialization();
    
    /** {@inheritDoc} */
    public void serialize(
        Object object,
        SerializerContext context)
            throws Exception
    {
        PropertySerializerCall call = (PropertySerializerCall) object;
        // Unevaluated sets are written only as a placeholder, with no members.
        if (call.property.getState().equals(PropertyState.UNEVALUATED))
        {
            UnevaluatedCollectionSerialization.INSTANCE.serialize(
                "EnumOfObject", "Enum", call, context);
        }
        else
        {
            enter("EnumOfObject", object, context);
            SubSetImpl set = (SubSetImpl)
                call.property.getInstanceValue();
            // A missing continuation becomes an empty string, so the terminator always has a value
            // when there is no traversal error.
            String continuation = Util.nullAsEmpty(Util.continuation(set));
            context.serializeObjectArray("Value",
                EngineObjectSerialization.INSTANCE, Util.objects(set));
           
            // The terminator holds either the traversal error or the continuation, never both. A
            // traversal error takes precedence.
            if (set.getTraversalError() == null)
                context.serializeObject("CollectionTerminator",
                        CollectionTerminatorSerialization.INSTANCE, continuation);
            else
                context.serializeObject("CollectionTerminator",
                        CollectionTerminatorSerialization.INSTANCE, set.getTraversalError());
                
            if (context.getVersion() >= 400)
            {
                // A parent reference is written only for a top-level set. When the call has a
                // parent, that parent already identifies the owner.
                if (call.parent == null)
                {
                    ObjectReference parent = Util.parent(set);
                    context.serializeObject("ParentReference",
                        Util.objectClass(parent), parent);
                }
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
        PropertyDeserializerCall call = enter(object, context);
        // In versions before 400 an empty element means the set was never evaluated. It is rebuilt
        // as an unevaluated value on the call's parent, not as an empty set.
        if (context.isEndToken() && context.getVersion() < 400)
        {
            UnevaluatedPropertyValue unevaluated = new UnevaluatedPropertyValue(
                Util.reference(call.parent), call.propertyId);
            PropertyEngineObjectSetImpl property = new PropertyEngineObjectSetImpl(
                unevaluated, context.getConnection(), call.propertyAccess);
            return leave(property, call, context);
        }
        
        List list = context.deserializeObjectList(
            "Value", EngineObjectSerialization.INSTANCE, call);
        Object collectionTerm = context.deserializeObject("CollectionTerminator",
                CollectionTerminatorSerialization.INSTANCE, null);
        String continuation = null;
        EngineRuntimeException traversalError = null;
        
        // The terminator is read back as either a continuation string or an engine exception,
        // mirroring serialize. Anything else leaves both null.
        if(collectionTerm instanceof String)
            continuation = (String) collectionTerm;
        else if(collectionTerm instanceof EngineRuntimeException)
            traversalError = (EngineRuntimeException) collectionTerm;
        
        ObjectReferenceBase parent = (ObjectReferenceBase) context.deserializeObject(
            "ParentReference", ObjectReferenceSerialization.INSTANCE, null);
        Connection connection = context.getConnection();
        // The parent read from the wire takes priority. When it is absent, the call's parent is
        // used, which matches serialize omitting ParentReference for nested sets.
        SubSetImpl set = Util.createIndependentObjectSet(connection, list,
            continuation, (parent == null) ? Util.reference(call.parent) : parent,
            call.propertyId, call.filter, call.maxElements);
        // The traversal error is attached after the set is created, so callers can see that
        // enumeration failed.
        set.setTraversalError(traversalError);
        PropertyEngineObjectSetImpl property = new PropertyEngineObjectSetImpl(
            call.propertyId, set, call.propertyAccess);
        return leave(property, call, context);
    }
}
