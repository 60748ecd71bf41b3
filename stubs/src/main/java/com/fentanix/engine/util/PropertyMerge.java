/* Stand-in for the content server's engine internals: merging a list property's changes into its
   value. Not the real one; the changes are applied in order, their indexes read as positions in the
   list as it stands at that change. */
package com.fentanix.engine.util;

import com.fentanix.apiimpl.core.ListImpl;
import com.fentanix.apiimpl.core.ListUpdate;
import com.fentanix.apiimpl.core.SubListImpl;
import com.fentanix.apiimpl.property.PropertyEngineObjectListImpl;
import com.fentanix.apiimpl.property.PropertyImpl;
import com.fentanix.apiimpl.property.PropertyUpdateList;

import java.util.ArrayList;
import java.util.List;

public class PropertyMerge
{
    /** The whole list that results from applying the changes to the initial value. */
    public static PropertyImpl merge(PropertyUpdateList changes, PropertyEngineObjectListImpl initial)
    {
        ListImpl base = (ListImpl) initial.getDependentObjectListValue();
        List merged = new ArrayList(base);
        for (Object o : (List) changes.getInstanceValue())
        {
            ListUpdate lu = (ListUpdate) o;
            switch (lu.getAction())
            {
            case ListUpdate.INSERT:
                merged.add(lu.getNewIndex(), lu.getObject());
                break;
            case ListUpdate.DELETE:
                merged.remove(lu.getOrigIndex());
                break;
            case ListUpdate.MOVE:
                merged.add(lu.getNewIndex(), merged.remove(lu.getOrigIndex()));
                break;
            default:
                merged.set(lu.getOrigIndex(), lu.getObject());
            }
        }
        return new PropertyEngineObjectListImpl(initial.getPropertyName(), new SubListImpl(base.getContainedType(), merged), (byte) 7);
    }
}
