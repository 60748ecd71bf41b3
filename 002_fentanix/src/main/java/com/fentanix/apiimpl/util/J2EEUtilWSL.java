/*
 * Adapts the engine's container utilities to WebSphere Liberty, mostly by reaching server classes
 * through reflection. Static initializers resolve the server's transaction manager factory, trace
 * registration and security helper methods once and cache them in static fields. Instance methods
 * then use those cached handles to look up transactions, build EJB JNDI paths and pull the
 * caller's subject, LTPA, OIDC or OAuth tokens, realm and SSO cookie name. Failures are funneled
 * through handleException, which always throws an EngineRuntimeException.
 */
package com.fentanix.apiimpl.util;

import com.fentanix.api.exception.EngineRuntimeException;
import com.fentanix.api.exception.ExceptionCode;
import com.fentanix.apiimpl.authentication.util.B64;
import com.ibm.websphere.security.cred.WSCredential;
import com.ibm.wsspi.security.token.SingleSignonToken;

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
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.naming.Context;
import javax.naming.NameNotFoundException;
import javax.resource.spi.security.PasswordCredential;
import javax.security.auth.Subject;
import javax.security.auth.callback.CallbackHandler;
import javax.security.auth.login.LoginContext;
import javax.security.auth.login.LoginException;
import javax.servlet.http.Cookie;
import javax.transaction.Status;
import javax.transaction.TransactionManager;
import javax.transaction.UserTransaction;

/**
 * WebSphere Liberty specific implementation of J2EEUtil.
 */
public class J2EEUtilWSL extends J2EEUtil
{	
	/**
	 * Must stay textually above the static blocks below, because a static final with a
	 * non-constant initializer is only assigned when class initialization reaches it, and the doAs
	 * static block traces through it.
	 */
	private static final BaseLogger logger = BaseLogger.getBaseLogger(
			J2EEUtilWSL.class,SubSystem.API);
		
	
	/** JNDI prefix of the engine EJBs */
	private static String ejb_jndi_prefix = "java:global/Engine-liberty/Engine-ejb/";


	private static final String WAS_MAPPING_JAAS_STANZA = "DefaultPrincipalMapping";
	
	
	// WebSphere TxnManagerFactory lookup via reflection
	
    private static class TransactionManagerFactorySelector {
        
        private static final String WSTMF_CLASS_5_1 = "com.ibm.ws.Transaction.TransactionManagerFactory";
        private static final String WSTMF_CLASS_5_0 = "com.ibm.ejs.jts.jta.TransactionManagerFactory";
        private static final String WSTMF_CLASS_4 = "com.ibm.ejs.jts.jta.JTSXA";
        private static final String WSTMF_CLASS_8 = "com.ibm.tx.jta.TransactionManagerFactory";
        /**
         * The first candidate class that loaded, in the probe order of the static block. It stays
         * null only if initialization fails.
         */
        private static Class tmfClass = null;
        /**
         * Holds only the first load failure, so the thrown error reports why the earliest
         * candidate was missing rather than the last one.
         */
        private static Exception savedEx = null;
        
        static {
            // Candidates are tried in a fixed order: 5.1, 5.0, 4, then 8. The first class that
            // loads wins, and later names are never tried.
            tmfClass = getTransactionManagerFactoryClass(WSTMF_CLASS_5_1, "5.1");
            if (tmfClass == null)
                tmfClass = getTransactionManagerFactoryClass(WSTMF_CLASS_5_0, "5.0");
            if (tmfClass == null)
                tmfClass = getTransactionManagerFactoryClass(WSTMF_CLASS_4, "4");
            if (tmfClass == null)
            	tmfClass = getTransactionManagerFactoryClass(WSTMF_CLASS_8, "8");
            if (tmfClass == null)
                throw new EngineRuntimeException(savedEx, ExceptionCode.E_CLASS_LOADING_ERROR, new Object[] { 
                        WSTMF_CLASS_5_1 + ", " + WSTMF_CLASS_5_0 + ", " + WSTMF_CLASS_4 });
        }
        
        /**
         * Returns null instead of throwing when the class is absent, so the static block can fall
         * through to the next candidate.
         */
        private static Class getTransactionManagerFactoryClass(String factoryClass, String versionNumber) {
            Class cl = null;
            try {
                cl = Class.forName(factoryClass);
            }
            catch (Exception ex) {
                if (logger.isDetailTraceEnabled())
                    logger.traceDetail("Could not find WebSphere " + versionNumber + " TransactionManagerFactory class " + factoryClass + ".");
                if (savedEx == null)
                    savedEx = ex;
            }
            return cl;
        }
        
    }
    
    
    /**
     * Reflective handles for the server trace API. They stay null if any lookup in the next static
     * block fails, and both isLoggerControlEnabled methods then skip reflection and report true.
     */
    private static Class TR_CLASS = null;
	private static Method TR_REG_METHOD = null;
	private static Class TC_CLASS = null;
	private static Method TC_ISDEBUG_METHOD = null;
	private static Method TC_GETLOGGER_METHOD = null;
	
