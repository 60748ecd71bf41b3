/*
 * Exposes a text search affinity group's audit fields, identity, display name, description and
 * server set as typed getter and setter pairs. Each pair reads and writes one named entry in the
 * property collection supplied by the superclass, so a getter returns whatever the matching
 * setter, or the superclass, last stored under that key.
 */
package com.fentanix.apiimpl.core;

import com.fentanix.api.admin.CmTextSearchAffinityGroup;
import com.fentanix.api.collection.CmTextSearchServerSet;
import com.fentanix.api.core.Connection;
import com.fentanix.api.util.Id;

import java.io.ObjectStreamField;
import java.util.Date;

/**
 *  This class represents a CmTextSearchAffinityGroup object.
 *
 **/
public class CmTextSearchAffinityGroupImpl extends
		IndependentlyPersistableObjectImpl implements
		CmTextSearchAffinityGroup {
	
	
    // Make sure no field are included in serialization
    private static final ObjectStreamField[] serialPersistentFields = 
    	new ObjectStreamField[] { };

	/**
	 * Deserialization checks this fixed value, so changing it makes previously serialized
	 * instances unreadable.
	 */
	private static final long serialVersionUID = -4846791583317622768L;
	
    /**
     * Creation is left to this package and subclasses, with every argument handed unchanged to the
     * superclass.
     */
    protected CmTextSearchAffinityGroupImpl(Connection connection,
			String className, ObjectReferenceBase oa) {
		super(connection, className, oa);
	}

	public String get_Creator() {

		return getProperties().getStringValue("Creator");
	}

	public void set_Creator(String value) {
		getProperties().putValue("Creator", value);
	}

	public Date get_DateCreated() {

		// The stored value is read as a date-time.
		return getProperties().getDateTimeValue("DateCreated");
	}

	public void set_DateCreated(Date value) {
		getProperties().putValue("DateCreated", value);
	}

	public String get_LastModifier() {

		return getProperties().getStringValue("LastModifier");
	}

	public void set_LastModifier(String value) {
		getProperties().putValue("LastModifier", value);
	}

	public Date get_DateLastModified() {

		return getProperties().getDateTimeValue("DateLastModified");
	}

	public void set_DateLastModified(Date value) {
		getProperties().putValue("DateLastModified", value);
	}

	public Id get_Id() {

		return getProperties().getIdValue("Id");
	}

	public void set_Id(Id value) {
		getProperties().putValue("Id", value);
	}

	public String get_DisplayName() {

		return getProperties().getStringValue("DisplayName");
	}

	public void set_DisplayName(String value) {
		getProperties().putValue("DisplayName", value);
	}

	public String get_DescriptiveText() {

		return getProperties().getStringValue("DescriptiveText");
	}

	public void set_DescriptiveText(String value) {
		getProperties().putValue("DescriptiveText", value);
	}

	public CmTextSearchServerSet get_TextSearchServers() {

		// The generic set is cast, so a stored value that is not this set type throws
		// ClassCastException here.
		return (CmTextSearchServerSet) getProperties().getIndependentObjectSetValue("TextSearchServers");
	}

	public void set_TextSearchServers(CmTextSearchServerSet value) {
		// The set is stored under the same key the getter reads.
		getProperties().putValue("TextSearchServers", value);
	}

}
