/*
 * Wraps one repository's replication provider in a reference-counted session that the engine
 * caches per domain context and reaches only through the static getSession accessors. The
 * constructor obtains the provider from the manifest and records the repository's update sequence
 * number, plus its fixed content device's for content-federating repositories. It then initializes
 * the provider with worker and batch settings kept in static fields, which are re-read whenever
 * the GCD changes. Interface calls go through getProvider, which rethrows any initialization
 * failure, and work and confirmation calls track per-direction error recovery flags.
 */
package com.fentanix.engine.replication;

import com.fentanix.api.admin.FixedContentDevice;
import com.fentanix.api.constants.ReplicationDirection;
import com.fentanix.api.core.IndependentlyPersistableObject;
import com.fentanix.api.core.ObjectStore;
import com.fentanix.api.core.Versionable;
import com.fentanix.api.exception.EngineRuntimeException;
import com.fentanix.api.exception.ExceptionCode;
import com.fentanix.api.replication.ContentFederatingRepository;
import com.fentanix.api.replication.ExternalRepository;
import com.fentanix.api.util.Id;
import com.fentanix.apiimpl.transport.ChangeRequest;
import com.fentanix.apiimpl.util.SubSystem;
import com.fentanix.engine.context.DomainContext;
import com.fentanix.engine.gcd.GCD;
import com.fentanix.engine.gcd.GCDAttributeId;
import com.fentanix.engine.gcd.GCDHelper;
import com.fentanix.engine.gcd.GCDListener;
import com.fentanix.engine.gcd.GCDObject;
import com.fentanix.engine.gcd.GCDObjectType;
import com.fentanix.engine.gcd.ServerConfigHelper;
import com.fentanix.engine.replication.provider.ExternalClassInfo;
import com.fentanix.engine.replication.provider.ExternalPropertyInfo;
import com.fentanix.engine.replication.provider.ReplicationGroupContext;
import com.fentanix.engine.replication.provider.ReplicationProvider;
import com.fentanix.engine.replication.provider.ReplicationProviderManifest;
import com.fentanix.engine.replication.provider.ReplicationWorkItem;
import com.fentanix.engine.replication.provider.RepositoryErrorException;
import com.fentanix.engine.util.Logger;

import java.io.Serializable;

public class ProviderSession implements ReplicationProvider
{
	private static Logger logger = Logger.getLogger(ProviderSession.class, SubSystem.Replication);
	/**
	 * Registered once in the static initializer with the master domain's GCD, so readConfig runs
	 * again after each GCD update.
	 */
	private static ProviderSessionGCDListener gcdListener;

	// Re-read the configuration options pertaining to the replication provider subsystem when the GCD is updated
	private static class ProviderSessionGCDListener implements GCDListener
	{
		public void gcdUpdated() {
			readConfig();
		}
	}

	// Worker thread and batch size configuration settings
	static int maxInboundWorkers;
	static int maxOutboundWorkers;
	static int inboundBatchSize;

	/**
	 * Refreshes the three static settings from the replication configuration object; each new
	 * session hands them to its provider, and ProviderSessionContext compares its own copies
	 * against these fields to decide when to flush its cached sessions.
	 */
	private static void readConfig() {
		GCDObject config = ServerConfigHelper.getConfigObject(GCDObjectType.REPLICATION_CONFIGURATION);
		maxInboundWorkers = config.getIntegerValue(GCDAttributeId.MAX_INBOUND_WORKERS, 0, 1);
		maxOutboundWorkers = config.getIntegerValue(GCDAttributeId.MAX_OUTBOUND_WORKERS, 0, 1);
		inboundBatchSize = config.getIntegerValue(GCDAttributeId.INBOUND_BATCH_SIZE, 0, 1);
	}

	// Accessor for a provider session from the current session context.
	// This class always accesses the provider object via a transient session, so there is no separate public constructor.
	public static ProviderSession getSession(ExternalRepository repo) {
		// The returned session comes from the current domain context's cache, created on first
		// use, and has already been addRef'd on the caller's behalf.
		return ProviderSessionContext.getContext().getSession(repo);
	}

