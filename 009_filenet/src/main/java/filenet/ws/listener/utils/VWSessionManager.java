package filenet.ws.listener.utils;

import filenet.pe.peorb.client.ORBServiceHelper;
import filenet.vw.api.VWClassFactory;
import filenet.vw.api.VWException;
import filenet.vw.api.VWSession;
import filenet.vw.base.JVMSystemConstants;
import filenet.vw.base.logging.Logger;
import filenet.vw.base.util.Base64;

import java.security.Principal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;

import javax.security.auth.Subject;

/** Cache of VWSession objects.  Idle cached VWSessions will be released.
 *
 */
public class VWSessionManager
{
	protected static Logger logger = Logger.getLogger(VWSessionManager.class.getName());


	protected static final String m_className = "VWSessionManager";

	private class PEWSSession {
		private VWSession m_vwSession;
		private long m_timeStamp;

   private String m_id = "[PEWSSession:";

		public PEWSSession(String userName, String password, String cpName, String ceURI, String key)
			throws VWException
		{
			StringBuffer buf = new StringBuffer(m_id);
			if (userName != null)
				buf.append(userName);
			buf.append(",").append(cpName).append(",");
			// the key holds the encoded password, so only its hash goes into the logged id
			if (key != null) buf.append(Integer.toHexString(key.hashCode()));
			buf.append("]");
		    m_id = buf.toString();

			m_vwSession = new VWSession();
			if (ceURI != null) {
				m_vwSession.setBootstrapCEURI(ceURI);
			}
			m_vwSession.logon(userName, password, cpName);
			if (logger.isFinest()) logger.finest(m_className, m_id, "logged on");
			touch();
		}

		public VWSession getVWSession(boolean verified)
			throws VWException
		{
			// Returns null once the session has been released by expiry or cleanup.
			if (m_vwSession == null)
				return null;

			String m_method = "getVWSession";
			touch();

			// If the credentials behind the session no longer verify, the session is logged off
			// and m_vwSession becomes null, so the caller gets null and the cache entry is
			// dropped.
			if (VWClassFactory.VWSession_verifyCreds(m_vwSession, 234L)) {
				// Make a dummy call to verify the session.
				if (verified)
					m_vwSession.fetchQueueNames(1);
			}
			else {
				logger.finest(m_className, "getVWSession", "JAAS Subject expired?");
				releaseVWSession();
			}


			return m_vwSession;
		}

		public boolean expired()
		{
			// Idle time is measured from the last touch(); with the default m_timeOut of
			// 20*60*1000 = 1200000 ms, a session unused for 20 minutes is released on the next
			// monitor pass.
			boolean bExpired = (System.currentTimeMillis() - m_timeStamp) >= m_timeOut;
			// If status changed to expired, then release the VWSession
			// resource
			if (bExpired) {
				logger.finest(m_className, m_id, "expired.");
				releaseVWSession();
			}

			return bExpired;
		}

		public void expires()
		{
			releaseVWSession();
		}

		public void releaseVWSession() {
			try {
				if (m_vwSession != null) {
					logger.finest(m_className, m_id, "Logging off.");
					m_vwSession.logoff();
				}
				m_vwSession = null;
			}
			catch(Throwable t) {
			}
		}

		protected void touch()
		{
			m_timeStamp = System.currentTimeMillis();
		}

	} // end class PEWSSession

	/*
	 * Check the cache by iterating the hash table and checking each
	 * session for expiry.
	 */
    private void checkCache() {

    	// Once the whole-cache lifetime (cacheTimeout) has elapsed, every cached session is
    	// released regardless of use, and the per-entry expiry scan is skipped for this pass.
    	if ((System.currentTimeMillis() - startCaching) >= cacheTimeout) {
            // release all reources
            cleanupCache(false);
            // start over
            startCaching = System.currentTimeMillis();
            return;
    	}

        // Entries are collected into removedKeys and removed after the scan, because removing from
        // m_sessionList while iterating its key set would throw ConcurrentModificationException.
        synchronized (m_sessionList) {

            Iterator iter = null;
            Set keySet = m_sessionList.keySet();
            if (keySet != null) {
                iter = keySet.iterator();
            }

            Object theKey;
            PEWSSession aPEWSSession;
            while (iter.hasNext()) {
                theKey = iter.next();
                aPEWSSession = (PEWSSession)m_sessionList.get(theKey);
                if (aPEWSSession == null || aPEWSSession.expired()) {
                    // release the resources, and mark for
                    // later removeal from the cache
                	aPEWSSession.releaseVWSession();
                    removedKeys.add(theKey);
                }
                aPEWSSession = null;
                theKey = null;
            }

            iter = removedKeys.iterator();
            while (iter.hasNext()) {
                m_sessionList.remove(iter.next());
            }
            removedKeys.clear();
        } // end synchronized
    } // end checkCache()

