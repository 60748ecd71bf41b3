package filenet.vw.server;

/**
 * VWSystemConfigInfo of the process-engine command set (IPECommands).
 */
public class VWSystemConfigInfo
{
}
