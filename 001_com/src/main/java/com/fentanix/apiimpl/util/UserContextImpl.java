package com.fentanix.apiimpl.util;

import com.fentanix.api.authentication.Credentials;
import com.fentanix.api.util.UserContext;

import java.security.Principal;
import java.util.ArrayList;
import java.util.Locale;

/**
 * UserContextImpl is where thread local <i>UserContext</i> values are
 * maintained.
 */
public class UserContextImpl
{
    private static final BaseLogger logger = BaseLogger.getBaseLogger(UserContextImpl.class, SubSystem.API);
    /**
     * Read once, when the class loads. Changing the setting afterwards has no effect until the
     * class is loaded again.
     */
    private static boolean verboseLogging = ConfigValueLookup.getValueAsBoolean("com.fentanix.verboseUserContextLogging", false);

    protected Locale loc;

    /** the stack */
    protected java.util.ArrayList<Credentials> creds = new java.util.ArrayList<Credentials>();

    private String creatorThreadIdentity;
    private UserContext ucOwner;
    
    /**
     * Records the creating thread's id so isThreadOwned() can later compare it with whichever
     * thread is current.
     */
    public UserContextImpl(UserContext ucOwner)
    {
    	this.ucOwner = ucOwner;
    	
    	// Get the owning threads identity. The underlying JVM defines this as a "unique number for this thread".
    	creatorThreadIdentity = formatId(Thread.currentThread().getId());
    	
    	if (verboseLogging && logger.isDetailTraceEnabled())
    	{
    		StringBuilder msg = new StringBuilder();
    		msg.append("UserContext <");
    		msg.append(formatId(System.identityHashCode(this)));
    		msg.append("> created in Thread <");
    		msg.append(creatorThreadIdentity);
    		msg.append("> AmbientPrincipal <");
    		msg.append(getAmbientPrincipal());
    		msg.append(">.");
    		logger.traceDetail(msg.toString());
    	}    	
    }

    /**
     * Sets the current thread's locale.
     * This should be the locale of the client sending the request.
     *
     * @param locale the locale object representing the client's locale
     */
    public void setLocale(Locale locale)
    {
        loc = locale;
    }

    /**
     * Gets the current thread's locale.
     *
     * @return the locale object representing the client's locale
     */
    public Locale getLocale()
    {
        // Falls back to the JVM default locale when none has been set. A null argument to
        // setLocale also restores this fallback.
        return (loc==null ? Locale.getDefault() : loc);
    }

    /**
     * Get the UserContext owner associated with this UserContextImpl.
     * This method is local to the UserContextImpl class to allow
     * UserContext logging capabilities.
     * 
     * @return UserContext
     */
    public UserContext getOwner()
    {
    	return ucOwner;
    }

    
    /**
     * Return the String that represents the thread
     * that created this UserContext
     */
    private String getCreatorThreadIdentity()
    {
    	return creatorThreadIdentity;
    }
    
    /**
     * Clone this UserContextImpl to produce a new instance that contains
     * values equivalent to this UserContextImpl.
     * 
     * @return UserContextImpl
     */
    public UserContextImpl cloneContext(UserContext ucOwner)
    {
        UserContextImpl uc =  new UserContextImpl(ucOwner);

        // Log the UserContext.clone event
    	if (logger.isDetailTraceEnabled())
    	{
    		StringBuilder msg = new StringBuilder();
    		String currentThreadIdentity = formatId(Thread.currentThread().getId());
    		msg.append("UserContext cloning invoked in Thread <");
    		msg.append(currentThreadIdentity);
    		msg.append("> for UserContext <");
    		msg.append(formatId(System.identityHashCode(uc)));
    		msg.append(">.  UserContext will be cloned.");
    		logger.traceDetail(msg.toString());
    	}
    	
        uc.loc = loc;
        // Copy the list rather than share it, so the two contexts' stacks stay independent.
        uc.creds = (java.util.ArrayList<Credentials>)creds.clone();
        return uc;
    }

    //thread local context
    private static ThreadLocal<UserContextImpl> tl = new ThreadLocal<UserContextImpl>();
    
