package com.fentanix.apiimpl.util;

import com.fentanix.api.constants.DomainType;
import com.fentanix.api.security.Realm;
import com.fentanix.api.util.Id;
import com.fentanix.apiimpl.smm.PCHContext;

import java.net.URI;
import java.security.Principal;
import java.security.PrivilegedExceptionAction;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

import javax.security.auth.Subject;

/**
 * Static bridge from the API into the Content Engine. Every delegating method checks for an
 * installed EngineRunnable and, when none is installed, returns a neutral fallback (false, null,
 * the given default or no-op), so callers outside a server never fail here.
 */
public class ApiToEngineBridge
{
	private static final BaseLogger logger = BaseLogger.getBaseLogger(ApiToEngineBridge.class, SubSystem.API);

	// class is mainly static content
	private ApiToEngineBridge()
	{
	}

	// the currently installed EngineRunnable object
	private static EngineRunnable engineRunnable = null;

	/**
	 * setEngineRunnable - intended to be called by the Content Engine code in order to insert an object at runtime whereby
	 * the API can access certain functional capabilities against the inserted object. This method lives in the API only,
	 * to allow for the very few cases where specific linkage of the API to the Content Engine is necessary. In particular,
	 * the presence or absence of the Content Engine code will cause the current implementation of EngineRunnable to be used
	 * or not, respectively.
	 */
	public static void setEngineRunnable(EngineRunnable engineRunnable)
	{
		logger.info("EngineRunnable injection received: " + engineRunnable);
		// The field is a plain static with no synchronization or volatile, so the runnable should
		// be installed before other threads call into the bridge. A later call replaces it, and
		// passing null returns every method to its fallback.
		ApiToEngineBridge.engineRunnable = engineRunnable;
	}

	/**
	 * setSecurityCheckingDisabled - disables or allows and re-enables internal security checking and default content
	 * privacy policy functions, for internal execution purposes. It is expected that these operations will be used very
	 * sparsely and with extreme caution and health checking. Returns the prior state, to enable nested security checking
	 * disablement within an internal execution context.
	 * 
	 */
	public static boolean setSecurityCheckingDisabled(boolean setting)
	{
		// With no engine installed nothing is disabled and false is returned as the prior state,
		// so a caller that restores the returned value re-enables nothing.
		if (engineRunnable != null)
			return engineRunnable.setSecurityCheckingDisabled(setting);
		return false;
	}

	/**
	 * Without an engine no domain is reported available, whatever the id.
	 */
	public static boolean isDomainAvailable(Id domainId)
	{
		if (engineRunnable != null)
			return engineRunnable.isDomainAvailable(domainId);
		return false;
	}

	/**
	 * Without an engine the GCD database is always reported unavailable.
	 */
	public static boolean isGCDDatabaseAvailable(Id domainId)
	{
		if (engineRunnable != null)
			return engineRunnable.isGCDDatabaseAvailable(domainId);
		return false;
	}
	
	/**
	 * Returns null without an engine, so callers must handle a null result rather than expect the
	 * input back.
	 */
	public static byte[] mDec(byte[] ctext, Id domainId)
	{
		if (engineRunnable != null)
			return engineRunnable.mDec(ctext, domainId);
		return null;
	}
	
	/**
	 * Returns null without an engine, the same contract as mDec.
	 */
	public static byte[] mEnc(byte[] ctext, Id domainId)
	{
		if (engineRunnable != null)
			return engineRunnable.mEnc(ctext, domainId);
		return null;
	}
	
	/**
	 * Gives the class loader that loaded the installed runnable's class, or null outside a server.
	 */
	public static ClassLoader getEngineClassLoader()
	{
		if (engineRunnable != null)
			return engineRunnable.getClass().getClassLoader();
		return null;
	}

	/**
	 * isInCEServer - reflects whether we are within a CE Server environment
	 */
	public static boolean isInCEServer()
	{
		// The only test for server presence is whether a runnable has been installed.
		return (engineRunnable != null);
	}

