/* Stand-in for the content server's engine internals: the persister of independent objects. Not the
   real one; its preload filter is an empty filter, which takes the server's default properties. */
package com.fentanix.engine.persist;

import com.fentanix.api.property.PropertyFilter;

public class IndependentPersister
{
    private static final PropertyFilter PRELOAD = new PropertyFilter();

    public static PropertyFilter getStaticPreloadFilter()
    {
        return PRELOAD;
    }
}
