/*
 * Converts a GetObjectRequest batch to and from a run of ObjectRequest elements, one per request,
 * each holding id, cacheAllowed, maxElements and continueFrom attributes and SourceSpecification
 * and PropertyFilter children. serialize writes the batch in array order, and deserialize rebuilds
 * it in document order, so request positions survive a round trip except where an empty element is
 * skipped.
 */
package com.fentanix.apiimpl.wsi.serialization.operation;

import com.fentanix.api.property.PropertyFilter;
import com.fentanix.apiimpl.core.ObjectReferenceBase;
import com.fentanix.apiimpl.transport.GetObjectRequest;
import com.fentanix.apiimpl.transport.ObjectRequest;
import com.fentanix.apiimpl.wsi.serialization.DeserializerContext;
import com.fentanix.apiimpl.wsi.serialization.Serialization;
import com.fentanix.apiimpl.wsi.serialization.SerializerContext;
import com.fentanix.apiimpl.wsi.serialization.Util;
import com.fentanix.apiimpl.wsi.serialization.property.FilterSerialization;
import com.fentanix.apiimpl.wsi.serialization.reference.ObjectReferenceSerialization;

import java.util.ArrayList;
import java.util.List;

public class GetObjectsRequestSerialization extends Serialization
{

    public static final GetObjectsRequestSerialization INSTANCE = new GetObjectsRequestSerialization();

    // Serialization Methods.

    public void serialize (Object object, SerializerContext context) throws Exception
    {
        GetObjectRequest getRequest = (GetObjectRequest)object;
        ObjectRequest[] batch = getRequest.getBatch();
        for (int i = 0; i < batch.length; ++i)
        {
            ObjectRequest request = batch[i];
            ObjectReferenceBase reference = request.getObjectReference();
            context.enterElement("ObjectRequest", context.getOptionalSchemaType("ObjectRequestType"));
            context.writeAttribute("id", request.getCorrelationId());
            context.writeAttribute("cacheAllowed", Util.toBooleanString(request.getCacheAllowed()));
            context.writeAttribute("maxElements", Util.toIntString(request.getMaxElements()));
            context.writeAttribute("continueFrom", request.getContinueFrom());
            // The class of the reference, taken through Util.objectClass, chooses the
            // serialization, so each reference kind writes its own SourceSpecification content.
            context.serializeObject("SourceSpecification", Util.objectClass(reference), reference);
            context.serializeObject("PropertyFilter", FilterSerialization.INSTANCE, request.getPropertyFilter());
            context.leaveElement();
        }
        // Each loop pass balances its own enterElement, so this call closes the element that was
        // already open when serialize began.
        context.leaveElement();
    }

    public Object deserialize (Object object, DeserializerContext context) throws Exception
    {
        List list = new ArrayList();
        while (Util.isStartToken(context.nextElementToken()))
        {
            // The attributes are read while the current token is the ObjectRequest start tag; the
            // nextElementToken call below moves on to its children.
            String id = context.getAttribute("id");
            Boolean cacheAllowed = Util.nullAsTrue(Util.parseBoolean(context.getAttribute("cacheAllowed")));
            Integer maxElements = Util.minusOneAsNull(Util.parseInteger(context.getAttribute("maxElements")));
            String continueFrom = context.getAttribute("continueFrom");
            // A skipped element adds nothing to the list, so every later request moves down one
            // position; GetObjectsResponseSerialization matches responses to requests by that
            // position.
            if (Util.isEndToken(context.nextElementToken()))
            {
                // Empty request without object reference and property filter nodes; skip it.
                continue;
            }
            // SourceSpecification is read before PropertyFilter, the same order in which serialize
            // writes them.
            ObjectReferenceBase objectReference = (ObjectReferenceBase)context.deserializeObject("SourceSpecification", ObjectReferenceSerialization.INSTANCE, null);
            PropertyFilter refreshFilter = (PropertyFilter)context.deserializeObject("PropertyFilter", FilterSerialization.INSTANCE, null);
            ObjectRequest request = new ObjectRequest(objectReference, refreshFilter, cacheAllowed, id, maxElements, continueFrom);
            list.add(request);
        }
        // The loop stops on the first token that is not a start tag, which must be the end of the
        // enclosing element.
        context.checkEndToken();
        ObjectRequest[] batch = (ObjectRequest[])list.toArray(new ObjectRequest[list.size()]);
        return new GetObjectRequest(batch);
    }

}
