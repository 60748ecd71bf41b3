/*
 * Adapts the shared J2EEUtil base to a WebSphere server by resolving WebSphere security, naming
 * and transaction classes through reflection once, in static initializers, and caching the Method
 * handles in static fields that the instance methods then invoke. Subject lookups go from the
 * subject chosen by the base class to the caller subject and then the runAs subject. The token
 * getters build on these lookups: each tries a platform helper first, then reads credentials
 * stored on a subject. J2C alias credentials come from a JAAS login against the platform
 * principal-mapping entry, using a factory-built callback handler. Failures in the required paths
 * go through handleException, which always throws an EngineRuntimeException.
 */
package com.fentanix.apiimpl.util;

import com.fentanix.api.exception.EngineRuntimeException;
import com.fentanix.api.exception.ExceptionCode;
import com.ibm.websphere.security.cred.WSCredential;
import com.ibm.wsspi.security.token.SingleSignonToken;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.PasswordAuthentication;
import java.security.AccessController;
import java.security.PrivilegedAction;
import java.security.PrivilegedExceptionAction;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import javax.naming.Context;
import javax.resource.spi.ManagedConnectionFactory;
import javax.resource.spi.security.PasswordCredential;
import javax.security.auth.Subject;
import javax.security.auth.callback.CallbackHandler;
import javax.security.auth.login.LoginContext;
import javax.security.auth.login.LoginException;
import javax.servlet.http.Cookie;
import javax.transaction.TransactionManager;
import javax.transaction.UserTransaction;

/**
 * The static block below must finish before any method here can run. If a required WebSphere class
 * or member is missing, handleException throws from that block and class initialization fails, so
 * no instance is usable.
 */
public class J2EEUtilWS extends J2EEUtil {
    private static final BaseLogger logger = BaseLogger.getBaseLogger(J2EEUtilWS.class, SubSystem.API);

    private static String WS_J2CCF_JNDI = null;

    /**
     * JAAS configuration entry name passed to the LoginContext in getJ2CAliasCredentialsInternal.
     */
    private static final String WAS_MAPPING_JAAS_STANZA = "DefaultPrincipalMapping";

    /* WebSphere java.lang.reflect.Method handles */
    private static Class doAsClass;
    /**
     * Handle to the static WSSubject.doAs(Subject, PrivilegedExceptionAction), so doAs invokes it
     * with a null receiver.
     */
    private static Method doAsMethod;
    /**
     * The caller-subject and runAs-subject getters take no parameters, so they are resolved and
     * invoked with null argument arrays.
     */
    private static Method getSubjectMethod;
    private static Method getRunAsSubjectMethod;
    /**
     * Optional handle: it stays null when the helper class cannot be loaded. The token methods
     * check it for null and otherwise fall back to reading the subject's credentials directly.
     */
    private static Method getAccessTokenMethod;
    private static Method getIdTokenMethod;
    private static Method getSSOCookieMethod;
    /**
     * Map key under which getJ2CAliasCredentialsInternal stores the alias name for the mapping
     * callback handler. Its value is read from a platform constant at class load rather than
     * written here.
     */
    private static String MAPPING_ALIAS_KEY;   
    /**
     * Static factory accessor; its result is the receiver for the getCallbackHandler handle below.
     */
    private static Method j2caFactoryGetInstanceMethod;
    private static Method j2caGetCallbackHandlerMethod;

    /* To turn off switch to WS security framework and use legacy  calls */
    private static boolean enableLegacyLTPA = false;

