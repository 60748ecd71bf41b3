/*
 * Extends an index area with Elastic Search limits and placement settings. These are the list of
 * index objects it holds, caps on the number of indexes and on objects and size per index, shard
 * and replica counts, a result window and a standby activation priority. Each accessor maps to one
 * named property in the inherited collection through getProperties(). Integer settings are read
 * with the Integer32 reader and the per-index caps with the Float64 reader.
 */
package com.fentanix.apiimpl.core;

import com.fentanix.api.collection.CmElasticSearchIndexList;
import com.fentanix.api.core.Connection;

import java.io.ObjectStreamField;

/**
 *  <p>CmElasticSearchIndexArea (customobject) encapsulates content indexes 
 *  originating from a specific Elastic Search server (cluster).</p>
 * 
 *  <p>It holds the ElasticSearchIndex objects for that cluster.</p>
 */
public class CmElasticSearchIndexAreaImpl extends
		IndexAreaImpl implements com.fentanix.api.core.RepositoryObject, com.fentanix.api.admin.CmElasticSearchIndexArea {

	private static final long serialVersionUID = -4846791583317622768L;

	/**
	 * An empty serialPersistentFields means this class adds no fields of its own to Java
	 * serialization.
	 */
	private static final ObjectStreamField[] serialPersistentFields = {};
	
	protected CmElasticSearchIndexAreaImpl(Connection con, String classDescriptiveText, ObjectReferenceBase objectRef){
		super(con, classDescriptiveText, objectRef );
	}
	
	@Override
	public CmElasticSearchIndexList get_ElasticSearchIndexes() {
		// The list is cast to CmElasticSearchIndexList, so a stored list of another type throws
		// ClassCastException here.
		return (CmElasticSearchIndexList) getProperties().getDependentObjectListValue("ElasticSearchIndexes");
	}

	@Override
	public void set_ElasticSearchIndexes(CmElasticSearchIndexList elasticSearchIndexes) {
		getProperties().putValue("ElasticSearchIndexes", elasticSearchIndexes);
	}

	@Override
	public Integer get_MaxIndexes() {
		return getProperties().getInteger32Value("MaxIndexes");
	}

	@Override
	public void set_MaxIndexes(Integer maxIndexes) {
		getProperties().putValue("MaxIndexes", maxIndexes);
	}

	@Override
	public Double get_MaxObjectsPerIndex() {
		// The cap is held as a Double rather than an Integer, so object counts beyond the int
		// range still fit; MaxSizePerIndexKbytes uses the same Float64 reader.
		return getProperties().getFloat64Value("MaxObjectsPerIndex");
	}

	@Override
	public void set_MaxObjectsPerIndex(Double maxObjectsPerIndex) {
		getProperties().putValue("MaxObjectsPerIndex", maxObjectsPerIndex);
	}

	@Override
	public Double get_MaxSizePerIndexKbytes() {
		return getProperties().getFloat64Value("MaxSizePerIndexKbytes");
	}

	@Override
	public void set_MaxSizePerIndexKbytes(Double maxSizePerIndexKbytes) {
		getProperties().putValue("MaxSizePerIndexKbytes", maxSizePerIndexKbytes);
	}

	@Override
	public Integer get_CmStandbyActivationPriority() {
		return getProperties().getInteger32Value("CmStandbyActivationPriority");
	}

	@Override
	public void set_CmStandbyActivationPriority(Integer cmStandbyActivationPriority) {
		getProperties().putValue("CmStandbyActivationPriority", cmStandbyActivationPriority);
	}

	@Override
	public Integer get_IndexShards() {
		return getProperties().getInteger32Value("IndexShards");
	}

	@Override
	public void set_IndexShards(Integer indexShards) {
		// Shard and replica counts are stored as given; this setter enforces no lower bound.
		getProperties().putValue("IndexShards", indexShards);
	}

	@Override
	public Integer get_IndexReplicas() {
		return getProperties().getInteger32Value("IndexReplicas");
	}

	@Override
	public void set_IndexReplicas(Integer indexReplicas) {
		getProperties().putValue("IndexReplicas", indexReplicas);	
	}

	@Override
	public Integer get_MaximumResultsWindow() {
		return getProperties().getInteger32Value("MaximumResultsWindow");
	}

	@Override
	public void set_MaximumResultsWindow(Integer maximumResultsWindow) {
		getProperties().putValue("MaximumResultsWindow", maximumResultsWindow);
	}

}
