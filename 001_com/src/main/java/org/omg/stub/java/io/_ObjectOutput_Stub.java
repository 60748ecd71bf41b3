/*
 * Implements java.io.ObjectOutput over a CORBA object reference, so each write, flush and close
 * call reaches an object in this process or in another one. Every method runs the same loop. When
 * Util.isLocal reports a remote target, the method marshals its arguments into a request, invokes
 * it, and turns an error reply into a Java exception. Otherwise it asks the ORB for the local
 * servant and calls it directly. A RemarshalException or a refused local call sends the loop round
 * again, so one call can move from the local path to the remote one. The lazily filled Class
 * fields are static and shared by all methods and instances.
 */
package org.omg.stub.java.io;

import javax.rmi.CORBA.Util;

/**
 * Extending javax.rmi.CORBA.Stub supplies _request, _invoke, _releaseReply, _servant_preinvoke,
 * _servant_postinvoke and _orb, and every method below depends on them.
 */
public class _ObjectOutput_Stub extends javax.rmi.CORBA.Stub implements java.io.ObjectOutput, java.rmi.Remote
{

    // Type strings for this class and its superclases
    private static final java.lang.String _type_ids[] = {
	"RMI:java.io.ObjectOutput:0000000000000000"
    };

    // Classes resolved on first use through class$
    static java.lang.Class ioExceptionClass;
    /**
     * These static fields are filled without locking. Two threads that meet a null field at the
     * same time may both call class$, but each stores the class found for the same name, so the
     * later store does no harm.
     */
    static java.lang.Class objectOutputClass;
    static java.lang.Class byteArrayClass;
    static java.lang.Class dataOutputClass;
    static java.lang.Class stringClass;

    /**
     * Returns a clone, so a caller that changes the returned array cannot alter the repository ID
     * list seen by later calls. The list has a single ObjectOutput entry.
     */
    public java.lang.String[] _ids ()
    {
	return (java.lang.String[])_type_ids.clone ();
    }

    /**
     * The cast to Serializable makes write_value pick the overload that takes a Serializable and a
     * Class. A byte array is always Serializable, so the cast cannot fail, and a null reference
     * passes through unchanged.
     */
    private java.io.Serializable cast_array (java.lang.Object obj)
    {
       return (java.io.Serializable) obj;
    }

    /**
     * Loads a class by name for the cached Class fields. It turns the checked
     * ClassNotFoundException into a NoClassDefFoundError, so the inline expressions that call it
     * need no try block. Only the original message is kept, not the cause.
     */
    static java.lang.Class class$ (java.lang.String s)
    {
       try {
           // Class.forName with one argument uses the class loader that loaded this stub.
           return java.lang.Class.forName (s);
       }
       catch (java.lang.ClassNotFoundException ex) {
           throw new java.lang.NoClassDefFoundError (ex.getMessage ());
       }
    }

    /**
     * The other methods follow the same steps, differing only in operation name, argument
     * marshalling, servant type and argument copying.
     */
    public void close () throws java.io.IOException
    {
	// The loop ends only through a break after a successful call or through a thrown exception. A
	// RemarshalException on the remote path or a null servant on the local path restarts it at the
	// isLocal test, which is evaluated afresh each time.
	while (true) {
	    if (!Util.isLocal (this)) {
		// Stays null unless an ApplicationException supplies a reply stream, so the finally clause
		// hands back either that stream or null.
		org.omg.CORBA_2_3.portable.InputStream in = null;
		try {
		    try { 
			// Passing true asks for a reply. _invoke then waits, and it reports an exception
			// thrown on the server as an ApplicationException rather than returning normally.
			org.omg.CORBA.portable.OutputStream out = _request ("close", true);
			_invoke (out);
			// Breaking here after a normal return is the only way the remote branch succeeds. The
			// finally clause still runs, with in still null.
			break;
		    } catch (org.omg.CORBA.portable.ApplicationException ex) {
			in = (org.omg.CORBA_2_3.portable.InputStream) ex.getInputStream ();
			// The reply begins with the repository ID of the thrown exception. Only the
			// IOException ID is decoded into a value; any other ID becomes an UnexpectedException
			// that carries the ID as its message. Both fit the throws clause, because
			// UnexpectedException is a RemoteException and RemoteException extends IOException.
			java.lang.String id = in.read_string ();
			if (id.equals ("IDL:java/io/IOEx:1.0"))
			    throw (java.io.IOException)in.read_value (ioExceptionClass != null ? ioExceptionClass : (ioExceptionClass = class$ ("java.io.IOException")));
			else
			    throw new java.rmi.UnexpectedException (id);
		    } catch (org.omg.CORBA.portable.RemarshalException ex) {
		    }
		} catch (org.omg.CORBA.SystemException ex) {
		    // A RemarshalException lands in the empty catch above and falls through to the loop,
		    // which builds a fresh request. A CORBA system exception is converted here to the
		    // RemoteException that Util.mapSystemException returns, which again satisfies the
		    // IOException throws clause.
		    throw Util.mapSystemException(ex);
		} finally {
		    // Runs on every exit from the remote branch, including the remarshal retry, so a reply
		    // stream is released before the next request is built or before an exception leaves
		    // the method.
		    _releaseReply (in);
		}
	    } else {
		// The expected type is ObjectOutput because close is declared there. A null result means
		// the servant cannot be called locally at this moment. The continue then re-runs isLocal,
		// which may send the call down the remote path instead.
		org.omg.CORBA.portable.ServantObject so = _servant_preinvoke ("close", objectOutputClass != null ? objectOutputClass : (objectOutputClass = class$ ("java.io.ObjectOutput")));
		if (so == null)
		    continue;

		// Filled only inside the catch, where it is reassigned at once to a copy.
		java.lang.Throwable ex = null;
		try {
		    ((java.io.ObjectOutput)so.servant).close();
		    break;
		} catch (java.lang.Throwable ex2) {
		    ex = ex2;
                    // The throwable is copied through the ORB before it is thrown, so the caller
                    // gets a copy, as a remote call would deliver, and never the servant's own
                    // object. A copied IOException is rethrown as it is. Anything else, including
                    // RuntimeException and Error, goes through Util.wrapException.
                    ex = (java.lang.Throwable)Util.copyObject(ex, _orb());
                    if (ex instanceof java.io.IOException)
                        throw (java.io.IOException)ex;
                    else
                        throw Util.wrapException(ex);
		} finally {
		    // Pairs with the successful _servant_preinvoke on every exit, normal or thrown. It is
		    // skipped when preinvoke returned null, because the continue runs before this try is
		    // entered.
		    _servant_postinvoke (so);
		}
	    }
	}
    }

