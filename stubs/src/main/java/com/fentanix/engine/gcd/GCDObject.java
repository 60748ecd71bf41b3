/* Stand-in for the content server's engine internals: one object of the domain configuration (GCD).
   Not the real one; its id, type, parent, epoch and attribute values are kept in memory. */
package com.fentanix.engine.gcd;

import com.fentanix.api.util.Id;

import java.util.EnumMap;
import java.util.Map;

public class GCDObject
{
    private final Id m_id;
    private final GCDObjectType m_type;
    /** The object this one belongs to (a participant's replication group), or null. */
    public Id parentId;
    public int epoch;
    /** Attribute values; a list attribute holds an Object[] indexed by position. */
    public final Map<GCDAttributeId, Object> values = new EnumMap<>(GCDAttributeId.class);

    public GCDObject(Id id, GCDObjectType type)
    {
        m_id = id;
        m_type = type;
    }

    public Id getId()
    {
        return m_id;
    }

    public GCDObjectType getObjectType()
    {
        return m_type;
    }

    public int getEpoch()
    {
        return epoch;
    }

    public int getIntegerValue(GCDAttributeId attr, int index, int defaultValue)
    {
        Object v = getValue(attr, index);
        return v == null ? defaultValue : ((Number) v).intValue();
    }

    public String getStringValue(GCDAttributeId attr, int index)
    {
        return (String) getValue(attr, index);
    }

    public Id getIdValue(GCDAttributeId attr, int index)
    {
        return (Id) getValue(attr, index);
    }

    private Object getValue(GCDAttributeId attr, int index)
    {
        Object v = values.get(attr);
        return v instanceof Object[] ? (index < ((Object[]) v).length ? ((Object[]) v)[index] : null) : v;
    }
}
