/*
 * Declares a persistable repository object type that combines replication, subscription and
 * independent persistence with audit metadata. Creator, creation date, last modifier and
 * modification date each have a getter and a setter, as do owner and permissions. Id, name,
 * audited events, active markings and the deletion flag are read-only here.
 */
package com.fentanix.api.core;

import com.fentanix.api.collection.AccessPermissionList;
import com.fentanix.api.collection.ActiveMarkingList;
import com.fentanix.api.collection.EventSet;
import com.fentanix.api.replication.Replicable;
import com.fentanix.api.util.Id;

import java.util.Date;

public abstract interface CmAbstractPersistable
  extends RepositoryObject, Replicable, Subscribable, IndependentlyPersistableObject
{
  public abstract String get_Creator(); public abstract void set_Creator(String _Creator); public abstract Date get_DateCreated();
  
  public abstract void set_DateCreated(Date _DateCreated);
  
  public abstract String get_LastModifier();
  
  public abstract void set_LastModifier(String _LastModifier);
  
  public abstract Date get_DateLastModified();
  
  public abstract void set_DateLastModified(Date _DateLastModified);
  
  public abstract Id get_Id();
  
  public abstract String get_Name();
  
  public abstract EventSet get_AuditedEvents();
  
  public abstract String get_Owner(); public abstract void set_Owner(String _Owner);
  
  public abstract AccessPermissionList get_Permissions(); public abstract void set_Permissions(AccessPermissionList _Permissions);
  
  public abstract ActiveMarkingList get_ActiveMarkings();
  
  public abstract Boolean get_CmIsMarkedForDeletion();
  
  /**
   * Takes the target class as a String. Its result and side effects are left to implementations.
   */
  public abstract void changeClass(String paramString);
}
