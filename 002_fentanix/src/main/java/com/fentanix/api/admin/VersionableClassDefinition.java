package com.fentanix.api.admin;

import com.fentanix.api.core.RepositoryObject;

/**
 * The VersionableClassDefinition interface represents the definition of a class whose objects
 * support multiple versions.
 */
public interface VersionableClassDefinition extends RepositoryObject, ReplicableClassDefinition
{
}
