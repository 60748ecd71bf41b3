package com.fentanix.api.constants;

import com.fentanix.apiimpl.constants.ToInstance;
import com.fentanix.apiimpl.constants.ToString;

/**
 * A filter for EventActionHandler scheduling. You can use the Weekday object to 
 * create scheduling filters to further limit the times when processing occurs. 
 * For example, you can use a Weekday object to restrict an EventActionHandler 
 * to processing only on Mondays and Thursdays or any other day combination.
 */
public final class Weekday implements java.io.Serializable {
	
	// Member variables
	private int value;

	// per-instance caching of toString() result, filled on demand.
	private String string;
	/**
	 * Maps each int to its Weekday; the constants fill it during class initialization.
	 */
	private static final java.util.Map instances = new java.util.HashMap();

	/**
	* Constructor.
	*/
	private Weekday(int val) {
		value = val;
		// Needed for getInstanceFromInt and readResolve; SUNDAY is 0 through SATURDAY 6, so values
		// follow day order even though the constants are declared out of order.
		instances.put(new Integer(value), this);
	}

	/**
	 * Returns the int value of the <code>Weekday</code> object.
	 *
	 * @return the int enumeration value.
	 */
	public int getValue() {
		return value;
	}

	/**
	 * Returns the <code>String</code> representation of the
	 * <code>Weekday</code> object.
	 */
	public String toString() {
		String str = string;
		if (str == null) {
			str = ToString.toString(this);
			// Stored so the lookup is done once per instance.
			string = str;
		}
		return str;
	}

	/**
	* Creates a <code>Weekday</code> object for the value specified.
	* @param val The <code>int</code> value.
	* @return The <code>Weekday</code> object.
	*/
	public static Weekday getInstanceFromInt(int val) {
		// Lookup only; e.g. 4 gives THURSDAY, and an int outside 0 to 6 gets ToInstance's result
		// for a missing key.
		return (Weekday) ToInstance.toInstance(instances, new Integer(val));
	}

	/**
	* Enumeration value for <code>SUNDAY</code>.
	*/
	public static final int SUNDAY_AS_INT = 0;


	/**
	* <code>SUNDAY</code> specifies to permit processing on Sundays.
	*/
	public static final Weekday SUNDAY= new Weekday(SUNDAY_AS_INT);


	/**
	* Enumeration value for <code>THURSDAY</code>.
	*/
	public static final int THURSDAY_AS_INT = 4;


	/**
	* <code>THURSDAY</code> specifies to permit processing on Thursdays.
	*/
	public static final Weekday THURSDAY= new Weekday(THURSDAY_AS_INT);


	/**
	* Enumeration value for <code>WEDNESDAY</code>.
	*/
	public static final int WEDNESDAY_AS_INT = 3;


	/**
	* <code>WEDNESDAY</code> specifies to permit processing on Wednesdays.
	*/
	public static final Weekday WEDNESDAY= new Weekday(WEDNESDAY_AS_INT);


	/**
	* Enumeration value for <code>MONDAY</code>.
	*/
	public static final int MONDAY_AS_INT = 1;


	/**
	* <code>MONDAY</code> specifies to permit processing on Mondays.
	*/
	public static final Weekday MONDAY= new Weekday(MONDAY_AS_INT);


	/**
	* Enumeration value for <code>FRIDAY</code>.
	*/
	public static final int FRIDAY_AS_INT = 5;


	/**
	* <code>FRIDAY</code> specifies to permit processing on Fridays.
	*/
	public static final Weekday FRIDAY= new Weekday(FRIDAY_AS_INT);


	/**
	* Enumeration value for <code>SATURDAY</code>.
	*/
	public static final int SATURDAY_AS_INT = 6;


	/**
	* <code>SATURDAY</code> specifies to permit processing on Saturdays.
	*/
	public static final Weekday SATURDAY= new Weekday(SATURDAY_AS_INT);


	/**
	* Enumeration value for <code>TUESDAY</code>.
	*/
	public static final int TUESDAY_AS_INT = 2;


	/**
	* <code>TUESDAY</code> specifies to permit processing on Tuesdays.
	*/
	public static final Weekday TUESDAY= new Weekday(TUESDAY_AS_INT);

	// There is no public constructor that is based on the int value that is
	// mapped to a Weekday item.

	private static final java.io.ObjectStreamField [ ] serialPersistentFields = new java.io.ObjectStreamField[0];

	/**
	 * Keep fixed so existing serialized Weekday values still deserialize.
	 */
	private static final long serialVersionUID = -4846791583317622768L;

	/**
	 * Writes just the int day value.
	 */
	private void writeObject(java.io.ObjectOutputStream s) throws java.io.IOException {
			// Writes the value to the stream.
			s.writeInt(value);
	}

	private void readObject(java.io.ObjectInputStream s) throws java.io.IOException
	{
		// Reads the value from the stream.
		value = s.readInt();
	}

	/**
	 * Replaces the deserialized copy with the registered constant so each day has one instance.
	 */
	private Object readResolve() throws java.io.ObjectStreamException {
		// Translate using static method.
		return getInstanceFromInt(value);
	}
}
