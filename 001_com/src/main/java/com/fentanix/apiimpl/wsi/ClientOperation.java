/*
 * Runs one client-side web service call through a fixed sequence, and builds the SOAP header parts
 * that such a call carries. run saves the thread's SessionContext, traces the request, installs a
 * fresh SessionContext and binding information, lets the subclass fill the call context, calls
 * execute, then always restores the saved context and reduces any failure to one
 * EngineRuntimeException. Subclasses put the security, localization and API-context header values
 * into their context data with setCallContextHelper. The security value comes from getCredential,
 * which tries a per-thread override, then the current Credentials by kind, then the private
 * credentials of a JAAS Subject, with optional LTPA or SSO token fallbacks.
 */
package com.fentanix.apiimpl.wsi;

import com.fentanix.api.authentication.Credentials;
import com.fentanix.api.authentication.OpenTokenCredentials;
import com.fentanix.api.authentication.SubjectCredentials;
import com.fentanix.api.authentication.UsernameCredentials;
import com.fentanix.api.constants.ConfigurationParameter;
import com.fentanix.api.core.Connection;
import com.fentanix.api.exception.EngineRuntimeException;
import com.fentanix.api.exception.ExceptionCode;
import com.fentanix.api.util.UserContext;
import com.fentanix.apiimpl.constants.Charsets;
import com.fentanix.apiimpl.core.ConnectionImpl;
import com.fentanix.apiimpl.exception.ExceptionContext;
import com.fentanix.apiimpl.transport.ClientCallContext;
import com.fentanix.apiimpl.transport.Message;
import com.fentanix.apiimpl.transport.Request;
import com.fentanix.apiimpl.transport.Response;
import com.fentanix.apiimpl.transport.TransportLogger;
import com.fentanix.apiimpl.util.AuthToken;
import com.fentanix.apiimpl.util.ConfigValueLookup;
import com.fentanix.apiimpl.util.J2EEUtil;
import com.fentanix.apiimpl.util.SessionContext;
import com.fentanix.apiimpl.util.SubSystem;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.security.AccessController;
import java.security.PrivilegedActionException;
import java.security.PrivilegedExceptionAction;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;
import java.util.TimeZone;

import javax.security.auth.Subject;

/**
 * run writes response and exception into instance fields, so one instance holds the state of only
 * one call at a time.
 */
public abstract class ClientOperation {
	private final ServiceSessionWsi session;
	private final String operation;
	private final ConnectionImpl connection;
	private final ClientCallContext context;
	private final Request request;
	/**
	 * Set only when execute returns normally; traceResponse reads it to log the reply.
	 */
	private Response response;
	/**
	 * The first failure recorded by error during run; null means the call succeeded.
	 */
	private Throwable exception;
	/**
	 * The SessionContext on the thread before run; finish puts it back even when start or execute
	 * throws, so the caller's context is not left replaced.
	 */
	private SessionContext savedSessionContext;
	/**
	 * Checked first by getCredential; nothing in this class clears it, so it stays in effect on
	 * the thread until the caller sets null.
	 */
	private static ThreadLocal<WSICredential> overrideCredential = new ThreadLocal<WSICredential>();
	private static final TransportLogger logger = TransportLogger.getLogger(ClientOperation.class, SubSystem.WSI);

	protected ClientOperation(ServiceSessionWsi session, String operation, ConnectionImpl connection, Request request,
			ClientCallContext context) {
		this.session = session;
		this.operation = operation;
		this.connection = connection;
		this.request = request;
		this.context = context;
	}

	/** Subclasses of ClientOperation implement this execute method. */
	protected abstract Response execute() throws Exception;

	/**
	 * An override for setting a specific credential for this operation. This override needs to be set
	 * by the client and reset by the client after the operation completes. Note
	 * that this is a per thread override so the set/reset logic must be contained within the same
	 * thread.
	 */
	public static void setThreadCredential(WSICredential credential) {
		// Passing null removes the override, so getCredential falls back to the current
		// Credentials.
		overrideCredential.set(credential);
	}

