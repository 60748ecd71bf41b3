package com.fentanix.api.admin;

import com.fentanix.api.collection.CmStorageDeviceConnectionList;
import com.fentanix.api.constants.AreaDeleteMethod;
import com.fentanix.api.core.RepositoryObject;

/**
 * <p>Interface of storage areas that supports multiple storage providers.</p>
 * @superclass RepositoryObject
 * @interface StorageArea
 */
public interface CmAdvancedStorageArea extends RepositoryObject, StorageArea
{
    // Property getters/setters


    /**
     * Gets the value of the CmStorageDeviceConnections property.
     */
    CmStorageDeviceConnectionList get_CmStorageDeviceConnections();

    /**
     * Sets the value of the CmStorageDeviceConnections property.
     * @param CmStorageDeviceConnections CmStorageDeviceConnections new value of the property
     */
    void set_CmStorageDeviceConnections(CmStorageDeviceConnectionList CmStorageDeviceConnections);

    /**
     * Gets the value of the DeleteMethod property.
     */
    AreaDeleteMethod get_DeleteMethod();

    /**
     * Sets the value of the DeleteMethod property.
     * @param DeleteMethod DeleteMethod new value of the property
     */
    void set_DeleteMethod(AreaDeleteMethod DeleteMethod);

    /**
     * Gets the value of the CmSynchronousReplicasRequired property.
     */
    Integer get_CmSynchronousReplicasRequired();

    /**
     * Sets the value of the CmSynchronousReplicasRequired property.
     * @param CmSynchronousReplicasRequired CmSynchronousReplicasRequired new value of the property
     */
    void set_CmSynchronousReplicasRequired(Integer CmSynchronousReplicasRequired);

    /**
     * Gets the value of the CmSynchronousReplicasDesired property.
     */
    Integer get_CmSynchronousReplicasDesired();

    /**
     * Sets the value of the CmSynchronousReplicasDesired property.
     * @param CmSynchronousReplicasDesired CmSynchronousReplicasDesired new value of the property
     */
    void set_CmSynchronousReplicasDesired(Integer CmSynchronousReplicasDesired);

    /**
     * Gets the value of the CmOpenTimeLimit property.
     */
    Integer get_CmOpenTimeLimit();

    /**
     * Sets the value of the CmOpenTimeLimit property.
     * @param CmOpenTimeLimit CmOpenTimeLimit new value of the property
     */
    void set_CmOpenTimeLimit(Integer CmOpenTimeLimit);

    /**
     * Gets the value of the CmContentIdBatchSize property.
     */
    Integer get_CmContentIdBatchSize();

    /**
     * Sets the value of the CmContentIdBatchSize property.
     * @param CmContentIdBatchSize CmContentIdBatchSize new value of the property
     */
    void set_CmContentIdBatchSize(Integer CmContentIdBatchSize);

    /**
     * Gets the value of the CmContentIdBatchTTL property.
     */
    Integer get_CmContentIdBatchTTL();

    /**
     * Sets the value of the CmContentIdBatchTTL property.
     * @param CmContentIdBatchTTL CmContentIdBatchTTL new value of the property
     */
    void set_CmContentIdBatchTTL(Integer CmContentIdBatchTTL);
}
