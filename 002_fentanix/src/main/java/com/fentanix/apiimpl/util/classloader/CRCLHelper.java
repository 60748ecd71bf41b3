package com.fentanix.apiimpl.util.classloader;

import com.fentanix.api.collection.EngineCollection;
import com.fentanix.api.collection.EngineSet;
import com.fentanix.api.collection.PageIterator;
import com.fentanix.api.core.Connection;
import com.fentanix.api.core.EngineObject;
import com.fentanix.api.exception.EngineRuntimeException;
import com.fentanix.api.exception.ExceptionCode;
import com.fentanix.api.meta.MetadataCache;
import com.fentanix.api.property.Properties;
import com.fentanix.api.property.Property;
import com.fentanix.api.util.UserContext;
import com.fentanix.apiimpl.meta.Cache;
import com.fentanix.apiimpl.property.PropertiesImpl;
import com.fentanix.apiimpl.util.BaseLogger;
import com.fentanix.apiimpl.util.SubSystem;
import com.fentanix.apiimpl.wsi.Security;
import com.fentanix.apiimpl.wsi.UsernameToken;
import com.fentanix.apiimpl.wsi.WSICredential;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Collection;
import java.util.Iterator;
import java.util.Set;

import javax.security.auth.Subject;

/**
 * The CRCLHelper class is where we perform reflection to various classes and methods in the
 * implementation.
 */
public class CRCLHelper
{
   /**
    * This is a sentinel value to indicate that we are attempting to call back to the implementation
    * when it was not involved in constructing the framework object to return to the caller.
    */
   public static final String CRCL_NOT_USED = "CRCL not used";

   private static final BaseLogger logger = BaseLogger.getBaseLogger(CRCLHelper.class, SubSystem.API);

   private CRCLHelper()
   {
      // This prevents instantiation.
   }

   //-----
   // E X E C U T I O N
   //-----

   private static final ClassLoader VISIBLE_API_CLASSLOADER = Connection.class.getClassLoader();

   /**
    * Package-private accessor for the classloader that loaded the Connection interface visible to
    * this code; other releases' classes are recognized by having a different loader.
    */
   static ClassLoader getVisibleApiClassloader()
   {
      return VISIBLE_API_CLASSLOADER;
   }

   //-----
   // doCRCLcall() variations
   //-----

   /**
    * This method will perform a CRCL reflection to the specified method.
    * 
    * @param targetClassName
    *           the name of the class implementing the target method
    * @param targetMethodName
    *           the name of the target method
    * @param types
    *           the static method's parameter types
    * @param args
    *           the caller's actual arguments
    * @return
    *         the method's return value, which can be null for a void return method
    * @throws EngineRuntimeException
    *            if an obvious CRCL error occurs
    */
   public static Object doCRCLcall(String targetClassName,
         String targetMethodName,
         Class[] types,
         Object... args)
   {
      return doCRCLcall(null, targetClassName, targetMethodName, types, args);
   }

   /**
    * This method will perform a CRCL reflection to the specified method. If a literal target object
    * is supplied, this makes the call an instance method call; if the target object is null, this
    * makes the call a static method call.
    * 
    * @param target
    *           target object if an instance method call, null if a static method call
    * @param targetClassName
    *           the name of the class implementing the target method
    * @param targetMethodName
    *           the name of the target method
    * @param types
    *           the method's parameter types
    * @param args
    *           the caller's actual arguments
    * @return
    *         the method's return value, which can be null for a void return method
    * @throws EngineRuntimeException
    *            if an obvious CRCL error occurs
    */
   public static Object doCRCLcall(Object target,
         String targetClassName,
         String targetMethodName,
         Class[] types,
         Object... args)
   {
      // A nested CRCL call on the same thread returns the sentinel instead of reflecting again, so
      // a call routed into another release cannot bounce back through here and recurse; callers
      // must check for CRCL_NOT_USED and fall back to their local logic.
      if (isAlreadyCRCL.get())
      {
         return CRCL_NOT_USED;
      }
      try
      {
         isAlreadyCRCL.set(true);
         return _doCRCLcall(target, targetClassName, targetMethodName, types, args);
      }
      finally
      {
         // The guard is cleared in finally so an exception from the reflective call does not leave
         // the thread permanently marked and every later call returning the sentinel.
         isAlreadyCRCL.set(false);
      }
   }

