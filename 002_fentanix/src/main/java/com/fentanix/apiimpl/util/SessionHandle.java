/*
 * Wraps a Session and forwards each call to it, fetching a new one whenever none is held. The five
 * request methods (executeChanges, executeSearch, getSearchMetadata, getContent, getObjects) catch
 * EngineRuntimeException. When isRetryException accepts the exception, they drop the session
 * through clear, sleep through applyWait and call themselves again, so the nested call gets a
 * fresh session from getSession. All these methods share the instance fields session, usedInterval
 * and retried. retried limits how deep that recursion goes against MAXIMUM_RETRY, and usedInterval
 * counts getSession calls so a session can be replaced after ExpireSessionInterval uses.
 */
package com.fentanix.apiimpl.util;

import com.fentanix.api.action.PendingAction;
import com.fentanix.api.exception.EngineRuntimeException;
import com.fentanix.api.exception.ExceptionCode;
import com.fentanix.api.property.PropertyFilter;
import com.fentanix.apiimpl.core.BatchItemHandleImpl;
import com.fentanix.apiimpl.core.ConnectionImpl;
import com.fentanix.apiimpl.core.IndependentlyPersistableObjectImpl;
import com.fentanix.apiimpl.core.ObjectReferenceBase;
import com.fentanix.apiimpl.core.Session;
import com.fentanix.apiimpl.exception.Exceptions;
import com.fentanix.apiimpl.transport.ChangeRequest;
import com.fentanix.apiimpl.transport.ClientCallContext;
import com.fentanix.apiimpl.transport.ExecuteChangesRequest;
import com.fentanix.apiimpl.transport.ExecuteChangesResponse;
import com.fentanix.apiimpl.transport.GetContentRequest;
import com.fentanix.apiimpl.transport.GetContentResponse;
import com.fentanix.apiimpl.transport.GetObjectRequest;
import com.fentanix.apiimpl.transport.GetObjectResponse;
import com.fentanix.apiimpl.transport.MetadataSearchRequest;
import com.fentanix.apiimpl.transport.MetadataSearchResponse;
import com.fentanix.apiimpl.transport.SearchRequest;
import com.fentanix.apiimpl.transport.SearchResponse;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Encapsulates a session and handles the retrying of a call if a retryable
 * exception occurs.
 */
public class SessionHandle extends Session
{
   /**
    * Specifies the maximum number of times the Client API will attempt a retry
    * operation. The <i>MaximumRetry</i> configuration value can be
    * used to override the default value.
    */
   public static final int MAXIMUM_RETRY = ConfigValueLookup.getValueAsInt(
         "MaximumRetry", 1);

   /**
    * Number of getSession calls a session serves before it is replaced; the default 0 turns expiry
    * off, because getSession only checks when the value is above zero.
    */
   private static final int EXPIRE_SESSION_INTERVAL = ConfigValueLookup.getValueAsInt("ExpireSessionInterval",0);
   
   private static final BaseLogger logger = BaseLogger.getBaseLogger(SessionHandle.class, SubSystem.API);

   /**
    * Counts getSession calls on the current session and is reset to 0 whenever a session is
    * dropped or fetched.
    */
   private int usedInterval;
   private Session session;
   /**
    * Retry depth of the request in progress; each failed attempt raises it in the catch block
    * before the nested call's finally resets it, so the limit check sees the count across the
    * recursion.
    */
   private short retried;

   /**
    * Connection used both to look up a session and to clear the locator's entry for it.
    */
   private ConnectionImpl connection;

   SessionHandle(Session sess, ConnectionImpl conn)
   {
      usedInterval = 0;
      retried = 0;
      session = sess;
      connection = conn;
   }

   Session getSession()
   {
      // With ExpireSessionInterval set to 3, the constructor's session serves three calls
      // (usedInterval becomes 1, 2, 3); the fourth call finds 3 >= 3, clears it and starts a new
      // session without counting that call.
      if ((EXPIRE_SESSION_INTERVAL > 0)&&(usedInterval >= EXPIRE_SESSION_INTERVAL)&&(session != null)){
         clear();
         usedInterval=0;
      }else{
         usedInterval++;
      }
      // Reached after expiry, after clear from a failed request, or when the constructor was given
      // null.
      if (session == null)
      {
         usedInterval=0;
         getNewSession();
      }
      return session;
   }

