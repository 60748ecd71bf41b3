/*
 * Client-side RMI-IIOP stub for the EngineContent remote interface, covering both the EJBObject
 * methods and putContent. Every method has two paths. When Util.isLocal says the target is remote,
 * the method opens a request named after the operation, marshals the arguments, invokes, and
 * unmarshals the reply. Otherwise it fetches the co-located servant with _servant_preinvoke, calls
 * it directly, copies arguments, results and exceptions through the ORB to keep pass-by-value
 * behaviour, and releases the servant in _servant_postinvoke. The Class objects used for value
 * marshalling are held in static fields and loaded the first time they are needed.
 */
package com.fentanix.apiimpl.transport.ejbstubs;

import com.fentanix.apiimpl.transport.PutContentBatchResponse;

import java.rmi.UnexpectedException;

import javax.ejb.EJBHome;
import javax.ejb.Handle;
import javax.ejb.RemoveException;
import javax.rmi.CORBA.Stub;
import javax.rmi.CORBA.Util;
import javax.rmi.PortableRemoteObject;

import org.omg.CORBA.SystemException;
import org.omg.CORBA.portable.ApplicationException;
import org.omg.CORBA.portable.RemarshalException;
import org.omg.CORBA.portable.ServantObject;

public class _EngineContent_Stub extends Stub implements EngineContent {

	/**
	 * Repository ids returned by _ids, most derived interface first, followed by its base
	 * EJBObject.
	 */
	private static final String[] _type_ids = new String[] {
			"RMI:com.fentanix.apiimpl.transport.ejbstubs.EngineContent:0000000000000000",
			"RMI:javax.ejb.EJBObject:0000000000000000" };

	public String[] _ids() {
		return _type_ids;
	}

	// Classes used for marshalling, resolved on first use.
	static Class ejbHomeClass;
	static Class engineContentClass;
	static Class removeExceptionClass;
	static Class clientCallContextClass;
	static Class putContentBatchRequestClass;
	static Class putContentBatchResponseClass;

	/**
	 * Turns ClassNotFoundException into NoClassDefFoundError, an unchecked Error, so the caching
	 * ternaries that call this need no checked-exception handling.
	 */
	static Class loadClass(String name) {
		try {
			return Class.forName(name);
		} catch (ClassNotFoundException e) {
			throw new NoClassDefFoundError(e.getMessage());
		}
	}

	public EJBHome getEJBHome() throws java.rmi.RemoteException {
		if (!Util.isLocal(this))
			try {
				org.omg.CORBA.portable.InputStream _in = null;
				try {
					org.omg.CORBA.portable.OutputStream _out = _request(
							"_get_EJBHome", true);

					_in = _invoke(_out);
					// read_Object yields a plain CORBA reference, which must be narrowed to
					// EJBHome before the cast can succeed.
					return (EJBHome) PortableRemoteObject.narrow(_in.read_Object(),
							(ejbHomeClass != null ? ejbHomeClass
									: (ejbHomeClass = loadClass("javax.ejb.EJBHome"))));
				} catch (ApplicationException _ex) {
					// An application exception's reply stream starts with its repository id; this
					// operation declares none, so any id becomes an UnexpectedException.
					_in = _ex.getInputStream();
					String _id = _in.read_string();
					throw new UnexpectedException(_id);
				} catch (RemarshalException _rm) {
					// The ORB asks for the request to be sent again, so the whole method is
					// re-entered and starts from a fresh request.
					return getEJBHome();
				} finally {
					// Hands the reply stream back to the ORB on every exit; _in is still null if
					// _request or _invoke threw before a reply arrived.
					_releaseReply(_in);
				}
			} catch (SystemException _ex) {
				// CORBA system exceptions are converted into the matching java.rmi.RemoteException
				// subtype.
				throw Util.mapSystemException(_ex);
			}
		// Local path, reached only when the stub and servant share an ORB.
		ServantObject _so = _servant_preinvoke(
				"_get_EJBHome",
				(engineContentClass != null ? engineContentClass
						: (engineContentClass = loadClass("com.fentanix.apiimpl.transport.ejbstubs.EngineContent"))));
		// A null servant means the local call cannot be made, so the method retries, which
		// re-checks isLocal and may take the remote path instead.
		if (_so == null)
			return getEJBHome();
		try {
			EJBHome _result = ((EngineContent) _so.servant).getEJBHome();
			// The result is copied so the caller gets its own instance, as it would from a remote
			// call.
			return (EJBHome) Util.copyObject(_result, _orb());
		} catch (Throwable _ex) {
			// Exceptions are copied as well, then wrapException rethrows them as a RemoteException
			// or an unchecked exception.
			java.lang.Throwable _exCopy = (java.lang.Throwable) Util.copyObject(
					_ex, _orb());
			throw Util.wrapException(_exCopy);
		} finally {
			_servant_postinvoke(_so);
		}
	}

