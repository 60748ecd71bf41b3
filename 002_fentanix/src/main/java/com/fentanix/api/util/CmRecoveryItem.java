/*
 * Declares an entry of a CmRecoveryBin with the same audit, owner, permission and marking
 * accessors as the bin. It adds a settable link to its bin and to a Subscribable original object,
 * read-only Original* values and a recover action.
 */
package com.fentanix.api.util;

import com.fentanix.api.collection.AccessPermissionList;
import com.fentanix.api.collection.ActiveMarkingList;
import com.fentanix.api.collection.EventSet;
import com.fentanix.api.core.IndependentlyPersistableObject;
import com.fentanix.api.core.RepositoryObject;
import com.fentanix.api.core.Subscribable;

import java.util.Date;

public interface CmRecoveryItem extends RepositoryObject, Subscribable, IndependentlyPersistableObject {

	public String get_Creator();
	public void set_Creator(String creator);
	public Date get_DateCreated();
	public void set_DateCreated(Date dateCreated);
	public String get_LastModifier();
	public void set_LastModifier(String lastModifier);
	public Date get_DateLastModified();
	public void set_DateLastModified(Date dateLastModified);
	public Id get_Id();
	public EventSet get_AuditedEvents();
	public String get_Owner();
	public void set_Owner(String owner);
	public AccessPermissionList get_Permissions();
	public void set_Permissions(AccessPermissionList permissions);
	public ActiveMarkingList get_ActiveMarkings();
	public CmRecoveryBin get_RecoveryBin();
	public void set_RecoveryBin(CmRecoveryBin recoveryBin);
	/**
	 * Boxed Boolean, so a caller must allow for null besides true and false.
	 */
	public Boolean get_InheritRecoveryBinPermissions();
	public void set_InheritRecoveryBinPermissions(Boolean inheritRecoveryBinPermissions);
	/**
	 * Typed as Subscribable, the shared supertype, so any subscribable object can be set here.
	 */
	public Subscribable get_OriginalObject();
	public void set_OriginalObject(Subscribable originalObject);
	/**
	 * Boxed Integer with no setter; unboxing a null into an int throws NullPointerException.
	 */
	public Integer get_RecoverableObjectsCount();
	/**
	 * None of the Original* values has a setter, so they are read-only through this interface.
	 */
	public Id get_OriginalId();
	public Id get_OriginalClassId();
	public String get_OriginalName();
	public String get_OriginalCreator();
	public Date get_OriginalDateCreated();
	public String get_OriginalLastModifier();
	public Date get_OriginalDateLastModified();

	public void changeClass(String symbolicName);
	/**
	 * Takes no arguments and returns nothing, so callers learn its outcome only from object state
	 * or an exception.
	 */
	public void recover();
}
