package com.fentanix.apiimpl.util;

import java.security.Principal;

/**
 * Per-thread context information that EJBs pass in addition to the SessionContext.
 * Callers must clean it up with clearContext() when done.
 * @exclude_from_cpe
 * 
 */

public class BeanCallContext
{  
  // Use thread local to hold this value for the thread.
  // This is basically an every thread context.
  private BeanCallContext() { }
  
  /**
   * Each thread gets its own instance, made on first get(). A thread that is reused keeps its
   * impersonated user until clearContext() is called.
   */
  private static final ThreadLocal tl = new ThreadLocal()
                                         {
                                            protected synchronized Object initialValue() 
                                            {
                                              return new BeanCallContext();
                                            }
                                          };
  // BEGIN ATTRIB LIST
  private Principal impersonatedUser = null;
  // END ATTRIB LIST
  
  /**
   * @param impersonatedUser
   */
  public void setImpersonatedUser(Principal impersonatedUser)
  {
    this.impersonatedUser = impersonatedUser;
  }
  
  /**
   * @return a Principal
   */
  public Principal getImpersonatedUser()
  {
    return impersonatedUser;
  }
  
  /**
   * @return a BeanCallContext
   */
  public static BeanCallContext getContext()
  {
    return (BeanCallContext)tl.get();
  }
  
  /**
   */
  public static void clearContext()
  {
    // After remove(), the next getContext() on this thread makes a fresh context with no
    // impersonated user.
    tl.remove();
  }
  
}
