/*
 * Acts as the client-side RMI-IIOP proxy for the EngineContentAffinity remote interface, turning
 * each interface call into either a CORBA request or a direct call on a servant in the same ORB.
 * Every method first asks Util.isLocal which path to take. The remote path marshals the arguments,
 * invokes the request, unmarshals the reply and releases it. The local path reserves the servant
 * with _servant_preinvoke, copies arguments, results and exceptions through the ORB, and ends with
 * _servant_postinvoke. Interface Class objects are loaded by name on first use and cached in
 * static fields shared by all instances, and a RemarshalException or an unavailable local servant
 * makes a method call itself again.
 */
package com.fentanix.apiimpl.transport.ejbstubs;

import com.fentanix.apiimpl.transport.ClientCallContext;
import com.fentanix.apiimpl.transport.GetContentRequest;
import com.fentanix.apiimpl.transport.GetContentResponse;
import com.fentanix.apiimpl.transport.PutContentBatchRequest;
import com.fentanix.apiimpl.transport.PutContentBatchResponse;

import java.rmi.UnexpectedException;

import javax.rmi.CORBA.Stub;
import javax.rmi.CORBA.Util;
import javax.rmi.PortableRemoteObject;

import org.omg.CORBA.SystemException;
import org.omg.CORBA.portable.ApplicationException;
import org.omg.CORBA.portable.RemarshalException;
import org.omg.CORBA.portable.ServantObject;
import org.omg.CORBA_2_3.portable.InputStream;
import org.omg.CORBA_2_3.portable.OutputStream;

/**
 * Stub class for EngineContentAffinity
 */
