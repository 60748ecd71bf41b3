/*
 * Models three sort orders, NONE 0, ASCENDING 1 and DESCENDING 2, as shared instances in a static
 * code-to-instance map that the private constructor fills. getInstanceFromInt turns a code back
 * into an instance. Custom serialization writes only the code and uses readResolve to return the
 * registered instance.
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

public class PrincipalSearchSortType implements Serializable 
{
	/**
	 * Initialized before the three constants because it is declared above them; their constructors
	 * rely on it.
	 */
	private static Map	instances = new HashMap();
    private int value;
	private String string;

	
	public int getValue()
    {
        return value;
    }


	/**
	 * The code is boxed to match the Integer keys. Passing 2 looks up the entry stored for
	 * DESCENDING.
	 */
	public static PrincipalSearchSortType getInstanceFromInt(int value)
	{
		return (PrincipalSearchSortType)ToInstance.toInstance(instances, new Integer(value));
	}

	private PrincipalSearchSortType(int val)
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


	public static final PrincipalSearchSortType NONE = new PrincipalSearchSortType(PrincipalSearchSortType.NONE_AS_INT);

	public static final PrincipalSearchSortType ASCENDING = new PrincipalSearchSortType(PrincipalSearchSortType.ASCENDING_AS_INT);

	public static final PrincipalSearchSortType DESCENDING = new PrincipalSearchSortType(PrincipalSearchSortType.DESCENDING_AS_INT);

	public static final int NONE_AS_INT	= 0;
	public static final int ASCENDING_AS_INT	= 1;
	public static final int DESCENDING_AS_INT	= 2;


	//====================================================
	// Custom Serialization
	//====================================================

	private static final long serialVersionUID = -4846791583317622767L;
	private static final ObjectStreamField serialPersistentFields[] = new ObjectStreamField[0];

    private Object readResolve() throws ObjectStreamException
    {
        return getInstanceFromInt(value);
    }


	/**
	 * With serialPersistentFields empty, this int is all that is written; string is never stored.
	 */
	private void writeObject(ObjectOutputStream s) throws IOException
    {
        s.writeInt(value);
    }


	/**
	 * Reads back the single int in the same order it was written; readResolve then uses it to find
	 * the shared instance.
	 */
	private void readObject(ObjectInputStream s) throws IOException
	{
        value = s.readInt();
	}
}
