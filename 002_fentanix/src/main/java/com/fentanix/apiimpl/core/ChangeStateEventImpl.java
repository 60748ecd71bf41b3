/*
 * Extends the object change event with VersionSeriesId, ModifiedProperties and OriginalObject, as
 * the check-in and check-out events do, plus LifecycleOperation. LifecycleOperation is kept in the
 * property collection as a 32-bit integer and converted to and from LifecycleChangeFlags in its
 * accessors, so the stored form is the flag's getValue() number.
 */
package com.fentanix.apiimpl.core;

import com.fentanix.api.collection.StringList;
import com.fentanix.api.constants.LifecycleChangeFlags;
import com.fentanix.api.core.Connection;
import com.fentanix.api.core.IndependentObject;
import com.fentanix.api.core.RepositoryObject;
import com.fentanix.api.events.ChangeStateEvent;
import com.fentanix.api.util.Id;

import java.io.ObjectStreamField;

/**
 * Change State Event implementation.
 */
public class ChangeStateEventImpl extends ObjectChangeEventImpl implements RepositoryObject, ChangeStateEvent
{
    private static final ObjectStreamField[] serialPersistentFields = new ObjectStreamField[0];
    private static final long serialVersionUID = -4846791583317622768L;
    
    
    /**
     * RepositoryObject - Default Constructor.
     */
    protected ChangeStateEventImpl(Connection connection, String className, ObjectReferenceBase oa)
    {
        super(connection, className, oa);
    }


    
	//---------------------Change State Event------------------------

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
		return (IndependentObject) getProperties().getEngineObjectValue(
				"OriginalObject");
	}

	public void set_OriginalObject(IndependentObject IndependentObject) {
		getProperties().putValue("OriginalObject",
				(EngineObjectImpl) IndependentObject);
	}

	// Property LifecycleOperation

	public LifecycleChangeFlags get_LifecycleOperation() {
		// A null integer is returned as null before getInstanceFromInt is reached, so the lookup
		// is only ever given a real number.
		Integer value = getProperties().getInteger32Value("LifecycleOperation");
		if (value == null)
		{
			return null;
		}
		return LifecycleChangeFlags.getInstanceFromInt(value);    
	}

	public void set_LifecycleOperation(
			LifecycleChangeFlags LifecycleChangeFlags) {
		if (LifecycleChangeFlags == null)
		{
			// The Integer cast makes a cleared value use the same Integer form of putValue as the
			// non-null branch.
			getProperties().putValue("LifecycleOperation", (Integer)null);
		}
		else
		{
			// Stores only the flag's number: a flag whose getValue() returns 2 is written as
			// Integer 2, and the getter turns it back with getInstanceFromInt(2).
			getProperties().putValue("LifecycleOperation", new Integer(LifecycleChangeFlags.getValue()));
		}
	}

}
