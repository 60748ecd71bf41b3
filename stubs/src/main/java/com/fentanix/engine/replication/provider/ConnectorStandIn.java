/* Stand-in for a replication provider whose connector is not part of this project: the CMOD
   provider that ReplicationProviderManifest names. Not a real provider; it reaches no
   external server, so every call that would throws a RepositoryErrorException that suspends the
   repository's replication both ways. It reports no capability; initialize and close do nothing. */
package com.fentanix.engine.replication.provider;

import com.fentanix.api.constants.ReplicationDirection;
import com.fentanix.api.core.IndependentlyPersistableObject;
import com.fentanix.api.core.ObjectStore;
import com.fentanix.api.core.Versionable;
import com.fentanix.api.exception.ExceptionCode;
import com.fentanix.api.replication.ExternalRepository;
import com.fentanix.api.util.Id;
import com.fentanix.apiimpl.transport.ChangeRequest;

import java.io.Serializable;

/**
 * Each method other than initialize, close and getCapability builds a new exception through
 * unreachable(), tagged SUSPEND_BOTH with E_NOT_SUPPORTED, and throws it. A provider that extends
 * this class without overriding anything gets this behaviour unchanged.
 */
public abstract class ConnectorStandIn implements ReplicationProvider
{
    private static RepositoryErrorException unreachable()
    {
        return new RepositoryErrorException(RepositoryErrorException.SUSPEND_BOTH, ExceptionCode.E_NOT_SUPPORTED);
    }

    public void initialize(ExternalRepository repo, int maxInboundWorkers, int maxOutboundWorkers, int inboundBatchSize)
    {
    }

    public void close()
    {
    }

    public int getCapability(int capability)
    {
        return 0;
    }

    public void validateConfiguration(ExternalRepository repo)
    {
        throw unreachable();
    }

    public ExternalClassInfo[] enumerateClasses(String continueFrom, int maxItems)
    {
        throw unreachable();
    }

    public ExternalClassInfo getClassInfo(String classIdentity)
    {
        throw unreachable();
    }

    public ExternalPropertyInfo[] listProperties(String classIdentity)
    {
        throw unreachable();
    }

    public Serializable joinGroup(ReplicationGroupContext groupCtx)
    {
        throw unreachable();
    }

    public Serializable updateGroup(ReplicationGroupContext groupCtx, boolean partDirty)
    {
        throw unreachable();
    }

    public Serializable leaveGroup(ReplicationGroupContext groupCtx, boolean deleteGroup)
    {
        throw unreachable();
    }

    public void confirmGroupChange(Serializable confirmationObject)
    {
        throw unreachable();
    }

    public Serializable addClassMapping(Id objStoreId, String symbolicName, String externalClassIdentity, ReplicationDirection direction)
    {
        throw unreachable();
    }

    public Serializable updateClassMapping(Id objStoreId, String symbolicName, String externalClassIdentity, ReplicationDirection direction)
    {
        throw unreachable();
    }

    public Serializable removeClassMapping(Id objStoreId, String symbolicName, String externalClassIdentity, ReplicationDirection direction)
    {
        throw unreachable();
    }

    public void confirmClassMappingChange(Id objStoreId, Serializable confirmationObject)
    {
        throw unreachable();
    }

    public Serializable getInitiateData(ObjectStore srcObjStore, ReplicationGroupContext groupCtx, boolean vetoOnly,
            ChangeRequest changeRequest, IndependentlyPersistableObject finalObj, boolean newSeries)
    {
        throw unreachable();
    }

    public Serializable getUpdateData(ObjectStore srcObjStore, ReplicationGroupContext groupCtx, boolean vetoOnly,
            IndependentlyPersistableObject initialObj, ChangeRequest changeRequest, IndependentlyPersistableObject finalObj,
            boolean finalVersion)
    {
        throw unreachable();
    }

    public Serializable getDereplicateData(ObjectStore srcObjStore, ReplicationGroupContext groupCtx, boolean vetoOnly,
            IndependentlyPersistableObject finalObj)
    {
        throw unreachable();
    }

    public Object[] pushWork(ObjectStore srcObjStore, ReplicationWorkItem[] workItems)
    {
        throw unreachable();
    }

    public void rollForwardVersion(ObjectStore srcObjStore, ReplicationGroupContext groupCtx, Versionable previousVersion,
            Versionable nextVersion)
    {
        throw unreachable();
    }

    public boolean pullWork(ObjectStore destObjStore, ReplicationGroupContext groupCtx, int workerIndex)
    {
        throw unreachable();
    }
}
