package filenet.vw.server;

/**
 * VWField of the process-engine command set (IPECommands).
 */
public class VWField
{
}
