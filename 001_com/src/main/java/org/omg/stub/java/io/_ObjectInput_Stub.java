/*
 * Lets a caller use a java.io.ObjectInput that lives behind a CORBA object reference as if it were
 * a local stream. Each ObjectInput and DataInput method first asks Util.isLocal whether the target
 * shares this ORB. If it does not, the method marshals an operation name and its arguments into a
 * request, invokes it, and unmarshals either the result or a declared exception from the reply. If
 * it does, the method obtains the servant through _servant_preinvoke, calls it directly with
 * values passed through Util.copyObject, and pairs that call with _servant_postinvoke in a finally
 * block. The Class objects needed for value marshalling and for the local type check are cached in
 * static fields on first use, and a RemarshalException or a null servant makes a method call
 * itself again with the same arguments.
 */
package org.omg.stub.java.io;

import java.io.DataInput;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.Serializable;
import java.rmi.Remote;
import java.rmi.UnexpectedException;

import javax.rmi.CORBA.Stub;
import javax.rmi.CORBA.Util;

import org.omg.CORBA.SystemException;
import org.omg.CORBA.portable.ApplicationException;
import org.omg.CORBA.portable.RemarshalException;
import org.omg.CORBA.portable.ServantObject;
import org.omg.CORBA_2_3.portable.InputStream;
import org.omg.CORBA_2_3.portable.OutputStream;

/**
 * Extending javax.rmi.CORBA.Stub supplies _request, _invoke, _releaseReply, _servant_preinvoke,
 * _servant_postinvoke and _orb through its ObjectImpl base. Implementing Remote marks instances as
 * remote references for RMI-IIOP.
 */
public class _ObjectInput_Stub extends Stub implements ObjectInput, Remote{

    /**
     * This is the only repository id this stub reports through _ids, and the ORB compares it with
     * an object reference's type when narrowing. It is shared by all instances, so it is handed
     * out only as a clone.
     */
    private static final String[] _type_ids = {"RMI:java.io.ObjectInput:0000000000000000"};

    // Classes resolved lazily on first use
    static Class byteArrayClass;
    /**
     * Each of these fields stays null until the first method that needs the class stores the
     * result of loadClass in it. Every read uses the same test-then-assign expression, so no
     * static initializer is needed. ioExceptionClass is used by every method to unmarshal a
     * declared IOException from an exception reply.
     */
    static Class ioExceptionClass;
    /**
     * This class is passed to _servant_preinvoke by the operations declared on DataInput, from
     * readBoolean through skipBytes (skip excluded). The local servant is therefore checked
     * against the interface that actually declares the operation.
     */
    static Class dataInputClass;
    /**
     * readLine and readUTF use this class to read their String result with read_value. Java-to-IDL
     * maps String to a value type rather than a plain IDL string.
     */
    static Class stringClass;
    /**
     * available, close, the three read overloads, readObject and skip use this class for the local
     * type check, since ObjectInput declares them.
     */
    static Class objectInputClass;
    /**
     * Only readObject uses this class, because it is the one operation whose reply can carry a
     * ClassNotFoundException.
     */
    static Class classNotFoundExceptionClass;

    /**
     * Returns a clone so no caller can change the ids the ORB sees for every instance of this
     * stub.
     */
    public String[] _ids() {
        return (String[]) _type_ids.clone();
    }


    /**
     * The remote path sends "available" with no arguments and reads back an int. The shape of this
     * method recurs in every operation below, which differ only in operation name, marshalled
     * arguments, result type and the interface used locally.
     */
    public int available() throws IOException {
        // The choice between a remote call through the ORB and a direct call on a same-process
        // servant is made here, and it is made again on every retry because retries re-enter the
        // method.
        if (!Util.isLocal(this)) {
            try {
                InputStream _in = null;
                try {
                    // The true flag asks for a response, so _invoke waits for the reply instead of
                    // returning at once.
                    org.omg.CORBA.portable.OutputStream _out = _request("available", true);
                    // On success _invoke returns the reply stream. For a declared user exception
                    // it throws ApplicationException, and when the request has to be resent it
                    // throws RemarshalException.
                    _in = (org.omg.CORBA_2_3.portable.InputStream) _invoke(_out);
                    // The ORB marshals a Java int as a 32-bit CORBA long, so read_long is the
                    // matching unmarshal call.
                    int _result = _in.read_long();
                    return _result;
                } catch (ApplicationException _ex) {
                    // The exception reply stream is stored in _in so that the finally block
                    // releases it too.
                    _in = (org.omg.CORBA_2_3.portable.InputStream) _ex.getInputStream();
                    // An exception reply begins with the exception's repository id, which decides
                    // what Java type the rest of the stream is read as.
                    String _id = _in.read_string();
                    // available declares only IOException, so only its id is recognised. Any other
                    // id becomes an UnexpectedException, which is a RemoteException and therefore
                    // an IOException, so it satisfies the throws clause.
                    if (_id.equals("IDL:java/io/IOEx:1.0"))
                        throw (IOException) _in.read_value(ioExceptionClass != null ? ioExceptionClass : (ioExceptionClass = loadClass("java.io.IOException")));
                    else
                        throw new UnexpectedException(_id);
                } catch (RemarshalException _exx) {
                    // RemarshalException means the request must be sent again. The method calls
                    // itself, which builds a brand-new request rather than reusing _out.
                    return available();
                } finally {
                    // This runs on every exit, including after a retry returns, and hands the
                    // reply stream back to the ORB. _in is still null if _invoke threw before
                    // assigning it.
                    _releaseReply(_in);
                }
            } catch (SystemException _ex) {
                // CORBA system exceptions are unchecked. Util.mapSystemException turns them into
                // the corresponding RemoteException, which can be thrown as the declared
                // IOException.
                throw Util.mapSystemException(_ex);
            }
        } else {
            // The ORB returns a ServantObject only when the local servant can serve "available" as
            // the given class. This branch is reached only when Util.isLocal returned true.
            ServantObject _so = _servant_preinvoke("available", objectInputClass != null ? objectInputClass : (objectInputClass = loadClass("java.io.ObjectInput")));
            // A null ServantObject means the servant cannot be used locally at this moment, so the
            // whole call starts over and Util.isLocal is asked again.
            if (_so == null)
                return available();
            try {
                // The cast matches the class passed to _servant_preinvoke, here ObjectInput.
                int _result = ((ObjectInput) _so.servant).available();
                return _result;
            } catch (Throwable _ex0) {
                // The thrown object is passed through Util.copyObject so the caller receives it
                // with the same by-value semantics a remote reply would give.
                Throwable _ex = (Throwable) Util.copyObject(_ex0, _orb());
                // IOException and its subtypes are rethrown as they are. Any other Throwable,
                // including runtime exceptions and errors, goes through Util.wrapException before
                // being thrown.
                if (_ex instanceof IOException)
                    throw (IOException) _ex;
                else
                    throw Util.wrapException(_ex);
            } finally {
                // This finally is entered only after _servant_preinvoke returned a non-null
                // ServantObject, so every successful preinvoke is paired with exactly one
                // postinvoke.
                _servant_postinvoke(_so);
            }
        }
    }

