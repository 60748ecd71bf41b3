/*
 * Routes API-layer calls to an engine implementation that is injected at runtime, so the API code
 * can run whether or not an engine is present. One static EngineRunnable field, set through
 * setEngineRunnable, is shared by all callers. Most static methods check that field and pass their
 * arguments unchanged to the matching interface method. When no engine has been injected they
 * return a fallback instead: false for boolean queries, null for object results, the caller's
 * default for the int and String GCD lookups, and nothing at all for void operations.
 */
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

public class ApiToEngineBridge 
{
	/**
	 * Logger for this class under the API subsystem; in this class it only records the engine
	 * injection.
	 */
	private static final BaseLogger logger = BaseLogger.getBaseLogger(ApiToEngineBridge.class, SubSystem.API);
	
	/**
	 * The private constructor prevents instantiation, so all access goes through the static
	 * members.
	 */
	private ApiToEngineBridge()
	{
		
	}
	
	/*
	 * Operations the engine supplies to the API layer once it has been injected
	 * through setEngineRunnable.
	 */
	public interface EngineRunnable
	{
		/** API SubSystem **/
		boolean setSecurityCheckingDisabled(boolean securityCheckingDisabled);
		boolean isDomainAvailable(Id tenantId);
		boolean isGCDDatabaseAvailable(Id tenantId);		
		byte[] mDec(byte[] rawData, Id tenantId);
		byte[] mEnc(byte[] rawData, Id tenantId);
		int getGCDValue(String name, String property, int defaultValue,	Id tenantId);
		String getGCDValue(String name, String property, String defaultValue, Id tenantId);
		byte[] getGCDValue(String name, String property, Id tenantId);
		HashSet<String> getSecurityTokenShortNames(String realmName, Id tenantId);
		
		/** SMM SubSystem **/
		boolean pushAppContext();
		void popAppContext();

		/** UNIF SubSystem **/
		void beginImp(String uid);
		/**
		 * The bridge keeps no record of beginImp calls, so callers must balance each beginImp with
		 * endImp themselves.
		 */
		void endImp();
		String getPeServerUsername();
		UniToken renewImp(UniToken token);
		Subject getPeServiceSubject();

		/** UTIL SubSystem **/
		String getCeConnectionUrl(Id domainId);
		byte[] getBits();
		boolean isUnifUsername(String username);
		UniToken newUniToken(String username);
		UniToken newUniToken(char[] token);
		UniBinary newUniBinary(String uid);
		UniBinary newUniBinary(char[] b64, byte[] key);
		UniBinary newUniBinary(char[] b64, UniBinaryKeyGen keyGen,long queueId);
		List<Id> getTenantIds();
		Id getTenantId(URI connectionUri);
		Id getTenantId(String tenantName);
		String getCurrentTenantName();
		DomainType getDomainType();
		PCHContext getPCHContext(String tenantName);
		String getMasterAdminGroupName(Id tenantId);
		Subject getCurrentSubject();
		Principal getCurrentPrincipal();
		Object doAsServer(Id tenantId, PrivilegedExceptionAction pea);
		void engineStart(HashMap ctx);
		void engineDestroy();
		Realm getRegistrationRealm(Id domainId, String collectionName); 
		Realm getSelfRegistrationRealm(Id domainId, String uniPropPath);
	}
	
	/**
	 * The injected engine, shared by every caller because it is static. It is null until
	 * setEngineRunnable runs, and while it is null every guarded method returns its fallback.
	 * Replacing it changes the target of all later calls.
	 */
	private static EngineRunnable engineRunnable = null;
	
	public static void setEngineRunnable(EngineRunnable engineRunnable) 
	{
		// The string concatenation uses the engine object's toString. Injecting null logs "null"
		// and clears the field, which puts the bridge back into fallback mode.
		logger.info("EngineRunnable injection received: " + engineRunnable);
		ApiToEngineBridge.engineRunnable = engineRunnable;
	}

	/**
	 * Returns the engine's own result, or false with no engine; only the engine reports whether
	 * the setting took effect.
	 */
	public static boolean setSecurityCheckingDisabled(boolean securityCheckingDisabled) 
	{
		if (engineRunnable != null)
		{
			return engineRunnable.setSecurityCheckingDisabled(securityCheckingDisabled);
		}
		return false;
	}

