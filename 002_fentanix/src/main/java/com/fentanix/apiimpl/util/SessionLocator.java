package com.fentanix.apiimpl.util;

import com.fentanix.api.core.Connection;
import com.fentanix.api.exception.EngineRuntimeException;
import com.fentanix.api.exception.ExceptionCode;
import com.fentanix.apiimpl.core.ConnectionImpl;
import com.fentanix.apiimpl.core.Session;
import com.fentanix.apiimpl.transport.ejb.ContentEJBHome;
import com.fentanix.apiimpl.wsi.ServiceSessionNst;

import java.lang.ref.SoftReference;
import java.lang.reflect.Constructor;
import java.net.URI;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Map;
import java.util.Properties;
import java.util.Set;

import javax.naming.ConfigurationException;
import javax.naming.Context;
import javax.naming.InitialContext;
import javax.naming.LinkException;
import javax.naming.NameNotFoundException;
import javax.naming.NamingException;

/** Session Locator returns a session instance based on the connection URI instance. */
public class SessionLocator {
	
	private static final BaseLogger logger = BaseLogger.getBaseLogger(SessionLocator.class, SubSystem.API);
	
	private static boolean useSessionCache = true;
	private static ThreadLocal cache = new ThreadLocal();
	
	/** clear session cache for the provided conn instance */
	public static void clear(Connection conn)  {
		// Clear the content EJB cache
		synchronized (cacheEntriesContentEjb) {
			cacheEntriesContentEjb.clear();
		}
		
		if (!useSessionCache){
			return;
		}
		ConnectionImpl connToUse = getConnectionToUse((ConnectionImpl)conn);
		if (connToUse == null){
			return;
		}
		
		// Next clear the session cache
		HashMap cacheEntryes = (HashMap)cache.get();
		if (cacheEntryes == null){
			return;
		}
		// Removing the entry before calling session.remove() means a concurrent getSession on this
		// thread cannot get a session that is being torn down.
		SoftReference sr = (SoftReference)cacheEntryes.remove(getConnectionKey(connToUse));
		if (sr != null) {
			com.fentanix.apiimpl.core.Session session = (com.fentanix.apiimpl.core.Session)sr.get();
			if (session != null) {
				session.remove();
			}
		}
		if (logger.isDetailTraceEnabled()){
			logger.traceDetail("Clearing Session cache for:" + connToUse.toString());
		}
	}
	
	/** Returns a hash key for the provided connection instance */
	private static String splat = " {|} ";
	private static String getConnectionKey(Connection conn){
		if (conn == null){
			return "";
		}
		String connURI = conn.getURI();
		if(connURI == null) {
			return "";
		}
		String key = connURI.toLowerCase();
		// HTTP-transport and in-server connections key on the lowercased URI alone; EJB
		// connections append the JNDI environment so two connections to one URI with different
		// JNDI settings get separate cache entries.
		if (usesWsiTransport(connURI)|| isExecutingInServer()){
			return key;
		}
		Properties props = J2EEUtil.getEJBJndiEnvironment((ConnectionImpl)conn);
		if (props != null && props.size() > 0){
			key = key + splat + props.toString();
		}
		else {
			key = key + splat ;
		}
		return key;
	}
	
	private static String getContentConnectionKey(Connection conn, boolean useAffinity){
		String baseKey = getConnectionKey(conn);
		if (useAffinity){
			return baseKey + "-stateful";
		}
		return baseKey + "-stateless";
	}
	