    /**
     * Typing the array as Serializable selects the write_value(Serializable, Class) overload, so
     * the bytes travel as a boxed value with an explicit class. Every Java array implements
     * Serializable, so the cast cannot fail for a byte[].
     */
    private Serializable castArray(Object _object) {
        return (Serializable) _object;
    }

    /**
     * Loads a class by name through Class.forName, as in "[B" for byte[]. A missing class becomes
     * NoClassDefFoundError, which is unchecked and so fits inside the field-caching expressions
     * without extra handling.
     */
    static Class loadClass(String s) {
        try {
            return Class.forName(s);
        } catch (ClassNotFoundException classnotfoundexception) {
            throw new NoClassDefFoundError(classnotfoundexception.getMessage());
        }
    }

    /**
     * This operation is void, so nothing is read from a successful reply. _in therefore stays null
     * on that path, and only an exception reply is assigned to it.
     */
    public void close() throws IOException {
        if (!Util.isLocal(this)) {
            try {
                InputStream _in = null;
                try {
                    org.omg.CORBA.portable.OutputStream _out = _request("close", true);
                    // The reply stream returned by _invoke is discarded, because close has no
                    // result to unmarshal.
                    _invoke(_out);
                } catch (ApplicationException _ex) {
                    _in = (org.omg.CORBA_2_3.portable.InputStream) _ex.getInputStream();
                    String _id = _in.read_string();
                    if (_id.equals("IDL:java/io/IOEx:1.0"))
                        throw (IOException) _in.read_value(ioExceptionClass != null ? ioExceptionClass : (ioExceptionClass = loadClass("java.io.IOException")));
                    else
                        throw new UnexpectedException(_id);
                } catch (RemarshalException _exx) {
                    // After the retried call returns, control leaves the catch, runs the finally,
                    // and the method ends normally.
                    close();
                } finally {
                    _releaseReply(_in);
                }
            } catch (SystemException _ex) {
                throw Util.mapSystemException(_ex);
            }
        } else {
            ServantObject _so = _servant_preinvoke("close", objectInputClass != null ? objectInputClass : (objectInputClass = loadClass("java.io.ObjectInput")));
            // The braces are needed because close is void: the retry has to be followed by an
            // explicit return so the servant is not used afterwards.
            if (_so == null) {
                close();
                return;
            }
            try {
                ((ObjectInput) _so.servant).close();
            } catch (Throwable _ex0) {
                Throwable _ex = (Throwable) Util.copyObject(_ex0, _orb());
                if (_ex instanceof IOException)
                    throw (IOException) _ex;
                else
                    throw Util.wrapException(_ex);
            } finally {
                _servant_postinvoke(_so);
            }
        }
    }

    /**
     * The operation name "read__" keeps this no-argument form apart from the two array overloads.
     * IDL operation names cannot be overloaded, so the server must use the same strings.
     */
    public int read() throws IOException {
        if (!Util.isLocal(this)) {
            try {
                InputStream _in = null;
                try {
                    org.omg.CORBA.portable.OutputStream _out = _request("read__", true);
                    _in = (org.omg.CORBA_2_3.portable.InputStream) _invoke(_out);
                    // The next byte, or the servant's end-of-stream value, arrives as a 32-bit
                    // CORBA long.
                    int _result = _in.read_long();
                    return _result;
                } catch (ApplicationException _ex) {
                    _in = (org.omg.CORBA_2_3.portable.InputStream) _ex.getInputStream();
                    String _id = _in.read_string();
                    if (_id.equals("IDL:java/io/IOEx:1.0"))
                        throw (IOException) _in.read_value(ioExceptionClass != null ? ioExceptionClass : (ioExceptionClass = loadClass("java.io.IOException")));
                    else
                        throw new UnexpectedException(_id);
                } catch (RemarshalException _exx) {
                    // This retry sends a fresh "read__" request from scratch. The stream of the
                    // failed attempt is not reused.
                    return read();
                } finally {
                    _releaseReply(_in);
                }
            } catch (SystemException _ex) {
                throw Util.mapSystemException(_ex);
            }
        } else {
            // As with available, the local servant is checked and cast against ObjectInput.
            ServantObject _so = _servant_preinvoke("read__", objectInputClass != null ? objectInputClass : (objectInputClass = loadClass("java.io.ObjectInput")));
            if (_so == null)
                return read();
            try {
                int _result = ((ObjectInput) _so.servant).read();
                return _result;
            } catch (Throwable _ex0) {
                Throwable _ex = (Throwable) Util.copyObject(_ex0, _orb());
                if (_ex instanceof IOException)
                    throw (IOException) _ex;
                else
                    throw Util.wrapException(_ex);
            } finally {
                _servant_postinvoke(_so);
            }
        }
    }

