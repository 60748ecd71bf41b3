package filenet.vw.server;

/**
 * VWInjectInfo of the process-engine command set (IPECommands).
 */
public class VWInjectInfo
{
}
