/*
 * Converts a GetObjectResponse batch to and from ObjectResponse elements. serialize picks the
 * content writer through a ClassKey on each value's class, and deserialize picks a reader through
 * a DeserializerKey built from the child element name, the property flag and the collectionType
 * attribute. Responses are paired with requests by position: the nth ObjectResponse element is
 * read against the nth ObjectRequest of the GetObjectRequest held by the DeserializerContext, so
 * response order must follow request order. The property readers wrap the decoded engine objects
 * in property containers marked not dirty. A set response also carries either a continuation or a
 * traversal error in its terminator.
 */
package com.fentanix.apiimpl.wsi.serialization.operation;

import com.fentanix.api.core.EngineObject;
import com.fentanix.api.exception.EngineRuntimeException;
import com.fentanix.api.exception.ExceptionCode;
import com.fentanix.apiimpl.core.EngineObjectImpl;
import com.fentanix.apiimpl.core.ObjectReferenceBase;
import com.fentanix.apiimpl.core.SetImpl;
import com.fentanix.apiimpl.core.SubListImpl;
import com.fentanix.apiimpl.core.SubSetImpl;
import com.fentanix.apiimpl.property.PropertyEngineObjectImpl;
import com.fentanix.apiimpl.property.PropertyEngineObjectListImpl;
import com.fentanix.apiimpl.property.PropertyEngineObjectSetImpl;
import com.fentanix.apiimpl.property.PropertyImpl;
import com.fentanix.apiimpl.property.UnevaluatedPropertyValue;
import com.fentanix.apiimpl.transport.GetObjectRequest;
import com.fentanix.apiimpl.transport.GetObjectResponse;
import com.fentanix.apiimpl.transport.ObjectRequest;
import com.fentanix.apiimpl.transport.ObjectResponse;
import com.fentanix.apiimpl.util.ClassKey;
import com.fentanix.apiimpl.wsi.serialization.DeserializerContext;
import com.fentanix.apiimpl.wsi.serialization.Serialization;
import com.fentanix.apiimpl.wsi.serialization.SerializerContext;
import com.fentanix.apiimpl.wsi.serialization.Util;
import com.fentanix.apiimpl.wsi.serialization.core.CollectionTerminatorSerialization;
import com.fentanix.apiimpl.wsi.serialization.core.EngineObjectSerialization;
import com.fentanix.apiimpl.wsi.serialization.core.ExceptionSerialization;
import com.fentanix.apiimpl.wsi.serialization.property.PropertyDeserializerCall;

import java.util.ArrayList;
import java.util.List;

/**
 * Serializes the batch of object responses of the GetObjects operation.
 * <p>
 * Each response is written as an &lt;ObjectResponse id="..."&gt; element whose content is produced
 * by the serialization registered for the value's class: {@link #ENGINE_OBJECT}, {@link #PROPERTY_OBJECT},
 * {@link #PROPERTY_LIST}, {@link #PROPERTY_SET} or {@link #EXCEPTION}.
 */
public class GetObjectsResponseSerialization extends Serialization
{

    /**
     * Shared instance; the class has no instance fields, so one object serves every call.
     */
    public static final GetObjectsResponseSerialization INSTANCE = new GetObjectsResponseSerialization();

    /**
     * Key used to look up the deserialization of a single object response.
     */
    public static final class DeserializerKey
    {

        private final String element;
        private final boolean property;
        private final boolean list;
        /**
         * Computed once in the constructor from the final fields, so hashCode is a plain field
         * read and stays consistent with equals.
         */
        private final int hash;

        /**
         * Compute hash on the element value, property flag, and the list trait.
         */
        public DeserializerKey (String element, boolean property, String collectionType)
        {
            // element must be non-null, because the constructor, hashCode and equals all call
            // methods on it.
            this.element = element;

            // For exception subtypes, force no property flag.
            this.property = property && !element.equals("ErrorStack");
            // list can only be true when property is true and collectionType is exactly "List".
            // For example ("ObjectSet", true, "Enum") gives property true and list false, while
            // ("ErrorStack", true, "List") gives false for both flags.
            this.list = this.property && "List".equals(collectionType);
            // Boolean.hashCode is 1231 for true and 1237 for false. Since list implies property,
            // the three reachable flag pairs add 2474 (false, false), 2468 (true, false) or 2462
            // (true, true) to the element's hash.
            this.hash = this.element.hashCode() + Boolean.valueOf(this.property).hashCode() + Boolean.valueOf(this.list).hashCode();
        }

