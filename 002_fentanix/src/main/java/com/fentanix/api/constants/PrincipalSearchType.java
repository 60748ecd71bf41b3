/*
 * Defines six principal search match kinds with codes 0 to 5, NONE through EXACT, each created
 * once and registered in a static map by the constructor. getInstanceFromInt resolves a code to
 * its instance, and toString lazily caches its text. Serialization stores just the code, and
 * readResolve replaces the read copy with the registered instance, so identity holds across a
 * round trip.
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

public class PrincipalSearchType implements Serializable 
{
	/**
	 * Declared above the constants so it is not null when their constructors run and put into it.
	 */
	private static Map	instances = new HashMap();
    private int value;
	private String string;

	
	public int getValue()
    {
        return value;
    }


	/**
	 * Boxes the code to look it up among the Integer keys. For example, 5 is the key under which
	 * EXACT was stored.
	 */
	public static PrincipalSearchType getInstanceFromInt(int value)
	{
		return (PrincipalSearchType)ToInstance.toInstance(instances, new Integer(value));
	}

	private PrincipalSearchType(int val)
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


	/**
	 * Each constructor registers its instance under its code, so these six fields fill the map
	 * with keys 0 through 5 as the class initializes.
	 */
	public static final PrincipalSearchType NONE = new PrincipalSearchType(PrincipalSearchType.NONE_AS_INT);

	public static final PrincipalSearchType CUSTOM = new PrincipalSearchType(PrincipalSearchType.CUSTOM_AS_INT);

	public static final PrincipalSearchType PREFIX_MATCH = new PrincipalSearchType(PrincipalSearchType.PREFIX_MATCH_AS_INT);

	public static final PrincipalSearchType SUFFIX_MATCH = new PrincipalSearchType(PrincipalSearchType.SUFFIX_MATCH_AS_INT);

	public static final PrincipalSearchType CONTAINS = new PrincipalSearchType(PrincipalSearchType.CONTAINS_AS_INT);

	public static final PrincipalSearchType EXACT = new PrincipalSearchType(PrincipalSearchType.EXACT_AS_INT);

	public static final int NONE_AS_INT	= 0;
	public static final int CUSTOM_AS_INT	= 1;
	public static final int PREFIX_MATCH_AS_INT	= 2;
	public static final int SUFFIX_MATCH_AS_INT	= 3;
	public static final int CONTAINS_AS_INT	= 4;
	public static final int EXACT_AS_INT	= 5;


	//====================================================
	// Custom Serialization
	//====================================================

	private static final long serialVersionUID = -4846791583317622767L;
	private static final ObjectStreamField serialPersistentFields[] = new ObjectStreamField[0];

    /**
     * Returns the shared instance for the code, keeping == comparisons against the constants
     * valid.
     */
    private Object readResolve() throws ObjectStreamException
    {
        return getInstanceFromInt(value);
    }


	private void writeObject(ObjectOutputStream s) throws IOException
    {
        s.writeInt(value);
    }


	/**
	 * Reads the one int that writeObject wrote; the cached string is not restored.
	 */
	private void readObject(ObjectInputStream s) throws IOException
	{
        value = s.readInt();
	}
}
