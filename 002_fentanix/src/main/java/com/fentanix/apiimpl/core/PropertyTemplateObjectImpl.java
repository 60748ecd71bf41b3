package com.fentanix.apiimpl.core;

import com.fentanix.api.admin.PropertyTemplateObject;
import com.fentanix.api.constants.SecurityProxyType;
import com.fentanix.api.core.Connection;
import com.fentanix.api.core.RepositoryObject;

import java.io.ObjectStreamField;

/**
 * Object-valued property template carrying the foreign-object flag and a security proxy type.
 */
public class PropertyTemplateObjectImpl extends PropertyTemplateImpl
		implements RepositoryObject, PropertyTemplateObject {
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
	protected PropertyTemplateObjectImpl(Connection connection,
			String className, ObjectReferenceBase objectRef) {
		super(connection, className, objectRef);
	} // end constructor

	public Boolean get_AllowsForeignObject() {
		return getProperties().getBooleanValue("AllowsForeignObject");
	} // end get method

	public void set_AllowsForeignObject(Boolean value) {
		getProperties().putValue("AllowsForeignObject", value);
	} // end set method

	/**
	 * The proxy type is cached as an integer code; null means unset, not a default constant.
	 */
	public SecurityProxyType get_SecurityProxyType() {
		Integer i = getProperties().getInteger32Value("SecurityProxyType");
		if (i == null) {
			return null;
		}
		return SecurityProxyType.getInstanceFromInt(i);
	} // end get method

	/**
	 * Stores the integer code; the typed null selects the Integer overload and clears the entry.
	 */
	public void set_SecurityProxyType(SecurityProxyType value) {
		if (value == null) {
			getProperties().putValue("SecurityProxyType", (Integer) null);
		} else {
			getProperties().putValue("SecurityProxyType",
					new Integer(value.getValue()));
		}
	} // end set method

} // end class PropertyTemplateObjectImpl
