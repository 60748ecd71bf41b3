/*
 * Binds a dynamic role object to its connection, class name and object reference, adding no
 * properties, so all of its state and behavior come from CmRoleImpl.
 */
package com.fentanix.apiimpl.core;

import com.fentanix.api.core.Connection;
import com.fentanix.api.core.RepositoryObject;
import com.fentanix.api.security.CmDynamicRole;

import java.io.ObjectStreamField;

/**
 * CmDynamicRoleImpl
 *
 */
public class CmDynamicRoleImpl extends CmRoleImpl implements
		RepositoryObject, CmDynamicRole {

	private static final ObjectStreamField[] serialPersistentFields = new ObjectStreamField[] {};

	private static final long serialVersionUID = -4846791583317622768L;

	//instance construction
    protected CmDynamicRoleImpl(
        Connection connection,
        String className,
        ObjectReferenceBase objectReference)
    {
        super(connection, className, objectReference);
    }
}