    // resolve all of our reflective type/constructor/method references via static initializers
    static {
        // Mandatory lookups (WSSubject, the callback Constants class and the mapping factory) sit
        // directly in this try, so any failure among them ends initialization through
        // handleException. The two optional helper lookups have their own catch blocks and only
        // leave their handles null.
        try {
            logger.traceDetail("Resolving static reflective items for doAs");

            //  resolve the doAs class and methods  
            doAsClass = Class.forName("com.ibm.websphere.security.auth.WSSubject");
            Class[] doAsArgTypes = new Class[]{Subject.class, PrivilegedExceptionAction.class};
            doAsMethod = doAsClass.getDeclaredMethod("doAs", doAsArgTypes);
            getSubjectMethod = doAsClass.getDeclaredMethod("getCallerSubject", (Class[])null);
            getRunAsSubjectMethod = doAsClass.getDeclaredMethod("getRunAsSubject", (Class[])null);
            
            //get WebSphere OIDC Client helper to get access/id tokens
            //ok to ignore any failure as if not available just won't use it.
            try{
            	Class oidcClientHelperClass = Class.forName("com.ibm.websphere.security.oidc.util.OidcClientHelper");            	
                if(oidcClientHelperClass != null){
                	
                	getAccessTokenMethod = oidcClientHelperClass.getDeclaredMethod("getAccessTokenFromSubject", (Class[])null);
                	
                	// If the access-token method resolves but this lookup throws,
                	// getAccessTokenMethod stays set while getIdTokenMethod stays null, and each
                	// token getter decides on its own handle.
                	getIdTokenMethod = oidcClientHelperClass.getDeclaredMethod("getIdTokenFromSubject", (Class[])null);
                }
            } catch(Throwable e){
            	// The catch above takes Throwable, so even a linkage error from a missing helper
            	// dependency is swallowed here.
            	logger.traceDetail("WebSphere OidcClientHelper unavailable.");
            }


            
            //get WebSphere security helper to get SSO cookie
            //ok to ignore get of SSO cookie helper as if not availble just won't use it.
            try{
            	Class webSecurityHelperClass = Class.forName("com.ibm.websphere.security.web.WebSecurityHelper");
            	getSSOCookieMethod = webSecurityHelperClass.getDeclaredMethod("getSSOCookieFromSSOToken", (Class[])null);
            }catch(Exception e){
            	// The catch above takes only Exception: a missing class (ClassNotFoundException)
            	// is swallowed, but an Error reaches the outer catch and fails initialization.
            	logger.traceDetail("WebSecurityHelper not available.");
            }

            
            logger.traceDetail("Resolving static reflective items for J2C aliases");

            // lookup the MAPPING_ALIAS key value and cache it
            Class mappingConstantClass = Class.forName("com.ibm.wsspi.security.auth.callback.Constants");
            Field mappingAliasKeyField = mappingConstantClass.getField("MAPPING_ALIAS");
            // get(null) reads the static field, and toString gives the string used as the map key
            // in getJ2CAliasCredentialsInternal.
            MAPPING_ALIAS_KEY = mappingAliasKeyField.get(null).toString();

            // resolve the  getInstance and getCallbackHandler methods
            Class factoryClass = Class.forName("com.ibm.wsspi.security.auth.callback.WSMappingCallbackHandlerFactory");
            // getMethod (public members only) is used here, whereas the WSSubject members above
            // were found with getDeclaredMethod.
            j2caFactoryGetInstanceMethod = factoryClass.getMethod("getInstance", (Class[]) null);

            Class[] j2cArgTypes = new Class[]{Map.class, ManagedConnectionFactory.class};
            j2caGetCallbackHandlerMethod = factoryClass.getMethod("getCallbackHandler", j2cArgTypes);

            logger.traceDetail("static call to internally initialize ORB");
            // Runs once at class load to warm up naming. Its own catch swallows every Exception,
            // so the configuration read on the next line still runs.
            initializeORBInternal();
            // Read once, when the class loads; later changes to the setting are not seen. When
            // true, getSecurityToken skips the SSO cookie helper and goes straight to the
            // credential path.
            enableLegacyLTPA = ConfigValueLookup.getValueAsBoolean("com.fentanix.authentication.enableLegacyLtpa", false);
        } catch (Throwable e) {
            // Always throws. Because the throw comes from a static initializer, the JVM surfaces
            // it as an initialization error and the class cannot be used afterwards.
            handleException(e);
        }
    }

    /**
     * Holder class: its static block runs only when tmfClass is first read in
     * getTransactionManager. That means the probing below happens on the first call, not when
     * J2EEUtilWS loads.
     */
    private static class TransactionManagerFactorySelector {
 
        private static final String WSTMF_CLASS_5_1 = "com.ibm.ws.Transaction.TransactionManagerFactory";
        private static final String WSTMF_CLASS_5_0 = "com.ibm.ejs.jts.jta.TransactionManagerFactory";
        private static final String WSTMF_CLASS_4 = "com.ibm.ejs.jts.jta.JTSXA";

        // the factory class we decide to use
        private static Class tmfClass = null;
        /**
         * Holds only the first lookup failure, which is the one for the newest class name, to
         * serve as the cause of the final error.
         */
        private static Exception savedEx = null;

