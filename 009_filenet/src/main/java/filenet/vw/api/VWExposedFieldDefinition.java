/*
 * Describes one exposed queue field, set once by the constructor: its name, authored name, prompt
 * and field type, with a getter for each and no setters.
 */
package filenet.vw.api;

import java.io.Serializable;

/**
 * A field a queue exposes, with its authored name, prompt and field type.
 */
public class VWExposedFieldDefinition implements Serializable
{
    private static final long serialVersionUID = 1L;

    private String m_name;
    private String m_authoredName;
    private String m_prompt;
    /**
     * A field type code as in VWFieldType, e.g. 2 for a string field.
     */
    private int m_type;

    public VWExposedFieldDefinition(String name, String authoredName, String prompt, int fieldType)
    {
        m_name = name;
        m_authoredName = authoredName;
        m_prompt = prompt;
        m_type = fieldType;
    }

    public String getName()
    {
        return m_name;
    }

    public String getAuthoredName()
    {
        return m_authoredName;
    }

    public String getPrompt()
    {
        return m_prompt;
    }

    public int getFieldType()
    {
        return m_type;
    }
}
