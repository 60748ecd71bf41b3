/*
 * Models a check-out event as an ObjectChangeEventImpl with VersionSeriesId, ModifiedProperties
 * and OriginalObject kept in the inherited property collection. OriginalObject goes in as an
 * EngineObjectImpl and comes out through getEngineObjectValue cast to IndependentObject.
 */
package com.fentanix.apiimpl.core;

import com.fentanix.api.collection.StringList;
import com.fentanix.api.core.Connection;
import com.fentanix.api.core.IndependentObject;
import com.fentanix.api.core.RepositoryObject;
import com.fentanix.api.events.CheckoutEvent;
import com.fentanix.api.util.Id;

import java.io.ObjectStreamField;

/**
 * Check-out Event implementation.
 */
public class CheckoutEventImpl extends ObjectChangeEventImpl implements RepositoryObject, CheckoutEvent
{
    private static final ObjectStreamField[] serialPersistentFields = new ObjectStreamField[0];
    private static final long serialVersionUID = -4846791583317622768L;
    
    
    /**
     * RepositoryObject - Default Constructor.
     */
    protected CheckoutEventImpl(Connection connection, String className, ObjectReferenceBase oa)
    {
        super(connection, className, oa);
    }


    
	//---------------------Check-out Event------------------------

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
		// A null stored value passes the cast; any other non-IndependentObject value raises
		// ClassCastException.
		return (IndependentObject) getProperties().getEngineObjectValue(
				"OriginalObject");
	}

	public void set_OriginalObject(IndependentObject IndependentObject) {
		// The argument must be an EngineObjectImpl or null; an IndependentObject of another
		// implementation raises ClassCastException here.
		getProperties().putValue("OriginalObject",
				(EngineObjectImpl) IndependentObject);
	}

}
