/*
 * Holds a credentials manager record: creator and modification details, an id and display name,
 * the name of a manager class, configuration parameters as a string, secrets as a byte array, and
 * a list of supported class names. All values sit in the property collection inherited from
 * IndependentlyPersistableObjectImpl. Each accessor pair reads and writes one property name
 * through getProperties(), so renaming a property means changing both its getter and its setter.
 */
package com.fentanix.apiimpl.core;

import com.fentanix.api.collection.StringList;
import com.fentanix.api.core.Connection;
import com.fentanix.api.util.Id;

import java.io.ObjectStreamField;
import java.util.Date;

/**
 * <p>
 * CmCredentialsManager (customobject) represents a secure source of configuration
 * parameters and secrets.
 * </p>
 * 
 */
public class CmCredentialsManagerImpl extends IndependentlyPersistableObjectImpl implements
		com.fentanix.api.security.CmCredentialsManager {

	private static final long serialVersionUID = -4846791583317622768L;

	/**
	 * Declares no serializable fields for this class, so default Java serialization writes nothing
	 * from it; its state is the inherited property collection.
	 */
	private static final ObjectStreamField[] serialPersistentFields = {};
	
	/**
	 * Passes the connection, descriptive text and object reference straight to the superclass; no
	 * properties are set here.
	 */
	protected CmCredentialsManagerImpl(Connection con, String classDescriptiveText, ObjectReferenceBase objectRef){
		super(con, classDescriptiveText, objectRef );
	}
	
	@Override
	public String get_Creator() {
		return getProperties().getStringValue("Creator");
	}

	@Override
	public void set_Creator(String creator) {
		getProperties().putValue("Creator", creator);
	}

	@Override
	public Date get_DateCreated() {
		// Date-typed properties are read with getDateTimeValue, and the matching setter hands the
		// java.util.Date to putValue.
		return getProperties().getDateTimeValue("DateCreated");
	}

	@Override
	public void set_DateCreated(Date dateCreated) {
		getProperties().putValue("DateCreated", dateCreated);
	}

	@Override
	public String get_LastModifier() {
		return getProperties().getStringValue("LastModifier");
	}

	@Override
	public void set_LastModifier(String lastModifier) {
		getProperties().putValue("LastModifier", lastModifier);
	}

	@Override
	public Date get_DateLastModified() {
		return getProperties().getDateTimeValue("DateLastModified");
	}

	@Override
	public void set_DateLastModified(Date dateLastModified) {
		getProperties().putValue("DateLastModified", dateLastModified);
	}

	@Override
	public Id get_Id() {
		return getProperties().getIdValue("Id");
	}

	public void set_Id(Id id) {
		getProperties().putValue("Id", id);
	}

	@Override
	public String get_DisplayName() {
		return getProperties().getStringValue("DisplayName");
	}

	@Override
	public void set_DisplayName(String displayName) {
		getProperties().putValue("DisplayName", displayName);
	}

	@Override
	public String get_ManagerClass() {
		return getProperties().getStringValue("ManagerClass");
	}

	@Override
	public void set_ManagerClass(String mangerClass) {
		getProperties().putValue("ManagerClass", mangerClass);
	}

	@Override
	public String get_ConfigurationParameters() {
		return getProperties().getStringValue("ConfigurationParameters");
	}

	@Override
	public void set_ConfigurationParameters(String config) {
		getProperties().putValue("ConfigurationParameters", config);
	}

	@Override
	public byte[] get_ConfigurationSecrets() {
		// The binary reader's result is cast to byte[]; secrets are kept as bytes, apart from
		// ConfigurationParameters, which is a string.
		return (byte[]) getProperties().getBinaryValue("ConfigurationSecrets");
	}

	@Override
	public void set_ConfigurationSecrets(byte[] secrets) {
		getProperties().putValue("ConfigurationSecrets", secrets);
	}

	@Override
	public StringList get_SupportedClasses() {
		return getProperties().getStringListValue("SupportedClasses");
	}

	public void set_SupportedClasses(StringList supportedClasses) {
		getProperties().putValue("SupportedClasses", supportedClasses);
	}

}
