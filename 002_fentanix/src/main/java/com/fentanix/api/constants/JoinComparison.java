/*
 * Defines six comparison constants, each wrapping an int code from 0 to 5 and mapping to an
 * operator string such as "<>" or ">=". Each instance registers itself in a static map as its
 * static field initializes. getInstanceFromInt maps a code back to that instance, and getOperator
 * switches on the same code to produce the text. Serialization stores only the code, and
 * readResolve returns the registered instance in place of the copy.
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

public class JoinComparison implements Serializable 
{
	/**
	 * Appears before the constant instances, so it is initialized before their constructors put
	 * into it.
	 */
	private static Map	instances = new HashMap();
    private int value;
	private String string;

	
	public int getValue()
    {
        return value;
    }


	public static JoinComparison getInstanceFromInt(int value)
	{
		return (JoinComparison)ToInstance.toInstance(instances, new Integer(value));
	}

	private JoinComparison(int val)
	{
		value = val;
		instances.put(new Integer(value), this);
	}

	
	/**
	 * Chooses the text by switching on the code. For GREATER_THAN_EQUAL_TO the value is 5, which
	 * hits the last case and yields ">=". A code outside 0 to 5 would leave operator null, but
	 * every instance built in this class uses one of the six cases.
	 */
	public String getOperator()
	{
		String operator = null;
		switch(value) 
		{
			
			case NOT_EQUAL_AS_INT :
				operator = "<>";
				break;

			case EQUAL_AS_INT :
				operator = "=";
				break;

			case LESS_THAN_AS_INT :
				operator = "<";
				break;

			case GREATER_THAN_AS_INT :
				operator = ">";
				break;

			case LESS_THAN_EQUAL_TO_AS_INT :
				operator = "<=";
				break;

			case GREATER_THAN_EQUAL_TO_AS_INT :
				operator = ">=";
				break;
		}
		return operator;
	}

	
	/**
	 * Builds the text once through ToString and keeps it in string, so later calls return the
	 * stored text without calling ToString again.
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
	 * These constructors can use the _AS_INT fields declared further down because those are
	 * compile-time constants that the compiler inlines, not values read at run time.
	 */
	public static final JoinComparison NOT_EQUAL = new JoinComparison(JoinComparison.NOT_EQUAL_AS_INT);

	public static final JoinComparison EQUAL = new JoinComparison(JoinComparison.EQUAL_AS_INT);

	public static final JoinComparison LESS_THAN = new JoinComparison(JoinComparison.LESS_THAN_AS_INT);

	public static final JoinComparison GREATER_THAN = new JoinComparison(JoinComparison.GREATER_THAN_AS_INT);

	public static final JoinComparison LESS_THAN_EQUAL_TO = new JoinComparison(JoinComparison.LESS_THAN_EQUAL_TO_AS_INT);

	public static final JoinComparison GREATER_THAN_EQUAL_TO = new JoinComparison(JoinComparison.GREATER_THAN_EQUAL_TO_AS_INT);

	
	public static final int NOT_EQUAL_AS_INT	= 0;
	public static final int EQUAL_AS_INT	= 1;
	public static final int LESS_THAN_AS_INT	= 2;
	public static final int GREATER_THAN_AS_INT	= 3;
	public static final int LESS_THAN_EQUAL_TO_AS_INT	= 4;
	public static final int GREATER_THAN_EQUAL_TO_AS_INT = 5;


	//====================================================
	// Custom Serialization
	//====================================================

	private static final long serialVersionUID = -4846791583317622767L;
	/**
	 * An empty list tells default serialization to write no fields, so the stream holds only the
	 * int that writeObject emits.
	 */
	private static final ObjectStreamField serialPersistentFields[] = new ObjectStreamField[0];

    /**
     * Looks up the registered instance for the code that was read, so callers never receive the
     * deserialized duplicate.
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
