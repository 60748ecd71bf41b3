package com.fentanix.api.admin;

import com.fentanix.api.constants.ReplicaSynchronizationType;
import com.fentanix.api.core.DependentObject;

/**
 * An extension of SiteSettings, covering the object store-specific site settings.
 */
public interface CmReplicaSynchronizationSiteSettings extends SiteSettings, DependentObject {

    /**
     *  Returns the replica synchronization type.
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
}
