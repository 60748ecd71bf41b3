package filenet.vw.api;

/**
 * VWLogDefinition of the process-engine API.
 */
public class VWLogDefinition
{
}