    /**
     * The array goes out by value as a boxed octet sequence, and only the int count is read back
     * from the reply.
     */
    public int read(byte _arg0[]) throws IOException {
        if (!Util.isLocal(this)) {
            try {
                InputStream _in = null;
                try {
                    // The cast to the CORBA_2_3 OutputStream is needed because write_value with a
                    // Class argument exists only on that type.
                    OutputStream _out = (OutputStream) _request("read__org_omg_boxedRMI_seq1_octet", true);
                    // The byte[] class is resolved once through its JVM name "[B" and cached in
                    // byteArrayClass.
                    _out.write_value(castArray(_arg0), byteArrayClass != null ? byteArrayClass : (byteArrayClass = loadClass("[B")));
                    _in = (org.omg.CORBA_2_3.portable.InputStream) _invoke(_out);
                    int _result = _in.read_long();
                    return _result;
                } catch (ApplicationException _ex) {
                    _in = (org.omg.CORBA_2_3.portable.InputStream) _ex.getInputStream();
                    String _id = _in.read_string();
                    if (_id.equals("IDL:java/io/IOEx:1.0"))
                        throw (IOException) _in.read_value(ioExceptionClass != null ? ioExceptionClass : (ioExceptionClass = loadClass("java.io.IOException")));
                    else
                        throw new UnexpectedException(_id);
                } catch (RemarshalException _exx) {
                    return read(_arg0);
                } finally {
                    _releaseReply(_in);
                }
            } catch (SystemException _ex) {
                throw Util.mapSystemException(_ex);
            }
        } else {
            // The operation name used for the local check matches the mangled remote one.
            ServantObject _so = _servant_preinvoke("read__org_omg_boxedRMI_seq1_octet", objectInputClass != null ? objectInputClass : (objectInputClass = loadClass("java.io.ObjectInput")));
            if (_so == null)
                return read(_arg0);
            try {
                // The servant receives the array as returned by Util.copyObject, so the argument
                // is handled by value on both paths.
                byte _arg0_copy[] = (byte[]) Util.copyObject(_arg0, _orb());
                int _result = ((ObjectInput) _so.servant).read(_arg0_copy);
                return _result;
            } catch (Throwable _ex0) {
                Throwable _ex = (Throwable) Util.copyObject(_ex0, _orb());
                if (_ex instanceof IOException)
                    throw (IOException) _ex;
                else
                    throw Util.wrapException(_ex);
            } finally {
                _servant_postinvoke(_so);
            }
        }
    }

    /**
     * The arguments are written in declaration order: array, then offset, then length, each int as
     * a CORBA long. The server must read them back in that same order.
     */
    public int read(byte _arg0[], int _arg1, int _arg2) throws IOException {
        if (!Util.isLocal(this)) {
            try {
                InputStream _in = null;
                try {
                    OutputStream _out = (OutputStream) _request("read__org_omg_boxedRMI_seq1_octet__long__long", true);
                    _out.write_value(castArray(_arg0), byteArrayClass != null ? byteArrayClass : (byteArrayClass = loadClass("[B")));
                    // The offset and length are marshalled unchanged, and no range check is made
                    // on this side.
                    _out.write_long(_arg1);
                    _out.write_long(_arg2);
                    _in = (org.omg.CORBA_2_3.portable.InputStream) _invoke(_out);
                    int _result = _in.read_long();
                    return _result;
                } catch (ApplicationException _ex) {
                    _in = (org.omg.CORBA_2_3.portable.InputStream) _ex.getInputStream();
                    String _id = _in.read_string();
                    if (_id.equals("IDL:java/io/IOEx:1.0"))
                        throw (IOException) _in.read_value(ioExceptionClass != null ? ioExceptionClass : (ioExceptionClass = loadClass("java.io.IOException")));
                    else
                        throw new UnexpectedException(_id);
                } catch (RemarshalException _exx) {
                    // The retry passes the original three arguments again, so the request is
                    // rebuilt and re-marshalled identically.
                    return read(_arg0, _arg1, _arg2);
                } finally {
                    _releaseReply(_in);
                }
            } catch (SystemException _ex) {
                throw Util.mapSystemException(_ex);
            }
        } else {
            ServantObject _so = _servant_preinvoke("read__org_omg_boxedRMI_seq1_octet__long__long", objectInputClass != null ? objectInputClass : (objectInputClass = loadClass("java.io.ObjectInput")));
            if (_so == null)
                return read(_arg0, _arg1, _arg2);
            try {
                byte _arg0_copy[] = (byte[]) Util.copyObject(_arg0, _orb());
                // Only the array is copied; the offset and length go to the servant as given.
                int _result = ((ObjectInput) _so.servant).read(_arg0_copy, _arg1, _arg2);
                return _result;
            } catch (Throwable _ex0) {
                Throwable _ex = (Throwable) Util.copyObject(_ex0, _orb());
                if (_ex instanceof IOException)
                    throw (IOException) _ex;
                else
                    throw Util.wrapException(_ex);
            } finally {
                _servant_postinvoke(_so);
            }
        }
    }

    /**
     * This is the first of the operations declared by DataInput. From here on, the local path
     * checks and casts the servant against DataInput instead of ObjectInput.
     */
    public boolean readBoolean() throws IOException {
        if (!Util.isLocal(this)) {
            try {
                InputStream _in = null;
                try {
                    org.omg.CORBA.portable.OutputStream _out = _request("readBoolean", true);
                    _in = (org.omg.CORBA_2_3.portable.InputStream) _invoke(_out);
                    // A Java boolean is marshalled as a CORBA boolean, so it is read back
                    // directly.
                    boolean _result = _in.read_boolean();
                    return _result;
                } catch (ApplicationException _ex) {
                    _in = (org.omg.CORBA_2_3.portable.InputStream) _ex.getInputStream();
                    String _id = _in.read_string();
                    if (_id.equals("IDL:java/io/IOEx:1.0"))
                        throw (IOException) _in.read_value(ioExceptionClass != null ? ioExceptionClass : (ioExceptionClass = loadClass("java.io.IOException")));
                    else
                        throw new UnexpectedException(_id);
                } catch (RemarshalException _exx) {
                    return readBoolean();
                } finally {
                    _releaseReply(_in);
                }
            } catch (SystemException _ex) {
                throw Util.mapSystemException(_ex);
            }
        } else {
            // Each DataInput operation repeats this preinvoke with dataInputClass and its own
            // operation name.
            ServantObject _so = _servant_preinvoke("readBoolean", dataInputClass != null ? dataInputClass : (dataInputClass = loadClass("java.io.DataInput")));
            if (_so == null)
                return readBoolean();
            try {
                boolean _result = ((DataInput) _so.servant).readBoolean();
                return _result;
            } catch (Throwable _ex0) {
                Throwable _ex = (Throwable) Util.copyObject(_ex0, _orb());
                if (_ex instanceof IOException)
                    throw (IOException) _ex;
                else
                    throw Util.wrapException(_ex);
            } finally {
                _servant_postinvoke(_so);
            }
        }
    }

