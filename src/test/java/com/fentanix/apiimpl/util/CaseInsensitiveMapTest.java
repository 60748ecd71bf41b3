/*
 * CaseInsensitiveMap treats keys that differ only in case as one key for put, get and containsKey.
 * Equality and hash code ignore both key case and initial capacity, but not values.
 */
package com.fentanix.apiimpl.util;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class CaseInsensitiveMapTest
{
    @Test
    void keysMatchIgnoringCase()
    {
        CaseInsensitiveMap map = new CaseInsensitiveMap(4);
        map.put("DocumentTitle", "Invoice");
        // Replaces the value of the existing key, so the map keeps two entries.
        map.put("documentTITLE", "Receipt");
        map.put("Creator", "ceadmin");
        assertEquals(2, map.size());
        assertEquals("Receipt", map.get("DOCUMENTTITLE"));
        assertTrue(map.containsKey("creator"));
        CaseInsensitiveMap other = new CaseInsensitiveMap(8);
        other.put("CREATOR", "ceadmin");
        other.put("documenttitle", "Receipt");
        assertEquals(map, other);
        assertEquals(map.hashCode(), other.hashCode());
        // The same key in another case with a different value makes the maps unequal.
        other.put("Creator", "someone");
        assertNotEquals(map, other);
    }
}
