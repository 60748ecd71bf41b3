/*
 * Wraps one Engine or EngineContent EJB of six kinds (local or remote; stateless content, stateful
 * affinity content, or engine) behind a single object that routes putContent and getContent to
 * whichever bean was set up. The upload factory picks the kind from the ContentEJBHome's local and
 * stateful flags, and the download factory picks it from the runtime type of the home. Both reuse
 * an affinity instance that ContentEJBPool holds under the connection key, and store newly created
 * ones there. Affinity callers pair isExpired before a call with callComplete after it, because
 * realRemove will not tear down an instance marked in-call. remove either hands a stateful keyed
 * instance back to the pool or runs realRemove, and finalize runs realRemove again at garbage
 * collection.
 */
package com.fentanix.apiimpl.transport.ejb;

import com.fentanix.api.exception.EngineRuntimeException;
import com.fentanix.api.exception.ExceptionCode;
import com.fentanix.apiimpl.exception.ExceptionContext;
import com.fentanix.apiimpl.exception.Exceptions;
import com.fentanix.apiimpl.transport.ClientCallContext;
import com.fentanix.apiimpl.transport.GetContentRequest;
import com.fentanix.apiimpl.transport.GetContentResponse;
import com.fentanix.apiimpl.transport.PutContentBatchRequest;
import com.fentanix.apiimpl.transport.PutContentBatchResponse;
import com.fentanix.apiimpl.transport.TransportLogger;
import com.fentanix.apiimpl.transport.ejbstubs.Engine;
import com.fentanix.apiimpl.transport.ejbstubs.EngineContent;
import com.fentanix.apiimpl.transport.ejbstubs.EngineContentAffinity;
import com.fentanix.apiimpl.transport.ejbstubs.EngineContentAffinityHome;
import com.fentanix.apiimpl.transport.ejbstubs.EngineContentAffinityLocal;
import com.fentanix.apiimpl.transport.ejbstubs.EngineContentAffinityLocalHome;
import com.fentanix.apiimpl.transport.ejbstubs.EngineContentHome;
import com.fentanix.apiimpl.transport.ejbstubs.EngineContentLocal;
import com.fentanix.apiimpl.transport.ejbstubs.EngineContentLocalHome;
import com.fentanix.apiimpl.transport.ejbstubs.EngineHome;
import com.fentanix.apiimpl.transport.ejbstubs.EngineLocal;
import com.fentanix.apiimpl.transport.ejbstubs.EngineLocalHome;
import com.fentanix.apiimpl.util.J2EEUtil;
import com.fentanix.apiimpl.util.SubSystem;

import java.security.PrivilegedExceptionAction;

import javax.rmi.PortableRemoteObject;
import javax.security.auth.Subject;

/**
 * Stateful or stateless Content EJB.
 */
public final class ContentEJB {
    private static TransportLogger logger = TransportLogger.getLogger(ContentEJB.class, SubSystem.EJB);

    /**
     * Kind of bean held; stays UNKNOWN until a factory assigns it, and putContent, getContent,
     * isLocal, isStateful and realRemove all switch on it.
     */
    enum EjbType {
        UNKNOWN, ENGINE_REMOTE, ENGINE_LOCAL, CONTENT_REMOTE, CONTENT_LOCAL, CONTENT_AFFINITY_REMOTE, CONTENT_AFFINITY_LOCAL
    }

    /**
     * Operation last attempted; recorded in lastOp and passed into exception arguments so errors
     * and toString show what was being done.
     */
    private enum EjbOp {
        UNKNOWN, GET_UPLOAD_EJB, GET_DOWNLOAD_EJB, GET_CONTENT, PUT_CONTENT, EJB_REMOVE
    }

    // the factoried content EJB
    private Engine eng;
    /**
     * At most one of these six bean fields is set by a factory, matching ejbType; the others stay
     * null, and assertEjbNotNull catches a mismatch before a call.
     */
    private EngineLocal engLocal;

	/** The framework batch Upload/Download content EJB. */
    private EngineContent engContent;
	/**
	 * The framework stateless local content EJB.
	 */
    private EngineContentLocal engContentLocal;

    /** The framework stateful remote content EJB. */
    private EngineContentAffinity engContentAffinity;
	/**
	 * The framework stateful content EJB. It is used by the content Affinity API.
	 */
    private EngineContentAffinityLocal engContentAffinityLocal;

