package filenet.vw.api;

/**
 * VWAttachment of the process-engine API.
 */
public class VWAttachment
{
}
