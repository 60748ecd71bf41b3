/*
 * Sends object, content, change, search and search-metadata requests to an Engine session bean
 * that may be local or remote, with content downloads optionally going through a separate
 * server-affinity bean. Each public call installs a SessionContext for the connection, resolves
 * the call context, delegates to an EJBImpl, binds the response to the connection and restores the
 * earlier SessionContext. EJBImpl runs the request under the UserContext subject through
 * PrivilegedExceptionAction when one is set, and otherwise calls its worker directly. Failures are
 * unwrapped and mapped to EngineRuntimeException codes, and content retrieval retries retryable
 * failures on a fresh content bean.
 */
package com.fentanix.apiimpl.transport.ejb;

import com.fentanix.api.constants.ConfigurationParameter;
import com.fentanix.api.exception.EngineRuntimeException;
import com.fentanix.api.exception.ErrorRecord;
import com.fentanix.api.exception.ErrorStack;
import com.fentanix.api.exception.ExceptionCode;
import com.fentanix.api.util.UserContext;
import com.fentanix.apiimpl.core.ConnectionImpl;
import com.fentanix.apiimpl.core.ContentTransferImpl;
import com.fentanix.apiimpl.core.IndependentlyPersistableObjectImpl;
import com.fentanix.apiimpl.core.ListUpdate;
import com.fentanix.apiimpl.core.ObjectReferenceBase;
import com.fentanix.apiimpl.core.Session;
import com.fentanix.apiimpl.property.PropertyContentImpl;
import com.fentanix.apiimpl.property.PropertyImpl;
import com.fentanix.apiimpl.transport.ChangeRequest;
import com.fentanix.apiimpl.transport.ClientCallContext;
import com.fentanix.apiimpl.transport.ContentHandle;
import com.fentanix.apiimpl.transport.ContentRequest;
import com.fentanix.apiimpl.transport.ExecuteChangesRequest;
import com.fentanix.apiimpl.transport.ExecuteChangesResponse;
import com.fentanix.apiimpl.transport.GetContentRequest;
import com.fentanix.apiimpl.transport.GetContentResponse;
import com.fentanix.apiimpl.transport.GetObjectRequest;
import com.fentanix.apiimpl.transport.GetObjectResponse;
import com.fentanix.apiimpl.transport.MetadataSearchRequest;
import com.fentanix.apiimpl.transport.MetadataSearchResponse;
import com.fentanix.apiimpl.transport.SearchRequest;
import com.fentanix.apiimpl.transport.SearchResponse;
import com.fentanix.apiimpl.transport.TransportLogger;
import com.fentanix.apiimpl.transport.ejbstubs.Engine;
import com.fentanix.apiimpl.transport.ejbstubs.EngineHome;
import com.fentanix.apiimpl.transport.ejbstubs.EngineLocal;
import com.fentanix.apiimpl.transport.ejbstubs.EngineLocalHome;
import com.fentanix.apiimpl.util.ConfigValueLookup;
import com.fentanix.apiimpl.util.J2EEUtil;
import com.fentanix.apiimpl.util.J2EEUtilJB;
import com.fentanix.apiimpl.util.SessionContext;
import com.fentanix.apiimpl.util.SessionHandle;
import com.fentanix.apiimpl.util.SessionLocator;
import com.fentanix.apiimpl.util.SubSystem;

import java.rmi.RemoteException;
import java.security.PrivilegedExceptionAction;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.ejb.EJBException;
import javax.naming.Context;
import javax.security.auth.Subject;

/**
 * Holds a default EJBImpl for every engine call and a lazily built affinity EJBImpl used only for
 * content downloads that need server affinity.
 */
public final class EJBSession extends Session
{

	/**
	 * Its public request methods are synchronized because each one writes the shared fields
	 * jaasReq and clientCallContext, which run and the private workers read later. Only one
	 * request at a time is in flight per instance.
	 */
	private static class EJBImpl implements PrivilegedExceptionAction
	{
		/**
		 * Either an EngineHome or an EngineLocalHome; isLocal and createEngineBean decide between
		 * the local and remote paths by this object's type.
		 */
		private Object engHome;
		/**
		 * At most one of eng and engLocal is created by createEngineBean, and the workers call
		 * whichever is non-null, preferring eng.
		 */
		private Engine eng;
		private EngineLocal engLocal;
		/**
		 * Content bean used by _getContent; it is replaced when null or expired and discarded
		 * after a retryable failure.
		 */
		private ContentEJB contentEjb;
		/**
		 * Request handed to run, which takes no arguments; it is set only on the subject path,
		 * just before doAs.
		 */
		private Object jaasReq;
		/**
		 * Call context of the current request, set at the start of every public call and passed to
		 * each bean invocation.
		 */
		private ClientCallContext clientCallContext;
		/**
		 * Passed to ContentEJB.getContentDownloadEJB when a content bean is obtained; false unless
		 * setUseAffinity is called.
		 */
		private boolean useAffinity = false;

		/**
		 * Constructs an EJBImpl. Stores off either the local or remote Engine
		 * home object.
		 * 
		 * @param engHome
		 *            (either EngineHome or EngineLocalHome)
		 */
		EJBImpl(Object engHome)
		{
			this.engHome = engHome;
		}

		public void setUseAffinity(boolean useAffinity)
		{
			this.useAffinity = useAffinity;
		}

		/*
		 * Implementation of PrivilegedExceptionAction::run
		 * 
		 * 
		 * @see java.security.PrivilegedExceptionAction#run()
		 */
		@Override
		public Object run() throws Exception
		{
			// Dispatches on the runtime type of jaasReq to the matching worker, so the caller's
			// cast to its own response type succeeds.
			if (jaasReq instanceof GetObjectRequest)
				return _getObjects((GetObjectRequest) jaasReq);
			if (jaasReq instanceof GetContentRequest)
				return _getContent((GetContentRequest) jaasReq);
			if (jaasReq instanceof ExecuteChangesRequest)
				return _executeChanges((ExecuteChangesRequest) jaasReq);
			if (jaasReq instanceof SearchRequest)
				return _executeSearch((SearchRequest) jaasReq);
			if (jaasReq instanceof MetadataSearchRequest)
				return _getSearchMetadata((MetadataSearchRequest) jaasReq);
			// Any other request type yields null.
			return null;
		}

