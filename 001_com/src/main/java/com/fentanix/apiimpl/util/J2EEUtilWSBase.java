package com.fentanix.apiimpl.util;

import com.fentanix.api.exception.EngineRuntimeException;
import com.fentanix.api.exception.ExceptionCode;
import com.fentanix.apiimpl.authentication.util.B64;
import com.ibm.websphere.security.cred.WSCredential;
import com.ibm.wsspi.security.token.SingleSignonToken;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.security.AccessController;
import java.security.Principal;
import java.security.PrivilegedAction;
import java.security.PrivilegedExceptionAction;
import java.text.MessageFormat;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Set;

import javax.security.auth.Subject;
import javax.servlet.http.Cookie;

/**
 * This class is the base class for WebSphere-based Application Server utilities
 * that provide implementations for the <code>J2EEUtil</code> class for
 * various WebSphere Application Server versions. Routines that are common to
 * all wrappers are implemented here.
 * 
 */
public class J2EEUtilWSBase extends J2EEUtil
{
    /**
     * Shared by every WebSphere subclass; trace output goes through the API subsystem logger.
     */
    private static final BaseLogger logger = BaseLogger.getBaseLogger(J2EEUtilWSBase.class, SubSystem.API);
    
    /**
     * Read once at class load. When true, getSecurityToken skips the SSO cookie and always uses
     * the WSCredential token of the run-as subject.
     */
    private static boolean enableLegacyLTPA =
        ConfigValueLookup.getValueAsBoolean("com.fentanix.authentication.enableLegacyLtpa", false);

    /**
     * Read once at class load. When false, the current-token lookups never fall back to the
     * subject or cookie on the current thread and only use the subject passed in.
     */
    private static boolean allowAuthTokenFromAmbientSubject =
        ConfigValueLookup.getValueAsBoolean("com.fentanix.authentication.allowAuthTokenFromAmbientSubject", false);

	
	// WebSphere-related classes
    protected static Class<?> doAsClass;
	
	// WebSphere-related reflection methods for class to wrap
	protected static Method doAsMethod;
	/**
	 * These reflective handles are static and filled in by the version-specific subclass; every
	 * call through them passes null as the target, so they must refer to static methods.
	 */
	protected static Method getSubjectMethod;
	protected static Method getRunAsSubjectMethod;
	protected static Method getAccessTokenMethod;
	/**
	 * May stay null when the server offers no SSO cookie helper; getSecurityToken and
	 * getSSOCookieName check for that, getSecurityTokenFromCookie does not and falls into its
	 * catch instead.
	 */
	protected static Method getSSOCookieMethod;
    /**
     * Null means no OIDC id token helper is present; the OIDC paths then skip the helper and
     * search the subject's private hashtables.
     */
    protected static Method getIdTokenMethod;
    
    protected static String MAPPING_ALIAS_KEY;

    // WebSphere JCA-related classes
	protected static Method j2caFactoryGetInstanceMethod;
	protected static Method j2caGetCallbackHandlerMethod;
    
    /**
     * Never returns normally: it always throws, preferring an EngineRuntimeException found in the
     * chain over wrapping. Callers still write a return after it only to satisfy the compiler.
     */
    protected static void handleException(Throwable t){
        Throwable torig=t;
        Throwable t1=t.getCause();
        
        // Reflection wraps a thrown EngineRuntimeException in InvocationTargetException, so the
        // cause is checked first to rethrow it unchanged.
        if(t1 != null && t1 instanceof EngineRuntimeException) {
            throw (EngineRuntimeException) t1;
        }
        if(torig instanceof EngineRuntimeException) {
            throw (EngineRuntimeException) torig;
        }
        // Covers an EngineRuntimeException two levels down, e.g. InvocationTargetException
        // wrapping a RuntimeException that wraps the engine exception.
        if(torig instanceof InvocationTargetException && t1 instanceof RuntimeException){
            Throwable t2=t1.getCause();
            if(t2 instanceof EngineRuntimeException){
                throw (EngineRuntimeException) t2;
            }
	    } 
        
        // Anything else is wrapped as an unexpected exception, keeping the original as the cause.
        throw new EngineRuntimeException(t, ExceptionCode.E_UNEXPECTED_EXCEPTION, null);
    }
       
	/**
	 * Runs the action as the given subject through the server's doAs. Failures never come back as
	 * checked exceptions; they surface as EngineRuntimeException through handleException.
	 */
	public Object doAs(Subject sub, PrivilegedExceptionAction pa)
	{
		try {
			return doAsMethod.invoke(null, sub, pa);
		} catch (Exception e) {
            handleException(e);
			// Reached only by the compiler; handleException always throws.
			return null;
		}
	}
	
