/*
 * Maps the settings of a SCIM directory connection onto the property collection inherited from
 * DirectoryConfigurationImpl. String and Boolean properties pass straight through. The service
 * type is kept as an Integer and converted to and from a SCIMServiceType constant on every access.
 */
package com.fentanix.apiimpl.core;

import com.fentanix.api.constants.SCIMServiceType;
import com.fentanix.api.core.Connection;

import java.io.ObjectStreamField;

public class CmDirectoryConfigurationSCIMImpl extends DirectoryConfigurationImpl implements
		com.fentanix.api.admin.CmDirectoryConfigurationSCIM {

	private static final long serialVersionUID = -4846791583317622768L;

	/**
	 * An empty serialPersistentFields means this class adds no fields of its own to Java
	 * serialization.
	 */
	private static final ObjectStreamField[] serialPersistentFields = {};
	
	protected CmDirectoryConfigurationSCIMImpl(Connection con, String classDescriptiveText, ObjectReferenceBase objectRef){
		super(con, classDescriptiveText, objectRef );
	}
	
	@Override
	public String get_SCIMContextPath() {
		return getProperties().getStringValue("SCIMContextPath");
	}

	@Override
	public void set_SCIMContextPath(String scimContextPath) {
		getProperties().putValue("SCIMContextPath", scimContextPath);
	}

	@Override
	public String get_SCIMAuthenticationURL() {
		return getProperties().getStringValue("SCIMAuthenticationURL");
	}

	@Override
	public void set_SCIMAuthenticationURL(String scimAuthenticationURL) {
		getProperties().putValue("SCIMAuthenticationURL", scimAuthenticationURL);
	}

	@Override
	public String get_UserDNAttribute() {
		return getProperties().getStringValue("UserDNAttribute");
	}

	@Override
	public void set_UserDNAttribute(String userDNAttribute) {
		getProperties().putValue("UserDNAttribute", userDNAttribute);
	}

	@Override
	public String get_GroupDNAttribute() {
		return getProperties().getStringValue("GroupDNAttribute");
	}

	@Override
	public void set_GroupDNAttribute(String groupDNAttribute) {
		getProperties().putValue("GroupDNAttribute", groupDNAttribute);
	}

	@Override
	public SCIMServiceType get_SCIMServiceType() {
		// The stored integer is read first; null maps to null, otherwise getInstanceFromInt turns
		// the number back into a constant, so a stored 2 becomes the constant whose getValue() is
		// 2.
		Integer i = getProperties().getInteger32Value("SCIMServiceType");
		if (null == i)
			return null;
		return SCIMServiceType.getInstanceFromInt(i.intValue());
	}

	@Override
	public void set_SCIMServiceType(SCIMServiceType scimServiceType) {
		// A null type is written as a null cast to Integer, which selects the Integer overload of
		// putValue. Otherwise getValue() supplies the number, so get_SCIMServiceType returns the
		// same constant after a round trip.
		if ( null == scimServiceType )
			getProperties().putValue("SCIMServiceType", (Integer) null);
		else
			getProperties().putValue("SCIMServiceType", Integer.valueOf(scimServiceType.getValue()));
	}

	@Override
	public Boolean get_AllowEmailOrUPNShortNames() {
		return getProperties().getBooleanValue("AllowEmailOrUPNShortNames");
	}

	@Override
	public void set_AllowEmailOrUPNShortNames(Boolean allowEmailOrUPNShortNames) {
		getProperties().putValue("AllowEmailOrUPNShortNames", allowEmailOrUPNShortNames);
	}
	
	
}
