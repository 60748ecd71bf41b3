package com.fentanix.apiimpl.util;

import java.util.Iterator;

/**
 * UtilityMap whose String keys are matched ignoring case, e.g. "DocumentTitle" finds
 * "documenttitle". Two maps are equal when they hold the same keys with equal values.
 */
public class CaseInsensitiveMap extends UtilityMap
{
    public CaseInsensitiveMap(int initialCapacity)
    {
        super(initialCapacity);
    }

    protected int getKeyHashCode(Object key)
    {
        // Keys must be Strings, or this throws ClassCastException. The hash must agree with
        // equalStrings so that "A" and "a" land in the same bucket.
        return CaseInsensitivityHelper.getStringHash((String) key);
    }

    protected boolean keysEqual(Object key1, Object key2)
    {
        return CaseInsensitivityHelper.equalStrings((String) key1, (String) key2);
    }

    public boolean equals(Object o)
    {
        // Keys are looked up in the other map ignoring case, so {"A"=1} equals {"a"=1}.
        if (!(o instanceof CaseInsensitiveMap) || ((CaseInsensitiveMap) o).size() != size())
        {
            return false;
        }
        CaseInsensitiveMap other = (CaseInsensitiveMap) o;
        for (Iterator it = getEntries(); it.hasNext();)
        {
            Entry e = (Entry) it.next();
            Object value = e.getValue();
            // containsKey separates an absent key from a key mapped to null.
            if (!other.containsKey(e.getKey())
                    || (value == null ? other.get(e.getKey()) != null : !value.equals(other.get(e.getKey()))))
            {
                return false;
            }
        }
        return true;
    }

    /**
     * Sum of the value hashes, so it does not depend on entry order.
     */
    public int hashCode()
    {
        // Maps that are equal hold equal values, so a sum over values keeps the equals contract.
        // {"a"=1,"b"=2} hashes to 3.
        int hash = 0;
        for (Iterator it = getEntries(); it.hasNext();)
        {
            Object value = ((Entry) it.next()).getValue();
            hash += (value == null) ? 0 : value.hashCode();
        }
        return hash;
    }
}