		/**
		 * Used only in trace messages; returns an empty string for a subject with no principals.
		 */
		private String getPrincipal(Subject sub)
		{
			if (sub.getPrincipals().isEmpty())
				return "";
			// Takes whichever principal the set's iterator yields first, so with several
			// principals the one shown depends on the set's ordering.
			return sub.getPrincipals().toArray()[0].toString();
		}

		/**
		 * Chooses the identity for the call: the UserContext subject through doAs, or otherwise
		 * the thread's existing identity. The four methods below follow the same pattern for their
		 * own request types.
		 */
		public synchronized GetObjectResponse getObjects(GetObjectRequest request, ClientCallContext ccc)
		{
			clientCallContext = ccc;
			GetObjectResponse resp = null;
			Subject subject = UserContext.get().getSubject();

			if (subject != null)
			{
				if (logger.isDetailTraceEnabled())
				{
					logger.traceDetail("Using Principal<" + getPrincipal(subject) + "> from UserContext for getObjects call");
				}
				// Must be set before doAs because doAs invokes run, which reads the request from
				// this field.
				jaasReq = request;
				// J2EEUtil.doAs runs this object's run method as the given subject, and run routes
				// to _getObjects.
				resp = (GetObjectResponse) J2EEUtil.getInstance().doAs(subject, this);
			}
			else
			{
				if (logger.isDetailTraceEnabled())
				{
					logger.traceDetail("Using Principal<" + getPrincipal(J2EEUtil.getInstance().getCurrentSubject()) + "> from ambient context for getObjects call");
				}

				// With no UserContext subject the worker runs directly under whatever identity the
				// calling thread already has.
				resp = _getObjects(request);
			}
			return resp;
		}

		/**
		 * Same subject handling as getObjects; run routes to _getContent, which adds the failover
		 * loop.
		 */
		public synchronized GetContentResponse getContent(GetContentRequest request, ClientCallContext ccc)
		{
			clientCallContext = ccc;
			GetContentResponse resp = null;

			Subject subject = UserContext.get().getSubject();

			if (subject != null)
			{
				if (logger.isDetailTraceEnabled())
				{
					logger.traceDetail("Using Principal<" + getPrincipal(subject) + "> from UserContext for getContent call");
				}

				jaasReq = request;
				resp = (GetContentResponse) J2EEUtil.getInstance().doAs(subject, this);
			}
			else
			{
				if (logger.isDetailTraceEnabled())
				{
					logger.traceDetail("Using Principal<" + getPrincipal(J2EEUtil.getInstance().getCurrentSubject()) + "> from ambient context with no specified Subject for getContent call");
				}

				resp = _getContent(request);
			}
			return resp;
		}

		/**
		 * Same subject handling as getObjects; run routes to _executeChanges.
		 */
		public synchronized ExecuteChangesResponse executeChanges(ExecuteChangesRequest request, ClientCallContext ccc)
		{
			clientCallContext = ccc;
			ExecuteChangesResponse resp = null;
			Subject subject = UserContext.get().getSubject();

			if (subject != null)
			{
				if (logger.isDetailTraceEnabled())
				{
					logger.traceDetail("Using Principal<" + getPrincipal(subject) + "> from UserContext for executeChanges call");
				}
				jaasReq = request;
				resp = (ExecuteChangesResponse) J2EEUtil.getInstance().doAs(subject, this);
			}
			else
			{
				if (logger.isDetailTraceEnabled())
				{
					logger.traceDetail("Using Principal<" + getPrincipal(J2EEUtil.getInstance().getCurrentSubject()) + "> from ambient context for executeChanges call");
				}

				resp = _executeChanges(request);
			}
			return resp;
		}

		/**
		 * Same subject handling as getObjects; run routes to _executeSearch.
		 */
		public synchronized SearchResponse executeSearch(SearchRequest request, ClientCallContext ccc)
		{
			clientCallContext = ccc;
			SearchResponse resp = null;
			Subject subject = UserContext.get().getSubject();

			if (subject != null)
			{
				if (logger.isDetailTraceEnabled())
				{
					logger.traceDetail("Using Principal<" + getPrincipal(subject) + "> from UserContext for executeSearch call");
				}
				jaasReq = request;
				resp = (SearchResponse) J2EEUtil.getInstance().doAs(subject, this);
			}
			else
			{
				if (logger.isDetailTraceEnabled())
				{
					logger.traceDetail("Using Principal<" + getPrincipal(J2EEUtil.getInstance().getCurrentSubject()) + "> from ambient context for executeSearch call");
				}

				resp = _executeSearch(request);
			}
			return resp;
		}

		/**
		 * Same subject handling as getObjects; run routes to _getSearchMetadata.
		 */
		public synchronized MetadataSearchResponse getSearchMetadata(MetadataSearchRequest request, ClientCallContext ccc)
		{
			clientCallContext = ccc;
			MetadataSearchResponse resp = null;
			Subject subject = UserContext.get().getSubject();

			if (subject != null)
			{
				if (logger.isDetailTraceEnabled())
				{
					logger.traceDetail("Using Principal<" + getPrincipal(subject) + "> from UserContext for getSearchMetadata call");
				}
				jaasReq = request;
				resp = (MetadataSearchResponse) J2EEUtil.getInstance().doAs(subject, this);
			}
			else
			{
				if (logger.isDetailTraceEnabled())
				{
					logger.traceDetail("Using Principal<" + getPrincipal(J2EEUtil.getInstance().getCurrentSubject()) + "> from ambient context for getSearchMetadata call");
				}

				resp = _getSearchMetadata(request);
			}
			return resp;
		}

