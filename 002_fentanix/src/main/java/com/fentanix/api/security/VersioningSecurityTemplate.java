package com.fentanix.api.security;

import com.fentanix.api.core.DependentObject;
import com.fentanix.api.core.RepositoryObject;

/**
 * Represents a security template that is applied to document versions.
 *
 */
public interface VersioningSecurityTemplate 
	extends RepositoryObject, SecurityTemplate, DependentObject 
{

}
