package com.fentanix.apiimpl.util.classloader;

import java.net.URL;
import java.util.Collections;
import java.util.Enumeration;

/**
 * The empty enumeration of resource URLs.
 */
final class DummyEnumeration
{
    /**
     * The empty enumeration holds no state, so one shared instance serves every caller.
     */
    static final Enumeration<URL> EMPTY = Collections.emptyEnumeration();
}