		/**
		 * Calls the getObjects method on the Engine session bean, creating
		 * the bean first if needed.
		 * 
		 * @param request
		 *            a GetObjectRequest object for this request
		 * 
		 * @return a GetObjectResponse object containing the results.
		 */
		private GetObjectResponse _getObjects(GetObjectRequest request)
		{
			GetObjectResponse resp = null;

			try
			{
				// Creates the engine bean on the first call only; later calls reuse the bean held
				// in eng or engLocal.
				createEngineBean();

				if (eng != null)
				{
					resp = eng.getObjects(request, clientCallContext);
				}
				else
				{
					resp = engLocal.getObjects(request, clientCallContext);
				}
			}
			catch (java.lang.Error e)
			{
				// A java.lang.Error is wrapped as E_UNEXPECTED_EXCEPTION without going through the
				// classification in throwException.
				throw new EngineRuntimeException(e, ExceptionCode.E_UNEXPECTED_EXCEPTION, null); // unrecoverable
			}
			catch (Throwable t)
			{
				// throwException ends in a throw on every path, so a failure here always leaves
				// this method as an EngineRuntimeException with the operation code UNKNOWN.
				throwException(t, ExceptionCode.E_UNEXPECTED);
				resp = null;
			}

			return resp;
		}

		/**
		 * Does nothing while either bean exists, so a bean adopted from the content bean in
		 * getContentEjb is also reused here.
		 */
		private void createEngineBean() throws Exception
		{
			if (engLocal == null && eng == null)
			{
				if (engHome instanceof EngineLocalHome)
				{
					// A local home creates the bean directly, with no narrowing.
					engLocal = ((EngineLocalHome) engHome).create();
				}
				else
				{
					// A remote home must be narrowed through PortableRemoteObject before it is
					// cast, as RMI-IIOP requires.
					EngineHome home = (EngineHome) javax.rmi.PortableRemoteObject.narrow(engHome, EngineHome.class);
					eng = home.create();
				}
			}
		}

		/**
		 * Retrieves content through the content EJB, failing over to another
		 * server when a retryable error occurs.
		 * 
		 * @param request
		 *            a GetContentRequest object for this request
		 * 
		 * @return a GetContentResponse object with the retrieved content
		 */
		private GetContentResponse _getContent(GetContentRequest request)
		{
			// Loop state: failover marks that the last attempt failed retryably, retry counts
			// those failures, and lastEx keeps the newest failure for the final error.
			GetContentResponse resp = null;
			boolean failover = false;
			int retry = 0;
			Throwable lastEx = null;

			// Each pass makes one attempt. If SessionHandle.MAXIMUM_RETRY were 2, failures would
			// raise retry to 1, 2 and then 3, so three attempts run before the loop stops on 3 >
			// 2.
			do
			{
				try
				{
					getContentEjb();
					// Cleared before the call, so an attempt that succeeds after an earlier
					// failover ends the loop.
					failover = false;
					resp = contentEjb.getContent(clientCallContext, request);
				}
				catch (java.lang.Error e)
				{
					throw new EngineRuntimeException(e, ExceptionCode.E_UNEXPECTED_EXCEPTION, null); // unrecoverable
				}
				catch (Throwable t)
				{
					lastEx = t;
					try
					{
						// Classifies the failure as a content download; the result always arrives
						// in the catch below as an EngineRuntimeException.
						throwException(t, ExceptionCode.E_UNEXPECTED, CurrentOp.GET_CONTENT);
						resp = null;
					}
					catch (EngineRuntimeException er)
					{
						lastEx = er;
						// Only E_EXCEPTION_RETRY leads to another attempt; every other code
						// propagates to the caller at once.
						if (er.getExceptionCode() != ExceptionCode.E_EXCEPTION_RETRY)
						{
							throw er;
						}
						// Marks this attempt as failed retryably and counts it against
						// MAXIMUM_RETRY before the next attempt.
						failover = true;
						retry++;
						SessionHandle.applyWait();
						try
						{
							// The failed bean is completed, flushed and removed with every error
							// ignored; clearing contentEjb afterwards makes getContentEjb obtain a
							// new bean.
							contentEjb.callComplete();
							contentEjb.flush();
							contentEjb.realRemove();
						}
						catch (Exception e)
						{
							// Cleaning up temporary bean, this shouldn't be any trouble.
						}
						// Besides forcing a new bean, the null also makes the finally block skip
						// callComplete for the discarded bean.
						contentEjb = null;
						if (logger.isInfoEnabled())
						{
							logger.info("Failure detected during content retrieval.  Attempting to failover to alternate Content Engine to continue retrieving content.  Retry attempt: " + retry);
						}
						resp = null;
					}

				}
				finally
				{
					// Runs after every attempt, successful or not, so a bean still held always
					// receives callComplete.
					if (contentEjb != null)
					{
						contentEjb.callComplete();
					}
				}
			} while (failover && retry <= SessionHandle.MAXIMUM_RETRY);

			// Still true only when the last permitted attempt also failed retryably.
			if (failover)
			{
				throw new EngineRuntimeException(lastEx, ExceptionCode.TRANSPORT_EJB_UNABLE_TO_CONNECT, null);
			}
			return resp;
		}

		/**
		 * Gets a new content bean when there is none or the current one has expired, and keeps
		 * asking until it holds one that is not expired.
		 */
		private void getContentEjb()
		{
			do
			{
				// The home, the current engine beans, the affinity flag and the UserContext
				// subject are all passed to the factory.
				if (contentEjb == null || contentEjb.isExpired())
				{
					contentEjb = ContentEJB.getContentDownloadEJB(engHome, eng, engLocal, useAffinity, UserContext.get().getSubject());
					// The engine beans reported by the content bean replace the ones held here, so
					// later engine calls through createEngineBean use them.
					eng = contentEjb.getEngineBean();
					engLocal = contentEjb.getEngineLocalBean();
				}
			} while (contentEjb.isExpired());
		}

		/**
		 * Determine if Engine EJB is local or remote
		 */
		public boolean isLocal()
		{
			// True only for a local home; getContentEjb never uses affinity in that case.
			if (engHome instanceof EngineLocalHome)
			{
				return true;
			}

			return false;
		}

		/**
		 * Determine if contentEJB is stateful.
		 */
		public boolean isContentEjbStateful()
		{
			// False when no content bean has been obtained yet.
			if (contentEjb != null)
				return contentEjb.isStateful();

			return false;
		}

		public String toString()
		{
			// Builds a debug description with abbreviated engine beans; it appears in trace output
			// from getContentEjb.
			StringBuffer buf = new StringBuffer("EJBSession: ");
			buf.append("EJBSession.EJBImpl.hashcode=" + this.hashCode());
			buf.append("; useAffinity=" + useAffinity);
			buf.append("; eng=" + ContentEJB.abbrevStr(eng));
			buf.append("; engLocal=" + ContentEJB.abbrevStr(engLocal));
			buf.append("; contentEjb=" + contentEjb);
			return buf.toString();
		}