        // this will get the relevant Class handle and set it
        static {
            // first look for 5.1
            tmfClass = getTransactionManagerFactoryClass(WSTMF_CLASS_5_1, "5.1");

            // Example: if only the oldest class exists, the first two probes return null, savedEx
            // keeps the first probe's exception, and the third probe sets tmfClass.
            if (tmfClass == null) {
                // now look for 5.0
                tmfClass = getTransactionManagerFactoryClass(WSTMF_CLASS_5_0, "5.0");
            }

            if (tmfClass == null) {
                // finally try 4
                tmfClass = getTransactionManagerFactoryClass(WSTMF_CLASS_4, "4");
            }

            if (tmfClass == null) {
                // Thrown from a static initializer, so the first reader receives it wrapped in
                // ExceptionInInitializerError. getTransactionManager catches Throwable, and
                // handleException rethrows this exception because it is the wrapper's cause.
                throw new EngineRuntimeException(savedEx, ExceptionCode.E_CLASS_LOADING_ERROR,
                    new Object[]{WSTMF_CLASS_5_1 + ", " +
                        WSTMF_CLASS_5_0 + ", " + WSTMF_CLASS_4});
            }
        }

        /**
         * Returns null instead of throwing so the static block can go on to the next class name.
         */
        private static Class getTransactionManagerFactoryClass(String factoryClass, String versionNumber) {
            try {
                return Class.forName(factoryClass);
            }
            catch (Exception ex) {
                if (logger.isDetailTraceEnabled()) {
                    logger.traceDetail(
                        "Could not find WebSphere " + versionNumber + " TransactionManagerFactory class " +
                            factoryClass + ".");
                }

                if (savedEx == null) {
                    savedEx = ex;
                }

                return null;
            }
        }
    }

    // invocation target exception unwrapping
    private static void handleException(Throwable e) {
        // Never returns normally, so the "return null" after each call only satisfies the
        // compiler. Branches are checked in order: a cause that is an EngineRuntimeException (for
        // example, an action passed to doAs throws one and reflection wraps it in
        // InvocationTargetException), then e itself, then an InvocationTargetException wrapping a
        // RuntimeException that wraps one. Anything else is wrapped as unexpected.
        Throwable cause = e.getCause();

        // unwrap the invocation target exception
        if (cause instanceof EngineRuntimeException) {
            throw (EngineRuntimeException) cause;
        }
        else if (e instanceof EngineRuntimeException) {
            throw (EngineRuntimeException) e;
        }
        else if ((e instanceof InvocationTargetException) &&
            (cause instanceof RuntimeException) &&
            (cause.getCause() instanceof EngineRuntimeException)) {
            throw (EngineRuntimeException) cause.getCause();
        }
        else {
            throw new EngineRuntimeException(e, ExceptionCode.E_UNEXPECTED_EXCEPTION, null);
        }

    }

    // trace a token's presence without its value
    private static String redact(Object token) {
        // Only presence is traced, so token values never reach the log. Callers pass both strings
        // and byte arrays.
        return token == null ? "null" : "[redacted]";
    }

    /**
     * Protected, so only subclasses and code in the same package can construct it.
     */
    protected J2EEUtilWS() {
    }

    public String getTransactionManagerPath() {
        // Returns null; this class supplies the manager through the reflective factory call in
        // getTransactionManager instead of a lookup path.
        return null;
    }

    public UserTransaction getUserTransaction(Context cntx) {
        try {
            // Performs two relative lookups: the "jta" subcontext of cntx, then "usertransaction"
            // inside it. A naming failure, or an object that is not a UserTransaction
            // (ClassCastException), goes to handleException.
            Context comp = (Context) cntx.lookup("jta");
            Object userTrans = comp.lookup("usertransaction");

            return (UserTransaction) userTrans;
        }
        catch (Throwable e) {
            handleException(e);
            return null;
        }
    }

    /**
     * Synchronized on the instance, so concurrent callers take turns on the reflective lookup and
     * the factory call.
     */
    public synchronized TransactionManager getTransactionManager(Context cntx) {
        try {
            // First read of this field triggers the holder's static probing. If no factory class
            // was found, that Error is caught below.
            Class cl = TransactionManagerFactorySelector.tmfClass;
            // Finds the no-argument static getTransactionManager on whichever factory class was
            // selected and invokes it with a null receiver.
            Method method = cl.getMethod("getTransactionManager", (Class[]) null);
            Object tm = method.invoke(null, (Object[]) null);
            return (TransactionManager) tm;
        }
        catch (Throwable e) {
            handleException(e);
            return null;
        }
    }