	/**
	 * Outside a server the caller's default is returned unchanged, for example getGCDValue(g, n,
	 * 30, id) yields 30.
	 */
	public static int getGCDValue(String GCD, String valName, int defValue, Id domainId)
	{
		if (engineRunnable != null)
			return engineRunnable.getGCDValue(GCD, valName, defValue, domainId);
		return defValue;
	}

	/**
	 * String form of the lookup, and it also falls back to the caller's default.
	 */
	public static String getGCDValue(String GCD, String valName, String defValue, Id domainId)
	{
		if (engineRunnable != null)
			return engineRunnable.getGCDValue(GCD, valName, defValue, domainId);
		return defValue;
	}

	/**
	 * The byte form takes no default and gives null outside a server.
	 */
	public static byte[] getGCDValue(String GCD, String valName, Id domainId)
	{
		if (engineRunnable != null)
			return engineRunnable.getGCDValue(GCD, valName, domainId);
		return null;
	}
	
	/**
	 * getSecurityTokenShortNames - support for operationsInfo 
	 */
	public static HashSet<String> getSecurityTokenShortNames(String principalShortName, Id domainId)
	{
		// Returns null, not an empty set, when no engine is installed.
		if (engineRunnable != null)
			return engineRunnable.getSecurityTokenShortNames(principalShortName, domainId);
		return null;
	}

	/**
	 * pushAppContext - to push another context onto a thread for direct servicing
	 * @return true if context pushed
	 */
	public static boolean pushAppContext()
	{
		// A false result means no context was pushed, so callers should only pop after a true
		// result.
		if (engineRunnable != null)
			return engineRunnable.pushAppContext();
		return false;	
	}
	
	/**
	 * popAppContext - to pop the current context from the thread for direct servicing
	 */
	public static void popAppContext()
	{
		// Does nothing outside a server, in step with pushAppContext returning false.
		if (engineRunnable != null)
			engineRunnable.popAppContext();
	}
	
	/**
	 * beginImp - begin impersonation
	 */
	public static void beginImp(String username)
	{
		// Does nothing outside a server, so code after this call is not impersonating anyone.
		if (engineRunnable != null)
			engineRunnable.beginImp(username);
	}

	/**
	 * endImp - end impersonation
	 */
	public static void endImp()
	{
		if (engineRunnable != null)
			engineRunnable.endImp();
	}

	/**
	 * getPeServerUsername - return configured PE Service UserName
	 */
	public static String getPeServerUsername()
	{
		// Returns null outside a server.
		if (engineRunnable != null)
			return engineRunnable.getPeServerUsername();
		return null;
	}

	/**
	 * renewImp - get a renewed UnifiedLoginToken given an old one
	 */
	public static UniToken renewImp(UniToken oldToken)
	{
		// Returns null outside a server, so the old token is not handed back.
		if (engineRunnable != null)
			return engineRunnable.renewImp(oldToken);
		return null;
	}

	/**
	 * getPeServiceSubject - return configured PE Service Subject
	 */
	public static Subject getPeServiceSubject()
	{
		// Returns null outside a server.
		if (engineRunnable != null)
			return engineRunnable.getPeServiceSubject();
		return null;
	}
	
	/**
	 * getPEOperationsUserName - return configured PE operationsUserName
	 */
	public static String getPEOperationsUserName()
	{
		// Forwards to getPEOperationsUsername on the interface, and the casing of the name differs
		// from this method.
		if (engineRunnable != null)
			return engineRunnable.getPEOperationsUsername();
		return null;
	}
	
	/**
	 * getKrb5Subject - get a Subject based on KRB5 credentials
	 */
	public static Subject getKrb5Subject(String pesusername, String keytabLoc)
	{
		// Returns null outside a server, and no Kerberos login is attempted here.
		if (engineRunnable != null)
			return engineRunnable.getKrb5Subject(pesusername, keytabLoc);
		return null;
	}
	