	public Handle getHandle() throws java.rmi.RemoteException {
		if (!Util.isLocal(this))
			try {
				org.omg.CORBA_2_3.portable.InputStream _in = null;
				try {
					org.omg.CORBA.portable.OutputStream _out = _request(
							"_get_handle", true);

					// The cast to a CORBA_2_3 stream is needed because read_abstract_interface
					// only exists there.
					_in = (org.omg.CORBA_2_3.portable.InputStream) _invoke(_out);
					// A Handle may arrive as either an object reference or a value, so it is read
					// as an abstract interface.
					return (Handle) _in.read_abstract_interface();
				} catch (ApplicationException _ex) {
					_in = (org.omg.CORBA_2_3.portable.InputStream) _ex
							.getInputStream();
					String _id = _in.read_string();
					throw new UnexpectedException(_id);
				} catch (RemarshalException _rm) {
					return getHandle();
				} finally {
					_releaseReply(_in);
				}
			} catch (SystemException _ex) {
				throw Util.mapSystemException(_ex);
			}
		ServantObject _so = _servant_preinvoke(
				"_get_handle",
				(engineContentClass != null ? engineContentClass
						: (engineContentClass = loadClass("com.fentanix.apiimpl.transport.ejbstubs.EngineContent"))));
		if (_so == null)
			return getHandle();
		try {
			Handle _result = ((EngineContent) _so.servant).getHandle();
			return (Handle) Util.copyObject(_result, _orb());
		} catch (Throwable _ex) {
			java.lang.Throwable _exCopy = (java.lang.Throwable) Util.copyObject(
					_ex, _orb());
			throw Util.wrapException(_exCopy);
		} finally {
			_servant_postinvoke(_so);
		}
	}

	public Object getPrimaryKey() throws java.rmi.RemoteException {
		if (!Util.isLocal(this))
			try {
				org.omg.CORBA.portable.InputStream _in = null;
				try {
					org.omg.CORBA.portable.OutputStream _out = _request(
							"_get_primaryKey", true);

					_in = _invoke(_out);
					// The primary key can be of any type, so it travels as a CORBA any.
					Object _result = Util.readAny(_in);
					return _result;
				} catch (ApplicationException _ex) {
					_in = _ex.getInputStream();
					String _id = _in.read_string();
					throw new UnexpectedException(_id);
				} catch (RemarshalException _rm) {
					return getPrimaryKey();
				} finally {
					_releaseReply(_in);
				}
			} catch (SystemException _ex) {
				throw Util.mapSystemException(_ex);
			}
		ServantObject _so = _servant_preinvoke(
				"_get_primaryKey",
				(engineContentClass != null ? engineContentClass
						: (engineContentClass = loadClass("com.fentanix.apiimpl.transport.ejbstubs.EngineContent"))));
		if (_so == null)
			return getPrimaryKey();
		try {
			Object _result = ((EngineContent) _so.servant).getPrimaryKey();
			return Util.copyObject(_result, _orb());
		} catch (Throwable _ex) {
			java.lang.Throwable _exCopy = (java.lang.Throwable) Util.copyObject(
					_ex, _orb());
			throw Util.wrapException(_exCopy);
		} finally {
			_servant_postinvoke(_so);
		}
	}

	public boolean isIdentical(javax.ejb.EJBObject object)
			throws java.rmi.RemoteException {
		if (!Util.isLocal(this))
			try {
				org.omg.CORBA.portable.InputStream _in = null;
				try {
					org.omg.CORBA.portable.OutputStream _out = _request(
							"isIdentical", true);

					// The other EJBObject is sent as a remote object reference, not as a value.
					Util.writeRemoteObject(_out, object);
					_in = _invoke(_out);
					boolean _result = _in.read_boolean();
					return _result;
				} catch (ApplicationException _ex) {
					_in = _ex.getInputStream();
					String _id = _in.read_string();
					throw new UnexpectedException(_id);
				} catch (RemarshalException _rm) {
					return isIdentical(object);
				} finally {
					_releaseReply(_in);
				}
			} catch (SystemException _ex) {
				throw Util.mapSystemException(_ex);
			}
		ServantObject _so = _servant_preinvoke(
				"isIdentical",
				(engineContentClass != null ? engineContentClass
						: (engineContentClass = loadClass("com.fentanix.apiimpl.transport.ejbstubs.EngineContent"))));
		if (_so == null)
			return isIdentical(object);
		try {
			// The argument is copied before reaching the servant, so the servant never works on
			// the caller's object.
			javax.ejb.EJBObject objectCopy = (javax.ejb.EJBObject) Util
					.copyObject(object, _orb());
			boolean _result = ((EngineContent) _so.servant).isIdentical(objectCopy);
			return _result;
		} catch (Throwable _ex) {
			java.lang.Throwable _exCopy = (java.lang.Throwable) Util.copyObject(
					_ex, _orb());
			throw Util.wrapException(_exCopy);
		} finally {
			_servant_postinvoke(_so);
		}
	}

