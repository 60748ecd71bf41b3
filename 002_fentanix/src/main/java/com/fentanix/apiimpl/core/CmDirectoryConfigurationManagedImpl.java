package com.fentanix.apiimpl.core;

import com.fentanix.api.admin.CmDirectoryConfigurationManaged;
import com.fentanix.api.collection.CmIdentityRuleList;
import com.fentanix.api.core.Connection;

import java.io.ObjectStreamField;

/**
 *  Getter and Setter methods for 
 *  properties defined on 
 *  CmDirectoryConfigurationManaged
 *  object
 */
public class CmDirectoryConfigurationManagedImpl extends DirectoryConfigurationImpl implements CmDirectoryConfigurationManaged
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
   protected CmDirectoryConfigurationManagedImpl(Connection connection, String api_ClassNm, ObjectReferenceBase oa)
	{
		super(connection, api_ClassNm, oa);
	}
 
	public Integer get_UnconfirmedUserCleanupIntervalDays() 
	{
		// Returns an Integer rather than an int, so a property with no value comes back as null,
		// and callers must check for null before unboxing.
		return getProperties().getInteger32Value("UnconfirmedUserCleanupIntervalDays");
	}
	
	public void set_UnconfirmedUserCleanupIntervalDays(Integer myInt)
	{
		// A null argument is passed straight through, so this setter can clear the interval.
		getProperties().putValue("UnconfirmedUserCleanupIntervalDays", myInt);
		return;
	}

	public CmIdentityRuleList get_IdentityRules() 
	{
		// The cast assumes the dependent list stored under "IdentityRules" is a
		// CmIdentityRuleList.
		return (CmIdentityRuleList)getProperties().getDependentObjectListValue("IdentityRules");
	}
   
	public void set_IdentityRules(CmIdentityRuleList idRuleListVal)
	{
		// The list is stored as the caller passed it, so the caller's list and this property share
		// one instance.
		getProperties().putValue("IdentityRules", idRuleListVal);
		return;
	}
	
}
