/*
 * Backs every credentials manager property with the property collection inherited from
 * IndependentlyPersistableObjectImpl, keyed by the property's symbolic name. Each getter reads
 * through the typed accessor for that property's type, and each setter puts the value under the
 * same name. The class keeps no state of its own, so a read returns whatever the collection
 * currently holds for that name.
 */
package com.fentanix.apiimpl.core;

import com.fentanix.api.collection.StringList;
import com.fentanix.api.core.Connection;
import com.fentanix.api.security.CmCredentialsManager;
import com.fentanix.api.util.Id;

import java.io.ObjectStreamField;
import java.util.Date;

/**
 * Represents an individual entry of the {@linkplain CmCredentialsManager} class.
 */
public class CmCredentialsManagerImpl extends IndependentlyPersistableObjectImpl
		implements CmCredentialsManager {

    /**
     * An empty serialPersistentFields array tells Java serialization that this class contributes
     * no serializable fields; all persisted state comes from the superclass.
     */
    private static final ObjectStreamField[] serialPersistentFields = { };
    /**
     * Fixes the serialization stream version; changing it makes previously serialized instances
     * fail to deserialize.
     */
    private static final long serialVersionUID = -4846791583317622768L;

    /**
     * Constructor for this impl class
	 * @param connection The connection to use.
     * @param className The class symbolic name.
     * @param oa The object reference for this object
     */
	protected CmCredentialsManagerImpl(Connection connection, String className,
			ObjectReferenceBase oa) {
		super(connection, className, oa);
	}


    /**
     * The string key must be identical in each getter and setter pair; a mismatch would make a
     * setter write one property while the getter reads another.
     */
    public String get_Creator() {
		return getProperties().getStringValue("Creator");
	}

    public void set_Creator(String value) {
    	getProperties().putValue("Creator", value);
	}

    public Date get_DateCreated() {
		return getProperties().getDateTimeValue("DateCreated");
	}

    public void set_DateCreated(Date value) {
    	getProperties().putValue("DateCreated", value);
	}

    public String get_LastModifier() {
		return getProperties().getStringValue("LastModifier");
	}

    public void set_LastModifier(String value) {
    	getProperties().putValue("LastModifier", value);
	}

    public Date get_DateLastModified() {
		return getProperties().getDateTimeValue("DateLastModified");
	}

    public void set_DateLastModified(Date value) {
    	getProperties().putValue("DateLastModified", value);
	}

    public Id get_Id() {
		return getProperties().getIdValue("Id");
	}

    /**
     * CmCredentialsManager does not declare set_Id or set_SupportedConsumers, so callers can reach
     * them only through this implementation type.
     */
    public void set_Id(Id value) {
    	getProperties().putValue("Id", value);
	}

    public String get_DisplayName() {
		return getProperties().getStringValue("DisplayName");
	}

    public void set_DisplayName(String value) {
    	getProperties().putValue("DisplayName", value);
	}

    public String get_ManagerClass() {
		return getProperties().getStringValue("ManagerClass");
	}

    public void set_ManagerClass(String value) {
    	getProperties().putValue("ManagerClass", value);
	}

    public String get_ConfigurationParameters() {
		return getProperties().getStringValue("ConfigurationParameters");
	}

    public void set_ConfigurationParameters(String value) {
    	getProperties().putValue("ConfigurationParameters", value);
	}

    /**
     * The cast assumes the stored binary value is a byte array; any other stored type throws
     * ClassCastException here, while a null value passes through as null.
     */
    public byte[] get_ConfigurationSecrets() {
		return (byte[]) getProperties().getBinaryValue("ConfigurationSecrets");
	}

    public void set_ConfigurationSecrets(byte[] value) {
    	getProperties().putValue("ConfigurationSecrets", value);
	}

    public StringList get_SupportedConsumers() {
		return getProperties().getStringListValue("SupportedConsumers");
	}

    public void set_SupportedConsumers(StringList value) {
    	getProperties().putValue("SupportedConsumers", value);
	}

}
