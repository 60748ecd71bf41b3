/*
 * Describes an application group by number, name, description and target object store. All values
 * are stored under literal keys in the property collection reached through the inherited
 * getProperties(), and getter and setter pairs share their key.
 */
package com.fentanix.apiimpl.core;

import com.fentanix.api.admin.CMODApplicationGroup;
import com.fentanix.api.core.Connection;
import com.fentanix.api.core.ObjectStore;

import java.io.ObjectStreamField;

public class CMODApplicationGroupImpl extends IndependentlyPersistableObjectImpl
		implements CMODApplicationGroup {

	protected CMODApplicationGroupImpl(Connection conn, String className,
			ObjectReferenceBase refOwner) {
		super(conn, className, refOwner);
	}

	/**
	 * The group number is a raw Integer with no range check.
	 */
	public Integer get_ApplicationGroupNumber() {
		return getProperties().getInteger32Value("ApplicationGroupNumber");
	}

	public void set_ApplicationGroupNumber(Integer val) {
		getProperties().putValue("ApplicationGroupNumber", val);
	}

	public String get_Name() {
		return getProperties().getStringValue("Name");
	}

	public void set_Name(String val) {
		getProperties().putValue("Name", val);
	}

	public String get_DescriptiveText() {
		return getProperties().getStringValue("DescriptiveText");
	}

	public void set_DescriptiveText(String val) {
		getProperties().putValue("DescriptiveText", val);
	}

	/**
	 * The cast to ObjectStore fails if the stored engine object has another type. The setter's
	 * EngineObjectImpl cast rejects other implementations, and null passes both casts.
	 */
	public ObjectStore get_TargetObjectStore() {
		return (ObjectStore) getProperties().getEngineObjectValue(
				"TargetObjectStore");
	}

	public void set_TargetObjectStore(ObjectStore val) {
		getProperties().putValue("TargetObjectStore", (EngineObjectImpl) val);
	}

	
    // serializable
    private static final  ObjectStreamField[] serialPersistentFields = {};

    /**
     * The empty serialPersistentFields array keeps this class from adding fields to the serialized
     * form.
     */
    private static final long serialVersionUID = -4846791583317622768L;    
}
