/*
 * A client-side CORBA stub for the EngineComm remote interface and the EJBObject methods it
 * inherits. Each method first asks Util.isLocal whether the target lives in this ORB's process. If
 * it does not, the method marshals its arguments into a request and calls _invoke. It then reads
 * the reply or decodes an application exception by its repository ID. If the target is local, the
 * method gets the servant through _servant_preinvoke and calls it directly, copying arguments,
 * results and throwables through the ORB, then releases the servant with _servant_postinvoke.
 * Class objects are looked up lazily and cached in static fields that every method shares.
 */
package com.fentanix.apiimpl.transport.ejbstubs;

import com.fentanix.apiimpl.transport.ClientCallContext;
import com.fentanix.apiimpl.transport.comm.CommBatchRequest;
import com.fentanix.apiimpl.transport.comm.CommBatchResponse;

import java.rmi.RemoteException;
import java.rmi.UnexpectedException;

import javax.ejb.EJBHome;
import javax.ejb.EJBObject;
import javax.ejb.Handle;
import javax.ejb.RemoveException;
import javax.rmi.CORBA.Stub;
import javax.rmi.CORBA.Util;

import org.omg.CORBA.SystemException;
import org.omg.CORBA.portable.ApplicationException;
import org.omg.CORBA.portable.ObjectImpl;
import org.omg.CORBA.portable.RemarshalException;
import org.omg.CORBA.portable.ServantObject;
import org.omg.CORBA_2_3.portable.InputStream;
import org.omg.CORBA_2_3.portable.OutputStream;

