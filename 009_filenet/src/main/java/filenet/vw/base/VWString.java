package filenet.vw.base;

import java.io.Serializable;
import java.text.MessageFormat;

/**
 * A message named by a resource key; no resources are shipped, so its text is the default text,
 * with {n} place holders filled from the arguments given at construction or to toString.
 */
public class VWString implements Serializable
{
    private static final long serialVersionUID = 1L;

    private String m_text;
    private Object[] m_args;

    /**
     * The key is ignored, and the default text is the whole message.
     */
    public VWString(String key, String defaultText, Object... args)
    {
        m_text = defaultText;
        m_args = args;
    }

    public String toString(Object... args)
    {
        // With no arguments the text is returned raw: placeholders stay and MessageFormat quoting
        // is not applied. ("Map {0}", "M") gives "Map M".
        return args == null || args.length == 0 ? m_text : MessageFormat.format(m_text, args);
    }

    public String toString()
    {
        // Uses the arguments given at construction.
        return toString(m_args);
    }
}