    /**
     * A Java byte is carried as a CORBA octet, and read_octet returns it as a signed Java byte.
     * For example, octet 0xFF comes back as -1.
     */
    public byte readByte() throws IOException {
        if (!Util.isLocal(this)) {
            try {
                InputStream _in = null;
                try {
                    org.omg.CORBA.portable.OutputStream _out = _request("readByte", true);
                    _in = (org.omg.CORBA_2_3.portable.InputStream) _invoke(_out);
                    byte _result = _in.read_octet();
                    return _result;
                } catch (ApplicationException _ex) {
                    _in = (org.omg.CORBA_2_3.portable.InputStream) _ex.getInputStream();
                    String _id = _in.read_string();
                    if (_id.equals("IDL:java/io/IOEx:1.0"))
                        throw (IOException) _in.read_value(ioExceptionClass != null ? ioExceptionClass : (ioExceptionClass = loadClass("java.io.IOException")));
                    else
                        throw new UnexpectedException(_id);
                } catch (RemarshalException _exx) {
                    return readByte();
                } finally {
                    _releaseReply(_in);
                }
            } catch (SystemException _ex) {
                throw Util.mapSystemException(_ex);
            }
        } else {
            ServantObject _so = _servant_preinvoke("readByte", dataInputClass != null ? dataInputClass : (dataInputClass = loadClass("java.io.DataInput")));
            if (_so == null)
                return readByte();
            try {
                byte _result = ((DataInput) _so.servant).readByte();
                return _result;
            } catch (Throwable _ex0) {
                Throwable _ex = (Throwable) Util.copyObject(_ex0, _orb());
                if (_ex instanceof IOException)
                    throw (IOException) _ex;
                else
                    throw Util.wrapException(_ex);
            } finally {
                _servant_postinvoke(_so);
            }
        }
    }

    public char readChar() throws IOException {
        if (!Util.isLocal(this)) {
            try {
                InputStream _in = null;
                try {
                    org.omg.CORBA.portable.OutputStream _out = _request("readChar", true);
                    _in = (org.omg.CORBA_2_3.portable.InputStream) _invoke(_out);
                    // A Java char travels as a CORBA wchar and is read back with read_wchar.
                    char _result = _in.read_wchar();
                    return _result;
                } catch (ApplicationException _ex) {
                    _in = (org.omg.CORBA_2_3.portable.InputStream) _ex.getInputStream();
                    String _id = _in.read_string();
                    if (_id.equals("IDL:java/io/IOEx:1.0"))
                        throw (IOException) _in.read_value(ioExceptionClass != null ? ioExceptionClass : (ioExceptionClass = loadClass("java.io.IOException")));
                    else
                        throw new UnexpectedException(_id);
                } catch (RemarshalException _exx) {
                    return readChar();
                } finally {
                    _releaseReply(_in);
                }
            } catch (SystemException _ex) {
                throw Util.mapSystemException(_ex);
            }
        } else {
            ServantObject _so = _servant_preinvoke("readChar", dataInputClass != null ? dataInputClass : (dataInputClass = loadClass("java.io.DataInput")));
            if (_so == null)
                return readChar();
            try {
                char _result = ((DataInput) _so.servant).readChar();
                return _result;
            } catch (Throwable _ex0) {
                Throwable _ex = (Throwable) Util.copyObject(_ex0, _orb());
                if (_ex instanceof IOException)
                    throw (IOException) _ex;
                else
                    throw Util.wrapException(_ex);
            } finally {
                _servant_postinvoke(_so);
            }
        }
    }

    /**
     * A Java double maps to a 64-bit CORBA double.
     */
    public double readDouble() throws IOException {
        if (!Util.isLocal(this)) {
            try {
                InputStream _in = null;
                try {
                    org.omg.CORBA.portable.OutputStream _out = _request("readDouble", true);
                    _in = (org.omg.CORBA_2_3.portable.InputStream) _invoke(_out);
                    double _result = _in.read_double();
                    return _result;
                } catch (ApplicationException _ex) {
                    _in = (org.omg.CORBA_2_3.portable.InputStream) _ex.getInputStream();
                    String _id = _in.read_string();
                    if (_id.equals("IDL:java/io/IOEx:1.0"))
                        throw (IOException) _in.read_value(ioExceptionClass != null ? ioExceptionClass : (ioExceptionClass = loadClass("java.io.IOException")));
                    else
                        throw new UnexpectedException(_id);
                } catch (RemarshalException _exx) {
                    return readDouble();
                } finally {
                    _releaseReply(_in);
                }
            } catch (SystemException _ex) {
                throw Util.mapSystemException(_ex);
            }
        } else {
            ServantObject _so = _servant_preinvoke("readDouble", dataInputClass != null ? dataInputClass : (dataInputClass = loadClass("java.io.DataInput")));
            if (_so == null)
                return readDouble();
            try {
                double _result = ((DataInput) _so.servant).readDouble();
                return _result;
            } catch (Throwable _ex0) {
                Throwable _ex = (Throwable) Util.copyObject(_ex0, _orb());
                if (_ex instanceof IOException)
                    throw (IOException) _ex;
                else
                    throw Util.wrapException(_ex);
            } finally {
                _servant_postinvoke(_so);
            }
        }
    }

