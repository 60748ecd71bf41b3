/*
 * Bundles a UniToken with a saved UserContext and keeps instances in two independent per-thread
 * slots, one used through get/set and the other through getServerCommCtx/setServerCommCtx. destroy
 * releases the token and clears both fields, after which both getters return null.
 */
package com.fentanix.apiimpl.util;

import com.fentanix.api.util.UserContext;

public class UnifiedContext {
	private static final BaseLogger logger = BaseLogger.getBaseLogger(UnifiedContext.class, SubSystem.Security);
	private UniToken impToken;
	private UserContext savedContext;

	public UnifiedContext(UniToken impToken, UserContext savedContext) {
		if (logger.isDetailTraceEnabled())
			logger.traceDetail("[UnifiedContext] constructor 0x" + Integer.toHexString(hashCode()) 
					+ "\r\nimpToken=" + impToken);
		this.impToken = impToken;
		this.savedContext = savedContext;
	}

	public UniToken getImpToken() {
		if (logger.isDetailTraceEnabled())
			logger.traceDetail("[UnifiedContext] getImpToken 0x" + Integer.toHexString(hashCode()) 
					+ "\r\ntoken=" + impToken);
		return impToken;
	}
		
	public UserContext getSavedContext() {
		if (logger.isDetailTraceEnabled())
			logger.traceDetail("[UnifiedContext] getSavedContext 0x" + Integer.toHexString(hashCode()));
		return savedContext;
	}
	
	public void destroy() {
		if (logger.isDetailTraceEnabled())
			logger.traceDetail("[UnifiedContext] destroy 0x" + Integer.toHexString(hashCode()) 
					+ "\r\ntoken=" + impToken);
		// The null check lets destroy run more than once; only the first call reaches
		// impToken.destroy, because the field is cleared right after.
		if (impToken != null)
			impToken.destroy();
		impToken = null;
		savedContext = null;
	}
		
	private static ThreadLocal tl = new ThreadLocal();
	/**
	 * Separate from tl, so one thread can hold a different context in each slot at once; storing
	 * null clears the slot for the current thread only.
	 */
	private static ThreadLocal tlServerComm = new ThreadLocal();

    public static UnifiedContext get() {
        return (UnifiedContext) tl.get();
    }
    
    public static void set(UnifiedContext ucxt) {
    	tl.set(ucxt);
    }
    
    public static UnifiedContext getServerCommCtx() {
    	return (UnifiedContext) tlServerComm.get();
    }
    
    public static void setServerCommCtx(UnifiedContext ucxt) {
    	tlServerComm.set(ucxt);
    }
}