		/**
		 * Removes the content bean, the remote engine bean and the local engine bean in that
		 * order, clearing each field after it is removed. The first failure stops the rest and is
		 * only traced, so the later fields keep their beans.
		 */
		public void remove()
		{
			// Tracks which bean was being removed, so the trace message can name the one that
			// failed.
			Object currentEjb = null;

			try
			{
				if (contentEjb != null)
				{
					currentEjb = contentEjb;
					if (logger.isDetailTraceEnabled())
						logger.traceDetail("EJBSession: removing contentEJB: " + contentEjb);
					contentEjb.remove();
					contentEjb = null;
				}

				if (eng != null)
				{
					currentEjb = eng;
					if (logger.isDetailTraceEnabled())
						logger.traceDetail("EJBSession: removing Engine EJB: " + eng);
					eng.remove();
					eng = null;
				}

				if (engLocal != null)
				{
					currentEjb = engLocal;
					if (logger.isDetailTraceEnabled())
						logger.traceDetail("EJBSession: removing EngineLocal EJB: " + engLocal);
					engLocal.remove();
					engLocal = null;
				}
			}
			catch (Throwable t)
			{
				// Removal failures are never rethrown.
				if (logger.isSummaryTraceEnabled())
					logger.traceSummary("EJBSession could not remove ejb: " + currentEjb + "Exception=" + t);
			}
		}

		/**
		 * Calls the executeChanges method on the Engine session bean, creating
		 * the bean first if needed.
		 * 
		 * @param request
		 *            an ExecuteChangesRequest object for this request
		 * 
		 * @return an ExecuteChangesResponse object containing the results of
		 *         the call.
		 */
		private ExecuteChangesResponse _executeChanges(ExecuteChangesRequest request)
		{
			// Same shape as _getObjects: the bean is created lazily and failures are classified
			// with the operation code UNKNOWN.
			ExecuteChangesResponse resp = null;

			try
			{
				createEngineBean();
				if (eng != null)
				{
					resp = eng.executeChanges(request, clientCallContext);
				}
				else
				{
					resp = engLocal.executeChanges(request, clientCallContext);
				}
			}
			catch (java.lang.Error e)
			{
				throw new EngineRuntimeException(e, ExceptionCode.E_UNEXPECTED_EXCEPTION, null); // unrecoverable
			}
			catch (Throwable t)
			{
				throwException(t, ExceptionCode.E_UNEXPECTED);
				resp = null;
			}

			return resp;
		}

		/**
		 * Calls the executeSearch method on the Engine session bean, creating
		 * the bean first if needed.
		 * 
		 * @param request
		 *            a SearchRequest object for this request
		 * 
		 * @return a SearchResponse object containing the results of the call.
		 */
		private SearchResponse _executeSearch(SearchRequest request)
		{
			// Same shape as _getObjects, calling executeSearch on the engine bean.
			SearchResponse resp = null;

			try
			{
				createEngineBean();
				if (eng != null)
				{
					resp = eng.executeSearch(request, clientCallContext);
				}
				else
				{
					resp = engLocal.executeSearch(request, clientCallContext);
				}
			}
			catch (java.lang.Error e)
			{
				throw new EngineRuntimeException(e, ExceptionCode.E_UNEXPECTED_EXCEPTION, null); // unrecoverable
			}
			catch (Throwable t)
			{
				throwException(t, ExceptionCode.E_UNEXPECTED);
				resp = null;
			}

			return resp;
		}

		/**
		 * Calls the getSearchMetadata method on the Engine session bean,
		 * creating the bean first if needed.
		 * 
		 * @param request
		 *            a MetadataSearchRequest object for this request
		 * 
		 * @return a MetadataSearchResponse object containing the results of
		 *         the call.
		 */
		private MetadataSearchResponse _getSearchMetadata(MetadataSearchRequest request)
		{
			// Same shape as _getObjects, calling getSearchMetadata on the engine bean.
			MetadataSearchResponse resp = null;

			try
			{
				createEngineBean();
				if (eng != null)
				{
					resp = eng.getSearchMetadata(request, clientCallContext);
				}
				else
				{
					resp = engLocal.getSearchMetadata(request, clientCallContext);
				}
			}
			catch (java.lang.Error e)
			{
				throw new EngineRuntimeException(e, ExceptionCode.E_UNEXPECTED_EXCEPTION, null); // unrecoverable
			}
			catch (Throwable t)
			{
				throwException(t, ExceptionCode.E_UNEXPECTED);
				resp = null;
			}

			return resp;
		}

	}

	/**
	 * Shared by the nested class and by the static exception helpers.
	 */
	private static TransportLogger logger = TransportLogger.getLogger(EJBSession.class, SubSystem.EJB);

	/**
	 * Also serves as the fallback for the IgnoreSizeForAffinity key read below.
	 */
	static final boolean DFLT_CONTENT_DOWNLOAD_SERVER_AFFINITY_ENABLED = false;

	/**
	 * Read once when the class loads. When true, affinity is enabled globally and the connection
	 * sets no value, the content size check in getContentEjb is skipped.
	 */
	static final boolean IGNORE_SIZE_FOR_SERVER_AFFINITY = ConfigValueLookup.getValueAsBoolean("com.fentanix.ejb.content.IgnoreSizeForAffinity", DFLT_CONTENT_DOWNLOAD_SERVER_AFFINITY_ENABLED);

	/**
	 * Default bean wrapper, used for every non-content call and for content calls that do not use
	 * affinity.
	 */
	private EJBImpl ejb;

	/**
	 * Home for affinity content beans, looked up once on first need and cleared only by remove.
	 */
	private volatile Object ejbContentAffinityHome;

	/**
	 * Volatile so the double-checked creation in getContentEjb publishes a fully built EJBImpl to
	 * other threads.
	 */
	private volatile EJBImpl ejbContentAffinity;

	/**
	 * Controls how failures are classified. GET_CONTENT and PUT_CONTENT enable the
	 * content-specific retry rules, and NO_RETRY skips the generic retry check.
	 */
	enum CurrentOp
	{
		UNKNOWN, NO_RETRY, GET_CONTENT, PUT_CONTENT
	}

