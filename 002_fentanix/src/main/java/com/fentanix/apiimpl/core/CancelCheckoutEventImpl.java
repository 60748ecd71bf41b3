/*
 * Models a cancel-checkout event as an ObjectChangeEventImpl with one more typed property,
 * VersionSeriesId, which is read and written as an Id under that key in the inherited property
 * collection.
 */
package com.fentanix.apiimpl.core;

import com.fentanix.api.core.Connection;
import com.fentanix.api.core.RepositoryObject;
import com.fentanix.api.events.CancelCheckoutEvent;
import com.fentanix.api.util.Id;

import java.io.ObjectStreamField;

/**
 * Cancel Check-out Event implementation.
 */
public class CancelCheckoutEventImpl extends ObjectChangeEventImpl implements RepositoryObject, CancelCheckoutEvent
{
    /**
     * Empty, so default serialization writes no fields declared in this class; a field added here
     * would need this array changed to be serialized.
     */
    private static final ObjectStreamField[] serialPersistentFields = new ObjectStreamField[0];
    private static final long serialVersionUID = -4846791583317622768L;
    
    
    /**
     * RepositoryObject - Default Constructor.
     */
    protected CancelCheckoutEventImpl(Connection connection, String className, ObjectReferenceBase oa)
    {
        super(connection, className, oa);
    }


    
	//---------------------Cancel Check-out Event------------------------

	// Property VersionSeriesId

	public Id get_VersionSeriesId() {
		return getProperties().getIdValue("VersionSeriesId");
	}

	public void set_VersionSeriesId(Id VersionSeriesId) {
		getProperties().putValue("VersionSeriesId", VersionSeriesId);
	}

}