    /**
     * Follows the same sequence as close for the flush operation, which has no arguments. A
     * failure of the remote flush reaches the caller as the IOException decoded from the reply.
     */
    public void flush () throws java.io.IOException
    {
	while (true) {
	    if (!Util.isLocal (this)) {
		org.omg.CORBA_2_3.portable.InputStream in = null;
		try {
		    try { 
			org.omg.CORBA.portable.OutputStream out = _request ("flush", true);
			_invoke (out);
			break;
		    } catch (org.omg.CORBA.portable.ApplicationException ex) {
			in = (org.omg.CORBA_2_3.portable.InputStream) ex.getInputStream ();
			java.lang.String id = in.read_string ();
			if (id.equals ("IDL:java/io/IOEx:1.0"))
			    throw (java.io.IOException)in.read_value (ioExceptionClass != null ? ioExceptionClass : (ioExceptionClass = class$ ("java.io.IOException")));
			else
			    throw new java.rmi.UnexpectedException (id);
		    } catch (org.omg.CORBA.portable.RemarshalException ex) {
		    }
		} catch (org.omg.CORBA.SystemException ex) {
		    throw Util.mapSystemException(ex);
		} finally {
		    _releaseReply (in);
		}
	    } else {
		// As in close, ObjectOutput is the expected servant type, and a null servant loops back to
		// the isLocal test without calling postinvoke.
		org.omg.CORBA.portable.ServantObject so = _servant_preinvoke ("flush", objectOutputClass != null ? objectOutputClass : (objectOutputClass = class$ ("java.io.ObjectOutput")));
		if (so == null)
		    continue;

		java.lang.Throwable ex = null;
		try {
		    ((java.io.ObjectOutput)so.servant).flush();
		    break;
		} catch (java.lang.Throwable ex2) {
		    ex = ex2;
                    ex = (java.lang.Throwable)Util.copyObject(ex, _orb());
                    if (ex instanceof java.io.IOException)
                        throw (java.io.IOException)ex;
                    else
                        throw Util.wrapException(ex);
		} finally {
		    _servant_postinvoke (so);
		}
	    }
	}
    }

    /**
     * The operation name adds the parameter type after a double underscore, which tells this
     * overload apart from the two byte-array write overloads that share the Java name.
     */
    public void write (int arg0) throws java.io.IOException
    {
	while (true) {
	    if (!Util.isLocal (this)) {
		org.omg.CORBA_2_3.portable.InputStream in = null;
		try {
		    try { 
			org.omg.CORBA.portable.OutputStream out = _request ("write__long", true);
			// The int is sent as a CORBA long, which holds all 32 bits. A value such as 300
			// therefore arrives as 300, and any narrowing to a byte is left to the servant's
			// write.
			out.write_long (arg0);
			_invoke (out);
			break;
		    } catch (org.omg.CORBA.portable.ApplicationException ex) {
			in = (org.omg.CORBA_2_3.portable.InputStream) ex.getInputStream ();
			java.lang.String id = in.read_string ();
			if (id.equals ("IDL:java/io/IOEx:1.0"))
			    throw (java.io.IOException)in.read_value (ioExceptionClass != null ? ioExceptionClass : (ioExceptionClass = class$ ("java.io.IOException")));
			else
			    throw new java.rmi.UnexpectedException (id);
		    } catch (org.omg.CORBA.portable.RemarshalException ex) {
		    }
		} catch (org.omg.CORBA.SystemException ex) {
		    throw Util.mapSystemException(ex);
		} finally {
		    _releaseReply (in);
		}
	    } else {
		// The local lookup uses the same mangled name as the remote request, so both paths
		// identify the same overload.
		org.omg.CORBA.portable.ServantObject so = _servant_preinvoke ("write__long", objectOutputClass != null ? objectOutputClass : (objectOutputClass = class$ ("java.io.ObjectOutput")));
		if (so == null)
		    continue;

		java.lang.Throwable ex = null;
		try {
		    ((java.io.ObjectOutput)so.servant).write(arg0);
		    break;
		} catch (java.lang.Throwable ex2) {
		    ex = ex2;
                    ex = (java.lang.Throwable)Util.copyObject(ex, _orb());
                    if (ex instanceof java.io.IOException)
                        throw (java.io.IOException)ex;
                    else
                        throw Util.wrapException(ex);
		} finally {
		    _servant_postinvoke (so);
		}
	    }
	}
    }

