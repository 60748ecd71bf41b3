/*
 * Adds one string property, PoolAddress, to the site settings inherited from SiteSettingsImpl,
 * stored in this object's property collection under the same key the Centera device class uses.
 */
package com.fentanix.apiimpl.core;

import com.fentanix.api.admin.CenteraSiteSettings;
import com.fentanix.api.core.Connection;

import java.io.ObjectStreamField;

/**
 * Centera Site Settings implementation.
 */
public class CenteraSiteSettingsImpl extends SiteSettingsImpl implements CenteraSiteSettings
{
	/**
	 * Empty, so default serialization writes no fields declared in this class.
	 */
	private static final ObjectStreamField[] serialPersistentFields = new ObjectStreamField[0];
	private static final long serialVersionUID = -4846791583317622768L;

	/**
	 * RepositoryObject - Default Constructor.
	 */
	protected CenteraSiteSettingsImpl(Connection connection, String className,
			ObjectReferenceBase oa) 
	{
		super(connection, className, oa);
	}



	//---------------------Centera Site Settings------------------------

	// Property PoolAddress

	public String get_PoolAddress() {
    	return getProperties().getStringValue("PoolAddress");
    }

    public void set_PoolAddress(String PoolAddress) {
    	getProperties().putValue("PoolAddress", PoolAddress);
    }

}
