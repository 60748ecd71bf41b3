package filenet.vw.api;

/**
 * VWApplicationSpace of the process-engine API.
 */
public class VWApplicationSpace
{
}
