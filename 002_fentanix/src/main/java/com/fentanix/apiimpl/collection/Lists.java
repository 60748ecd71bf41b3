package com.fentanix.apiimpl.collection;

import com.fentanix.api.core.EngineObject;
import com.fentanix.api.exception.EngineRuntimeException;
import com.fentanix.api.exception.ExceptionCode;
import com.fentanix.api.util.Id;
import com.fentanix.apiimpl.core.ListImpl;
import com.fentanix.apiimpl.core.SubListImpl;

import java.util.Date;
import java.util.List;

/**
 * Creates the list class that fits an element type, and checks elements against that type.
 */
public class Lists
{
    private Lists()
    {
    }

    /**
     * Creates a list holding the given elements, typed by the element class. With no type, the
     * type of the first element is taken.
     */
    public static ListImpl createList(Class type, List list)
    {
        // Only the first element decides. An empty list, or one whose first element is null, stays
        // untyped.
        if (type == null && list != null && !list.isEmpty() && list.get(0) != null)
            type = list.get(0).getClass();
        if (type == null)
            return new ListImpl(list);
        // These checks compare exact classes, so subclasses fall through. Date is the exception
        // and uses isAssignableFrom.
        if (type == String.class)
            return new StringListImpl(list);
        if (type == Integer.class)
            return new Integer32ListImpl(list);
        if (type == Double.class)
            return new Float64ListImpl(list);
        if (type == Boolean.class)
            return new BooleanListImpl(list);
        if (type == Id.class)
            return new IdListImpl(list);
        if (type == byte[].class)
            return new BinaryListImpl(list);
        if (Date.class.isAssignableFrom(type))
            return new DateTimeListImpl(list);
        // Engine objects keep their own class as the element type.
        if (EngineObject.class.isAssignableFrom(type))
            return new SubListImpl(type, list);
        return new ListImpl(type, list);
    }

    /**
     * Throws if the object is not of the list's element type. An untyped list takes anything.
     */
    public static void checkType(Class type, Object object)
    {
        if (type != null && !type.isInstance(object))
            throw new EngineRuntimeException(ExceptionCode.E_INVALID_OBJECT_TYPE, object == null ? null : object.getClass());
    }
}
