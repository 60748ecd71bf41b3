package com.fentanix.apiimpl.wsi.serialization;

import com.fentanix.api.core.Connection;
import com.fentanix.apiimpl.util.json.JSONObject;
import com.fentanix.apiimpl.wsi.serialization.property.PropertyDeserializerCall;

/**
 * Implementations receive the object to fill in (or null) and return the resulting object, which
 * may be a different instance.
 */
public interface Deserializer {
	/**
	 * Called with the reader on the element's start token; the context then skips past the
	 * matching end token if the reader stops there.
	 */
	Object deserialize(Object object, DeserializerContext context) throws Exception;

	/**
	 * JSON deserializer for nodes representing object properties and list property items
	 * @param connection connection
	 * @param object JSON node
	 * @param name property name/id
	 * @param hasSubComp whether object may contain sub-components
	 * @param call Property Deserializer Call (for complex sub-properties)
	 * @return Deserialized object
	 */
	Object deserializeJson(Connection connection, JSONObject object,
			String name, boolean hasSubComp, PropertyDeserializerCall call);
}
