package com.fentanix.apiimpl.wsi;

import com.fentanix.apiimpl.authentication.util.AuthnUtil;
import com.fentanix.apiimpl.exception.ExceptionAuthn;

import java.util.Map;

import javax.security.auth.Subject;
import javax.security.auth.callback.Callback;
import javax.security.auth.callback.CallbackHandler;
import javax.security.auth.callback.NameCallback;
import javax.security.auth.callback.PasswordCallback;
import javax.security.auth.login.LoginException;
import javax.security.auth.spi.LoginModule;

/**
 * Login module of the WSI stanzas (jaas.conf.WSI): gathers the user name and password through the
 * callback handler and, on commit, puts the user's principal and a WSICredential holding both into
 * the subject, where the WSI transport reads them for each request's security header. The server
 * checks the password; nothing is checked here.
 */
public class WSILoginModule implements LoginModule
{
    private Subject subject;
    private CallbackHandler callbackHandler;
    private AuthnUtil.FnCLMPrincipal principal;
    private WSICredential credential;

    public void initialize(Subject subjectVal, CallbackHandler callbackHandlerVal, Map sharedState, Map options)
    {
        subject = subjectVal;
        callbackHandler = callbackHandlerVal;
    }

    public boolean login() throws LoginException
    {
        // Without a handler, the name and password cannot be obtained, so login fails at once.
        if (callbackHandler == null)
            throw new LoginException(ExceptionAuthn.SECURITY_CALLBACK_HANDLER_NULL.toString());
        NameCallback nc = new NameCallback("user name: ");
        PasswordCallback pc = new PasswordCallback("password: ", false);
        try
        {
            callbackHandler.handle(new Callback[] {nc, pc});
        }
        catch (Exception x)
        {
            // Any failure of the handler, including an unsupported callback, is rethrown as a
            // LoginException with the original as its cause.
            throw (LoginException)new LoginException(ExceptionAuthn.SECURITY_CALLBACK_EXCEPTION.toString(new Object[] {x.getLocalizedMessage()})).initCause(x);
        }
        String name = nc.getName();
        if (name == null || name.length() == 0)
            throw new LoginException(ExceptionAuthn.SECURITY_NAME_NULL_OR_EMPTY.toString());
        char[] password = pc.getPassword();
        // The principal and credential are only built here. The subject changes only in commit, so
        // a failed login leaves it untouched.
        principal = new AuthnUtil.FnCLMPrincipal(name);
        // A password that was never set is stored as the empty string.
        credential = new WSICredential(name, password == null ? "" : new String(password));
        return true;
    }

    public boolean commit()
    {
        // A null credential means login did not succeed, so nothing is added and false tells the
        // login context to ignore this module.
        if (credential == null)
            return false;
        subject.getPrincipals().add(principal);
        subject.getPrivateCredentials().add(credential);
        return true;
    }

    public boolean abort()
    {
        // Before commit, the removes find nothing, but the credential is still cleared.
        return logout();
    }

    public boolean logout()
    {
        if (credential == null)
            return false;
        subject.getPrincipals().remove(principal);
        subject.getPrivateCredentials().remove(credential);
        // Clearing the credential makes a second logout or abort return false without touching the
        // subject.
        credential = null;
        return true;
    }
}