	public PutContentBatchResponse putContent(
			com.fentanix.apiimpl.transport.ClientCallContext context,
			com.fentanix.apiimpl.transport.PutContentBatchRequest request)
			throws java.rmi.RemoteException {
		if (!Util.isLocal(this))
			try {
				org.omg.CORBA_2_3.portable.InputStream _in = null;
				try {
					org.omg.CORBA_2_3.portable.OutputStream _out = (org.omg.CORBA_2_3.portable.OutputStream) _request(
							"putContent", true);

					// The context and request are written as valuetypes in parameter order, and
					// the server reads them back in that same order.
					_out.write_value(
							context,
							(clientCallContextClass != null ? clientCallContextClass
									: (clientCallContextClass = loadClass("com.fentanix.apiimpl.transport.ClientCallContext"))));
					_out.write_value(
							request,
							(putContentBatchRequestClass != null ? putContentBatchRequestClass
									: (putContentBatchRequestClass = loadClass("com.fentanix.apiimpl.transport.PutContentBatchRequest"))));
					_in = (org.omg.CORBA_2_3.portable.InputStream) _invoke(_out);
					// The response is read as a valuetype of its own class, which is cached like
					// the argument classes.
					PutContentBatchResponse _result = (PutContentBatchResponse) _in
							.read_value((putContentBatchResponseClass != null ? putContentBatchResponseClass
									: (putContentBatchResponseClass = loadClass("com.fentanix.apiimpl.transport.PutContentBatchResponse"))));
					return _result;
				} catch (ApplicationException _ex) {
					_in = (org.omg.CORBA_2_3.portable.InputStream) _ex
							.getInputStream();
					String _id = _in.read_string();
					throw new UnexpectedException(_id);
				} catch (RemarshalException _rm) {
					// On remarshal, the call is resent with the original context and request.
					return putContent(context, request);
				} finally {
					_releaseReply(_in);
				}
			} catch (SystemException _ex) {
				throw Util.mapSystemException(_ex);
			}
		ServantObject _so = _servant_preinvoke(
				"putContent",
				(engineContentClass != null ? engineContentClass
						: (engineContentClass = loadClass("com.fentanix.apiimpl.transport.ejbstubs.EngineContent"))));
		if (_so == null)
			return putContent(context, request);
		try {
			// Both arguments are copied in one call, so any object that both of them reference is
			// also shared between the two copies.
			Object _orb_arg[] = Util.copyObjects(new Object[] { context, request },
					_orb());
			context = (com.fentanix.apiimpl.transport.ClientCallContext) _orb_arg[0];
			request = (com.fentanix.apiimpl.transport.PutContentBatchRequest) _orb_arg[1];
			PutContentBatchResponse _result = ((EngineContent) _so.servant)
					.putContent(context, request);
			return (PutContentBatchResponse) Util.copyObject(_result, _orb());
		} catch (Throwable _ex) {
			java.lang.Throwable _exCopy = (java.lang.Throwable) Util.copyObject(
					_ex, _orb());
			throw Util.wrapException(_exCopy);
		} finally {
			_servant_postinvoke(_so);
		}
	}

	public void remove() throws java.rmi.RemoteException, RemoveException {
		if (!Util.isLocal(this))
			try {
				org.omg.CORBA_2_3.portable.InputStream _in = null;
				try {
					org.omg.CORBA.portable.OutputStream _out = _request(
							"remove", true);

					// The reply carries no value, so on success _in stays null and nothing is
					// read.
					_invoke(_out);
				} catch (ApplicationException _ex) {
					_in = (org.omg.CORBA_2_3.portable.InputStream) _ex
							.getInputStream();
					String _id = _in.read_string();
					// RemoveException is the only declared application exception: its id is
					// matched, then its value is read and thrown as is, and every other id becomes
					// UnexpectedException.
					if (_id.equals("IDL:javax/ejb/RemoveEx:1.0")) {
						throw (RemoveException) _in
								.read_value((removeExceptionClass != null ? removeExceptionClass
										: (removeExceptionClass = loadClass("javax.ejb.RemoveException"))));
					}
					throw new UnexpectedException(_id);
				} catch (RemarshalException _rm) {
					// On remarshal the whole remove is resent; because the method is void,
					// execution simply falls through afterwards.
					remove();
				} finally {
					_releaseReply(_in);
				}
			} catch (SystemException _ex) {
				throw Util.mapSystemException(_ex);
			}
		else {
			ServantObject _so = _servant_preinvoke(
					"remove",
					(engineContentClass != null ? engineContentClass
							: (engineContentClass = loadClass("com.fentanix.apiimpl.transport.ejbstubs.EngineContent"))));
			// With no servant available, the call is retried and the method returns at once, so
			// the local call below does not run as well.
			if (_so == null) {
				remove();
				return;
			}
			try {
				((EngineContent) _so.servant).remove();
				return;
			} catch (Throwable _ex) {
				java.lang.Throwable _exCopy = (java.lang.Throwable) Util.copyObject(
						_ex, _orb());
				// The declared RemoveException is rethrown unchanged, while anything else is
				// wrapped.
				if (_exCopy instanceof RemoveException) {
					throw (RemoveException) _exCopy;
				}
				throw Util.wrapException(_exCopy);
			} finally {
				_servant_postinvoke(_so);
			}
		}
	}
}
