package com.fentanix.api.admin;

import com.fentanix.api.core.DependentObject;

/**
 * <p>Represents directory configuration properties about RadiantOne.</p>
 * @superclass DirectoryConfiguration
 * @interface DependentObject
 */
public interface CmDirectoryConfigurationRadiantOne extends DirectoryConfiguration, DependentObject
{
}
