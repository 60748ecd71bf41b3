package filenet.vw.api;

/**
 * VWRole of the process-engine API.
 */
public class VWRole
{
}