	/**
	 * Get the subject to use as the ambient subject.  
	 * 
	 * @see com.fentanix.apiimpl.util.J2EEUtil#getAmbientSubject()
	 */
	protected Subject getCurrentAmbientSubject() 
	{
	    // A subject already found by the base class wins; the server is asked only when that is
	    // null.
	    Subject sub=super.getAmbientSubject();
	    
	    if(sub==null) {
                /*
                 * Order of precedence:
                 * 1) Caller's run as subject.
                 * 2) Caller's subject.
                 */
                try {
                    // Check if caller has put subject on thread using run as
                    sub = (Subject) getRunAsSubjectMethod.invoke(null);
                    // The principal lookup is only done when detail tracing is on, so the normal
                    // path costs nothing extra.
                    if (sub != null && logger.isDetailTraceEnabled()) {
                        if (sub.getPrincipals() != null && !sub.getPrincipals().isEmpty()) {
                            // Only the first principal is traced; with several principals the
                            // set's iteration order decides which one appears.
                            Object[] principals = sub.getPrincipals().toArray();
                            trace("getCurrentAmbientSubject", "got subject from runAs subject: {0}",
                                ((Principal) principals[0]));
                        } else {
                            trace("getCurrentAmbientSubject", "got subject from runAs subject: {0}", sub);
                        }
                    } else if (sub == null) {
                        // Get caller's subject if we got nothing from run as
                        sub = (Subject) getSubjectMethod.invoke(null);
                        if (sub != null && logger.isDetailTraceEnabled()) {
                            if (sub.getPrincipals() != null && !sub.getPrincipals().isEmpty()) {
                                Object[] principals = sub.getPrincipals().toArray();
                                trace("getCurrentAmbientSubject", "got subject from caller subject: {0}",
                                    ((Principal) principals[0]));
                            } else {
                                trace("getCurrentAmbientSubject", "got subject from caller subject: {0}", sub);
                            }
                        }
                    }
                    
                    // This trace is not guarded by isDetailTraceEnabled, unlike the matching check
                    // in getLegacyAmbientSubject.
                    if(sub==null) {
                        trace("getCurrentAmbientSubject", "Unable to get subject");
                    }
                    
                } catch (Exception e) {
                    // Reflection failures are rethrown, not treated as "no subject".
                    handleException(e);
                }
	    }
	    
		return sub;
	}
	
	/**
	 * Get the subject to use as the ambient subject.  For WebSphere, this is
	 * the caller's subject, or else the run-as subject on the current thread.
	 * 
	 * @see com.fentanix.apiimpl.util.J2EEUtil#getAmbientSubject()
	 */
	protected Subject getLegacyAmbientSubject() 
	{
		// The legacy order is the reverse of getCurrentAmbientSubject: caller subject first, then
		// run-as subject.
		Subject sub=super.getAmbientSubject();
		
		if(sub==null)
		{
			try {
				
				// Give precedence to the caller's subject
				
				// Get caller's subject
				sub = (Subject) getSubjectMethod.invoke(null);
				if( sub != null && logger.isDetailTraceEnabled( ) )
				{
					trace("getLegacyAmbientSubject", "got subject from caller subject: {0}", sub);
				}
				else if( sub == null )
				{
					// Get subject from thread if we got nothing from caller subject
					sub = (Subject) getRunAsSubjectMethod.invoke(null);
					if( sub != null && logger.isDetailTraceEnabled( ) )
					{
						trace("getLegacyAmbientSubject", "got subject from runAs subject: {0}", sub);
					}
				}

				if(sub == null && logger.isDetailTraceEnabled( ) )
				{
					trace("getLegacyAmbientSubject", "Unable to get subject");
				}

			} catch (Exception e) {
                handleException(e);
			}
		}
		
		return sub;
	}


