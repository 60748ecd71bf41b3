package com.fentanix.api.engine;

/**
 * Represents information about a user or group of users in the directory service.
 * The java synchronous methods of these classes are NOT thread-safe and client
 * code must synchronize if necessary.
 */
public interface PrincipalInfo 
{
}
