package filenet.vw.api;

import java.util.Hashtable;

/**
 * A queue's exposed fields and its indexes (index name to the names of its fields).
 */
public class VWQueueDefinition
{
    private Hashtable<String, VWExposedFieldDefinition> m_fields = new Hashtable<String, VWExposedFieldDefinition>();
    private Hashtable<String, String[]> m_indexes;

    public VWQueueDefinition(VWExposedFieldDefinition[] fields, Hashtable<String, String[]> indexes)
    {
        for (VWExposedFieldDefinition f : fields)
            m_fields.put(f.getName(), f);
        m_indexes = indexes;
    }

    public VWExposedFieldDefinition getExposedField(String name)
    {
        return m_fields.get(name);
    }

    /**
     * The field names of the index, or null when the queue has no such index.
     */
    public String[] getIndex(String name)
    {
        // indexes must not be null, and neither may name, or Hashtable.get throws
        // NullPointerException.
        return m_indexes.get(name);
    }
}
