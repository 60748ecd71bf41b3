package com.fentanix.api.admin;

import com.fentanix.api.constants.SCIMServiceType;
import com.fentanix.api.core.DependentObject;

/**
Specifies SCIM (System for Cross-domain Identity Management) server configuration details. 
The Directory property of an CmLDAPConfiguration instance points to an instance of this object.
*/
public interface CmDirectoryConfigurationSCIM
 extends DirectoryConfiguration,DependentObject
{
  /** The service URL context path for the SCIM ( System for Cross-domain Identity Management ) service endpoint. */
  public String get_SCIMContextPath();
  /**
   * Path part only; the full service URL is built elsewhere.
   */
  public void set_SCIMContextPath(String scimContextPath);

  /** The service URL for the SCIM ( System for Cross-domain Identity Management ) User authentication. */
  public String get_SCIMAuthenticationURL();
  /**
   * Authentication endpoint kept separate from the context path above.
   */
  public void set_SCIMAuthenticationURL(String scimAuthenticationURL);

  /** The User attribute values that are used as the Distinguished Name of the entry for the User. */
  public String get_UserDNAttribute();
  /**
   * Attribute name read from user entries to form their distinguished names.
   */
  public void set_UserDNAttribute(String userDNAttribute);

  /** The Group attribute values that are used as the Distinguished Name of the entry for the Group. */
  public String get_GroupDNAttribute();
  /**
   * Group counterpart of the user DN attribute; the two can differ.
   */
  public void set_GroupDNAttribute(String groupDNAttribute);

  /** The SCIM ( System for Cross-domain Identity Management ) service to configure. */
  public SCIMServiceType get_SCIMServiceType();
  /**
   * Enum value picking which SCIM service these settings target.
   */
  public void set_SCIMServiceType(SCIMServiceType scimServiceType);

  /** The Allow Email/UPN From Short logon names for a SCIM service */
  public Boolean get_AllowEmailOrUPNShortNames();
  /**
   * Nullable Boolean, so unset is distinct from false.
   */
  public void set_AllowEmailOrUPNShortNames(Boolean allowEmailOrUPNShortNames);

}