	/** Returns a session instance for the given connection */
	public static com.fentanix.apiimpl.core.Session getSession(Connection conn){
		HashMap cacheEntryes = (HashMap)cache.get();
		if (cacheEntryes == null){
			cacheEntryes = new HashMap();
			cache.set(cacheEntryes);
		}
		ConnectionImpl connToUse = getConnectionToUse((ConnectionImpl)conn);
		// A client connection needs a URI of at least three characters. The check runs before the
		// URI is passed to usesWsiTransport, which reads its first four characters.
		if (!isExecutingInServer() && (connToUse == null || connToUse.getURI() == null || connToUse.getURI().length() < 3) ){
			throw new com.fentanix.api.exception.EngineRuntimeException(com.fentanix.api.exception.ExceptionCode.E_NULL_OR_INVALID_PARAM_VALUE, "Connection");
		}
		com.fentanix.apiimpl.core.Session session = null;
		String conKey = getConnectionKey(connToUse);
		// Cached sessions are held in SoftReferences in a per-thread map, so the collector may
		// drop them under memory pressure. A cleared reference is treated as a cache miss and a
		// new session is built.
		if (shouldCacheSession(connToUse)){
			SoftReference sr = (SoftReference)cacheEntryes.get(conKey);
			if (sr != null){
				session = (com.fentanix.apiimpl.core.Session)sr.get();
			}
		}
		
		// Report if the session was found in the session cache
		if (logger.isDetailTraceEnabled()){
			if (session != null) {
				logger.traceDetail("A session instance for " + conKey + " was found in the cache and will be returned");
			}
		}
		
		// If not in cache, then attempt to get it from constructors.
		if (session == null){
			if (logger.isDetailTraceEnabled()){
				logger.traceDetail("No session entry found in the cache for " + conKey);
			}
			// createNewSession returns null rather than throwing when the connection has no URI.
			// That lets the JNDI remote-path lookup below act as a fallback.
			session = createNewSession(connToUse);	// use connection as a switch for Soap
			J2EEUtil j2eeUtil = J2EEUtil.getInstance();
			if (session == null && j2eeUtil.canInstantiateInitialContext()){	// Try Naming Service
				try {
					if (connToUse == null){
						connToUse = new ConnectionImpl();
					}
					InitialContext ic = J2EEUtil.getInitialContextWithParameters(connToUse);
					// session is always null at this point; the check only guards the remote-path
					// lookup.
					if (session == null){
						// Look for a remote path
						session = findEJBSessionByPath(connToUse, ic, j2eeUtil.getRemoteEnginePath());
						if (logger.isDetailTraceEnabled()){
							if (session == null) {
								logger.traceDetail("Remote EJB Interface "+ j2eeUtil.getRemoteEnginePath()  + " NOT found " + getJNDIDebugText(ic));
							}
							else {
								logger.traceDetail("Remote EJB Interface "+ j2eeUtil.getRemoteEnginePath()  + " found " + getJNDIDebugText(ic));
							}
						}
					}
				}
				catch (NamingException ne){
					// The naming exception is ignored
					if (logger.isDetailTraceEnabled()){
						logger.traceDetail(" Naming exception occured that is being ignored " + ne.toString());
					}
				}
			}	
			
			// Cache the session
			if (session != null && connToUse != null && shouldCacheSession(connToUse)) {
				cacheEntryes.put(conKey, new SoftReference(session));
				if (logger.isDetailTraceEnabled()){
					logger.traceDetail("Session was cached for " + conKey);
				}
			}
		}
		if (session != null) { // If you have succeeded in finding a session wrap it in a handle
			// Server sessions are returned bare. Client sessions are wrapped in a SessionHandle so
			// calls can be retried against the same connection.
			if (isExecutingInServer()){
				return session; // A server session is returned without a retry handle
			}
			if (logger.isDetailTraceEnabled()){
				logger.traceDetail("Remote session is returned and will be wrapped in a session handle for retry conditions");
			}
			return new SessionHandle(session, connToUse);
		}
		// This is reached only when every route failed to produce a session; an ignored
		// NamingException also ends here.
		throw new com.fentanix.api.exception.EngineRuntimeException(com.fentanix.api.exception.ExceptionCode.API_UNABLE_TO_USE_CONNECTION, (connToUse!=null?connToUse.toString():"null"));
	}
	
	private static boolean shouldCacheSession(ConnectionImpl conn){
		if (conn == null || !useSessionCache || usesWsiTransport(conn.getURI())|| isExecutingInServer()){
			return false;
		}
		return true;
	}
	
	/** returns the connection to use, falling back to the default connection when no URI is set */
	private static ConnectionImpl getConnectionToUse(ConnectionImpl conn){
		// A connection that already has a URI is used as given, and a null one becomes a new
		// ConnectionImpl. Only a non-null connection without a URI, outside the server, falls back
		// to the configured "Engine" URI.
		if (isExecutingInServer() || conn == null || conn.getURI() != null) {
			return (conn==null)?new ConnectionImpl():conn;
		}
		return getDefaultConnectionFromExisting(conn);
	}
	
	private static ThreadLocal ejbHomeCache = new ThreadLocal();
	