    // A thread object to monitor cache and release idle and expired sessions
    private static Object obj = new Object();
    /**
     * Wakes every 30 seconds to check for expired sessions. An interrupt from cleanupCache(true)
     * makes wait() throw, which ends the loop; the thread is not restarted afterwards.
     */
    private Thread m_monitorThread = new Thread(new Runnable() {
            public void run() {
                while (true) {
                    try {
                        synchronized(obj) {
                            obj.wait(30000);
                            checkCache();
                        }
                    }
                    catch (Exception ex) {
                        break;
                    }
                }
            } // end run
        });

    /** Immediately release all VWSession held in cache and, if bStopCache is true,
     *  stops the cache monitor thread.
     *
     * @param bStopCache - whether or not to stop the cache monitor thread.
     */
    protected void cleanupCache(boolean bStopCache)
    {
    	// After the monitor is stopped, idle sessions are only released by explicit cleanup calls.
    	if (bStopCache)
    		m_monitorThread.interrupt();

    	synchronized(m_sessionList) {
            Iterator iter = null;
            Set keySet = m_sessionList.keySet();
            if (keySet != null)
                iter = keySet.iterator();

            Object theKey;
            PEWSSession aPEWSSession;
            while (iter.hasNext()) {
                theKey = iter.next();
                aPEWSSession = (PEWSSession)m_sessionList.get(theKey);
                if (aPEWSSession != null)
                    aPEWSSession.releaseVWSession();

                removedKeys.add(theKey);
                theKey = null;
                aPEWSSession = null;
            }

            iter = removedKeys.iterator();
            while (iter.hasNext())
                m_sessionList.remove(iter.next());

            removedKeys.clear();
        }

        if (logger.isFinest()) logger.finest(m_className, "cleanupCache", "invoked");
    }

    /** Set timeout value for unused VWSession caches in milliseconds.  A value of
     *  0 or less disables caching.
     *
     * @param timeout
     */
    protected void _setTimeOut(long timeout)
    {
        m_timeOut = timeout;
        if (logger.isFinest())
            logger.finest(m_className, "_setTimeOut", Long.toString(timeout) + " ms.");

		// A timeout of zero or less disables caching and stops the monitor thread. A later
		// positive value sets noCaching back to false but does not restart the monitor.
		if (timeout <= 0) {
			// release any existing cached sessions
			disableCaching();
		}
		else
			noCaching = false;
    }

    /**
     * Only the first principal in the subject's set is used; the set's iteration order decides
     * which one that is.
     */
    private static final String sGetPrincipalName(Subject subject)
	{
		if (subject == null)
			return null;
		Set principals = subject.getPrincipals();
		if (principals == null)
			return null;
		for (Iterator iterator = principals.iterator(); iterator.hasNext();)
		{
			Principal principal = (Principal)iterator.next();
			return ((principal == null) ? null : principal.getName());
		}
		return null;
	}


	/*
	 * Form a key for VWSession
	 */
    private String formKey(String name, String pw, String cpName, String ceURI)
    {
    	final String div = "!#$@**==";

    	// Returning null turns caching off for this request.
    	if (noCaching ||  // no caching
    		name == null  ||  cpName == null ||   // no userName and cpName
    		ceURI == null) {  // no CE URI
    		return null;
    	}

    	try {
    	    // Each part is Base64 encoded, so the separator cannot occur inside a part and
    	    // different credential sets give different keys. A null pw throws here and is caught,
    	    // so no key is formed.
    	    return Base64.encode(name.getBytes("UTF-8")) + div +
    	    	 Base64.encode(pw.getBytes("UTF-8")) + div +
    	    	 Base64.encode(cpName.getBytes("UTF-8")) + div +
    			 Base64.encode(ceURI.getBytes("UTF-8"));
    	}
    	catch (Throwable e) {}

    	return null;
    }

    /*
     * Get the rpc timeout value in milliseconds from filenet.vw.api.rpc.timeout
     * @param defaultValue - default time in millisec.
     */
    protected static long GetRPC_TIMEOUT(long defaultValue) {
        // If the property is unset or is not a number, parsing throws and the default is kept.
        long res = defaultValue;
    	try {
	        String timeout = JVMSystemConstants.GetPrivilegedSystemProperty("filenet.vw.api.rpc.timeout");
	        // if have any, parse it
    		res = Long.parseLong(timeout);
    	}
    	catch (Throwable e) {
    	}

    	if (logger.isFinest())
    		logger.finest(m_className, "GetRPC_TIMEOUT", Long.toString(res) + "ms");
    	return res;
    }

