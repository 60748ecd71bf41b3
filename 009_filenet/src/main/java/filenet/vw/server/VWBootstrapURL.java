/*
 * Holds a content engine URI and a connection point name, given as two parts or as one string
 * split at its last '#'; toString joins them with '#' again.
 */
package filenet.vw.server;

import filenet.vw.api.VWException;

/**
 * Where a session starts: the content engine URI and the process-engine connection point name,
 * written as ceURI#connectionPointName.
 */
public class VWBootstrapURL
{
    private String m_ceURI;
    private String m_cpName;

    public VWBootstrapURL(String ceURI, String connectionPointName)
    {
        m_ceURI = ceURI;
        m_cpName = connectionPointName;
    }

    public VWBootstrapURL(String url) throws VWException
    {
        int hash = url == null ? -1 : url.lastIndexOf('#');
        // The split is at the last '#', so "a#b#cp" gives URI "a#b" and name "cp"; null, no '#', a
        // leading '#' or a trailing '#' all throw.
        if (hash <= 0 || hash == url.length() - 1)
            throw new VWException("vw.server.VWBootstrapURL.invalid", "{0} is no bootstrap URL (ceURI#connectionPoint).", url);
        m_ceURI = url.substring(0, hash);
        m_cpName = url.substring(hash + 1);
    }

    public String getCEURI()
    {
        return m_ceURI;
    }

    public String getConnectionPointName()
    {
        return m_cpName;
    }

    public String toString()
    {
        return m_ceURI + "#" + m_cpName;
    }
}
