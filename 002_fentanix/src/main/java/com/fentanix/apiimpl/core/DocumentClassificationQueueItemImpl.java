/*
 * A queue item whose queued object is typed as a Document and kept in the property collection
 * under the key QueuedObject.
 */
package com.fentanix.apiimpl.core;

import com.fentanix.api.admin.DocumentClassificationQueueItem;
import com.fentanix.api.core.Document;
import com.fentanix.api.core.RepositoryObject;

import java.io.ObjectStreamField;

public  class DocumentClassificationQueueItemImpl 
extends QueueItemImpl
implements
	RepositoryObject, 
	DocumentClassificationQueueItem 


{


	protected DocumentClassificationQueueItemImpl(com.fentanix.api.core.Connection connection, String className, ObjectReferenceBase oa)
	{
		super (connection, className, oa);
		
	}

	private static final ObjectStreamField[] serialPersistentFields = new ObjectStreamField[0];

	// Serialization.
	private static final long serialVersionUID = -4846791583317622768L;
    

    /**
     * The stored engine object is cast to Document, so any other type under this key throws
     * ClassCastException.
     */
    public Document get_QueuedObject()
    {
        return (Document) getProperties().getEngineObjectValue("QueuedObject");
    }

    
    public void set_QueuedObject(Document queuedObject)
    {
        // The argument is cast to EngineObjectImpl, so a Document implementation that does not
        // extend that class fails here.
        getProperties().putValue("QueuedObject", (EngineObjectImpl) queuedObject);
    }
}
