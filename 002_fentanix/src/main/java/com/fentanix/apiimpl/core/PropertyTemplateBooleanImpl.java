package com.fentanix.apiimpl.core;

import com.fentanix.api.admin.PropertyTemplateBoolean;
import com.fentanix.api.core.Connection;
import com.fentanix.api.core.RepositoryObject;

import java.io.ObjectStreamField;

/**
 * Boolean property template with one extra cached property, the default value.
 */
public class PropertyTemplateBooleanImpl extends PropertyTemplateImpl
		implements RepositoryObject, PropertyTemplateBoolean {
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
	protected PropertyTemplateBooleanImpl(Connection connection,
			String className, ObjectReferenceBase objectRef) {
		super(connection, className, objectRef);
	} // end constructor

	/**
	 * A null return means no default is cached, which is distinct from false.
	 */
	public Boolean get_PropertyDefaultBoolean() {
		return getProperties().getBooleanValue("PropertyDefaultBoolean");
	} // end get method

	public void set_PropertyDefaultBoolean(Boolean value) {
		getProperties().putValue("PropertyDefaultBoolean", value);
	} // end set method

} // end class PropertyTemplateBooleanImpl