    public String getLocalEnginePath() {
        // The second argument is the fallback used when the LocalEnginePath setting is absent. The
        // Core paths below are fixed component-environment names with no setting.
        return ConfigValueLookup.getValue("LocalEnginePath", "local:ejb/FileNet/Engine");
    }

    public String getLocalEngineCorePath() {
        return "java:comp/env/EngineCoreLocal";
    }

    public String getLocalEngineContentPath() {
        return ConfigValueLookup.getValue("LocalContentPath", "local:ejb/FileNet/EngineContent");
    }

    public String getLocalEngineContentCorePath() {
        return "java:comp/env/EngineContentCoreLocal";
    }

    public String getLocalEngineCommPath() {
        return ConfigValueLookup.getValue("LocalCommPath", "local:ejb/FileNet/EngineComm");
    }

    public String getLocalEngineCommCorePath() {
        return "java:comp/env/EngineCommCoreLocal";
    }

    public Object doAs(Subject sub, java.security.PrivilegedExceptionAction pa) {
        try {
            // Runs the action under sub through the platform doAs. An exception from the action
            // arrives wrapped in InvocationTargetException, and handleException unwraps it.
            return doAsMethod.invoke(null, new Object[]{sub, pa});
        }
        catch (Exception e) {
            handleException(e);
            return null;
        }        
    }

    
    //*****************************************************************
    //use ambient subject if subject was not selected.
    //then use WebSphere APIs to get the caller subject, else the runAs subject
    //*****************************************************************
    public Subject getAmbientSubject() {
        // The reflective lookups run only when the base class supplies no subject. A failure in
        // either one throws through handleException instead of returning null.
        Subject sub = super.getAmbientSubject();
        if (sub == null) {
            try {
				sub = (Subject) getSubjectMethod.invoke(null, (Object[]) null);
                // The else-if tests sub itself, so with tracing off a non-null caller subject
                // still skips the runAs lookup.
                if (sub != null && logger.isDetailTraceEnabled())
                    logger.traceDetail("J2EEUtilWS.getAmbientSubject got subject from caller subject: " + sub);
                else if (sub == null) {
					sub = (Subject) getRunAsSubjectMethod.invoke(null, (Object[])null);
                    if (sub != null && logger.isDetailTraceEnabled())
                        logger.traceDetail("J2EEUtilWS.getAmbientSubject got subject from runAs subject: " + sub);
                }
                if (sub == null && logger.isDetailTraceEnabled())
                    logger.traceDetail("J2EEUtilWS.getAmbientSubject unable to get subject");
            }
            catch (Exception e) {
                handleException(e);
            }
        }
        return sub;
    }

    public String getJaasContextFile() {
        // Fixed file name; no setting is consulted.
        return "jaas.conf.WebSphere";
    }

    public void initializeORB() {
        initializeORBInternal();
    }

    private static void initializeORBInternal() {
        try {
            // The result of the empty-name lookup is discarded; only the side effects of getting
            // the instance and building an initial context count here.
            J2EEUtil.getInstance();
            Context ic = J2EEUtil.getInitialContextWithParameters(null);
            ic.lookup("");
        }
        catch (Exception e) {
            // can safely ignore
        }
    }

    public PasswordAuthentication getJ2CAliasCredentials(String aliasName) {
        // dig out any alias details we can find... none can be a
        // problem, so it just returns null if no PasswordAuthentication
        // can be found
        PasswordAuthentication aliasDetails = null;

        if (logger.isDetailTraceEnabled())
            logger.traceDetail("seeking J2C alias details for '" + aliasName + "'");

        try {
            aliasDetails = getJ2CAliasCredentialsInternal(aliasName);
        }
        catch (Exception e) {
            logger.traceSummary("getJ2CAliasCredentials call for '" + aliasName +
                "' failed - Exception = " + e);
        }

        return aliasDetails;
    }


    
    //*****************************************************************
    //MAKE SURE WE GET LTPA FROM WEBSPHERE
    //*****************************************************************
    public String getLTPATokenFromSubject() {
        // Two sources in order: getSecurityToken (the SSO cookie or the runAs WSCredential token),
        // then, only if that gives null, the encoded LtpaToken SSO token from the runAs subject.
        String ltpaToken = getSecurityToken();

        if (logger.isDetailTraceEnabled())
            logger.traceDetail("from getSecurityToken ltpaToken=" + redact(ltpaToken));

        // Also try getSSOLTPAToken...
        if (ltpaToken == null) {
            ltpaToken = getSSOLTPAToken();

            if (logger.isDetailTraceEnabled()) {
                logger.traceDetail("from getSSOLTPA2Token ltpaToken=" + redact(ltpaToken));
            }
        }

        return ltpaToken;
    }
    
