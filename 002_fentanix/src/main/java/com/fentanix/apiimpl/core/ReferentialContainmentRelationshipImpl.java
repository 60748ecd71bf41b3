/*
 * Adds a containment name string to the containment relationship type inherited from
 * ContainmentRelationshipImpl, read and written by name through the property collection. It also
 * offers changeClass, which passes this object and the new class name to a static DispatchEntries
 * method instead of changing anything locally.
 */
package com.fentanix.apiimpl.core;

import com.fentanix.api.core.Connection;
import com.fentanix.api.core.ReferentialContainmentRelationship;
import com.fentanix.api.core.RepositoryObject;

import java.io.ObjectStreamField;

public class ReferentialContainmentRelationshipImpl extends ContainmentRelationshipImpl implements RepositoryObject, ReferentialContainmentRelationship {

	//$SerialFilterBegin$
	private static final ObjectStreamField[] serialPersistentFields = new ObjectStreamField[0];
	//$SerialFilterEnd$
	private static final long serialVersionUID = -4846791583317622768L;

    /**
     * Protected; the connection, class name and object reference go to ContainmentRelationshipImpl
     * unchanged.
     */
    protected ReferentialContainmentRelationshipImpl(Connection connection, String className, ObjectReferenceBase objectReference) {
        super(connection, className, objectReference);
    }

    //$PropertyGetterBegin$
    
        /**
            Containment Name (ReferentialContainmentRelationship).
        */
        public String get_ContainmentName() {
			String result;
            // The containment name is read from the property collection on each call, so it
            // reflects the latest put or load.
            result = (String)getProperties().getStringValue("ContainmentName");
            return (String)result;
        }
        
        /**
            Containment Name (ReferentialContainmentRelationship).
        */
        public void set_ContainmentName(String value) {
            getProperties().putValue("ContainmentName", value);
        }
        
    //$PropertyGetterEnd$
    
    //$PropertySetterBegin$
    

	/** 
        Changes the class of the underlying object. 
    	@param	className  The name of the class to change to. 
    */ 
    public void changeClass(String className) {
        // Nothing in this object is changed here; the call and its effect are left to
        // DispatchEntries.
        com.fentanix.apiimpl.core.DispatchEntries.ChangeClass_15(this, className);
    }
    
    //$PropertySetterEnd$
    
}
