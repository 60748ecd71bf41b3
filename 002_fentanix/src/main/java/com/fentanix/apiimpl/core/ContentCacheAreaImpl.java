/*
 * Exposes a content cache area's settings and counters as typed getters and setters over the
 * inherited property collection, each pair reading and writing one property under a fixed name
 * string. Three enumerated settings (cache status, delete method, directory structure) are stored
 * as 32-bit integer codes. Their setters write the constant's getValue code, their getters turn
 * the stored code back through getInstanceFromInt, and a null constant round-trips as a null
 * integer. Site is stored as an engine object. A ClearComplete flag lives in the separate
 * internalMembers map rather than among the properties, so no property getter ever returns it, and
 * it reads as false until set.
 */
package com.fentanix.apiimpl.core;

import com.fentanix.api.admin.ContentCacheArea;
import com.fentanix.api.admin.Site;
import com.fentanix.api.constants.AreaDeleteMethod;
import com.fentanix.api.constants.CacheStatus;
import com.fentanix.api.constants.DirectoryStructure;
import com.fentanix.api.core.Connection;
import com.fentanix.api.util.Id;

import java.io.ObjectStreamField;
import java.util.Date;

/**
 * Implementation of ContentCacheArea.
 */
public class ContentCacheAreaImpl extends IndependentlyPersistableObjectImpl
        implements ContentCacheArea
{
    /**
     * serialPersistentFields defines default filter for serialization
     */
    private static final ObjectStreamField[] serialPersistentFields = {};

    /**
     * Fixes the serialization stream version, so serialized instances stay readable while this
     * value is unchanged.
     */
    private static final long serialVersionUID = -4846791583317622768L;

    /**
     * Key for the clear-complete flag in internalMembers. It is not a property name, so reads and
     * writes on the property collection never touch it.
     */
    private static final String ClearComplete = "ClearComplete";

    /**
     * Constructor
     *
     * @param con
     *            connection instance
     * @param className
     *            name of the object's class
     * @param oa
     *            object identity
     */
    protected ContentCacheAreaImpl(Connection con, String className, ObjectReferenceBase oa)
    {
        // Hands the connection, class name and object identity straight to the superclass. The
        // class declares no instance fields, so all its state lives in the properties and
        // internalMembers.
        super(con, className, oa);
    }

    /**
     * Returns Creator property
     *
     * @return Creator
     */
    @Override
    public String get_Creator()
    {
        return getProperties().getStringValue("Creator");
    }

    /**
     * sets Creator property
     *
     * @param creator
     *            String
     */
    @Override
    public void set_Creator(String creator)
    {
        getProperties().putValue("Creator", creator);
    }

    /**
     * Returns DateCreated property
     *
     * @return Date, when object is created
     */
    @Override
    public Date get_DateCreated()
    {
        // Date-valued properties go through the date-time accessor, reading back the Date that
        // set_DateCreated stored under the same key.
        return getProperties().getDateTimeValue("DateCreated");
    }

    /**
     * sets DateCreated property
     *
     * @param dateCreated
     *            Date, creation date
     */
    @Override
    public void set_DateCreated(Date dateCreated)
    {
        getProperties().putValue("DateCreated", dateCreated);
    }

    /**
     * Returns LastModifier property
     *
     * @return String, last modifier
     */
    @Override
    public String get_LastModifier()
    {
        return getProperties().getStringValue("LastModifier");
    }

    /**
     * sets LastModifier property
     *
     * @param lastModifier
     *            last modifier
     */
    @Override
    public void set_LastModifier(String lastModifier)
    {

        getProperties().putValue("LastModifier", lastModifier);
    }

    /**
     * Returns DateLastModified property
     *
     * @return Date, last modified date
     */
    @Override
    public Date get_DateLastModified()
    {
        return getProperties().getDateTimeValue("DateLastModified");
    }

    /**
     * sets DateLastModified property
     *
     * @param dateLastModified
     *            lastModified date
     */
    @Override
    public void set_DateLastModified(Date dateLastModified)
    {

        getProperties().putValue("DateLastModified", dateLastModified);
    }

    /**
     * Returns Id property
     *
     * @return Id of object
     */
    @Override
    public Id get_Id()
    {

        // Read with the Id-typed accessor, matching the Id object that set_Id stores.
        return getProperties().getIdValue("Id");
    }

    /**
     * sets Id property
     *
     * @param id
     *            Id of object
     */
    public void set_Id(Id id)
    {

        getProperties().putValue("Id", id);
    }

    @Override
    public String get_DisplayName()
    {

        return getProperties().getStringValue("DisplayName");
    }

    @Override
    public void set_DisplayName(String displayNamer)
    {

        getProperties().putValue("DisplayName", displayNamer);

    }

    @Override
    public String get_RootDirectoryPath()
    {

        return getProperties().getStringValue("RootDirectoryPath");
    }

    @Override
    public void set_RootDirectoryPath(String rootDirectoryPath)
    {

        getProperties().putValue("RootDirectoryPath", rootDirectoryPath);

    }

    @Override
    public Site get_Site()
    {
        // The stored engine object is cast to Site, so a stored value that does not implement Site
        // throws ClassCastException here.
        return (Site) getProperties().getEngineObjectValue("Site");
    }

    @Override
    public void set_Site(Site site)
    {

        // The cast picks the engine-object overload of putValue. A Site that is not an
        // EngineObjectImpl throws ClassCastException, while null passes the cast unchanged.
        getProperties().putValue("Site", (EngineObjectImpl) site);

    }

    @Override
    public CacheStatus get_CacheStatus()
    {
        // The code comes back boxed, so an unset status can be told apart from any numeric code.
        Integer intReturn = getProperties().getInteger32Value("CacheStatus");
        // Null is returned as null rather than being handed to getInstanceFromInt.
        if (intReturn == null)
        {
            return null;
        }
        else
        {
            // For example, if set_CacheStatus stored a constant whose getValue is 2, the code read
            // here is 2, and getInstanceFromInt(2) yields that constant back.
            return CacheStatus.getInstanceFromInt(intReturn);
        }
    }

    @Override
    public void set_CacheStatus(CacheStatus cs)
    {
        if (cs == null)
        {
            // Casting null to Integer selects the integer overload of putValue, so the property is
            // cleared as an integer value.
            getProperties().putValue("CacheStatus", (Integer) null);
        }
        else
        {
            // Only the numeric code is stored, not the constant itself, so the getter relies on
            // getInstanceFromInt accepting each code that getValue produces.
            getProperties().putValue("CacheStatus", new Integer(cs.getValue()));
        }
    }

    @Override
    public Double get_PruneThresholdSizeKBytes()
    {
        // Size thresholds are kept as 64-bit floating values, so fractional kilobyte amounts pass
        // through unchanged.
        return getProperties().getFloat64Value("PruneThresholdSizeKBytes");
    }

    @Override
    public void set_PruneThresholdSizeKBytes(Double pruneThresholdSizeKbytes)
    {

        getProperties().putValue("PruneThresholdSizeKBytes",
                pruneThresholdSizeKbytes);

    }

    @Override
    public Double get_PruneThresholdContentElements()
    {
        return getProperties().getFloat64Value("PruneThresholdContentElements");
    }

    @Override
    public void set_PruneThresholdContentElements(Double pruneThresholdContentElements)
    {

        getProperties().putValue("PruneThresholdContentElements",
                pruneThresholdContentElements);

    }

    @Override
    public Integer get_PruneAmount()
    {

        // PruneAmount is a boxed 32-bit integer with no range check here, so zero or negative
        // values are stored as given.
        return getProperties().getInteger32Value("PruneAmount");
    }

    @Override
    public void set_PruneAmount(Integer pruneAmount)
    {

        getProperties().putValue("PruneAmount", pruneAmount);

    }

    @Override
    public Integer get_MaximumTimeToLive()
    {

        return getProperties().getInteger32Value("MaximumTimeToLive");
    }

    @Override
    public void set_MaximumTimeToLive(Integer maximumTimeToLive)
    {

        getProperties().putValue("MaximumTimeToLive", maximumTimeToLive);

    }

    @Override
    public AreaDeleteMethod get_DeleteMethod()
    {
        // Uses the same null-preserving decode as get_CacheStatus, here for AreaDeleteMethod
        // codes.
        Integer intReturn = getProperties().getInteger32Value("DeleteMethod");
        if (intReturn == null)
        {
            return null;
        }
        else
        {
            return AreaDeleteMethod.getInstanceFromInt(intReturn);
        }
    }

    @Override
    public void set_DeleteMethod(AreaDeleteMethod deleteMethod)
    {

        if (deleteMethod == null)
        {
            getProperties().putValue("DeleteMethod", (Integer) null);
        }
        else
        {
            // Stores the delete method's numeric code, which get_DeleteMethod above reverses.
            getProperties().putValue("DeleteMethod", new Integer(deleteMethod.getValue()));
        }
    }

    @Override
    public Boolean get_PreloadOnCreate()
    {
        return getProperties().getBooleanValue("PreloadOnCreate");
    }

    @Override
    public void set_PreloadOnCreate(Boolean preLoadOncreate)
    {
        getProperties().putValue("PreloadOnCreate", preLoadOncreate);

    }

    @Override
    public Double get_MaximumSizeKBytes()
    {
        return getProperties().getFloat64Value("MaximumSizeKBytes");
    }

    @Override
    public void set_MaximumSizeKBytes(Double maximumSizeKBytes)
    {
        getProperties().putValue("MaximumSizeKBytes", maximumSizeKBytes);
    }

    @Override
    public Double get_MaximumContentElements()
    {

        return getProperties().getFloat64Value("MaximumContentElements");
    }

    @Override
    public void set_MaximumContentElements(Double maximumContentElements)
    {
        getProperties().putValue("MaximumContentElements", maximumContentElements);

    }

    @Override
    public Double get_ContentElementCount()
    {
        // Element counts are held as Double, the same type as the maximum and prune-threshold
        // element settings.
        return getProperties().getFloat64Value("ContentElementCount");
    }

    public void set_ContentElementCount(Double contentElementCount)
    {

        getProperties().putValue("ContentElementCount", contentElementCount);

    }

    @Override
    public Double get_ContentElementKBytes()
    {

        return getProperties().getFloat64Value("ContentElementKBytes");
    }

    public void set_ContentElementKBytes(Double contentElementKBytes)
    {
        getProperties().putValue("ContentElementKBytes", contentElementKBytes);

    }

    @Override
    public Double get_ContentElementsCreated()
    {

        return getProperties().getFloat64Value("ContentElementsCreated");
    }

    public void set_ContentElementsCreated(Double contentElementCreated)
    {
        getProperties().putValue("ContentElementsCreated", contentElementCreated);

    }

    @Override
    public Double get_ContentElementsDeleted()
    {

        return getProperties().getFloat64Value("ContentElementsDeleted");
    }

    public void set_ContentElementsDeleted(Double contentElementDeleted)
    {
        getProperties().putValue("ContentElementsDeleted", contentElementDeleted);

    }

    @Override
    public String get_DescriptiveText()
    {
        return getProperties().getStringValue("DescriptiveText");
    }

    @Override
    public void set_DescriptiveText(String descriptiveText)
    {

        getProperties().putValue("DescriptiveText", descriptiveText);

    }

    @Override
    public DirectoryStructure get_DirectoryStructure()
    {
        // Decodes the directory structure code, with null preserved exactly as in get_CacheStatus.
        Integer intReturn = getProperties().getInteger32Value("DirectoryStructure");
        if (intReturn == null)
        {
            return null;
        }
        else
        {
            return DirectoryStructure.getInstanceFromInt(intReturn);
        }
    }

    @Override
    public void set_DirectoryStructure(DirectoryStructure directoryStructure)
    {
        if (directoryStructure == null)
        {
            getProperties().putValue("DirectoryStructure", (Integer) null);
        }
        else
        {
            getProperties().putValue("DirectoryStructure", new Integer(directoryStructure.getValue()));
        }
    }

    public void setClearComplete(boolean bstatus)
    {
        // The boolean is autoboxed and put into internalMembers, replacing any earlier flag. It is
        // never written to the property collection.
        internalMembers.put(ClearComplete, bstatus);
    }

    public boolean isClearComplete()
    {
        // Defaults to false, so an area whose flag was never set reads as not cleared.
        boolean bstatus = false;
        if (internalMembers.containsKey(ClearComplete))
        {
            // The stored object is cast to Boolean and then unboxed into the result.
            bstatus = (Boolean) internalMembers.get(ClearComplete);
        }
        return bstatus;
    }
}