	/** Template method for the skeleton of the algorithm, as described by the GoF. */
	Response run() {

		// init runs before the try so the caller's SessionContext is captured before start
		// replaces it.
		init();
		EngineRuntimeException excep;
		try {
			// start sits inside the try, so a failure in tracing, context setup or the subclass
			// setCallContext is recorded and still goes through finish.
			start();
			response = execute();
		} catch (Throwable e) {
			// Throwable includes Errors; evaluate later maps those to E_UNEXPECTED_EXCEPTION.
			error(e);
		} finally {
			// In finally, so the context is restored and the outcome traced exactly once per run.
			excep = finish();
		}

		// With no failure the value is whatever execute returned, which may be null.
		if (excep == null) {
			return response;
		} else {
			throw excep;
		}
	}

	private void init() {
		savedSessionContext = SessionContext.getSessionContext();
		// Cleared so a failure from an earlier run of this instance is not reported again.
		exception = null;
	}

	private void start() throws Exception {
		// The request is traced before the session context is switched.
		traceRequest();
		setSessionContext(session, connection, request);
		setCallContext(session, connection, context);
	}

	private EngineRuntimeException finish() {
		// Restored before evaluation and tracing, so even a failure inside those leaves the
		// caller's context in place.
		SessionContext.setSessionContext(savedSessionContext);
		EngineRuntimeException excep = evaluate(exception);
		traceResponse(excep);
		return excep;
	}

	/**
	 * Protected so subclasses can record failures too. Example: error(A) then error(B) keeps A;
	 * error(null) clears it, after which the next non-null error is kept.
	 */
	protected void error(Throwable excep) {
		// keep the first exception; null clears it
		if ((excep == null) || (exception == null)) {
			exception = excep;
		}
	}

	/**
	 * reduce the exception to an EngineRuntimeException. Process any causes that may be present.
	 * 
	 * @param e
	 *          throwable exception
	 * @return EngineRuntimeException throwable of type EngineRuntimeException
	 */
	private static EngineRuntimeException evaluate(Throwable e) {
		// No recorded failure means success, and run returns the response.
		if (e == null) {
			return null;
		}

		// Walks the whole cause chain and keeps the deepest EngineRuntimeException. Example: a
		// RuntimeException wrapping ERE1, wrapping an IOException, wrapping ERE2, yields ERE2. If
		// no cause matches, the outer throwable is judged itself.
		Throwable cause = e.getCause();
		while (cause != null) {
			if (cause instanceof EngineRuntimeException) {
				e = cause;
			}
			cause = cause.getCause();
		}

		if (e instanceof EngineRuntimeException) {
			return (EngineRuntimeException) e;
		} else if (e instanceof Error) {
			return new EngineRuntimeException(e, ExceptionCode.E_UNEXPECTED_EXCEPTION, null);
		} else {
			return new EngineRuntimeException(e, ExceptionCode.E_EXCEPTION_RETRY, null);
		}
	}

	private void traceRequest() throws Exception {
		// Avoids formatting the request when call tracing is off.
		if (!logger.isCallTraceEnabled()) {
			return;
		}

		// Only Message requests can be traced; other Request types are skipped.
		if (request instanceof Message) {
			logger.traceRequest(context, operation, ((Message) request));
		}
	}

	private void traceResponse(EngineRuntimeException excep) {
		// A failure is traced instead of the response; the response is traced only on success and
		// only when it is a Message.
		if (excep != null) {
			logger.traceException(context, operation, excep, System.currentTimeMillis());
		} else if (response instanceof Message) {
			logger.traceResponse(context, operation, ((Message) response), System.currentTimeMillis());
		}
	}

	private static void setSessionContext(ServiceSessionWsi session, Connection connection, Request request) {
		// A new SessionContext bound to this connection replaces the thread's one; finish restores
		// the saved one.
		SessionContext.setSessionContext(new SessionContext(connection));
		ClientBinding binding = session.getBinding();
		// The binding type, version and request of this call are recorded through ClientInfo.
		ClientInfo.setBinding(binding.getType());
		ClientInfo.setVersion(binding.getVersion());
		ClientInfo.setRequest(request);
	}