	/**
	 * Same lookup keyed by repository Id; on a cache miss the context fetches the repository
	 * object before building the session.
	 */
	public static ProviderSession getSession(Id repoId) {
		return ProviderSessionContext.getContext().getSession(repoId);
	}

	static {
		// Settings are read eagerly so the static fields hold configured values before the first
		// session is constructed, and the listener keeps them current afterwards.
		gcdListener = new ProviderSessionGCDListener();
		readConfig();
		GCD.addListener(DomainContext.getMaster(), gcdListener);
	}

	// Instance members
	private boolean m_inboundErrorRecovery = false;
	private boolean m_outboundErrorRecovery = false;
	private EngineRuntimeException m_initException;
	/**
	 * Starts at 1 for the reference held by the cache map, and getSession adds one per caller.
	 * Example: a new session is 1, getSession's addRef makes 2, the caller's close gives 1, and
	 * flushSession's close gives 0, which closes the provider.
	 */
	private int m_refCount = 1;

	private Id m_repositoryId;
	/**
	 * Captured at construction for checkModified to compare against current GCD epochs; the device
	 * pair stays null unless the repository is content-federating.
	 */
	private Integer m_repositoryUSN;
	private Id m_associatedFCDId;
	private Integer m_fcdUSN;

	/**
	 * Set to null once the reference count reaches zero.
	 */
	private ReplicationProvider m_provider;

	/**
	 * Removes the session from the current domain context's cache and releases the cache's
	 * reference; callers still holding the session keep the provider open until they close it.
	 */
	public static void flushSession(Id repoId) {
		ProviderSessionContext.getContext().flushSession(repoId);
	}

	// To support caching of provider sessions, a usage count is maintained.
	// Callers must decrement this count using close()
	// when they have finished using the session.
	public synchronized ProviderSession addRef() {
		m_refCount++;
		return this;
	}

	// Suspend scope: 1 = outbound, 2 = inbound, 3 = both
	private void setRecovery(RepositoryErrorException rexc) {
		// Any other scope value leaves both flags unchanged; a later successful call in the
		// matching direction clears them again.
		switch (rexc.getSuspendScope()) {
		case 1:
			m_outboundErrorRecovery = true;
			break;
		case 2:
			m_inboundErrorRecovery = true;
			break;
		case 3:
			m_inboundErrorRecovery = true;
			m_outboundErrorRecovery = true;
			break;
		}
	}

	// Construct the provider session based on the repository object.
    ProviderSession(ExternalRepository repo)
    {
    	if (logger.isDetailTraceEnabled())
    		logger.traceDetail("Initializing new provider session for " + repo.get_DisplayName());

    	// If obtaining the provider throws, the exception leaves the constructor and the context
    	// never caches this session.
    	m_provider = ReplicationProviderManifest.getProviderInstance(repo);
    	m_repositoryId = repo.get_Id();
    	m_repositoryUSN = repo.getUpdateSequenceNumber();
    	// For other repositories m_associatedFCDId stays null, which checkModified uses to skip
    	// the device comparison.
    	if (repo instanceof ContentFederatingRepository) {
    		FixedContentDevice fcd = 
    					((ContentFederatingRepository)repo).get_FixedContentDevice();

    		m_associatedFCDId = fcd.get_Id();
    		m_fcdUSN = fcd.getUpdateSequenceNumber();
    	}

    	try {
    		// A failing initialize does not abort construction: the session is still cached,
    		// marked in recovery in both directions, and each delegated call then throws the saved
    		// exception through getProvider.
    		m_provider.initialize(repo, maxInboundWorkers, maxOutboundWorkers, inboundBatchSize);
    	}
    	catch (EngineRuntimeException ere) {
    		logger.error("Provider init failed", ere);

    		m_inboundErrorRecovery = true;
    		m_outboundErrorRecovery = true;
    		m_initException = ere;
    	}
    	catch (Throwable t) {
    		logger.error("Provider init failed", t);

    		m_inboundErrorRecovery = true;
    		m_outboundErrorRecovery = true;
    		// Other throwables are wrapped so getProvider can rethrow a single unchecked engine
    		// exception type.
    		m_initException = new EngineRuntimeException(t, ExceptionCode.E_UNEXPECTED_EXCEPTION, null);
    	}
    }

