/*
 * Holds dispatcher and worker thread limits and idle timeouts for a thread pool as four integer
 * entries in the inherited property store. Values are passed through without checks, so bounds and
 * units are defined by whatever reads this configuration.
 */
package com.fentanix.apiimpl.core;

import java.io.ObjectStreamField;

public class CmThreadPoolConfigurationImpl extends SubsystemConfigurationImpl implements com.fentanix.api.admin.CmThreadPoolConfiguration 
{
   private static final long serialVersionUID = -4846791583317622768L;
   private final static ObjectStreamField[] serialPersistentFields = 
   {
   };
   
   /**
    * Passes its arguments unchanged to SubsystemConfigurationImpl.
    */
   protected CmThreadPoolConfigurationImpl(com.fentanix.api.core.Connection connection, String className, ObjectReferenceBase oa)
   {
      super(connection, className, oa);
   }
   
   public Integer get_MaxDispatcherThreads()
   {
      // A boxed Integer is returned, so an unset limit is null, and unboxing it into an int would
      // throw NullPointerException.
      return getProperties().getInteger32Value("MaxDispatcherThreads");
   }
   
   public void set_MaxDispatcherThreads(Integer value)
   {
      getProperties().putValue("MaxDispatcherThreads", value);
   }
   
   public Integer get_DispatcherThreadIdleTimeout()
   {
      return getProperties().getInteger32Value("DispatcherThreadIdleTimeout");
   }
   
   public void set_DispatcherThreadIdleTimeout(Integer value)
   {
      getProperties().putValue("DispatcherThreadIdleTimeout", value);
   }
   
   public Integer get_MaxWorkerThreads()
   {
      return getProperties().getInteger32Value("MaxWorkerThreads");
   }
   
   public void set_MaxWorkerThreads(Integer value)
   {
      // No check ties the worker limit to the dispatcher limit; each is stored on its own.
      getProperties().putValue("MaxWorkerThreads", value);
   }
   
   public Integer get_WorkerThreadIdleTimeout()
   {
      return getProperties().getInteger32Value("WorkerThreadIdleTimeout");
   }
   
   public void set_WorkerThreadIdleTimeout(Integer value)
   {
      getProperties().putValue("WorkerThreadIdleTimeout", value);
   }
   
}