	/** 
	 * Subclass should provide context information or configure context from the session.
	 */
	protected abstract void setCallContext(ServiceSessionWsi session, ConnectionImpl connection,
			ClientCallContext context);

	/**
	 * Helper method to complete the CallContextData for the client.
	 * 
	 * @param contextData HeaderData from subclass
	 * @param optionalCCC subclass' call context
	 */
	protected static void setCallContextHelper(java.util.Map<String, Object> contextData,
			ClientCallContext optionalCCC) {
		// getSoapEnvelopeSecurity throws EngineRuntimeException when no usable credential is
		// found, so this helper can fail before any entry is put.
		Security sec = getSoapEnvelopeSecurity();
		Localization loc = getSoapEnvelopeLocalization(optionalCCC);
		ApiContext ctx = getSoapEnvelopeApiContext(optionalCCC);
		contextData.put("Security", sec);
		contextData.put("Localization", loc);
		contextData.put("ApiContext", ctx);
		// The WSDL version is taken from the runtime values of the current SessionContext.
		contextData.put("WSDL_VERSION", SessionContext.getRuntimeValues().get("WSDL_VERSION"));
	}

	public static Localization getSoapEnvelopeLocalization(ClientCallContext optionalCCC) {
		Localization loc = new Localization();
		// The "loc" parameter is used only when it is a String. Otherwise the UserContext locale
		// is written as language-country, such as "en-US".
		if (optionalCCC != null && optionalCCC.getParam("loc") instanceof String) {
			loc.Locale = (String) optionalCCC.getParam("loc");
		} else {
			UserContext uc = UserContext.get();
			loc.Locale = uc.getLocale().getLanguage() + "-" + uc.getLocale().getCountry();
		}

		// create a string representation of timezone offset.
		int tzOffset = TimeZone.getDefault().getOffset(System.currentTimeMillis());
		String sign = "+";
		if (tzOffset < 0) {
			sign = "-";
			tzOffset = -tzOffset;
		}
		// The "00" pattern pads each part to two digits.
		java.text.DecimalFormat twoDigits = new java.text.DecimalFormat("00");
		loc.Timezone = sign + twoDigits.format(tzOffset / 3600000) + ':' + twoDigits.format((tzOffset % 3600000) / 60000);

		return loc;
	}

	/**
	 * Read once when the class loads and trimmed; "unknown" when the build version is not
	 * configured.
	 */
	private static String DEFAULT_BUILD = ConfigValueLookup.getValue("BuildVersion", "unknown").trim();

	public static ApiContext getSoapEnvelopeApiContext(ClientCallContext optionalCCC) {
		ApiContext ctx = new ApiContext();
		ctx.type = "Java";

		// The casts require "clibuild" and "ctid" to be Strings when present; each value still
		// null after this falls back to a default below.
		if (optionalCCC != null) {
			ctx.version = optionalCCC.getClientVersion();
			ctx.build = (String) optionalCCC.getParam("clibuild");
			ctx.threadId = (String) optionalCCC.getParam("ctid");
		}

		if (ctx.version == null) {
			ctx.version = ClientCallContext.VERSION_DEFAULT;
		}

		if (ctx.threadId == null) {
			ctx.threadId = ApiContext.getClientThreadId();
		}

		if (ctx.build == null) {
			ctx.build = DEFAULT_BUILD;
		}

		return ctx;
	}

	/**
	 * Create the security context for the SOAP request from the current credential.
	 * 
	 * @return security context for the SOAP request
	 */
	public static Security getSoapEnvelopeSecurity() {

		// Any EngineRuntimeException from getCredential propagates to the caller.
		WSICredential credential = getCredential();
		Security sec = credential.getSecurityToken();
		return sec;
	}

