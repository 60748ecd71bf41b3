package filenet.vw.base;

import java.io.Serializable;
import java.text.MessageFormat;

/**
 * A message with its resource key and default text; {n} place holders are filled from the
 * arguments given at construction or to toString.
 */
public class VWString implements Serializable
{
    private static final long serialVersionUID = 1L;

    private String m_key;
    private String m_text;
    private Object[] m_args;

    public VWString(String key, String defaultText, Object... args)
    {
        m_key = key;
        m_text = defaultText;
        m_args = args;
    }

    public String getKey()
    {
        return m_key;
    }

    public String toString(Object... args)
    {
        return args == null || args.length == 0 ? m_text : MessageFormat.format(m_text, args);
    }

    public String toString()
    {
        return toString(m_args);
    }
}
