package com.fentanix.api.admin;

import com.fentanix.api.core.DependentObject;

/**
 * <p>Represents directory configuration properties about Connections.</p>
 * @superclass DirectoryConfiguration
 * @interface DependentObject
 */
public interface CmDirectoryConfigurationConnections extends DirectoryConfiguration, DependentObject
{
}
