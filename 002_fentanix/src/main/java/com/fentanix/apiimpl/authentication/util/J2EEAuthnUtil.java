package com.fentanix.apiimpl.authentication.util;

import com.fentanix.apiimpl.authentication.FnceCallbackHandler;
import com.fentanix.apiimpl.exception.ExceptionAuthn;
import com.fentanix.apiimpl.util.J2EEType;

import java.io.IOException;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.net.URL;
import java.security.AccessController;
import java.security.PrivilegedAction;
import java.security.PrivilegedExceptionAction;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
import java.util.Properties;

import javax.security.auth.Subject;
import javax.security.auth.callback.Callback;
import javax.security.auth.callback.CallbackHandler;
import javax.security.auth.callback.UnsupportedCallbackException;
import javax.security.auth.login.AppConfigurationEntry;
import javax.security.auth.login.LoginContext;
import javax.security.auth.login.LoginException;

/**
 * Provides application server-specific authentication methods for the CE Authentication Framework.
 */
public class J2EEAuthnUtil
{
    /**
     * Singleton instance.
     */
    private static J2EEAuthnUtil util;

    /**
     * The identifier for the app server in use by the program, the app server type constant.
     */
    private static int appServerType = -1;

    /**
     * Prefix for trace messages.
     */
    private static final String FNAME = "[J2EEAuthnUtil] ";
    /**
     * This is a non-final copy of the prefix that instances use in trace output.
     * processedException falls back to FNAME until a handler exists.
     */
    protected static String fname = FNAME;

    /**
     * Name of the login configuration to use for client logins.
     */
    protected static final String CLIENT_LOGIN_CONFIG = "FileNetP8";

    /**
     * Whether the JBoss 6 EAP server is accessed remotely.
     */
    protected static boolean isRemoteJB6EAP = false;

    /**
     * Kerberos module classes and options.
     */
    protected String krb5LoginModuleClass = "com.sun.security.auth.module.Krb5LoginModule";
    /**
     * These are option strings for the Kerberos module. Subclasses may replace them to suit their
     * JDK's module.
     */
    protected String[] krb5NormalClientLoginOptions = { "storeKey=true"};
    protected String[] krb5CachedClientLoginOptions = { "useTicketCache=true"};
    protected String[] krb5ServiceLoginOptions = { "useKeyTab=true", "storeKey=true"};
    /**
     * This shares the same array as krb5ServiceLoginOptions unless a subclass reassigns it, so
     * changing an element changes both.
     */
    protected String[] krb5ServiceLoginOptionsKeytab = krb5ServiceLoginOptions;
    protected String krb5KeytabOption = "keyTab";
    
    /**
     * Prefix prepended to keytab names to qualify them.
     */
    protected String krb5KeytabPrefix = "";
    
    /**
     * Prevent using constructor
     */
    protected J2EEAuthnUtil()
    {
    }