	public static WSICredential getCredential() {
		// The per-thread override wins over every other source.
		WSICredential cred = overrideCredential.get();
		if (cred != null) {
			if (logger.isDetailTraceEnabled()) {
				logger.traceDetail("ClientOperation returns override credential " + cred);
			}
			return cred;
		}

		// With no current Credentials there is no security context to use.
		Credentials cr = Credentials.getCurrent();
		if (cr == null) {
			throw new EngineRuntimeException(ExceptionCode.SECURITY_INVALID_CREDENTIALS, null,
					ExceptionContext.SECURITY_NO_SECURITY_CONTEXT, null);
		}

		// An OAuth token is carried through AuthToken under the OAuth token user name, with its
		// principal and realm.
		if (cr instanceof OpenTokenCredentials) {
			OpenTokenCredentials otc = (OpenTokenCredentials) cr;
			AuthToken authToken = new AuthToken();
			authToken.setTokenType(AuthToken.TokenType.OAUTH_TOKEN);
			authToken.setTokenName(UsernameToken.USER_NAME_OAUTH_TOKEN);
			authToken.setTokenValue(otc.getToken());
			authToken.setPrincipalName(otc.getUsername());
			authToken.setRealm(otc.getRealm());
			return authToken.getWsiCredential();
		}

		// Plain username and password are used directly.
		if (cr instanceof UsernameCredentials) {
			UsernameCredentials uc = (UsernameCredentials) cr;
			return new WSICredential(uc.getUsername(), uc.getPassword());
		}

		// Any other Credentials type except SubjectCredentials is rejected, naming its simple
		// class name.
		if (!(cr instanceof SubjectCredentials)) {
			throw new EngineRuntimeException(ExceptionCode.SECURITY_INVALID_CREDENTIALS, null,
					ExceptionContext.SECURITY_CREDENTIALS_TYPE_INVALID, new Object[] { cr.getClass().getSimpleName() });
		}

		Subject sub = ((SubjectCredentials) cr).getSubject();
		if (logger.isDetailTraceEnabled()) {
			logger.traceDetail("ClientOperation acting on Subject from UserContext");
		}

		// Take the first WSICredential among the Subject's private credentials.
		// If there is none, look for a private credential of the class named by
		// FileNet.WSI.custom.credential.class and read its username and password
		// through the no-argument methods named by
		// FileNet.WSI.custom.credential.usermethod and
		// FileNet.WSI.custom.credential.passwordmethod.
		// Defaults are com.fentanix.apiimpl.wsi.WSICredential, getUserName and
		// getPassword, respectively.
		// Failing both, an LTPA token or an SSO auth token from the Subject may be
		// used if auto-detection is configured.

		Set<WSICredential> creds = null;
		try {
			// Any failure while reading the Subject is reported as
			// SECURITY_CANNOT_RETRIEVE_CREDENTIALS.
			creds = cDoPrivilegedGetPrivateCredentials(sub);
		} catch (Throwable t) {
			throw new EngineRuntimeException(t, ExceptionCode.SECURITY_INVALID_CREDENTIALS, (Object[]) null,
					ExceptionContext.SECURITY_CANNOT_RETRIEVE_CREDENTIALS, (Object[]) null);
		}
		// The custom credential lookup runs only when no WSICredential is held directly by the
		// Subject.
		if (creds == null || creds.isEmpty()) {
			try {
				creds = cDoPrivilegedGetPrivateCustomCredentials(sub);
			} catch (Throwable t) {
				throw new EngineRuntimeException(t, ExceptionCode.SECURITY_INVALID_CREDENTIALS, (Object[]) null,
						ExceptionContext.SECURITY_CANNOT_RETRIEVE_CREDENTIALS, (Object[]) null);
			}
		}

		// Read on every call, unlike the custom credential settings, which are fixed at class
		// load.
		boolean autoDetectLTPA = ConfigValueLookup.getValueAsBoolean("FileNet.WSI.AutoDetectLTPAToken", false);
		// The LTPA fallback applies only when both lookups found nothing and it is enabled; a null
		// token moves on to the SSO check.
		if ((creds == null || creds.isEmpty()) && autoDetectLTPA) {
			if (logger.isDetailTraceEnabled()) {
				logger.traceDetail("ClientOperation calling getLTPATokenFromSubject for "
						+ J2EEUtil.getInstance().getPrincipalFromSubject(sub));
			}
			String ltpaToken = J2EEUtil.getInstance().getLTPATokenFromSubject(sub);
			if (ltpaToken != null) {
				WSICredential ltpaCredential = new WSICredential(UsernameToken.USER_NAME_LTPA_TOKEN, ltpaToken);
				if (logger.isDetailTraceEnabled()) {
					logger.traceDetail("Using LTPA username <" + getPrincipal(ltpaCredential) + "> from ambient context");
				}
				return ltpaCredential;
			}
		}
		boolean autoDetectAuthToken = ConfigValueLookup.getValueAsBoolean(
				"com.fentanix.authentication.wsi.AutoDetectAuthToken", false);
		// Same pattern for an SSO auth token; a null token falls through to the missing-credential
		// checks.
		if ((creds == null || creds.isEmpty()) && autoDetectAuthToken) {
			if (logger.isDetailTraceEnabled()) {
				logger.traceDetail("ClientOperation calling getAuthTokenFromSubject for "
						+ J2EEUtil.getInstance().getPrincipalFromSubject(sub));
			}
			AuthToken authToken = J2EEUtil.getInstance().getAuthTokenFromSubject(sub);
			if (authToken != null) {
				WSICredential wsiCred = authToken.getWsiCredential();
				if (logger.isDetailTraceEnabled()) {
					logger.traceDetail("Using SSO Token username <" + getPrincipal(wsiCred) + "> from ambient context");
				}
				return wsiCred;
			}
		}
		// Null here means the custom lookup was disabled by an empty class name and neither token
		// fallback produced a credential.
		if (creds == null) {
			throw new EngineRuntimeException(ExceptionCode.SECURITY_INVALID_CREDENTIALS, (Object[]) null,
					ExceptionContext.SECURITY_MISSING_CREDENTIALS, (Object[]) null);
		}
		Iterator<WSICredential> iter = creds.iterator();
		// An empty set is treated the same as no credentials.
		if (iter == null || !iter.hasNext()) {
			throw new EngineRuntimeException(ExceptionCode.SECURITY_INVALID_CREDENTIALS, (Object[]) null,
					ExceptionContext.SECURITY_MISSING_CREDENTIALS, (Object[]) null);
		}
		// Only one credential is used; when the set holds several, its iteration order decides
		// which.
		WSICredential ret = iter.next();
		if (logger.isDetailTraceEnabled()) {
			logger.traceDetail("Using username <" + getPrincipal(ret) + "> from UserContext");
		}
		return ret;
	}

