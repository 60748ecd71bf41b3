/*
 * Adds managed-directory settings on top of DirectoryConfigurationImpl: two intervals counted in
 * days and a list of identity rules. Each is read and written as a named entry in the inherited
 * property collection through getProperties().
 */
package com.fentanix.apiimpl.core;

import com.fentanix.api.collection.CmIdentityRuleList;
import com.fentanix.api.core.Connection;

import java.io.ObjectStreamField;

/**
 * <p>
 * The DirectoryConfigurationManaged (global configuration) class contains 
 * configuration information about a managed directory server.
 * </p> 
 */
public class CmDirectoryConfigurationManagedImpl extends DirectoryConfigurationImpl implements
		com.fentanix.api.admin.CmDirectoryConfigurationManaged {

	private static final long serialVersionUID = -4846791583317622768L;

	/**
	 * An empty serialPersistentFields means this class adds no fields to Java serialization.
	 */
	private static final ObjectStreamField[] serialPersistentFields = {};
	
	protected CmDirectoryConfigurationManagedImpl(Connection con, String classDescriptiveText, ObjectReferenceBase objectRef){
		super(con, classDescriptiveText, objectRef );
	}
	
	@Override
	public Integer get_UnconfirmedUserCleanupIntervalDays() {
		return getProperties().getInteger32Value("UnconfirmedUserCleanupIntervalDays");
	}

	@Override
	public void set_UnconfirmedUserCleanupIntervalDays(
			Integer unconfirmedUserCleanupIntervalDays) {
		getProperties().putValue("UnconfirmedUserCleanupIntervalDays", unconfirmedUserCleanupIntervalDays);
	}

	@Override
	public CmIdentityRuleList get_IdentityRules() {
		// The dependent object list is cast to CmIdentityRuleList, so a stored list of any other
		// type makes this getter throw ClassCastException.
		return (CmIdentityRuleList) getProperties().getDependentObjectListValue("IdentityRules");
	}

	@Override
	public void set_IdentityRules(CmIdentityRuleList identityRules) {
		getProperties().putValue("IdentityRules", identityRules);
	}

	@Override
	public Integer get_InactiveUserDisablementIntervalDays() {
		// The result is an Integer; if it is null, unboxing it into an int throws
		// NullPointerException.
		return getProperties().getInteger32Value("InactiveUserDisablementIntervalDays");
	}

	@Override
	public void set_InactiveUserDisablementIntervalDays(
			Integer inactiveUserDisablementIntervalDays) {
		getProperties().putValue("InactiveUserDisablementIntervalDays", inactiveUserDisablementIntervalDays);
	}
}
