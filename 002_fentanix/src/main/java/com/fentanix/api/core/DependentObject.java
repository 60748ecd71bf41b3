package com.fentanix.api.core;

/**
 * <p>
 * Represents an interface modifier for dependent objects.
 * </p>
 */
public interface DependentObject {
}