	/**
	 * Get the current LTPA token value from the passed in subject.  Returns null
	 * if the subject doesn't contain an LTPA token.
	 * 
	 * @see com.fentanix.apiimpl.util.J2EEUtil#getCurrentLTPATokenFromSubject(Subject)
	 */
	protected String getCurrentLTPATokenFromSubject(final Subject sub)
	{
		// Several sources are tried in a fixed order and the first non-null token wins: cookie as
		// the passed subject, WSCredential of the passed subject, ambient cookie, SSO token of the
		// passed subject, then the run-as SSO token. The two ambient steps run only when
		// allowAuthTokenFromAmbientSubject is set.
		String ltpaToken=null;
		
        try
        {
            // The cookie is read inside doAs so that it reflects the passed subject rather than
            // whatever is on the thread.
            ltpaToken=(String)doAs(
                sub,
                new PrivilegedExceptionAction<String>()
                {
                    public String run()
                        throws Exception
                    {
                        return getSecurityTokenFromCookie();
                    }
                });
        } catch (Exception e)
        {
            // We're ok with failures getting LTPA token from cookie
            trace("getCurrentLTPATokenFromSubject", "Got exception trying to get LTPA token from Cookie using passed-in Subject.  {0}", e);
            // A failed cookie lookup is not fatal; the remaining sources are still tried.
            ltpaToken=null;
        }

        if(ltpaToken!=null)
        {
            trace("getCurrentLTPATokenFromSubject", "Got LTPA token from Cookie using passed-in Subject.");
            
            // Only for diagnostics: the ambient cookie is read again to show whether it matches
            // the one found under the passed subject. The result is not used otherwise.
            if (logger.isDetailTraceEnabled()) 
            {
                String ambientLtpaToken=getSecurityTokenFromCookie();
                
                if(ltpaToken.equals(ambientLtpaToken))
                    trace("getCurrentLTPATokenFromSubject", "LTPA from passed-in Subject cookie same as from ambient subject");
                else
                    trace("getCurrentLTPATokenFromSubject", "LTPA from passed-in Subject cookie is different than from ambient subject: {0}", redact(ambientLtpaToken));
            }
        }
        else if((ltpaToken=getSecurityTokenFromSubject(sub))!=null)
        {
            trace("getCurrentLTPATokenFromSubject", "Got LTPA token from passed-in Subject.");
        }
        else if(allowAuthTokenFromAmbientSubject && (ltpaToken=getSecurityTokenFromCookie())!=null)
        {
            trace("getCurrentLTPATokenFromSubject", "Got LTPA token from Cookie using Subject on current thread.");
        }
        else if((ltpaToken = getSSOLTPATokenFromSubject(sub))!=null)
        {
            trace("getCurrentLTPATokenFromSubject", "Got LTPA token w/in doAs using the passed in subject.");
        }
        else if(allowAuthTokenFromAmbientSubject && (ltpaToken = getSSOLTPAToken())!=null)
        {
            trace("getCurrentLTPATokenFromSubject", "Got LTPA token w/in doAs using the current runAs subject.");
        }
        else
        {
            trace("getCurrentLTPATokenFromSubject", "Unable to get LTPA token from subject");
        }
        
		return ltpaToken;
	}
	
	/**
	 * Get the current LTPA token value.  Returns null if the subject doesn't 
	 * contain an LTPA token.
	 * 
	 * @see com.fentanix.apiimpl.util.J2EEUtil#getLegacyLTPATokenFromSubject()
	 */
	protected String getLegacyLTPATokenFromSubject()
	{

		// The legacy order is SSO cookie or WSCredential token first, then the run-as subject's
		// SingleSignonToken.
		String ltpaToken=getSecurityToken();
		trace("getLegacyLTPATokenFromSubject","From getSecurityToken, got ltpaToken={0}",redact(ltpaToken));
		
		if(ltpaToken==null) {
			ltpaToken = getSSOLTPAToken();
			trace("getLegacyLTPATokenFromSubject","From getSSOLTPAToken, got ltpaToken={0}",redact(ltpaToken));
        }

		return ltpaToken;
	}	
	
	/**
	 * Returns the Base64 text of the subject's LtpaToken SingleSignonToken, or null when the
	 * subject has none.
	 */
	private String getSSOLTPATokenFromSubject(Subject sub)
	{
		String ltpaToken = null;
		SingleSignonToken ssoToken = getSSOTokenFromSubject(sub);
		trace("getSSOLTPATokenFromSubject", "Got ssoToken: {0}", redact(ssoToken));
		if(ssoToken != null) {
			byte[] ssoTokenBytes = ssoToken.getBytes();
			ltpaToken = B64.encodeToString(ssoTokenBytes);
		}
		return ltpaToken;
	}
	
