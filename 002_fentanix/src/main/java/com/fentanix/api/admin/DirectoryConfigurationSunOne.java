/*
 * Marks a directory configuration subtype that adds no members of its own.
 */
package com.fentanix.api.admin;

import com.fentanix.api.core.DependentObject;

public interface DirectoryConfigurationSunOne extends DirectoryConfiguration, DependentObject
{
}
