/*
 * Models one queued indexing request as a queue entry built on CmAbstractQueueEntryImpl. It holds
 * the object to index, the operation to perform and an integer of options. The operation is kept
 * as an Integer and converted to and from IndexingOperation on each access, while the other two
 * values pass straight through the inherited property collection.
 */
package com.fentanix.apiimpl.core;

import com.fentanix.api.constants.IndexingOperation;
import com.fentanix.api.core.Connection;
import com.fentanix.api.core.IndependentObject;

import java.io.ObjectStreamField;

/**
 *  <p>CmElasticSearchIndexRequest (customobject) models an indexing request.</p>
 *
 */
public class CmElasticSearchIndexRequestImpl extends CmAbstractQueueEntryImpl implements
		com.fentanix.api.core.RepositoryObject, com.fentanix.api.sweep.CmElasticSearchIndexRequest {

	private static final long serialVersionUID = -4846791583317622768L;

	private static final ObjectStreamField[] serialPersistentFields = {};
	
	protected CmElasticSearchIndexRequestImpl(Connection con, String classDescriptiveText, ObjectReferenceBase objectRef){
		super(con, classDescriptiveText, objectRef );
	}
	
	@Override
	public IndependentObject get_SourceObject() {
		return (IndependentObject) getProperties().getEngineObjectValue("SourceObject");
	}

	@Override
	public void set_SourceObject(IndependentObject sourceObject) {
		// The cast to EngineObjectImpl makes any IndependentObject that is not built on that class
		// throw ClassCastException; null passes the cast.
		getProperties().putValue("SourceObject", (EngineObjectImpl) sourceObject );
	}

	@Override
	public IndexingOperation get_IndexingOperation() {
		Integer i = getProperties().getInteger32Value("IndexingOperation");
		if (null == i)
			return null;
		return IndexingOperation.getInstanceFromInt(i.intValue());
	}

	@Override
	public void set_IndexingOperation(IndexingOperation indexingOperation) {
		if ( null == indexingOperation )
			getProperties().putValue("IndexingOperation", (Integer) null);
		else
			getProperties().putValue("IndexingOperation", Integer.valueOf(indexingOperation.getValue()));
	}

	@Override
	public Integer get_IndexingOptions() {
		// The option number is returned as stored; this class does not interpret it.
		return getProperties().getInteger32Value("IndexingOptions");
	}

	@Override
	public void set_IndexingOptions(Integer indexingOptions) {
		getProperties().putValue("IndexingOptions", indexingOptions);
	}

}
