package com.fentanix.apiimpl.util;

import com.fentanix.api.constants.ConfigurationParameter;
import com.fentanix.api.exception.EngineRuntimeException;
import com.fentanix.api.exception.ExceptionCode;
import com.fentanix.api.util.UserContext;
import com.fentanix.apiimpl.core.ConnectionImpl;
import com.fentanix.apiimpl.exception.ExceptionContext;
import com.fentanix.apiimpl.exception.Exceptions;
import com.fentanix.apiimpl.perflog.Perflog;
import com.fentanix.apiimpl.wsi.UsernameToken;

import java.io.ByteArrayInputStream;
import java.lang.reflect.Method;
import java.net.PasswordAuthentication;
import java.net.URI;
import java.security.AccessController;
import java.security.Principal;
import java.security.PrivilegedExceptionAction;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Properties;
import java.util.logging.Level;

import javax.naming.Context;
import javax.naming.InitialContext;
import javax.naming.NamingException;
import javax.naming.NoInitialContextException;
import javax.security.auth.Subject;
import javax.transaction.Status;
import javax.transaction.TransactionManager;
import javax.transaction.UserTransaction;

/**
 * Utility class to contain all app-server specific methods to get useful info
 * from an app server. It's done through the API so we don't have to load the
 * implementation for an app-server that we are not running on.
 */
public class J2EEUtil {
	/**
	 * Shared by all subclasses, so their traces appear under this class's logger.
	 */
	private static final BaseLogger logger = BaseLogger.getBaseLogger(J2EEUtil.class, SubSystem.API);
	private static Perflog perfLogger = Perflog.Instance();

	/**
	 * When set, subjects, tokens and realms are taken from the access control
	 * context instead of the authenticated subject.
	 */
	private static boolean legacyAuthTokenSubject = ConfigValueLookup.getValueAsBoolean(
			"com.fentanix.authentication.enableLegacyAuthTokenSubject", false);

	/**
	 * Declared before the static block so its false initializer runs first. Otherwise a true set
	 * during detection inside getInitialContextFactory would be reset afterwards.
	 */
	static boolean canInstantiateInitialContext = false;

	private static J2EEUtil appServerUtilRef = null;

	private static int appServerType;

	static {
		// Runs once, at class initialization. The instance chosen here is what getInstance returns
		// for the life of the class loader.
		if (appServerUtilRef == null) {
			// Probes JNDI before the server type is known. This can set
			// canInstantiateInitialContext and propFactory as a side effect.
			String initCntxFactory = getInitialContextFactory();

			// com.fentanix.AppServerType wins over com.fentanix.AppServer. The older key is read
			// only when the newer one is absent.
			String appServerOverride = ConfigValueLookup.getValue("com.fentanix.AppServerType", null);
			if (null == appServerOverride) {
				appServerOverride = ConfigValueLookup.getValue("com.fentanix.AppServer", null);
			}
			appServerType = J2EEType.getAppServerType(appServerOverride, initCntxFactory);

			String utilClass = null;
			// Only these three type codes load a specialised subclass. Any other code leaves
			// utilClass null and falls through to the plain J2EE instance.
			switch (appServerType) {
			case 2:
				utilClass = "com.fentanix.apiimpl.util.J2EEUtilWL";
				break;
			case 4:
				utilClass = "com.fentanix.apiimpl.util.J2EEUtilWSL";
				break;
			case 3:
				utilClass = "com.fentanix.apiimpl.util.J2EEUtilWS";
				break;
			}
			if (utilClass != null) {
				try {
					// Loaded by name so this class has no link-time dependency on server libraries
					// that may be missing. Any failure, including a linkage error, is caught
					// below.
					appServerUtilRef = (J2EEUtil) Class.forName(utilClass).newInstance();
					if (logger.isDetailTraceEnabled()) {
						logger.traceDetail("[J2EEUtil] detected app server type = "
								+ J2EEType.getAppServer() + " : class of util = " + utilClass);
					}
					// A server-specific subclass that loaded successfully is treated as able to
					// create an InitialContext, even if the JNDI probe above failed.
					canInstantiateInitialContext = true;
				} catch (Throwable t) {
					logger.error("[J2EEUtil] detection failed! : " + J2EEType.getAppServer()
							+ " class " + utilClass
							+ " not used because of the following error: " + t.toString());
				}
			}

			// This guarantees getInstance never returns null once the class has initialized.
			if (appServerUtilRef == null) {
				logger.warn("The code has NOT detected a need to introduce specific application server logic and is defaulting to using standard J2EE calls");

				appServerUtilRef = new J2EEUtil();
			}

		}
		// Discards any factory cached by the probe above. Later calls then recompute it now that
		// appServerUtilRef is set, so the per-server default factory can apply.
		propFactory = null;
	}

