/*
 * Holds credentials and turns them into a JAAS Subject on demand. A token is built from a user
 * name and password, or from an existing Subject whose first principal supplies the user name.
 * getSubject logs in once through a privileged LoginContext, caches the Subject and maps failures
 * to EngineRuntimeException. setProviderURL must run before the first getSubject for the URL to
 * reach the callback.
 */
package com.fentanix.apiimpl.core;

import com.fentanix.api.constants.ConnectionType;
import com.fentanix.api.exception.EngineRuntimeException;
import com.fentanix.api.exception.ExceptionCode;
import com.fentanix.apiimpl.util.ConfigValueLookup;
import com.fentanix.apiimpl.util.J2EEUtil;
import com.fentanix.apiimpl.util.J2EEUtilWS;
import com.fentanix.apiimpl.util.JaasConfiguration;

import java.security.AccessController;
import java.security.Principal;
import java.security.PrivilegedActionException;
import java.security.PrivilegedExceptionAction;

import javax.naming.InitialContext;
import javax.naming.NamingException;
import javax.security.auth.Subject;
import javax.security.auth.login.LoginContext;
import javax.security.auth.login.LoginException;

public class UserPasswordToken
{
	private String user;
	private String password;
	/**
	 * This holds the Subject cached after the first successful login, or the one set by the
	 * Subject constructor; while it is non-null, getSubject returns it without logging in.
	 */
	private Subject subject;
	private String providerURL;
	private String JAASConfigurationName;
	
	public UserPasswordToken(String userVal, String passwordVal)
	{
		user = userVal;
		password = passwordVal;
		JAASConfigurationName = ConfigValueLookup.getValue("JAASConfigurationName", "FileNetP8");
	}

	public UserPasswordToken(String userVal, String passwordVal,
			String JAASConfigurationNameVal)
	{
		user = userVal;
		password = passwordVal;
		if(JAASConfigurationNameVal != null)
		{
			JAASConfigurationName = JAASConfigurationNameVal;
		}
		else
		{
			JAASConfigurationName = ConfigValueLookup.getValue("JAASConfigurationName", "FileNetP8");
		}
	}

	public UserPasswordToken(Subject subjectVal)
	{
		subject = subjectVal;
		// Takes the first principal that the set's iterator yields; an empty set throws
		// NoSuchElementException. Password and JAASConfigurationName stay null.
		Principal princ = subject.getPrincipals().iterator().next();
		String userVal = princ.getName();
		user = userVal;
	}
	
	public String getUser()
	{
		return user;
	}
	
	public String getPassword()
	{
		return password;
	}
	
	public Subject getSubject()
	{
		return getSubject(null);
	}
	
	 public Subject getSubject(ConnectionImpl conn) {
	        // Login runs only while no Subject is cached, so later calls return the same Subject
	        // even when a different conn is passed.
	        if (subject == null) {
	            //
	            // EJB connection with the WS J2EE utility: do a JNDI lookup first
	            //
	        	if(conn != null && 
	        			conn.getConnectionType() == ConnectionType.EJB &&
	        			J2EEUtil.getInstance() instanceof J2EEUtilWS)
	        	{
	        		try {
	        			InitialContext ic = J2EEUtil.getInitialContextWithParameters(conn);
	        			// This empty-name lookup uses an initial context built from the
	        			// connection's parameters before login; a NamingException is swallowed so
	        			// login still proceeds.
	        			ic.lookup("");
	        		}
	        		catch (NamingException e) {
	        			// ignored; the login below still uses the user/password
	        		}
	        	}
	            
	            // initialize login configuration
	            JaasConfiguration.setConfiguration();
	
	            // retrieve subject on behalf of the caller
	            LoginContext lc = null;
	            try
	            {
	            	// Creating the LoginContext runs inside a privileged block, and login() then
	            	// drives the callback that carries the user, password and provider URL.
	            	lc = getPrivilegedLoginContext();
	            	lc.login();
	            }
	            catch(Throwable t)
	            {
	            	// Failures are mapped in order. An EngineRuntimeException, or one found as the
	            	// cause, is rethrown unchanged. A message containing
	            	// java.net.UnknownHostException, as from an unresolvable host, becomes
	            	// API_INVALID_URI naming providerURL. Anything else becomes
	            	// E_NOT_AUTHENTICATED.
	            	if(t instanceof EngineRuntimeException)
	            		throw (EngineRuntimeException)t;
	            	
	            	if(t.getCause() instanceof EngineRuntimeException)
	            		throw (EngineRuntimeException)t.getCause();
	
	            	if(t.getMessage() != null && t.getMessage().indexOf("java.net.UnknownHostException") >= 0)
	            		throw new EngineRuntimeException(t, ExceptionCode.API_INVALID_URI, new Object[]{providerURL});
	            	throw new EngineRuntimeException(t, ExceptionCode.E_NOT_AUTHENTICATED, null);
	            }
	            subject = lc.getSubject();
	        }
	        return subject;
	    }

    private final LoginContext getPrivilegedLoginContext() throws Throwable
    {
        PrivilegedExceptionAction paProp = new PrivilegedExceptionAction()
        {

            public Object run() throws LoginException
            {
                return new LoginContext(JAASConfigurationName,
                        new UserPasswordCallback(user, password, providerURL));
            }

        };
        try
        {
            // doPrivileged runs the action with this code's own permissions; the
            // PrivilegedActionException is unwrapped so the caller sees the underlying
            // LoginException.
            return (LoginContext) AccessController.doPrivileged(paProp);
        }
        catch (PrivilegedActionException e)
        {
            throw e.getCause();
        }
    }

    public void setProviderURL(String providerURLVal)
    {
        providerURL = providerURLVal;
    }

	public boolean equals(Object object)
    {
    	if(this == object)
    		return true;
    	
    	if(!(object instanceof UserPasswordToken))
    		return false;

    	UserPasswordToken base = (UserPasswordToken)object;
    	
    	// Users and passwords are compared ignoring case; a field that is null on exactly one side
    	// makes the tokens unequal, and null on both sides counts as a match.
    	if(user != null && base.user == null ||
    			base.user != null && user == null)
    		return false;
    	
    	if(password != null && base.password == null ||
    			base.password != null && password == null)
    		return false;

    	if(user != null &&  !user.equalsIgnoreCase(base.user))
    		return false;
    	
    	if(password != null && !password.equalsIgnoreCase(base.password))
    		return false;

    	return true;
    }

	public int hashCode()
    {
	    int result = 17;

	    // Lowercasing tracks the case-insensitive equals: user "Bob" with a null password gives
	    // 37*(37*17 + "bob".hashCode()) + 0 = 37*(629 + 97717) = 3638802, the same as for "BOB".
	    result = 37 * result + (user != null ? user.toLowerCase().hashCode() : 0);
	    result = 37 * result + (password != null ? password.toLowerCase().hashCode() : 0);
	    
	    return result;
    }

}
