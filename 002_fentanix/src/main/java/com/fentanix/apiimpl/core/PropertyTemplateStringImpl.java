package com.fentanix.apiimpl.core;

import com.fentanix.api.admin.PropertyTemplateString;
import com.fentanix.api.core.Connection;
import com.fentanix.api.core.RepositoryObject;
import com.fentanix.api.security.MarkingSet;

import java.io.ObjectStreamField;

/**
 * String property template; it shares property names with the string property description, so both
 * read the same cache entries.
 */
public class PropertyTemplateStringImpl extends PropertyTemplateImpl
		implements RepositoryObject, PropertyTemplateString {
	/**
	 * Empty persistent field list: no instance fields of this class are serialized.
	 */
	private static final ObjectStreamField[] serialPersistentFields = new ObjectStreamField[] {};
	private static final long serialVersionUID = -4846791583317622768L;

	/**
	 * Constructor for a newly instantiated object.
	 * 
	 * @param connection
	 *            The connection object.
	 * @param className
	 *            The class name.
	 * @param objectRef
	 *            The object reference.
	 */
	protected PropertyTemplateStringImpl(Connection connection,
			String className, ObjectReferenceBase objectRef) {
		super(connection, className, objectRef);
	} // end constructor

	public String get_PropertyDefaultString() {
		return getProperties().getStringValue("PropertyDefaultString");
	} // end get method

	public void set_PropertyDefaultString(String value) {
		getProperties().putValue("PropertyDefaultString", value);
	} // end set method

	/**
	 * Returns null, not zero, when no maximum length is cached.
	 */
	public Integer get_MaximumLengthString() {
		return getProperties().getInteger32Value("MaximumLengthString");
	} // end get method

	public void set_MaximumLengthString(Integer value) {
		getProperties().putValue("MaximumLengthString", value);
	} // end set method

	public MarkingSet get_MarkingSet() {
		// The cast assumes the cached object is a MarkingSet.
		return (MarkingSet) getProperties().getEngineObjectValue("MarkingSet");
	} // end get method

	public void set_MarkingSet(MarkingSet value) {
		// The cast requires an EngineObjectImpl; null passes through.
		getProperties().putValue("MarkingSet", (EngineObjectImpl) value);
	} // end set method

	public Boolean get_UsesLongColumn() {
		return getProperties().getBooleanValue("UsesLongColumn");
	} // end get method

	public void set_UsesLongColumn(Boolean value) {
		getProperties().putValue("UsesLongColumn", value);
	} // end set method

} // end class PropertyTemplateStringImpl
