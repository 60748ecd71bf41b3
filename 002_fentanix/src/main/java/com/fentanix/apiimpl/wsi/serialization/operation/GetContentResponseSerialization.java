/*
 * Writes and reads a GetContent response, one ContentResponse per requested item. Each is typed
 * either as an error response holding an ErrorStack or as an element response holding content. An
 * element response carries retrieval name, total size and continuation as attributes, then
 * SourceSpecification, ElementSpecification and a Content element with the streamed bytes. Reading
 * uses the validateOnly flag of the request held by the context. In validate mode missing element
 * details are tolerated and the content is skipped rather than deserialized.
 */
package com.fentanix.apiimpl.wsi.serialization.operation;

import com.fentanix.api.exception.EngineRuntimeException;
import com.fentanix.api.exception.ExceptionCode;
import com.fentanix.apiimpl.core.ConnectionImpl;
import com.fentanix.apiimpl.core.ObjectReferenceBase;
import com.fentanix.apiimpl.property.ClientInputStream;
import com.fentanix.apiimpl.transport.ContentResponse;
import com.fentanix.apiimpl.transport.GetContentRequest;
import com.fentanix.apiimpl.transport.GetContentResponse;
import com.fentanix.apiimpl.util.XMLHelper;
import com.fentanix.apiimpl.wsi.serialization.DeserializerContext;
import com.fentanix.apiimpl.wsi.serialization.Serialization;
import com.fentanix.apiimpl.wsi.serialization.SerializerContext;
import com.fentanix.apiimpl.wsi.serialization.core.ExceptionSerialization;
import com.fentanix.apiimpl.wsi.serialization.property.ContentSerialization;
import com.fentanix.apiimpl.wsi.serialization.reference.ObjectReferenceSerialization;

import java.util.ArrayList;
import java.util.List;

/**
 * GetContentResponse
 */
public class GetContentResponseSerialization extends Serialization
{
	public static final GetContentResponseSerialization INSTANCE = new GetContentResponseSerialization();

	@Override
	public void serialize(Object object, SerializerContext context) throws Exception
	{
		ContentResponse batch[] = ((GetContentResponse) object).getBatch();
		for (int i = 0; i < batch.length; i++)
		{
			ContentResponse response = batch[i];

			context.enterElement("ContentResponse", null);
			context.writeAttribute("id", response.getCorrelationId());

			// An EngineRuntimeException value selects the error form; any other value is written
			// as an element response.
			if (response.getValue() instanceof EngineRuntimeException)
			{
				context.writeSchemaType("ContentErrorResponse");
				context.serializeObject("ErrorStack", ExceptionSerialization.INSTANCE, response.getValue());
			}
			else
			{
				
				context.writeSchemaType("ContentElementResponse");
				ClientInputStream cis = response.getClientInputStream();

				// Without a client input stream the element response is written with only its id
				// and schema type.
				if (cis != null)
				{
					String retrievalName = response.getRetrievalName();
					
					// encode if necessary
					if (!XMLHelper.isValidText(retrievalName))
					{
						retrievalName = XMLHelper.encodeText(retrievalName);
					}
					
					context.writeAttribute("retrievalName", retrievalName);
					context.writeAttribute("totalSize", util.toUnsignedLongString(cis.getTotalSize()));
					context.writeAttribute("continueFrom", cis.getContinueFrom());
					context.serializeReference("SourceSpecification", cis.getSource());

					context.enterElement("ElementSpecification", null);
					context.writeAttribute("elementSequenceNumber", util.toIntString(cis
							.getElementSequenceNumber()));
					context.leaveElement();

					context.enterElement("Content", null);
					// Writes the stream's bytes inside Content through ContentSerialization.
					ContentSerialization.INSTANCE.serializeStream(context, cis.getContentAsStream());
					context.leaveElement();
				}
			}
			context.leaveElement();
		}
		// Closes the enclosing response element, which this method did not open.
		context.leaveElement();
	}

	@Override
	public Object deserialize(Object object, DeserializerContext context) throws Exception
	{
		GetContentRequest gcr = (GetContentRequest) context.getRequest();
		boolean validateOnly = gcr.getValidateOnly();

		List validateResponseList = new ArrayList();
		while (util.isStartToken(context.nextElementToken()))
		{
			String correlectionId = util.emptyAsNull(context.getAttribute("id"));

			ContentResponse response = new ContentResponse();
			response.setCorrelationId(correlectionId);

			String type = context.getXsiType();
			ObjectReferenceBase sourceSpecification = null;
			Integer sequenceNumber = null;
			String continueFrom = null;
			Long totalSize = null;
			Object value = null;

			if (type.equals("ContentErrorResponse"))
			{
				// Moves onto the ErrorStack child before deserializing it into the response value.
				context.nextElementToken();
				value = context.deserializeObject("ErrorStack",
						ExceptionSerialization.INSTANCE, null);
			}
			else if (type.equals("ContentElementResponse"))
			{
				String retrievalName = context.getAttribute("retrievalName");
				response.setRetrievalName(retrievalName);
				continueFrom = context.getAttribute("continueFrom");
				totalSize = util.parseLong(context.getAttribute("totalSize"));

				// Moves from ContentResponse onto its first child, SourceSpecification.
				context.nextElementToken();

				sourceSpecification = (ObjectReferenceBase) context.deserializeObject(
						"SourceSpecification", ObjectReferenceSerialization.INSTANCE, null);

				if (context.isStartToken("ElementSpecification"))
				{
					sequenceNumber = util.parseInteger(context.getAttribute("elementSequenceNumber"));
					// Consumes the end of ElementSpecification, then moves onto the following
					// element, expected to be Content.
					context.nextElementToken(); // read and ignore
					context.checkEndToken();
					context.nextElementToken(); // the <Content> element
				}
				else
				{
					// A missing ElementSpecification is an error only outside validate mode.
					if (!validateOnly)
					{
						context.throwException(ExceptionCode.TRANSPORT_WSI_VALUE_EXPECTED,
							"ElementSpecification");
					}
				}

				if (context.isStartToken("Content"))
				{
					// In validate mode the content is not read: the value stays null and the
					// single next token is expected to be the end of Content.
					if (!validateOnly)
					{
						// The connection, source reference, sequence number, continuation and
						// total size read above are handed to ContentSerialization to build the
						// value.
						value = ContentSerialization.INSTANCE.deserializeStream(context,
							(ConnectionImpl) context.getConnection(), sourceSpecification, sequenceNumber,
								continueFrom, totalSize);
					}
					else
					{
						context.nextElementToken();
					}

					context.checkEndToken();
					context.nextElementToken();
				}
			}
			else
			{
				// Any xsi type other than the two known ones aborts the read.
				context.throwException(ExceptionCode.TRANSPORT_WSI_INVALID_CONTENT_RESPONSE_TYPE, type);
			}

			// The value holds the ErrorStack result for an error response, the deserialized
			// content otherwise, or null when validate mode skipped the content.
			response.putValue(value);
			context.checkEndToken();
			validateResponseList.add(response);

		}
		context.checkEndToken();

		ContentResponse[] batch = (ContentResponse[]) validateResponseList
				.toArray(new ContentResponse[validateResponseList.size()]);

		return new GetContentResponse(batch);
	}
}
