package com.fentanix.api.constants;

import com.fentanix.apiimpl.constants.ToInstance;
import com.fentanix.apiimpl.constants.ToString;

/**
 * TraceFlags specify the level of detail of API method tracing.
 */
public final class TraceFlag implements java.io.Serializable {
	
	// Member variables
	private int value;

	// per-instance caching of toString() result, filled on demand.
	private String string;
	/**
	 * Maps each int value to its single instance; the private constructor fills it as each
	 * constant below is created, so the map is only complete once class initialization finishes.
	 */
	private static final java.util.Map instances = new java.util.HashMap();

	/**
	* Constructor.
	*/
	private TraceFlag(int val) {
		value = val;
		// Registering here is what lets getInstanceFromInt and readResolve find the constant; a
		// second constant with the same int would replace the first in the map.
		instances.put(new Integer(value), this);
	}

	/**
	 * Returns the int value of the <code>TraceFlag</code> object.
	 *
	 * @return the int enumeration value.
	 */
	public int getValue() {
		return value;
	}

	/**
	 * Returns the <code>String</code> representation of the
	 * <code>TraceFlag</code> object.
	 */
	public String toString() {
		String str = string;
		if (str == null) {
			// Computed lazily and cached in the instance; a concurrent first call may compute it
			// twice, which only repeats the same work.
			str = ToString.toString(this);
			string = str;
		}
		return str;
	}

	/**
	* Creates a <code>TraceFlag</code> object for the value specified.
	* @param val The <code>int</code> value.
	* @return The <code>TraceFlag</code> object.
	*/
	public static TraceFlag getInstanceFromInt(int val) {
		// Lookup only; no new TraceFlag is ever created here, so an int without a registered
		// constant depends on ToInstance's handling of a missing key.
		return (TraceFlag) ToInstance.toInstance(instances, new Integer(val));
	}

	/**
	* Enumeration value for <code>DETAIL</code>.
	*/
	public static final int DETAIL_AS_INT = 8;


	/**
	* Specifies that all events are traced.
	*/
	public static final TraceFlag DETAIL= new TraceFlag(DETAIL_AS_INT);


	/**
	* Enumeration value for <code>MODERATE</code>.
	*/
	public static final int MODERATE_AS_INT = 4;


	/**
	* Specifies that many of the events are traced, but not all of them.
	*/
	public static final TraceFlag MODERATE= new TraceFlag(MODERATE_AS_INT);


	/**
	* Enumeration value for <code>SUMMARY</code>.
	*/
	public static final int SUMMARY_AS_INT = 2;


	/**
	* Specifies that only a few events are traced.
	*/
	public static final TraceFlag SUMMARY= new TraceFlag(SUMMARY_AS_INT);


	/**
	* Enumeration value for <code>TIMER</code>.
	*/
	public static final int TIMER_AS_INT = 1;


	/**
	* Specifies the time each API method takes to complete.
	*/
	public static final TraceFlag TIMER= new TraceFlag(TIMER_AS_INT);

	// There is no public constructor that is based on the int value that is
	// mapped to a TraceFlag item.

	private static final java.io.ObjectStreamField [ ] serialPersistentFields = new java.io.ObjectStreamField[0];

	/**
	 * Changing this breaks deserialization of TraceFlag streams written with the current value.
	 */
	private static final long serialVersionUID = -4846791583317622768L;

	/**
	 * Only the int is written; the cached string is never serialized because
	 * serialPersistentFields is empty.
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
	 * Swaps the deserialized copy for the registered constant so identity comparisons with
	 * TraceFlag.DETAIL and the others still hold after a round trip.
	 */
	private Object readResolve() throws java.io.ObjectStreamException {
		// Translate using static method.
		return getInstanceFromInt(value);
	}
}
