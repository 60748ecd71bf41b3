/*
 * Converts a CommBatchResponse to and from WSI form. The destination server id, elapsed time and
 * end time go out as attributes, then an xsi schema type selects the body. CommResponseType
 * carries one CommResponse element per response, and CommErrorResponseType carries a single
 * ErrorStack. deserialize reads the attributes back and branches on the same batch-level type. It
 * then branches again on each child's own type (error, storage device or plain) and finally checks
 * the end token.
 */
package com.fentanix.apiimpl.wsi.serialization.operation;

import com.fentanix.api.exception.EngineRuntimeException;
import com.fentanix.api.exception.ExceptionCode;
import com.fentanix.api.util.Id;
import com.fentanix.apiimpl.transport.comm.CommBatchResponse;
import com.fentanix.apiimpl.transport.comm.CommResponse;
import com.fentanix.apiimpl.transport.comm.StorageDeviceContentOpResponse;
import com.fentanix.apiimpl.wsi.serialization.DeserializerContext;
import com.fentanix.apiimpl.wsi.serialization.Serialization;
import com.fentanix.apiimpl.wsi.serialization.SerializerContext;
import com.fentanix.apiimpl.wsi.serialization.Util;
import com.fentanix.apiimpl.wsi.serialization.comm.CommResponseSerialization;
import com.fentanix.apiimpl.wsi.serialization.comm.StorageDeviceContentOpResponseSerialization;
import com.fentanix.apiimpl.wsi.serialization.core.ExceptionSerialization;

import java.util.ArrayList;
import java.util.List;

public class CommBatchResponseSerialization extends Serialization {
	public static final CommBatchResponseSerialization INSTANCE = new CommBatchResponseSerialization();

	public void serialize(Object object, SerializerContext context)
			throws Exception {
		CommBatchResponse batchResponse = (CommBatchResponse) object;
		// Elapsed and end times are written as unsigned long strings and read back with
		// Util.parseLong into Long values.
		context.writeAttribute("destServerId", Util.toIdString(batchResponse
				.getDestServerId()));
		context.writeAttribute("destServerElapsedTime", Util
				.toUnsignedLongString(batchResponse.getDestServerElapsedTime()));
		context.writeAttribute("destServerEndTime", Util
				.toUnsignedLongString(batchResponse.getDestServerEndTime()));

		CommResponse[] batch = batchResponse.getCommBatchResponse();
		// A non-null batch takes precedence over an exception. When both are null, only the
		// attributes are written and no schema type is emitted.
		if (batch != null) {
			// deserialize reads this value back with getXsiType to choose between the list and
			// error forms, so it is written before any child.
			context.writeSchemaType("CommResponseType");
			for (int i = 0; i < batch.length; i++) {
				CommResponse response = batch[i];
				// Content op responses are nested: an outer CommResponse typed
				// StorageDeviceResponseType wraps a StorageDeviceContentOpResponse element. Each
				// iteration ends with its own leaveElement.
				if (response instanceof StorageDeviceContentOpResponse) {
					context.enterElement("CommResponse",
							"StorageDeviceResponseType");
					context.serializeObject("StorageDeviceContentOpResponse",
							response.getClass(), response);
					context.leaveElement();
				} else if (response instanceof CommResponse) {
					context.serializeObject("CommResponse",
							response.getClass(), response);
				}

				context.leaveElement();
			}
		} else if (batchResponse.getException() != null) {
			EngineRuntimeException ert = batchResponse.getException();
			// Error form: the whole batch failed, so a single ErrorStack replaces the response
			// list.
			context.writeSchemaType("CommErrorResponseType");
			context.serializeObject("ErrorStack", ExceptionSerialization.INSTANCE, ert);
		}

		context.leaveElement();
	}

	public Object deserialize(Object object, DeserializerContext context)
			throws Exception {
		CommBatchResponse batchResponse = new CommBatchResponse();
		Id destServerId = Util
				.parseId(context.getAttribute("destServerId"));
		batchResponse.setDestServerId(destServerId);
		Long destServerElapsedTime = Util.parseLong(context
				.getAttribute("destServerElapsedTime"));
		batchResponse.setDestServerElapsedTime(destServerElapsedTime);
		Long destServerEndTime = Util.parseLong(context.getAttribute("destServerEndTime"));
		batchResponse.setDestServerEndTime(destServerEndTime);

		String batchResponseType = context.getXsiType();
		if (batchResponseType.equals("CommErrorResponseType")) {
			// Moves onto the ErrorStack child before deserializing the exception.
			context.nextElementToken();
			EngineRuntimeException ert = (EngineRuntimeException) context
					.deserializeObject("ErrorStack",
							ExceptionSerialization.INSTANCE, null);
			batchResponse.setException(ert);
		} else {
			List responses = new ArrayList();
			// Advances to the next child and continues while it is a start token. Each child's xsi
			// type decides which response class is built.
			while (Util.isStartToken(context.nextElementToken())) {
				CommResponse response = null;
				String type = context.getXsiType();
				// Per-item failure: the correlation id comes from the id attribute, and the
				// deserialized exception is stored as that response's value. Only this item fails,
				// not the whole batch.
				if (type.equals("CommErrorResponseType")) {
					String correlationId = context.getAttribute("id");
					response = new CommResponse();
					response.setCorrelationId(correlationId);
					context.nextElementToken();
					Object value = context.deserializeObject("ErrorStack",
							ExceptionSerialization.INSTANCE, null);
					response.putValue(value);
				} else if (type.equals("StorageDeviceResponseType")) {
					// Skips the wrapper element so the content op serialization starts on the
					// inner element.
					context.nextElementToken();
					response = new StorageDeviceContentOpResponse();
					context
							.deserializeObject(
									StorageDeviceContentOpResponseSerialization.INSTANCE,
									response);
				} else if (type.equals("CommResponseType")) {
					response = new CommResponse();
					context.deserializeObject(
							CommResponseSerialization.INSTANCE, response);
					context.nextElementToken();
				} else {
					// An unrecognised child type is reported through the context together with the
					// type name.
					context.throwException(
							ExceptionCode.TRANSPORT_WSI_INVALID_CONTENT_RESPONSE_TYPE,
							type);
				}

				responses.add(response);
				// Each child must finish on its end token before the loop advances.
				context.checkEndToken();
			}

			// Order is preserved. A zero-length array is still non-null, so serializing it again
			// takes the CommResponseType path.
			CommResponse[] batch = (CommResponse[]) responses
					.toArray(new CommResponse[responses.size()]);
			batchResponse.setCommBatchResponse(batch);
		}

		// The final check requires the context to end on the batch element's end token.
		context.checkEndToken();
		return batchResponse;
	}
}
