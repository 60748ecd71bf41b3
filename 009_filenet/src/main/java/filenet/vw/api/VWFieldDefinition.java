package filenet.vw.api;

import filenet.pe.peorb.FileNet_PERPC.Field;

/**
 * A data field of a workflow signature or step element: name, type, parameter mode and value.
 */
public class VWFieldDefinition
{
    /**
     * Accessors read it on each call, so changes to this Field show through.
     */
    protected Field m_field;

    protected VWFieldDefinition(Field field)
    {
        m_field = field;
    }

    public String getName()
    {
        return m_field.name;
    }

    public int getFieldType()
    {
        // Type and array flag come from the field's value, not from the field itself.
        return m_field.value.type;
    }

    public boolean isArray()
    {
        return m_field.value.isArray;
    }

    /**
     * The parameter mode: 1 in, 2 out, 3 in and out.
     */
    public int getMode()
    {
        return m_field.mode;
    }

    /**
     * The value in string form (for a signature field, its initial value expression); null for an
     * array or an empty value.
     */
    public String getStringValue()
    {
        // Only the first string is returned; any further values are ignored.
        return !isArray() && m_field.value.values.length > 0 ? m_field.value.values[0] : null;
    }
}