    /**
     * The operation name marks a boxed one-dimensional octet sequence, the form a Java byte array
     * takes on the wire.
     */
    public void write (byte[] arg0) throws java.io.IOException
    {
	while (true) {
	    if (!Util.isLocal (this)) {
		org.omg.CORBA_2_3.portable.InputStream in = null;
		try {
		    try { 
			// The cast to the CORBA 2.3 stream is needed because write_value with a Class argument
			// exists only on that subclass.
			org.omg.CORBA_2_3.portable.OutputStream out = (org.omg.CORBA_2_3.portable.OutputStream) _request ("write__org_omg_boxedRMI_seq1_octet", true);
			// The array is sent as a value, with the byte-array class as its expected type. The
			// byteArrayClass field is filled by loading the JVM class name "[B", which is byte[].
			out.write_value (cast_array (arg0), byteArrayClass != null ? byteArrayClass : (byteArrayClass = class$ ("[B")));
			_invoke (out);
			break;
		    } catch (org.omg.CORBA.portable.ApplicationException ex) {
			in = (org.omg.CORBA_2_3.portable.InputStream) ex.getInputStream ();
			java.lang.String id = in.read_string ();
			if (id.equals ("IDL:java/io/IOEx:1.0"))
			    throw (java.io.IOException)in.read_value (ioExceptionClass != null ? ioExceptionClass : (ioExceptionClass = class$ ("java.io.IOException")));
			else
			    throw new java.rmi.UnexpectedException (id);
		    } catch (org.omg.CORBA.portable.RemarshalException ex) {
		    }
		} catch (org.omg.CORBA.SystemException ex) {
		    throw Util.mapSystemException(ex);
		} finally {
		    _releaseReply (in);
		}
	    } else {
		org.omg.CORBA.portable.ServantObject so = _servant_preinvoke ("write__org_omg_boxedRMI_seq1_octet", objectOutputClass != null ? objectOutputClass : (objectOutputClass = class$ ("java.io.ObjectOutput")));
		if (so == null)
		    continue;

		java.lang.Throwable ex = null;
		try {
		    // The local servant receives a copy made through the ORB. Changes it makes to the
		    // array cannot reach the caller's array, which matches the by-value behaviour of the
		    // remote path.
		    byte[] arg0cp = (byte[])Util.copyObject(arg0, _orb()); 
		    ((java.io.ObjectOutput)so.servant).write(arg0cp);
		    break;
		} catch (java.lang.Throwable ex2) {
		    ex = ex2;
                    ex = (java.lang.Throwable)Util.copyObject(ex, _orb());
                    if (ex instanceof java.io.IOException)
                        throw (java.io.IOException)ex;
                    else
                        throw Util.wrapException(ex);
		} finally {
		    _servant_postinvoke (so);
		}
	    }
	}
    }

    /**
     * This overload's name adds two longs to the octet sequence, for the offset and length
     * parameters.
     */
    public void write (byte[] arg0, int arg1, int arg2) throws java.io.IOException
    {
	while (true) {
	    if (!Util.isLocal (this)) {
		org.omg.CORBA_2_3.portable.InputStream in = null;
		try {
		    try { 
			org.omg.CORBA_2_3.portable.OutputStream out = (org.omg.CORBA_2_3.portable.OutputStream) _request ("write__org_omg_boxedRMI_seq1_octet__long__long", true);
			out.write_value (cast_array (arg0), byteArrayClass != null ? byteArrayClass : (byteArrayClass = class$ ("[B")));
			// Parameters go out in declaration order: array, then offset, then length. The two
			// ints are not checked against the array here. For example, (buf, 2, 3) is sent
			// unchanged, and range checking is left to the servant.
			out.write_long (arg1);
			out.write_long (arg2);
			_invoke (out);
			break;
		    } catch (org.omg.CORBA.portable.ApplicationException ex) {
			in = (org.omg.CORBA_2_3.portable.InputStream) ex.getInputStream ();
			java.lang.String id = in.read_string ();
			if (id.equals ("IDL:java/io/IOEx:1.0"))
			    throw (java.io.IOException)in.read_value (ioExceptionClass != null ? ioExceptionClass : (ioExceptionClass = class$ ("java.io.IOException")));
			else
			    throw new java.rmi.UnexpectedException (id);
		    } catch (org.omg.CORBA.portable.RemarshalException ex) {
		    }
		} catch (org.omg.CORBA.SystemException ex) {
		    throw Util.mapSystemException(ex);
		} finally {
		    _releaseReply (in);
		}
	    } else {
		org.omg.CORBA.portable.ServantObject so = _servant_preinvoke ("write__org_omg_boxedRMI_seq1_octet__long__long", objectOutputClass != null ? objectOutputClass : (objectOutputClass = class$ ("java.io.ObjectOutput")));
		if (so == null)
		    continue;

		java.lang.Throwable ex = null;
		try {
		    // Only the array is copied. The offset and length are primitives and are passed by
		    // value as they are.
		    byte[] arg0cp = (byte[])Util.copyObject(arg0, _orb()); 
		    ((java.io.ObjectOutput)so.servant).write(arg0cp, arg1, arg2);
		    break;
		} catch (java.lang.Throwable ex2) {
		    ex = ex2;
                    ex = (java.lang.Throwable)Util.copyObject(ex, _orb());
                    if (ex instanceof java.io.IOException)
                        throw (java.io.IOException)ex;
                    else
                        throw Util.wrapException(ex);
		} finally {
		    _servant_postinvoke (so);
		}
	    }
	}
    }

