/*
 * Serializes properties that hold a single object value. serialize chooses among three forms for
 * an engine object: a full nested object, a bare reference, or a reference flagged as a duplicate.
 * Any other value is dispatched by its runtime class. deserialize picks a handler by the element's
 * xsi type and stores the result in a PropertyEngineObjectImpl. The nested serializations handle
 * full objects, references with duplicate lookup, and values that are stored as retrieval errors.
 */
package com.fentanix.apiimpl.wsi.serialization.property;

import com.fentanix.apiimpl.core.DependentIdentity;
import com.fentanix.apiimpl.core.EngineObjectImpl;
import com.fentanix.apiimpl.core.ObjectReferenceBase;
import com.fentanix.apiimpl.property.PropertyEngineObjectImpl;
import com.fentanix.apiimpl.property.UnevaluatedPropertyValue;
import com.fentanix.apiimpl.transport.DuplicateObjectCache;
import com.fentanix.apiimpl.util.ClassKey;
import com.fentanix.apiimpl.wsi.serialization.DeserializerContext;
import com.fentanix.apiimpl.wsi.serialization.Serialization;
import com.fentanix.apiimpl.wsi.serialization.SerializerContext;
import com.fentanix.apiimpl.wsi.serialization.Util;
import com.fentanix.apiimpl.wsi.serialization.core.EngineObjectSerialization;
import com.fentanix.apiimpl.wsi.serialization.core.ExceptionSerialization;
import com.fentanix.apiimpl.wsi.serialization.reference.ObjectReferenceSerialization;

public class ObjectSerialization
    extends PropertySerialization
{
    /**
     * Canonical instance.
     */
    public static final ObjectSerialization INSTANCE = new ObjectSerialization();
    
    /** {@inheritDoc} */
    public void serialize(
        Object object,
        SerializerContext context)
            throws Exception
    {
        PropertySerializerCall call = enter("SingletonObject", object, context);
        // A null value leaves the SingletonObject element with no Value child.
        Object value = call.property.getInstanceValue();
        if (value != null)
        {
            if (value instanceof EngineObjectImpl)
            {
                EngineObjectImpl eo = (EngineObjectImpl) value;
                ObjectReferenceBase ref = (ObjectReferenceBase) eo.getObjectReference();
                // On the server, SourceObject and OriginalObject are always written out in full.
                // The duplicate cache is cleared first so that nothing inside them collapses to a
                // reference, and the caller's cache is restored in finally even if writing fails.
                if (context.isServerProcessing() &&
                    (call.property.getPropertyName().equals("SourceObject") ||
                    call.property.getPropertyName().equals("OriginalObject")))
                {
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
                else if (!(ref instanceof DependentIdentity) &&
                    (context.isClientProcessing() || context.getObject(ref) != null))
                {
                    context.enterElement("Value");
                    // Server version 400 and later marks the reference as a duplicate, so
                    // REFERENCE_VALUE can resolve it to the already deserialized object.
                    if (context.isServerProcessing() && context.getVersion() >= 400)
                    {
                        context.writeAttribute("serializationDuplicate", "1");
                    }
                    context.serializeReference(ref);
                }
                else
                {
                    // Dependent objects, and server objects not yet written, are serialized in
                    // full.
                    context.serializeObject("Value", OBJECT_VALUE, call);
                }
            }
            else
            {
                // Other values are dispatched by their runtime class.
                context.serializeObject("Value", new ClassKey(
                    "SingletonObject", value.getClass()), call);
            }
        }
        context.leaveElement();
    }
    
    /** {@inheritDoc} */
    public Object deserialize(
        Object object,
        DeserializerContext context)
            throws Exception
    {
        PropertyDeserializerCall call = enter(object, context);
        Object value = null;
        // An empty element yields a null value.
        if (context.isStartToken())
        {
            value = context.deserializeObject(context.getXsiType(), call);
        }
        PropertyEngineObjectImpl property = new PropertyEngineObjectImpl(
            call.propertyId, call.propertyAccess);
        // The connection is set before the value, so the property is bound to the same connection
        // as the rest of the deserialized data.
        property.setConnection(context.getConnection());
        property.setInstanceValue(value);
        return leave(property, call, context);
    }
    
    /**
     * PropertyEngineObjectImpl serialization.
     */
    public static final Serialization OBJECT_VALUE = new Serialization()
        {
            public void serialize(
                Object object,
                SerializerContext context)
                    throws Exception
            {
                PropertySerializerCall call = (PropertySerializerCall) object;
                EngineObjectSerialization.INSTANCE.serialize(call.property.getInstanceValue(), context);
            }
        };

    /**
     * PropertyEngineObjectImpl reference serialization.
     * Checks to see if the object is an UnevaluatedPropertyValue.  If so,
     * delegate to UnevaluatedValueSerialization.
     */
    public static final Serialization REFERENCE_VALUE = new Serialization()
        {
            public void serialize(
                Object object,
                SerializerContext context)
                    throws Exception
            {
                PropertySerializerCall call = (PropertySerializerCall) object;
                ObjectReferenceBase reference = (ObjectReferenceBase)
                    call.property.getInstanceValue();

                // Unevaluated placeholders are written in their own form, not as ordinary
                // references.
                if (reference instanceof UnevaluatedPropertyValue) {
                    UnevaluatedValueSerialization.INSTANCE.serialize(object, context);
                }
                else {
                    context.serializeReference(reference);
                }
            }

            public Object deserialize(
                Object object,
                DeserializerContext context)
                    throws Exception
            {
                // A missing or unparseable attribute counts as false, so only an explicit
                // duplicate flag triggers the cache lookup.
                Boolean duplicate =
                    Util.nullAsFalse(Util.parseBoolean(context
                        .getAttribute("serializationDuplicate")));
                ObjectReferenceBase reference =
                    (ObjectReferenceBase) ObjectReferenceSerialization.INSTANCE.deserialize(
                        object, context);
                // A flagged duplicate resolves to the object already read in this context. If none
                // is cached, the plain reference is returned.
                if (duplicate)
                {
                    EngineObjectImpl cached = context.getObject(reference);
                    if (cached != null)
                    {
                        return cached;
                    }
                }
                return reference;
            }
        };

    /**
     * Serialization of property values that are stored as exceptions.
     */
    public static final Serialization RETRIEVAL_ERROR = new Serialization()
        {
            /** {@inheritDoc} */
            public void serialize(
                Object object,
                SerializerContext context)
                    throws Exception
            {
                PropertySerializerCall call = (PropertySerializerCall) object;
                // The error stack is wrapped in an element typed RetrievalError.
                context.writeSchemaType("RetrievalError");
                context.serializeObject("ErrorStack",
                    ExceptionSerialization.INSTANCE, call.property.getInstanceValue());
                context.leaveElement();
            }
            
            /** {@inheritDoc} */
            public Object deserialize(
                Object object,
                DeserializerContext context)
                    throws Exception
            {
                // Moves to the ErrorStack child before reading the exception from it.
                context.nextStartToken();
                return context.deserializeObject(
                    ExceptionSerialization.INSTANCE, null);
            }
        };
}
