package com.fentanix.api.admin;

import com.fentanix.api.core.RepositoryObject;

/**
 * <p>Represents an interface for all FileNet P8 repository classes that are defined as dependent object types.</p>
 * @superclass RepositoryObject
 * @interface ClassDefinition
 */
public interface CmDependentClassDefinition extends RepositoryObject, ClassDefinition
{
}
