/*
 * Describes one image services property by its name and a data type code, both kept in the
 * inherited property collection under fixed keys that each getter and setter pair share.
 */
package com.fentanix.apiimpl.core;

import com.fentanix.api.admin.ImageServicesPropertyDescription;
import com.fentanix.api.core.Connection;

import java.io.ObjectStreamField;

public class ImageServicesPropertyDescriptionImpl extends EngineObjectImpl
		implements ImageServicesPropertyDescription {

	private static final long serialVersionUID = -4846791583317622768L;

	protected ImageServicesPropertyDescriptionImpl(Connection conn,
			String newcn, ObjectReferenceBase newoa) {
		super(conn, newcn, newoa);
	}

	public String get_ImageServicesPropertyName() {
		return getProperties().getStringValue("ImageServicesPropertyName");
	}

	public void set_ImageServicesPropertyName(String value) {
		getProperties().putValue("ImageServicesPropertyName", value);
	}

	/**
	 * The data type is a raw Integer code; this class neither checks nor maps its value.
	 */
	public Integer get_ImageServicesDataType() {
		return getProperties().getInteger32Value("ImageServicesDataType");
	}

	public void set_ImageServicesDataType(Integer value) {
		getProperties().putValue("ImageServicesDataType", value);
	}

	/**
	 * Adds no default-serialized fields.
	 */
	@SuppressWarnings("unused")
	private static final ObjectStreamField[] serialPersistentFields = new ObjectStreamField[0];
}
