/*
 * Gives typed access to a domain configuration object: credentials, server and broker host lists,
 * an admin server host and port, numeric limits and audit fields. Every value lives under a fixed
 * name in the property collection inherited from IndependentlyPersistableObjectImpl. The user
 * password has two setters that share one property. One stores raw bytes, the other encrypts a
 * String first, and the getter returns whatever bytes were last stored.
 */
package com.fentanix.apiimpl.core;

import com.fentanix.api.admin.VerityDomainConfiguration;
import com.fentanix.api.collection.StringList;
import com.fentanix.api.core.Connection;
import com.fentanix.api.util.Encryption;
import com.fentanix.api.util.Id;

import java.io.ObjectStreamField;
import java.util.Date;

/**
  * This class implements the supported interface VerityDomainConfiguration.
 * This class should not be instantiated nor extended outside of the API's implementation.
  */
public class VerityDomainConfigurationImpl extends IndependentlyPersistableObjectImpl implements VerityDomainConfiguration
{
    /**
     * Empty, so Java default serialization writes no fields of this class.
     */
    private static final ObjectStreamField[] serialPersistentFields = new ObjectStreamField[0];
    private static final long serialVersionUID = -4846791583317622768L;

    protected VerityDomainConfigurationImpl(Connection connection, String className, ObjectReferenceBase objectRef)
    {
        super(connection, className, objectRef);
    }

    public String get_Creator()
    {
        return getProperties().getStringValue("Creator");
    }

    public void set_Creator(String value)
    {
        getProperties().putValue("Creator", value);
    }

    /**
     * Creator, DateCreated, LastModifier and DateLastModified are ordinary read/write entries
     * here; nothing in this class fills them in by itself.
     */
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
        return getProperties().getDateTimeValue("DateLastModified");
    }

    public void set_DateLastModified(Date value)
    {
        getProperties().putValue("DateLastModified", value);
    }

    /**
     * Id is an Id object read through getIdValue, unlike the String Id that UserImpl uses.
     */
    public Id get_Id()
    {
        return getProperties().getIdValue("Id");
    }

    public void set_Id(Id value)
    {
        getProperties().putValue("Id", value);
    }

    public String get_UserName()
    {
        return getProperties().getStringValue("UserName");
    }

    public void set_UserName(String value)
    {
        getProperties().putValue("UserName", value);
    }

    /**
     * getBinaryValue's result is cast to byte[]; after set_UserPassword(String) it holds the
     * encrypted bytes, not the clear text.
     */
    public byte[] get_UserPassword()
    {
        return (byte[])getProperties().getBinaryValue("UserPassword");
    }

    public void set_UserPassword(byte[] value)
    {
        // The bytes are stored as given, with no encryption step, unlike the String overload at
        // the end of the class.
        getProperties().putValue("UserPassword", value);
    }

    public String get_UserDomain()
    {
        return getProperties().getStringValue("UserDomain");
    }

    public void set_UserDomain(String value)
    {
        getProperties().putValue("UserDomain", value);
    }

    public String get_UserGroup()
    {
        return getProperties().getStringValue("UserGroup");
    }

    public void set_UserGroup(String value)
    {
        getProperties().putValue("UserGroup", value);
    }

    /**
     * Search servers, index servers and brokers are three separate string lists; ExcludedBrokers
     * is a fourth, and no code here relates its entries to VerityBrokers.
     */
    public StringList get_VeritySearchServers()
    {
        return getProperties().getStringListValue("VeritySearchServers");
    }

    public void set_VeritySearchServers(StringList value)
    {
        getProperties().putValue("VeritySearchServers", value);
    }

    public StringList get_VerityIndexServers()
    {
        return getProperties().getStringListValue("VerityIndexServers");
    }

    public void set_VerityIndexServers(StringList value)
    {
        getProperties().putValue("VerityIndexServers", value);
    }

    public StringList get_VerityBrokers()
    {
        return getProperties().getStringListValue("VerityBrokers");
    }

    public void set_VerityBrokers(StringList value)
    {
        getProperties().putValue("VerityBrokers", value);
    }

    public String get_VerityMasterAdminServerHostname()
    {
        return getProperties().getStringValue("VerityMasterAdminServerHostname");
    }

    public void set_VerityMasterAdminServerHostname(String value)
    {
        getProperties().putValue("VerityMasterAdminServerHostname", value);
    }

    public Integer get_VerityMasterAdminServerPort()
    {
        // The port is a nullable Integer with no range check, so null or out-of-range values are
        // stored and returned unchanged.
        return getProperties().getInteger32Value("VerityMasterAdminServerPort");
    }

    public void set_VerityMasterAdminServerPort(Integer value)
    {
        getProperties().putValue("VerityMasterAdminServerPort", value);
    }

    public String get_DisplayName()
    {
        return getProperties().getStringValue("DisplayName");
    }

    public void set_DisplayName(String value)
    {
        getProperties().putValue("DisplayName", value);
    }

    public Integer get_MaxBatchSize()
    {
        // MaxBatchSize, LeaseDuration, MaxObjectsPerCollection and OptimizationInterval are plain
        // Integers; this class applies no units, bounds or defaults to them.
        return getProperties().getInteger32Value("MaxBatchSize");
    }

    public void set_MaxBatchSize(Integer value)
    {
        getProperties().putValue("MaxBatchSize", value);
    }

    public Integer get_LeaseDuration()
    {
        return getProperties().getInteger32Value("LeaseDuration");
    }

    public void set_LeaseDuration(Integer value)
    {
        getProperties().putValue("LeaseDuration", value);
    }

    public Integer get_MaxObjectsPerCollection()
    {
        return getProperties().getInteger32Value("MaxObjectsPerCollection");
    }

    public void set_MaxObjectsPerCollection(Integer value)
    {
        getProperties().putValue("MaxObjectsPerCollection", value);
    }

    public Integer get_OptimizationInterval()
    {
        return getProperties().getInteger32Value("OptimizationInterval");
    }

    public void set_OptimizationInterval(Integer value)
    {
        getProperties().putValue("OptimizationInterval", value);
    }

    public StringList get_ExcludedBrokers()
    {
        return getProperties().getStringListValue("ExcludedBrokers");
    }

    public void set_ExcludedBrokers(StringList value)
    {
        getProperties().putValue("ExcludedBrokers", value);
    }

    public void set_UserPassword(String value)
    {
        // Encryption.encrypt receives this object and the clear text. Its result is stored under
        // UserPassword, the same property that set_UserPassword(byte[]) writes, so whichever
        // setter runs last decides what get_UserPassword returns.
        getProperties().putValue("UserPassword", Encryption.encrypt(this, value));
    }
}