	/**
	 * Reading private credentials needs a permission check, so it runs in doPrivileged. Returns
	 * the first token named exactly "LtpaToken" (case-sensitive); other SSO tokens are skipped.
	 */
	private SingleSignonToken getSSOTokenFromSubject(final Subject subject)
	{
		if (subject == null) {
			trace("getSSOTokenFromSubject", "No subject provided.");
			return null;
		}

		return AccessController.doPrivileged(new PrivilegedAction<SingleSignonToken>()
		{
			public SingleSignonToken run()
			{
				// Get WebSphere's SingleSignonToken
				Set<SingleSignonToken> ssoTokens = subject.getPrivateCredentials(SingleSignonToken.class);
				Iterator<SingleSignonToken> ssoTokenIter = ssoTokens.iterator();
				while (ssoTokenIter.hasNext()) {
					SingleSignonToken ssoToken = ssoTokenIter.next();
					trace("getSSOTokenFromSubject", "sso Token Name is={0}", ssoToken.getName());
					if (ssoToken.getName().equals("LtpaToken")) {
						trace("getSSOTokenFromSubject", "sso Token is={0}", redact(ssoToken));
						return ssoToken;
					}
				}
				return null;
			}
		});
	}
	
	
	/**
	 * Use the SSO cookie or WSCredential to get LTPA token string 
	 * from the subject.
	 * 
	 * @return The security token
	 */
	private String getSecurityToken()
	{
	    String ltpaToken=null;
	    
	    // With legacy LTPA enabled, or no cookie helper, the cookie is never consulted.
	    if(getSSOCookieMethod!=null && !enableLegacyLTPA)
	    {
	        // Try to obtain LTPA token from SSO cookie
	        try {
	            Cookie cookie = (Cookie)getSSOCookieMethod.invoke(null);
	            
	            if( cookie != null )
	            {
	                ltpaToken=cookie.getValue();
	                
	                trace("getSecurityToken", "Got LTPA token from SSOCookie: {0}", redact(ltpaToken));
	                
	                // Return with the LTPA token we got from the cookie
	                return ltpaToken;
	            } 
	        } catch (Exception e) {
	            // A cookie failure only drops to the WSCredential path below.
	            trace("getSecurityToken", "Unable to get LTPA token from SSOCookie: {0}", e);
	        }
	    }
        
        // No LTPA token from SSO cookie; fall back to the legacy method.
	    
        trace("getSecurityToken", "Using legacy method of obtaining LTPA token.");

		byte[] token = null;
		try {
			
			// Get subject from WebSphere thread
			Subject security_subject=null;
			try
            {
                security_subject = (Subject) getRunAsSubjectMethod.invoke(null);
            }catch(Exception e)
            {
                handleException(e);
            }
			
			// No run-as subject means no token; this is a normal null, not an error.
			if(security_subject==null)
				return null;
			
			Set security_credentials=security_subject.getPublicCredentials(WSCredential.class);
			// Assumes at least one WSCredential: an empty set makes next() throw, which
			// handleException below turns into an EngineRuntimeException. Only the first
			// credential is looked at, unlike getSecurityTokenFromSubject.
			WSCredential security_credential=(WSCredential)security_credentials.iterator().next();
			String user = security_credential.getSecurityName();

			// An unauthenticated credential carries no usable token, so null is returned rather
			// than its token.
			if (user.equalsIgnoreCase("UNAUTHENTICATED")) {
                trace("getSecurityToken", "Unable to get LTPA token from unauthenticated user {0}", user);
				return null;
			}

			token = security_credential.getCredentialToken();
			
			// The array is wrapped so the varargs call treats the byte array as one parameter.
			trace("getSecurityToken", "Credential Token is={0}", new Object[] { token });
			
			if (token == null)
				return null;
			
			// The raw credential bytes are Base64-encoded so the token can be passed on as a
			// string.
			ltpaToken = B64.encodeToString(token);
			
            trace("getSecurityToken", "Got LTPA token using legacy method: {0}", redact(ltpaToken));

		} catch (Exception e) {
		    handleException(e);
		}

        return ltpaToken;
    }

    /**
     * Unlike getSecurityToken, every failure here is logged as a warning and yields null instead
     * of throwing.
     */
    private String getSecurityTokenFromSubject(Subject sub)
    {
        if (sub == null) {
            trace("getSecurityTokenFromSubject", "No subject provided.");
            return null;
        }

        byte[] token = null;

        try {
            Set<WSCredential> securityCredentials = sub.getPublicCredentials(WSCredential.class);
            Iterator<WSCredential> securityCredentialIter = securityCredentials.iterator();

            // Every WSCredential is tried; unauthenticated ones and ones with a null token are
            // skipped, and the first non-null token wins.
            if (securityCredentialIter.hasNext()) {
                // Iterate until the first non-null token is found
                while (securityCredentialIter.hasNext()) {
                    WSCredential wsCred = securityCredentialIter.next();
                    String user = wsCred.getSecurityName();

                    if (user.equalsIgnoreCase("UNAUTHENTICATED")) {
                        trace("getSecurityTokenFromSubject", "unauthenticated user is {0}", user);
                        continue;
                    }

                    token = wsCred.getCredentialToken();

                    if (token != null) {
                        trace("getSecurityTokenFromSubject", "Got credential token for {0}", user);
                        break;
                    }
                    else {
                        trace("getSecurityTokenFromSubject", "null credential token for {0}", user);
                    }
                }
            }
            else {
                trace("getSecurityTokenFromSubject", "No WSCredentails in subject.");
            }

            if (token == null) {
                trace("getSecurityTokenFromSubject", "No credential token found.");
                return null;
            }

            String ltpaToken = B64.encodeToString(token);
            trace("getSecurityTokenFromSubject", "Got LTPAToken: {0}", redact(ltpaToken));

            return ltpaToken;
        }
        catch (Exception e) {
            logger.warn("getSecurityTokenFromSubject: Unable to get security token from subject: " + e);
            return null;
        }
    }

