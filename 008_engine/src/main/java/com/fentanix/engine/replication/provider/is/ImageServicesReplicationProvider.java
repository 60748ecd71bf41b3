/*
 * Connects the replication framework to an Image Services repository. initialize must run first:
 * it fills the connection parameters, the IS release flag and the shared ImageServicesConfig that
 * every later method reads. Class and property listings read that configuration between beginUse
 * and endUse. pushWork and pullWork look up or create their worker under the provider's lock, then
 * run the work outside it. Workers stay in one map keyed by object store id, with the worker index
 * appended for pulls, until close or a class mapping change closes them.
 */
package com.fentanix.engine.replication.provider.is;

import com.fentanix.api.admin.IMFixedContentDevice;
import com.fentanix.api.constants.Cardinality;
import com.fentanix.api.constants.ReplicationDirection;
import com.fentanix.api.constants.TypeID;
import com.fentanix.api.core.Factory;
import com.fentanix.api.core.IndependentlyPersistableObject;
import com.fentanix.api.core.ObjectStore;
import com.fentanix.api.core.Versionable;
import com.fentanix.api.exception.EngineRuntimeException;
import com.fentanix.api.exception.ExceptionCode;
import com.fentanix.api.replication.ExternalRepository;
import com.fentanix.api.replication.ImageServicesRepository;
import com.fentanix.api.util.Id;
import com.fentanix.apiimpl.transport.ChangeRequest;
import com.fentanix.engine.is.fntypes.SSI_Exception;
import com.fentanix.engine.is.pd.ImageServicesConfig;
import com.fentanix.engine.is.pd.ImageServicesWorker;
import com.fentanix.engine.is.pd.PullWorker;
import com.fentanix.engine.is.pd.PushWorker;
import com.fentanix.engine.is.ssi.SSI_PD;
import com.fentanix.engine.is.ssi.util.SSI_ConnectionParameters;
import com.fentanix.engine.replication.provider.ExternalClassInfo;
import com.fentanix.engine.replication.provider.ExternalPropertyInfo;
import com.fentanix.engine.replication.provider.ReplicationGroupContext;
import com.fentanix.engine.replication.provider.ReplicationProvider;
import com.fentanix.engine.replication.provider.ReplicationSerializer;
import com.fentanix.engine.replication.provider.ReplicationWorkItem;
import com.fentanix.engine.replication.provider.RepositoryErrorException;

import java.io.Serializable;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Replication provider of an Image Services repository. It logs on to the IMS that the
 * repository's fixed content device names, takes the IS document classes and indexes from an
 * ImageServicesConfig, and hands pulls and pushes on to a PullWorker per object store and worker
 * index and a PushWorker per object store, made on first use. IS releases from 4.1.2 on get the
 * new log entries API, annotations both ways and the annotation export.
 */
public class ImageServicesReplicationProvider implements ReplicationProvider
{
    /**
     * Compared with the IMS release by compareIsSoftwareVersion; a result of zero or more sets
     * m_minIS412.
     */
    private static final long[] IS_412 = { 4L, 1L, 2L, 0L };

    private ImageServicesRepository m_repository;
    private IMFixedContentDevice m_isFcd;
    private SSI_ConnectionParameters m_ssiCP;
    private ImageServicesConfig m_isConfig;
    private boolean m_minIS412;
    private int m_batchSize;
    /**
     * Shared by pushes and pulls; every access to it happens under the provider's lock.
     */
    private Map<String, ImageServicesWorker> m_workers = new HashMap<String, ImageServicesWorker>();

    public ImageServicesReplicationProvider(ExternalRepository repo)
    {
        m_repository = (ImageServicesRepository) repo;
    }

