/*
 * Provides two join-kind constants, INNER with code 0 and FULL_OUTER with code 1, passed as
 * literal numbers rather than named int constants. Each instance registers itself in a static map
 * when created, and getInstanceFromInt resolves a code through that map. Serialization carries
 * just the int, and readResolve restores the shared instance.
 */
package com.fentanix.api.constants;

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

public class JoinType implements Serializable 
{
	/**
	 * Declared first so it exists before INNER and FULL_OUTER are constructed and put into it.
	 */
	private static Map	instances = new HashMap();
    private int value;
	private String string;

	
	public int getValue()
    {
        return value;
    }


	public static JoinType getInstanceFromInt(int value)
	{
		return (JoinType)ToInstance.toInstance(instances, new Integer(value));
	}

	private JoinType(int val)
	{
		value = val;
		instances.put(new Integer(value), this);
	}


	@Override
	public String toString()
    {
        String s;
        if (string == null)
            string = s = ToString.toString(this);
        else
            s = string;
        return s;
    }


	public static final JoinType INNER = new JoinType(0);

	public static final JoinType FULL_OUTER = new JoinType(1);


	//====================================================
	// Custom Serialization
	//====================================================

	private static final long serialVersionUID = -4846791583317622767L;
	private static final ObjectStreamField serialPersistentFields[] = new ObjectStreamField[0];

    /**
     * Returning the mapped instance keeps one object per code, so == comparisons against INNER or
     * FULL_OUTER still hold after deserialization.
     */
    private Object readResolve() throws ObjectStreamException
    {
        return getInstanceFromInt(value);
    }


	private void writeObject(ObjectOutputStream s) throws IOException
    {
        s.writeInt(value);
    }


	private void readObject(ObjectInputStream s) throws IOException
	{
        value = s.readInt();
	}
}