   private void getNewSession()
   {
      session = SessionLocator.getSession(connection);
      // The locator may hand back another handle; unwrapping it keeps this field a plain session
      // from that handle, so calls do not stack two layers of retry.
      if (session instanceof SessionHandle)
      {
         session = ((SessionHandle) session).getSession();
      }
      
   }

   public static void applyWait()
   {
      // RetryInterval is in milliseconds, defaults to 5000 and is looked up on every call; zero or
      // less means the retry runs at once.
      int interval = ConfigValueLookup.getValueAsInt("RetryInterval", 5000);
      if (interval > 0)
      {
         try
         {
            // An interrupt ends the sleep early and is not passed on; the retry still goes ahead.
            Thread.sleep(interval);
         }
         catch (InterruptedException ie)
         {
         }
      }
   }

   private void clear()
   {
      // Drops the locator's entry for the connection and the held session, leaving session null so
      // the next getSession goes through getNewSession.
      SessionLocator.clear(connection);
      if (session!=null)
         session.remove();
      session = null;
   }

   /*
    * override all session methods that can throw an exception
    */
   public ExecuteChangesResponse executeChanges(ConnectionImpl conn,
      ExecuteChangesRequest request, ArrayList uploadHandles,
      ClientCallContext optionalClientCallContext)
   {
      // getSession runs inside the try, so a retry exception raised while fetching a new session
      // is retried too.
      try
      {
         return getSession().executeChanges(conn, request, uploadHandles,
               optionalClientCallContext);
      }
      catch (EngineRuntimeException ert)
      {
         // Exceptions that isRetryException rejects are rethrown unchanged and leave the session
         // in place.
         if (isRetryException(ert))
         {
            clear();
            // The count rises before the limit check: with MAXIMUM_RETRY at its default 1, the
            // first failure makes retried 1 and retries, and the second makes it 2 and takes the
            // else branch, so a request is tried at most twice.
            retried = (short) (retried + 1);
            if (retried <= MAXIMUM_RETRY)
            {
               if (logger.isInfoEnabled())
               {
                  logger
                        .info(
                              "An exception has occurred while processing an executeChanges request. "
                                    + "The executeChanges request is being retried("
                                    + retried + ") of (" + MAXIMUM_RETRY
                                    + ") times.", ert.getCause());
               }
               if (logger.isDetailTraceEnabled())
               {
                  logger.traceDetail(Exceptions.printStackTrace(ert));
               }
               applyWait();
               // Recursion rather than a loop; the nested call sees the raised retried value, and
               // its result or exception is returned as is.
               return executeChanges(conn, request, uploadHandles,
                     optionalClientCallContext);
            }
            else
            {
               // Rethrows the exception or a nested one where it can; the line below runs only
               // when throwFirstERECause finds no EngineRuntimeException in a retry-coded chain.
               throwFirstERECause(ert);
               throw new EngineRuntimeException(ert.getCause(),
                     ExceptionCode.E_UNEXPECTED_EXCEPTION, null);
            }

         }
         else
            throw ert;
      }
      finally
      {
         // Resets the counter on every exit so the next request starts from zero; in a nested
         // retry the inner reset comes after the inner catch has already compared its count.
         retried = 0;
      }
   }

   public SearchResponse executeSearch(ConnectionImpl conn,
      SearchRequest search, ClientCallContext optionalClientCallContext)
   {
      try
      {
         return getSession().executeSearch(conn, search,
               optionalClientCallContext);
      }
      catch (EngineRuntimeException ert)
      {
         // Same retry flow as executeChanges, with search-specific log text.
         if (isRetryException(ert))
         {
            clear();
            retried = (short) (retried + 1);
            if (retried <= MAXIMUM_RETRY)
            {
               if (logger.isInfoEnabled())
               {
                  logger
                        .info(
                              "An exception has occurred while processing an executeSearch request. "
                                    + "The search request is being retried("
                                    + retried + ") of (" + MAXIMUM_RETRY
                                    + ") times.", ert.getCause());
               }
               if (logger.isDetailTraceEnabled())
               {
                  logger.traceDetail(Exceptions.printStackTrace(ert));
               }
               applyWait();
               return executeSearch(conn, search, optionalClientCallContext);
            }
            else
            {
               throwFirstERECause(ert);
               throw new EngineRuntimeException(ert.getCause(),
                     ExceptionCode.E_UNEXPECTED_EXCEPTION, null);
            }

         }
         else
            throw ert;
      }
      finally
      {
         retried = 0;
      }
   }

