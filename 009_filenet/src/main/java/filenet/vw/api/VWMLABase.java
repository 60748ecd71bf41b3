package filenet.vw.api;

import java.io.Serializable;

/**
 * Base of definition objects whose authored text is shown in the session's language. The
 * definitions here are kept in their authored language, so both translations give the text as
 * it is.
 */
public class VWMLABase implements Serializable
{
    private static final long serialVersionUID = 1L;

    /**
     * transient, so a deserialized object has no session until setSession is called.
     */
    private transient VWSession m_session;

    protected void setSession(VWSession session)
    {
        m_session = session;
    }

    public VWSession getSession() throws VWException
    {
        // Null when no session was set.
        return m_session;
    }

    protected String translateStr(String authored)
    {
        return authored;
    }

    protected String translateToAuthored(String text)
    {
        return text;
    }
}
