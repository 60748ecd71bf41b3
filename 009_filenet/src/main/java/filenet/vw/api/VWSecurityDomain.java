package filenet.vw.api;

/**
 * VWSecurityDomain of the process-engine API.
 */
public class VWSecurityDomain
{
}