    /** this is a helper method all create/get VWSession requests go
     *  through.  A VWSession can be retrieved if 'createIt' is false.
     *  Sessions from a VWSessionManager can be through user creds or
     *  ignored if invoked by PEWSI. PEWSI should originate from a container that
     *  has already verified the Subject user.
     *
     * @throws VWException
     */
    protected VWSession _getVWSession(String name, String pw, String cpName, String ceURI,
    		                              boolean createIt, boolean fromPEWSI, boolean verified)
        throws VWException
    {
       	String m_method = "_getVWSession";

    	String key = formKey(name, pw, cpName, ceURI);
    	if (key != null && fromPEWSI)
    		key = "~PEWSI~" + key;
    	if (key != null) {
    		// The key is remembered per thread so that ClearThreadSession() can later drop this
    		// thread's entry without the caller re-supplying credentials.
    		mySession.set(key);
    		// The lookup synchronizes on m_sessionList; the cached session is then used outside
    		// the lock.
    		PEWSSession aPEWSession;
    		synchronized(m_sessionList) {
    			aPEWSession = (PEWSSession) m_sessionList.get(key);
    		}
    		if (aPEWSession != null) {
    			try {
    				VWSession ses = null;
	    			if (aPEWSession != null) {
	    				ses = aPEWSession.getVWSession(verified);
	    			}

	    			if (ses != null)
	    			    return ses;

		    		// this is a possible expired VWSession
		    		synchronized(m_sessionList) {
		    			m_sessionList.remove(key);
		    		}
    			}
	    		catch (Exception e) {
		    		// Any failure while reusing a cached entry falls through to creating a fresh
		    		// session when createIt is true; with createIt false the method returns null.
		    		logger.finest(m_className, m_method, "Ex=" + e.getMessage() + ", Retrying.");
	    		}
    		}
    	} // end if key

    	if (createIt) {
	    	PEWSSession aSession = null;
	    	if (fromPEWSI) {
	            // PEWSI sessions use the rpc timeout that can be
	            // set via filenet.vw.api.rpc.timeout
	            ORBServiceHelper.LOCAL_TIMEOUT = GetRPC_TIMEOUT(10000);
	    		// PEWSI sessions log on with null user and password, so they are cached under a
	    		// PEWSI-only key that lookups for the same credentials outside PEWSI never find.
	    		aSession = new PEWSSession(null, null, cpName, ceURI, key);
	    	}
	    	else
	    		aSession = new PEWSSession(name, pw, cpName, ceURI, key);

	    	VWSession ses = aSession.getVWSession(false);
	    	// A null key (caching disabled or a missing name, cpName or ceURI) means the session
	    	// is returned to the caller but never cached.
	    	if (ses != null && key != null) {
		    	synchronized(m_sessionList) {
		    		m_sessionList.put(key, aSession);
		    	}
	    	}

	    	return ses;
    	}

    	return null;
    } // end _getVWSession

    /**
     * Remove the VWSession cached for the current thread, if any.
     *
     */
    protected void _clearSession()
    {
    	// Only the cache entry is removed here; the VWSession itself is not logged off.
    	String key = (String) mySession.get();
    	if (key != null) {
			synchronized(m_sessionList) {
				m_sessionList.remove(key);
			}
    	}
    }

	private java.util.HashMap m_sessionList = new java.util.HashMap();
	private ArrayList removedKeys = new ArrayList(10);
    /**
     * Idle timeout per cached session in ms; setTimeOut() can override it.
     */
    private long m_timeOut = 20*60*1000; // the default
    private boolean noCaching = false;
    /**
     * Whole-cache lifetime in ms, read once when the instance is built; the system property is in
     * minutes, for example 30 -> 1800000 ms.
     */
    private long cacheTimeout = getCacheTimeout();
    private long startCaching = System.currentTimeMillis();


	protected static VWSessionManager gInstance = null;
	static {
		// The singleton is built during class initialization. mySession is declared after it but
		// does not depend on it, since the constructor does not read it.
		gInstance = new VWSessionManager();
	}
	private static ThreadLocal mySession = new ThreadLocal();

	/**
	 * Constructs the VWSessionManager object
	 */
	private VWSessionManager()
	{
		super();
        m_monitorThread.setName("VWSessionManager.cacheMonitor");
        m_monitorThread.start();
	}

