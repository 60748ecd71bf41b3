/*
 * Declares a persistable domain configuration record that holds audit fields, service account
 * credentials and server lists, with a host name and port for a master admin server.
 */
package com.fentanix.api.admin;

import com.fentanix.api.collection.StringList;
import com.fentanix.api.core.IndependentlyPersistableObject;
import com.fentanix.api.util.Id;

import java.util.Date;

public interface VerityDomainConfiguration extends IndependentlyPersistableObject
{
	public String get_Creator();
	public void set_Creator(String Creator);
	public Date get_DateCreated();
	public void set_DateCreated(Date DateCreated);
	public String get_LastModifier();
	public void set_LastModifier(String LastModifier);
	public Date get_DateLastModified();
	public void set_DateLastModified(Date DateLastModified);
	/**
	 * The id has a getter but no setter, unlike the audit and account fields around it.
	 */
	public Id get_Id();
	public String get_UserName();
	public void set_UserName(String UserName);
	/**
	 * The password is typed as a byte array rather than a String.
	 */
	public byte[] get_UserPassword();
	public void set_UserPassword(byte[] UserPassword);
	public String get_UserDomain();
	public void set_UserDomain(String UserDomain);
	public String get_UserGroup();
	public void set_UserGroup(String UserGroup);
	/**
	 * The three server lists have getters but no setters, so this interface offers no way to
	 * replace a whole list.
	 */
	public StringList get_VeritySearchServers();
	public StringList get_VerityIndexServers();
	public StringList get_VerityBrokers();
	public String get_VerityMasterAdminServerHostname();
	public void set_VerityMasterAdminServerHostname(String VerityMasterAdminServerHostname);
	/**
	 * Integer rather than int, so the type allows a null port.
	 */
	public Integer get_VerityMasterAdminServerPort();
	public void set_VerityMasterAdminServerPort(Integer VerityMasterAdminServerPort);
}
