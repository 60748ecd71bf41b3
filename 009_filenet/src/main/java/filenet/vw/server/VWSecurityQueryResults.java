package filenet.vw.server;

/**
 * VWSecurityQueryResults of the process-engine command set (IPECommands).
 */
public class VWSecurityQueryResults
{
}
