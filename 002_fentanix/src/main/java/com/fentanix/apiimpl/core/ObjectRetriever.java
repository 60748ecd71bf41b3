package com.fentanix.apiimpl.core;

import com.fentanix.api.core.Connection;
import com.fentanix.api.core.EngineObject;
import com.fentanix.api.property.PropertyFilter;

/**
 * The strategy pattern object used to determine how to retrieve specific
 * engine objects in the ContainedClass. The class is not considered part
 * of the public API.<br><br>
 */
public interface ObjectRetriever 
{
	/**
	 * Retrieves the target object using the specified connection and filter.
	 * 
	 * @param connection The connection to the engine.
	 * @param filter The filter to use.
	 * @return The target of the retriever.
	 */
	public EngineObject getObject(Connection connection, PropertyFilter filter);

}