	/** Returns the correct FnSession EJB home object for the provided Context */
	public static Object getEJB(Context cntx){
		if (cntx == null){
			return null;
		}
		HashMap cacheEntryes = (HashMap)ejbHomeCache.get();
		if (cacheEntryes == null){
			cacheEntryes = new HashMap();
			ejbHomeCache.set(cacheEntryes);
		}
		Object h = null;
		SoftReference sr = null;
		J2EEUtil j2eeUtil = J2EEUtil.getInstance();
		// Local and remote homes are cached per thread under their JNDI path, not under a
		// connection, so the first context seen on a thread fixes the home for that path.
		sr = (SoftReference)cacheEntryes.get(j2eeUtil.getLocalEnginePath());
		if (sr != null && sr.get() != null){ // Got an cached instance of the ejb home.
			return sr.get();
		}
		// The local interface is tried first; the remote path is looked up only when the local one
		// is absent.
		h = locateEJBByPath(cntx, j2eeUtil.getLocalEnginePath());
		if (h != null){
			if (logger.isDetailTraceEnabled()){
				logger.traceDetail("Local EJB Interface "+ j2eeUtil.getLocalEnginePath() + " found " + getJNDIDebugText(cntx));
			}
			cacheEntryes.put(j2eeUtil.getLocalEnginePath(), new SoftReference(h));
			return h;
		}
		else if (logger.isDetailTraceEnabled()){
			logger.traceDetail("Local EJB Interface "+ j2eeUtil.getLocalEnginePath()+ " NOT found " + getJNDIDebugText(cntx));
		}
		sr = (SoftReference)cacheEntryes.get(j2eeUtil.getRemoteEnginePath());
		if (sr != null && sr.get() != null){ // Got an cached instance of the ejb home.
			return sr.get();
		}
		Object ret = locateEJBByPath(cntx, j2eeUtil.getRemoteEnginePath());
		if (ret != null){
			cacheEntryes.put(j2eeUtil.getRemoteEnginePath(), new SoftReference(ret));
		}
		if (logger.isDetailTraceEnabled()){
			if (ret != null) {
				logger.traceDetail("Remote EJB Interface "+ j2eeUtil.getRemoteEnginePath()  + " found " + getJNDIDebugText(cntx));
			}
			else {
				logger.traceDetail("Remote EJB Interface "+ j2eeUtil.getRemoteEnginePath()+ " NOT found " + getJNDIDebugText(cntx));
			}
		}
		return ret;
	}
	
	/**
	 * This map is shared across threads and guarded by synchronizing on itself, both here and in
	 * clear.
	 */
	private static HashMap<String, SoftReference<ContentEJBHome>> cacheEntriesContentEjb = new HashMap<String, SoftReference<ContentEJBHome>>();
	
	/** Returns the content EJB home object for the provided Connection */
	public static ContentEJBHome getContentEJB(ConnectionImpl conn, boolean useAffinityEjb){
		Object ejbHome = null;
		ContentEJBHome contentEjbHome = null;
		
		// Determine from flag if we use the Stateful or the Stateless affinity EJB
		boolean isStateful = useAffinityEjb;
		// Homes found here come only from remote paths, so they are always recorded as non-local.
		boolean isLocal = false;
		synchronized (cacheEntriesContentEjb) {
			// The key ends in "-stateful" or "-stateless", so the affinity and non-affinity homes
			// for one connection are cached apart.
			String conKey = getContentConnectionKey(conn,useAffinityEjb);
			SoftReference<ContentEJBHome> sr = cacheEntriesContentEjb.get(conKey);
			contentEjbHome = sr != null ? sr.get() : null;
			if (contentEjbHome != null){ // Got an cached instance of the ejb home.
				if (logger.isDetailTraceEnabled()){
					logger.traceDetail("SessionLocator.getContentEJB called and a cached value is being returned for "+ conKey);
				}
				return contentEjbHome;
			}
			
			/*
			 * Get a Context for the Connection.
			 * Locate the Connection Content EJB path.
			 */
			Context cntx = getNewContext(conn);
			
			// The local content EJB path is not looked up here.
			J2EEUtil j2eeUtil = J2EEUtil.getInstance();
			String localEngineContentPath = j2eeUtil.getLocalEngineContentPath();

			// Locate Remote Content EJB
			String remoteEngineContentPath;
			if (useAffinityEjb) {
				remoteEngineContentPath = j2eeUtil.getRemoteEngineContentAffinityPath();
			}
			else {
				remoteEngineContentPath = j2eeUtil.getRemoteEngineContentPath();
			}

			// ejbHome is always null here; the check only sets up the path fallback that follows.
			if (ejbHome == null) {
				ejbHome = locateEJBByPath(cntx, remoteEngineContentPath);
				if ((ejbHome != null) && logger.isDetailTraceEnabled()) {
					logger.traceDetail("SessionLocator.getContentEJB: Remote content EJB path '" + remoteEngineContentPath + "' lookup found " + ejbHome);
				}
			}

			// If no remote engine content EJB then look w/ path specified in connection.
			if (ejbHome == null) {
				String remoteEnginePath = j2eeUtil.getRemoteEnginePath();
				String connPath = conn.getPath();
				// The fallback rewrites the connection path by swapping its remote engine suffix
				// for the content path. For example, "/app/ENGINE" with remote path "ENGINE" and
				// content path "CONTENT" becomes "app/CONTENT".
				if ((connPath != null) && connPath.endsWith(remoteEnginePath)) {
					// Strip off path and append 'content' portion for looking up by path.
					connPath = connPath.substring(0, connPath.length() - remoteEnginePath.length()) + remoteEngineContentPath;
					// Remove potential leading slash.
					if (connPath.startsWith("/")) {
						connPath = connPath.substring(1);
					}
					ejbHome = locateEJBByPath(cntx, connPath);
					if ((ejbHome != null) && logger.isDetailTraceEnabled()) {
						logger.traceDetail("SessionLocator.getContentEJB: Connection content EJB path '" + connPath + "' lookup found " + ejbHome);
					}
				}
			}

			// Cache.
			if (ejbHome != null) {
				contentEjbHome = new ContentEJBHome(ejbHome, isLocal, isStateful, conKey);
				cacheEntriesContentEjb.put(conKey, new SoftReference<ContentEJBHome>(contentEjbHome));
			}
			// A null result is not cached, so a failed lookup is retried on the next call.
			return contentEjbHome;
		}		
	}
	