	/**
	 * Same two lookups as the Subject branch of getCredential, but failures are logged and null is
	 * returned instead of throwing, and no token fallback is tried.
	 */
	public static WSICredential getWSICredential(Subject sub) {
		// try as WSICredential first and then as custom
		Set<WSICredential> creds = null;
		try {
			creds = cDoPrivilegedGetPrivateCredentials(sub);
		} catch (Throwable t) {
			logger.error("Unable to retrieve WSICredential", t);
			creds = null;
		}
		if (creds == null || creds.isEmpty()) {
			try {
				creds = cDoPrivilegedGetPrivateCustomCredentials(sub);
			} catch (Throwable t) {
				logger.error("Unable to retrieve WSICredential", t);
				creds = null;
			}
		}
		WSICredential wsiCred = null;
		if (creds != null) {
			Iterator<WSICredential> iter = creds.iterator();
			if (iter != null && iter.hasNext()) {
				wsiCred = iter.next();
			}
		}
		if (logger.isDebugEnabled()) {
			logger.traceDetail("getWSICredential(sub) returning credential for [" + getPrincipal(wsiCred) + "]");
		}
		return wsiCred;

	}

	private static final Set<WSICredential> cDoPrivilegedGetPrivateCredentials(final Subject sub) throws Throwable {

		final PrivilegedExceptionAction<Set<WSICredential>> peaPrivateCredsWSI = new PrivilegedExceptionAction<Set<WSICredential>>() {

			public Set<WSICredential> run() {
				// Returns only the private credentials that are WSICredential instances. Run
				// through doPrivileged because reading private credentials can require a
				// permission under a security manager.
				Set<WSICredential> priCredsWSI = sub.getPrivateCredentials(WSICredential.class);
				if (logger.isDetailTraceEnabled()) {
					logger.traceDetail("Set of private credentials for " + WSICredential.class.getSimpleName() + " has "
							+ (priCredsWSI == null ? null : priCredsWSI.size()) + " items");
				}
				return priCredsWSI;
			}
		};

		try {
			return AccessController.doPrivileged(peaPrivateCredsWSI);
		} catch (PrivilegedActionException e) {
			// Unwraps the exception so callers see the one raised inside run.
			throw e.getCause();
		}
	}

