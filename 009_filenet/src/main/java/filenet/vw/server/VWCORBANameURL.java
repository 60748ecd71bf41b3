package filenet.vw.server;

import filenet.vw.api.VWException;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * A process-server address of the form corbaname:iiop:host[:port][#region], reached through a
 * CORBA name service, or corbaname:ior:host[:port][#region], reached through the server's IOR
 * service over HTTP. The port defaults to 32776, the region to -1 (the default one).
 */
public class VWCORBANameURL
{
    /**
     * The host stops at ':', '#' or '/'. The region may be negative. Anything after the region,
     * such as a path, fails matches().
     */
    private static final Pattern FORM = Pattern.compile("corbaname:(iiop|ior):([^:#/]+)(?::(\\d+))?(?:#(-?\\d+))?", Pattern.CASE_INSENSITIVE);

    private boolean m_isIOR;
    private String m_host;
    private int m_port = 32776;
    private int m_region = -1;

    public VWCORBANameURL(String url) throws VWException
    {
        // Surrounding whitespace is trimmed before matching.
        Matcher m = url == null ? null : FORM.matcher(url.trim());
        if (m == null || !m.matches())
            throw new VWException("vw.server.VWCORBANameURL.invalid", "{0} is no corbaname URL.", url);
        // The scheme is case-insensitive, so "IOR" and "Iiop" are accepted.
        m_isIOR = m.group(1).equalsIgnoreCase("ior");
        m_host = m.group(2);
        // A port too long for an int throws NumberFormatException, not VWException.
        if (m.group(3) != null)
            m_port = Integer.parseInt(m.group(3));
        if (m.group(4) != null)
            m_region = Integer.parseInt(m.group(4));
    }

    public boolean isIOR()
    {
        return m_isIOR;
    }

    public String getHost()
    {
        return m_host;
    }

    public int getPort()
    {
        return m_port;
    }

    public int getRegion()
    {
        return m_region;
    }
}