    //get OIDC token form subject
    public String getOIDCTokenFromSubject(){
    	
    	
    	
    	//first try to use WebSphere helper
    	if(getIdTokenMethod != null){
    		try{
    			
    			// Static helper invoked with no arguments. A null result or any exception falls
    			// through to the subject search below rather than ending the method.
    			String idToken = (String) getIdTokenMethod.invoke(null, (Object[])null);
    			if(idToken != null){
    				 if (logger.isDetailTraceEnabled())
    	                    logger.traceDetail("getOIDCTokenFromSubject using OidcClientHelper ssoToken is=" + redact(idToken));
    				return idToken;
    			}
    			
    			
    		}catch(Exception e){
                if (logger.isDetailTraceEnabled())
                    logger.traceDetail("getOIDCTokenFromSubject unable to use OidcClientHelper to get idToken" + e);
    		}
    		
    	}
    	
    	
        Subject subject = null;
        try{
			// Tries the runAs subject first, the reverse of getAmbientSubject's order.
			// getAmbientSubject is only the fallback, and it also considers the base class's
			// subject.
			subject = (Subject) getRunAsSubjectMethod.invoke(null, (Object[])null);
            if (subject == null)
                subject = getAmbientSubject();
            if (subject == null) {
                if (logger.isDetailTraceEnabled())
                    logger.traceDetail("getOIDCTokenFromSubject: Unable to get subject");
                return null;
            }
        }
        catch (Exception e) {
            // Reflective failures while fetching the subject end with null here rather than going
            // through handleException.
            if (logger.isDetailTraceEnabled())
                logger.traceDetail("getOIDCTokenFromSubject: Unable to get subject. " + e);
            return null;
        }
    	
        // "id_token" is the key looked up in the subject's Hashtable private credentials.
        String ssoToken = getJWTTokenFromSubject(subject,"id_token");

        if (logger.isDetailTraceEnabled())
            logger.traceDetail("getOIDCTokenFromSubject ssoToken is=" + redact(ssoToken));

        return ssoToken;
    }
    
    //get OAuth access token from subject
    public  String getOAuthTokenFromSubject(){
    	
    	//first try to use WebSphere helper
    	if(getAccessTokenMethod != null){
    		// Same order as getOIDCTokenFromSubject: the helper first, then the runAs or ambient
    		// subject, then the "access_token" Hashtable entry.
    		try{
    			String accessToken = (String) getAccessTokenMethod.invoke(null, (Object[])null);
    			if(accessToken != null){
    				 if (logger.isDetailTraceEnabled())
    	                    logger.traceDetail("getOAuthTokenFromSubject using OidcClientHelper ssoToken is=" + redact(accessToken));
    				return accessToken;
    			}
    		}catch(Exception e){
                if (logger.isDetailTraceEnabled())
                    logger.traceDetail("getOAuthTokenFromSubject unable to use OidcClientHelper to get accessToken" + e);
    		}
    		
    	}
    	
    	
        Subject subject = null;
        try{
			subject = (Subject) getRunAsSubjectMethod.invoke(null, (Object[])null);
            if (subject == null)
                subject = getAmbientSubject();
            if (subject == null) {
                if (logger.isDetailTraceEnabled())
                    logger.traceDetail("getOAuthTokenFromSubject: Unable to get subject");
                return null;
            }
        }
        catch (Exception e) {
            if (logger.isDetailTraceEnabled())
                logger.traceDetail("getOAuthTokenFromSubject: Unable to get subject. " + e);
            return null;
        }
    	
        String ssoToken = getJWTTokenFromSubject(subject,"access_token");

        if (logger.isDetailTraceEnabled())
            logger.traceDetail("getOAuthTokenFromSubject ssoToken is=" + redact(ssoToken));

        return ssoToken;
    }
    
    
    public static SingleSignonToken getSSOTokenFromSubject(final Subject subject) {
        if (subject == null) {
            return null;
        }

        // Private credentials are read inside doPrivileged, so a security manager checks this
        // code's permissions rather than those of every caller on the stack.
        return AccessController.doPrivileged(new PrivilegedAction<SingleSignonToken>() {
            public SingleSignonToken run() {
                Set<SingleSignonToken> ssoTokens = subject.getPrivateCredentials(SingleSignonToken.class);
                for (SingleSignonToken ssoToken : ssoTokens) {
                    if (logger.isDetailTraceEnabled()) {
                        logger.traceDetail("getSSOTokenFromSubject sso Token Name  is=" + ssoToken.getName());
                    }
                    // Exact, case-sensitive match on "LtpaToken". Other token names are skipped,
                    // and null is returned when none matches or the set is empty.
                    if (ssoToken.getName().equals("LtpaToken")) {
                    	if (logger.isDetailTraceEnabled()) {
                    		logger.traceDetail("getSSOTokenFromSubject sso Token  is=" + ssoToken);
                    	}
                        return ssoToken;
                    }
                }
                return null;
            }
        });
    }
    
