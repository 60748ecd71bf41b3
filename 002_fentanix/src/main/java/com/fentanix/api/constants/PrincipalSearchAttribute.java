/*
 * Names three principal search attributes, NONE 0, SHORT_NAME 1 and DISPLAY_NAME 2, as shared
 * instances registered in a static map during class initialization. getInstanceFromInt recovers an
 * instance from its code, and toString caches its computed text. Serialization writes just the
 * code, and readResolve returns the registered instance.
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

public class PrincipalSearchAttribute implements Serializable 
{
	/**
	 * Declared first so it exists when the constructors below register into it.
	 */
	private static Map	instances = new HashMap();
    private int value;
	private String string;

	
	public int getValue()
    {
        return value;
    }


	public static PrincipalSearchAttribute getInstanceFromInt(int value)
	{
		return (PrincipalSearchAttribute)ToInstance.toInstance(instances, new Integer(value));
	}

	private PrincipalSearchAttribute(int val)
	{
		value = val;
		instances.put(new Integer(value), this);
	}


	/**
	 * Computes the text once through ToString and keeps it, so repeated calls do not call ToString
	 * again.
	 */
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
	 * The instance fields come before the int constants they pass. This still yields the right
	 * codes because static final ints with constant initializers are inlined by the compiler.
	 */
	public static final PrincipalSearchAttribute NONE = new PrincipalSearchAttribute(PrincipalSearchAttribute.NONE_AS_INT);

	public static final PrincipalSearchAttribute SHORT_NAME = new PrincipalSearchAttribute(PrincipalSearchAttribute.SHORT_NAME_AS_INT);

	public static final PrincipalSearchAttribute DISPLAY_NAME = new PrincipalSearchAttribute(PrincipalSearchAttribute.DISPLAY_NAME_AS_INT);

	public static final int NONE_AS_INT	= 0;
	public static final int SHORT_NAME_AS_INT	= 1;
	public static final int DISPLAY_NAME_AS_INT	= 2;


	//====================================================
	// Custom Serialization
	//====================================================

	private static final long serialVersionUID = -4846791583317622767L;
	private static final ObjectStreamField serialPersistentFields[] = new ObjectStreamField[0];

    /**
     * Maps the code read from the stream back to its shared instance.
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