    /**
     * Lazily initialized holder for the app server type and the matching handler instance.
     */
    private static class Init
    {
        static int appServerType;
        static J2EEAuthnUtil util;
        static boolean isAlreadyDetected;
        static
        {
            // Use an already detected app server type if there is one
            appServerType = J2EEType.getAppServerType();
            // Detection runs only when J2EEType has not already settled the type. Otherwise the
            // pre-detected value is reused.
            if(J2EEType.isUndetermined())
            {
                // Otherwise determine the app server type
                String givenInitCxtFactory = J2EEAuthnUtil.getPrivilegedProperty("java.naming.factory.initial");
                String givenAppServerType = J2EEAuthnUtil.getPrivilegedProperty("com.fentanix.AppServerType");
                // The newer property name is tried first, then the older alternative.
                if (givenAppServerType == null)
                    givenAppServerType = J2EEAuthnUtil.getPrivilegedProperty("com.fentanix.AppServer");

                // Otherwise look in a possible "FileNet.properties" file for an explict statement
                if (givenAppServerType == null)
                {
                    try
                    {
                        // Get FileNet.properties url
                        Properties props = new Properties();
                        // A missing resource gives a null URL. The resulting exception is
                        // swallowed along with any other load failure, leaving the type
                        // undetermined.
                        URL url = ClassLoader.getSystemResource("FileNet.properties");
                        // Get properties
                        props.load(url.openStream());
                        // Pull out any result
                        givenAppServerType = props.getProperty("com.fentanix.AppServerType");
                        if (givenAppServerType == null)
                            givenAppServerType = props.getProperty("com.fentanix.AppServer");
                    }
                    catch (Exception e)
                    {
                        // We don't worry about any failure
                    }
                }

                // Determine app server type
                appServerType = J2EEType.getAppServerType(givenAppServerType, givenInitCxtFactory);
                isAlreadyDetected = false;
            }
            else
            {
                // Use the pre-detected app server
                appServerType = J2EEType.getAppServerType();
                isAlreadyDetected = true;
            }

            // Determine which instance to create based on whether there is an optimized subclass,
            // and create it.
            String handler = null;
            // Types 6 and 7 share one handler class. Type 7 also marks the server as remote, which
            // that handler may consult.
            switch (appServerType)
            {
                case 2:
                    handler = "com.fentanix.apiimpl.authentication.util.J2EEAuthnUtilJB";
                    break;
                case 3:
                    handler = "com.fentanix.apiimpl.authentication.util.J2EEAuthnUtilWL";
                    break;
                case 4:
                    handler = "com.fentanix.apiimpl.authentication.util.J2EEAuthnUtilWS";
                    break;
                case 6:
                    handler = "com.fentanix.apiimpl.authentication.util.J2EEAuthnUtilJB6EAP";
                    break;
                case 7:
                    handler = "com.fentanix.apiimpl.authentication.util.J2EEAuthnUtilJB6EAP";
                    isRemoteJB6EAP = true;
                    break;
                default:
                    break;
            }

            // Create the handler, if a subclass is defined.
            if (handler != null)
            {
                try
                {
                    // The handler is loaded by name so the server-specific classes are needed only
                    // on the matching server. A failure here aborts class initialization of Init.
                    util = (J2EEAuthnUtil)Class.forName(handler).newInstance();
                }
                catch (Exception e)
                {
                    AuthnUtil.error(FNAME + "creation of handler failed: " + e.getLocalizedMessage());
                    throw wrappedException(e);
                }
            }

            // Create generic version if no special versions were created
            if (util == null)
            {
                String msg = ExceptionAuthn.SECURITY_APP_SERVER_NOT_RECOGNIZED.toString(new Object[] { getProviderURL() });
                AuthnUtil.warn(FNAME + msg);
                util = new J2EEAuthnUtil();
                appServerType = 1;
            }
        }
    }

    /**
     * Constructs or returns the singleton instance to interrogate application-server-specific authentication data.
     * This method uses lazy initialization to defer the initial expense of doing the environment
     * analysis.  Subsequent calls are then efficient.
     *
     * @return the J2EEAuthnUtil instance.
     */
    public static J2EEAuthnUtil getInstance()
    {
        // Determine if we have a handler. Will occur if we are the first thread to call getInstance.
        if (util == null)
        {
            // Reading Init triggers the one-time detection. The copy into these fields is an
            // unsynchronized cache, and racing threads all copy the same values.
            util = Init.util;
            appServerType = Init.appServerType;
        }

        // Return the handler
        return util;
    }

    /**
     * Get the appServerType.
     *
     * @return the appServerType.
     */
    public static int getAppServerType()
    {
        // Determine if we have a type.  Will occur if we are the first thread to call getAppServerType.
        if (appServerType == -1)
        {
            // This loads both fields together, so getInstance and getAppServerType agree whichever
            // is called first.
            util = Init.util;
            appServerType = Init.appServerType;
        }

        // Return the type
        return appServerType;
    }

