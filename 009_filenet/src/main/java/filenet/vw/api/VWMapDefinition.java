package filenet.vw.api;

/**
 * A map (a graph of steps) of a workflow.
 */
public class VWMapDefinition
{
    /**
     * Maps every workflow has, numbered from 1.
     */
    private static final String[] SYSTEM_MAPS = {"Workflow", "Terminate", "Malfunction"};

    private VWWorkflowDefinition m_workflow;
    private String m_name;

    public VWMapDefinition(VWWorkflowDefinition workflow, String name)
    {
        m_workflow = workflow;
        m_name = name;
        // Registers itself in the workflow's maps under its name, so workflow must not be null.
        workflow.m_maps.put(name, this);
    }

    public VWWorkflowDefinition getWorkflow()
    {
        return m_workflow;
    }

    public String getName()
    {
        return m_name;
    }

    /**
     * The id of a system map; 0 for a map of the workflow's own.
     */
    public static int mapNameToId(String name)
    {
        // Case is ignored: terminate gives 2.
        for (int i = 0; i < SYSTEM_MAPS.length; i++)
            if (SYSTEM_MAPS[i].equalsIgnoreCase(name))
                return i + 1;
        return 0;
    }
}
