/*
 * Checks how PropertyFilter.findElement picks the element for a property name and type: exclusions
 * first, then named includes, then includes by type group, with names compared regardless of case.
 */
package com.fentanix.api.property;

import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;

import com.fentanix.api.constants.FilteredPropertyType;

import org.junit.jupiter.api.Test;

class PropertyFilterTest
{
    @Test
    void excludedNameWinsThenNamedIncludeThenIncludeByType()
    {
        PropertyFilter pf = new PropertyFilter();
        FilterElement named = new FilterElement(1, null, null, "DocumentTitle Creator", null);
        FilterElement any = new FilterElement(2, null, null, FilteredPropertyType.ANY, null);
        pf.addIncludeType(any);
        pf.addIncludeProperty(named);
        // The exclude list is one string split on runs of spaces, and "creator" still blocks
        // "Creator" although an include names it, so exclusion takes precedence.
        pf.addExcludeProperty("creator  Owner");
        assertNull(pf.findElement("Creator", FilteredPropertyType.SINGLETON_STRING));
        assertNull(pf.findElement("OWNER", FilteredPropertyType.SINGLETON_STRING));
        assertSame(named, pf.findElement("documenttitle", FilteredPropertyType.SINGLETON_STRING));
        assertSame(any, pf.findElement("Id", FilteredPropertyType.SINGLETON_GUID));
    }

    @Test
    void includeTypeMatchesItsGroupOfTypesOnly()
    {
        PropertyFilter pf = new PropertyFilter();
        pf.addIncludeType(0, null, null, FilteredPropertyType.ANY_LIST, null);
        pf.addIncludeType(0, null, null, FilteredPropertyType.ANY_NON_OBJECT, null);
        // getIncludeTypes keeps the order of adding; a singleton object matches neither ANY_LIST
        // nor ANY_NON_OBJECT, and a null type matches nothing.
        FilterElement[] types = pf.getIncludeTypes();
        assertSame(types[0], pf.findElement("Keywords", FilteredPropertyType.LIST_OF_STRING));
        assertSame(types[1], pf.findElement("DocumentTitle", FilteredPropertyType.SINGLETON_STRING));
        assertNull(pf.findElement("Owner", FilteredPropertyType.SINGLETON_OBJECT));
        assertNull(pf.findElement("Owner", null));
    }
}