    /**
     * A Java float maps to a 32-bit CORBA float.
     */
    public float readFloat() throws IOException {
        if (!Util.isLocal(this)) {
            try {
                InputStream _in = null;
                try {
                    org.omg.CORBA.portable.OutputStream _out = _request("readFloat", true);
                    _in = (org.omg.CORBA_2_3.portable.InputStream) _invoke(_out);
                    float _result = _in.read_float();
                    return _result;
                } catch (ApplicationException _ex) {
                    _in = (org.omg.CORBA_2_3.portable.InputStream) _ex.getInputStream();
                    String _id = _in.read_string();
                    if (_id.equals("IDL:java/io/IOEx:1.0"))
                        throw (IOException) _in.read_value(ioExceptionClass != null ? ioExceptionClass : (ioExceptionClass = loadClass("java.io.IOException")));
                    else
                        throw new UnexpectedException(_id);
                } catch (RemarshalException _exx) {
                    return readFloat();
                } finally {
                    _releaseReply(_in);
                }
            } catch (SystemException _ex) {
                throw Util.mapSystemException(_ex);
            }
        } else {
            ServantObject _so = _servant_preinvoke("readFloat", dataInputClass != null ? dataInputClass : (dataInputClass = loadClass("java.io.DataInput")));
            if (_so == null)
                return readFloat();
            try {
                float _result = ((DataInput) _so.servant).readFloat();
                return _result;
            } catch (Throwable _ex0) {
                Throwable _ex = (Throwable) Util.copyObject(_ex0, _orb());
                if (_ex instanceof IOException)
                    throw (IOException) _ex;
                else
                    throw Util.wrapException(_ex);
            } finally {
                _servant_postinvoke(_so);
            }
        }
    }

    /**
     * This method is void, like close: a successful reply is not read, and the array is sent by
     * value without any contents being read back.
     */
    public void readFully(byte _arg0[]) throws IOException {
        if (!Util.isLocal(this)) {
            try {
                InputStream _in = null;
                try {
                    OutputStream _out = (OutputStream) _request("readFully__org_omg_boxedRMI_seq1_octet", true);
                    _out.write_value(castArray(_arg0), byteArrayClass != null ? byteArrayClass : (byteArrayClass = loadClass("[B")));
                    _invoke(_out);
                } catch (ApplicationException _ex) {
                    _in = (org.omg.CORBA_2_3.portable.InputStream) _ex.getInputStream();
                    String _id = _in.read_string();
                    if (_id.equals("IDL:java/io/IOEx:1.0"))
                        throw (IOException) _in.read_value(ioExceptionClass != null ? ioExceptionClass : (ioExceptionClass = loadClass("java.io.IOException")));
                    else
                        throw new UnexpectedException(_id);
                } catch (RemarshalException _exx) {
                    readFully(_arg0);
                } finally {
                    _releaseReply(_in);
                }
            } catch (SystemException _ex) {
                throw Util.mapSystemException(_ex);
            }
        } else {
            // Unlike read(byte[]), readFully is a DataInput operation, so the local check uses
            // dataInputClass.
            ServantObject _so = _servant_preinvoke("readFully__org_omg_boxedRMI_seq1_octet", dataInputClass != null ? dataInputClass : (dataInputClass = loadClass("java.io.DataInput")));
            if (_so == null) {
                readFully(_arg0);
                return;
            }
            try {
                // The servant fills the array that Util.copyObject returns.
                byte _arg0_copy[] = (byte[]) Util.copyObject(_arg0, _orb());
                ((DataInput) _so.servant).readFully(_arg0_copy);
            } catch (Throwable _ex0) {
                Throwable _ex = (Throwable) Util.copyObject(_ex0, _orb());
                if (_ex instanceof IOException)
                    throw (IOException) _ex;
                else
                    throw Util.wrapException(_ex);
            } finally {
                _servant_postinvoke(_so);
            }
        }
    }

    /**
     * This combines the array-then-offset-then-length marshalling of the three-argument read with
     * the void reply handling of readFully(byte[]).
     */
    public void readFully(byte _arg0[], int _arg1, int _arg2) throws IOException {
        if (!Util.isLocal(this)) {
            try {
                InputStream _in = null;
                try {
                    OutputStream _out = (OutputStream) _request("readFully__org_omg_boxedRMI_seq1_octet__long__long", true);
                    _out.write_value(castArray(_arg0), byteArrayClass != null ? byteArrayClass : (byteArrayClass = loadClass("[B")));
                    _out.write_long(_arg1);
                    _out.write_long(_arg2);
                    _invoke(_out);
                } catch (ApplicationException _ex) {
                    _in = (org.omg.CORBA_2_3.portable.InputStream) _ex.getInputStream();
                    String _id = _in.read_string();
                    if (_id.equals("IDL:java/io/IOEx:1.0"))
                        throw (IOException) _in.read_value(ioExceptionClass != null ? ioExceptionClass : (ioExceptionClass = loadClass("java.io.IOException")));
                    else
                        throw new UnexpectedException(_id);
                } catch (RemarshalException _exx) {
                    readFully(_arg0, _arg1, _arg2);
                } finally {
                    _releaseReply(_in);
                }
            } catch (SystemException _ex) {
                throw Util.mapSystemException(_ex);
            }
        } else {
            ServantObject _so = _servant_preinvoke("readFully__org_omg_boxedRMI_seq1_octet__long__long", dataInputClass != null ? dataInputClass : (dataInputClass = loadClass("java.io.DataInput")));
            if (_so == null) {
                readFully(_arg0, _arg1, _arg2);
                return;
            }
            try {
                byte _arg0_copy[] = (byte[]) Util.copyObject(_arg0, _orb());
                ((DataInput) _so.servant).readFully(_arg0_copy, _arg1, _arg2);
            } catch (Throwable _ex0) {
                Throwable _ex = (Throwable) Util.copyObject(_ex0, _orb());
                if (_ex instanceof IOException)
                    throw (IOException) _ex;
                else
                    throw Util.wrapException(_ex);
            } finally {
                _servant_postinvoke(_so);
            }
        }
    }

    /**
     * On the wire this is identical to available: no arguments and a 32-bit int result.
     */
    public int readInt() throws IOException {
        if (!Util.isLocal(this)) {
            try {
                InputStream _in = null;
                try {
                    org.omg.CORBA.portable.OutputStream _out = _request("readInt", true);
                    _in = (org.omg.CORBA_2_3.portable.InputStream) _invoke(_out);
                    int _result = _in.read_long();
                    return _result;
                } catch (ApplicationException _ex) {
                    _in = (org.omg.CORBA_2_3.portable.InputStream) _ex.getInputStream();
                    String _id = _in.read_string();
                    if (_id.equals("IDL:java/io/IOEx:1.0"))
                        throw (IOException) _in.read_value(ioExceptionClass != null ? ioExceptionClass : (ioExceptionClass = loadClass("java.io.IOException")));
                    else
                        throw new UnexpectedException(_id);
                } catch (RemarshalException _exx) {
                    return readInt();
                } finally {
                    _releaseReply(_in);
                }
            } catch (SystemException _ex) {
                throw Util.mapSystemException(_ex);
            }
        } else {
            ServantObject _so = _servant_preinvoke("readInt", dataInputClass != null ? dataInputClass : (dataInputClass = loadClass("java.io.DataInput")));
            if (_so == null)
                return readInt();
            try {
                int _result = ((DataInput) _so.servant).readInt();
                return _result;
            } catch (Throwable _ex0) {
                Throwable _ex = (Throwable) Util.copyObject(_ex0, _orb());
                if (_ex instanceof IOException)
                    throw (IOException) _ex;
                else
                    throw Util.wrapException(_ex);
            } finally {
                _servant_postinvoke(_so);
            }
        }
    }

