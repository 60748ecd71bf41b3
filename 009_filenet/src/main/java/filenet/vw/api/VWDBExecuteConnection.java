package filenet.vw.api;

/**
 * VWDBExecuteConnection of the process-engine API.
 */
public class VWDBExecuteConnection
{
}
