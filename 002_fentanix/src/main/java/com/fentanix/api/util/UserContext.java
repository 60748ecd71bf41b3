package com.fentanix.api.util;

import com.fentanix.api.authentication.Credentials;
import com.fentanix.api.authentication.SubjectCredentials;
import com.fentanix.api.core.Connection;
import com.fentanix.apiimpl.core.ConnectionImpl;
import com.fentanix.apiimpl.core.UserPasswordToken;
import com.fentanix.apiimpl.util.J2EEUtil;
import com.fentanix.apiimpl.util.UserContextImpl;

import java.util.Locale;

import javax.security.auth.Subject;

/**
 * The per-thread context of API calls: a stack of JAAS subjects (the top one is the caller the
 * server sees) and the locale of messages. The values are kept in a UserContextImpl bound to the
 * thread.
 */
public class UserContext
{
    /**
     * Each context owns one impl that points back to it, which lets get() return the owner of the
     * thread's impl.
     */
    private UserContextImpl impl;

    public UserContext()
    {
        impl = new UserContextImpl(this);
    }

    /**
     * Returns the current thread's context, creating one when the thread has none.
     */
    public static UserContext get()
    {
        return UserContextImpl.getImpl().getOwner();
    }

    /**
     * Binds a context to the current thread; null drops the binding, so the next get() creates a
     * fresh context.
     */
    public static void set(UserContext uc)
    {
        // The impl is what gets bound, so one context set on two threads shares a single subject
        // stack and locale.
        UserContextImpl.set(uc == null ? null : uc.impl);
    }

    public Locale getLocale()
    {
        return impl.getLocale();
    }

    public void setLocale(Locale locale)
    {
        impl.setLocale(locale);
    }

    public void pushSubject(Subject subject)
    {
        // The subject is wrapped in SubjectCredentials; entries of any other credentials type read
        // as null in popSubject and getSubject.
        impl.pushCredentials(new SubjectCredentials(subject));
    }

    /**
     * Removes the top entry of the stack and returns its subject, or null when the stack is empty.
     */
    public Subject popSubject()
    {
        return toSubject(impl.popCredentials());
    }

    /**
     * Returns the subject on top of the stack, or null.
     */
    public Subject getSubject()
    {
        return toSubject(impl.getTopCredentials());
    }

    private static Subject toSubject(Credentials cr)
    {
        return (cr instanceof SubjectCredentials) ? ((SubjectCredentials) cr).getSubject() : null;
    }

    /**
     * Logs the user in through the JAAS configuration named by stanza (the configured default
     * when null) against the connection's server and returns the authenticated subject.
     */
    public static Subject createSubject(Connection conn, String user, String password, String stanza)
    {
        UserPasswordToken token = new UserPasswordToken(user, password, stanza);
        // The login goes to the connection's URI. conn must be a ConnectionImpl, or the cast
        // throws ClassCastException.
        token.setProviderURL(conn.getURI());
        return token.getSubject((ConnectionImpl) conn);
    }

    /**
     * Returns the subject of the application server's security context, or null.
     */
    public static Subject getAmbientSubject()
    {
        return J2EEUtil.getInstance().getCurrentSubject();
    }
}
