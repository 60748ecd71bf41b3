/*
 * Gives access to a local group's properties: id, creator and creation date, last modifier and
 * modification date, group name, display name and member list. Each is read or written under a
 * fixed name in the property collection returned by getProperties(), and getters cast the typed
 * lookup result to their declared return type. A separate member map is kept outside that
 * collection, in the inherited internalMembers store under one constant key. That map is set and
 * read only through setInternalMemberList and getInternalMemberList.
 */
package com.fentanix.apiimpl.core;

import com.fentanix.api.collection.CmLocalGroupMemberList;
import com.fentanix.api.core.Connection;
import com.fentanix.api.security.CmLocalGroup;
import com.fentanix.api.util.Id;

import java.io.ObjectStreamField;
import java.util.Date;
import java.util.Map;

/**
 * Getter and Setter methods for 
 * properties defined on 
 * CmLocalGroup
 * object
 */
public class CmLocalGroupImpl extends IndependentlyPersistableObjectImpl implements CmLocalGroup
{
	/**
	 * This array should be initialized only if extra persistent fields
	 * need to be added explicitly.
	 */
	private static final ObjectStreamField[] serialPersistentFields = new ObjectStreamField[0] ;
	
	/**
	 * Change this number if serialPersistentFields is changed.
	 */
	private static final long serialVersionUID = -4846791583317622768L ;	

	/**
	 * Key for the member map in internalMembers; getInternalMemberList and setInternalMemberList
	 * must both use this key, or the getter will not see what the setter stored.
	 */
	private static final String INTRNL_MEMBER_LIST = "MemberList";
	
	/**
	 * Constuctor
	 */
	protected CmLocalGroupImpl(Connection connection, String className, ObjectReferenceBase objRef)
	{
		super(connection, className, objRef);
	}
	
   public Id get_Id() {
      return (Id) getProperties().getIdValue("Id");
   }
   
   public void set_Id(Id id) {
      getProperties().putValue("Id", id);
      return;
   }
   
   public String get_Creator() {
      return (String) getProperties().getStringValue("Creator");
   }
   
   public void set_Creator(String creator) {
      getProperties().putValue("Creator", creator);
      return;
   }
   
   public Date get_DateCreated() {
      return (Date)getProperties().getDateTimeValue("DateCreated");
   }
   
   public void set_DateCreated(Date dateCreated) {
	   getProperties().putValue("DateCreated", dateCreated);
      return;
   }
   
   public String get_LastModifier() {
      return (String) getProperties().getStringValue("LastModifier");
   }
   
   public void set_LastModifier(String lastModifier) {
	   getProperties().putValue("LastModifier", lastModifier);
      return;
   }
   
   public Date get_DateLastModified() {
      return (Date)getProperties().getDateTimeValue("DateLastModified");
   }
   
   public void set_DateLastModified(Date dateLastModified) {
	   getProperties().putValue("DateLastModified", dateLastModified);
      return;
   }
   
   public String get_GroupName() {
      return (String) getProperties().getStringValue("GroupName");
   }
   
   public void set_GroupName(String groupName) {
	   getProperties().putValue("GroupName", groupName);
      return;
   }
   
   public String get_DisplayName() {
      return (String) getProperties().getStringValue("DisplayName");
   }
   
   public void set_DisplayName(String displayName) {
	   getProperties().putValue("DisplayName", displayName);
      return;
   }
   
   public CmLocalGroupMemberList get_GroupMembers() {
      return (CmLocalGroupMemberList) getProperties().getDependentObjectListValue("GroupMembers");
   }
   
   public void set_GroupMembers(CmLocalGroupMemberList groupMembers) {
      getProperties().putValue("GroupMembers", groupMembers);
      return;
   }
   
   public Map getInternalMemberList() {
	   // The stored value is cast to Map, so anything other than a Map put under this key
	   // elsewhere raises ClassCastException here.
	   return (Map)internalMembers.get(INTRNL_MEMBER_LIST);
   }
   
   public void setInternalMemberList(Map memberList) {
      // Writes to internalMembers rather than to getProperties(), so this map is not among the
      // named properties the other accessors handle.
      internalMembers.put(INTRNL_MEMBER_LIST, memberList);
   }
	
}
