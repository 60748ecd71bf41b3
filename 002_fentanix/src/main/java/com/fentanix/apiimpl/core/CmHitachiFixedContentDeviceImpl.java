/*
 * Maps the connection, storage and credential settings of a fixed content device subclass onto
 * named entries in the property collection from getProperties(). Plain values pass straight
 * through. The DirectoryStructure enum is stored as its integer value and turned back into a
 * constant with getInstanceFromInt on read. The password can be set either as raw bytes or as a
 * string passed through Encryption.encrypt, and both land under the same HcpPassword name.
 */
package com.fentanix.apiimpl.core;

import com.fentanix.api.admin.CmHitachiFixedContentDevice;
import com.fentanix.api.constants.DirectoryStructure;
import com.fentanix.api.core.Connection;
import com.fentanix.api.util.Encryption;

import java.io.ObjectStreamField;

public class CmHitachiFixedContentDeviceImpl extends FixedContentDeviceImpl
											 implements CmHitachiFixedContentDevice
{

	private static final long serialVersionUID = -4846791583317622768L;

	// This class declares no serializable fields of its own.
	private static final ObjectStreamField[] serialPersistentFields={};

	protected CmHitachiFixedContentDeviceImpl(Connection CONN, 
											  String PARENT_CLASS_NAME, 
											  ObjectReferenceBase OBJECT_REF) 
	{
		super(CONN, PARENT_CLASS_NAME, OBJECT_REF);
	}

	public String get_HcpNamespaceUrl()
	{
		return getProperties().getStringValue("HcpNamespaceUrl");
	}

	public void set_HcpNamespaceUrl(String HcpNamespaceUrl)
	{
		getProperties().putValue("HcpNamespaceUrl", HcpNamespaceUrl);
	}

	/**
	 * Null means no value is stored and is returned as null rather than passed to
	 * getInstanceFromInt. For example, a constant whose getValue() is 2 is stored as 2 and read
	 * back through getInstanceFromInt(2).
	 */
	public DirectoryStructure get_DirectoryStructure()
	{
		Integer integerValue = getProperties().getInteger32Value("DirectoryStructure");
		if(integerValue == null)
		{
			return null;
		}
		return DirectoryStructure.getInstanceFromInt(integerValue);
	}

	public void set_DirectoryStructure(DirectoryStructure DirectoryStructure)
	{
		if(DirectoryStructure == null) 
		{ 
			// The cast makes the call choose the Integer overload of putValue, since a bare null
			// would match several overloads and not compile; it stores null for the structure.
			getProperties().putValue("DirectoryStructure", (Integer)null);
		}
		else 
		{ 
			getProperties().putValue("DirectoryStructure", new Integer(DirectoryStructure.getValue()));
		}
	}

	public String get_HcpUser()
	{
		return getProperties().getStringValue("HcpUser");
	}

	public void set_HcpUser(String HcpUser)
	{
		getProperties().putValue("HcpUser", HcpUser);
	}

	public byte[] get_HcpPassword()
	{
		// The binary value comes back as a general object and is cast to byte[].
		return (byte[])getProperties().getBinaryValue("HcpPassword");
	}

	public void set_HcpPassword(byte[] HcpPassword)
	{
		getProperties().putValue("HcpPassword", HcpPassword);
	}

	public Integer get_HcpMaxConnections()
	{
		return getProperties().getInteger32Value("HcpMaxConnections");
	}

	public void set_HcpMaxConnections(Integer HcpMaxConnections)
	{
		getProperties().putValue("HcpMaxConnections", HcpMaxConnections);
	}

	public String get_HcpDirectoryPath()
	{
		return getProperties().getStringValue("HcpDirectoryPath");
	}

	public void set_HcpDirectoryPath(String HcpDirectoryPath)
	{
		getProperties().putValue("HcpDirectoryPath", HcpDirectoryPath);
	}

	/**
	 * Overloads the byte[] setter and writes the same HcpPassword name, so whichever of the two
	 * runs last decides the stored value. The string is not stored as given but as the result of
	 * Encryption.encrypt called with this object.
	 */
	public void set_HcpPassword(String HcpPassword)
	{
		getProperties().putValue("HcpPassword", Encryption.encrypt(this, HcpPassword));
	}


}
