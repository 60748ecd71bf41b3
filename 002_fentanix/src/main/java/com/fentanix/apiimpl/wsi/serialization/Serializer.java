/*
 * Contract for writing one object through a SerializerContext.
 */
package com.fentanix.apiimpl.wsi.serialization;

public interface Serializer
{
	public void serialize(Object object, SerializerContext context) throws Exception;
}