    /**
     * When non-null, bean removal runs inside a doAs with this subject; when null, remove is
     * called on the current thread's identity.
     */
    private Subject runAsSubject=null;
    // The content EJB factory home (either a EJBHome or LocalHome object, depending on this.isLocal()).
    private Object ejbHome=null;

    // actual EJB type
    private EjbType ejbType=EjbType.UNKNOWN;

	// the actual EJB (either a EJBObject or EJBLocalObject, depending on this.isLocal()),
    // if this.isLocal()==true, it is a EJBLocalObject
    private Object ejb=null;
    /**
     * Gates the in-call/expiry protocol and pool flushing; with false, isExpired always reports
     * false and inCall is never set, so realRemove always proceeds.
     */
    private Boolean useAffinity=false;
    /**
     * Null until the first putContent or getContent call, then the start time in milliseconds of
     * the latest call, set even if that call fails.
     */
    private Long lastActiveTime=null;
    /**
     * Key under which stateful instances are stored in and released to ContentEJBPool; without it
     * remove bypasses the pool.
     */
    private String conKey=null;
    private EjbOp lastOp=EjbOp.UNKNOWN;
    /**
     * Set only by realRemove, under this object's monitor; once true, isExpired reports true to
     * affinity callers.
     */
    private boolean isExpired=false;
    /**
     * True between an affinity caller's successful isExpired check and its callComplete; while
     * true, realRemove returns without doing anything.
     */
    private boolean inCall=false;
    /**
     * Holds the construction time in milliseconds, not a duration.
     */
    private long age=System.currentTimeMillis();

    /**
     * Only records settings; the bean itself is created by a factory afterwards. A null home is
     * rejected here, with ejbType still UNKNOWN in the exception arguments.
     */
    private ContentEJB(Object ejbHome, boolean useAffinity, EjbOp operation, Subject runAsSubject){
        this.ejbHome = ejbHome;
        this.useAffinity=useAffinity;
        this.lastOp = operation;
        this.runAsSubject=runAsSubject;
        if (ejbHome == null){
            logger.error("ContentEJB ejbHome is null for operation: "+operation);
            throw new EngineRuntimeException(ExceptionCode.TRANSPORT_EJB_UNABLE_TO_CONNECT,
			    null,
                            ExceptionContext.TRANSPORT_EJB_NULL_CONTENT_EJB,
			    new Object[] {ejbType, operation});
	    }
    }

