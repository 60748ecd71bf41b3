package filenet.vw.api;

/**
 * VWParticipantList of the process-engine API.
 */
public class VWParticipantList
{
}
