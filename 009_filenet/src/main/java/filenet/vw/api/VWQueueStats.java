package filenet.vw.api;

/**
 * VWQueueStats of the process-engine API.
 */
public class VWQueueStats
{
}
