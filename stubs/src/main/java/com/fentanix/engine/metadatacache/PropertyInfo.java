/* Stand-in for the content server's engine internals: the cached description of one property of a
   class. Not the real one; a plain holder the host fills. */
package com.fentanix.engine.metadatacache;

import com.fentanix.api.constants.Cardinality;
import com.fentanix.api.util.Id;

public class PropertyInfo
{
    /** A localized name; text is the name in the server's locale. */
    public static class LocalizedName
    {
        public String text;
    }

    public Id primaryId;
    public String symbolicName;
    public final LocalizedName displayName = new LocalizedName();
    public Cardinality cardinality;
    public int dataType;
    public String columnId;
    public Id[] aliasIds = new Id[0];
    public int settability;
    public boolean readOnly;
    public boolean persistent;

    public Id getPrimaryId()
    {
        return primaryId;
    }

    public String getSymbolicPropertyName()
    {
        return symbolicName;
    }

    public LocalizedName getEffectiveDisplayName()
    {
        return displayName;
    }

    public Cardinality getCardinality()
    {
        return cardinality;
    }

    public int getDataType()
    {
        return dataType;
    }

    /** The database column of the property, or null when it has none. */
    public String getColumnId()
    {
        return columnId;
    }

    public int getNumAliasIds()
    {
        return aliasIds.length;
    }

    public Id getAliasId(int index)
    {
        return aliasIds[index];
    }

    public int getSettability()
    {
        return settability;
    }

    public boolean isReadOnly()
    {
        return readOnly;
    }

    public boolean isPersistentProperty()
    {
        return persistent;
    }
}