    /**
     * Gets the provider URL that the current application server is reachable at.
     *
     * @return the provider URL.
     */
    public static String getProviderURL()
    {
        // Get the URL from J2EEType
        return J2EEType.getProviderURL();
    }

    /**
     * Perform an application server login and populate the results.
     *
     * @param configType the configuration type to use.
     * @param username   the username to login with.
     * @param password   the password for the user.
     * @param isDebug    whether to print debug messages.
     * @return the login resulting subject.
     * @throws LoginException if the login fails.
     */
    public Subject doServerLogin(String configType, String username, char[] password, boolean isDebug) throws LoginException
    {
        // Print a debugging message
        if (isDebug)
            AuthnUtil.log(fname + "doServerLogin for '" + username + '\'');

        // Always create a callback handler for the duration.
        CallbackHandler handler = new FnceCallbackHandler(username, password);

        // Create the login context to login with
        LoginContext lc = new LoginContext(configType, handler);

        // Do the login
        lc.login();

        // Use the login object fields to build the subject that we return
        return lc.getSubject();
    }

    /**
     * Perform an application server login and populate the results, using a callback handler.  This method is used
     * when the caller already has a callback handler.
     *
     * @param configType the configuration type to use.
     * @param handler    the callback handler to use.
     * @param isDebug    whether to print debug messages.
     * @return the login resulting subject.
     * @throws LoginException if the login fails.
     */
    public Subject doServerLogin(String configType, CallbackHandler handler, boolean isDebug) throws LoginException
    {
        if (isDebug)
            AuthnUtil.log(fname + "doServerLogin using a callback handler");
        // The caller's handler is used as given. This overload creates no FnceCallbackHandler.
        LoginContext lc = new LoginContext(configType, handler);
        lc.login();
        return lc.getSubject();
    }

    /**
     * Handle a callback that only an application server knows; the generic app server knows none.
     *
     * @param cb     the callback.
     * @param values the text values of the callback handler, by prompt.
     * @throws UnsupportedCallbackException always, here.
     */
    public void handleCallback(Callback cb, Map values) throws UnsupportedCallbackException
    {
        throw new UnsupportedCallbackException(cb);
    }

    /**
     * Handle callbacks received during a server login by passing them to the state's callback handler.
     *
     * @param state     the server login context.
     * @param callbacks the callbacks to handle.
     * @return true if the callbacks were all handled; false if some were not (but otherwise processable).
     * @throws UnsupportedCallbackException if a callback is not supported.
     * @throws IOException                  for an unexpected I/O exception.
     */
    public boolean handleServerCallbacks(LmState state, Callback[] callbacks) throws UnsupportedCallbackException, IOException
    {
        // Handle the callbacks for a generic app server.
        state.callbackHandler.handle(callbacks);
        // The generic server always reports every callback as handled. An unsupported callback
        // surfaces as an exception from the handler.
        return true;
    }

    /**
     * Perform pre-commit actions for the login on the client.  This method is responsible
     * for creating credential and principal objects for adding to the subject's credentials.  If the commit
     * attempt succeeds, they will be associated with the subject; if the login is aborted, they will
     * be destroyed.
     *
     * @param state      the login state object to use to create the required credentials and principals for the login.
     * @param credential the credential resulting from the authentication; can be null.
     * @return true if the precommit succeeded; false if not.
     * @throws LoginException if a fatal problem is detected during the processing.
     * @throws IOException    if an unexpected I/O exception occurs.
     */
    public boolean precommitClientLogin(LmState state, char[] credential) throws LoginException, IOException
    {
        // The credential is ignored by the generic implementation. Subclasses may use it.
        return precommitLogin(state);
    }

    /**
     * Perform pre-commit actions for the login on the server.  This method is responsible
     * for creating credential and principal objects for adding to the subject's credentials.  If the commit
     * attempt succeeds, they will be associated with the subject; if the login is aborted, they will
     * be destroyed.
     *
     * @param state    the login state object to use to create the required credentials and principals for the login.
     * @return true if the precommit succeeded; false if not.
     * @throws LoginException if a fatal problem is detected during the processing.
     * @throws IOException    if an unexpected I/O exception occurs.
     */
    public boolean precommitServerLogin(LmState state) throws LoginException, IOException
    {
        return precommitLogin(state);
    }