	/** Returns the Content EJB from the given context.  
	 * Check local path first, then remote. 
	 * @return ContentEJBHome (ejbHome object, isLocal, isStateful, conKey(null) )
	 */
	public static ContentEJBHome getContentEJB(Context cntx){
		// Check local context
		if (logger.isDetailTraceEnabled()){
			logger.traceDetail("SessionLocator.getContentEJB: Getting ContentEJB from Context: "+ getJNDIDebugText(cntx));
		}
		J2EEUtil j2eeUtil = J2EEUtil.getInstance();
		Object h = locateEJBByPath(cntx, j2eeUtil.getLocalEngineContentPath());
		if (h != null){
			ContentEJBHome contentEjbHome = new ContentEJBHome(h, true, false, null);
			return contentEjbHome;
		}
		
		// Try the remote lookup.
		h = locateEJBByPath(cntx, j2eeUtil.getRemoteEngineContentPath());
		if (h != null){
			ContentEJBHome contentEjbHome = new ContentEJBHome(h, false, false, null);
			return contentEjbHome;
		}
		
		return null;
	}
	
	/** sets whether to use the session cache */
	public static void setUseSessionCache(boolean val) {
		useSessionCache = val;
	}
	
    
	/** This method will attempt to create a new session using the constructors that are available */
	private static com.fentanix.apiimpl.core.Session createNewSession(ConnectionImpl conn){
		if (isExecutingInServer()){
			Session srvSession = null;
			try {
				srvSession = (Session)getServerSessionConstructor().newInstance(new Object [] {});
				return srvSession;
			} catch (EngineRuntimeException ert) {
				if (logger.isDetailTraceEnabled()){
					logger.traceDetail("SessionLocator.createNewSession called and it attempted to create a server session " + ert.toString());
				}
				throw ert;
			} catch (Throwable t) {
				if (logger.isDetailTraceEnabled()){
					logger.traceDetail("SessionLocator.createNewSession called and it attempted to create a server session " + t.toString());
				}
				if (t.getCause() instanceof EngineRuntimeException){
					throw (EngineRuntimeException)t.getCause();
				}
				throw new EngineRuntimeException(t, ExceptionCode.API_SESSION_NOT_IMPL_CORRECTLY, new Object [] {"com.fentanix.engine.context.ServerSession"});
			}
		}
		
		// Only allow Remote EJB calls if there is a connection
		if (conn == null || conn.getAsURI()==null){
			return null;
		}
		com.fentanix.apiimpl.core.Session session = null;
		String providerURL = conn.getProviderURL();
		String path = conn.getPath();
		URI uri = conn.getAsURI();
		// A path with no scheme is looked up directly in JNDI with the connection's parameters; a
		// NamingException here becomes API_UNEXPECTED_JNDI_ERROR instead of being ignored.
		if (path != null && !uri.isAbsolute() ){
			Context nContext = null;
			try {
				nContext = J2EEUtil.getInitialContextWithParameters(conn);
			} catch (NamingException ne) {
				throw new com.fentanix.api.exception.EngineRuntimeException(ne, com.fentanix.api.exception.ExceptionCode.API_UNEXPECTED_JNDI_ERROR, null);
			}
			if (path.startsWith("/")) {
				path = path.substring(1);
			}
			session = findEJBSessionByPath(conn, nContext, path);
		} 
		else if (usesWsiTransport(providerURL)){
			session = createNewSoapSession(conn, providerURL, path);	// if path is passed expect a server instance with service defined
		} 
		else if (path == null || path.length() < 1 || path.equals("/")){
			Context nContext = getNewContext(conn);
			session = findEJBSession(conn, nContext); // try default EJB 
		}
		else {
			if (path.startsWith("/")) {
				path = path.substring(1);
			}
			// J2EEUtilWL goes through the overload that caches homes by connection key across
			// threads; the others look the path up every time.
			if (J2EEUtil.getInstance() instanceof J2EEUtilWL) {
				session = findEJBSessionByPath(conn, path);
			} 
			else {
				Context nContext = getNewContext(conn);
				session = findEJBSessionByPath(conn, nContext, path);
			}
		}
		if (session != null){
			return session;
		}
		return null;
	}
	