    /**
     * The result is read as a String value type rather than with read_string, which lets it be
     * null. DataInput.readLine returns null at end of input.
     */
    public String readLine() throws IOException {
        if (!Util.isLocal(this)) {
            try {
                InputStream _in = null;
                try {
                    org.omg.CORBA.portable.OutputStream _out = _request("readLine", true);
                    _in = (org.omg.CORBA_2_3.portable.InputStream) _invoke(_out);
                    String _result = (String) _in.read_value(stringClass != null ? stringClass : (stringClass = loadClass("java.lang.String")));
                    return _result;
                } catch (ApplicationException _ex) {
                    _in = (org.omg.CORBA_2_3.portable.InputStream) _ex.getInputStream();
                    String _id = _in.read_string();
                    if (_id.equals("IDL:java/io/IOEx:1.0"))
                        throw (IOException) _in.read_value(ioExceptionClass != null ? ioExceptionClass : (ioExceptionClass = loadClass("java.io.IOException")));
                    else
                        throw new UnexpectedException(_id);
                } catch (RemarshalException _exx) {
                    return readLine();
                } finally {
                    _releaseReply(_in);
                }
            } catch (SystemException _ex) {
                throw Util.mapSystemException(_ex);
            }
        } else {
            ServantObject _so = _servant_preinvoke("readLine", dataInputClass != null ? dataInputClass : (dataInputClass = loadClass("java.io.DataInput")));
            if (_so == null)
                return readLine();
            try {
                // On the local path the servant's String is returned directly without
                // Util.copyObject.
                String _result = ((DataInput) _so.servant).readLine();
                return _result;
            } catch (Throwable _ex0) {
                Throwable _ex = (Throwable) Util.copyObject(_ex0, _orb());
                if (_ex instanceof IOException)
                    throw (IOException) _ex;
                else
                    throw Util.wrapException(_ex);
            } finally {
                _servant_postinvoke(_so);
            }
        }
    }

    /**
     * A Java long maps to a 64-bit CORBA long long, hence read_longlong. skip uses the same
     * pairing for both its argument and its result.
     */
    public long readLong() throws IOException {
        if (!Util.isLocal(this)) {
            try {
                InputStream _in = null;
                try {
                    org.omg.CORBA.portable.OutputStream _out = _request("readLong", true);
                    _in = (org.omg.CORBA_2_3.portable.InputStream) _invoke(_out);
                    long _result = _in.read_longlong();
                    return _result;
                } catch (ApplicationException _ex) {
                    _in = (org.omg.CORBA_2_3.portable.InputStream) _ex.getInputStream();
                    String _id = _in.read_string();
                    if (_id.equals("IDL:java/io/IOEx:1.0"))
                        throw (IOException) _in.read_value(ioExceptionClass != null ? ioExceptionClass : (ioExceptionClass = loadClass("java.io.IOException")));
                    else
                        throw new UnexpectedException(_id);
                } catch (RemarshalException _exx) {
                    return readLong();
                } finally {
                    _releaseReply(_in);
                }
            } catch (SystemException _ex) {
                throw Util.mapSystemException(_ex);
            }
        } else {
            ServantObject _so = _servant_preinvoke("readLong", dataInputClass != null ? dataInputClass : (dataInputClass = loadClass("java.io.DataInput")));
            if (_so == null)
                return readLong();
            try {
                long _result = ((DataInput) _so.servant).readLong();
                return _result;
            } catch (Throwable _ex0) {
                Throwable _ex = (Throwable) Util.copyObject(_ex0, _orb());
                if (_ex instanceof IOException)
                    throw (IOException) _ex;
                else
                    throw Util.wrapException(_ex);
            } finally {
                _servant_postinvoke(_so);
            }
        }
    }

    /**
     * readObject declares two checked exceptions, so the reply handler tests two repository ids
     * and the local handler tests two types.
     */
    public Object readObject() throws ClassNotFoundException, IOException {
        if (!Util.isLocal(this)) {
            try {
                InputStream _in = null;
                try {
                    org.omg.CORBA.portable.OutputStream _out = _request("readObject", true);
                    _in = (org.omg.CORBA_2_3.portable.InputStream) _invoke(_out);
                    // Util.readAny reads the result as a CORBA any, since the declared type is
                    // Object and the actual type is known only from the stream.
                    Object _result = Util.readAny(_in);
                    return _result;
                } catch (ApplicationException _ex) {
                    _in = (org.omg.CORBA_2_3.portable.InputStream) _ex.getInputStream();
                    String _id = _in.read_string();
                    // The ClassNotFoundException id is tried first. If it does not match, the
                    // IOException test follows, and an id matching neither becomes
                    // UnexpectedException.
                    if (_id.equals("IDL:java/lang/ClassNotFoundEx:1.0"))
                        throw (ClassNotFoundException) _in.read_value(classNotFoundExceptionClass != null ? classNotFoundExceptionClass : (classNotFoundExceptionClass = loadClass("java.lang.ClassNotFoundException")));
                    if (_id.equals("IDL:java/io/IOEx:1.0"))
                        throw (IOException) _in.read_value(ioExceptionClass != null ? ioExceptionClass : (ioExceptionClass = loadClass("java.io.IOException")));
                    else
                        throw new UnexpectedException(_id);
                } catch (RemarshalException _exx) {
                    return readObject();
                } finally {
                    _releaseReply(_in);
                }
            } catch (SystemException _ex) {
                throw Util.mapSystemException(_ex);
            }
        } else {
            // readObject is declared on ObjectInput, so the local check uses objectInputClass.
            ServantObject _so = _servant_preinvoke("readObject", objectInputClass != null ? objectInputClass : (objectInputClass = loadClass("java.io.ObjectInput")));
            if (_so == null)
                return readObject();
            try {
                // The result is passed through Util.copyObject before it is returned, giving the
                // local path the same by-value result semantics as the remote one.
                Object _result = Util.copyObject(((ObjectInput) _so.servant).readObject(), _orb());
                return _result;
            } catch (Throwable _ex0) {
                Throwable _ex = (Throwable) Util.copyObject(_ex0, _orb());
                // Each declared checked exception is rethrown as its own type, and only undeclared
                // throwables reach Util.wrapException.
                if (_ex instanceof ClassNotFoundException)
                    throw (ClassNotFoundException) _ex;
                if (_ex instanceof IOException)
                    throw (IOException) _ex;
                else
                    throw Util.wrapException(_ex);
            } finally {
                _servant_postinvoke(_so);
            }
        }
    }

