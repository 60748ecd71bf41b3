package com.fentanix.apiimpl.transport.ejbstubs;

import java.rmi.RemoteException;
import java.rmi.UnexpectedException;

import javax.ejb.CreateException;
import javax.ejb.EJBMetaData;
import javax.ejb.Handle;
import javax.ejb.HomeHandle;
import javax.ejb.RemoveException;
import javax.rmi.CORBA.Stub;
import javax.rmi.CORBA.Util;
import javax.rmi.PortableRemoteObject;

import org.omg.CORBA.SystemException;
import org.omg.CORBA.portable.ApplicationException;
import org.omg.CORBA.portable.ObjectImpl;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.RemarshalException;
import org.omg.CORBA.portable.ServantObject;
import org.omg.CORBA_2_3.portable.InputStream;

/**
 * Class <b><code>com.fentanix.apiimpl.transport.ejbstubs._EngineHome_Stub</code></b>
 * implements proxies for the EngineHome interface.
 * <p>
 */
public class _EngineHome_Stub extends Stub implements EngineHome
{
    /**
     * These are the repository IDs this stub answers for, most derived first, and _ids returns
     * them. The all-zero hash suffix must match the IDs the server side uses.
     */
    private static final String[] _type_ids = new String[] {
        "RMI:com.fentanix.apiimpl.transport.ejbstubs.EngineHome:0000000000000000",
        "RMI:javax.ejb.EJBHome:0000000000000000",
    };
    /**
     * These class references are filled in lazily on first use. They are not synchronized, so two
     * threads may both call loadClass, but they store the same Class.
     */
    static Class removeExceptionClass;
    static Class engineHomeClass;
    static Class ejbMetaDataClass;
    static Class engineClass;
    static Class createExceptionClass;

    /**
     * Return array of RMI repository ID strings for the IDL interfaces
     * supported by this remote object.
     * <p>
     * @return	List of RMI repository IDs that this
     *		    EngineHome supports.
     */
    @Override
    public String[] _ids ()
    {
        return _type_ids;
    }