	protected J2EEUtil() {
	}

	/**
	 * Return the single instance of this class.
	 */
	public final static J2EEUtil getInstance() {
		return appServerUtilRef;
	}

	// Hook for app servers that need to reset the ORB's peer resolution
	// state before a lookup.
	public void initializeORB() {
		// Nothing to do for standard J2EE.
	}

	public Object doAs(Subject sub, PrivilegedExceptionAction pa)

	{
		try {
			// Subject.doAs wraps checked exceptions from the action in a
			// PrivilegedActionException. The cause is unwrapped first so an EngineRuntimeException
			// thrown by the action reaches the caller as itself.
			return Subject.doAs(sub, pa);
		} catch (Throwable t) {
			if (t.getCause() instanceof EngineRuntimeException) {
				throw (EngineRuntimeException) t.getCause();
			} else if (t instanceof EngineRuntimeException) {
				throw (EngineRuntimeException) t;
			} else {
				// Any other failure is wrapped, so callers only ever see EngineRuntimeException.
				throw new EngineRuntimeException(t, ExceptionCode.E_UNEXPECTED_EXCEPTION, null);
			}
		}
	}

	//////////////////////////////////////////////////////////////////////////
	// The following methods determine the Subject associated with the
	// call context depending on the setting of "legacyAuthTokenSubject"
	// property.
	//////////////////////////////////////////////////////////////////////////
	public Subject getAmbientSubject() {
		if (legacyAuthTokenSubject) {
			return getLegacyAmbientSubject();
		} else {
			return getCurrentAmbientSubject();
		}
	}

	protected Subject getLegacyAmbientSubject() {
		return _getAmbientSubject();
	}

	protected Subject getCurrentAmbientSubject() {
		return _getAmbientSubject();
	}

	private Subject _getAmbientSubject() {
		Subject sub = Subject.getSubject(AccessController.getContext());
		trace("_getAmbientSubject", "subject={0}", sub);
		return sub;
	}

	// End Ambient Subject Methods

	public Subject getCurrentSubject() {
		// A subject supplied through the engine bridge takes precedence. The ambient JAAS subject
		// is used only when the bridge returns null.
		Subject subj = ApiToEngineBridge.getCurrentSubject();
		if (subj == null) {
			subj = getAmbientSubject();
		}
		return subj;
	}

	/**
	 * Return the name of the EJB transaction manager object.
	 */
	public String getTransactionManagerPath() {
		return "java:/TransactionManager";
	}

	public String getUserTransactionPath() {
		return "UserTransaction";
	}

	public String getTransactionSynchronizationRegistryPath() {
		return "java:comp/TransactionSynchronizationRegistry";
	}

	/**
	 * 
	 * @return the user transaction object for the context.
	 * @param cntx
	 *            context to use.
	 */
	public UserTransaction getUserTransaction(Context cntx) {
		try {
			// A lookup failure is rethrown, never returned as null. The null checks in callers
			// cover only a binding that resolves to null.
			return (UserTransaction) cntx.lookup(getUserTransactionPath());
		} catch (Throwable e) {
			if (e.getCause() instanceof EngineRuntimeException) {
				throw (EngineRuntimeException) e.getCause();
			} else if (e instanceof EngineRuntimeException) {
				throw (EngineRuntimeException) e;
			} else {
				throw new EngineRuntimeException(e, ExceptionCode.E_UNEXPECTED_EXCEPTION, null);
			}
		}
	}

