/* Stand-in for the content server's engine internals: the domain configuration (GCD). Not the real
   one; the host puts its objects in memory with update(), which tells the listeners. */
package com.fentanix.engine.gcd;

import com.fentanix.api.util.Id;
import com.fentanix.engine.context.DomainContext;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class GCD
{
    static final Map<Id, GCDObject> OBJECTS = new ConcurrentHashMap<>();
    static final List<GCDListener> LISTENERS = new CopyOnWriteArrayList<>();

    public static void addListener(DomainContext domain, GCDListener listener)
    {
        LISTENERS.add(listener);
    }

    /**
     * The objects of the type; the first argument (a GCD version) is not looked at.
     */
    public static List getCollectionByType(long version, GCDObjectType type)
    {
        List result = new ArrayList();
        for (GCDObject o : OBJECTS.values())
        {
            if (o.getObjectType() == type)
                result.add(o);
        }
        return result;
    }

    /**
     * Puts or replaces the objects and tells every listener.
     */
    public static void update(GCDObject... objects)
    {
        for (GCDObject o : objects)
            OBJECTS.put(o.getId(), o);
        for (GCDListener l : LISTENERS)
            l.gcdUpdated();
    }
}
