package filenet.pe.ce.casehandlers;

/**
 * A workflow data field value handed in with a manual launch.
 */
public class TypeValue
{
    private Object m_value;

    public TypeValue(Object value)
    {
        // Keeps the reference as given, without conversion.
        m_value = value;
    }

    public Object getValue()
    {
        return m_value;
    }
}
