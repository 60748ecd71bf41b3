/*
 * Writes exceptions exactly as its parent does but under the FaultStackType schema type; reading
 * is inherited unchanged.
 */
package com.fentanix.apiimpl.wsi.serialization.core;

import com.fentanix.apiimpl.wsi.serialization.Serializer;
import com.fentanix.apiimpl.wsi.serialization.SerializerContext;

import java.io.IOException;

public class FaultSerialization extends ExceptionSerialization
{
	public static final Serializer INSTANCE = new FaultSerialization();

	public void serialize(Object object, SerializerContext ctx) throws IOException
	{
		ExceptionSerialization.INSTANCE.serialize(object, ctx, "FaultStackType");
	}
}