   /**
    * The core of the cross-release call mechanism (CRCL) used by the API. This method assumes that
    * whatever protection against recursion that was desired by the caller has been completed.
    * 
    * @param target
    *           target object if an instance method call, null if a static method call
    * @param targetClassName
    *           the name of the class implementing the target method
    * @param targetMethodName
    *           the name of the target method
    * @param types
    *           the method's parameter types
    * @param args
    *           the caller's actual arguments
    * @return
    *         the method's return value, which can be null for a void return method
    */
   private static Object _doCRCLcall(Object target,
         String targetClassName,
         String targetMethodName,
         Class[] types,
         Object... args)
   {
      if (CRCLConfig.CRCL_CHATTY_LOGGING && logger.isDetailTraceEnabled())
      {
         String methodSig = recreateMethodSignature(targetClassName, targetMethodName, types, args);
         logger.traceDetail("CRCL: calling " + methodSig + " for target object "+target);
      }

      ClassLoader thisClassLoader = null;
      Connection conn = null;
      // An instance call takes its loader from the target's own class, so the method is resolved
      // in the release that built the object; the Connection lookup is skipped and conn stays
      // null.
      if (target!=null)
      {
         // If we have a "target", we might know how to find the (caller's) appropriate classloader.
         thisClassLoader = target.getClass().getClassLoader();
      }
      else
      {
         // If we have a "Connection" involved in this (static) call, we can find the appropriate classloader.
         conn = locateTheConnection(args);

         if (CRCLConfig.CRCL_CHATTY_LOGGING && logger.isDetailTraceEnabled())
         {
            logger.traceDetail("CRCL: connection " + conn);
         }
         String jarFile = CRCLConfig.locateTheJarFile(conn);
         if (CRCLConfig.CRCL_CHATTY_LOGGING && logger.isDetailTraceEnabled())
         {
            logger.traceDetail("CRCL: API JAR " + jarFile);
         }
         if (jarFile != null)
         {
            thisClassLoader = CRCLConfig.locateTheClassLoader(jarFile);
         }
         else if (conn == null)
         {
            // If we've been passed neither a target object nor a Connection to look through, we can assume that
            // the caller has not yet created one, and the "most recent cross-release call"-scenario makes sense.
            thisClassLoader = CRCLConfig.getMostRecentCrclForThread();
         }
      }

      if (CRCLConfig.CRCL_CHATTY_LOGGING && logger.isDetailTraceEnabled())
      {
         logger.traceDetail("CRCL: classloader " + thisClassLoader);
      }
      // Any loader that is not a CrossReleaseClassLoader, including null, means the call should
      // run locally; the sentinel tells the caller to do so.
      if (!(thisClassLoader instanceof CrossReleaseClassLoader))
      {
         // Make sure the TCCL is returned to its original state with its own parent.
         tcclPop(conn,thisClassLoader);
         CRCLConfig.setMostRecentCrclForThread(null);
         return CRCL_NOT_USED;
      }

      // Ensure the correct 'touchpoints' are created.
      tcclPush(conn,(CrossReleaseClassLoader) thisClassLoader);

      return performReflectiveCall(thisClassLoader, target, targetClassName, targetMethodName, types, args);
   }

   /**
    * This method is called from 'safe' FileNet implementation classes to get FileNet API constants
    * that have possibly been loaded by another JAR file.
    */
   public static Object getAppropriateConstant(String className,String fieldName)
   {
      // Without a recent cross-release call on this thread, the constant is read from the visible
      // API's own class, so the method works whether or not CRCL is active.
      ClassLoader thisClassLoader = CRCLConfig.getMostRecentCrclForThread();
      if (thisClassLoader==null)
      {
         thisClassLoader = VISIBLE_API_CLASSLOADER;
      }

      // Find this constants field.
      Class thisClass;
      try
      {
         thisClass = thisClassLoader.loadClass(className);
      }
      catch (ClassNotFoundException e)
      {
         throw new EngineRuntimeException(e, ExceptionCode.E_UNEXPECTED_EXCEPTION, null); // Not localized.
      }
      Field thisField;

      try
      {
         // getField only finds public fields, including inherited ones; the field must also be
         // static because it is read with a null instance.
         thisField = thisClass.getField(fieldName);
      }
      catch (Exception e)
      {
         throw new EngineRuntimeException(e, ExceptionCode.E_UNEXPECTED_EXCEPTION, null); // Not localized.
      }

      // Get the value of this field.
      try
      {
         Object value = thisField.get(null);
         if (CRCLConfig.CRCL_CHATTY_LOGGING && logger.isDetailTraceEnabled())
         {
            logger.traceDetail("CRCL: constant "+className+"."+fieldName+"="+value+" via "+thisClassLoader);
         }
         return value;
      }
      catch (Exception e)
      {
         throw new EngineRuntimeException(e, ExceptionCode.E_UNEXPECTED_EXCEPTION, null); // Not localized.
      }
   }

   /**
    * This method will perform a CRCL reflection initially into an implementation cross-release
    * classloader to get at the default CMC and insert its singleton into the "safe" layer.
    * 
    * @param conn
    *           the connection passed to where the first API call instantiated the CMC
    * @return
    *         the CMC's "default" value, which can be null
    * @throws EngineRuntimeException
    *            if an unexpected reflective error occurs
    */
   public static MetadataCache findCRCLdefaultCMC(Connection conn)
   {
      // Returning null here means no CMC from another release applies, and the caller keeps its
      // own default.
      if (isAlreadyCRCL.get())
      {
         return null;
      }
      try
      {
         isAlreadyCRCL.set(true);
         return _findCRCLdefaultCMC(conn);
      }
      finally
      {
         isAlreadyCRCL.set(false);
      }
   }

