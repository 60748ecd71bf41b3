package com.fentanix.apiimpl.core;

import com.fentanix.api.admin.AddOn;
import com.fentanix.api.admin.AddOnInstallationRecord;
import com.fentanix.api.constants.InstallationStatus;
import com.fentanix.api.core.Connection;
import com.fentanix.api.core.RepositoryObject;
import com.fentanix.api.util.Id;

import java.io.ObjectStreamField;
import java.util.Date;

/**
 * Represents a record of an attempt to install an add-on.
 */
public class AddOnInstallationRecordImpl extends EngineObjectImpl implements
        RepositoryObject,
        AddOnInstallationRecord {

    protected AddOnInstallationRecordImpl(Connection connection,
            String className, ObjectReferenceBase oa) {
        super(connection, className, oa);
    }

    /**
     * Returns the globally unique identifier (GUID) of the record.
     * 
     * @return a unique identifier.
     */
    public Id get_Id() {
        return getProperties().getIdValue("Id");
    }

    /**
     * Sets the globally unique identifier (GUID) of the record.
     * 
     * @param value
     *            a unique identifier.
     */
    public void set_Id(Id value) {
        getProperties().putValue("Id", value);
    }

    /**
     * Returns the security principal that installed the add-on.
     * 
     * @return a name specified by a string.
     */
    public String get_Installer() {
        return getProperties().getStringValue("Installer");
    }

    /**
     * Sets the security principal that installed the add-on.
     * 
     * @param value
     *            a name specified by a string.
     */
    public void set_Installer(String value) {
        getProperties().putValue("Installer", value);
    }

    /**
     * Returns the date of the installation.
     * 
     * @return a date.
     */
    public Date get_InstallationDate() {
        return getProperties().getDateTimeValue("InstallationDate");
    }

    /**
     * Sets the date of the installation.
     * 
     * @param value
     *            a date.
     */
    public void set_InstallationDate(Date value) {
        getProperties().putValue("InstallationDate", value);
    }

    /**
     * Returns a report that describes the result of the installation.
     * 
     * @return an installation report.
     */
    public String get_InstallationReport() {
        return getProperties().getStringValue("InstallationReport");
    }

    /**
     * Sets a report that describes the result of the installation.
     * 
     * @param value
     *            an installation report.
     */
    public void set_InstallationReport(String value) {
        getProperties().putValue("InstallationReport", value);
    }

    /**
     * Returns the installation status for the record, or null if it is not
     * set.
     * 
     * @return an InstallationStatus instance.
     */
    public InstallationStatus get_InstallationStatus() {
        // A missing value yields null.
        Integer i = getProperties().getInteger32Value("InstallationStatus");
        if (i == null) {
            return null;
        }
        // The Integer is unboxed, which is why the null check above is required. An unknown int
        // throws EngineRuntimeException.
        return InstallationStatus.getInstanceFromInt(i);
    }

    /**
     * Sets the installation status for the record.
     * 
     * @param value
     *            an InstallationStatus instance.
     */
    public void set_InstallationStatus(InstallationStatus value) {
        if (value == null) {
          	 // The cast picks the Integer overload of putValue, so the property is stored as an
          	 // Integer null.
          	 getProperties().putValue("InstallationStatus", (Integer) null);
        } else {
            getProperties().putValue("InstallationStatus", new Integer(value.getValue()));
        }
    }

    /**
     * Returns a reference to the add-on that the record is for.
     * 
     * @return an AddOn instance.
     */
    public AddOn get_AddOn() {
        // The cast fails with ClassCastException if the stored object is not an AddOn.
        return (AddOn) getProperties().getEngineObjectValue("AddOn");
    }

    /**
     * Sets a reference to the add-on that the record is for.
     * 
     * @param value
     *            an AddOn instance.
     */
    public void set_AddOn(AddOn value) {
        // Any implementation other than EngineObjectImpl throws ClassCastException here; null
        // passes through the cast.
        getProperties().putValue("AddOn", (EngineObjectImpl) value);
    }

    /**
     * Returns the name of the add-on that the record is for.
     * 
     * @return an add-on name, specified by a string.
     */
    public String get_AddOnName() {
        // This name is kept as its own property and is not derived from the AddOn reference by
        // this code.
        return getProperties().getStringValue("AddOnName");
    }

    /**
     * Sets the name of the add-on that the record is for.
     * 
     * @param value
     *            an add-on name, specified by a string.
     */
    public void set_AddOnName(String value) {
        getProperties().putValue("AddOnName", value);
    }
    private static final long serialVersionUID = -4846791583317622768L;
    private static final ObjectStreamField[] serialPersistentFields = new ObjectStreamField[] {
    // EMPTY
};

}