	public static boolean isDomainAvailable(Id domainId) 
	{
		if (engineRunnable != null)
		{
			return engineRunnable.isDomainAvailable(domainId);
		}
		return false;
	}
	public static boolean isGCDDatabaseAvailable(Id domainId) 
	{
		if (engineRunnable != null)
		{
			return engineRunnable.isGCDDatabaseAvailable(domainId);
		}
		return false;
	}
	/**
	 * Without an engine this returns null, which callers cannot tell apart from an engine that
	 * itself returned null; mEnc below behaves the same way.
	 */
	public static byte[] mDec(byte[] rawData, Id requester) 
	{
		if (engineRunnable != null)
		{
			return engineRunnable.mDec(rawData, requester);
		}
		return null;
	}
	public static byte[] mEnc(byte[] rawData, Id requester) 
	{
		if (engineRunnable != null)
		{
			return engineRunnable.mEnc(rawData, requester);
		}
		return null;
	}
	
	/**
	 * Reads the loader from the injected object's runtime class, so it is the loader of the engine
	 * implementation and not of this API class; null with no engine.
	 */
	public static ClassLoader getEngineClassLoader()
	{
		if (engineRunnable != null)
		{
			return engineRunnable.getClass().getClassLoader();
		}
		return null;
	}
	
    /* Only tells whether an engine has been injected; the engine itself is not asked. */
	public static boolean isInCEServer()
	{
		return (engineRunnable != null);
	}

	/**
	 * With no engine the caller's default comes back unchanged, e.g. getGCDValue("X", "p", 5, id)
	 * yields 5; the String overload below does the same.
	 */
	public static int getGCDValue(String className, String propertyName, int defaultValue, Id domainId)
	{
		if (engineRunnable != null)
		{
			return engineRunnable.getGCDValue(className, propertyName, defaultValue, domainId);
		}
		return defaultValue;
	}

	public static String getGCDValue(String className, String propertyName, String defaultValue, Id domainId)
	{
		if (engineRunnable != null)
		{
			return engineRunnable.getGCDValue(className, propertyName, defaultValue, domainId);
		}
		return defaultValue;
	}
	/**
	 * This overload takes no default, so with no engine it yields null.
	 */
	public static byte[] getGCDValue(String className, String propertyName, Id domainId)
	{
		if (engineRunnable != null)
		{
			return engineRunnable.getGCDValue(className, propertyName, domainId);
		}
		return null;
	}
	public static HashSet<String> getSecurityTokenShortNames(String identityName, Id domainId)
	{
		if (engineRunnable != null)
		{
			return engineRunnable.getSecurityTokenShortNames(identityName, domainId);
		}
		return null;
	}
	
	/**
	 * Returns false with no engine, and in that state popAppContext below does nothing, so a
	 * push/pop pair is harmless before injection.
	 */
	public static boolean pushAppContext()
	{
		if (engineRunnable != null)
		{
			return engineRunnable.pushAppContext();
		}
		return false;
	}
	
	public static void popAppContext()
	{
		if (engineRunnable != null)
		{
			engineRunnable.popAppContext();
		}
	}
	
	/**
	 * beginImp and endImp are both silent no-ops until an engine is injected.
	 */
	public static void beginImp(String uid)
	{
		if (engineRunnable != null)
		{
			engineRunnable.beginImp(uid);
		}
		
	}
	
	public static void endImp()
	{
		if (engineRunnable != null)
		{
			engineRunnable.endImp();
		}
	}
	
	public static String getPeServerUsername()
	{
		if (engineRunnable != null)
		{
			return engineRunnable.getPeServerUsername();
		}
		return null;
	}
	
	public static UniToken renewImp(UniToken origImp)
	{
		if (engineRunnable != null)
		{
			return engineRunnable.renewImp(origImp);
		}
		return null;
	}

	public static Subject getPeServiceSubject()
	{
		if (engineRunnable != null)
		{
			return engineRunnable.getPeServiceSubject();
		}
		return null;
	}
	
	public static String getCeConnectionUrl(Id domainId) 
	{
		if (engineRunnable != null)
		{
			return engineRunnable.getCeConnectionUrl(domainId);
		}
		return null;
	}
	
	public static byte[] getBits() 
	{
		if (engineRunnable != null)
		{
			return engineRunnable.getBits();
		}
		return null;
	}

