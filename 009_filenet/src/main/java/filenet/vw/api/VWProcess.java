package filenet.vw.api;

/**
 * VWProcess of the process-engine API.
 */
public class VWProcess
{
}
