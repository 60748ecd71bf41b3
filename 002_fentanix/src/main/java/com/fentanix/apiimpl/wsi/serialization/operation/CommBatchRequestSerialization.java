/*
 * Converts a batch of comm requests to and from the WSI token stream, picking each child element
 * name from the request's runtime type. serialize writes one child per request through the
 * context's type-based serializer and then closes the enclosing element. deserialize walks the
 * sibling start tokens, builds a matching request object, fills it through that type's
 * serialization singleton, checks the end token and wraps the collected requests in a new
 * CommBatchRequest. A request or element of an unrecognised kind ends either direction with an
 * EngineRuntimeException.
 */
package com.fentanix.apiimpl.wsi.serialization.operation;

import com.fentanix.api.exception.EngineRuntimeException;
import com.fentanix.api.exception.ExceptionCode;
import com.fentanix.apiimpl.transport.TransportLogger;
import com.fentanix.apiimpl.transport.comm.CommBatchRequest;
import com.fentanix.apiimpl.transport.comm.CommRequest;
import com.fentanix.apiimpl.transport.comm.StorageDeviceContentOpRequest;
import com.fentanix.apiimpl.transport.comm.StorageDeviceOpRequest;
import com.fentanix.apiimpl.util.SubSystem;
import com.fentanix.apiimpl.wsi.serialization.DeserializerContext;
import com.fentanix.apiimpl.wsi.serialization.Serialization;
import com.fentanix.apiimpl.wsi.serialization.SerializerContext;
import com.fentanix.apiimpl.wsi.serialization.Util;
import com.fentanix.apiimpl.wsi.serialization.comm.CommSerialization;
import com.fentanix.apiimpl.wsi.serialization.comm.StorageDeviceContentOpRequestSerialization;
import com.fentanix.apiimpl.wsi.serialization.comm.StorageDeviceOpRequestSerialization;

import java.util.ArrayList;
import java.util.List;

public class CommBatchRequestSerialization extends Serialization {
	private static final TransportLogger logger = TransportLogger
			.getLogger(CommBatchRequestSerialization.class, SubSystem.WSI);

	public static final CommBatchRequestSerialization INSTANCE = new CommBatchRequestSerialization();

	public void serialize(Object object, SerializerContext context)
			throws Exception {
		CommBatchRequest commBatchRequest = (CommBatchRequest) object;
		CommRequest[] batch = commBatchRequest.getBatch();
		// An empty batch writes no children, only the closing leaveElement below.
		for (int i = 0; i < batch.length; i++) {
			CommRequest request = batch[i];
			// The first matching instanceof wins, and the generic CommRequest check comes last.
			// Because batch is a CommRequest[], the final else is reached only for a null entry.
			if (request instanceof StorageDeviceContentOpRequest) {
				context.serializeObject("StorageDeviceContentOpType", request
						.getClass(), request);
			} else if (request instanceof StorageDeviceOpRequest) {
				context.serializeObject("StorageDeviceOpType", request
						.getClass(), request);
			} else if (request instanceof CommRequest) {
				context.serializeObject("CommRequestType", request.getClass(),
						request);
			    // Of the three branches, only the plain CommRequestType one calls leaveElement
			    // after serializeObject.
			    context.leaveElement();
			} else {
				logger.error("CommBatchRequestSerialization: Unknown request type: "
						+ request);
				throw new EngineRuntimeException(ExceptionCode.E_UNEXPECTED);
			}
		}

		// Closes the enclosing batch element once every child has been written.
		context.leaveElement();
	}

	public Object deserialize(Object object, DeserializerContext context)
			throws Exception {
		List requests = new ArrayList();
		String curToken = "";

		curToken = context.getLocalName();
		// Steps from the batch element onto its first child element, or onto the end token if the
		// batch is empty.
		context.nextElementToken();
		curToken = context.getLocalName();
		// Each branch must leave the context on the next sibling or the end token. Only the
		// CommRequestType branch advances explicitly. Example: children StorageDeviceOpType then
		// CommRequestType give a two-entry array in that order.
		while (Util.isStartToken(context.getTokenType())) {
			CommRequest request = null;
			if (context.isStartToken("StorageDeviceContentOpType")) {
				request = new StorageDeviceContentOpRequest();
				context.deserializeObject("StorageDeviceContentOpType",
						StorageDeviceContentOpRequestSerialization.INSTANCE,
						request);
			} else if (context.isStartToken("StorageDeviceOpType")) {
				request = new StorageDeviceOpRequest();
				context.deserializeObject("StorageDeviceOpType",
						StorageDeviceOpRequestSerialization.INSTANCE, request);
			} else if (context.isStartToken("CommRequestType")) {
				request = new CommRequest();
				context.deserializeObject("CommRequestType",
						CommSerialization.INSTANCE, request);
				context.nextElementToken();
			} else {
				// Any other child element name stops deserialization, reporting CommRequestType as
				// the expected value.
				throw new EngineRuntimeException(
						ExceptionCode.TRANSPORT_WSI_VALUE_EXPECTED,
						"CommRequestType");
			}
			requests.add(request);
			curToken = context.getLocalName();
		}

		curToken = context.getLocalName();
		// After the last child, the context must sit on the batch element's end token.
		context.checkEndToken();

		// The presized array keeps the result typed as CommRequest[]. An empty batch yields a
		// zero-length array.
		CommRequest[] batch = (CommRequest[]) requests
				.toArray(new CommRequest[requests.size()]);
		CommBatchRequest batchRequest = new CommBatchRequest(batch);
		return batchRequest;
	}
}
