/*
 * Declares an accessor contract for a collection object that is at once a repository, engine and
 * dependent object, exposing its id, base class ids, name, resource status and original ordinal.
 */
package com.fentanix.api.admin;

import com.fentanix.api.collection.IdList;
import com.fentanix.api.constants.ResourceStatus;
import com.fentanix.api.core.DependentObject;
import com.fentanix.api.core.EngineObject;
import com.fentanix.api.core.RepositoryObject;
import com.fentanix.api.util.Id;

public interface VerityCollection extends RepositoryObject, EngineObject, DependentObject
{
	/**
	 * The id has no setter here, so this interface only reads it.
	 */
	public Id get_Id();
	public IdList get_BaseClassIds();
	public void set_BaseClassIds(IdList BaseClassIds);
	public String get_CollectionName();
	public  void set_CollectionName(String CollectionName);
	public ResourceStatus get_ResourceStatus();
	public void set_ResourceStatus(ResourceStatus ResourceStatus);
	public Integer get_OriginalOrdinal();
	public void set_OriginalOrdinal(Integer OriginalOrdinal);
}