	/**
	 * Reads the SSO cookie for whatever subject is current, so inside doAs it reflects that
	 * subject. A null helper method or any reflective failure gives null.
	 */
	private String getSecurityTokenFromCookie()
	{
		try {
			Cookie cookie = (Cookie)getSSOCookieMethod.invoke(null);
			if(cookie==null)
				return null;

			String ltpaToken = cookie.getValue();
			trace("getSecurityTokenFromCookie", "Got LTPAToken: {0}", redact(ltpaToken));
            return ltpaToken;
			
		} catch (Exception e) {
			trace("getSecurityTokenFromCookie", "Unable to get SSO cookie from WebSecurityHelper: {0}", e);
			return null;
		}
	}
	
	
	/**
	 * Use the SingleSignonToken to get LTPA token string 
	 * from the thread's run-as subject.
	 * 
	 * @return The LTPA token, or null if none was found
	 */
	private String getSSOLTPAToken()
	{   
		// Get subject from WebSphere thread
		Subject subject = null;
		try
        {
            subject = (Subject) getRunAsSubjectMethod.invoke(null);
        }catch(Exception e)
        {
            handleException(e);
        }
		
		// Obtain WebSphere's SingleSignonToken
		SingleSignonToken ssoToken = getSSOTokenFromSubject(subject);
		trace("getSSOLTPAToken", "Got SingleSignonToken.");
		
		String ssoTokenStr = null;
		if (ssoToken != null) {
			byte[] ssoTokenBytes = ssoToken.getBytes();
			ssoTokenStr = B64.encodeToString(ssoTokenBytes);
		}
		
		trace("getSSOLTPAToken", "Got LTPAToken: {0}", redact(ssoTokenStr));
		return ssoTokenStr;
	}
	
	/**
	 * Get the name of the SSO cookie that should contain the LTPA token.  If available
	 * then defer to the WebSecurityHelper class to get the name of the cookie
	 * that contains the LTPA token.  Otherwise return default "ltpaToken2" as the
	 * cookie name.
	 * 
	 * @see com.fentanix.apiimpl.util.J2EEUtil#getSSOCookieName()
	 */
	public String getSSOCookieName() {
		// Used whenever the helper is missing, returns no cookie, or fails.
		String cookieName="ltpaToken2"; // Default name
		boolean cookieNameFromSecurityHelper=false;
		
		if(getSSOCookieMethod!=null)
		{
		    // Try to obtain LTPA token from SSO cookie
            try {
                Cookie cookie = (Cookie)getSSOCookieMethod.invoke(null);
                
                if( cookie != null )
                {
                    cookieName=cookie.getName();
                    cookieNameFromSecurityHelper=true;
                }
            } catch (Exception e) {
                trace("getSSOCookieName", "Unable to get SSO cookie name from WebSecurityHelper: {0}", e);
            }
		}
		
        // Says whether the name came from the live cookie or the default.
        if ( logger.isDetailTraceEnabled( ) )
        {
        	if(cookieNameFromSecurityHelper)
        		trace("getSSOCookieName", "Using cookie name from WebSecurityHelper: {0}", cookieName);
        	else
        		trace("getSSOCookieName", "Using default cookie name: {0}", cookieName);
        }
		
		return cookieName;
	}

