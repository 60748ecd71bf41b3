package com.fentanix.api.security;

import com.fentanix.api.core.IndependentObject;

/**
 * SecurityPrincipal is the base type for interfaces
 * that represent users and groups.
 */
public interface SecurityPrincipal extends IndependentObject {
}
