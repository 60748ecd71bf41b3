package com.fentanix.api.engine;

/**
 * Represents information about a user or group of users in the directory service.
 * The java synchronous methods of these classes are NOT thread-safe and client
 * code must synchronize if necessary.
 */
public interface PrincipalInfo 
{
    /**
     * Tells whether the member lists hold directory objects rather than names.
     * 
     * @return true if the member lists are lists of directory objects
     */
    boolean isList();
}
