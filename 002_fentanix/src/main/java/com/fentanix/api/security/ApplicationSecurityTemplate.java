package com.fentanix.api.security;

import com.fentanix.api.core.DependentObject;
import com.fentanix.api.core.RepositoryObject;

/**
 * Represents an application security template.
 *
 */
public interface ApplicationSecurityTemplate 
	extends RepositoryObject, SecurityTemplate, DependentObject 
{

}