	static {
		// get handles to reflective WLP stuff
		try {
			// The lookups are chained, so a failure leaves this handle and every later one in the
			// block null. Already-set earlier handles are kept.
			TR_CLASS = Class.forName("com.ibm.websphere.ras.Tr");
			// Tr.register(String class_name, Class api, String msg_resource)
			Class[] registerArgTypes = new Class[] {String.class, Class.class, String.class};
			TR_REG_METHOD = TR_CLASS.getMethod("register", registerArgTypes);
			TC_CLASS = Class.forName("com.ibm.websphere.ras.TraceComponent");
			// get the TraceComponent's isDebugEnabled method and Logger
			TC_ISDEBUG_METHOD = TC_CLASS.getMethod("isDebugEnabled", (Class[])null);
			TC_GETLOGGER_METHOD = TC_CLASS.getMethod("getLogger", (Class[])null);	
		} catch (Exception e) {
			// we'll handle these exceptions where the reflective methods are used
			System.out.println("P8CE logger WLP reflection problem (static): " + e);
		}
	}
	
	static {
		// Any failure in this block, such as WSSubject being absent, goes to handleException. That
		// always throws, so class initialization of J2EEUtilWSL fails. The two optional helper
		// lookups have their own catches, so their absence only leaves getAccessTokenMethod or
		// getSSOCookieMethod null.
		try {
			logger.traceDetail("Resolving static reflective items for doAs");
			
			
			//Do some caching of the startup work we'll need at runtime.
			Class[] doAsArgTypes = new Class[] {Subject.class, PrivilegedExceptionAction.class};
			doAsClass = Class.forName("com.ibm.websphere.security.auth.WSSubject");
			// Assigns to the static fields declared further down. Those declarations carry no
			// initializers, so these assignments are not overwritten later in class
			// initialization.
			doAsMethod = J2EEUtilWSL.doAsClass.getDeclaredMethod("doAs", doAsArgTypes);
			getSubjectMethod = J2EEUtilWSL.doAsClass.getDeclaredMethod("getCallerSubject", (Class[])null);
			getRunAsSubjectMethod = J2EEUtilWSL.doAsClass.getDeclaredMethod("getRunAsSubject", (Class[])null);
			
			
			try {
				// Optional OIDC support. When missing, getOAuthTokenFromSubject skips straight to
				// the subject's private credentials.
				Class propagationHelperClass = Class.forName("com.ibm.websphere.security.openidconnect.PropagationHelper");
				getAccessTokenMethod = propagationHelperClass.getDeclaredMethod("getAccessToken", (Class[])null);
			} catch (Exception e) {
				logger.traceDetail("OIDC PropagationHelper not available.");
			}
			
			try {
				// Optional as well. When missing, getSSOCookieName returns its default name.
				Class webSecurityHelperClass = Class.forName("com.ibm.websphere.security.web.WebSecurityHelper");
				getSSOCookieMethod= webSecurityHelperClass.getDeclaredMethod("getSSOCookieFromSSOToken", (Class[])null);
			} catch (Exception e) {
				logger.traceDetail("WebSecurityHelper not available.");
			}			
			
		
			// Runs the ORB setup at class load. Because initializeORBInternal swallows its own
			// exceptions, it cannot make initialization fail.
			logger.traceDetail("static call to internally initialize ORB");
			//Always perform the initialiseORB logic at startup on WLP
			initializeORBInternal();
		}
		catch (Throwable e) {
			handleException(e);
		}
	}	
	
	/**
	 * Never returns normally; callers place a return after it only to satisfy the compiler. The
	 * cause is checked before the exception itself, so a wrapper whose cause is an
	 * EngineRuntimeException rethrows that cause. For example, an InvocationTargetException
	 * wrapping a RuntimeException that wraps an EngineRuntimeException is unwrapped two levels by
	 * the third test. Anything else becomes E_UNEXPECTED_EXCEPTION.
	 */
	private static void handleException(Throwable e) {
		Throwable cause = e.getCause();
    	 
    	 //odd cases to let an EngineRuntimeException pass through
    	 if(cause instanceof EngineRuntimeException)
    	 {
    		 // This test also catches an ExceptionInInitializerError from
    		 // TransactionManagerFactorySelector, because the error's cause is the
    		 // EngineRuntimeException its static block threw.
    		 throw ((EngineRuntimeException)cause);
    	 }
    	 if(e instanceof EngineRuntimeException)
    	 {
    		 throw ((EngineRuntimeException)e);
    	 }
    	 if(e instanceof InvocationTargetException)
    	 {
	    	 if((cause instanceof RuntimeException) && (cause.getCause() instanceof EngineRuntimeException))
	    	 {
	    		 throw ((EngineRuntimeException)cause.getCause());
	    	 }
    	 }
		
	    throw new EngineRuntimeException(e, ExceptionCode.E_UNEXPECTED_EXCEPTION, null);
	}
	
	
	/**
	 * Prevent construction outside of the singleton unless you really know what you are doing!!
	 */
	protected J2EEUtilWSL(){
		//Do Nothing - Protected constructor
	}
	