    public static String getJWTTokenFromSubject(final Subject subject, final String tokenName) {
        if (subject == null) {
            return null;
        }

        return AccessController.doPrivileged(new PrivilegedAction<String>() {
            public String run() {
            	String ssoToken = null;
            	// Scans every Hashtable private credential; the first non-null value under
            	// tokenName, in the set's iteration order, wins.
            	Set<Hashtable> privateHTs = subject.getPrivateCredentials(Hashtable.class);
            	if (privateHTs != null && privateHTs.size() > 0) {
            		logger.traceDetail("getJWTTokenFromSubject: Looking for jwt token: " + tokenName + " in " + privateHTs.size() + " private hashtable credential(s).");
            		for(Hashtable ht : privateHTs) {
                		// A null value means this table lacks the key, so the loop moves on to the
                		// next table.
                		ssoToken =  (String) ht.get(tokenName);
                		if(ssoToken != null) {
                			break;
                		}
                	}
            	} 
            	
                return ssoToken;
            }
        });
    }
    
   
    
    //*****************************************************************
    //Use WebSphere SSO framework for getting LTPA token if available
    //*****************************************************************
    private String getSecurityToken() {
    	
    	//attempt to get cookie via WebPshere SSO framework
    	if(getSSOCookieMethod != null && (!enableLegacyLTPA)){
    		// Used only when the helper was resolved and legacy mode is off. A null cookie or an
    		// exception falls through to the credential path below.
    		try{
    			Cookie cookie = (Cookie)getSSOCookieMethod.invoke(null,(Object[])null);
    			if(cookie != null){
    				// The cookie value is returned as is, without the Base64 step the credential
    				// path applies.
    				String ltpaToken = cookie.getValue();
    				 if (logger.isDetailTraceEnabled()) {
                         logger.traceDetail("J2EEUtilWS.getSecurityToken from SSOCookie: " + redact(ltpaToken));
                     }
    				return ltpaToken;
    			}
    		}catch(Exception e){
                if (logger.isDetailTraceEnabled()) {
                    logger.traceDetail("J2EEUtilWS.getSecurityToken: Unable to get SSO cookie from WebSecurityHelper.  " + e);
                }
    			
    		}
    	}
    	
        // Fall back to legacy below this point
    	
         if (logger.isDetailTraceEnabled()) {
             logger.traceDetail("J2EEUtilWS.getSecurityToken: Using legacy method of obtaining LTPA token.");
        }

        byte[] token = null;

        try {
            Subject security_subject = null;

            try {
				// Unlike the cookie path, a failure here throws. handleException raises an
				// EngineRuntimeException; if the outer catch takes it, handleException rethrows
				// the same object unchanged, so either way that exception leaves the method.
				security_subject = (Subject) getRunAsSubjectMethod.invoke(null, (Object[])null);
            }
            catch (Exception e) {
                handleException(e);
            }

            // No runAs subject means no token. getLTPATokenFromSubject then tries the SSO token,
            // which reads the runAs subject as well.
            if (security_subject == null)
                return null;
            
            Set security_credentials = security_subject.getPublicCredentials(WSCredential.class);
            // Takes the first WSCredential. An empty set makes next() throw
            // NoSuchElementException, which the outer catch wraps as an unexpected
            // EngineRuntimeException.
            WSCredential security_credential = (WSCredential)security_credentials.iterator().next();
            
            // check the user first
            String user = security_credential.getSecurityName();
            // Case-insensitive match, so a security name of "unauthenticated" also returns null.
            if (user.equalsIgnoreCase("UNAUTHENTICATED")) {
                if (logger.isDetailTraceEnabled())
                    logger.traceDetail("getSecurityToken User is=" + user);
                return null;
            }
            token = security_credential.getCredentialToken();

            if (logger.isDetailTraceEnabled())
                logger.traceDetail("getSecurityToken Credential Token is=" + redact(token));

            if (token == null) {
                return null;
            }
            
            // The raw credential bytes are Base64-encoded into the string that
            // getLTPATokenFromSubject returns.
            String ltpaToken = com.ibm.ws.webservices.engine.encoding.Base64.encode(token);
            if (logger.isDetailTraceEnabled())
                logger.traceDetail("getSecurityToken LTPAToken is=" + redact(ltpaToken));

            return ltpaToken;
        }
        catch (Exception e) {
            handleException(e);
            return null;
        }            
    }    
    