    /**
     * The remote request for writeBoolean uses the plain operation name, because DataOutput
     * declares no other writeBoolean.
     */
    public void writeBoolean (boolean arg0) throws java.io.IOException
    {
	while (true) {
	    if (!Util.isLocal (this)) {
		org.omg.CORBA_2_3.portable.InputStream in = null;
		try {
		    try { 
			org.omg.CORBA.portable.OutputStream out = _request ("writeBoolean", true);
			// A Java boolean maps directly to a CORBA boolean, so nothing is converted.
			out.write_boolean (arg0);
			_invoke (out);
			break;
		    } catch (org.omg.CORBA.portable.ApplicationException ex) {
			in = (org.omg.CORBA_2_3.portable.InputStream) ex.getInputStream ();
			java.lang.String id = in.read_string ();
			if (id.equals ("IDL:java/io/IOEx:1.0"))
			    throw (java.io.IOException)in.read_value (ioExceptionClass != null ? ioExceptionClass : (ioExceptionClass = class$ ("java.io.IOException")));
			else
			    throw new java.rmi.UnexpectedException (id);
		    } catch (org.omg.CORBA.portable.RemarshalException ex) {
		    }
		} catch (org.omg.CORBA.SystemException ex) {
		    throw Util.mapSystemException(ex);
		} finally {
		    _releaseReply (in);
		}
	    } else {
		// This method and the other DataOutput methods ask for a DataOutput servant and cast to
		// it, because the method is declared on DataOutput, which ObjectOutput extends. Close,
		// flush, the write overloads and writeObject use ObjectOutput instead.
		org.omg.CORBA.portable.ServantObject so = _servant_preinvoke ("writeBoolean", dataOutputClass != null ? dataOutputClass : (dataOutputClass = class$ ("java.io.DataOutput")));
		if (so == null)
		    continue;

		java.lang.Throwable ex = null;
		try {
		    ((java.io.DataOutput)so.servant).writeBoolean(arg0);
		    break;
		} catch (java.lang.Throwable ex2) {
		    ex = ex2;
                    ex = (java.lang.Throwable)Util.copyObject(ex, _orb());
                    if (ex instanceof java.io.IOException)
                        throw (java.io.IOException)ex;
                    else
                        throw Util.wrapException(ex);
		} finally {
		    _servant_postinvoke (so);
		}
	    }
	}
    }

    public void writeByte (int arg0) throws java.io.IOException
    {
	while (true) {
	    if (!Util.isLocal (this)) {
		org.omg.CORBA_2_3.portable.InputStream in = null;
		try {
		    try { 
			org.omg.CORBA.portable.OutputStream out = _request ("writeByte", true);
			// The full int goes out as a CORBA long. A value such as 0x1FF is not cut down here,
			// and reducing it to one byte is left to the servant.
			out.write_long (arg0);
			_invoke (out);
			break;
		    } catch (org.omg.CORBA.portable.ApplicationException ex) {
			in = (org.omg.CORBA_2_3.portable.InputStream) ex.getInputStream ();
			java.lang.String id = in.read_string ();
			if (id.equals ("IDL:java/io/IOEx:1.0"))
			    throw (java.io.IOException)in.read_value (ioExceptionClass != null ? ioExceptionClass : (ioExceptionClass = class$ ("java.io.IOException")));
			else
			    throw new java.rmi.UnexpectedException (id);
		    } catch (org.omg.CORBA.portable.RemarshalException ex) {
		    }
		} catch (org.omg.CORBA.SystemException ex) {
		    throw Util.mapSystemException(ex);
		} finally {
		    _releaseReply (in);
		}
	    } else {
		org.omg.CORBA.portable.ServantObject so = _servant_preinvoke ("writeByte", dataOutputClass != null ? dataOutputClass : (dataOutputClass = class$ ("java.io.DataOutput")));
		if (so == null)
		    continue;

		java.lang.Throwable ex = null;
		try {
		    ((java.io.DataOutput)so.servant).writeByte(arg0);
		    break;
		} catch (java.lang.Throwable ex2) {
		    ex = ex2;
                    ex = (java.lang.Throwable)Util.copyObject(ex, _orb());
                    if (ex instanceof java.io.IOException)
                        throw (java.io.IOException)ex;
                    else
                        throw Util.wrapException(ex);
		} finally {
		    _servant_postinvoke (so);
		}
	    }
	}
    }

