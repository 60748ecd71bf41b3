/*
 * Writes and reads the batch of ChangeResponse elements that answers an ExecuteChanges call. Each
 * ChangeResponse carries its correlation id and, when an engine object came back, that object's
 * serialized content. On reading, the request batch held by the context supplies the object
 * reference used to build each returned object. Responses are therefore matched to requests by
 * position.
 */
package com.fentanix.apiimpl.wsi.serialization.operation;

import com.fentanix.apiimpl.core.EngineObjectImpl;
import com.fentanix.apiimpl.transport.ChangeRequest;
import com.fentanix.apiimpl.transport.ChangeResponse;
import com.fentanix.apiimpl.transport.ExecuteChangesRequest;
import com.fentanix.apiimpl.transport.ExecuteChangesResponse;
import com.fentanix.apiimpl.wsi.serialization.DeserializerContext;
import com.fentanix.apiimpl.wsi.serialization.Serialization;
import com.fentanix.apiimpl.wsi.serialization.SerializerContext;
import com.fentanix.apiimpl.wsi.serialization.Util;
import com.fentanix.apiimpl.wsi.serialization.core.EngineObjectSerialization;
import com.fentanix.apiimpl.wsi.serialization.property.PropertyDeserializerCall;

import java.util.ArrayList;
import java.util.List;

/**
 * ExecuteChangesResponse
 */
public class ExecuteChangesResponseSerialization extends Serialization
{
	public static final ExecuteChangesResponseSerialization INSTANCE = new ExecuteChangesResponseSerialization();

	@Override
	public void serialize(Object object, SerializerContext context) throws Exception
	{
		ExecuteChangesResponse r = (ExecuteChangesResponse) object;

		final ChangeResponse[] batch = r.getBatch();

		if (null != batch)
		{
			for (int i = 0; i < batch.length; i++)
			{
				ChangeResponse entry = batch[i];
				EngineObjectImpl eo = entry.getEngineObject();

				// Clearing per entry keeps objects written for one ChangeResponse from being
				// shared with the next.
				context.clearObjects(); // note: this is done for each element
										// individually

				context.enterElement("ChangeResponse");

				context.writeAttribute("id", entry.getCorrelationId());

				// The schema type attribute is written only for version 300.
				if (context.getVersion() == 300)
				{
					context.writeOptionalSchemaType("ChangeResponseType");
				}

				if (eo != null)
				{
					EngineObjectSerialization.INSTANCE.serialize(eo, false, context);
					
				}
				else
				{
					// Only this branch calls leaveElement for ChangeResponse here; the
					// engine-object branch makes no such call in this method.
					context.leaveElement();					
				}
			}
		}
		// Closes the enclosing response element, which this method did not open; it runs even when
		// the batch is null.
		context.leaveElement();
	}

	@Override
	public Object deserialize(Object object, DeserializerContext context) throws Exception
	{
		ChangeRequest crs[] = (((ExecuteChangesRequest) context.getRequest()).getBatch());

		List resultList = new ArrayList();
		while (Util.isStartToken(context.nextElementToken()))
		{
			// An empty id attribute becomes null.
			String correlectionId = Util.emptyAsNull(context.getAttribute("id"));

			ChangeResponse cr = new ChangeResponse();
			cr.setCorrelationId(correlectionId);

			String types = context.getAttribute("classId");

			// A classId attribute marks a response that contains an engine object. The nth
			// response, counted by resultList.size() before it is added, uses the object reference
			// of the nth request; for example the third ChangeResponse uses crs[2].
			if (types != null)
			{
				final PropertyDeserializerCall pdc = new PropertyDeserializerCall(
						crs[resultList.size()].getObjectReference());
				Object eo = EngineObjectSerialization.INSTANCE.deserialize(pdc, context);
				cr.putValue(eo);
			}
			else
			{
				context.nextElementToken();
			}
			
			context.checkEndToken();

			resultList.add(cr);
		}

		context.checkEndToken();

		ChangeResponse[] batch = (ChangeResponse[]) resultList.toArray(new ChangeResponse[resultList.size()]);

		return new ExecuteChangesResponse(batch);
	}

}