	private static Context getNewContext(ConnectionImpl conn){
		Context nContext = null;
		try {
			nContext = J2EEUtil.getInitialContextWithParameters(conn);
		} catch (NamingException ne) {
			throw new com.fentanix.api.exception.EngineRuntimeException(ne, com.fentanix.api.exception.ExceptionCode.API_UNEXPECTED_JNDI_ERROR, null);
		}
		return nContext;
	}
	
	private static boolean usesWsiTransport(String providerURL) {
		if (providerURL == null) return false;
		// The first four characters are compared, so any URL beginning with "http", including
		// "https", counts as HTTP transport. A non-null URL shorter than four characters makes
		// substring throw StringIndexOutOfBoundsException.
		return providerURL.substring(0, 4).equalsIgnoreCase("http");
	}
	
	/** Returns true when a ServerSession constructor is available and server sessions
	 * are enabled for the current thread
	 */
	public static boolean isExecutingInServer(){
		boolean ret = false;
		if (getServerSessionConstructor()!= null && isServerSessionEnabled()){
			ret = true;
		}
		return ret;
	}
	
	private static StringBuffer getJNDIDebugText(Context cntx){
		StringBuffer txt = new StringBuffer();
		try {
			Hashtable env = cntx.getEnvironment();
			Set entries = env.entrySet();
			Iterator iter = entries.iterator();
			txt.append("JNDI InitialContext environment");
			while (iter.hasNext()){
				Map.Entry ent = (Map.Entry)iter.next();
				txt.append("\n key=");
				txt.append(ent.getKey());
				txt.append(" Value=");
				txt.append(ent.getValue());
			}
		} catch (NamingException ne) {
		}
		return txt;
	}
	
	/** creates a new soap session instance */	
	private static com.fentanix.apiimpl.core.Session createNewSoapSession(ConnectionImpl conn, String providerURL, String path){
		if (logger.isDetailTraceEnabled()){
			logger.traceDetail("SessionLocator.createNewSoapSession called with providerURL " + (providerURL!=null?providerURL:"null") + " path " +  (path!=null?path:"null"));
		}
		// A path is required for a SOAP session
		if(path == null || path.length() < 1 || path.equals("/")) {
			throw new com.fentanix.api.exception.EngineRuntimeException(com.fentanix.api.exception.ExceptionCode.API_INVALID_URI, new Object[]{conn.getURI()});
		}
		
		//Added a '/' at the en of "path" if it is not provided in the URI
		if (path != null && path.length() != 0){
			int i = path.length()-1;
			char lastChar = path.charAt(i);
			if (lastChar != '/'){ 
				path = path + "/";
			}
		}
	
		String soapURI = providerURL + path;
		if (logger.isDetailTraceEnabled()){
			logger.traceDetail("Instantiating a SoapSession instance using uri " + soapURI);
		}
		return new ServiceSessionNst(soapURI);
	}
	
	/** gets the default connection */
	private static ConnectionImpl getDefaultConnectionFromExisting(ConnectionImpl conn){
		String uri = ConfigValueLookup.getValue("Engine", null);
		if (uri != null){
			if (logger.isDetailTraceEnabled()){
				logger.traceDetail("SessionLocator.getDefaultConnectionFromExisting called a URI was found " + uri);
			}
			return new ConnectionImpl(uri);
		}
		return conn;
	}
	