    /**
     * Implements the common functions needed for the precommitServerLogin and precommitClientLogin methods.
     *
     * @param state the login state object to use to create the required credentials and principals for the login.
     * @return true if the precommit was processed; false if it failed.
     * @throws LoginException if a fatal problem is detected during the processing.
     * @throws IOException    if an unexpected I/O exception occurs.
     */
    public boolean precommitLogin(LmState state) throws LoginException, IOException
    {
        // Create the user and groups principals
        J2EEAuthnUtil.this.addUserPrincipal(state, state.princName);
        // A group principal is added only when a realm is known.
        if (state.realm != null)
            J2EEAuthnUtil.this.addGroupPrincipal(state, state.realm);

        // Handle any extra
        if (state.extraCred != null)
            state.newPrivateCredentials.add(state.extraCred);

        // Complete the login processing
        return true;
    }

    /**
     * Complete the login on the client by associating the credentials state with the new subject.
     *
     * @param state the login state object to use to create the required credentials and principals for the login.
     * @return true if the commit was successful; false if it failed.
     */
    public boolean commitClientLogin(LmState state)
    {
        // Do the generic commit actions
        return commitLogin(state);
    }

    /**
     * Complete the login on the server by associating the credentials state with the new subject.
     *
     * @param state the login state object to use to create the required credentials and principals for the login.
     * @return true if the commit was successful; false if it failed.
     */
    public boolean commitServerLogin(LmState state)
    {
        // Do the generic commit actions
        return commitLogin(state);
    }

    /**
     * Complete the login by associating the credentials state with the subject.
     *
     * @param state the login state object to use to create the required credentials and principals for the login.
     * @return true if the commit was successful; false if it failed.
     */
    public boolean commitLogin(LmState state)
    {
        // Add the new principals to the subject
        state.subject.getPrincipals().addAll(state.newPrincipals);

        // Add the new credentials to the subject
        state.subject.getPublicCredentials().addAll(state.newPublicCredentials);
        // The new items stay recorded in state, so cleanupLogin can still remove them if a later
        // module aborts.
        state.subject.getPrivateCredentials().addAll(state.newPrivateCredentials);

        // Trace
        if (state.isDebug)
            AuthnUtil.log(fname + "commit successful");

        // Successful login
        return true;
    }

    /**
     * Cleanup the results of the precommit steps in the event that the login is aborted uncommitted or mid-commit.
     *
     * @param state the login state that has not be committed.
     */
    public void cleanupLogin(LmState state)
    {
        // Clean up the credentials
        Subject subject = state.subject;

        // Remove any list-based principals
        for (Iterator it = state.newPrincipals.iterator(); it.hasNext();)
        {
            // Only principals this login added are removed. Principals already on the subject are
            // kept.
            subject.getPrincipals().remove(it.next());
        }
        state.newPrincipals.clear();

        // Zap any potential credentia
        zapCreds(subject.getPublicCredentials(), state.newPublicCredentials);
        // Credentials are destroyed as well as removed, so secret material from an aborted login
        // does not remain in memory.
        zapCreds(subject.getPrivateCredentials(), state.newPrivateCredentials);

        // Trace
        if (state.isDebug)
            AuthnUtil.log(fname + "cleanup successful");
    }