	/**
	 * Constructs an EJBSession and associates it with an Engine EJB.
	 * 
	 * @param ejbHome
	 *            EJB home interface
	 */
	public EJBSession(Object ejbHome, Context cntx)
	{
		// Every engine call made through this session goes through the EJBImpl built here.
		ejb = new EJBImpl(ejbHome);
	}

	/**
	 * Retrieves content through the content EJB selected for this request.
	 * 
	 * @param conn
	 *            a ConnectionImpl object that this request used
	 * @param request
	 *            a GetContentRequest object for this request
	 * @param contentSize
	 *            size of the content, if known
	 * @param optionalClientCallContext
	 *            optional ClientCallContext to override that of the connection
	 * 
	 * @return a GetContentResponse object with the retrieved content
	 */
	public GetContentResponse getContent(ConnectionImpl conn, GetContentRequest request, Long contentSize, ClientCallContext optionalClientCallContext)
	{
		// The previous SessionContext is restored in the finally block even when the call throws,
		// so nested or later calls on this thread keep their own context.
		SessionContext orig = SessionContext.getSessionContext();
		try
		{
			SessionContext.setSessionContext(new SessionContext(conn));

			GetContentResponse resp = null;
			// An explicit call context overrides the one derived from the connection.
			if (optionalClientCallContext == null)
				optionalClientCallContext = getClientCallContext(conn);

			// Picks either the default or the affinity EJBImpl from configuration, the connection
			// and the content size.
			EJBImpl ejbImpl = getContentEjb(conn, request, contentSize);
             
			resp = ejbImpl.getContent(request, optionalClientCallContext);

			// A null response or an empty batch is reported as a missing server response instead
			// of being returned.
			if (resp == null || resp.getBatch().length < 1)
			{
			    throw new EngineRuntimeException(ExceptionCode.TRANSPORT_MISSING_SERVER_RESPONSE, null);
			}
			
			// Binds the returned objects to this connection before the response reaches the
			// caller.
			resp.applyConnectionWhereNeeded(conn);
			return resp;
		}
		finally
		{
			SessionContext.setSessionContext(orig);
		}
	}

    /**
     * Decides whether a download uses the affinity EJBImpl. Local beans and transactional
     * connections never do. Otherwise a Boolean connection parameter wins, then the size-ignoring
     * override, then the first request in the batch.
     */
    private EJBImpl getContentEjb(ConnectionImpl conn, GetContentRequest request, Long contentSize)
    {
        // default from global configuration
        EJBImpl ejbImpl = ejb;
        // Starts from the global setting, which defaults to false.
        boolean useAffinity = ConfigValueLookup.getBoolean(ConfigurationParameter.CONTENT_DOWNLOAD_SERVER_AFFINITY_ENABLED, DFLT_CONTENT_DOWNLOAD_SERVER_AFFINITY_ENABLED);
        
        // A local bean always takes the stateless path regardless of any setting.
        if (ejb.isLocal())
        {
            if (logger.isDetailTraceEnabled())
            {
                logger.traceDetail("EJBSession.getContentEjb: running locally w/in server.  Using stateless ContentEJB.");
            }
            useAffinity = false;
        }
        else if (conn.participatesInTransaction())
        {
            if (logger.isDetailTraceEnabled())
            {
                logger.traceDetail("EJBSession.getContentEjb: running w/in a transaction.  Using stateless ContentEJB.");
            }
            useAffinity = false;
        }
	    else 
        {
	    	// A connection parameter overrides the global value in either direction, even when the
	    	// global setting is false.
	    	Object affinityConnParam = conn.getParameter(ConfigurationParameter.CONTENT_DOWNLOAD_SERVER_AFFINITY_ENABLED);
	    	// apply connection param
	    	if (affinityConnParam != null)
	    	{
	    		// A non-Boolean parameter is ignored and the global value is kept.
	    		if (affinityConnParam instanceof Boolean)
	    		{
	    			useAffinity = (Boolean)affinityConnParam;
	    	        if (logger.isDetailTraceEnabled())
	    	        {
	    	            logger.traceDetail("EJBSession.getContentEjb: Server affinity specified on connection for ContentEJB.  useAffinity=" + useAffinity);
	    	        }
	    		}
	    	}
	    	else if (useAffinity && IGNORE_SIZE_FOR_SERVER_AFFINITY)
	    	{
                // Reached only when affinity is already on globally, so the flag is kept true
                // without checking the size.
                if (logger.isDetailTraceEnabled())
                {
                    logger.traceDetail("EJBSession.getContentEjb: override enabled to ignore content size.  Using stateful ContentEJB.");
                }
                useAffinity = true;
	    	}
	        else if (request != null && useAffinity)
	        {
	        	// An empty or null batch leaves the global value unchanged.
	        	ContentRequest[] cReqBatch = request.getBatch();
	        	ContentRequest contentRequest;
	        	if (cReqBatch != null && cReqBatch.length > 0)
	        	{
	        		contentRequest = cReqBatch[0];
	        	
		        	// A request with no continuation point fetches the first chunk, so the size
		        	// decides; a continued request keeps affinity.
		        	if (contentRequest.getContinueFrom() == null)
		            {
		                // The request's max byte count is the chunk size that the content size is
		                // compared with.
		                Integer chunkSize = contentRequest.getMaxBytes();
		                
		                if (contentSize != null && chunkSize != null)
		                {
		                    // With contentSize 800 and chunkSize 1000 the content fits in one
		                    // chunk, so affinity is off. With 5000 and 1000 several chunks are
		                    // needed, so it is on.
		                    useAffinity = (contentSize <= chunkSize) ? false : true;
		                
		                    if (logger.isDetailTraceEnabled())
		                    {
		                        logger.traceDetail("EJBSession.getContentEjb: Content size can be checked for first chunk to determine which ContentEJB to use.  contentSize=" + contentSize + "; chunkSize=" + chunkSize + "; useAffinity=" + useAffinity);
		                    }
		                }
		                else
		                {
		                    useAffinity = false;
		                    if (logger.isDetailTraceEnabled())
		                    {
		                        logger.traceDetail("EJBSession.getContentEjb: Content size cannot be checked for first chunk to determine which ContentEJB to use.  contentSize=" + contentSize + "; chunkSize=" + chunkSize + "; useAffinity=" + useAffinity);
		                    }
		                }
		            }
		            else
		            {
		                // A continued download stays with the stateful bean that served its
		                // earlier chunks.
		                useAffinity = true;
		            }
	        	}
	        }
        }
        
        // The affinity EJBImpl is shared by every affinity download in this session until remove
        // clears it.
        if (useAffinity)
        {
            // Double-checked locking: the unsynchronized check avoids the lock once the impl
            // exists, and the check inside the lock stops two threads from building two impls.
            if (ejbContentAffinity == null)
            {
                synchronized (this)
                {
                    if (ejbContentAffinity == null)
                    {
                        if (ejbContentAffinityHome == null)
                        {
                            // The home is kept after the first lookup, so an impl rebuilt later
                            // reuses it.
                            ejbContentAffinityHome = SessionLocator.getContentEJB(conn, useAffinity);
                        }
                        ejbContentAffinity = new EJBImpl(ejbContentAffinityHome);
                        // useAffinity is always true at this point, so the content bean factory is
                        // asked for an affinity bean.
                        ejbContentAffinity.setUseAffinity(useAffinity);
                    }
                }
            }
            // The default EJBImpl is returned only when affinity is off.
            ejbImpl = ejbContentAffinity;
        }
        
        if (logger.isDetailTraceEnabled())
        {
            logger.traceDetail("EJBSession.getContentEjb: useAffinity=" + useAffinity + "; ejbImpl=" + ejbImpl);
        }
        return ejbImpl;
    }

