/*
 * Base for classes that both write and read one type. Each direction throws
 * UnsupportedOperationException unless a subclass overrides it.
 */
package com.fentanix.apiimpl.wsi.serialization;

public abstract class Serialization implements Serializer, Deserializer
{
	protected final Util util = Util.INSTANCE;
	public void serialize(Object object, SerializerContext context) throws Exception
	{
		throw new UnsupportedOperationException();
	}
	public Object deserialize(Object object, DeserializerContext context) throws Exception
	{
		throw new UnsupportedOperationException();
	}
}
