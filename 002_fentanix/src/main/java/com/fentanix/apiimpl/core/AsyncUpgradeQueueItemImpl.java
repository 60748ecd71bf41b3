/*
 * Models a queue item for an asynchronous upgrade. It stores an integer upgrade type and a
 * reference to the queued object in the property collection inherited from QueueItemImpl.
 */
package com.fentanix.apiimpl.core;

import com.fentanix.api.admin.AsyncUpgradeQueueItem;
import com.fentanix.api.core.Connection;
import com.fentanix.api.core.IndependentObject;
import com.fentanix.api.core.RepositoryObject;

import java.io.ObjectStreamField;

public class AsyncUpgradeQueueItemImpl extends QueueItemImpl
        implements RepositoryObject, AsyncUpgradeQueueItem {

    protected AsyncUpgradeQueueItemImpl(Connection conn, String className,
                                        ObjectReferenceBase refOwner) {
        super(conn, className, refOwner);
    }

    /**
     * The upgrade type is returned as a raw Integer and is not converted to an enumeration, unlike
     * the levels in the audit classes.
     */
    public Integer get_AsyncUpgradeType() {
        return getProperties().getInteger32Value("AsyncUpgradeType");
    }

    public void set_AsyncUpgradeType(Integer val) {
        getProperties().putValue("AsyncUpgradeType", val);
    }

    public IndependentObject get_QueuedObject() {
        return (IndependentObject) getProperties()
                .getEngineObjectValue("QueuedObject");
    }

    /**
     * The EngineObjectImpl cast rejects, with ClassCastException, queued objects from any
     * implementation that does not derive from it; null passes.
     */
    public void set_QueuedObject(IndependentObject val) {
        getProperties().putValue("QueuedObject", (EngineObjectImpl) val);
    }


    // serializable
    private static final ObjectStreamField[] serialPersistentFields = {};

    private static final long serialVersionUID = -4846791583317622768L;
}
