package filenet.vw.server;

/**
 * VWQueryResults of the process-engine command set (IPECommands).
 */
public class VWQueryResults
{
}
