package com.fentanix.api.admin;

import com.fentanix.api.collection.CmReplicaSynchronizationSiteSettingsList;
import com.fentanix.api.constants.ReplicaSynchronizationType;
import com.fentanix.api.core.DependentObject;
import com.fentanix.api.core.EngineObject;
import com.fentanix.api.core.RepositoryObject;
import com.fentanix.api.util.Id;

/**
 * A storage connection associates a storage device with an object store.
 */
public interface CmStorageDeviceConnection extends RepositoryObject, EngineObject, DependentObject {

    /**
     * Returns the ID.
     *
     * @return the ID
     */
    public Id get_Id();

    /**
     * Gets the storage device.
     *
     * @return the storage device
     */
    public CmStorageDevice get_StorageDevice();

    /**
     *  Sets the storage device.
     *
     * @param storageDevice the storage device
     */
    public void set_StorageDevice(CmStorageDevice storageDevice);

    /**
     * Returns the replica synchronization type.
     *
     * @return the replica synchronization type
     */
    public ReplicaSynchronizationType get_ReplicaSynchronizationType();

    /**
     * Sets the replica synchronization type.
     *
     * @param replicaSynchronizationType - the replica synchronization type
     */
    public void set_ReplicaSynchronizationType(ReplicaSynchronizationType replicaSynchronizationType);

    /**
     * Gets the site specific settings associated with the storage device connection.
     *
     * @return the site specific settings associated with the storage device connection
     */
    public CmReplicaSynchronizationSiteSettingsList get_SiteSettings();

    /**
     * Sets the site specific settings associated with the storage device connection.
     *
     * @param siteSettings - the site specific settings to associate with the storage device connection
     */
    public void set_SiteSettings(CmReplicaSynchronizationSiteSettingsList siteSettings);
}
