package com.fentanix.apiimpl.core;

import com.fentanix.api.constants.ConnectionType;
import com.fentanix.api.exception.EngineRuntimeException;
import com.fentanix.api.exception.ExceptionCode;
import com.fentanix.apiimpl.util.ApiToEngineBridge;
import com.fentanix.apiimpl.util.ConfigValueLookup;
import com.fentanix.apiimpl.util.J2EEUtil;
import com.fentanix.apiimpl.util.J2EEUtilWS;
import com.fentanix.apiimpl.util.JaasConfiguration;

import java.io.File;
import java.security.AccessController;
import java.security.Principal;
import java.security.PrivilegedActionException;
import java.security.PrivilegedExceptionAction;

import javax.naming.InitialContext;
import javax.naming.NamingException;
import javax.security.auth.Subject;
import javax.security.auth.login.LoginContext;
import javax.security.auth.login.LoginException;

/**
 * Class UserPasswordToken
 * 
 */
public class UserPasswordToken {
    /** the user */
    private String user;
    /** the password */
    private String password;
    /** the subject */
    private Subject subject;
    /** the provider URL */
    private String providerURL;
    /** the jaas configuration name */
    private String JAASConfigurationName;

    /**
     * Constructor for UserPasswordToken.
     * 
     * @param userVal
     * @param passwordVal
     */
    public UserPasswordToken(String userVal, String passwordVal) {
        // The password is held as a plain String for the life of the token and is reused by
        // equals, hashCode and login.
        user = userVal;
        password = passwordVal;
        // With no explicit name, the JAAS entry comes from configuration, falling back to
        // "FileNetP8".
        JAASConfigurationName = ConfigValueLookup.getValue(
                "JAASConfigurationName", "FileNetP8");
    }

    /**
     * Constructor for UserPasswordToken.
     * 
     * @param userVal
     * @param passwordVal
     * @param JAASConfigurationNameVal
     */
    public UserPasswordToken(String userVal, String passwordVal,
            String JAASConfigurationNameVal) {
        user = userVal;
        password = passwordVal;
        // A null name means the configured or default entry is used, same as the two-argument
        // constructor.
        if (JAASConfigurationNameVal != null) {
            JAASConfigurationName = JAASConfigurationNameVal;
        } else {
            //do the default one.
            JAASConfigurationName = ConfigValueLookup.getValue(
                    "JAASConfigurationName", "FileNetP8");
        }
    }

    /**
     * Constructor for UserPasswordToken.
     * 
     * @param subjectVal
     */
    public UserPasswordToken(Subject subjectVal) {
        // Only the first principal is used for the user name; an empty principal set throws
        // NoSuchElementException and a null subject throws NullPointerException. Password and JAAS
        // name stay null here, so getSubject returns this subject without logging in.
        subject = subjectVal;
        Principal princ = subject.getPrincipals().iterator().next();
        String userVal = princ.getName();
        this.user = userVal;
    }

    /**
     * @return user
     */
    public String getUser() {
        return user;
    }

    /**
     * @return password
     */
    public String getPassword() {
        return password;
    }

    /**
     * Returns the subject object.
     * If it's not already instantiated, a login context will
     * be created first before retrieving the subject.
     * 
     * @return subject.
     */
    public Subject getSubject() {
        return getSubject(null);
    }

