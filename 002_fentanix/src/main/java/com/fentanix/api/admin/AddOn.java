package com.fentanix.api.admin;

import com.fentanix.api.collection.IdList;
import com.fentanix.api.constants.AddOnType;
import com.fentanix.api.core.IndependentlyPersistableObject;
import com.fentanix.api.util.Id;

import java.io.InputStream;
import java.util.Date;

/**
 * Defines the properties of an add-on. An add-on is a collection of object
 * store customizations.
 *
 */
public interface AddOn extends IndependentlyPersistableObject {
    /**
     * Get "_Creator" property.
     * Gets the name of the creator for the object.
     *
     * @return Property value.
     */
    String get_Creator();

    /**
     * Set "_Creator" property.
     * Sets the name of the creator for the object.
     *
     * @param creator Property value to set.
     */
    void set_Creator(String creator);

    /**
     * Get "_DateCreated" property.
     * Gets the date and time when the object is created.
     *
     * @return Property value.
     */
    Date get_DateCreated();

    /**
     * Set "_DateCreated" property.
     * Sets the date and time when the object is created.
     *
     * @param dateCreated Property value to set.
     */
    void set_DateCreated(Date dateCreated);

    /**
     * Get "_LastModifier" property.
     * Gets the name of the user that most recently modified the object.
     *
     * @return Property value.
     */
    String get_LastModifier();

    /**
     * Set "_LastModifier" property.
     * Sets the name of the user that most recently modified the object.
     *
     * @param lastModifier Property value to set.
     */
    void set_LastModifier(String lastModifier);

    /**
     * Get "_DateLastModified" property.
     * Gets the date and time of the most recent modification of the object.
     *
     * @return Property value.
     */
    Date get_DateLastModified();

    /**
     * Set "_DateLastModified" property.
     * Sets the date and time of the most recent modification of the object.
     *
     * @param dateLastModified Property value to set.
     */
    void set_DateLastModified(Date dateLastModified);

    /**
     * Get "_Id" property.
     * Gets the unique ID of the object.
     *
     * @return Property value.
     */
    Id get_Id();


    /**
     * Get "_DisplayName" property.
     * Gets the human-readable descriptive name for the object.
     *
     * @return Property value.
     */
    String get_DisplayName();

    /**
     * Set "_DisplayName" property.
     * Sets the human-readable descriptive name for the object.
     *
     * @param displayName Property value to set.
     */
    void set_DisplayName(String displayName);

    /**
     * Get "_AddOnType" property.
     * Gets the add-on type.
     *
     * @return Property value.
     */
    AddOnType get_AddOnType();

    /**
     * Set "_AddOnType" property.
     * Sets the add-on type.
     *
     * @param addOnType Property value to set.
     */
    void set_AddOnType(AddOnType addOnType);

    /**
     * Get "_ScriptType" property.
     * Gets the programming language used to run the scripts contained within
     * the add-on file.
     *
     * @return Property value.
     */
    String get_ScriptType();

    /**
     * Set "_ScriptType" property.
     * Sets the programming language used to run the scripts contained within
     * the add-on file.
     *
     * @param scriptType Property value to set.
     */
    void set_ScriptType(String scriptType);

    /**
     * Get "_Prerequisites" property.
     * Gets the add-ons that must be installed before this add-on can be
     * installed.
     *
     * @return Property value.
     */
    IdList get_Prerequisites();

    /**
     * Set "_Prerequisites" property.
     * Sets the add-ons that must be installed before this add-on can be
     * installed.
     *
     * @param prerequisites Property value to set.
     */
    void set_Prerequisites(IdList prerequisites);

    /**
     * Get "_DescriptiveText" property.
     * Gets information regarding the context and functionality of the add-on.
     *
     * @return Property value.
     */
    String get_DescriptiveText();

    /**
     * Set "_DescriptiveText" property.
     * Sets information regarding the context and functionality of the add-on.
     *
     * @param descriptiveText Property value to set.
     */
    void set_DescriptiveText(String descriptiveText);

    /**
     * Get "_SupersededAddOnIds" property.
     * Gets the unique IDs of add-ons that are replaced by this one.
     *
     * @return Property value.
     */
    IdList get_SupersededAddOnIds();

    /**
     * Set "_SupersededAddOnIds" property.
     * Sets the unique IDs of add-ons that are replaced by this one.
     *
     * @param supersededAddOnIds Property value to set.
     */
    void set_SupersededAddOnIds(IdList supersededAddOnIds);

    /**
     * Sets the stream of bytes that is the Post-Import script.
     *
     * @param postImportScriptStream The Post-Import script stream. The input
     * stream must be closed by the caller.
     */
    void setPostImportScriptStream(InputStream postImportScriptStream);

    /**
     * Sets the stream of bytes that consists of data-only blob (DOBLOB) file.
     *
     * @param importDataStream The data-only blob (DOBLOB) file. The input
     * stream must be closed by the caller.
     */
    void setImportDataStream(InputStream importDataStream);

    /**
     * Gets an input stream to read the Post-Import script of an Add-on.
     *
     * @return The post-import script.
     */
    InputStream accessPostImportScriptStream();

    /**
     * Gets an input stream to read the Pre-Import script of an AddOn.
     *
     * @return The pre-import script.
     */
    InputStream accessPreImportScriptStream();

    /**
     * Sets the stream of bytes that is the Pre-Import script.
     *
     * @param preImportScriptStream The Pre-Import script stream. The input
     * stream must be closed by the caller.
     */
    void setPreImportScriptStream(InputStream preImportScriptStream);

    /**
     * Gets an input stream to read the data-only blob (DOBLOB) file of an
     * AddOn.
     *
     * @return The data-only blob (DOBLOB) file.
     */
    InputStream accessImportDataStream();
}
