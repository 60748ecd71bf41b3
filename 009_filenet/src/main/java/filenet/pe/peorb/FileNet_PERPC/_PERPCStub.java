/*
 * Turns each call on a PERPC proxy into one CORBA request named after the Java method. invoke
 * writes the arguments in order, sends the request, reads the return value and then refreshes any
 * Holder arguments from the reply. The static write and read walk a Java type recursively to
 * marshal or unmarshal it. Any type other than int, boolean, double, byte, String or an array goes
 * through a class named after that type plus Helper.
 */
package filenet.pe.peorb.FileNet_PERPC;

import java.lang.reflect.Array;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import org.omg.CORBA.MARSHAL;
import org.omg.CORBA.portable.ApplicationException;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.ObjectImpl;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.RemarshalException;
import org.omg.CORBA.portable.Streamable;

/**
 * Client stub of PERPC. It marshals every operation the same way, from the operation's Java
 * signature: int, boolean, double, octet and string parameters as those IDL types, arrays as
 * sequences, IDL types through their Helper, Holders as inout parameters. PERPCHelper.narrow
 * hands it out behind a PERPC proxy.
 */
public class _PERPCStub extends ObjectImpl implements InvocationHandler
{
    public String[] _ids()
    {
        return new String[] {PERPCHelper.id()};
    }

    public Object invoke(Object proxy, Method m, Object[] args) throws Throwable
    {
        // Methods of Object and org.omg.CORBA.Object run locally on this stub instead of being
        // sent to the server.
        if (m.getDeclaringClass() == org.omg.CORBA.Object.class || m.getDeclaringClass() == Object.class)
        {
            try
            {
                return m.invoke(this, args);
            }
            catch (InvocationTargetException e)
            {
                // Rethrows what the reflected method threw, not its reflection wrapper.
                throw e.getCause();
            }
        }
        Class<?>[] types = m.getParameterTypes();
        InputStream in = null;
        try
        {
            // Asks for a reply (true), so _invoke returns the reply stream read below.
            OutputStream out = _request(m.getName(), true);
            for (int i = 0; i < types.length; i++)
            {
                // A Holder writes its own value; any other argument is marshalled by its declared
                // parameter type.
                if (args[i] instanceof Streamable)
                    ((Streamable)args[i])._write(out);
                else
                    write(out, types[i], args[i]);
            }
            in = _invoke(out);
            // The return value comes first in the reply, before the out values of the Holders,
            // which follow in parameter order.
            Object result = m.getReturnType() == void.class ? null : read(in, m.getReturnType());
            for (int i = 0; i < types.length; i++)
            {
                if (args[i] instanceof Streamable)
                    ((Streamable)args[i])._read(in);
            }
            return result;
        }
        catch (ApplicationException e)
        {
            // Compares the reply's exception id with the id of each declared exception's Helper,
            // then reads and throws the match; e.g. an id equal to VWExceptionHelper.id() throws a
            // VWException.
            for (Class<?> x : m.getExceptionTypes())
            {
                Class<?> h = Class.forName(x.getName() + "Helper");
                if (h.getMethod("id").invoke(null).equals(e.getId()))
                    throw (Throwable)h.getMethod("read", InputStream.class).invoke(null, e.getInputStream());
            }
            // An id that no declared exception matches becomes a MARSHAL carrying that id.
            throw new MARSHAL(e.getId());
        }
        catch (RemarshalException e)
        {
            // Retries the whole call with the same arguments.
            return invoke(proxy, m, args);
        }
        finally
        {
            // Releases the reply; in is still null when the call failed before a reply arrived.
            _releaseReply(in);
        }
    }

    public static void write(OutputStream out, Class<?> t, Object v) throws Exception
    {
        if (t == int.class)
            out.write_long((Integer)v);
        else if (t == boolean.class)
            out.write_boolean((Boolean)v);
        else if (t == double.class)
            out.write_double((Double)v);
        else if (t == byte.class)
            out.write_octet((Byte)v);
        else if (t == String.class)
            out.write_string((String)v);
        else if (t.isArray())
        {
            // A sequence is its length as a long, then each element by the component type; e.g. an
            // int[] of 3 writes four longs.
            out.write_long(Array.getLength(v));
            for (int i = 0; i < Array.getLength(v); i++)
                write(out, t.getComponentType(), Array.get(v, i));
        }
        else
            Class.forName(t.getName() + "Helper").getMethod("write", OutputStream.class, t).invoke(null, out, v);
    }

    public static Object read(InputStream in, Class<?> t) throws Exception
    {
        if (t == int.class)
            return in.read_long();
        if (t == boolean.class)
            return in.read_boolean();
        if (t == double.class)
            return in.read_double();
        if (t == byte.class)
            return in.read_octet();
        if (t == String.class)
            return in.read_string();
        // A non-array type outside the cases above is read through the static read of its Helper
        // class.
        if (!t.isArray())
            return Class.forName(t.getName() + "Helper").getMethod("read", InputStream.class).invoke(null, in);
        // The length read from the stream fixes the array size before its elements are read.
        Object a = Array.newInstance(t.getComponentType(), in.read_long());
        for (int i = 0; i < Array.getLength(a); i++)
            Array.set(a, i, read(in, t.getComponentType()));
        return a;
    }
}