   /**
    * Calls into an impl classloader to get the default CMC established.
    */
   private static MetadataCache _findCRCLdefaultCMC(Connection conn)
   {
      if (CRCLConfig.CRCL_CHATTY_LOGGING && logger.isDetailTraceEnabled())
      {
         logger.traceDetail("CRCL:cmc connection "+ conn);
      }

      String jarFile = CRCLConfig.locateTheJarFile(conn);

      if (CRCLConfig.CRCL_CHATTY_LOGGING && logger.isDetailTraceEnabled())
      {
         logger.traceDetail("CRCL:cmc API JAR " + jarFile);
      }
      // No JAR for this Connection means no other release is involved, so there is no foreign CMC
      // to fetch.
      if (jarFile == null)
      {
         return null;
      }

      ClassLoader thisClassLoader = CRCLConfig.locateTheClassLoader(jarFile);
      if (CRCLConfig.CRCL_CHATTY_LOGGING && logger.isDetailTraceEnabled())
      {
         logger.traceDetail("CRCL:cmc classloader " + thisClassLoader);
      }
      if (!(thisClassLoader instanceof CrossReleaseClassLoader))
      {
         // Make sure the TCCL is returned to its original state with its own parent.
         tcclPop(conn, thisClassLoader);
         CRCLConfig.setMostRecentCrclForThread(null);
         return null;
      }
      tcclPush(conn,(CrossReleaseClassLoader) thisClassLoader);

      // Go straight to the default CMC as maintained in the implementation. [No instantiations of the "wrong" CMC.]
      try
      {
         // Load the Cache class through the impl classloader.
         Class implementationCmcClass = thisClassLoader.loadClass(Cache.class.getName());
         // Read the implementation's default Cache singleton.
         Field defaultField = implementationCmcClass.getField("DEFAULT");
         // The static DEFAULT of the implementation's Cache is read directly, so no second cache
         // instance is built in the wrong loader; the cast works only if the visible MetadataCache
         // interface is the one that class implements.
         Object defaultFieldValue = defaultField.get(null);
         return (MetadataCache) defaultFieldValue;
      }
      catch (Throwable e)
      {
         throw new EngineRuntimeException(e, ExceptionCode.API_CRCL_REFLECTION_FAIL, new String[]
         { "Cache.DEFAULT" });
      }
   }

   //-----
   // Constructor
   //-----

   /**
    * This method will perform a CRCL reflection to the specified class.
    * 
    * @param name
    *           the name of the class implementing the target class
    * @param delegateConstructorTypes
    *           the constructor's parameter types
    * @param args
    *           the caller's actual arguments
    * @return
    *         an instance of the specified class, or null if no cross-release classloader applies
    * @throws EngineRuntimeException
    *            various
    */
   public static Object constructCRCLdelegateObject(String name,
         Class[] delegateConstructorTypes,
         Object... args)
   {
      // Unlike doCRCLcall, a nested call returns null, the same value as "no cross-release loader
      // applies", so the caller builds the delegate locally.
      if (isAlreadyCRCL.get())
      {
         return null;
      }
      try
      {
         isAlreadyCRCL.set(true);
         return _constructCRCLdelegateObject(name, delegateConstructorTypes, args);
      }
      finally
      {
         isAlreadyCRCL.set(false);
      }
   }

   /**
    * The core of the cross-release call mechanism (CRCL) used by the API for constructing
    * delegate objects. This method creates the 'touchpoints' itself.
    * 
    * @param name
    *           the name of the class implementing the target class
    * @param delegateConstructorTypes
    *           the constructor's parameter types
    * @param args
    *           the caller's actual arguments
    * @return
    *         an instance of the specified class, or null if no cross-release classloader applies
    */
   private static Object _constructCRCLdelegateObject(String name,
         Class[] delegateConstructorTypes,
         Object... args)
   {
      if (CRCLConfig.CRCL_CHATTY_LOGGING && logger.isDetailTraceEnabled())
      {
         String methodSig = recreateConstructorSignature(name, delegateConstructorTypes, args);
         logger.traceDetail("CRCL: calling " + methodSig);
      }

      Connection conn = locateTheConnection(args);

      if (CRCLConfig.CRCL_CHATTY_LOGGING && logger.isDetailTraceEnabled())
      {
         logger.traceDetail("CRCL:dlgt connection " + conn);
      }
      CrossReleaseClassLoader thisClassLoader = null;
      // Without a Connection in the arguments, the loader from this thread's most recent
      // cross-release call is reused; it may be null, which ends the construction.
      if (conn==null)
      {
         thisClassLoader = CRCLConfig.getMostRecentCrclForThread();
         if (CRCLConfig.CRCL_CHATTY_LOGGING && logger.isDetailTraceEnabled())
         {
            logger.traceDetail("CRCL:dlgt no Connection, pulling MRCFT " + thisClassLoader);
         }
      }
      else
      {
         String jarFile = CRCLConfig.locateTheJarFile(conn);
         if (CRCLConfig.CRCL_CHATTY_LOGGING && logger.isDetailTraceEnabled())
         {
            logger.traceDetail("CRCL:dlgt API JAR " + jarFile);
         }
         if (jarFile != null)
         {
            thisClassLoader = CRCLConfig.locateTheClassLoader(jarFile);
         }
      }

      if (CRCLConfig.CRCL_CHATTY_LOGGING && logger.isDetailTraceEnabled())
      {
         logger.traceDetail("CRCL:dlgt classloader " + thisClassLoader);
      }
      if (thisClassLoader==null)
      {
         return null;
      }

      // conn may be null here; tcclPush and isSomebodyUsingCrcl receive it unchanged.
      tcclPush(conn,thisClassLoader);

      return performReflectiveNew(thisClassLoader, name, delegateConstructorTypes, args);
   }

