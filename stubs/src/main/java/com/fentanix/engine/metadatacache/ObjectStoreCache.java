/* Stand-in for the content server's engine internals: the metadata cache of an object store. Not the
   real one; it keeps, per external repository, the class mappings in memory, and the classes the
   host puts in it (the static cache, of id zero, holds the classes all object stores share). */
package com.fentanix.engine.metadatacache;

import com.fentanix.api.exception.EngineRuntimeException;
import com.fentanix.api.exception.ExceptionCode;
import com.fentanix.api.util.Id;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class ObjectStoreCache
{
    private static final Map<Id, ObjectStoreCache> CACHES = new ConcurrentHashMap<>();

    private final Map<Id, List<ExternalPropertyMap>> m_externalMaps = new ConcurrentHashMap<>();

    /** The classes of the object store by id. */
    public final Map<Id, ClassInfo> classes = new ConcurrentHashMap<>();

    public static ObjectStoreCache getObjectStoreCache(Id objectStoreId)
    {
        return CACHES.computeIfAbsent(objectStoreId, id -> new ObjectStoreCache());
    }

    public static ObjectStoreCache getObjectStoreCache(String objectStoreId)
    {
        return getObjectStoreCache(new Id(objectStoreId));
    }

    public static ObjectStoreCache getStaticObjectStoreCache()
    {
        return getObjectStoreCache(Id.ZERO_ID);
    }

    public ClassInfo getClassInfoNoError(Id classId)
    {
        return classes.get(classId);
    }

    public ClassInfo getClassInfo(Id classId)
    {
        ClassInfo ci = classes.get(classId);
        if (ci == null)
            throw new EngineRuntimeException(ExceptionCode.E_OBJECT_NOT_FOUND, new Object[] { classId });
        return ci;
    }

    /** The class named by its id or its symbolic name. */
    public ClassInfo getClassInfo(String classIdentity)
    {
        Id id = Id.asIdOrNull(classIdentity);
        if (id != null)
            return getClassInfo(id);
        for (ClassInfo ci : classes.values())
        {
            if (ci.symbolicName.equalsIgnoreCase(classIdentity))
                return ci;
        }
        throw new EngineRuntimeException(ExceptionCode.E_OBJECT_NOT_FOUND, new Object[] { classIdentity });
    }

    public boolean isKindOf(ClassInfo ci, Id classId)
    {
        for (ClassInfo c = ci; c != null; c = c.superclass)
        {
            if (c.classId.equals(classId))
                return true;
        }
        return false;
    }

    /** The ids of the superclasses, nearest first. */
    public Id[] getSuperClassIds(ClassInfo ci)
    {
        List<Id> ids = new ArrayList<>();
        for (ClassInfo c = ci.superclass; c != null; c = c.superclass)
            ids.add(c.classId);
        return ids.toArray(new Id[0]);
    }

    /** The class itself if this object store has it, else its nearest superclass here. */
    public ClassInfo findNearestClass(Id classId, Id[] superClassIds)
    {
        ClassInfo ci = classes.get(classId);
        for (int i = 0; ci == null && i < superClassIds.length; i++)
            ci = classes.get(superClassIds[i]);
        if (ci == null)
            throw new EngineRuntimeException(ExceptionCode.E_OBJECT_NOT_FOUND, new Object[] { classId });
        return ci;
    }

    /**
     * The root of the class's hierarchy, within which an object may change class: its topmost
     * class with a table (the abstract classes above, such as Versionable, have none).
     */
    public ClassInfo getClassChangeRootClass(ClassInfo ci)
    {
        while (ci.superclass != null && ci.superclass.tableName != null)
            ci = ci.superclass;
        return ci;
    }

    /**
     * The class mappings of the external repository, one per external class and class.
     */
    public List<ExternalPropertyMap> getExternalPropertyMaps(Id repositoryId)
    {
        return m_externalMaps.computeIfAbsent(repositoryId, id -> new ArrayList<>());
    }
}