public class _EngineContentAffinity_Stub
    extends Stub
    implements EngineContentAffinity
{
    /**
     * Repository ids reported to the ORB as this object's interface types, listed most-derived
     * interface first, then each interface it extends, ending with EJBObject.
     */
    private final static String[] _type_ids = {
        "RMI:com.fentanix.apiimpl.transport.ejbstubs.EngineContentAffinity:0000000000000000",
        "RMI:com.fentanix.apiimpl.transport.ejbstubs.EngineContent:0000000000000000", 
        "RMI:javax.ejb.EJBObject:0000000000000000"
    };

    /**
     * No-argument constructor lets the ORB create the stub and attach a delegate afterwards;
     * _request, _invoke and _orb all need that delegate in place.
     */
    public _EngineContentAffinity_Stub()
    {
    }

    /**
     * The ORB reads this list when it needs the interface types this stub supports.
     */
    public String[] _ids()
    {
        return _type_ids;
    }

    /**
     * Class cache fields start null and are filled by the inline ternary expressions on first use,
     * so a class no call needs is never loaded; a concurrent first use only repeats the lookup.
     */
    static Class ejbHomeClass;
    static Class engineContentAffinityClass;
    static Class removeExceptionClass;
    static Class clientCallContextClass;
    static Class putContentBatchRequestClass;
    static Class putContentBatchResponseClass;
    static Class getContentRequestClass;
    static Class getContentResponseClass;
    static Class erewrapperExceptionClass;

    /**
     * Resolves a class through Class.forName and turns a missing class into NoClassDefFoundError,
     * an Error, so the inline cache expressions need no checked-exception handling.
     */
    static Class loadClass(String className)
    {
        try
        {
            return Class.forName(className);
        }
        catch (ClassNotFoundException e)
        {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

   /**
    * Fetches the home through the argument-less _get_EJBHome operation; the reply carries a plain
    * CORBA object reference, which is why it is narrowed rather than cast.
    */
   public javax.ejb.EJBHome getEJBHome()
        throws java.rmi.RemoteException
    {
        // Util.isLocal decides per call whether the servant lives in this ORB; the same test
        // starts every method below.
        if (!Util.isLocal(this)) {
            try {
            org.omg.CORBA.portable.InputStream in = null;

            try {
                // Passing true asks for a reply, so _invoke waits for the server's answer before
                // returning a stream.
                org.omg.CORBA.portable.OutputStream out = _request("_get_EJBHome", true);
                in = _invoke(out);
                return (javax.ejb.EJBHome)PortableRemoteObject.narrow(in.read_Object(), ejbHomeClass != null ? ejbHomeClass : (ejbHomeClass = loadClass("javax.ejb.EJBHome")));
            } catch(ApplicationException ex) {
                in = ex.getInputStream();
                // An application exception's body starts with its repository id; this operation
                // declares no exceptions, so any id becomes an UnexpectedException carrying that
                // id.
                String id = in.read_string();
                throw new UnexpectedException(id);
            } catch(RemarshalException ex) {
                // RemarshalException means the ORB wants the request sent again, for example after
                // a location forward; the call repeats from the top with the same arguments, and
                // in is still null because _invoke did not return.
                return getEJBHome();

            } finally {
                // Hands the reply stream back to the ORB on every exit; it may be null when
                // _invoke threw before a reply was read.
                _releaseReply(in);
            }
            } catch(SystemException ex) {
                // CORBA system exceptions raised by the ORB are mapped to their RemoteException
                // equivalents, so callers only see declared exception types.
                throw Util.mapSystemException(ex);
            }

        } else {
            // _servant_preinvoke checks that the local servant implements the expected interface
            // and reserves it for this call; null means the local call cannot be made now.
            ServantObject so = _servant_preinvoke("_get_EJBHome", engineContentAffinityClass != null ? engineContentAffinityClass : (engineContentAffinityClass = loadClass("com.fentanix.apiimpl.transport.ejbstubs.EngineContentAffinity")));
            // The retry re-runs isLocal, so this time the call may go out by the remote path.
            if (so == null)
                return getEJBHome();

            try {
                
                // The result is copied through the ORB so the caller gets the same by-value object
                // it would receive over the wire, not one the servant still holds.
                javax.ejb.EJBHome result = (javax.ejb.EJBHome)(javax.ejb.EJBHome)Util.copyObject(((EngineContentAffinity)so.servant).getEJBHome(), _orb());
                return result;
                
            } catch(java.lang.Throwable ex) {
                
                // Exceptions are copied for the same reason; wrapException then turns the copy
                // into what a remote caller would get, for example an undeclared checked exception
                // becomes an UnexpectedException.
                java.lang.Throwable exCopy = (java.lang.Throwable) Util.copyObject(ex, _orb());
                throw Util.wrapException(exCopy);
            } finally {
                // Runs after every local call, failed or not, to release what _servant_preinvoke
                // reserved.
                _servant_postinvoke(so);
            }

        }
               
    }
           

    /**
     * Same pattern as getEJBHome for the _get_handle operation; the Handle is read as an abstract
     * interface, which can carry either an object reference or a value.
     */
    public javax.ejb.Handle getHandle()
        throws java.rmi.RemoteException
    {
        if (!Util.isLocal(this)) {
            try {
            InputStream in = null;

            try {
                org.omg.CORBA.portable.OutputStream out = _request("_get_handle", true);
                in = (InputStream)_invoke(out);
                return (javax.ejb.Handle)in.read_abstract_interface();
            } catch(ApplicationException ex) {
                in = (InputStream)ex.getInputStream();
                String id = in.read_string();
                throw new UnexpectedException(id);
            } catch(RemarshalException ex) {
                return getHandle();

            } finally {
                _releaseReply(in);
            }
            } catch(SystemException ex) {
                throw Util.mapSystemException(ex);
            }

        } else {
            ServantObject so = _servant_preinvoke("_get_handle", engineContentAffinityClass != null ? engineContentAffinityClass : (engineContentAffinityClass = loadClass("com.fentanix.apiimpl.transport.ejbstubs.EngineContentAffinity")));
            if (so == null)
                return getHandle();

            try {
                
                javax.ejb.Handle result = (javax.ejb.Handle)(javax.ejb.Handle)Util.copyObject(((EngineContentAffinity)so.servant).getHandle(), _orb());
                return result;
                
            } catch(java.lang.Throwable ex) {
                
                java.lang.Throwable exCopy = (java.lang.Throwable) Util.copyObject(ex, _orb());
                throw Util.wrapException(exCopy);
            } finally {
                _servant_postinvoke(so);
            }

        }
               
    }
           

    /**
     * The primary key travels as a CORBA any because its Java type is only known at run time;
     * Util.readAny rebuilds the Java object from it.
     */
    public java.lang.Object getPrimaryKey()
        throws java.rmi.RemoteException
    {
        if (!Util.isLocal(this)) {
            try {
            org.omg.CORBA.portable.InputStream in = null;

            try {
                org.omg.CORBA.portable.OutputStream out = _request("_get_primaryKey", true);
                in = _invoke(out);
                return (java.lang.Object)Util.readAny(in);
            } catch(ApplicationException ex) {
                in = (org.omg.CORBA.portable.InputStream)ex.getInputStream();
                String id = in.read_string();
                throw new UnexpectedException(id);
            } catch(RemarshalException ex) {
                return getPrimaryKey();

            } finally {
                _releaseReply(in);
            }
            } catch(SystemException ex) {
                throw Util.mapSystemException(ex);
            }

        } else {
            ServantObject so = _servant_preinvoke("_get_primaryKey", engineContentAffinityClass != null ? engineContentAffinityClass : (engineContentAffinityClass = loadClass("com.fentanix.apiimpl.transport.ejbstubs.EngineContentAffinity")));
            if (so == null)
                return getPrimaryKey();

            try {
                
                // Copying keeps the caller from sharing the key object the servant returned.
                java.lang.Object result = (java.lang.Object)(java.lang.Object)javax.rmi.CORBA.Util.copyObject(((EngineContentAffinity)so.servant).getPrimaryKey(), _orb());
                return result;
                
            } catch(java.lang.Throwable ex) {
                
                java.lang.Throwable exCopy = (java.lang.Throwable) Util.copyObject(ex, _orb());
                throw Util.wrapException(exCopy);
            } finally {
                _servant_postinvoke(so);
            }

        }
               
    }
           

    /**
     * Unlike the other EJBObject methods, remove declares RemoveException, so both paths single it
     * out before the generic handling.
     */
    public void remove()
        throws java.rmi.RemoteException, javax.ejb.RemoveException
    {
        if (!Util.isLocal(this)) {
            try {
            InputStream in = null;

            try {
                // remove returns nothing, so the reply from _invoke is never read and in stays
                // null unless an application exception arrives.
                org.omg.CORBA.portable.OutputStream out = _request("remove", true);
               _invoke(out);
            } catch(ApplicationException ex) {
                in = (InputStream)ex.getInputStream();
                String id = in.read_string();

                // Only this repository id is read back as a RemoveException value; any other id
                // becomes an UnexpectedException.
                if( id.equals( "IDL:javax/ejb/RemoveEx:1.0" ) )
                    throw (javax.ejb.RemoveException)in.read_value( removeExceptionClass != null ? removeExceptionClass : (removeExceptionClass = loadClass("javax.ejb.RemoveException")));
              else

                throw new UnexpectedException(id);
            } catch(RemarshalException ex) {
                // Void retry: once it returns, control leaves through the finally with nothing
                // more to do.
                remove();

            } finally {
                _releaseReply(in);
            }
            } catch(SystemException ex) {
                throw Util.mapSystemException(ex);
            }

        } else {
            ServantObject so = _servant_preinvoke("remove", engineContentAffinityClass != null ? engineContentAffinityClass : (engineContentAffinityClass = loadClass("com.fentanix.apiimpl.transport.ejbstubs.EngineContentAffinity")));
            // Braces are needed because a void retry must be followed by an explicit return to
            // skip the local call.
            if (so == null) {
                remove();
                return;
            }

            try {
                
                ((EngineContentAffinity)so.servant).remove();
                
            } catch(java.lang.Throwable ex) {
                
                java.lang.Throwable exCopy = (java.lang.Throwable) Util.copyObject(ex, _orb());
                // A RemoveException is rethrown as its own type so callers can catch the declared
                // exception; everything else goes through wrapException.
                if (exCopy instanceof javax.ejb.RemoveException) {
                    throw (javax.ejb.RemoveException)exCopy;
                }
                throw Util.wrapException(exCopy);
            } finally {
                _servant_postinvoke(so);
            }

        }
               
    }
           

    /**
     * Asks the bean whether ejbObject refers to the same bean as this stub; the answer comes back
     * as a single boolean.
     */
    public boolean isIdentical(javax.ejb.EJBObject ejbObject)
        throws java.rmi.RemoteException
    {
        if (!Util.isLocal(this)) {
            try {
            org.omg.CORBA.portable.InputStream in = null;

            try {
                org.omg.CORBA.portable.OutputStream out = (org.omg.CORBA.portable.OutputStream)_request("isIdentical", true);
                // ejbObject is written as an object reference rather than by value, so the server
                // receives a reference it can compare.
                Util.writeRemoteObject(out,ejbObject);
                in = _invoke(out);
                return (boolean)in.read_boolean();
            } catch(ApplicationException ex) {
                in = ex.getInputStream();
                String id = in.read_string();
                throw new UnexpectedException(id);
            } catch(RemarshalException ex) {
                return isIdentical(ejbObject);

            } finally {
                _releaseReply(in);
            }
            } catch(SystemException ex) {
                throw Util.mapSystemException(ex);
            }

        } else {
            ServantObject so = _servant_preinvoke("isIdentical", engineContentAffinityClass != null ? engineContentAffinityClass : (engineContentAffinityClass = loadClass("com.fentanix.apiimpl.transport.ejbstubs.EngineContentAffinity")));
            if (so == null)
                return isIdentical(ejbObject);

            try {
                // Locally the argument is copied as well, so the servant sees a separate object
                // just as it would after marshalling.
                javax.ejb.EJBObject ejbObjectCopy = (javax.ejb.EJBObject)(javax.ejb.EJBObject)Util.copyObject(ejbObject, _orb());
                boolean result = (boolean)((EngineContentAffinity)so.servant).isIdentical(ejbObjectCopy);
                return result;
                
            } catch(java.lang.Throwable ex) {
                
                java.lang.Throwable exCopy = (java.lang.Throwable) Util.copyObject(ex, _orb());
                throw Util.wrapException(exCopy);
            } finally {
                _servant_postinvoke(so);
            }
        }

               
    }
           

    /**
     * Sends a context and a content batch by value and returns the response value; no application
     * exceptions are declared, so any that arrive surface as UnexpectedException.
     */
    public PutContentBatchResponse putContent(ClientCallContext context,PutContentBatchRequest request)
        throws java.rmi.RemoteException
    {
        if (!Util.isLocal(this)) {
            try {
            InputStream in = null;

            try {
                OutputStream out = (OutputStream)_request("putContent", true);
                // Arguments are written in declaration order together with their Class so the
                // value type is encoded; the server reads them back in that same order.
                out.write_value(context,clientCallContextClass != null ? clientCallContextClass : (clientCallContextClass = loadClass("com.fentanix.apiimpl.transport.ClientCallContext")));
                out.write_value(request,putContentBatchRequestClass != null ? putContentBatchRequestClass : (putContentBatchRequestClass = loadClass("com.fentanix.apiimpl.transport.PutContentBatchRequest")));
                in = (InputStream)_invoke(out);
                return (PutContentBatchResponse)in.read_value(putContentBatchResponseClass != null ? putContentBatchResponseClass : (putContentBatchResponseClass = loadClass("com.fentanix.apiimpl.transport.PutContentBatchResponse")));
            } catch(ApplicationException ex) {
                in = (InputStream)ex.getInputStream();
                String id = in.read_string();
                throw new UnexpectedException(id);
            } catch(RemarshalException ex) {
                // The retry marshals the same context and request objects again from scratch.
                return putContent(context,request);

            } finally {
                _releaseReply(in);
            }
            } catch(SystemException ex) {
                throw Util.mapSystemException(ex);
            }

        } else {
            ServantObject so = _servant_preinvoke("putContent", engineContentAffinityClass != null ? engineContentAffinityClass : (engineContentAffinityClass = loadClass("com.fentanix.apiimpl.transport.ejbstubs.EngineContentAffinity")));
            if (so == null)
                return putContent(context,request);

            try {
                org.omg.CORBA.ORB orb =_orb();

                Object[] _args = new Object[] {context,request};
                // Both arguments are copied in one copyObjects call, so an object reachable from
                // both ends up as one shared copy rather than two.
                _args = Util.copyObjects(_args, orb);

                com.fentanix.apiimpl.transport.ClientCallContext contextCopy = (com.fentanix.apiimpl.transport.ClientCallContext)(com.fentanix.apiimpl.transport.ClientCallContext)_args[0];
                com.fentanix.apiimpl.transport.PutContentBatchRequest requestCopy = (com.fentanix.apiimpl.transport.PutContentBatchRequest)(com.fentanix.apiimpl.transport.PutContentBatchRequest)_args[1];
                // The servant sees only the copies, and its response is copied again before being
                // returned.
                PutContentBatchResponse result = (PutContentBatchResponse)(PutContentBatchResponse)Util.copyObject(((EngineContentAffinity)so.servant).putContent(contextCopy,requestCopy), _orb());
                return result;
                
            } catch(java.lang.Throwable ex) {
                
                java.lang.Throwable exCopy = (java.lang.Throwable) Util.copyObject(ex, _orb());
                throw Util.wrapException(exCopy);
            } finally {
                _servant_postinvoke(so);
            }

        }
             
    }
          

    /**
     * Two getContent overloads exist with swapped parameter order; this one takes the context
     * first and declares no application exceptions.
     */
    public GetContentResponse getContent(ClientCallContext context,GetContentRequest request)
        throws java.rmi.RemoteException
    {
        if (!Util.isLocal(this)) {
            try {
            InputStream in = null;

            try {
                // Because the operation is overloaded, its name includes both parameter types in
                // order; this exact string selects this overload on the server.
                OutputStream out = (OutputStream)_request("getContent__com_fentanix_apiimpl_transport_ClientCallContext__com_fentanix_apiimpl_transport_GetContentRequest", true);
                out.write_value(context,clientCallContextClass != null ? clientCallContextClass : (clientCallContextClass = loadClass("com.fentanix.apiimpl.transport.ClientCallContext")));
                out.write_value(request,getContentRequestClass != null ? getContentRequestClass : (getContentRequestClass = loadClass("com.fentanix.apiimpl.transport.GetContentRequest")));
                in = (InputStream)_invoke(out);
                return (GetContentResponse)in.read_value(getContentResponseClass != null ? getContentResponseClass : (getContentResponseClass = loadClass("com.fentanix.apiimpl.transport.GetContentResponse")));
            } catch(ApplicationException ex) {
                in = (InputStream)ex.getInputStream();
                String id = in.read_string();
                throw new UnexpectedException(id);
            } catch(RemarshalException ex) {
                return getContent(context,request);

            } finally {
                _releaseReply(in);
            }
            } catch(SystemException ex) {
                throw Util.mapSystemException(ex);
            }

        } else {
            ServantObject so = _servant_preinvoke("getContent__com_fentanix_apiimpl_transport_ClientCallContext__com_fentanix_apiimpl_transport_GetContentRequest", engineContentAffinityClass != null ? engineContentAffinityClass : (engineContentAffinityClass = loadClass("com.fentanix.apiimpl.transport.ejbstubs.EngineContentAffinity")));
            // As in the other methods, the retry re-checks isLocal and may go remote instead.
            if (so == null)
                return getContent(context,request);

            try {
                org.omg.CORBA.ORB orb =_orb();

                Object[] _args = new Object[] {context,request};
                _args = Util.copyObjects(_args, orb);

                com.fentanix.apiimpl.transport.ClientCallContext contextCopy = (com.fentanix.apiimpl.transport.ClientCallContext)(com.fentanix.apiimpl.transport.ClientCallContext)_args[0];
                com.fentanix.apiimpl.transport.GetContentRequest requestCopy = (com.fentanix.apiimpl.transport.GetContentRequest)(com.fentanix.apiimpl.transport.GetContentRequest)_args[1];
                // The call goes to the context-first overload on the servant, matching the
                // argument order of the copies.
                GetContentResponse result = (GetContentResponse)(GetContentResponse)Util.copyObject(((EngineContentAffinity)so.servant).getContent(contextCopy,requestCopy), _orb());
                return result;
                
            } catch(java.lang.Throwable ex) {
                
                java.lang.Throwable exCopy = (java.lang.Throwable) Util.copyObject(ex, _orb());
                throw Util.wrapException(exCopy);
            } finally {
                _servant_postinvoke(so);
            }

        }
             
    }
          

    /**
     * Request-first overload; unlike the other getContent it declares EREWrapperException, which
     * both paths pass back as its own type.
     */
    public GetContentResponse getContent(GetContentRequest request, ClientCallContext context)
        throws java.rmi.RemoteException, EREWrapperException
    {
        if (!Util.isLocal(this)) {
            try {
            InputStream in = null;

            try {
                // The operation name lists GetContentRequest before ClientCallContext, matching
                // this overload's parameter order.
                OutputStream out = (OutputStream)_request("getContent__com_fentanix_apiimpl_transport_GetContentRequest__com_fentanix_apiimpl_transport_ClientCallContext", true);
                // Written request first, the reverse of the other overload, so the server reads
                // them in this operation's order.
                out.write_value(request,getContentRequestClass != null ? getContentRequestClass : (getContentRequestClass = loadClass("com.fentanix.apiimpl.transport.GetContentRequest")));
                out.write_value(context,clientCallContextClass != null ? clientCallContextClass : (clientCallContextClass = loadClass("com.fentanix.apiimpl.transport.ClientCallContext")));
                in = (InputStream)_invoke(out);
                return (GetContentResponse)in.read_value(getContentResponseClass != null ? getContentResponseClass : (getContentResponseClass = loadClass("com.fentanix.apiimpl.transport.GetContentResponse")));
            } catch(ApplicationException ex) {
                in = (InputStream)ex.getInputStream();
                String id = in.read_string();

                // Repository id under which EREWrapperException arrives; its value is then read
                // from the rest of the same stream.
                if( id.equals( "IDL:com/fentanix/apiimpl/transport/ejbstubs/EREWrapperEx:1.0" ) )
                    throw (EREWrapperException)in.read_value( erewrapperExceptionClass != null ? erewrapperExceptionClass : (erewrapperExceptionClass = loadClass("com.fentanix.apiimpl.transport.ejbstubs.EREWrapperException")));
              else

                throw new UnexpectedException(id);
            } catch(RemarshalException ex) {
                // The retry keeps the request-first argument order so it reaches this same
                // overload.
                return getContent(request,context);

            } finally {
                _releaseReply(in);
            }
            } catch(SystemException ex) {
                throw Util.mapSystemException(ex);
            }

        } else {
            ServantObject so = _servant_preinvoke("getContent__com_fentanix_apiimpl_transport_GetContentRequest__com_fentanix_apiimpl_transport_ClientCallContext", engineContentAffinityClass != null ? engineContentAffinityClass : (engineContentAffinityClass = loadClass("com.fentanix.apiimpl.transport.ejbstubs.EngineContentAffinity")));
            if (so == null)
                return getContent(request,context);

            try {
                // Copied together in one call as in putContent; the array follows this overload's
                // order, so index 0 holds the request and index 1 the context.
                Object[] _args = Util.copyObjects(new Object[] {request,context}, _orb());

                com.fentanix.apiimpl.transport.GetContentRequest requestCopy = (com.fentanix.apiimpl.transport.GetContentRequest)(com.fentanix.apiimpl.transport.GetContentRequest)_args[0];
                com.fentanix.apiimpl.transport.ClientCallContext contextCopy = (com.fentanix.apiimpl.transport.ClientCallContext)(com.fentanix.apiimpl.transport.ClientCallContext)_args[1];

                GetContentResponse result = (GetContentResponse)(GetContentResponse)Util.copyObject(((EngineContentAffinity)so.servant).getContent(requestCopy,contextCopy), _orb());

                return result;
                
            } catch(java.lang.Throwable ex) {
                
                java.lang.Throwable exCopy = (java.lang.Throwable) Util.copyObject(ex, _orb());

                // The declared exception passes through as its own type so callers can catch it;
                // any other throwable is wrapped.
                if( exCopy instanceof EREWrapperException )
                    throw (EREWrapperException)exCopy;

                throw Util.wrapException(exCopy);
            } finally {
                // Releases the reserved servant whether the call returned or threw.
                _servant_postinvoke(so);
            }

        }
               
    }
           
}
