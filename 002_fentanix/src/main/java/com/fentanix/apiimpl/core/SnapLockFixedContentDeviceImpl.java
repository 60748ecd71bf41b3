/*
 * Adds SnapLock device settings to a fixed-content device, storing each one as a named property in
 * the inherited collection. The enumerated directory structure is kept as its integer value and
 * converted back on read. The password can be set either as raw bytes or from text that is first
 * passed through Encryption.encrypt with this device.
 */
package com.fentanix.apiimpl.core;

import com.fentanix.api.admin.SnapLockFixedContentDevice;
import com.fentanix.api.constants.DirectoryStructure;
import com.fentanix.api.core.Connection;
import com.fentanix.api.util.Encryption;

public class SnapLockFixedContentDeviceImpl extends FixedContentDeviceImpl
        implements
            SnapLockFixedContentDevice
{
    private static final long serialVersionUID = -4846791583317622768L;

    /**
     * An empty serialPersistentFields array tells Java serialization to write no fields declared
     * in this class.
     */
    private static final java.io.ObjectStreamField[] serialPersistentFields = new java.io.ObjectStreamField[]
    {};

    protected SnapLockFixedContentDeviceImpl(Connection conn, String token, ObjectReferenceBase tsObj)
    {
        super(conn, token, tsObj);
    }
    
    public String get_RootDirectoryPath()
    {
        return getProperties().getStringValue("RootDirectoryPath");
    }
    
    public void set_RootDirectoryPath(String rootDirectoryPath)
    {
        getProperties().putValue("RootDirectoryPath",rootDirectoryPath);
    }

    /**
     * The property is stored as a 32-bit integer. A missing value returns null before
     * getInstanceFromInt is reached, and any other value is handed to getInstanceFromInt to get
     * the constant back.
     */
    public DirectoryStructure get_DirectoryStructure()
    {
        Integer directoryStructure = getProperties().getInteger32Value(
                "DirectoryStructure");
        if (directoryStructure == null)
        {
            return null;
        }
        return DirectoryStructure.getInstanceFromInt(directoryStructure);
    }
 
    
    public void set_DirectoryStructure(DirectoryStructure directoryStructure)
    {
        // Null is written as a typed null Integer so that the Integer overload of putValue is the
        // one chosen. Otherwise the constant's getValue result is stored, which is the form the
        // getter reads back.
        if(directoryStructure == null)
        {
            getProperties().putValue("DirectoryStructure", (Integer)null);
        }
        else
        {
            getProperties().putValue("DirectoryStructure", new Integer(directoryStructure.getValue()));
        }

    }

    public String get_SnapLockUserName()
    {
        return getProperties().getStringValue("SnapLockUserName");
    }

    public void set_SnapLockUserName(String name)
    {
        getProperties().putValue("SnapLockUserName", name);                             
    }

    /**
     * Returns the stored binary property cast to byte[]; this getter adds no decryption.
     */
    public byte[] get_SnapLockPassword()
    {
        return (byte[]) getProperties().getBinaryValue("SnapLockPassword");
    }

    /**
     * Stores the bytes unchanged and makes no call to Encryption.
     */
    public void set_SnapLockPassword(byte[] password)
    {
        getProperties().putValue("SnapLockPassword", password);  
    }
    
    /**
     * The text goes through Encryption.encrypt with this device as the first argument. The result
     * is stored under the same property the byte overload writes, so whichever overload is called
     * last wins.
     */
    public void set_SnapLockPassword(String password)
    {
        getProperties().putValue("SnapLockPassword", Encryption.encrypt(this, password));
    }

    public String get_DeviceAddress()
    {
        return getProperties().getStringValue("DeviceAddress");
    }

    public void set_DeviceAddress(String deviceAddress)
    {
        getProperties().putValue("DeviceAddress",deviceAddress);
    }

    public String get_DeviceRootDirectory()
    {
        return getProperties().getStringValue("DeviceRootDirectory");
    }

    public void set_DeviceRootDirectory(String deviceRootDirectory)
    {
        getProperties().putValue("DeviceRootDirectory",deviceRootDirectory);
    }

    /**
     * Default, minimum and maximum retention are three independent Integer properties; the setters
     * do not check that they are in order.
     */
    public Integer get_DefaultRetentionDays()
    {
        return getProperties().getInteger32Value("DefaultRetentionDays");
    }

    public void set_DefaultRetentionDays(Integer defaultRetentionDays)
    {
        getProperties().putValue("DefaultRetentionDays", defaultRetentionDays);
    }

    public Integer get_MinimumRetentionDays()
    {
        return getProperties().getInteger32Value("MinimumRetentionDays");
    }

    public void set_MinimumRetentionDays(Integer minimumRetentionDays)
    {
        getProperties().putValue("MinimumRetentionDays", minimumRetentionDays);
    }

    public Integer get_MaximumRetentionDays()
    {
        return getProperties().getInteger32Value("MaximumRetentionDays");
    }

    public void set_MaximumRetentionDays(Integer maximumRetentionDays)
    {
        getProperties().putValue("MaximumRetentionDays", maximumRetentionDays);
    }

}