   //-----
   // CRCL 'touchpoints'
   //-----

   private static void tcclPop(Connection conn,ClassLoader cl)
   {
      // When nobody is using CRCL, the thread's context classloader is left alone.
      if (!CRCLConfig.isSomebodyUsingCrcl(conn,cl))
      {
         return;
      }
      ClassLoader tccl = Thread.currentThread().getContextClassLoader(); // Find and uninstall the top-most TCCL inserted by us.
      // Every TCCLishCRCL wrapper is unwound, not just the top one, so after nested pushes the
      // thread gets back the loader it had before any CRCL call.
      tccl = findNonCRCLParent(tccl);
      if (CRCLConfig.CRCL_CHATTY_LOGGING && logger.isDetailTraceEnabled())
      {
         logger.traceDetail("CRCL:tccl popto   " + tccl);
      }
      Thread.currentThread().setContextClassLoader(tccl); // Force old TCCL into its functional state, complete with original parent.
   }

   /**
    * The 'touchpoint' is called each time a cross-release call is about to occur.
    */
   private static void tcclPush(Connection conn,CrossReleaseClassLoader thisClassLoader)
   {
      if (!CRCLConfig.isSomebodyUsingCrcl(conn,thisClassLoader))
      {
         return; // Noop.
      }

      if (CRCLConfig.CRCL_CHATTY_LOGGING && logger.isDetailTraceEnabled())
      {
         logger.traceDetail("CRCL:tccl touse   " + thisClassLoader);
      }
      // Strip any CRCL TCCL wrappers installed earlier to get at the original TCCL.
      ClassLoader tccl = Thread.currentThread().getContextClassLoader();
      // Each push wraps the unwrapped original loader, never an earlier wrapper, so the chain
      // stays one level deep no matter how many cross-release calls happen.
      tccl = findNonCRCLParent(tccl);
      if (CRCLConfig.CRCL_CHATTY_LOGGING && logger.isDetailTraceEnabled())
      {
         logger.traceDetail("CRCL:tccl parent  " + tccl);
      }

      ClassLoader newTCCL;
      // Defensive: the private callers pass a non-null loader, but a null one would simply restore
      // the unwrapped TCCL.
      if (thisClassLoader==null)
      {
         // If there is no CRCL, there is no chain to establish. Leave the parentage in place!
         newTCCL = tccl;
      }
      else
      {
         newTCCL = CrossReleaseClassLoader.getTCCLishCRCL(thisClassLoader,tccl);
      }
      if (CRCLConfig.CRCL_CHATTY_LOGGING && logger.isDetailTraceEnabled())
      {
         logger.traceDetail("CRCL:tccl setting " + newTCCL);
      }
      Thread.currentThread().setContextClassLoader(newTCCL);
   }

   private static ClassLoader findNonCRCLParent(ClassLoader tccl)
   {
      // Loops until a loader is not a wrapper; a null TCCL ends the loop and is returned as null.
      while (tccl instanceof CrossReleaseClassLoader.TCCLishCRCL)
      {
         if (CRCLConfig.CRCL_CHATTY_LOGGING && logger.isDetailTraceEnabled())
         {
            logger.traceDetail("CRCL:tccl unwrap  " + tccl);
         }
         tccl = ((CrossReleaseClassLoader.TCCLishCRCL) tccl).getTCCLparent();
      }
      return tccl;
   }

   //-----
   // Reflection
   //-----

   private static Object performReflectiveNew(ClassLoader thisClassLoader,
         String className,
         Class[] types,
         Object... args)
   {
      try
      {
         // This code has much potential for throwing an EngineRuntimeException in support of the CRCL mechanism "itself".
         Class theClass = thisClassLoader.loadClass(className);
         Constructor constructor = theClass.getConstructor(types);
         // getConstructor throws NoSuchMethodException rather than returning null, so this branch
         // is a second guard; the catch below handles the real failure.
         if (constructor == null)
         {
            // This is likely a reflective error, i.e., we called a non-existent constructor!
            String methodSig = recreateConstructorSignature(className, types, args);
            throw new EngineRuntimeException(null, ExceptionCode.API_CRCL_REFLECTION_NOSUCH, new String[]
            { methodSig });
         }
         // args must match types in count and order; a mismatch raises IllegalArgumentException,
         // which is reported as a reflection failure.
         Object instance = constructor.newInstance(args);
         if (CRCLConfig.CRCL_CHATTY_LOGGING && logger.isDetailTraceEnabled())
         {
            logger.traceDetail("CRCL: instance " + instance);
         }
         return instance;
      }

      // Handle reflective errors.
      catch (ClassNotFoundException e)
      {
         throw reflectFailConstructor(e, className, types, args);
      }
      catch (SecurityException e)
      {
         throw reflectFailConstructor(e, className, types, args);
      }
      catch (NoSuchMethodException e)
      {
         throw reflectFailConstructor(e, className, types, args);
      }
      catch (IllegalArgumentException e)
      {
         throw reflectFailConstructor(e, className, types, args);
      }
      catch (InstantiationException e)
      {
         throw reflectFailConstructor(e, className, types, args);
      }
      catch (IllegalAccessException e)
      {
         throw reflectFailConstructor(e, className, types, args);
      }

      // Handle 'normal' Exceptions thrown from within the implementation.
      catch (InvocationTargetException e)
      {
         Throwable cause = e.getCause();
         // An EngineRuntimeException thrown inside the constructor is rethrown unwrapped, so
         // callers see the same errors as with a direct call; anything else is wrapped as a CRCL
         // reflection failure.
         if (cause instanceof EngineRuntimeException)
         {
            // Pass the implementation's own exception through.
            throw (EngineRuntimeException) cause;
         }
         // This is likely a reflective error, e.g., the constructor threw something unexpected!
         throw reflectFailConstructor(e, className, types, args);
      }
   }