    /**
     * Sends a String argument, so the CORBA 2.3 stream is needed for write_value.
     */
    public void writeBytes (String arg0) throws java.io.IOException
    {
	while (true) {
	    if (!Util.isLocal (this)) {
		org.omg.CORBA_2_3.portable.InputStream in = null;
		try {
		    try { 
			org.omg.CORBA_2_3.portable.OutputStream out = (org.omg.CORBA_2_3.portable.OutputStream) _request ("writeBytes", true);
			// The String travels as a value whose expected class is java.lang.String, loaded once
			// into stringClass and shared with writeChars and writeUTF.
			out.write_value (arg0, stringClass != null ? stringClass : (stringClass = class$ ("java.lang.String")));
			_invoke (out);
			break;
		    } catch (org.omg.CORBA.portable.ApplicationException ex) {
			in = (org.omg.CORBA_2_3.portable.InputStream) ex.getInputStream ();
			java.lang.String id = in.read_string ();
			if (id.equals ("IDL:java/io/IOEx:1.0"))
			    throw (java.io.IOException)in.read_value (ioExceptionClass != null ? ioExceptionClass : (ioExceptionClass = class$ ("java.io.IOException")));
			else
			    throw new java.rmi.UnexpectedException (id);
		    } catch (org.omg.CORBA.portable.RemarshalException ex) {
		    }
		} catch (org.omg.CORBA.SystemException ex) {
		    throw Util.mapSystemException(ex);
		} finally {
		    _releaseReply (in);
		}
	    } else {
		org.omg.CORBA.portable.ServantObject so = _servant_preinvoke ("writeBytes", dataOutputClass != null ? dataOutputClass : (dataOutputClass = class$ ("java.io.DataOutput")));
		if (so == null)
		    continue;

		java.lang.Throwable ex = null;
		// Unlike the byte-array methods and writeObject, the local path passes the String without
		// Util.copyObject. A String cannot be changed, so sharing it with the servant is
		// indistinguishable from passing a copy.
		try {
		    ((java.io.DataOutput)so.servant).writeBytes(arg0);
		    break;
		} catch (java.lang.Throwable ex2) {
		    ex = ex2;
                    ex = (java.lang.Throwable)Util.copyObject(ex, _orb());
                    if (ex instanceof java.io.IOException)
                        throw (java.io.IOException)ex;
                    else
                        throw Util.wrapException(ex);
		} finally {
		    _servant_postinvoke (so);
		}
	    }
	}
    }

    public void writeChar (int arg0) throws java.io.IOException
    {
	while (true) {
	    if (!Util.isLocal (this)) {
		org.omg.CORBA_2_3.portable.InputStream in = null;
		try {
		    try { 
			org.omg.CORBA.portable.OutputStream out = _request ("writeChar", true);
			// The char value travels as a full 32-bit CORBA long. An argument such as 0x10041
			// arrives unchanged, and any reduction to 16 bits is left to the servant.
			out.write_long (arg0);
			_invoke (out);
			break;
		    } catch (org.omg.CORBA.portable.ApplicationException ex) {
			in = (org.omg.CORBA_2_3.portable.InputStream) ex.getInputStream ();
			java.lang.String id = in.read_string ();
			if (id.equals ("IDL:java/io/IOEx:1.0"))
			    throw (java.io.IOException)in.read_value (ioExceptionClass != null ? ioExceptionClass : (ioExceptionClass = class$ ("java.io.IOException")));
			else
			    throw new java.rmi.UnexpectedException (id);
		    } catch (org.omg.CORBA.portable.RemarshalException ex) {
		    }
		} catch (org.omg.CORBA.SystemException ex) {
		    throw Util.mapSystemException(ex);
		} finally {
		    _releaseReply (in);
		}
	    } else {
		org.omg.CORBA.portable.ServantObject so = _servant_preinvoke ("writeChar", dataOutputClass != null ? dataOutputClass : (dataOutputClass = class$ ("java.io.DataOutput")));
		if (so == null)
		    continue;

		java.lang.Throwable ex = null;
		try {
		    ((java.io.DataOutput)so.servant).writeChar(arg0);
		    break;
		} catch (java.lang.Throwable ex2) {
		    ex = ex2;
                    ex = (java.lang.Throwable)Util.copyObject(ex, _orb());
                    if (ex instanceof java.io.IOException)
                        throw (java.io.IOException)ex;
                    else
                        throw Util.wrapException(ex);
		} finally {
		    _servant_postinvoke (so);
		}
	    }
	}
    }