    public String getRealmFromSubject() {
        try {
            Subject security_subject = null;
            try {
				// Tries the runAs subject first, then getAmbientSubject. Only the first
				// WSCredential is examined; a missing credential, or a non-WSCredential first
				// element, leaves realm null.
				security_subject = (Subject) getRunAsSubjectMethod.invoke(null, (Object[])null);
            }
            catch (Exception e) {
            	handleException(e);
            }
            if (security_subject == null)
                security_subject = getAmbientSubject();
            String realm = null;
            if (security_subject != null) {
                Set security_credentials = security_subject.getPublicCredentials(WSCredential.class);
                Iterator iter = security_credentials.iterator();
                if (iter.hasNext()) {
                    Object cred = iter.next();
                    // just verify found object is in fact a WebSphere WSCredential and cast
                    if (cred instanceof WSCredential) {
                        WSCredential security_credential = (WSCredential)cred;
                        realm = security_credential.getRealmName();
                    }
                }
            }
            if (logger.isDetailTraceEnabled()) {
                logger.traceDetail("J2EEUtilWS.getRealmFromSubject: " + realm);
            }
            return realm;
        }
        catch (Exception e) {
            // Exceptions from reading the subject's credentials end here as a warning and a null
            // realm rather than propagating.
            logger.warn("J2EEUtilWS.getRealmFromSubject: Unable to get Realm from subject: " + e);
            return null;
        }        
    }
    
    public String getSSOCookieName() {
        String cookieName = "ltpaToken2"; // Default if we can't get cookie name from WebSecurityHelper
        boolean cookieNameFromSecurityHelper = false;
    	
    	//attempt to get cookie via WebPshere SSO framework
    	if(getSSOCookieMethod != null){
    		// Unlike getSecurityToken, this consults the helper even when legacy mode is on. Only
    		// the cookie's name is taken, not its value.
    		try{
    			Cookie cookie = (Cookie)getSSOCookieMethod.invoke(null,(Object[])null);
    			if(cookie != null){
                    cookieName = cookie.getName();
                    cookieNameFromSecurityHelper = true;
                    if (logger.isDetailTraceEnabled()) {
                        logger.traceDetail("J2EEUtilWS.getSSOCookieName: " + cookieName);
                    }
    			}
    		}
    		catch (Exception e) {
                if (logger.isDetailTraceEnabled()) {
                    logger.traceDetail("J2EEUtilWS.getSSOCookieName: Unable to get SSO cookie name from WebSecurityHelper.  " + e);
                }                
    		}
    	}
        if (logger.isDetailTraceEnabled()) {
            if (cookieNameFromSecurityHelper) {
                logger.traceDetail("J2EEUtilWS.getSSOCookieName: Using cookie name from WebSecurityHelper: " + cookieName);
            }
            else {
                logger.traceDetail("J2EEUtilWS.getSSOCookieName.  Using default cookie name: " + cookieName);
            }
        }
        
        return cookieName;
    }
    
