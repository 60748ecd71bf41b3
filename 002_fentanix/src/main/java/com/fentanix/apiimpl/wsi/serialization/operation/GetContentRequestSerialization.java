/*
 * Writes and reads a GetContent request: an optional validateOnly flag on the outer element and a
 * batch of ContentRequest elements. Each ContentRequest holds its options as attributes. A
 * SourceSpecification reference names the object, and an ElementSpecification names the content
 * element by item index and sequence number. Reading walks these elements in the order they are
 * written and rebuilds one ContentRequest per entry.
 */
package com.fentanix.apiimpl.wsi.serialization.operation;

import com.fentanix.api.exception.EngineRuntimeException;
import com.fentanix.api.exception.ExceptionCode;
import com.fentanix.apiimpl.core.ObjectReferenceBase;
import com.fentanix.apiimpl.transport.ContentRequest;
import com.fentanix.apiimpl.transport.GetContentRequest;
import com.fentanix.apiimpl.wsi.serialization.DeserializerContext;
import com.fentanix.apiimpl.wsi.serialization.Serialization;
import com.fentanix.apiimpl.wsi.serialization.SerializerContext;
import com.fentanix.apiimpl.wsi.serialization.reference.ObjectReferenceSerialization;

import java.util.ArrayList;
import java.util.List;

/**
 * GetContentRequest
 */
public class GetContentRequestSerialization extends Serialization
{
	public static final GetContentRequestSerialization INSTANCE = new GetContentRequestSerialization();

	@Override
	public void serialize(Object object, SerializerContext context) throws Exception
	{
		GetContentRequest r = (GetContentRequest) object;

		// The attribute is written only when true; when it is absent, the reader leaves the
		// request's default in place.
		if (r.getValidateOnly())
			context.writeAttribute("validateOnly", util.toBooleanString(Boolean.TRUE));

		ContentRequest batch[] = r.getBatch();
		for (int i = 0; i < batch.length; i++)
		{
			ContentRequest element = batch[i];

			// The reader looks up each attribute by name, so their order does not matter.
			context.enterElement("ContentRequest", null);
			context.writeAttribute("id", element.getCorrelationId());
			context.writeAttribute("cacheAllowed", util.toBooleanString(element.getCacheAllowed()));
			context.writeAttribute("continueFrom", element.getContinueFrom());
			context.writeAttribute("startOffset", util.toUnsignedLongString(element.getStartOffset()));
			context.writeAttribute("maxBytes", util.toIntString(element.getMaxBytes()));

			// SourceSpecification must come before ElementSpecification, since the reader expects
			// them in this order.
			context.serializeReference("SourceSpecification", element.getObjectReference());

			context.enterElement("ElementSpecification", null);
			context.writeAttribute("itemIndex", util.toIntString(element.getItemIndex()));
			context.writeAttribute("elementSequenceNumber", util.toIntString(element
					.getElementSequenceNumber()));
			context.leaveElement();

			context.leaveElement();
		}

		context.leaveElement();
	}

	@Override
	public Object deserialize(Object object, DeserializerContext context) throws Exception
	{
		Boolean validateOnly = util.parseBoolean(context.getAttribute("validateOnly"));

		List contentRequestList = new ArrayList();
		while (util.isStartToken(context.nextElementToken()))
		{

			/*
			 * go through all elements using while, collect objects
			 */
			String correlationId = context.getAttribute("id");
			Boolean cacheAllowed = util.parseBoolean(context.getAttribute("cacheAllowed"));
			String continueFrom = context.getAttribute("continueFrom");
			Long startOffset = util.parseLong(context.getAttribute("startOffset"));
			
			Integer maxBytes = util.parseInteger(context.getAttribute("maxBytes"));

			ObjectReferenceBase sourceSpecification = null;
			Integer elementIndex = null, seqNo = null;
			// Moves onto the first child, which deserializeObject expects to be
			// SourceSpecification.
			context.nextElementToken();
			sourceSpecification = (ObjectReferenceBase) context.deserializeObject(
					"SourceSpecification", ObjectReferenceSerialization.INSTANCE, null);

			/*
			 * assert next element token: ElementSpecification
			 */
			if (context.isStartToken("ElementSpecification"))
			{
				elementIndex = util.parseInteger(context.getAttribute("itemIndex"));
				seqNo = util.parseInteger(context.getAttribute("elementSequenceNumber"));
				// The first pair of calls consumes the end of ElementSpecification and the second
				// the end of ContentRequest. The loop's next token is then the following sibling
				// or the end of the outer element.
				context.nextElementToken(); // read and ignore
				context.checkEndToken();
				
				context.nextElementToken();
				context.checkEndToken();
			}
			else
			{
				throw new EngineRuntimeException(ExceptionCode.TRANSPORT_WSI_VALUE_EXPECTED,
						"ElementSpecification");
			}

			// Attributes missing from the element arrive here as null values.
			ContentRequest request = new ContentRequest(sourceSpecification,
										cacheAllowed, correlationId, seqNo, elementIndex,
										startOffset, maxBytes, continueFrom);

			contentRequestList.add(request);

		}

		// Expects the end of the GetContentRequest element.
		context.checkEndToken();

		ContentRequest[] batch = (ContentRequest[]) contentRequestList
				.toArray(new ContentRequest[contentRequestList.size()]);

		GetContentRequest request = new GetContentRequest(batch);

		if (validateOnly != null)
			request.setValidateOnly(validateOnly.booleanValue());

		return request;
	}
}