	/*
	 * @see com.fentanix.apiimpl.util.J2EEUtil#getTransactionManagerPath()
	 */
	public String getTransactionManagerPath() {
		// for Liberty, this is not the way to do it
		return null;
	}
		
	/*
	 * (non-Javadoc)
	 * @see com.fentanix.apiimpl.util.J2EEUtil#getUserTransaction(javax.naming.Context)
	 */
	public UserTransaction getUserTransaction(Context cntx) {
		// Looks up the standard component-scope name, so the Context passed in decides which
		// naming environment answers.
		try {
			// jndiname for WLP
			String tJNDI = "java:comp/UserTransaction";
			Object userTrans = cntx.lookup(tJNDI);
			
			return (UserTransaction) userTrans;
		}
		catch (Throwable e) {
			// with container-managed transactions the UserTransaction is not
			// available, which is not an error; the result is just null.
			if (e instanceof NameNotFoundException
					&& e.getMessage()!=null 
					&& e.getMessage().contains("not available to enterprise beans with container-managed")) {
				return null;
			} else {
				// any other case is an error
				handleException(e);
			}
		}

		return null;
	}

	/*
	 * @see com.fentanix.apiimpl.util.J2EEUtil#isInGlobalTrans(javax.naming.Context)
	 */
	public boolean isInGlobalTrans(Context cntx) {
		long start = System.currentTimeMillis();
		// Throws rather than returning null when no factory class was found, so tm is dereferenced
		// below without a check.
		TransactionManager tm = getTransactionManager(cntx);
		boolean ret = false;
		int status = Status.STATUS_NO_TRANSACTION;
		
		try {
			status = Status.STATUS_NO_TRANSACTION;
			// A null transaction means none is associated with the thread, so status stays
			// STATUS_NO_TRANSACTION and the result is false. Any other status, including committed
			// or rolled back, counts as being in a transaction.
			Object ts = tm.getTransaction();
			if (ts != null) {
				status = tm.getTransaction().getStatus();
			}
			ret = (status != Status.STATUS_NO_TRANSACTION);
		}
		catch (Throwable e) {
			// Same unwrapping order as handleException minus its InvocationTargetException case:
			// the cause is checked first, then the exception itself, and anything else is wrapped.
			Throwable cause = e.getCause();
			
			if (cause instanceof EngineRuntimeException)
			{
				throw (EngineRuntimeException)cause;
			}
			else if (e instanceof EngineRuntimeException)
			{
				throw (EngineRuntimeException)e;
			}
			else{
				throw new EngineRuntimeException(e, ExceptionCode.E_UNEXPECTED_EXCEPTION, null);
			}
		}
		return ret;
	}

	/*
	 * @see com.fentanix.apiimpl.util.J2EEUtil#getTransactionStatus(javax.naming.Context)
	 */
	public int getTransactionStatus(Context cntx) {
		TransactionManager tm = getTransactionManager(cntx);
		int retStatus = Status.STATUS_NO_TRANSACTION;
		// Guards against the factory method itself returning null. In that case the status
		// reported is no transaction.
		if (tm == null){
			return retStatus;
		}
		
		try {
			retStatus = tm.getStatus();
		}
		catch (Throwable e) {
			Throwable cause = e.getCause();
			
			if (cause instanceof EngineRuntimeException)
			{
				throw (EngineRuntimeException)cause;
			}
			else if (e instanceof EngineRuntimeException)
			{
				throw (EngineRuntimeException)e;
			}
			else
			{
				throw new EngineRuntimeException(e, ExceptionCode.E_UNEXPECTED_EXCEPTION, null);
			}
		}
		return retStatus;
	}
	
	/**
	 * Obtain a transaction manager
	 * @param cntx A context to use for the JNDI lookup (if needed)
	 * @return A handle to the TransactionManager
	 */
	public synchronized TransactionManager getTransactionManager(Context cntx)
	{
		// The Context argument is not used. The manager comes from the static
		// getTransactionManager of the factory class chosen by TransactionManagerFactorySelector,
		// whose first use here triggers its class probing.
		try {
			// ask the WebSphere TransactionManagerFactory found for this release
            Class cl = TransactionManagerFactorySelector.tmfClass;
            Method method = cl.getMethod("getTransactionManager", (Class[])null);
            Object tm = method.invoke(null, (Object[])null);
            
            return (TransactionManager) tm;
		}
		catch (Throwable e) {
			// errors here seems really not good
			handleException(e);
			
		}
		return null;
	}
	
	/*
	 * @see com.fentanix.apiimpl.util.J2EEUtil#getRemoteEnginePath()
	 */
	public String getRemoteEnginePath() {
        // The result comes from ConfigValueLookup for the key "RemoteEnginePath", with the JNDI
        // path built from ejb_jndi_prefix passed as its default. The other configurable paths
        // below follow the same pattern with their own keys.
        return ConfigValueLookup.getValue("RemoteEnginePath", ejb_jndi_prefix+"Engine"+
                "!com.fentanix.apiimpl.transport.ejbstubs.EngineHome");
	}

