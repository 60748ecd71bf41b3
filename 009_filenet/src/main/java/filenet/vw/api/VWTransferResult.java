package filenet.vw.api;

/**
 * VWTransferResult of the process-engine API.
 */
public class VWTransferResult
{
}
