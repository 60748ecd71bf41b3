/*
 * Describes one Elasticsearch index inside an index area: its identity, the class ids it covers,
 * its name, status and size counters. Only the base class ids and the resource status have setters
 * here.
 */
package com.fentanix.api.admin;

import com.fentanix.api.collection.IdList;
import com.fentanix.api.constants.IndexingStatus;
import com.fentanix.api.constants.ResourceStatus;
import com.fentanix.api.core.DependentObject;
import com.fentanix.api.core.EngineObject;
import com.fentanix.api.core.RepositoryObject;
import com.fentanix.api.util.Id;

import java.util.Date;

/**Represents a Elasticsearch index resource in the IndexArea resource.*/
public interface CmElasticSearchIndex extends RepositoryObject,EngineObject,DependentObject
{

	public Id get_Id();
	
	public Date get_DateCreated();
	
	public IdList get_BaseClassIds();
	
	public void set_BaseClassIds(IdList baseClassIds);
	
	public String get_IndexName();
	
	public ResourceStatus get_ResourceStatus();
	
	public void set_ResourceStatus(ResourceStatus resourceStatus);
	
	public Double get_IndexSizeKbytes();
	
	/**
	 * The object count is typed as Double, the same as the size in kilobytes.
	 */
	public Double get_IndexedObjectCount();
	
	public IndexingStatus get_IndexingStatus();
	
}