	/*
	 * @see com.fentanix.apiimpl.util.J2EEUtil#getLocalEnginePath()
	 */
	public String getLocalEnginePath() {
        return ConfigValueLookup.getValue("LocalEnginePath", ejb_jndi_prefix+"Engine"+
                "!com.fentanix.apiimpl.transport.ejbstubs.EngineLocalHome");
	}

	/*
	 * @see com.fentanix.apiimpl.util.J2EEUtil#getLocalEngineCorePath()
	 */
	public String getLocalEngineCorePath() {
		// Not passed through ConfigValueLookup, so this path is always prefix plus bean and
		// interface. The same holds for the other *CorePath methods.
		return ejb_jndi_prefix+"EngineCore"+
		"!com.fentanix.engine.ejb.EngineCoreLocalHome";
	}

	/*
	 * @see com.fentanix.apiimpl.util.J2EEUtil#getRemoteEngineContentPath()
	 */
	public String getRemoteEngineContentPath() {
        return ConfigValueLookup.getValue("RemoteContentPath", ejb_jndi_prefix+"EngineContent"+
                "!com.fentanix.apiimpl.transport.ejbstubs.EngineContentHome");
	}
	
	/*
	 * @see com.fentanix.apiimpl.util.J2EEUtil#getRemoteEngineContentAffinityPath()
	 */
	public String getRemoteEngineContentAffinityPath() {
        // Uses the same key and default as getRemoteEngineContentPath, so both methods return the
        // same value.
        return ConfigValueLookup.getValue("RemoteContentPath", ejb_jndi_prefix+"EngineContent"+
                "!com.fentanix.apiimpl.transport.ejbstubs.EngineContentHome");
	}
	

	/*
	 * @see com.fentanix.apiimpl.util.J2EEUtil#getLocalEngineContentPath()
	 */
	public String getLocalEngineContentPath() {
		return ConfigValueLookup.getValue("LocalContentPath", ejb_jndi_prefix+"EngineContent"+
				"!com.fentanix.apiimpl.transport.ejbstubs.EngineContentLocalHome");
	}

	/*
	 * @see com.fentanix.apiimpl.util.J2EEUtil#getLocalEngineContentCorePath()
	 */
	public String getLocalEngineContentCorePath() {
        return ejb_jndi_prefix+"EngineContentCore"+
        "!com.fentanix.engine.ejb.EngineContentCoreLocalHome";
	}

	/*
	 * @see com.fentanix.apiimpl.util.J2EEUtil#getLocalEngineCommPath()
	 */
	public String getLocalEngineCommPath() {
        return ConfigValueLookup.getValue("LocalCommPath", ejb_jndi_prefix+"EngineComm"+
                "!com.fentanix.apiimpl.transport.ejbstubs.EngineCommLocalHome");
	}

	/*
	 * @see com.fentanix.apiimpl.util.J2EEUtil#getLocalEngineCommCorePath()
	 */
	public String getLocalEngineCommCorePath() {
        return ejb_jndi_prefix+"EngineCommCore"+
        "!com.fentanix.engine.ejb.EngineCommCoreLocalHome";
	}


	/**
	 * Filled only by the doAs static block. doAsClass, doAsMethod, getSubjectMethod and
	 * getRunAsSubjectMethod are non-null whenever the class initialized, because a failure there
	 * aborts initialization. getAccessTokenMethod and getSSOCookieMethod may remain null.
	 */
	private static Class doAsClass;
	private static Method getSubjectMethod;
	private static Method getRunAsSubjectMethod;
	private static Method getAccessTokenMethod;
	private static Method getSSOCookieMethod;
	private static Method doAsMethod;
	
	/*
	 * (non-Javadoc)
	 * @see com.fentanix.apiimpl.util.J2EEUtil#doAs(javax.security.auth.Subject, java.security.PrivilegedExceptionAction)
	 */
	public Object doAs(Subject sub, PrivilegedExceptionAction pa)
	{
		try {
			// Delegates to the server's static WSSubject.doAs so the action runs as the given
			// subject. Exceptions thrown by the action arrive wrapped in an
			// InvocationTargetException and are unwrapped by handleException.
			return doAsMethod.invoke(null, sub, pa);
		}
		catch (Exception e) {
			handleException(e);
			return null;
		}
	}

