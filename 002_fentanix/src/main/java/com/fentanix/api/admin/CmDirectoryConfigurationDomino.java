package com.fentanix.api.admin;

import com.fentanix.api.core.DependentObject;

/**
 * Directory configuration for Lotus Domino Directory Server.
 * This object extends the DirectoryConfiguration class to include parameters specific
 * to accessing a Notes Domino directory.
 *
 */
public interface CmDirectoryConfigurationDomino
   extends DirectoryConfiguration, DependentObject
{
}
