package filenet.vw.server;

/**
 * VWEnvironmentDataQueryResults of the process-engine command set (IPECommands).
 */
public class VWEnvironmentDataQueryResults
{
}