    protected String getCurrentOIDCTokenFromSubject(final Subject sub)
    {
        // Order: id token from the helper inside doAs as the passed subject, then "id_token" from
        // the passed subject's private hashtables, then, only if allowed, the run-as or ambient
        // subject.
        String ssoToken=null;
        
        if(getIdTokenMethod != null)
        {
            try
            {
                // doAs rethrows failures as EngineRuntimeException; here they are caught and the
                // search goes on.
                ssoToken=(String)doAs(
                    sub,
                    new PrivilegedExceptionAction<String>()
                    {
                        public String run()
                            throws Exception
                        {
                            return getOIDCTokenFromWebSphereHelper();
                        }
                    });
            } catch (Exception e)
            {
                // We're ok with failures getting ssoToken from WebSphereHelper
                trace(
                    "getCurrentOIDCTokenFromSubject",
                    "Got exception trying to get OIDC token from WebSphereHelper using passed-in Subject.  {0}",
                    e);
                ssoToken=null;
            }
        }
        
        if(ssoToken!=null)
        {
            trace("getCurrentOIDCTokenFromSubject", "Got OIDC token from WebSphereHelper using passed-in Subject.");
        }
        else if((ssoToken=getJWTTokenFromSubject(sub, "id_token"))!=null)
        {
            trace("getCurrentOIDCTokenFromSubject", "Got OIDC token from passed-in Subject.");
        }
        else if(allowAuthTokenFromAmbientSubject && (ssoToken=getJWTTokenFromSubject("id_token"))!=null)
        {
            trace("getCurrentOIDCTokenFromSubject", "Got OIDC token from ambient Subject.");
        }
        else
        {
            trace("getCurrentOIDCTokenFromSubject", "No OIDC token found");
        }

        return ssoToken;
    }
    
    protected String getLegacyOIDCTokenFromSubject()
    {
        // The helper is called without doAs, so it answers for whatever subject is on the thread.
        String ssoToken=null;

        // Call getOIDCTokenFromWebSphereHelper to find ssoToken
        ssoToken=getOIDCTokenFromWebSphereHelper();
        
        if(ssoToken==null)
        {
            Subject subject=null;
            
            // No ssoToken from the helper; try the run as subject from the
            // thread, then the legacy ambient subject.
            
            try {
                // Get subject from WebSphere thread
                subject = (Subject) getRunAsSubjectMethod.invoke(null);
                
                if(subject==null)
                {
                    // Only consulted when no run-as subject exists.
                    subject = getLegacyAmbientSubject();
                }
                
                if(subject==null)
                {
                    trace("getLegacyOIDCTokenFromSubject", "Unable to get subject");
                    return null;
                }
            } catch (Exception e) {
                trace("getLegacyOIDCTokenFromSubject", "Unable to get subject: {0}", e);
                return null;
            }
            
            ssoToken=getJWTTokenFromSubject(subject, "id_token");
        
            trace("getLegacyOIDCTokenFromSubject", "Got ssoToken: {0}", redact(ssoToken));
        }

        return ssoToken;
    }
    
    /**
     * Use WebSphere Security Helper IdToken to get an OIDC token string 
     * @return The security token
     */
    private String getOIDCTokenFromWebSphereHelper()
    {
        if(getIdTokenMethod!=null)
        {
            try {
                String idToken = (String)getIdTokenMethod.invoke(null);
                
                if( idToken != null )
                {
                    trace("getOIDCTokenFromWebSphereHelper",
                        "got OIDC token using {0}.",
                        getIdTokenMethod.getDeclaringClass().getSimpleName());
                    return idToken;
                }
            } catch (Exception e) {
                trace("getOIDCTokenFromWebSphereHelper",
                    "Unable to use {0} to get OIDC token: {1}",
                    getIdTokenMethod.getDeclaringClass().getSimpleName(), e);
            }
        }
        return null;
    }
    
    protected String getCurrentOAuthTokenFromSubject(final Subject sub)
    {
        // Same order as the OIDC lookup but with "access_token"; unlike it, doAs is attempted even
        // when getAccessTokenMethod is null, in which case the helper just returns null.
        String ssoToken=null;
        
        try
        {
            ssoToken=(String)doAs(
                sub,
                new PrivilegedExceptionAction<String>()
                {
                    public String run()
                        throws Exception
                    {
                        return getOAuthTokenFromWebSphereHelper();
                    }
                });
        } catch (Exception e)
        {
            // We're ok with failures getting ssoToken from WebSphereHelper
            trace(
                "getCurrentOAuthTokenFromSubject",
                "Got exception trying to get OAuth token from WebSphereHelper using passed-in Subject.  {0}",
                e);
            ssoToken=null;
        }

        if(ssoToken!=null)
        {
            trace("getCurrentOAuthTokenFromSubject", "Got OAuth token from WebSphereHelper using passed-in Subject.");
        }
        else if((ssoToken=getJWTTokenFromSubject(sub, "access_token"))!=null)
        {
            trace("getCurrentOAuthTokenFromSubject", "Got OAuth token from passed-in Subject.");
        }
        else if(allowAuthTokenFromAmbientSubject && (ssoToken=getJWTTokenFromSubject("access_token"))!=null)
        {
            trace("getCurrentOAuthTokenFromSubject", "Got OAuth token from ambient subject.");
        }
        else 
        {
            trace("getCurrentOAuthTokenFromSubject", "No OAuth token found");
        }
        
        return ssoToken;
    }
    