	/** Attempts to locate the correct EJBSession instance for the provided context */
	private static Session findEJBSession(Connection conn, Context cntx){
		if (EJBSessionConstructor == null){
			if (logger.isDetailTraceEnabled()){
				logger.traceDetail("SessionLocator.findEJBSession is resulting in an exception becuase the EJB Session constructor can not be found");
			}
			throw new com.fentanix.api.exception.EngineRuntimeException(EJBSessionConstructorError, com.fentanix.api.exception.ExceptionCode.API_INVALID_URI, new Object [] {conn.getURI()});
		}
		
		Object ejb = getEJB(cntx);
		if (ejb != null){
			try {
				// Reflection wraps constructor failures, so the EngineRuntimeException cause is
				// unwrapped and rethrown as is; any other failure becomes
				// API_SESSION_NOT_IMPL_CORRECTLY.
				return (Session)EJBSessionConstructor.newInstance(ejb, cntx);
			} catch (EngineRuntimeException ert) {
				if (logger.isDetailTraceEnabled()){
					logger.traceDetail("SessionLocator.findEJBSession called and a new instance of the EJBSession could not be instantiated "+ ert.toString());
				}
				throw ert;
			} catch (Throwable t) {
				if (logger.isDetailTraceEnabled()){
					logger.traceDetail("SessionLocator.findEJBSession called and a new instance of the EJBSession could not be instantiated "+ t.toString());
				}
				if (t.getCause() instanceof EngineRuntimeException){
					throw (EngineRuntimeException)t.getCause();
				}
				throw new EngineRuntimeException(t, ExceptionCode.API_SESSION_NOT_IMPL_CORRECTLY, new Object [] {"com.fentanix.apiimpl.transport.ejb.EJBSession"});
			}
		}
		return null;
	}
    
	// EJB home objects looked up by connection key
	static HashMap ejbHomeCacheMap = new HashMap();
	
	/** Attempts to locate the correct EJBSession instance for the provided context and path*/
	private static Session findEJBSessionByPath(ConnectionImpl conn, String path){
		if (logger.isDetailTraceEnabled()){
			logger.traceDetail("SessionLocator.findEJBSessionByPath called path=" + path);
		}
		if (EJBSessionConstructor == null){
			if (logger.isDetailTraceEnabled()){
				logger.traceDetail("SessionLocator.findEJBSessionByPath is resulting in an exception becuase the EJB Session constructor can not be found");
			}
			throw new com.fentanix.api.exception.EngineRuntimeException(EJBSessionConstructorError, com.fentanix.api.exception.ExceptionCode.API_INVALID_URI, new Object [] {conn.getURI()});
		}
		String conKey = getConnectionKey(conn);
		Object ejb = null;
		Context cntx = null;
		synchronized (ejbHomeCacheMap) {
			ejb = ejbHomeCacheMap.get(conKey);
			if (ejb == null) {
				cntx = getNewContext(conn);
				ejb = locateEJBByPath(cntx, path);
				if (ejb != null){
					ejbHomeCacheMap.put(conKey, ejb);
				}
			}
		}
		if (ejb != null){
			try {
				// On a cache hit cntx stays null, so the session is built with a null context.
				return (Session)EJBSessionConstructor.newInstance(ejb, cntx);
			} catch (EngineRuntimeException ert) {
				if (logger.isDetailTraceEnabled()){
					logger.traceDetail("SessionLocator.findEJBSessionByPath called and a new instance of the EJBSession could not be instantiated "+ ert.toString());
				}
				throw ert;
			} catch (Throwable t) {
				if (logger.isDetailTraceEnabled()){
					logger.traceDetail("SessionLocator.findEJBSessionByPath called and a new instance of the EJBSession could not be instantiated "+ t.toString());
				}
				if (t.getCause() instanceof EngineRuntimeException){
					throw (EngineRuntimeException)t.getCause();
				}
				throw new EngineRuntimeException(t, ExceptionCode.API_SESSION_NOT_IMPL_CORRECTLY, new Object [] {"com.fentanix.apiimpl.transport.ejb.EJBSession"});
			}
		}
		return null;
	}
	
	/** Attempts to locate the correct EJBSession instance for the provided context and path*/
	private static Session findEJBSessionByPath(Connection conn, Context cntx, String path){
		if (logger.isDetailTraceEnabled()){
			logger.traceDetail("SessionLocator.findEJBSessionByPath called path=" + path);
		}
		if (EJBSessionConstructor == null){
			if (logger.isDetailTraceEnabled()){
				logger.traceDetail("SessionLocator.findEJBSessionByPath is resulting in an exception becuase the EJB Session constructor can not be found");
			}
			throw new com.fentanix.api.exception.EngineRuntimeException(EJBSessionConstructorError, com.fentanix.api.exception.ExceptionCode.API_INVALID_URI, new Object [] {conn.getURI()});
		}
		Object ejb = locateEJBByPath(cntx, path);
		if (ejb != null){
			try {
				return (Session)EJBSessionConstructor.newInstance(ejb, cntx);
			} catch (EngineRuntimeException ert) {
				if (logger.isDetailTraceEnabled()){
					logger.traceDetail("SessionLocator.findEJBSessionByPath called and a new instance of the EJBSession could not be instantiated "+ ert.toString());
				}
				throw ert;
			} catch (Throwable t) {
				if (logger.isDetailTraceEnabled()){
					logger.traceDetail("SessionLocator.findEJBSessionByPath called and a new instance of the EJBSession could not be instantiated "+ t.toString());
				}
				if (t.getCause() instanceof EngineRuntimeException){
					throw (EngineRuntimeException)t.getCause();
				}
				throw new EngineRuntimeException(t, ExceptionCode.API_SESSION_NOT_IMPL_CORRECTLY, new Object [] {"com.fentanix.apiimpl.transport.ejb.EJBSession"});
			}
		}
		return null;
	}
	