    /**
     * Gets the <code>UserContextImpl</code> objects associated with the current thread.
     *
     * <P>
     * If this method does not have an associated <code>UserContextImpl</code>,
     * one will be created.
     *
     * @return the associated <code>UserContextImpl</code> object.
     */
    public static UserContextImpl getImpl()
    {
        UserContextImpl cntx = tl.get();
        if (cntx == null) {
        	UserContext uc = new UserContext();
        	// After this call, tl.get() must return a non-null instance; otherwise getImpl would
        	// return null.
        	UserContext.set(uc);	// This ensures that uc is initialized in all places needed
            cntx = tl.get();
        }
        return cntx;
    }
    
    /**
     * Determine whether the UserContext is owned by the same thread
     * that created this UserContext.
     * 
     * @return TRUE if the originating thread is the same as the current thread
     */
	public boolean isThreadOwned()
	{
		boolean owned = true;
		
    	String currentThreadIdentity = formatId(Thread.currentThread().getId());

    	if (!creatorThreadIdentity.equals(currentThreadIdentity))
    		owned = false;
    	
    	return owned;
	}

    /**
     * Saves the <code>UserContextImpl</code> for this thread.  The
     * saved object may be retrieved latter (from this or another code
     * module) by calling {@link #getImpl}.
     *
     * @param uci the <code>UserContextImpl</code> object associated with
     *        the current thread.
     */
    public static void set(UserContextImpl uci)
    {
    	if (verboseLogging && logger.isDetailTraceEnabled())
    	{
    		String currentThreadIdentity = formatId(Thread.currentThread().getId());
    		
           	if (uci == null)
           	{
                // Log the UserContext.set event when (uc == null)
            	StringBuilder msg = new StringBuilder();
        		msg.append("UserContext.set() invoked in its creator Thread <");
        		msg.append(currentThreadIdentity);
        		msg.append("> for UserContext <null>>");
        		logger.traceDetail(msg.toString());
           	}
            else
            {
            	StringBuilder msg = new StringBuilder();
        		msg.append("UserContext.set() invoked in its creator Thread <");
        		msg.append(currentThreadIdentity);
        		msg.append("> AmbientPrincipal <");
        		msg.append(getAmbientPrincipal());
        		msg.append(">.");
        		logger.traceDetail(msg.toString());
            }
    	}
    	
    	// Only the calling thread's slot is changed.
    	tl.set(uci);
    }
    
    /**
     * Pushes a credential onto the <code>UserContextImpl</code>'s stack
     *
     * @param cr the credential object to be pushed onto the stack
     */
    public synchronized void pushCredentials(Credentials cr) {
        creds.add(cr);
        if (logger.isDetailTraceEnabled()) 
        {
        	logger.traceDetail ("UserContext.pushCredentials: " + cr.toString() + " issued by ambient principal " + getAmbientPrincipal());
        }
    }
    
    /**
     * Returns null on an empty stack instead of throwing, so callers must handle null.
     */
    public synchronized Credentials popCredentials()
    {
        if (creds.isEmpty())
            return null;
        Credentials cr =  creds.remove(creds.size()-1);
        if (logger.isDetailTraceEnabled()) 
        {
        	logger.traceDetail ("UserContext.popCredentials: " + cr.toString()+ " issued by ambient principal " + getAmbientPrincipal());
        }

        return cr;
    }
    
    /**
     * Peeks at the top credential without removing it, and returns null when the stack is empty.
     */
    public synchronized Credentials getTopCredentials() {
        if (creds.isEmpty())
            return null;
        else
            return creds.get(creds.size()-1);
    }

    /**************************************************************
     * Utility functions for UserContext logging
     */

	// Returns the current user (JAAS security principal); used for UserContext logging 
    private static String getAmbientPrincipal()
    {
    	String ambientPrincipalStr = null;
		try
		{
			Principal ambientPrincipal = J2EEUtil.getInstance().getCurrentPrincipal();
			if (ambientPrincipal != null)
				ambientPrincipalStr = ambientPrincipal.getName();
		}
		catch (Exception e) {
			ambientPrincipalStr = null;
		}
		
		return ambientPrincipalStr;
	}
    
	// Format the given id (ex:  00000001) for UserContext logging 
    private static String formatId(long id)
    {
    	return String.format("%08X", id); //$NON-NLS-1$  
    }
}
