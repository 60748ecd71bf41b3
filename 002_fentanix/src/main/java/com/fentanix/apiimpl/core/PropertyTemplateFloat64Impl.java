package com.fentanix.apiimpl.core;

import com.fentanix.api.admin.PropertyTemplateFloat64;
import com.fentanix.api.core.Connection;
import com.fentanix.api.core.RepositoryObject;

import java.io.ObjectStreamField;

/**
 * Float64 property template; default, minimum and maximum are stored independently, and nothing
 * here checks that minimum does not exceed maximum.
 */
public class PropertyTemplateFloat64Impl extends PropertyTemplateImpl
		implements RepositoryObject, PropertyTemplateFloat64 {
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
	protected PropertyTemplateFloat64Impl(Connection connection,
			String className, ObjectReferenceBase objectRef) {
		super(connection, className, objectRef);
	} // end constructor

	/**
	 * Returns a boxed Double, so an absent value comes back as null rather than 0.0.
	 */
	public Double get_PropertyDefaultFloat64() {
		return getProperties().getFloat64Value("PropertyDefaultFloat64");
	} // end get method

	public void set_PropertyDefaultFloat64(Double value) {
		getProperties().putValue("PropertyDefaultFloat64", value);
	} // end set method

	public Double get_PropertyMinimumFloat64() {
		return getProperties().getFloat64Value("PropertyMinimumFloat64");
	} // end get method

	public void set_PropertyMinimumFloat64(Double value) {
		getProperties().putValue("PropertyMinimumFloat64", value);
	} // end set method

	public Double get_PropertyMaximumFloat64() {
		return getProperties().getFloat64Value("PropertyMaximumFloat64");
	} // end get method

	public void set_PropertyMaximumFloat64(Double value) {
		getProperties().putValue("PropertyMaximumFloat64", value);
	} // end set method

} // end class PropertyTemplateFloat64Impl