    @Override 
    public void beginGetContentSession(ConnectionImpl conn)
    {
        if (logger.isDetailTraceEnabled())
        {
            logger.traceDetail("EJBSession.beginGetContentSession");
        }
        // With no request and no size, only the local, transaction, connection and global settings
        // decide; if affinity results, the affinity EJBImpl is created ahead of use and the result
        // is dropped.
        getContentEjb(conn,  null, null);
    }
    
    @Override
    public void finishGetContentSession(ConnectionImpl conn)
    {
        if (logger.isDetailTraceEnabled())
        {
            logger.traceDetail("EJBSession.finishGetContentSession");
        }
        // Removes the affinity beans but keeps the EJBImpl and its home, so a later affinity
        // download creates fresh beans inside the same impl.
        if (ejbContentAffinity != null)
        {
            ejbContentAffinity.remove();
        }
    }

	public SearchResponse executeSearch(ConnectionImpl conn, SearchRequest request, ClientCallContext optionalClientCallContext)
	{
		SessionContext orig = SessionContext.getSessionContext();
		try
		{
			SessionContext.setSessionContext(new SessionContext(conn));
			if (optionalClientCallContext == null)
				optionalClientCallContext = getClientCallContext(conn);
			
			// Searches always use the default EJBImpl.
			SearchResponse resp = ejb.executeSearch(request, optionalClientCallContext);
			
			resp.applyConnectionWhereNeeded(conn);
			return resp;
		}
		finally
		{
			SessionContext.setSessionContext(orig);
		}
	}

	public MetadataSearchResponse getSearchMetadata(ConnectionImpl conn, MetadataSearchRequest request, ClientCallContext optionalClientCallContext)
	{
		SessionContext orig = SessionContext.getSessionContext();
		try
		{
			SessionContext.setSessionContext(new SessionContext(conn));
			if (optionalClientCallContext == null)
				optionalClientCallContext = getClientCallContext(conn);
			
			MetadataSearchResponse resp = ejb.getSearchMetadata(request, optionalClientCallContext);
			
			// A missing class description set is reported as its own error code instead of being
			// returned.
			if (resp == null || resp.getClassDescriptionSet() == null)
			{
			    throw new EngineRuntimeException(ExceptionCode.TRANSPORT_EXPECTED_CLASS_DESCRIPTION);
			}
			
			resp.applyConnectionWhereNeeded(conn);
			return resp;
		}
		finally
		{
			SessionContext.setSessionContext(orig);
		}
	}

	@SuppressWarnings({ "rawtypes", "unchecked" })
	public ExecuteChangesResponse executeChanges(ConnectionImpl conn, ExecuteChangesRequest request, ArrayList uploadHandles, ClientCallContext optionalClientCallContext)
	{
		SessionContext orig = SessionContext.getSessionContext();
		try
		{
			SessionContext.setSessionContext(new SessionContext(conn));
			
			// The resolved context is used both for the content upload and for the change request.
			ClientCallContext ccc = (optionalClientCallContext == null) ? getClientCallContext(conn) : optionalClientCallContext;
			
			// If there are any contents to upload...
			if (uploadHandles != null && !uploadHandles.isEmpty())
			{
				// Pending content is pushed with the UserContext subject before the change request
				// is sent.
				ContentPush cp = new ContentPush(conn, uploadHandles, UserContext.get().getSubject(), ccc);
				cp.uploadContent();
			}
	
			// The change request goes through the default EJBImpl after any uploads have run.
			ExecuteChangesResponse resp = ejb.executeChanges(request, ccc);
			
			resp.applyConnectionWhereNeeded(conn);
			return resp;
		}
		finally
		{
			SessionContext.setSessionContext(orig);
		}
	}

	/*
	 * Walks the content element changes for a single object and creates a
	 * ContentHandle for each container that has content that needs uploading.
	 */
	@SuppressWarnings({ "rawtypes", "unchecked" })
	public void getContentToUpload(IndependentlyPersistableObjectImpl obj, ChangeRequest cr, ArrayList uploadHandles)
	{
		// Objects whose change request carries no ContentElements add no handles.
		if (!cr.getProperties().isPropertyPresent("ContentElements"))
			return;

		PropertyImpl ceProp = (PropertyImpl) cr.getProperties().get("ContentElements");
		List updateList = ceProp.getUpdateListValue();
		Iterator iter = updateList.iterator();
		while (iter.hasNext())
		{
			ListUpdate lu = (ListUpdate) iter.next();
			// Only content transfer elements that carry a Content property can need an upload.
			if (!(lu.getObject() instanceof ContentTransferImpl) || !lu.getObject().getProperties().isPropertyPresent("Content"))
				continue;

			PropertyImpl content = (PropertyImpl) lu.getObject().getProperties().get("Content");
			// A handle is appended only when the Content property is a PropertyContentImpl whose
			// value is not a String. It records the owning object's reference and properties, the
			// element's properties and whether the object is new.
			if ((content instanceof PropertyContentImpl) && !(content.getInstanceValue() instanceof String))
				uploadHandles.add(new ContentHandle((ObjectReferenceBase) obj.getObjectReference(), obj.getPropertiesImpl(), lu.getObject().getPropertiesImpl(), obj.isNew()));
		}
	}