	/*
	 * (non-Javadoc)
	 * @see com.fentanix.apiimpl.util.J2EEUtil#getAmbientSubject()
	 */
	@Override
	public Subject getAmbientSubject()
	{
		// Order of sources: the superclass's ambient subject, then the caller subject, then the
		// runAs subject. The first non-null one is returned, and null is returned only when all
		// three are null.
		Subject sub = super.getAmbientSubject();
		if(sub == null){
			//No ambient subject, so try the caller subject, then the runAs subject
			try {				
				// Reflection failures here are rethrown by handleException instead of yielding
				// null.
				sub = (Subject)getSubjectMethod.invoke(null, (Object[])null);
		
				if(sub != null && logger.isDetailTraceEnabled())
				{
					logger.traceDetail("J2EEUtilWSL.getAmbientSubject got subject from caller subject: " + sub);
				}
				else if(sub == null)
				{
					sub = (Subject)getRunAsSubjectMethod.invoke(null, (Object[])null);
		
					if(sub != null && logger.isDetailTraceEnabled())
					{
						logger.traceDetail("J2EEUtilWSL.getAmbientSubject got subject from runAs subject: " + sub);
					}
		
				}
		
				if((sub==null) && logger.isDetailTraceEnabled())
					logger.traceDetail("J2EEUtilWSL.getAmbientSubject unable to get subject");	
				}
			catch (Exception e) {
				handleException(e);
			}
		}
		return sub;
	}
	
	
	/* (non-Javadoc)
	 * @see com.fentanix.apiimpl.util.J2EEUtil#getJaasContextFile()
	 */
	public String getJaasContextFile() {
		// Names the JAAS configuration file for this platform as a fixed value.
		return "jaas.conf.Liberty";
	}
	

	/**
	 * The web module may defer ORB initialization until after a successful
	 * preauthentication. By exposing this method, any code that does preauth
	 * can ensure that the ORB is initialized before the call to 
	 * globalLogin.
	 */
	public void initializeORB() {
		initializeORBInternal();
	}
	
	/**
	 * Static so the class initializer can call it before any instance exists. Every exception is
	 * swallowed, because the lookup of the empty name is done only for its side effect of getting
	 * the context set up, not for its result.
	 */
	private static void initializeORBInternal() {
		//finish any initialization
		try {
			//Although obtaining the initial context isn't strictly required
			//in order to properly initialize the ORB property settings, trying
			//to create one gives us a convenient opportunity to initialize the
			//ORB property settings
			J2EEUtil.getInstance();
			// Passes null parameters, so the context is built from whatever defaults
			// getInitialContextWithParameters applies.
			Context cntx = J2EEUtil.getInitialContextWithParameters(null);
			cntx.lookup( "");	
		}
		catch (Exception e) {
			// eat the exceptions here... just done to cause the
			// ORB settings to get initialized.
		}
	}

	
	
	
	// Get alias credentials
	public 	PasswordAuthentication getJ2CAliasCredentials(String aliasName) {
		PasswordAuthentication aliasDetails = null;
			
			if (logger.isDetailTraceEnabled())
				logger.traceDetail("seeking J2C alias details for '" + aliasName + "'");
		
		return aliasDetails;
	}

    /* (non-Javadoc)
     * @see com.fentanix.apiimpl.util.J2EEUtil#getLTPATokenFromSubject()
     */
    public String getLTPATokenFromSubject()
    {
    	 // Tries the runAs subject's WSCredential token first and falls back to its
    	 // SingleSignonToken named LtpaToken. Both are returned Base64-encoded, and null means
    	 // neither source had one.
    	 String ltpaToken = getSecurityToken();
    	 
    	 if (logger.isDetailTraceEnabled())
             logger.traceDetail("from getSecurityToken ltpaToken=" + (ltpaToken == null ? "null" : "<present>"));    	 

    	 if(ltpaToken == null)
    	 {
    		ltpaToken =  getSSOLTPAToken();
    		
    		if (logger.isDetailTraceEnabled())
                logger.traceDetail("from getSSOLTPA2Token ltpaToken="+(ltpaToken == null ? "null" : "<present>"));
    	 }

    	
        return ltpaToken;
    }
    
    
    public String getOIDCTokenFromSubject()
    {
    	Subject subject = null;
		try {
			// The runAs subject is preferred. getAmbientSubject only runs when it is null, and
			// that method again tries the caller and runAs subjects.
			subject = (Subject) getRunAsSubjectMethod.invoke(null, (Object[]) null);
			if (subject == null) {
				subject = getAmbientSubject();
			}
			if (subject == null) {
				if (logger.isDetailTraceEnabled()) {
					logger.traceDetail("getOIDCTokenFromSubject: Unable to get subject");
				}
				return null;
			}
		} catch (Exception e) {
			if (logger.isDetailTraceEnabled()) {
				logger.traceDetail("getOIDCTokenFromSubject: Unable to get subject. " + e);
			}
			return null;
		}

		// The ID token is looked up under the key "id_token" in the subject's private Hashtable
		// credentials.
		String ssoToken =getJWTTokenFromSubject(subject, "id_token");
		
		if (logger.isDetailTraceEnabled()) {
			logger.traceDetail("getOIDCTokenFromSubject ssoToken is=" + (ssoToken == null ? "null" : "<present>"));
		}
		return ssoToken;
    }
    