	/**
	 * 
	 * @return the transaction manager object for the context.
	 * @param cntx
	 *            context to use.
	 */
	public TransactionManager getTransactionManager(Context cntx) {
		try {
			return (TransactionManager) cntx.lookup(getTransactionManagerPath());
		} catch (Throwable e) {
			if (e.getCause() instanceof EngineRuntimeException) {
				throw (EngineRuntimeException) e.getCause();
			} else if (e instanceof EngineRuntimeException) {
				throw (EngineRuntimeException) e;
			} else {
				throw new EngineRuntimeException(e, ExceptionCode.E_UNEXPECTED_EXCEPTION, null);
			}
		}
	}

	/**
	 * 
	 * @return true if we are in a global transaction.
	 * @param cntx
	 *            context to use.
	 */
	public boolean isInGlobalTrans(Context cntx) {
		long t1 = System.currentTimeMillis();

		UserTransaction ut = getUserTransaction(cntx);
		// A missing UserTransaction counts as not being in a global transaction.
		if (ut == null) {
			return false;
		} else {
			try {
				return ut.getStatus() != Status.STATUS_NO_TRANSACTION;
			} catch (Throwable e) {
				if (e.getCause() instanceof EngineRuntimeException) {
					throw (EngineRuntimeException) e.getCause();
				} else if (e instanceof EngineRuntimeException) {
					throw (EngineRuntimeException) e;
				} else {
					throw new EngineRuntimeException(e, ExceptionCode.E_UNEXPECTED_EXCEPTION, null);
				}
			} finally {
				// Elapsed time is recorded whether the status check returns or throws. A null
				// UserTransaction returns before this and is not counted.
				perfLogger.countIn("isInGlobalTransaction", System.currentTimeMillis() - t1, true);
			}
		}
	}

	/**
	 * 
	 * @return the transaction status.
	 * @param cntx
	 *            context to use.
	 */
	public int getTransactionStatus(Context cntx) {
		UserTransaction ut = getUserTransaction(cntx);

		// Stays STATUS_NO_TRANSACTION when no UserTransaction is bound.
		int retStatus = Status.STATUS_NO_TRANSACTION;

		if (ut != null) {
			try {
				retStatus = ut.getStatus();
			} catch (Throwable e) {
				if (e.getCause() instanceof EngineRuntimeException) {
					throw (EngineRuntimeException) e.getCause();
				} else if (e instanceof EngineRuntimeException) {
					throw (EngineRuntimeException) e;
				} else {
					throw new EngineRuntimeException(e, ExceptionCode.E_UNEXPECTED_EXCEPTION, null);
				}
			}
		}
		return retStatus;
	}

	@SuppressWarnings("rawtypes")
	public Object getMBeanServer() {
		try {
			// Code to get MBeanServer through Java reflection is used to avoid compile-time
			// linkage required for this class with Java SE or Java EE MBeanServerFactory
			// class. This allows same code to be shared between both Java SE and
			// Java EE clients to maintain single code base.
			Class[] params = {String.class};
			// The single null argument asks for all MBean servers, not one with a given agent id.
			Object[] args = {null};
			Class mbeanServerFactoryClass = Class.forName("javax.management.MBeanServerFactory");
			Method findMBeanServerMethod = mbeanServerFactoryClass.getDeclaredMethod(
					"findMBeanServer", params);
			ArrayList mbeanServers = (ArrayList) findMBeanServerMethod.invoke(null, args);
			// The first server found is returned. An empty list throws, and that is reported as
			// E_UNEXPECTED_EXCEPTION.
			return mbeanServers.get(0);
		} catch (Exception ex) {
			throw new EngineRuntimeException(ex, ExceptionCode.E_UNEXPECTED_EXCEPTION, null);
		}
	}

	public String getRemoteEnginePath() {
		return ConfigValueLookup.getValue("RemoteEnginePath", "FileNet/Engine");
	}

	public String getLocalEnginePath() {
		return ConfigValueLookup.getValue("LocalEnginePath", "FileNet/Local/Engine");
	}

	public String getLocalEngineCorePath() {
		return "FileNet/Local/EngineCore";
	}

	/**
	 * Return name of the JNDI binding for the local Engine content EJB.
	 */
	public String getLocalEngineContentPath() {
		return ConfigValueLookup.getValue("LocalContentPath", "FileNet/Local/EngineContent");
	}