   private static Object performReflectiveCall(ClassLoader thisClassLoader,
         Object target,
         String thisClassName,
         String thisMethodName,
         Class[] types,
         Object... args)
   {
      try
      {
         // This code has much potential for throwing an EngineRuntimeException in support of the CRCL mechanism "itself".
         Class theClass = thisClassLoader.loadClass(thisClassName);
         // getMethod resolves only public methods, and the types must be exactly the declared
         // parameter classes, so no overload is chosen by argument subtyping.
         Method theMethod = theClass.getMethod(thisMethodName, types);
         if (theMethod == null)
         {
            // This is likely a reflective error, i.e., we called a non-existent method!
            String methodSig = recreateMethodSignature(thisClassName, thisMethodName, types, args);
            throw new EngineRuntimeException(null, ExceptionCode.API_CRCL_REFLECTION_NOSUCH, new String[]
            { methodSig });
         }

         /*
          * We've correctly identified the method. 1) We can call a static method here without the
          * 'target' being provided (a Connection arg must be looked for). 2) We can call an
          * instance method here only if the 'target' has been provided.
          */
         Object theResult = theMethod.invoke(target, args);
         if (CRCLConfig.CRCL_CHATTY_LOGGING && logger.isDetailTraceEnabled())
         {
            logger.traceDetail("CRCL: result " + theResult);
         }
         return theResult;
      }

      // Handle reflective errors.
      catch (ClassNotFoundException e)
      {
         throw reflectFailMethod(e, thisClassName, thisMethodName, types, args);
      }
      catch (SecurityException e)
      {
         throw reflectFailMethod(e, thisClassName, thisMethodName, types, args);
      }
      catch (NoSuchMethodException e)
      {
         throw reflectFailMethod(e, thisClassName, thisMethodName, types, args);
      }
      catch (IllegalArgumentException e)
      {
         throw reflectFailMethod(e, thisClassName, thisMethodName, types, args);
      }
      catch (IllegalAccessException e)
      {
         throw reflectFailMethod(e, thisClassName, thisMethodName, types, args);
      }

      // Handle 'normal' Exceptions thrown from within the implementation.
      catch (InvocationTargetException e)
      {
         Throwable cause = e.getCause();
         // EngineRuntimeException crosses as is, while other exceptions from the target are
         // wrapped so the original cause stays reachable through the chained exception.
         if (cause instanceof EngineRuntimeException)
         {
            // If we expected to be throwing an Exception from the implementation, pass it through!
            throw (EngineRuntimeException) cause;
         }
         // The method threw something unexpected!
         throw reflectFailMethod(e, thisClassName, thisMethodName, types, args);
      }
   }

   //-----
   // WSICredential
   //-----

   private static final String WSI_CRED_CLASS_NAME = WSICredential.class.getName();

