/*
 * Writes how a serialized collection ends, and reads that ending back. An EngineRuntimeException
 * becomes a TraversalError with an embedded ErrorStack. A string that emptyAsNull maps to null
 * becomes EndOfCollection, and any other string becomes EndOfPage carrying continueFrom.
 * deserialize returns either the continuation string or an exception.
 */
package com.fentanix.apiimpl.wsi.serialization.core;

import com.fentanix.api.exception.EngineRuntimeException;
import com.fentanix.apiimpl.wsi.serialization.DeserializerContext;
import com.fentanix.apiimpl.wsi.serialization.Serialization;
import com.fentanix.apiimpl.wsi.serialization.SerializerContext;

public class CollectionTerminatorSerialization extends Serialization
{
	public static final CollectionTerminatorSerialization INSTANCE = new CollectionTerminatorSerialization();

	public void serialize(Object object, SerializerContext ctx) throws Exception
	{
		if (object instanceof EngineRuntimeException)
		{
			ctx.writeSchemaType("TraversalError");
			ctx.serializeObject("ErrorStack", ExceptionSerialization.INSTANCE, object);
		}
		else if (this.util.emptyAsNull((String)object) == null)
		{
			ctx.writeSchemaType("EndOfCollection");
		}
		else
		{
			ctx.writeSchemaType("EndOfPage");
			ctx.writeAttribute("continueFrom", (String)object);
		}
		ctx.leaveElement();
	}

	public Object deserialize(Object object, DeserializerContext ctx) throws Exception
	{
		String continueFrom = this.util.emptyAsNull(ctx.getAttribute("continueFrom"));
		// An immediate end token means there is no ErrorStack child, so the continueFrom attribute
		// is the result. Otherwise the child is read as an exception.
		if (this.util.isEndToken(ctx.nextElementToken()))
			return continueFrom;
		return (EngineRuntimeException)ctx.deserializeObject(ExceptionSerialization.INSTANCE, null);
	}
}
