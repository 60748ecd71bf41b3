package filenet.vw.server;

/**
 * VWWorkRecord of the process-engine command set (IPECommands).
 */
public class VWWorkRecord
{
}
