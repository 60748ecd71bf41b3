package filenet.vw.api;

/**
 * VWRosterDefinition of the process-engine API.
 */
public class VWRosterDefinition
{
}
