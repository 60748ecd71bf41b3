/*
 * Describes an event raised when content moves between storage areas. To the change-event fields
 * inherited from ObjectChangeEventImpl it adds the version series id, the list of modified
 * property names, the original object, and the source and target storage areas. Each value is kept
 * in the property collection from getProperties() under its accessor's name. Object-valued entries
 * are cast to their interface types on read and to EngineObjectImpl on write.
 */
package com.fentanix.apiimpl.core;

import com.fentanix.api.admin.StorageArea;
import com.fentanix.api.collection.StringList;
import com.fentanix.api.core.Connection;
import com.fentanix.api.core.IndependentObject;
import com.fentanix.api.core.RepositoryObject;
import com.fentanix.api.events.CmMoveContentEvent;
import com.fentanix.api.util.Id;

import java.io.ObjectStreamField;

public class CmMoveContentEventImpl extends ObjectChangeEventImpl
								    implements RepositoryObject, CmMoveContentEvent
{

	private static final long serialVersionUID = -4846791583317622768L;

	// This class declares no serializable fields of its own.
	private static final ObjectStreamField[] serialPersistentFields={};

	protected CmMoveContentEventImpl(Connection CONN, 
									 String PARENT_CLASS_NAME, 
									 ObjectReferenceBase OBJECT_REF) 
	{
		super(CONN, PARENT_CLASS_NAME, OBJECT_REF);
	}

	public Id get_VersionSeriesId()
	{
		return getProperties().getIdValue("VersionSeriesId");
	}

	public void set_VersionSeriesId(Id VersionSeriesId)
	{
		getProperties().putValue("VersionSeriesId", VersionSeriesId);
	}

	public StringList get_ModifiedProperties()
	{
		return getProperties().getStringListValue("ModifiedProperties");
	}

	public void set_ModifiedProperties(StringList ModifiedProperties)
	{
		getProperties().putValue("ModifiedProperties", ModifiedProperties);
	}

	public IndependentObject get_OriginalObject()
	{
		// The engine object read back is cast to IndependentObject, and a null entry passes
		// through the cast as null.
		return (IndependentObject)getProperties().getEngineObjectValue("OriginalObject");
	}

	public void set_OriginalObject(IndependentObject OriginalObject)
	{
		getProperties().putValue("OriginalObject", (EngineObjectImpl)OriginalObject);
	}

	/**
	 * Source and target areas are separate properties; nothing here requires them to differ or to
	 * be set together.
	 */
	public StorageArea get_CmSourceStorageArea()
	{
		return (StorageArea)getProperties().getEngineObjectValue("CmSourceStorageArea");
	}

	public void set_CmSourceStorageArea(StorageArea CmSourceStorageArea)
	{
		// The EngineObjectImpl cast selects the engine-object putValue overload and fails with
		// ClassCastException for a StorageArea implemented by another class. Null passes through
		// and is stored as null.
		getProperties().putValue("CmSourceStorageArea", (EngineObjectImpl)CmSourceStorageArea);
	}

	public StorageArea get_CmTargetStorageArea()
	{
		return (StorageArea)getProperties().getEngineObjectValue("CmTargetStorageArea");
	}

	public void set_CmTargetStorageArea(StorageArea CmTargetStorageArea)
	{
		getProperties().putValue("CmTargetStorageArea", (EngineObjectImpl)CmTargetStorageArea);
	}
}
