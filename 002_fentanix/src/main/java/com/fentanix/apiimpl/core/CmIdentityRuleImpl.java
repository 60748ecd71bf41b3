/*
 * Exposes the Id, IdentityRuleType and EmailSuffix properties of an identity rule by reading and
 * writing named entries in the property collection returned by getProperties(). The rule type is
 * stored there as a 32-bit integer and converted to and from an IdentityRuleType constant on each
 * access. Id and EmailSuffix pass through unchanged.
 */
package com.fentanix.apiimpl.core;

import com.fentanix.api.admin.CmIdentityRule;
import com.fentanix.api.constants.IdentityRuleType;
import com.fentanix.api.core.Connection;
import com.fentanix.api.util.Id;

import java.io.ObjectStreamField;

/**
 * Getter and Setter methods for 
 * properties defined on 
 * CmIdentityRule object
 */
public class CmIdentityRuleImpl extends EngineObjectImpl implements CmIdentityRule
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

	protected CmIdentityRuleImpl(Connection connection, String api_ClassNm, ObjectReferenceBase oa)
	{
		super(connection, api_ClassNm, oa);
	}
	
	public Id get_Id()
	{
		return ((Id)getProperties().getIdValue("Id"));
	}
	
	public void set_Id(Id id)
	{
		getProperties().putValue("Id", id);
		return;
	}

	public IdentityRuleType get_IdentityRuleType() 
	{
		IdentityRuleType idRuleTypeToRet = null;
		// A missing or null stored value makes the getter return null without calling
		// getInstanceFromInt.
		Integer myInt = (getProperties().getInteger32Value("IdentityRuleType"));
		if(myInt == null){
			return idRuleTypeToRet;
		}	
		idRuleTypeToRet = IdentityRuleType.getInstanceFromInt(myInt);
		return idRuleTypeToRet;
		
	}
	
	public void set_IdentityRuleType(IdentityRuleType idRuleType)
	{
		if(idRuleType == null){
			// Casting null to Integer selects the same putValue overload used for a set type, so
			// the property stays integer-typed when it is cleared.
			getProperties().putValue("IdentityRuleType", ((Integer)null));
		}else{
			getProperties().putValue("IdentityRuleType", idRuleType.getValue());
		}	
		return;
	}
	
	public String get_EmailSuffix() 
	{
		return ((String)getProperties().getStringValue("EmailSuffix"));
	}
	
	public void set_EmailSuffix(String emailSuffix)
	{
		getProperties().putValue("EmailSuffix", emailSuffix);
		return;
	}
}