    public String getOAuthTokenFromSubject()
    {
    	// try the PropagationHelper first
    	if (getAccessTokenMethod != null) {
			try {
				String accessToken = (String) getAccessTokenMethod.invoke(null, (Object[]) null);
		    	
		    	if (accessToken != null) {
		    		if (logger.isDetailTraceEnabled())
		    			logger.traceDetail("getOAuthTokenFromSubject using PropagationHelper ssoToken is=<present>");
					return accessToken;
		    	}
			} catch (Exception e) {
				// oh well - try next thing
				if (logger.isDetailTraceEnabled())
					logger.traceDetail("getOAuthTokenFromSubject unable to use PropagtionHelper to get accessToken" + e);
			}
		}
    	
    	// fall back to the subject's private credentials
    	Subject subject = null;
    	try {
    		subject = (Subject)getRunAsSubjectMethod.invoke(null, (Object[])null);
        	if (subject == null) {
    			subject = getAmbientSubject();	
        	}
        	if (subject == null){
        		if(logger.isDetailTraceEnabled())
    				logger.traceDetail("getOAuthTokenFromSubject: Unable to get subject");   			
    			return null;
        	}
    	}catch(Exception e){
    		if(logger.isDetailTraceEnabled())
    			logger.traceDetail("getOAuthTokenFromSubject: Unable to get subject. "+e);
    		return null;
    	} 	
	
    	// Falls back to the "access_token" entry of the subject's private Hashtable credentials,
    	// found the same way as the OIDC token.
    	String ssoToken = getJWTTokenFromSubject(subject, "access_token");
	
    	if(logger.isDetailTraceEnabled())
    		logger.traceDetail("getOAuthTokenFromSubject ssoToken is="+(ssoToken == null ? "null" : "<present>"));
    	return ssoToken;
    }
    
    
    public static SingleSignonToken getSSOTokenFromSubject( final Subject subject )
    {
    	if(subject == null)
    		return null;
    	// Reading private credentials runs inside doPrivileged so the lookup uses this class's
    	// permissions, not those of its callers.
    	return   AccessController.doPrivileged(new PrivilegedAction<SingleSignonToken>(){
            public SingleSignonToken run()
            {
            	//get the sso token      		
            	Set<SingleSignonToken> ssoTokens = subject.getPrivateCredentials(SingleSignonToken.class);
            	
           		// Returns the first token whose name equals "LtpaToken" exactly, case included.
           		// Other token names are only traced, and null means no match.
           		for(SingleSignonToken ssoToken : ssoTokens){
           			if(logger.isDetailTraceEnabled())
               			logger.traceDetail("getSSOTokenFromSubject sso Token Name  is="+ssoToken.getName());
               		if(ssoToken.getName().equals("LtpaToken")){
               			if(logger.isDetailTraceEnabled())
               				logger.traceDetail("getSSOTokenFromSubject sso Token  is="+ssoToken);
           				return ssoToken;
           			}
           		}
           		return null;
            }
        });
    }
    
    /**
     * Scans every private Hashtable credential and returns the first non-null value stored under
     * tokenName. If no table holds that key, or the subject has none, the result is null.
     */
    public static String getJWTTokenFromSubject( final Subject subject, final String tokenName )
    {
    	if(subject == null)
    		return null;
    	return   AccessController.doPrivileged(new PrivilegedAction<String>(){
            public String run()
            {
            	//JWTTokens are stored in the private credentials of the subject as a Hashtable
            	// keyed by the token name
           		String ssoToken = null;
           		Hashtable ht;
        		Set<Hashtable> privateHTs = subject.getPrivateCredentials(Hashtable.class);
        		
        		if (privateHTs != null && privateHTs.size() > 0)
        		{
        			logger.traceDetail("getJWTTokenFromSubject: Looking for jwt token: " + tokenName + " in " + privateHTs.size() + " private hashtable credential(s).");   			
        			Iterator iter = privateHTs.iterator();
           			while (iter.hasNext())
           			{
           				ht = (Hashtable) iter.next();
           				ssoToken = (String)ht.get(tokenName);
           				if(ssoToken != null){
           					break;
           				}
           			}
           		}
                return ssoToken;
            }
        });
    }
    