	/**
	 * This returns the path for the remote (no-local) interface. Be aware that this can be used to
	 * get the binding for an object from the appserver and get CORBA objects as the returned object.
	 */
	public String getRemoteEngineContentPath() {
		return ConfigValueLookup.getValue("RemoteContentPath", "FileNet/EngineContent");
	}

	/**
	 * Return name of the JNDI binding for the local Engine content core EJB.
	 */
	public String getLocalEngineContentCorePath() {
		return "FileNet/Local/EngineContentCore";
	}

	/**
	 * Return name of the JNDI binding for the local Engine content affinity EJB.
	 */
	public String getLocalEngineContentAffinityPath() {
		return ConfigValueLookup.getValue("LocalContentAffinityPath",
				"FileNet/Local/EngineContentAffinity");
	}

	/**
	 * This returns the path for the remote (no-local) interface. Be aware that this can be used to
	 * get the binding for an object from the appserver and get CORBA objects as the returned object.
	 */
	public String getRemoteEngineContentAffinityPath() {
		return ConfigValueLookup.getValue("RemoteContentAffinityPath",
				"FileNet/EngineContentAffinity");
	}

	public String getRemoteEngineCommPath() {
		return ConfigValueLookup.getValue("RemoteCommPath", "FileNet/EngineComm");
	}

	/**
	 * Return name of the JNDI binding for the local Engine communications EJB.
	 */
	public String getLocalEngineCommPath() {
		return "FileNet/Local/EngineComm";
	}

	/**
	 * Return name of the JNDI binding for the local Engine communications core EJB.
	 */
	public String getLocalEngineCommCorePath() {
		return "FileNet/Local/EngineCommCore";
	}

	public Principal getCurrentPrincipal() {
		Principal prin = ApiToEngineBridge.getCurrentPrincipal();
		if (prin != null) {
			return prin;
		}
		Subject sub = getAmbientSubject();
		return getPrincipalFromSubject(sub);
	}

	public Principal getPrincipalFromSubject(Subject sub) {
		// Returns null for a missing subject or an empty principal set.
		if ((sub == null) || (sub.getPrincipals() == null) || (sub.getPrincipals().isEmpty())) {
			return null;
		} else {
			Object[] principals = sub.getPrincipals().toArray();
			// The set has no defined order, so with several principals the choice depends on the
			// set's iteration order.
			return (Principal) principals[0];
		}
	}

	public Subject getAuthTokenSubject() {
		// An explicit subject on the UserContext overrides the bridge and the ambient subject.
		Subject sub = UserContext.get().getSubject();
		if (sub == null) {
			// If there is no subject then look for a jaas pushed subject.
			// If that also doesn't exist, null is returned.
			sub = getCurrentSubject();
		}
		return sub;
	}

	public AuthToken getAuthTokenFromSubject() {
		return getAuthTokenFromSubject(getAuthTokenSubject());
	}

