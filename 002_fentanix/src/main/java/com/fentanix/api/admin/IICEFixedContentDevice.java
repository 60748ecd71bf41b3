/*
 * Extends FixedContentDevice with the fields this device kind needs, all as get/set pairs. These
 * are a source repository name, CFS credentials, lock-down principal settings and an exception
 * list, federation data source names, CFS naming settings, an update-priority flag and a
 * configuration server URL.
 */
package com.fentanix.api.admin;

import com.fentanix.api.collection.StringList;

public interface IICEFixedContentDevice extends FixedContentDevice
{
	public String get_SourceRepositoryName();
	
	public void set_SourceRepositoryName(String _SourceRepositoryName);
	
	public String get_CFSUserName();
	
	public void set_CFSUserName(String _CFSUserName);
	
	/**
	 * The password is carried as a byte array rather than a String, and is paired with the user
	 * name from get_CFSUserName.
	 */
	public byte[] get_CFSPassword();
	
	public void set_CFSPassword(byte[] _CFSPassword);
	
	public String get_LockDownPrincipal();
	
	public void set_LockDownPrincipal(String _LockDownPrincipal);
	
	/**
	 * The principal type is a boxed Integer kept next to the String principal, so it may be null
	 * when unset.
	 */
	public Integer get_LockDownPrincipalType();
	
	public void set_LockDownPrincipalType(Integer _LockDownPrincipalType);
	
	public StringList get_LockDownExceptionList();
	
	public void set_LockDownExceptionList(StringList _LockDownExceptionList);
	
	public String get_FederationJNDIDataSource();
	
	public void set_FederationJNDIDataSource(String _FederationJNDIDataSource);
	
	public String get_FederationJNDIXADataSource();
	
	public void set_FederationJNDIXADataSource(String _FederationJNDIXADataSource);
	
	public String get_CFSNamingFactoryInitial();
	
	public void set_CFSNamingFactoryInitial(String _CFSNamingFactoryInitial);
	
	public String get_CFSNamingProviderURL();
	
	public void set_CFSNamingProviderURL(String _CFSNamingProviderURL);
	
	public Boolean get_FederationUpdateHasPriority();
	
	public void set_FederationUpdateHasPriority(Boolean _FederationUpdateHasPriority);
	
	public String get_IICEConfigurationServerURL();
	
	public void set_IICEConfigurationServerURL(String _IICEConfigurationServerURL);
}
