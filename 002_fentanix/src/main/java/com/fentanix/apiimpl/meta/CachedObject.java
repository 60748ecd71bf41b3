package com.fentanix.apiimpl.meta;

/**
 * Identifies an object retrieved from the read-through class description
 * cache.
 */
public interface CachedObject
{
   // Marker interface for cached objects.
}