	/**
	 * getCeConnectionUrl - get the P8 Connection Url
	 */
	public static String getCeConnectionUrl(Id domainId)
	{
		// Returns null outside a server.
		if (engineRunnable != null)
			return engineRunnable.getCeConnectionUrl(domainId);
		return null;
	}

	/**
	 * getBits - get the UnifiedLoginBits from GCD
	 */
	public static byte[] getBits()
	{
		// Returns null outside a server.
		if (engineRunnable != null)
			return engineRunnable.getBits();
		return null;
	}

	/**
	 * Without an engine no username is treated as unified.
	 */
	public static boolean isUnifUsername(String username)
	{
		if (engineRunnable != null)
			return engineRunnable.isUnifUsername(username);
		return false;
	}

	public static UniToken newUniToken(String username)
	{
		if (engineRunnable != null)
			return engineRunnable.newUniToken(username);
		return null;
	}
	
	/**
	 * Returns null outside a server.
	 */
	public static UniToken newUniToken(char[] rawToken)
	{
		if (engineRunnable != null)
			return engineRunnable.newUniToken(rawToken);
		return null;
	}
	
	public static UniBinary newUniBinary(String bindDomain)
	{
		if (engineRunnable != null)
			return engineRunnable.newUniBinary(bindDomain);
		return null;
	}

	public static UniBinary newUniBinary(char[] b64Token, byte[] bits)
	{
		if (engineRunnable != null)
			return engineRunnable.newUniBinary(b64Token, bits);
		return null;
	}

	/**
	 * Passes keygen and tl through unchanged and returns null outside a server.
	 */
	public static UniBinary newUniBinary(char[] b64Token, UniBinaryKeyGen keygen, long tl)
	{
		if (engineRunnable != null)
			return engineRunnable.newUniBinary(b64Token, keygen, tl);
		return null;
	}
	
	/**
	 * Returns null, not an empty list, outside a server.
	 */
	public static List<Id> getTenantIds()
	{
		if (engineRunnable != null)
			return engineRunnable.getTenantIds();
		return null;
	}
	
	public static Id getTenantId(URI uri)
	{
		if (engineRunnable != null)
			return engineRunnable.getTenantId(uri);
		return null;
	}
	
	/**
	 * getCurrentTenantName - within server context
	 */
	public static String getCurrentTenantName()
	{
		if (engineRunnable != null)
			return engineRunnable.getCurrentTenantName();
		return null;
	}
	
	/**
	 * getDomainType - within server context
	 */
	public static DomainType getDomainType()
	{
		if (engineRunnable != null)
			return engineRunnable.getDomainType();
		return null;
	}

	/**
	 * False outside a server, since getDomainType then returns null.
	 */
	public static boolean isTenant() 
	{
		return (getDomainType() == DomainType.TENANT);
	}
	
	/**
	 * Returns null outside a server.
	 */
	public static PCHContext getPCHContext(String nsUrl)
	{
		if (engineRunnable != null)
			return engineRunnable.getPCHContext(nsUrl);
		return null;
	}
	
	/**
	 * Returns null outside a server.
	 */
	public static Id getTenantId(String tenantName)
	{
		if (engineRunnable != null)
			return engineRunnable.getTenantId(tenantName);
		return null;
	}
	
	/**
	 * getMasterAdminGroupName - within server environment
	 */
	public static String getMasterAdminGroupName(Id tenantId)
	{
		if (engineRunnable != null)
			return engineRunnable.getMasterAdminGroupName(tenantId);
		return null;
	}
	
	/**
	 * getCurrentSubject - gets the current subject in a Content Engine transaction
	 * @return the current Subject if any, null if not in a transaction
	 */
	public static Subject getCurrentSubject()
	{
		if (engineRunnable != null)
			return engineRunnable.getCurrentSubject();
		return null;
	}
	