	/** Attempts to locate and return the EJB for the provided context and ejb path. */
	private static Object locateEJBByPath(Context cntx, String path){
		if (cntx == null){
			if (logger.isDetailTraceEnabled()){
				logger.traceDetail("SessionLocator.locateEJBByPath called with a null context and path of " + path);
			}
			return null;
		}
		try {
			if (logger.isDetailTraceEnabled()){
				logger.traceDetail("SessionLocator.locateEJBBypath called with:" + path);
			}
			return cntx.lookup(path);
		} catch (NamingException ne) {
			if (logger.isDetailTraceEnabled()){
				logger.traceDetail("SessionLocator.locateEJBByPath was called with a path of " + path + " and resulted in an exception " + ne.toString());
			}
			// Missing names, link failures and configuration failures count as "not found" and
			// yield null. Any other naming failure is raised as API_UNEXPECTED_JNDI_ERROR.
			if (!isNamingExceptionTolerated(ne)){
				throw new com.fentanix.api.exception.EngineRuntimeException(ne, com.fentanix.api.exception.ExceptionCode.API_UNEXPECTED_JNDI_ERROR, null);
			}
		}
		return null;
	}
	
	/** This method is used to identify the known instances of Naming Exceptions that will be ignored
	 * in the locateEJBByPath method */
	private static boolean isNamingExceptionTolerated(NamingException ne){
		// Known instances that will be ignored are the NameNotFoundException, Configuration Exception, and the Link Exception.
		if (ne instanceof NameNotFoundException
				|| ne.getRootCause() instanceof NameNotFoundException
				|| ne instanceof LinkException
				|| ne instanceof ConfigurationException){
			return true;
		}
		return false;
	}
	
	// If true then this session code must return a ServerSession class.
	private static ThreadLocal enableServerSession = new ThreadLocal();
	private static ClassLoader cl;
	private static final String SERVER_SESSION_CLASS_NAME = "com.fentanix.engine.context.ServerSession";
	private static final String EJB_SESSION_CLASS_NAME = "com.fentanix.apiimpl.transport.ejb.EJBSession";
	
	/** This method is used to allow a ServerSession in the thread local settings.
	 * @param  enable When true this will allow the session instance to be
	 *                a Server Session instance. Otherwise set to false
	 *                to remove from the thread local setting.
	 */
	public static void setEnableServerSession (boolean enable){
		if (enable) {
			if (logger.isDetailTraceEnabled()){
				logger.traceDetail("SessionLocator.setEnableServerSession(true) called");
			}
			enableServerSession.set(Boolean.TRUE);
		}
		else {
			if (logger.isDetailTraceEnabled()){
				logger.traceDetail("SessionLocator.setEnableServerSession(false) called");
			}
			// Storing null rather than FALSE leaves the thread with no value;
			// isServerSessionEnabled treats either as disabled.
			enableServerSession.set(null);
		}
	}
	
	public static boolean isServerSessionEnabled() {
		if (enableServerSession.get() == null){
			return false;
		}
		return ((Boolean)enableServerSession.get()).booleanValue();
	}
	
	/** Used to override the default classloader */
	public static void setClassLoader(ClassLoader ncl){
		if (logger.isDetailTraceEnabled()){
			logger.traceDetail("SessionLocator.setClassLoader called "+ ncl.toString());
		}
		// Swapping the class loader reloads both constructors at once, and that can throw
		// EngineRuntimeException from the setter.
		cl = ncl;
		loadSessionConstructors();
	}
	
	/** per-thread override of the server session constructor */
	private static ThreadLocal serverSessionOverRide = new ThreadLocal();
	
	static {
		// The constructors are resolved when the class loads. An EngineRuntimeException raised
		// while loading them fails class initialization.
		cl = SessionLocator.class.getClassLoader();
		loadSessionConstructors();
	}
	