    /**
     * Returns the subject object.
     * If it's not already instantiated, a login context will be created first before retrieving the subject.
     * 
     * @param  conn  connection from which to obtain the subject
     * @return subject.
     */
    public Subject getSubject(ConnectionImpl conn) {
        // The login runs only once; afterwards the cached subject is returned, even if user or
        // password would now give a different result.
        if (subject == null) {
            // trigger loading of the TransportProvider... required for loading and configuring a JAAS module when
            // operating in a client-server context.
            if ((conn != null) 
                    && (conn.getConnectionType() == ConnectionType.EJB) 
                    && (J2EEUtil.getInstance() instanceof J2EEUtilWS)) {
                // this is a connection that communicating over a Web Services transport
                try {
                    // Naming errors are ignored because this lookup only forces the transport to
                    // load; the login below still decides success.
                    J2EEUtil.getInstance();
                    InitialContext ic = J2EEUtil.getInitialContextWithParameters(conn);
                    ic.lookup("");
                }catch (NamingException e) {
                    // if exception is caught, fail silently and continue
                }
            }
            // Registers the JAAS module before the login context is built, since the context looks
            // up JAASConfigurationName at creation.
            JaasConfiguration.setConfiguration(); //Add filenet JAAS module to current JAAS.
            LoginContext lc = null;
            // Tracks whether an app context was pushed so the finally block pops only what was
            // pushed.
            boolean pushed = false;
            try {
                // We use a privileged action context here.  The jvm is going to check the CodeSource, and perhaps also the 
                // local Oracle JAAS installed model.  Both of these need permissions.  If we don't use the privileged context
                // then the caller must be given these permissions.  The caller may not necessarily have these permissions.
                lc = getPrivilegedLoginContext();
                // we need to ensure that the transport engine has the app context is is using the current classloader
                // since this is executing in the scope of a JAAS client
                pushed = ApiToEngineBridge.pushAppContext();
                
                String krbDomain = ConfigValueLookup.getValue("com.fentanix.Krb5Domain", null);

                // The Kerberos keytab path is used only when a domain is configured and the
                // password is a "file:" reference or an existing file; otherwise the normal JAAS
                // login runs.
                if (null != krbDomain && !krbDomain.isEmpty() && password != null
                        && (password.toLowerCase().startsWith("file:") || new File(password).exists())) {
                    // if "com.fentanix.Krb5Domain" is set, it means we should get the subject ourselves, using the keytab in a stand-alone mode

                    subject = ApiToEngineBridge.getKrb5Subject(user, password);
                    // Returns early with the Kerberos subject; the finally block still pops the
                    // app context.
                    return subject;

                } else {
                    // use the regular JAAS logic and run in the full stack
                    lc.login();
                } 
            } catch (Throwable t) {
                // Engine exceptions, direct or wrapped once, are rethrown unchanged so their codes
                // reach the caller.
                if (t instanceof EngineRuntimeException) {
                    throw (EngineRuntimeException)t;  
                }
                else if (t.getCause() instanceof EngineRuntimeException) {
                    throw (EngineRuntimeException)t.getCause();  
                }
                else if (t.getMessage() != null && 
                         t.getMessage().indexOf("java.net.UnknownHostException") >= 0) {
                    // An unknown host text in the message is reported as an invalid URI with the
                    // provider URL, which may be null if setProviderURL was not called.
                    throw new EngineRuntimeException(t, ExceptionCode.API_INVALID_URI, new Object[] {this.providerURL});    
                }
                else {
                    // Every other failure, including errors, becomes a not-authenticated
                    // exception.
                    throw new EngineRuntimeException(t, ExceptionCode.E_NOT_AUTHENTICATED, null);    
                }                
            }
            finally {
                if (pushed) {
                    ApiToEngineBridge.popAppContext();    
                }                
            }
            // Reached only after a successful lc.login(); any failure above has already thrown.
            subject = lc.getSubject();
        }
        return subject;
    }

    /**
     * Returns a privileged login context, so we can avoid allocating permissions to the caller.
     * 
     * @return LoginContext
     * @throws Throwable
     */
    private final LoginContext getPrivilegedLoginContext() throws Throwable {
        // The context is created inside doPrivileged so the permission checks for creating it
        // apply to this code, not to the caller's stack.
        PrivilegedExceptionAction paProp = new PrivilegedExceptionAction() {
            public Object run() throws LoginException {
                return new LoginContext(JAASConfigurationName,
                        new UserPasswordCallback(user, password, providerURL));
            }
        };
        try {
            return (LoginContext) AccessController.doPrivileged(paProp);
        } catch (PrivilegedActionException e) {
            // Unwraps the checked exception thrown by run so callers see the original
            // LoginException.
            throw e.getCause();
        }
    }

    /**
     * Sets the provider URL.
     * 
     * @param providerURLVal
     *            the provider URL
     */
    public void setProviderURL(String providerURLVal) {
        // Must be set before getSubject to affect the callback and the invalid URI message; later
        // changes do not affect a cached subject.
        this.providerURL = providerURLVal;
    }

    /*
     * see API
     */
    public boolean equals(java.lang.Object object) {
        if (this == object) {
            return true;
        }

        if (!(object instanceof UserPasswordToken)) {
            return false;
        }

        UserPasswordToken base = (UserPasswordToken) object;

        // check that user names match
        if (user != null && base.user == null || base.user != null
                && user == null) {
            return false;
        }

        // check that passwords match
        if (password != null && base.password == null || base.password != null
                && password == null) {
            return false;
        }

        // User and password are both compared ignoring case, so tokens differing only in password
        // case are equal.
        if (user != null && !user.equalsIgnoreCase(base.user)) {
            return false;
        }

        if (password != null && !password.equalsIgnoreCase(base.password)) {
            return false;
        }

        return true;
    }

    /*
     * see API
     */
    public int hashCode() {
    	
        int result = 17;

        // Lowercasing keeps hashCode consistent with the case-insensitive equals; for example
        // "Bob" and "bob" hash alike.
        result = 37 * result + (user != null ? user.toLowerCase().hashCode() : 0);
        result = 37 * result + (password != null ? password.toLowerCase().hashCode() : 0);

        return result;
    }
}