	/**
	 * These three settings are read once when the class loads, so later configuration changes are
	 * not seen.
	 */
	private static final String CUSTOM_CRED_CLASS = ConfigValueLookup.getValue(
			"FileNet.WSI.custom.credential.class", "com.fentanix.apiimpl.wsi.WSICredential");

	private static final String CUSTOM_USER_METHOD = ConfigValueLookup.getValue(
			"FileNet.WSI.custom.credential.usermethod", "getUserName");

	private static final String CUSTOM_PASS_METHOD = ConfigValueLookup.getValue(
			"FileNet.WSI.custom.credential.passwordmethod", "getPassword");

	/**
	 * Shared empty arrays used for the reflective no-argument lookup and call.
	 */
	private final static Class[] NO_PARAMS_TYPES;
	private final static Object[] NO_PARAMS;
	static {
		if (logger.isDetailTraceEnabled()) {
			logger.traceDetail("ClientOperation looks for custom private credential class " + CUSTOM_CRED_CLASS
					+ " with methods " + CUSTOM_USER_METHOD + " and " + CUSTOM_PASS_METHOD
					+ " (ignored if class is null)");
		}
		NO_PARAMS_TYPES = new Class[0];
		NO_PARAMS = new Object[0];
	}

	/**
	 * This method returns a WSICredential built using a custom credential provided to the Subject by
	 * the server. This is used as an alternative for deployments that want to do special user name
	 * custom mapping, in which case the username and password received for the
	 * user from the custom mechanism are used instead of the original username and password provided in the
	 * client request.
	 * <p>
	 * This happens in coordination with custom authentication code at deployment.
	 */
	private static final Set<WSICredential> cDoPrivilegedGetPrivateCustomCredentials(final Subject sub) throws Throwable {

		final PrivilegedExceptionAction<Set<WSICredential>> peaPrivateCredsCustom = new PrivilegedExceptionAction<Set<WSICredential>>() {

			public Set<WSICredential> run() throws SecurityException, NoSuchMethodException, IllegalArgumentException,
					IllegalAccessException, InvocationTargetException {

				// check config param for a class name
				if (logger.isDetailTraceEnabled()) {
					logger.traceDetail(" CUSTOM_CRED_CLASS   is   -  " + CUSTOM_CRED_CLASS);
				}
				// An empty class name disables the custom lookup and returns null rather than an
				// empty set.
				if (CUSTOM_CRED_CLASS == null || CUSTOM_CRED_CLASS.length() == 0) {
					return null;
				}

				// look at all private credentials
				Set<WSICredential> priCredsCustom = new HashSet<WSICredential>();
				Set<Object> allCreds = sub.getPrivateCredentials(Object.class);
				if (logger.isDetailTraceEnabled()) {
					logger.traceDetail("Set of all private credentials has "
							+ (allCreds == null ? null : allCreds.size()) + " items");
				}
				// Matches on the exact class name, so subclasses of the configured class are not
				// picked up.
				for (Object cred : allCreds) {
					String thisCredClassName = cred.getClass().getName();
					// if this is one of ours, use it for the result
					if (thisCredClassName.equals(CUSTOM_CRED_CLASS)) {
						if (logger.isDetailTraceEnabled()) {
							logger.traceDetail("Found instance of custom private credential " + CUSTOM_CRED_CLASS
									+ ": " + cred);
						}

						String thisUser;
						Object thisPassObject;
						// get username and password from this cred by reflection
						try {
							// getMethod finds only public methods, and these must take no
							// arguments. A missing method, a non-String user value or a failing
							// call ends up in the catch below.
							Method thisUserMethod = cred.getClass().getMethod(CUSTOM_USER_METHOD, NO_PARAMS_TYPES);
							Method thisPassMethod = cred.getClass().getMethod(CUSTOM_PASS_METHOD, NO_PARAMS_TYPES);
							thisUser = (String) thisUserMethod.invoke(cred, NO_PARAMS);
							thisPassObject = thisPassMethod.invoke(cred, NO_PARAMS);
							if (logger.isDetailTraceEnabled()) {
								logger.traceDetail("Reflection on custom private credential yields username <"
										+ thisUser + ">");
							}
						} catch (Exception ex) {
							// fail somehow; since class specified, don't allow the WSI cred to be used
							if (logger.isDetailTraceEnabled()) {
								logger.traceDetail("Exception during reflection on custom private credential: " + ex);
							}
							// The still-empty set is returned on failure, so no later private
							// credential is tried.
							return priCredsCustom;
						}

						String thisPass;
						// A String or null password is used as is; any other value is cast to
						// byte[].
						if ((thisPassObject instanceof String) || (thisPassObject == null)) {
							thisPass = (String) thisPassObject;
						} else {
							// a byte[] password is decoded as UTF-8
							try {
								thisPass = new String((byte[]) thisPassObject, Charsets.CHARSET_UTF_8.name());
							} catch (UnsupportedEncodingException e) {
								// should never happen since UTF-8 is mandated
								thisPass = new String((byte[]) thisPassObject);
							}
						}

						WSICredential wsiCred = new WSICredential(thisUser, thisPass);
						if (logger.isDetailTraceEnabled()) {
							logger.traceDetail("Returning custom private credential as " + wsiCred);
						}
						priCredsCustom.add(wsiCred);
						// Returns at the first match, so at most one credential is produced.
						return priCredsCustom;
					}
				}
				// no matching credential. return empty set.
				return priCredsCustom;
			}
		};

		try {
			return AccessController.doPrivileged(peaPrivateCredsCustom);
		} catch (PrivilegedActionException e) {
			// Unwrapped like the plain lookup, so callers see the reflective exception itself.
			throw e.getCause();
		}

	}

