package com.fentanix.apiimpl.core;

import com.fentanix.api.admin.PropertyTemplateDateTime;
import com.fentanix.api.core.Connection;
import com.fentanix.api.core.RepositoryObject;

import java.io.ObjectStreamField;
import java.util.Date;

/**
 * Date-time property template; default, minimum and maximum are separate cache entries and nothing
 * here checks their order.
 */
public class PropertyTemplateDateTimeImpl extends PropertyTemplateImpl
		implements RepositoryObject, PropertyTemplateDateTime {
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
	protected PropertyTemplateDateTimeImpl(Connection connection,
			String className, ObjectReferenceBase objectRef) {
		super(connection, className, objectRef);
	} // end constructor

	public Date get_PropertyDefaultDateTime() {
		return getProperties().getDateTimeValue("PropertyDefaultDateTime");
	} // end get method

	public void set_PropertyDefaultDateTime(Date value) {
		getProperties().putValue("PropertyDefaultDateTime", value);
	} // end set method

	/**
	 * Null means no lower bound is cached.
	 */
	public Date get_PropertyMinimumDateTime() {
		return getProperties().getDateTimeValue("PropertyMinimumDateTime");
	} // end get method

	public void set_PropertyMinimumDateTime(Date value) {
		getProperties().putValue("PropertyMinimumDateTime", value);
	} // end set method

	/**
	 * Null means no upper bound is cached.
	 */
	public Date get_PropertyMaximumDateTime() {
		return getProperties().getDateTimeValue("PropertyMaximumDateTime");
	} // end get method

	public void set_PropertyMaximumDateTime(Date value) {
		getProperties().putValue("PropertyMaximumDateTime", value);
	} // end set method

} // end class PropertyTemplateDateTimeImpl