    // Fallback: LTPA token encoded from the runAs subject's single sign-on token
    private String getSSOLTPAToken() {
        Subject subject =null;
        try{
			// A reflective failure throws through handleException. A null subject is passed on,
			// and getSSOTokenFromSubject returns null for it, so this method then returns null.
			subject = (Subject) getRunAsSubjectMethod.invoke(null, (Object[])null);
        }
        catch (Exception e) {
            handleException(e);
        }
        
        SingleSignonToken ssoToken = getSSOTokenFromSubject(subject);
        if (logger.isDetailTraceEnabled())
            logger.traceDetail("getSSOLTPAToken ssoToken is=" + ssoToken);
        
        String ssoTokenStr = null;
        if (ssoToken != null) {
            byte[] ssoTokenBytes = ssoToken.getBytes();
            // Uses a different Base64 helper than the credential path in getSecurityToken; both
            // encode raw token bytes into a string.
            ssoTokenStr = com.ibm.ws.util.Base64.encode(ssoTokenBytes);
        }
        if (logger.isDetailTraceEnabled())
            logger.traceDetail("getSSOLTPAToken ssoTokenStr is=" + redact(ssoTokenStr));

        return ssoTokenStr;
	}

    /**
     * Steps must run in order: the alias goes into the map under MAPPING_ALIAS_KEY before the
     * handler is built, and login must succeed before the subject is read. Checked exceptions
     * propagate to getJ2CAliasCredentials, which turns them into null.
     */
    private static final PasswordAuthentication getJ2CAliasCredentialsInternal(String aliasName) throws IllegalAccessException, InvocationTargetException, LoginException {
        // construct the callback properties, setting the alias name
        Map map = new HashMap();
        map.put(MAPPING_ALIAS_KEY, aliasName);

        // get the appropriate callback handler from the factory
        CallbackHandler callbackHandler = getMappingCallbackHandler(map);

        // build a JAAS LoginContext for the WebSphere principal mapping stanza,
        // using our callback handler
        LoginContext lc = new LoginContext(WAS_MAPPING_JAAS_STANZA, callbackHandler);

        // attempt login (callback handler from our factoried Class will be called)
        lc.login();

        // we're in - extract the PasswordCredential with our alias details
        Subject subject = lc.getSubject();
        Set creds = subject.getPrivateCredentials();
        // Takes the first private credential and casts it. An empty set throws
        // NoSuchElementException and another credential type throws ClassCastException;
        // getJ2CAliasCredentials catches both.
        PasswordCredential result = (PasswordCredential) creds.iterator().next();

        // finally, return the mapped alias details (or null)
        PasswordAuthentication aliasDetails = null;

        if (result == null) {
            if (logger.isDetailTraceEnabled())
                logger.traceDetail("No alias details available for '" + aliasName + "', null PasswordCredential mapped");
        }
        else {
            String userName = result.getUserName();

            // An alias with a null or empty user name yields null even when a password is mapped.
            // For example, user "" with a non-empty password returns null.
            if ((userName == null) || (userName.length() == 0)) {
                if (logger.isDetailTraceEnabled())
                    logger.traceDetail("No alias details available for '" + aliasName +
                            "', null or empty user name mapped");
            }
            else {
                aliasDetails = new PasswordAuthentication(result.getUserName(), result.getPassword());
            }

            // trace whether a password was mapped, without its value
            char[] password = result.getPassword();

            // Only the password's presence and emptiness are traced, never its characters.
            if (logger.isDetailTraceEnabled()) {
                if (password == null) {
                    logger.traceDetail("Alias details available for '" + aliasName + "', user '" + userName +
                            "', null password");
                }
                else {
                    if (password.length == 0)
                        logger.traceDetail("Alias details available for '" + aliasName + "', user '" + userName +
                                "', empty password");
                    else
                        logger.traceDetail("Alias details available for '" + aliasName + "', user '" + userName +
                                "', with a password");
                }
            }
        }

        // and return
        return aliasDetails;
    }

    private static final CallbackHandler getMappingCallbackHandler(Map map) throws IllegalArgumentException, IllegalAccessException, InvocationTargetException {
        // The factory comes from the static getInstance. getCallbackHandler then receives the
        // property map, with null for its ManagedConnectionFactory parameter.
        Object factory = j2caFactoryGetInstanceMethod.invoke(null, (Object[]) null);
        Object[] args = new Object[]{map, null};
        CallbackHandler cbh = (CallbackHandler)  j2caGetCallbackHandlerMethod.invoke(factory, args);
        return cbh;
    }
}
