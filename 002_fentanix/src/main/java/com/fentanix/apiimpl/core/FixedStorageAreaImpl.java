package com.fentanix.apiimpl.core;

import com.fentanix.api.admin.FixedContentDevice;
import com.fentanix.api.admin.FixedStorageArea;
import com.fentanix.api.constants.AreaDeleteMethod;
import com.fentanix.api.constants.DeviceRetentionMode;
import com.fentanix.api.core.Connection;
import com.fentanix.api.core.RepositoryObject;

import java.io.ObjectStreamField;

/**
 * Each accessor reads or writes one property through getProperties() by its literal name, so a
 * misspelt key silently reads or writes a different property.
 */
public class FixedStorageAreaImpl extends StorageAreaImpl implements RepositoryObject, FixedStorageArea {
	
	/**
	 * An empty serialPersistentFields means default Java serialization writes no fields declared
	 * in this class.
	 */
	private static final ObjectStreamField[] serialPersistentFields = {
		};
	private static final long serialVersionUID = -4846791583317622768L;
	protected FixedStorageAreaImpl( Connection connection, String className, 
		ObjectReferenceBase oa )
	{
		super( connection, className, oa );
	}
	
	public AreaDeleteMethod get_DeleteMethod() {
		 // The null check keeps an unset property as null instead of passing null on to
		 // getInstanceFromInt.
		 Integer i = getProperties().getInteger32Value("DeleteMethod");
		 if (i == null)
	    	return null;
	    else
		 	return AreaDeleteMethod.getInstanceFromInt( i); 
	}
	
	public void set_DeleteMethod( AreaDeleteMethod value ) { 
		// The (Integer) cast selects the integer overload of putValue, so clearing stores an
		// integer-typed null.
		if (value == null)
			getProperties().putValue("DeleteMethod", (Integer)null);
		else
			getProperties().putValue("DeleteMethod", Integer.valueOf( value.getValue() ) ); 
	}
	
	public FixedContentDevice get_FixedContentDevice() {
		 return (FixedContentDevice) getProperties().getEngineObjectValue("FixedContentDevice"); 
	}
	
	public void set_FixedContentDevice( FixedContentDevice value ) { 
		// The cast means the value must be an EngineObjectImpl or null; any other implementation
		// throws ClassCastException.
		getProperties().putValue("FixedContentDevice", (EngineObjectImpl) value ); 
	}
	
	public String get_StagingAreaPath() {
		 return getProperties().getStringValue("StagingAreaPath"); 
	}
	
	public void set_StagingAreaPath( String value ) { 
		getProperties().putValue("StagingAreaPath", value ); 
	}
	
	public String get_ResourceString() {
		 return getProperties().getStringValue("ResourceString"); 
	}
	
	public void set_ResourceString( String value ) { 
		getProperties().putValue("ResourceString", value ); 
	}

	/**
	 * Get the device retention mode.
	 * This will return <code>null</code> if the property is not set.
	 * 
	 * @return DeviceRetentionMode  The device retention mode.
	 */	
	public DeviceRetentionMode get_CmDeviceRetentionMode(){
		Integer i = getProperties().getInteger32Value("CmDeviceRetentionMode");
		if (i == null){
			return null;
		}
		return DeviceRetentionMode.getInstanceFromInt(i);
	}
	
	/**
	 * Set the device retention mode.
	 * 
	 * @param value DeviceRetentionMode  The device retention mode.
	 */	
	public void set_CmDeviceRetentionMode(DeviceRetentionMode value){
		if (value == null){
			getProperties().putValue("CmDeviceRetentionMode", (Integer)null);
		}
		else{
			getProperties().putValue("CmDeviceRetentionMode", Integer.valueOf(value.getValue()));
		}
	}
	
	/**
	 * Get whether device holds are used.
	 * This will return <code>null</code> if the property is not set.
	 * 
	 * @return Boolean  The flag.
	 */	
	public Boolean get_CmUseDeviceHolds(){
		return getProperties().getBooleanValue("CmUseDeviceHolds");
	}

	/**
	 * Set whether device holds are used.
	 * 
	 * @param value Boolean  The flag.
	 */	
	public void set_CmUseDeviceHolds(Boolean value){
		getProperties().putValue("CmUseDeviceHolds", value);
	}

}
