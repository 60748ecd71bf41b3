package com.fentanix.api.admin;

import com.fentanix.api.collection.AccessPermissionList;
import com.fentanix.api.collection.ActiveMarkingList;
import com.fentanix.api.collection.EventSet;
import com.fentanix.api.core.IndependentlyPersistableObject;
import com.fentanix.api.core.RepositoryObject;
import com.fentanix.api.core.Subscribable;
import com.fentanix.api.replication.Replicable;
import com.fentanix.api.util.Id;

import java.util.Date;

/**
 * Defines the properties for the audit disposition policy object.
 *
 */
public interface CmAuditDispositionPolicy
   extends RepositoryObject, Replicable, Subscribable,
           IndependentlyPersistableObject
{
   /**
    * Get "_Creator" property.
    * The user-specified name of the user who created the policy.
    */
	String get_Creator();

   /**
    * Set "_Creator" property.
    * Sets the name of the user who created the object.
    */
	void set_Creator(String creator);

   /**
    * Get "_DateCreated" property.
    * The date and time the policy is created.
    */
	Date get_DateCreated();

   /**
    * Set"_DateCreated" property.
    * Sets the date and time that the audit policy was created.
    */
	void set_DateCreated(Date dateCreated);

   /**
    * Get "_LastModifier" property.
    * The user-specified name of the user who modified the policy.
    */
	String get_LastModifier();

   /**
    * Set "_LastModifier" property.
    * The user-specified name of the user who modified the object.
    */
	void set_LastModifier(String lastModifier);

   /**
    * Get "_DateLastModified" property.
    * The date and time the policy was last modified.
    */
	Date get_DateLastModified();

   /**
    * Set "_DateLastModified" property.
    * Sets the date and time that the policy was last modified.
    */
	void set_DateLastModified(Date dateLastModified);

   /**
    * Get "_Id" property.
    * The GUID assigned to the policy and used within the object store for
    * object identification.
    */
	Id get_Id();

   /**
    * Get "_Name" property.
    * The name of the audit disposition policy object.
    */
	String get_Name();

   /**
    * Get "_AuditedEvents" property.
    * The set of auditing definitions in effect for this policy.
    */
	EventSet get_AuditedEvents();

   /**
    * Get "_Owner" property.
    * The user, group, or role that owns this object.
    */
	String get_Owner();

   /**
    * Set "_Owner" property.
    * Sets the user, group, or role that owns this object.
    */
	void set_Owner(String owner);

   /**
    * Get "_Permissions" property.
    * A list of access permission entries in the access control list of this
    * policy.
    */
	AccessPermissionList get_Permissions();

   /**
    * Set "_Permissions" property.
    * Sets of access permission entries in the access control list of this
    * policy.
    */
	void set_Permissions(AccessPermissionList permissions);

   /**
    * Get "_ActiveMarkings" property.
    * A list of active markings for the policy.
    */
	ActiveMarkingList get_ActiveMarkings();

   /**
    * Get "_DisplayName" property.
    * A human-readable name for the policy object.
    */
	String get_DisplayName();

   /**
    * Set "_DisplayName" property.
    * Sets a human-readable name for the policy object.
    */
	void set_DisplayName(String displayName);

   /**
    * Get "_IsEnabled" property.
    * Specifies whether this policy is active (true) or not (false).
    */
	Boolean get_IsEnabled();

   /**
    * Set "_IsEnabled" property.
    * Sets a flag that indicates whether this policy is active (true) or
    * not (false).
    */
	void set_IsEnabled(Boolean isEnabled);

   /**
    * Get "_DispositionRule" property.
    * The string used to evaluate whether objects are unused.
    */
	String get_DispositionRule();

   /**
    * Set "_DispositionRule" property.
    * Sets the string used to evaluate unused objects.
    */
	void set_DispositionRule(String dispositionRule);

   /**
    * Get "_CompletionWaitInterval" property.
    * The time, in seconds, before disposition processing is retried.
    */
	Integer get_CompletionWaitInterval();

   /**
    * Set "_CompletionWaitInterval" property.
    * Sets the time, in seconds, before disposition processing is retried.
    */
	void set_CompletionWaitInterval(Integer completionWaitInterval);
}
