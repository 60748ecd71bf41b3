package com.fentanix.apiimpl.core;

import com.fentanix.api.admin.AddOn;
import com.fentanix.api.collection.IdList;
import com.fentanix.api.constants.AddOnType;
import com.fentanix.api.core.Connection;
import com.fentanix.api.util.Id;

import java.io.InputStream;
import java.io.ObjectStreamField;
import java.util.Date;

/**
 * Represents an add-on available from the repository that you can install.
 */
public class AddOnImpl extends IndependentlyPersistableObjectImpl implements
        AddOn {

    protected AddOnImpl(Connection connection, String className,
            ObjectReferenceBase oa) {
        super(connection, className, oa);
    }

    /**
     * Returns the security principal that created the object.
     * 
     * @return a name specified by a string.
     */
    public String get_Creator() {
        return getProperties().getStringValue("Creator");
    }

    /**
     * Sets the security principal that created the object.
     * 
     * @param value
     *            a name specified by a string.
     */
    public void set_Creator(String value) {
        getProperties().putValue("Creator", value);
    }

    /**
     * Returns the date that the object was created.
     * 
     * @return a date.
     */
    public Date get_DateCreated() {
        return getProperties().getDateTimeValue("DateCreated");
    }

    /**
     * Sets the date that the object was created.
     * 
     * @param value
     *            a date.
     */
    public void set_DateCreated(Date value) {
        getProperties().putValue("DateCreated", value);
    }

    /**
     * Returns the security principal that last modified the object.
     * 
     * @return a name specified by a string.
     */
    public String get_LastModifier() {
        return getProperties().getStringValue("LastModifier");
    }

    /**
     * Sets the security principal that last modified the object.
     * 
     * @param value
     *            a name specified by a string.
     */
    public void set_LastModifier(String value) {
        getProperties().putValue("LastModifier", value);
    }

    /**
     * Returns the date and time when the object was last modified.
     * 
     * @return a date and time.
     */
    public Date get_DateLastModified() {
        return getProperties().getDateTimeValue("DateLastModified");
    }

    /**
     * Sets the date and time when the object was last modified.
     * 
     * @param value
     *            a date and time.
     */
    public void set_DateLastModified(Date value) {
        getProperties().putValue("DateLastModified", value);
    }

    /**
     * Returns the globally unique identifier (GUID) of the object.
     * 
     * @return a unique identifier.
     */
    public Id get_Id() {
        return getProperties().getIdValue("Id");
    }

    /**
     * Sets the globally unique identifier (GUID) of the object.
     * 
     * @param value
     *            a unique identifier.
     */
    public void set_Id(Id value) {
        getProperties().putValue("Id", value);
    }

    /**
     * Returns a human-readable name for the object.
     * 
     * @return a name specified by a string.
     */
    public String get_DisplayName() {
        return getProperties().getStringValue("DisplayName");
    }

    /**
     * Sets a human-readable name for the object.
     * 
     * @param value
     *            a name specified by a string.
     */
    public void set_DisplayName(String value) {
        getProperties().putValue("DisplayName", value);
    }

    /**
     * Returns the type of the add-on, or null if it is not set.
     * 
     * @return an AddOnType instance.
     */
    public AddOnType get_AddOnType() {
        // A missing value yields null.
        Integer i = getProperties().getInteger32Value("AddOnType");
        if (i == null) {
            return null;
        }
        // The Integer is unboxed, which is why the null check above is required. An unknown int
        // throws EngineRuntimeException.
        return AddOnType.getInstanceFromInt(i);
    }

    /**
     * Sets the type of the add-on.
     * 
     * @param value
     *            an AddOnType instance.
     */
    public void set_AddOnType(AddOnType value) {
        if (value == null) {
          	 // The cast picks the Integer overload of putValue, so the property is stored as an
          	 // Integer null.
          	 getProperties().putValue("AddOnType", (Integer) null);
        } else {
            // Stores the underlying int, so it reads back to the same constant.
            getProperties().putValue("AddOnType", new Integer(value.getValue()));
        }
    }

    /**
     * Returns the scripting language of the pre- or post-import script.
     * 
     * @return a script language string.
     */
    public String get_ScriptType() {
        return getProperties().getStringValue("ScriptType");
    }

    /**
     * Sets the scripting language of the pre- or post-import script.
     * 
     * @param value
     *            a script language string.
     */
    public void set_ScriptType(String value) {
        getProperties().putValue("ScriptType", value);
    }

    /**
     * Returns a list of add-on ids that need to be installed before this add-on
     * can be installed.
     * 
     * @return an IdList collection.
     */
    public IdList get_Prerequisites() {
        // The IDs are returned as held by the properties; their order and whether they exist are
        // not checked here.
        return getProperties().getIdListValue("Prerequisites");
    }

    /**
     * Sets a list of add-on ids that need to be installed before this add-on
     * can be installed.
     * 
     * @param value
     *            an IdList collection.
     */
    public void set_Prerequisites(IdList value) {
        getProperties().putValue("Prerequisites", value);
    }

    /**
     * Returns a descriptive name for the object.
     * 
     * @return a name specified by a string.
     */
    public String get_DescriptiveText() {
        return getProperties().getStringValue("DescriptiveText");
    }

    /**
     * Sets a descriptive name for the object.
     * 
     * @param value
     *            a name specified by a string.
     */
    public void set_DescriptiveText(String value) {
        getProperties().putValue("DescriptiveText", value);
    }

    /**
     * Returns a list of add-on IDs that are superseded by this add-on.
     * 
     * @return an IdList collection.
     */
    public IdList get_SupersededAddOnIds() {
        return getProperties().getIdListValue("SupersededAddOnIds");
    }

    /**
     * Sets a list of add-on IDs that are superseded by this add-on.
     * 
     * @param value
     *            an IdList collection.
     */
    public void set_SupersededAddOnIds(IdList value) {
        getProperties().putValue("SupersededAddOnIds", value);
    }

    /**
     * Sets a stream for the post-import script of the add-on.
     * 
     * @param postImportScript
     *            stream for the post-import script.
     */
    public void setPostImportScriptStream(InputStream postImportScript) {
        // The stream is handed to the dispatch entry; this method neither reads nor closes it.
        DispatchEntries.SetPostImportScriptStream_168(this, postImportScript);
    }

    /**
     * Sets a stream for the import data.
     * 
     * @param importData
     *            stream for the import data.
     */
    public void setImportDataStream(InputStream importData) {
        // The stream is handed to the dispatch entry; this method neither reads nor closes it.
        DispatchEntries.SetImportDataStream_171(this, importData);
    }

    /**
     * Accesses a stream for the post-import script of the add-on.
     * 
     * @return a readable stream for the post-import script.
     */
    public InputStream accessPostImportScriptStream() {
        // The returned stream comes from the dispatch entry; closing it is left to the caller.
        return DispatchEntries.AccessPostImportScriptStream_165(this);
    }

    /**
     * Accesses a stream for the pre-import script of the add-on.
     * 
     * @return a readable stream for the pre-import script.
     */
    public InputStream accessPreImportScriptStream() {
        return DispatchEntries.AccessPreImportScriptStream_164(this);
    }

    /**
     * Sets a stream for the pre-import script of the add-on.
     * 
     * @param preImportScript
     *            stream for the pre-import script.
     */
    public void setPreImportScriptStream(InputStream preImportScript) {
        DispatchEntries.SetPreImportScriptStream_167(this, preImportScript);
    }

    /**
     * Accesses a stream for the import data of the add-on.
     * 
     * @return a readable stream for the import data.
     */
    public InputStream accessImportDataStream() {
        return DispatchEntries.AccessImportDataStream_172(this);
    }
    private static final long serialVersionUID = -4846791583317622768L;
    private static final ObjectStreamField[] serialPersistentFields = new ObjectStreamField[] {
    // EMPTY
};

}
