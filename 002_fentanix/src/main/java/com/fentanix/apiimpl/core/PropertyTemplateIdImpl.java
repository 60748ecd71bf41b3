package com.fentanix.apiimpl.core;

import com.fentanix.api.admin.PropertyTemplateId;
import com.fentanix.api.core.Connection;
import com.fentanix.api.core.RepositoryObject;
import com.fentanix.api.util.Id;

import java.io.ObjectStreamField;

/**
 * Id property template holding only a cached default Id beyond the inherited properties.
 */
public class PropertyTemplateIdImpl extends PropertyTemplateImpl implements
		RepositoryObject, PropertyTemplateId {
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
	protected PropertyTemplateIdImpl(Connection connection, String className,
			ObjectReferenceBase objectRef) {
		super(connection, className, objectRef);
	} // end constructor

	public Id get_PropertyDefaultId() {
		return getProperties().getIdValue("PropertyDefaultId");
	} // end get method

	public void set_PropertyDefaultId(Id value) {
		getProperties().putValue("PropertyDefaultId", value);
	} // end set method

} // end class PropertyTemplateIdImpl