        public boolean equals (Object object)
        {
            if (object == this)
            {
                return true;
            }

            if (!(object instanceof DeserializerKey))
            {
                return false;
            }

            DeserializerKey other = (DeserializerKey)object;
            // The cached hashes are compared first, so most mismatches are rejected before the
            // string comparison.
            return this.hash == other.hash &&
                    this.property == other.property &&
                    this.list == other.list &&
                    this.element.equals(other.element);
        }

        public int hashCode ()
        {
            return this.hash;
        }

    }

    // Serialization Overrides.

    @Override
    public void serialize (Object object, SerializerContext context) throws Exception
    {
        GetObjectResponse getResponse = (GetObjectResponse)object;
        ObjectResponse[] batch = getResponse.getBatch();
        for (int i = 0; i < batch.length; ++i)
        {
            ObjectResponse response = batch[i];
            Object value = response.getValue();

            // A property object without a value is reported as not found.
            if (value instanceof PropertyEngineObjectImpl &&
                ((PropertyEngineObjectImpl)value).getInstanceValue() == null)
            {
                // The replacement value is an exception, so the class-based dispatch below writes
                // it with the serialization registered for that exception class instead of as an
                // object.
                value = new EngineRuntimeException(ExceptionCode.E_OBJECT_NOT_FOUND);
            }

            context.clearObjects();
            context.enterElement("ObjectResponse");
            context.writeAttribute("id", response.getCorrelationId());

            // Version 3.0 writes the optional object response type.
            if (context.getVersion() == 300)
            {
                context.writeOptionalSchemaType("ObjectResponseType");
            }

            // Dispatch on the class of the value.
            ClassKey key = new ClassKey("ObjectResponseType", value.getClass());
            context.serializeObject(key, value);

            context.leaveElement();
        }
        // Closes the element that was open before the loop, because each pass closes its own
        // ObjectResponse.
        context.leaveElement();
    }

    @Override
    public Object deserialize (Object object, DeserializerContext context) throws Exception
    {
        // Snap a reference to the original requests.
        ObjectRequest[] requests = getRequests(context);
        List list = new ArrayList();

        ObjectRequest request;
        ObjectReferenceBase reference;
        while (Util.isStartToken(context.nextElementToken()))
        {
            // list.size() is the count of responses already read, and so the index of this one.
            // The third ObjectResponse uses requests[2], and an element beyond the end of the
            // request batch fails in getRequest with IllegalStateException.
            request = getRequest(requests, list.size());
            reference = request.getObjectReference();

            // Responses to property references are deserialized as property values.
            boolean property = reference instanceof UnevaluatedPropertyValue;

            context.clearObjects();

            // The correlation id comes from the response attribute, not from the matched request.
            String id = Util.emptyAsNull(context.getAttribute("id"));

            // Distinguishes lists from other collections.
            String collectionType = Util.emptyAsNull(context.getAttribute("collectionType"));

            // Dispatch on the element name, the property flag and the list trait.
            context.nextStartToken();
            // After nextStartToken the local name is that of the child element, such as
            // "ErrorStack" or "ObjectSet". The key class forces the property flag off for
            // "ErrorStack".
            DeserializerKey key = new DeserializerKey(context.getLocalName(), property, collectionType);
            // The call object carries the matched request, so the property readers can reach the
            // property name, the parent reference, the filter and maxElements.
            Object value = context.deserializeObject(key, new PropertyDeserializerCall(request));
            // Confirms the ObjectResponse element ends right after its single child value.
            context.checkEndToken();

            ObjectResponse response = new ObjectResponse();
            response.putValue(value);
            response.setCorrelationId(id);
            list.add(response);
        }
        context.checkEndToken();
        ObjectResponse[] batch = (ObjectResponse[])list.toArray(new ObjectResponse[list.size()]);
        return new GetObjectResponse(batch);
    }