    /** 
     * Returns the credential token of the runAs subject, Base64 encoded.
     */
    private String getSecurityToken() {
		byte[] token = null;

		try {

			// Get the Websphere security subject
			Subject security_subject = null;
			try {
				// A reflection failure is rethrown through handleException. Because
				// handleException throws an EngineRuntimeException, the outer catch rethrows it
				// unchanged, since its first test matches.
				security_subject = (Subject)getRunAsSubjectMethod.invoke(null, (Object[])null);
			} catch (Exception e) {
				handleException(e);
			}
			if (security_subject == null) return null;
			// Get the WebSphere security credential
			Set security_credentials = security_subject.getPublicCredentials(WSCredential.class);
			// Only the first WSCredential is used. An empty credential set makes next() throw,
			// which the outer catch converts into an EngineRuntimeException.
			WSCredential security_credential = (WSCredential)security_credentials.iterator().next();
			String user = security_credential.getSecurityName();
			// An unauthenticated user yields null, and the match on "UNAUTHENTICATED" ignores
			// case.
			if (user.equalsIgnoreCase("UNAUTHENTICATED")) {
				if (logger.isDetailTraceEnabled())
					logger.traceDetail("getSecurityToken User is=" + user);
				return null;
			} else {
				token = security_credential.getCredentialToken();
				if (logger.isDetailTraceEnabled()) {
					if (token == null)
						logger.traceDetail("getSecurityToken Credential Token is=" + (Object)null);
					else
						logger.traceDetail("getSecurityToken Credential Token is=" + token);
				}
			}
			
			if (token == null) return null;

			// The raw credential bytes are Base64-encoded so the token can travel as a String.
			String ltpaToken = B64.encodeToString(token);
			if (logger.isDetailTraceEnabled())
				logger.traceDetail("getSecurityToken LTPAToken is=" + (ltpaToken == null ? "null" : "<present>"));
			return ltpaToken;
		} 
		catch (Exception e) {
			handleException(e);
		}

		return null;
		
	}    
    
    
    public String getRealmFromSubject()
    {
    	// Every failure, including the EngineRuntimeException that handleException throws for a
    	// reflection error, reaches the outer catch and ends in a warning and a null realm.
    	try {
	    	 Subject security_subject = null;
	    	 try {
	     		security_subject = (Subject)getRunAsSubjectMethod.invoke(null, (Object[])null);
			 } catch (Exception e) {
				 handleException(e);
			 }
	         if (security_subject == null) 
	         {
	      	   // Falls back to getAmbientSubject when there is no runAs subject, so the caller
	      	   // subject can supply the realm.
	      	   security_subject  = getAmbientSubject();	
	         }
	         String realm = null;
			 if (security_subject != null)
			 {
				// Get the WebSphere security realm
				Set security_credentials = security_subject.getPublicCredentials(WSCredential.class);
				
				
				Iterator iter = security_credentials.iterator();
				// Only the first public WSCredential is examined. With none, realm stays null.
				if ( iter.hasNext() ) {
				  Object cred = iter.next();				   
					if (cred instanceof WSCredential) {
						WSCredential security_credential = (WSCredential)cred;
						realm = security_credential.getRealmName();
					}
			}
			}
 	         
	        if (logger.isDetailTraceEnabled())
	        	logger.traceDetail("J2EEUtilWSL.getRealmFromSubject: " + realm);
 	                   	         
	         return realm;
		} catch (Exception e) {
			//If we are unable to obtain the Realm we should not prevent the
			//login from being successful
			logger.warn("J2EEUtilWSL.getRealmFromSubject: Unable to get Realm from subject: " + e);
		}
		   
	    return null;
    }

    
    public String getSSOCookieName(){
	    // start with default
	    String cookieName = "ltpaToken2";
	    boolean cookieNameFromSecurityHelper = false;
	    //try getting the cookie from the SecurityHelper
	    if (getSSOCookieMethod != null){
    		try{
    			Cookie cookie = (Cookie)getSSOCookieMethod.invoke(null, (Object[])null);
    			if (cookie != null){
    				// Only the cookie's name is used; its value is ignored.
    				cookieName = cookie.getName();
    				cookieNameFromSecurityHelper = true;
        	    	if (logger.isDetailTraceEnabled()) {
        	    		logger.traceDetail("J2EEUtilWSL.getSSOCookieName: " + cookieName);
        	    	}
    			}
    			
    		}catch (Exception e){
		        if (logger.isDetailTraceEnabled()){
		            logger.traceDetail("J2EEUtilWSL.getSSOCookieName: Unable to get SSO cookie name from WebSecurityHelper.  " + e);
		        }

		    }
	    }
	    
	    
		if (logger.isDetailTraceEnabled()) {
			if (cookieNameFromSecurityHelper){
				logger.traceDetail("J2EEUtilWSL.getSSOCookieName: Using cookie name from WebSecurityHelper: " + cookieName);
			}else{
				logger.traceDetail("J2EEUtilWSL.getSSOCookieName.  Using default cookie name: " + cookieName);
			}
		}	    	
	    
        return cookieName;
    }
    
    
    // Get SSO LTPA Token
	private String getSSOLTPAToken()
	{
        Subject subject = null;
	 	try {
			// A reflection failure throws through handleException, but a null runAs subject does
			// not. getSSOTokenFromSubject returns null for it, so this method returns null.
			subject = (Subject)getRunAsSubjectMethod.invoke(null, (Object[])null);
		} catch (Exception e) {
			handleException(e);	
		} 
    	
    	SingleSignonToken ssoToken = getSSOTokenFromSubject(subject);
    	if (logger.isDetailTraceEnabled())
                logger.traceDetail("getSSOLTPAToken ssoToken is="+ssoToken);
    	
    	String ssoTokenStr = null;
    	if (ssoToken != null){
    		byte[] ssoTokenBytes = ssoToken.getBytes();
			// The token's bytes are Base64-encoded in the same way as the credential token in
			// getSecurityToken.
			ssoTokenStr = B64.encodeToString(ssoTokenBytes);
    	}
        if (logger.isDetailTraceEnabled())
                logger.traceDetail("getSSOLTPAToken ssoTokenStr is="+(ssoTokenStr == null ? "null" : "<present>"));
        
        return ssoTokenStr;
        
	}
 
