package com.fentanix.api.constants;

/**
 * Specifies a group action.
 */
public class GroupAction
	implements java.io.Serializable
{

	/**
	 * Not final, but must be initialised before the constants that register themselves in it.
	 */
	private static java.util.Map instances = new java.util.HashMap();

	private int value;

	private String string;

	/**
	* Retrieves the internal representation of the GroupAction.
	* @return The internal representation of the GroupAction.
	*/
	public int getValue()
	{
		return value;
	}

	/**
	* Retrieves an instance of the GroupAction for the specified value.
	* @param value An integer value representing the GroupAction.
	* @return An instance of the GroupAction.
	*/
	public static GroupAction getInstanceFromInt(int value)
	{
		return (GroupAction)com.fentanix.apiimpl.constants.ToInstance.toInstance(instances, new Integer(value));
	}

	private GroupAction(int val)
	{
		value = val;
		// Registers by int; values 0 through 9 are used below.
		instances.put(new Integer(value), this);
	}

	/**
	* Returns a String representation of this GroupAction.
	* @return The GroupAction as a String.
	*/
	public String toString()
	{
		if (string == null)
		{
			// Cached on first use; the cached text is not serialized.
			string = com.fentanix.apiimpl.constants.ToString.toString(this);
		}
		
		return string;
	}


	/**
	 * These constants expose no _AS_INT fields; getValue gives the int.
	 */
	public static final GroupAction NONE = new GroupAction(0);

	public static final GroupAction ANY = new GroupAction(1);

	public static final GroupAction ALL = new GroupAction(2);

	public static final GroupAction IN = new GroupAction(3);

	public static final GroupAction PARAGRAPH = new GroupAction(4);

	public static final GroupAction SENTENCE = new GroupAction(5);

	public static final GroupAction NEAR = new GroupAction(6);

	public static final GroupAction PHRASE = new GroupAction(7);

	public static final GroupAction UNIT = new GroupAction(8);

	public static final GroupAction VQL = new GroupAction(9);


	private static final long serialVersionUID = -4846791583317622767L;

	/**
	 * Empty list: default serialization writes nothing, writeObject writes the int.
	 */
	private static final java.io.ObjectStreamField[] serialPersistentFields = new java.io.ObjectStreamField[0];

	private Object readResolve() throws java.io.ObjectStreamException
	{
		// Keeps deserialized instances identical to the constants here.
		return getInstanceFromInt(value);
	}

	private void writeObject(java.io.ObjectOutputStream s)
		throws java.io.IOException
	{
		s.writeInt(value);
	}

	private void readObject(java.io.ObjectInputStream s)
		throws java.io.IOException
	{
		value = s.readInt();
	}


}
