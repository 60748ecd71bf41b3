/*
 * Exposes three fields of a publish-complete event as typed getters and setters: a version series
 * Id, a list of modified property names and the original object. All three sit in the property
 * collection inherited through ObjectChangeEventImpl. Each getter reads its entry by name from
 * getProperties(), and each setter writes back under the same name. The object keeps no copy of
 * these values, so a getter returns whatever was last put or loaded into that collection.
 */
package com.fentanix.apiimpl.core;

import com.fentanix.api.collection.StringList;
import com.fentanix.api.core.Connection;
import com.fentanix.api.core.IndependentObject;
import com.fentanix.api.core.RepositoryObject;
import com.fentanix.api.events.PublishCompleteEvent;
import com.fentanix.api.util.Id;

import java.io.ObjectStreamField;

public class PublishCompleteEventImpl extends ObjectChangeEventImpl implements RepositoryObject, PublishCompleteEvent {

	//$SerialFilterBegin$
	private static final ObjectStreamField[] serialPersistentFields = new ObjectStreamField[0];
	//$SerialFilterEnd$
	private static final long serialVersionUID = -4846791583317622768L;

    /**
     * Protected, so only this package or a subclass can build one; the connection, class name and
     * object reference are passed up unchanged.
     */
    protected PublishCompleteEventImpl(Connection connection, String className, ObjectReferenceBase objectReference) {
        super(connection, className, objectReference);
    }

    //$PropertyGetterBegin$
    
        /**
            Version Series Id (PublishCompleteEvent).
        */
        public Id get_VersionSeriesId() {
			Id result;
            // Read on every call rather than cached, so a set_VersionSeriesId call is seen by the
            // next read.
            result = getProperties().getIdValue("VersionSeriesId");
            return (Id)result;
        }
        
        /**
            Version Series Id (PublishCompleteEvent).
        */
        public void set_VersionSeriesId(Id value) {
            getProperties().putValue("VersionSeriesId", value);
        }
        
        /**
            Modified Properties (PublishCompleteEvent).
        */
        public StringList get_ModifiedProperties() {
			StringList result;
            // The modified properties come back as a StringList of names, not as the changed
            // values.
            result = getProperties().getStringListValue("ModifiedProperties");
            return (StringList)result;
        }
        
        /**
            Modified Properties (PublishCompleteEvent).
        */
        public void set_ModifiedProperties(StringList value) {
            getProperties().putValue("ModifiedProperties", value);
        }
        
        /**
            Original Object (PublishCompleteEvent).
        */
        public IndependentObject get_OriginalObject() {
			IndependentObject result;
            // The stored engine object is cast to IndependentObject on read, so a value of another
            // type under this name fails here with ClassCastException.
            result = (IndependentObject)getProperties().getEngineObjectValue("OriginalObject");
            return (IndependentObject)result;
        }
        
        /**
            Original Object (PublishCompleteEvent).
        */
        public void set_OriginalObject(IndependentObject value) {
            // The argument is cast to EngineObjectImpl before it is stored; null passes, but an
            // IndependentObject of any other implementation class throws ClassCastException.
            getProperties().putValue("OriginalObject", (EngineObjectImpl)value);
        }
        
    //$PropertyGetterEnd$
    
    //$PropertySetterBegin$
    //$PropertySetterEnd$
    
}