    /**
     * Performs a Kerberos login to obtain a default TGT.
     *
     * @param user               the principal name to login, or null to use the ticket cache.
     * @param password           the password to verify, or null to use a keytab.
     * @param keytab             the keytab file, or null to use the default keytab.
     * @param isDebug            whether to print debugging messages.
     * @return the subject resulting from the login.
     * @throws LoginException for any problems performing the login.
     */
    public Subject defaultTgtLogin(String user, char[] password, String keytab, boolean isDebug) throws LoginException
    {
        // Print a debugging message
        if (isDebug)
            AuthnUtil.log(fname + "defaultTgtLogin");

        // Create a callback handler to handle any requests for credentials
        CallbackHandler handler = new FnceCallbackHandler(((user != null) ? user : ""), ((password != null) ? password : (new char[0])));

        // Login module options
        HashMap options = new HashMap();

        // Set debug if requested
        options.put("debug", ((isDebug) ? "true" : "false"));

        // Options for the chosen login kind
        String opts[] = null;

        // Choose the configuration
        if ((user != null) && (user.length() > 0))
        {
            // User password or look up our own key
            if (password == null)
            {
                // Service login for the given principal
                options.put("principal", user);

                // Handle keytab
                if (keytab != null)
                {
                    // Prepend the keytab prefix if configured and not already present
                    int plen = krb5KeytabPrefix.length();
                    // The prefix is added only when the keytab is longer than the prefix and does
                    // not already start with it, compared case-insensitively in English locale. A
                    // keytab no longer than the prefix is left as is.
                    if ((plen > 0) && (plen < keytab.length()) && (!krb5KeytabPrefix.equals(keytab.substring(0, plen)
                        .toUpperCase(Locale.ENGLISH))))
                        keytab = krb5KeytabPrefix + keytab;

                    // With a keytab, use service login
                    options.put(krb5KeytabOption, keytab);
                    opts = krb5ServiceLoginOptionsKeytab;
                }
                else
                {
                    // Otherwise, we just use a passwordless login but still non-interactive
                    opts = krb5ServiceLoginOptions;
                }
            }
            else
            {
                // Use a password login
                opts = krb5NormalClientLoginOptions;
            }
        }
        else
        {
            // Use the ticket cache
            opts = krb5CachedClientLoginOptions;
        }

        // Perform the login
        Subject subject = null;
        // The configuration is built at runtime, so no JAAS login configuration file entry is
        // needed for this login.
        try
        {
            // Build the configuration
            AppConfigurationEntry conf = DynLoginContext.buildConf(krb5LoginModuleClass, AppConfigurationEntry.LoginModuleControlFlag.REQUIRED, options,
                opts);

            // Create a local login context and do the login
            DynLoginContext lc = new DynLoginContext((Subject)null, handler, conf, isDebug);
            lc.login();

            subject = lc.getSubject();
        }
        catch (Exception e)
        {
            // Handle a failed login by chaining the original exception
            if (isDebug)
                AuthnUtil.log(FNAME + "TGT login failure", e);

            // Rethrow the original exception if it's already a LoginException
            if (e instanceof LoginException)
                throw (LoginException)e;

            // Otherwise, we'll throw a generic one, chaining the original
            String msg = ExceptionAuthn.SECURITY_FAILED_DEFAULT_TGT_LOGIN.toString(new Object[] { e.getLocalizedMessage() });
            LoginException ex = new LoginException(msg);
            ex.initCause(e);
            throw ex;
        }

        // Success only if it has a subject
        if (subject == null)
        {
            // A login that returns no subject is treated as a failure, so callers never receive
            // null.
            String msg = ExceptionAuthn.SECURITY_FAILED_DEFAULT_TGT_LOGIN.toString(new Object[] { ExceptionAuthn.SECURITY_SUBJECT_NULL
                .toString() });
            if (isDebug)
                AuthnUtil.log(FNAME + msg);
            throw new LoginException(msg);
        }

        // Return the success subject
        return subject;
    }

    /**
     * Create a principal for the user and add it to the login state.
     *
     * @param state     the login state.
     * @param name      the string that identifies a unique user.
     */
    public void addUserPrincipal(LmState state, String name)
    {
        // The base class has no principal type of its own. Server-specific subclasses supply one.
        throw new UnsupportedOperationException();
    }

    /**
     * Create a principal for the group and add it to the login state.
     *
     * @param state    the login state.
     * @param name     the string that identifies the unique group.
     */
    public void addGroupPrincipal(LmState state, String name)
    {
        throw new UnsupportedOperationException();
    }

