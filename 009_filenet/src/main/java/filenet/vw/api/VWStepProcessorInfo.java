package filenet.vw.api;

/**
 * VWStepProcessorInfo of the process-engine API.
 */
public class VWStepProcessorInfo
{
}
