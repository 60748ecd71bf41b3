package filenet.vw.server;

/**
 * VWWorkObjectID of the process-engine command set (IPECommands).
 */
public class VWWorkObjectID
{
}
