package com.fentanix.engine.is.fntypes;

import com.fentanix.engine.is.rpc.FN_IS_RPCException;
import com.fentanix.engine.is.rpc.util.FN_IS_RPC_Util;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.lang.reflect.InvocationTargetException;
import java.util.Vector;

/**
 * RPC sequence: a cardinal element count followed by the elements, each written and read by its
 * own serialize and deSerialize.
 */
public class FN_IS_Vector
{
    private Vector m_vector = new Vector();

    /**
     * @throws FN_IS_RPCException for a null element, which cannot be sent
     */
    public void add(Object element) throws FN_IS_RPCException
    {
        add(m_vector.size(), element);
    }

    /**
     * @throws FN_IS_RPCException for a null element or an index past the end
     */
    public void add(int index, Object element) throws FN_IS_RPCException
    {
        // Null is refused here because serialize calls methods on each element. An index equal to
        // the size appends.
        if (element == null || index < 0 || index > m_vector.size())
            throw new FN_IS_RPCException("Cannot add " + element + " at " + index + " to a vector of " + m_vector.size(),
                    "IS_SSI_5113");
        m_vector.add(index, element);
    }

    /**
     * @throws FN_IS_RPCException when there is no element at the index
     */
    public Object elementAt(int index) throws FN_IS_RPCException
    {
        if (index < 0 || index >= m_vector.size())
            throw new FN_IS_RPCException("No element " + index + " in a vector of " + m_vector.size(), "IS_SSI_5113");
        return m_vector.elementAt(index);
    }

    public int size()
    {
        return m_vector.size();
    }

    public Vector getVector()
    {
        return m_vector;
    }

    /**
     * Sum of the elements' lengths.
     */
    public int getLength(String charSetEncoding)
    {
        int len = 0;
        try
        {
            for (Object e : m_vector)
                len += (Integer) e.getClass().getMethod("getLength", String.class).invoke(e, charSetEncoding);
        }
        catch (ReflectiveOperationException roe)
        {
            throw new IllegalStateException(roe);
        }
        return len;
    }

    public void serialize(DataOutputStream dos, String charSetEncoding) throws FN_IS_RPCException
    {
        serialize(dos, false, charSetEncoding);
    }

    /**
     * With elementsOnly the count is left out, for calls that send it on their own.
     */
    public void serialize(DataOutputStream dos, boolean elementsOnly, String charSetEncoding) throws FN_IS_RPCException
    {
        if (!elementsOnly)
            FN_IS_RPC_Util.writeCardinal(dos, m_vector.size());
        for (Object e : m_vector)
            invoke(e, "serialize", DataOutputStream.class, dos, charSetEncoding);
    }

    /**
     * Reads the count and that many elements of the named class.
     */
    public void deSerialize(DataInputStream dis, String className, String charSetEncoding) throws FN_IS_RPCException
    {
        int n = FN_IS_RPC_Util.readCardinal(dis);
        // The count read from the wire sizes the vector before its elements are read.
        m_vector = new Vector(n);
        try
        {
            // The class needs an accessible no-argument constructor and a public
            // deSerialize(DataInputStream, String). Each element reads its own bytes in turn from
            // the shared stream.
            Class c = Class.forName(className);
            for (int i = 0; i < n; i++)
            {
                Object e = c.getDeclaredConstructor().newInstance();
                invoke(e, "deSerialize", DataInputStream.class, dis, charSetEncoding);
                m_vector.add(e);
            }
        }
        catch (ReflectiveOperationException roe)
        {
            throw new FN_IS_RPCException(roe);
        }
    }

    static void invoke(Object e, String method, Class streamClass, Object stream, String charSetEncoding)
            throws FN_IS_RPCException
    {
        try
        {
            e.getClass().getMethod(method, streamClass, String.class).invoke(e, stream, charSetEncoding);
        }
        catch (InvocationTargetException ite)
        {
            // An RPC exception thrown by the element passes through unchanged, so its error code
            // is kept. Other causes are wrapped.
            if (ite.getCause() instanceof FN_IS_RPCException)
                throw (FN_IS_RPCException) ite.getCause();
            throw new FN_IS_RPCException((Exception) ite.getCause());
        }
        catch (ReflectiveOperationException roe)
        {
            throw new FN_IS_RPCException(roe);
        }
    }

    public String toString()
    {
        return m_vector.toString();
    }
}