	/**
	 * getCurrentPrincipal - gets the current Principal in a Content Engine transaction
	 * @return the current Principal if any, null if not in a transaction
	 */
	public static Principal getCurrentPrincipal()
	{
		if (engineRunnable != null)
			return engineRunnable.getCurrentPrincipal();
		return null;
	}
	
	/**
	 * Unlike the other methods there is no null check here. Calling it before a runnable is
	 * installed throws NullPointerException.
	 */
	public static Object doAsServer(Id tenantId, PrivilegedExceptionAction action)
	{
		return engineRunnable.doAsServer(tenantId, action);
	}

	/**
	 * Does nothing outside a server, so startupContext is ignored there.
	 */
	public static void engineStart(HashMap startupContext)
	{
		if (engineRunnable != null)
			engineRunnable.engineStart(startupContext);
	}
	
	/**
	 * Does nothing outside a server.
	 */
	public static void engineDestroy()
	{
		if (engineRunnable != null)
			engineRunnable.engineDestroy();
	}

	/**
	 * Returns null outside a server.
	 */
	public static Realm getRegistrationRealm(Id domainId, String domainName)
	{
		if (engineRunnable != null)
			return engineRunnable.getRegistrationRealm(domainId, domainName);
		return null;
	}

	/**
	 * Returns null outside a server.
	 */
	public static Realm getSelfRegistrationRealm(Id domainId, String domainName)
	{
		if (engineRunnable != null)
			return engineRunnable.getSelfRegistrationRealm(domainId, domainName);
		return null;
	}

	/**
	 * registerShutdownHook - client application may register callback to be invoked before server shutdown.
	 */
	public static void registerShutdownHook(ShutdownHook h)
	{
		// Outside a server the hook is dropped and will never be called.
		if (engineRunnable != null)
			engineRunnable.registerShutdownHook(h);
	}
	
	/**
	 * orderlyShutdown - server shutdown including time limit in which client processing is allowed to complete.
	 */
	public static void orderlyShutdown(int maxSeconds)
	{
		// Does nothing outside a server.
		if (engineRunnable != null)
			engineRunnable.orderlyShutdown(maxSeconds);
	}

	/**
	 * EngineRunnable - an interface defining the capabilites that are allowed to be inserted into this bridge between
	 * the API and the Content Engine runtimes. Implementations of this interface should be fully synchronous with
	 * any/all changes to the Content Engine library.
	 */
	public interface EngineRunnable
	{
		/**
		 * setSecurityCheckingDisabled - disables security checking and default content privacy policy checking for 
		 * internal Content Engine operations.
		 */
		public boolean setSecurityCheckingDisabled(boolean setting);

		public boolean isDomainAvailable(Id domainId);

		public boolean isGCDDatabaseAvailable(Id domainId);
		
		public byte[] mDec(byte[] bits, Id domainId);
		
		public byte[] mEnc(byte[] ptext, Id domainId);
		
		public int getGCDValue(String GCD, String valName, int defValue, Id domainId);

		public String getGCDValue(String GCD, String valName, String defValue, Id domainId);

		public byte[] getGCDValue(String GCD, String valName, Id domainId);
		
		public HashSet<String> getSecurityTokenShortNames(String principalShortName, Id domainId);

		/**
		 * pushAppContext - to push another context onto a thread for direct servicing
		 * @return true if context pushed
		 */
		public boolean pushAppContext();

		/**
		 * popAppContext - to pop the current context from the thread for direct servicing
		 */
		public void popAppContext();

		/**
		 * beginImp - begin impersonation
		 */
		public void beginImp(String shortLoginName);

		/**
		 * endImp - end impersonation
		 */
		public void endImp();

		/**
		 * getPeServerUsername - return configured PE Service UserName
		 */
		public String getPeServerUsername();
		
