package com.fentanix.apiimpl.constants;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.security.AccessController;
import java.security.PrivilegedAction;

/**
 * This class provides a static method to obtain the identifier of a type-safe
 * enumeration value via reflection
 */
public final class ToString {

	private ToString() {
	}

	/**
	 * Returns the name of the public static field of the instance's class
	 * that holds the given type-safe enumeration value.
	 * 
	 * @param instance
	 *            the enumeration value whose identifier is sought.
	 * @return the identifier of the instance provided.
	 * @throws RuntimeException
	 *             if the instance is not found.
	 */
	public static String toString(final Object instance) {
		// Runs the reflection inside a privileged block so that callers under a security manager
		// do not each need reflection permissions.
		return (String) AccessController.doPrivileged(new PrivilegedAction() {
			public Object run() {
				Class instanceClass = instance.getClass();
				try {
					// getFields returns only public fields, including inherited ones, so a
					// constant must be public to be named.
					Field[] fields = instanceClass.getFields();
					for (int i = 0; i < fields.length; i++) {
						Field field = fields[i];
						int modifiers = field.getModifiers();
						// Only static fields are read, because get(null) works only on static
						// fields.
						if (Modifier.isStatic(modifiers)) {
							// Matching is by identity, so a copy made without readResolve is not
							// found.
							if (field.get(null) == instance) {
								return field.getName();
							}
						}
					}
				} catch (Exception e) {
					// Access or other reflection failures are rethrown unchecked, with the class
					// name as the message.
					throw new RuntimeException(instanceClass.getName(), e);
				}
				// falls off the end if not found
				throw new RuntimeException(instanceClass.getName());
			}
		});
	}
}