    /**
     * Serialize the value of an engine object returned as an ObjectResponse in the GetObjects Operation.
     */
    public static final Serialization ENGINE_OBJECT = new Serialization()
    {
        // The schema type is written here only for versions above 300; at exactly 300 the outer
        // serialize writes ObjectResponseType instead.
        @Override
        public void serialize (Object object, SerializerContext context) throws Exception
        {
            if (context.getVersion() > 300)
            {
                context.writeSchemaType("SingleObjectResponse");
            }
            context.serializeObject("Object", EngineObjectSerialization.INSTANCE, object);
        }

    };

    /**
     *  Serialize the value of a PropertyEngineObject returned as an ObjectResponse in the GetObjects Operation.
     */
    public static final Serialization PROPERTY_OBJECT = new Serialization()
    {
        @Override
        public void serialize (Object object, SerializerContext context) throws Exception
        {
            if (context.getVersion() > 300)
            {
                context.writeSchemaType("SingleObjectResponse");
            }
            // Writes the wrapped instance value, not the property wrapper. The outer serialize has
            // already turned a wrapper with a null instance value into an exception.
            context.serializeObject("Object", EngineObjectSerialization.INSTANCE, ((PropertyEngineObjectImpl)object).getInstanceValue());
        }

        @Override
        public Object deserialize (Object object, DeserializerContext context) throws Exception
        {
            PropertyDeserializerCall call = (PropertyDeserializerCall)object;
            UnevaluatedPropertyValue reference = (UnevaluatedPropertyValue)call.request;
            // The same call object is passed on to EngineObjectSerialization, so it also receives
            // the request context.
            EngineObjectImpl value = (EngineObjectImpl)EngineObjectSerialization.INSTANCE.deserialize(object, context);
            PropertyEngineObjectImpl property = new PropertyEngineObjectImpl(reference.getPropertyName(), value, (byte) 7);
            // Marked not dirty because its contents come straight from the response.
            property.setDirty(false);
            return property;
        }
    };

    /**
     * Serialize the contents of PropertyEngineObjectList when returned as an ObjectResponse in the GetObjects Operation.
     */
    public static final Serialization PROPERTY_LIST = new Serialization()
    {
        @Override
        public void serialize (Object object, SerializerContext context) throws Exception
        {
            if (context.getVersion() > 300)
            {
                context.writeSchemaType("ObjectSetResponse");

                // collectionType is written only above version 350, and deserialize uses that
                // attribute to choose the list reader over the set reader.
                if (context.getVersion() > 350)
                {
                    context.writeAttribute("collectionType", "List");
                }
            }
            context.enterElement("ObjectSet", context.getOptionalSchemaType("ObjectSetType"));
            // The property's instance value must be a List, because the cast fails otherwise.
            context.serializeObjectArray("Object", EngineObjectSerialization.INSTANCE, Util.objects((List)((PropertyImpl)object).getInstanceValue()));
            context.leaveElement();
        }

        @Override
        public Object deserialize (Object object, DeserializerContext context) throws Exception
        {
            PropertyDeserializerCall call = (PropertyDeserializerCall)object;
            UnevaluatedPropertyValue reference = (UnevaluatedPropertyValue)call.request;
            // Moves past the ObjectResponse child onto the first Object element or the terminator.
            context.nextElementToken();

            List list = new ArrayList();
            while (context.isStartToken("Object"))
            {
                // Each element is read with its own position in the list, which runs 0, 1, 2 for
                // three objects. The index is cleared after the loop so that later readers given
                // this call see no stale position.
                call.propertyIndex = new Integer(list.size());
                Object value = context.deserializeObject(EngineObjectSerialization.INSTANCE, call);
                list.add(value);
            }
            call.propertyIndex = null;
            context.deserializeObject("CollectionTerminator", CollectionTerminatorSerialization.INSTANCE, null);
            PropertyEngineObjectListImpl property = new PropertyEngineObjectListImpl(reference.getPropertyName(), new SubListImpl(EngineObject.class, list), (byte) 7);
            property.setDirty(false);
            return property;
        }

    };

