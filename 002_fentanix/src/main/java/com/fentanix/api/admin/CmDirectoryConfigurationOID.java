package com.fentanix.api.admin;

import com.fentanix.api.core.DependentObject;

/**
 * Directory configuration for Oracle Internet Directory.
 * This object extends the DirectoryConfiguration class to include parameters specific to
 * accessing an Oracle Internet Directory.
 *
 */
public interface CmDirectoryConfigurationOID
   extends DirectoryConfiguration, DependentObject

{
}
