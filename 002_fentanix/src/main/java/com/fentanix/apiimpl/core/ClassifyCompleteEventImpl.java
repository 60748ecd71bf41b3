/*
 * Adds three properties to the object change event, an Id, a StringList and an engine object
 * reference, each read and written under its own key in the inherited property collection.
 */
package com.fentanix.apiimpl.core;

import com.fentanix.api.collection.StringList;
import com.fentanix.api.core.Connection;
import com.fentanix.api.core.IndependentObject;
import com.fentanix.api.core.RepositoryObject;
import com.fentanix.api.events.ClassifyCompleteEvent;
import com.fentanix.api.util.Id;

import java.io.ObjectStreamField;

@SuppressWarnings({"serial","unused"})
public class ClassifyCompleteEventImpl extends ObjectChangeEventImpl implements RepositoryObject, ClassifyCompleteEvent{

        private static final ObjectStreamField[] serialPersistentFields =
	{ };
	private static final long serialVersionUID = -4846791583317622768L;
    
	protected ClassifyCompleteEventImpl(Connection connection, String className, ObjectReferenceBase objectReference) {
		super(connection, className, objectReference);
		}
		
	public Id get_VersionSeriesId() {
		return getProperties().getIdValue("VersionSeriesId"); 
	}

	public void set_VersionSeriesId(Id value) {
			getProperties().putValue("VersionSeriesId", value);
	}

	public StringList get_ModifiedProperties() {
		return getProperties().getStringListValue("ModifiedProperties"); 
	}

	public void set_ModifiedProperties(StringList value) {
			getProperties().putValue("ModifiedProperties", value);
	}

	public IndependentObject get_OriginalObject() {
		return (IndependentObject)getProperties().getEngineObjectValue("OriginalObject"); 
	}

	// The setter casts to EngineObjectImpl, so only that implementation of IndependentObject can
	// be stored; another throws ClassCastException, while null passes. The getter casts the stored
	// engine object back to IndependentObject.
	public void set_OriginalObject(IndependentObject value) {
			getProperties().putValue("OriginalObject",(EngineObjectImpl)value);
	}

	
}