    /**
     * Run a block of code within the context of a specific subject.  Calls are nestable.  If necessary, this method
     * needs to copy the subject in order to defend itself against changes from another thread.
     *
     * @param subject the subject that the code will run under.
     * @param action  the code action block to run under the subject.
     * @return any object returned by the action.
     */
    public Object runAs(Subject subject, PrivilegedAction action)
    {
        // By default, use the standard Subject.doAs method
        return Subject.doAs(subject, action);
    }

    /**
     * Run a block of code within the context of a specific subject.  Calls are nestable.  If necessary, this method
     * needs to copy the subject in order to defend itself against changes from another thread.
     *
     * @param subject the subject that the code will run under.
     * @param action  the code action block to run under the subject.
     * @return any object returned by the action.
     * @throws Exception if the action throws an exception.
     */
    public Object runAs(Subject subject, PrivilegedExceptionAction action) throws Exception
    {
        // By default, use the standard Subject.doAs method
        return Subject.doAs(subject, action);
    }

    /**
     * Retrieve the subject for the current context.  This method is the complement to runAs.
     *
     * @return the Subject for this context, or {@code null} if this is a non-secure context.
     */
    public Subject getCurrentSubject()
    {
        // By default, use the subject of the current access control context
        return Subject.getSubject(AccessController.getContext());
    }

    /**
     * Perform any needed app server-specific fixup of a subject taken from the subject cache.
     *
     * @param subject the subject to fixup.
     */
    public void fixupCachedSubject(Subject subject)
    {
        // Noop by default
    }

    /**
     * Called as part of the client login processing to determine whether the target CE will need to have its own
     * SPN.
     *
     * @return true if we need the SPN; false if we don't.
     */
    public boolean isTicketsSPNToMatchLogins()
    {
        // Not needed by default
        return false;
    }

    /**
     * Determines if caching is needed for this type of application server.
     *
     * @return true if the app server needs caching; false if it does not.
     */
    public boolean isCachingNeeded()
    {
        // Default is no
        return false;
    }

    /**
     * Configures the security of the given subject.
     *
     * @return true if the subject security information is set; false if not.
     */
    public boolean setupSubjectSecurity(Subject subject)
    {
        // Not handled
        return false;
    }

    /**
     * Build a map of the values of all public static fields declared in the given class.
     *
     * @param map used to store the value per static field name
     */
    protected static void fetchStaticConstants(Class cls, HashMap map)
    {
        // Only fields declared on this class are read. Inherited constants are not included.
        Field[] fields = cls.getDeclaredFields();

        for (int i = 0; i < fields.length; i++)
        {
            Field field = fields[i];
            int modifiers = field.getModifiers();

            if (Modifier.isStatic(modifiers) && Modifier.isPublic(modifiers))
            {
                try
                {
                    // A null target is valid because only static fields reach here. Failures to
                    // read a field are skipped and leave its name absent from the map.
                    map.put(field.getName(), field.get(null));
                }
                catch (Exception e)
                {
                    /* ignore: this is all best effort */
                }
            }
        }
    }

    /**
     * Convenience interface for encapsulating exceptions thrown from reflective calls.
     *
     * @param method  the method to call
     * @param obj     instance to invoke; can be null for calls to static methods
     * @param args    the arguments to pass to the method; can be null
     * @return the result of the reflective call
     */
    public static Object reflectionCall(Method method, Object obj, Object[] args)
    {
        try
        {
            return method.invoke(obj, args);
        }
        catch (Exception e)
        {
            // The declaring class is reported, not the runtime class of obj. This keeps the logged
            // name stable.
            throw processedException(e, method.getDeclaringClass(), method.getName());
        }
    }

