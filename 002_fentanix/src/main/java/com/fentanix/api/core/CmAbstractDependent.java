/*
 * Declares a dependent repository object type whose only own member returns its Id.
 */
package com.fentanix.api.core;

import com.fentanix.api.util.Id;

public abstract interface CmAbstractDependent extends RepositoryObject, EngineObject, DependentObject {
	public abstract Id get_Id();
}
