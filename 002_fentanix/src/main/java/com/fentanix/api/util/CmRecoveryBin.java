/*
 * Declares a recovery bin as a repository object that is also subscribable and independently
 * persistable. It has paired getters and setters for creator, dates, last modifier, owner,
 * permissions and display name, and read-only access to its Id, audited events, active markings
 * and a CmRecoveryItemSet.
 */
package com.fentanix.api.util;

import com.fentanix.api.collection.AccessPermissionList;
import com.fentanix.api.collection.ActiveMarkingList;
import com.fentanix.api.collection.CmRecoveryItemSet;
import com.fentanix.api.collection.EventSet;
import com.fentanix.api.core.IndependentlyPersistableObject;
import com.fentanix.api.core.RepositoryObject;
import com.fentanix.api.core.Subscribable;

import java.util.Date;

public interface CmRecoveryBin extends RepositoryObject, Subscribable, IndependentlyPersistableObject {

	public String get_Creator();
	public void set_Creator(String creator);
	public Date get_DateCreated();
	public void set_DateCreated(Date dateCreated);
	public String get_LastModifier();
	public void set_LastModifier(String lastModifier);
	public Date get_DateLastModified();
	public void set_DateLastModified(Date dateLastModified);
	/**
	 * Id, AuditedEvents and ActiveMarkings have getters only, so this interface gives no way to
	 * replace them.
	 */
	public Id get_Id();
	public EventSet get_AuditedEvents();
	public String get_Owner();
	public void set_Owner(String owner);
	public AccessPermissionList get_Permissions();
	public void set_Permissions(AccessPermissionList permissions);
	public ActiveMarkingList get_ActiveMarkings();
	public String get_DisplayName();
	public void set_DisplayName(String displayName);
	/**
	 * Read-only set; each element's CmRecoveryItem.get_RecoveryBin returns this bin's type, giving
	 * a link in both directions.
	 */
	public CmRecoveryItemSet get_RecoveryItems();

	/**
	 * The target class is named by a symbolic-name String, not by an Id.
	 */
	public void changeClass(String symbolicName);
}