    protected String getLegacyOAuthTokenFromSubject()
    {
        String ssoToken=null;

        // Call getOAuthTokenFromWebSphereHelper to find ssoToken
        ssoToken=getOAuthTokenFromWebSphereHelper();
        
        if(ssoToken==null)
        {
            Subject subject=null;
            
            // No ssoToken from the helper; try the run as subject from the
            // thread, then the legacy ambient subject.
            
            try {
                // Get subject from WebSphere thread
                subject = (Subject) getRunAsSubjectMethod.invoke(null);
                
                if(subject==null)
                {
                    subject = getLegacyAmbientSubject();
                }
                
                if(subject==null)
                {
                    trace("getLegacyOAuthTokenFromSubject", "Unable to get subject");
                    return null;
                }
            } catch (Exception e) {
                trace("getLegacyOAuthTokenFromSubject", "Unable to get subject: {0}", e);
                return null;
            }
            
            ssoToken=getJWTTokenFromSubject(subject, "access_token");
        }

        // Runs on every path, including when the helper supplied the token.
        trace("getLegacyOAuthTokenFromSubject", "Got ssoToken: {0}", redact(ssoToken));
        
        return ssoToken;
    }
    
    /**
     * Use WebSphere Security Helper AccessToken to get an OAuth token string 
     * @return The security token
     */
    private String getOAuthTokenFromWebSphereHelper()
    {
        if(getAccessTokenMethod!=null)
        {
            try {
                String accessToken = (String)getAccessTokenMethod.invoke(null);
                
                if( accessToken != null )
                {
                    trace("getOAuthTokenFromWebSphereHelper",
                        "got OAuth token using {0}. ssoToken={1}",
                        getAccessTokenMethod.getDeclaringClass().getSimpleName(), redact(accessToken));
                    return accessToken;
                }
            } catch (Exception e) {
                trace("getOAuthTokenFromWebSphereHelper",
                    "Unable to use {0} to get accessToken: {1}",
                    getAccessTokenMethod.getDeclaringClass().getSimpleName(), e);
            }
        }
        return null;
    }
	
    /**
     * Get JWT token from the run as subject on the thread, or else from
     * the current ambient subject.
     * 
     * @param tokenName Name of JWT token to get
     * 
     * @return The JWT security token.
     */
    private String getJWTTokenFromSubject(String tokenName)
    {
        // Run-as subject first, then getCurrentAmbientSubject; failures to get a subject yield
        // null instead of throwing, though getCurrentAmbientSubject itself may throw through
        // handleException.
        Subject subject=null;
        
        try {
            // Get subject from WebSphere thread
            subject = (Subject) getRunAsSubjectMethod.invoke(null);
            
            if(subject==null)
            {
                subject = getCurrentAmbientSubject();
            }
            
            if(subject==null)
            {
                trace("getJWTTokenFromSubject", "Unable to get subject");
                return null;
            }
        } catch (Exception e) {
            trace("getJWTTokenFromSubject", "Unable to get subject: {0}", e);
            return null;
        }
        
        String ssoToken=getJWTTokenFromSubject(subject, tokenName);
        
        trace("getJWTTokenFromSubject", "Got ssoToken: {0}", redact(ssoToken));
    
        return ssoToken;
    }
	
	
    /**
     * Get JWT token from the private hashtable credentials of the Subject
     * 
     * @param subject Subject to search
     * @param tokenName Name of JWT token to get
     * 
     * @return The JWT security token.
     */
    private String getJWTTokenFromSubject(final Subject subject, final String tokenName)
    {
        if (subject == null) {
            trace("getJWTTokenFromSubject", "No subject provided.");
            return null;
        }

        // Private credentials need a privileged read. Each Hashtable credential is searched in set
        // order and the first non-null entry for tokenName is returned; a non-String value there
        // throws ClassCastException.
        return AccessController.doPrivileged(new PrivilegedAction<String>()
        {
            public String run()
            {
                String ssoToken=null;
                // Get the private hashtable credentials
                Set<Hashtable> privateHTs = subject.getPrivateCredentials(Hashtable.class);
                if (privateHTs!=null && privateHTs.size() > 0) {
                    trace("getJWTTokenFromSubject",
                          "Looking for jwt token: {0} in {1} private hashtable credential(s).",
                          tokenName, privateHTs.size());
                    
                    // Look for the token in each hashtable, until found
                    Iterator iterator = privateHTs.iterator();
                    while (iterator.hasNext()) {
                        Hashtable ht = (Hashtable) iterator.next();
                        ssoToken = (String)ht.get(tokenName);

                        if(ssoToken != null)
                            break;
                    }
                }
                return ssoToken;
            }
        });
    }
	

