/*
 * A retrieval event that adds two properties, SourceObjectId and ElementSequenceNumber. Each is
 * kept under its key in the inherited property collection through typed getters and putValue.
 */
package com.fentanix.apiimpl.core;

import com.fentanix.api.core.Connection;
import com.fentanix.api.core.RepositoryObject;
import com.fentanix.api.events.GetContentEvent;

import java.io.ObjectStreamField;

public class GetContentEventImpl extends RetrievalEventImpl implements RepositoryObject, GetContentEvent
{
      private static final ObjectStreamField[] serialPersistentFields = new ObjectStreamField[0];
      private static final long serialVersionUID = -4846791583317622768L;

    protected GetContentEventImpl(Connection conn, String className, ObjectReferenceBase objectReference) {
        super(conn, className, objectReference);
    }      
  
    public com.fentanix.api.util.Id get_SourceObjectId() {    
        return (com.fentanix.api.util.Id)(getProperties().getIdValue("SourceObjectId"));
    }
    
     
    public void set_SourceObjectId(
            com.fentanix.api.util.Id xostringObj)
            {
      getProperties().putValue("SourceObjectId", xostringObj);
    }
    
      
    public java.lang.Integer get_ElementSequenceNumber() {    
        // ElementSequenceNumber comes back from getInteger32Value as a boxed Integer. A null
        // stored value stays null, and unboxing it into an int throws NullPointerException.
        return (java.lang.Integer)(getProperties().getInteger32Value("ElementSequenceNumber"));
    }
    
     
    public void set_ElementSequenceNumber(
            java.lang.Integer xostringObj)
            {
      getProperties().putValue("ElementSequenceNumber", xostringObj);
    }
    
     

}