    /**
     * Convenience interface for encapsulating exceptions thrown from reflective calls.  This version
     * takes no arguments; it calls a default constructor.
     *
     * @param cls     the class to create; not null
     * @return the result of the reflective call
     */
    public static Object reflectionConstructor(Class cls)
    {
        try
        {
            // Class.newInstance rethrows checked constructor exceptions unwrapped. These still
            // fall into the catch because it catches Exception.
            return cls.newInstance();
        }
        catch (Exception e)
        {
            throw processedException(e, cls, "<ctor>");
        }
    }

    /**
     * Convenience interface for encapsulating exceptions thrown from reflective calls.  This version
     * takes arguments; it calls the given constructor.
     *
     * @param ctor    the constructor to call; not null
     * @param args    the arguments to pass to the constructor
     * @return the result of the reflective call
     */
    public static Object reflectionConstructor(Constructor ctor, Object[] args)
    {
        try
        {
            return ctor.newInstance(args);
        }
        catch (Exception e)
        {
            throw processedException(e, ctor.getDeclaringClass(), "<ctor>");
        }
    }

    /**
     * Handle reflexive call exceptions.
     *
     * @param e the received exception
     * @param cls the class of the method being called
     * @param name the name of the method being called
     * @return a runtime exception to throw
     */
    protected static RuntimeException processedException(Exception e, Class cls, String name)
    {
        // Extract the method class name
        String className = cls.getName();
        // The package is stripped to keep the log short. A class in the default package has no dot
        // and keeps its full name.
        int dot = className.lastIndexOf('.');
        if (dot >= 0)
            className = className.substring(dot + 1);

        // Trace details
        String prefix = ((util != null) ? fname : FNAME);
        Throwable cause = e;
        // The target's real exception is logged for reflective failures, rather than the
        // InvocationTargetException wrapper.
        if ((e instanceof InvocationTargetException) && (e.getCause() != null))
            cause = e.getCause();
        AuthnUtil.error(prefix + className + '.' + name + ": " + cause.getLocalizedMessage());

        // Return the cause
        if (e instanceof RuntimeException)
            return (RuntimeException)e;
        return wrappedException(e);
    }

    /**
     * Wrap an unexpected exception in an IllegalStateException.
     *
     * @param e the exception to be wrapped.
     * @return the wrapping IllegalStateException
     */
    public static IllegalStateException wrappedException(Exception e)
    {
        // initCause returns Throwable, so the cast back to IllegalStateException is needed.
        return (IllegalStateException)new IllegalStateException(
            ExceptionAuthn.E_AUTHN_UNEXPECTED_EXCEPTION.toString(new Object[] { e.getLocalizedMessage() })).initCause(e);
    }

    /**
     * Remove the credentials that were added by the login from the subject's credentials, destroy them,
     * and clear the set of added credentials.
     *
     * @param subjCreds the credentials currently held by the subject.
     * @param newCreds the credentials set to remove for the subject.
     */
    private static void zapCreds(Collection subjCreds, Collection newCreds)
    {
        // Clean up the set
        for (Iterator it = newCreds.iterator(); it.hasNext();)
        {
            Object cred = it.next();
            subjCreds.remove(cred);
            // Each credential is removed from the subject before it is destroyed, so the subject
            // never holds a destroyed credential.
            AuthnUtil.destroyCred(cred);
        }
        // Clearing the set prevents a second cleanup from destroying the same credentials again.
        newCreds.clear();
    }

    /**
     * Retrieves the specified system property within a privileged block.
     *
     * @param propertyName the property to be retrieved.
     * @return the string value of the property; null otherwise.
     */
    private static final String getPrivilegedProperty(String propertyName)
    {
        // Create the action to run
        PrivilegedAction paProp = new PrivilegedAction()
        {
            public Object run()
            {
                return System.getProperty(propertyName);
            }
        };

        // Run it and return the object
        try
        {
            // The privileged block lets the read succeed under a security manager when this code's
            // domain has permission, even if callers lack it. When permission is denied, null is
            // returned, the same as for an unset property.
            return (String)AccessController.doPrivileged(paProp);
        }
        catch (SecurityException e)
        {
            // No permission to read system properties
        }
        return null;
    }
}
