package filenet.vw.api;

/**
 * VWParticipant of the process-engine API.
 */
public class VWParticipant
{
}