    public void writeChars (String arg0) throws java.io.IOException
    {
	while (true) {
	    if (!Util.isLocal (this)) {
		org.omg.CORBA_2_3.portable.InputStream in = null;
		try {
		    try { 
			org.omg.CORBA_2_3.portable.OutputStream out = (org.omg.CORBA_2_3.portable.OutputStream) _request ("writeChars", true);
			// Same string marshalling as writeBytes. Only the operation name tells the server
			// which DataOutput method to run.
			out.write_value (arg0, stringClass != null ? stringClass : (stringClass = class$ ("java.lang.String")));
			_invoke (out);
			break;
		    } catch (org.omg.CORBA.portable.ApplicationException ex) {
			in = (org.omg.CORBA_2_3.portable.InputStream) ex.getInputStream ();
			java.lang.String id = in.read_string ();
			if (id.equals ("IDL:java/io/IOEx:1.0"))
			    throw (java.io.IOException)in.read_value (ioExceptionClass != null ? ioExceptionClass : (ioExceptionClass = class$ ("java.io.IOException")));
			else
			    throw new java.rmi.UnexpectedException (id);
		    } catch (org.omg.CORBA.portable.RemarshalException ex) {
		    }
		} catch (org.omg.CORBA.SystemException ex) {
		    throw Util.mapSystemException(ex);
		} finally {
		    _releaseReply (in);
		}
	    } else {
		org.omg.CORBA.portable.ServantObject so = _servant_preinvoke ("writeChars", dataOutputClass != null ? dataOutputClass : (dataOutputClass = class$ ("java.io.DataOutput")));
		if (so == null)
		    continue;

		java.lang.Throwable ex = null;
		try {
		    ((java.io.DataOutput)so.servant).writeChars(arg0);
		    break;
		} catch (java.lang.Throwable ex2) {
		    ex = ex2;
                    ex = (java.lang.Throwable)Util.copyObject(ex, _orb());
                    if (ex instanceof java.io.IOException)
                        throw (java.io.IOException)ex;
                    else
                        throw Util.wrapException(ex);
		} finally {
		    _servant_postinvoke (so);
		}
	    }
	}
    }

    public void writeDouble (double arg0) throws java.io.IOException
    {
	while (true) {
	    if (!Util.isLocal (this)) {
		org.omg.CORBA_2_3.portable.InputStream in = null;
		try {
		    try { 
			org.omg.CORBA.portable.OutputStream out = _request ("writeDouble", true);
			// A Java double and a CORBA double are both 64-bit IEEE values, so the bits pass
			// unchanged, including NaN and infinities.
			out.write_double (arg0);
			_invoke (out);
			break;
		    } catch (org.omg.CORBA.portable.ApplicationException ex) {
			in = (org.omg.CORBA_2_3.portable.InputStream) ex.getInputStream ();
			java.lang.String id = in.read_string ();
			if (id.equals ("IDL:java/io/IOEx:1.0"))
			    throw (java.io.IOException)in.read_value (ioExceptionClass != null ? ioExceptionClass : (ioExceptionClass = class$ ("java.io.IOException")));
			else
			    throw new java.rmi.UnexpectedException (id);
		    } catch (org.omg.CORBA.portable.RemarshalException ex) {
		    }
		} catch (org.omg.CORBA.SystemException ex) {
		    throw Util.mapSystemException(ex);
		} finally {
		    _releaseReply (in);
		}
	    } else {
		org.omg.CORBA.portable.ServantObject so = _servant_preinvoke ("writeDouble", dataOutputClass != null ? dataOutputClass : (dataOutputClass = class$ ("java.io.DataOutput")));
		if (so == null)
		    continue;

		java.lang.Throwable ex = null;
		try {
		    ((java.io.DataOutput)so.servant).writeDouble(arg0);
		    break;
		} catch (java.lang.Throwable ex2) {
		    ex = ex2;
                    ex = (java.lang.Throwable)Util.copyObject(ex, _orb());
                    if (ex instanceof java.io.IOException)
                        throw (java.io.IOException)ex;
                    else
                        throw Util.wrapException(ex);
		} finally {
		    _servant_postinvoke (so);
		}
	    }
	}
    }

    public void writeFloat (float arg0) throws java.io.IOException
    {
	while (true) {
	    if (!Util.isLocal (this)) {
		org.omg.CORBA_2_3.portable.InputStream in = null;
		try {
		    try { 
			org.omg.CORBA.portable.OutputStream out = _request ("writeFloat", true);
			// A Java float maps to a 32-bit CORBA float without conversion.
			out.write_float (arg0);
			_invoke (out);
			break;
		    } catch (org.omg.CORBA.portable.ApplicationException ex) {
			in = (org.omg.CORBA_2_3.portable.InputStream) ex.getInputStream ();
			java.lang.String id = in.read_string ();
			if (id.equals ("IDL:java/io/IOEx:1.0"))
			    throw (java.io.IOException)in.read_value (ioExceptionClass != null ? ioExceptionClass : (ioExceptionClass = class$ ("java.io.IOException")));
			else
			    throw new java.rmi.UnexpectedException (id);
		    } catch (org.omg.CORBA.portable.RemarshalException ex) {
		    }
		} catch (org.omg.CORBA.SystemException ex) {
		    throw Util.mapSystemException(ex);
		} finally {
		    _releaseReply (in);
		}
	    } else {
		org.omg.CORBA.portable.ServantObject so = _servant_preinvoke ("writeFloat", dataOutputClass != null ? dataOutputClass : (dataOutputClass = class$ ("java.io.DataOutput")));
		if (so == null)
		    continue;

		java.lang.Throwable ex = null;
		try {
		    ((java.io.DataOutput)so.servant).writeFloat(arg0);
		    break;
		} catch (java.lang.Throwable ex2) {
		    ex = ex2;
                    ex = (java.lang.Throwable)Util.copyObject(ex, _orb());
                    if (ex instanceof java.io.IOException)
                        throw (java.io.IOException)ex;
                    else
                        throw Util.wrapException(ex);
		} finally {
		    _servant_postinvoke (so);
		}
	    }
	}
    }