	public GetObjectResponse getObjects(ConnectionImpl conn, GetObjectRequest request, ClientCallContext optionalClientCallContext)
	{
		SessionContext orig = SessionContext.getSessionContext();
		try
		{
			SessionContext.setSessionContext(new SessionContext(conn));
			
			GetObjectResponse resp = null;
			
			if (optionalClientCallContext == null)
				optionalClientCallContext = getClientCallContext(conn);
			
			resp = ejb.getObjects(request, optionalClientCallContext);
			
			resp.applyConnectionWhereNeeded(conn);
			return resp;
		}
		finally
		{
			SessionContext.setSessionContext(orig);
		}
	}

	/**
	 * Releases the affinity beans and forgets both the impl and its home, so the next affinity
	 * download looks the home up again; the default impl's beans are removed but the impl is kept.
	 */
	public void remove()
	{
	    if (ejbContentAffinity != null)
	    {
	        ejbContentAffinity.remove();
	        ejbContentAffinity = null;
	        ejbContentAffinityHome = null;
	    }
        
	    if (ejb != null)
	    {
	        ejb.remove();
	    }
	}
	
	/**
	 * Searches depth first for an EngineRuntimeException, returning null if the chain holds none.
	 */
	private static EngineRuntimeException scanForEngineRuntimeException(Throwable t)
	{
		if (t instanceof EngineRuntimeException)
		{
			return (EngineRuntimeException) t;
		}

		// getCause takes precedence; RemoteException.detail and the EJBException cause are
		// followed only when getCause is null.
		if (t.getCause() != null)
		{
			return scanForEngineRuntimeException(t.getCause());
		}

		if ((t instanceof RemoteException) && (((RemoteException) t).detail != null))
		{
			return scanForEngineRuntimeException(((RemoteException) t).detail);
		}

		if ((t instanceof EJBException) && (((EJBException) t).getCausedByException() != null))
		{
			return scanForEngineRuntimeException(((EJBException) t).getCausedByException());
		}

		return null;
	}

	/**
	 * Puts the subject the calling thread runs as (its UserContext subject, else the ambient one)
	 * into the call context of a content bean call.
	 */
	static void curSubjectToContext(ClientCallContext ccc)
	{
		// The UserContext subject is preferred; the ambient subject from J2EEUtil fills in when it
		// is absent.
		Subject subject = UserContext.get().getSubject();
		ccc.putParam("subject", (subject != null) ? subject : J2EEUtil.getInstance().getCurrentSubject());
	}

	protected static void throwException(Throwable t, ExceptionCode exCode)
	{
		// Classifies with the operation code UNKNOWN, so the generic retry check still applies but
		// the content-specific rules do not.
		throwException(t, exCode, CurrentOp.UNKNOWN);
	}

	protected static void throwException(Throwable t, ExceptionCode exCode, CurrentOp currentOp)
	{
		// Ends in a throw on every path. An EngineRuntimeException found inside the failure is
		// handled first, then the raw failure is classified in a fixed order.
		EngineRuntimeException appErr = scanForEngineRuntimeException(t);

		if (null != appErr)
		{
			// Special handling for content transfer retries
			if (currentOp == CurrentOp.PUT_CONTENT || currentOp == CurrentOp.GET_CONTENT)
			{
				// For content transfers, failures to create a content bean or to connect become
				// E_EXCEPTION_RETRY.
				ExceptionCode appExCode = appErr.getExceptionCode();
				if ((ExceptionCode.TRANSPORT_EJB_UNABLE_TO_CREATE_CONTENT_DOWNLOAD_EJB == appExCode) || (ExceptionCode.TRANSPORT_EJB_UNABLE_TO_CREATE_CONTENT_UPLOAD_EJB == appExCode) || (ExceptionCode.TRANSPORT_EJB_UNABLE_TO_CONNECT == appExCode))
				{
					throw new EngineRuntimeException(appErr, ExceptionCode.E_EXCEPTION_RETRY, null);
				}
				// Any other application code except E_UNEXPECTED_EXCEPTION is thrown unchanged.
				if (ExceptionCode.E_UNEXPECTED_EXCEPTION != appExCode)
				{
					// Non-retryable App-layer exception
					throw appErr;
				}
				// See if first layer of exception is retryable
				if (isRetryableException(appErr, currentOp))
				{
					throw new EngineRuntimeException(appErr, ExceptionCode.E_EXCEPTION_RETRY, null);
				}
			}
			else
			{
				// Not a content transfer: rethrow the application exception
				throw appErr;
			}
		}

		// A rolled-back transaction is reported as a transaction failure before any retry check.
		if (t instanceof javax.transaction.TransactionRolledbackException)
		{
			throw new EngineRuntimeException(t, ExceptionCode.E_TRANSACTION_FAILURE, null);
		}

		// Look for non-app layer retryable exception
		if (currentOp != CurrentOp.NO_RETRY && isRetryableException(t, currentOp))
		{
			// Reached also for content-transfer application errors whose own stack was not
			// retryable, so the original failure gets a second check.
			throw new EngineRuntimeException(t, ExceptionCode.E_EXCEPTION_RETRY, null);
		}

		// The remaining checks are tried in order: an RMI access denial, a bad JBoss password, a
		// timeout, and finally the caller's fallback code.
		if (t instanceof java.rmi.AccessException)
		{
			throw new EngineRuntimeException(t, ExceptionCode.E_NOT_AUTHENTICATED, null);
		}

		// A bad JBoss password is reported as not authenticated, the same as an RMI access denial.
		if (isJBossBadPassword(t))
		{
			throw new EngineRuntimeException(t, ExceptionCode.E_NOT_AUTHENTICATED, null);
		}

		// Only a NO_RESPONSE with a timed-out message anywhere in the cause chain maps to a
		// timeout.
		if (isTimedOutException(t))
		{
			throw new EngineRuntimeException(t, ExceptionCode.E_TRANSACTION_TIMEOUT, null);
		}
		else
		{
			throw new EngineRuntimeException(t, exCode, null);
		}
	}
	