   public static void finesseWsiCredential(Connection connectionImpl)
   {
      if (CRCLConfig.CRCL_CHATTY_LOGGING && logger.isDetailTraceEnabled())
      {
         logger.traceDetail("CRCL: finesse WSICredential");
      }
      String jarFile = CRCLConfig.locateTheJarFile(connectionImpl);
      if (jarFile == null)
      {
         if (CRCLConfig.CRCL_CHATTY_LOGGING && logger.isDetailTraceEnabled())
         {
            logger.traceDetail("CRCL: finesse WSICredential: no JAR");
         }
         return;
      }
      ClassLoader implementationWsiClassLoader = CRCLConfig.locateTheClassLoader(jarFile);
      if (implementationWsiClassLoader == null || !(implementationWsiClassLoader instanceof CrossReleaseClassLoader))
      {
         // No other API in-play! Nothing to do!
         if (CRCLConfig.CRCL_CHATTY_LOGGING && logger.isDetailTraceEnabled())
         {
            logger.traceDetail("CRCL: finesse WSICredential: CRCL not involved, CL=" + implementationWsiClassLoader);
         }
         return;
      }

      // Postulate that we need a new implementation credential. 
      boolean subjectFromUserContext = false;
      // The Subject from UserContext is preferred; the ambient Subject is used only when
      // UserContext has none, and the flag records the source for tracing only.
      Subject subject = UserContext.get().getSubject();
      if (subject == null)
      {
         subject = UserContext.getAmbientSubject();
      }
      else
      {
         subjectFromUserContext = true;
      }
      if (subject == null)
      {
         if (CRCLConfig.CRCL_CHATTY_LOGGING && logger.isDetailTraceEnabled())
         {
            logger.traceDetail("CRCL: finesse WSICredential: no Subject");
         }
         return;
      }
      if (CRCLConfig.CRCL_CHATTY_LOGGING && logger.isDetailTraceEnabled())
      {
         String flag = subjectFromUserContext ? "u" : "a";
         logger.traceDetail("CRCL: finesse WSICredential for[" + flag + "] " + subject);
      }
      // Credentials are looked up by the visible WSICredential class, so a credential built by
      // another release's loader is not a match here and vice versa.
      Set<WSICredential> visibleWsiCreds = subject.getPrivateCredentials(WSICredential.class);
      if (visibleWsiCreds == null || visibleWsiCreds.size() == 0)
      {
         if (CRCLConfig.CRCL_CHATTY_LOGGING && logger.isDetailTraceEnabled())
         {
            logger.traceDetail("CRCL: finesse WSICredential: no visible WSICredential");
         }
         return;
      }
      // When several visible credentials exist, whichever the set iterator gives first is used.
      WSICredential visibleWsiCred = visibleWsiCreds.iterator().next();
      if (CRCLConfig.CRCL_CHATTY_LOGGING && logger.isDetailTraceEnabled())
      {
         logger.traceDetail("CRCL: finesse WSICredential: visible WSICredential=" + visibleWsiCred);
      }
      // Now we need the implementation's WSICredential class.
      Class implementationWsiClass;
      try
      {
         implementationWsiClass = implementationWsiClassLoader.loadClass(WSI_CRED_CLASS_NAME);
      }
      catch (ClassNotFoundException e)
      {
         // Catastrophic error! We expect the implementation's classloader to know about it's own WSICredential class!
         logger.error("CRCL: Is the JAR file " + jarFile + " corrupt, unreadable, etc?",e);
         throw new EngineRuntimeException(e, ExceptionCode.API_CRCL_REFLECTION_FAIL, new String[]
         { "ClassLoader.loadClass(\"WSICredential\")" });
      }

      // Credentials of the implementation's own WSICredential class are matched by class; if one
      // already exists nothing is added, so repeated calls do not add duplicates.
      Set implementationWsiCredentials = subject.getPrivateCredentials(implementationWsiClass);
      if (implementationWsiCredentials!=null && implementationWsiCredentials.size()>0)
      {
         // There already is at least one Credential. Use it!
         if (CRCLConfig.CRCL_CHATTY_LOGGING && logger.isDetailTraceEnabled())
         {
            logger.traceDetail("CRCL: finesse WSICredential: implementation! WSICredential=" + implementationWsiCredentials.iterator().next());
         }
         return;
      }

      // Create and add an implementation WSICredential.  
      Object implementationWsiCred = cloneCrclWsiCred(implementationWsiClass,visibleWsiCred);
      if (implementationWsiCred==null)
      {
         // The visible credential is not a username/password one, so it could not be cloned.
         if (logger.isDetailTraceEnabled())
         {
            logger.traceDetail("CRCL: finesse WSICredential: implementation WSICredential could not be cloned");
         }
         return;
      }

      // We have a new implementation credential to add.
      if (logger.isDetailTraceEnabled())
      {
         logger.traceDetail("CRCL: finesse WSICredential: implementation* WSICredential=" + implementationWsiCred);
      }
      Set allPrivateCreds = subject.getPrivateCredentials();
      // The new credential goes into the Subject's live private-credential set, so later lookups
      // by the implementation's class find it.
      allPrivateCreds.add(implementationWsiCred);

      if (logger.isDetailTraceEnabled())
      {
         logger.traceDetail("CRCL: finesse WSICredential into " + subject);
      }
      return;
   }

   private static final Class[] types_ss = new Class[]
   { String.class, String.class };
   private static final String[] WSI_CRED_SIG = new String[]
   { "new WSICredential(String{String}, String{String})" };

   private static Object cloneCrclWsiCred(Class implementationWsiClass,WSICredential visibleWsiCred)
   {
      Security security = visibleWsiCred.getSecurityToken();
      // Only username/password credentials can be rebuilt in the other release; any other token
      // yields null and the Subject is left unchanged.
      UsernameToken utoken = security.UsernameToken;
      if (utoken == null)
      {
         if (logger.isDetailTraceEnabled())
         {
            logger.traceDetail("CRCL: finesse WSICredential: visible WSICredential not a U/P case; " + security);
         }
         return null;
      }
      String u = utoken.Username;
      String p = utoken.Password;
      try
      {
         // Find the implementation constructor taking user name and password Strings.
         Constructor implementationWsiConstructor = implementationWsiClass.getConstructor(types_ss);
         // The implementation's public (String, String) constructor must take the user name first
         // and the password second.
         Object implementationWsiInstance = implementationWsiConstructor.newInstance(u, p);
         return implementationWsiInstance;
      }
      catch (Throwable t)
      {
         throw new EngineRuntimeException(t, ExceptionCode.API_CRCL_REFLECTION_FAIL, WSI_CRED_SIG);
      }
   }

