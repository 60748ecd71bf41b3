/*
 * Adds no properties or behaviour of its own. It ties the SecurityPrincipal interface to
 * IndependentObjectImpl, passing the connection, id and reference straight to the superclass
 * constructor.
 */
package com.fentanix.apiimpl.core;

import com.fentanix.api.core.Connection;

import java.io.ObjectStreamField;

public class SecurityPrincipalImpl extends IndependentObjectImpl implements com.fentanix.api.security.SecurityPrincipal{
	private static final ObjectStreamField[] serialPersistentFields = new ObjectStreamField[0];

	private static final long serialVersionUID=-4846791583317622768L;

	protected SecurityPrincipalImpl(Connection connection, String id, ObjectReferenceBase oa)
	{
		super(connection, id, oa);
	}

}
