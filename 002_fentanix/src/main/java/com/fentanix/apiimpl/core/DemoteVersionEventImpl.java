/*
 * Describes a version-demotion event: on top of ObjectChangeEventImpl it exposes the version
 * series id, the names of modified properties and the original object, each one read from and
 * written to the inherited property collection by name.
 */
package com.fentanix.apiimpl.core;

import com.fentanix.api.collection.StringList;
import com.fentanix.api.core.Connection;
import com.fentanix.api.core.IndependentObject;
import com.fentanix.api.core.RepositoryObject;
import com.fentanix.api.events.DemoteVersionEvent;
import com.fentanix.api.util.Id;

import java.io.ObjectStreamField;

public class DemoteVersionEventImpl
    extends ObjectChangeEventImpl
		implements
			RepositoryObject,
			DemoteVersionEvent
{
	private static final long serialVersionUID = -4846791583317622768L;
	private static final ObjectStreamField[] serialPersistentFields =
		{};

	// Constructors
	protected DemoteVersionEventImpl(Connection conn,
									 String className,
									 ObjectReferenceBase oa)
	{
		super(conn, className, oa);
	}

	// Property Getters and Setters
	@Override
	public Id get_VersionSeriesId()
    {
        return getProperties().getIdValue("VersionSeriesId");
    }
	public void set_VersionSeriesId(Id value)
    {
        getProperties().putValue("VersionSeriesId", value);
    }

	@Override
	public StringList get_ModifiedProperties()
    {
        // The modified properties come back as a StringList of names, read directly with
        // getStringListValue and needing no cast.
        return getProperties().getStringListValue("ModifiedProperties");
    }
	public void set_ModifiedProperties(StringList value)
    {
        getProperties().putValue("ModifiedProperties", value);
    }

	@Override
	public IndependentObject get_OriginalObject()
    {
        // The engine object is narrowed to IndependentObject, so an object of another type under
        // this name throws ClassCastException.
        return (IndependentObject) getProperties().getEngineObjectValue("OriginalObject");
    }
	public void set_OriginalObject(IndependentObject value)
    {
        // The argument must be an EngineObjectImpl instance or the cast throws ClassCastException;
        // null passes through unchanged.
        getProperties().putValue("OriginalObject", (EngineObjectImpl) value);
    }
}