    /**
     * Builds or reuses a content bean for uploads. The home's isLocal and isStateful flags choose
     * one of four paths: local stateful, local stateless, remote stateful or remote stateless.
     * Stateful paths first look in ContentEJBPool by conKey and only create and pool a new bean
     * when none is stored. Any failure is logged and surfaced as
     * TRANSPORT_EJB_UNABLE_TO_CREATE_CONTENT_UPLOAD_EJB.
     */
    public static ContentEJB getContentUploadEJB(ContentEJBHome contentEjbHome,
                                                        boolean useAffinity,
                                                        Subject runAsSubject){
        // The wrapper itself, not its inner home, is passed, so the constructor's null check
        // rejects a null wrapper; this call sits outside the try, so that exception is not
        // rewrapped.
        ContentEJB contentEjb=new ContentEJB(contentEjbHome, useAffinity, EjbOp.GET_UPLOAD_EJB, runAsSubject);
        contentEjb.setConKey(contentEjbHome.getConKey());
        Object ejbHome=contentEjbHome.getEjbHome();
	    try{
            if (contentEjbHome.isLocal()){
                if (contentEjbHome.isStateful()){
                    // A pooled hit replaces the new object entirely, so the pooled instance keeps
                    // its own conKey, useAffinity and runAsSubject rather than the ones passed in.
                    ContentEJB pooledEJB=ContentEJBPool.get(contentEjbHome.getConKey());
                    if (pooledEJB != null){
                        if (logger.isDetailTraceEnabled()){
                            logger.traceDetail("ContentEJB.getContentUploadEJB: got a pooled ContentAfinityLocal EJB.");
                        }
			contentEjb = pooledEJB;
                    }
                    else{
			if (logger.isDetailTraceEnabled()){
                            logger.traceDetail("ContentEJB.getContentUploadEJB: creating ContentAfinityLocal EJB.");
                        }
			// instanceof is false for null as well, so a null or wrongly typed inner home ends
			// here with the upload code; the catch below passes that exception through unchanged.
			if (!(ejbHome instanceof EngineContentAffinityLocalHome)) {
                            String ejbHomeClass = ejbHome == null ? "null" : ejbHome.getClass().getCanonicalName();
			    EngineRuntimeException ert =
				new EngineRuntimeException(ExceptionCode.TRANSPORT_EJB_UNABLE_TO_CREATE_CONTENT_UPLOAD_EJB,
							   new Object[] {useAffinity, ejbHomeClass, abbrevStr(ejbHome)});
				throw ert;
                        }
                        contentEjb.engContentAffinityLocal = ((EngineContentAffinityLocalHome)ejbHome).create();
			contentEjb.ejbType = EjbType.CONTENT_AFFINITY_LOCAL;
                        contentEjb.ejb = contentEjb.engContentAffinityLocal;
                        // put the EJB into the EJB Pool
			ContentEJBPool.put(contentEjbHome.getConKey(), contentEjb);
                    }
                }
                else{
                    if (logger.isDetailTraceEnabled()){
                        logger.traceDetail("ContentEJB.getContentUploadEJB: creating ContentLocal EJB.");
                    }
		    if (!(ejbHome instanceof EngineContentLocalHome)) {
                        String ejbHomeClass = ejbHome == null ? "null" : ejbHome.getClass().getCanonicalName();
			EngineRuntimeException ert =
			    new EngineRuntimeException(ExceptionCode.TRANSPORT_EJB_UNABLE_TO_CREATE_CONTENT_UPLOAD_EJB,
						       new Object[] {useAffinity, ejbHomeClass, abbrevStr(ejbHome)});
			throw ert;
                    }
                    // Stateless beans are never pooled; each call creates a fresh one.
                    contentEjb.engContentLocal = ((EngineContentLocalHome)ejbHome).create();
                    contentEjb.ejbType = EjbType.CONTENT_LOCAL;
                    contentEjb.ejb = contentEjb.engContentLocal;
                }
            }
	    else {
                if (contentEjbHome.isStateful()){
                    ContentEJB pooledEJB = ContentEJBPool.get(contentEjbHome.getConKey());
                    if (pooledEJB != null){
                        if (logger.isDetailTraceEnabled()){
                            logger.traceDetail("ContentEJB.getContentUploadEJB: got a pooled ContentAfinityRemote EJB.");
                        }
			contentEjb=pooledEJB;
                    } else{
                        if (logger.isDetailTraceEnabled()){
                            logger.traceDetail("ContentEJB.getContentUploadEJB: creating ContentAfinityRemote EJB.");
                        }
			// narrow throws ClassCastException when the home cannot be narrowed to this interface;
			// the generic catch below turns that into the upload error code.
			EngineContentAffinityHome home=(EngineContentAffinityHome)
			    PortableRemoteObject.narrow( ejbHome, EngineContentAffinityHome.class);
                        contentEjb.engContentAffinity = home.create();
                        contentEjb.ejbType = EjbType.CONTENT_AFFINITY_REMOTE;
                        contentEjb.ejb = contentEjb.engContentAffinity;
                        ContentEJBPool.put(contentEjbHome.getConKey(), contentEjb);
                    }
                } else{
                    if (logger.isDetailTraceEnabled()){
                        logger.traceDetail("ContentEJB.getContentUploadEJB: creating ContentRemote EJB.");
                    }
		    EngineContentHome home = (EngineContentHome)
			PortableRemoteObject.narrow(ejbHome, EngineContentHome.class);
                    // No pool lookup on this path: remote stateless beans are created per request.
                    contentEjb.engContent = home.create();
		    contentEjb.ejbType = EjbType.CONTENT_REMOTE;
                    contentEjb.ejb = contentEjb.engContent;
		}
	    }
	}catch (EngineRuntimeException e){
	    EngineRuntimeException ert = e;
            String ejbHomeClass = ejbHome == null ? "null" : ejbHome.getClass().getCanonicalName();
	    // Only exceptions with a different code are wrapped, so the type-check failures above are
	    // not nested inside a second exception with the same code.
	    if (ert.getExceptionCode() != ExceptionCode.TRANSPORT_EJB_UNABLE_TO_CREATE_CONTENT_UPLOAD_EJB){
		ert = new EngineRuntimeException(ert,
						 ExceptionCode.TRANSPORT_EJB_UNABLE_TO_CREATE_CONTENT_UPLOAD_EJB,
						 new Object[] {useAffinity, ejbHomeClass, abbrevStr(ejbHome)});
            }
	    logger.error(ert);
	    throw ert;
	}catch (Exception e){
	    String ejbHomeClass = ejbHome == null ? "null" : ejbHome.getClass().getCanonicalName();
	    EngineRuntimeException ert =
		new EngineRuntimeException(e,
					   ExceptionCode.TRANSPORT_EJB_UNABLE_TO_CREATE_CONTENT_UPLOAD_EJB,
					   new Object[] {useAffinity, ejbHomeClass, abbrevStr(ejbHome)});
	    logger.error(ert);
	    throw ert;
	}

        if (logger.isDetailTraceEnabled()){
            logger.traceDetail("ContentEJB.getContentUploadEJB: returning EJB="+contentEjb);
        }

        return contentEjb;
    }

