/* Stand-in for the content server's engine internals: the property aliases of one external class
   mapped to one content server class. Not the real one; a plain holder of the aliases. */
package com.fentanix.engine.metadatacache;

import com.fentanix.api.util.Id;

import java.util.ArrayList;
import java.util.List;

public class ExternalPropertyMap
{
    /** One alias: the external property and the class's property, its type and direction. */
    public static class Entry
    {
        public String externalPropertyIdentity;
        public Id propertyId;
        public String propertyName;
        public int dataType;
        public boolean unidirectional;
    }

    public String externalClassIdentity;
    public Id classId;
    public String className;
    public List<Entry> entries = new ArrayList<>();

    /**
     * True when the alias of the two properties maps inbound only.
     */
    public boolean isUnidirectional(String externalPropertyIdentity, String propertyName)
    {
        for (Entry e : entries)
        {
            if (e.externalPropertyIdentity.equals(externalPropertyIdentity) && e.propertyName.equals(propertyName))
                return e.unidirectional;
        }
        return false;
    }
}