   //-----
   // To Support CRCL
   //-----

   /**
    * Look at the caller's arguments and one of them should have a connection in it.
    */
   private static Connection locateTheConnection(Object[] args)
   {
      if (args != null)
      {
         // Arguments are scanned in order and the first one yielding a Connection wins; a null
         // args array, like no match, gives null.
         for (int ii = 0; ii < args.length; ii++)
         {
            Object arg = args[ii];
            Connection conn = locateTheConnection(ii, arg);
            if (conn != null)
            {
               return conn;
            }
         }
      }
      // None of the arguments yielded a Connection.
      if (CRCLConfig.CRCL_CHATTY_LOGGING && logger.isDetailTraceEnabled())
      {
         logger.traceDetail("CRCL:conn no arg/item is an EngineObject or a Connection object");
      }
      return null;
   }

   private static Connection locateTheConnection(int ii, Object arg)
   {
      if (arg instanceof Connection)
      {
         // This is the simple case.
         if (CRCLConfig.CRCL_CHATTY_LOGGING && logger.isDetailTraceEnabled())
         {
            logger.traceDetail("CRCL:conn arg/item " + ii + " is a Connection object: " + arg);
         }
         Connection conn = (Connection) arg;
         return conn;
      }
      if (arg instanceof EngineObject)
      {
         // Generally, a subclass of the EngineObject base class (i.e., an API object like Document, ContentElement, etc.).
         if (CRCLConfig.CRCL_CHATTY_LOGGING && logger.isDetailTraceEnabled())
         {
            logger.traceDetail("CRCL:conn arg/item " + ii + " is an EngineObject: " + arg);
         }
         EngineObject eo = (EngineObject) arg;
         // The connection comes from the object itself, so an EngineObject argument picks the
         // release of the object's own Connection.
         Connection conn = eo.getConnection();
         return conn;
      }

      // Not-so-simple cases involve collections.
      if (arg instanceof Object[])
      {
         // Unpack this array, look harder!
         if (CRCLConfig.CRCL_CHATTY_LOGGING && logger.isDetailTraceEnabled())
         {
            logger.traceDetail("CRCL:conn arg/item " + ii + " is an ARRAY, looking inside ... " + arg);
         }
         Object[] items = (Object[]) arg;
         Connection conn = locateTheConnection(items); // recursive
         return conn;
      }

      if (arg instanceof Collection)
      {
         // Unpack this collection, look harder!
         if (CRCLConfig.CRCL_CHATTY_LOGGING && logger.isDetailTraceEnabled())
         {
            logger.traceDetail("CRCL:conn arg/item " + ii + " is a COLLECTION, looking inside ... " + arg);
         }
         Object[] items = ((Collection) arg).toArray();
         Connection conn = locateTheConnection(items); // recursive
         return conn;
      }

      // Only the current page of an EngineSet is examined, so a Connection held only by items on
      // other pages is not found here.
      if (arg instanceof EngineSet)
      {

         // This is the current page in this paged list, unpack it!
         if (CRCLConfig.CRCL_CHATTY_LOGGING && logger.isDetailTraceEnabled())
         {
            logger.traceDetail("CRCL:conn arg/item " + ii + " is an EngineSet, looking inside current page ... " + arg);
         }
         EngineSet set = (EngineSet) arg;
         PageIterator pit = set.pageIterator();
         Object[] items = pit.getCurrentPage();
         Connection conn = locateTheConnection(items); // recursive
         return conn;
      }

      if (arg instanceof EngineCollection)
      {
         // This is the generic case of a collection. Unpack!
         if (CRCLConfig.CRCL_CHATTY_LOGGING && logger.isDetailTraceEnabled())
         {
            logger.traceDetail("CRCL:conn arg/item " + ii + " is an EngineCollection, looking inside ... " + arg);
         }
         // Just count the items as they go down.
         int item = 0;
         // Items are scanned until one yields a Connection; an empty collection gives null.
         for (Iterator it = ((EngineCollection) arg).iterator(); it.hasNext();)
         {
            Object ecItem = it.next();
            Connection conn = locateTheConnection(item++, ecItem); // recursive
            if (conn != null)
            {
               return conn;
            }
         }
         // No item yielded a Connection.
         return null;
      }
      // Nothing.
      return null;
   }

   private static EngineRuntimeException reflectFailConstructor(Throwable e,
         String className,
         Class[] types,
         Object... args)
   {
      String methodSig = recreateConstructorSignature(className, types, args);
      return new EngineRuntimeException(e, ExceptionCode.API_CRCL_REFLECTION_FAIL, new String[]
      { methodSig });
   }

   private static EngineRuntimeException reflectFailMethod(Throwable e,
         String className,
         String methodName,
         Class[] types,
         Object... args)
   {
      String methodSig = recreateMethodSignature(className, methodName, types, args);
      return new EngineRuntimeException(e, ExceptionCode.API_CRCL_REFLECTION_FAIL, new String[]
      { methodSig });
   }

