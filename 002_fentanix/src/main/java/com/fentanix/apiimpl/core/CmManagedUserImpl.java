/*
 * Exposes a managed user's properties as typed reads and writes of named entries in the property
 * collection returned by getProperties(). These are the id, creator, last modifier, email, display
 * name, realm and status, plus the dates of creation, last change and confirmation. Most accessors
 * pass values straight through. The realm is stored as an engine object, and the status as a
 * 32-bit integer that is mapped to and from a ManagedUserStatus constant. No accessor depends on
 * another, so they can be called in any order.
 */
package com.fentanix.apiimpl.core;

import com.fentanix.api.constants.ManagedUserStatus;
import com.fentanix.api.core.Connection;
import com.fentanix.api.security.CmManagedUser;
import com.fentanix.api.security.Realm;
import com.fentanix.api.util.Id;

import java.io.ObjectStreamField;
import java.util.Date;

/**
 * Getter and Setter methods for 
 * properties defined on 
 * CmManagedUser
 * object
 */
public class CmManagedUserImpl extends IndependentlyPersistableObjectImpl implements CmManagedUser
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
	 * Constructor
	 */
    protected CmManagedUserImpl(Connection connection, String api_ClassNm, ObjectReferenceBase oa)
	{
		super(connection, api_ClassNm, oa);
	}
	
   public Id get_Id() {
      return (Id)getProperties().getIdValue("Id");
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
   
   public String get_Email() {
      return (String) getProperties().getStringValue("Email");
   }
   
   public void set_Email(String email) {
      getProperties().putValue("Email", email);
      return;
   }
   
   public String get_DisplayName() {
      return (String) getProperties().getStringValue("DisplayName");
   }
   
   public void set_DisplayName(String displayName) {
      getProperties().putValue("DisplayName", displayName);
      return;
   }
   
   public Realm get_Realm() {
      // The stored engine object is cast to Realm, so a value of another type stored under Realm
      // fails here with ClassCastException.
      return (Realm)getProperties().getEngineObjectValue("Realm");
   }
   
   public void set_Realm(Realm realm) {
      // The cast to EngineObjectImpl selects that putValue overload, so a Realm implementation
      // that is not an EngineObjectImpl raises ClassCastException. A null realm passes the cast
      // and is written as null.
      getProperties().putValue("Realm", (EngineObjectImpl)realm);
      return;
   }
   
   public ManagedUserStatus get_ManagedUserStatus() {
      ManagedUserStatus managedUserStatusToRet = null;
      Integer myInt = getProperties().getInteger32Value("ManagedUserStatus");      
      // A null stored status returns null before getInstanceFromInt is reached.
      if(myInt == null){
    	  return managedUserStatusToRet;
      }
      managedUserStatusToRet = ManagedUserStatus.getInstanceFromInt(myInt);
      return managedUserStatusToRet;
   }
   
   public void set_ManagedUserStatus(ManagedUserStatus managedUserStatus) {
	   if(managedUserStatus == null){
		   // Casting null to Integer picks the same putValue overload used for a set status,
		   // keeping the property integer-typed. For example, a status whose getValue() is 2 is
		   // stored as 2 and read back through getInstanceFromInt(2).
		   getProperties().putValue("ManagedUserStatus", ((Integer)null));
	   }else{
		   getProperties().putValue("ManagedUserStatus", managedUserStatus.getValue());
	   }
      return;
   }
   
   public Date get_DateConfirmed() {
      return (Date)getProperties().getDateTimeValue("DateConfirmed");
   }
   
   public void set_DateConfirmed(Date dateConfirmed) {
      getProperties().putValue("DateConfirmed", dateConfirmed);
      return;
   }
	
}
