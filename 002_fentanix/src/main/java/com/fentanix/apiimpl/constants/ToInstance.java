package com.fentanix.apiimpl.constants;

import com.fentanix.api.exception.EngineRuntimeException;
import com.fentanix.api.exception.ExceptionCode;

import java.util.Map;

/**
 * This class provides a static method to look up a type-safe enumeration
 * instance by its underlying value.
 */
public class ToInstance {

	/**
	 * Obtains a type-safe enumeration instance from its underlying value.
	 * 
	 * @param instances
	 *            a Map of possible instances, of the form (Object) underlying
	 *            value -> (Object) type-safe enumeration instance. This is
	 *            cached in each class.
	 * @param value
	 *            the underlying value for which the type-safe-enum instance
	 *            is being sought.
	 * @return The corresponding type-safe-enum value
	 * @throws EngineRuntimeException
	 *             if the underlying value does not match those known to the
	 *             class.
	 */
	public static Object toInstance(Map instances, Object value) {
		// A key of a different type than the stored keys (for example a Long instead of an
		// Integer) never matches and ends in the exception below.
		Object instance = instances.get(value);
		if (instance == null) {
			throw new EngineRuntimeException(
					ExceptionCode.E_INVALID_ENUM_VALUE);
		}
		return instance;
	}
}
