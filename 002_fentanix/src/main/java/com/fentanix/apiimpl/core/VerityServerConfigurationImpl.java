package com.fentanix.apiimpl.core;

import com.fentanix.api.admin.VerityServerConfiguration;
import com.fentanix.api.collection.StringList;
import com.fentanix.api.core.Connection;

import java.io.ObjectStreamField;

/**
 * VerityServerConfiguration implementation.
 */
public class VerityServerConfigurationImpl extends SubsystemConfigurationImpl implements VerityServerConfiguration {
    /**
     * An empty serialPersistentFields array means default serialization writes no fields declared
     * in this class; the property state is carried by the superclass.
     */
    private static final ObjectStreamField[] serialPersistentFields = {
           };
    /**
     * Changing this value makes previously serialized instances fail to deserialize with an
     * InvalidClassException.
     */
    private static final long serialVersionUID = -4846791583317622768L;

    /**
     * The constructor is protected, so instances come from this package or from subclasses rather
     * than from direct client construction.
     */
    protected VerityServerConfigurationImpl(
        Connection connection, 
        String className, 
        ObjectReferenceBase oa) {
        super(connection, className, oa);
    }
    
    /**
     * Gets a wait interval of a dispatcher.
     */
    public Integer get_DispatcherWaitInterval() {
        // Each accessor reads the named entry from the shared property collection, so the string
        // key must match the server-side property name exactly.
        return getProperties().getInteger32Value("DispatcherWaitInterval");
    }

    /**
     * Sets a wait interval of a dispatcher.
     */
    public void set_DispatcherWaitInterval(Integer value) {
        // The value is only stored in the local property collection here; nothing is sent to the
        // server by this call.
        getProperties().putValue("DispatcherWaitInterval", value);
    }

    /**
     * Gets a flag that indicates whether a dispatcher is enabled.
     */
    public Boolean get_DispatcherEnabled() {
        return getProperties().getBooleanValue("DispatcherEnabled");
    }

    /**
     * Sets a flag that indicates whether a dispatcher is enabled.
     */
    public void set_DispatcherEnabled(Boolean value) {
        getProperties().putValue("DispatcherEnabled", value);
    }

    /**
     * Gets a thread count of a server node.
     */
    public Integer get_ThreadCount() {
        return getProperties().getInteger32Value("ThreadCount");
    }

    /**
     * Sets a thread count of a server node.
     */
    public void set_ThreadCount(Integer value) {
        getProperties().putValue("ThreadCount", value);
    }

    /**
     * Gets a batch size of a dispatcher.
     */
    public Integer get_MaxBatchSize() {
        return getProperties().getInteger32Value("MaxBatchSize");
    }

    /**
     * Sets a batch size of a dispatcher.
     */
    public void set_MaxBatchSize(Integer value) {
        getProperties().putValue("MaxBatchSize", value);
    }

    /**
     * Gets a lease length of a server node.
     */
    public Integer get_LeaseDuration() {
        return getProperties().getInteger32Value("LeaseDuration");
    }

    /**
     * Sets a lease length of a server node.
     */
    public void set_LeaseDuration(Integer value) {
        getProperties().putValue("LeaseDuration", value);
    }

    /**
     * Gets a maximum number of objects allowed in a collection.
     */
    public Integer get_MaxObjectsPerCollection() {
        return getProperties().getInteger32Value("MaxObjectsPerCollection");
    }

    /**
     * Sets a maximum number of objects allowed in a collection.
     */
    public void set_MaxObjectsPerCollection(Integer value) {
        getProperties().putValue("MaxObjectsPerCollection", value);
    }

    /**
     * Gets an optimization interval of a Verity server.
     */
    public Integer get_OptimizationInterval() {
        return getProperties().getInteger32Value("OptimizationInterval");
    }

    /**
     * Sets an optimization interval of a Verity server.
     */
    public void set_OptimizationInterval(Integer value) {
        getProperties().putValue("OptimizationInterval", value);
    }

    /**
     * Gets a list of Verity broker names.
     */
    public StringList get_VerityBrokerNames() {
        // The list is returned as held in the property collection; this class makes no copy of it.
        return getProperties().getStringListValue("VerityBrokerNames");
    }

    /**
     * Sets a list of Verity broker names.
     */
    public void set_VerityBrokerNames(StringList value) {
        getProperties().putValue("VerityBrokerNames", value);
    }

}
