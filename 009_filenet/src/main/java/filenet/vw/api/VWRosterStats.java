package filenet.vw.api;

/**
 * VWRosterStats of the process-engine API.
 */
public class VWRosterStats
{
}
