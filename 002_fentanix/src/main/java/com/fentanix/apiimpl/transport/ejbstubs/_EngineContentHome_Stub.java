/*
 * Gives clients an EngineContentHome whose create, metadata, home-handle and two remove calls go
 * either across the ORB or straight to a servant in the same process. Each method first asks
 * Util.isLocal which path to take. On the remote path it builds a named request, sends it with
 * _invoke, reads the reply, turns declared application errors back into Java exceptions and
 * releases the reply stream. On the local path it wraps a direct servant call in
 * _servant_preinvoke and _servant_postinvoke, copying arguments, results and thrown exceptions
 * through the ORB. The Class objects used for narrowing and value reads are looked up lazily and
 * cached in static fields shared by all instances.
 */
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
 * RMI-IIOP client stub for {@link EngineContentHome}. Calls go over the ORB when the
 * target is remote, or straight to the co-located servant with copied arguments otherwise.
 */
public class _EngineContentHome_Stub extends Stub implements EngineContentHome {
    /**
     * Repository IDs this stub answers to, with the most derived interface first; set once by the
     * static initializer and returned by _ids as this same array.
     */
    private static final String[] _type_ids;
    /**
     * Lazily filled Class caches: each stays null until the first call that needs it resolves the
     * class through classForName and stores it here.
     */
    static Class removeExceptionClass;
    static Class engineContentHomeClass;
    static Class ejbMetaDataClass;
    static Class engineContentClass;
    static Class createExceptionClass;

    /**
     * The ORB reads these IDs to learn which interfaces the object reference supports.
     */
    public String[] _ids() {
        return _type_ids;
    }