	public static void setServerSessionConstructor(Constructor ssc){
		if (logger.isDetailTraceEnabled()){
			if (ssc != null) {
				logger.traceDetail("SessionLocator.setServerSessionConstructor called "+ ssc.getName());
			}
		}
		// The override is per thread and takes precedence over the loaded constructor. Passing
		// null restores the default for this thread.
		serverSessionOverRide.set(ssc);
	}
	
	/** These constructors are initialized by the loadSessionConstructors method */
	private static Constructor serverSessionConstructor;
	private static Constructor EJBSessionConstructor;
	private static Throwable EJBSessionConstructorError;
	
	/** This method returns the ServerSession constructor, preferring the thread's override.
	 *  The ServerSession class is required to be in the classpath to use. If in the classpath
	 *  it must also be enabled through the setEnableServerSession method
	 */
	public static Constructor getServerSessionConstructor(){
		if (serverSessionOverRide.get() != null){
			return (Constructor)serverSessionOverRide.get();
		}
		return serverSessionConstructor;
	}
	
	public static Constructor findServerSessionConstructor(){
		Constructor ret = null;
		try {
			Class serverSessionClass = cl.loadClass(SERVER_SESSION_CLASS_NAME);
			// A missing ServerSession class only disables server mode. Other failures propagate,
			// unwrapped to their EngineRuntimeException cause where there is one.
			ret = serverSessionClass.getConstructor(null);
			if (logger.isDetailTraceEnabled()){
				logger.traceDetail("Server Session constructor "+ SERVER_SESSION_CLASS_NAME + " found");
			}
		} catch (NoClassDefFoundError ncd) {
			ret = null;
			if (logger.isDetailTraceEnabled()){
				logger.traceDetail("Server Session constructor will not be used:" + ncd.toString());
			}
		} catch (ClassNotFoundException cnf) {
			ret = null;
			if (logger.isDetailTraceEnabled()){
				logger.traceDetail("Server Session constructor will not be used:" + cnf.toString());
			}
		} catch (EngineRuntimeException ert) {
			if (logger.isDetailTraceEnabled()){
				logger.traceDetail("Server Session constructor will not be used:" + ert.toString());
			}
			throw ert;
		} catch (Throwable t) {
			if (logger.isDetailTraceEnabled()){
				logger.traceDetail("Server Session constructor will not be used:" + t.toString());
			}
			if (t.getCause() instanceof EngineRuntimeException){
				throw (EngineRuntimeException)t.getCause();
			}
			throw new EngineRuntimeException(t, ExceptionCode.API_SESSION_NOT_IMPL_CORRECTLY, new Object [] {SERVER_SESSION_CLASS_NAME});
		}
		return ret;
	}
	
	/** Attempts to instantiate all the session constructors */
	private static void loadSessionConstructors() {
		serverSessionConstructor = findServerSessionConstructor();
		try {
			Class EJBSessionClass = cl.loadClass(EJB_SESSION_CLASS_NAME);
			EJBSessionConstructor = EJBSessionClass.getConstructor(new Class [] {Object.class, Context.class });
			if (logger.isDetailTraceEnabled()){
				logger.traceDetail("EJB Session constructor "+ EJB_SESSION_CLASS_NAME + " found");
			}
		} catch (NoClassDefFoundError ncd) {
			EJBSessionConstructor = null;
			// The error is kept so that later lookups can report why EJB sessions are unavailable,
			// chained into the API_INVALID_URI they throw.
			EJBSessionConstructorError = ncd;
			if (logger.isDetailTraceEnabled()){
				logger.traceDetail("EJB Session constructor will not be used:" + ncd.toString());
			}
		} catch (ClassNotFoundException cnf) {
			EJBSessionConstructor = null;
			EJBSessionConstructorError = cnf;
			if (logger.isDetailTraceEnabled()){
				logger.traceDetail("EJB Session constructor will not be used:" + cnf.toString());
			}
		} catch (EngineRuntimeException ert) {
			EJBSessionConstructor = null;
			EJBSessionConstructorError = ert;
			if (logger.isDetailTraceEnabled()){
				logger.traceDetail("EJB Session constructor will not be used:" + ert.toString());
			}
			throw ert;
		} catch (Throwable t) {
			EJBSessionConstructor = null;
			EJBSessionConstructorError = t;
			if (logger.isDetailTraceEnabled()){
				logger.traceDetail("EJB Session constructor will not be used:" + t.toString());
			}
			if (t.getCause() instanceof EngineRuntimeException){
				throw (EngineRuntimeException)t.getCause();
			}
			throw new EngineRuntimeException(t, ExceptionCode.API_SESSION_NOT_IMPL_CORRECTLY, new Object [] {EJB_SESSION_CLASS_NAME});
		}
	}
	
}
