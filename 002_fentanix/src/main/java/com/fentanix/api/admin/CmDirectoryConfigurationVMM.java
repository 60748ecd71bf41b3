package com.fentanix.api.admin;

import com.fentanix.api.core.DependentObject;

/**
 * <p>Represents directory configuration properties about VMM.</p>
 * @superclass DirectoryConfiguration
 * @interface DependentObject
 */
public interface CmDirectoryConfigurationVMM extends DirectoryConfiguration, DependentObject
{
}
