/*
 * Records the version series id of an object on a deletion event, read from and written to the
 * property collection inherited through ObjectChangeEventImpl.
 */
package com.fentanix.apiimpl.core;

import com.fentanix.api.core.Connection;
import com.fentanix.api.core.RepositoryObject;
import com.fentanix.api.events.DeletionEvent;
import com.fentanix.api.util.Id;

import java.io.ObjectStreamField;

public class DeletionEventImpl
    extends ObjectChangeEventImpl
		implements
			RepositoryObject,
			DeletionEvent
{
	private static final long serialVersionUID = -4846791583317622768L;
	private static final ObjectStreamField[] serialPersistentFields =
		{};

	// Constructors
	protected DeletionEventImpl(Connection conn,
								String className,
								ObjectReferenceBase oa)
	{
		super(conn, className, oa);
	}

	// Property Getters and Setters
	@Override
	public Id get_VersionSeriesId()
    {
        // The id is read with getIdValue and comes back as whatever the collection holds under
        // VersionSeriesId.
        return getProperties().getIdValue("VersionSeriesId");
    }
	public void set_VersionSeriesId(Id value)
    {
        getProperties().putValue("VersionSeriesId", value);
    }
}
