package com.fentanix.api.admin;

import com.fentanix.api.core.RepositoryObject;

/**
 *This interface defines a subclass of the ClassDefinition interface.
 */
public interface EventClassDefinition extends RepositoryObject, ClassDefinition
{
}
