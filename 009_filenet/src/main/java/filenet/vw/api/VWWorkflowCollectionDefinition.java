/*
 * A name-to-workflow table whose entries VWWorkflowDefinition's constructor puts straight into the
 * package-private field.
 */
package filenet.vw.api;

import java.util.Hashtable;

/**
 * The workflows of one collection, by name.
 */
public class VWWorkflowCollectionDefinition
{
    Hashtable<String, VWWorkflowDefinition> m_workflows = new Hashtable<String, VWWorkflowDefinition>();

    public boolean isExistingWorkflowName(String name)
    {
        // Hashtable throws on a null key, so a null name answers false first.
        return name != null && m_workflows.containsKey(name);
    }

    public VWWorkflowDefinition getWorkflow(String name)
    {
        return m_workflows.get(name);
    }
}
