/*
 * Holds one validation finding in fields set once by the constructor and read back only through
 * toString.
 */
package filenet.vw.api;

/**
 * A problem found validating a workflow definition, located by map, step and instruction.
 */
public class VWValidationError
{
    private int m_category;
    private int m_severity;
    private String m_stepName;
    private String m_action;
    private String m_message;
    private String m_mapName;
    private int m_stepId;
    private int m_instructionId;

    /**
     * @param severity 1 error, 2 warning
     */
    public VWValidationError(int category, int severity, String stepName, String action, String message, String mapName,
            int stepId, int instructionId)
    {
        m_category = category;
        m_severity = severity;
        m_stepName = stepName;
        m_action = action;
        m_message = message;
        m_mapName = mapName;
        m_stepId = stepId;
        m_instructionId = instructionId;
    }

    public String toString()
    {
        // Any severity other than 1 prints as Warning. For example, severity 1, category 3, map M,
        // step S, id 5, action Assign, instruction 2 and message m give "Error [3] M/S (step 5,
        // Assign 2): m".
        return (m_severity == 1 ? "Error" : "Warning") + " [" + m_category + "] " + m_mapName + "/" + m_stepName + " (step "
            + m_stepId + ", " + m_action + " " + m_instructionId + "): " + m_message;
    }
}
