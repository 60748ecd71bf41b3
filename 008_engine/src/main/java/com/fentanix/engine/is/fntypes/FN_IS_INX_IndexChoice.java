/*
 * Holds one typed index value. deSerialize picks the value's class from the type cardinal.
 * serialize and getLength reach the value through reflection, because it is held as Object.
 */
package com.fentanix.engine.is.fntypes;

import com.fentanix.engine.is.rpc.FN_IS_RPCException;

import java.io.DataInputStream;
import java.io.DataOutputStream;

/**
 * Value of an index: its value type, then the value in the form that type takes (49 number,
 * 50 string, 51 and 55 to 57 date, 65 boolean, 70 long integer, 71 long cardinal, the other
 * types a cardinal). A choice without a value is sent as its type alone.
 */
public class FN_IS_INX_IndexChoice
{
    private FN_IS_Cardinal m_valueType = new FN_IS_Cardinal();
    /**
     * Null means no value. Otherwise it is one of the classes chosen in deSerialize, or an object
     * a caller set.
     */
    private Object m_value;

    public FN_IS_Cardinal getValueType()
    {
        return m_valueType;
    }

    public void setValueType(FN_IS_Cardinal valueType)
    {
        m_valueType = valueType;
    }

    public Object getValue()
    {
        return m_value;
    }

    public void setValue(Object value)
    {
        m_value = value;
    }

    public int getLength(String charSetEncoding)
    {
        // The 2 counts the value type in front of the value.
        int len = 2;
        if (m_value != null)
        {
            try
            {
                // The value's class must have a public getLength(String) that returns an int. If
                // it doesn't, the reflective failure comes out as IllegalStateException. For
                // example, an FN_IS_LongInteger value gives 2 + 4 = 6.
                len += (Integer) m_value.getClass().getMethod("getLength", String.class)
                        .invoke(m_value, charSetEncoding);
            }
            catch (ReflectiveOperationException roe)
            {
                throw new IllegalStateException(roe);
            }
        }
        return len;
    }

    public void serialize(DataOutputStream dos, String charSetEncoding) throws FN_IS_RPCException
    {
        m_valueType.serialize(dos, charSetEncoding);
        // With no value, only the type goes out, and getLength counts just its 2.
        if (m_value != null)
            FN_IS_Vector.invoke(m_value, "serialize", DataOutputStream.class, dos, charSetEncoding);
    }

    public void deSerialize(DataInputStream dis, String charSetEncoding) throws FN_IS_RPCException
    {
        m_valueType.deSerialize(dis, charSetEncoding);
        // Any type not listed reads as a cardinal. For example, type 70 creates an
        // FN_IS_LongInteger and reads four signed bytes.
        switch (m_valueType.getCardinal())
        {
            case 0:
                // Clears any value left from an earlier read, and returns before the reflective
                // read.
                m_value = null;
                return;
            case 49:
                m_value = new FN_IS_FPNumber();
                break;
            case 50:
                m_value = new FN_IS_String();
                break;
            case 51:
            case 55:
            case 56:
            case 57:
                m_value = new FN_IS_Date();
                break;
            case 65:
                m_value = new FN_IS_Boolean();
                break;
            case 70:
                m_value = new FN_IS_LongInteger();
                break;
            case 71:
                m_value = new FN_IS_LongCardinal();
                break;
            default:
                m_value = new FN_IS_Cardinal();
        }
        // The newly created object reads its own bytes, using the same encoding.
        FN_IS_Vector.invoke(m_value, "deSerialize", DataInputStream.class, dis, charSetEncoding);
    }

    public String toString()
    {
        // With no value, this prints the type followed by ":null".
        return m_valueType + ":" + m_value;
    }
}
