package com.fentanix.api.authentication.jboss.login;

import com.fentanix.apiimpl.authentication.util.AuthnUtil;
import com.fentanix.apiimpl.exception.ExceptionAuthn;

import java.security.Principal;
import java.util.Map;
import java.util.Set;

import javax.security.auth.Subject;
import javax.security.auth.callback.Callback;
import javax.security.auth.callback.CallbackHandler;
import javax.security.auth.callback.NameCallback;
import javax.security.auth.callback.PasswordCallback;
import javax.security.auth.callback.UnsupportedCallbackException;
import javax.security.auth.login.LoginException;
import javax.security.auth.spi.LoginModule;

/**
 * Client-side login module for JBoss 6.0.x EAP.
 * <p>
 * Gathers a user name and password, either from the shared state
 * (password-stacking) or through the callback handler, and on commit
 * adds the principal and a cached credential token to the subject.
 */
public class FnClientLoginModuleJB6EAP implements LoginModule
{
    // The following are established in initialize
    private Subject subject;
    private CallbackHandler callbackHandler;
    private Map sharedState;
    private Map options;

    private boolean isDebug;                // use debug=true option
    private boolean isTryFirstPass;         // use password-stacking=tryFirstPass option
    private boolean isUseFirstPass;         // use password-stacking option

    // State carried between the two phases of authentication
    private Object principal;
    private Object credential;
    private Object token;                   // cached credential
    private boolean loginOk;
    private boolean commitOk;

    private static final String FNAME = "[FnClientLoginModuleJB6EAP] ";
    /**
     * Shared-state keys under which an earlier module in the stack leaves the user name and
     * password.
     */
    private static final String SHARED_PRINCIPAL = "javax.security.auth.login.name";;
    private static final String SHARED_PASSWORD = "javax.security.auth.login.password";;

    /**
     * LoginModule init method.
     * Reads the login-module options "debug" and "password-stacking".
     *
     * @param subject the subject being authenticated
     * @param callbackHandler used to obtain the user name and password
     * @param sharedState state shared with other login modules
     * @param options login-module options from the configuration
     */
    public void initialize(Subject subject,
                           CallbackHandler callbackHandler,
                           Map sharedState,
                           Map options)
    {
        this.subject = subject;
        this.callbackHandler = callbackHandler;
        this.sharedState = sharedState;
        this.options = options;
        // A missing debug option reads as false, because equalsIgnoreCase returns false for null.
        this.isDebug = "true".equalsIgnoreCase((String)options.get("debug"));

        // Any non-empty password-stacking value enables use of the shared
        // state; the value 'tryFirstPass' additionally allows falling back
        // to the callback handler
        String opt = getStrOption("password-stacking");
        // getStrOption maps an empty value to null, so an empty password-stacking value turns
        // stacking off.
        if (opt != null) {
            isUseFirstPass = true;
            isTryFirstPass = "tryFirstPass".equalsIgnoreCase(opt);
        } else {
            isUseFirstPass = false;
            isTryFirstPass = false;
        }
        if (isDebug) System.out.println(FNAME+"debug: "+isDebug+
                                   ", password-stacking: "+opt);

        if (isDebug) {
            // Display the classloader hierarchy if debug
            AuthnUtil.displayClassloaders(FNAME, getClass());
        }
    }

