package filenet.vw.api;

import java.io.Serializable;

/**
 * A GUID field value, e.g. the id of a content-engine object.
 */
public class VWGuid implements Serializable
{
    private static final long serialVersionUID = 1L;

    private String m_guid;

    public VWGuid(String guid)
    {
        m_guid = guid;
    }

    public String toString()
    {
        // Returns the string as given, null included.
        return m_guid;
    }
}