	public AuthToken getAuthTokenFromSubject(Subject sub) {
		try {
			// The realm picks the token order and is stamped on the resulting token. Null skips
			// the realm-specific lookup.
			String realm = getRealmFromSubject(sub);
			String tokenType = null;
			AuthToken authToken = null;

			// 1. From JAAS subject with realm, you can get realm specific AuthTokenOrder.
			// 2. Otherwise from JVM wide property com.fentanix.authentication.wsi.AuthTokenOrder
			// 3. Otherwise auth token order is oidc,oauth,ltpa
			String realmAuthTokenOrder = null;
			// The key embeds the realm name. For realm "r1" it is
			// com.fentanix.authentication.r1.AuthTokenOrder.
			if (realm != null) {
				realmAuthTokenOrder = ConfigValueLookup.getValue(
						"com.fentanix.authentication." + realm + ".AuthTokenOrder", null);
			}

			String authTokenOrder = null;
			if (realmAuthTokenOrder != null) {
				authTokenOrder = realmAuthTokenOrder;
			} else {
				authTokenOrder = ConfigValueLookup.getValue(
						"com.fentanix.authentication.wsi.AuthTokenOrder", "oidc,oauth,ltpa");
			}

			// Entries are trimmed and compared case-insensitively. Unknown or empty entries match
			// no branch and are skipped. For "ltpa, OIDC" LTPA is tried before OIDC.
			String[] authTokenTypes = authTokenOrder.split(",");

			String ssoToken = null;

			// Falls back to the current principal when the subject has none, so the principal name
			// may come from a different source than the token.
			Principal principal = getPrincipalFromSubject(sub);
			if (principal == null) {
				principal = getCurrentPrincipal();
			}

			for (String authTtokenType : authTokenTypes) {
				tokenType = authTtokenType.trim().toLowerCase();
				if (tokenType.equalsIgnoreCase("oauth")) {
					ssoToken = getOAuthTokenFromSubject(sub);
					if (ssoToken != null) {
						authToken = new AuthToken();
						authToken.setTokenType(AuthToken.TokenType.OAUTH_TOKEN);
						authToken.setTokenName(UsernameToken.USER_NAME_OAUTH_TOKEN);
						authToken.setTokenValue(ssoToken);
						if (principal != null) {
							authToken.setPrincipalName(principal.getName());
						}
					}
				} else if (tokenType.equalsIgnoreCase("oidc")) {
					ssoToken = getOIDCTokenFromSubject(sub);
					if (ssoToken != null) {
						authToken = new AuthToken();
						authToken.setTokenType(AuthToken.TokenType.OIDC_TOKEN);
						authToken.setTokenName(UsernameToken.USER_NAME_OIDC_TOKEN);
						authToken.setTokenValue(ssoToken);
						if (principal != null) {
							authToken.setPrincipalName(principal.getName());
						}
					}
				} else if (tokenType.equalsIgnoreCase("ltpa")) {
					ssoToken = getLTPATokenFromSubject(sub);
					if (ssoToken != null) {
						authToken = new AuthToken();
						authToken.setTokenType(AuthToken.TokenType.LTPA_TOKEN);
						authToken.setTokenName(UsernameToken.USER_NAME_LTPA_TOKEN);
						authToken.setTokenValue(ssoToken);

						if (principal != null) {
							authToken.setPrincipalName(principal.getName());
						}
						// Only LTPA tokens carry a cookie name.
						authToken.setCookieName(getSSOCookieName());
					}
				}

				// The first type in the order that yields a token wins, and later types are not
				// consulted.
				if (authToken != null) {
					break;
				}
			}
			if (authToken != null) {
				// Realm and issuer are both set to the realm, which may be null.
				authToken.setRealm(realm);
				authToken.setIssuer(realm);
			}

			trace("getAuthTokenFromSubject", "authToken={0}", authToken);
			return authToken;

		} catch (Exception e) {
			if (logger.isDetailTraceEnabled()) {
				logger.traceDetail("J2EEUtil.getAuthTokenFromSubject: Unable to get authToken. "
						+ Exceptions.printStackTrace(e));
			}

			return null;
		}
	}

	//////////////////////////////////////////////////////////////////////////
	// The following methods determine the LTPA, OIDC, OAuth, or Realm based on
	// the Subject associated with the call context depending on the setting
	// of "legacyAuthTokenSubject" property.
	//////////////////////////////////////////////////////////////////////////
	public String getLTPATokenFromSubject() {
		return getLTPATokenFromSubject(getAuthTokenSubject());
	}

	public String getLTPATokenFromSubject(Subject sub) {
		// With the legacy flag set, the subject argument is ignored and the legacy lookup is used
		// instead.
		if (legacyAuthTokenSubject) {
			// Legacy lookup ignores the passed subject
			return getLegacyLTPATokenFromSubject();
		} else {
			// Look the token up from the passed subject
			return getCurrentLTPATokenFromSubject(sub);
		}
	}

	public String getOIDCTokenFromSubject() {
		return getOIDCTokenFromSubject(getAuthTokenSubject());
	}

	public String getOIDCTokenFromSubject(Subject sub) {
		if (legacyAuthTokenSubject) {
			// Legacy lookup ignores the passed subject
			return getLegacyOIDCTokenFromSubject();
		} else {
			// Look the token up from the passed subject
			return getCurrentOIDCTokenFromSubject(sub);
		}
	}

	public String getOAuthTokenFromSubject() {
		return getOAuthTokenFromSubject(getAuthTokenSubject());
	}

