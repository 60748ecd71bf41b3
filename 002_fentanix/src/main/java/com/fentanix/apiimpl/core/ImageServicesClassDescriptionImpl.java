/*
 * Describes one class on the image services side as a set of named properties: the class name, a
 * list of property descriptions, and the ids of a domain and an object store. Every accessor reads
 * or writes the inherited property collection under a fixed key, so a getter sees whatever the
 * matching setter last stored.
 */
package com.fentanix.apiimpl.core;

import com.fentanix.api.admin.ImageServicesClassDescription;
import com.fentanix.api.collection.ImageServicesPropertyDescriptionList;
import com.fentanix.api.core.Connection;
import com.fentanix.api.util.Id;

import java.io.ObjectStreamField;

public class ImageServicesClassDescriptionImpl extends EngineObjectImpl
		implements ImageServicesClassDescription {

	private static final long serialVersionUID = -4846791583317622768L;

	protected ImageServicesClassDescriptionImpl(Connection conn, String newcn,
			ObjectReferenceBase newoa) {
		// Passes conn, newcn and newoa to EngineObjectImpl unchanged.
		super(conn, newcn, newoa);
	}

	public String get_ImageServicesClassName() {
		return getProperties().getStringValue("ImageServicesClassName");
	}

	public void set_ImageServicesClassName(String value) {
		getProperties().putValue("ImageServicesClassName", value);
	}

	public ImageServicesPropertyDescriptionList get_ImageServicesPropertyDescriptions() {
		// Throws ClassCastException if the stored list is not an
		// ImageServicesPropertyDescriptionList.
		return (ImageServicesPropertyDescriptionList) getProperties()
				.getDependentObjectListValue("ImageServicesPropertyDescriptions");
	}

	public void set_ImageServicesPropertyDescriptions(
			ImageServicesPropertyDescriptionList value) {
		getProperties().putValue("ImageServicesPropertyDescriptions", value);
	}

	public Id get_DomainId() {
		return getProperties().getIdValue("DomainId");
	}

	public void set_DomainId(Id value) {
		getProperties().putValue("DomainId", value);
	}

	public Id get_ObjectStoreId() {
		return getProperties().getIdValue("ObjectStoreId");
	}

	public void set_ObjectStoreId(Id value) {
		getProperties().putValue("ObjectStoreId", value);
	}

	@SuppressWarnings("unused")
	private static final ObjectStreamField[] serialPersistentFields = new ObjectStreamField[0];
}
