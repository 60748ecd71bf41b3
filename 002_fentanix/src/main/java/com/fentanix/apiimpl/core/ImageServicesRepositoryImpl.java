/*
 * Represents an image services repository as a content federating repository, adding no properties
 * or behaviour; its constructor passes conn, newcn and newoa straight to the superclass.
 */
package com.fentanix.apiimpl.core;

import com.fentanix.api.core.Connection;
import com.fentanix.api.replication.ImageServicesRepository;

import java.io.ObjectStreamField;

public class ImageServicesRepositoryImpl extends ContentFederatingRepositoryImpl
		implements ImageServicesRepository {

	private static final long serialVersionUID = -4846791583317622768L;

	protected ImageServicesRepositoryImpl(Connection conn, String newcn,
			ObjectReferenceBase newoa) {
		super(conn, newcn, newoa);
	}

	@SuppressWarnings("unused")
	private static final ObjectStreamField[] serialPersistentFields = new ObjectStreamField[0];
}
