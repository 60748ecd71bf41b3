package filenet.vw.api;

import java.util.Hashtable;

/**
 * A workflow: its maps, its signature, the workflow it is based on, whether it is transferred
 * with its collection, and the session it belongs to.
 */
public class VWWorkflowDefinition
{
    private String m_name;
    private VWSession m_session;
    private VWWorkflowCollectionDefinition m_collection;
    private boolean m_transfer;
    private VWWorkflowSignature m_signature;
    private String m_baseWorkflowName;
    Hashtable<String, VWMapDefinition> m_maps = new Hashtable<String, VWMapDefinition>();

    /**
     * @param collection the collection it joins, or null
     * @param baseWorkflowName the workflow it is based on, or null
     */
    public VWWorkflowDefinition(String name, VWSession session, VWWorkflowCollectionDefinition collection, boolean transfer,
            VWWorkflowSignature signature, String baseWorkflowName)
    {
        m_name = name;
        m_session = session;
        m_collection = collection;
        m_transfer = transfer;
        m_signature = signature;
        m_baseWorkflowName = baseWorkflowName;
        // The workflow registers itself under its name and replaces any earlier workflow with the
        // same name. A null name throws here.
        if (collection != null)
            collection.m_workflows.put(name, this);
    }

    public VWSession getSession()
    {
        return m_session;
    }

    public VWWorkflowCollectionDefinition getWorkflowCollection()
    {
        return m_collection;
    }

    public boolean getTransferFlag()
    {
        return m_transfer;
    }

    /**
     * The context is not used; the signature given at construction is returned.
     */
    public VWWorkflowSignature getWorkflowSignature(VWValidationContext context)
    {
        return m_signature;
    }

    /**
     * The signature of the base workflow: from the collection, else from the server; null when
     * there is no base workflow or no way to reach it.
     */
    public VWWorkflowSignature getBaseWorkflowSignature(VWValidationContext context) throws VWException
    {
        if (m_baseWorkflowName == null)
            return null;
        // A base workflow in the same collection wins over the server copy, so unsaved edits in
        // the collection are what gets validated.
        if (m_collection != null && m_collection.isExistingWorkflowName(m_baseWorkflowName))
            return m_collection.getWorkflow(m_baseWorkflowName).getWorkflowSignature(context);
        // Without a session, a base workflow outside the collection gives null, the same as having
        // no base workflow.
        return context.getVWSession() == null ? null : context.getVWSession().fetchWorkflowSignature(m_baseWorkflowName);
    }

    public VWMapDefinition getMap(String name) throws VWException
    {
        // A null name throws here because m_maps is a Hashtable.
        VWMapDefinition map = m_maps.get(name);
        if (map == null)
            throw new VWException("vw.api.VWWorkflowDefinition.noMap", "Workflow {0} has no map {1}.", m_name, name);
        return map;
    }
}
