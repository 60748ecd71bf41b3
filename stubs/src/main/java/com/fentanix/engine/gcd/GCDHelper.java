/* Stand-in for the content server's engine internals: access to the cached domain configuration
   (GCD). Not the real one; the objects are those held by the GCD stand-in. */
package com.fentanix.engine.gcd;

import com.fentanix.api.exception.EngineRuntimeException;
import com.fentanix.api.exception.ExceptionCode;
import com.fentanix.api.util.Id;

import java.util.ArrayList;
import java.util.List;

public class GCDHelper
{
    public static GCDObject getObject(Id id)
    {
        GCDObject o = getObjectNoError(id);
        if (o == null)
            throw new EngineRuntimeException(ExceptionCode.E_OBJECT_NOT_FOUND, new Object[] { id });
        return o;
    }

    public static GCDObject getObjectNoError(Id id)
    {
        return GCD.OBJECTS.get(id);
    }

    public static void addListener(GCDListener listener)
    {
        GCD.LISTENERS.add(listener);
    }

    public static List getServerReplicationGroups()
    {
        return GCD.getCollectionByType(0L, GCDObjectType.REPLICATION_GROUP);
    }

    /**
     * The object store and external participants of the group.
     */
    public static List getReplicationParticipants(GCDObject group)
    {
        List result = new ArrayList();
        for (GCDObject o : GCD.OBJECTS.values())
        {
            if (group.getId().equals(o.parentId) && (o.getObjectType() == GCDObjectType.OBJECT_STORE_PARTIPANT
                    || o.getObjectType() == GCDObjectType.EXTERNAL_PARTICIPANT))
                result.add(o);
        }
        return result;
    }
}
