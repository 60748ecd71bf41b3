package com.fentanix.api.constants;

import com.fentanix.api.exception.EngineRuntimeException;
import com.fentanix.api.exception.ExceptionCode;
import com.fentanix.api.meta.MetadataCache;
import com.fentanix.apiimpl.constants.ToInstance;
import com.fentanix.apiimpl.constants.ToString;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.ObjectStreamException;
import java.io.ObjectStreamField;
import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * Each ConfigurationParameter corresponds to a different option 
 * for configuring the connection and/or Content Engine.
 * @see com.fentanix.api.core.Connection
 */
public final class ConfigurationParameter
    implements Serializable
{

    /**
     * intValue and stringValue are two keys for the same parameter. valueTypes lists the Java
     * classes a value may have, for example MetadataCache or Boolean for
     * CONNECTION_CLIENT_METADATA_CACHE.
     */
    private int intValue;
    private String stringValue;
    private Class[] valueTypes;
    private String toString;
    /**
     * Holds each parameter twice: under its Integer value and under its lowercased name. The key
     * types differ, so the two kinds of lookup cannot collide. It must be initialized before the
     * constants at the end of the class, whose constructors write into it.
     */
    private static final Map instances = new HashMap();
    /**
     * Boolean value.  The value is <code>true</code> if the underlying database
     * is configured to participate in a Java EE transaction managed by an
     * application server such as WebSphere. The value is <code>false</code> if
     * the database is not enlisted in a Java EE transaction or if the connection
     * to the Content Engine is through web services.
     */
    public static final int CONNECTION_PARTICIPATES_IN_TRANSACTION_AS_INT = 0;
    /**
     * Boolean value.  The value is <code>true</code> if the underlying database
     * is configured to participate in a Java EE transaction managed by an
     * application server such as WebSphere. The value is <code>false</code> if
     * the database is not enlisted in a Java EE transaction or if the connection
     * to the Content Engine is through web services.
     */
    public static final String CONNECTION_PARTICIPATES_IN_TRANSACTION_AS_STRING = "FileNet.Connection.ParticipatesInTransaction";
    /**
     * MetadataCache or Boolean value.  The value is <code>true</code> if the user prefers
     * to not load from the metadata cache. The value is <code>false</code>
     * if the client can load from the metadata cache.
     */
    public static final int CONNECTION_CLIENT_METADATA_CACHE_AS_INT = 1;
    /**
     * MetadataCache or Boolean value.  The value is <code>true</code> if the user prefers
     * to not load from the metadata cache. The value is <code>false</code>
     * if the client can load from the metadata cache.
     */
    public static final String CONNECTION_CLIENT_METADATA_CACHE_AS_STRING = "FileNet.Connection.ClientMetadataCache";
    /**
     * Boolean value.  The value is <code>true</code> if the Content Manager 
     * Client (CMC) is enabled.
     */
    public static final int CMC_ENABLED_AS_INT = 2;
    /**
     * Boolean value.  The value is <code>true</code> if the Content Manager 
     * Client (CMC) is enabled.
     */
    public static final String CMC_ENABLED_AS_STRING = "FileNet.CMC.Enabled";
    /**
     * Long value.  The number of milliseconds before a cached object is cleared
     * after it has been read (get()). The configuration parameter 
     * <code>FileNet.CMC.Enabled</code> needs to be set to <code>true</code>.
     */
    public static final int CMC_TIME_TO_LIVE_AS_INT = 3;
    /**
     * Long value.  The number of milliseconds before a cached object is cleared
     * after it has been read (get()). The configuration parameter 
     * <code>FileNet.CMC.Enabled</code> needs to be set to <code>true</code>.
     */
    public static final String CMC_TIME_TO_LIVE_AS_STRING = "FileNet.CMC.TimeToLive";
    /**
     * String value.  The URL to the AXIS implementation.
     */
    public static final int WSI_SYSTINET_HOME_AS_INT = 4;
    /**
     * String value.  The URL to the AXIS implementation.
     */
    public static final String WSI_SYSTINET_HOME_AS_STRING = "FileNet.WSI.SystinetHome";
    /**
     * Int value.  Specifies the maximum log level for web services messages.
     * The level can range from level 0 (no logging) to level 4 (logging of all
     * messages), which includes levels 1, 2, and 3 logging.
     */
    public static final int WSI_SYSTINET_LOGGING_LEVEL_AS_INT = 5;
    /**
     * Int value.  Specifies the maximum log level for web services messages.
     * The level can range from level 0 (no logging) to level 4 (logging of all
     * messages), which includes levels 1, 2, and 3 logging.
     */
    public static final String WSI_SYSTINET_LOGGING_LEVEL_AS_STRING = "FileNet.WSI.SystinetLoggingLevel";
    /**
     * Int value.  The maximum number of upload threads that can be used by a
     * Content Engine application server.
     */
    public static final int CONTENT_MAX_UPLOAD_THREADS_AS_INT = 6;
    /**
     * Int value.  The maximum number of upload threads that can be used by a
     * Content Engine application server.
     */
    public static final String CONTENT_MAX_UPLOAD_THREADS_AS_STRING = "FileNet.Content.MaxUploadThreads";
    /**
     * Int value.  The block size used when transferring a contigous value 
     * in a <code>ContentTransfer</code> instance to a repository object.
     */
    public static final int CONTENT_PUT_BLOCK_SIZE_KB_AS_INT = 7;
    /**
     * Int value.  The block size used when transferring a contigous value 
     * in a <code>ContentTransfer</code> instance to a repository object.
     */
    public static final String CONTENT_PUT_BLOCK_SIZE_KB_AS_STRING = "FileNet.Content.PutBlockSizeKB";
    /**
     * Int value.  The block size used when transferring a contigous value 
     * between a repository object and a <code>ContentTransfer</code> 
     * instance.
     */
    public static final int CONTENT_GET_BLOCK_SIZE_KB_AS_INT = 8;
    /**
     * Int value.  The block size used when transferring a contigous value 
     * between a repository object and a <code>ContentTransfer</code> 
     * instance.
     */
    public static final String CONTENT_GET_BLOCK_SIZE_KB_AS_STRING = "FileNet.Content.GetBlockSizeKB";
    /**
     * Int value. The client connection timeout value to be used when 
     * communicating with the server via web services.
     */
    public static final int WSI_TRANSPORT_CONNECTION_TIMEOUT_AS_INT = 9;
    /**
     * Int value. The client connection timeout value to be used when 
     * communicating with the server via web services.
     */
    public static final String WSI_TRANSPORT_CONNECTION_TIMEOUT_AS_STRING = "FileNet.WSI.TransportConnectionTimeout";

    /**
     * Java.lang.String. The string encoded java.util.Properties object.
     */
    public static final int EJB_CONTEXT_PROPERTIES_AS_INT = 10;

    /**
     * Java.lang.String. The string encoded java.util.Properties object.
     */
    public static final String EJB_CONTEXT_PROPERTIES_AS_STRING = "FileNet.EJB.ContextProperties";

    /**
     * Boolean value.  The value is <code>true</code> if the download server Affinity is enabled.
     */
    public static final int CONTENT_DOWNLOAD_SERVER_AFFINITY_ENABLED_AS_INT = 11;
    /**
     * Boolean value.  The value is <code>true</code> if the download server Affinity is enabled.
     */
    public static final String CONTENT_DOWNLOAD_SERVER_AFFINITY_ENABLED_AS_STRING = "FileNet.Content.DownloadServerAffinityEnabled";

    /**
     * Boolean value.  The value is <code>true</code> if the upload server Affinity is enabled.
     */
    public static final int CONTENT_UPLOAD_SERVER_AFFINITY_ENABLED_AS_INT = 12;
    /**
     * Boolean value.  The value is <code>true</code> if the upload server Affinity is enabled.
     */
    public static final String CONTENT_UPLOAD_SERVER_AFFINITY_ENABLED_AS_STRING = "FileNet.Content.UploadServerAffinityEnabled";

    /**
     * Form for parameters that accept exactly one value type; it wraps that type in a one-element
     * array.
     */
    private ConfigurationParameter(int intValue, String stringValue, Class valueType)
    {
        this(intValue, stringValue, new Class[]
                { valueType });
    }

    /**
     * Registers both keys for this parameter. The name is lowercased here and again in
     * getInstanceFromString, which makes name lookup case-insensitive: "filenet.cmc.enabled" and
     * "FileNet.CMC.Enabled" find the same constant. stringValue must not be null. A second
     * parameter with the same int, or the same name ignoring case, would replace the first one in
     * the map.
     */
    private ConfigurationParameter(int intValue, String stringValue, Class[] valueTypes)
    {
        this.intValue = intValue;
        this.stringValue = stringValue;
        this.valueTypes = valueTypes;
        instances.put(new Integer(intValue), this);
        instances.put(stringValue.toLowerCase(), this);
    }

    /**
     * Using the <code>ConfigurationParameter</code> int value, returns
     * an instance of the type.
     * @param intValue the ConfigurationParameter integer value
     * @return a ConfigurationParameter instance
     */
    public static ConfigurationParameter getInstanceFromInt(int intValue)
    {
        // Looks up by Integer key only; the String keys in the same map are never matched here.
        return (ConfigurationParameter)ToInstance.toInstance(instances,
                new Integer(intValue));
    }

    /**
     * Using the <code>ConfigurationParameter</code> String value, returns
     * an instance of the type.
     * @param stringValue the ConfigurationParameter String value
     * @return a ConfigurationParameter instance
     */
    public static ConfigurationParameter getInstanceFromString(String stringValue)
    {
        // Lowercasing matches the keys stored by the constructor. A null name throws
        // NullPointerException; an unknown name throws EngineRuntimeException with
        // API_INVALID_CONFIGURATION_PARAMETER rather than returning null.
        ConfigurationParameter param = (ConfigurationParameter)instances.get(stringValue.toLowerCase());
        if (param == null)
            throw new EngineRuntimeException(ExceptionCode.API_INVALID_CONFIGURATION_PARAMETER,
                    stringValue);
        return param;
    }

    /**
     * Get the int value.
     * @return the int value
     */
    public int getIntValue()
    {
        return this.intValue;
    }

    /**
     * Get the String value.
     * @return the String value
     */
    public String getStringValue()
    {
        return this.stringValue;
    }

    /**
     * Get the value types.
     * @return the value types
     */
    public Class[] getValueTypes()
    {
        // Returns a copy so callers cannot change the accepted types of a shared constant; the
        // Class objects themselves are shared.
        return (Class[])this.valueTypes.clone();
    }

    /**
     * Return a string version of the java object.
     * @return a string version of the java object
     */
    public String toString()
    {
        // Built on first call and reused; it is not part of the serialized form.
        if (this.toString == null)
            this.toString = ToString.toString(this);
        return this.toString;
    }

    /**
     * Boolean configuration parameter.
     */
    public static final ConfigurationParameter CONNECTION_PARTICIPATES_IN_TRANSACTION = new ConfigurationParameter(
            CONNECTION_PARTICIPATES_IN_TRANSACTION_AS_INT,
            CONNECTION_PARTICIPATES_IN_TRANSACTION_AS_STRING, Boolean.class);

    /**
     * MetadataCache or Boolean configuration parameter.
     */
    public static final ConfigurationParameter CONNECTION_CLIENT_METADATA_CACHE = new ConfigurationParameter(
            CONNECTION_CLIENT_METADATA_CACHE_AS_INT,
            CONNECTION_CLIENT_METADATA_CACHE_AS_STRING, new Class[]
                { MetadataCache.class, Boolean.class });

    /**
     * Boolean configuration parameter.
     */
    public static final ConfigurationParameter CMC_ENABLED = new ConfigurationParameter(
            CMC_ENABLED_AS_INT, CMC_ENABLED_AS_STRING, Boolean.class);

    /**
     * Long configuration parameter.
     */
    public static final ConfigurationParameter CMC_TIME_TO_LIVE = new ConfigurationParameter(
            CMC_TIME_TO_LIVE_AS_INT, CMC_TIME_TO_LIVE_AS_STRING, Long.class);

    /**
     * String configuration parameter.
     */
    public static final ConfigurationParameter WSI_SYSTINET_HOME = new ConfigurationParameter(
            WSI_SYSTINET_HOME_AS_INT, WSI_SYSTINET_HOME_AS_STRING,
            String.class);

    /**
     * Integer configuration parameter.
     */
    public static final ConfigurationParameter WSI_SYSTINET_LOGGING_LEVEL = new ConfigurationParameter(
            WSI_SYSTINET_LOGGING_LEVEL_AS_INT,
            WSI_SYSTINET_LOGGING_LEVEL_AS_STRING, Integer.class);

    /**
     * Integer configuration parameter.
     */
    public static final ConfigurationParameter CONTENT_MAX_UPLOAD_THREADS = new ConfigurationParameter(
            CONTENT_MAX_UPLOAD_THREADS_AS_INT,
            CONTENT_MAX_UPLOAD_THREADS_AS_STRING, Integer.class);

    /**
     * Integer configuration parameter.
     */
    public static final ConfigurationParameter CONTENT_PUT_BLOCK_SIZE_KB = new ConfigurationParameter(
            CONTENT_PUT_BLOCK_SIZE_KB_AS_INT,
            CONTENT_PUT_BLOCK_SIZE_KB_AS_STRING, Integer.class);

    /**
     * Integer configuration parameter.
     */
    public static final ConfigurationParameter CONTENT_GET_BLOCK_SIZE_KB = new ConfigurationParameter(
            CONTENT_GET_BLOCK_SIZE_KB_AS_INT,
            CONTENT_GET_BLOCK_SIZE_KB_AS_STRING, Integer.class);

    /**
     * Integer configuration parameter.
     */
    public static final ConfigurationParameter WSI_TRANSPORT_CONNECTION_TIMEOUT = new ConfigurationParameter(
            WSI_TRANSPORT_CONNECTION_TIMEOUT_AS_INT,
            WSI_TRANSPORT_CONNECTION_TIMEOUT_AS_STRING, Integer.class);

    /**
     * String configuration parameter.
     */
    public static final ConfigurationParameter EJB_CONTEXT_PROPERTIES = new ConfigurationParameter(
            EJB_CONTEXT_PROPERTIES_AS_INT, EJB_CONTEXT_PROPERTIES_AS_STRING,
            String.class);

    /**
     * Boolean configuration parameter.
     */
    public static final ConfigurationParameter CONTENT_DOWNLOAD_SERVER_AFFINITY_ENABLED = new ConfigurationParameter(
            CONTENT_DOWNLOAD_SERVER_AFFINITY_ENABLED_AS_INT,
            CONTENT_DOWNLOAD_SERVER_AFFINITY_ENABLED_AS_STRING, Boolean.class);

    /**
     * Boolean configuration parameter.
     */
    public static final ConfigurationParameter CONTENT_UPLOAD_SERVER_AFFINITY_ENABLED = new ConfigurationParameter(
            CONTENT_UPLOAD_SERVER_AFFINITY_ENABLED_AS_INT,
            CONTENT_UPLOAD_SERVER_AFFINITY_ENABLED_AS_STRING, Boolean.class);

    /**
     * String configuration parameters for the cross-release class loader of a connection: the
     * location of the implementation API jar, or a list of locations with the server URLs they
     * serve.
     */
    public static final ConfigurationParameter CONNECTION_IMPLEMENTATION_API_LOCATION = new ConfigurationParameter(
            13, "FileNet.crcl.implementation.api.location", String.class);

    public static final ConfigurationParameter CONNECTION_IMPLEMENTATION_API_LOCATIONS = new ConfigurationParameter(
            14, "FileNet.crcl.implementation.api.locations", String.class);

    public static final ConfigurationParameter CONNECTION_IMPLEMENTATION_API_URLS = new ConfigurationParameter(
            15, "FileNet.crcl.implementation.api.urls", String.class);

    /**
     * Changing this makes streams written with the current value fail to deserialize.
     */
    private static final long serialVersionUID = 7694964318350129880L;

    /**
     * Empty, so default serialization writes no field; only intValue goes to the stream, through
     * writeObject. The name and value types are left out because readResolve recovers them from
     * the registered constant.
     */
    private static final ObjectStreamField[] serialPersistentFields =
        {};

    private void writeObject(ObjectOutputStream s)
        throws IOException
    {
        s.writeInt(this.intValue);
    }

    /**
     * Restores only intValue; stringValue and valueTypes stay null on this temporary object until
     * readResolve replaces it.
     */
    private void readObject(ObjectInputStream o)
        throws IOException
    {
        this.intValue = o.readInt();
    }

    /**
     * Returns the registered constant for the int value, so the result carries its name and value
     * types and is the same object as the static field.
     */
    private Object readResolve()
        throws ObjectStreamException
    {
        return getInstanceFromInt(this.intValue);
    }

}