public class _EngineComm_Stub extends Stub
  implements EngineComm
{
  /**
   * Repository IDs of the most-derived interface first, then its base. The ORB uses them to
   * type-check object references that this stub represents.
   */
  private static final String[] _type_ids = { "RMI:com.fentanix.apiimpl.transport.ejbstubs.EngineComm:0000000000000000", "RMI:javax.ejb.EJBObject:0000000000000000" };
  /**
   * Each of these caches a Class that is resolved on first use by classForName. Writes are
   * unsynchronized, but two threads that race only repeat the same lookup and store an equivalent
   * value.
   */
  static Class ejbHomeClass;
  static Class ejbObjectClass;
  static Class removeExceptionClass;
  static Class handleClass;
  static Class commBatchRequestClass;
  static Class clientCallContextClass;
  static Class commBatchResponseClass;
  static Class erEWrapperExceptionClass;
  static Class engineCommClass;

  public String[] _ids()
  {
    try
    {
      // A clone is returned so that a caller who changes the array cannot alter the IDs shared by
      // every stub instance.
      return ((String[])_type_ids.clone());
    }
    catch (Throwable localThrowable)
    {
      throw rethrow(localThrowable);
    }
  }

  static Class classForName(String paramString)
  {
    try
    {
      // The class is resolved with Class.forName, so the caller's defining loader is used.
      return Class.forName(paramString);
    }
    catch (ClassNotFoundException localClassNotFoundException)
    {
      // The checked ClassNotFoundException becomes an Error, so the lazy lookups inside
      // expressions need no throws clause. Only the message is carried over.
      throw new NoClassDefFoundError(localClassNotFoundException.getMessage());
    }
  }

  public CommBatchResponse commRequest(CommBatchRequest paramCommBatchRequest, ClientCallContext paramClientCallContext)
    throws RemoteException, EREWrapperException
  {
    try
    {
      // Retries after a remarshal request or when no local servant is available
      while (true)
      {
        // Remote path: marshal, invoke, unmarshal. The else branch handles a servant in the same
        // process.
        if (!Util.isLocal(this)) {
          InputStream localInputStream = null;
          try
          {
            try
            {
              // The true flag asks for a reply, because commRequest returns a value.
              OutputStream localOutputStream = (OutputStream)_request("commRequest", true);
              // Arguments must be written in declaration order, request then context, because the
              // receiving side reads them in that order.
              localOutputStream.write_value(paramCommBatchRequest, commBatchRequestClass != null ? commBatchRequestClass : (commBatchRequestClass = classForName("com.fentanix.apiimpl.transport.comm.CommBatchRequest")));

              localOutputStream.write_value(paramClientCallContext, clientCallContextClass != null ? clientCallContextClass : (clientCallContextClass = classForName("com.fentanix.apiimpl.transport.ClientCallContext")));

              // _invoke sends the request and returns the reply stream. That stream is kept in
              // localInputStream so the finally block can release it.
              localInputStream = (InputStream)_invoke(localOutputStream);

              return (CommBatchResponse)localInputStream.read_value(commBatchResponseClass != null ? commBatchResponseClass : (commBatchResponseClass = classForName("com.fentanix.apiimpl.transport.comm.CommBatchResponse")));
            }
            catch (ApplicationException localApplicationException)
            {
              // On a user exception, the reply stream starts with the exception's repository ID.
              // That ID picks which declared exception to unmarshal.
              localInputStream = (InputStream)localApplicationException.getInputStream();
              String str = localInputStream.read_string();

              // EREWrapperException is the only application exception commRequest declares. Any
              // other ID is reported to the caller as an UnexpectedException carrying that ID.
              if (str.equals("IDL:com/fentanix/apiimpl/transport/ejbstubs/EREWrapperEx:1.0"))
                throw ((EREWrapperException)localInputStream.read_value(erEWrapperExceptionClass != null ? erEWrapperExceptionClass : (erEWrapperExceptionClass = classForName("com.fentanix.apiimpl.transport.ejbstubs.EREWrapperException"))));

              throw new UnexpectedException(str);
            }
            catch (RemarshalException localRemarshalException)
            {
            }
          }
          catch (SystemException localSystemException)
          {
            // A CORBA system exception, such as a communication failure, is converted to the
            // matching java.rmi RemoteException subclass.
            throw Util.mapSystemException(localSystemException);
          }
          finally
          {
            // This runs on every exit, including the empty RemarshalException catch. So the reply
            // is released before the loop builds a fresh request.
            _releaseReply(localInputStream);
          }
        }
        else
        {
          // Returns null when the call cannot be dispatched locally. The loop then re-evaluates
          // isLocal and may take the remote path.
          ServantObject localServantObject = _servant_preinvoke("commRequest", engineCommClass != null ? engineCommClass : (engineCommClass = classForName("com.fentanix.apiimpl.transport.ejbstubs.EngineComm")));

          if (localServantObject == null) continue;
          try
          {
            // Both arguments are copied in one call so that any object they both reference stays
            // shared in the copies. The servant cannot then change the caller's objects, which
            // matches by-value remote semantics.
            Object[] arrayOfObject = Util.copyObjects(new Object[] { paramCommBatchRequest, paramClientCallContext }, _orb());

            CommBatchRequest localCommBatchRequest = (CommBatchRequest)arrayOfObject[0];
            ClientCallContext localClientCallContext = (ClientCallContext)arrayOfObject[1];

            // The result is copied as well, so the caller and the servant never hold the same
            // response object.
            CommBatchResponse localCommBatchResponse = (CommBatchResponse)Util.copyObject(((EngineComm)localServantObject.servant).commRequest(localCommBatchRequest, localClientCallContext), _orb());

            return localCommBatchResponse;
          }
          catch (Throwable localThrowable)
          {
            Throwable localThrowable1 = localThrowable;
            // The throwable is copied before it is examined, so the caller receives its own
            // instance. This also applies to the declared EREWrapperException rethrown just below.
            localThrowable1 = (Throwable)Util.copyObject(localThrowable1, _orb());
            if ((localThrowable1 instanceof EREWrapperException)) {
              throw ((EREWrapperException)localThrowable1);
            }
            // Any other throwable is converted by Util.wrapException into the exception a remote
            // caller would have seen for the same failure.
            throw Util.wrapException(localThrowable1);
          }
          finally
          {
            // The servant obtained by preinvoke is always handed back, whether the call returned
            // or threw.
            _servant_postinvoke(localServantObject);
          }
        }
      }
    }
    catch (Throwable localThrowable2)
    {
      // Whatever the loop throws, checked or not, propagates unchanged. Any RemoteException,
      // EREWrapperException or Error therefore reaches the caller as is.
      throw rethrow(localThrowable2);
    }
  }

  public EJBHome getEJBHome()
    throws RemoteException
  {
    try
    {
      while (true)
      {
        if (!Util.isLocal(this)) {
          org.omg.CORBA.portable.InputStream localInputStream = null;
          try
          {
            try
            {
              // The _get_ prefix names the operation for the EJBObject getter. No arguments are
              // written, so the request goes out directly.
              localInputStream = _invoke(_request("_get_EJBHome", true));
              // read_Object with the EJBHome class returns a reference usable as that interface.
              return (EJBHome)localInputStream.read_Object(ejbHomeClass != null ? ejbHomeClass : (ejbHomeClass = classForName("javax.ejb.EJBHome")));
            }
            catch (ApplicationException localApplicationException)
            {
              localInputStream = localApplicationException.getInputStream();
              String str = localInputStream.read_string();
              // getEJBHome declares no application exceptions, so every user exception ID ends up
              // here.
              throw new UnexpectedException(str);
            }
            catch (RemarshalException localRemarshalException)
            {
            }
          }
          catch (SystemException localSystemException)
          {
            throw Util.mapSystemException(localSystemException);
          }
          finally
          {
            _releaseReply(localInputStream);
          }
        }
        else {
          // The expected type is EJBObject, not EngineComm, because the operation is declared on
          // the EJBObject interface.
          ServantObject localServantObject = _servant_preinvoke("_get_EJBHome", ejbObjectClass != null ? ejbObjectClass : (ejbObjectClass = classForName("javax.ejb.EJBObject")));

          if (localServantObject == null) continue;
          try
          {
            return (EJBHome)Util.copyObject(((EJBObject)localServantObject.servant).getEJBHome(), _orb());
          }
          catch (Throwable localThrowable)
          {
            Throwable localThrowable1 = localThrowable;
            localThrowable1 = (Throwable)Util.copyObject(localThrowable1, _orb());
            throw Util.wrapException(localThrowable1);
          }
          finally
          {
            _servant_postinvoke(localServantObject);
          }
        }
      }
    }
    catch (Throwable localThrowable2)
    {
      throw rethrow(localThrowable2);
    }
  }

  public Handle getHandle()
    throws RemoteException
  {
    try
    {
      while (true)
      {
        if (!Util.isLocal(this)) {
          InputStream localInputStream = null;
          try
          {
            try
            {
              localInputStream = (InputStream)_invoke(_request("_get_handle", true));
              // Handle is read as an abstract interface. The reply may therefore hold either an
              // object reference or a value.
              return (Handle)localInputStream.read_abstract_interface(handleClass != null ? handleClass : (handleClass = classForName("javax.ejb.Handle")));
            }
            catch (ApplicationException localApplicationException)
            {
              localInputStream = (InputStream)localApplicationException.getInputStream();
              String str = localInputStream.read_string();
              throw new UnexpectedException(str);
            }
            catch (RemarshalException localRemarshalException)
            {
            }
          }
          catch (SystemException localSystemException)
          {
            throw Util.mapSystemException(localSystemException);
          }
          finally
          {
            _releaseReply(localInputStream);
          }
        }
        else {
          ServantObject localServantObject = _servant_preinvoke("_get_handle", ejbObjectClass != null ? ejbObjectClass : (ejbObjectClass = classForName("javax.ejb.EJBObject")));

          if (localServantObject == null) continue;
          try
          {
            return (Handle)Util.copyObject(((EJBObject)localServantObject.servant).getHandle(), _orb());
          }
          catch (Throwable localThrowable)
          {
            Throwable localThrowable1 = localThrowable;
            localThrowable1 = (Throwable)Util.copyObject(localThrowable1, _orb());
            throw Util.wrapException(localThrowable1);
          }
          finally
          {
            _servant_postinvoke(localServantObject);
          }
        }
      }
    }
    catch (Throwable localThrowable2)
    {
      throw rethrow(localThrowable2);
    }
  }

  public Object getPrimaryKey()
    throws RemoteException
  {
    try
    {
      while (true)
      {
        if (!Util.isLocal(this)) {
          org.omg.CORBA.portable.InputStream localInputStream = null;
          try
          {
            try
            {
              localInputStream = _invoke(_request("_get_primaryKey", true));
              // The primary key is typed Object, so it is read with Util.readAny, whose encoding
              // tags the actual type in the stream.
              return Util.readAny(localInputStream);
            }
            catch (ApplicationException localApplicationException)
            {
              localInputStream = localApplicationException.getInputStream();
              String str = localInputStream.read_string();
              throw new UnexpectedException(str);
            }
            catch (RemarshalException localRemarshalException)
            {
            }
          }
          catch (SystemException localSystemException)
          {
            throw Util.mapSystemException(localSystemException);
          }
          finally
          {
            _releaseReply(localInputStream);
          }
        }
        else {
          ServantObject localServantObject = _servant_preinvoke("_get_primaryKey", ejbObjectClass != null ? ejbObjectClass : (ejbObjectClass = classForName("javax.ejb.EJBObject")));

          if (localServantObject == null) continue;
          try
          {
            // The key is copied so the caller cannot mutate the servant's own key object.
            return Util.copyObject(((EJBObject)localServantObject.servant).getPrimaryKey(), _orb());
          }
          catch (Throwable localThrowable)
          {
            Throwable localThrowable1 = localThrowable;
            localThrowable1 = (Throwable)Util.copyObject(localThrowable1, _orb());
            throw Util.wrapException(localThrowable1);
          }
          finally
          {
            _servant_postinvoke(localServantObject);
          }
        }
      }
    }
    catch (Throwable localThrowable2)
    {
      throw rethrow(localThrowable2);
    }
  }

  public boolean isIdentical(EJBObject paramEJBObject)
    throws RemoteException
  {
    try
    {
      while (true)
      {
        if (!Util.isLocal(this)) {
          org.omg.CORBA.portable.InputStream localInputStream = null;
          try
          {
            try
            {
              org.omg.CORBA.portable.OutputStream localOutputStream = _request("isIdentical", true);

              // The other EJBObject is sent as a remote object reference, not by value.
              Util.writeRemoteObject(localOutputStream, paramEJBObject);

              localInputStream = _invoke(localOutputStream);

              // The boolean reply needs no class lookup or copying.
              return localInputStream.read_boolean();
            }
            catch (ApplicationException localApplicationException)
            {
              localInputStream = localApplicationException.getInputStream();
              String str = localInputStream.read_string();
              throw new UnexpectedException(str);
            }
            catch (RemarshalException localRemarshalException)
            {
            }
          }
          catch (SystemException localSystemException)
          {
            throw Util.mapSystemException(localSystemException);
          }
          finally
          {
            _releaseReply(localInputStream);
          }
        }
        else {
          ServantObject localServantObject = _servant_preinvoke("isIdentical", ejbObjectClass != null ? ejbObjectClass : (ejbObjectClass = classForName("javax.ejb.EJBObject")));

          if (localServantObject == null) continue;
          try
          {
            // Only the argument needs copying on the local path. The primitive result cannot be
            // shared.
            EJBObject localEJBObject = (EJBObject)Util.copyObject(paramEJBObject, _orb());

            return ((EJBObject)localServantObject.servant).isIdentical(localEJBObject);
          }
          catch (Throwable localThrowable)
          {
            Throwable localThrowable1 = localThrowable;
            localThrowable1 = (Throwable)Util.copyObject(localThrowable1, _orb());
            throw Util.wrapException(localThrowable1);
          }
          finally
          {
            _servant_postinvoke(localServantObject);
          }
        }
      }
    }
    catch (Throwable localThrowable2)
    {
      throw rethrow(localThrowable2);
    }
  }

  public void remove()
    throws RemoteException, RemoveException
  {
    try
    {
      while (true)
      {
        if (!Util.isLocal(this)) {
          InputStream localInputStream = null;
          try
          {
            try
            {
              // remove returns nothing, so the reply stream is not read on success.
              _invoke(_request("remove", true));
              return;
            }
            catch (ApplicationException localApplicationException)
            {
              localInputStream = (InputStream)localApplicationException.getInputStream();
              String str = localInputStream.read_string();

              // RemoveException is the one declared application exception. Its ID is matched
              // exactly before its value is unmarshalled.
              if (str.equals("IDL:javax/ejb/RemoveEx:1.0"))
                throw ((RemoveException)localInputStream.read_value(removeExceptionClass != null ? removeExceptionClass : (removeExceptionClass = classForName("javax.ejb.RemoveException"))));

              throw new UnexpectedException(str);
            }
            catch (RemarshalException localRemarshalException)
            {
            }
          }
          catch (SystemException localSystemException)
          {
            throw Util.mapSystemException(localSystemException);
          }
          finally
          {
            _releaseReply(localInputStream);
          }
        } else { ServantObject localServantObject = _servant_preinvoke("remove", ejbObjectClass != null ? ejbObjectClass : (ejbObjectClass = classForName("javax.ejb.EJBObject")));

          if (localServantObject == null) continue;
          try
          {
            ((EJBObject)localServantObject.servant).remove();
            // With no arguments and no result, the local call copies nothing except a thrown
            // exception.
            return;
          }
          catch (Throwable localThrowable)
          {
            Throwable localThrowable1 = localThrowable;
            localThrowable1 = (Throwable)Util.copyObject(localThrowable1, _orb());
            // A copied RemoveException is thrown as declared. Every other throwable goes through
            // wrapException.
            if ((localThrowable1 instanceof RemoveException)) {
              throw ((RemoveException)localThrowable1);
            }
            throw Util.wrapException(localThrowable1);
          }
          finally
          {
            _servant_postinvoke(localServantObject);
          }
        }
      }
    }
    catch (Throwable localThrowable2)
    {
      throw rethrow(localThrowable2);
    }
  }

  // Rethrows any throwable unchanged without declaring it as checked
  private static <T extends Throwable> RuntimeException rethrow(Throwable t)
    throws T
  {
    // Because of erasure the cast to T is not checked at run time, so any Throwable passes through
    // with no ClassCastException. The method never returns normally. Its RuntimeException return
    // type only lets call sites write throw rethrow(...) as a statement that ends the path.
    throw (T) t;
  }
}
