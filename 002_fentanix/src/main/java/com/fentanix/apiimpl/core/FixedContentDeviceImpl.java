/*
 * Presents a fixed content device's settings as typed getter and setter pairs over the inherited
 * property collection, and keeps five encrypted password byte arrays in the inherited
 * internalMembers map instead. Each property getter reads its name through the matching typed
 * accessor of getProperties(), and each setter writes the raw value back under the same name. The
 * password getters and setters instead use the private INTRNL_ keys, so those values never pass
 * through the property collection. Either kind of setter can run before its getter, and a password
 * getter returns null when nothing has been stored under its key.
 */
package com.fentanix.apiimpl.core;

import com.fentanix.api.admin.FixedContentDevice;
import com.fentanix.api.collection.SiteSettingsList;
import com.fentanix.api.core.Connection;
import com.fentanix.api.util.Id;

import java.io.ObjectStreamField;
import java.util.Date;

/**
 * FixedContentDevice object.
 */
public class FixedContentDeviceImpl extends IndependentlyPersistableObjectImpl
    implements FixedContentDevice
{
    /**
     * Under Java serialization, this empty array means default serialization writes no fields
     * declared in this class; what gets serialized comes from the superclass.
     */
    private static final ObjectStreamField[] serialPersistentFields =
        { };

    /**
     * Fixed so that serialized instances stay readable; changing it makes existing serialized
     * forms fail to deserialize with InvalidClassException.
     */
    private static final long serialVersionUID = -4846791583317622768L;

    // The names of our internal data members that we store within
    // our internalMembers.
    private static final String INTRNL_ISPASSWORD = "ISPassword";
    /**
     * These strings are the only link between each password setter and its getter, so renaming one
     * orphans values already stored under the old key.
     */
    private static final String INTRNL_SNAPLOCK_PASSWORD = "SnapLockPassword";
    private static final String INTRNL_CFSPASSWORD = "CFSPassword";
    private static final String INTRNL_CMODPASSWORD = "CMODPassword";
    private static final String INTRNL_TSMPASSWORD = "TSMPassword";

    /**
     * Constructor for FixedContentDevice.
     * 
     * @param connection The connection this object would belong to.
     * @param className The name of this class.
     * @param objectReference The reference for this object.
     */
    protected FixedContentDeviceImpl(
        Connection connection,
        String className,
        ObjectReferenceBase objectReference)
    {
        // No state is set here; the connection, class name and reference are all kept by the
        // superclass.
        super(connection, className, objectReference);
    }

    public String get_Creator()
    {
        // Property names are plain strings matched exactly, so a getter and its setter must spell
        // the name identically or the setter's value is never read back.
        return getProperties().getStringValue("Creator");
    }

    public void set_Creator(String value)
    {
        getProperties().putValue("Creator", value);
    }

    public Date get_DateCreated()
    {
        return getProperties().getDateTimeValue("DateCreated");
    }

    public void set_DateCreated(Date value)
    {
        getProperties().putValue("DateCreated", value);
    }

    public String get_LastModifier()
    {
        return getProperties().getStringValue("LastModifier");
    }

    public void set_LastModifier(String value)
    {
        getProperties().putValue("LastModifier", value);
    }

    public Date get_DateLastModified()
    {
        return getProperties().getDateTimeValue(
            "DateLastModified");
    }

    public void set_DateLastModified(Date value)
    {
        getProperties().putValue("DateLastModified", value);
    }

    public Id get_Id()
    {
        return getProperties().getIdValue("Id");
    }

    public void set_Id(Id value)
    {
        getProperties().putValue("Id", value);
    }

    public Integer get_FcpPoolIdleTimeoutSeconds()
    {
        // The Fcp pool values are read as 32-bit integers, so a stored value must fit in an int.
        return getProperties().getInteger32Value(
            "FcpPoolIdleTimeoutSeconds");
    }

    public void set_FcpPoolIdleTimeoutSeconds(Integer value)
    {
        getProperties().putValue("FcpPoolIdleTimeoutSeconds",
            value);
    }

    public Integer get_FcpPoolPreferredSize()
    {
        return getProperties().getInteger32Value(
            "FcpPoolPreferredSize");
    }

    public void set_FcpPoolPreferredSize(Integer value)
    {
        getProperties().putValue("FcpPoolPreferredSize", value);
    }

    public Integer get_FcpPoolMaxWaitSeconds()
    {
        return getProperties().getInteger32Value(
            "FcpPoolMaxWaitSeconds");
    }

    public void set_FcpPoolMaxWaitSeconds(Integer value)
    {
        getProperties().putValue("FcpPoolMaxWaitSeconds", value);
    }

    public Integer get_FcpPoolMaxInUse()
    {
        return getProperties().getInteger32Value(
            "FcpPoolMaxInUse");
    }

    public void set_FcpPoolMaxInUse(Integer value)
    {
        getProperties().putValue("FcpPoolMaxInUse", value);
    }

    public String get_VendorName()
    {
        return getProperties().getStringValue("VendorName");
    }

    public void set_VendorName(String value)
    {
        getProperties().putValue("VendorName", value);
    }

    public String get_DisplayName()
    {
        return getProperties().getStringValue("DisplayName");
    }

    public void set_DisplayName(String value)
    {
        getProperties().putValue("DisplayName", value);
    }

    public String get_DescriptiveText()
    {
        return getProperties().getStringValue("DescriptiveText");
    }

    public void set_DescriptiveText(String value)
    {
        getProperties().putValue("DescriptiveText", value);
    }

    public String get_ImplementationClass()
    {
        return getProperties().getStringValue(
            "ImplementationClass");
    }

    public void set_ImplementationClass(String value)
    {
        getProperties().putValue("ImplementationClass", value);
    }

    public SiteSettingsList get_SiteSettings()
    {
        // The generic dependent-object list is cast to SiteSettingsList, which succeeds for values
        // stored through set_SiteSettings because it accepts only that type; a list of another
        // type under this name would throw ClassCastException.
        return (SiteSettingsList) getProperties().getDependentObjectListValue(
            "SiteSettings");
    }

    public void set_SiteSettings(SiteSettingsList value)
    {
        // The list object is stored as given, so changes a caller later makes to it may affect
        // what get_SiteSettings returns.
        getProperties().putValue("SiteSettings", value);
    }

    /**
     * Retrieves the encrypted internal IS password.
     * 
     * @return The encrypted password.
     */
    public byte[] getInternalISPassword()
    {
        byte[] encryptedPwd = null;
        // The containsKey guard makes an absent key give null; a caller cannot tell that case
        // apart from a null the setter stored.
        if (internalMembers.containsKey(INTRNL_ISPASSWORD))
        {
            // The cast holds only because setInternalISPassword stores byte[] under this key; any
            // other object here would throw ClassCastException.
            encryptedPwd = (byte[]) internalMembers.get(INTRNL_ISPASSWORD);
        }
        return encryptedPwd;
    }

    /**
     * Sets the encrypted internal IS password.
     * 
     * @param value The encrypted password.
     */
    public void setInternalISPassword(byte[] value)
    {
        // Replaces any earlier value under this key; the bytes are stored as passed, with no
        // encryption done here, so callers must pass them already encrypted.
        internalMembers.put(INTRNL_ISPASSWORD, value);
    }

    /**
     * Retrieves the encrypted internal snaplock password.
     * 
     * @return The encrypted password.
     */
    public byte[] getInternalSnapLockPassword()
    {
        byte[] encryptedPwd = null;
        if (internalMembers.containsKey(INTRNL_SNAPLOCK_PASSWORD))
        {
            // Same lookup pattern as the IS password, keyed by INTRNL_SNAPLOCK_PASSWORD.
            encryptedPwd = (byte[]) internalMembers
                .get(INTRNL_SNAPLOCK_PASSWORD);
        }
        return encryptedPwd;
    }

    /**
     * Sets the encrypted internal snaplock password.
     * 
     * @param value The encrypted password.
     */
    public void setInternalSnapLockPassword(byte[] value)
    {
        // Stored only in internalMembers, so get_ and set_ property methods and getProperties()
        // never see this value.
        internalMembers.put(INTRNL_SNAPLOCK_PASSWORD, value);
    }

    /**
     * Retrieves the encrypted internal CFS password.
     * 
     * @return The encrypted password.
     */
    public byte[] getInternalCFSPassword()
    {
        byte[] encryptedPwd = null;
        // Returns null until setInternalCFSPassword has stored something under this key.
        if (internalMembers.containsKey(INTRNL_CFSPASSWORD))
        {
            encryptedPwd = (byte[]) internalMembers.get(INTRNL_CFSPASSWORD);
        }
        return encryptedPwd;
    }

    /**
     * Sets the encrypted CFS password.
     * 
     * @param value The encrypted password.
     */
    public void setInternalCFSPassword(byte[] value)
    {
        // Overwrites the previous CFS password bytes for this object.
        internalMembers.put(INTRNL_CFSPASSWORD, value);
    }

    /**
     * Retrieves the encrypted internal CMOD password.
     * 
     * @return The encrypted password.
     */
    public byte[] getInternalCMODPassword()
    {
        byte[] encryptedPwd = null;
        // Same guarded lookup and byte[] cast as the other password getters.
        if (internalMembers.containsKey(INTRNL_CMODPASSWORD))
        {
            encryptedPwd = (byte[]) internalMembers.get(INTRNL_CMODPASSWORD);
        }
        return encryptedPwd;
    }

    /**
     * Sets the encrypted CMOD password.
     * 
     * @param value The encrypted password.
     */
    public void setInternalCMODPassword(byte[] value)
    {
        // Stores the CMOD bytes under their own key, so they do not clash with the other four
        // passwords.
        internalMembers.put(INTRNL_CMODPASSWORD, value);
    }

    /**
     * Retrieves the encrypted internal TSM password.
     * 
     * @return The encrypted password.
     */
    public byte[] getInternalTSMPassword()
    {
        byte[] encryptedPwd = null;
        // Returns null when no TSM password has been stored for this object.
        if (internalMembers.containsKey(INTRNL_TSMPASSWORD))
        {
            encryptedPwd = (byte[]) internalMembers.get(INTRNL_TSMPASSWORD);
        }
        return encryptedPwd;
    }

    /**
     * Sets the encrypted TSM password.
     * 
     * @param value The encrypted password.
     */
    public void setInternalTSMPassword(byte[] value)
    {
        // Stores the already-encrypted TSM bytes that getInternalTSMPassword later returns.
        internalMembers.put(INTRNL_TSMPASSWORD, value);
    }
}