    // Disable VWSession caching and release cached sessions
    protected void disableCaching()
    {
    	noCaching = true;
 	    if (logger.isFinest()) logger.finest(m_className, "disableCaching", "invoked");
    	// release any existing cached session
    	cleanupCache(true);
    }

    // Set timeout value for unused VWSession caches in the format of
    // milliseconds: 30 minutes would be 1800000
    public static void setTimeOut(long timeout)
    {
    	// The system property, when set, overrides the value passed by the caller.
    	timeout = JVMSystemConstants.GetLongPrivilegedSystemPropertyWithDefault(
    		"filenet.ws.listener.utils.VWSessionTimeout", timeout);

    	gInstance._setTimeOut(timeout);
    }

    /**
     * This runs during construction, before the monitor thread starts.
     */
    private static long getCacheTimeout() {
    	// 30 minutes by default, converted into milliseconds
    	return JVMSystemConstants.GetLongPrivilegedSystemPropertyWithDefault(
    		"filenet.ws.listener.utils.VWSessionCacheTimeout", 30L) * 60L * 1000L;
    }



    /** Get a VWSession object.  VWSession usage is terminated upon logoff().  A VWSession
     *  is cached and returned again for the same credentials, except when the
     *  embedded VWSession object timeout value has been exceeded (20 min by default).  See
     *  setTimeOut() to change the default value.
     *
     * @param name
     * @param pw
     * @param cpName Connection point name
     *
     * @throws VWException
     *
     * @return VWSession
     */
    public static VWSession getVWSession(String name, String pw, String cpName)
    	throws VWException
    {
 		return getVWSession(name, pw, cpName, null);
    }

    /** Get a VWSession object and verify it.  VWSession usage is terminated upon logoff().  A VWSession
     *  is cached and returned again for the same credentials, except when the
     *  embedded VWSession object timeout value has been exceeded (20 min by default).  See
     *  setTimeOut() to change the default value.
     *
     * @param name
     * @param pw
     * @param cpName Connection point name
     * @param ceURI CE URI
     *
     * @throws VWException
     *
     * @return VWSession
     */
    public static VWSession getVWSessionAndVerify(String name, String pw, String cpName, String ceURI)
    	throws VWException
    {
    	return gInstance._getVWSession(name, pw, cpName, ceURI, true, false, true);
    }

    /** Get a VWSession object.  VWSession usage is terminated upon logoff().  A VWSession
     *  is cached and returned again for the same credentials, except when the
     *  embedded VWSession object timeout value has been exceeded (20 min by default).  See
     *  setTimeOut() to change the default value.
     *
     * @param name
     * @param pw
     * @param cpName Connection point name
     * @param ceURI CE URI
     *
     * @throws VWException
     *
     * @return VWSession
     */
    public static VWSession getVWSession(String name, String pw, String cpName, String ceURI)
    	throws VWException
    {
    	return gInstance._getVWSession(name, pw, cpName, ceURI, true, false, false);
    }

    /** Get a VWSession object from the cache.  If the method fails, then null is returned.
     *  This way, if the VWSession is successful, the caller can be certain that the user
     *  credentials have already been verified.
     *
     * @param name
     * @param pw
     * @param cpName Connection point name
     * @param ceURI CE URI
     *
     * @throws VWException
     *
     * @return VWSession or null, if not found or expired.
     */
    public static VWSession getVWSessionFromCache(String name, String pw, String cpName, String ceURI)
    	throws VWException
    {
    	// With createIt false, a cache miss returns null and no logon is attempted, so a non-null
    	// result always comes from an earlier successful logon with the same key.
    	return gInstance._getVWSession(name, pw, cpName, ceURI, false, false, false);
    }


    /** This is a special entry point for PEWSI only.  The VWSession userName and password is
     *  ignored (null) for logon.  The VWSession obtained from this method should be used for verifying
     *  JAAS subject only, not as a general purpose mechanism.
     *
     * @param name
     * @param pw
     * @param cpName Connection point name
     * @param ceURI CE URI
     *
     * @throws VWException
     *
     * @return VWSession
     */
    public static VWSession getVWSessionInPEWS(String name, String pw, String cpName, String ceURI)
    	throws VWException
    {
    	return gInstance._getVWSession(name, pw, cpName, ceURI, true, true, false);
    }



    public static void releaseResources() {
    	gInstance.cleanupCache(true);
    }

    /**
     * Remove the VWSession cached for the current thread, if any.
     *
     */
    public static void ClearThreadSession()
    {
    	gInstance._clearSession();
    }

    /** this compile-time method returns file date info
     *
     * @return String file date info
     */
    public static String _get_FILE_DATE()
    {
        return "$Date:   10/14/2010 11:14AM  $";
    }



}
