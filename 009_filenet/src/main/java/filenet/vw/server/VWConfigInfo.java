package filenet.vw.server;

/**
 * VWConfigInfo of the process-engine command set (IPECommands).
 */
public class VWConfigInfo
{
}