    public Id repositoryId() { return m_repositoryId; }
	public boolean inInboundErrorRecovery() { return m_inboundErrorRecovery; }
	public boolean inOutboundErrorRecovery() { return m_outboundErrorRecovery; }

	// ReplicationProvider interface
	@Override
	public void initialize(ExternalRepository externalRepository,
			int mtMaxInboundWorkers, 
			int mtMaxOutboundWorkers,
			int mtInboundBatchSize) {
		// The wrapped provider is initialized by the constructor
	}

	/**
	 * Releases one reference and, at zero, closes the wrapped provider; synchronized with addRef
	 * so concurrent count updates are not lost.
	 */
	@Override
	public synchronized void close() {
		m_refCount --;

		if (m_refCount == 0) {
			if (logger.isDetailTraceEnabled())
				logger.traceDetail("Closing provider for " + m_repositoryId.toString());

			m_provider.close();
			m_provider = null;

			// We don't remove the session from the cache at this point.
		}
	}

	@Override
	public void validateConfiguration(ExternalRepository externalRepository) {
	}

	/**
	 * Like the other plain delegations below, this goes through getProvider, so a session whose
	 * provider failed to initialize throws the saved exception instead of calling the provider.
	 */
	@Override
	public int getCapability(int capability) {
		return getProvider().getCapability(capability);
	}

	@Override
	public ExternalClassInfo[] enumerateClasses(String startFrom, int maxCount) {
		return getProvider().enumerateClasses(startFrom, maxCount);
	}

	@Override
	public ExternalClassInfo getClassInfo(String externalClassIdentity) {
		return getProvider().getClassInfo(externalClassIdentity);
	}

	@Override
	public ExternalPropertyInfo[] listProperties(String externalClassIdentity) {
		return getProvider().listProperties(externalClassIdentity);
	}

	@Override
	public Serializable joinGroup(ReplicationGroupContext groupCtx) {
		return getProvider().joinGroup(groupCtx);
	}

	@Override
	public Serializable updateGroup(ReplicationGroupContext groupCtx,
			boolean mappingOnly) {
		return getProvider().updateGroup(groupCtx, mappingOnly);
	}

	@Override
	public Serializable leaveGroup(ReplicationGroupContext groupCtx, boolean removeMapping) {
		return getProvider().leaveGroup(groupCtx, removeMapping);
	}

	@Override
	public void confirmGroupChange(Serializable confirmToken) {
		try {
			getProvider().confirmGroupChange(confirmToken);
			// A successful group confirmation counts as outbound progress and ends outbound
			// recovery; inbound state is untouched.
			m_outboundErrorRecovery = false;
		}
		catch (RepositoryErrorException rexc) {
			setRecovery(rexc);
			throw rexc;  // re-throw after noting recovery status
		}
	}

	@Override
	public Serializable addClassMapping(Id objectStoreId,
			String sourceClass, String externalClassIdentity,
			ReplicationDirection direction) {
		return getProvider().addClassMapping(objectStoreId, sourceClass,
				externalClassIdentity, direction);
	}

	@Override
	public Serializable updateClassMapping(Id objectStoreId,
			String sourceClass, String externalClassIdentity,
			ReplicationDirection direction) {
		return getProvider().updateClassMapping(objectStoreId, sourceClass,
				externalClassIdentity, direction);
	}

	@Override
	public Serializable removeClassMapping(Id objectStoreId,
			String sourceClass, String externalClassIdentity,
			ReplicationDirection direction) {
		return getProvider().removeClassMapping(objectStoreId, sourceClass,
				externalClassIdentity, direction);
	}

