/*
 * Holds a compound step's owning map, name and step id, set once by the constructor and read
 * through getters; the constructor does not register the step with the map.
 */
package filenet.vw.api;

/**
 * A step of a map that holds instructions.
 */
public class VWCompoundStepDefinition
{
    private VWMapDefinition m_map;
    private String m_name;
    private int m_stepId;

    public VWCompoundStepDefinition(VWMapDefinition map, String name, int stepId)
    {
        m_map = map;
        m_name = name;
        m_stepId = stepId;
    }

    public VWMapDefinition getMap()
    {
        return m_map;
    }

    public String getName()
    {
        return m_name;
    }

    public int getStepId()
    {
        return m_stepId;
    }
}
