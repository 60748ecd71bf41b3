/* Stand-in for the content server's engine internals: the server's configuration objects. Not the
   real one; the first GCD object of the type, or an empty one (every value at its default). */
package com.fentanix.engine.gcd;

import com.fentanix.api.util.Id;

import java.util.List;

public class ServerConfigHelper
{
    public static GCDObject getConfigObject(GCDObjectType type)
    {
        List objs = GCD.getCollectionByType(0L, type);
        return objs.isEmpty() ? new GCDObject(Id.ZERO_ID, type) : (GCDObject) objs.get(0);
    }
}
