/*
 * Client-side RMI-IIOP stub for the Engine EJB remote interface. Each call either goes straight to
 * a servant in the same ORB or is marshalled as a CORBA request. Every interface method first asks
 * Util.isLocal. On the local path it borrows the servant with _servant_preinvoke, copies the
 * arguments, the result and any thrown exception through the ORB so callers keep pass-by-value
 * semantics, and returns the servant in a finally block. On the remote path it opens a request
 * under an operation name, writes the arguments as valuetypes, invokes it and reads the reply,
 * turning user exceptions, remarshal requests and CORBA system exceptions into Java results or
 * RemoteException subclasses. Static Class fields, filled lazily through classForName, are shared
 * by all methods as type hints for the streams and for servant lookup.
 */
package com.fentanix.apiimpl.transport.ejbstubs;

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

import java.rmi.RemoteException;
import java.rmi.UnexpectedException;

import javax.ejb.EJBHome;
import javax.ejb.EJBObject;
import javax.ejb.Handle;
import javax.ejb.RemoveException;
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
 * Five business operations exist twice each, with their two parameters in opposite order. Only the
 * request-first overloads declare EREWrapperException and decode it from replies. The
 * context-first overloads report every user exception as UnexpectedException.
 */
public class _Engine_Stub extends Stub
    implements Engine
{

    /**
     * Lists the repository IDs this stub can stand in for, which the ORB uses when it checks or
     * narrows the reference. The Engine interface comes first and EJBObject second, in the order
     * held by typeIds.
     */
    public String[] _ids()
    {
        return typeIds;
    }

    /**
     * Empty no-argument constructor. The stub can only make calls once a delegate has been
     * attached through the Stub base class, because _request, _invoke and _servant_preinvoke all
     * go through that delegate.
     */
    public _Engine_Stub()
    {
    }

    /**
     * Resolves a class by name for the lazy Class caches. It turns the checked
     * ClassNotFoundException into NoClassDefFoundError, so the methods calling it need no throws
     * clause for it; the message of the original exception is carried over.
     */
    static Class classForName(String s)
    {
        try
        {
            return Class.forName(s);
        }
        catch(ClassNotFoundException classnotfoundexception)
        {
            throw new NoClassDefFoundError(classnotfoundexception.getMessage());
        }
    }

    /**
     * Executes changes with the caller context as the first argument. This overload declares no
     * user exception, so any user exception in a remote reply ends as UnexpectedException. The
     * local-call, remote-call and exception-mapping stages used here repeat in every business
     * method below.
     */
    public ExecuteChangesResponse executeChanges(ClientCallContext clientcallcontext, ExecuteChangesRequest request)
        throws RemoteException
    {
        // True when the target object lives in this process's ORB, which lets the call skip
        // marshalling entirely.
        if(Util.isLocal(this))
        {
            // Borrows the servant under the same operation name the remote path sends. The name is
            // the method name followed, for each parameter, by two underscores and its fully
            // qualified class name with the dots turned into underscores; for example,
            // com.fentanix.apiimpl.transport.ClientCallContext becomes
            // com_fentanix_apiimpl_transport_ClientCallContext. The expected type, Engine, is
            // looked up once and kept in engineClass.
            ServantObject so = _servant_preinvoke("executeChanges__com_fentanix_apiimpl_transport_ClientCallContext__com_fentanix_apiimpl_transport_ExecuteChangesRequest", engineClass != null ? engineClass : (engineClass = classForName("com.fentanix.apiimpl.transport.ejbstubs.Engine")));
            // A null servant means it cannot be borrowed here, so the whole call starts again,
            // which repeats the isLocal test.
            if(so == null)
                return executeChanges(clientcallcontext, request);
            try
            {
                // Copies both arguments in one call through the ORB, so the servant cannot change
                // the caller's objects, and an object shared between the two arguments stays
                // shared in the copies.
                Object arg[] = Util.copyObjects(new Object[] {
                    clientcallcontext, request
                }, _orb());
                // The copies come back in argument order: index 0 is the context and index 1 is
                // the request.
                ClientCallContext ccc = (ClientCallContext)arg[0];
                ExecuteChangesRequest ecr = (ExecuteChangesRequest)arg[1];
                ExecuteChangesResponse executechangesresponse = ((Engine)so.servant).executeChanges(ccc, ecr);
                // The result is copied too, so later changes the servant makes to its returned
                // object are not seen by the caller.
                ExecuteChangesResponse executechangesresponse1 = (ExecuteChangesResponse)Util.copyObject(executechangesresponse, _orb());
                return executechangesresponse1;
            }
            catch(Throwable throwable)
            {
                // The thrown exception is copied for the same reason. Util.wrapException then
                // turns the copy into the client-side exception the caller receives.
                Throwable throwable1 = (Throwable)Util.copyObject(throwable, _orb());
                throw Util.wrapException(throwable1);
            }
            finally
            {
                // Runs on every exit from the local call, failures included, so the servant
                // borrowed by _servant_preinvoke is always handed back.
                _servant_postinvoke(so);
            }
        }
        // Remote path. Any CORBA SystemException raised while sending or reading is caught by the
        // outer handler at the end of the method.
        try
        {
            // Declared outside the inner try so the finally block can release whichever reply
            // stream was obtained, whether from _invoke or from an ApplicationException. It stays
            // null if the request failed before any reply arrived.
            InputStream in = null;
            try
            {
                // The true argument asks for a reply. The cast to the CORBA 2.3 stream is needed
                // because write_value with a Class hint exists only there.
                OutputStream out = (OutputStream)_request("executeChanges__com_fentanix_apiimpl_transport_ClientCallContext__com_fentanix_apiimpl_transport_ExecuteChangesRequest", true);
                // Arguments are written in parameter order, and the receiving side reads them in
                // that same order. The Class hint comes from the lazily filled cache.
                out.write_value(clientcallcontext, clientCallContextClass != null ? clientCallContextClass : (clientCallContextClass = classForName("com.fentanix.apiimpl.transport.ClientCallContext")));
                out.write_value(request, executeChangesRequestClass != null ? executeChangesRequestClass : (executeChangesRequestClass = classForName("com.fentanix.apiimpl.transport.ExecuteChangesRequest")));
                in = (InputStream)_invoke(out);
                // _invoke blocks until the reply arrives. The response is then read as a valuetype
                // of the cached response class and cast.
                return (ExecuteChangesResponse)in.read_value(executeChangesResponseClass != null ? executeChangesResponseClass : (executeChangesResponseClass = classForName("com.fentanix.apiimpl.transport.ExecuteChangesResponse")));
            }
            catch(ApplicationException appException)
            {
                in = (InputStream)appException.getInputStream();
                // A user-exception reply starts with its repository ID string. This overload
                // recognizes no ID, so the ID becomes the message of an UnexpectedException.
                String _id = in.read_string();
                throw new UnexpectedException(_id);
            }
            catch(RemarshalException remarshalexception)
            {
                // The ORB has asked for the request to be sent again, so the call restarts from
                // the top with the same arguments, the local check included.
                return executeChanges(clientcallcontext, request);
            }
            finally
            {
                // Releases the reply stream on every exit from the inner try, whether it returned
                // normally, threw, or retried.
                _releaseReply(in);
            }
        }
        catch(SystemException systemexception)
        {
            // Converts the CORBA system exception into a java.rmi RemoteException, so callers of
            // this interface never handle org.omg types.
            throw Util.mapSystemException(systemexception);
        }
    }

    /**
     * The same operation with the request first. It has its own operation name, and unlike the
     * context-first overload it passes EREWrapperException through unchanged on both the local and
     * the remote path.
     */
    public ExecuteChangesResponse executeChanges(ExecuteChangesRequest request, ClientCallContext clientcallcontext)
        throws RemoteException, EREWrapperException
    {
        if(Util.isLocal(this))
        {
            // This operation name differs from the other overload's only in the order of the
            // parameter types encoded after the method name.
            ServantObject so = _servant_preinvoke("executeChanges__com_fentanix_apiimpl_transport_ExecuteChangesRequest__com_fentanix_apiimpl_transport_ClientCallContext", engineClass != null ? engineClass : (engineClass = classForName("com.fentanix.apiimpl.transport.ejbstubs.Engine")));
            if(so == null)
                return executeChanges(request, clientcallcontext);
            try
            {
                Object arg[] = Util.copyObjects(new Object[] {
                    request, clientcallcontext
                }, _orb());
                // Here index 0 holds the request and index 1 the context, the reverse of the
                // context-first overload.
                ExecuteChangesRequest ecr = (ExecuteChangesRequest)arg[0];
                ClientCallContext ccc = (ClientCallContext)arg[1];
                ExecuteChangesResponse executechangesresponse = ((Engine)so.servant).executeChanges(ecr, ccc);
                ExecuteChangesResponse executechangesresponse1 = (ExecuteChangesResponse)Util.copyObject(executechangesresponse, _orb());
                return executechangesresponse1;
            }
            catch(Throwable throwable2)
            {
                Throwable throwable = (Throwable)Util.copyObject(throwable2, _orb());
                // The copy is tested, not the original, so the caller gets an object the servant
                // does not hold. EREWrapperException is the only checked type rethrown as is;
                // everything else goes through wrapException.
                if(throwable instanceof EREWrapperException)
                    throw (EREWrapperException)throwable;
                throw Util.wrapException(throwable);
            }
            finally
            {
                _servant_postinvoke(so);
            }
        }
        try
        {
            InputStream in = null;
            try
            {
                // Writes the request before the context, matching this overload's parameter order
                // and operation name.
                OutputStream out = (OutputStream)_request("executeChanges__com_fentanix_apiimpl_transport_ExecuteChangesRequest__com_fentanix_apiimpl_transport_ClientCallContext", true);
                out.write_value(request, executeChangesRequestClass != null ? executeChangesRequestClass : (executeChangesRequestClass = classForName("com.fentanix.apiimpl.transport.ExecuteChangesRequest")));
                out.write_value(clientcallcontext, clientCallContextClass != null ? clientCallContextClass : (clientCallContextClass = classForName("com.fentanix.apiimpl.transport.ClientCallContext")));
                in = (InputStream)_invoke(out);
                return (ExecuteChangesResponse)in.read_value(executeChangesResponseClass != null ? executeChangesResponseClass : (executeChangesResponseClass = classForName("com.fentanix.apiimpl.transport.ExecuteChangesResponse")));
            }
            catch(ApplicationException appException)
            {
                in = (InputStream)appException.getInputStream();
                String _id = in.read_string();
                // Compares the reply's repository ID with the one for EREWrapperException. On a
                // match, the exception body follows in the stream and is read as a valuetype and
                // thrown. Any other ID yields an UnexpectedException carrying that ID as its
                // message.
                if(_id.equals("IDL:com/fentanix/apiimpl/transport/ejbstubs/EREWrapperEx:1.0"))
                    throw (EREWrapperException)in.read_value(erewrapperExceptionClass != null ? erewrapperExceptionClass : (erewrapperExceptionClass = classForName("com.fentanix.apiimpl.transport.ejbstubs.EREWrapperException")));
                throw new UnexpectedException(_id);
            }
            catch(RemarshalException remarshalexception)
            {
                // A remarshal restarts this same overload, so the EREWrapperException handling
                // still applies on the retry.
                return executeChanges(request, clientcallcontext);
            }
            finally
            {
                _releaseReply(in);
            }
        }
        catch(SystemException systemexception)
        {
            // System exceptions are mapped the same way as in the context-first overload.
            throw Util.mapSystemException(systemexception);
        }
    }

    /**
     * Runs a search with the caller context first. The flow matches the context-first
     * executeChanges, with SearchRequest and SearchResponse as the value types and every user
     * exception reported as UnexpectedException.
     */
    public SearchResponse executeSearch(ClientCallContext clientcallcontext, SearchRequest request)
        throws RemoteException
    {
        if(Util.isLocal(this))
        {
            // The servant is looked up under this overload's own operation name, so it cannot be
            // confused with the request-first search.
            ServantObject so = _servant_preinvoke("executeSearch__com_fentanix_apiimpl_transport_ClientCallContext__com_fentanix_apiimpl_transport_SearchRequest", engineClass != null ? engineClass : (engineClass = classForName("com.fentanix.apiimpl.transport.ejbstubs.Engine")));
            if(so == null)
                return executeSearch(clientcallcontext, request);
            try
            {
                // Arguments are copied together before the servant sees them. Index 0 is the
                // context and index 1 the request.
                Object arg[] = Util.copyObjects(new Object[] {
                    clientcallcontext, request
                }, _orb());
                ClientCallContext ccc = (ClientCallContext)arg[0];
                SearchRequest sr = (SearchRequest)arg[1];
                SearchResponse searchresponse = ((Engine)so.servant).executeSearch(ccc, sr);
                // Copies the servant's response so the caller owns an independent SearchResponse.
                SearchResponse searchresponse1 = (SearchResponse)Util.copyObject(searchresponse, _orb());
                return searchresponse1;
            }
            catch(Throwable throwable)
            {
                // Any failure from the servant, checked or not, leaves through wrapException after
                // it has been copied.
                Throwable throwable1 = (Throwable)Util.copyObject(throwable, _orb());
                throw Util.wrapException(throwable1);
            }
            finally
            {
                _servant_postinvoke(so);
            }
        }
        try
        {
            InputStream in = null;
            try
            {
                // The remote request uses the same operation name the local lookup used.
                OutputStream out = (OutputStream)_request("executeSearch__com_fentanix_apiimpl_transport_ClientCallContext__com_fentanix_apiimpl_transport_SearchRequest", true);
                out.write_value(clientcallcontext, clientCallContextClass != null ? clientCallContextClass : (clientCallContextClass = classForName("com.fentanix.apiimpl.transport.ClientCallContext")));
                out.write_value(request, searchRequestClass != null ? searchRequestClass : (searchRequestClass = classForName("com.fentanix.apiimpl.transport.SearchRequest")));
                in = (InputStream)_invoke(out);
                // searchResponseClass is shared with the request-first overload, so whichever
                // overload runs first fills it.
                return (SearchResponse)in.read_value(searchResponseClass != null ? searchResponseClass : (searchResponseClass = classForName("com.fentanix.apiimpl.transport.SearchResponse")));
            }
            catch(ApplicationException appException)
            {
                in = (InputStream)appException.getInputStream();
                String _id = in.read_string();
                // No user exception is declared here, so any repository ID ends in
                // UnexpectedException.
                throw new UnexpectedException(_id);
            }
            catch(RemarshalException remarshalexception)
            {
                // Retries the whole call when the ORB requests remarshalling.
                return executeSearch(clientcallcontext, request);
            }
            finally
            {
                _releaseReply(in);
            }
        }
        catch(SystemException systemexception)
        {
            throw Util.mapSystemException(systemexception);
        }
    }

    /**
     * Search with the request first. It differs from the context-first form in argument order and
     * in passing EREWrapperException through.
     */
    public SearchResponse executeSearch(SearchRequest request, ClientCallContext clientcallcontext)
        throws RemoteException, EREWrapperException
    {
        if(Util.isLocal(this))
        {
            ServantObject so = _servant_preinvoke("executeSearch__com_fentanix_apiimpl_transport_SearchRequest__com_fentanix_apiimpl_transport_ClientCallContext", engineClass != null ? engineClass : (engineClass = classForName("com.fentanix.apiimpl.transport.ejbstubs.Engine")));
            if(so == null)
                return executeSearch(request, clientcallcontext);
            try
            {
                Object arg[] = Util.copyObjects(new Object[] {
                    request, clientcallcontext
                }, _orb());
                SearchRequest sr = (SearchRequest)arg[0];
                ClientCallContext cc = (ClientCallContext)arg[1];
                // The copied request and context are passed to the servant in this overload's
                // order.
                SearchResponse searchresponse = ((Engine)so.servant).executeSearch(sr, cc);
                SearchResponse searchresponse1 = (SearchResponse)Util.copyObject(searchresponse, _orb());
                return searchresponse1;
            }
            catch(Throwable throwable2)
            {
                Throwable throwable = (Throwable)Util.copyObject(throwable2, _orb());
                // Only EREWrapperException keeps its type; any other copied throwable is wrapped
                // for the caller.
                if(throwable instanceof EREWrapperException)
                    throw (EREWrapperException)throwable;
                throw Util.wrapException(throwable);
            }
            finally
            {
                _servant_postinvoke(so);
            }
        }
        try
        {
            InputStream in = null;
            try
            {
                OutputStream out = (OutputStream)_request("executeSearch__com_fentanix_apiimpl_transport_SearchRequest__com_fentanix_apiimpl_transport_ClientCallContext", true);
                // The request is written first, then the context, matching the request-first
                // operation name.
                out.write_value(request, searchRequestClass != null ? searchRequestClass : (searchRequestClass = classForName("com.fentanix.apiimpl.transport.SearchRequest")));
                out.write_value(clientcallcontext, clientCallContextClass != null ? clientCallContextClass : (clientCallContextClass = classForName("com.fentanix.apiimpl.transport.ClientCallContext")));
                in = (InputStream)_invoke(out);
                return (SearchResponse)in.read_value(searchResponseClass != null ? searchResponseClass : (searchResponseClass = classForName("com.fentanix.apiimpl.transport.SearchResponse")));
            }
            catch(ApplicationException appException)
            {
                in = (InputStream)appException.getInputStream();
                String _id = in.read_string();
                // When the ID matches, the EREWrapperException value is read from the rest of the
                // reply; otherwise the ID goes into an UnexpectedException.
                if(_id.equals("IDL:com/fentanix/apiimpl/transport/ejbstubs/EREWrapperEx:1.0"))
                    throw (EREWrapperException)in.read_value(erewrapperExceptionClass != null ? erewrapperExceptionClass : (erewrapperExceptionClass = classForName("com.fentanix.apiimpl.transport.ejbstubs.EREWrapperException")));
                throw new UnexpectedException(_id);
            }
            catch(RemarshalException remarshalexception)
            {
                // Restarts this overload on a remarshal request.
                return executeSearch(request, clientcallcontext);
            }
            finally
            {
                _releaseReply(in);
            }
        }
        catch(SystemException systemexception)
        {
            throw Util.mapSystemException(systemexception);
        }
    }

    /**
     * Fetches content with the caller context first, using GetContentRequest and
     * GetContentResponse as the value types. Every user exception here surfaces as
     * UnexpectedException.
     */
    public GetContentResponse getContent(ClientCallContext clientcallcontext, GetContentRequest request)
        throws RemoteException
    {
        if(Util.isLocal(this))
        {
            // The operation name encodes the parameter order, context then request.
            ServantObject so = _servant_preinvoke("getContent__com_fentanix_apiimpl_transport_ClientCallContext__com_fentanix_apiimpl_transport_GetContentRequest", engineClass != null ? engineClass : (engineClass = classForName("com.fentanix.apiimpl.transport.ejbstubs.Engine")));
            if(so == null)
                return getContent(clientcallcontext, request);
            try
            {
                // Arguments are copied so the local servant works on private copies. Index 0 is
                // the context.
                Object arg[] = Util.copyObjects(new Object[] {
                    clientcallcontext, request
                }, _orb());
                ClientCallContext cc = (ClientCallContext)arg[0];
                GetContentRequest gcr = (GetContentRequest)arg[1];
                GetContentResponse getcontentresponse = ((Engine)so.servant).getContent(cc, gcr);
                // The returned content is copied before it reaches the caller.
                GetContentResponse getcontentresponse1 = (GetContentResponse)Util.copyObject(getcontentresponse, _orb());
                return getcontentresponse1;
            }
            catch(Throwable throwable)
            {
                Throwable throwable1 = (Throwable)Util.copyObject(throwable, _orb());
                throw Util.wrapException(throwable1);
            }
            finally
            {
                _servant_postinvoke(so);
            }
        }
        try
        {
            InputStream in = null;
            try
            {
                // Remote request for the context-first content operation.
                OutputStream out = (OutputStream)_request("getContent__com_fentanix_apiimpl_transport_ClientCallContext__com_fentanix_apiimpl_transport_GetContentRequest", true);
                out.write_value(clientcallcontext, clientCallContextClass != null ? clientCallContextClass : (clientCallContextClass = classForName("com.fentanix.apiimpl.transport.ClientCallContext")));
                out.write_value(request, getContentRequestClass != null ? getContentRequestClass : (getContentRequestClass = classForName("com.fentanix.apiimpl.transport.GetContentRequest")));
                in = (InputStream)_invoke(out);
                // The response is read as a valuetype; getContentResponseClass is shared with the
                // other getContent overload.
                return (GetContentResponse)in.read_value(getContentResponseClass != null ? getContentResponseClass : (getContentResponseClass = classForName("com.fentanix.apiimpl.transport.GetContentResponse")));
            }
            catch(ApplicationException appException)
            {
                in = (InputStream)appException.getInputStream();
                String _id = in.read_string();
                // No ID is recognized, so the reply's repository ID becomes the message of an
                // UnexpectedException.
                throw new UnexpectedException(_id);
            }
            catch(RemarshalException remarshalexception)
            {
                return getContent(clientcallcontext, request);
            }
            finally
            {
                _releaseReply(in);
            }
        }
        catch(SystemException systemexception)
        {
            throw Util.mapSystemException(systemexception);
        }
    }

    /**
     * Content fetch with the request first. EREWrapperException is passed through on both paths.
     */
    public GetContentResponse getContent(GetContentRequest request, ClientCallContext clientcallcontext)
        throws RemoteException, EREWrapperException
    {
        if(Util.isLocal(this))
        {
            ServantObject so = _servant_preinvoke("getContent__com_fentanix_apiimpl_transport_GetContentRequest__com_fentanix_apiimpl_transport_ClientCallContext", engineClass != null ? engineClass : (engineClass = classForName("com.fentanix.apiimpl.transport.ejbstubs.Engine")));
            if(so == null)
                return getContent(request, clientcallcontext);
            try
            {
                Object arg[] = Util.copyObjects(new Object[] {
                    request, clientcallcontext
                }, _orb());
                GetContentRequest gcr = (GetContentRequest)arg[0];
                ClientCallContext cc = (ClientCallContext)arg[1];
                // The servant receives the copied request and context in request-first order.
                GetContentResponse getcontentresponse = ((Engine)so.servant).getContent(gcr, cc);
                GetContentResponse getcontentresponse1 = (GetContentResponse)Util.copyObject(getcontentresponse, _orb());
                return getcontentresponse1;
            }
            catch(Throwable throwable2)
            {
                Throwable throwable = (Throwable)Util.copyObject(throwable2, _orb());
                // Checks the copied throwable for EREWrapperException before falling back to
                // wrapException.
                if(throwable instanceof EREWrapperException)
                    throw (EREWrapperException)throwable;
                throw Util.wrapException(throwable);
            }
            finally
            {
                _servant_postinvoke(so);
            }
        }
        try
        {
            InputStream in = null;
            try
            {
                OutputStream out = (OutputStream)_request("getContent__com_fentanix_apiimpl_transport_GetContentRequest__com_fentanix_apiimpl_transport_ClientCallContext", true);
                // The request is written first, then the context, as this operation name expects.
                out.write_value(request, getContentRequestClass != null ? getContentRequestClass : (getContentRequestClass = classForName("com.fentanix.apiimpl.transport.GetContentRequest")));
                out.write_value(clientcallcontext, clientCallContextClass != null ? clientCallContextClass : (clientCallContextClass = classForName("com.fentanix.apiimpl.transport.ClientCallContext")));
                in = (InputStream)_invoke(out);
                return (GetContentResponse)in.read_value(getContentResponseClass != null ? getContentResponseClass : (getContentResponseClass = classForName("com.fentanix.apiimpl.transport.GetContentResponse")));
            }
            catch(ApplicationException appException)
            {
                in = (InputStream)appException.getInputStream();
                String _id = in.read_string();
                // A matching ID is followed by the EREWrapperException body, which is read and
                // thrown; any other ID becomes UnexpectedException.
                if(_id.equals("IDL:com/fentanix/apiimpl/transport/ejbstubs/EREWrapperEx:1.0"))
                    throw (EREWrapperException)in.read_value(erewrapperExceptionClass != null ? erewrapperExceptionClass : (erewrapperExceptionClass = classForName("com.fentanix.apiimpl.transport.ejbstubs.EREWrapperException")));
                throw new UnexpectedException(_id);
            }
            catch(RemarshalException remarshalexception)
            {
                return getContent(request, clientcallcontext);
            }
            finally
            {
                _releaseReply(in);
            }
        }
        catch(SystemException systemexception)
        {
            throw Util.mapSystemException(systemexception);
        }
    }

    /**
     * Returns the home object of this EJB. It is sent as an attribute getter, hence the
     * _get_EJBHome operation name. With no arguments, only the result is copied on the local path.
     */
    public EJBHome getEJBHome()
        throws RemoteException
    {
        if(Util.isLocal(this))
        {
            ServantObject so = _servant_preinvoke("_get_EJBHome", engineClass != null ? engineClass : (engineClass = classForName("com.fentanix.apiimpl.transport.ejbstubs.Engine")));
            if(so == null)
                return getEJBHome();
            try
            {
                EJBHome ejbhome = ((Engine)so.servant).getEJBHome();
                // The home returned by the servant is passed through copyObject before the caller
                // gets it.
                EJBHome ejbhome1 = (EJBHome)Util.copyObject(ejbhome, _orb());
                return ejbhome1;
            }
            catch(Throwable throwable)
            {
                Throwable throwable1 = (Throwable)Util.copyObject(throwable, _orb());
                throw Util.wrapException(throwable1);
            }
            finally
            {
                _servant_postinvoke(so);
            }
        }
        try
        {
            // Uses the base CORBA stream types because only read_Object is needed, not the
            // valuetype calls of the 2.3 streams.
            org.omg.CORBA.portable.InputStream in = null;
            try
            {
                org.omg.CORBA.portable.OutputStream out = _request("_get_EJBHome", true);
                in = _invoke(out);
                // The reply holds an object reference. PortableRemoteObject.narrow checks it
                // against EJBHome and returns a usable stub, since a plain CORBA reference cannot
                // simply be cast.
                return (EJBHome)PortableRemoteObject.narrow(in.read_Object(), ejbHomeClass != null ? ejbHomeClass : (ejbHomeClass = classForName("javax.ejb.EJBHome")));
            }
            catch(ApplicationException appException)
            {
                in = appException.getInputStream();
                String _id = in.read_string();
                // Any user-exception ID from the home getter becomes UnexpectedException.
                throw new UnexpectedException(_id);
            }
            catch(RemarshalException remarshalexception)
            {
                // Retries when the ORB requests remarshalling.
                return getEJBHome();
            }
            finally
            {
                _releaseReply(in);
            }
        }
        catch(SystemException systemexception)
        {
            throw Util.mapSystemException(systemexception);
        }
    }

    /**
     * Returns the handle of this EJB object, sent as the attribute getter _get_handle. Only the
     * result needs copying locally.
     */
    public Handle getHandle()
        throws RemoteException
    {
        if(Util.isLocal(this))
        {
            ServantObject so = _servant_preinvoke("_get_handle", engineClass != null ? engineClass : (engineClass = classForName("com.fentanix.apiimpl.transport.ejbstubs.Engine")));
            if(so == null)
                return getHandle();
            try
            {
                // The local servant's handle is copied before it is returned.
                Handle handle = ((Engine)so.servant).getHandle();
                Handle handle1 = (Handle)Util.copyObject(handle, _orb());
                return handle1;
            }
            catch(Throwable throwable)
            {
                Throwable throwable1 = (Throwable)Util.copyObject(throwable, _orb());
                throw Util.wrapException(throwable1);
            }
            finally
            {
                _servant_postinvoke(so);
            }
        }
        try
        {
            InputStream in = null;
            try
            {
                // The request stream stays untyped because nothing is written to it; only the
                // reply stream needs the 2.3 cast.
                org.omg.CORBA.portable.OutputStream out = _request("_get_handle", true);
                in = (InputStream)_invoke(out);
                // The handle is sent as an abstract interface, which can arrive as either an
                // object reference or a value. read_abstract_interface, found only on the 2.3
                // stream, decides which from the stream itself.
                return (Handle)in.read_abstract_interface();
            }
            catch(ApplicationException appException)
            {
                in = (InputStream)appException.getInputStream();
                String _id = in.read_string();
                // Unrecognized user exceptions become UnexpectedException.
                throw new UnexpectedException(_id);
            }
            catch(RemarshalException remarshalexception)
            {
                return getHandle();
            }
            finally
            {
                _releaseReply(in);
            }
        }
        catch(SystemException systemexception)
        {
            throw Util.mapSystemException(systemexception);
        }
    }

    /**
     * Fetches objects with the caller context first, using GetObjectRequest and GetObjectResponse.
     * No user exception is declared.
     */
    public GetObjectResponse getObjects(ClientCallContext clientcallcontext, GetObjectRequest request)
        throws RemoteException
    {
        if(Util.isLocal(this))
        {
            ServantObject so = _servant_preinvoke("getObjects__com_fentanix_apiimpl_transport_ClientCallContext__com_fentanix_apiimpl_transport_GetObjectRequest", engineClass != null ? engineClass : (engineClass = classForName("com.fentanix.apiimpl.transport.ejbstubs.Engine")));
            if(so == null)
                return getObjects(clientcallcontext, request);
            try
            {
                // Both arguments are copied together before the local servant call. Index 0 is the
                // context.
                Object arg[] = Util.copyObjects(new Object[] {
                    clientcallcontext, request
                }, _orb());
                ClientCallContext cc = (ClientCallContext)arg[0];
                GetObjectRequest gor = (GetObjectRequest)arg[1];
                GetObjectResponse getobjectresponse = ((Engine)so.servant).getObjects(cc, gor);
                // The response is copied so the caller and the servant do not share it.
                GetObjectResponse getobjectresponse1 = (GetObjectResponse)Util.copyObject(getobjectresponse, _orb());
                return getobjectresponse1;
            }
            catch(Throwable throwable)
            {
                Throwable throwable1 = (Throwable)Util.copyObject(throwable, _orb());
                throw Util.wrapException(throwable1);
            }
            finally
            {
                _servant_postinvoke(so);
            }
        }
        try
        {
            InputStream in = null;
            try
            {
                // Remote request under the context-first getObjects operation name.
                OutputStream out = (OutputStream)_request("getObjects__com_fentanix_apiimpl_transport_ClientCallContext__com_fentanix_apiimpl_transport_GetObjectRequest", true);
                out.write_value(clientcallcontext, clientCallContextClass != null ? clientCallContextClass : (clientCallContextClass = classForName("com.fentanix.apiimpl.transport.ClientCallContext")));
                out.write_value(request, getObjectRequestClass != null ? getObjectRequestClass : (getObjectRequestClass = classForName("com.fentanix.apiimpl.transport.GetObjectRequest")));
                in = (InputStream)_invoke(out);
                // The response is read with getObjectResponseClass, which both getObjects
                // overloads fill and share.
                return (GetObjectResponse)in.read_value(getObjectResponseClass != null ? getObjectResponseClass : (getObjectResponseClass = classForName("com.fentanix.apiimpl.transport.GetObjectResponse")));
            }
            catch(ApplicationException appException)
            {
                in = (InputStream)appException.getInputStream();
                String _id = in.read_string();
                // The repository ID alone is reported, wrapped in UnexpectedException.
                throw new UnexpectedException(_id);
            }
            catch(RemarshalException remarshalexception)
            {
                return getObjects(clientcallcontext, request);
            }
            finally
            {
                _releaseReply(in);
            }
        }
        catch(SystemException systemexception)
        {
            throw Util.mapSystemException(systemexception);
        }
    }

    /**
     * Object fetch with the request first. EREWrapperException is passed through on both paths.
     */
    public GetObjectResponse getObjects(GetObjectRequest request, ClientCallContext clientcallcontext)
        throws RemoteException, EREWrapperException
    {
        if(Util.isLocal(this))
        {
            ServantObject so = _servant_preinvoke("getObjects__com_fentanix_apiimpl_transport_GetObjectRequest__com_fentanix_apiimpl_transport_ClientCallContext", engineClass != null ? engineClass : (engineClass = classForName("com.fentanix.apiimpl.transport.ejbstubs.Engine")));
            if(so == null)
                return getObjects(request, clientcallcontext);
            try
            {
                Object arg[] = Util.copyObjects(new Object[] {
                    request, clientcallcontext
                }, _orb());
                GetObjectRequest gor = (GetObjectRequest)arg[0];
                ClientCallContext cc = (ClientCallContext)arg[1];
                // The servant gets the request first, then the context.
                GetObjectResponse getobjectresponse = ((Engine)so.servant).getObjects(gor, cc);
                GetObjectResponse getobjectresponse1 = (GetObjectResponse)Util.copyObject(getobjectresponse, _orb());
                return getobjectresponse1;
            }
            catch(Throwable throwable2)
            {
                Throwable throwable = (Throwable)Util.copyObject(throwable2, _orb());
                // The copied EREWrapperException is rethrown as is; any other throwable is
                // wrapped.
                if(throwable instanceof EREWrapperException)
                    throw (EREWrapperException)throwable;
                throw Util.wrapException(throwable);
            }
            finally
            {
                _servant_postinvoke(so);
            }
        }
        try
        {
            InputStream in = null;
            try
            {
                OutputStream out = (OutputStream)_request("getObjects__com_fentanix_apiimpl_transport_GetObjectRequest__com_fentanix_apiimpl_transport_ClientCallContext", true);
                // Arguments are written request first, then context.
                out.write_value(request, getObjectRequestClass != null ? getObjectRequestClass : (getObjectRequestClass = classForName("com.fentanix.apiimpl.transport.GetObjectRequest")));
                out.write_value(clientcallcontext, clientCallContextClass != null ? clientCallContextClass : (clientCallContextClass = classForName("com.fentanix.apiimpl.transport.ClientCallContext")));
                in = (InputStream)_invoke(out);
                return (GetObjectResponse)in.read_value(getObjectResponseClass != null ? getObjectResponseClass : (getObjectResponseClass = classForName("com.fentanix.apiimpl.transport.GetObjectResponse")));
            }
            catch(ApplicationException appException)
            {
                in = (InputStream)appException.getInputStream();
                String _id = in.read_string();
                // On a matching ID the exception body is read and thrown; other IDs become
                // UnexpectedException.
                if(_id.equals("IDL:com/fentanix/apiimpl/transport/ejbstubs/EREWrapperEx:1.0"))
                    throw (EREWrapperException)in.read_value(erewrapperExceptionClass != null ? erewrapperExceptionClass : (erewrapperExceptionClass = classForName("com.fentanix.apiimpl.transport.ejbstubs.EREWrapperException")));
                throw new UnexpectedException(_id);
            }
            catch(RemarshalException remarshalexception)
            {
                return getObjects(request, clientcallcontext);
            }
            finally
            {
                _releaseReply(in);
            }
        }
        catch(SystemException systemexception)
        {
            throw Util.mapSystemException(systemexception);
        }
    }

    /**
     * Returns the primary key of this EJB object. Its type is not fixed by the interface, which is
     * why the remote reply is read as a CORBA any.
     */
    public Object getPrimaryKey()
        throws RemoteException
    {
        if(Util.isLocal(this))
        {
            ServantObject so = _servant_preinvoke("_get_primaryKey", engineClass != null ? engineClass : (engineClass = classForName("com.fentanix.apiimpl.transport.ejbstubs.Engine")));
            if(so == null)
                return getPrimaryKey();
            try
            {
                // The local servant's key is copied before it is returned, like any other result.
                Object obj = ((Engine)so.servant).getPrimaryKey();
                Object obj1 = Util.copyObject(obj, _orb());
                return obj1;
            }
            catch(Throwable throwable)
            {
                Throwable throwable1 = (Throwable)Util.copyObject(throwable, _orb());
                throw Util.wrapException(throwable1);
            }
            finally
            {
                _servant_postinvoke(so);
            }
        }
        try
        {
            org.omg.CORBA.portable.InputStream in = null;
            try
            {
                // Attribute getter with no arguments, so nothing is written before invoking.
                org.omg.CORBA.portable.OutputStream out = _request("_get_primaryKey", true);
                in = _invoke(out);
                // Util.readAny reads a value whose type information travels in the stream, which
                // fits the Object return type.
                return Util.readAny(in);
            }
            catch(ApplicationException appException)
            {
                in = appException.getInputStream();
                String _id = in.read_string();
                throw new UnexpectedException(_id);
            }
            catch(RemarshalException remarshalexception)
            {
                // Retries on remarshal.
                return getPrimaryKey();
            }
            finally
            {
                _releaseReply(in);
            }
        }
        catch(SystemException systemexception)
        {
            throw Util.mapSystemException(systemexception);
        }
    }

    /**
     * Fetches search metadata with the caller context first, using MetadataSearchRequest and
     * MetadataSearchResponse. Any user exception surfaces as UnexpectedException.
     */
    public MetadataSearchResponse getSearchMetadata(ClientCallContext clientcallcontext, MetadataSearchRequest request)
        throws RemoteException
    {
        if(Util.isLocal(this))
        {
            ServantObject so = _servant_preinvoke("getSearchMetadata__com_fentanix_apiimpl_transport_ClientCallContext__com_fentanix_apiimpl_transport_MetadataSearchRequest", engineClass != null ? engineClass : (engineClass = classForName("com.fentanix.apiimpl.transport.ejbstubs.Engine")));
            if(so == null)
                return getSearchMetadata(clientcallcontext, request);
            try
            {
                // The context is copied to index 0 and the request to index 1.
                Object arg[] = Util.copyObjects(new Object[] {
                    clientcallcontext, request
                }, _orb());
                ClientCallContext cc = (ClientCallContext)arg[0];
                MetadataSearchRequest mdsreq = (MetadataSearchRequest)arg[1];
                MetadataSearchResponse mdsr = ((Engine)so.servant).getSearchMetadata(cc, mdsreq);
                // The metadata response is copied before it reaches the caller.
                MetadataSearchResponse metadatasearchresponse = (MetadataSearchResponse)Util.copyObject(mdsr, _orb());
                return metadatasearchresponse;
            }
            catch(Throwable throwable)
            {
                Throwable throwable1 = (Throwable)Util.copyObject(throwable, _orb());
                throw Util.wrapException(throwable1);
            }
            finally
            {
                _servant_postinvoke(so);
            }
        }
        try
        {
            InputStream in = null;
            try
            {
                // Remote request under the context-first metadata operation name.
                OutputStream out = (OutputStream)_request("getSearchMetadata__com_fentanix_apiimpl_transport_ClientCallContext__com_fentanix_apiimpl_transport_MetadataSearchRequest", true);
                out.write_value(clientcallcontext, clientCallContextClass != null ? clientCallContextClass : (clientCallContextClass = classForName("com.fentanix.apiimpl.transport.ClientCallContext")));
                out.write_value(request, metadataSearchRequestClass != null ? metadataSearchRequestClass : (metadataSearchRequestClass = classForName("com.fentanix.apiimpl.transport.MetadataSearchRequest")));
                in = (InputStream)_invoke(out);
                // metadataSearchResponseClass is shared by both getSearchMetadata overloads.
                return (MetadataSearchResponse)in.read_value(metadataSearchResponseClass != null ? metadataSearchResponseClass : (metadataSearchResponseClass = classForName("com.fentanix.apiimpl.transport.MetadataSearchResponse")));
            }
            catch(ApplicationException appException)
            {
                in = (InputStream)appException.getInputStream();
                String _id = in.read_string();
                // The reply's repository ID is wrapped in UnexpectedException.
                throw new UnexpectedException(_id);
            }
            catch(RemarshalException remarshalexception)
            {
                return getSearchMetadata(clientcallcontext, request);
            }
            finally
            {
                _releaseReply(in);
            }
        }
        catch(SystemException systemexception)
        {
            throw Util.mapSystemException(systemexception);
        }
    }

    /**
     * Metadata search with the request first. EREWrapperException is passed through on both paths.
     */
    public MetadataSearchResponse getSearchMetadata(MetadataSearchRequest request, ClientCallContext clientcallcontext)
        throws RemoteException, EREWrapperException
    {
        if(Util.isLocal(this))
        {
            ServantObject so = _servant_preinvoke("getSearchMetadata__com_fentanix_apiimpl_transport_MetadataSearchRequest__com_fentanix_apiimpl_transport_ClientCallContext", engineClass != null ? engineClass : (engineClass = classForName("com.fentanix.apiimpl.transport.ejbstubs.Engine")));
            if(so == null)
                return getSearchMetadata(request, clientcallcontext);
            try
            {
                Object arg[] = Util.copyObjects(new Object[] {
                    request, clientcallcontext
                }, _orb());
                MetadataSearchRequest mdsreq = (MetadataSearchRequest)arg[0];
                ClientCallContext cc = (ClientCallContext)arg[1];
                // The servant receives the request first, then the context.
                MetadataSearchResponse mdsr = ((Engine)so.servant).getSearchMetadata(mdsreq, cc);
                MetadataSearchResponse metadatasearchresponse = (MetadataSearchResponse)Util.copyObject(mdsr, _orb());
                return metadatasearchresponse;
            }
            catch(Throwable throwable2)
            {
                Throwable throwable = (Throwable)Util.copyObject(throwable2, _orb());
                // Only EREWrapperException keeps its type after copying.
                if(throwable instanceof EREWrapperException)
                    throw (EREWrapperException)throwable;
                throw Util.wrapException(throwable);
            }
            finally
            {
                _servant_postinvoke(so);
            }
        }
        try
        {
            InputStream in = null;
            try
            {
                OutputStream out = (OutputStream)_request("getSearchMetadata__com_fentanix_apiimpl_transport_MetadataSearchRequest__com_fentanix_apiimpl_transport_ClientCallContext", true);
                // The request is written before the context.
                out.write_value(request, metadataSearchRequestClass != null ? metadataSearchRequestClass : (metadataSearchRequestClass = classForName("com.fentanix.apiimpl.transport.MetadataSearchRequest")));
                out.write_value(clientcallcontext, clientCallContextClass != null ? clientCallContextClass : (clientCallContextClass = classForName("com.fentanix.apiimpl.transport.ClientCallContext")));
                in = (InputStream)_invoke(out);
                return (MetadataSearchResponse)in.read_value(metadataSearchResponseClass != null ? metadataSearchResponseClass : (metadataSearchResponseClass = classForName("com.fentanix.apiimpl.transport.MetadataSearchResponse")));
            }
            catch(ApplicationException appException)
            {
                in = (InputStream)appException.getInputStream();
                String _id = in.read_string();
                // A matching ID is followed by the exception body, which is read with the cached
                // EREWrapperException class.
                if(_id.equals("IDL:com/fentanix/apiimpl/transport/ejbstubs/EREWrapperEx:1.0"))
                    throw (EREWrapperException)in.read_value(erewrapperExceptionClass != null ? erewrapperExceptionClass : (erewrapperExceptionClass = classForName("com.fentanix.apiimpl.transport.ejbstubs.EREWrapperException")));
                throw new UnexpectedException(_id);
            }
            catch(RemarshalException remarshalexception)
            {
                return getSearchMetadata(request, clientcallcontext);
            }
            finally
            {
                _releaseReply(in);
            }
        }
        catch(SystemException systemexception)
        {
            throw Util.mapSystemException(systemexception);
        }
    }

    /**
     * Asks whether another EJB object is identical to this one. The argument is a remote object,
     * so the remote path writes it as an object reference, and the boolean result needs no
     * copying.
     */
    public boolean isIdentical(EJBObject eobject)
        throws RemoteException
    {
        if(Util.isLocal(this))
        {
            ServantObject so = _servant_preinvoke("isIdentical", engineClass != null ? engineClass : (engineClass = classForName("com.fentanix.apiimpl.transport.ejbstubs.Engine")));
            if(so == null)
                return isIdentical(eobject);
            try
            {
                // Only the argument is copied on the local path, because a primitive boolean
                // result cannot be shared.
                EJBObject eobject1 = (EJBObject)Util.copyObject(eobject, _orb());
                boolean flag = ((Engine)so.servant).isIdentical(eobject1);
                return flag;
            }
            catch(Throwable throwable)
            {
                Throwable throwable1 = (Throwable)Util.copyObject(throwable, _orb());
                throw Util.wrapException(throwable1);
            }
            finally
            {
                _servant_postinvoke(so);
            }
        }
        try
        {
            org.omg.CORBA.portable.InputStream in = null;
            try
            {
                org.omg.CORBA.portable.OutputStream out = _request("isIdentical", true);
                // Util.writeRemoteObject writes the argument as an object reference rather than as
                // a value.
                Util.writeRemoteObject(out, eobject);
                in = _invoke(out);
                // The reply holds just the boolean answer.
                return in.read_boolean();
            }
            catch(ApplicationException appException)
            {
                in = appException.getInputStream();
                String _id = in.read_string();
                throw new UnexpectedException(_id);
            }
            catch(RemarshalException remarshalexception)
            {
                // Retries on remarshal with the same argument.
                return isIdentical(eobject);
            }
            finally
            {
                _releaseReply(in);
            }
        }
        catch(SystemException systemexception)
        {
            throw Util.mapSystemException(systemexception);
        }
    }

    /**
     * Asks the server to remove this EJB object. Nothing is returned, and RemoveException is the
     * one user exception passed through on both paths.
     */
    public void remove()
        throws RemoteException, RemoveException
    {
        if(Util.isLocal(this))
        {
            ServantObject so = _servant_preinvoke("remove", engineClass != null ? engineClass : (engineClass = classForName("com.fentanix.apiimpl.transport.ejbstubs.Engine")));
            // With no servant available the call restarts; after it returns, control reaches the
            // return below.
            if(so == null)
            {
                remove();
            } else
            {
                try
                {
                    ((Engine)so.servant).remove();
                }
                catch(Throwable throwable)
                {
                    // As elsewhere, the exception is copied before its type is checked, so a
                    // RemoveException reaches the caller as a copy.
                    Throwable throwable1 = (Throwable)Util.copyObject(throwable, _orb());
                    if(throwable1 instanceof RemoveException)
                        throw (RemoveException)throwable1;
                    throw Util.wrapException(throwable1);
                }
                finally
                {
                    _servant_postinvoke(so);
                }
            }
            // Ends the local path so the remote request is not also sent.
            return;
        }
        try
        {
            // Declared as the 2.3 stream type because read_value with a Class hint is needed to
            // decode RemoveException.
            InputStream in = null;
            try
            {
                org.omg.CORBA.portable.OutputStream out = _request("remove", true);
                // The reply carries no value, so the stream returned by _invoke is not read.
                _invoke(out);
            }
            catch(ApplicationException appException)
            {
                in = (InputStream)appException.getInputStream();
                String _id = in.read_string();
                // Compares against the repository ID of javax.ejb.RemoveException. On a match, the
                // exception body is read with the cached RemoveException class and thrown.
                if(_id.equals("IDL:javax/ejb/RemoveEx:1.0"))
                    throw (RemoveException)in.read_value(removeExceptionClass != null ? removeExceptionClass : (removeExceptionClass = classForName("javax.ejb.RemoveException")));
                throw new UnexpectedException(_id);
            }
            catch(RemarshalException remarshalexception)
            {
                // Restarts remove when the ORB asks for remarshalling.
                remove();
            }
            finally
            {
                _releaseReply(in);
            }
        }
        catch(SystemException systemexception)
        {
            throw Util.mapSystemException(systemexception);
        }
    }

    /**
     * Repository IDs returned by _ids, most specific interface first. Each ID is the RMI: prefix,
     * the Java interface name and a suffix after a colon.
     */
    private static final String typeIds[] = {
        "RMI:com.fentanix.apiimpl.transport.ejbstubs.Engine:0000000000000000", "RMI:javax.ejb.EJBObject:0000000000000000"
    };
    /**
     * Lazily filled Class caches shared by all methods. Each field is null until the first call
     * that needs it, then set through classForName. The fields are neither volatile nor
     * synchronized, so concurrent first calls may each do the lookup and store the result.
     */
    static Class ejbHomeClass;
    /**
     * Expected servant type passed to every _servant_preinvoke call.
     */
    static Class engineClass;
    /**
     * Used only by remove, to decode a RemoveException reply.
     */
    static Class removeExceptionClass;
    /**
     * Hint for writing the caller context, used by all ten business methods.
     */
    static Class clientCallContextClass;
    /**
     * Request and response hints for the two getObjects overloads.
     */
    static Class getObjectRequestClass;
    static Class getObjectResponseClass;
    /**
     * Request and response hints for the two executeSearch overloads.
     */
    static Class searchRequestClass;
    static Class searchResponseClass;
    /**
     * Request and response hints for the two getSearchMetadata overloads.
     */
    static Class metadataSearchRequestClass;
    static Class metadataSearchResponseClass;
    /**
     * Request and response hints for the two executeChanges overloads.
     */
    static Class executeChangesRequestClass;
    static Class executeChangesResponseClass;
    /**
     * Request and response hints for the two getContent overloads.
     */
    static Class getContentRequestClass;
    static Class getContentResponseClass;
    /**
     * Used only by the five request-first overloads, to read an EREWrapperException from a reply.
     */
    static Class erewrapperExceptionClass;

}
