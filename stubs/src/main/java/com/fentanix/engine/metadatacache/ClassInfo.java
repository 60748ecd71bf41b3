/* Stand-in for the content server's engine internals: the cached description of one class. Not the
   real one; a plain holder the host fills, with the properties of the class (inherited ones too). */
package com.fentanix.engine.metadatacache;

import com.fentanix.api.exception.EngineRuntimeException;
import com.fentanix.api.exception.ExceptionCode;
import com.fentanix.api.util.Id;

import java.util.ArrayList;
import java.util.List;

public class ClassInfo
{
    public Id classId;
    public String symbolicName;
    public ClassInfo superclass;
    public String tableName;
    public boolean repositoryObject;
    public boolean isStatic;
    public final List<PropertyInfo> properties = new ArrayList<>();

    public Id getClassId()
    {
        return classId;
    }

    public String getSymbolicClassName()
    {
        return symbolicName;
    }

    public boolean isRepositoryObject()
    {
        return repositoryObject;
    }

    public boolean isStatic()
    {
        return isStatic;
    }

    public PropertyInfo getPropertyInfoNoError(String name)
    {
        for (PropertyInfo pi : properties)
        {
            if (pi.symbolicName.equalsIgnoreCase(name))
                return pi;
        }
        return null;
    }

    public PropertyInfo getPropertyInfo(String name)
    {
        PropertyInfo pi = getPropertyInfoNoError(name);
        if (pi == null)
            throw new EngineRuntimeException(ExceptionCode.E_OBJECT_NOT_FOUND, new Object[] { name });
        return pi;
    }

    /** The property with this primary id, or null. */
    public PropertyInfo getPropertyInfo(Id primaryId)
    {
        for (PropertyInfo pi : properties)
        {
            if (pi.primaryId.equals(primaryId))
                return pi;
        }
        return null;
    }
}