    /**
     * Logs on once with the device's settings to learn the IS release and load the IS classes and
     * indexes that the workers map.
     * @throws RepositoryErrorException IS_CONNECT_ERROR when the logon fails
     */
    public void initialize(ExternalRepository repo, int maxInboundWorkers, int maxOutboundWorkers, int inboundBatchSize)
    {
        m_isFcd = (IMFixedContentDevice) m_repository.get_FixedContentDevice();
        m_ssiCP = new SSI_ConnectionParameters();
        // The name-service name of the IMS is built from the device's IS domain and organization,
        // e.g. domain D and organization O give DefaultIMS:D:O.
        m_ssiCP.isNCHName = "DefaultIMS:" + m_isFcd.get_ISDomainName() + ":" + m_isFcd.get_ISOrganization();
        m_ssiCP.userName = m_isFcd.get_ISUserName();
        m_ssiCP.password = new String(m_isFcd.get_ISPassword(), StandardCharsets.UTF_8);
        m_ssiCP.defaultDocumentClass = m_isFcd.get_DefaultISDocumentClass();
        m_ssiCP.cacheName = m_isFcd.get_CSMCache();
        m_ssiCP.tempFileDir = System.getProperty("java.io.tmpdir");
        m_ssiCP.fixedContentDeviceId = m_isFcd.get_Id().toString();
        // The CE domain's id is fetched over the repository's connection and sent at logon as the
        // domain GUID.
        m_ssiCP.domainGuid = Factory.Domain.fetchInstance(m_repository.getConnection(), null, null).get_Id().toString();
        m_isConfig = new ImageServicesConfig(m_ssiCP);
        m_batchSize = inboundBatchSize;
        SSI_PD ssi = new SSI_PD();
        try
        {
            ssi.logon(m_ssiCP);
            // The release check and the configuration load both use the open session, so they run
            // between logon and the logoff in finally.
            m_minIS412 = ssi.compareIsSoftwareVersion(IS_412) >= 0;
            m_isConfig.initialize(ssi);
        }
        catch (SSI_Exception ex)
        {
            // An SSI failure, from logon or from loading the configuration, suspends replication
            // in both directions and names the IMS in the error.
            throw new RepositoryErrorException(RepositoryErrorException.SUSPEND_BOTH, ex, ExceptionCode.IS_CONNECT_ERROR, new Object[] { m_ssiCP.isNCHName });
        }
        finally
        {
            // logoff returns without effect when logon produced no handle, so this finally also
            // holds for a failed logon.
            ssi.logoff();
        }
    }

    public synchronized void close()
    {
        // Each worker is closed and the map emptied whatever close returns, unlike a class mapping
        // change, which keeps workers whose close returns false.
        for (ImageServicesWorker worker : m_workers.values())
            worker.close();
        m_workers.clear();
    }

    public void validateConfiguration(ExternalRepository repo)
    {
    }

    public int getCapability(int capability)
    {
        // Only the bidi capability is reported, and only for IMS releases from 4.1.2 on; every
        // other capability answers 0.
        return capability == CAPABILITY_SUPPORTS_BIDI && m_minIS412 ? 1 : 0;
    }

    /**
     * The IS document classes by name.
     */
    public ExternalClassInfo[] enumerateClasses(String continueFrom, int maxItems)
    {
        List<String> names;
        m_isConfig.beginUse();
        try
        {
            names = m_isConfig.getISDocClassList();
        }
        finally
        {
            m_isConfig.endUse();
        }
        // Sorting gives a fixed order so continueFrom can resume paging; indexOf(continueFrom) + 1
        // starts after the last name returned, and a name not in the list gives -1 + 1 = 0,
        // restarting at the first.
        Collections.sort(names);
        int first = continueFrom == null ? 0 : names.indexOf(continueFrom) + 1;
        // For names A, B, C with continueFrom B and maxItems 5: first = 2, last = min(3, 7) = 3,
        // so only C comes back; the next call, from C, gets first = last = 3 and so null, which
        // ends the paging. A maxItems of 0 also yields null.
        int last = Math.min(names.size(), first + maxItems);
        if (first >= last)
            return null;
        ExternalClassInfo[] ecis = new ExternalClassInfo[last - first];
        for (int i = first; i < last; i++)
            ecis[i - first] = getClassInfo(names.get(i));
        return ecis;
    }