    /**
     * Resolves a class for the caches; a missing class becomes NoClassDefFoundError, which is
     * unchecked, so callers need not declare ClassNotFoundException.
     */
    static Class classForName(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

    public EngineContent create() throws RemoteException, CreateException {
        // Remote path: sends the argument-less create operation and narrows the object reference
        // in the reply to EngineContent.
        if (!Util.isLocal(this)) {
            try {
                // Stays null unless a reply or exception stream is obtained, so the finally block
                // releases only the stream that was actually read, if any.
                InputStream stream = null;

                try {
                    // The true flag says a response is expected, so _invoke waits for and returns
                    // the reply stream.
                    OutputStream request = this._request("create", true);
                    stream = (InputStream)this._invoke(request);
                    // The reply carries a CORBA object reference, so it is narrowed rather than
                    // cast, yielding a stub of the EngineContent type.
                    EngineContent content = (EngineContent)PortableRemoteObject.narrow(stream.read_Object(), engineContentClass != null ? engineContentClass : (engineContentClass = classForName("com.fentanix.apiimpl.transport.ejbstubs.EngineContent")));
                    return content;
                } catch (ApplicationException e) {
                    // A user exception arrives as a stream that starts with its repository ID;
                    // only the CreateException ID is declared here, and any other ID becomes an
                    // UnexpectedException carrying that ID.
                    stream = (InputStream)e.getInputStream();
                    String repositoryId = stream.read_string();
                    if (repositoryId.equals("IDL:javax/ejb/CreateEx:1.0")) {
                        throw (CreateException)stream.read_value(createExceptionClass != null ? createExceptionClass : (createExceptionClass = classForName("javax.ejb.CreateException")));
                    }

                    throw new UnexpectedException(repositoryId);
                } catch (RemarshalException e) {
                    // The ORB asked for the request to be sent again, so the whole call is
                    // repeated from the start, including the local check.
                    EngineContent content = this.create();
                    return content;
                } finally {
                    this._releaseReply(stream);
                }
            } catch (SystemException e) {
                // ORB system failures are mapped to a RemoteException, the only unchecked-looking
                // failure the interface declares.
                throw Util.mapSystemException(e);
            }
        } else {
            // Local path: asks the ORB for the in-process servant; a null result means a direct
            // call is not possible now, so the method calls itself and goes through both checks
            // again.
            ServantObject servantObject = this._servant_preinvoke("create", engineContentHomeClass != null ? engineContentHomeClass : (engineContentHomeClass = classForName("com.fentanix.apiimpl.transport.ejbstubs.EngineContentHome")));

            if (servantObject == null) {
                return this.create();
            } else {
                try {
                    // The result is copied through the ORB so the caller gets pass-by-value
                    // behaviour, as it would over the wire, instead of the servant's own object.
                    EngineContent content = (EngineContent)Util.copyObject(((EngineContentHome)servantObject.servant).create(), this._orb());
                    return content;
                } catch (Throwable e) {
                    // The thrown exception is copied too; a declared CreateException is rethrown
                    // as is, and anything else goes to wrapException, which gives the exception
                    // the client should see.
                    Throwable copied = (Throwable)Util.copyObject(e, this._orb());
                    if (copied instanceof CreateException) {
                        throw (CreateException)copied;
                    } else {
                        throw Util.wrapException(copied);
                    }
                } finally {
                    // Runs after every preinvoke that returned a servant, whether the call
                    // succeeded or threw.
                    this._servant_postinvoke(servantObject);
                }
            }
        }
    }

    public EJBMetaData getEJBMetaData() throws RemoteException {
        if (!Util.isLocal(this)) {
            try {
                InputStream stream = null;

                try {
                    // A Java getter maps to an IDL attribute read, hence the _get_ prefix on the
                    // operation name.
                    OutputStream request = this._request("_get_EJBMetaData", true);
                    stream = (InputStream)this._invoke(request);
                    // Metadata comes back as a value type, so it is read by class rather than
                    // narrowed like an object reference.
                    EJBMetaData metaData = (EJBMetaData)stream.read_value(ejbMetaDataClass != null ? ejbMetaDataClass : (ejbMetaDataClass = classForName("javax.ejb.EJBMetaData")));
                    return metaData;
                } catch (ApplicationException e) {
                    // This method declares no application exceptions, so whatever repository ID is
                    // read is reported as an UnexpectedException.
                    stream = (InputStream)e.getInputStream();
                    String repositoryId = stream.read_string();
                    throw new UnexpectedException(repositoryId);
                } catch (RemarshalException e) {
                    EJBMetaData metaData = this.getEJBMetaData();
                    return metaData;
                } finally {
                    this._releaseReply(stream);
                }
            } catch (SystemException e) {
                throw Util.mapSystemException(e);
            }
        } else {
            ServantObject servantObject = this._servant_preinvoke("_get_EJBMetaData", engineContentHomeClass != null ? engineContentHomeClass : (engineContentHomeClass = classForName("com.fentanix.apiimpl.transport.ejbstubs.EngineContentHome")));

            if (servantObject == null) {
                return this.getEJBMetaData();
            } else {
                try {
                    EJBMetaData metaData = (EJBMetaData)Util.copyObject(((EngineContentHome)servantObject.servant).getEJBMetaData(), this._orb());
                    return metaData;
                } catch (Throwable e) {
                    // With no declared checked exception to let through, every exception from the
                    // servant is copied and wrapped.
                    throw Util.wrapException((Throwable)Util.copyObject(e, this._orb()));
                } finally {
                    this._servant_postinvoke(servantObject);
                }
            }
        }
    }

    public HomeHandle getHomeHandle() throws RemoteException {
        if (!Util.isLocal(this)) {
            try {
                InputStream stream = null;

                try {
                    // Same attribute-read naming as the metadata getter, with the property name
                    // starting in lower case.
                    OutputStream request = this._request("_get_homeHandle", true);
                    stream = (InputStream)this._invoke(request);
                    // The home handle is read as an abstract interface, which may arrive either as
                    // an object reference or as a value.
                    HomeHandle homeHandle = (HomeHandle)stream.read_abstract_interface();
                    return homeHandle;
                } catch (ApplicationException e) {
                    stream = (InputStream)e.getInputStream();
                    String repositoryId = stream.read_string();
                    throw new UnexpectedException(repositoryId);
                } catch (RemarshalException e) {
                    HomeHandle homeHandle = this.getHomeHandle();
                    return homeHandle;
                } finally {
                    this._releaseReply(stream);
                }
            } catch (SystemException e) {
                throw Util.mapSystemException(e);
            }
        } else {
            ServantObject servantObject = this._servant_preinvoke("_get_homeHandle", engineContentHomeClass != null ? engineContentHomeClass : (engineContentHomeClass = classForName("com.fentanix.apiimpl.transport.ejbstubs.EngineContentHome")));

            if (servantObject == null) {
                // No servant is available for a direct call, so the call restarts and re-checks
                // where the target lives.
                return this.getHomeHandle();
            } else {
                try {
                    // The handle is copied so the caller does not share the servant's instance.
                    HomeHandle homeHandle = (HomeHandle)Util.copyObject(((EngineContentHome)servantObject.servant).getHomeHandle(), this._orb());
                    return homeHandle;
                } catch (Throwable e) {
                    throw Util.wrapException((Throwable)Util.copyObject(e, this._orb()));
                } finally {
                    this._servant_postinvoke(servantObject);
                }
            }
        }
    }

    public void remove(Object primaryKey) throws RemoteException, RemoveException {
        if (!Util.isLocal(this)) {
            try {
                InputStream stream = null;

                try {
                    // The two overloaded remove methods are told apart on the wire by
                    // parameter-type suffixes in the operation name.
                    OutputStream request = this._request("remove__java_lang_Object", true);
                    // The key is sent as a CORBA any, so its runtime type travels with its value.
                    Util.writeAny(request, primaryKey);
                    // This call returns nothing, so no reply body is read; stream is set only when
                    // an exception stream arrives.
                    this._invoke(request);
                } catch (ApplicationException e) {
                    stream = (InputStream)e.getInputStream();
                    String repositoryId = stream.read_string();
                    // Only RemoveException is declared; its value is read from the exception
                    // stream and rethrown.
                    if (repositoryId.equals("IDL:javax/ejb/RemoveEx:1.0")) {
                        throw (RemoveException)stream.read_value(removeExceptionClass != null ? removeExceptionClass : (removeExceptionClass = classForName("javax.ejb.RemoveException")));
                    }

                    throw new UnexpectedException(repositoryId);
                } catch (RemarshalException e) {
                    // A remarshal request repeats the whole remove with the same key.
                    this.remove(primaryKey);
                } finally {
                    this._releaseReply(stream);
                }

                // Reached after a normal reply or a successful retry; exceptions leave before this
                // point.
                return;
            } catch (SystemException e) {
                throw Util.mapSystemException(e);
            }
        } else {
            ServantObject servantObject = this._servant_preinvoke("remove__java_lang_Object", engineContentHomeClass != null ? engineContentHomeClass : (engineContentHomeClass = classForName("com.fentanix.apiimpl.transport.ejbstubs.EngineContentHome")));
            if (servantObject == null) {
                this.remove(primaryKey);
            } else {
                try {
                    // The key is copied before the servant call so the servant works on its own
                    // copy; with a void result nothing else needs copying.
                    Object keyCopy = Util.copyObject(primaryKey, this._orb());
                    ((EngineContentHome)servantObject.servant).remove(keyCopy);
                } catch (Throwable e) {
                    // A copied RemoveException passes through unchanged, and any other throwable
                    // is wrapped for the client.
                    Throwable copied = (Throwable)Util.copyObject(e, this._orb());
                    if (copied instanceof RemoveException) {
                        throw (RemoveException)copied;
                    }

                    throw Util.wrapException(copied);
                } finally {
                    this._servant_postinvoke(servantObject);
                }

            }
        }
    }

    public void remove(Handle handle) throws RemoteException, RemoveException {
        if (!Util.isLocal(this)) {
            try {
                InputStream stream = null;

                try {
                    OutputStream request = this._request("remove__javax_ejb_Handle", true);
                    // The handle is written as an abstract interface so it can travel either as a
                    // reference or as a value.
                    Util.writeAbstractObject(request, handle);
                    this._invoke(request);
                } catch (ApplicationException e) {
                    stream = (InputStream)e.getInputStream();
                    String repositoryId = stream.read_string();
                    if (repositoryId.equals("IDL:javax/ejb/RemoveEx:1.0")) {
                        throw (RemoveException)stream.read_value(removeExceptionClass != null ? removeExceptionClass : (removeExceptionClass = classForName("javax.ejb.RemoveException")));
                    }

                    throw new UnexpectedException(repositoryId);
                } catch (RemarshalException e) {
                    // A remarshal request repeats the whole remove with the same handle.
                    this.remove(handle);
                } finally {
                    this._releaseReply(stream);
                }

                return;
            } catch (SystemException e) {
                throw Util.mapSystemException(e);
            }
        } else {
            ServantObject servantObject = this._servant_preinvoke("remove__javax_ejb_Handle", engineContentHomeClass != null ? engineContentHomeClass : (engineContentHomeClass = classForName("com.fentanix.apiimpl.transport.ejbstubs.EngineContentHome")));
            if (servantObject == null) {
                this.remove(handle);
            } else {
                try {
                    // The handle is copied so the servant does not receive the caller's instance.
                    Handle handleCopy = (Handle)Util.copyObject(handle, this._orb());
                    ((EngineContentHome)servantObject.servant).remove(handleCopy);
                } catch (Throwable e) {
                    // A declared RemoveException is rethrown after copying; anything else is
                    // wrapped.
                    Throwable copied = (Throwable)Util.copyObject(e, this._orb());
                    if (copied instanceof RemoveException) {
                        throw (RemoveException)copied;
                    }

                    throw Util.wrapException(copied);
                } finally {
                    this._servant_postinvoke(servantObject);
                }

            }
        }
    }

    static {
        // The first entry is the most derived type, followed by the EJBHome base interface it
        // extends.
        String[] typeIds = new String[]{"RMI:com.fentanix.apiimpl.transport.ejbstubs.EngineContentHome:0000000000000000", "RMI:javax.ejb.EJBHome:0000000000000000"};
        _type_ids = typeIds;
    }
}
