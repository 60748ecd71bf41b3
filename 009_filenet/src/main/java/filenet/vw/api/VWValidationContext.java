package filenet.vw.api;

import java.util.Vector;

/**
 * What a validation runs with: the session to ask the server (or null), and the vector that
 * collects the validation errors found.
 */
public class VWValidationContext
{
    /**
     * May be null. getBaseWorkflowSignature then stops at the collection and never asks the
     * server.
     */
    private VWSession m_session;
    private Vector m_errors;

    public VWValidationContext(VWSession session, Vector errors)
    {
        m_session = session;
        m_errors = errors;
    }

    public VWSession getVWSession()
    {
        return m_session;
    }

    public void addValidationError(VWValidationError error)
    {
        // This adds to the caller's own vector, so the caller sees every error found.
        m_errors.add(error);
    }
}