	/**
     * Get current realm from passed in subject, or else from the
     * legacy subject.
     * 
	 * @see com.fentanix.apiimpl.util.J2EEUtil#getCurrentRealmFromSubject(Subject)
	 */
	protected String getCurrentRealmFromSubject(final Subject sub)
	{
	    String realm=null;

        // The passed subject wins; the legacy thread lookup is used only when it yields no realm.
        if((realm=getSecurityRealmFromSubject(sub)) != null)
        {
            trace("getCurrentRealmFromSubject", "Got realm [{0}] from passed-in subject.", realm);
        }
        else if((realm=getLegacyRealmFromSubject()) != null)
        {
            trace("getCurrentRealmFromSubject", "Got realm [{0}] from legacy subject.", realm);
        }
	    else
	    {
	        trace("getCurrentRealmFromSubject", "No realm found in subject");
	    }
	    
		return realm;
	}
	

	/**
	 * Get the realm from the run as subject on the thread, or else from the
	 * legacy ambient subject.  Returns null if no realm is found.
	 * 
	 * @see com.fentanix.apiimpl.util.J2EEUtil#getLegacyRealmFromSubject()
	 */
	protected String getLegacyRealmFromSubject()
	{
		// Any failure, including the EngineRuntimeException raised by handleException, is caught
		// below and logged as a warning, so this returns null rather than throwing.
		try
		{
			// Get subject from WebSphere thread
			Subject security_subject=null;

            try
            {
                security_subject = (Subject) getRunAsSubjectMethod.invoke(null);
            }catch(Exception e)
            {
                handleException(e);
            }
			
            if(security_subject==null)
    			security_subject = getLegacyAmbientSubject(); // Try to get subject from other source

            return getSecurityRealmFromSubject(security_subject);
			
		} catch (Exception e)
        {
            logger.warn("J2EEUtilWSL.getLegacyRealmFromSubject: Unable to get Realm from subject: " + e);
            return null;
        }
	}

	
	private String getSecurityRealmFromSubject(Subject sub)
	{
		if (sub == null) {
			trace("getSecurityRealmFromSubject", "No subject provided.");
			return null;
		}

		String realm=null;

		try {
			Set<WSCredential> securityCredentials = sub.getPublicCredentials(WSCredential.class);
			Iterator<WSCredential> securityCredentialIter = securityCredentials.iterator();

			// An authenticated user's realm is returned as soon as one is seen. If all credentials
			// are unauthenticated, the realm of the last one seen is returned, so the result can
			// be an unauthenticated realm.
			if (securityCredentialIter.hasNext()) {
				// Iterate until an authenticated user is found
				while (securityCredentialIter.hasNext()) {
					WSCredential wsCred = securityCredentialIter.next();
					String user = wsCred.getSecurityName();

					if (!user.equalsIgnoreCase("UNAUTHENTICATED")) {
						// An authenticated user was found, return the realm
						realm=wsCred.getRealmName();
						trace("getSecurityRealmFromSubject", "Got realm [{0}] for authenticated user [{1}]", realm, user);
						break;
					}
					else
					{
						realm=wsCred.getRealmName();
						trace("getSecurityRealmFromSubject", "Got realm [{0}] for unauthenticated user [{1}]", realm, user);
						// Keep looking for an authenticated user
					}
				}
			}

			if(realm!=null)
				return realm;
			
            trace("getSecurityRealmFromSubject", "No realm found in subject.");
			return null;
		} catch (Exception e) {
            logger.warn("getSecurityRealmFromSubject: Unable to get realm from subject: " + e);
            return null;
		}

	}
    
	
    /**
     * Tags every trace with this class, not with the runtime subclass.
     */
    private void trace(String method, String message, Object... params)
    {
        if (logger.isDetailTraceEnabled())
            logger.traceDetail("J2EEUtilWSBase." + method + ": " + MessageFormat.format(message, params));
    }

    // Keeps token values out of trace output while still showing whether one was found
    private static String redact(Object token)
    {
        return token == null ? null : "[redacted]";
    }
}
