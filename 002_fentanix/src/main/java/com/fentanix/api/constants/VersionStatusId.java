package com.fentanix.api.constants;

import com.fentanix.api.exception.EngineRuntimeException;
import com.fentanix.api.exception.ExceptionCode;
import com.fentanix.api.util.Id;

/**
 * This is a enum like class for VERSION_STATUS.
 * This class has factory methods to get a version status id instance given a
 * version status instance and vice versa.
 */
public class VersionStatusId extends Id {

	/* prevent users from creating an instance of
	 * this class directly. Use the static instances
	 * only.
	 */
	private VersionStatusId(String val) {
		super(val);
	}

	/**
	 * Maps the deserialized Id back to one of the four static constants by its string form; an
	 * unmatched string resolves to null.
	 */
	private Object readResolve() throws java.io.ObjectStreamException {
		// Translate using static method.
		return getInstanceFromString(this.toString());
	}


	/**
	 * Converts a <CODE>VersionStatus</CODE> object into the
	 * corresponding <CODE>VersionStatusId</CODE> object.
	 *
	 */
	public static VersionStatusId fromVersionStatus(VersionStatus vs) {
		// Switches on the int so any VersionStatus with the same value maps correctly; a null
		// argument throws NullPointerException here.
		switch (vs.getValue()) {
			case VersionStatus.RELEASED_AS_INT:
				return VersionStatusId.RELEASED;
			case VersionStatus.IN_PROCESS_AS_INT:
				return VersionStatusId.IN_PROCESS;
			case VersionStatus.RESERVATION_AS_INT:
				return VersionStatusId.RESERVATION;
			case VersionStatus.SUPERSEDED_AS_INT:
				return VersionStatusId.SUPERSEDED;
			default:
				// An unknown int value gives null rather than an exception.
				return null;
		}
	}


	/**
	 * Converts a <CODE>VersionStatusId</CODE> id into the
	 * corresponding <CODE>VersionStatus</CODE> object.
	 *
	 */
	public static VersionStatus toVersionStatus(VersionStatusId vsi) {
		// Uses identity, which holds for deserialized values because readResolve returns the
		// static constants; an equal but distinct Id, or null, gives null.
		if (vsi == VersionStatusId.RESERVATION)
			return VersionStatus.RESERVATION;
		else if (vsi == VersionStatusId.RELEASED)
			return VersionStatus.RELEASED;
		else if (vsi == VersionStatusId.IN_PROCESS)
			return VersionStatus.IN_PROCESS;
		else if (vsi == VersionStatusId.SUPERSEDED)
			return VersionStatus.SUPERSEDED;
		else
			return null;
	}


	/**
	 * Returns the version status id matching the string input, or null if none matches.
	 *
	 * @param val
	 *            string representation of the version status id.
	 */
	public static VersionStatusId getInstanceFromString(String val) {
		// Null is rejected with an exception, while an unrecognized string returns null.
		if (val == null)
			throw new EngineRuntimeException(
					ExceptionCode.E_NULL_OR_INVALID_PARAM_VALUE, "value");

		// Accepts either the status name or the Id's string form, both case-insensitively, e.g.
		// "released" or "RELEASED" both give RELEASED.
		if (val.equalsIgnoreCase("Reservation")
				|| val.equalsIgnoreCase(VersionStatusId.RESERVATION.toString())) {
			return VersionStatusId.RESERVATION;
		}
		if (val.equalsIgnoreCase("Released")
				|| val.equalsIgnoreCase(VersionStatusId.RELEASED.toString())) {
			return VersionStatusId.RELEASED;
		}
		if (val.equalsIgnoreCase("Superseded")
				|| val.equalsIgnoreCase(VersionStatusId.SUPERSEDED.toString())) {
			return VersionStatusId.SUPERSEDED;
		}
		if (val.equalsIgnoreCase("InProcess")
				|| val.equalsIgnoreCase(VersionStatusId.IN_PROCESS.toString())) {
			return VersionStatusId.IN_PROCESS;
		}

		// No name or Id string matched.
		return null;
	}

	/**
	 * Version status id representing a version status of
	 * <CODE>VersionStatus.RESERVATION</CODE>.
	 *
	 */
	public final static VersionStatusId RESERVATION = new VersionStatusId("{f9ed916d-ccb7-4d7e-8cc1-563f1692c67c}");

	/**
	 * Version status id representing a version status of
	 * <CODE>VersionStatus.SUPERSEDED</CODE>.
	 *
	 */
	public final static VersionStatusId SUPERSEDED = new VersionStatusId("{a0a5a26e-d19f-4415-8451-6795386ad1bb}");

	/**
	 * Version status id representing a version status of
	 * <CODE>VersionStatus.IN_PROCESS</CODE>.
	 *
	 */
	public final static VersionStatusId IN_PROCESS = new VersionStatusId("{e76e4f72-545c-4180-97c1-8449883b83cf}");

	/**
	 * Version status id representing a version status of
	 * <CODE>VersionStatus.RELEASED</CODE>.
	 *
	 */
	public final static VersionStatusId RELEASED = new VersionStatusId("{95ad7aed-dfa0-4459-ae95-2ca2fc041602}");


	/**
	 * Empty, so no fields of this class itself are serialized by default.
	 */
	private static final java.io.ObjectStreamField [ ] serialPersistentFields =
		{ };

	/**
	 * Changing this breaks deserialization of existing VersionStatusId streams.
	 */
	private static final long serialVersionUID = -4846791583317622768L;

}
