/*
 * Keeps a per-domain-context cache of provider sessions keyed by repository Id; getContext creates
 * it lazily and stores it on the current DomainContext. getSession returns the cached session or
 * builds and caches a new one, adding a reference for the caller either way. The context snapshots
 * ProviderSession's static settings and flushes every cached session when they change; GCD updates
 * also evict sessions whose repository or device changed.
 */
package com.fentanix.engine.replication;

import com.fentanix.api.core.Factory;
import com.fentanix.api.replication.ExternalRepository;
import com.fentanix.api.util.Id;
import com.fentanix.apiimpl.util.SubSystem;
import com.fentanix.engine.context.CallState;
import com.fentanix.engine.context.DomainContext;
import com.fentanix.engine.gcd.GCDHelper;
import com.fentanix.engine.gcd.GCDListener;
import com.fentanix.engine.util.Logger;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class ProviderSessionContext implements GCDListener {

	private static Logger logger = Logger.getLogger(ProviderSessionContext.class, SubSystem.Replication);

	/**
	 * Collections.synchronizedMap locks on the map itself, so synchronizing on it here also guards
	 * iteration and multi-step get/put sequences.
	 */
	private Map sessionCacheMap;
	private int maxInboundWorkers;
	private int maxOutboundWorkers;
	private int inboundBatchSize;

	/**
	 * An existing context re-checks the settings snapshot on each access, so a settings change is
	 * noticed on the next call.
	 */
	public static ProviderSessionContext getContext() {
		DomainContext dctx = DomainContext.getCurrent();
		ProviderSessionContext psctx = dctx.getProviderSessionContext();

		if (psctx == null) {
			psctx = new ProviderSessionContext();
			dctx.setProviderSessionContext(psctx);
		}
		else
			psctx.checkConfig();

		return psctx;
	}

	public void flushAllSessions() {
		synchronized (sessionCacheMap) {
			Iterator itSess = sessionCacheMap.values().iterator();

			while (itSess.hasNext()) { 
				ProviderSession sess = (ProviderSession) itSess.next();

				// Releases only the cache's reference; sessions still held by callers keep their
				// providers open until closed.
				sess.close();
			}

			sessionCacheMap.clear();
			
		}
	}

	public void flushSession(Id repoId) {
		synchronized (sessionCacheMap) {
			ProviderSession sess = (ProviderSession)sessionCacheMap.get(repoId);

			if (sess != null) {
				sessionCacheMap.remove(repoId);
				sess.close();
			}
		}
	}

	public ProviderSession getSession(ExternalRepository repo) {
		Id repoId = repo.get_Id();
		ProviderSession session;

		synchronized (sessionCacheMap) {
			ProviderSession sess = (ProviderSession)sessionCacheMap.get(repoId);

			if (sess == null) {
				// Built inside the lock so concurrent callers cannot create two providers for one
				// repository; if construction throws, nothing is cached.
				sess = new ProviderSession(repo);
				sessionCacheMap.put(repoId, sess);
			}

			session = sess.addRef();
		}

		return session;
	}

	public ProviderSession getSession(Id repoId) {
		ProviderSession session;

		synchronized (sessionCacheMap) {
			ProviderSession sess = (ProviderSession)sessionCacheMap.get(repoId);

			if (sess == null) {
				ExternalRepository repo = Factory.ExternalRepository
						.fetchInstance(CallState.getCallContext().getDomain(), repoId, null);
				sess = new ProviderSession(repo);
				sessionCacheMap.put(repoId, sess);
			}

			session = sess.addRef();
		}

		return session;
	}

	private ProviderSessionContext() {
		this.sessionCacheMap = Collections.synchronizedMap(new HashMap());

		GCDHelper.addListener(this);

		this.maxInboundWorkers = ProviderSession.maxInboundWorkers;
		this.maxOutboundWorkers = ProviderSession.maxOutboundWorkers;
		this.inboundBatchSize = ProviderSession.inboundBatchSize;
	}

	private void checkConfig() {
		if (this.maxInboundWorkers != ProviderSession.maxInboundWorkers ||
			this.maxOutboundWorkers != ProviderSession.maxOutboundWorkers ||
			this.inboundBatchSize != ProviderSession.inboundBatchSize) {

			// Sessions built with old settings are discarded; the next getSession builds one with
			// current values.
			flushAllSessions();

			this.maxInboundWorkers = ProviderSession.maxInboundWorkers;
			this.maxOutboundWorkers = ProviderSession.maxOutboundWorkers;
			this.inboundBatchSize = ProviderSession.inboundBatchSize;
		}
	}

	public void gcdUpdated() {
		checkConfig();

		synchronized (sessionCacheMap) {
			// Loop through all sessions to see if any are impacted
			ArrayList removeIds = new ArrayList();
			Iterator itSess = sessionCacheMap.values().iterator();

			while (itSess.hasNext()) {
				ProviderSession sess = (ProviderSession) itSess.next();

				if (sess.checkModified()) {
					if (logger.isDetailTraceEnabled())
						logger.traceDetail("Flushing provider session for modified repository " + 
									sess.repositoryId().toString());

					removeIds.add(sess.repositoryId());
					sess.close();
				}
			}

			Iterator itRemove = removeIds.iterator();

			while (itRemove.hasNext()) {
				sessionCacheMap.remove(itRemove.next());
			}
		}
	}

}
