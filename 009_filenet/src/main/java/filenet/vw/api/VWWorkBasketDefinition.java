/*
 * Links an in-basket to its queue definition and session, and keeps a change flag that stays false
 * until a subclass or package class calls setHasChanged.
 */
package filenet.vw.api;

/**
 * An in-basket of a queue.
 */
public class VWWorkBasketDefinition
{
    protected VWQueueDefinition m_myQueueDef;
    private VWSession m_session;
    private boolean m_hasChanged;

    public VWWorkBasketDefinition(VWQueueDefinition queueDef, VWSession session)
    {
        m_myQueueDef = queueDef;
        m_session = session;
    }

    public VWSession getSession()
    {
        return m_session;
    }

    public boolean hasChanged()
    {
        return m_hasChanged;
    }

    protected void setHasChanged(boolean hasChanged)
    {
        m_hasChanged = hasChanged;
    }
}