    public void writeInt (int arg0) throws java.io.IOException
    {
	while (true) {
	    if (!Util.isLocal (this)) {
		org.omg.CORBA_2_3.portable.InputStream in = null;
		try {
		    try { 
			org.omg.CORBA.portable.OutputStream out = _request ("writeInt", true);
			// A Java int has the same 32-bit range as a CORBA long, so every value from
			// Integer.MIN_VALUE to Integer.MAX_VALUE is carried exactly.
			out.write_long (arg0);
			_invoke (out);
			break;
		    } catch (org.omg.CORBA.portable.ApplicationException ex) {
			in = (org.omg.CORBA_2_3.portable.InputStream) ex.getInputStream ();
			java.lang.String id = in.read_string ();
			if (id.equals ("IDL:java/io/IOEx:1.0"))
			    throw (java.io.IOException)in.read_value (ioExceptionClass != null ? ioExceptionClass : (ioExceptionClass = class$ ("java.io.IOException")));
			else
			    throw new java.rmi.UnexpectedException (id);
		    } catch (org.omg.CORBA.portable.RemarshalException ex) {
		    }
		} catch (org.omg.CORBA.SystemException ex) {
		    throw Util.mapSystemException(ex);
		} finally {
		    _releaseReply (in);
		}
	    } else {
		org.omg.CORBA.portable.ServantObject so = _servant_preinvoke ("writeInt", dataOutputClass != null ? dataOutputClass : (dataOutputClass = class$ ("java.io.DataOutput")));
		if (so == null)
		    continue;

		java.lang.Throwable ex = null;
		try {
		    ((java.io.DataOutput)so.servant).writeInt(arg0);
		    break;
		} catch (java.lang.Throwable ex2) {
		    ex = ex2;
                    ex = (java.lang.Throwable)Util.copyObject(ex, _orb());
                    if (ex instanceof java.io.IOException)
                        throw (java.io.IOException)ex;
                    else
                        throw Util.wrapException(ex);
		} finally {
		    _servant_postinvoke (so);
		}
	    }
	}
    }

    public void writeLong (long arg0) throws java.io.IOException
    {
	while (true) {
	    if (!Util.isLocal (this)) {
		org.omg.CORBA_2_3.portable.InputStream in = null;
		try {
		    try { 
			org.omg.CORBA.portable.OutputStream out = _request ("writeLong", true);
			// A Java long needs the 64-bit CORBA long long, because a CORBA long holds only 32
			// bits.
			out.write_longlong (arg0);
			_invoke (out);
			break;
		    } catch (org.omg.CORBA.portable.ApplicationException ex) {
			in = (org.omg.CORBA_2_3.portable.InputStream) ex.getInputStream ();
			java.lang.String id = in.read_string ();
			if (id.equals ("IDL:java/io/IOEx:1.0"))
			    throw (java.io.IOException)in.read_value (ioExceptionClass != null ? ioExceptionClass : (ioExceptionClass = class$ ("java.io.IOException")));
			else
			    throw new java.rmi.UnexpectedException (id);
		    } catch (org.omg.CORBA.portable.RemarshalException ex) {
		    }
		} catch (org.omg.CORBA.SystemException ex) {
		    throw Util.mapSystemException(ex);
		} finally {
		    _releaseReply (in);
		}
	    } else {
		org.omg.CORBA.portable.ServantObject so = _servant_preinvoke ("writeLong", dataOutputClass != null ? dataOutputClass : (dataOutputClass = class$ ("java.io.DataOutput")));
		if (so == null)
		    continue;

		java.lang.Throwable ex = null;
		try {
		    ((java.io.DataOutput)so.servant).writeLong(arg0);
		    break;
		} catch (java.lang.Throwable ex2) {
		    ex = ex2;
                    ex = (java.lang.Throwable)Util.copyObject(ex, _orb());
                    if (ex instanceof java.io.IOException)
                        throw (java.io.IOException)ex;
                    else
                        throw Util.wrapException(ex);
		} finally {
		    _servant_postinvoke (so);
		}
	    }
	}
    }

    public void writeObject (Object arg0) throws java.io.IOException
    {
	while (true) {
	    if (!Util.isLocal (this)) {
		org.omg.CORBA_2_3.portable.InputStream in = null;
		try {
		    try { 
			org.omg.CORBA.portable.OutputStream out = _request ("writeObject", true);
			// Util.writeAny encodes the argument as a CORBA any whose type follows the object's
			// runtime class, because the declared type Object says nothing about the wire form.
			Util.writeAny (out, arg0);
			_invoke (out);
			break;
		    } catch (org.omg.CORBA.portable.ApplicationException ex) {
			in = (org.omg.CORBA_2_3.portable.InputStream) ex.getInputStream ();
			java.lang.String id = in.read_string ();
			if (id.equals ("IDL:java/io/IOEx:1.0"))
			    throw (java.io.IOException)in.read_value (ioExceptionClass != null ? ioExceptionClass : (ioExceptionClass = class$ ("java.io.IOException")));
			else
			    throw new java.rmi.UnexpectedException (id);
		    } catch (org.omg.CORBA.portable.RemarshalException ex) {
		    }
		} catch (org.omg.CORBA.SystemException ex) {
		    throw Util.mapSystemException(ex);
		} finally {
		    _releaseReply (in);
		}
	    } else {
		// writeObject is declared on ObjectOutput, so this lookup uses that type rather than
		// DataOutput.
		org.omg.CORBA.portable.ServantObject so = _servant_preinvoke ("writeObject", objectOutputClass != null ? objectOutputClass : (objectOutputClass = class$ ("java.io.ObjectOutput")));
		if (so == null)
		    continue;

		java.lang.Throwable ex = null;
		try {
		    // The argument is copied through the ORB before the servant sees it. A mutable object
		    // passed in is therefore not shared between caller and servant, as on the remote path.
		    Object arg0cp = (Object)Util.copyObject(arg0, _orb()); 
		    ((java.io.ObjectOutput)so.servant).writeObject(arg0cp);
		    break;
		} catch (java.lang.Throwable ex2) {
		    ex = ex2;
                    ex = (java.lang.Throwable)Util.copyObject(ex, _orb());
                    if (ex instanceof java.io.IOException)
                        throw (java.io.IOException)ex;
                    else
                        throw Util.wrapException(ex);
		} finally {
		    _servant_postinvoke (so);
		}
	    }
	}
    }