    /**
     * Builds or reuses a bean for downloads, dispatching on the runtime type of the home rather
     * than on flags. In order: an EngineLocalHome gives an engine-local bean; an affinity local
     * home gives a pooled or new local affinity bean; an affinity remote home, or any other home
     * when useAffinity is true, gives a pooled or new remote affinity bean; anything else is
     * treated as an EngineHome. Existing engine beans passed in are reused instead of being
     * created.
     */
    public static ContentEJB getContentDownloadEJB(Object contentEjbHome,
                                                   Engine engEjb,
                                                   EngineLocal engLocalEjb,
                                                   boolean useAffinity,
                                                   Subject runAsSubject){
        ContentEJB contentEjb = new ContentEJB(contentEjbHome, useAffinity, EjbOp.GET_DOWNLOAD_EJB, runAsSubject);
        Object ejbHome = contentEjbHome;
	String conKey = null;
        // A conKey is only known when the caller passes the ContentEJBHome wrapper; with a raw
        // home the affinity paths neither read from nor store into the pool.
        if (contentEjbHome instanceof ContentEJBHome){
            ejbHome = ((ContentEJBHome)contentEjbHome).getEjbHome();
            conKey = ((ContentEJBHome)contentEjbHome).getConKey();
            contentEjb.setConKey(conKey);
	}
	try {
            if (ejbHome instanceof EngineLocalHome){
                // When a bean is supplied, the home is not used at all on this path.
                if (engLocalEjb == null){
		    if (logger.isDetailTraceEnabled()){
                        logger.traceDetail("ContentEJB.getContentDownloadEJB: creating EngineLocal EJB.");
                    }
		    contentEjb.engLocal = ((EngineLocalHome) ejbHome).create();
                }else{
		    if (logger.isDetailTraceEnabled()){
                        logger.traceDetail("ContentEJB.getContentDownloadEJB: using existing EngineLocal EJB.");
                    }
		    contentEjb.engLocal = engLocalEjb;
                }
                contentEjb.ejbType = EjbType.ENGINE_LOCAL;
                contentEjb.ejb = contentEjb.engLocal;
            }
            else if (ejbHome instanceof EngineContentAffinityLocalHome){
	        boolean gotPooledEjb = false;
		// retrieve ContentEJB from pool if conKey is passed
		if (conKey != null){
                    ContentEJB pooledEJB = ContentEJBPool.get(conKey);
                    if (pooledEJB != null){
                        if (logger.isDetailTraceEnabled()){
                            logger.traceDetail("ContentEJB.getContentDownloadEJB: got a pooled ContentAffinityLocal EJB.");
                        }
			gotPooledEjb = true;
			contentEjb = pooledEJB;
                    }
                }
                if (!gotPooledEjb){
                    if (logger.isDetailTraceEnabled()){
                        logger.traceDetail("ContentEJB.getContentDownloadEJB: creating ContentAffinityLocal EJB.");
                    }
                    contentEjb.engContentAffinityLocal = ((EngineContentAffinityLocalHome)ejbHome).create();
                    contentEjb.ejbType = EjbType.CONTENT_AFFINITY_LOCAL;
                    contentEjb.ejb = contentEjb.engContentAffinityLocal;
		    // put the EJB into the pool
		    if (conKey != null){
                        ContentEJBPool.put(conKey, contentEjb);
                    }
		}
	    }
            else if (ejbHome instanceof EngineContentAffinityHome || useAffinity) {
		boolean gotPooledEjb = false;
		// retrieve ContentEJB from pool if conKey is passed
		if (conKey != null){
                    ContentEJB pooledEJB = ContentEJBPool.get(conKey);
                    if (pooledEJB != null){
                        if (logger.isDetailTraceEnabled()){
                            logger.traceDetail("ContentEJB.getContentDownloadEJB: got a pooled ContentAfinityRemote EJB.");
                        }
                        gotPooledEjb = true;
                        contentEjb = pooledEJB;
                    }
                }
                if (!gotPooledEjb){
                    if (logger.isDetailTraceEnabled()){
                        logger.traceDetail("ContentEJB.getContentDownloadEJB: creating ContentAfinityRemote EJB.  ejbHome class=["+
                                           ejbHome.getClass().getCanonicalName()+"]; ejbHome=["+abbrevStr(ejbHome)+"]");
                    }
                    EngineContentAffinityHome home = (EngineContentAffinityHome)
                        PortableRemoteObject.narrow(ejbHome,
				       EngineContentAffinityHome.class);
		    contentEjb.engContentAffinity = home.create();
                    contentEjb.ejbType = EjbType.CONTENT_AFFINITY_REMOTE;
                    contentEjb.ejb = contentEjb.engContentAffinity;
		    // put the EJB into the pool
                    if (conKey != null){
                        ContentEJBPool.put(conKey, contentEjb);
                    }
		}
	    }
	    else {
                // Default path: the home is narrowed to EngineHome only when no existing remote
                // engine bean is supplied.
                if (engEjb == null){
		    if (logger.isDetailTraceEnabled()){
                        logger.traceDetail("ContentEJB.getContentDownloadEJB: creating EngineRemote EJB.  ejbHome class=["+
                                           ejbHome.getClass().getCanonicalName()+"]; ejbHome=["+abbrevStr(ejbHome)+"]");
                    }
		    EngineHome home = (EngineHome)
                        PortableRemoteObject.narrow(ejbHome,
				       EngineHome.class);
		    contentEjb.eng = home.create();
                }else{
		    if (logger.isDetailTraceEnabled()){
                        logger.traceDetail("ContentEJB.getContentDownloadEJB: using existing EngineRemote EJB.");
                    }
		    contentEjb.eng = engEjb;
                }
                contentEjb.ejbType = EjbType.ENGINE_REMOTE;
                contentEjb.ejb = contentEjb.eng;
	    }
        }catch (EngineRuntimeException e){
            EngineRuntimeException ert = e;
            String ejbHomeClass = ejbHome == null ? "null" : ejbHome.getClass().getCanonicalName();
            // Same pass-through rule as upload: an exception already carrying the download code is
            // rethrown as is, others are wrapped.
            if (ert.getExceptionCode() != ExceptionCode.TRANSPORT_EJB_UNABLE_TO_CREATE_CONTENT_DOWNLOAD_EJB){
		ert = new EngineRuntimeException(ert,
						 ExceptionCode.TRANSPORT_EJB_UNABLE_TO_CREATE_CONTENT_DOWNLOAD_EJB,
						 new Object[] {useAffinity, ejbHomeClass, abbrevStr(ejbHome)});
            }
	    logger.error(ert);
	    throw ert;
	}catch (Exception e){
	    String ejbHomeClass = ejbHome == null ? "null" : ejbHome.getClass().getCanonicalName();
	    EngineRuntimeException ert =
		new EngineRuntimeException(e,
					   ExceptionCode.TRANSPORT_EJB_UNABLE_TO_CREATE_CONTENT_DOWNLOAD_EJB,
					   new Object[] {useAffinity, ejbHomeClass, abbrevStr(ejbHome)});
	    logger.error(ert);
	    throw ert;
	}

        if (logger.isDetailTraceEnabled()){
            logger.traceDetail("ContentEJB.getContentDownloadEJB: returning EJB="+contentEjb);
        }

        return contentEjb;
    }

