package com.fentanix.api.admin;

import com.fentanix.api.core.RepositoryObject;
import com.fentanix.api.sweep.CmSweepJob;

/** Defines a sweep job that periodically sweeps the data in a CBR object store for 
 * reindexing in the Elasticsearch service. 
 * <p>A re-index sweep job reindexes the CBR object store but does not require any 
 * additional EventAction and EventActionHandler objects to accomplish its purpose. 
 * Only one re-index sweep job should be present in a CBR object store.</p>
 */
public interface CmReindexSweepJob extends RepositoryObject,CmSweepJob{


}
