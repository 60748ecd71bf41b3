/*
 * Exposes the replica synchronization type of a site settings object, kept in its property
 * collection as a 32-bit integer and converted to and from the ReplicaSynchronizationType constant
 * on each get and set, with null passed through unchanged both ways.
 */
package com.fentanix.apiimpl.core;

import com.fentanix.api.admin.CmReplicaSynchronizationSiteSettings;
import com.fentanix.api.constants.ReplicaSynchronizationType;
import com.fentanix.api.core.Connection;

import java.io.ObjectStreamField;

/**
 * Holds the site specific configuration settings used in replication.
 */
public class CmReplicaSynchronizationSiteSettingsImpl extends SiteSettingsImpl implements CmReplicaSynchronizationSiteSettings {
    /**
     * An empty serialPersistentFields array means Java serialization writes no fields declared in
     * this class.
     */
    private static final ObjectStreamField[] serialPersistentFields = {};
    private static final long serialVersionUID = -4846791583317622768L;

    protected CmReplicaSynchronizationSiteSettingsImpl(Connection con, String className, ObjectReferenceBase oa) {super(con, className, oa);}

    /**
     * Indicates the desired synchronization type at a specific site.
     *
     * @return ReplicaSynchronizationType
     */
    @Override
    public ReplicaSynchronizationType get_ReplicaSynchronizationType() {
        Integer i = getProperties().getInteger32Value("ReplicaSynchronizationType");
        // An unset property returns null instead of being looked up as a constant.
        if (i == null) return null;
        return ReplicaSynchronizationType.getInstanceFromInt(i);
    }

    @Override
    public void set_ReplicaSynchronizationType(ReplicaSynchronizationType value) {
        if (value == null) {
            // The Integer cast picks the Integer overload of putValue, which a bare null could not
            // select among the other overloads.
            getProperties().putValue("ReplicaSynchronizationType", (Integer)null);
        }
        else {
            // Stores the constant's integer code, which the getter maps back through
            // getInstanceFromInt.
            getProperties().putValue("ReplicaSynchronizationType", value.getValue());
        }
    }

}