	public String getConKey() {
        return conKey;
	}

	public void setConKey(String conKey) {
        this.conKey = conKey;
	}

	/**
	 * Derived only from ejbType; UNKNOWN gives false.
	 */
	public boolean isLocal() {
        switch (ejbType) {
            case ENGINE_LOCAL:
            case CONTENT_LOCAL:
            case CONTENT_AFFINITY_LOCAL:
                return true;
        }
        return false;
	}

	/**
	 * Only the two affinity kinds count as stateful; this can differ from useAffinity, which is
	 * what toString prints as isStateful.
	 */
	public boolean isStateful() {
        switch (ejbType) {
            case CONTENT_AFFINITY_REMOTE:
            case CONTENT_AFFINITY_LOCAL:
                return true;
        }
        return false;
	}

	/**
	 * Only the four content kinds accept uploads; ENGINE_LOCAL, ENGINE_REMOTE and UNKNOWN fall to
	 * the default branch and throw.
	 */
	public PutContentBatchResponse putContent(ClientCallContext clientContext, PutContentBatchRequest req) throws Exception {
        this.lastActiveTime = System.currentTimeMillis();
        final EjbOp op = EjbOp.PUT_CONTENT;
        this.lastOp = op;
        switch (ejbType){
            case CONTENT_AFFINITY_LOCAL:
                // After realRemove the bean field is null, so calls on a removed instance fail
                // here rather than with a NullPointerException.
                assertEjbNotNull(engContentAffinityLocal, ejbType, op);
                return engContentAffinityLocal.putContent(clientContext, req);

	        case CONTENT_LOCAL:
                assertEjbNotNull(engContentLocal, ejbType, op);
                return engContentLocal.putContent(clientContext, req);

            case CONTENT_AFFINITY_REMOTE:
                assertEjbNotNull(engContentAffinity, ejbType, op);
                return engContentAffinity.putContent(clientContext, req);

            case CONTENT_REMOTE:
                assertEjbNotNull(engContent, ejbType, op);
                return engContent.putContent(clientContext, req);

            default:
                logger.error("ContentEJB.putContent: Unexpected ejbType: "+ejbType);
                throw new EngineRuntimeException(ExceptionCode.TRANSPORT_EJB_UNABLE_TO_CONNECT,
				                 null,
                                                 ExceptionContext.TRANSPORT_EJB_UNEXPECTED_CONTENT_EJB,
					         new Object[] {ejbType, op});
		}
	}