		/**
		 * renewImp - get a renewed UnifiedLoginToken given an old one
		 */
		public UniToken renewImp(UniToken oldToken);

		/**
		 * getPeServiceSubject - return configured PE Service Subject
		 */
		public Subject getPeServiceSubject();
		
		/**
		 * getPEOperationsUsername - return configured PE operationsUserName
		 */
		public String getPEOperationsUsername();

		/**
		 * getKrb5Subject - get a Subject based on KRB5 credentials
		 */
		public Subject getKrb5Subject(String pesusername, String keytabLoc);
		
		public String getCeConnectionUrl(Id domainId);

		/**
		 * getBits - get the UnifiedLoginBits from GCD
		 */
		public byte[] getBits();
		
		public boolean isUnifUsername(String username);

		public UniToken newUniToken(String username);

		public UniToken newUniToken(char[] rawToken);

		public UniBinary newUniBinary(String bindDomain);

		public UniBinary newUniBinary(char[] b64Token, byte[] bits);

		public UniBinary newUniBinary(char[] b64Token, UniBinaryKeyGen keygen, long tl);
		
		public List<Id> getTenantIds();
		
		public Id getTenantId(URI uri);

		/**
		 * getCurrentTenantName - within server context
		 */
		public String getCurrentTenantName();
		
		/**
		 * getDomainType - within server context
		 */
		public DomainType getDomainType();
		
		public PCHContext getPCHContext(String nsUrl);
		
		public Id getTenantId(String tenantName);
		
		/**
		 * getMasterAdminGroupName - within server environment
		 */
		public String getMasterAdminGroupName(Id tenantId);
		
		/**
		 * getCurrentSubject - gets the current subject in a Content Engine transaction
		 * @return the current Subject if any, null if not in a transaction
		 */
		public Subject getCurrentSubject();
		
		/**
		 * getCurrentPrincipal - gets the current Principal in a Content Engine transaction
		 * @return the current Principal if any, null if not in a transaction
		 */
		public Principal getCurrentPrincipal();

		/**
		 * Runs the action under the given tenant, and the bridge calls this with no fallback.
		 */
		public Object doAsServer(Id tenantId, PrivilegedExceptionAction action);
		
		/**
		 * engineStart - starts up the back-end engine
		 */
		public void engineStart(HashMap startupContext);
		
		public void engineDestroy();

		public Realm getRegistrationRealm(Id domainId, String domainName);
		
		public Realm getSelfRegistrationRealm(Id domainId, String domainName); 

		/**
		 * registerShutdownHook - client application may register callback to be invoked before server shutdown.
		 */
		public void registerShutdownHook(ShutdownHook h);
		
		/**
		 * orderlyShutdown - server shutdown including time limit in which client processing is allowed to complete.
		 */
		public void orderlyShutdown(int maxSeconds);

	}

	/**
	 * ShutdownHook - a simple client callback object that is invoked in an orderly manner by server shutdown logic. The actual 
	 * semantic responsibility for the contents of the callbacks will be up to the client application. But the intent is for
	 * the timeLimit or "deadline" time on beginOrderlyShutdown to (reasonably) bound the client application work to be performed;
	 * such that if the client code is unable to finish executing before the deadline, then it should take whatever steps are
	 * necessary to declare its success or failure and then return without leaving any partially completed work in an unexpected or 
	 * ambiguous state.
	 */
	public interface ShutdownHook
	{
		/**
		 * beginOrderlyShutdown - invoked by server shutdown to start the callback process.
		 * Timelimit is the latest system time (aka deadlineTime) at which all callbacks should have returned, at which point the 
		 * poll to isShutdownComplete will be stopped and server shutdown work will be resumed.
		 */
		public void beginOrderlyShutdown(long timeLimit);
		
		/**
		 * isShutdownComplete - invoked by server shutdown to decide when it is ok to continue server shutdown activity.
		 */
		public boolean isShutdownComplete();
	}
}
