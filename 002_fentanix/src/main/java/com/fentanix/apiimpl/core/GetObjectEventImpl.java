/*
 * A retrieval event that adds only SourceObjectId, read with getIdValue and written with putValue
 * under the same key GetContentEventImpl uses.
 */
package com.fentanix.apiimpl.core;

import com.fentanix.api.core.Connection;
import com.fentanix.api.core.RepositoryObject;
import com.fentanix.api.events.GetObjectEvent;

import java.io.ObjectStreamField;

public class GetObjectEventImpl extends RetrievalEventImpl implements RepositoryObject, GetObjectEvent
{
      private static final ObjectStreamField[] serialPersistentFields = new ObjectStreamField[0];
      private static final long serialVersionUID = -4846791583317622768L;

    protected GetObjectEventImpl(Connection conn, String className, ObjectReferenceBase objectReference) {
        super(conn, className, objectReference);
    }      
  
    /**
     * This accessor is declared separately here and in GetContentEventImpl, so a change to the key
     * string has to be made in both classes.
     */
    public com.fentanix.api.util.Id get_SourceObjectId() {    
        return (com.fentanix.api.util.Id)(getProperties().getIdValue("SourceObjectId"));
    }
    
     
    public void set_SourceObjectId(
            com.fentanix.api.util.Id xostringObj)
            {
      getProperties().putValue("SourceObjectId", xostringObj);
    }
    
     

}
