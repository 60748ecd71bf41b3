/*
 * Offers two merge modes, INTERSECTION with code 0 and UNION with code 1, as shared instances
 * recorded in a static map when the class loads. getInstanceFromInt turns a code back into its
 * instance, and toString computes its text once and reuses it. Serialization writes just the code,
 * and readResolve replaces the read object with the registered one.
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

public class MergeMode implements Serializable 
{
	/**
	 * Declared above the constants so it is already created when their constructors register them.
	 */
	private static Map	instances = new HashMap();
    private int value;
	private String string;

	
	public int getValue()
    {
        return value;
    }


	public static MergeMode getInstanceFromInt(int value)
	{
		return (MergeMode)ToInstance.toInstance(instances, new Integer(value));
	}

	/**
	 * Runs once per constant during class initialization. Putting a second instance under an
	 * existing code would replace the earlier entry, so each constant needs a distinct code.
	 */
	private MergeMode(int val)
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


	public static final MergeMode INTERSECTION = new MergeMode(MergeMode.INTERSECTION_AS_INT);

	public static final MergeMode UNION = new MergeMode(MergeMode.UNION_AS_INT);


	public static final int INTERSECTION_AS_INT	= 0;
	public static final int UNION_AS_INT	= 1;


	//====================================================
	// Custom Serialization
	//====================================================

	private static final long serialVersionUID = -4846791583317622767L;
	private static final ObjectStreamField serialPersistentFields[] = new ObjectStreamField[0];

    /**
     * Hands back the registered instance for the stored code instead of the newly read copy.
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