   /*
	 * Obtain the locally-stored J2C alias details, if any. If the alias is not
	 * found or if the details are not suitable to provide a
	 * PasswordAuthentication instance, <code>null</code> is silently returned.
	 * 
	 */
	private static final PasswordAuthentication getJ2CAliasCredentialsInternal(String aliasName) throws IllegalAccessException, InvocationTargetException, LoginException {
		Map map = new HashMap();
		
		// The mapping login module reads the alias name from this map
		map.put(MAPPING_ALIAS_KEY, aliasName);

		CallbackHandler callbackHandler = getMappingCallbackHandler(map);

		LoginContext lc = new LoginContext(WAS_MAPPING_JAAS_STANZA, callbackHandler);
		lc.login();
		Subject subject = lc.getSubject();

		Set creds = subject.getPrivateCredentials();
		PasswordCredential result = (PasswordCredential)creds.iterator().next();

		PasswordAuthentication aliasDetails;
		if (null == result) {
			if (logger.isDetailTraceEnabled()) 
				logger.traceDetail("No alias details available for '" + aliasName + "', null PasswordCredential mapped");
			aliasDetails = null;
		}
		else {
			String userName = result.getUserName();
			if ((null == userName)
				|| (0 == userName.length())) {
				if (logger.isDetailTraceEnabled())
					logger.traceDetail("No alias details available for '" + aliasName + "', null or empty user name mapped");
				aliasDetails = null;
			}
			else {
				aliasDetails = new PasswordAuthentication(result.getUserName(), result.getPassword());
			}
			
			char[] password = result.getPassword();
			if (logger.isDetailTraceEnabled()) {
				if (null == password)
					logger.traceDetail("Alias details available for '" + aliasName + "', user '" + userName + "', null password");
				else if (0 == password.length)
					logger.traceDetail("Alias details available for '" + aliasName + "', user '" + userName + "', empty password");
				else
					logger.traceDetail("Alias details available for '" + aliasName + "', user '" + userName + "', with a password");	
			}
		}
		return aliasDetails;
	}
    //Obtain and initialize the JAAS callback handler for alias lookups
	 private static final CallbackHandler getMappingCallbackHandler(Map map)
		throws IllegalArgumentException, IllegalAccessException, InvocationTargetException {			
		
		Object factory = j2caFactoryGetInstanceMethod.invoke(null, (Object[])null); 

		Object[] args = { map, null };
		CallbackHandler cbh = (CallbackHandler) j2caGetCallbackHandlerMethod.invoke(factory, args);

		return cbh;
		
	}
	 private static Method j2caFactoryGetInstanceMethod;
	 private static Method j2caGetCallbackHandlerMethod;
	 private static String MAPPING_ALIAS_KEY;


     // Logger tracing configuration is queried reflectively against the WLP trace
     // component; it also tells whether a certain logging level is currently
     // enabled for the WLP java.util.logging.Logger of interest.
    public boolean isLoggerControlEnabledForName(String name) {
        // Registers the name with the server trace API and asks the returned trace component
        // whether debug is on. If reflection was not set up, or the call fails, this reports true,
        // so tracing is never suppressed because of reflection trouble.
        if (TR_REG_METHOD != null && TC_ISDEBUG_METHOD != null) {
        	// Tr.register(name, BaseLogger.class, null);
        	Object[] regMethodArgs = new Object[] {name, BaseLogger.class, null};
        	//Call this Logger's isDebugEnabled method and Logger
        	try {
            	Object traceComponent = TR_REG_METHOD.invoke(null, regMethodArgs);
            	Object isEnabled = TC_ISDEBUG_METHOD.invoke(traceComponent, (Object[])null);

            	return ((Boolean) isEnabled).booleanValue();
        	} catch(Exception e) {
        		// The flag makes the failure print only the first time, so repeated checks do not
        		// flood standard output.
        		if (!alreadySaidForName) {
        			// say something once, then leave it alone
        			System.out.println("P8CE logger WLP reflection problem (forName): " + e);
        			alreadySaidForName = true;
        		}
        	}
        }
        return true;
    }
    private static boolean alreadySaidForName = false;
    
    public boolean isLoggerControlEnabledForLevel(String name, Level level) {
        // Same registration as isLoggerControlEnabledForName, but asks the trace component's JDK
        // Logger whether the given level is loggable. It also falls back to true when reflection
        // is missing or fails.
        if (TR_REG_METHOD != null && TC_GETLOGGER_METHOD != null) {
            	Object[] regMethodArgs = new Object[] {name, BaseLogger.class, null};
            	try {
	            	Object traceComponent = TR_REG_METHOD.invoke(null, regMethodArgs);
	            	//Call this Logger's getLogger method and query the return
	            	Logger jdkLogger = (Logger)TC_GETLOGGER_METHOD.invoke(traceComponent, (Object[])null);
	            	
	            	boolean isEnabled = jdkLogger.isLoggable(level);
	                
	            	return isEnabled;
            	} catch (Exception e) {
            		if (!alreadySaidForLevel) {
	            		// say something once, then leave it alone
	            		System.out.println("P8CE logger WLP reflection problem (forLevel): " + e);
	            		alreadySaidForLevel = true;
            		}
            	}
        	
        }
        return true;
    }
    private static boolean alreadySaidForLevel = false;


}