	public String getOAuthTokenFromSubject(Subject sub) {
		if (legacyAuthTokenSubject) {
			// Legacy lookup ignores the passed subject
			return getLegacyOAuthTokenFromSubject();
		} else {
			// Look the token up from the passed subject
			return getCurrentOAuthTokenFromSubject(sub);
		}
	}

	public String getRealmFromSubject() {
		return getRealmFromSubject(getAuthTokenSubject());
	}

	public String getRealmFromSubject(Subject sub) {
		if (legacyAuthTokenSubject) {
			// Legacy lookup ignores the passed subject
			return getLegacyRealmFromSubject();
		} else {
			// Look the realm up from the passed subject
			return getCurrentRealmFromSubject(sub);
		}

	}

	// App-server specific subclasses override these lookups.
	protected String getCurrentRealmFromSubject(Subject sub) {
		return null;
	}

	protected String getLegacyRealmFromSubject() {
		return null;
	}

	protected String getLegacyLTPATokenFromSubject() {
		return null;
	}

	protected String getCurrentLTPATokenFromSubject(Subject sub) {
		return null;
	}

	protected String getLegacyOIDCTokenFromSubject() {
		return null;
	}

	protected String getCurrentOIDCTokenFromSubject(Subject sub) {
		return null;
	}

	protected String getLegacyOAuthTokenFromSubject() {
		return null;
	}

	protected String getCurrentOAuthTokenFromSubject(Subject sub) {
		return null;
	}

	// End LTPA, OIDC, and Realm Token methods

	public String getSSOCookieName() {
		return "ltpaToken2";
	}

	public boolean canInstantiateInitialContext() {
		return canInstantiateInitialContext;
	}

	public String getJaasContextFile() {
		return "jaas.conf.WSI";
	}

	public static int getAppServerType() {
		return appServerType;
	}

	private void trace(String method, String message, Object... params) {
		trace(J2EEUtil.class, method, message, params);
	}

	protected void trace(Class aClass, String method, String message, Object... params) {
		if (logger.isDetailTraceEnabled()) {
			StringBuilder logMsg = new StringBuilder(aClass.getSimpleName()).append(".")
					.append(method).append(": ");
			// MessageFormat is applied only when detail trace is on, so callers pay no formatting
			// cost otherwise.
			logMsg.append(MessageFormat.format(message, params));
			logger.traceDetail(logMsg.toString());
		}
	}

	private static String getInitialContextFactory() {
		String initCntxFactory = null;

		try {
			// No connection and no caller environment, so only JVM-wide settings shape this probe
			// context.
			Properties env = buildInitialContextParameters(null, null);
			InitialContext context = new InitialContext(env);
			// The factory is read back from the created context's environment. A context that
			// builds but reports no factory leaves canInstantiateInitialContext unchanged.
			initCntxFactory = (String) context.getEnvironment().get(Context.INITIAL_CONTEXT_FACTORY);

			if (null != initCntxFactory) {
				canInstantiateInitialContext = true;
			}

			if (logger.isDetailTraceEnabled()) {
				logger.traceDetail("[J2EEUtil] getInitialContextFactory() : class of InitialContext = "
						+ context.getClass().getName()
						+ " : its javax.naming.factory.initial = " + initCntxFactory);
			}
		} catch (Throwable ex) {
			if (logger.isDetailTraceEnabled()) {
				logger.traceDetail("getInitialContextFactory() failed because of the following error: "
						+ ex.toString());
			}
		}
		return initCntxFactory;
	}

	// will be set by buildInitialContextParameters
	private static String propFactory;

