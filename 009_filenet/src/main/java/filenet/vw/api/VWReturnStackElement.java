package filenet.vw.api;

/**
 * VWReturnStackElement of the process-engine API.
 */
public class VWReturnStackElement
{
}