    public ExternalClassInfo getClassInfo(String classIdentity)
    {
        m_isConfig.beginUse();
        try
        {
            // Only the class's existence is checked against the configuration; every returned
            // field is built from the identity itself.
            if (m_isConfig.getISDocClassDesc(classIdentity) == null)
                throw new EngineRuntimeException(ExceptionCode.E_OBJECT_NOT_FOUND, new Object[] { classIdentity });
        }
        finally
        {
            m_isConfig.endUse();
        }
        ExternalClassInfo eci = new ExternalClassInfo();
        eci.classIdentity = classIdentity;
        eci.displayName = classIdentity;
        eci.descriptiveText = classIdentity;
        eci.classFamily = "Document";
        eci.replicableDirection = ReplicationDirection.BOTH;
        return eci;
    }

    /**
     * The mappable system indexes and the indexes of the IS document class.
     */
    public ExternalPropertyInfo[] listProperties(String classIdentity)
    {
        m_isConfig.beginUse();
        try
        {
            // An unknown class name throws E_OBJECT_NOT_FOUND before any index is read.
            if (m_isConfig.getISDocClassDesc(classIdentity) == null)
                throw new EngineRuntimeException(ExceptionCode.E_OBJECT_NOT_FOUND, new Object[] { classIdentity });
            List<ExternalPropertyInfo> epis = new ArrayList<ExternalPropertyInfo>();
            for (String name : m_isConfig.getISDocClassPropList(classIdentity))
            {
                int type = m_isConfig.getIndexDesc(name).getType().getCardinal();
                ExternalPropertyInfo epi = new ExternalPropertyInfo();
                epi.propertyIdentity = name;
                epi.displayName = name;
                epi.descriptiveText = name;
                // The IS index type code picks the CE type: 49 gives DOUBLE, 55 to 57 give DATE,
                // 67, 69 and 71 give LONG, and any other code gives STRING.
                epi.datatype = type == 49 ? TypeID.DOUBLE : type >= 55 && type <= 57 ? TypeID.DATE
                        : type == 67 || type == 69 || type == 71 ? TypeID.LONG : TypeID.STRING;
                epi.cardinality = Cardinality.SINGLE;
                epi.mappableDirection = ReplicationDirection.BOTH;
                epis.add(epi);
            }
            return epis.toArray(new ExternalPropertyInfo[epis.size()]);
        }
        finally
        {
            m_isConfig.endUse();
        }
    }

    public Serializable joinGroup(ReplicationGroupContext groupCtx)
    {
        // No group state is kept for IS, so the group calls here return null and
        // confirmGroupChange does nothing.
        return null;
    }

    public Serializable updateGroup(ReplicationGroupContext groupCtx, boolean partDirty)
    {
        return null;
    }

    public Serializable leaveGroup(ReplicationGroupContext groupCtx, boolean deleteGroup)
    {
        return null;
    }

    public void confirmGroupChange(Serializable confirmationObject)
    {
    }

    /**
     * @throws EngineRuntimeException E_OBJECT_NOT_FOUND for a class the IMS does not have
     */
    public Serializable addClassMapping(Id objStoreId, String symbolicName, String externalClassIdentity, ReplicationDirection direction)
    {
        // The mapping is accepted only for a class the IMS has; the returned class identity serves
        // as the confirmation object.
        return getClassInfo(externalClassIdentity).classIdentity;
    }

    public Serializable updateClassMapping(Id objStoreId, String symbolicName, String externalClassIdentity, ReplicationDirection direction)
    {
        return getClassInfo(externalClassIdentity).classIdentity;
    }

    public Serializable removeClassMapping(Id objStoreId, String symbolicName, String externalClassIdentity, ReplicationDirection direction)
    {
        // Removal is not checked against the IMS, so a class that no longer exists there can still
        // be unmapped.
        return externalClassIdentity;
    }