	/**
	 * Downloads go to the affinity beans or the engine beans; CONTENT_LOCAL and CONTENT_REMOTE are
	 * rejected by the default branch. The bean methods take the request first and the context
	 * second, the reverse of putContent.
	 */
	public GetContentResponse getContent(ClientCallContext clientCallContext, GetContentRequest req) throws Exception {
        this.lastActiveTime = System.currentTimeMillis();
        final EjbOp op = EjbOp.GET_CONTENT;
        this.lastOp = op;
        switch (ejbType){
            case CONTENT_AFFINITY_LOCAL:
                assertEjbNotNull(engContentAffinityLocal, ejbType, op);
                return engContentAffinityLocal.getContent(req, clientCallContext);

            case ENGINE_LOCAL:
                assertEjbNotNull(engLocal, ejbType, op);
                return engLocal.getContent(req, clientCallContext);

			case CONTENT_AFFINITY_REMOTE:
                assertEjbNotNull(engContentAffinity, ejbType, op);
                return engContentAffinity.getContent(req, clientCallContext);

			case ENGINE_REMOTE:
                assertEjbNotNull(eng, ejbType, op);
                return eng.getContent(req, clientCallContext);

			default:
                logger.error("ContentEJB.getContent: Unexpected ejbType: " + ejbType);
                throw new EngineRuntimeException(ExceptionCode.TRANSPORT_EJB_UNABLE_TO_CONNECT,
				                 null,
                                 ExceptionContext.TRANSPORT_EJB_UNEXPECTED_CONTENT_EJB,
				                 new Object[] {ejbType, op});
        }
	}

	/**
	 * Package-private; null until putContent or getContent has been called once.
	 */
	Long getLastActiveTime() {
        return this.lastActiveTime;
	}

    long getAge() {
        return this.age;
    }

	public Engine getEngineBean(){
        return this.eng;
	}

	public EngineLocal getEngineLocalBean(){
        return this.engLocal;
	}

	/**
	 * A stateful instance with a key goes back to the pool through release instead of being
	 * destroyed; a stateful instance without a key, and every stateless one, is torn down at once.
	 */
	public void remove() throws Exception {
        if (isStateful() && (conKey != null)) {
            ContentEJBPool.release(conKey, this);
        }
		else {
            realRemove();
        }
	}

