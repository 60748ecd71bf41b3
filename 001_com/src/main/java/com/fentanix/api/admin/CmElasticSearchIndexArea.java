package com.fentanix.api.admin;

import com.fentanix.api.collection.CmElasticSearchIndexList;
import com.fentanix.api.core.RepositoryObject;

/**Represents an Elasticsearch index area.*/
public interface CmElasticSearchIndexArea extends RepositoryObject, IndexArea {

	/**
	 * The indexes that belong to this area.
	 */
	public CmElasticSearchIndexList get_ElasticSearchIndexes();
	
	public void set_ElasticSearchIndexes(CmElasticSearchIndexList elasticSearchIndexes);
	
	/**
	 * Upper bound on how many indexes this area holds.
	 */
	public Integer get_MaxIndexes();
	
	public void set_MaxIndexes(Integer maxIndexes);
	
	/**
	 * Per-index object limit; a Double, like the index object count.
	 */
	public Double get_MaxObjectsPerIndex();
	
	public void set_MaxObjectsPerIndex(Double maxObjectsPerIndex);
	
	/**
	 * Per-index size limit in kilobytes, compared against each index's size.
	 */
	public Double get_MaxSizePerIndexKbytes();
	
	public void set_MaxSizePerIndexKbytes(Double maxSizePerIndexKbytes);

	/**
	 * Priority for activating this area from standby.
	 */
	public Integer get_CmStandbyActivationPriority();
	
	public void set_CmStandbyActivationPriority(Integer cmStandbyActivationPriority);
	
	/**
	 * Shard count used for indexes in this area; the setter comes before its getter here.
	 */
	public void set_IndexShards(Integer indexShards);
	
	public Integer get_IndexShards();
	
	
	/**
	 * Replica count used for indexes in this area.
	 */
	public void set_IndexReplicas(Integer indexReplicas);
	
	public Integer get_IndexReplicas();
	
	/** Result Window Size Indicates the maximum number of search hits returned for a search request. A larger value will allow more data to be returned. A smaller value will reduce the impact on system performance. */
	public Integer get_MaximumResultsWindow();
	 
	/** Result Window Size Indicates the maximum number of search hits returned for a search request. A larger value will allow more data to be returned. A smaller value will reduce the impact on system performance. */
	public void set_MaximumResultsWindow(Integer resultsWindow);
	
	
}
