/*
 * Parses a router address into host, port and router name with one regular expression, keeping
 * localhost and 32771 when the address leaves them out.
 */
package filenet.vw.server;

import filenet.vw.api.VWException;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * A router address of the form [rmi:][//][host[:port]/]routername; host defaults to localhost
 * and port to 32771.
 */
public class VWRMIRouterURL
{
    private static final Pattern FORM = Pattern.compile("(?:rmi:)?(?://)?(?:([^:/]+)(?::(\\d+))?/)?([^/]+)");

    private String m_host = "localhost";
    private int m_port = 32771;
    private String m_router;

    public VWRMIRouterURL(String url) throws VWException
    {
        Matcher m = url == null ? null : FORM.matcher(url.trim());
        if (m == null || !m.matches())
            throw new VWException("vw.server.VWRMIRouterURL.invalid", "{0} is no router URL.", url);
        if (m.group(1) != null)
            m_host = m.group(1);
        if (m.group(2) != null)
            m_port = Integer.parseInt(m.group(2));
        m_router = m.group(3);
    }

    public String getHost()
    {
        return m_host;
    }

    public int getPort()
    {
        return m_port;
    }

    /**
     * The router's name, e.g. vwrouter.ORB.
     */
    public String getFullRouter()
    {
        return m_router;
    }
}
