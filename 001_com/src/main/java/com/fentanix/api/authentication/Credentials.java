package com.fentanix.api.authentication;

import com.fentanix.api.exception.EngineRuntimeException;
import com.fentanix.api.exception.ExceptionCode;
import com.fentanix.apiimpl.util.J2EEUtil;
import com.fentanix.apiimpl.util.UnifiedContext;
import com.fentanix.apiimpl.util.UserContextImpl;

import java.security.PrivilegedExceptionAction;

import javax.security.auth.Subject;

/**
 * Base class for credentials that can be pushed onto the current
 * user context while an action runs.
 */
public abstract class Credentials
{
    /**
     * Runs the <code>PrivilegedExceptionAction</code> with the 
     * <code>Credentials</code> set on the <code>UserContext</code>.
     * 
     * @param pea a <code>PrivilegedExceptionAction</code> object
     * @return the result of the action
     * @see java.security.PrivilegedExceptionAction
     */
    public <T> T doAs(PrivilegedExceptionAction<T> pea)
    {
        // The push happens before the try, so if pushing itself fails, the finally block never
        // pops an entry this call did not add.
        push();
        try
        {
            return pea.run();
        }
        catch (Throwable t)
        {
            // A wrapper whose cause is an EngineRuntimeException is unwrapped so callers see the
            // engine error rather than the wrapper.
            if (t.getCause() instanceof EngineRuntimeException)
            {
                throw (EngineRuntimeException) t.getCause();
            }
            else if (t instanceof EngineRuntimeException)
            {
                throw (EngineRuntimeException) t;
            }
            else
            {
                // Any other failure, checked or not, is rethrown as an unchecked
                // EngineRuntimeException so doAs needs no throws clause.
                throw new EngineRuntimeException(t, 
                        ExceptionCode.E_UNEXPECTED_EXCEPTION, null);
            }            
        }
        finally
        {
            // Runs on success and on every exception path, keeping the credentials stack balanced.
            pop();
        }
    }

    // Used while a unified context is active; runs actions without touching the user context stack.
    private static class UnifiedContextCredentials extends Credentials
    {
        /**
         * Same error mapping as the base doAs, but with no push or pop around the action.
         */
        public <T> T doAs(PrivilegedExceptionAction<T> pea)
        {
            try
            {
                return pea.run();
            }
            catch (Throwable t)
            {
               if (t.getCause() instanceof EngineRuntimeException)
                {
                    throw (EngineRuntimeException) t.getCause();
                }
                else if (t instanceof EngineRuntimeException)
                {
                    throw (EngineRuntimeException) t;
                }
                else
                {
                    throw new EngineRuntimeException(t, 
                        ExceptionCode.E_UNEXPECTED_EXCEPTION, null);
                }
            }
        }
        
    }

    private static UnifiedContextCredentials UNI_CREDS = new UnifiedContextCredentials();

    /**
     * Returns the credentials in effect for the current thread, or null if none.
     */
    public static Credentials getCurrent()
    {
        // An active unified context takes precedence over any pushed credentials or container
        // subject.
        if (UnifiedContext.get() != null)
        {
            return UNI_CREDS;
        }
        UserContextImpl uci = UserContextImpl.getImpl();
        // Credentials pushed by an enclosing doAs win over the subject from the container.
        Credentials cr = uci.getTopCredentials();
        if (cr != null)
        {
            return cr;
        }
        Subject sub = J2EEUtil.getInstance().getCurrentSubject();
        if (sub != null)
        {
            // A new wrapper is built on each call, so two calls may return objects that are not
            // identical.
            return new SubjectCredentials(sub);
        }
        return null;
    }

    protected void push()
    {
        UserContextImpl uc = UserContextImpl.getImpl();
        uc.pushCredentials(this);
    }

    protected void pop()
    {
        UserContextImpl uc = UserContextImpl.getImpl();
        uc.popCredentials();
    }
}
