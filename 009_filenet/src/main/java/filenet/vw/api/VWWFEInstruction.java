package filenet.vw.api;

/**
 * A wait-for-event instruction of a step; its events are VWEventDefinitions.
 */
public class VWWFEInstruction
{
    /**
     * The step that owns this instruction; the constructor only stores it.
     */
    private VWCompoundStepDefinition m_step;

    public VWWFEInstruction(VWCompoundStepDefinition step)
    {
        m_step = step;
    }

    public VWCompoundStepDefinition getStep()
    {
        return m_step;
    }
}
