package com.fentanix.api.admin;

import com.fentanix.api.core.RepositoryObject;

/**
 * <p>Represents a class definition for conversion settings.</p>
 * @superclass RepositoryObject
 * @interface ReplicableClassDefinition
 */
public interface CmConversionSettingsClassDefinition extends RepositoryObject, ReplicableClassDefinition
{
}