    /**
     * Load a class by name, turning a missing class into a NoClassDefFoundError.
     */
    static Class loadClass (String className)
    {
        // Class.forName uses the class loader of this stub class.
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            // A missing class is turned into an Error rather than a checked exception, because
            // callers of the lazy getters cannot declare it.
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

    /**
     * Create a new Engine bean on the server.
     * <p>
     * @return	Remote object extending EJB class "Engine".
     * @exception	javax.ejb.CreateException
     *				       This exception will be thrown if an attempt to
     *				       create an entity bean fails due to an application
     *				       level problem.
     * @exception	java.rmi.RemoteException
     *				       Covers all transport and protocol specific
     *				       exceptions, plus any unexpected errors that may
     *				       occur.
     */
    @Override
    public Engine create ()
        throws RemoteException, CreateException
    {
        // Util.isLocal decides between two paths: a full CORBA request over the ORB, or a direct
        // call on a servant in the same JVM. Either path reports the same two kinds of failure,
        // CreateException or RemoteException.
        if (!Util.isLocal(this)) {
            try {
                InputStream $in = null;
                try {
                    OutputStream $out = _request("create", true);
                    $in = (InputStream)_invoke($out);
                    Engine $result = 
                        (Engine)PortableRemoteObject.narrow($in.read_Object(),
                                                            (_EngineHome_Stub.engineClass != null) ? _EngineHome_Stub.engineClass : (_EngineHome_Stub.engineClass = _EngineHome_Stub.loadClass("com.fentanix.apiimpl.transport.ejbstubs.Engine")));
                    return $result;
                } catch (ApplicationException $ex) {
                    // An ApplicationException carries the reply stream, which begins with the
                    // repository ID of the exception raised on the server. That ID must be read
                    // before the exception body so the stub knows which class to unmarshal.
                    $in = (InputStream)$ex.getInputStream();
                    String _id = $in.read_string();
                    // Only CreateException is declared, so only that ID is unmarshalled into a
                    // checked exception. Any other ID becomes an UnexpectedException whose message
                    // is the ID.
                    if (_id.equals("IDL:javax/ejb/CreateEx:1.0")) {
                        throw (CreateException)
                            $in.read_value((_EngineHome_Stub.createExceptionClass != null) ? _EngineHome_Stub.createExceptionClass : (_EngineHome_Stub.createExceptionClass = _EngineHome_Stub.loadClass("javax.ejb.CreateException")));
                    } else
                        throw new UnexpectedException(_id);
                } catch (RemarshalException $rm) {
                    // The ORB raises RemarshalException when the request has to be sent again, for
                    // example after a location forward. The method calls itself to marshal the
                    // whole request from the start; each retry starts on a new stub call.
                    return create();
                } finally {
                    // The finally block runs on success, on an application error and on a retry.
                    // $in is null if _invoke never returned a stream, and the reply is released in
                    // every case.
                    _releaseReply($in);
                }
            } catch (SystemException $sysEx) {
                // CORBA system exceptions such as COMM_FAILURE are mapped to the matching
                // RemoteException subclass, so callers see only RMI exceptions.
                throw Util.mapSystemException($sysEx);
            }
        } else {
            ServantObject $so = _servant_preinvoke("create", _EngineHome_Stub.engineHomeClass != null ? _EngineHome_Stub.engineHomeClass : (_EngineHome_Stub.engineHomeClass = _EngineHome_Stub.loadClass("com.fentanix.apiimpl.transport.ejbstubs.EngineHome")));
            // _servant_preinvoke returns null when the servant cannot be used locally, for example
            // when a class loader does not match. The method then calls itself again, and
            // Util.isLocal is checked once more.
            if ($so == null)
                return create();
            try {
                // The result is copied through the ORB so the caller gets pass-by-value semantics,
                // as it would over the wire. Without the copy, caller and servant would share one
                // mutable object.
                Engine $result = (Engine)Util.copyObject(((EngineHome)$so.servant).create(), _orb());
                return $result;
            } catch (Throwable $ex) {
                // Exceptions are copied for the same reason as results. Only the declared
                // CreateException is rethrown as is; everything else is wrapped into a
                // RemoteException by Util.wrapException.
                Throwable $exCopy = 
                    (Throwable)Util.copyObject($ex, _orb());
                if ($exCopy instanceof CreateException)
                    throw (CreateException)$exCopy;
                else
                    throw Util.wrapException($exCopy);
            } finally {
                // Every successful _servant_preinvoke must be paired with _servant_postinvoke,
                // even when the servant throws.
                _servant_postinvoke($so);
            }
        }
    }

    /**
     * Return EJBMetaData implementation of the EJBMetaData interface
     * for the deployed bean.
     * <p>
     * @return	EJBMetaData implementation of the EJBMetaData
     *		    interface for deployed bean.
     * @exception	java.rmi.RemoteException
     *				       Includes any exception specific to the
     *				       transport, plus the default exceptions that the
     *				       bean should throw.
     */
    @Override
    public EJBMetaData getEJBMetaData ()
        throws RemoteException
    {
        if (!Util.isLocal(this)) {
            try {
                InputStream $in = null;
                try {
                    // The operation name uses the IDL attribute accessor form, _get_ followed by
                    // the attribute, and must match what the server skeleton expects.
                    OutputStream $out = _request("_get_EJBMetaData", true);
                    $in = (InputStream)_invoke($out);
                    EJBMetaData $result = 
                        (EJBMetaData)$in.read_value((_EngineHome_Stub.ejbMetaDataClass != null) ? _EngineHome_Stub.ejbMetaDataClass : (_EngineHome_Stub.ejbMetaDataClass = _EngineHome_Stub.loadClass("javax.ejb.EJBMetaData")));
                    return $result;
                } catch (ApplicationException $ex) {
                    $in = (InputStream)$ex.getInputStream();
                    String _id = $in.read_string();
                    // getEJBMetaData declares no application exceptions, so any repository ID is
                    // unexpected.
                    throw new UnexpectedException(_id);
                } catch (RemarshalException $rm) {
                    return getEJBMetaData();
                } finally {
                    _releaseReply($in);
                }
            } catch (SystemException $sysEx) {
                throw Util.mapSystemException($sysEx);
            }
        } else {
            ServantObject $so = _servant_preinvoke("_get_EJBMetaData", _EngineHome_Stub.engineHomeClass != null ? _EngineHome_Stub.engineHomeClass : (_EngineHome_Stub.engineHomeClass = _EngineHome_Stub.loadClass("com.fentanix.apiimpl.transport.ejbstubs.EngineHome")));
            if ($so == null)
                return getEJBMetaData();
            try {
                EJBMetaData $result = 
                    (EJBMetaData)Util.copyObject(((EngineHome)$so.servant).getEJBMetaData(), _orb());
                return $result;
            } catch (Throwable $ex) {
                Throwable $exCopy = 
                    (Throwable)Util.copyObject($ex, _orb());
                throw Util.wrapException($exCopy);
            } finally {
                _servant_postinvoke($so);
            }
        }
    }

    /**
     * Return the handle for the Home interface of the deployed bean.
     * <p>
     * @return	HomeHandle handle for Home intrface for deployed
     *		    bean.
     * @exception	java.rmi.RemoteException
     *				       Includes any exception specific to the
     *				       transport, plus the default exceptions that the
     *				       bean should throw.
     */
    @Override
    public HomeHandle getHomeHandle ()
        throws RemoteException
    {
        if (!Util.isLocal(this)) {
            try {
                InputStream $in = null;
                try {
                    OutputStream $out = _request("_get_homeHandle", true);
                    $in = (InputStream)_invoke($out);
                    // HomeHandle is sent as an abstract interface, which may arrive as an object
                    // reference or as a value, so it is read with read_abstract_interface.
                    HomeHandle $result = 
                        (HomeHandle)$in.read_abstract_interface();
                    return $result;
                } catch (ApplicationException $ex) {
                    $in = (InputStream)$ex.getInputStream();
                    String _id = $in.read_string();
                    throw new UnexpectedException(_id);
                } catch (RemarshalException $rm) {
                    return getHomeHandle();
                } finally {
                    _releaseReply($in);
                }
            } catch (SystemException $sysEx) {
                throw Util.mapSystemException($sysEx);
            }
        } else {
            ServantObject $so = _servant_preinvoke("_get_homeHandle", _EngineHome_Stub.engineHomeClass != null ? _EngineHome_Stub.engineHomeClass : (_EngineHome_Stub.engineHomeClass = _EngineHome_Stub.loadClass("com.fentanix.apiimpl.transport.ejbstubs.EngineHome")));
            if ($so == null)
                return getHomeHandle();
            try {
                HomeHandle $result = 
                    ((HomeHandle)Util.copyObject(((EngineHome)$so.servant).getHomeHandle(), _orb()));
                return $result;
            } catch (Throwable $ex) {
                Throwable $exCopy = 
                    (Throwable)Util.copyObject($ex, _orb());
                throw Util.wrapException($exCopy);
            } finally {
                _servant_postinvoke($so);
            }
        }
    }

    /**
     * Remove the deployed EJB object associated with this primary key.
     * @param	arg0			    Primary key for the remote EJB object, packaged
     *		    in an Any.
     * @exception	javax.ejb.RemoveException
     *				       This exception will be thrown if an attempt to
     *				       remove an entity bean fails due to an application
     *				       level problem.
     * @exception	java.rmi.RemoteException
     *				       Covers all transport and protocol specific
     *				       exceptions, plus any unexpected errors that may
     *				       occur.
     */
    @Override
    public void remove(Object arg0)
        throws RemoteException, RemoveException
    {
        if (!Util.isLocal(this)) {
            try {
                InputStream $in = null;
                try {
                    // Overloaded remove methods are told apart by a mangled operation name that
                    // carries the parameter type.
                    OutputStream $out = 
                        _request("remove__java_lang_Object", true);
                    // The key is an arbitrary Object, so it is written as a CORBA any.
                    Util.writeAny($out, arg0);
                    _invoke($out);
                    return;
                } catch (ApplicationException $ex) {
                    $in = (InputStream)$ex.getInputStream();
                    String _id = $in.read_string();
                    if (_id.equals("IDL:javax/ejb/RemoveEx:1.0")) {
                        throw (RemoveException)
                            $in.read_value((_EngineHome_Stub.removeExceptionClass != null) ? _EngineHome_Stub.removeExceptionClass : (_EngineHome_Stub.removeExceptionClass = _EngineHome_Stub.loadClass("javax.ejb.RemoveException")));
                    } else
                        throw new UnexpectedException(_id);
                } catch (RemarshalException $rm) {
                    // A void method has nothing to return after the retry. Control then falls
                    // through the finally block, and the stub releases a null $in.
                    remove(arg0);
                } finally {
                    _releaseReply($in);
                }
            } catch (SystemException $sysEx) {
                throw Util.mapSystemException($sysEx);
            }
        } else {
            ServantObject $so = _servant_preinvoke("remove__java_lang_Object", _EngineHome_Stub.engineHomeClass != null ? _EngineHome_Stub.engineHomeClass : (_EngineHome_Stub.engineHomeClass = _EngineHome_Stub.loadClass("com.fentanix.apiimpl.transport.ejbstubs.EngineHome")));
            if ($so == null) {
                // The fallback call must be followed by return; otherwise execution would continue
                // into the local servant path with a null $so.
                remove(arg0);
                return;
            }
            try {
                // The argument is copied before the local call so that the servant cannot change
                // the caller's object.
                Object arg0Copy = Util.copyObject(arg0, _orb());
                ((EngineHome)$so.servant).remove(arg0Copy);
                return;
            } catch (Throwable $ex) {
                Throwable $exCopy = 
                    (Throwable)Util.copyObject($ex, _orb());
                if ($exCopy instanceof RemoveException)
                    throw (RemoveException)$exCopy;
                else
                    throw Util.wrapException($exCopy);
            } finally {
                _servant_postinvoke($so);
            }
        }
    }

    /**
     * Remove the deployed EJB object identified by this handle.
     * @param	arg0			    Handle interface for the deployed bean.
     * @exception	javax.ejb.RemoveException
     *				       This exception will be thrown if an attempt to
     *				       remove an entity bean fails due to an application
     *				       level problem.
     * @exception	java.rmi.RemoteException
     *				       Covers all transport and protocol specific
     *				       exceptions, plus any unexpected errors that may
     *				       occur.
     */
    @Override
    public void remove(Handle arg0)
        throws RemoteException, RemoveException
    {
        if (!Util.isLocal(this)) {
            try {
                InputStream $in = null;
                try {
                    OutputStream $out = 
                        _request("remove__javax_ejb_Handle", true);
                    // The Handle may be a remote reference or a serializable value, so it is
                    // written as an abstract interface.
                    Util.writeAbstractObject($out, arg0);
                    _invoke($out);
                    return;
                } catch (ApplicationException $ex) {
                    $in = (InputStream)$ex.getInputStream();
                    String _id = $in.read_string();
                    if (_id.equals("IDL:javax/ejb/RemoveEx:1.0")) {
                        throw (RemoveException)
                            $in.read_value((_EngineHome_Stub.removeExceptionClass != null) ? _EngineHome_Stub.removeExceptionClass : (_EngineHome_Stub.removeExceptionClass = _EngineHome_Stub.loadClass("javax.ejb.RemoveException")));
                    } else
                        throw new UnexpectedException(_id);
                } catch (RemarshalException $rm) {
                    remove(arg0);
                } finally {
                    _releaseReply($in);
                }
            } catch (SystemException $sysEx) {
                throw Util.mapSystemException($sysEx);
            }
        } else {
            ServantObject $so = _servant_preinvoke("remove__javax_ejb_Handle", _EngineHome_Stub.engineHomeClass != null ? _EngineHome_Stub.engineHomeClass : (_EngineHome_Stub.engineHomeClass = _EngineHome_Stub.loadClass("com.fentanix.apiimpl.transport.ejbstubs.EngineHome")));
            if ($so == null) {
                remove(arg0);
                return;
            }
            try {
                Handle arg0Copy = 
                    (Handle)Util.copyObject(arg0, _orb());
                ((EngineHome)$so.servant).remove(arg0Copy);
                return;
            } catch (Throwable $ex) {
                Throwable $exCopy = 
                    (Throwable)Util.copyObject($ex, _orb());
                if ($exCopy instanceof RemoveException)
                    throw (RemoveException)$exCopy;
                else
                    throw Util.wrapException($exCopy);
            } finally {
                _servant_postinvoke($so);
            }
        }
    }
};