   public MetadataSearchResponse getSearchMetadata(ConnectionImpl conn,
      MetadataSearchRequest search,
      ClientCallContext optionalClientCallContext)
   {
      try
      {
         return getSession().getSearchMetadata(conn, search,
               optionalClientCallContext);
      }
      catch (EngineRuntimeException ert)
      {
         if (isRetryException(ert))
         {
            // The session is dropped before the limit check, so even the final failed attempt
            // leaves no session behind.
            clear();
            retried = (short) (retried + 1);
            if (retried <= MAXIMUM_RETRY)
            {
               if (logger.isInfoEnabled())
               {
                  logger
                        .info(
                              "An exception has occurred while processing a getSearchMetadata request. "
                                    + "The getSearchMetadata request is being retried("
                                    + retried + ") of (" + MAXIMUM_RETRY
                                    + ") times.", ert.getCause());
               }
               if (logger.isDetailTraceEnabled())
               {
                  logger.traceDetail(Exceptions.printStackTrace(ert));
               }
               applyWait();
               return getSearchMetadata(conn, search,
                     optionalClientCallContext);
            }
            else
            {
               throwFirstERECause(ert);
               throw new EngineRuntimeException(ert.getCause(),
                     ExceptionCode.E_UNEXPECTED_EXCEPTION, null);
            }

         }
         else
            throw ert;
      }
      finally
      {
         retried = 0;
      }
   }

   public GetContentResponse getContent(ConnectionImpl conn,
      GetContentRequest request, Long contentSize,
      ClientCallContext optionalClientCallContext)
   {
      try
      {
         return getSession().getContent(conn, request, contentSize,
               optionalClientCallContext);
      }
      catch (EngineRuntimeException ert)
      {
         // contentSize is passed unchanged to every attempt.
         if (isRetryException(ert))
         {
            clear();
            retried = (short) (retried + 1);
            if (retried <= MAXIMUM_RETRY)
            {
               if (logger.isInfoEnabled())
               {
                  logger
                        .info(
                              "An exception has occurred while processing a getContent request. "
                                    + "The getContent request is being retried("
                                    + retried + ") of (" + MAXIMUM_RETRY
                                    + ") times.", ert.getCause());
               }
               if (logger.isDetailTraceEnabled())
               {
                  logger.traceDetail(Exceptions.printStackTrace(ert));
               }
               applyWait();
               return getContent(conn, request, contentSize,
                     optionalClientCallContext);
            }
            else
            {
               throwFirstERECause(ert);
               throw new EngineRuntimeException(ert.getCause(),
                     ExceptionCode.E_UNEXPECTED_EXCEPTION, null);
            }

         }
         else
            throw ert;
      }
      finally
      {
         retried = 0;
      }
   }

   public GetObjectResponse getObjects(ConnectionImpl conn,
      GetObjectRequest request, ClientCallContext optionalClientCallContext)
   {
      try
      {
         return getSession().getObjects(conn, request,
               optionalClientCallContext);
      }
      catch (EngineRuntimeException ert)
      {
         if (isRetryException(ert))
         {
            clear();
            retried = (short) (retried + 1);
            if (retried <= MAXIMUM_RETRY)
            {
               if (logger.isInfoEnabled())
               {
                  logger
                        .info(
                              "An exception has occurred while processing a getObjects request. "
                                    + "The getObjects request is being retried("
                                    + retried + ") of (" + MAXIMUM_RETRY
                                    + ") times.", ert.getCause());
               }
               if (logger.isDetailTraceEnabled())
               {
                  logger.traceDetail(Exceptions.printStackTrace(ert));
               }
               applyWait();
               // Every attempt reuses the same request object.
               return getObjects(conn, request, optionalClientCallContext);
            }
            else
            {
               throwFirstERECause(ert);
               throw new EngineRuntimeException(ert.getCause(),
                     ExceptionCode.E_UNEXPECTED_EXCEPTION, null);
            }

         }
         else
            throw ert;
      }
      finally
      {
         retried = 0;
      }
   }