	/**
	 * Builds the properties used to construct an InitialContext. If no properties were configured,
	 * a default initial context factory is filled in when one can be determined.
	 * 
	 * @return the properties that are used to construct the InitialContext
	 */
	public static Properties buildInitialContextParameters(ConnectionImpl conn,
			Properties jndiEnvironment) throws NamingException {
		// Configured context properties are merged into the caller's Properties object, which may
		// be modified in place.
		jndiEnvironment = getEJBJndiEnvironment(conn, jndiEnvironment);

		if (logger.isDetailTraceEnabled()) {
			logger.traceDetail("J2EEUtil.getInitialContextWithParameters JNDI Environment (a): "
					+ jndiEnvironment);
		}

		if (jndiEnvironment == null) {
			jndiEnvironment = new Properties();
		}

		// A default factory is supplied only when the environment is completely empty. A single
		// configured entry of any kind suppresses it.
		if (jndiEnvironment.size() == 0) {
			// The factory is resolved once and cached in propFactory for later calls.
			if (null == propFactory) {
				try {
					InitialContext ic = new InitialContext();
					propFactory = (String) ic.getEnvironment().get(Context.INITIAL_CONTEXT_FACTORY);
				} catch (NoInitialContextException noic) {
					if (logger.isDetailTraceEnabled()) {
						logger.traceDetail("J2EEUtil.getInitialContextWithParameters caught and ignored (harmless): "
								+ noic);
					}
				}
			}
			//
			// provide a "default" factory based on the detected app server if nothing
			// was specified in the environment.
			//
			if (null == propFactory && null != appServerUtilRef) {
				if (appServerUtilRef instanceof J2EEUtilWS) {
					propFactory = "com.ibm.websphere.naming.WsnInitialContextFactory";
				} else if (appServerUtilRef instanceof J2EEUtilWL) {
					propFactory = "weblogic.jndi.WLInitialContextFactory";
				}
				if (logger.isDetailTraceEnabled()) {
					logger.traceDetail("J2EEUtil.getInitialContextWithParameters forced java.naming.factory.initial: "
							+ propFactory);
				}
			}
			if (logger.isDetailTraceEnabled()) {
				logger.traceDetail("J2EEUtil.getInitialContextWithParameters computed java.naming.factory.initial: "
						+ propFactory);
			}
			// When nothing could be determined, the environment is returned empty.
			if (null != propFactory) {
				jndiEnvironment.put(Context.INITIAL_CONTEXT_FACTORY, propFactory);
			}
		}

		if (logger.isDetailTraceEnabled()) {
			logger.traceDetail("J2EEUtil.getInitialContextWithParameters JNDI Environment (b): "
					+ jndiEnvironment);
		}

		return jndiEnvironment;
	}

	/**
	 * Return an InitialContext using the environment allowed by the configuration.
	 * 
	 * If conn is not null, it will be used to check for a connection specific FileNet.EJB.ContextProperties
	 * configuration parameter and load properties for the context from that.
	 */
	public static InitialContext getInitialContextWithParameters(ConnectionImpl conn)
			throws NamingException {
		Properties jndiEnvironment = buildInitialContextParameters(conn, null);
		InitialContext initialContext = new InitialContext(jndiEnvironment);
		return initialContext;
	}

	/**
	 * Return an InitialContext using the passed in environment.
	 * 
	 * If conn is not null, it will be used to check for a connection specific FileNet.EJB.ContextProperties
	 * configuration parameter and load properties for the context from that.
	 */
	public static InitialContext getInitialContextWithParameters(ConnectionImpl conn,
			Properties jndiEnvironment) throws NamingException {
		jndiEnvironment = buildInitialContextParameters(conn, jndiEnvironment);
		InitialContext initialContext = new InitialContext(jndiEnvironment);
		return initialContext;
	}

	/**
	 * Get a new Properties object filled with any property names from the configuration property
	 * FileNet.EJB.ContextProperties in the specified connection. If none is found there, check the
	 * JVM-wide FileNet.EJB.ContextProperties. For example, to specify adding &lt;tt&gt;foo=bar&lt;/tt&gt;
	 * to the environment for all EJB JNDI operations with this app server type, set the configuration
	 * property FileNet.EJB.ContextProperties to &lt;tt&gt;foo=bar&lt;/tt&gt; .
	 * 
	 * @return a new Properties object filled with properties from FileNet.EJB.ContextProperties.
	 */
	static Properties getEJBJndiEnvironment(ConnectionImpl conn) {
		return getEJBJndiEnvironment(conn, null);
	}

