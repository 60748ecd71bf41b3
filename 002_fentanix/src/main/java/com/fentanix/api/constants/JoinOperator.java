/*
 * Represents four join operators as shared instances keyed by int codes 0 to 3, with a static
 * registry filled by the private constructor. getInstanceFromInt converts a code back to its
 * instance. toString caches its text after the first call. Custom serialization stores only the
 * code, and readResolve maps it back to the registered instance, which preserves identity.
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

public final class JoinOperator implements Serializable
{
	private int value;
	private String string;

	/**
	 * Filled during class initialization by each constructor call. It is declared above the
	 * constants so it is not null when they run.
	 */
	private static final Map instances = new HashMap();


	private JoinOperator(int value)
	{
		this.value = value;
		instances.put(new Integer(value), this);
	}

	
	public int getValue()
	{
		return value;
	}
 
	
	@Override
	public String toString()
	{
		String s;
		if (string == null) {
			string = s = ToString.toString(this);
		} else {
			s = string;
		}
		return s;
	}


	//Full Outer Join Operator
	public static final JoinOperator FULL_OUTER = new JoinOperator(JoinOperator.FULL_OUTER_AS_INT);

	//Inner Join Operator
	public static final JoinOperator INNER = new JoinOperator(JoinOperator.INNER_AS_INT);

	//Left Outer Join Operator
	public static final JoinOperator LEFT_OUTER = new JoinOperator(JoinOperator.LEFT_OUTER_AS_INT);

	//Right Outer Join Operator
	public static final JoinOperator RIGHT_OUTER = new JoinOperator(JoinOperator.RIGHT_OUTER_AS_INT);


	public static JoinOperator getInstanceFromInt(int value)
	{
		return (JoinOperator)ToInstance.toInstance(instances, new Integer(value));
	}


	/**
	 * The declaration order does not follow the codes: FULL_OUTER is 3 while INNER is 0. Because
	 * the map is keyed by code, the order of declaration has no effect on lookups.
	 */
	public static final int FULL_OUTER_AS_INT	= 3;
	public static final int INNER_AS_INT	= 0;
	public static final int LEFT_OUTER_AS_INT	= 1;
	public static final int RIGHT_OUTER_AS_INT	= 2;


	//====================================================
	// Custom Serialization
	//====================================================

	private static final ObjectStreamField serialPersistentFields[] = new ObjectStreamField[0];
	private static final long serialVersionUID = -4846791583317622768L;

	private void writeObject(ObjectOutputStream s) throws IOException
	{
		s.writeInt(value);
	}

	/**
	 * Must read exactly the one int that writeObject wrote; reading more or reading a different
	 * type would misread the stream.
	 */
	private void readObject(ObjectInputStream s) throws IOException
	{
		value = s.readInt();
	}

	private Object readResolve() throws ObjectStreamException
	{
		return getInstanceFromInt(value);
	}
}