        /**
         * Ends the in-call window opened by isExpired; a no-op without affinity. Leaving it
         * uncalled keeps realRemove from ever removing this instance.
         */
        public void callComplete() {
            if (useAffinity) {
                synchronized(this) {
                    this.inCall = false;
                }
            }
        }

        /**
         * ensures that it is valid to make a call to this instance
         * Returns true if the content ejb is expired, in which case
         * the caller should obtain a new instance
         */
        public boolean isExpired() {
            // The check and the marking happen under one monitor shared with realRemove, so
            // removal cannot slip in between them.
            boolean expired = false;
            if (useAffinity) {
                synchronized(this) {
                    expired = this.isExpired;
                    if (!expired) {
                        this.inCall=true;
                    }
                }
            }
            return expired;
        }

        /**
         * Delegates to the pool's static flush without passing this instance or its key, and only
         * for affinity instances.
         */
        public void flush() {
            if (useAffinity) {
                ContentEJBPool.flush();
            }
        }

        /**
         * Synchronized on the same monitor as isExpired and callComplete. For content kinds the
         * bean is removed and its field nulled in a finally block, so the reference is dropped
         * even if removal throws and the exception propagates. For engine kinds only the reference
         * is dropped; remove() is not called on them here.
         */
        public synchronized void realRemove() throws Exception {
            // Don't try to remove while in use, even if expired.
            if (inCall) {
                return;
            }
            // Marked expired before removal is attempted, so a failed removal still leaves the
            // instance expired.
            isExpired = true;
            switch (ejbType) {
                case CONTENT_AFFINITY_LOCAL:
                    try {contentEjbRemove(engContentAffinityLocal);}
                    finally{ engContentAffinityLocal = null; }
                    break;

                case CONTENT_LOCAL:
                    try {contentEjbRemove(engContentLocal);}
                    finally{ engContentLocal = null; }
                    break;

                case ENGINE_LOCAL:
                    if (engLocal != null) {
                        engLocal = null;
                    }
                    break;

                case CONTENT_AFFINITY_REMOTE:
                    try {contentEjbRemove(engContentAffinity);}
                    finally{ engContentAffinity = null; }
                    break;

		        case CONTENT_REMOTE:
                    try {contentEjbRemove(engContent);}
                    finally{ engContent = null; }
                    break;

                case ENGINE_REMOTE:
                    if (eng != null) {
                        eng = null;
                    }
                    break;
                default:
            }
        }

    /**
     * Null is a no-op. A first attempt runs under runAsSubject when one is set, otherwise
     * directly. On any exception it tries once more under the subject J2EEUtil reports as current,
     * or directly if there is none; an exception from this second attempt propagates to the
     * caller.
     */
    private void contentEjbRemove(Object ejb) throws Exception {
        if (ejb == null) {
            return;
        }

        try {
            if (this.runAsSubject != null) {
                EJBRemover ejbRemover = new EJBRemover(ejb);
                J2EEUtil.getInstance().doAs(this.runAsSubject, ejbRemover);
            } else {
                removeEjb(ejb);
            }
        } catch (Exception e) {
            Subject ambientSubject = J2EEUtil.getInstance().getCurrentSubject();
            if (ambientSubject != null) {
                EJBRemover ejbRemover = new EJBRemover(ejb);
                J2EEUtil.getInstance().doAs(ambientSubject, ejbRemover);
            } else {
                removeEjb(ejb);
            }
        }
    }

    /**
     * Performs the EJB {@code remove} operation on the supplied EJB instance.
     */
    static void removeEjb(Object ejb) throws Exception {

	// The first matching interface wins; an object implementing none of the six is ignored without
	// error.
	if (ejb instanceof EngineContent) {
            // Remove EngineContent bean.
            ((EngineContent) ejb).remove();
	}
	else if (ejb instanceof EngineContentAffinity) {
            // Remove EngineContentAffinity bean.
            ((EngineContentAffinity) ejb).remove();
	}
	else if (ejb instanceof EngineContentLocal) {
            // Remove EngineContentLocal bean.
            ((EngineContentLocal) ejb).remove();
	}
	else if (ejb instanceof EngineContentAffinityLocal) {
            // Remove EngineContentAffinityLocal bean.
            ((EngineContentAffinityLocal) ejb).remove();
	}
        else if (ejb instanceof Engine) {
            // Remove Engine bean.
            ((Engine) ejb).remove();
	}
        else if (ejb instanceof EngineLocal) {
            // Remove EngineLocal bean.
            ((EngineLocal) ejb).remove();
	}
    }

