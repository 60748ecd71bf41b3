/*
 * Exposes a fixed content device's settings as typed accessors over the inherited property
 * collection. Each getter reads a named entry through a type-specific method, and each setter
 * writes the same name with putValue. The only step beyond plain storage is the String overload of
 * set_ISPassword. It passes the text through Encryption.encrypt before storing the result under
 * the same ISPassword key that the byte[] overload and get_ISPassword use.
 */
package com.fentanix.apiimpl.core;

import com.fentanix.api.admin.IMFixedContentDevice;
import com.fentanix.api.collection.ImageServicesClassDescriptionList;
import com.fentanix.api.core.Connection;
import com.fentanix.api.util.Encryption;

import java.io.ObjectStreamField;

public class IMFixedContentDeviceImpl extends FixedContentDeviceImpl implements
		IMFixedContentDevice {

	/**
	 * Changing this id makes instances serialized under the current value fail to deserialize.
	 */
	private static final long serialVersionUID = -4846791583317622768L;

	protected IMFixedContentDeviceImpl(Connection conn, String newcn,
			ObjectReferenceBase newoa) {
		super(conn, newcn, newoa);
	}

	public ImageServicesClassDescriptionList get_ImageServicesClassDescriptions() {
		// The cast requires the stored list to be an ImageServicesClassDescriptionList; any other
		// list type throws ClassCastException here.
		return (ImageServicesClassDescriptionList) getProperties()
				.getDependentObjectListValue("ImageServicesClassDescriptions");
	}

	public void set_ImageServicesClassDescriptions(
			ImageServicesClassDescriptionList value) {
		getProperties().putValue("ImageServicesClassDescriptions", value);
	}

	public String get_ISUserName() {
		return getProperties().getStringValue("ISUserName");
	}

	public void set_ISUserName(String value) {
		getProperties().putValue("ISUserName", value);
	}

	public byte[] get_ISPassword() {
		return getProperties().getBinaryValue("ISPassword");
	}

	public void set_ISPassword(byte[] value) {
		getProperties().putValue("ISPassword", value);
	}

	public String get_ISDomainName() {
		return getProperties().getStringValue("ISDomainName");
	}

	public void set_ISDomainName(String value) {
		getProperties().putValue("ISDomainName", value);
	}

	public String get_ISOrganization() {
		return getProperties().getStringValue("ISOrganization");
	}

	public void set_ISOrganization(String value) {
		getProperties().putValue("ISOrganization", value);
	}

	public Integer get_TimeOutSeconds() {
		return getProperties().getInteger32Value("TimeOutSeconds");
	}

	public void set_TimeOutSeconds(Integer value) {
		getProperties().putValue("TimeOutSeconds", value);
	}

	public String get_DefaultISDocumentClass() {
		return getProperties().getStringValue("DefaultISDocumentClass");
	}

	public void set_DefaultISDocumentClass(String value) {
		getProperties().putValue("DefaultISDocumentClass", value);
	}

	public String get_CSMCache() {
		return getProperties().getStringValue("CSMCache");
	}

	public void set_CSMCache(String value) {
		getProperties().putValue("CSMCache", value);
	}

	/**
	 * Encrypts the given password and writes it to the ISPassword property.
	 */
	public void set_ISPassword(String password) {
		// Both set_ISPassword overloads write the same key, so whichever runs last decides what
		// get_ISPassword returns; the byte[] overload stores its bytes without encryption.
		getProperties().putValue("ISPassword", Encryption.encrypt(this, password));
	}

	/**
	 * An empty serialPersistentFields array means Java serialization writes no default fields
	 * declared by this class.
	 */
	@SuppressWarnings("unused")
	private static final ObjectStreamField[] serialPersistentFields = new ObjectStreamField[0];
}