    public short readShort() throws IOException {
        if (!Util.isLocal(this)) {
            try {
                InputStream _in = null;
                try {
                    org.omg.CORBA.portable.OutputStream _out = _request("readShort", true);
                    _in = (org.omg.CORBA_2_3.portable.InputStream) _invoke(_out);
                    // A Java short maps to a 16-bit CORBA short.
                    short _result = _in.read_short();
                    return _result;
                } catch (ApplicationException _ex) {
                    _in = (org.omg.CORBA_2_3.portable.InputStream) _ex.getInputStream();
                    String _id = _in.read_string();
                    if (_id.equals("IDL:java/io/IOEx:1.0"))
                        throw (IOException) _in.read_value(ioExceptionClass != null ? ioExceptionClass : (ioExceptionClass = loadClass("java.io.IOException")));
                    else
                        throw new UnexpectedException(_id);
                } catch (RemarshalException _exx) {
                    return readShort();
                } finally {
                    _releaseReply(_in);
                }
            } catch (SystemException _ex) {
                throw Util.mapSystemException(_ex);
            }
        } else {
            ServantObject _so = _servant_preinvoke("readShort", dataInputClass != null ? dataInputClass : (dataInputClass = loadClass("java.io.DataInput")));
            if (_so == null)
                return readShort();
            try {
                short _result = ((DataInput) _so.servant).readShort();
                return _result;
            } catch (Throwable _ex0) {
                Throwable _ex = (Throwable) Util.copyObject(_ex0, _orb());
                if (_ex instanceof IOException)
                    throw (IOException) _ex;
                else
                    throw Util.wrapException(_ex);
            } finally {
                _servant_postinvoke(_so);
            }
        }
    }

    public String readUTF() throws IOException {
        if (!Util.isLocal(this)) {
            try {
                InputStream _in = null;
                try {
                    org.omg.CORBA.portable.OutputStream _out = _request("readUTF", true);
                    _in = (org.omg.CORBA_2_3.portable.InputStream) _invoke(_out);
                    // This decodes the same way as readLine: a String value type read with the
                    // cached stringClass.
                    String _result = (String) _in.read_value(stringClass != null ? stringClass : (stringClass = loadClass("java.lang.String")));
                    return _result;
                } catch (ApplicationException _ex) {
                    _in = (org.omg.CORBA_2_3.portable.InputStream) _ex.getInputStream();
                    String _id = _in.read_string();
                    if (_id.equals("IDL:java/io/IOEx:1.0"))
                        throw (IOException) _in.read_value(ioExceptionClass != null ? ioExceptionClass : (ioExceptionClass = loadClass("java.io.IOException")));
                    else
                        throw new UnexpectedException(_id);
                } catch (RemarshalException _exx) {
                    return readUTF();
                } finally {
                    _releaseReply(_in);
                }
            } catch (SystemException _ex) {
                throw Util.mapSystemException(_ex);
            }
        } else {
            ServantObject _so = _servant_preinvoke("readUTF", dataInputClass != null ? dataInputClass : (dataInputClass = loadClass("java.io.DataInput")));
            if (_so == null)
                return readUTF();
            try {
                String _result = ((DataInput) _so.servant).readUTF();
                return _result;
            } catch (Throwable _ex0) {
                Throwable _ex = (Throwable) Util.copyObject(_ex0, _orb());
                if (_ex instanceof IOException)
                    throw (IOException) _ex;
                else
                    throw Util.wrapException(_ex);
            } finally {
                _servant_postinvoke(_so);
            }
        }
    }

    /**
     * The unsigned value, in the range 0 to 255, is carried as a 32-bit CORBA long because the
     * Java return type is int. For example, byte 0xFF arrives here as 255, whereas readByte would
     * give -1.
     */
    public int readUnsignedByte() throws IOException {
        if (!Util.isLocal(this)) {
            try {
                InputStream _in = null;
                try {
                    org.omg.CORBA.portable.OutputStream _out = _request("readUnsignedByte", true);
                    _in = (org.omg.CORBA_2_3.portable.InputStream) _invoke(_out);
                    int _result = _in.read_long();
                    return _result;
                } catch (ApplicationException _ex) {
                    _in = (org.omg.CORBA_2_3.portable.InputStream) _ex.getInputStream();
                    String _id = _in.read_string();
                    if (_id.equals("IDL:java/io/IOEx:1.0"))
                        throw (IOException) _in.read_value(ioExceptionClass != null ? ioExceptionClass : (ioExceptionClass = loadClass("java.io.IOException")));
                    else
                        throw new UnexpectedException(_id);
                } catch (RemarshalException _exx) {
                    return readUnsignedByte();
                } finally {
                    _releaseReply(_in);
                }
            } catch (SystemException _ex) {
                throw Util.mapSystemException(_ex);
            }
        } else {
            ServantObject _so = _servant_preinvoke("readUnsignedByte", dataInputClass != null ? dataInputClass : (dataInputClass = loadClass("java.io.DataInput")));
            if (_so == null)
                return readUnsignedByte();
            try {
                int _result = ((DataInput) _so.servant).readUnsignedByte();
                return _result;
            } catch (Throwable _ex0) {
                Throwable _ex = (Throwable) Util.copyObject(_ex0, _orb());
                if (_ex instanceof IOException)
                    throw (IOException) _ex;
                else
                    throw Util.wrapException(_ex);
            } finally {
                _servant_postinvoke(_so);
            }
        }
    }

