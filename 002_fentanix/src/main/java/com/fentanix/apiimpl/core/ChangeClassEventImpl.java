/*
 * Extends the object change event with three typed properties kept in the inherited property
 * collection: VersionSeriesId as an Id, ModifiedProperties as a StringList, and OriginalObject.
 * OriginalObject is stored as an EngineObjectImpl and read back through getEngineObjectValue, so
 * the object passed to its setter must be an instance of that implementation class.
 */
package com.fentanix.apiimpl.core;

import com.fentanix.api.collection.StringList;
import com.fentanix.api.core.Connection;
import com.fentanix.api.core.IndependentObject;
import com.fentanix.api.core.RepositoryObject;
import com.fentanix.api.events.ChangeClassEvent;
import com.fentanix.api.util.Id;

import java.io.ObjectStreamField;

/**
 * Change Class Event implementation.
 */
public class ChangeClassEventImpl extends ObjectChangeEventImpl implements RepositoryObject, ChangeClassEvent
{
    private static final ObjectStreamField[] serialPersistentFields = new ObjectStreamField[0];
    private static final long serialVersionUID = -4846791583317622768L;
    
    
    /**
     * RepositoryObject - Default Constructor.
     */
    protected ChangeClassEventImpl(Connection connection, String className, ObjectReferenceBase oa)
    {
        super(connection, className, oa);
    }


    
	//---------------------Change Class Event------------------------

	// Property VersionSeriesId

	public Id get_VersionSeriesId() {
		return getProperties().getIdValue("VersionSeriesId");
	}

	public void set_VersionSeriesId(Id VersionSeriesId) {
		getProperties().putValue("VersionSeriesId", VersionSeriesId);
	}

	// Property ModifiedProperties

	public StringList get_ModifiedProperties() {
		return getProperties().getStringListValue("ModifiedProperties");
	}

	public void set_ModifiedProperties(StringList StringList) {
		getProperties().putValue("ModifiedProperties", StringList);
	}

	// Property OriginalObject

	public IndependentObject get_OriginalObject() {
		// A null stored value passes the cast; a non-null value that is not an IndependentObject
		// raises ClassCastException.
		return (IndependentObject) getProperties().getEngineObjectValue(
				"OriginalObject");
	}

	public void set_OriginalObject(IndependentObject IndependentObject) {
		// The cast raises ClassCastException for an IndependentObject of another implementation;
		// null passes through and is stored.
		getProperties().putValue("OriginalObject",
				(EngineObjectImpl) IndependentObject);
	}

}
