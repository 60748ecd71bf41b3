package filenet.vw.server;

/**
 * VWConfigResult of the process-engine command set (IPECommands).
 */
public class VWConfigResult
{
}