	/**
	 * Null-safe walk to the user name for trace text; any missing link yields null.
	 */
	private static String getPrincipal(WSICredential cred) {
		return ((cred == null) || (cred.getSecurityToken() == null)
				|| (cred.getSecurityToken().UsernameToken == null) || (cred.getSecurityToken().UsernameToken.Username == null)) ? null
				: cred.getSecurityToken().UsernameToken.Username;
	}

	/**
	 * The connection parameter wins, then the FileNet.WSI.TransportConnectionTimeout setting, then
	 * the configured value under the parameter constant, defaulting to Integer.MAX_VALUE.
	 */
	protected static int getConnectionTimeout(Connection conn) {
		Object rawValue = conn.getParameter(ConfigurationParameter.WSI_TRANSPORT_CONNECTION_TIMEOUT);
		if (rawValue == null) {
			rawValue = ConfigValueLookup.getValue("FileNet.WSI.TransportConnectionTimeout", null);
		}
		if (rawValue == null) {
			return ConfigValueLookup.getInt(ConfigurationParameter.WSI_TRANSPORT_CONNECTION_TIMEOUT, Integer.MAX_VALUE);
		} else if (rawValue instanceof String) {
			// A non-numeric string makes parseInt throw NumberFormatException.
			return Integer.parseInt((String) rawValue);
		} else if (rawValue instanceof Integer) {
			return ((Integer) rawValue).intValue();
		} else {
			// A value that is neither String nor Integer falls back to Integer.MAX_VALUE.
			return Integer.MAX_VALUE;
		}
	}
}
