package com.fentanix.api.core;

/**
 * <p>
 * Represents a ContainmentRelationship object.
 * </p>
 */
public interface ContainmentRelationship extends RepositoryObject, Relationship {
}
