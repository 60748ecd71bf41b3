/*
 * Wraps a given list as a ListImpl whose element type is Id, exposing it through the IdList
 * interface.
 */
package com.fentanix.apiimpl.collection;

import com.fentanix.api.util.Id;
import com.fentanix.apiimpl.core.ListImpl;

import java.io.ObjectStreamField;
import java.util.List;

public class IdListImpl extends ListImpl implements com.fentanix.api.collection.IdList
{
	private static final long serialVersionUID = 8451632654931986363L;

	/**
	 * An empty array makes Java serialization write no fields declared by this class itself.
	 */
	private static final ObjectStreamField[] serialPersistentFields = 
	{
	};

	public IdListImpl(List list)
	{
        super(Id.class, list);
	}
}
