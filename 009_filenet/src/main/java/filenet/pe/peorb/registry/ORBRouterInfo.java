package filenet.pe.peorb.registry;

import java.io.Serializable;

/**
 * Where a process-server router is reached: its name, host, port, isolated region, and the broker
 * instance to ask for (null for the default one).
 */
public class ORBRouterInfo implements Serializable
{
    private static final long serialVersionUID = 1L;

    public String routerName;
    public String serverName;
    public int serverPort;
    public int region;
    /**
     * Not set by the constructor; null means the default instance.
     */
    public String instanceName;

    public ORBRouterInfo(String routerName, String serverName, int serverPort, int region)
    {
        this.routerName = routerName;
        this.serverName = serverName;
        this.serverPort = serverPort;
        this.region = region;
    }

    public String toString()
    {
        // Omits the region when negative and the instance when null, e.g. rtr@srv:32776, region 1.
        return routerName + "@" + serverName + ":" + serverPort + (region < 0 ? "" : ", region " + region)
            + (instanceName == null ? "" : ", instance " + instanceName);
    }
}
