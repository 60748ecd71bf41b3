package com.fentanix.apiimpl.core;

import com.fentanix.api.core.Connection;
import com.fentanix.api.security.CmLocalGroupMember;
import com.fentanix.api.security.SecurityPrincipal;
import com.fentanix.api.util.Id;

import java.io.ObjectStreamField;

/**
 * Getter and Setter methods for 
 * properties defined on 
 * CmLocalGroupMember 
 * object.
 */
public class CmLocalGroupMemberImpl extends EngineObjectImpl implements CmLocalGroupMember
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
	 * Constuctor
	 */
		protected CmLocalGroupMemberImpl(Connection connection, String api_ClassNm, ObjectReferenceBase oa)
	{
		// A group member carries only an Id and a principal, both held in the inherited property
		// collection.
		super(connection, api_ClassNm, oa);
	}
	
   public Id get_Id() {
      return (Id)getProperties().getIdValue("Id");
   }
   
   public void set_Id(Id id) {
      getProperties().putValue("Id", id);
      return;
   }
   
   public SecurityPrincipal get_MemberPrincipal() {
      // The cast assumes the stored object implements SecurityPrincipal; no other type is checked
      // for.
      return (SecurityPrincipal)getProperties().getEngineObjectValue("MemberPrincipal");
   }
   
   public void set_MemberPrincipal(SecurityPrincipal memberPrincipal) {
      // The principal must be an EngineObjectImpl, and any other SecurityPrincipal implementation
      // throws a ClassCastException here.
      getProperties().putValue("MemberPrincipal", (EngineObjectImpl)memberPrincipal);
      return;
   }
	
}