	private static boolean isJBossBadPassword(Throwable t)
	{
		// Under JBoss, a failed login can surface as an (Un)MarshalException caused by a WriteAbortedException
		// reporting that the LDAP context is not serializable.  Match that message and report it as a bad password.
		if (((J2EEUtil.getInstance() instanceof J2EEUtilJB)) && ((t instanceof java.rmi.UnmarshalException) || (t instanceof java.rmi.MarshalException)) &&
			(t.getCause() != null) && (t.getCause() instanceof java.io.WriteAbortedException) &&
			(t.getCause().getMessage() != null) && (t.getCause().getMessage().indexOf("java.io.NotSerializableException: com.sun.jndi.ldap.LdapCtx") >= 0))
		{
			// Only the immediate cause is checked, and only when the J2EEUtil instance is the
			// JBoss variant.
			return true;
		}
		return false;
	}
	
	/**
	 * Walks the getCause chain and matches a CORBA NO_RESPONSE whose message contains "timed out".
	 */
	private static boolean isTimedOutException(Throwable t)
	{
		if ((t instanceof org.omg.CORBA.NO_RESPONSE) && (t.getMessage()!= null) && (t.getMessage().indexOf("timed out") >= 0))
		{
			return true;
		}
		
		if (t.getCause() != null)
		{
			return isTimedOutException(t.getCause());
		}
		return false;
	}
	
	/**
	 * Some failure types are retryable for any operation, and others only for content transfers.
	 * If the throwable has a cause, detail or EJB cause, the check returns that link's result, so
	 * the checks further down apply only to the innermost link.
	 */
	private static boolean isRetryableException(Throwable t, CurrentOp currentOp)
	{
		// Object-not-found, communication and permission failures from CORBA, and an RMI
		// NoSuchObjectException, are retryable for every operation, including UNKNOWN.
		if ((t instanceof org.omg.CORBA.OBJECT_NOT_EXIST) || (t instanceof org.omg.CORBA.COMM_FAILURE) || (t instanceof org.omg.CORBA.NO_PERMISSION) || (t instanceof java.rmi.NoSuchObjectException))
		{
			if (logger.isDetailTraceEnabled())
			{
				logger.traceDetail("Got exception [" + t.getClass().getCanonicalName() + "] that can be retried for operation " + currentOp);
			}
			return true;
		}

		if ((currentOp == CurrentOp.GET_CONTENT) || (currentOp == CurrentOp.PUT_CONTENT))
		{
			// Connection, socket, marshalling and naming communication failures are retryable only
			// for GET_CONTENT and PUT_CONTENT.
			if ((t instanceof java.net.ConnectException) || (t instanceof java.rmi.ConnectException) || (t instanceof org.omg.CORBA.TRANSIENT) || (t instanceof org.omg.CORBA.MARSHAL)
					|| (t instanceof java.net.SocketException) || (t instanceof java.rmi.UnmarshalException) || (t instanceof java.rmi.MarshalException)
					|| (t instanceof javax.naming.CommunicationException))
			{
				if (logger.isDetailTraceEnabled())
				{
					logger.traceDetail("Got exception [" + t.getClass().getCanonicalName() + "] that can be retried for operation " + currentOp);
				}
				return true;
			}
		}

		// Only the first non-null link among cause, detail and EJB cause is followed.
		if (t.getCause() != null)
		{
			return isRetryableException(t.getCause(), currentOp);
		}

		if ((t instanceof java.rmi.RemoteException) && (((RemoteException) t).detail != null))
		{
			return isRetryableException(((RemoteException) t).detail, currentOp);
		}

		if ((t instanceof EJBException) && (((EJBException) t).getCausedByException() != null))
		{
			return isRetryableException(((EJBException) t).getCausedByException(), currentOp);
		}

		// Reached only for an EngineRuntimeException with no cause.
		if (t instanceof EngineRuntimeException)
		{
			// Check first layer of application error stack for server-side retryable exception
			if ((currentOp == CurrentOp.GET_CONTENT) || (currentOp == CurrentOp.PUT_CONTENT))
			{
				EngineRuntimeException ert = (EngineRuntimeException) t;
				ErrorStack stack = ert.getAsErrorStack();
				if (null != stack)
				{
					ErrorRecord[] records = stack.getErrorRecords();
					if (null != records)
					{
						// Each error record's source name is compared with a fixed list of
						// communication failure classes reported by the server.
						for (int i = 0; i < records.length; i++)
						{
							String source = records[i].getSource();
							if (null != source)
							{
								if (source.equals("org.omg.CORBA.COMM_FAILURE") || source.equals("org.omg.CORBA.BAD_INV_ORDER") || source.equals("java.rmi.RemoteException") || source.equals("javax.naming.CommunicationException") || source.equals("java.rmi.UnmarshalException"))
								{
									if (logger.isDetailTraceEnabled())
									{
										logger.traceDetail("Got server exception [" + source + "] that can be retried for operation " + currentOp);
									}
									return true;
								}
							}
						}
					}
				}
			}
		}

		// The class is compared by its name, so it need not be on the classpath.
		if ((currentOp == CurrentOp.GET_CONTENT) || (currentOp == CurrentOp.PUT_CONTENT))
		{
			// look for some app-server specific exceptions that can be retried
			String exName = t.getClass().getCanonicalName();
			if (exName.equals("weblogic.rmi.extensions.RemoteRuntimeException"))
			{
				if (logger.isDetailTraceEnabled())
				{
					logger.traceDetail("Got app-server specific exception [" + exName + "] that can be retried for operation " + currentOp);
				}
				return true;
			}
		}

		// if all else fails...
		if (logger.isDetailTraceEnabled())
		{
			logger.traceDetail("Not a retryable exception: " + t.getClass().getCanonicalName());
		}
		// Anything not matched above, including every non-content failure outside the first group
		// of types, is not retryable.
		return false;

	}
}