    /**
     * The range is 0 to 65535, and it is likewise sent as a 32-bit long rather than as a CORBA
     * short, which could not hold values above 32767.
     */
    public int readUnsignedShort() throws IOException {
        if (!Util.isLocal(this)) {
            try {
                InputStream _in = null;
                try {
                    org.omg.CORBA.portable.OutputStream _out = _request("readUnsignedShort", true);
                    _in = (org.omg.CORBA_2_3.portable.InputStream) _invoke(_out);
                    int _result = _in.read_long();
                    return _result;
                } catch (ApplicationException _ex) {
                    _in = (org.omg.CORBA_2_3.portable.InputStream) _ex.getInputStream();
                    String _id = _in.read_string();
                    if (_id.equals("IDL:java/io/IOEx:1.0"))
                        throw (IOException) _in.read_value(ioExceptionClass != null ? ioExceptionClass : (ioExceptionClass = loadClass("java.io.IOException")));
                    else
                        throw new UnexpectedException(_id);
                } catch (RemarshalException _exx) {
                    return readUnsignedShort();
                } finally {
                    _releaseReply(_in);
                }
            } catch (SystemException _ex) {
                throw Util.mapSystemException(_ex);
            }
        } else {
            ServantObject _so = _servant_preinvoke("readUnsignedShort", dataInputClass != null ? dataInputClass : (dataInputClass = loadClass("java.io.DataInput")));
            if (_so == null)
                return readUnsignedShort();
            try {
                int _result = ((DataInput) _so.servant).readUnsignedShort();
                return _result;
            } catch (Throwable _ex0) {
                Throwable _ex = (Throwable) Util.copyObject(_ex0, _orb());
                if (_ex instanceof IOException)
                    throw (IOException) _ex;
                else
                    throw Util.wrapException(_ex);
            } finally {
                _servant_postinvoke(_so);
            }
        }
    }

    /**
     * Both the long argument and the long result travel as 64-bit CORBA long long values.
     */
    public long skip(long _arg0) throws IOException {
        if (!Util.isLocal(this)) {
            try {
                InputStream _in = null;
                try {
                    org.omg.CORBA.portable.OutputStream _out = _request("skip", true);
                    // This is the only argument, and it is written before _invoke so it is part of
                    // the request body.
                    _out.write_longlong(_arg0);
                    _in = (org.omg.CORBA_2_3.portable.InputStream) _invoke(_out);
                    long _result = _in.read_longlong();
                    return _result;
                } catch (ApplicationException _ex) {
                    _in = (org.omg.CORBA_2_3.portable.InputStream) _ex.getInputStream();
                    String _id = _in.read_string();
                    if (_id.equals("IDL:java/io/IOEx:1.0"))
                        throw (IOException) _in.read_value(ioExceptionClass != null ? ioExceptionClass : (ioExceptionClass = loadClass("java.io.IOException")));
                    else
                        throw new UnexpectedException(_id);
                } catch (RemarshalException _exx) {
                    return skip(_arg0);
                } finally {
                    _releaseReply(_in);
                }
            } catch (SystemException _ex) {
                throw Util.mapSystemException(_ex);
            }
        } else {
            // skip is declared on ObjectInput, whereas skipBytes below belongs to DataInput, so
            // the two use different classes for the local check.
            ServantObject _so = _servant_preinvoke("skip", objectInputClass != null ? objectInputClass : (objectInputClass = loadClass("java.io.ObjectInput")));
            if (_so == null)
                return skip(_arg0);
            try {
                long _result = ((ObjectInput) _so.servant).skip(_arg0);
                return _result;
            } catch (Throwable _ex0) {
                Throwable _ex = (Throwable) Util.copyObject(_ex0, _orb());
                if (_ex instanceof IOException)
                    throw (IOException) _ex;
                else
                    throw Util.wrapException(_ex);
            } finally {
                _servant_postinvoke(_so);
            }
        }
    }

    /**
     * This has the same shape as skip, but with a 32-bit int argument and result, written and read
     * as CORBA long.
     */
    public int skipBytes(int _arg0) throws IOException {
        if (!Util.isLocal(this)) {
            try {
                InputStream _in = null;
                try {
                    org.omg.CORBA.portable.OutputStream _out = _request("skipBytes", true);
                    _out.write_long(_arg0);
                    _in = (org.omg.CORBA_2_3.portable.InputStream) _invoke(_out);
                    int _result = _in.read_long();
                    return _result;
                } catch (ApplicationException _ex) {
                    _in = (org.omg.CORBA_2_3.portable.InputStream) _ex.getInputStream();
                    String _id = _in.read_string();
                    if (_id.equals("IDL:java/io/IOEx:1.0"))
                        throw (IOException) _in.read_value(ioExceptionClass != null ? ioExceptionClass : (ioExceptionClass = loadClass("java.io.IOException")));
                    else
                        throw new UnexpectedException(_id);
                } catch (RemarshalException _exx) {
                    return skipBytes(_arg0);
                } finally {
                    _releaseReply(_in);
                }
            } catch (SystemException _ex) {
                throw Util.mapSystemException(_ex);
            }
        } else {
            // The local check uses dataInputClass, because DataInput declares skipBytes.
            ServantObject _so = _servant_preinvoke("skipBytes", dataInputClass != null ? dataInputClass : (dataInputClass = loadClass("java.io.DataInput")));
            if (_so == null)
                return skipBytes(_arg0);
            try {
                int _result = ((DataInput) _so.servant).skipBytes(_arg0);
                return _result;
            } catch (Throwable _ex0) {
                // Failures from the servant are copied and sorted exactly as in every other
                // method: IOException is rethrown, and anything else goes through
                // Util.wrapException.
                Throwable _ex = (Throwable) Util.copyObject(_ex0, _orb());
                if (_ex instanceof IOException)
                    throw (IOException) _ex;
                else
                    throw Util.wrapException(_ex);
            } finally {
                _servant_postinvoke(_so);
            }
        }
    }
}
