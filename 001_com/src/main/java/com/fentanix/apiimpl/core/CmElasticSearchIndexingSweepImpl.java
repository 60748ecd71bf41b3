/*
 * Declares the Elastic Search indexing sweep type on top of CmQueueSweepImpl and adds no methods
 * of its own.
 */
package com.fentanix.apiimpl.core;

import com.fentanix.api.core.Connection;

import java.io.ObjectStreamField;

/**
 *  <p>CmElasticSearchIndexingSweep (customobject) represents an 
 *  Elastic Search indexing sweep job.</p>
 * 
 */
public class CmElasticSearchIndexingSweepImpl extends
		CmQueueSweepImpl implements com.fentanix.api.core.RepositoryObject, com.fentanix.api.sweep.CmElasticSearchIndexingSweep {

	private static final long serialVersionUID = -4846791583317622768L;

	private static final ObjectStreamField[] serialPersistentFields = {};
	
	/**
	 * Only forwards its arguments to CmQueueSweepImpl.
	 */
	protected CmElasticSearchIndexingSweepImpl(Connection con, String classDescriptiveText, ObjectReferenceBase objectRef){
		super(con, classDescriptiveText, objectRef );
	}
	

}