    /**
     * Phase one of the two-phase login: obtains the user name and password.
     *
     * @return true if a user name was obtained, false if the callback
     *   handler does not support the required callbacks.
     * @throws LoginException if the user name is null or empty, if no shared
     *   credentials are present for useFirstPass, if the callback handler is
     *   null, or if the callback handler fails.
     */
    public boolean login()
        throws LoginException
    {
        // Ensure we are in a re-initialized state
        loginOk = false;

        if (isUseFirstPass) {
            principal = sharedState.get(SHARED_PRINCIPAL);
            if (principal != null) {
                // A name that is not a String is accepted as it is; only an empty String is
                // rejected. The shared password may be absent, and commit then stores an empty
                // char array in its place.
                if (!(principal instanceof String) ||
                    ((String)principal).length() != 0) {
                    credential = sharedState.get(SHARED_PASSWORD);
                } else {
                    throw new LoginException(ExceptionAuthn.SECURITY_NAME_NULL_OR_EMPTY.toString());
                }
                // On this path the callback handler is never invoked, so a null handler does not
                // matter here.
                loginOk = true;
                return true;
            }
            // Nothing shared; only tryFirstPass may fall back to the callbacks
            if (!isTryFirstPass) {
                throw new LoginException(ExceptionAuthn.SECURITY_NO_SHARED_FOR_USEFIRSTPASS.toString());
            }
        }

        if (callbackHandler == null) {
            throw new LoginException(ExceptionAuthn.SECURITY_CALLBACK_HANDLER_NULL.toString());
        }

        Callback callbacks[] = new Callback[2];
        callbacks[0] = new NameCallback("user name: ");
        callbacks[1] = new PasswordCallback("password: ", false);

        try {
            callbackHandler.handle(callbacks);
            principal = ((NameCallback)callbacks[0]).getName();
            credential = ((PasswordCallback)callbacks[1]).getPassword();

        } catch (UnsupportedCallbackException uce) {
            if (isDebug) System.out.println(FNAME+"login UnsupportedCallbackException");
            // Returning false tells the login context to ignore this module instead of failing the
            // whole stack.
            return false;
        } catch (Exception x) {
            String msg = ExceptionAuthn.SECURITY_CALLBACK_EXCEPTION.toString(new Object[] {
                x.getLocalizedMessage()
            });
            System.out.println(FNAME+msg);
            // The handler's exception is kept as the cause so it stays visible to the caller.
            throw (LoginException)new LoginException(
                msg).initCause(x);
        }
        // The handler may leave the name unset, so both null and the empty string are rejected.
        if (principal == null || (principal instanceof String &&
                ((String)principal).length() == 0)) {
            throw new LoginException(ExceptionAuthn.SECURITY_NAME_NULL_OR_EMPTY.toString());
        }
        loginOk = true;
        return true;
    }


    // Returns the named option, treating an empty value as absent
    private String getStrOption(String name)
    {
        String opt = (String)options.get(name);
        if (opt != null && opt.length() == 0) opt = null;
        return opt;
    }


    /**
     * Phase two of the two-phase login: adds the principal and the cached
     * credential token to the subject.
     *
     * @return true if the login succeeded and was not yet committed.
     */
    public boolean commit()
    {
        // A failed login, or one already committed, adds nothing to the subject; a second commit
        // returns false.
        if (!loginOk || commitOk) {
            return false;
        }

        // A name obtained as a String is wrapped here so it can go into the subject's principal
        // set.
        if (!(principal instanceof Principal)) {
            principal = new AuthnUtil.FnCLMPrincipal(principal.toString());
        }
        // Ensures cacheCred always receives a non-null value.
        if (credential == null) {
            credential = new char[0];
        }

        if (isDebug) System.out.println(FNAME+"committing");

        Set s = subject.getPrincipals();
        if (!s.contains(principal)) s.add(principal);
        token = AuthnUtil.cacheCred(credential);
        // Only a wrapped principal is linked to the token; a Principal taken from shared state is
        // left unchanged.
        if (principal instanceof AuthnUtil.FnCLMPrincipal) {
            ((AuthnUtil.FnCLMPrincipal)principal).setCLM(token);
        }
        subject.getPrivateCredentials().add(token);

        if (isDebug) {
            AuthnUtil.displaySubject(FNAME, subject);
        }

        // Drop the password now that the cached token holds it
        credential = null;

        commitOk = true;
        return true;
    }


    /**
     * Aborts the login, removing anything added to the subject.
     * @return false if the login had not succeeded, true otherwise
     */
    public boolean abort()
    {
        if (isDebug) System.out.println(FNAME+"aborting");
        // Abort is also reached after a successful login that was never committed, so doLogout
        // runs before anything was added to the subject.
        if (!loginOk) return false;

        doLogout();
        return true;
    }


    /**
     * Cleans up a committed login.
     * @return false if nothing was committed, true otherwise
     */
    public boolean logout()
    {
        if (isDebug) System.out.println(FNAME+"logout called");
        if (!commitOk) return false;

        doLogout();
        return true;
    }


    /**
     * Undoes commit and clears both flags so the same instance can log in again. When nothing was
     * committed, the token is null and removing an absent principal changes nothing.
     */
    private void doLogout()
    {
        if (principal != null) subject.getPrincipals().remove(principal);
        if (token != null) {
            subject.getPrivateCredentials().remove(token);
            AuthnUtil.destroyCred(token);
            token = null;
        }
        credential = null;

        loginOk = false;
        commitOk = false;
    }
}
