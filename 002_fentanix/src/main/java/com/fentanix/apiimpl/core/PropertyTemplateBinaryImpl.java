package com.fentanix.apiimpl.core;

import com.fentanix.api.admin.PropertyTemplateBinary;
import com.fentanix.api.core.Connection;
import com.fentanix.api.core.RepositoryObject;

import java.io.ObjectStreamField;

/**
 * Binary property template; values live in the inherited property cache under names that must
 * match the server's property names exactly.
 */
public class PropertyTemplateBinaryImpl extends PropertyTemplateImpl implements
		RepositoryObject, PropertyTemplateBinary {
	/**
	 * Empty persistent field list: this class adds no serialized fields of its own.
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
	protected PropertyTemplateBinaryImpl(Connection connection,
			String className, ObjectReferenceBase objectRef) {
		super(connection, className, objectRef);
	} // end constructor

	public byte[] get_PropertyDefaultBinary() {
		// The cast relies on the cache returning a byte array for this name.
		return (byte[]) getProperties().getBinaryValue("PropertyDefaultBinary");
	} // end get method

	public void set_PropertyDefaultBinary(byte[] value) {
		getProperties().putValue("PropertyDefaultBinary", value);
	} // end set method

	public Integer get_MaximumLengthBinary() {
		return getProperties().getInteger32Value("MaximumLengthBinary");
	} // end get method

	public void set_MaximumLengthBinary(Integer value) {
		getProperties().putValue("MaximumLengthBinary", value);
	} // end set method

} // end class PropertyTemplateBinaryImpl