   // re-throw the first ERE we find in the cause chain.

   private void throwFirstERECause(EngineRuntimeException ere)
   {
      // Only E_EXCEPTION_RETRY is unwrapped; the transport codes and WebLogic-caused failures that
      // isRetryException also accepts are thrown as they are.
      if (ere.getExceptionCode() != ExceptionCode.E_EXCEPTION_RETRY)
         throw ere;
      Throwable t = ere.getCause();
      // Walks the cause chain and throws the first EngineRuntimeException; if there is none, the
      // method returns normally and the caller wraps the original cause.
      while (t != null)
      {
         if (t instanceof EngineRuntimeException)
         {
            throw ((EngineRuntimeException) t);
         }
         else
            t = t.getCause();
      }
   }

   /*
    * use session methods that cannot throw this exception without modification
    */

   public void getContentToUpload(IndependentlyPersistableObjectImpl obj,
      ChangeRequest cr, ArrayList uploadHandles)
   {
      // The pass-through methods below are not retried, so any exception reaches the caller
      // directly, though each call still counts toward session expiry through getSession.
      getSession().getContentToUpload(obj, cr, uploadHandles);
   }

   public ObjectReferenceBase getExecuteChangesTargetSpecification(
      PendingAction[] actions, IndependentlyPersistableObjectImpl objToUpdate)
   {
      return getSession().getExecuteChangesTargetSpecification(actions,
            objToUpdate);
   }

   public void getChangeRequests(BatchItemHandleImpl[] batchItems,
      ArrayList changeRequestTypes, HashMap correlationMap,
      ArrayList uploadHandles)
   {
      getSession().getChangeRequests(batchItems, changeRequestTypes,
            correlationMap, uploadHandles);
   }

   public ChangeRequest getChangeRequest(IndependentlyPersistableObjectImpl obj,
      PendingAction[] actions, PropertyFilter refreshFilter,
      String optionalCorrelationId)
   {
      return getSession().getChangeRequest(obj, actions, refreshFilter,
            optionalCorrelationId);
   }

   public ClientCallContext getClientCallContext(ConnectionImpl conn)
   {
      return getSession().getClientCallContext(conn);
   }

   private boolean isRetryException(EngineRuntimeException ere)
   {
      // Accepted when the code is one of four retry or transport codes, or when any exception in
      // the cause chain is one of two WebLogic classes.
      if (ere.getExceptionCode() == ExceptionCode.E_EXCEPTION_RETRY)
         return true;

      if (ere.getExceptionCode() == ExceptionCode.TRANSPORT_WSI_END_TOKEN_EXPECTED)
         return true;
      if (ere.getExceptionCode() == ExceptionCode.TRANSPORT_WSI_DESERIALIZATION_ERROR)
         return true;
      if (ere.getExceptionCode() == ExceptionCode.TRANSPORT_WSI_NETWORK_ERROR)
         return true;

      if (ere.getCause() != null)
      {
         Throwable t = ere.getCause();
         String cn;
         do
         {
            // Classes are matched by name string, so the check works without those classes on the
            // classpath.
            cn = t.getClass().getName();
            if (cn.equals("weblogic.rjvm.PeerGoneException")
                  || cn.equals("weblogic.utils.net.SocketResetException"))
            {
               return true;
            }
            t = t.getCause();
         }
         while (t != null);
      }
      return false;
   }

   public void remove()
   {
      // Unlike the methods above, these three read the field directly; with no session held they
      // do nothing, and they neither count toward expiry nor fetch a new session.
      if (session != null)
         session.remove();
   }

   public void beginGetContentSession(ConnectionImpl conn)
   {
      if (session != null)
         session.beginGetContentSession(conn);
   }

   public void finishGetContentSession(ConnectionImpl conn)
   {
      if (session != null)
         session.finishGetContentSession(conn);
   }
}