   private static String recreateConstructorSignature(String className,
         Class[] types,
         Object[] args)
   {
      StringBuffer methodSig = new StringBuffer();
      methodSig.append("new ").append(className).append('(');
      typesAndArgs(methodSig, types, args);
      return methodSig.toString();
   }

   private static String recreateMethodSignature(String className,
         String methodName,
         Class[] types,
         Object... args)
   {
      StringBuffer methodSig = new StringBuffer();
      methodSig.append(className).append('.').append(methodName).append('(');
      typesAndArgs(methodSig, types, args);
      return methodSig.toString();
   }

   private static void typesAndArgs(StringBuffer methodSig,Class[] types,Object... args)
   {
      if (types != null && args != null)
      {
         for (int ii = 0; ii < args.length; ii++)
         {
            Object object = args[ii];
            String argClassName = (object==null) ? "null" : object.getClass().getSimpleName();
            // types must have at least as many entries as args, or this indexing throws
            // ArrayIndexOutOfBoundsException. The argument's runtime class appears in braces when
            // it differs: a String type with a null arg prints "String{null}".
            String typeClassName = types[ii].getSimpleName();
            if (typeClassName.equals(argClassName))
            {
               methodSig.append(argClassName);
            }
            else
            {
               methodSig.append(typeClassName).append("{").append(argClassName).append("}");
            }
            if (ii != (args.length - 1))
            {
               methodSig.append(", ");
            }
         }
      }
      methodSig.append(")");
   }

   //-----
   // Properties
   //-----

   private static final String PIES_CLASS_NAME = PropertiesImpl.class.getName();

   /**
    * Create a new Properties collection holding the dirty properties of the input pies. This must be
    * careful to use either the visible classloader or the implementation classloader for all
    * Property/Properties classes and calls.
    * 
    * @param sourcePies
    *           the caller's bag of Properties, which might (publicly) be this API or a
    *           prior/later release. If we are given a bag in a non-visible incoming classloader,
    *           the creation and placement of objects must set with the same (incoming)
    *           classloader.
    * @return
    *         a copy of the incoming bag's dirty Properties
    * @throws EngineRuntimeException
    *            if reflection failed
    */
   public static final Properties copyDirtyPropertiesConsideringCrcl(Properties sourcePies)
   {
      Properties targetPies;
      // sourcePies must not be null. A bag whose class came from the bootstrap loader has a null
      // loader, which never equals the visible one and so takes the reflective path.
      ClassLoader incomingCL = sourcePies.getClass().getClassLoader();
      // The reference comparison decides the copy path; a bag from the visible loader is copied
      // directly, any other loader goes through reflection.
      if (incomingCL == VISIBLE_API_CLASSLOADER)
      {
         // Same classloaders!
         targetPies = shallowCopyPropertiesDirect(sourcePies);
      }
      else
      {
         targetPies = shallowCopyPropertiesReflective(sourcePies, incomingCL);
      }
      return targetPies;
   }

   private static final Properties shallowCopyPropertiesDirect(Properties sourcePies)
   {
      Properties targetPies = new PropertiesImpl();
      for (Iterator it = sourcePies.iterator(); it.hasNext();)
      {
         Property prop = (Property) it.next();
         if (prop.isDirty())
         {
            ((PropertiesImpl) targetPies).put(prop);
         }
      }
      return targetPies;
   }

   private static final Properties shallowCopyPropertiesReflective(Properties sourcePies,ClassLoader incomingCL)
   {
      Properties targetPies;
      Method putMethod;
      try
      {
         Class piesClass = incomingCL.loadClass(PIES_CLASS_NAME);
         // The target bag is created in the incoming loader so that its put accepts Property
         // objects from that same release.
         targetPies = (Properties) piesClass.newInstance();
         // The put(Property) signature is looked up using the visible Property class; the lookup
         // is expected to match the incoming PropertiesImpl.
         putMethod = piesClass.getMethod("put", Property.class);
      }
      catch (Exception e)
      {
         throw new EngineRuntimeException(e, ExceptionCode.API_CRCL_REFLECTION_FAIL, new String[]
         { CRCLHelper.class.getName() + ".shallowCopyPropertiesReflective(1)" });
      }
      for (Iterator it = sourcePies.iterator(); it.hasNext();)
      {
         Property prop = (Property) it.next();
         if (prop.isDirty())
         {
            try
            {
               putMethod.invoke(targetPies, prop);
            }
            catch (Exception e)
            {
               throw new EngineRuntimeException(e, ExceptionCode.API_CRCL_REFLECTION_FAIL, new String[]
               { CRCLHelper.class.getName() + ".shallowCopyPropertiesReflective(2)" });
            }
         }
      }
      return targetPies;
   }

   //-----
   // Delegation
   //-----

   /**
    * Per-thread guard against recursive CRCL calls.
    */
   private static final ThreadLocal<Boolean> isAlreadyCRCL = new ThreadLocal<Boolean>()
   {
      @Override
      protected Boolean initialValue()
      {
         // Every thread starts outside a CRCL call, so the first get never returns null and the
         // Boolean unboxing in the guards is safe.
         return false;
      }
   };
}
