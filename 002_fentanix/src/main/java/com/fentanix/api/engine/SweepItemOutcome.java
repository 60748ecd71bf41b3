/*
 * Serializable type-safe enumeration of four sweep item outcomes, coded 0 to 3. Each constructor
 * call registers the new constant in the static instances map under its code, getInstanceFromInt
 * looks codes up there through ToInstance, and readResolve uses that lookup so a deserialized copy
 * is replaced by the registered constant.
 */
package com.fentanix.api.engine;

import com.fentanix.apiimpl.constants.ToInstance;
import com.fentanix.apiimpl.constants.ToString;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.ObjectStreamException;
import java.io.ObjectStreamField;
import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class SweepItemOutcome implements Serializable
{
    /**
     * Declared above the constants so it is already non-null when their constructors run, since
     * static initializers execute in text order.
     */
    private static Map instances = new HashMap();
    
    private int value;
    private String string;
    
    public int getValue()
    {
        return value;
    }

    public static SweepItemOutcome getInstanceFromInt(int value)
    {
        return (SweepItemOutcome) ToInstance.toInstance(instances, new Integer(value));
    }

    private SweepItemOutcome(int val)
    {
        value = val;
        instances.put(new Integer(value), this);
    }

    public String toString()
    {
        String s;
        // The text is computed through ToString on the first call and cached in string afterwards.
        if (string == null)
        {
            s = string = ToString.toString(this);
        }
        else
        {
            s = string;
        }
        return s;
    }

    public static final SweepItemOutcome IGNORED = new SweepItemOutcome(0);
    public static final SweepItemOutcome PROCESSED = new SweepItemOutcome(1);
    public static final SweepItemOutcome FAILED = new SweepItemOutcome(2);
    public static final SweepItemOutcome FAILED_NO_RETRY = new SweepItemOutcome(3);

    private static final long serialVersionUID = -4846791583317622767L;

    /**
     * An empty list makes default serialization write no fields; writeObject and readObject carry
     * only the int code.
     */
    private static final ObjectStreamField[] serialPersistentFields = {  };

    private Object readResolve() throws ObjectStreamException
    {
        return getInstanceFromInt(value);
    }

    private void writeObject
        (ObjectOutputStream s)
        throws IOException
    {
        s.writeInt(value);
    }

    private void readObject
        (ObjectInputStream s)
        throws IOException
    {
        value = s.readInt();
    }
}
