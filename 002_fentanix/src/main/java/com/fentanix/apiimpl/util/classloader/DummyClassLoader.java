package com.fentanix.apiimpl.util.classloader;

/**
 * Parent for loaders that must see only their own classes and the bootstrap classes: it loads
 * nothing itself, so callers fall back to their own lookups.
 */
final class DummyClassLoader extends ClassLoader
{
    static final DummyClassLoader INSTANCE = new DummyClassLoader();

    private DummyClassLoader()
    {
        // A null parent makes the bootstrap loader the only one this loader delegates to.
        super(null);
    }
}
