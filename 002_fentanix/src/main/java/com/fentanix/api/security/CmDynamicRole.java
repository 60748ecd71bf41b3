package com.fentanix.api.security;

import com.fentanix.api.core.RepositoryObject;

/**
 * The CmDynamicRole interface is the representation in the Java API of membership in a dynamic role.
 */
public interface CmDynamicRole extends RepositoryObject, CmRole{
}