	/**
	 * Add to the specified Properties object any property names from the configuration property
	 * FileNet.EJB.ContextProperties in the specified connection. If none is found there, check the
	 * JVM-wide FileNet.EJB.ContextProperties. A java.naming.provider.url of "!" removes the provider
	 * URL; if none is given, one is derived from the connection URI.
	 * 
	 * @param env
	 *            an existing Properties object to which properties will be added, or
	 *            null if it has not yet been constructed.
	 */
	static Properties getEJBJndiEnvironment(ConnectionImpl conn, Properties env) {
		// first check the connection for a FileNet.EJB.ContextProperties
		// parameter.
		Object propsAsParameter = null;
		if (conn != null) {
			// A connection-level value overrides the JVM-wide one, even when the two differ.
			propsAsParameter = conn.getParameter(ConfigurationParameter.EJB_CONTEXT_PROPERTIES);
			if (logger.isDetailTraceEnabled()) {
				logger.traceDetail("Connection-specific FileNet.EJB.ContextProperties: "
						+ propsAsParameter);
			}
		}
		// then accept a JVM-wide parameter value.
		if (propsAsParameter == null) {
			propsAsParameter = ConfigValueLookup.getValue("FileNet.EJB.ContextProperties", null);
			if (logger.isDetailTraceEnabled()) {
				logger.traceDetail("JVM global FileNet.EJB.ContextProperties: " + propsAsParameter);
			}
		}
		// check that the prop is a String
		String propsAsString = null;
		try {
			// Casting null succeeds. Only a non-String value is rejected as an invalid
			// configuration parameter.
			propsAsString = (String) propsAsParameter;
		} catch (ClassCastException e) {
			throw new EngineRuntimeException(
					e,
					ExceptionCode.API_INVALID_CONFIGURATION_PARAMETER,
					new Object[] {"FileNet.EJB.ContextProperties"});
		}
		if (env == null) {
			env = new Properties();
		}
		if (propsAsString != null) {
			try {
				// Properties are read as ISO-8859-1.
				env.load(new ByteArrayInputStream(propsAsString.getBytes("ISO-8859-1")));
			} catch (Exception e) {
				throw new EngineRuntimeException(e,
						ExceptionCode.API_INVALID_CONFIGURATION_PARAMETER,
						new Object[] {"FileNet.EJB.ContextProperties"},
						ExceptionContext.API_INVALID_CONFIGURATION_PARAMETER_STRING_VALUE,
						new Object[] {"java.util.Properties", propsAsString});
			}
		}

		String providerPropertyValue = (String) env.get("java.naming.provider.url");
		if (providerPropertyValue != null) {
			if (logger.isDetailTraceEnabled()) {
				logger.traceDetail("FileNet.EJB.ContextProperties has java.naming.provider.url="
						+ providerPropertyValue);
			}
			// "!" is a sentinel meaning that no provider URL should be set. It also stops one
			// being derived from the connection.
			if (providerPropertyValue.equals("!")) {
				env.remove("java.naming.provider.url");
			}
		} else if (conn != null) {
			URI connURI = conn.getAsURI();
			// Relative URIs are skipped and left without a provider URL.
			if (null != connURI && connURI.isAbsolute()) {
				String origURI = conn.getURI();
				String authority = connURI.getAuthority();
				if (authority != null) {
					String scheme = connURI.getScheme();
					providerPropertyValue = scheme + "://" + authority;
				} else {
					// just take everything before the first slash.
					int firstSlash = origURI.indexOf('/');
					providerPropertyValue = origURI;
					if (firstSlash > 0) {
						providerPropertyValue = origURI.substring(0, firstSlash);
					}
				}
				if (logger.isDetailTraceEnabled()) {
					logger.traceDetail("Reducing " + origURI + " to " + Context.PROVIDER_URL + "="
							+ providerPropertyValue);
				}
				env.setProperty(Context.PROVIDER_URL, providerPropertyValue);
			}
		}
		return env;
	}

	/**
	 * Base behaviour allows logger control for every name and level. Subclasses may restrict this.
	 */
	public boolean isLoggerControlEnabledForName(String name) {
		return true;
	}

	public boolean isLoggerControlEnabledForLevel(String name, Level level) {
		return true;
	}

	public PasswordAuthentication getJ2CAliasCredentials(String aliasName) {
		if (logger.isDetailTraceEnabled()) {
			logger.traceDetail("No implementation to map J2C alias '" + aliasName
					+ "' to credentials in this appserver");
		}
		// Always null here. Callers must handle unresolved aliases.
		return null;
	}

}
