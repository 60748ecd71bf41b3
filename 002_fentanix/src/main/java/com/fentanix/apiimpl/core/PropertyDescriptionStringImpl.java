package com.fentanix.apiimpl.core;

import com.fentanix.api.collection.StringList;
import com.fentanix.api.core.Connection;
import com.fentanix.api.meta.PropertyDescriptionString;
import com.fentanix.api.security.MarkingSet;

import java.io.ObjectStreamField;

/**
 * String-typed property description whose accessors read and write named entries in the inherited
 * property cache; no value is held in fields of this class.
 */
public class PropertyDescriptionStringImpl extends PropertyDescriptionImpl implements
		PropertyDescriptionString {
	/**
	 * An empty serialPersistentFields list means default serialization writes no instance fields
	 * of this class; state travels through the superclass.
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
	protected PropertyDescriptionStringImpl(Connection connection,
			String className, ObjectReferenceBase objectRef) {
		super(connection, className, objectRef);
	} // end constructor

	/**
	 * The cast assumes the cached value under this name is a MarkingSet; another type fails here
	 * with a ClassCastException.
	 */
	public MarkingSet get_MarkingSet() {
		return (MarkingSet) getProperties().getEngineObjectValue("MarkingSet");
	} // end get method

	/**
	 * The cast requires an EngineObjectImpl, so a MarkingSet of any other implementation throws a
	 * ClassCastException; null passes the cast.
	 */
	public void set_MarkingSet(MarkingSet value) {
		getProperties().putValue("MarkingSet", (EngineObjectImpl) value);
	} // end set method

	public String get_PropertyDefaultString() {
		return getProperties().getStringValue("PropertyDefaultString");
	} // end get method

	public void set_PropertyDefaultString(String value) {
		getProperties().putValue("PropertyDefaultString", value);
	} // end set method

	public StringList get_PropertySelectionsString() {
		return getProperties().getStringListValue("PropertySelectionsString");
	} // end get method

	public void set_PropertySelectionsString(StringList value) {
		getProperties().putValue("PropertySelectionsString", value);
	} // end set method

	/**
	 * Returns null rather than zero when no maximum length is cached.
	 */
	public Integer get_MaximumLengthString() {
		return getProperties().getInteger32Value("MaximumLengthString");
	} // end get method

	public void set_MaximumLengthString(Integer value) {
		getProperties().putValue("MaximumLengthString", value);
	} // end set method

	public Boolean get_UsesLongColumn() {
		return getProperties().getBooleanValue("UsesLongColumn");
	} // end get method

	public void set_UsesLongColumn(Boolean value) {
		getProperties().putValue("UsesLongColumn", value);
	} // end set method

	public Boolean get_IsCBREnabled() {
		return getProperties().getBooleanValue("IsCBREnabled");
	} // end get method

	public void set_IsCBREnabled(Boolean value) {
		getProperties().putValue("IsCBREnabled", value);
	} // end set method

} // end class PropertyDescriptionStringImpl
