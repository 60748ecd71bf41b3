/*
 * Keeps, for each thread, one duplicate-object cache and a nesting level. The static methods act
 * on the calling thread's instance: put and lookup pass the current level to the cache. initialize
 * must run on a thread before any other method, or they fail with a NullPointerException.
 */
package com.fentanix.apiimpl.wsi;

import com.fentanix.apiimpl.core.EngineObjectImpl;
import com.fentanix.apiimpl.core.ObjectReferenceBase;
import com.fentanix.apiimpl.transport.DuplicateObjectCache;

/**
 * Keeps a per-thread duplicate object cache together with the current
 * nesting level.
 */
public class DuplicateObjectContext
{
    public static void initialize()
    {
        // Replaces any earlier context on this thread, discarding its cache and resetting the
        // level to 0.
        context.set(new DuplicateObjectContext());
    }

    public static void incrementLevel()
    {
        current().increment();
    }

    public static void decrementLevel()
    {
        current().decrement();
    }

    public static boolean addObject( EngineObjectImpl engineObject )
    {
        return current().put(engineObject);
    }

    public static EngineObjectImpl getBestChoice( ObjectReferenceBase objectReference )
    {
        return current().get(objectReference);
    }

    private static DuplicateObjectContext current()
    {
        return (DuplicateObjectContext) context.get();
    }

    private DuplicateObjectContext()
    {
        cache = new DuplicateObjectCache();
        level = 0;
    }

    private void increment()
    {
        level++;
    }

    private void decrement()
    {
        level--;
    }

    private boolean put( EngineObjectImpl engineObject )
    {
        return cache.putInCache(engineObject,level);
    }

    private EngineObjectImpl get( ObjectReferenceBase objectReference )
    {
        return cache.getBestChoice(objectReference,level);
    }

    /**
     * Holds a separate instance per thread, so the level and cache are never shared between
     * threads.
     */
    private static ThreadLocal context = new ThreadLocal();

    private DuplicateObjectCache cache;
    private int level;
    
}