    // finalize the content EJB (clean up external resource)
    @Override
    protected void finalize() throws Throwable {
        // Errors during removal at garbage collection are swallowed and only traced at summary
        // level.
        try {
            realRemove ();
        } catch (Throwable t) {
            if (logger.isSummaryTraceEnabled()) {
                logger.traceSummary("Error removing ContentEJB "+ this.toString() + "; Exception=" +
                                    Exceptions.printStackTrace(t, null, true));
            }
        }
        finally {
            // Runs whether or not realRemove succeeds.
            super.finalize();
        }
    }

    /**
     * Throws TRANSPORT_EJB_UNABLE_TO_CONNECT with the null-content context, carrying the kind and
     * operation for diagnosis.
     */
    private void assertEjbNotNull(Object ejb, EjbType ejbType, EjbOp operation) {
	if (ejb == null) {
            logger.error("ContentEJB not set for "+ejbType);

            throw new EngineRuntimeException(ExceptionCode.TRANSPORT_EJB_UNABLE_TO_CONNECT,
			                     null,
                                             ExceptionContext.TRANSPORT_EJB_NULL_CONTENT_EJB,
			                     new Object[] {ejbType, operation});
        }
    }

    @Override
    public String toString(){
        // Any exception from hashCode leaves "null" in the output instead of failing the string
        // conversion.
        String ejbHomeHashCode = "null";
        try{
            if (ejbHome != null){
                ejbHomeHashCode = Integer.toString(ejbHome.hashCode());
            }
        }catch (Exception e){
            // ignore
        }

        String ejbHashCode = "null";
        try{
            if (ejb != null){
                ejbHashCode = Integer.toString(ejb.hashCode());
            }
        }catch (Exception e){
            // ignore
        }

        StringBuffer buf = new StringBuffer("ContentEJB: ");
        buf.append("ejbHome.hashcode="+ejbHomeHashCode);
        buf.append("; ejb.hashcode="+ejbHashCode);
        buf.append("; ejbType="+ejbType);
        buf.append("; lastOp="+lastOp);
        // Prints the useAffinity flag, not isStateful(), so a stateless bean built with
        // useAffinity true shows isStateful=true.
        buf.append("; isStateful="+useAffinity);
        buf.append("; isLocal="+isLocal());
        buf.append("; ejbHome=["+abbrevStr(ejbHome)+"]");
        buf.append("; ejb=["+abbrevStr(ejb)+"]");

        return buf.toString();
    }

    /**
     * Returns up to the first 70 characters of a string that is a representation of the supplied Object,
     * followed by "..." when it was cut.
     *
     * @param obj an Object of arbitrary type
     */
    public static String abbrevStr(Object obj){
        // Stays empty if String.valueOf throws, so a failing toString on obj yields an empty
        // string.
        String abbreviatedStr="";
        try{
            // a ContentEJBHome starts out with its full string form
            if(obj instanceof ContentEJBHome)
            {
                abbreviatedStr=String.valueOf(obj);
            }

            // String.valueOf never returns null; a null obj gives the four-character text "null".
            final String str = String.valueOf(obj);
            // For example, a 100-character string becomes its first 70 characters plus "...", 73
            // in all; a 70-character string is returned unchanged.
            if (str != null && str.length() > 70){
                abbreviatedStr = str.substring(0, 70)+"...";
            } else{
                abbreviatedStr = str;
            }
        }catch (Throwable t){
            if (logger.isDetailTraceEnabled()){
                logger.traceDetail("ContentEJB.abbreStr: Exception: "+Exceptions.printStackTrace(t, null, true));
            }
        }

        return abbreviatedStr;
    }

	/**
	 * An exception action to remove the given Engine* EJB instance from within an appropriate
	 * {@code Subject.doAs} call.
	 */
    private static class EJBRemover implements PrivilegedExceptionAction {
        private Object ejb;

        EJBRemover(Object ejb) {
            this.ejb = ejb;
        }

        @Override
        public Object run() throws Exception{
            ContentEJB.removeEjb(this.ejb);
            return null;
        }
    }
}