    /**
     * The workers of the object store are closed; the next ones map the classes anew.
     */
    public synchronized void confirmClassMappingChange(Id objStoreId, Serializable confirmationObject)
    {
        for (Iterator<Map.Entry<String, ImageServicesWorker>> it = m_workers.entrySet().iterator(); it.hasNext();)
        {
            Map.Entry<String, ImageServicesWorker> e = it.next();
            // Keys are matched by prefix, so the push worker (key the id) and every pull worker
            // (key id:index) of the object store are closed; a worker whose close returns false
            // stays in the map.
            if (e.getKey().startsWith(objStoreId.toString()) && e.getValue().close())
                it.remove();
        }
    }

    public Serializable getInitiateData(ObjectStore srcObjStore, ReplicationGroupContext groupCtx, boolean vetoOnly,
            ChangeRequest changeRequest, IndependentlyPersistableObject finalObj, boolean newSeries)
    {
        // The change request and objects are wrapped as they are, without reading the IMS.
        return new ReplicationSerializer.InitiateData(changeRequest, finalObj, newSeries);
    }

    public Serializable getUpdateData(ObjectStore srcObjStore, ReplicationGroupContext groupCtx, boolean vetoOnly,
            IndependentlyPersistableObject initialObj, ChangeRequest changeRequest, IndependentlyPersistableObject finalObj,
            boolean finalVersion)
    {
        return new ReplicationSerializer.UpdateData(initialObj, changeRequest, finalObj, finalVersion);
    }

    public Serializable getDereplicateData(ObjectStore srcObjStore, ReplicationGroupContext groupCtx, boolean vetoOnly,
            IndependentlyPersistableObject finalObj)
    {
        return new ReplicationSerializer.DereplicateData(finalObj);
    }

    public Object[] pushWork(ObjectStore srcObjStore, ReplicationWorkItem[] workItems)
    {
        String key = srcObjStore.get_Id().toString();
        PushWorker worker;
        // The worker is looked up and created under the provider's lock, so two threads never
        // create one for the same object store; the push itself runs outside the lock.
        synchronized (this)
        {
            worker = (PushWorker) m_workers.get(key);
            if (worker == null)
            {
                worker = new PushWorker();
                // Push workers get worker index 0 and the IS 4.1.2 flag for both of their version
                // arguments.
                worker.initialize(srcObjStore, 0, m_ssiCP, m_isFcd, m_repository, m_isConfig, m_minIS412, m_minIS412);
                m_workers.put(key, worker);
            }
        }
        return worker.pushWork(srcObjStore, workItems, true);
    }

    /**
     * IS documents have no versions to roll forward.
     */
    public void rollForwardVersion(ObjectStore srcObjStore, ReplicationGroupContext groupCtx, Versionable previousVersion,
            Versionable nextVersion)
    {
    }

    public boolean pullWork(ObjectStore destObjStore, ReplicationGroupContext groupCtx, int workerIndex)
    {
        // Each worker index of an object store gets its own PullWorker, e.g. index 2 gives the key
        // <object store id>:2.
        String key = destObjStore.get_Id().toString() + ":" + workerIndex;
        PullWorker worker;
        synchronized (this)
        {
            worker = (PullWorker) m_workers.get(key);
            if (worker == null)
            {
                worker = new PullWorker();
                // Pull workers also get the inbound batch size saved by initialize, besides the
                // shared parameters, configuration and IS 4.1.2 flag.
                worker.initialize(destObjStore, workerIndex, m_ssiCP, m_isFcd, m_repository, m_isConfig, m_batchSize, true,
                        m_minIS412, m_minIS412);
                m_workers.put(key, worker);
            }
        }
        // Runs outside the provider's lock, so pulls of different workers are not serialized by
        // it.
        return worker.pullWork(destObjStore, groupCtx);
    }
}