    public void writeShort (int arg0) throws java.io.IOException
    {
	while (true) {
	    if (!Util.isLocal (this)) {
		org.omg.CORBA_2_3.portable.InputStream in = null;
		try {
		    try { 
			org.omg.CORBA.portable.OutputStream out = _request ("writeShort", true);
			// Like writeByte and writeChar, the whole int is sent as a CORBA long. An argument
			// such as 70000 arrives unchanged, and fitting it into 16 bits is left to the servant.
			out.write_long (arg0);
			_invoke (out);
			break;
		    } catch (org.omg.CORBA.portable.ApplicationException ex) {
			in = (org.omg.CORBA_2_3.portable.InputStream) ex.getInputStream ();
			java.lang.String id = in.read_string ();
			if (id.equals ("IDL:java/io/IOEx:1.0"))
			    throw (java.io.IOException)in.read_value (ioExceptionClass != null ? ioExceptionClass : (ioExceptionClass = class$ ("java.io.IOException")));
			else
			    throw new java.rmi.UnexpectedException (id);
		    } catch (org.omg.CORBA.portable.RemarshalException ex) {
		    }
		} catch (org.omg.CORBA.SystemException ex) {
		    throw Util.mapSystemException(ex);
		} finally {
		    _releaseReply (in);
		}
	    } else {
		org.omg.CORBA.portable.ServantObject so = _servant_preinvoke ("writeShort", dataOutputClass != null ? dataOutputClass : (dataOutputClass = class$ ("java.io.DataOutput")));
		if (so == null)
		    continue;

		java.lang.Throwable ex = null;
		try {
		    ((java.io.DataOutput)so.servant).writeShort(arg0);
		    break;
		} catch (java.lang.Throwable ex2) {
		    ex = ex2;
                    ex = (java.lang.Throwable)Util.copyObject(ex, _orb());
                    if (ex instanceof java.io.IOException)
                        throw (java.io.IOException)ex;
                    else
                        throw Util.wrapException(ex);
		} finally {
		    _servant_postinvoke (so);
		}
	    }
	}
    }

    public void writeUTF (String arg0) throws java.io.IOException
    {
	while (true) {
	    if (!Util.isLocal (this)) {
		org.omg.CORBA_2_3.portable.InputStream in = null;
		try {
		    try { 
			org.omg.CORBA_2_3.portable.OutputStream out = (org.omg.CORBA_2_3.portable.OutputStream) _request ("writeUTF", true);
			// The string goes out as a String value, as in writeBytes and writeChars. Encoding it
			// as modified UTF-8 is left to the servant's writeUTF.
			out.write_value (arg0, stringClass != null ? stringClass : (stringClass = class$ ("java.lang.String")));
			_invoke (out);
			break;
		    } catch (org.omg.CORBA.portable.ApplicationException ex) {
			in = (org.omg.CORBA_2_3.portable.InputStream) ex.getInputStream ();
			java.lang.String id = in.read_string ();
			if (id.equals ("IDL:java/io/IOEx:1.0"))
			    throw (java.io.IOException)in.read_value (ioExceptionClass != null ? ioExceptionClass : (ioExceptionClass = class$ ("java.io.IOException")));
			else
			    throw new java.rmi.UnexpectedException (id);
		    } catch (org.omg.CORBA.portable.RemarshalException ex) {
		    }
		} catch (org.omg.CORBA.SystemException ex) {
		    throw Util.mapSystemException(ex);
		} finally {
		    _releaseReply (in);
		}
	    } else {
		// As with the other string methods, the local call hands the servant the caller's String
		// directly, without copying.
		org.omg.CORBA.portable.ServantObject so = _servant_preinvoke ("writeUTF", dataOutputClass != null ? dataOutputClass : (dataOutputClass = class$ ("java.io.DataOutput")));
		if (so == null)
		    continue;

		java.lang.Throwable ex = null;
		try {
		    ((java.io.DataOutput)so.servant).writeUTF(arg0);
		    break;
		} catch (java.lang.Throwable ex2) {
		    ex = ex2;
                    ex = (java.lang.Throwable)Util.copyObject(ex, _orb());
                    if (ex instanceof java.io.IOException)
                        throw (java.io.IOException)ex;
                    else
                        throw Util.wrapException(ex);
		} finally {
		    _servant_postinvoke (so);
		}
	    }
	}
    }

}