    /**
     * Serialize the contents of PropertyEngineObjectSet when returned as an ObjectResponse in the GetObjects Operation.
     */
    public static final Serialization PROPERTY_SET = new Serialization()
    {
        @Override
        public void serialize (Object object, SerializerContext context) throws Exception
        {
            if (context.getVersion() > 300)
            {
                context.writeSchemaType("ObjectSetResponse");

                if (context.getVersion() > 350)
                {
                    context.writeAttribute("collectionType", "Enum");
                }
            }
            // The instance value must be a SetImpl, because the set's continuation and traversal
            // error are read from it below.
            SetImpl set = (SetImpl)((PropertyImpl)object).getInstanceValue();
            context.enterElement("ObjectSet", context.getOptionalSchemaType("ObjectSetType"));
            context.serializeObjectArray("Object", EngineObjectSerialization.INSTANCE, Util.objects(set));
            // The terminator carries either the continuation or the traversal error.
            if (set.getTraversalError() == null)
            {
                context.serializeObject("CollectionTerminator", CollectionTerminatorSerialization.INSTANCE, Util.nullAsEmpty(Util.continuation(set)));
            }
            else
            {
                context.serializeObject("CollectionTerminator", CollectionTerminatorSerialization.INSTANCE, set.getTraversalError());
            }
            context.leaveElement();
        }

        @Override
        public Object deserialize (Object object, DeserializerContext context) throws Exception
        {
            PropertyDeserializerCall call = (PropertyDeserializerCall)object;
            UnevaluatedPropertyValue reference = (UnevaluatedPropertyValue)call.request;
            context.nextElementToken();

            // Reads each consecutive Object element with the same call, and the elements keep
            // their document order.
            ArrayList list = (ArrayList)context.deserializeObjectList("Object", EngineObjectSerialization.INSTANCE, call);
            Object collectionTerm = context.deserializeObject("CollectionTerminator", CollectionTerminatorSerialization.INSTANCE, null);

            // A string terminator is a continuation, an exception is a traversal error.
            String continuation = null;
            EngineRuntimeException traversalError = null;
            if (collectionTerm instanceof String)
            {
                continuation = (String)collectionTerm;
            }
            else if (collectionTerm instanceof EngineRuntimeException)
            {
                traversalError = (EngineRuntimeException)collectionTerm;
            }

            // The set receives the connection, the parent reference, the property name, the call's
            // filter and its maxElements, together with any continuation.
            SubSetImpl set = Util.createIndependentObjectSet(context.getConnection(), list, continuation, (ObjectReferenceBase)reference.getParentReference(), reference.getPropertyName(), call.filter, call.maxElements);
            // Stays null when the terminator was a string or neither of the two handled types.
            set.setTraversalError(traversalError);

            PropertyEngineObjectSetImpl property = new PropertyEngineObjectSetImpl(reference.getPropertyName(), set, (byte) 7);
            property.setDirty(false);
            return property;
        }

    };

    /**
     * Writes an exception under an ErrorStack element. On reading, DeserializerKey clears the
     * property flag for ErrorStack, so property and non-property responses share one key for
     * errors.
     */
    public static final Serialization EXCEPTION = new Serialization()
    {
        @Override
        public void serialize (Object object, SerializerContext context) throws Exception
        {
            if (context.getVersion() > 300)
            {
                context.writeSchemaType("ErrorStackResponse");
            }
            context.serializeObject("ErrorStack", ExceptionSerialization.INSTANCE, object);
        }

    };

    // Request Lookup Methods.

    private static ObjectRequest[] getRequests (DeserializerContext context)
    {
        // The requests come from the context rather than from the response XML, and a missing
        // request or batch fails fast with IllegalStateException.
        GetObjectRequest request = (GetObjectRequest)context.getRequest();
        if (request == null)
        {
            throw new IllegalStateException("request == null");
        }
        ObjectRequest[] requests = request.getBatch();
        if (requests == null)
        {
            throw new IllegalStateException("requests == null");
        }
        return requests;
    }

    private static ObjectRequest getRequest (ObjectRequest[] requests, int index)
    {
        // Guards against more response elements than requests. A null slot is rejected as well, so
        // callers never receive null.
        if (index >= requests.length)
        {
            throw new IllegalStateException("index >= requests.length: index=" + index + " requests.length=" + requests.length);
        }
        ObjectRequest request = requests[index];
        if (request == null)
        {
            throw new IllegalStateException("request == null: index=" + index);
        }
        return request;
    }

}
