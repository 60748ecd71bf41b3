/*
 * Adds two properties to a secured storage device, a ProgId string and a CodeModule engine object.
 * The getters and setters read and overwrite values by name in the inherited property collection,
 * so each pair shares one named slot and the class holds no fields.
 */
package com.fentanix.apiimpl.core;

import com.fentanix.api.admin.CmCustomStorageDevice;
import com.fentanix.api.admin.CodeModule;
import com.fentanix.api.core.Connection;
import com.fentanix.api.core.RepositoryObject;

import java.io.ObjectStreamField;

/**
 * CmCustomStorageDeviceImpl
 * 
 */
public class CmCustomStorageDeviceImpl extends
		CmSecuredStorageDeviceImpl implements RepositoryObject,
		CmCustomStorageDevice {

	private static final ObjectStreamField[] serialPersistentFields = new ObjectStreamField[] {};
	
	private static final long serialVersionUID = -4846791583317622768L;

    protected CmCustomStorageDeviceImpl(
        Connection connection,
        String className,
        ObjectReferenceBase objectReference)
    {
        super(connection, className, objectReference);
    }
    @Override
    public String get_ProgId() {
        // Returns the String held under ProgId, the same slot that set_ProgId writes.
        return this.getProperties().getStringValue("ProgId");
    }

    @Override
    public void set_ProgId(String xtheValue){
    	getProperties().putValue("ProgId", xtheValue);
    }
    
    @Override
    public CodeModule get_CodeModule() {
        // The stored engine object is cast to CodeModule, so any other type under this name throws
        // ClassCastException.
        return (CodeModule)this.getProperties().getEngineObjectValue("CodeModule");
    }

    @Override
    public void set_CodeModule(CodeModule xtheValue) {
        // Only EngineObjectImpl instances or null pass this cast. Any other CodeModule
        // implementation throws ClassCastException and is not stored.
        this.getProperties().putValue("CodeModule", (EngineObjectImpl)xtheValue);
    }
}
