/* Stand-in for the SOAP stack's component registry. Not the real SOAP stack: getInstance makes and
   keeps one instance of the class it names. */
package org.idoox.wasp;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class Context
{
    private static final Map<String, Object> INSTANCES = new ConcurrentHashMap<>();

    public static Object getInstance(String name)
    {
        return INSTANCES.computeIfAbsent(name, n -> {
            try
            {
                return Class.forName(n).getDeclaredConstructor().newInstance();
            }
            catch (ReflectiveOperationException e)
            {
                throw new IllegalArgumentException(n, e);
            }
        });
    }
}
