/*
 * Base class for serializers and deserializers whose default operations all throw
 * UnsupportedOperationException, so a subclass overrides only the directions it supports and any
 * other call fails at once.
 */
package com.fentanix.apiimpl.wsi.serialization;

import com.fentanix.api.core.Connection;
import com.fentanix.apiimpl.util.json.JSONObject;
import com.fentanix.apiimpl.wsi.serialization.property.PropertyDeserializerCall;

/**
 * Common code for serializers/deserializers.
 */
public abstract class Serialization implements Serializer, Deserializer {
	protected final Util util;

	public Serialization() {
		// Every instance shares the single Util.INSTANCE.
		util = Util.INSTANCE;
	}

	public void serialize(Object object, SerializerContext context)
			throws Exception {
		throw new UnsupportedOperationException();
	}

	public Object deserialize(Object object, DeserializerContext context)
			throws Exception {
		throw new UnsupportedOperationException();
	}

	public Object deserializeJson(Connection connection, JSONObject object,
			String name, boolean hasSubComp, PropertyDeserializerCall call) {
		// The message names the concrete class, the node name and the JSON text, to identify which
		// node lacked JSON support.
		throw new UnsupportedOperationException("Unexpected JSON deserialization call to " +
			getClass().getName() + ", node name=" + name + ", JSON=" + object);
	}
}
