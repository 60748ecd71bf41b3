/*
 * Adds three typed properties to an object change event: the version series Id, the
 * ModifiedProperties string list and the original object. Each is read from and written to the
 * inherited property collection under its key, and everything else comes from
 * ObjectChangeEventImpl.
 */
package com.fentanix.apiimpl.core;

import com.fentanix.api.core.Connection;
import com.fentanix.api.core.IndependentObject;
import com.fentanix.api.core.RepositoryObject;
import com.fentanix.api.events.FreezeEvent;

import java.io.ObjectStreamField;

public class FreezeEventImpl extends ObjectChangeEventImpl implements RepositoryObject, FreezeEvent
{
      /**
       * The empty array keeps every field of this class out of default Java serialization.
       */
      private static final ObjectStreamField[] serialPersistentFields = new ObjectStreamField[0];
      private static final long serialVersionUID = -4846791583317622768L;

    protected FreezeEventImpl(Connection conn, String className, ObjectReferenceBase objectReference) {
        super(conn, className, objectReference);
    }      
  
    public com.fentanix.api.util.Id get_VersionSeriesId() {    
        return (com.fentanix.api.util.Id)(getProperties().getIdValue("VersionSeriesId"));
    }
    
     
    public void set_VersionSeriesId(
            com.fentanix.api.util.Id xostringObj)
            {
      getProperties().putValue("VersionSeriesId", xostringObj);
    }
    
      
    public com.fentanix.api.collection.StringList get_ModifiedProperties() {    
        return (com.fentanix.api.collection.StringList)(getProperties().getStringListValue("ModifiedProperties"));
    }
    
     
    public void set_ModifiedProperties(
            com.fentanix.api.collection.StringList xostringObj)
            {
      getProperties().putValue("ModifiedProperties", xostringObj);
    }
    
     
    public IndependentObject get_OriginalObject() {    
        // OriginalObject is read as a general engine object and cast to IndependentObject.
        // set_OriginalObject casts its argument to EngineObjectImpl, so only an EngineObjectImpl
        // instance or null can be stored without a ClassCastException.
        return (IndependentObject)(getProperties().getEngineObjectValue("OriginalObject"));
    }
    
     
    public void set_OriginalObject(
            IndependentObject xostringObj)
            {
      getProperties().putValue("OriginalObject", (EngineObjectImpl)xostringObj);
    }
    
     

}
