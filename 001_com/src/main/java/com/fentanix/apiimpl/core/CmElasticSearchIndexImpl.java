/*
 * Describes one Elastic Search index as an engine object: its id, creation date and name, the
 * class ids it covers, its size and object count, and two status values. Plain values pass
 * straight through getProperties(). ResourceStatus and IndexingStatus are stored as Integers,
 * turned into their constant types by getInstanceFromInt on read and turned back into numbers by
 * getValue() on write.
 */
package com.fentanix.apiimpl.core;

import com.fentanix.api.collection.IdList;
import com.fentanix.api.constants.IndexingStatus;
import com.fentanix.api.constants.ResourceStatus;
import com.fentanix.api.core.Connection;
import com.fentanix.api.util.Id;

import java.io.ObjectStreamField;
import java.util.Date;

/**
 *  <p>CmElasticSearchIndex (customobject) represents a single index 
 *  on an Elastic Search domain.</p>
 * 
 *  <p>This object does not contain any list of the indexed objects.</p>
 * 
 */
public class CmElasticSearchIndexImpl extends EngineObjectImpl implements
		com.fentanix.api.core.RepositoryObject, com.fentanix.api.admin.CmElasticSearchIndex {

	private static final long serialVersionUID = -4846791583317622768L;

	/**
	 * An empty serialPersistentFields means this class adds no fields of its own to Java
	 * serialization.
	 */
	private static final ObjectStreamField[] serialPersistentFields = {};
	
	protected CmElasticSearchIndexImpl(Connection con, String classDescriptiveText, ObjectReferenceBase objectRef){
		super(con, classDescriptiveText, objectRef );
	}
	
	@Override
	public Id get_Id() {
		return getProperties().getIdValue("Id");
	}

	public void set_Id(Id id) {
		getProperties().putValue("Id", id);
	}

	@Override
	public Date get_DateCreated() {
		return getProperties().getDateTimeValue("DateCreated");
	}

	public void set_DateCreated(Date dateCreated) {
		getProperties().putValue("DateCreated", dateCreated);
	}

	@Override
	public IdList get_BaseClassIds() {
		return getProperties().getIdListValue("BaseClassIds");
	}

	@Override
	public void set_BaseClassIds(IdList baseClassIds) {
		getProperties().putValue("BaseClassIds", baseClassIds);
	}

	@Override
	public String get_IndexName() {
		return getProperties().getStringValue("IndexName");
	}

	public void set_IndexName(String indexName) {
		getProperties().putValue("IndexName", indexName);
	}

	@Override
	public ResourceStatus get_ResourceStatus() {
		// Null in gives null out; otherwise the integer selects the constant, so a stored 3
		// returns the ResourceStatus whose getValue() is 3.
		Integer i = getProperties().getInteger32Value("ResourceStatus");
		if (null == i)
			return null;
		return ResourceStatus.getInstanceFromInt(i.intValue());
	}

	@Override
	public void set_ResourceStatus(ResourceStatus resourceStatus) {
		// The (Integer) null cast selects the Integer overload of putValue, which keeps the
		// property integer-typed when it is cleared.
		if ( null == resourceStatus )
			getProperties().putValue("ResourceStatus", (Integer) null);
		else
			getProperties().putValue("ResourceStatus", Integer.valueOf(resourceStatus.getValue()));
	}

	@Override
	public Double get_IndexSizeKbytes() {
		return getProperties().getFloat64Value("IndexSizeKbytes");
	}

	public void set_IndexSizeKbytes(Double indexSizeKbytes) {
		getProperties().putValue("IndexSizeKbytes", indexSizeKbytes);
	}

	@Override
	public Double get_IndexedObjectCount() {
		// The object count is a Double property, read with the Float64 reader in the same way as
		// IndexSizeKbytes.
		return getProperties().getFloat64Value("IndexedObjectCount");
	}

	public void set_IndexedObjectCount(Double indexedObjectCount) {
		getProperties().putValue("IndexedObjectCount", indexedObjectCount);
	}

	@Override
	public IndexingStatus get_IndexingStatus() {
		Integer i = getProperties().getInteger32Value("IndexingStatus");
		if (null == i)
			return null;
		return IndexingStatus.getInstanceFromInt(i.intValue());
	}

	/**
	 * Mirrors set_ResourceStatus: null clears the property, and any other status is stored as its
	 * getValue() number, which get_IndexingStatus converts back.
	 */
	public void set_IndexingStatus(IndexingStatus indexingStatus) {
		if ( null == indexingStatus )
			getProperties().putValue("IndexingStatus", (Integer) null);
		else
			getProperties().putValue("IndexingStatus", Integer.valueOf(indexingStatus.getValue()));
	}

}
