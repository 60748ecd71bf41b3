package com.fentanix.apiimpl.core;

import com.fentanix.api.admin.PropertyTemplateInteger32;
import com.fentanix.api.core.Connection;
import com.fentanix.api.core.RepositoryObject;

import java.io.ObjectStreamField;

/**
 * Integer32 property template; default, minimum and maximum are independent entries, and nothing
 * here checks that they are ordered.
 */
public class PropertyTemplateInteger32Impl extends PropertyTemplateImpl
		implements RepositoryObject, PropertyTemplateInteger32 {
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
	protected PropertyTemplateInteger32Impl(Connection connection,
			String className, ObjectReferenceBase objectRef) {
		super(connection, className, objectRef);
	} // end constructor

	/**
	 * Boxed Integer: null means no default is cached, which is distinct from zero.
	 */
	public Integer get_PropertyDefaultInteger32() {
		return getProperties().getInteger32Value("PropertyDefaultInteger32");
	} // end get method

	public void set_PropertyDefaultInteger32(Integer value) {
		getProperties().putValue("PropertyDefaultInteger32", value);
	} // end set method

	/**
	 * Null means no lower bound is cached.
	 */
	public Integer get_PropertyMinimumInteger32() {
		return getProperties().getInteger32Value("PropertyMinimumInteger32");
	} // end get method

	public void set_PropertyMinimumInteger32(Integer value) {
		getProperties().putValue("PropertyMinimumInteger32", value);
	} // end set method

	public Integer get_PropertyMaximumInteger32() {
		return getProperties().getInteger32Value("PropertyMaximumInteger32");
	} // end get method

	public void set_PropertyMaximumInteger32(Integer value) {
		getProperties().putValue("PropertyMaximumInteger32", value);
	} // end set method

} // end class PropertyTemplateInteger32Impl
