package filenet.vw.server;

/**
 * VWEnvironmentData of the process-engine command set (IPECommands).
 */
public class VWEnvironmentData
{
}
