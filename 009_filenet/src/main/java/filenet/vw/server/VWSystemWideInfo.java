package filenet.vw.server;

/**
 * VWSystemWideInfo of the process-engine command set (IPECommands).
 */
public class VWSystemWideInfo
{
}
