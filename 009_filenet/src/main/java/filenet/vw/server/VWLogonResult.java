package filenet.vw.server;

/**
 * VWLogonResult of the process-engine command set (IPECommands).
 */
public class VWLogonResult
{
}