	@Override
	public void confirmClassMappingChange(Id objectStoreId,
			Serializable confirmToken) {
		try {
			getProvider().confirmClassMappingChange(objectStoreId, confirmToken);
			// Class mapping confirmations are treated as outbound activity, the same as group
			// confirmations.
			m_outboundErrorRecovery = false;
		}
		catch (RepositoryErrorException rexc) {
			setRecovery(rexc);
			throw rexc;  // re-throw after noting recovery status
		}
	}

	@Override
	public Serializable getInitiateData(
			ObjectStore objectStore,
			ReplicationGroupContext groupCtx,
			boolean authorize, ChangeRequest destServerChange,
			IndependentlyPersistableObject propValues,
			boolean copyContent) {
		return getProvider().getInitiateData(objectStore, groupCtx, authorize, destServerChange,
					propValues, copyContent);
	}

	@Override
	public Serializable getUpdateData(
			ObjectStore objectStore,
			ReplicationGroupContext groupCtx,
			boolean authorize, IndependentlyPersistableObject currentValues,
			ChangeRequest destServerChange, IndependentlyPersistableObject finalValues, boolean finalVersion) {
		return getProvider().getUpdateData(objectStore, groupCtx, authorize, currentValues,
				destServerChange, finalValues, finalVersion);
	}

	@Override
	public Serializable getDereplicateData(ObjectStore objectStore,
			ReplicationGroupContext groupCtx,
			boolean authorize, IndependentlyPersistableObject lastKnownValues) {
		return getProvider().getDereplicateData(objectStore, groupCtx, authorize, lastKnownValues);
	}

	@Override
	public Object[] pushWork(ObjectStore objectStore,
			ReplicationWorkItem[] workItems) {
		try {
			Object[] res = getProvider().pushWork(objectStore, workItems);
			// Only this and the two confirm methods clear the outbound flag; the data and mapping
			// calls leave recovery state unchanged.
			m_outboundErrorRecovery = false;
			return res;
		}
		catch (RepositoryErrorException rexc) {
			setRecovery(rexc);
			throw rexc;  // re-throw after noting recovery status
		}
	}

	@Override
	public void rollForwardVersion(ObjectStore objectStore,
			ReplicationGroupContext groupCtx,
			Versionable previousVersion, Versionable lastVersion) {
		getProvider().rollForwardVersion(objectStore, groupCtx, previousVersion, lastVersion);
	}
	
	@Override
	public boolean pullWork(ObjectStore objectStore,
			ReplicationGroupContext groupCtx, int workItemCount) {
		try {
			boolean res = getProvider().pullWork(objectStore, groupCtx, workItemCount);
			// This is the only call that clears inbound recovery; a RepositoryErrorException with
			// scope 1 still sets the outbound flag even though this is an inbound call.
			m_inboundErrorRecovery = false;
			return res;
		}
		catch (RepositoryErrorException rexc) {
			setRecovery(rexc);
			throw rexc;  // re-throw after noting recovery status
		}
	}

	// Accessor for the actual provider instance.
	private ReplicationProvider getProvider() {
		// Checked on every delegated call, so an initialization failure persists for this session
		// until the cache drops it and a new session is built.
		if (m_initException != null)
			throw m_initException;
		else
			return m_provider;
	}

	// Check state of repository and FCD state against values
	// saved at creation time.
	// Returns true if either repository or FCD have been modified
	// since this object was constructed.
	boolean checkModified() {
		try {
			GCDObject repo = GCDHelper.getObject(m_repositoryId);

			// A change in the repository's epoch since construction marks the session stale,
			// whatever the device state.
			if (repo.getEpoch() != m_repositoryUSN)
				return true;

			else if (m_associatedFCDId == null)
				return false;

			else {
				GCDObject fcd = GCDHelper.getObject(m_associatedFCDId);

				// A device epoch that differs from the one captured at construction also means the
				// session must be rebuilt.
				if (fcd.getEpoch() == m_fcdUSN)
					return false;
				else
					return true;
			}
		}
		catch (Throwable t) {
			// Any lookup failure is treated as a modification
			return true;
		}
	}
}
