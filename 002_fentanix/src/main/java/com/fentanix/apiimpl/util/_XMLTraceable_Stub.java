/*
 * Client-side IIOP proxy that forwards a trace call with a trace reader and a password, either
 * through the ORB or straight to a servant in the same process. The remote path marshals both
 * arguments as values, sends the request and maps CORBA failures to RMI exceptions. The local path
 * copies the arguments and calls the servant itself. Repository ids and lazily resolved Class
 * objects are static and shared by every instance.
 */
package com.fentanix.apiimpl.util;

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

public class _XMLTraceable_Stub extends Stub implements XMLTraceable, Remote
{
    private static final String[] _type_ids = {
        "RMI:com.fentanix.apiimpl.util.XMLTraceable:0000000000000000"
    };

    /**
     * Returns a clone so callers cannot change the shared id array that identifies the remote
     * interface.
     */
    public String[] _ids()
    {
        return (String[])_type_ids.clone();
    }

    /**
     * Resolved on first use by classForName and reused on later calls.
     */
    static Class xmlTraceReaderClass = null;

    static Class stringClass = null;

    static Class exceptionClass = null;

    static Class xmlTraceableClass = null;

    /**
     * Turns the checked ClassNotFoundException into an unchecked error, so lookups can sit inside
     * the conditional expressions below.
     */
    static Class classForName(String className)
    {
        try {
            return Class.forName(className);
        }
        catch (ClassNotFoundException ex) {
            throw new NoClassDefFoundError(ex.getMessage());
        }
    }

    public void trace(XMLTraceReader traceReader, String passWord) throws java.lang.Exception
    {
        // Repeats only after a RemarshalException or when no local servant is available; every
        // other path returns or throws.
        while (true) {
            if (!Util.isLocal(this)) {
                InputStream in = null;
                try {
                    // Passing true asks for a reply, so _invoke waits for the outcome and reports
                    // failures.
                    OutputStream out = (OutputStream)_request("trace", true);

                    out.write_value((Serializable)traceReader,
                        (xmlTraceReaderClass != null) ? xmlTraceReaderClass :
                        (xmlTraceReaderClass = classForName("com.fentanix.apiimpl.util.XMLTraceReader")));

                    out.write_value(passWord,
                        (stringClass != null) ? stringClass :
                        (stringClass = classForName("java.lang.String")));

                    _invoke(out);

                    return;
                }
                catch (ApplicationException ex) {
                    try {
                        in = (InputStream)ex.getInputStream();
                        // The reply starts with the thrown exception's repository id; only this id
                        // is read back as a java.lang.Exception, and any other id becomes an
                        // UnexpectedException.
                        String id = in.read_string();

                        if (id.equals("IDL:java/lang/Ex:1.0")) {
                            throw (java.lang.Exception)in.read_value((exceptionClass != null) ? exceptionClass :
                                (exceptionClass = classForName("java.lang.Exception")));
                        } else
                            throw new UnexpectedException(id);
                    }
                    catch (SystemException ex2) {
                        throw Util.mapSystemException(ex2);
                    }
                }
                catch (RemarshalException ex) {
                }
                catch (SystemException ex) {
                    throw Util.mapSystemException(ex);
                }
                finally {
                    // Runs on return, throw and remarshal; in stays null unless an application
                    // exception reply was opened.
                    _releaseReply(in);
                }
            } else {
                ServantObject so = _servant_preinvoke("trace",
                    (xmlTraceableClass != null) ? xmlTraceableClass :
                    (xmlTraceableClass = classForName("com.fentanix.apiimpl.util.XMLTraceable")));

                if (so != null) {
                    try {
                        // Copying gives the servant by-value arguments, as on the remote path, so
                        // its changes do not reach the caller's objects.
                        Object[] args = Util.copyObjects(new Object[] { traceReader, passWord }, _orb());
                        XMLTraceReader in_traceReader = (XMLTraceReader)args[0];
                        String in_passWord = (String)args[1];

                        ((XMLTraceable)so.servant).trace(in_traceReader, in_passWord);

                        return;
                    }
                    catch (Throwable ex) {
                        // Checked exceptions pass through as declared, and other throwables are
                        // wrapped by Util.wrapException.
                        Throwable ex2 = (Throwable)Util.copyObject(ex, _orb());
                        if (ex2 instanceof java.lang.Exception)
                            throw (java.lang.Exception)ex2;
                        throw Util.wrapException(ex2);
                    }
                    finally {
                        // Releases the servant after every call that preinvoke granted, whether it
                        // returned or threw.
                        _servant_postinvoke(so);
                    }
                }
            }
        }
    }
}
