/*
 * Describes one text-search index: its id, creation date, name, status, size and object count, the
 * server currently holding it with a lease expiry, and its partition constraints. Only the base
 * class ids and resource status can be set; the rest are read-only here.
 */
package com.fentanix.api.admin;

import com.fentanix.api.collection.CmIndexPartitionConstraintList;
import com.fentanix.api.collection.IdList;
import com.fentanix.api.constants.ResourceStatus;
import com.fentanix.api.core.DependentObject;
import com.fentanix.api.core.EngineObject;
import com.fentanix.api.core.RepositoryObject;
import com.fentanix.api.util.Id;

import java.util.Date;

public interface CmTextSearchIndex extends RepositoryObject, EngineObject, DependentObject
{
	Id get_Id();

	Date get_DateCreated();

	IdList get_BaseClassIds();

	void set_BaseClassIds(IdList BaseClassIds);

	String get_IndexName();

	ResourceStatus get_ResourceStatus();

	void set_ResourceStatus(ResourceStatus ResourceStatus);

	/**
	 * Size and object count are Doubles rather than integer types.
	 */
	Double get_IndexSizeKbytes();

	Double get_IndexedObjectCount();

	Id get_CurrentIndexServer();

	Date get_LeaseExpiryTime();

	CmIndexPartitionConstraintList get_IndexPartitionConstraints();
}
