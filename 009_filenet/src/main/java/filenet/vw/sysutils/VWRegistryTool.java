package filenet.vw.sysutils;

import filenet.pe.peorb.registry.ORBRouterInfo;

/**
 * Looks up process-server routers.
 */
public class VWRegistryTool
{
    /**
     * The router named router on host:port; its broker instance has the router's name.
     */
    public static ORBRouterInfo ORB_get_router(String host, int port, String router)
    {
        ORBRouterInfo info = new ORBRouterInfo(router, host, port, -1);
        // Set after construction; the instance name always equals the router name.
        info.instanceName = router;
        return info;
    }
}