	public static boolean isUnifUsername(String username)
	{
		if (engineRunnable != null)
		{
			return engineRunnable.isUnifUsername(username);
		}
		return false;
	}

	public static UniToken newUniToken(String uid)
	{
		if (engineRunnable != null)
		{
			return engineRunnable.newUniToken(uid);
		}
		return null;
	}

	public static UniToken newUniToken(char[] token)
	{
		if (engineRunnable != null)
		{
			return engineRunnable.newUniToken(token);
		}
		return null;
	}

	public static UniBinary newUniBinary(String uid)
	{
		if (engineRunnable != null)
		{
			return engineRunnable.newUniBinary(uid);
		}
		return null;
	}

	public static UniBinary newUniBinary(char[] b64, byte[] key)
	{
		if (engineRunnable != null)
		{
			return engineRunnable.newUniBinary(b64, key);
		}
		return null;
	}

	public static UniBinary newUniBinary(char[] b64, UniBinaryKeyGen keyGen, long queueId)
	{
		if (engineRunnable != null)
		{
			return engineRunnable.newUniBinary(b64, keyGen, queueId);
		}
		return null;
	}

	/**
	 * With no engine this returns null rather than an empty list, so callers must null-check
	 * before iterating.
	 */
	public static List<Id> getTenantIds()
	{
		if (engineRunnable != null)
		{
			return engineRunnable.getTenantIds();
		}
		return null;
	}

	public static Id getTenantId(URI connectionUri)
	{
		if (engineRunnable != null)
		{
			return engineRunnable.getTenantId(connectionUri);
		}
		return null;
	}

	public static String getCurrentTenantName()
	{
		if (engineRunnable != null)
		{
			return engineRunnable.getCurrentTenantName();
		}
		return null;
	}
	
	public static DomainType getDomainType()
	{
		if (engineRunnable != null)
		{
			return engineRunnable.getDomainType();
		}
		return null;		
	}
	
	/**
	 * With no engine getDomainType returns null, which never equals TENANT, so the result is
	 * false; the enum is compared by identity.
	 */
	public static boolean isTenant()
	{
		return (getDomainType() == DomainType.TENANT);
	}
	
	public static PCHContext getPCHContext(String domainName)
	{
		if (engineRunnable != null)
		{
			return engineRunnable.getPCHContext(domainName);
		}
		return null;
	}

	public static Id getTenantId(String tenantName)
	{
		if (engineRunnable != null)
		{
			return engineRunnable.getTenantId(tenantName);
		}
		return null;
	}

	public static String getMasterAdminGroupName(Id tenantId)
	{
		if (engineRunnable != null)
		{
			return engineRunnable.getMasterAdminGroupName(tenantId);
		}
		return null;
	}

	public static Subject getCurrentSubject()
	{
		if (engineRunnable != null)
		{
			return engineRunnable.getCurrentSubject();
		}
		return null;
	}

	public static Principal getCurrentPrincipal()
	{
		if (engineRunnable != null)
		{
			return engineRunnable.getCurrentPrincipal();
		}
		return null;
	}

	public static Object doAsServer(Id requester, PrivilegedExceptionAction pea)  
	{
		return engineRunnable.doAsServer(requester, pea);
	}

	/**
	 * Passes the raw context map to the engine; it is a no-op if no engine has been injected yet,
	 * and engineDestroy below is likewise.
	 */
	public static void engineStart(HashMap ctx)
	{
		if (engineRunnable != null)
		{
			engineRunnable.engineStart(ctx);
		}
	}
	
	public static void engineDestroy()
	{
		if (engineRunnable != null)
		{
			engineRunnable.engineDestroy();
		}
	}	

	/**
	 * Returns null with no engine, as getSelfRegistrationRealm below does.
	 */
	public static Realm getRegistrationRealm(Id domainId, String collectionName) 
	{
		if (engineRunnable != null)
		{
			return engineRunnable.getRegistrationRealm(domainId, collectionName);
		}
		return null;
	}

	public static Realm getSelfRegistrationRealm(Id domainId, String uniPropPath) 
	{
		if (engineRunnable != null)
		{
			return engineRunnable.getSelfRegistrationRealm(domainId, uniPropPath);
		}
		return null;
	}

}
