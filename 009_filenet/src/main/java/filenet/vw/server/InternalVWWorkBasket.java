package filenet.vw.server;

/**
 * InternalVWWorkBasket of the process-engine command set (IPECommands).
 */
public class InternalVWWorkBasket
{
}
